/*
 * fromBinder turns a binder into an AdapterStatus. A null binder gives null. A local object
 * registered under the descriptor is returned as it is when it is an AdapterStatus. Anything else
 * gets a new proxy.
 */
package ads.wrapper;

import android.os.IBinder;
import android.os.IInterface;

import ads.client.BinderProxy;

/** An object wrapper passed by binder; fromBinder gives the local one or a proxy. */
public class AdapterStatus extends BinderProxy {
    public static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    public AdapterStatus(IBinder binder) {
        super(binder, DESCRIPTOR, 0);
    }

    public static AdapterStatus fromBinder(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof AdapterStatus ? (AdapterStatus) local : new AdapterStatus(binder);
    }
}
