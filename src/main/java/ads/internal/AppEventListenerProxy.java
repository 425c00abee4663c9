/*
 * Client-side Binder proxy bound to the app event listener descriptor. It adds no calls of its
 * own.
 */
package ads.internal;

import android.os.IBinder;

public final class AppEventListenerProxy extends RemoteProxy implements IAppEventListener {
    public AppEventListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAppEventListener");
    }
}
