package com.dravidor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

/** The inter ad dialog's key listener: back closes the dialog. */
public final class AdClickController$3 implements DialogInterface.OnKeyListener {
    final AdClickController controller;
    final Dialog dialog;

    public AdClickController$3(final AdClickController controller, final Dialog dialog) {
        this.controller = controller;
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
