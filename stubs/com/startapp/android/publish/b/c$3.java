/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.b;

import android.content.Context;

/** Fills the cache once the metadata is ready; nothing to fill here. */
public class c$3 implements com.startapp.android.publish.common.metaData.h {
    final c cache;
    final Context context;

    public c$3(c cache, Context context) {
        this.cache = cache;
        this.context = context;
    }

    @Override
    public void a() {
    }
}
