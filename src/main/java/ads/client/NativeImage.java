package ads.client;

import android.os.IInterface;

/** Binder interface of one native ad image. */
public interface NativeImage extends IInterface {
}
