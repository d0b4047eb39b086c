/*
 * Provides empty ad event handlers that subclasses override as needed, and maps the opened and
 * closed events onto showed and dismissed.
 */
package callback;

import request.AdFailure;
import request.LoadFailure;

/**
 * Base of the ad callbacks: a load's result, and a shown ad's events. OverlayListenerStub reports
 * an overlay opened or closed, which is the ad shown or dismissed.
 */
public abstract class AdCallback {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(LoadFailure error) {
    }

    public void onAdShowed() {
    }

    public void onAdDismissed() {
    }

    public void onAdFailedToShow(AdFailure error) {
    }

    /**
     * A subclass that overrides only onAdShowed also hears about opened overlays.
     */
    public void onAdOpened() {
        onAdShowed();
    }

    public void onAdClosed() {
        // Likewise, closing an overlay reaches onAdDismissed.
        onAdDismissed();
    }

    public void onAdClicked() {
    }
}
