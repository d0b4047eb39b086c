package app.ads.client;

import android.os.IInterface;

/** Binder interface of one reason a user may give for muting an ad. */
public interface MuteThisAdReason extends IInterface {
}
