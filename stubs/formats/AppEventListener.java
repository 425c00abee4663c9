// Stand-in for the ad SDK's app event listener: hears an app event's name and info.
package formats;

public interface AppEventListener {
    void onAppEvent(String name, String info);
}
