package com.dravidor;

import android.util.Log;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/** The answer to a reported ad click: only logged. */
public final class AdClickController$4 extends TextHttpResponseHandler {
    final AdClickController controller;

    public AdClickController$4(final AdClickController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSuccess(final int statusCode, final Header[] headers, final String response) {
        Log.i("AdClickController", "click counted: " + response);
    }

    @Override
    public final void onFailure(final int statusCode, final Header[] headers, final String response, final Throwable t) {
        Log.w("AdClickController", "click count failed: " + statusCode, t);
    }
}
