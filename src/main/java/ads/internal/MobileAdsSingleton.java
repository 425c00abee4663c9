/*
 * Lazily created, process-wide holder for a RequestConfiguration.
 */
package ads.internal;

import java.util.ArrayList;

import javax.annotation.concurrent.GuardedBy;

import api.RequestConfiguration;

public final class MobileAdsSingleton {

    /**
     * Each instance starts with this default configuration and an empty list.
     */
    public RequestConfiguration requestConfiguration=new RequestConfiguration(-1,-1,null, new ArrayList<>());
    @GuardedBy("InternalMobileAds.class")
    public static MobileAdsSingleton initInstance;

    public MobileAdsSingleton() {
        new ArrayList<>();
    }

    /**
     * The creation and the read both happen under the class lock, so concurrent first calls share
     * one instance.
     */
    public static MobileAdsSingleton getInstance() {
        MobileAdsSingleton instance;
        synchronized (MobileAdsSingleton.class) {
            if (initInstance == null) {
                initInstance = new MobileAdsSingleton();
            }
            instance = initInstance;
        }
        return instance;
    }
}
