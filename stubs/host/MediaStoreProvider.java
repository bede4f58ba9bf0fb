/*
 * Stand-in for the device's media store (the "media" authority), which Robolectric does not have:
 * a content provider on SQLite whose video rows are read from the files of one folder, as a
 * device's scanner would read them. The host and the tests register it.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {
    /** The folder whose videos (in it and its sub-folders) fill the store. */
    public static File folder;
    static final String[] VIDEO_TYPES = {".mp4", ".m4v", ".3gp", ".mkv", ".webm", ".avi", ".mov"};
    SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // Only a video table exists, and every URI reads and writes it, unlike the device's media
        // store, which also keeps images, audio and files.
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, title TEXT,"
                + " _display_name TEXT, bucket_id TEXT, bucket_display_name TEXT, duration INTEGER,"
                + " date_added INTEGER, date_modified INTEGER, _size INTEGER, width INTEGER, height INTEGER,"
                + " mime_type TEXT, resolution TEXT)");
        if (folder != null) {
            scan(folder);
        }
        return true;
    }

    void scan(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file);
            } else if (isVideo(file.getName())) {
                db.insert("video", null, row(file));
            }
        }
    }

    static boolean isVideo(String name) {
        for (String type : VIDEO_TYPES) {
            if (name.toLowerCase(Locale.ROOT).endsWith(type)) {
                return true;
            }
        }
        return false;
    }

    static ContentValues row(File file) {
        String name = file.getName();
        String parent = file.getParentFile().getAbsolutePath();
        // Duration, width and height come only from MP4 header boxes, so .mkv, .webm and .avi
        // files get zeros, where a device's scanner reads them for those formats too.
        long[] info = mp4Info(file);
        ContentValues row = new ContentValues();
        row.put("_data", file.getAbsolutePath());
        row.put("title", name.substring(0, name.lastIndexOf('.')));
        row.put("_display_name", name);
        row.put("bucket_id", String.valueOf(parent.toLowerCase(Locale.ROOT).hashCode()));
        row.put("bucket_display_name", file.getParentFile().getName());
        row.put("duration", info[0]);
        // Both dates are the file's modification time, whereas on a device date_added is when the
        // row entered the store.
        row.put("date_added", file.lastModified() / 1000);
        row.put("date_modified", file.lastModified() / 1000);
        row.put("_size", file.length());
        row.put("width", info[1]);
        row.put("height", info[2]);
        row.put("mime_type", "video/" + name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT));
        row.put("resolution", info[1] + "x" + info[2]);
        return row;
    }

    /**
     * Duration (ms), width and height from an MP4 file's movie and track headers (mvhd, tkhd) in its
     * first and last 4 MB; zero where the file holds none.
     */
    static long[] mp4Info(File file) {
        long[] info = new long[3];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long length = in.length();
            long window = 4 << 20;
            for (long start : new long[]{0, Math.max(0, length - window)}) {
                byte[] bytes = new byte[(int) Math.min(window, length - start)];
                in.seek(start);
                in.readFully(bytes);
                for (int i = 4; i + 100 < bytes.length; i++) {
                    boolean v1 = bytes[i + 4] == 1;
                    if (match(bytes, i, "mvhd")) {
                        long scale = read(bytes, i + (v1 ? 24 : 16), 4);
                        long duration = read(bytes, i + (v1 ? 28 : 20), v1 ? 8 : 4);
                        info[0] = scale == 0 ? 0 : duration * 1000 / scale;
                    } else if (match(bytes, i, "tkhd")) {
                        int size = i + (v1 ? 92 : 80);
                        info[1] = Math.max(info[1], read(bytes, size, 4) >> 16);
                        info[2] = Math.max(info[2], read(bytes, size + 4, 4) >> 16);
                    }
                }
            }
        } catch (IOException e) {
            return info;
        }
        return info;
    }

    static boolean match(byte[] bytes, int at, String type) {
        for (int k = 0; k < 4; k++) {
            if (bytes[at + k] != type.charAt(k)) {
                return false;
            }
        }
        return true;
    }

    static long read(byte[] bytes, int at, int count) {
        long value = 0;
        for (int k = 0; k < count; k++) {
            value = (value << 8) | (bytes[at + k] & 0xFF);
        }
        return value;
    }

    /** content://media/external/video/media/ID names one row. */
    static String selection(Uri uri, String selection) {
        String id = uri.getLastPathSegment();
        if (id == null || !id.matches("\\d+")) {
            return selection;
        }
        return "_id=" + id + (selection == null ? "" : " AND (" + selection + ")");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = db.query("video", projection, selection(uri, selection), selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = db.delete("video", selection(uri, selection), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = db.update("video", values, selection(uri, selection), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Insert sends no change notification, unlike update and delete here and unlike the
        // device's media store.
        return Uri.withAppendedPath(uri, String.valueOf(db.insert("video", null, values)));
    }

    @Override
    public String getType(Uri uri) {
        // The directory type is returned even for a URI naming one row, where the device's store
        // gives an item type.
        return "vnd.android.cursor.dir/video";
    }
}
