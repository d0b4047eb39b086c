package ads.client;

/** The callback of a request that failed for lack of Google Play services. */
public interface PlayServicesFailure extends PlayServicesErrorCallback {
}
