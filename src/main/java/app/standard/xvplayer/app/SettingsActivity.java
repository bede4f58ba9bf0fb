/*
 * A preference screen built from R.xml.settings. apply copies three stored preferences into static
 * fields. It runs from MyApp at startup and again on each change while this screen exists.
 */
package app.standard.xvplayer.app;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import app.standard.xvplayer.Innorriors_Xvp_MainActivity;
import app.standard.xvplayer.R;
import app.standard.xvplayer.ViewSettings;

/**
 * The Settings tab: the player, the list layout and keeping the screen on.
 */
public class SettingsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    static void apply(SharedPreferences prefs) {
        ViewSettings.useInternalPlayer = prefs.getBoolean("use_internal_player", true);
        // Stored as a string, so text that is not an integer makes parseInt throw
        // NumberFormatException.
        ViewSettings.layoutMode = Integer.parseInt(prefs.getString("layout_mode", "0"));
        Innorriors_Xvp_MainActivity.keepScreenOn = prefs.getBoolean("keep_screen_on", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the listener registered in onCreate, so changes made after the screen closes
        // no longer reach it.
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // Reapplies all three values, whatever key changed.
        apply(prefs);
    }
}
