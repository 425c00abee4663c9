// Stand-in for the ad SDK's interstitial load callback base: n hears a failed load, o gets the loaded ad.
package android.support.v4.media;

import ads.LoadError;

public abstract class b_2 {
    public abstract void n(LoadError error);

    public abstract void o(Object ad);
}
