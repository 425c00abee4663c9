/*
 * Logs each full-screen stage of an interstitial ad under the owning winning_page's tag.
 */
package app.callbacks;

import android.util.Log;

import com.lorlevex.differences.winning_page;

import ads.AdError;
import api.FullScreenContentCallback;

public final class InterstitialShowCallback extends FullScreenContentCallback {

    public final winning_page page;

    public InterstitialShowCallback(winning_page winning_page) {
        this.page = winning_page;
    }

    @Override
    public void onAdDismissed() {
        Log.d(this.page.tag, "Ad was dismissed.");
    }

    @Override
    public void onAdFailedToShow(AdError error) {
        Log.d(this.page.tag, "Ad failed to show.");
    }

    @Override
    public void onAdShowed() {
        Log.d(this.page.tag, "Ad showed fullscreen content.");
        // Only a shown ad clears the page's field. Dismissal or a failure to show leaves it set.
        this.page.interstitialAd = null;
    }
}
