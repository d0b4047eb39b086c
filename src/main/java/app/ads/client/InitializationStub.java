/*
 * Local binder stub that answers a remote initialization-service interface with fixed replies.
 * dispatchTransaction decodes each incoming code. Setter codes read their arguments, call checkEnd
 * and are acknowledged with a no-exception reply. Query codes return constants: a float of 1.0, an
 * int of 0, an empty string or an empty status list. Code 12 stores the callback it is given in
 * callback. Code 1 logs a message and posts an AdTask to the main handler. Unknown codes return
 * false.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import ads.client.AdLogger;
import ads.client.AdapterInfo;
import ads.client.BinderStub;
import ads.client.InitializationCallback;
import ads.client.InitializationCallbackProxy;
import ads.client.MainHandler;
import ads.client.ParcelUtils;
import ads.wrapper.AdapterStatus;

import java.util.Collections;
import java.util.List;

public final class InitializationStub
        extends BinderStub
        implements MobileAdsService {

    /**
     * Holds the latest callback from setCallback or from transaction 12. A later call replaces it,
     * and a null binder in transaction 12 sets it to null.
     */
    public InitializationCallback callback;

    public InitializationStub(String descriptor) { super(descriptor); }

    @Override
    public final void setCallback(InitializationListener listener) { this.callback = listener; }

    @Override
    public final void setAdSize(AdSizeParcel adSize) { }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply)
    {
        // Cases that break share the no-exception reply at the end of the method; cases that
        // return write their own reply first.
        switch(code) {
        case 1:
            onSettingsUnavailable();
            break;
        case 2:
            float scale = data.readFloat();
            ParcelUtils.checkEnd(data);
            break;
        case 3:
        // Codes 3 and 10 share one layout, a single string.
        case 10:
            String appVersion = data.readString();
            ParcelUtils.checkEnd(data);
            break;
        case 4:
            int appVolume = data.readInt();
            ParcelUtils.checkEnd(data);
            break;
        case 5:
            AdapterStatus.fromBinder(data.readStrongBinder());
            String str = data.readString();
            ParcelUtils.checkEnd(data);
            break;
        case 6:
            String versionString = data.readString();
            AdapterStatus.fromBinder(data.readStrongBinder());
            ParcelUtils.checkEnd(data);
            break;
        // Codes 7, 8 and 9 are queries: each writes the no-exception header first and then its
        // constant result.
        case 7:
            reply.writeNoException();
            reply.writeFloat(1.0f);
            return true;
        case 8:
            reply.writeNoException();
            reply.writeInt(0);
            return true;
        case 9:
            reply.writeNoException();
            reply.writeString("");
            return true;
        case 11: {
            // The adapter creator is looked up but not kept.
            IBinder binder = data.readStrongBinder();
            if (binder != null) {
                binder.queryLocalInterface(
                        "com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
            }
            ParcelUtils.checkEnd(data);
            break;
        }
        case 12: {
            IBinder binder = data.readStrongBinder();
            InitializationCallback initializationCallback;
            if(binder == null) {
                initializationCallback = null;
            } else {
                // A callback that lives in this process is used directly; a remote binder is
                // wrapped in an InitializationCallbackProxy.
                IInterface iface = binder.queryLocalInterface(
                        "com.google.android.gms.ads.internal.initialization.IInitializationCallback");
                if(iface instanceof InitializationCallback) {
                    initializationCallback = (InitializationCallback) iface;
                } else {
                    initializationCallback = new InitializationCallbackProxy(binder,
                            "com.google.android.gms.ads.internal.initialization.IInitializationCallback", 0);
                }
            }
            ParcelUtils.checkEnd(data);
            // The callback is stored only after checkEnd, so if checkEnd throws, the previous
            // callback stays in place.
            this.callback = initializationCallback;
            break;
        }
        case 13:
            reply.writeNoException();
            // Gives the same empty result that getInitializationStatuses returns.
            reply.writeTypedList(Collections.emptyList());
            return true;
        case 14:
            AdSizeParcel adSize = (AdSizeParcel) ParcelUtils.readParcelable(
                            data, AdSizeParcel.CREATOR);
            ParcelUtils.checkEnd(data);
            break;
        case 15:
            // Code 15 carries no arguments and goes straight to the shared reply.
            break;
        case 16: {
            // The closed listener is looked up but not kept.
            IBinder binder = data.readStrongBinder();
            if (binder != null) {
                binder.queryLocalInterface(
                        "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener");
            }
            ParcelUtils.checkEnd(data);
            break;
        }
        case 17:
            data.readInt();
            ParcelUtils.checkEnd(data);
            break;
        case 18:
            String path =
                    data.readString();
            ParcelUtils.checkEnd(data);
            // Code 18 writes its own no-exception reply and returns, which has the same effect as
            // the shared reply.
            reply.writeNoException();
            return true;
        default:
            // Unknown codes return false and write nothing to reply.
            return false;
        }
        reply.writeNoException();
        return true;
    }

    @Override
    public final void onSettingsUnavailable()
    {
        AdLogger.log("The initialization is not processed because"
                + " MobileAdsSettingsManager is not created successfully.");

        // Posting to MainHandler.handler runs the AdTask, built from 15 and this stub, later on
        // that handler's thread rather than inside the transaction that called this method.
        MainHandler.handler.post(new androidx.activity.AdTask(15, this));
    }
    @Override
    public final List getInitializationStatuses()
    { return Collections.emptyList(); }
    @Override
    public final void setAppVersion(String appVersion) { }
    @Override
    public final void setAdapterInfo(AdapterInfo adapterInfo) { }
    @Override
    public final void setAdapterStatus(AdapterStatus adapterStatus) { }

}
