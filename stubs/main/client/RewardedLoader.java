// Stand-in for the Google Mobile Ads SDK's rewarded ad load.
package client;

import android.content.Context;

import callback.AdCallback;

public final class RewardedLoader {
    // The callback hears onAdLoaded with a LoadedRewardedAd, or onAdFailedToLoad.
    public static void load(Context context, String adUnitId, Object params, AdCallback callback) {
        AdServer.serve(callback, new LoadedRewardedAd(adUnitId));
    }
}
