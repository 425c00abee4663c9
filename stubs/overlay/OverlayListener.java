// Stand-in for the ad SDK's overlay listener; nothing is called on it in this app.
package overlay;

public interface OverlayListener {
}
