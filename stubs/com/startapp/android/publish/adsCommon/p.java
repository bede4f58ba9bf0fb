/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** The SDK's state, one per process. */
public class p {
    public boolean o;
    public boolean l_3;
    public String m;
    public c_2 a;
    public boolean q_2;
    public boolean u;
    public boolean c_3;
    public boolean b_3;
    public Activity k_3;
    public Application h_3;
    public Object j_3;
    public Map<String, String> r_2 = new HashMap<>();

    public static final class a_2 {
        private static final p INSTANCE = new p();

        public static p a() {
            return INSTANCE;
        }
    }

    /** Whether a class of a wrapper is on the class path. */
    public static boolean c(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** The version of a wrapper package; none is shipped. */
    public static String d(String packageName) {
        return "0";
    }

    /** Records an SDK event such as the launch. */
    public static void a(Context context, com.startapp.android.publish.common.metaData.c.a_2 event) {
        Log.i("StartAppSDKInternal", "event " + event);
    }

    /** Loads the ad cache; this stand-in keeps none. */
    public void b(Context context) {
    }
}
