/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.common.d;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/** The SDK's checks of the app and the device. */
public class t {
    /** The ad kinds this SDK build holds: 2 interstitials, 8 banners, 16 and 32 native and return ads. */
    private static final long FEATURES = 2L | 8L | 16L;

    public static boolean a(long feature) {
        return (FEATURES & feature) != 0;
    }

    /** Whether the manifest declares the activity. */
    public static boolean a(Context context, Class<?> activity) {
        try {
            context.getPackageManager().getActivityInfo(new android.content.ComponentName(context, activity), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the app is debuggable. */
    public static boolean f(Context context) {
        return (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String b() {
        return "0";
    }

    /** Whether the SDK runs in a special mode that skips its parts; never here. */
    public static boolean a() {
        return false;
    }

    /** Whether the location part is on; it is not here. */
    public static boolean e() {
        return false;
    }

    public static void a(Context context, String appId) {
        Log.i("StartAppSDKInternal", "app id " + appId);
    }

    public static int h(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
