// Stand-in for the ad service's ad manager creator: answers AdManagerCreatorProxy's transaction 2 with a new ad manager.
package ads.internal;

import android.os.Parcel;

public final class AdManagerCreatorService extends RemoteStub {
    public AdManagerCreatorService() {
        super("com.google.android.gms.ads.internal.client.IAdManagerCreator");
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 2) {
            return false;
        }
        // Read in the proxy's order. The manager needs no context, and the request, client version
        // and type that follow the unit id stay unread.
        data.readStrongBinder();
        AdSizeParcelable adSize = ParcelUtils.readParcelable(data, AdSizeParcelable.CREATOR);
        String adUnitId = data.readString();
        reply.writeNoException();
        reply.writeStrongBinder(new AdManagerService(adUnitId, adSize));
        return true;
    }
}
