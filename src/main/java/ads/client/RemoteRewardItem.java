package ads.client;

import android.os.IInterface;

/** Binder interface passed in ad calls; it declares no calls of its own here. */
public interface RemoteRewardItem extends IInterface {
}
