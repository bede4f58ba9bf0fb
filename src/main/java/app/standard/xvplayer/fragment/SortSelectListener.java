/*
 * Spinner listener for SortFragment that opens the video list in the chosen order and remembers
 * the index.
 */
package app.standard.xvplayer.fragment;

import android.view.View;
import android.widget.AdapterView;

final class SortSelectListener implements
        AdapterView.OnItemSelectedListener {
    final SortFragment fragment;

    SortSelectListener(SortFragment sortFragment) {
        fragment = sortFragment;
    }

    public final void onItemSelected(AdapterView<?> parent, View view,
                                     int position, long id) {
        // The raw spinner position becomes the sort code. SortedVideoFragment maps 0 to 7 to
        // columns and anything else to the provider's default order.
        fragment.showFragment(SortedVideoFragment.newInstance(position));
        // Save pref
        app.standard.xvplayer.util.DisplayUtils.putPrefInt(fragment.getActivity(), "SPINNER_POSITION_SORT", position);
    }

    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
