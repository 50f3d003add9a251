/*
 * Plain holder for an HTTP reply's status code, body text and content stream; the content length
 * argument is not stored.
 */
package app.ad.response;

import java.io.InputStream;

public class HttpResponse {
    public int statusCode;
    public String body;
    public InputStream content;
    public HttpResponse(int statusCode, String body, long contentLength, InputStream content) {
        this.statusCode = statusCode;
        this.body = body;
        this.content = content;
    }
    public boolean isSuccessful() {
        // Only exactly 200 counts as success, so 201 or 204 return false.
        return statusCode == 200;
    }
    public int getStatusCode() {
        return statusCode;
    }
    public String getBody() {
        return body;
    }

    public InputStream getContent() {
        return content;
    }
}
