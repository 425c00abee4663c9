/*
 * Client-side Binder proxy for the overlay creator. createOverlay sends the wrapped overlay as
 * transaction code 1 and returns the raw binder from the reply, leaving interface conversion to
 * the caller. The reply is recycled only after that binder has been read.
 */
package ads.internal;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class AdOverlayCreatorProxy extends RemoteProxy implements IAdOverlayCreator {
    public AdOverlayCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlayCreator");
    }

    @Override // ads.internal.IAdOverlayCreator
    public final IBinder createOverlay(IObjectWrapper overlay) {
        Parcel data = obtainParcel();
        ParcelUtils.writeStrongInterface(data, overlay);
        Parcel reply = transact(1, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        reply.recycle();
        return readStrongBinder;
    }
}
