/*
 * Forwards full-screen events of a shown rewarded ad to its RewardedAdController. It logs each
 * event under the controller's tag. On dismissal or a failure to show, it clears the controller's
 * rewardedAd so the spent ad is no longer held.
 */
package reward;

import android.util.Log;

import callback.AdCallback;

import request.AdFailure;

/**
 * Merged ad callback; the role picks the owner's type. Role 1: the shown rewarded ad of a
 * RewardedAdController, dropped once it is dismissed or fails to show.
 */
public final class RewardContentCallback extends AdCallback {
    public final int role;
    public final Object owner;

    public RewardContentCallback(int role, Object owner) {
        this.role = role;
        this.owner = owner;
    }

    @Override
    public final void onAdShowed() {
        // owner must be a RewardedAdController, and any other type throws ClassCastException here
        // and in the other callbacks.
        Log.d(((RewardedAdController) owner).tag, "Ad showed fullscreen content.");
    }

    @Override
    public final void onAdDismissed() {
        RewardedAdController controller = (RewardedAdController) owner;
        Log.d(controller.tag, "Ad dismissed fullscreen content.");
        controller.rewardedAd = null;
    }

    @Override
    public final void onAdFailedToShow(AdFailure error) {
        RewardedAdController controller = (RewardedAdController) owner;
        Log.e(controller.tag, "Ad failed to show fullscreen content: " + error.message);
        controller.rewardedAd = null;
    }
}
