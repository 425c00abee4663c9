// Stand-in for the ad SDK's logger: writes to logcat under the tag "Ads".
package ads.internal;

import android.util.Log;

public final class AdLogger {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void warning(String message) {
        Log.w("Ads", message);
    }

    public static void debug(String message, Throwable error) {
        Log.d("Ads", message, error);
    }
}
