// Stand-in for the ad SDK's creation task base: an object made remotely, locally or as a fallback.
package ads.internal;

import android.content.Context;

public abstract class RemoteTask {
    public abstract Object createRemote(RemoteAdManager remoteAdManager);

    public abstract Object loadLocal();

    public abstract Object fallback();

    /**
     * Makes the object through the ads module's client API when remote is true, else through the
     * local creator; a null result gives the fallback. The tasks carry their own context.
     */
    public final Object createAdManager(Context context, boolean remote) {
        Object created = remote ? createRemote(new RemoteAdManager()) : loadLocal();
        return created != null ? created : fallback();
    }
}
