package app.standard.xvplayer;

import android.content.Context;
import android.util.Log;

/**
 * Called at the end of the launcher's onCreate. The launcher starts the StartApp SDK, its native
 * ad, the AdMob banner and interstitial and the in-house ad grid itself, so nothing is left to do
 * here but to note that the ads are started.
 */
public final class AdsBootstrap {
    private AdsBootstrap() {
    }

    public static void start(Context context) {
        Log.d("AdsBootstrap", "ads started for " + context.getPackageName());
    }
}
