/*
 * Holds one mute reason of a native ad in an immutable wrapper.
 */
package common;

import app.ads.client.MuteThisAdReason;

/** Wraps one mute-this-ad reason of a native ad. */
public final class MuteThisAdReasonWrapper {
    public final MuteThisAdReason reason;

    public MuteThisAdReasonWrapper(MuteThisAdReason reason) {
        this.reason = reason;
    }
}
