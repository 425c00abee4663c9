// Stand-in for the ad SDK's fallback ad manager, used when no ad service makes one: it has no ad unit id, so every load is refused.
package ads.internal;

public final class AdManagerFallback extends AdManagerService {
    public AdManagerFallback() {
        super(null, null);
    }
}
