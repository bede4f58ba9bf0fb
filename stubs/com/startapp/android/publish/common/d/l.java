/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.common.d;

import android.util.Log;

/** The SDK's log. */
public class l {
    public static void a(String tag, int priority, String message) {
        Log.println(priority, tag, message);
    }
}
