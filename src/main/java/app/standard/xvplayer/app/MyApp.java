/*
 * Application singleton. onCreate stores the instance, makes the CoverCache that adapters reach
 * through getInstance, and loads the view settings into static fields before any activity runs.
 */
package app.standard.xvplayer.app;

import android.app.Application;
import android.preference.PreferenceManager;

import app.standard.xvplayer.util.CoverCache;

import java.util.concurrent.ConcurrentHashMap;

public class MyApp extends Application {
    /**
     * Null until onCreate has run.
     */
    private static MyApp instance;
    public CoverCache imageLoader;
    /** Track id to its stored type, filled by SetupService from MyProvider.TRACK_TYPES_URI. */
    public final ConcurrentHashMap<String, String> trackTypes = new ConcurrentHashMap<>();

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        imageLoader = new CoverCache(this);
        SettingsActivity.apply(PreferenceManager.getDefaultSharedPreferences(this));
    }
}
