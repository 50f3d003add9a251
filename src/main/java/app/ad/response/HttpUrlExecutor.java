/*
 * Runs HttpRequests over HttpURLConnection and wraps the outcome in an HttpResponse. execute uses
 * a fixed timeout; doExecute opens a connection through openConnection, follows at most one 301 or
 * 302 redirect, and returns a response whose stream is set only for status 200, wrapped in
 * GZIPInputStream when the content encoding matches. openConnection applies headers, method and
 * timeouts before writeBody, because writing the body opens the output stream and the connection
 * rejects those settings after that. Loading this class also replaces the process-wide default
 * HTTPS socket factory with one that limits the enabled TLS versions.
 */
package app.ad.response;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import app.sdk.device.AdConfig;
import app.sdk.device.Logger;
import app.stream.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class HttpUrlExecutor implements HttpExecutor {

    /**
     * The same value is used for both the connect and the read timeout, in milliseconds, so each
     * stage may take that long on its own; a base of 5000 would allow 15000 ms for each.
     */
    public static final int timeout = (AdConfig.baseTimeout * 3);

    @Override
    public HttpResponse execute(HttpRequest httpRequest) {
        return doExecute(httpRequest, timeout);
    }

    public final void writeBody(HttpURLConnection httpURLConnection, HttpRequest httpRequest) {
        int i;
        OutputStreamWriter outputStreamWriter = null;
        try {
            // Output is enabled even when there are no pairs, in which case nothing is written.
            httpURLConnection.setDoOutput(true);
            List<StringPair> params = httpRequest.f();
            // The pairs are form-encoded into the body as encoded key, separator, encoded value
            // and a trailing joiner for each kept pair.
            if (params != null && params.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (i = 0; i < params.size(); i++) {
                    StringPair stringPair = params.get(i);
                    // A pair is skipped when it is null or when its key or its value is empty, so
                    // a pair with an empty value is dropped, not sent with an empty value.
                    if (!(stringPair == null || TextUtils.isEmpty(stringPair.getFirst()) || TextUtils.isEmpty(stringPair.getSecond()))) {
                        sb.append(URLEncoder.encode(stringPair.getFirst(), Base64DecryptUtils.decrypt(new byte[]{}, 28)));
                        sb.append(HexDecryptUtils.decrypt(new byte[]{}, 157));
                        sb.append(URLEncoder.encode(stringPair.getSecond(), HexDecryptUtils.decrypt(new byte[]{}, 155)));
                        sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 125));
                    }
                }
                // This drops the final character, which the joiner appended after the last kept
                // pair left there; if every pair was skipped the builder is empty and nothing is
                // deleted.
                if (sb.length() > 0) {
                    sb = sb.deleteCharAt(sb.length() - 1);
                }

                // getOutputStream connects the connection itself, which is why openConnection has
                // to set headers, method and timeouts before calling writeBody.
                OutputStreamWriter bodyWriter = new OutputStreamWriter(httpURLConnection.getOutputStream());
                try {
                    bodyWriter.write(sb.toString());
                    bodyWriter.flush();
                    outputStreamWriter = bodyWriter;
                } catch (Exception e) {
                    outputStreamWriter = bodyWriter;
                } catch (Throwable th) {
                    outputStreamWriter = bodyWriter;
                    StreamUtils.closeQuietly(outputStreamWriter);
                    throw th;
                }
            }
            StreamUtils.closeQuietly(outputStreamWriter);
        } catch (Exception e) {
            // Failures while writing the request body are ignored.
        }
    }

    public HttpResponse doExecute(HttpRequest httpRequest, int timeoutMs) {
        String location;
        int responseCode;
        HttpURLConnection connection;
        String responseMessage;
        HttpResponse httpResponse;
        try {
            location = null;
            HttpURLConnection currentConnection = openConnection(httpRequest.a(), httpRequest, timeoutMs);
            int firstResponseCode = currentConnection.getResponseCode();
            responseMessage = currentConnection.getResponseMessage();
            // Only one redirect is followed: the second response code is not checked for 301 or
            // 302 again, so a redirect that leads to another redirect ends in the non-200 branch
            // below. A missing Location header makes new URL fail, and that exception gives a null
            // response.
            if (firstResponseCode == 301 || firstResponseCode == 302) {
                location = currentConnection.getHeaderField(HexDecryptUtils.decrypt(new byte[]{}, 135));
                // The first connection is dropped before the target is opened, so at most one
                // connection stays open.
                currentConnection.disconnect();
                Logger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 224), HexDecryptUtils.decrypt(new byte[]{}, 54) + firstResponseCode + HexDecryptUtils.decrypt(new byte[]{}, 97) + responseMessage + HexDecryptUtils.decrypt(new byte[]{}, 18) + location + HexDecryptUtils.decrypt(new byte[]{}, 142));
                currentConnection = openConnection(location, httpRequest, timeoutMs);
                responseCode = currentConnection.getResponseCode();
                responseMessage = currentConnection.getResponseMessage();
                connection = currentConnection;
            } else {
                connection = currentConnection;
                responseCode = firstResponseCode;
            }
            if (TextUtils.isEmpty(responseMessage)) {
                Logger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 239), HexDecryptUtils.decrypt(new byte[]{}, 165) + responseCode);
            } else {
                Logger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 146), Base64DecryptUtils.decrypt(new byte[]{}, 179) + responseCode + HexDecryptUtils.decrypt(new byte[]{}, 183) + responseMessage);
            }
            // A non-200 response has no stream, so ApiRequest.readResponseBody returns null and
            // the call ends as NULL_RESPONSE.
            if (responseCode != 200) {
                return new HttpResponse(responseCode, responseMessage, 0L, null);
            }
            // On the 200 path the connection is not disconnected, because the returned stream
            // still reads from it.
            InputStream inputStream = connection.getInputStream();
            if (!TextUtils.isEmpty(connection.getContentEncoding())) {
                String lowerCase = connection.getContentEncoding().toLowerCase(Locale.getDefault());
                // The encoding is lower-cased first, so the match ignores case in the header, and
                // it matches anywhere in the value, not only as the whole value.
                if (!TextUtils.isEmpty(lowerCase) && lowerCase.indexOf(Base64DecryptUtils.decrypt(new byte[]{}, 38)) >= 0) {
                    inputStream = new GZIPInputStream(connection.getInputStream());
                }
            }
            // getContentLength returns -1 when the server sends no length.
            httpResponse = new HttpResponse(responseCode, responseMessage, connection.getContentLength(), inputStream);
        } catch (Exception e) {
            Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 52), HexDecryptUtils.decrypt(new byte[]{}, 4), e);
            // Every failure, from opening through reading the status, becomes a null response;
            // ApiRequest treats a null response as NULL_RESPONSE.
            httpResponse = null;
        }
        return httpResponse;
    }

    public final HttpURLConnection openConnection(String url, HttpRequest httpRequest, int timeoutMs) throws Exception {
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
        // Headers are applied in list order; setRequestProperty replaces an earlier value with the
        // same name, so with duplicate names the later pair wins.
        List<StringPair> headers = httpRequest.b();
        if (headers != null) {
            for (StringPair stringPair : headers) {
                httpURLConnection.setRequestProperty(stringPair.getFirst(), stringPair.getSecond());
            }
        }
        // Any method other than GET gets the second method name.
        httpURLConnection.setRequestMethod(httpRequest.d() == HttpRequest.Method.GET ? HexDecryptUtils.decrypt(new byte[]{}, 227) : HexDecryptUtils.decrypt(new byte[]{}, 185));
        httpURLConnection.setConnectTimeout(timeoutMs);
        httpURLConnection.setReadTimeout(timeoutMs);
        // The body is written only for POST, so other non-GET methods are sent without one.
        if (httpRequest.d() == HttpRequest.Method.POST) {
            writeBody(httpURLConnection, httpRequest);
        }
        httpURLConnection.connect();
        return httpURLConnection;
    }

    // Installs a default socket factory that sets the enabled protocols on every SSL socket it creates.
    static {
        try {
            HttpsURLConnection.setDefaultSSLSocketFactory(new SSLSocketFactory() {
                public javax.net.ssl.SSLSocketFactory delegate;
                {
                    // Passing nulls to init selects the platform's default key managers, trust
                    // managers and random source.
                    SSLContext sslContext = SSLContext.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 133));
                    sslContext.init(null, null, null);
                    delegate = sslContext.getSocketFactory();
                }
                @Override
                public String[] getDefaultCipherSuites() {
                    // The cipher-suite queries pass straight to the delegate; only the
                    // createSocket methods change what the delegate returns.
                    return delegate.getDefaultCipherSuites();
                }
                @Override
                public String[] getSupportedCipherSuites() {
                    return delegate.getSupportedCipherSuites();
                }
                @Override
                public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
                    // This overload layers TLS over an already open socket and, like the others,
                    // sends the result through enableProtocols.
                    return enableProtocols(delegate.createSocket(socket, host, port, autoClose));
                }
                @Override
                public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
                    return enableProtocols(delegate.createSocket(host, port));
                }
                @Override
                public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
                    return enableProtocols(delegate.createSocket(host, port, localHost, localPort));
                }
                @Override
                public Socket createSocket(InetAddress host, int port) throws IOException {
                    return enableProtocols(delegate.createSocket(host, port));
                }
                @Override
                public Socket createSocket(InetAddress host, int port, InetAddress localHost, int localPort) throws IOException {
                    return enableProtocols(delegate.createSocket(host, port, localHost, localPort));
                }
                public final Socket enableProtocols(Socket socket) {

                    // Plain sockets are returned as they are.
                    if (socket != null && (socket instanceof SSLSocket)) {
                        // only the versions this device's TLS stack has
                        List<String> protocols = new ArrayList<String>(Arrays.asList("TLSv1.2", "TLSv1.3"));
                        protocols.retainAll(Arrays.asList(((SSLSocket) socket).getSupportedProtocols()));
                        ((SSLSocket) socket).setEnabledProtocols(protocols.toArray(new String[0]));
                    }
                    // If the device supports neither listed version, the list that is set is
                    // empty.
                    return socket;
                }
            });
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
}
