/*
 * Interstitial ad that creates its ad manager once in the constructor and forwards show and
 * setting calls to it. Each call checks the manager for null and logs a RemoteException instead of
 * throwing it.
 */
package ads.internal;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import java.util.Objects;

import api.FullScreenContentCallback;
import formats.InterstitialAdBase;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class InterstitialAd<AdT> extends InterstitialAdBase {

    public final AdCallbackHolder callbackHolder = new AdCallbackHolder();
    public final Context context;
    public final AdSettings adSettings;
    public final IAdManager adManager;


    public InterstitialAd(Context context, String adUnitId) {
        this.context = context;
        this.adSettings = AdSettings.INSTANCE;
        AdManagerFactory adManagerFactory = MobileAdsComponents.INSTANCE.adManagerFactory;
        // Interstitials use a named size with zero width and height. The creator's result is cast
        // to IAdManager.
        AdSizeParcelable adSize = new AdSizeParcelable("interstitial_mb", 0, 0, true, 0, 0, null, false, false, false, false, false, false, false, false);
        // requireNonNull throws when MobileAdsComponents holds no factory, so construction fails
        // before any manager is built.
        Objects.requireNonNull(adManagerFactory);
        this.adManager = (IAdManager) new AdManagerCreator(adManagerFactory, context, adSize, adUnitId, callbackHolder).createAdManager(context, false);
    }


    @Override
    public final void show(Activity activity) {
        // A null activity only triggers a warning: show still goes ahead and wraps null.
        if (activity == null) {
            AdLogger.warning("The activity for show is null, will proceed with show using the context provided when loading the ad.");
        }
        try {
            IAdManager iAdManager = this.adManager;
            if (iAdManager != null) {
                iAdManager.show(ObjectWrapper.wrap(activity));
            }
        } catch (RemoteException e) {
            AdLogger.error("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        try {
            IAdManager iAdManager = this.adManager;
            if (iAdManager != null) {
                // The callback is wrapped even when it is null, so the manager always receives a
                // wrapper object, unlike AdViewHolder's listener setters, which forward null.
                iAdManager.setFullScreenContentCallback(new FullScreenContentCallbackWrapper(fullScreenContentCallback));
            }
        } catch (RemoteException e) {
            AdLogger.error("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void setImmersiveMode(boolean immersiveMode) {
        try {
            IAdManager iAdManager = this.adManager;
            if (iAdManager != null) {
                iAdManager.setImmersiveMode(immersiveMode);
            }
        } catch (RemoteException e) {
            AdLogger.error("#007 Could not call remote method.", e);
        }
    }
}
