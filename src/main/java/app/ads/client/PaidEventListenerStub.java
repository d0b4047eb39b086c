/*
 * Local stub for a paid-event listener interface. Code 1 reads a TimedStateRecord payload and
 * acknowledges it, code 2 answers with the int 1, and any other code returns false without writing
 * a reply.
 */
package app.ads.client;

import android.os.Parcel;

import ads.client.BinderStub;
import ads.client.ParcelUtils;

public final class PaidEventListenerStub extends BinderStub implements PaidEventListener {

    public PaidEventListenerStub() {
        super("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1:
                // The record is read before checkEnd so that the parcel has been consumed up to
                // its end.
                TimedStateRecord adError = (TimedStateRecord) ParcelUtils.readParcelable(
                        data, TimedStateRecord.CREATOR);
                ParcelUtils.checkEnd(data);
                reply.writeNoException();
                return true;
            case 2:
                reply.writeNoException();
                reply.writeInt(1);
                return true;
        }
        return false;
    }
}
