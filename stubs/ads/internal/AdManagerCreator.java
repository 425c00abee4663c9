// Stand-in for the ad SDK's interstitial creation task: remote, local (type 2) or fallback, like BannerCreationTask.
package ads.internal;

import android.content.Context;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class AdManagerCreator extends RemoteTask {
    public final AdManagerFactory factory;
    public final Context context;
    public final AdSizeParcelable adSize;
    public final String adUnitId;

    /** The stand-in ad service takes no callbacks at creation, so the holder is not kept. */
    public AdManagerCreator(AdManagerFactory factory, Context context, AdSizeParcelable adSize, String adUnitId, AdCallbackHolder callbackHolder) {
        this.factory = factory;
        this.context = context;
        this.adSize = adSize;
        this.adUnitId = adUnitId;
    }

    @Override
    public Object createRemote(RemoteAdManager remoteAdManager) {
        return remoteAdManager.createInterstitial(ObjectWrapper.wrap(context), adSize, adUnitId, 214106000);
    }

    @Override
    public Object loadLocal() {
        return factory.creator.createLocalAdManager(context, adSize, adUnitId, null, 2);
    }

    @Override
    public Object fallback() {
        AdManagerFactory.validateFormat(context, "interstitial");
        return new AdManagerFallback();
    }
}
