/*
 * Defines a one-method binder interface for getOaid, together with a stub base that registers
 * itself under a decoded descriptor and turns an IBinder into the interface. asInterface returns
 * the local object when the binder lives in this process. Otherwise it wraps the binder in the
 * proxy, which sends transaction code 1 and reads a string reply.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IOaidIdentifier extends IInterface {

    public static abstract class IOaidIdentifierStub extends Binder implements IOaidIdentifier {
        public IOaidIdentifierStub() {
            // attachInterface lets queryLocalInterface find this object when the binder is used
            // within the same process.
            attachInterface(this, Base64DecryptUtils.decrypt(new byte[0], 177));
        }

        // The local implementation when the binder is in this process, else a proxy to the remote one.
        public static IOaidIdentifier asInterface(IBinder binder) {
            // A null binder gives null rather than a proxy.
            if (binder == null) {
                return null;
            }
            IInterface queryLocalInterface = binder.queryLocalInterface(HexDecryptUtils.decrypt(new byte[0], 200));
            if (queryLocalInterface instanceof IOaidIdentifier) {
                return (IOaidIdentifier) queryLocalInterface;
            }
            return new IOaidIdentifierProxy(binder);
        }
    }

    public static class IOaidIdentifierProxy implements IOaidIdentifier {
        private IBinder remote;

        public IOaidIdentifierProxy(IBinder iBinder) {
            this.remote = iBinder;
        }

        @Override
        public IBinder asBinder() {
            return this.remote;
        }

        @Override
        public String getOaid() {
            String str;
            Parcel obtain = Parcel.obtain();
            Parcel obtain2 = Parcel.obtain();
            try {
                obtain.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[0], 176));
                this.remote.transact(1, obtain, obtain2, 0);
                // readException rethrows an exception reported by the remote side; the catch below
                // prints it and returns null.
                obtain2.readException();
                str = obtain2.readString();
            } catch (Throwable th) {
                th.printStackTrace();
                str = null;
            }
            // Both parcels are recycled after the try block, whether the call succeeded or failed.
            obtain2.recycle();
            obtain.recycle();
            return str;
        }
    }

    String getOaid();
}
