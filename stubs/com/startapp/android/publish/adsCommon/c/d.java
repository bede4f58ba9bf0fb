/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.adsCommon.c;

import android.content.Context;

/** The SDK's location part; off in this stand-in. */
public class d {
    public static void a(Context context) {
    }
}
