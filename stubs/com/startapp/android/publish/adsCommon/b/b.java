/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.adsCommon.b;

import com.startapp.android.publish.adsCommon.a_2;

/** Listener of an ad load: a() loaded, b() failed. */
public abstract class b {
    public abstract void a(a_2 ad);

    public abstract void b(a_2 ad);
}
