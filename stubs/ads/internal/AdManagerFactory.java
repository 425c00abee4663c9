// Stand-in for the ad SDK's ad manager factory: its local creator talks to the stand-in ad service's creator.
package ads.internal;

import android.content.Context;

import java.util.Arrays;

public final class AdManagerFactory {
    public final LocalAdManagerCreator creator = new LocalAdManagerCreator(new AdManagerCreatorService());

    /** A fallback manager exists only for the formats the creation tasks make. */
    public static void validateFormat(Context context, String format) {
        if (!Arrays.asList("banner", "interstitial", "search").contains(format)) {
            throw new IllegalArgumentException("No fallback ad manager for format " + format);
        }
    }
}
