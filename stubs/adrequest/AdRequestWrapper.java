// Stand-in for the ad SDK's ad request and its builder; the stand-in requests carry no options.
package adrequest;

public final class AdRequestWrapper {
    public AdRequestWrapper(AdRequestBuilder builder) {
    }

    public static final class AdRequestBuilder {
    }
}
