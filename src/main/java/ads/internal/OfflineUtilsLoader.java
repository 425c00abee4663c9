/*
 * Obtains offline utils for a request as a RemoteTask. createRemote asks the remote ad manager,
 * and fallback yields null. loadLocal loads the ads Dynamite module, instantiates its offline
 * utils creator, and calls it with the wrapped context and the request. loadLocal turns load
 * errors, RemoteException and NullPointerException into a null result.
 */
package ads.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamite.DynamiteModule;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class OfflineUtilsLoader extends RemoteTask {

    public final Context context;
    public final AdRequestParcelable requestInfo;

    public OfflineUtilsLoader(Context context, AdRequestParcelable requestInfo) {
        this.context = context;
        this.requestInfo = requestInfo;
    }

    @Override
    public final Object createRemote(RemoteAdManager remoteAdManager) {
        Context context = this.context;
        IObjectWrapper objectWrapper = ObjectWrapper.wrap(context);
        AdRequestParcelable adRequestParcelable = this.requestInfo;
        return remoteAdManager.createOfflineUtils(objectWrapper, adRequestParcelable, 214106000);
    }

    @Override
    public final Object fallback() {
        return null;
    }

    @Override
    public final Object loadLocal() {
        Context context = this.context;
        IObjectWrapper objectWrapper = ObjectWrapper.wrap(context);
        try {
            IOfflineUtilsCreator creator;
            try {
                // PREFER_REMOTE favours the remotely provided version of the module over a local
                // one.
                DynamiteModule module = DynamiteModule.load(this.context, DynamiteModule.PREFER_REMOTE, "com.google.android.gms.ads.dynamite");
                IBinder binder = module.instantiate("com.google.android.gms.ads.DynamiteOfflineUtilsCreatorImpl");
                if (binder == null) {
                    creator = null;
                } else {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator");
                    // When the creator lives in the same process, queryLocalInterface returns that
                    // object itself. Otherwise the binder is wrapped in a proxy that marshals each
                    // call.
                    creator = localInterface instanceof IOfflineUtilsCreator ? (IOfflineUtilsCreator) localInterface : new OfflineUtilsCreatorProxy(binder);
                }
            } catch (Exception e) {
                // Any load or instantiation error is rethrown as RemoteInvocationException, so the
                // outer catch maps it to null.
                throw new RemoteInvocationException(e);
            }
            // a null creator ends in the NullPointerException branch below
            return creator.createOfflineUtils(objectWrapper, this.requestInfo, 214106000);
        } catch (RemoteInvocationException | RemoteException | NullPointerException e) {
            return null;
        }
    }
}
