// Stand-in for the measurement SDK's task behind code 13: sets the service's string value.
package measurement;

public final class StringValueTask implements Runnable {
    private final MeasurementService service;
    private final String value;

    public StringValueTask(MeasurementService service, String value) {
        this.service = service;
        this.value = value;
    }

    @Override
    public void run() {
        service.stringValue = value;
    }
}
