/*
 * Forwards video controller calls over the given binder, always under the fixed IVideoController
 * descriptor and flag 0.
 */
package app.ads.client;

import android.os.IBinder;

import ads.client.BinderProxy;

/** Client proxy for a video controller in another process. */
public final class VideoControllerProxy extends BinderProxy implements VideoController {
    public VideoControllerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IVideoController", 0);
    }
}
