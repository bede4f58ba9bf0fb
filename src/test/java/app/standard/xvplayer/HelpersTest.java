/*
 * Robolectric tests of the time, size and date formatters, the clear icon on the two edit field
 * types, the player's resume position and the folders loader.
 */
package app.standard.xvplayer;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.VideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.standard.xvplayer.folders.MediaFoldersLoader;
import app.standard.xvplayer.format.TimeFormat;
import app.standard.xvplayer.model.VideoItem;
import app.standard.xvplayer.player_video.VideoViewActivity;
import app.standard.xvplayer.util.DisplayUtils;
import app.standard.xvplayer.util.PrefsHelper;
import app.standard.xvplayer.views.MyAutoCompleteTextView;
import app.standard.xvplayer.views.MyEditText;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void formatsDurationsSizesAndDates() {
        // 3,725,000 ms is 1 h 2 min 5 s. TimeFormat pads the hours, and at 65,000 ms leaves the
        // hour out.
        assertEquals("01:02:05", TimeFormat.formatDuration(3725000));
        assertEquals("01:05", TimeFormat.formatDuration(65000));
        // DisplayUtils, by contrast, takes seconds and gives an unpadded hour.
        assertEquals("1:02:05", DisplayUtils.formatSeconds(3725));
        assertEquals("00:59", DisplayUtils.formatSeconds(59));
        assertEquals("1023 B", DisplayUtils.formatFileSize(1023));
        // 1,572,864 bytes is 1.5 × 1,048,576. The expected text is built with String.format, so it
        // uses the default locale's decimal separator.
        assertEquals(String.format("%.1f MB", 1.5), DisplayUtils.formatFileSize(1572864));
        // Time 0 is the Unix epoch.
        assertEquals("1970-01-01", DisplayUtils.formatDate(0));
    }

    /**
     * Sends one touch event at x with a fixed y of 20, inside the 40-pixel-high field.
     */
    static void touch(EditText field, int action, float x) {
        long now = SystemClock.uptimeMillis();
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 20, 0));
    }

    @Test
    public void clearIconEmptiesTheFieldOnReleaseOverIt() {
        for (EditText field : new EditText[]{new MyEditText(app), new MyAutoCompleteTextView(app)}) {
            field.setText("clip");
            field.layout(0, 0, 200, 40);
            // A release at the far left and then a press at the right end both leave the text.
            // Only the release at x 199, inside the 200-wide field, clears it.
            touch(field, MotionEvent.ACTION_UP, 10);
            touch(field, MotionEvent.ACTION_DOWN, 199);
            assertEquals("clip", field.getText().toString());
            touch(field, MotionEvent.ACTION_UP, 199);
            assertEquals("", field.getText().toString());
        }
    }

    @Test
    public void playerResumesFromTheSavedPosition() throws Exception {
        ArrayList<VideoItem> videos = JobsTest.playlist(new File(JobsTest.videos("Movies/Alpha.mp4"), "Movies/Alpha.mp4").getAbsolutePath());
        videos.get(0).resumePosition = 4000;
        PrefsHelper.putEntry(app, videos.get(0));
        // There is no EXTRA_POSITION or START_FROM, so index 0 is played from the position
        // PrefsHelper holds for its path.
        Intent intent = new Intent(app, VideoViewActivity.class).putExtra("EXTRA_VIDEOS", videos);
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
        assertEquals(4000, ((VideoView) player.findViewById(R.id.videoView)).getCurrentPosition());
    }

    @Test
    public void foldersLoaderNamesEachFolderOnce() throws Exception {
        JobsTest.videos("Movies/Alpha.mp4", "Movies/Beta.mp4", "Camera/Gamma.mp4");
        // Three videos in two folders must give a set of two names, with Movies only once.
        assertEquals(new HashSet<>(Arrays.asList("Movies", "Camera")), new MediaFoldersLoader(app, app).loadInBackground());
    }
}
