/*
 * Shows the videos of one folder chosen elsewhere in the app, passed in as a Track, under a title
 * bar whose image closes the screen. onCreate puts the Track's title in the bar and loads a
 * FolderVideoFragment for the Track's id into the main container. It also sets up an interstitial
 * ad when Constants.featureEnabled is set, and two seconds after creation adRunnable shows that ad
 * if it has loaded by then. onDestroy cancels that pending show.
 */
package app.standard.xvplayer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.standard.xvplayer.Model.Track;
import app.standard.xvplayer.fragment.FolderVideoFragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Innorriors_Xvp_CategoryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Comes from the launching intent's EXTRA_TRACK extra; onCreate reads its title and id, so the
     * caller must always supply one.
     */
    private Track track;
    private TextView titleText;
    private ImageView titleImageView;
    private Intent intent;
    private InterstitialAd interstitialAd;
    /**
     * Runs adRunnable on the main thread; onDestroy removes the callback so it cannot fire after
     * the activity is gone.
     */
    private Handler handler;

    /**
     * Reloads the interstitial, both on creation and after each close, so another ad is ready the
     * next time one is shown.
     */
    private void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleImage:
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.innorriors_activity_new_window);
        this.handler = new Handler();
        // The runnable is posted before interstitialAd is assigned below, which works because it
        // runs two seconds later, after onCreate has finished. adRunnable is a field initializer,
        // so it is already set when this line runs.
        handler.postDelayed(adRunnable, 2000);
        intent = getIntent();
        track = intent.getParcelableExtra("EXTRA_TRACK");
        titleText = (TextView) findViewById(R.id.title);
        titleImageView = (ImageView) findViewById(R.id.titleImage);
        titleImageView.setOnClickListener(this);
        titleText.setText(track.title);
        FolderVideoFragment folderFragment = FolderVideoFragment.newInstance(track.id);
        getSupportFragmentManager().beginTransaction().replace(R.id.main,folderFragment).commit();
        interstitialAd = new InterstitialAd(this);
        // When the feature is off, no ad unit is set and nothing is loaded, so isLoaded stays
        // false and adRunnable shows nothing.
        if (Constants.featureEnabled) {
            interstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public final void onAdClosed() {
                    loadAd();
                }

                @Override
                public final void onAdLoaded() {
                }
            });
            loadAd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(adRunnable);
    }

    /**
     * Runnable used to show the interstitial ad once it is loaded
     */
    private final Runnable adRunnable = new Runnable() {
        @Override
        public final void run() {
            // This check runs only once: if the ad has not loaded within the two seconds, it is
            // not shown by this runnable later.
            if (interstitialAd.isLoaded() && Constants.featureEnabled) {
                interstitialAd.show();
            }
        }
    };
}
