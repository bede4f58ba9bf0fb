/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.common.model;

/** Ad placements. */
public class a_2 {
    public enum a_3 {
        INAPP_NATIVE
    }
}
