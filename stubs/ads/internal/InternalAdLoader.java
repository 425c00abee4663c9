// Stand-in for the ad SDK's loader of an ad view; it belongs to its AdViewHolder and has no calls in this app.
package ads.internal;

public final class InternalAdLoader {
    public final AdViewHolder holder;

    public InternalAdLoader(AdViewHolder holder) {
        this.holder = holder;
    }
}
