/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.ads.e;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/** Loads native ads and hands them to the listener on the main thread. */
public class c {
    final Context context;
    private final ArrayList<a_2> ads = new ArrayList<>();

    public c(Context context) {
        this.context = context;
    }

    public void a(final b request, final com.startapp.android.publish.adsCommon.b.b listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ads.clear();
                for (int n = 1; n <= request.a; n++) {
                    ads.add(new a_2(n, request.b, request.d));
                }
                listener.a(new com.startapp.android.publish.adsCommon.a_2());
            }
        });
    }

    public ArrayList<a_2> h() {
        return ads;
    }
}
