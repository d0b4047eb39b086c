package ads.client;

import android.os.Parcelable;

/** Ad manager options, sent to the ad loader builder as a parcelable. */
public interface NavigationStateHolder extends Parcelable {
}
