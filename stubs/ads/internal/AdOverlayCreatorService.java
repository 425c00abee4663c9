// Stand-in for the ad service's overlay creator: answers AdOverlayCreatorProxy's transaction 1 with a new overlay.
package ads.internal;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class AdOverlayCreatorService extends AdOverlayStubBase {
    /** The base attaches no local interface, so calls come only through the proxy, checked against this. */
    @Override
    public String getInterfaceDescriptor() {
        return "com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator";
    }

    /** The wrapped object is the overlay's listener; the new overlay comes back wrapped, holding it. */
    @Override
    public IBinder createOverlay(IObjectWrapper overlay) {
        return ObjectWrapper.wrap(new OverlayListenerWrapper(ObjectWrapper.unwrap(overlay))).asBinder();
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            return false;
        }
        IBinder created = createOverlay(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        reply.writeStrongBinder(created);
        return true;
    }
}
