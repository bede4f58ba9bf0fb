/*
 * Sort screen. It fills a spinner with the options from the entries_sort array and restores the
 * last chosen index from preferences. SortSelectListener then replaces the main content with a
 * list in that order. Ad setup matches CategoryFragment: with the feature flag on, an interstitial
 * is requested and shown once loaded.
 */
package app.standard.xvplayer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import app.standard.xvplayer.Constants;
import app.standard.xvplayer.R;
import app.standard.xvplayer.adapter.FolderSpinnerAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class SortFragment extends app.standard.xvplayer.fragment.BaseVideoFragment {
    private static final int sortLoaderId = "MainCategories".hashCode();
    private Spinner sortSpinner;
    private ArrayAdapter<String> sortAdapter;
    private ImageView sortIcon;
    private InterstitialAd interstitialAd;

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
        // The feature flag gates all ad setup; when it is off, the ad object is never configured
        // or loaded.
        if (Constants.featureEnabled) {
            interstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
            requestAd();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdLoaded() {
                    interstitialAd.show();
                }
            });
            requestAd();
        }

        sortSpinner = (Spinner) rootView.findViewById(R.id.spinner);
        // The order of this array must match the switch in SortedVideoFragment.createLoader,
        // because the spinner position is passed on as the sort code.
        String[] sortOptions = getResources().getStringArray(R.array.entries_sort);
        sortIcon = (ImageView) rootView.findViewById(R.id.img1);
        sortAdapter = new app.standard.xvplayer.adapter.FolderSpinnerAdapter(getActivity(), sortOptions,
                FolderSpinnerAdapter.ViewMode.FILE, 0);
        sortAdapter.setDropDownViewResource(R.layout.innorriors_simple_spinner_dropdown_item);
        sortSpinner.setAdapter(sortAdapter);
        sortSpinner.setOnItemSelectedListener(new app.standard.xvplayer.fragment.SortSelectListener(this));
        int sortPosition = app.standard.xvplayer.util.DisplayUtils.getPrefInt(getActivity(), "SPINNER_POSITION_SORT");
        // A saved index at or past the option count falls back to option 0.
        if (sortPosition < sortAdapter.getCount()) {
            sortSpinner.setSelection(sortPosition);
        } else {
            sortSpinner.setSelection(0);
        }
        return rootView;
    }
}
