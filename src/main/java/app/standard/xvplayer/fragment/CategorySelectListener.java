/*
 * Spinner listener for CategoryFragment that opens the selected folder's videos and remembers the
 * chosen index.
 */
package app.standard.xvplayer.fragment;

import android.view.View;
import android.widget.AdapterView;

final class CategorySelectListener implements
        AdapterView.OnItemSelectedListener {
    final CategoryFragment fragment;

    CategorySelectListener(CategoryFragment categoryFragment) {
        fragment = categoryFragment;
    }

    public final void onItemSelected(AdapterView<?> parent, View view,
                                     int position, long id) {
        // The item is a folder name, or the "all" label at position 0, which FolderVideoFragment
        // treats as no filter.
        String folderName = (String) parent.getItemAtPosition(position);
        fragment.showFragment(FolderVideoFragment.newInstance(folderName));
        // Save pref
        app.standard.xvplayer.util.DisplayUtils.putPrefInt(fragment.getActivity(), "SPINNER_POSITION_CATEGORIES", position);
    }

    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
