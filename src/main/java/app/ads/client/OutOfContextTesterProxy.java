/*
 * Binder proxy fixed to a tester descriptor; it adds no calls beyond those BinderProxy provides.
 */
package app.ads.client;

import android.os.IBinder;

import ads.client.BinderProxy;

public final class OutOfContextTesterProxy
        extends BinderProxy {

    public OutOfContextTesterProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IOutOfContextTester", 0);
    }

}
