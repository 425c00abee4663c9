/*
 * Exchanges a context with a remote initializer during construction. It unwraps the initializer's
 * context and, when that works, wraps it in an AdContext and sends it back through
 * setContextWrapper. Both remote steps log failures at debug level and swallow them, so a
 * RemoteException never escapes the constructor.
 */
package ads.internal;

import android.content.Context;
import android.os.RemoteException;

import initialization.AdContext;
import initialization.Initializer;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class ContextBinderInitializer implements Initializer
{
    public final RemoteInitializer _remoteInitializer;

    public ContextBinderInitializer(RemoteInitializer remoteInitializer)
    {
        _remoteInitializer = remoteInitializer;
        Context applicationContext;
        try
        {
            applicationContext = (Context)ObjectWrapper.unwrap(
                    remoteInitializer.getWrappedContext()
            );
        }
        catch(NullPointerException | RemoteException exception)
        {
            AdLogger.debug("", exception);
            applicationContext = null;
        }
        // A failed unwrap leaves applicationContext null, which skips sending anything back.
        if(applicationContext != null)
        {
            AdContext adContext = new AdContext(applicationContext);
            try
            {
                _remoteInitializer.setContextWrapper(ObjectWrapper.wrap(adContext));
            }
            catch(RemoteException exception)
            {
                AdLogger.debug("", exception);
            }
        }
    }
}
