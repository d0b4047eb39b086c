/*
 * Marker binder interface for overlay creators that declares no methods beyond IInterface.
 */
package ads.client;

import android.os.IInterface;

public interface AdOverlayCreator extends IInterface {
}
