// Stand-in for the remote ad service's ad loader (IAdLoader): loadAd (code 1) keeps the request it was sent.
package remote;

import android.os.Binder;
import android.os.Parcel;

import app.ads.client.AdRequestParcel;

public final class RemoteAdLoader extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IAdLoader";
    public AdRequestParcel lastRequest;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(DESCRIPTOR);
        if (code != 1) {
            return false;
        }
        lastRequest = data.readInt() == 0 ? null : AdRequestParcel.CREATOR.createFromParcel(data);
        reply.writeNoException();
        return true;
    }
}
