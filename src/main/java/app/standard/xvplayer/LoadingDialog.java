/*
 * A modal loading dialog with no title bar and a bare ProgressBar as content, which back presses
 * and outside taps cannot close.
 */
package app.standard.xvplayer;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/** A borderless dialog holding a spinning progress bar. */
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }
}
