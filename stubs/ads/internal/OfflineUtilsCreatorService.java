// Stand-in for the ad service's offline utils creator: answers transaction 1 with new offline utils.
package ads.internal;

import android.os.IBinder;
import android.os.Parcel;

public final class OfflineUtilsCreatorService extends RemoteStub {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator";

    public OfflineUtilsCreatorService() {
        super(DESCRIPTOR);
    }

    /** Nothing calls the offline utils, so they are a binder with their descriptor and no calls. */
    public static IBinder createOfflineUtils() {
        return new RemoteStub("com.google.android.gms.ads.internal.offline.IOfflineUtils");
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // The context, request and version are not needed to make them, so they stay unread.
        if (code != 1) {
            return false;
        }
        reply.writeNoException();
        reply.writeStrongBinder(createOfflineUtils());
        return true;
    }
}
