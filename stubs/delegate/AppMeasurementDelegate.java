// Stand-in for the ad SDK's measurement delegate: the measurement service that AppMeasurementProxyStub calls.
package delegate;

import measurement.MeasurementService;

public final class AppMeasurementDelegate {
    public final MeasurementService service;

    public AppMeasurementDelegate(MeasurementService service) {
        this.service = service;
    }
}
