/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.b;

import android.content.Context;

/** Called when the cache has been read from disk. */
public class c$1 {
    final c cache;
    final Context context;

    public c$1(c cache, Context context) {
        this.cache = cache;
        this.context = context;
    }

    public void a() {
        cache.d_3 = false;
    }
}
