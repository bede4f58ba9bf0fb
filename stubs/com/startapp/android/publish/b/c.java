/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.b;

import android.content.Context;

/** The ad cache; it holds no ads in this stand-in. */
public class c {
    private static final c INSTANCE = new c();
    public boolean d_3;

    public static c a() {
        return INSTANCE;
    }

    /** Whether cached ads wait to be loaded from disk. */
    public boolean d() {
        return false;
    }

    /** Deletes the cache. */
    public void a(Context context) {
        d_3 = false;
    }
}
