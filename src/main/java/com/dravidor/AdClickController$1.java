package com.dravidor;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

public final class AdClickController$1 implements View.OnTouchListener {
    final AdClickController controller;

    public AdClickController$1(final AdClickController controller) {
        this.controller = controller;
    }

    // Reports the click and opens the advertised app's store page
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN, so the click is reported and the store opened on the first
        // press, not on release.
        if (motionEvent.getAction() == 0) {
            final AdClickController controller = this.controller;
            // Always uses the first loaded ad. The list must be non-empty or get(0) throws.
            final String appPackage = InterAdManager.ads.get(0).appPackage;
            final RequestParams params = new RequestParams();
            params.put("packagename", appPackage);
            new AsyncHttpClient().post(controller.adUrl, params, new AdClickController$4(controller));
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
