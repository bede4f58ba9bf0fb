/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

/** The first-start download event; no ad network is reached, so it is only logged. */
public class p$2 implements Runnable {
    final p sdk;
    final Context context;

    public p$2(p sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void run() {
        Log.i("StartAppSDKInternal", "download event for " + context.getPackageName());
    }
}
