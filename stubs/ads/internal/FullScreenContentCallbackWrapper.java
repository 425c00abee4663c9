// Stand-in for the ad SDK's manager-side wrapper of a FullScreenContentCallback: passes the manager's calls on.
package ads.internal;

import ads.AdError;
import api.FullScreenContentCallback;

public final class FullScreenContentCallbackWrapper {
    /** May be null: InterstitialAd wraps a null callback too, and then the calls go nowhere. */
    public final FullScreenContentCallback callback;

    public FullScreenContentCallbackWrapper(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void onAdShowed() {
        if (callback != null) {
            callback.onAdShowed();
        }
    }

    public void onAdDismissed() {
        if (callback != null) {
            callback.onAdDismissed();
        }
    }

    public void onAdFailedToShow(AdError error) {
        if (callback != null) {
            callback.onAdFailedToShow(error);
        }
    }
}
