// Stand-in for the measurement SDK's task behind code 15: sets the current screen name.
package measurement;

import android.app.Activity;

public final class SetScreenNameTask implements Runnable {
    private final MeasurementService service;
    private final String screenName;

    public SetScreenNameTask(MeasurementService service, Activity activity, String screenName, String screenClass) {
        this.service = service;
        this.screenName = screenName;
    }

    @Override
    public void run() {
        service.screenName = screenName;
    }
}
