// Stand-in for the ad SDK's holder of an ad's callbacks; nothing is kept in it in this app.
package ads.internal;

public final class AdCallbackHolder {
}
