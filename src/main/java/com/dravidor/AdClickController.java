package com.dravidor;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Holds what the inter ad dialog's listeners need: the screen that shows the dialog and the
 * address that counts clicks on the ad.
 */
public final class AdClickController
{
    public Context context;
    public String adUrl;
    public ClickListener clickListener;

    public AdClickController(final Activity activity) {
        this.context = activity;
        this.adUrl = new InterAdManager(activity).clickCountUrl;
    }

    public interface ClickListener
    {
    }

    public static final class AdTouchListener implements View.OnTouchListener {
        final AdClickController controller;

        public AdTouchListener(final AdClickController controller) {
            this.controller = controller;
        }

        // Reports the click and opens the advertised app's store page
        @Override
        public final boolean onTouch(final View view, final MotionEvent motionEvent) {
            // The click is reported and the store opened on the first press, not on release.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                // Always uses the first loaded ad. The list must be non-empty or get(0) throws.
                final String appPackage = InterAdManager.ads.get(0).appPackage;
                final RequestParams params = new RequestParams();
                params.put("packagename", appPackage);
                new AsyncHttpClient().post(controller.adUrl, params, new ClickCountHandler());
                try {
                    controller.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + InterAdManager.ads.get(0).appPackage)));
                }
                catch (ActivityNotFoundException ex) {
                    // Used when no app handles the market: scheme.
                    controller.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + InterAdManager.ads.get(0).appPackage)));
                }
            }
            // Consuming every event means the view never receives its own click handling.
            return true;
        }
    }

    /** The inter ad dialog's decline button: closes the dialog. */
    public static final class DeclineClickListener implements View.OnClickListener {
        final Dialog dialog;

        public DeclineClickListener(final Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final void onClick(final View view) {
            this.dialog.dismiss();
        }
    }

    /** The inter ad dialog's key listener: back closes the dialog. */
    public static final class BackKeyListener implements DialogInterface.OnKeyListener {
        final Dialog dialog;

        public BackKeyListener(final Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public final boolean onKey(final DialogInterface dialogInterface, final int keyCode, final KeyEvent event) {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            this.dialog.dismiss();
            return true;
        }
    }

    /** The answer to a reported ad click: only logged. */
    public static final class ClickCountHandler extends TextHttpResponseHandler {
        @Override
        public final void onSuccess(final int statusCode, final Header[] headers, final String response) {
            Log.i("AdClickController", "click counted: " + response);
        }

        @Override
        public final void onFailure(final int statusCode, final Header[] headers, final String response, final Throwable t) {
            Log.w("AdClickController", "click count failed: " + statusCode, t);
        }
    }
}
