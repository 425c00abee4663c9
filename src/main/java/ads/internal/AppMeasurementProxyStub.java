/*
 * Serves the measurement proxy interface over Binder by mapping transaction codes 1 to 19 onto
 * calls on a MeasurementService. Each case reads its arguments from the parcel in a fixed order.
 * It then either calls the service directly and writes a result, or queues a task on the service
 * executor and replies with no exception before that task is known to have run. Codes 10, 11 and
 * 17 queue a task and then block on a ResultFuture. dispatchTransaction casts this to
 * AppMeasurementProxyImpl, so any other subclass throws ClassCastException on the first handled
 * code.
 */
package ads.internal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import delegate.AppMeasurementDelegate;
import measurement.ClearConditionalUserPropertyTask;
import measurement.DefaultParamsTask;
import measurement.EventListenerTask;
import measurement.GetAppIdTask;
import measurement.GetAppInstanceIdTask;
import measurement.GetScreenNameTask;
import measurement.MeasurementService;
import measurement.ResultFuture;
import measurement.SetMeasurementEnabledTask;
import measurement.SetScreenNameTask;
import measurement.StringValueTask;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public abstract class AppMeasurementProxyStub extends RemoteStub implements IAppMeasurementProxy {
    @Override // ads.internal.RemoteStub
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        String result;
        // Cases that break share the final writeNoException. Cases that return write that header
        // themselves, because their result must follow it in the reply.
        switch (code) {
            // Code 1 calls getBundle with false and sends nothing back, while code 2 passes true
            // and returns the resulting bundle.
            case 1:
                Bundle bundle = ParcelUtils.readParcelable(data, Bundle.CREATOR);
                ((AppMeasurementProxyImpl) this).proxyDelegate.service.getBundle(bundle, false);
                break;
            case 2:
                Bundle requestBundle = ParcelUtils.readParcelable(data, Bundle.CREATOR);
                Bundle resultBundle = ((AppMeasurementProxyImpl) this).proxyDelegate.service.getBundle(requestBundle, true);
                reply.writeNoException();
                ParcelUtils.writeParcelable(reply, resultBundle);
                return true;
            // Arguments are read as origin, name, then bundle. Reordering these reads would mix up
            // the caller's values.
            case 3:
                String eventOrigin = data.readString();
                String eventName = data.readString();
                Bundle eventParams = ParcelUtils.readParcelable(data, Bundle.CREATOR);
                ((AppMeasurementProxyImpl) this).proxyDelegate.service.logEvent(eventOrigin, eventName, eventParams);
                break;
            case 4:
                String listenerOrigin = data.readString();
                String listenerName = data.readString();
                // asInterface turns the raw binder into an IObjectWrapper, or null when the binder
                // is null, and a null wrapper then becomes a null listener instead of being
                // unwrapped.
                IObjectWrapper listenerWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                AppMeasurementDelegate appMeasurementDelegate = ((AppMeasurementProxyImpl) this).proxyDelegate;
                Object listener = listenerWrapper != null ? ObjectWrapper.unwrap(listenerWrapper) : null;
                MeasurementService measurementService = appMeasurementDelegate.service;
                // A null service throws NullPointerException here, before any task is built.
                Objects.requireNonNull(measurementService);
                // The task is only queued, so the reply may go out before it has run.
                measurementService.executor.execute(new EventListenerTask(measurementService, listenerOrigin, listenerName, listener, true));
                break;
            case 5:
                String propertyOrigin = data.readString();
                String propertyPrefix = data.readString();
                // Any nonzero int counts as true, so both 2 and -1 turn includeInternal on.
                boolean includeInternal = data.readInt() != 0;
                Map<String, Object> userProperties = ((AppMeasurementProxyImpl) this).proxyDelegate.service.getUserProperties(propertyOrigin, propertyPrefix, includeInternal);
                reply.writeNoException();
                reply.writeMap(userProperties);
                return true;
            case 6:
                String propertyName = data.readString();
                int maxUserProperties = ((AppMeasurementProxyImpl) this).proxyDelegate.service.getMaxUserProperties(propertyName);
                reply.writeNoException();
                reply.writeInt(maxUserProperties);
                return true;
            case 7:
                Bundle propertyBundle = ParcelUtils.readParcelable(data, Bundle.CREATOR);
                MeasurementService measurementService8 = ((AppMeasurementProxyImpl) this).proxyDelegate.service;
                Objects.requireNonNull(measurementService8);
                // Code 7 and code 14 both queue SetMeasurementEnabledTask: code 7 passes a bundle
                // with 0 as the last argument, and code 14 passes a string with 1.
                measurementService8.executor.execute(new SetMeasurementEnabledTask(measurementService8, propertyBundle, 0));
                break;
            case 8:
                String clearOrigin = data.readString();
                String clearName = data.readString();
                Bundle clearParams = ParcelUtils.readParcelable(data, Bundle.CREATOR);
                MeasurementService measurementService9 = ((AppMeasurementProxyImpl) this).proxyDelegate.service;
                Objects.requireNonNull(measurementService9);
                measurementService9.executor.execute(new ClearConditionalUserPropertyTask(measurementService9, clearOrigin, clearName, clearParams));
                break;
            case 9:
                String conditionalOrigin = data.readString();
                String conditionalPrefix = data.readString();
                List<Bundle> conditionalProperties = ((AppMeasurementProxyImpl) this).proxyDelegate.service.getConditionalUserProperties(conditionalOrigin, conditionalPrefix);
                reply.writeNoException();
                reply.writeList(conditionalProperties);
                return true;
            case 10:
                MeasurementService measurementService2 = ((AppMeasurementProxyImpl) this).proxyDelegate.service;
                Objects.requireNonNull(measurementService2);
                ResultFuture resultFuture = new ResultFuture();
                measurementService2.executor.execute(new GetAppInstanceIdTask(measurementService2, resultFuture));
                // Blocks this Binder thread until GetAppInstanceIdTask fills the future or the
                // limit of 50 passes. Codes 11 and 17 use 500.
                result = resultFuture.get(50L);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            case 11:
                MeasurementService measurementService3 = ((AppMeasurementProxyImpl) this).proxyDelegate.service;
                Objects.requireNonNull(measurementService3);
                ResultFuture resultFuture2 = new ResultFuture();
                measurementService3.executor.execute(new GetAppIdTask(measurementService3, resultFuture2));
                result = resultFuture2.get(500L);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            // Codes 12, 16 and 18 answer on the Binder thread without the executor. Code 16 calls
            // getAppInstanceId directly, unlike code 10, which goes through a task.
            case 12:
                long generateEventId = ((AppMeasurementProxyImpl) this).proxyDelegate.service.generateEventId();
                reply.writeNoException();
                reply.writeLong(generateEventId);
                return true;
            case 13:
                String stringValue = data.readString();
                MeasurementService measurementService10 = ((AppMeasurementProxyImpl) this).proxyDelegate.service;
                Objects.requireNonNull(measurementService10);
                // Like the other queued codes, this returns before the task runs, so failures
                // inside it never reach the caller.
                measurementService10.executor.execute(new StringValueTask(measurementService10, stringValue));
                break;
            case 14:
                String enabledValue = data.readString();
                MeasurementService measurementService4 = ((AppMeasurementProxyImpl) this).proxyDelegate.service;
                Objects.requireNonNull(measurementService4);
                measurementService4.executor.execute(new SetMeasurementEnabledTask(measurementService4, enabledValue, 1));
                break;
            case 15:
                IObjectWrapper activityWrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                String screenName = data.readString();
                String screenClass = data.readString();
                AppMeasurementDelegate appMeasurementDelegate2 = ((AppMeasurementProxyImpl) this).proxyDelegate;
                // The unwrapped object is cast to Activity, so a wrapper around any other type
                // throws ClassCastException, and a null binder gives a null activity.
                Activity activity = (activityWrapper == null ? null : (Activity) ObjectWrapper.unwrap(activityWrapper));
                MeasurementService measurementService5 = appMeasurementDelegate2.service;
                Objects.requireNonNull(measurementService5);
                measurementService5.executor.execute(new SetScreenNameTask(measurementService5, activity, screenName, screenClass));
                break;
            case 16:
                result = ((AppMeasurementProxyImpl) this).proxyDelegate.service.getAppInstanceId();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            case 17:
                MeasurementService measurementService6 = ((AppMeasurementProxyImpl) this).proxyDelegate.service;
                Objects.requireNonNull(measurementService6);
                ResultFuture resultFuture3 = new ResultFuture();
                measurementService6.executor.execute(new GetScreenNameTask(measurementService6, resultFuture3));
                result = resultFuture3.get(500L);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            case 18:
                // Returns the appId field as it is at this moment, without running any task.
                result = ((AppMeasurementProxyImpl) this).proxyDelegate.service.appId;
                reply.writeNoException();
                reply.writeString(result);
                return true;
            case 19:
                Bundle defaultParams = ParcelUtils.readParcelable(data, Bundle.CREATOR);
                MeasurementService measurementService7 = ((AppMeasurementProxyImpl) this).proxyDelegate.service;
                Objects.requireNonNull(measurementService7);
                measurementService7.executor.execute(new DefaultParamsTask(measurementService7, defaultParams, 0));
                break;
            // Unknown codes return false, so the Binder layer treats the call as unhandled.
            default:
                return false;
        }
        // This is the success header for every case above that breaks.
        reply.writeNoException();
        return true;
    }

    /**
     * RemoteStub.onTransact checks this descriptor on incoming calls with codes up to 0xFFFFFF.
     */
    public AppMeasurementProxyStub() {
        super("com.google.android.gms.ads.measurement.IAppMeasurementProxy");
    }
}
