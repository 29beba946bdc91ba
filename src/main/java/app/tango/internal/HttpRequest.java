/*
 * Immutable request description whose method is fixed by the factory used: of gives GET with an
 * empty body, and withBody gives POST with the body wrapped by Maybe.of.
 */
package app.tango.internal;

import com.welrorel.protection.functional.Maybe;

import java.net.URL;
import java.util.Map;

public final class HttpRequest {
    public enum Method { GET, POST }

    public final URL url;
    public final Method method;
    public final Map<String, String> headers;
    public final Maybe<String> body;

    private HttpRequest(URL url, Method method, Map<String, String> headers, Maybe<String> body) {
        this.url = url;
        this.method = method;
        // headers is stored by reference, so later changes to the caller's map show through this
        // request.
        this.headers = headers;
        this.body = body;
    }

    public static HttpRequest of(URL url, Map<String, String> headers) {
        return new HttpRequest(url, Method.GET, headers, Maybe.<String>empty());
    }

    public static HttpRequest withBody(URL url, Map<String, String> headers, String body) {
        return new HttpRequest(url, Method.POST, headers, Maybe.of(body));
    }
}
