// Stand-in for the ad SDK's app event listener interface; its one call, code 1, goes as a transaction.
package ads.internal;

import android.os.IInterface;

public interface IAppEventListener extends IInterface {
}
