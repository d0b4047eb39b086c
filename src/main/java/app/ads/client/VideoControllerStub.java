/*
 * Registers the service side of a video controller under the same descriptor its proxy uses.
 */
package app.ads.client;

import ads.client.BinderStub;

/** Service side of a video controller. */
public abstract class VideoControllerStub extends BinderStub implements VideoController {
    protected VideoControllerStub() {
        super("com.google.android.gms.ads.internal.client.IVideoController");
    }
}
