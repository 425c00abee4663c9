/*
 * Binder base class that registers itself under a descriptor and routes incoming transactions to
 * dispatchTransaction, which subclasses override.
 */
package ads.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {
    public RemoteStub(String interfaceDescriptor) {
        attachInterface(this, interfaceDescriptor);
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above IBinder.LAST_CALL_TRANSACTION (0xFFFFFF) are Binder system transactions and
        // go to Binder first. Ordinary codes must carry this stub's descriptor, and
        // enforceInterface throws SecurityException when they do not. System codes Binder leaves
        // unhandled still reach dispatchTransaction.
        if (code > 16777215) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        return dispatchTransaction(code, data, reply, flags);
    }
}
