/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.adsCommon;

/** The SDK's start parameters. */
public class c_2 implements java.io.Serializable {
}
