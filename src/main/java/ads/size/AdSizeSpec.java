/*
 * Keeps a width and a height exactly as given; the constructor checks neither, so even negative
 * values are kept.
 */
package ads.size;

/** An ad's width and height. */
public final class AdSizeSpec {
    public final int width;
    public final int height;

    public AdSizeSpec(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
