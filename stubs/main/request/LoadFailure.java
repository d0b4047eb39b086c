// Stand-in for the Google Mobile Ads SDK's LoadAdError: why a load failed, with its response info.
package request;

public final class LoadFailure extends AdFailure {
    /**
     * String here; LoadAdError gives ResponseInfo.
     */
    public final String responseInfo;

    public LoadFailure(int code, String message, String domain, String responseInfo) {
        super(code, message, domain);
        this.responseInfo = responseInfo;
    }
}
