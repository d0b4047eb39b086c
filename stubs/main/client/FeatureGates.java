// Stand-in for the Google Mobile Ads SDK's build-time feature gates.
package client;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FeatureGates {
    // Lets an app-open load run on the SDK's executor when its flag also says so.
    public static final AtomicBoolean backgroundLoading = new AtomicBoolean(true);
}
