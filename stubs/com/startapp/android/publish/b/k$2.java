/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.b;

import android.content.Context;

/** Reads the cache from disk, then calls back. */
public class k$2 implements Runnable {
    final Context context;
    final c$1 callback;

    public k$2(Context context, c$1 callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.a();
    }
}
