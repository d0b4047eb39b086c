/*
 * Forwards calls for a mute reason over the given binder, passing the descriptor and flag straight
 * to BinderProxy.
 */
package app.ads.client;

import android.os.IBinder;

import ads.client.BinderProxy;

/** Client proxy for a mute-this-ad reason in another process. */
public final class MuteThisAdReasonProxy extends BinderProxy implements MuteThisAdReason {
    public MuteThisAdReasonProxy(IBinder binder, String descriptor, int flag) {
        super(binder, descriptor, flag);
    }
}
