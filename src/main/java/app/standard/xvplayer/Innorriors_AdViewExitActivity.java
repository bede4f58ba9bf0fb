/*
 * Runs an exit screen full of ads that lets the user end the whole process or go back. onCreate
 * builds the layout, wires a full-screen dialog for interstitial ads, starts native and banner ad
 * loads when Constants.featureEnabled is set, and fills a four-column grid of other apps from a
 * shared static list, fetching that list over HTTP in LoadAppsTask when it is empty. onResume then
 * uses a per-package count in SharedPreferences to decide whether to hand the cached interstitial
 * list to the dialog listener or ask InterAdManager for another ad. Back presses do nothing, so
 * only the two buttons leave the screen.
 */
package app.standard.xvplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravidor.AdClickController;
import com.dravidor.ads.AdItem;
import com.dravidor.AppResources;
import com.dravidor.InterAdManager;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.e.c;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Innorriors_AdViewExitActivity extends Activity implements View.OnClickListener{

    /* Inter AD Instance */
    InterAdManager interAdManager;
    private boolean interAdReady;
    private AdClickController interAdHelper;

    // Network
    String serverUrl ;
    /**
     * Overwritten with the reply's success field by LoadAppsTask; only the value 1 leads to
     * reading the data array.
     */
    int successCode = 0;
    // 1 -> Success

    CardView exitButton, cancelButton;

    Context context;

    /**
     * Replaced in onCreate and loadApps by TapToStartActivity.AdItem.getOtherAds and appended to
     * by LoadAppsTask; the adapter and the click handler read it by index, so grid positions match
     * list positions.
     */
    ArrayList<TapToStartActivity.AdItem> apps = new ArrayList<TapToStartActivity.AdItem>();
    RecyclerView adRecyclerView;

    LinearLayout privacyLayout;

    private CardView supportAppButton;

    private AdView bannerAdView;


    /* -------------------------------- Native ADs -------------------------------- */
    private com.startapp.android.publish.adsCommon.d_2 adDelegate = new com.startapp.android.publish.adsCommon.d_2(this);


    private c nativeAdManager = new c(this);

    private com.startapp.android.publish.ads.e.a_2 nativeAd = null;

    /**
     * Stay null unless onCreate finds them with the feature enabled; nativeAdListener checks for
     * null, so a callback without them does not fail.
     */
    private ImageView freeAppIcon = null;
    private TextView freeAppTitle = null;

    /**
     * Passed to nativeAdManager.a in onCreate. Its method a keeps the first entry of
     * nativeAdManager.h(), if any, and puts that entry's bitmap and text into the free-app views;
     * its method b writes an error text instead.
     */
    private com.startapp.android.publish.adsCommon.b.b nativeAdListener = new com.startapp.android.publish.adsCommon.b.b() {
        @Override
        public void a(com.startapp.android.publish.adsCommon.a_2 ad) {
            ArrayList<com.startapp.android.publish.ads.e.a_2> ads = nativeAdManager.h();

            // An empty list leaves nativeAd as it was, null on the first call, so the views stay
            // unchanged.
            if (ads.size() > 0) {
                nativeAd = ads.get(0);
            }

            if (nativeAd != null) {
                nativeAd.a(Innorriors_AdViewExitActivity.this);

                if (freeAppIcon!=null && freeAppTitle!=null) {
                    freeAppIcon.setEnabled(true);
                    freeAppTitle.setEnabled(true);

                    freeAppIcon.setImageBitmap(nativeAd.c_3);
                    freeAppTitle.setText(nativeAd.b());
                }
            }
        }

        @Override
        public void b(com.startapp.android.publish.adsCommon.a_2 ad) {
            if (freeAppTitle!=null)
                freeAppTitle.setText("Error while loading Native Ad");
        }

    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because the platform throws when a window feature is
        // requested after content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.adview_layout_exit);

        /* Init Inter Ad */
        interAdReady = false;
        interAdManager = new InterAdManager(getApplicationContext());
        interAdHelper = new AdClickController(this);

        String serverUrlEncoded = "aHR0cDovL21heHBsYXllci5pbi9wcmFua19hZHNlcnZpY2Uv";
        Base64.encode(serverUrlEncoded.getBytes(), Base64.DEFAULT);
        byte[] d   = Base64.decode(serverUrlEncoded, Base64.DEFAULT);
        // serverUrl is the decoded bytes read with the platform default charset.
        serverUrl = new String( d) ;

        context = this;

        /* Load Ad */
        if (Constants.featureEnabled) {
            // Set here so that onResume, which runs after onCreate, finds a listener and can show
            // the dialog.
            interAdManager.listener = new InterAdManager.AdLoadListener() {
                @Override
                public void onAdsLoaded(ArrayList<AdItem> list) {
                    // The image comes from InterAdManager.ads rather than from list; onResume
                    // passes that same static list, so both refer to the same first ad.
                    if(! list.isEmpty()){
                        // Show the first inter ad in a full screen dialog
                        AdClickController controller = interAdHelper;
                        // A full-screen light theme with no title bar covers the exit layout; the
                        // decline button and back key listeners receive the dialog to act on it.
                        Dialog dialog = new Dialog(controller.context, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(AppResources.LayoutIds.inter_ad_dialog);
                        dialog.setTitle("Inter Ad Dialog");
                        ImageView adImage = (ImageView) dialog.findViewById(AppResources.ViewIds.img_interad);
                        adImage.setImageBitmap(InterAdManager.ads.get(0).bitmap);
                        adImage.setOnTouchListener(new AdClickController.AdTouchListener(controller));
                        dialog.show();
                        ((ImageButton) dialog.findViewById(AppResources.ViewIds.declineButton))
                                .setOnClickListener(new AdClickController.DeclineClickListener(dialog));
                        dialog.setOnKeyListener(new AdClickController.BackKeyListener(dialog));
                    }
                }
            };

            /* Inter Ad Listener*/
            this.interAdHelper.clickListener = new AdClickController.ClickListener() {
            };
        }


        /* Native And Banner Ads Init */
        context = this;
        // With the flag off, freeAppIcon and freeAppTitle stay null and bannerAdView is never
        // assigned.
        if (Constants.featureEnabled) {
            com.startapp.android.publish.adsCommon.d_2.b(this);

            freeAppIcon = (ImageView) findViewById(R.id.imgFreeApp);
            freeAppTitle = (TextView) findViewById(R.id.txtFreeApp);
            if (freeAppTitle != null) {
                freeAppTitle.setText("Loading Native Ad...");
            }

            com.startapp.android.publish.ads.e.b nativeAdPrefs = new com.startapp.android.publish.ads.e.b();
            nativeAdPrefs.a = 1;
            nativeAdPrefs.b = true;
            nativeAdPrefs.d = 2;
            // Results arrive later through nativeAdListener, which is why the views are looked up
            // before this call.
            nativeAdManager.a(nativeAdPrefs, nativeAdListener);

            bannerAdView = (AdView) findViewById(R.id.adView1);
            AdRequest adRequest = new AdRequest.Builder().build();
            // If the layout lacks adView1, findViewById returns null and this call throws
            // NullPointerException.
            bannerAdView.loadAd(adRequest);

        }

        // Privacy Layout
        privacyLayout = (LinearLayout)findViewById(R.id.ll_inter_privacy);
        Html.fromHtml(Constants.policyLink);

        privacyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent (context, Xvp_PrivacyPolicyActivity.class);
                // CLEAR_TOP brings back an existing privacy screen in this task by finishing the
                // activities above it instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // Support APP
        supportAppButton = (CardView) findViewById(R.id.support_app);
        supportAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=app.standard.xvplayer");
                Intent intent = new Intent (Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page off the back stack once left, and NEW_DOCUMENT
                // with MULTIPLE_TASK opens it in a task of its own.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY|Intent.FLAG_ACTIVITY_NEW_DOCUMENT|Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Used when no app handles the market scheme; it opens the web store page for
                    // the same package.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri
                                    .parse("http://play.google.com/store/apps/details?id=app.standard.xvplayer")));
                }
            }
        });

        // Exit Buttons
        exitButton = (CardView)findViewById(R.id.btn_yes);
        cancelButton = (CardView)findViewById(R.id.btn_no);
        exitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // A non-empty shared list builds the grid at once; an empty one starts a fetch whose
        // onPostExecute calls loadApps.
        apps = TapToStartActivity.AdItem.getOtherAds();
        if (apps.size() > 0) {
            // Load Ads
            loadApps();
        } else {
            new LoadAppsTask().execute();
        }

    }

    /**
     * Runs on the main thread, from onCreate or from LoadAppsTask.onPostExecute; it rereads the
     * shared list, so a failed or empty fetch leaves the grid without an adapter and nothing
     * shows.
     */
    private void loadApps() {
        apps = TapToStartActivity.AdItem.getOtherAds();
        boolean trueApps = apps.size() > 0;

        if (trueApps) {

            // Load Ads
            adRecyclerView = (RecyclerView)findViewById(R.id.ad_inter_recycle_view);
            adRecyclerView.setHasFixedSize(true);

            // Four columns: eight apps fill two rows, nine need a third.
            int numberOfColumns = 4;

            GridLayoutManager llm = new GridLayoutManager(this, numberOfColumns);
            llm.setOrientation(GridLayoutManager.VERTICAL);
            adRecyclerView.setLayoutManager(llm);

            AppAdapter appAdapter = new AppAdapter(context, apps);

            adRecyclerView.setAdapter(appAdapter);
            // Frozen after the adapter is set, whose layout request it would block when the apps
            // arrive after the screen is laid out; it then blocks later layout passes and
            // scrolling, so the grid stays as first laid out.
            adRecyclerView.setLayoutFrozen(true);


            // Open the clicked app in the Play Store
            ItemClickSupport.of(adRecyclerView).onItemClickListener = new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, final int i, View v) {

                    String appPackageName = apps.get(i).packageName;
                    String appName = apps.get(i).appName;
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri
                                        .parse("market://details?id=" + appPackageName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri
                                        .parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            };

        }

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_yes:
                // Moves the task behind others and then ends the process, taking every activity of
                // the app with it, not just this one.
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
                break;

            case R.id.btn_no:
                // Closes only this screen, returning to the activity below it.
                finish();
                break;
        }
    }

    // Ad Adapter
    public final class AppAdapter extends RecyclerView.Adapter {

        /**
         * The constructor assigns the passed list without copying it, so this is the same object
         * as the activity's apps.
         */
        ArrayList<TapToStartActivity.AdItem> apps = new ArrayList<TapToStartActivity.AdItem>();
        Context context;

        public AppAdapter(Context context, ArrayList<TapToStartActivity.AdItem> apps) {
            this.apps = apps;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adview_listitem_exit, parent, false);
            AppViewHolder vh = new AppViewHolder(view);
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AppViewHolder viewHolder = (AppViewHolder) holder;
            TapToStartActivity.AdItem localItem = apps.get(position);

            // Picasso fetches the icon URL asynchronously into the holder's image, with no
            // completion callback.
            Picasso.with(Innorriors_AdViewExitActivity.this.context).load(localItem.iconUrl).into(viewHolder.icon, null);
            viewHolder.name.setText(localItem.appName);
            viewHolder.name.setTextSize(12f);
            // A TextView scrolls marquee-ellipsized text only while selected, so long names scroll
            // if the item layout uses marquee.
            viewHolder.name.setSelected(true);
        }

        @Override
        public int getItemCount() {
            // Reads the list size at each call rather than caching it.
            return apps.size();
        }
    }

    // Load Apps
    private final class LoadAppsTask extends AsyncTask<Void, String, Void> {


        private LoadAppsTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Create a new HttpClient and Post Header
            String url = serverUrl + "getalladsnew.php";
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url);

            try {
                // Add your data
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);

                //adding pair of key and value
                nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                //Executing the Url & Save the response
                HttpResponse objValue = httpclient.execute(httppost);

                // Take the response entity = Json Response
                HttpEntity entity = objValue.getEntity();
                String jresponse = EntityUtils.toString(entity);
                Log.i("Response : ", jresponse);

                JSONObject rez = new JSONObject(jresponse);
                // getInt throws JSONException when success is missing, which skips the rest and
                // leaves apps unchanged.
                successCode = rez.getInt("success");

                if (successCode == 1) {

                    JSONArray array = rez.getJSONArray("data");

                    // Each entry needs app_name, app_desc, package_name and app_icon; a missing
                    // key throws and stops the loop, yet earlier entries stay, since the shared
                    // list is stored after every add.
                    for (int i=0; i< array.length(); i++) {

                        JSONObject jsonObject = array.getJSONObject(i);
                        String name = jsonObject.getString("app_name");
                        String description = jsonObject.getString("app_desc");
                        String package_name = jsonObject.getString("package_name");
                        String iconUrl = jsonObject.getString("app_icon");

                        TapToStartActivity.AdItem localItem = new TapToStartActivity.AdItem();

                        localItem.appName = name;
                        localItem.packageName = package_name;
                        localItem.iconUrl = iconUrl;

                        apps.add(localItem);
                        // Called once per entry; with three entries it is set three times, each
                        // time with the same growing list.
                        TapToStartActivity.AdItem.setOtherAds(apps);
                    }

                }

            } catch (ClientProtocolException e) {
            } catch (IOException e) {
            } catch (JSONException json) {
            }

            return null;

        }

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);

            // Load Apps
            loadApps();

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Show the first inter ad while it is below its show limit (refreshRate), otherwise request the ad list
        InterAdManager manager = this.interAdManager;
        Context applicationContext = getApplicationContext();
        manager.shownCount = 0;
        manager.context = applicationContext;
        manager.prefs = manager.context.getSharedPreferences("heli_inter_prefs", Context.MODE_PRIVATE);
        manager.prefsEditor = manager.prefs.edit();
        if (!InterAdManager.ads.isEmpty()) {
            // The count is keyed by the first ad's package; with refreshRate 3, a fresh start
            // shows it at counts 0, 1 and 2, storing 1, 2 and 3, and the fourth resume calls
            // fetchAd.
            if (manager.prefs.contains("heli_key_" + InterAdManager.ads.get(0).appPackage)) {
                manager.shownCount = manager.prefs.getInt("heli_key_" + InterAdManager.ads.get(0).appPackage, 0);
            }
            // The first ad is shown only while its stored count is below refreshRate and its
            // package is not installed. Otherwise fetchAd asks for another.
            if (manager.shownCount < InterAdManager.refreshRate && !manager.isPackageInstalled(InterAdManager.ads.get(0).appPackage)) {
                // With no listener, as when the feature flag is off, the ad is neither shown nor
                // counted.
                if (manager.listener != null) {
                    manager.listener.onAdsLoaded(InterAdManager.ads);
                    // The first showing writes 1. Later showings read the stored value and store
                    // it plus one.
                    if (manager.prefs.contains("heli_key_" + InterAdManager.ads.get(0).appPackage)) {
                        manager.shownCount = manager.prefs.getInt("heli_key_" + InterAdManager.ads.get(0).appPackage, 0);
                        manager.shownCount++;
                        manager.prefsEditor.putInt("heli_key_" + InterAdManager.ads.get(0).appPackage, manager.shownCount);
                        manager.prefsEditor.commit();
                    } else {
                        manager.prefsEditor.putInt("heli_key_" + InterAdManager.ads.get(0).appPackage, 1);
                        manager.prefsEditor.commit();
                    }
                }
            } else {
                manager.fetchAd(InterAdManager.ads.get(0).appPackage);
            }
        } else {
            // With no cached interstitials, this posts the package name to manager.adUrl, and the
            // reply goes to the handler from responseHandler, not to this activity.
            RequestParams requestParams = new RequestParams();
            requestParams.put("packagename", "app.standard.xvplayer");
            // AsyncHttpClient sends the request off the main thread, so onResume returns at once.
            new AsyncHttpClient().post(manager.adUrl, requestParams, manager.responseHandler());
        }
    }
}
