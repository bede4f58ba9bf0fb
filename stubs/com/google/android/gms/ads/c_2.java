/* Stand-in for Google AdMob (play-services-ads), which no registry serves: a plain replacement that lets the app run. */
package com.google.android.gms.ads;

import java.util.List;

/** The ad request under its short name. */
public class c_2 extends AdRequest {
    c_2(List<String> testDevices) {
        super(testDevices);
    }

    public static class a_2 {
        final AdRequest.Builder builder = new AdRequest.Builder();

        public a_2 a(String device) {
            builder.a(device);
            return this;
        }

        public c_2 a() {
            return new c_2(builder.testDevices);
        }
    }
}
