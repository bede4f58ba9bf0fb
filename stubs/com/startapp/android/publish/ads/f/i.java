/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.ads.f;

import android.content.Context;

/** The banners' part. */
public class i {
    public static void a(Context context) {
    }
}
