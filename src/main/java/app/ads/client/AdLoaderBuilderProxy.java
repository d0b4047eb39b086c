/*
 * Client-side binder proxy that turns each builder call into a transaction on a remote object.
 * Each setter writes its arguments into a fresh data parcel from newData and sends it with a fixed
 * code: 10 for the video listener, 2 for the loaded listener, 6 for the manager holder and 5 for
 * adapter registration. build sends code 1 and turns the binder in the reply into an AdLoader. The
 * codes and the order of arguments must match the dispatch table on the receiving side, or the
 * remote object will read the wrong fields.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ads.client.BinderProxy;
import ads.client.NavigationStateHolder;
import ads.client.AdapterListener;
import ads.client.AdapterCallback;
import ads.client.ParcelUtils;
import ads.client.VideoListener;

public final class AdLoaderBuilderProxy
        extends BinderProxy
        implements AdLoaderBuilder {

    public AdLoaderBuilderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdLoaderBuilder", 0);
    }

    @Override
    public final void setVideoListener(VideoListener listener) {
        Parcel parcel = newData();
        ParcelUtils.writeInterface(parcel, listener);
        this.transact(parcel, 10);
    }

    @Override
    public final AdLoader build()
            throws RemoteException
    {
        Parcel reply = transactForReply(newData(), 1);
        // A null binder in the reply gives a null loader, so callers of build must handle null.
        IBinder binder = reply.readStrongBinder();
        AdLoader ret;
        if(binder == null) {
            ret = null;
        } else {
            // When the binder lives in this process, queryLocalInterface returns the local object
            // and it is used directly; otherwise the calls go through a new AdLoaderProxy with the
            // same descriptor.
            IInterface iface = binder.queryLocalInterface(
                    "com.google.android.gms.ads.internal.client.IAdLoader");
            if(iface instanceof AdLoader) {
                ret = ((AdLoader) iface);
            } else {
                ret = new AdLoaderProxy(
                        binder, "com.google.android.gms.ads.internal.client.IAdLoader", 0);
            }
        }
        // The reply is recycled only after the binder has been read from it, and it must not be
        // touched after this.
        reply.recycle();
        return ret;
    }

    @Override
    public final void setAdLoadedListener(AdLoadedListener listener) {
        Parcel parcel = newData();
        ParcelUtils.writeInterface(parcel, listener);
        this.transact(parcel, 2);
    }

    @Override
    public final void setAdManagerListener(NavigationStateHolder callback) {
        Parcel parcel = newData();
        ParcelUtils.writeParcelable(parcel, callback);
        this.transact(parcel, 6);
    }


    @Override
    public final void registerAdapter(
            String name, AdapterListener listener, AdapterCallback callback) {
        Parcel parcel = newData();
        // The order is name, then listener, then callback, and the receiver must read them in that
        // order.
        parcel.writeString(name);
        ParcelUtils.writeInterface(parcel, listener);
        ParcelUtils.writeInterface(parcel, callback);
        this.transact(parcel, 5);
    }

}
