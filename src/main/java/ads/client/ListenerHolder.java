/*
 * Immutable holder that keeps one AdDelegate reference.
 */
package ads.client;

public final class ListenerHolder {
    public final AdDelegate delegate;

    public ListenerHolder(AdDelegate delegate) {
        this.delegate = delegate;
    }
}
