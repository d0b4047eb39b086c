// Stand-in for the Google Mobile Ads remote ad service: it serves an ad for each load, unless a
// test's own call set noFill, and plays a shown ad's events to the app through the binder codes
// that ads.client.OverlayListenerStub reads.
package client;

import android.os.Parcel;
import android.os.RemoteException;

import ads.client.BinderStub;
import ads.client.MainHandler;
import ads.client.OverlayListenerStub;
import ads.client.RemoteRewardItem;
import callback.AdCallback;
import request.LoadFailure;

public final class AdServer {
    public static final String LISTENER_DESCRIPTOR = "com.google.android.gms.ads.internal.client.IFullScreenContentCallback";
    // Error code 3: the service had no ad to serve.
    public static final int NO_FILL = 3;

    // Set by a test's own call: loads then fail with NO_FILL.
    public static volatile boolean noFill;

    // Answers a load on the main thread, as the service's answers arrive.
    static void serve(final AdCallback callback, final Object ad) {
        MainHandler.handler.post(() -> {
            if (noFill) {
                callback.onAdFailedToLoad(new LoadFailure(NO_FILL, "No fill.", "com.google.android.gms.ads", null));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    // Plays a shown ad: opened (1), the reward (3) for a rewarded ad, then closed (2).
    static void play(final OverlayListenerStub listener, final boolean rewarded) {
        MainHandler.handler.post(() -> {
            send(listener, 1, false);
            if (rewarded) {
                send(listener, 3, true);
            }
            send(listener, 2, false);
        });
    }

    // The reward item that code 3 hands over, as a binder in this process.
    static final class Reward extends BinderStub implements RemoteRewardItem {
        Reward() {
            super("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
        }
    }

    static void send(OverlayListenerStub listener, int code, boolean reward) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(listener.descriptor);
            if (reward) {
                data.writeStrongBinder(new Reward());
            }
            listener.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
