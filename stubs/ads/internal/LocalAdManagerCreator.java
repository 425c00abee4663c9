// Stand-in for the ad SDK's local ad manager creator: asks the ad service's creator over Binder for a manager.
package ads.internal;

import android.content.Context;
import android.os.IBinder;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class LocalAdManagerCreator {
    public final IBinder creator;

    public LocalAdManagerCreator(IBinder creator) {
        this.creator = creator;
    }

    /**
     * The type goes last, in the proxy's version place; the proxy writes its own fixed client
     * version. The stand-in manager lives in this process, so its binder gives the manager itself.
     */
    public IAdManager createLocalAdManager(Context context, AdSizeParcelable adSize, String adUnitId, AdRequestParcelable requestInfo, int type) {
        IBinder manager = new AdManagerCreatorProxy(creator).createAdManager(ObjectWrapper.wrap(context), adSize, adUnitId, requestInfo, 214106000, type);
        return (IAdManager) manager.queryLocalInterface(IAdManager.DESCRIPTOR);
    }
}
