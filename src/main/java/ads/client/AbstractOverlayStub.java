/*
 * Abstract binder stub for the overlay-creator interface, passing a null descriptor to BinderStub.
 */
package ads.client;

public abstract class AbstractOverlayStub extends BinderStub implements AdOverlayCreator {
    public static final int DEFAULT_FLAGS = 0;

    protected AbstractOverlayStub() {
        super(null);
    }
}
