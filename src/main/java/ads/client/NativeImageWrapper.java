/*
 * Keeps one NativeImage, set once in the constructor and never replaced.
 */
package ads.client;

/** Holds one native ad image for NativeAdData. */
public final class NativeImageWrapper {
    public final NativeImage image;

    public NativeImageWrapper(NativeImage image) {
        this.image = image;
    }
}
