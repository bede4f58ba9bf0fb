/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.adsCommon;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/** Opens what an ad click leads to. */
public class h {
    /** Whether the in-app browser is on for that kind of ad; it is off here. */
    public static boolean a(Context context, com.startapp.android.publish.common.model.a_2.a_3 placement) {
        return false;
    }

    /** Click with smart redirect. */
    public static void a(Context context, String clickUrl, String trackingUrl, String packageName,
                         com.startapp.android.publish.adsCommon.e.b params, long timeout, boolean inApp) {
        a(context, clickUrl, trackingUrl, params, inApp);
    }

    /** Opens the click address. */
    public static void a(Context context, String clickUrl, String trackingUrl,
                         com.startapp.android.publish.adsCommon.e.b params, boolean inApp) {
        Log.i("StartAppSDKInternal", "click " + params.a + " -> " + clickUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("StartAppSDKInternal", "nothing opens " + clickUrl);
        }
    }

    /** Launches an installed app that an ad names. */
    public static void a(String packageName, String intentDetails, String clickUrl, Context context,
                         com.startapp.android.publish.adsCommon.e.b params) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            a(context, clickUrl, null, params, false);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
