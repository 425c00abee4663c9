/*
 * Client-side Binder proxy that asks a remote creator for an ad manager. createAdManager packs the
 * wrapped context, ad size, ad unit id, request and two trailing ints into one parcel, sends it as
 * transaction code 2, and returns the raw binder from the reply for the caller to convert.
 */
package ads.internal;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class AdManagerCreatorProxy extends RemoteProxy {
    public AdManagerCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IAdManagerCreator");
    }

    public final IBinder createAdManager(IObjectWrapper context, AdSizeParcelable adSize, String adUnitId, AdRequestParcelable requestInfo, int decoy, int version) {
        Parcel data = obtainParcel();
        ParcelUtils.writeStrongInterface(data, context);
        ParcelUtils.writeSizedParcelable(data, adSize);
        data.writeString(adUnitId);
        ParcelUtils.writeStrongInterface(data, requestInfo);
        // The remote side reads these fields by position, so the write order above and here must
        // match what it expects.
        data.writeInt(214106000);
        data.writeInt(version);
        Parcel reply = transact(2, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        // The binder is read before the reply parcel is recycled, because a recycled parcel can no
        // longer be read.
        reply.recycle();
        return readStrongBinder;
    }
}
