/*
 * Client-side binder proxy for a native ad that offers typed getters over raw transactions. Each
 * getter sends an empty request with a fixed code and reads one strong binder from the reply. It
 * turns that binder into an interface object: the in-process implementation when
 * queryLocalInterface finds one, otherwise a new proxy around the binder. A null binder gives
 * null.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.ads.client.VideoController;
import app.ads.client.VideoControllerProxy;

public final class NativeAdProxy extends BinderProxy {

    public NativeAdProxy(IBinder binder, String descriptor, int flag) {
        super(binder, descriptor, flag);
    }

    public final VideoController getVideoController() throws RemoteException {
        // Code 11 asks for the video controller; a remote binder is wrapped in a
        // VideoControllerProxy.
        Parcel reply = transactForReply(newData(), 11);
        IBinder binder = reply.readStrongBinder();
        VideoController videoController;
        if (binder == null) videoController = null;
        else {
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoController");
            if (queryLocalInterface instanceof VideoController) {
                videoController = (VideoController) queryLocalInterface;
            } else {
                videoController = new VideoControllerProxy(binder);
            }
        }
        reply.recycle();
        return videoController;
    }

    public final AttributionInfo getAttributionInfo() throws RemoteException {
        // Code 14 asks for attribution info, and AttributionInfo itself serves as the remote proxy
        // when no local object matches.
        Parcel reply = transactForReply(newData(), 14);
        IBinder binder = reply.readStrongBinder();
        AttributionInfo info;
        if (binder == null) {
            info = null;
        } else {
            IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
            info = queryLocalInterface instanceof AttributionInfo ? (AttributionInfo) queryLocalInterface
                    : new AttributionInfo(binder, "com.google.android.gms.ads.internal.formats.client.IAttributionInfo", 0);
        }
        reply.recycle();
        return info;
    }
}
