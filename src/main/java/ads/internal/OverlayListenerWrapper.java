/*
 * Result holder that keeps a reference to an OverlayListener.
 */
package ads.internal;

import overlay.OverlayListener;

public final class OverlayListenerWrapper extends ResultHolderBase {
    public final OverlayListener overlayListener;

    public OverlayListenerWrapper(OverlayListener overlayListener){
        this.overlayListener = overlayListener;
    }

}
