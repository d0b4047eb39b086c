package app.ads.client;

import android.os.IInterface;

/** Binder interface told of paid ad events. */
public interface PaidEventListener extends IInterface {
}
