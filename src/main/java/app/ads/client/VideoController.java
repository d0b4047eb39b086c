package app.ads.client;

import android.os.IInterface;

/** Binder interface of a native ad's video controller. */
public interface VideoController extends IInterface {
}
