/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.ads.e;

/** What a native ad request asks for: a the count, b whether images are loaded, d the image size. */
public class b {
    public int a;
    public boolean b;
    public int d;
}
