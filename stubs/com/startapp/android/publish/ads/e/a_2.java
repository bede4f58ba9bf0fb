/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.ads.e;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

/** One native ad: a placeholder app with a solid image, leading to its store page. */
public class a_2 {
    public enum Action {
        OPEN_MARKET, LAUNCH_APP
    }

    /** The ad's data: b the click address, d its tracking address, m the package, o the launch details. */
    public static class Details {
        public boolean k;
        public String b;
        public String d;
        public String m;
        public boolean r;
        public String o;
    }

    public Details a;
    public Bitmap c_3;
    public String f;
    final String title;
    Context context;

    a_2(int number, boolean withImage, int imageSize) {
        a = new Details();
        a.m = "com.example.freeapp" + number;
        a.b = "market://details?id=" + a.m;
        a.d = "";
        a.o = "";
        f = "native" + number;
        title = "Free app " + number;
        if (withImage) {
            int side = 48 * Math.max(1, imageSize);
            c_3 = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
            c_3.eraseColor(Color.rgb(0x20, 0x90, 0x40));
        }
    }

    /** Counts the ad as shown. */
    public void a(Context context) {
        this.context = context;
        Log.i("StartAppSDKInternal", "impression " + f);
    }

    public String b() {
        return title;
    }

    public String c() {
        return a.m;
    }

    /** Launch the app when it is installed, else open its store page. */
    public Action d() {
        if (context != null) {
            try {
                context.getPackageManager().getPackageInfo(a.m, 0);
                return Action.LAUNCH_APP;
            } catch (PackageManager.NameNotFoundException e) {
                return Action.OPEN_MARKET;
            }
        }
        return Action.OPEN_MARKET;
    }
}
