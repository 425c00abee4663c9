// Stand-in for the ads module's client API, the creation tasks' remote path: makes ad managers and offline utils in this process.
package ads.internal;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class RemoteAdManager {
    public IAdManager createBanner(IObjectWrapper context, AdSizeParcelable adSize, String adUnitId, AdRequestParcelable requestInfo, int version) {
        return new AdManagerService(adUnitId, adSize);
    }

    public IAdManager createInterstitial(IObjectWrapper context, AdSizeParcelable adSize, String adUnitId, int version) {
        return new AdManagerService(adUnitId, adSize);
    }

    public IAdManager createSearch(IObjectWrapper context, AdSizeParcelable adSize, String adUnitId, int version) {
        return new AdManagerService(adUnitId, adSize);
    }

    public IBinder createOfflineUtils(IObjectWrapper context, AdRequestParcelable requestInfo, int version) {
        return OfflineUtilsCreatorService.createOfflineUtils();
    }
}
