/*
 * Plays a list of VideoItem in a VideoView one at a time, with videos and videoIndex as shared
 * state read through current(). onCreate checks the extras, wires completion, error and popup
 * handling, then calls play, which checks the file, seeks and starts. Positions go to PrefsHelper
 * on pause and reset to 0 at the end of a video.
 */
package app.standard.xvplayer.player_video;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.File;
import java.util.ArrayList;

import app.standard.xvplayer.R;
import app.standard.xvplayer.model.VideoItem;
import app.standard.xvplayer.services.FloatingViewService;
import app.standard.xvplayer.util.PrefsHelper;

/**
 * The internal player: plays EXTRA_VIDEOS[EXTRA_POSITION] in a VideoView, from START_FROM when
 * given, else from the resume position kept by {@link PrefsHelper}; the next video follows.
 */
public class VideoViewActivity extends Activity {
    private VideoView videoView;
    private ArrayList<VideoItem> videos;
    private int videoIndex;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.innorriors_activity_video);
        videoView = (VideoView) findViewById(R.id.videoView);
        videos = (ArrayList<VideoItem>) getIntent().getSerializableExtra("EXTRA_VIDEOS");
        videoIndex = getIntent().getIntExtra("EXTRA_POSITION", 0);
        // A missing list or an index outside it, such as EXTRA_POSITION 2 for two videos, ends the
        // activity before any listener is set.
        if (videos == null || videoIndex < 0 || videoIndex >= videos.size()) {
            finish();
            return;
        }
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // A finished video is saved with position 0, so it starts over next time.
                current().resumePosition = 0;
                PrefsHelper.putEntry(VideoViewActivity.this, current());
                // Moves on with -1, so the next video starts from its own saved position. After
                // the last one, for example index 2 of 3, the activity closes.
                if (videoIndex + 1 < videos.size()) {
                    videoIndex++;
                    play(-1);
                } else {
                    finish();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(VideoViewActivity.this, R.string.msg_cannot_open_file, Toast.LENGTH_SHORT).show();
                finish();
                // Returning true marks the error as handled, so the completion listener is not
                // called for it.
                return true;
            }
        });
        findViewById(R.id.btnPopup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startService(new Intent(VideoViewActivity.this, FloatingViewService.class)
                        .putExtra("EXTRA_VIDEOS", videos)
                        .putExtra("EXTRA_POSITION", videoIndex)
                        .putExtra("START_FROM", videoView.getCurrentPosition()));
                finish();
            }
        });
        play(getIntent().getIntExtra("START_FROM", -1));
    }

    private VideoItem current() {
        return videos.get(videoIndex);
    }

    private void play(int startFrom) {
        // A missing file ends the whole activity, even when it is reached as the next video.
        if (!new File(current().path).exists()) {
            Toast.makeText(this, R.string.msg_file_not_found, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        videoView.setVideoPath(current().path);
        // Any START_FROM of 0 or more wins, even 0 over a saved 4000. -1 falls back to
        // PrefsHelper.getInt for the path.
        videoView.seekTo(startFrom >= 0 ? startFrom : PrefsHelper.getInt(this, current().path));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves only while playing, so a stopped or finished video keeps the position already
        // stored.
        if (videos != null && videoView.isPlaying()) {
            current().resumePosition = videoView.getCurrentPosition();
            PrefsHelper.putEntry(this, current());
            videoView.pause();
        }
    }
}
