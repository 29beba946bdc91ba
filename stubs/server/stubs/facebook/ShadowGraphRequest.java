/*
 * Stand-in for Facebook's Graph server, for the deferred app link only (test scope; a Robolectric
 * shadow of com.facebook.GraphRequest that a test names in its @Config). On a device,
 * AppLinkData.fetchDeferredAppLinkData posts the DEFERRED_APP_LINK event to
 * graph.facebook.com/<app id>/activities, and the server answers with the app link of the ad that
 * led to the install. That server isn't here. This answers that request with the JSON a test gives
 * answerDeferredAppLink; every other request, and that one when no test gave an answer, goes on to
 * the served GraphRequest.
 */
package stubs.facebook;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(GraphRequest.class)
public class ShadowGraphRequest {
    private static JSONObject deferredAppLink;

    @RealObject private GraphRequest request;

    /** What the server answers to the app's deferred-app-link request. */
    public static void answerDeferredAppLink(JSONObject answer) {
        deferredAppLink = answer;
    }

    @Implementation
    protected GraphResponse executeAndWait() {
        JSONObject event = request.getGraphObject();
        if (deferredAppLink != null && event != null && "DEFERRED_APP_LINK".equals(event.optString("event"))) {
            return new GraphResponse(request, null, deferredAppLink.toString(), deferredAppLink);
        }
        return reflector(GraphRequestReflector.class, request).executeAndWait();
    }

    @ForType(GraphRequest.class)
    private interface GraphRequestReflector {
        @Direct
        GraphResponse executeAndWait();
    }
}
