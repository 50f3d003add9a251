// Stands for okhttp3.Call (OkHttp repackaged; the renamed name is never written by callers).
package i1Ii1;

import java.io.IOException;

public class Call {

    final okhttp3.Call call;

    Call(okhttp3.Call call) {
        this.call = call;
    }

    public i1Ii1ii1 execute() throws IOException {
        return new i1Ii1ii1(call.execute());
    }
}
