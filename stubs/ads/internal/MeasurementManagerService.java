// Stand-in for the ad service's measurement manager: answers MeasurementManagerProxy's transaction 2 by keeping what is registered.
package ads.internal;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class MeasurementManagerService extends RemoteStub {
    public IObjectWrapper manager;
    public IBinder measurementProxy;

    public MeasurementManagerService() {
        super("com.google.android.gms.ads.measurement.IMeasurementManager");
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 2) {
            return false;
        }
        manager = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
        measurementProxy = data.readStrongBinder();
        reply.writeNoException();
        return true;
    }
}
