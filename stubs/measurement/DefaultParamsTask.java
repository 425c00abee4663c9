// Stand-in for the measurement SDK's task behind code 19: sets the default event parameters.
package measurement;

import android.os.Bundle;

public final class DefaultParamsTask implements Runnable {
    private final MeasurementService service;
    private final Bundle params;

    public DefaultParamsTask(MeasurementService service, Bundle params, int kind) {
        this.service = service;
        this.params = params;
    }

    @Override
    public void run() {
        service.defaultParams = params;
    }
}
