// Stand-in for the measurement SDK's task behind codes 7 and 14: kind 0 sets a conditional user property from a bundle, kind 1 sets measurement enabled from a "true"/"false" string.
package measurement;

import android.os.Bundle;

public final class SetMeasurementEnabledTask implements Runnable {
    private final MeasurementService service;
    private final Object value;
    private final int kind;

    public SetMeasurementEnabledTask(MeasurementService service, Object value, int kind) {
        this.service = service;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            service.conditionalUserProperties.add((Bundle) value);
        } else {
            service.measurementEnabled = Boolean.parseBoolean((String) value);
        }
    }
}
