/*
 * Implements onInitialized by writing the statuses as a typed list under call code 1 and waiting
 * for the reply.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/** Client proxy for an initialization callback in another process; code 1 carries the statuses. */
public final class InitializationCallbackProxy extends BinderProxy implements InitializationCallback {
    public InitializationCallbackProxy(IBinder binder, String descriptor, int flag) {
        super(binder, descriptor, flag);
    }

    @Override
    public final void onInitialized(List statuses) throws RemoteException {
        Parcel data = newData();
        data.writeTypedList(statuses);
        // The call returns no value, so the reply is recycled at once, and a RemoteException
        // reaches the caller without being wrapped.
        transactForReply(data, 1).recycle();
    }
}
