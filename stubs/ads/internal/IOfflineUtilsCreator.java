// Stand-in for the ad SDK's offline utils creator interface.
package ads.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface IOfflineUtilsCreator extends IInterface {
    IBinder createOfflineUtils(IObjectWrapper context, AdRequestParcelable requestInfo, int version) throws RemoteException;
}
