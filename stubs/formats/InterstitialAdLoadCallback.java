// Stand-in for the ad SDK's interstitial load callback: hears a failed load or gets the loaded ad.
package formats;

import ads.LoadError;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdFailedToLoad(LoadError error);

    public abstract void onAdLoaded(InterstitialAdBase ad);
}
