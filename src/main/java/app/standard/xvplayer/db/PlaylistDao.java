/*
 * Writes to MyProvider's tables and to MediaStore through the ContentResolver. saveTrack records a
 * play. renameTrack renames the file and then brings MediaStore, the history and the Track object
 * up to date. deleteTrack drops the app's rows for a track id.
 */
package app.standard.xvplayer.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.provider.MediaStore;

import app.standard.xvplayer.Model.Track;

import java.io.File;

/**
 * Stores played tracks in MyProvider's history and track types, and keeps them in step when a
 * track's file is renamed or deleted.
 */
public final class PlaylistDao {

    public static void saveTrack(Context context, Track track) {
        ContentResolver resolver = context.getContentResolver();
        ContentValues history = new ContentValues();
        history.put("track_id", track.id);
        history.put("title", track.title);
        history.put("path", track.path);
        history.put("bucket_name", track.bucketName);
        history.put("bucket_id", track.bucketId);
        history.put("provider", track.provider);
        history.put("description", track.description);
        history.put("duration", track.duration);
        history.put("date", track.date);
        history.put("played", System.currentTimeMillis());
        // Each call adds a history row, while the type insert replaces any row with the same
        // track_id, so two plays give two history rows and one type row.
        resolver.insert(MyProvider.HISTORY_URI, history);
        ContentValues type = new ContentValues();
        type.put("track_id", track.id);
        type.put("type", track.provider);
        resolver.insert(MyProvider.TRACK_TYPES_URI, type);
    }

    /**
     * Renames the track's file to newName, keeping its extension, then its MediaStore row and its
     * history entries. Returns false when the file cannot be renamed.
     */
    public static boolean renameTrack(Context context, Track track, String newName) {
        File file = new File(track.path);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Keeps the extension: Clip.mp4 renamed to Holiday becomes Holiday.mp4. A name with no
        // dot, or only a leading one such as .clip, gets no extension.
        File renamed = new File(file.getParentFile(), newName + (dot > 0 ? name.substring(dot) : ""));
        // An existing target is never overwritten, and on either failure nothing in the databases
        // or the Track changes.
        if (renamed.exists() || !file.renameTo(renamed)) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues media = new ContentValues();
        media.put(MediaStore.Video.Media.DATA, renamed.getAbsolutePath());
        media.put(MediaStore.Video.Media.TITLE, newName);
        media.put(MediaStore.Video.Media.DISPLAY_NAME, renamed.getName());
        // TITLE gets the bare name and DISPLAY_NAME gets the file name with its extension.
        resolver.update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, media, "_id=?", new String[]{track.id});
        ContentValues history = new ContentValues();
        history.put("title", newName);
        history.put("path", renamed.getAbsolutePath());
        resolver.update(MyProvider.HISTORY_URI, history, "track_id=?", new String[]{track.id});
        // Updates the caller's Track in place, so it matches the renamed file.
        track.title = newName;
        track.path = renamed.getAbsolutePath();
        return true;
    }

    /**
     * Removes only the app's rows, while the file and its MediaStore entry stay.
     */
    public static void deleteTrack(Context context, String id) {
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(MyProvider.HISTORY_URI, "track_id=?", new String[]{id});
        resolver.delete(MyProvider.TRACK_TYPES_URI, "track_id=?", new String[]{id});
    }
}
