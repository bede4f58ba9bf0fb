/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.b;

import android.content.Context;

/** The ad cache's settings; the cache is off in this stand-in. */
public class f {
    public static class Settings {
        public boolean d;
    }

    private static final f INSTANCE = new f();
    public final Settings a = new Settings();

    public static void a(Context context) {
    }

    public static f a() {
        return INSTANCE;
    }
}
