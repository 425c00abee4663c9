// Stand-in for the ad SDK's proxy to the offline utils creator: transaction 1 with context, request and version.
package ads.internal;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class OfflineUtilsCreatorProxy extends RemoteProxy implements IOfflineUtilsCreator {
    public OfflineUtilsCreatorProxy(IBinder binder) {
        super(binder, OfflineUtilsCreatorService.DESCRIPTOR);
    }

    @Override
    public IBinder createOfflineUtils(IObjectWrapper context, AdRequestParcelable requestInfo, int version) {
        Parcel data = obtainParcel();
        ParcelUtils.writeStrongInterface(data, context);
        ParcelUtils.writeStrongInterface(data, requestInfo);
        data.writeInt(version);
        Parcel reply = transact(1, data);
        IBinder offlineUtils = reply.readStrongBinder();
        reply.recycle();
        return offlineUtils;
    }
}
