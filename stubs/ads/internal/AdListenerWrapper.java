// Stand-in for the ad SDK's manager-side wrapper of an AdListener: passes the manager's calls on.
package ads.internal;

import ads.LoadError;

public final class AdListenerWrapper {
    public final AdListener listener;

    public AdListenerWrapper(AdListener listener) {
        this.listener = listener;
    }

    public void onAdLoaded() {
        listener.onAdLoaded();
    }

    public void onAdFailedToLoad(LoadError error) {
        listener.onAdFailedToLoad(error);
    }
}
