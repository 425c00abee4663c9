/*
 * Binder interface type for the measurement proxy. It declares no methods beyond IInterface.
 */
package ads.internal;

import android.os.IInterface;

public interface IAppMeasurementProxy extends IInterface {
}
