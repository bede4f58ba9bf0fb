/* Stand-in for Google AdMob (play-services-ads), which no registry serves: a plain replacement that lets the app run. */
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/** An ad request and the test devices it names. */
public class AdRequest {
    final List<String> testDevices;

    AdRequest(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class Builder {
        final List<String> testDevices = new ArrayList<>();

        /** Adds a test device. */
        public Builder addTestDevice(String device) {
            testDevices.add(device);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevices);
        }
    }
}
