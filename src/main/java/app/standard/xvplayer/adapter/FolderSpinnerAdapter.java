/*
 * An ArrayAdapter of strings for a spinner. It puts a folder icon on the left of both the closed
 * view and the dropdown rows, but only in FOLDER mode with displayMode 2.
 */
package app.standard.xvplayer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.standard.xvplayer.R;

/**
 * Spinner of folder names (FOLDER, each with the folder icon) or of sort orders (FILE).
 */
public class FolderSpinnerAdapter extends ArrayAdapter<String> {
    public enum ViewMode {FOLDER, FILE}

    private final ViewMode viewMode;
    private final int displayMode;

    public FolderSpinnerAdapter(Context context, String[] items, ViewMode viewMode, int displayMode) {
        // The row layout's root must be a TextView with id text1, since withIcon casts the whole
        // returned view to TextView.
        super(context, R.layout.innorriors_simple_spinner_dropdown_item, android.R.id.text1, items);
        this.viewMode = viewMode;
        this.displayMode = displayMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return withIcon(super.getView(position, convertView, parent));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return withIcon(super.getDropDownView(position, convertView, parent));
    }

    private View withIcon(View view) {
        // Any other mode or displayMode gets resource 0, which sets no left drawable.
        int icon = viewMode == ViewMode.FOLDER && displayMode == 2 ? R.drawable.icon_folder : 0;
        ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        return view;
    }
}
