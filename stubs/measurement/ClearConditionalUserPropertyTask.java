// Stand-in for the measurement SDK's task behind code 8: removes the conditional user properties with that name.
package measurement;

import android.os.Bundle;

public final class ClearConditionalUserPropertyTask implements Runnable {
    private final MeasurementService service;
    private final String name;

    public ClearConditionalUserPropertyTask(MeasurementService service, String origin, String name, Bundle params) {
        this.service = service;
        this.name = name;
    }

    @Override
    public void run() {
        service.conditionalUserProperties.removeIf(property -> name.equals(property.getString("name")));
    }
}
