/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.adsCommon.e;

/** The tracking parameters of an ad click. */
public class b {
    public final String a;

    public b(String adTag) {
        this.a = adTag;
    }
}
