/*
 * Binder interface whose Stub registers itself under the descriptor
 * "com.google.android.gms.dynamic.IObjectWrapper" and serves as its own binder. onTransact answers
 * only the interface-descriptor query, by writing that descriptor; every other code goes to
 * Binder's default handling.
 */
package miterio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ObjectWrapper extends IInterface {

    public static abstract class Stub extends Binder implements ObjectWrapper {

        public Stub() {
            // attachInterface lets queryLocalInterface with this descriptor return this object
            // within the same process.
            attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.google.android.gms.dynamic.IObjectWrapper");
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
