// Stand-in for the ad SDK's ad manager interface: the calls the app side makes on an ad manager.
package ads.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface IAdManager extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IAdManager";

    AdSizeParcelable getAdSize() throws RemoteException;

    String getAdUnitId() throws RemoteException;

    void setAdSize(AdSizeParcelable adSize) throws RemoteException;

    void setAdListener(AdListenerWrapper adListener) throws RemoteException;

    void setAppEventListener(IAppEventListener appEventListener) throws RemoteException;

    void setFullScreenContentCallback(FullScreenContentCallbackWrapper callback) throws RemoteException;

    void setImmersiveMode(boolean immersiveMode) throws RemoteException;

    void loadAd() throws RemoteException;

    void show(IObjectWrapper activity) throws RemoteException;
}
