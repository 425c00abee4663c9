// Stand-in for the measurement SDK's task behind code 11: answers the app id.
package measurement;

public final class GetAppIdTask implements Runnable {
    private final MeasurementService service;
    private final ResultFuture future;

    public GetAppIdTask(MeasurementService service, ResultFuture future) {
        this.service = service;
        this.future = future;
    }

    @Override
    public void run() {
        future.set(service.appId);
    }
}
