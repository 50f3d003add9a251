package com.xiaomi.onetrack.util.oaid.aidl;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IOaidIdentifierTest {

    @Test
    public void aRemoteBinderGetsAProxy() {
        IBinder remote = new Binder();
        IOaidIdentifier identifier = IOaidIdentifier.IOaidIdentifierStub.asInterface(remote);
        assertTrue(identifier instanceof IOaidIdentifier.IOaidIdentifierProxy);
        assertSame(remote, identifier.asBinder());
    }
}
