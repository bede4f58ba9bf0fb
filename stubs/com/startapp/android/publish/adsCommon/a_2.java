/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.adsCommon;

/** A loaded ad, handed to the listener. */
public class a_2 {
}
