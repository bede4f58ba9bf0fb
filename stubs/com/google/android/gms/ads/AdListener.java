/* Stand-in for Google AdMob (play-services-ads), which no registry serves: a plain replacement that lets the app run. */
package com.google.android.gms.ads;

/** Listener of an ad: a() when it is closed, b() when it has loaded. */
public abstract class AdListener {
    public abstract void a();

    public abstract void b();
}
