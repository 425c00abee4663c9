/*
 * Supplies three ways to obtain a banner ad manager as a RemoteTask. The first is a remote
 * createBanner call with the wrapped context, size, ad unit id and request. The second is a call
 * to the factory's local creator. The third is a fallback that runs validateFormat for "banner"
 * and returns an AdManagerFallback.
 */
package ads.internal;

import android.content.Context;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class BannerCreationTask extends RemoteTask {

    public final AdManagerFactory factory;
    public final Context context;
    public final AdSizeParcelable adSize;
    public final String adUnitId;
    public final AdRequestParcelable requestInfo;

    public BannerCreationTask(AdManagerFactory adManagerFactory, Context context, AdSizeParcelable adSizeParcelable, String adUnitId, AdRequestParcelable adRequestParcelable) {
        this.factory = adManagerFactory;
        this.context = context;
        this.adSize = adSizeParcelable;
        this.adUnitId = adUnitId;
        this.requestInfo = adRequestParcelable;
    }

    @Override
    public final Object createRemote(RemoteAdManager remoteAdManager) {
        Context context = this.context;
        IObjectWrapper objectWrapper = ObjectWrapper.wrap(context);
        AdSizeParcelable adSizeParcelable = this.adSize;
        String str = this.adUnitId;
        AdRequestParcelable adRequestParcelable = this.requestInfo;
        // The context is wrapped so it can cross the Binder boundary, and a fixed integer goes in
        // the last argument, as in the other creation tasks here.
        return remoteAdManager.createBanner(objectWrapper, adSizeParcelable, str, adRequestParcelable, 214106000);
    }

    @Override
    public final Object fallback() {
        AdManagerFactory.validateFormat(this.context, "banner");
        return new AdManagerFallback();
    }

    @Override
    public final Object loadLocal() {
        // This passes the request info and 1 as the last argument, where SearchAdCreationTask
        // passes null and 3 to the same creator method.
        return this.factory.creator.createLocalAdManager(this.context, this.adSize, this.adUnitId, this.requestInfo, 1);
    }
}
