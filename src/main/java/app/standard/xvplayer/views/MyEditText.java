/*
 * A plain edit text with a close icon at its right end, where a release over the icon clears the
 * text. The constructors differ only in what they pass to the superclass; each loads the icon and
 * then runs the same setup, which places the icon and attaches the touch listener.
 */
package app.standard.xvplayer.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import app.standard.xvplayer.R;

public class MyEditText extends EditText {

    /**
     * Read again inside the listener to measure how wide the tap zone is.
     */
    private Drawable closeIcon;

    public MyEditText(Context context) {
        super(context);
        closeIcon = getResources().getDrawable(R.drawable.ic_close_small);
        initCloseIcon();
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        closeIcon = getResources().getDrawable(R.drawable.ic_close_small);
        initCloseIcon();
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        closeIcon = getResources().getDrawable(R.drawable.ic_close_small);
        initCloseIcon();
    }



    private void initCloseIcon()
    {
        // Without bounds the drawable would not be drawn by setCompoundDrawables, so its intrinsic
        // size is used.
        closeIcon.setBounds(0, 0, closeIcon.getIntrinsicWidth(), closeIcon.getIntrinsicHeight());

        // Only the right slot (index 2) changes; any left, top or bottom drawable set earlier,
        // e.g. from XML, is kept.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                closeIcon,
                getCompoundDrawables()[3]);

        // Clears the text when the close icon on the right side is tapped
        this.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MyEditText et = MyEditText.this;
                // If the right drawable has been removed, the tap zone no longer exists and the
                // touch is ignored.
                if (et.getCompoundDrawables()[2] == null)
                return false;
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // Example: a 300 px field with 12 px right padding and a 24 px icon clears on
                // release at any x above 264.
                if (event.getX() > et.getWidth() - et.getPaddingRight() - closeIcon.getIntrinsicWidth()) {
                    et.setText("");
                }
                // The listener never consumes the event, so focus and cursor placement behave as
                // usual.
                return false;
            }
        });

    }
}
