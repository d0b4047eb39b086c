// Stand-in for the Google Mobile Ads SDK's AdRequest: the parameters built for one ad load.
package request;

import app.recycler.AdapterUpdateCallback;

public final class AdRequest {
    // What a loader sends with the request: the builder's parameters.
    public final Object params;

    public AdRequest(AdapterUpdateCallback builder) {
        this.params = builder;
    }
}
