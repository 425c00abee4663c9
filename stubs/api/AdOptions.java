// Stand-in for the ad SDK's holder of an ad view's ad options; nothing reads or sets one in this app.
package api;

public final class AdOptions {
}
