/*
 * Registers the service side of a mute reason under the fixed interface descriptor that BinderStub
 * receives.
 */
package app.ads.client;

import ads.client.BinderStub;

/** Service side of a mute-this-ad reason. */
public abstract class MuteThisAdReasonStub extends BinderStub implements MuteThisAdReason {
    protected MuteThisAdReasonStub() {
        super("com.google.android.gms.ads.internal.client.IMuteThisAdReason");
    }
}
