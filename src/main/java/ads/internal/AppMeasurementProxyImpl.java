/*
 * Concrete measurement stub. Its delegate supplies the service that each handled code in
 * AppMeasurementProxyStub's dispatch reaches.
 */
package ads.internal;

import delegate.AppMeasurementDelegate;

public final class AppMeasurementProxyImpl extends AppMeasurementProxyStub {
    public final AppMeasurementDelegate proxyDelegate;

    public AppMeasurementProxyImpl(AppMeasurementDelegate appMeasurementDelegate) {
        this.proxyDelegate = appMeasurementDelegate;
    }
}
