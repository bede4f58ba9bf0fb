/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

/** The SDK's ad helper of a screen. */
public class d_2 {
    final Context context;

    public d_2(Context context) {
        this.context = context;
    }

    /** The splash ad is off in this stand-in. */
    public static void b(Context context) {
        Log.i("StartAppSDKInternal", "splash off for " + context.getClass().getSimpleName());
    }
}
