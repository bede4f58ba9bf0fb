/* Stand-in for the StartApp ad SDK, which no registry serves: a plain replacement that lets the app run. */
package com.startapp.android.publish.common.metaData;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/** The SDK's metadata: ready once loaded, then its listeners run. */
public class b {
    private static final Object LOCK = new Object();
    private static final b INSTANCE = new b();
    public boolean F;
    private final ArrayList<h> listeners = new ArrayList<>();

    /** Loads the metadata; this stand-in has nothing to fetch, so it is ready on the main thread's next turn. */
    public static void a(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ArrayList<h> ready;
                synchronized (LOCK) {
                    INSTANCE.F = true;
                    ready = new ArrayList<>(INSTANCE.listeners);
                    INSTANCE.listeners.clear();
                }
                for (h listener : ready) {
                    listener.a();
                }
            }
        });
    }

    public static Object b() {
        return LOCK;
    }

    public static b e() {
        return INSTANCE;
    }

    public void a(h listener) {
        synchronized (LOCK) {
            listeners.add(listener);
        }
    }
}
