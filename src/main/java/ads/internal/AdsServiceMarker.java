/*
 * Binder interface type that declares no methods beyond those of IInterface.
 */
package ads.internal;

import android.os.IInterface;

public interface AdsServiceMarker extends IInterface {
}
