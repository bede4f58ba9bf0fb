/*
 * Shared base for the video screens. It picks the list or grid layout from a global setting, opens
 * a tapped video, and swaps fragments inside the main container. openVideo is the entry point from
 * item clicks and expects a cursor already positioned on the tapped row. With the internal player
 * it walks the whole cursor into a list, so the player gets every video plus the tapped index.
 * Otherwise it records the tapped row as a Track on a background thread and hands the file to an
 * outside app.
 */
package app.standard.xvplayer.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import app.standard.xvplayer.Model.Track;
import app.standard.xvplayer.R;
import app.standard.xvplayer.ViewSettings;
import app.standard.xvplayer.model.VideoItem;
import app.standard.xvplayer.player_video.VideoViewActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Base class with helpers for all video fragments
 */
public class BaseVideoFragment extends Fragment {
    /**
     * Simple name of the runtime subclass, so each concrete fragment gets its own label, e.g.
     * "SearchFragment".
     */
    protected final String tag = getClass().getSimpleName();

    /**
     * Maps ViewSettings.layoutMode to a layout: 1, 2 and 3 choose the two-, three- and four-column
     * grids, and 0 or any other value falls back to the plain list.
     */
    protected static int getListLayoutId() {
        int layoutId = R.layout.innorriors_fragment_list;
        switch (ViewSettings.layoutMode) {
            case 1:
                layoutId = R.layout.innorriors_fragment_grid2;
                break;
            case 2:
                layoutId = R.layout.innorriors_fragment_grid3;
                break;
            case 3:
                layoutId = R.layout.innorriors_fragment_grid4;
                break;
            default:
                break;
        }
        return layoutId;
    }

