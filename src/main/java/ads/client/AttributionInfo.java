/*
 * Wraps a remote binder with its descriptor and flag, and adds nothing to what BinderProxy already
 * provides.
 */
package ads.client;

import android.os.IBinder;

/** Client proxy for a native ad's attribution info. */
public class AttributionInfo extends BinderProxy {
    public AttributionInfo(IBinder binder, String descriptor, int flag) {
        super(binder, descriptor, flag);
    }
}
