/* Stand-in for Google AdMob (play-services-ads), which no registry serves: a plain replacement that lets the app run. */
package com.google.android.gms.ads;

/** Listener of an ad: told when it is closed and when it has loaded. */
public abstract class AdListener {
    public abstract void onAdClosed();

    public abstract void onAdLoaded();
}