    /**
     * @param c     context
     * @param cur   cur. Make sure current row in cursor when calling this method.
     * @param index index of the item
     */
    protected final void openVideo(Context c, Cursor cur, int index) {
        // Read before the branch, while the cursor still sits on the tapped row; the
        // internal-player branch moves the cursor, and the external-player branch uses this path
        // for its file checks.
        String path = cur.getString(cur.getColumnIndex(MediaStore.Video.Media.DATA));

        if (ViewSettings.useInternalPlayer) {
            final ArrayList<VideoItem> videos = new ArrayList<>();
            // moveToFirst rewinds the shared cursor. An empty cursor gives an empty list, but the
            // player is still started with the given index.
            if (cur != null && cur.moveToFirst()) {
                do {
                    String data = cur.getString(cur.getColumnIndex(MediaStore.Video.Media.DATA));
                    String id = cur.getString(cur.getColumnIndex(MediaStore.Video.Media._ID));
                    String title = cur.getString(cur.getColumnIndex(MediaStore.Video.Media.TITLE));
                    String buckedId = cur.getString(cur.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                    String bucketName = cur.getString(cur.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    int duration = cur.getInt(cur.getColumnIndex(MediaStore.Video.Media.DURATION));
                    long dateAdded = cur.getLong(cur.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
                    VideoItem video = new VideoItem();
                    int w = 0, h = 0;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        int wnum = cur.getColumnIndex(MediaStore.Video.Media.WIDTH);
                        int hnum = cur.getColumnIndex(MediaStore.Video.Media.HEIGHT);
                        w = cur.getInt(wnum);
                        h = cur.getInt(hnum);
                    }
                    // Only duration, title and path are copied. Duration stays in the media
                    // store's milliseconds.
                    video.duration = duration;
                    video.title = title;
                    video.path = data;

                    videos.add(video);

                } while (cur.moveToNext());
            }

            // The list travels as a Serializable extra, which VideoItem supports, along with the
            // tapped position. CLEAR_TOP clears any activities above an existing player instance
            // in the task.
            Intent i = new Intent(c, VideoViewActivity.class)
                    .putExtra("EXTRA_VIDEOS", videos)
                    .putExtra("EXTRA_POSITION", index)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        } else {

            // External player: only the tapped row is read. It becomes a Track for saving, and the
            // file goes to whichever app handles its type.
            int trackBucketIdIndex = cur.getColumnIndex(MediaStore.Video.Media.BUCKET_ID);
            int trackBucketNameIndex = cur.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
            int trackDataIndex = cur.getColumnIndex(MediaStore.Video.Media.DATA);
            int trackIdIndex = cur.getColumnIndex(MediaStore.Video.Media._ID);
            int trackTitleIndex = cur.getColumnIndex(MediaStore.Video.Media.TITLE);
            int trackDurationIndex = cur.getColumnIndex(MediaStore.Video.Media.DURATION);
            int trackDateIndex = cur.getColumnIndex(MediaStore.Video.Media.DATE_ADDED);

            String trackBucketId = cur.getString(trackBucketIdIndex);
            String trackBucketName = cur.getString(trackBucketNameIndex);
            String trackData = cur.getString(trackDataIndex);
            String trackId = cur.getString(trackIdIndex);
            String trackTitle = cur.getString(trackTitleIndex);
            long trackDuration = cur.getLong(trackDurationIndex);
            long dateAdded = cur.getLong(trackDateIndex);
            Track track = new Track();
            int w = 0, h = 0;
            // On API 16 and above the resolution is stored as "width_height", e.g. 1920 and 1080
            // give "1920_1080". Older devices leave description unset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                int trackResolutionWidthIndex = cur.getColumnIndex(MediaStore.Video.Media.WIDTH);
                int trackResolutionHeightIndex = cur.getColumnIndex(MediaStore.Video.Media.HEIGHT);
                w = cur.getInt(trackResolutionWidthIndex);
                h = cur.getInt(trackResolutionHeightIndex);
                track.description = w + "_" + h;
            }
            // DURATION is in milliseconds, so 95000 becomes 95 seconds before formatting.
            track.duration = app.standard.xvplayer.util.DisplayUtils.formatSeconds(trackDuration / 1000);
            track.date = app.standard.xvplayer.util.DisplayUtils.formatDate(dateAdded);
            track.id = trackId;
            track.title = trackTitle;
            track.bucketName = trackBucketName;
            track.bucketId = trackBucketId;
            track.path = trackData;
            track.provider = "studiovideo";

            try {
                // The track is saved by SaveTrackRunnable on a separate thread, so the UI thread
                // does not wait on it. A failure to start is only printed.
                new Thread(new app.standard.xvplayer.util.SaveTrackRunnable(c, track)).start();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Hand the file over to an external player
            Activity activity = getActivity();
            // Each failed check shows a short toast and returns without launching. An empty path
            // or a missing file gives "not found", and an unreadable file gives "cannot open". The
            // Track save has already started by this point.
            if (TextUtils.isEmpty(path)) {
                Toast.makeText(activity, app.standard.xvplayer.R.string.msg_file_not_found, Toast.LENGTH_SHORT).show();
                return;
            }
            File file = new File(path);
            if (!file.exists()) {
                Toast.makeText(activity, app.standard.xvplayer.R.string.msg_file_not_found, Toast.LENGTH_SHORT).show();
                return;
            }
            if (!file.canRead()) {
                Toast.makeText(activity, app.standard.xvplayer.R.string.msg_cannot_open_file, Toast.LENGTH_SHORT).show();
                return;
            }
            Uri uri = Uri.fromFile(file);
            // The type is guessed from the file name's extension alone. It is null for an unknown
            // extension, and the intent then carries no type.
            String mimeType = java.net.URLConnection.guessContentTypeFromName(uri.toString());
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mimeType);
            // Checked first so a device with no matching app shows a toast instead of
            // startActivity throwing ActivityNotFoundException.
            if (app.standard.xvplayer.util.DisplayUtils.isIntentAvailable(activity, intent))
                activity.startActivity(intent);
            else
                Toast.makeText(activity, app.standard.xvplayer.R.string.msg_no_app_to_launch_file, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Convenience method to switch to a new fragment
     */
    protected final void showFragment(Fragment fragment) {
        // Replaces whatever occupies R.id.mainLayout, and a null fragment is ignored. commit only
        // schedules the transaction, so the new fragment is not attached when this returns.
        if (fragment != null)
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.mainLayout, fragment).commit();
    }
}
