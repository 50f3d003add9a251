// Stands for okhttp3.RequestBody (OkHttp repackaged under renamed names).
package i1Ii1;

import okhttp3.RequestBody;

public class I11IIII {

    final RequestBody body;

    I11IIII(RequestBody body) {
        this.body = body;
    }

    // RequestBody.create(MediaType, byte[])
    public static I11IIII iII1I1I(i1I1II mediaType, byte[] content) {
        return new I11IIII(RequestBody.create(mediaType != null ? mediaType.mediaType : null, content));
    }
}
