/*
 * Proxy for a remote loader that sends each ad request as transaction code 1, with the request
 * written as a parcelable into a fresh data parcel.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.Parcel;

import ads.client.BinderProxy;
import ads.client.ParcelUtils;

public final class AdLoaderProxy
        extends BinderProxy
        implements AdLoader {

    public AdLoaderProxy(IBinder binder, String descriptor, int flag) {
        super(binder, descriptor, flag);
    }

    @Override
    public final void loadAd(AdRequestParcel request) {
        Parcel parcel = newData();
        ParcelUtils.writeParcelable(parcel, request);
        transact(parcel, 1);
    }
}
