package app.standard.xvplayer.util;

import android.content.Context;
import android.preference.PreferenceManager;

import app.standard.xvplayer.model.VideoItem;

/**
 * Helper methods for accessing/storing various types of preferences.
 */
public final class PrefsHelper {


    /**
     * Returns the value of {@code key} in the default shared preferences.
     * @param context A Context of the application package implementing the preferences.
     * @param key The name of the preference to retrieve.
     * @return The int value of the preference, or 0 if there is no such key.
     */
    public static int getInt(Context context, String key){
        // A missing key and a stored 0 both return 0.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, 0);
    }


    /**
     * Saves wrapped {@link VideoItem} entry to the default shared preferences.
     * @param context A Context of the application package implementing the preferences.
     * @param videoItem {@link VideoItem} to be stored, containing its path and resume position.
     */
    public static void putEntry(Context context, VideoItem videoItem){
        // The video path is the key, so each file holds one resume position and a later save
        // overwrites it. commit() writes synchronously on the calling thread.
        PreferenceManager.getDefaultSharedPreferences(context)
                // Store resume {@code position} value with the unique {@code key}
                .edit().putInt(videoItem.path, videoItem.resumePosition).commit();
    }

}
