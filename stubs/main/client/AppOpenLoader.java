// Stand-in for the Google Mobile Ads SDK's app-open ad loader.
package client;

import android.content.Context;

import callback.AdCallback;

public final class AppOpenLoader {
    public final String adUnitId;
    public final AdCallback callback;

    public AppOpenLoader(Context context, String adUnitId, Object params, AdCallback callback) {
        this.adUnitId = adUnitId;
        this.callback = callback;
    }

    // The callback hears onAdLoaded with an OpenAd, or onAdFailedToLoad.
    public void load() {
        AdServer.serve(callback, new OpenAd(adUnitId));
    }
}
