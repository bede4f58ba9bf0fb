/*
 * Hosts the app's four bottom tabs and swaps a fragment into the container for the first three.
 * The fourth tab opens SettingsActivity instead. The last tab picked is saved in default
 * preferences and restored on the next launch. On first install it flags the install in
 * package-named preferences and posts the package name to a remote counter through
 * UpdateDownloadTask. It also starts SetupService, loads banner and interstitial ads when
 * Constants.featureEnabled is set, and routes the back key to an exit screen.
 */
package app.standard.xvplayer;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.standard.xvplayer.app.SettingsActivity;
import app.standard.xvplayer.entity.TabEntity;
import app.standard.xvplayer.fragment.CategoryFragment;
import app.standard.xvplayer.fragment.SearchFragment;
import app.standard.xvplayer.fragment.SortFragment;
import app.standard.xvplayer.Model.PrefKeys;
import app.standard.xvplayer.service.SetupService;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class Innorriors_Xvp_MainActivity extends AppCompatActivity {
    /**
     * Boolean key in the package-named preferences, set true on first launch so that the download
     * count is posted only once.
     */
    private static String installPrefKey = "install_pref_max";
    /**
     * Read once in onCreate; a change made later takes effect only when the activity is next
     * created.
     */
    public static volatile boolean keepScreenOn;
    CommonTabLayout tabLayout;
    private OnTabSelectListener tabSelectListener;
    LoadingDialog loadingDialog;
    Toolbar toolbar;
    Fragment currentFragment = null; // fragment currently displayed
    ImageView giftImage;

    private Context appContext = this;
    private Context context;
    private Activity activity;
    private Handler handler = new Handler();
    private boolean active = true;
    int selectedTab;
    int tabPosition;
    private View decorView;

    String baseUrl;
    /**
     * Holds the body of the last server reply from UpdateDownloadTask, written on the background
     * thread.
     */
    String response = "";

    /**
     * Tab titles and icons
     */
    private String[] tabTitles = {"All Video", "Folder", "SEARCH", "SETTING"};
    /**
     * Parallel to tabTitles and tabIconsSelected; onCreate indexes all three by the same i, so
     * they must keep the same length.
     */
    private int[] tabIcons = {R.mipmap.add_img_allvideo,
            R.mipmap.add_img_folder,
            R.mipmap.add_img_search,
            R.mipmap.add_img_setting};

    /**
     * Tab icons selected
     */
    private int[] tabIconsSelected = {R.mipmap.radd_img_allvideo,
            R.mipmap.radd_img_folder,
            R.mipmap.radd_img_search,
            R.mipmap.radd_img_setting};

    /**
     * List of the fragments
     */
    private ArrayList<Fragment> fragments;

    private ArrayList<CustomTabEntity> tabEntities;

    private AdView adView;

    //Interstitial ads
    private InterstitialAd interstitialAd;

    protected final void showFragment(Fragment fragment) {
        if (fragment != null) {
            // A null fragment is ignored. Each call replaces whatever is in R.id.container.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled, and only on Android 6.0 and later, where it queries the
        // overlay permission.
        if (requestCode == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(this);
        }
    }

    public void onBackPressed() {
        // Back opens the exit activity instead of finishing this one.
        Intent intent = new Intent(this, Innorriors_AdViewExitActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.innorriors_activity_main_topdrawer);
        Base64.encode("aHR0cDovL21heHBsYXllci5pbi9wcmFua19hZHNlcnZpY2Uv".getBytes(), 0);
        byte[] decode = Base64.decode("aHR0cDovL21heHBsYXllci5pbi9wcmFua19hZHNlcnZpY2Uv", 0);
        baseUrl = new String(decode);
        SharedPreferences preferences = appContext.getSharedPreferences(appContext.getPackageName(), MODE_PRIVATE);
        boolean installed = preferences.getBoolean(installPrefKey, false);
        if (!installed) {
            // The flag is committed before the background post runs, so a post that fails is not
            // retried on a later launch.
            SharedPreferences.Editor editor = preferences.edit().putBoolean(installPrefKey, true);
            editor.commit();
        }
        if (!installed) {
            new UpdateDownloadTask().execute(new Void[0]);
        }

        this.context = this;
        this.activity = this;
        this.loadingDialog = new LoadingDialog(this);
        this.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        sharedPreferences.getBoolean("MyPrefs", true);
        interstitialAd = new InterstitialAd(this);
        if (Constants.featureEnabled) {
            interstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
            // Closing the ad opens Constants.developerUrl in a viewer and then loads a fresh ad.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public final void onAdClosed() {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(Constants.developerUrl));
                    startActivity(intent);
                    loadAd();
                }

                @Override
                public final void onAdLoaded() {
                }
            });
            loadAd();
        }


        this.fragments = new ArrayList<>();
        for (String title : tabTitles) {
            this.fragments.add(SimpleCardFragment.newInstance("Switch ViewPager " + title));
        }

        this.tabEntities = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            // Each entry takes the title, then the selected icon, then the normal icon for tab i.
            tabEntities.add(new TabEntity(tabTitles[i], tabIconsSelected[i], tabIcons[i]));
        }

        decorView = getWindow().getDecorView();
        this.tabLayout = (CommonTabLayout) this.decorView.findViewById(R.id.tl_3);
        this.tabLayout.setTabData(this.tabEntities);
        // The listener is kept in a field so onCreate can call it directly when it restores the
        // saved tab.
        this.tabLayout.setOnTabSelectListener(tabSelectListener = new OnTabSelectListener() {

            @Override
            public final void onTabSelect(int position) {
                // Branches on the tab layout's current tab, not on the position argument, and
                // copies position into both tabPosition and selectedTab. Example: tapping Folder
                // gives current tab 1, so a new CategoryFragment is shown, the title becomes
                // "Folder", and 1 is saved.
                if (Innorriors_Xvp_MainActivity.this.tabLayout.getCurrentTab() == 0) {
                    Innorriors_Xvp_MainActivity.this.tabPosition = position;
                    Innorriors_Xvp_MainActivity.this.selectedTab = position;
                    Innorriors_Xvp_MainActivity.this.currentFragment = new SortFragment();
                    Innorriors_Xvp_MainActivity.this.toolbar.setTitle("All Video");
                }
                else if (Innorriors_Xvp_MainActivity.this.tabLayout.getCurrentTab() == 1) {
                    Innorriors_Xvp_MainActivity.this.tabPosition = position;
                    Innorriors_Xvp_MainActivity.this.selectedTab = position;
                    Innorriors_Xvp_MainActivity.this.currentFragment = new CategoryFragment();
                    Innorriors_Xvp_MainActivity.this.toolbar.setTitle("Folder");
                }
                else if (Innorriors_Xvp_MainActivity.this.tabLayout.getCurrentTab() == 2) {
                    Innorriors_Xvp_MainActivity.this.tabPosition = position;
                    Innorriors_Xvp_MainActivity.this.selectedTab = position;
                    Innorriors_Xvp_MainActivity.this.currentFragment = new SearchFragment();
                    Innorriors_Xvp_MainActivity.this.toolbar.setTitle("Search");
                } else if (Innorriors_Xvp_MainActivity.this.tabLayout.getCurrentTab() == 3) {
                    Innorriors_Xvp_MainActivity.this.tabPosition = position;
                    Innorriors_Xvp_MainActivity.this.selectedTab = position;
                    // The settings tab opens an activity and leaves currentFragment unchanged, so
                    // showFragment below replaces the shown fragment with itself, which the
                    // fragment manager leaves in place.
                    Intent intent = new Intent(Innorriors_Xvp_MainActivity.this, SettingsActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Innorriors_Xvp_MainActivity.this.overridePendingTransition(0, 0);
                    Innorriors_Xvp_MainActivity.this.startActivity(intent);
                }
                else {
                    Innorriors_Xvp_MainActivity.this.tabLayout.getCurrentTab();
                }
                // Saves selectedTab on every selection. When no branch matched, the previously
                // selected value is written again.
                PreferenceManager.getDefaultSharedPreferences(Innorriors_Xvp_MainActivity.this).edit()
                        .putInt(PrefKeys.lastOpenScreenKey, Innorriors_Xvp_MainActivity.this.selectedTab).commit();

                Log.i("onClick ", "menu");
                Innorriors_Xvp_MainActivity.this.showFragment(Innorriors_Xvp_MainActivity.this.currentFragment);
            }
        });

        // gift image load start
        giftImage = (ImageView) findViewById(R.id.helsy_gift);
        // If the interstitial is ready it is shown, and its close handler then opens the developer
        // URL; if it is not ready, the URL opens at once. Either way the user reaches that URL.
        giftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(Constants.developerUrl));
                    startActivity(intent);
                }
            }
        });

        Intent intent = new Intent(this, SetupService.class);
        startService(intent);

        // The toolbar must be assigned before the listener is first called at the restore step
        // below, because every fragment branch of the listener sets its title.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().show();

        // Tab 0 with SortFragment is always shown first, and the saved tab may then replace it.
        selectedTab = 0;
        currentFragment = new SortFragment();
        toolbar.setTitle("All Video");
        showFragment(currentFragment);
        // Reopens the tab saved under lastOpenScreenKey; the settings tab is an activity and is not
        // reopened.
        int lastTab = PreferenceManager.getDefaultSharedPreferences(this).getInt(PrefKeys.lastOpenScreenKey, 0);
        if (lastTab == 1 || lastTab == 2) {
            tabLayout.setCurrentTab(lastTab);
            // The listener is called directly so that the fragment, title and saved value follow
            // the restored tab.
            tabSelectListener.onTabSelect(lastTab);
        }

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        if (Innorriors_Xvp_MainActivity.keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // This is the framework action bar, which is hidden when present; the support toolbar set
        // above stays visible.
        ActionBar mActionBar = getActionBar();
        if(mActionBar != null) {
            mActionBar.hide();
        }

        // Banner ads
        if (Constants.featureEnabled) {
            // The banner is loaded only when the feature flag is on; otherwise the AdView is left
            // without a request.
            adView = (AdView) findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
    }

    /**
     * Method used to load interstitial ad
     */
    private void loadAd() {
        // Called at startup and again from onAdClosed, so a new interstitial is requested after
        // each one is dismissed.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();
        interstitialAd.loadAd(adRequest);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * Posts this app's package name, form-encoded under "packagename", to updatedownloadcount.php
     * under baseUrl. It runs off the main thread because the request is a blocking network call.
     */
    private final class UpdateDownloadTask extends AsyncTask {
        private UpdateDownloadTask() {
        }

        protected final Object doInBackground(Object[] params) {
            String url = Innorriors_Xvp_MainActivity.this.baseUrl + "updatedownloadcount.php";
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);
            try {
                List<BasicNameValuePair> nameValuePairs = new ArrayList<>();
                nameValuePairs.add(new BasicNameValuePair("packagename", Innorriors_Xvp_MainActivity.this.appContext.getPackageName()));
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                // Protocol and I/O errors are swallowed below, so a failed request leaves response
                // as it was and reports nothing.
                Innorriors_Xvp_MainActivity.this.response = EntityUtils.toString(httpClient.execute(httpPost).getEntity());
                Log.i("Response : ", Innorriors_Xvp_MainActivity.this.response);
            } catch (ClientProtocolException e) {
            } catch (IOException e) {
            }
            return null;
        }

        protected final void onPostExecute(Object result) {
            super.onPostExecute(result);
        }

        protected final void onPreExecute() {
            super.onPreExecute();
        }
    }
}
