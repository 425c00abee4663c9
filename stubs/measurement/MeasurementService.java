// Stand-in for the measurement service behind AppMeasurementProxyImpl: keeps what it is told in memory.
package measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicLong;

public final class MeasurementService {
    /**
     * Runs the tasks; a single-thread executor keeps them in the order they came. The lists and
     * maps below may be read on a binder thread while a task writes them.
     */
    public final Executor executor;
    public final String appId;
    public final String appInstanceId = UUID.randomUUID().toString();
    public final List<Bundle> actions = new CopyOnWriteArrayList<>();
    public final List<Bundle> events = new CopyOnWriteArrayList<>();
    public final Map<String, Object> eventListeners = Collections.synchronizedMap(new HashMap<>());
    public final Map<String, Object> userProperties = Collections.synchronizedMap(new HashMap<>());
    public final List<Bundle> conditionalUserProperties = new CopyOnWriteArrayList<>();
    public final AtomicLong lastEventId = new AtomicLong();
    public volatile int maxUserProperties = 25;
    public volatile boolean measurementEnabled = true;
    public volatile String screenName;
    public volatile String stringValue;
    public volatile Bundle defaultParams;

    public MeasurementService(String appId, Executor executor) {
        this.appId = appId;
        this.executor = executor;
    }

    /** Takes the action; the action itself is the answer when one is wanted. */
    public Bundle getBundle(Bundle action, boolean wantAnswer) {
        actions.add(action);
        return wantAnswer ? action : null;
    }

    public void logEvent(String origin, String name, Bundle params) {
        Bundle event = new Bundle();
        event.putString("origin", origin);
        event.putString("name", name);
        event.putBundle("params", params);
        events.add(event);
    }

    /** Properties whose names start with the prefix; internal ones (named "_...") only when asked. */
    public Map<String, Object> getUserProperties(String origin, String prefix, boolean includeInternal) {
        Map<String, Object> found = new HashMap<>();
        userProperties.forEach((name, value) -> {
            if (name.startsWith(prefix) && (includeInternal || !name.startsWith("_"))) {
                found.put(name, value);
            }
        });
        return found;
    }

    public int getMaxUserProperties(String origin) {
        return maxUserProperties;
    }

    /** Conditional properties whose "name" starts with the prefix. */
    public List<Bundle> getConditionalUserProperties(String origin, String prefix) {
        List<Bundle> found = new ArrayList<>();
        for (Bundle property : conditionalUserProperties) {
            if (property.getString("name", "").startsWith(prefix)) {
                found.add(property);
            }
        }
        return found;
    }

    public long generateEventId() {
        return lastEventId.incrementAndGet();
    }

    public String getAppInstanceId() {
        return appInstanceId;
    }
}
