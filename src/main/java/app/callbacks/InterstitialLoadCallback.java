package app.callbacks;

import android.util.Log;

import com.lorlevex.differences.winning_page;

import ads.LoadError;
import formats.InterstitialAdBase;

public final class InterstitialLoadCallback extends android.support.v4.media.b_2 {

    public final winning_page page;

    public InterstitialLoadCallback(winning_page winning_page) {
        this.page = winning_page;
    }

    @Override
    public void n(LoadError error) {
        String tag = this.page.tag;
        String message = error.message;
        Log.i(tag, message);
        // A failed load clears the field, so no ad from an earlier load remains stored.
        this.page.interstitialAd = null;
    }

    @Override
    public void o(Object obj) {
        // Throws ClassCastException if the value is not an InterstitialAd.
        InterstitialAdBase ad = (InterstitialAdBase) obj;
        winning_page winning_page = this.page;
        winning_page.interstitialAd = ad;
        Log.i(winning_page.tag, "onAdLoaded");
    }
}
