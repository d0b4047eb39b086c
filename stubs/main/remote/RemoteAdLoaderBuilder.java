// Stand-in for the remote ad service's ad loader builder (IAdLoaderBuilder): keeps what each setter sent; build (code 1) answers its loader.
package remote;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

public final class RemoteAdLoaderBuilder extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IAdLoaderBuilder";
    public final RemoteAdLoader loader = new RemoteAdLoader();
    public IBinder adLoadedListener;
    public String adapterName;
    public IBinder adapterListener;
    public IBinder adapterCallback;
    /** Ad manager options as sent after their presence int; null when none came. */
    public Parcel managerOptions;
    public IBinder videoListener;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case 1:
                reply.writeNoException();
                reply.writeStrongBinder(loader);
                return true;
            case 2:
                adLoadedListener = data.readStrongBinder();
                break;
            case 5:
                adapterName = data.readString();
                adapterListener = data.readStrongBinder();
                adapterCallback = data.readStrongBinder();
                break;
            case 6:
                if (data.readInt() != 0) {
                    managerOptions = Parcel.obtain();
                    // The options are kept as raw bytes, and this stub never reads them into an
                    // options object as the real service would.
                    managerOptions.appendFrom(data, data.dataPosition(), data.dataAvail());
                    managerOptions.setDataPosition(0);
                }
                break;
            case 10:
                videoListener = data.readStrongBinder();
                break;
            default:
                // Codes not listed here return false, so the call counts as unhandled, though the
                // real service also accepts setters that this stub lacks.
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
