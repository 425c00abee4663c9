/*
 * Abstract Binder stub base for overlay creators, registered with a null interface descriptor.
 */
package ads.internal;

public abstract class AdOverlayStubBase extends RemoteStub implements IAdOverlayCreator {
    public static final int RESERVED;

    static {
        RESERVED = 0;
    }

    protected AdOverlayStubBase() {
        super(null);
    }

}
