/*
 * Keeps one AttributionInfo proxy, set once in the constructor.
 */
package ads.client;

/** Holds a native ad's attribution info. */
public final class RewardItem {
    public final AttributionInfo info;

    public RewardItem(AttributionInfo info) {
        this.info = info;
    }
}
