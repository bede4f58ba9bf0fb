/*
 * Video list over all external videos, ordered by a sort code taken from the arguments.
 */
package app.standard.xvplayer.fragment;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore.Video.Media;

public final class SortedVideoFragment extends app.standard.xvplayer.fragment.VideoGridFragment {
    private int sortOrder;

    /**
     * UI interaction from {@link SortFragment}
     *
     * @param position index of the sort option
     */
    public static SortedVideoFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("EXTRA_ID", position);
        SortedVideoFragment fragment = new SortedVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected final Loader<Cursor> createLoader() {
        String sortBy;
        // Codes pair up by column: 0/1 title ascending/descending, 2/3 date added newest/oldest
        // first, 4/5 duration shortest/longest, 6/7 size smallest/largest. For example, 5 gives
        // "duration DESC".
        switch (sortOrder) {
            case 0:
                sortBy = Media.TITLE + " ASC";
                break;
            case 1:
                sortBy = Media.TITLE + " DESC";
                break;
            case 2:
                sortBy = Media.DATE_ADDED + " DESC";
                break;
            case 3:
                sortBy = Media.DATE_ADDED + " ASC";
                break;
            case 4:
                sortBy = Media.DURATION + " ASC";
                break;
            case 5:
                sortBy = Media.DURATION + " DESC";
                break;
            case 6:
                sortBy = Media.SIZE + " ASC";
                break;
            case 7:
                sortBy = Media.SIZE + " DESC";
                break;
            default:
                // A null sort order leaves ordering to the content provider's default.
                sortBy = null;
                break;
        }
        return new CursorLoader(getActivity(), Media.EXTERNAL_CONTENT_URI, null, null, null,
                sortBy);
    }

    /**
     * Initialise the view
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the loader sees it. A missing key gives 0, title
        // ascending.
        sortOrder = getArguments().getInt("EXTRA_ID", 0);
        super.onCreate(savedInstanceState);
    }
}
