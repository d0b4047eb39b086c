/*
 * Builds and sends binder calls. newData starts a parcel with the interface token, the caller
 * writes the arguments, and transactForReply or transact sends the parcel under a call code. The
 * data parcel is recycled on every path, while a successful reply passes to the caller, who reads
 * it and then recycles it.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a binder interface: each call carries the interface token, and each reply starts
 * with the exception header the remote side wrote.
 */
public class BinderProxy implements IInterface {
    public final IBinder binder;
    public final String descriptor;
    public final int flag;

    public BinderProxy(IBinder binder, String descriptor, int flag) {
        this.binder = binder;
        this.descriptor = descriptor;
        this.flag = flag;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    /** A data parcel with the interface token already written. */
    public final Parcel newData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Sends the call and returns the reply after its exception header; the caller recycles the
     * reply. The data parcel is recycled here.
     */
    public final Parcel transactForReply(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            // readException throws here if the remote side wrote an exception into the reply, so a
            // reply that is returned is already positioned at the first result value.
            reply.readException();
        } catch (RemoteException | RuntimeException e) {
            // On failure the reply is recycled before the rethrow, because the caller never
            // receives it.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    /** Sends a call that answers no value. Its callers declare no RemoteException, so it is wrapped. */
    public final void transact(Parcel data, int code) {
        try {
            transactForReply(data, code).recycle();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
