// Stands in for the game's native library: the native callbacks the SDK calls (built from
// stubs/native/gamehost.c by scripts/native.sh) hand every call to onCall, which records it.
package com.gamehost;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeHost {

    public static class Call {
        public final String method;
        public final int first;
        public final int second;
        public final HashMap<String, String> values;
        public final String text;

        Call(String method, int first, int second, HashMap<String, String> values, String text) {
            this.method = method;
            this.first = first;
            this.second = second;
            this.values = values;
            this.text = text;
        }
    }

    private static boolean loaded = false;

    public static final List<Call> calls = new ArrayList<Call>();

    // the game's config values, by key, that the native config lookup answers with
    public static final HashMap<String, String> config = new HashMap<String, String>();

    // loads the library (system property gamehost.library, else target/native/libgamehost.so);
    // a copy is loaded so that each class loader can load it once
    public static synchronized void load() {
        if (loaded) {
            return;
        }
        try {
            File lib = new File(System.getProperty("gamehost.library", "target/native/libgamehost.so"));
            File copy = File.createTempFile("gamehost", ".so");
            copy.deleteOnExit();
            InputStream in = new FileInputStream(lib);
            OutputStream out = new FileOutputStream(copy);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            out.close();
            System.load(copy.getAbsolutePath());
            loaded = true;
        } catch (Exception e) {
            throw new IllegalStateException("game host library not loaded", e);
        }
    }

    public static synchronized String configValue(String key) {
        return config.get(key);
    }

    @SuppressWarnings("unchecked")
    public static synchronized void onCall(String method, int first, int second, Object values, String text) {
        calls.add(new Call(method, first, second,
                values != null ? new HashMap<String, String>((HashMap<String, String>) values) : null, text));
    }

    public static synchronized Call last(String method) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).method.equals(method)) {
                return calls.get(i);
            }
        }
        return null;
    }
}
