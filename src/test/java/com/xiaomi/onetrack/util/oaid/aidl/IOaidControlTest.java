package com.xiaomi.onetrack.util.oaid.aidl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IOaidControlTest {

    // the identifier service answers with a boolean, written as 1 or 0
    private static Binder serviceAnswering(final boolean supported) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                reply.writeInt(supported ? 1 : 0);
                return true;
            }
        };
    }

    @Test
    public void supportIsReadAsTheServiceAnswersIt() {
        assertTrue(new IOaidControl.IOaidControlStub.IOaidControlProxy(serviceAnswering(true)).isSupported());
        assertFalse(new IOaidControl.IOaidControlStub.IOaidControlProxy(serviceAnswering(false)).isSupported());
    }
}
