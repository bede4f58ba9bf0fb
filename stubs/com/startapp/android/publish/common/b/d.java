/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.common.b;

/** Kinds of SDK error reports. */
public enum d {
    EXCEPTION
}
