/*
 * Plays one video from a passed list in a floating overlay window drawn over other apps.
 * onStartCommand does all the setup: it reads the list, index and start position from the intent,
 * adds the inflated layout to the window manager, starts the VideoView and wires the buttons, seek
 * bar and drag handling. A 100 ms progressUpdater loop keeps the seek bar and time text in step
 * with playback, while taps toggle the controls and hideControls hides them five seconds later.
 * Closing, reaching the end or opening the full-screen activity all call stopSelf, and onDestroy
 * removes the overlay.
 */
package app.standard.xvplayer.services;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import app.standard.xvplayer.R;
import app.standard.xvplayer.format.TimeFormat;
import app.standard.xvplayer.model.VideoItem;
import app.standard.xvplayer.player_video.VideoViewActivity;

import java.util.ArrayList;

public class FloatingViewService extends Service {

    View floatingView;
    WindowManager windowManager;
    VideoView videoView;
    VideoItem currentVideo;
    TextView titleText;
    TextView timeText;
    /**
     * Index of currentVideo within videos; it is handed on unchanged to the full-screen activity.
     */
    int videoIndex;
    ImageView playPauseButton;
    View controls;
    SeekBar seekBar;
    /**
     * START_FROM from the intent, or -1 when the extra is absent; playback seeks there right after
     * starting.
     */
    int startPosition;
    ArrayList<VideoItem> videos = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) { return null; }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only removes the overlay if onStartCommand got as far as adding it to the window manager.
        if (floatingView != null && floatingView.getParent() != null) {
            windowManager.removeView(floatingView);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        try {
            // A missing extras bundle, a missing list or an index out of range throws here, and
            // the outer catch then stops the service before any window is added.
            videos = (ArrayList<VideoItem>) intent.getExtras().get("EXTRA_VIDEOS");
            videoIndex = intent.getIntExtra("EXTRA_POSITION", 0);
            currentVideo = videos.get(videoIndex);

            startPosition = intent.getExtras().getInt("START_FROM", -1);
            // A new start replaces the overlay that is showing, with its player.
            if (floatingView != null && floatingView.getParent() != null) {
                windowManager.removeView(floatingView);
            }
            floatingView = LayoutInflater.from(this).inflate(R.layout.innorriors_layout_floating_widget, null);
            int LAYOUT_FLAG;
            // Adding a TYPE_PHONE window requires the SYSTEM_ALERT_WINDOW permission, otherwise
            // addView throws.
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;

            // Full width and content height; FLAG_NOT_FOCUSABLE keeps key input going to the app
            // underneath, and the pixel format allows a translucent overlay.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    LAYOUT_FLAG,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);

            // Anchored to the top edge; the drag handler changes x and y as offsets from there.
            params.gravity = Gravity.TOP;
            params.x = 0;
            params.y = 0;

            // On a repeat start, the old overlay was removed above using the window manager that a
            // previous start stored here.
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            windowManager.addView(floatingView, params);
            final View fileDuration = floatingView.findViewById(R.id.file_duration);

            playPauseButton = (ImageView)floatingView.findViewById(R.id.progress_circular);
            titleText = (TextView) floatingView.findViewById(R.id.line1);
            // titleText shows the video's formatted duration, for example 3725000 ms as 01:02:05.
            titleText.setText(TimeFormat.formatDuration(currentVideo.duration));
            timeText = (TextView) floatingView.findViewById(R.id.custom);
            controls = floatingView.findViewById(R.id.music_controls);
            seekBar = (SeekBar)floatingView.findViewById(R.id.wrap_content);
            videoView = (VideoView)floatingView.findViewById(R.id.radio);
            videoView.setVideoPath(currentVideo.path);
            // Playback starts before the seek to the START_FROM position, and the progress loop
            // first runs 100 ms later.
            videoView.start();
            videoView.seekTo(startPosition);
            videoView.postDelayed(progressUpdater, 100);

            playPauseButton.setOnClickListener( new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button follows the player's actual state, so each tap flips between
                    // pause and start and swaps the icon to match.
                    if (videoView.isPlaying()) {
                        videoView.pause();
                        playPauseButton.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.ic_arrow_back));
                    } else {
                        videoView.start();
                        playPauseButton.setImageDrawable(getApplicationContext().getResources().getDrawable(R.drawable.ic_action_share));
                    }
                }
            });

            videoView.setOnCompletionListener( new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Finishing the video ends the service, and onDestroy then removes the
                    // overlay.
                    stopSelf();
                }
            });


            seekBar.setOnSeekBarChangeListener( new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStopTrackingTouch(SeekBar sb) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar sb) {

                }
                @Override
                public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
                    // Only user drags seek; the updater's own setProgress calls report fromUser as
                    // false, so they do not feed back into seekTo. Progress is in milliseconds,
                    // since the updater sets the maximum to the duration.
                    if (videoView != null && fromUser) {
                        videoView.seekTo(progress);
                    }
                }
            });

            videoView.setKeepScreenOn(true);

            ImageView closeBtn = (ImageView)floatingView.findViewById(R.id.close_btn);
            closeBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    stopSelf();
                }
            });

            ImageView openFullVideo = (ImageView)floatingView.findViewById(R.id.open_full_video);
            openFullVideo.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hands the same list, index and current playback position to the full-screen
                    // activity so it can carry on from there; NEW_TASK is needed because a service
                    // has no activity task to start into.
                    Intent i = new Intent(FloatingViewService.this, VideoViewActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("EXTRA_POSITION", videoIndex);
                    i.putExtra("EXTRA_VIDEOS", videos);
                    i.putExtra("START_FROM", videoView.getCurrentPosition());
                    startActivity(i);
                    stopSelf();
                }
            });

            // Dragging this view moves the whole overlay; each event also goes to gestureDetector
            // first, so a single tap can still toggle the controls.
            floatingView.findViewById(R.id.scroll).setOnTouchListener(new OnTouchListener() {
                private int startParamX;
                private int startParamY;
                private float downRawX;
                private float downRawY;

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    gestureDetector.onTouchEvent(motionEvent);
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Remembers the window position and the finger's screen position at
                            // the start of a drag.
                            startParamX = params.x;
                            startParamY = params.y;
                            downRawX = motionEvent.getRawX();
                            downRawY = motionEvent.getRawY();
                            return true;
                        case MotionEvent.ACTION_UP:
                            int endX = (int) (motionEvent.getRawX() - downRawX);
                            int endY = (int) (motionEvent.getRawY() - downRawY);
                            if (endX < 10 && endY < 10) {
                                if (floatingView == null)
                                    fileDuration.setVisibility(View.VISIBLE);
                            }
                            return true;
                        case MotionEvent.ACTION_MOVE:
                            // Screen coordinates are used so the moving window does not shift the
                            // reference point; for example, a touch down at (100, 200) with params
                            // at (0, 0) that moves to (130, 260) gives (30, 60).
                            params.x = startParamX + (int) (motionEvent.getRawX() - downRawX);
                            params.y = startParamY + (int) (motionEvent.getRawY() - downRawY);
                            windowManager.updateViewLayout(floatingView, params);
                            return true;
                    }
                    // Other actions, such as ACTION_CANCEL, are not consumed.
                    return false;
                }
            });
        } catch (Exception e ){
            stopSelf();
        }

        return START_STICKY;
    }

    /**
     * onSingleTapConfirmed fires only after the double-tap interval passes with no second tap.
     * Each confirmed tap cancels the pending hide, toggles the controls and the play button
     * together, and posts a new hide five seconds out, so the controls stay up for five seconds
     * after the last tap.
     */
    GestureDetector.SimpleOnGestureListener tapListener = new GestureDetector.SimpleOnGestureListener() {
        @TargetApi( Build.VERSION_CODES.HONEYCOMB )
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            controls.removeCallbacks(hideControls);
            if (controls.getVisibility() == View.GONE) {
                controls.setVisibility(View.VISIBLE);
                playPauseButton.setVisibility(View.VISIBLE);
            } else {
                controls.setVisibility(View.GONE);
                playPauseButton.setVisibility(View.GONE);
            }
            controls.postDelayed(hideControls, 5000);
            return super.onSingleTapConfirmed(e);
        }
    };
    /**
     * Built as a field, so it is created with the service on the main thread and uses that
     * thread's Looper for its tap timing.
     */
    GestureDetector gestureDetector = new GestureDetector(tapListener);

    private Runnable hideControls = new Runnable() {
        @Override
        public void run() {
            try {
                // Does nothing when the controls are already hidden, for example after a tap hid
                // them before the timer ran.
                if (controls.getVisibility() == View.VISIBLE) {
                    playPauseButton.setVisibility(View.GONE);
                    controls.setVisibility(View.GONE);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    private Runnable progressUpdater = new Runnable() {
        @SuppressLint ("NewApi") @Override public void run () {
            try {
                // Removing any pending copy before reposting keeps one queued updater on this
                // view.
                videoView.removeCallbacks(progressUpdater);
                double currentPosition = videoView.getCurrentPosition();
                // The seek bar is left alone at position 0, so it is only sized once playback has
                // begun; its maximum and progress are both in milliseconds.
                if (currentPosition > 0) {
                    seekBar.setMax(videoView.getDuration());
                    seekBar.setProgress((int) currentPosition);
                }
                // Same split as TimeFormat.formatDuration, done on a double: 65000 ms gives 01:05,
                // and 3725000 ms gives 01:02:05.
                int min = (int)(currentPosition % (1000 * 60 * 60) / (1000 * 60));
                int seconds = (int)((currentPosition % (1000 * 60 * 60)) % (1000 * 60) / 1000);
                String time;
                if ((int)(currentPosition / (1000 * 60 * 60)) > 0) {
                    time = String.format("%02d:%02d:%02d",
                            (int)(currentPosition / (1000 * 60 * 60)), min, seconds);
                }else{
                    time = String.format("%02d:%02d", min, seconds);
                }
                timeText.setText(time);
                // Reposts itself every 100 ms; an exception during a run skips the repost and so
                // ends the loop.
                videoView.postDelayed(this, 100);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

}
