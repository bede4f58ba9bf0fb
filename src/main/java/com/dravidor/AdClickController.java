package com.dravidor;

import android.app.Activity;
import android.content.Context;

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
}
