/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.startapp.android.publish.adsCommon.activities.FullScreenActivity;

/** Counts the started activities and, with return ads on, shows the interstitial when the app comes back. */
public class p$3 implements Application.ActivityLifecycleCallbacks {
    private int started;
    private boolean wasStarted;

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0 && wasStarted && p.a_2.a().u && !(activity instanceof FullScreenActivity)) {
            activity.startActivity(new Intent(activity, FullScreenActivity.class));
        }
        wasStarted = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
