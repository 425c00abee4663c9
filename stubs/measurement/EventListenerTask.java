// Stand-in for the measurement SDK's task behind code 4: registers an event listener under its event name.
package measurement;

public final class EventListenerTask implements Runnable {
    private final MeasurementService service;
    private final String name;
    private final Object listener;

    public EventListenerTask(MeasurementService service, String origin, String name, Object listener, boolean register) {
        this.service = service;
        this.name = name;
        this.listener = listener;
    }

    @Override
    public void run() {
        service.eventListeners.put(name, listener);
    }
}
