// Stand-in for the ad SDK's exception for a remote creator that could not be loaded or called.
package ads.internal;

public final class RemoteInvocationException extends Exception {
    public RemoteInvocationException(Throwable cause) {
        super(cause);
    }
}
