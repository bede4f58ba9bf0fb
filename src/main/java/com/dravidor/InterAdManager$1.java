package com.dravidor;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/** The answer to an inter ad request: handled as InterAdManager.fetchAd handles its own. */
public final class InterAdManager$1 extends JsonHttpResponseHandler {
    final JsonHttpResponseHandler handler;

    public InterAdManager$1(final InterAdManager manager) {
        this.handler = manager.responseHandler();
    }

    @Override
    public final void onSuccess(final int statusCode, final Header[] headers, final JSONObject response) {
        this.handler.onSuccess(statusCode, headers, response);
    }

    @Override
    public final void onFailure(final int statusCode, final Header[] headers, final Throwable t, final JSONObject errorResponse) {
        this.handler.onFailure(statusCode, headers, t, errorResponse);
    }

    @Override
    public final void onFinish() {
        this.handler.onFinish();
    }
}
