// Stand-in for the ad SDK's overlay creator interface.
package ads.internal;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface IAdOverlayCreator extends IInterface {
    IBinder createOverlay(IObjectWrapper overlay);
}
