/*
 * Runs a maintenance job on the IntentService worker thread. For each video in the external media
 * store it writes a PNG cover into the private covers directory, then reloads MyApp.trackTypes
 * from the track-types provider, then empties the history table when it holds over 100 rows. The
 * three passes run in that order, each in its own try block, so an exception in one still lets the
 * later ones run. A static flag makes onHandleIntent do nothing while a run is marked as active.
 * Cover failures go into the thumbnailKeys map shared with the app's CoverCache, which then skips
 * those paths.
 */
package app.standard.xvplayer.service;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.util.Log;

import app.standard.xvplayer.app.MyApp;
import app.standard.xvplayer.db.MyProvider;
import app.standard.xvplayer.util.CoverCache;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class SetupService extends IntentService {
    /**
     * Static, so it is shared by every instance of the service; while it is true, onHandleIntent
     * returns without doing any work.
     */
    private static AtomicBoolean syncing = new AtomicBoolean();
    SetupService owner;
    public SetupService() {
        super("SetupService");
    }
    /**
     * Passes the fixed name SetupService to IntentService whatever name is given.
     */
    public SetupService(String name) {
        super("SetupService");
    }
    @Override
    public void onCreate() {
        super.onCreate();
        owner = this;

        // thumbnailKeys is the same map object that the app's CoverCache reads, so failures
        // recorded here are seen by CoverCache.load.
        coverCache = MyApp.getInstance().imageLoader;
        thumbnailKeys = coverCache.thumbnailKeys;
        // The same private covers directory that CoverCache reads from, so covers written here are
        // found by the same file name.
        coverDir = getDir("covers", Context.MODE_PRIVATE);
    }

    @Override
    public void onDestroy() {
        // Resets the flag when the service is torn down, so a later start is not blocked by a run
        // that ended early.
        syncing.set(false);
        super.onDestroy();
    }

    private CoverCache coverCache;
    private File coverDir;
    private Object lock = new Object();
    /**
     * Keys are cover file names of videos that produced no thumbnail; the value is only a marker.
     */
    private ConcurrentHashMap<String, Object> thumbnailKeys;

    @Override protected void onHandleIntent(Intent intent) {
        if (!syncing.get()) {
            syncing.set(true);
            try {
                // Covers first
                final String[] projection = { MediaStore.Video.Media.DATA };
                final String selection = null;
                final String[] selArgs = null;
                final String sortOrder = null;
                Cursor cur = owner.getContentResolver()
                                  .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, selection, selArgs, sortOrder);
                if (cur != null && cur.moveToFirst()) {
                    do {
                        try {
                            String path = cur.getString(cur.getColumnIndex(MediaStore.Video.Media.DATA));
                            // The name comes from the hash of the video path, the same rule
                            // CoverCache uses to find the file.
                            String fileName = CoverCache.coverFileName(path);
                            String error = "initThumb()";

                            // A recorded failure is not retried on later runs; the video is only
                            // logged and skipped.
                            if(thumbnailKeys.containsKey(fileName)) {
                                Log.i(error, "fail");
                            }
                            else {
                                File thumbFile = new File(coverDir, CoverCache.coverFileName(path));
                                // A cover written on an earlier run is kept, so each video is
                                // rendered once.
                                if(!thumbFile.exists()) {

                                    Bitmap bitmap = null;
                                    // Can return null, for example for a file the platform cannot
                                    // decode; that case is handled below.
                                    bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
                                    if(bitmap != null) {
                                        Log.i(error, "cahce data\n" + thumbFile.getAbsolutePath());

                                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                                        // PNG is lossless, so the quality value 100 has no effect
                                        // on the output.
                                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                                        byte[] data = out.toByteArray();

                                        FileOutputStream fos = null;
                                        try {
                                            fos = new FileOutputStream(thumbFile);
                                            fos.write(data);
                                        }
                                        catch (Exception e) {
                                            e.printStackTrace();
                                            // A partly written cover is removed, so a later pass makes it again.
                                            thumbFile.delete();
                                        }
                                        finally {
                                            // The stream is flushed and closed in every case,
                                            // including after a failed write.
                                            if (fos != null) {
                                                try {
                                                    fos.flush();
                                                    fos.close();
                                                }
                                                catch (IOException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                    else {
                                        // No thumbnail could be made; remember the failure
                                        thumbnailKeys.put(fileName, lock);
                                    }
                                } else {
                                    Log.i(error, "exist");
                                }
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    } while (cur.moveToNext());
                }
                if (cur != null) {
                    cur.close();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            try {
                ContentResolver resolver = getContentResolver();

                // Cache the type of each stored track
                Cursor cursor = resolver.query(
                        MyProvider.TRACK_TYPES_URI,
                        new String[] { "track_id", "type" },
                        null,
                        null,
                        null
                );

                MyApp app = MyApp.getInstance();
                // Emptied before refilling, so tracks no longer in the provider do not keep an old
                // type.
                app.trackTypes.clear();

                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        String trackId = cursor.getString(cursor.getColumnIndex("track_id"));
                        String type = cursor.getString(cursor.getColumnIndex("type"));
                        // If a track id appears twice, the first row read keeps its type.
                        app.trackTypes.putIfAbsent(trackId, type);
                    } while (cursor.moveToNext());
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            try {
                ContentResolver resolver = getContentResolver();
                // Only _id is fetched, because the cursor is used just to count rows.
                Cursor cursor = resolver.query(MyProvider.HISTORY_URI,
                        new String[] { "_id" },
                        null,
                        null,
                        null);

                // Clear the table once it holds more than 100 rows
                if (cursor != null && cursor.getCount() > 100) {
                    // A null selection deletes every row, not only the oldest ones; at exactly 100
                    // rows nothing is deleted.
                    resolver.delete(MyProvider.HISTORY_URI, null, null);
                }
                if (cursor != null) {
                    cursor.close();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            // Cleared at the end of a normal run so the next intent can start a new pass.
            syncing.set(false);
        }
    }
}
