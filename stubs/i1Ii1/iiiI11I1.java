// Stands for okhttp3.OkHttpClient (OkHttp repackaged under renamed names); hands each call on to okhttp3.
package i1Ii1;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class iiiI11I1 {

    public final OkHttpClient client;

    public iiiI11I1() {
        this(new OkHttpClient());
    }

    iiiI11I1(OkHttpClient client) {
        this.client = client;
    }

    // newBuilder()
    public ii1IiII1_2 I11111II() {
        return new ii1IiII1_2(client.newBuilder());
    }

    // newCall(request)
    public Call i1i11(iiiIII1I request) {
        return new Call(client.newCall(request.request));
    }

    // OkHttpClient.Builder
    public static final class ii1IiII1_2 {
        final OkHttpClient.Builder builder;

        ii1IiII1_2(OkHttpClient.Builder builder) {
            this.builder = builder;
        }

        // connectTimeout
        public ii1IiII1_2 iiIIi1II(long timeout, TimeUnit unit) {
            builder.connectTimeout(timeout, unit);
            return this;
        }

        // readTimeout
        public ii1IiII1_2 i1Ii1(long timeout, TimeUnit unit) {
            builder.readTimeout(timeout, unit);
            return this;
        }

        // writeTimeout
        public ii1IiII1_2 iiiIiI1(long timeout, TimeUnit unit) {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        // proxy
        public ii1IiII1_2 iiIIIIii(Proxy proxy) {
            builder.proxy(proxy);
            return this;
        }

        // build()
        public iiiI11I1 ii1IiII1() {
            return new iiiI11I1(builder.build());
        }
    }
}
