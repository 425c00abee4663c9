// Stand-in for the ad SDK's ad error, the type of onAdFailedToShow's argument; the stand-in ad service never fails a show.
package ads;

public final class AdError {
}
