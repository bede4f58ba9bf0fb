/*
 * Video list limited to one media folder, chosen by the bucket display name passed in the
 * arguments. The "all" label lifts the limit and lists every external video.
 */
package app.standard.xvplayer.fragment;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore.Video.Media;

import app.standard.xvplayer.R;

/**
 * Shows all videos under a particular folder
 */
public final class FolderVideoFragment extends app.standard.xvplayer.fragment.VideoGridFragment {
    private String folderName;
    private String allLabel;

    /**
     * UI interaction
     *
     * @param folderName bucket display name of the folder
     */
    public static FolderVideoFragment newInstance(String folderName) {
        Bundle args = new Bundle();
        // Stored in the arguments and read back in onCreate, so the name survives fragment
        // recreation.
        args.putString("EXTRA_ID", folderName);
        FolderVideoFragment fragment = new FolderVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected final Loader<Cursor> createLoader() {
        String[] selectionArgs;
        String selection;
        // Matching the "all" label queries every external video. Any other name is bound as a
        // parameter, so names containing quotes need no escaping.
        if (!allLabel.equals(folderName)) {
            selection = Media.BUCKET_DISPLAY_NAME + " = ?";
            selectionArgs = new String[]{folderName};
        } else {
            selectionArgs = null;
            selection = null;
        }
        return new CursorLoader(getActivity(), Media.EXTERNAL_CONTENT_URI, null, selection,
                selectionArgs, null);
    }

    /**
     * Initialise the view
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate and before the view setup that creates the
        // loader. createLoader needs allLabel to be non-null.
        folderName = getArguments().getString("EXTRA_ID");
        allLabel = getString(R.string.all);
        super.onCreate(savedInstanceState);
    }
}
