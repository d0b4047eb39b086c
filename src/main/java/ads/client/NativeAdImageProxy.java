/*
 * Fixes the native ad image descriptor and flag 0, so callers pass only the remote binder.
 */
package ads.client;

import android.os.IBinder;

/** Client proxy for a native ad image in another process. */
public final class NativeAdImageProxy extends BinderProxy implements NativeImage {
    public NativeAdImageProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.INativeAdImage", 0);
    }
}
