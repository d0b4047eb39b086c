/*
 * Wraps a remote binder as an AdOverlayCreator through BinderProxy, using flag 0.
 */
package ads.client;

import android.os.IBinder;

public final class AdOverlayCreatorProxy extends BinderProxy implements AdOverlayCreator {
    public AdOverlayCreatorProxy(IBinder binder) {
        super(binder,"com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator", 0);
    }
}
