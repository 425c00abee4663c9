// Stand-in for the measurement SDK's task behind code 17: answers the current screen name.
package measurement;

public final class GetScreenNameTask implements Runnable {
    private final MeasurementService service;
    private final ResultFuture future;

    public GetScreenNameTask(MeasurementService service, ResultFuture future) {
        this.service = service;
        this.future = future;
    }

    @Override
    public void run() {
        future.set(service.screenName);
    }
}
