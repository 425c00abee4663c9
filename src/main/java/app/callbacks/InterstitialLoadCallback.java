/*
 * Reports the result of loading an interstitial ad back to a winning_page. On success it stores
 * the ad in the page's interstitialAd field; on failure it logs the error message under the page's
 * tag.
 */
package app.callbacks;

import android.util.Log;

import com.lorlevex.differences.winning_page;

import ads.LoadError;
import formats.InterstitialAdBase;
import formats.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final winning_page page;

    public InterstitialLoadCallback(winning_page winning_page) {
        this.page = winning_page;
    }

    @Override
    public void onAdFailedToLoad(LoadError error) {
        String tag = this.page.tag;
        String message = error.message;
        Log.i(tag, message);
        // Cleared so a failed load leaves no earlier ad behind.
        this.page.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAdBase ad) {
        this.page.interstitialAd = ad;
        Log.i(this.page.tag, "onAdLoaded");
    }
}
