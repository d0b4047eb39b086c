package app.ads.client;

import ads.client.InitializationCallback;

/** The app-side initialization callback that MobileAdsService.setCallback takes. */
public interface InitializationListener extends InitializationCallback {
}
