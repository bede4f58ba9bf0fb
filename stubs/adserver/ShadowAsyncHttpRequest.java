/*
 * Stand-in setting for the ad server: a Robolectric shadow, declared in robolectric.properties,
 * that sends each android-async-http request for a .php page to the stand-in AdServer on this
 * machine, whatever host the app names.
 */
package adserver;

import java.net.URI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(className = "cz.msebera.android.httpclient.client.methods.HttpRequestBase", isInAndroidSdk = false)
public class ShadowAsyncHttpRequest {
    @RealObject
    Object request;

    @Implementation
    protected URI getURI() {
        return ShadowApacheRequest.toAdServer(ReflectionHelpers.getField(request, "uri"));
    }
}
