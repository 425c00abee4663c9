// Stand-in for the ad SDK's ad error, the type of onAdFailedToShow's argument: why an ad could not be shown.
package ads;

public final class AdError {
    public final String message;

    public AdError(String message) {
        this.message = message;
    }
}
