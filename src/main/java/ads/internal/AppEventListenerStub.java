/*
 * Receives app events over Binder and hands them to a local listener. Only transaction code 1 is
 * handled.
 */
package ads.internal;

import android.os.Parcel;

import formats.AppEventListener;

public final class AppEventListenerStub extends RemoteStub implements IAppEventListener {
    public static final int RESERVED;
    public final AppEventListener listener;

    static {
        RESERVED = 0;
    }

    public AppEventListenerStub(AppEventListener appEventListener) {
        super("com.google.android.gms.ads.internal.client.IAppEventListener");
        this.listener = appEventListener;
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Any other code returns false, so onTransact reports the code as unhandled.
        if (code != 1) {
            return false;
        }
        // The name and then the info are read in the order the sender wrote them.
        String name = data.readString();
        String info = data.readString();
        this.listener.onAppEvent(name, info);
        reply.writeNoException();
        return true;
    }
}
