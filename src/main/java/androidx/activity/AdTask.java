/*
 * Runs one of three jobs chosen by role and casts target to the type that role needs. Role 12 runs
 * a ResourceStatusTask built from a ResultCallback's fields, role 15 passes a stub's
 * initialization statuses to its callback, and role 16 calls onPlayServicesUnavailable on the
 * target. Any other role does nothing, and a target of the wrong type throws ClassCastException.
 */
package androidx.activity;

import android.os.RemoteException;

import ads.client.AdLogger;
import ads.client.PlayServicesErrorCallback;
import app.ads.client.InitializationStub;
import app.ui.ResourceStatusTask;
import app.ui.ResultCallback;

/** Merged Runnable; the role picks the work (12, 15 and 16 are used). */
public final class AdTask implements Runnable {
    public final int role;
    public final Object target;

    public AdTask(int role, Object target) {
        this.role = role;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (role) {
            case 12: {
                // Action 0 of ResourceStatusTask: load the app-open ad after the download.
                ResultCallback rc = (ResultCallback) target;
                // The task runs right here, on whichever thread runs this AdTask.
                new ResourceStatusTask(rc.context, rc.progressIndicator, rc.messageView, rc.dialog).run();
                break;
            }
            case 15: {
                // Initialization ended: hand the callback the adapters' statuses.
                InitializationStub stub = (InitializationStub) target;
                try {
                    // When no callback is set, nothing is reported, and a failed remote call is
                    // only logged at debug level.
                    if (stub.callback != null) stub.callback.onInitialized(stub.getInitializationStatuses());
                } catch (RemoteException e) {
                    AdLogger.d("", e);
                }
                break;
            }
            case 16: {
                // Google Play services is missing or out of date.
                try {
                    ((PlayServicesErrorCallback) target).onPlayServicesUnavailable();
                } catch (RemoteException e) {
                    AdLogger.d("", e);
                }
                break;
            }
        }
    }
}
