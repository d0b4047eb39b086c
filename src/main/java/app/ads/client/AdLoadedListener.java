package app.ads.client;

import android.os.IInterface;

/** Binder interface told when an ad loader has loaded an ad. */
public interface AdLoadedListener extends IInterface {
}
