/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.common.d;

import android.os.Build;

/** Version checks. */
public class c {
    /** Whether activity life cycle callbacks are there (API 14). */
    public static boolean b() {
        return Build.VERSION.SDK_INT >= 14;
    }
}
