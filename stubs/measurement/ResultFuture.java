// Stand-in for the measurement SDK's result future: a task sets a string, the binder thread waits for it.
package measurement;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ResultFuture {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile String result;

    public void set(String value) {
        result = value;
        done.countDown();
    }

    /** Waits up to the given milliseconds; null if nothing was set by then. */
    public String get(long timeoutMillis) {
        try {
            done.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result;
    }
}
