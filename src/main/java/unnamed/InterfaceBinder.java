/*
 * A Binder that registers itself under a descriptor and checks that descriptor on each incoming
 * call. onTransact hands every code it does not finish itself to dispatchTransaction.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceBinder extends Binder implements IInterface {
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw null;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public InterfaceBinder(String descriptor) {
        // Registers this object as the local interface, so queryLocalInterface with the same
        // descriptor returns it within the process.
        attachInterface(this, descriptor);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled = false;
        // Codes above FIRST_CALL_TRANSACTION's range are system transactions
        if (code > 16777215) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            // enforceInterface throws SecurityException when the caller wrote a different
            // descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }
        if (handled) {
            return true;
        }
        // System codes that Binder.onTransact did not handle reach this call too, with the same
        // parcels.
        return dispatchTransaction(code, data, reply, flags);
    }
}
