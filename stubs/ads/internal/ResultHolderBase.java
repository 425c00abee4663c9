// Stand-in for the ad SDK's result holder base; it carries nothing of its own.
package ads.internal;

public abstract class ResultHolderBase {
}
