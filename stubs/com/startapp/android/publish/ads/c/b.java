/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.ads.c;

import android.content.Context;

/** The native and return ads' part. */
public class b {
    public static void a(Context context) {
    }
}
