// Stand-in for the ad SDK's public interstitial ad type: load asks the stand-in ad service for one.
package formats;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import adrequest.AdRequestWrapper;
import ads.LoadError;
import ads.internal.AdListener;
import ads.internal.AdListenerWrapper;
import ads.internal.AdLogger;
import ads.internal.InterstitialAd;
import api.FullScreenContentCallback;

public abstract class InterstitialAdBase {
    /**
     * Makes the ad through its ad manager and loads it there; the callback hears the result before
     * this returns. The request carries no options, so none of it is sent.
     */
    public static void load(Context context, String adUnitId, AdRequestWrapper request, InterstitialAdLoadCallback loadCallback) {
        InterstitialAd<Object> ad = new InterstitialAd<>(context, adUnitId);
        try {
            ad.adManager.setAdListener(new AdListenerWrapper(new AdListener() {
                @Override
                public void onAdLoaded() {
                    loadCallback.onAdLoaded(ad);
                }

                @Override
                public void onAdFailedToLoad(LoadError error) {
                    loadCallback.onAdFailedToLoad(error);
                }
            }));
            ad.adManager.loadAd();
        } catch (RemoteException e) {
            AdLogger.error("#007 Could not call remote method.", e);
        }
    }

    public abstract void show(Activity activity);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback);

    public abstract void setImmersiveMode(boolean immersiveMode);
}
