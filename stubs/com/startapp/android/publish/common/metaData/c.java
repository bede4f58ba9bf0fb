/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.common.metaData;

/** SDK events. */
public class c {
    public enum a_2 {
        LAUNCH
    }
}
