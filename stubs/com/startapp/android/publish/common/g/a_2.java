/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.common.g;

import java.net.CookieHandler;

/** The cookie handler of the SDK's requests. */
public class a_2 {
    public static CookieHandler a;
}
