package app.standard.xvplayer.fragment;

import android.app.LoaderManager;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.SimpleCursorAdapter;

/**
 * Convenience class with the common cursor loading fragment code
 */
public abstract class CursorListFragment extends app.standard.xvplayer.fragment.BaseVideoFragment implements LoaderManager.LoaderCallbacks {
    protected static int loaderId = 3242234;
    protected final String simpleName = getClass().getSimpleName();
    protected Class<?> fragmentClass = getClass();
    protected boolean autoLoad = true;
    protected AbsListView listView;
    protected SimpleCursorAdapter adapter;

    /**
     * Subclasses build their query here. onCreateLoader calls this whenever the loader manager
     * needs a new loader.
     */
    protected abstract Loader<Cursor> createLoader();

    /**
     * Delegate to createLoader().
     */
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return createLoader();
    }

    /**
     * Swaps the loaded cursor into the adapter when both the adapter and the
     * cursor are present.
     */
    public void onLoadFinished(Loader loader, Object data) {
        // A null cursor is not swapped in, so the adapter keeps showing its previous rows.
        Cursor cursor = (Cursor) data;
        if (this.adapter != null && cursor != null)
            adapter.swapCursor(cursor);
    }

    /**
     * Detaches the cursor from the adapter when the loader's data is no longer valid.
     */
    public void onLoaderReset(Loader loader) {
        if (this.adapter != null)
            this.adapter.swapCursor(null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
