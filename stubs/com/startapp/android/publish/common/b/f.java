/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.common.b;

import android.content.Context;
import android.util.Log;

/** Reports an SDK error; here it is logged. */
public class f {
    public static void a(Context context, d kind, String where, String message, String extra) {
        Log.e("StartAppSDKInternal", kind + " " + where + ": " + message + " " + extra);
    }
}
