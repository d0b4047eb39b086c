/*
 * Receives binder calls in this process. The constructor registers the object under its
 * descriptor, so queryLocalInterface with that descriptor returns the object itself. onTransact
 * checks each call's token before dispatchTransaction reads the arguments. Subclasses override
 * dispatchTransaction, and the base version reports every code as unknown.
 */
package ads.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side of a binder interface: attached under its descriptor, it checks each call's
 * interface token and hands the call to dispatchTransaction.
 */
public abstract class BinderStub extends Binder implements IInterface {
    public final String descriptor;

    public BinderStub(String descriptor) {
        this.descriptor = descriptor;
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // System codes (interface query, dump, ping) are Binder's own.
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        // enforceInterface throws if the caller wrote a different interface token, so
        // dispatchTransaction only sees calls meant for this descriptor.
        data.enforceInterface(descriptor);
        return dispatchTransaction(code, data, reply);
    }

    /** Reads one call's arguments and writes its reply; false for a code it does not know. */
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        return false;
    }
}
