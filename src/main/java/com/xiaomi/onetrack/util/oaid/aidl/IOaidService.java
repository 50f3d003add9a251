/*
 * Wraps a binder with an asInterface factory and a proxy whose getIdentifier sends three strings
 * and reads back one string. asInterface returns the local IOaidService when the binder belongs to
 * this process, otherwise a new proxy. getIdentifier is not declared on the interface, so callers
 * need the proxy type to reach it.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IOaidService extends IInterface {

    public static abstract class IOaidServiceStub extends Binder implements IOaidService {
        public static IOaidService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(Base64DecryptUtils.decrypt(new byte[0], 214));
            // A binder from another process has no local interface, so it is wrapped in a new
            // proxy.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IOaidService)) ? new IOaidServiceProxy(iBinder) : (IOaidService) queryLocalInterface;
        }

        public static class IOaidServiceProxy implements IOaidService {
            /**
             * The field is public, so other code can reach the binder directly as well as through
             * asBinder.
             */
            public IBinder remote;

            public IOaidServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getIdentifier(String str, String str2, String str3) {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[0], 10));
                    // The three strings are written in argument order after the token, and the
                    // remote side must read them in that same order.
                    obtain.writeString(str);
                    obtain.writeString(str2);
                    obtain.writeString(str3);
                    this.remote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                    return obtain2.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    obtain.recycle();
                    obtain2.recycle();
                }
            }
        }
    }
}
