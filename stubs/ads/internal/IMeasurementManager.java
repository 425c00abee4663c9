// Stand-in for the ad SDK's measurement manager interface.
package ads.internal;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface IMeasurementManager extends IInterface {
    void registerMeasurement(IObjectWrapper manager, IAppMeasurementProxy measurementProxy);
}
