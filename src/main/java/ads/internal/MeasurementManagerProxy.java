/*
 * Client-side Binder proxy for the measurement manager. registerMeasurement writes the wrapped
 * manager and then the measurement proxy, sends transaction code 2 through transactNoReturn and
 * reads nothing back.
 */
package ads.internal;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class MeasurementManagerProxy extends RemoteProxy implements IMeasurementManager {
    public MeasurementManagerProxy(IBinder measurementProxy) {
        super(measurementProxy, "com.google.android.gms.ads.measurement.IMeasurementManager");
    }

    @Override // ads.internal.IMeasurementManager
    public final void registerMeasurement(IObjectWrapper manager, IAppMeasurementProxy measurementProxy) {
        Parcel data = obtainParcel();
        ParcelUtils.writeStrongInterface(data, manager);
        ParcelUtils.writeStrongInterface(data, measurementProxy);
        transactNoReturn(2, data);
    }
}
