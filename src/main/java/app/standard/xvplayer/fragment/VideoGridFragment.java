/*
 * Lists every external video in a list or grid layout and opens the tapped one through openVideo.
 * Subclasses change only the query, by overriding createLoader. setupGrid binds titles into the
 * adapter and starts the loader, whose cursors reach the adapter through the callbacks inherited
 * from CursorListFragment.
 */
package app.standard.xvplayer.fragment;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore.Video.Media;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import app.standard.xvplayer.R;
import app.standard.xvplayer.model.VideoItem;

import java.util.ArrayList;

/**
 * Shows all videos in a grid or list
 */
public class VideoGridFragment extends app.standard.xvplayer.fragment.CursorListFragment {
    /**
     * Static counter shared by all instances. Each setupGrid call takes the current value and
     * increments it, so every call gets an id no earlier call in the process used.
     */
    protected static int videoLoaderId = "VideoMedia".hashCode();
    ArrayList<VideoItem> videos = new ArrayList<VideoItem>();
    /** The id that this fragment's setupGrid took, destroyed with its view. */
    int gridLoaderId;

    protected Loader<Cursor> createLoader() {
        return new CursorLoader(getActivity(), Media.EXTERNAL_CONTENT_URI, null,
                null, null, null);
    }

    protected void setupGrid() {
        String[] from = new String[]{Media.TITLE};
        int[] to = new int[]{R.id.title};
        adapter = new app.standard.xvplayer.adapter.VideoCursorAdapter(getActivity(), from, to);
        listView.setAdapter(adapter);
        // A fresh id means restartLoader always builds a new loader through createLoader. Keeping
        // the id in gridLoaderId lets onDestroyView remove exactly this loader.
        getActivity().getLoaderManager().restartLoader(gridLoaderId = videoLoaderId++, null, this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Cursor cursor = (Cursor) parent.getItemAtPosition(position);

                openVideo(getActivity(), cursor, position);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(getListLayoutId(), container, false);
        listView = (AbsListView) view.findViewById(R.id.grid);
        setupGrid();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The loader is registered on the activity's manager rather than the fragment's, so it is
        // destroyed here explicitly when the view goes.
        getActivity().getLoaderManager().destroyLoader(gridLoaderId);
    }
}
