/*
 * Video list filtered by a title search term. It reuses the grid from VideoGridFragment but always
 * restarts one fixed loader id, so each new search replaces the earlier results. An empty or
 * missing query lists every video.
 */
package app.standard.xvplayer.fragment;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore.Video.Media;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import app.standard.xvplayer.R;

public final class SearchFragment extends app.standard.xvplayer.fragment.VideoGridFragment {
    /**
     * Fixed id, unlike the per-instance counter in VideoGridFragment.
     */
    protected static int searchLoaderId = "SearchMedia".hashCode();
    private String query;

    /**
     * UI interaction
     *
     * @param query Search term
     */
    public static SearchFragment newInstance(String query) {
        Bundle args = new Bundle();
        args.putString("EXTRA_QUERY", query);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected final Loader<Cursor> createLoader() {
        String[] selectionArgs;
        String selection;
        // Substring match: the query "cat" binds "%cat%" and matches a title such as
        // "Concatenate". A % or _ inside the query also acts as a wildcard.
        if (!TextUtils.isEmpty(query)) {
            selection = Media.TITLE + " like ?";
            selectionArgs = new String[]{"%" + query + "%"};
        } else {
            selectionArgs = null;
            selection = null;
        }

        // Logs the query and the chosen selection; both print as "null" when no filter applies.
        Log.i("getCursorLoader", String.valueOf(query));
        Log.i("getCursorLoader", String.valueOf(selection));
        return new CursorLoader(getActivity(), Media.EXTERNAL_CONTENT_URI, null, selection, selectionArgs, null);
    }

    @Override
    protected final void setupGrid() {
        String[] from = new String[]{Media.TITLE};
        int[] to = new int[]{R.id.title};
        adapter = new app.standard.xvplayer.adapter.VideoCursorAdapter(getActivity(), from, to);
        listView.setAdapter(adapter);
        // restartLoader rather than initLoader, so a loader left by a previous search is discarded
        // and createLoader runs again with this query.
        getActivity().getLoaderManager().restartLoader(searchLoaderId, null, this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A cursor adapter returns its shared cursor moved to this row, which is the
                // positioned cursor openVideo expects.
                Cursor cursor = (Cursor) parent.getItemAtPosition(position);
                openVideo(getActivity(), cursor, position);
            }
        });
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, query stays null and createLoader loads all videos.
            query = bundle.getString("EXTRA_QUERY");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View view = inflater.inflate(getListLayoutId(), container, false);
        listView = (AbsListView) view.findViewById(R.id.grid);
        setupGrid();
        return view;
    }
}
