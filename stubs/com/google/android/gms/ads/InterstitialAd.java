/* Stand-in for Google AdMob (play-services-ads), which no registry serves: a plain replacement that lets the app run. */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

/** A full-screen ad: loads a placeholder, shows it as a dialog and reports the load and the close. */
public class InterstitialAd {
    boolean loading;
    boolean loaded;
    final Context context;
    String adUnitId;
    AdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad on the main thread's next turn; a load already under way is not repeated. */
    public void loadAd(AdRequest request) {
        if (adUnitId == null || loading) {
            return;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    /** Tells whether an ad is ready. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad; closing it reports onAdClosed(). */
    public void show() {
        if (!loaded) {
            Log.w("Ads", "The interstitial has not loaded yet.");
            return;
        }
        loaded = false;
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView placeholder = new TextView(context);
        placeholder.setText("Ad " + adUnitId + " (back closes)");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(Color.rgb(0x90, 0x30, 0x30));
        dialog.setContentView(placeholder);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
        dialog.show();
    }
}
