/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.common;

import android.content.Context;

/** Counts the sessions of the app. */
public class j {
    public static void a(Context context) {
        i.b(context, "totalSessions", i.a(context, "totalSessions", 0) + 1);
    }
}
