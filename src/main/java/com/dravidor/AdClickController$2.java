package com.dravidor;

import android.app.Dialog;
import android.view.View;

/** The inter ad dialog's decline button: closes the dialog. */
public final class AdClickController$2 implements View.OnClickListener {
    final AdClickController controller;
    final Dialog dialog;

    public AdClickController$2(final AdClickController controller, final Dialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        this.dialog.dismiss();
    }
}
