/*
 * Adds to BinderStub three abstract callbacks: one for an ad request whose failure comes with a
 * PlayServicesFailure, one for a listener update and one for an adapter status update.
 */
package ads.client;

import app.ads.client.AdRequestParcel;
import ads.wrapper.AdapterStatus;

/** Service side that answers ad requests when the service cannot serve them. */
public abstract class ErrorHandlerStub extends BinderStub {
    public ErrorHandlerStub(String descriptor) {
        super(descriptor);
    }

    public abstract void onServicesFailed(AdRequestParcel request, PlayServicesFailure failure);

    public abstract void onUpdate(OverlayListenerStub listener);

    public abstract void onStatusUpdate(AdapterStatus adapterStatus);
}
