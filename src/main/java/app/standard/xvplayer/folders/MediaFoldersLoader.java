/*
 * Queries the platform's external video media store and collects the bucket display name of each
 * video into a HashSet, which loadInBackground returns as the loader's result on its background
 * thread. The appContext passed in, not the loader's own context, supplies the content resolver
 * for the query.
 */
package app.standard.xvplayer.folders;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.HashSet;
import java.util.Set;

/**
 * Loads the set of unique folder names that contain video files.
 */
public final class MediaFoldersLoader extends AsyncTaskLoader {

    final Context appContext;

    public MediaFoldersLoader(Context context, Context appContext) {
        super(context);
        this.appContext = appContext;
    }

    @Override
    public final Object loadInBackground() {
        // A set drops repeats, so ten videos in one bucket still give a single entry.
        Set<String> mediaFolders = new HashSet<>();

        String[] projection = {
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Video.Media.DATA
        };

        Cursor cursor = appContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, null);
        // A null cursor or an empty result skips the loop, so the loader then returns an empty
        // set.
        if (cursor != null && cursor.moveToFirst()){
            do {
                String folder = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                mediaFolders.add(folder);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return mediaFolders;
    }

}
