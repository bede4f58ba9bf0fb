/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

/** The SDK's ad settings. */
public class g {
    private static final g INSTANCE = new g();

    public static g a() {
        return INSTANCE;
    }

    public static void a(Context context) {
    }

    /** Milliseconds that a smart redirect may take. */
    public long b() {
        return 5000L;
    }
}
