// Stand-in for the ad SDK's ad listener: hears whether an ad loaded.
package ads.internal;

import ads.LoadError;

public abstract class AdListener {
    public abstract void onAdLoaded();

    public abstract void onAdFailedToLoad(LoadError error);
}
