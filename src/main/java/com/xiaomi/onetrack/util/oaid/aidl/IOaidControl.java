/*
 * Defines a binder interface with getOaid, isSupported, isTrackingLimited and resetOaid, plus a
 * nested proxy that sends the calls over an IBinder. Each remote call writes a decoded interface
 * token and transacts with a fixed code: 3 for getOaid, 2 for isSupported, 6 for resetOaid. It
 * then checks the reply for a remote exception and reads the result. isTrackingLimited never
 * crosses the binder and always answers false. The stub class only nests the proxy, which is built
 * directly from an IBinder.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IOaidControl extends IInterface {

    public static abstract class IOaidControlStub extends Binder implements IOaidControl {

        public static class IOaidControlProxy implements IOaidControl {
            /**
             * The binder that every remote call is sent through; asBinder also returns it.
             */
            private IBinder remote;

            public IOaidControlProxy(IBinder iBinder) {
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
                    obtain.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[0], 149));
                    // Flags of 0 make this a blocking call that waits for the reply parcel.
                    this.remote.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                    str = obtain2.readString();
                } catch (Throwable th) {
                    str = null;
                }
                // The catch does not return early, so both parcels are recycled on every path.
                obtain2.recycle();
                obtain.recycle();
                return str;
            }

            // A nonzero reply (true) is reported as supported; parcels are only recycled on that path or on failure.
            @Override
            public boolean isSupported() {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                // The result starts as false, so a zero reply or any failure reports not
                // supported.
                boolean z = false;
                try {
                    obtain.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[0], 138));
                    this.remote.transact(2, obtain, obtain2, 0);
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        obtain2.recycle();
                        obtain.recycle();
                        z = true;
                    }
                } catch (Throwable th) {
                    obtain2.recycle();
                    obtain.recycle();
                    th.printStackTrace();
                }
                return z;
            }

            @Override
            public boolean isTrackingLimited() {
                return false;
            }

            @Override
            public void resetOaid() {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[0], 20));
                    // The reply carries no result. Only a remote exception is checked, and the
                    // catch discards it.
                    this.remote.transact(6, obtain, obtain2, 0);
                    obtain2.readException();
                } catch (Throwable th) {
                    // the parcels are recycled below, as on success
                }
                obtain2.recycle();
                obtain.recycle();
            }
        }
    }

    String getOaid();

    boolean isSupported();

    boolean isTrackingLimited();

    void resetOaid();
}
