/*
 * Error-handler stub that handles a services failure by logging a fixed message and posting an
 * AdTask to the main handler, with the failure passed as the task's callback. The update and
 * status hooks do nothing.
 */
package app.ads.client;

import ads.client.AdLogger;
import ads.client.ErrorHandlerStub;
import ads.client.MainHandler;
import ads.client.OverlayListenerStub;
import ads.client.PlayServicesErrorCallback;
import ads.client.PlayServicesFailure;
import ads.wrapper.AdapterStatus;

public final class PlayServicesErrorHandler
        extends ErrorHandlerStub {

    public PlayServicesErrorHandler(String descriptor) {
        super(descriptor);
    }

    /**
     * This method is static and takes any callback. The message is logged at once, while the
     * AdTask built from 16 and the callback runs later through MainHandler.handler.
     */
    public static void reportPlayServicesUnavailable(PlayServicesErrorCallback callback) {
        AdLogger.log("This app is using a lightweight version of the Google Mobile Ads SDK"
                + " that requires the latest Google Play services to be installed, but"
                + " Google Play services is either missing or out of date.");

        MainHandler.handler.post(new androidx.activity.AdTask(16, callback));
    }

    @Override
    public final void onServicesFailed(AdRequestParcel request,
                                 PlayServicesFailure failure) {
        // The failure object serves as the callback; request is not read.
        reportPlayServicesUnavailable(failure);
    }

    @Override
    public final void onUpdate(OverlayListenerStub listener) { }

    @Override
    public final void onStatusUpdate(AdapterStatus adapterStatus) { }
}
