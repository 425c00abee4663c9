// Stand-in for the measurement SDK's task behind code 10: answers the app instance id.
package measurement;

public final class GetAppInstanceIdTask implements Runnable {
    private final MeasurementService service;
    private final ResultFuture future;

    public GetAppInstanceIdTask(MeasurementService service, ResultFuture future) {
        this.service = service;
        this.future = future;
    }

    @Override
    public void run() {
        future.set(service.getAppInstanceId());
    }
}
