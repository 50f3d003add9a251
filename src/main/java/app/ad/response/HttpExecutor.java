/*
 * Lets ApiRequest run a request without depending on a transport.
 */
package app.ad.response;

import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

public interface HttpExecutor {
    HttpResponse execute(HttpRequest httpRequest);
}
