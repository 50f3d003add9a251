// Stands for okhttp3.Request and its Builder (OkHttp repackaged under renamed names).
package i1Ii1;

import okhttp3.Request;

public class iiiIII1I {

    final Request request;

    iiiIII1I(Request request) {
        this.request = request;
    }

    // Request.Builder
    public static class ii1IiII1_2 {
        final Request.Builder builder = new Request.Builder();

        // url(String)
        public ii1IiII1_2 iiiI1II1(String url) {
            builder.url(url);
            return this;
        }

        // post(RequestBody)
        public ii1IiII1_2 IiiIIi(I11IIII body) {
            builder.post(body.body);
            return this;
        }

        // build()
        public iiiIII1I II1I1I1() {
            return new iiiIII1I(builder.build());
        }
    }
}
