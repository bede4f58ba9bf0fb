/*
 * Category screen. It loads the set of media folder names in the background and fills a spinner
 * with an "all" entry followed by those names, restoring the last chosen position from
 * preferences. Selecting an entry goes through CategorySelectListener, which replaces the main
 * content with that folder's video list. When the feature flag is on, it also requests an
 * interstitial ad and shows it as soon as one loads.
 */
package app.standard.xvplayer.fragment;

import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import app.standard.xvplayer.Constants;
import app.standard.xvplayer.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Shows the categories
 */
public final class CategoryFragment extends app.standard.xvplayer.fragment.BaseVideoFragment {
    /**
     * Loader id derived from a string hash, so it is the same value on every run.
     */
    private static final int categoryLoaderId = "MainCategories".hashCode();
    ImageView folderIcon;
    private Spinner categorySpinner;
    private ArrayAdapter<String> categoryAdapter;
    private InterstitialAd interstitialAd;
    /**
     * Only the value 2 is checked, which shows the folder icon; nothing in this class changes it.
     */
    private int displayMode = 2;
    /**
     * Replaced by each non-null folder set the loader delivers.
     */
    private HashSet<String> categories = new HashSet<>();
    private LoaderManager.LoaderCallbacks<HashSet<String>> categoryCallbacks = new LoaderManager.LoaderCallbacks() {
        public final Loader<HashSet<String>> onCreateLoader(int id, Bundle args) {
            // The loader gets the application context, which outlives this fragment.
            Context c = getActivity().getApplicationContext();
            return new app.standard.xvplayer.folders.MediaFoldersLoader(c, c);
        }

        public final void onLoadFinished(Loader loader, Object data) {
            HashSet<String> categoryList = (HashSet<String>) data;
            // A null result leaves the spinner as it was.
            if (categoryList != null) {
                categories = categoryList;
                ArrayList<String> categoryNames = new ArrayList<String>();
                ArrayList<String> categoryIds = new ArrayList<String>();
                // Position 0 is always the "all" label, and FolderVideoFragment compares against
                // this same string to drop the folder filter. HashSet iteration order is not
                // defined, so folder order can differ between loads.
                categoryNames.add(getString(R.string.all));
                Iterator i = categoryList.iterator();
                while (i.hasNext()) {
                    categoryNames.add((String) i.next());
                }
                categoryAdapter = new app.standard.xvplayer.adapter.FolderSpinnerAdapter(
                        getActivity(),
                        categoryNames.toArray(new String[0]),
                        app.standard.xvplayer.adapter.FolderSpinnerAdapter.ViewMode.FOLDER,
                        2);
                categoryAdapter.setDropDownViewResource(R.layout.innorriors_simple_spinner_dropdown_item);
                categorySpinner.setAdapter(categoryAdapter);
                categorySpinner.setOnItemSelectedListener(new app.standard.xvplayer.fragment.CategorySelectListener(CategoryFragment.this));
                // The saved index can exceed the list when folders have disappeared. For example,
                // a saved 7 with only 5 entries fails the check and falls back to 0, the "all"
                // entry.
                int categoryPosition = app.standard.xvplayer.util.DisplayUtils.getPrefInt(getActivity(), "SPINNER_POSITION_CATEGORIES");
                if (categoryPosition < categoryAdapter.getCount()) {
                    categorySpinner.setSelection(categoryPosition);
                } else {
                    categorySpinner.setSelection(0);
                }
            }
        }

        public final void onLoaderReset(Loader loader) {
        }
    };

    private void requestAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.innorriors_fragment_videos_and_categories, container, false);

        interstitialAd = new InterstitialAd(getContext());
        // The feature flag gates all ad setup; when it is off, the ad object is created but never
        // configured or loaded.
        if (Constants.featureEnabled) {
            interstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
            requestAd();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdLoaded() {
                    // Shown the moment loading finishes, with no further user action.
                    interstitialAd.show();
                }
            });
            requestAd();
        }

        categorySpinner = (Spinner) rootView.findViewById(R.id.spinner);
        folderIcon = (ImageView) rootView.findViewById(R.id.img1);
        if (displayMode == 2) {
            folderIcon.setVisibility(View.VISIBLE);
            folderIcon.setImageResource(R.drawable.icon_folder);
        }
        // Registered on the activity's loader manager with this fragment's callbacks. forceLoad
        // starts a fresh load even if a loader with this id already holds data.
        getActivity().getLoaderManager().initLoader(categoryLoaderId, savedInstanceState, categoryCallbacks).forceLoad();
        return rootView;
    }

    /** The loader lives on the activity's manager, so it goes with this view. */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        getActivity().getLoaderManager().destroyLoader(categoryLoaderId);
    }
}
