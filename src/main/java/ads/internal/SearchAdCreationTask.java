/*
 * Supplies the three RemoteTask paths for a search ad manager. The first is a remote createSearch
 * call with the wrapped context, size and ad unit id. The second is a call to the factory's local
 * creator. The third is a fallback that runs validateFormat for "search" and returns an
 * AdManagerFallback. Unlike BannerCreationTask, it carries no request info.
 */
package ads.internal;

import android.content.Context;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class SearchAdCreationTask extends RemoteTask {

    public final AdManagerFactory factory;
    public final Context context;
    public final AdSizeParcelable adSize;
    public final String adUnitId;

    public SearchAdCreationTask(AdManagerFactory adManagerFactory, Context context, AdSizeParcelable adSizeParcelable, String adUnitId) {
        this.factory = adManagerFactory;
        this.context = context;
        this.adSize = adSizeParcelable;
        this.adUnitId = adUnitId;
    }

    @Override
    public final Object createRemote(RemoteAdManager remoteAdManager) {
        Context context = this.context;
        IObjectWrapper objectWrapper = ObjectWrapper.wrap(context);
        AdSizeParcelable adSizeParcelable = this.adSize;
        String str = this.adUnitId;
        return remoteAdManager.createSearch(objectWrapper, adSizeParcelable, str, 214106000);
    }

    @Override
    public final Object fallback() {
        AdManagerFactory.validateFormat(this.context, "search");
        return new AdManagerFallback();
    }

    @Override
    public final Object loadLocal() {
        // With no request here, null goes in the request slot, with 3 as the last argument.
        return this.factory.creator.createLocalAdManager(this.context, this.adSize, this.adUnitId, null, 3);
    }
}
