// Stand-in for the ad service's remote initializer: hands out its wrapped application context and keeps the context wrapper it is given.
package ads.internal;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class RemoteInitializer {
    public final Context context;
    public IObjectWrapper contextWrapper;

    public RemoteInitializer(Context context) {
        this.context = context;
    }

    public IObjectWrapper getWrappedContext() throws RemoteException {
        return ObjectWrapper.wrap(context);
    }

    public void setContextWrapper(IObjectWrapper contextWrapper) throws RemoteException {
        this.contextWrapper = contextWrapper;
    }
}
