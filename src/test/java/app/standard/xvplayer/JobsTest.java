package app.standard.xvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import adserver.AdServer;
import app.standard.xvplayer.player_video.VideoViewActivity;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Test
    public void tapToStartOpensMainAndPingsDownloadOnce() throws Exception {
        TapToStartActivity first = Robolectric.buildActivity(TapToStartActivity.class).setup().get();
        settle();
        first.findViewById(R.id.btnTapToStart).performClick();
        Intent next;
        String opened = null;
        while ((next = shadowOf(first).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                opened = next.getComponent().getClassName();
            }
        }
        assertEquals(Innorriors_Xvp_MainActivity.class.getName(), opened);
        Robolectric.buildActivity(TapToStartActivity.class).setup();
        settle();
        assertEquals(1, AdServer.count("download", first.getPackageName()));
    }

    @Test
    public void emptyPlaylistNameShowsToast() {
        Innorriors_Xvp_MakePlaylistActivity screen = Robolectric.buildActivity(Innorriors_Xvp_MakePlaylistActivity.class).setup().get();
        screen.findViewById(R.id.create).performClick();
        assertEquals(screen.getString(R.string.empty_field), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.playlist)).setText("Road trip");
        screen.findViewById(R.id.create).performClick();
        assertEquals("Road trip", shadowOf(screen).getResultIntent().getStringExtra("EXTRA_ALBUM_TITLE"));
    }

    @Test
    public void exitScreenNoGoesBack() {
        Innorriors_AdViewExitActivity exit = Robolectric.buildActivity(Innorriors_AdViewExitActivity.class).setup().get();
        exit.findViewById(R.id.btn_no).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void playerToastsMissingFile() {
        app.standard.xvplayer.model.VideoItem video = new app.standard.xvplayer.model.VideoItem();
        video.path = RuntimeEnvironment.getApplication().getCacheDir() + "/missing.mp4";
        java.util.ArrayList<app.standard.xvplayer.model.VideoItem> videos = new java.util.ArrayList<>();
        videos.add(video);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class)
                .putExtra("EXTRA_VIDEOS", videos).putExtra("EXTRA_POSITION", 0);
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
        assertEquals(player.getString(R.string.msg_file_not_found), ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
    }
}
