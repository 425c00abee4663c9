// Stand-in for the ad service's ad manager: keeps what it is set, loads an ad unless its unit id is empty, and a shown ad reports shown, then dismissed; a second show fails.
package ads.internal;

import android.text.TextUtils;

import com.google.android.gms.dynamic.IObjectWrapper;

import ads.AdError;
import ads.LoadError;

public class AdManagerService extends RemoteStub implements IAdManager {
    public final String adUnitId;
    public AdSizeParcelable adSize;
    public AdListenerWrapper adListener;
    public IAppEventListener appEventListener;
    public FullScreenContentCallbackWrapper fullScreenContentCallback;
    public boolean immersiveMode;
    public boolean shown;

    public AdManagerService(String adUnitId, AdSizeParcelable adSize) {
        super(DESCRIPTOR);
        this.adUnitId = adUnitId;
        this.adSize = adSize;
    }

    @Override
    public AdSizeParcelable getAdSize() {
        return adSize;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public void setAdSize(AdSizeParcelable adSize) {
        this.adSize = adSize;
    }

    @Override
    public void setAdListener(AdListenerWrapper adListener) {
        this.adListener = adListener;
    }

    @Override
    public void setAppEventListener(IAppEventListener appEventListener) {
        this.appEventListener = appEventListener;
    }

    @Override
    public void setFullScreenContentCallback(FullScreenContentCallbackWrapper callback) {
        this.fullScreenContentCallback = callback;
    }

    @Override
    public void setImmersiveMode(boolean immersiveMode) {
        this.immersiveMode = immersiveMode;
    }

    /** Tells the ad listener at once whether the ad loaded. */
    @Override
    public void loadAd() {
        if (TextUtils.isEmpty(adUnitId)) {
            adListener.onAdFailedToLoad(new LoadError("The ad unit id is empty."));
        } else {
            adListener.onAdLoaded();
        }
    }

    /**
     * There is no screen to show on: the callback, if set, hears the ad shown and then dismissed.
     * An ad is shown once; a later show is reported as failed.
     */
    @Override
    public void show(IObjectWrapper activity) {
        if (fullScreenContentCallback != null && shown) {
            fullScreenContentCallback.onAdFailedToShow(new AdError("The ad has already been shown."));
        } else if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowed();
            fullScreenContentCallback.onAdDismissed();
        }
        shown = true;
    }
}
