package app.ads.client;

import ads.client.BinderStub;

/** Service side of a video controller. */
public abstract class VideoControllerStub extends BinderStub implements VideoController {
    public static final int DEFAULT_FLAGS = 0;

    protected VideoControllerStub() {
        super("com.google.android.gms.ads.internal.client.IVideoController");
    }
}
