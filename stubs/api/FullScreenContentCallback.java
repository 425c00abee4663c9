// Stand-in for the ad SDK's full-screen content callback: what a shown ad reports.
package api;

import ads.AdError;

public abstract class FullScreenContentCallback {
    public abstract void onAdShowed();

    public abstract void onAdDismissed();

    public abstract void onAdFailedToShow(AdError error);
}
