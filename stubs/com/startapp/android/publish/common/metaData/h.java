/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.common.metaData;

/** Called once the metadata is ready. */
public interface h {
    void a();
}
