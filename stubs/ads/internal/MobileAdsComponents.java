// Stand-in for the ad SDK's shared components: the one ad manager factory.
package ads.internal;

public final class MobileAdsComponents {
    public static final MobileAdsComponents INSTANCE = new MobileAdsComponents();

    public final AdManagerFactory adManagerFactory = new AdManagerFactory();
}
