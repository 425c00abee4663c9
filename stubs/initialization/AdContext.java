// Stand-in for the ad SDK's context: the application context the ads run on.
package initialization;

import android.content.Context;
import android.content.ContextWrapper;

public final class AdContext extends ContextWrapper {
    public AdContext(Context applicationContext) {
        super(applicationContext);
    }
}
