/*
 * A ContentProvider over one SQLite database with two tables, track_types and history, each
 * reached by a URI whose last path segment is the table name. table() turns a URI into its table
 * through the UriMatcher, whose codes are indices into tables, and every query, insert, update and
 * delete goes through it. Each write notifies observers of its URI, and each query cursor watches
 * that URI, so open cursors learn of changes.
 */
package app.standard.xvplayer.db;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * The app's own tables: the type of each stored track and the history of played tracks.
 */
public class MyProvider extends ContentProvider {
    public static final String AUTHORITY = "app.standard.xvplayer.provider";
    public static final Uri TRACK_TYPES_URI = Uri.parse("content://" + AUTHORITY + "/track_types");
    public static final Uri HISTORY_URI = Uri.parse("content://" + AUTHORITY + "/history");

    private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Order matters, because the matcher codes 0 and 1 below index this array.
     */
    private static final String[] tables = {"track_types", "history"};

    static {
        matcher.addURI(AUTHORITY, tables[0], 0);
        matcher.addURI(AUTHORITY, tables[1], 1);
    }

    private SQLiteOpenHelper helper;

    private static String table(Uri uri) {
        int match = matcher.match(uri);
        // Only the exact paths match. history/5, the form insert returns, gets NO_MATCH (-1) and
        // throws.
        if (match < 0) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        return tables[match];
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        // Database version 1, and the tables are made only when the file is first created.
        helper = new SQLiteOpenHelper(context, "xvplayer.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // track_id is the primary key, so with CONFLICT_REPLACE a track keeps one type
                // row. history's autoincrement key lets each insert add a new row.
                db.execSQL("CREATE TABLE track_types (track_id TEXT PRIMARY KEY, type TEXT)");
                db.execSQL("CREATE TABLE history (_id INTEGER PRIMARY KEY AUTOINCREMENT, track_id TEXT, title TEXT,"
                        + " path TEXT, bucket_name TEXT, bucket_id TEXT, provider TEXT, description TEXT,"
                        + " duration TEXT, date TEXT, played INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = helper.getReadableDatabase().query(table(uri), projection, selection, selectionArgs,
                null, null, sortOrder);
        // Lets the notifyChange calls in the write methods reach this cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // For example vnd.android.cursor.dir/vnd.app.standard.xvplayer.provider.history.
        return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insertWithOnConflict(table(uri), null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        getContext().getContentResolver().notifyChange(uri, null);
        // insertWithOnConflict returns -1 on failure, which is reported as null. Otherwise the row
        // id is appended, for example history/7.
        return id < 0 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
