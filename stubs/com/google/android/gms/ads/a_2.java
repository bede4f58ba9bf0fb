/* Stand-in for Google AdMob (play-services-ads), which no registry serves: a plain replacement that lets the app run. */
package com.google.android.gms.ads;

/** The ad listener under its short name. */
public abstract class a_2 extends AdListener {
}
