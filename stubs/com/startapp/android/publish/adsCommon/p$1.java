/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

/** Runs once the SDK's metadata is ready. */
public class p$1 implements com.startapp.android.publish.common.metaData.h {
    final p sdk;
    final Context context;

    public p$1(p sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void a() {
        Log.i("StartAppSDKInternal", "metadata ready, launched from " + sdk.m);
    }
}
