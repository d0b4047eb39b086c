package common;

import app.ads.client.MuteThisAdReason;

/** Wraps one mute-this-ad reason of a native ad. */
public final class ServerConfigStore {
    public final MuteThisAdReason reason;

    public ServerConfigStore(MuteThisAdReason reason) {
        this.reason = reason;
    }
}
