/*
 * Binder interface that declares no methods of its own, so only the IInterface contract applies.
 */
package app.ads.client;

import android.os.IInterface;

public interface AdInspectorListener extends IInterface {
}
