/*
 * Stand-in setting for the ad server: a Robolectric shadow, declared in robolectric.properties,
 * that sends each org.apache.http request for a .php page to the stand-in AdServer on this
 * machine, whatever host the app names.
 */
package adserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(className = "org.apache.http.client.methods.HttpRequestBase", isInAndroidSdk = false)
public class ShadowApacheRequest {
    @RealObject
    Object request;

    @Implementation
    protected URI getURI() {
        return toAdServer(ReflectionHelpers.getField(request, "uri"));
    }

    /** The address on the stand-in server of a .php page; any other address stays. */
    static URI toAdServer(URI uri) {
        String path = uri == null ? null : uri.getPath();
        if (path == null || !path.endsWith(".php") || "127.0.0.1".equals(uri.getHost())) {
            return uri;
        }
        try {
            return URI.create("http://127.0.0.1:" + AdServer.start() + path.substring(path.lastIndexOf('/')));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
