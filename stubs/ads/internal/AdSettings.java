// Stand-in for the ad SDK's shared ad settings: the one instance, with no settings used in this app.
package ads.internal;

public final class AdSettings {
    public static final AdSettings INSTANCE = new AdSettings();
}
