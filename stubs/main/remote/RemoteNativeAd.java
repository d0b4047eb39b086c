// Stand-in for the remote ad service's native ad (INativeAd): answers the calls NativeAdProxy/NativeAdData send with the binders it holds.
package remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;

public final class RemoteNativeAd extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.formats.client.INativeAd";
    public final ArrayList<IBinder> images = new ArrayList<>();
    public final ArrayList<IBinder> muteReasons = new ArrayList<>();
    public IBinder attribution;
    public IBinder videoController;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case 3:  // the images
                reply.writeNoException();
                reply.writeList(images);
                return true;
            case 5:  // the main image: the first one held
                reply.writeNoException();
                reply.writeStrongBinder(images.isEmpty() ? null : images.get(0));
                return true;
            case 11:
                reply.writeNoException();
                reply.writeStrongBinder(videoController);
                return true;
            case 14:
                reply.writeNoException();
                reply.writeStrongBinder(attribution);
                return true;
            case 23:  // the mute-this-ad reasons
                reply.writeNoException();
                reply.writeList(muteReasons);
                return true;
            default:
                return false;
        }
    }
}
