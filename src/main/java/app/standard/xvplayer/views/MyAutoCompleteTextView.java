/*
 * An autocomplete text field that shows a small close icon at its right-hand end and empties its
 * text when a touch is released over that icon. Each constructor loads the drawable first and then
 * calls the setup routine. That routine sizes the icon, puts it in the right compound slot and
 * registers the touch listener that does the hit test.
 */
package app.standard.xvplayer.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

import app.standard.xvplayer.R;

public class MyAutoCompleteTextView extends AutoCompleteTextView {

    /**
     * Kept as a field because the touch listener reads its intrinsic width for the hit test.
     */
    private Drawable closeIcon;

    public MyAutoCompleteTextView(Context context) {
        super(context);
        closeIcon = getResources().getDrawable(R.drawable.ic_close_small);
        initCloseIcon();
    }

    public MyAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        closeIcon = getResources().getDrawable(R.drawable.ic_close_small);
        initCloseIcon();
    }

    public MyAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        closeIcon = getResources().getDrawable(R.drawable.ic_close_small);
        initCloseIcon();
    }



    private void initCloseIcon()
    {
        // setCompoundDrawables draws nothing for a drawable without bounds, so the icon is given
        // its natural size first.
        closeIcon.setBounds(0, 0, closeIcon.getIntrinsicWidth(), closeIcon.getIntrinsicHeight());

        // Slot 2 is the right side; the left, top and bottom drawables already on the view are
        // passed back unchanged.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                closeIcon,
                getCompoundDrawables()[3]);

        // Clears the text when the close icon on the right side is tapped
        this.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MyAutoCompleteTextView et = MyAutoCompleteTextView.this;
                if (et.getCompoundDrawables()[2] == null)
                    return false;
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // The hit zone runs from width minus right padding minus icon width up to the
                // edge; e.g. width 400, padding 16 and icon 24 clear the text for any x above 360.
                if (event.getX() > et.getWidth() - et.getPaddingRight() - closeIcon.getIntrinsicWidth()) {
                    et.setText("");
                }
                // Returning false in every case lets the view's own touch handling (cursor, focus,
                // dropdown) still run.
                return false;
            }
        });

    }

}
