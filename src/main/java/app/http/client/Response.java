/*
 * Mutable holder for one HTTP result: the body as text and as raw bytes, the status code, the URL
 * and a time value. Fields are public and can also be set directly.
 */
package app.http.client;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class Response {
    public byte[] data;
    public String content;
    /**
     * The default is 500, so a Response that was never filled in reads as a failure, as with the
     * fallback in Net.requestWithParams.
     */
    public int statusCode = 500;
    public String url = "";
    public long timeMillis = 0L;

    public Response() {
        // Only content is initialized, so getData returns null until setData is called.
        content = "";
    }

    public String getContent() {
        return content;
    }

    public byte[] getData() {
        return data;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int paramInt) {
        statusCode = paramInt;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String paramString) {
        url = paramString;
    }

    public void setContent(String paramString) {
        content = paramString;
    }

    public void setData(byte[] paramArrayOfByte) {
        data = paramArrayOfByte;
    }

    @Override
    public String toString() {
        // The field labels come from decrypt calls, and url and content are each closed with a
        // quote.
        return Base64DecryptUtils.decrypt(new byte[0], 220) + url + "'" + Base64DecryptUtils.decrypt(new byte[0], 234) + statusCode + Base64DecryptUtils.decrypt(new byte[0], 102) + timeMillis + HexDecryptUtils.decrypt(new byte[0], 181) + content + "'}";
    }
}
