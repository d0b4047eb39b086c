// Stand-in for the Google Mobile Ads SDK's AdError: an ad error's code, message and domain.
package request;

public class AdFailure {
    public final int code;
    public final String message;
    public final String domain;

    public AdFailure(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }
}
