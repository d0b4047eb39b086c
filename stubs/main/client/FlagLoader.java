// Stand-in for the Google Mobile Ads SDK's flag definitions: registers its flags and makes sure
// their values are loaded before a load reads them.
package client;

import android.content.Context;

import ads.client.ConfigFlag;
import ads.client.ConfigValue;
import app.ui.AdsInitializer;

public final class FlagLoader {
    // Loads app-open ads on the SDK's executor instead of the calling thread.
    public static final ConfigValue appOpenFlag = ConfigFlag.createBooleanFlag(1, "gads:app_open_background_load:enabled", Boolean.FALSE);

    public static void initialize(Context context) {
        new AdsInitializer(context).call();
    }
}
