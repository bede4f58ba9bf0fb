/*
 * Startup screen that initializes the bundled ad SDK inline, loads a native ad, a banner and an
 * interstitial, asks for storage and camera permissions, and then waits for a tap on its start
 * button. A tap shows a loaded interstitial first, and that ad's close callback opens the main
 * screen; with no ad loaded, the tap opens the main screen directly. Three background tasks post
 * the package name to a server address decoded in onCreate. One reports a first install and clears
 * its flag again when the reply is empty. The other two fill adsList and otherAdsList, and each
 * calls showAdsGrid, which builds a four-column grid of promoted apps only once. The tasks, the
 * grid and the click handlers share successFlag, the lists and the context field, which onCreate
 * must assign before any of them run.
 */
package app.standard.xvplayer;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.activities.FullScreenActivity;
import com.startapp.android.publish.adsCommon.h;
import com.startapp.android.publish.adsCommon.p;
import com.startapp.android.publish.adsCommon.p$1;
import com.startapp.android.publish.adsCommon.p$2;
import com.startapp.android.publish.adsCommon.p$3;
import com.startapp.android.publish.b.c$1;
import com.startapp.android.publish.b.c$3;
import com.startapp.android.publish.b.k$2;
import com.startapp.android.publish.common.d.l;
import com.startapp.android.publish.common.d.t;
import com.startapp.android.publish.common.i;
import com.startapp.android.publish.common.j;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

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

/**
 * Most of the work happens in onCreate. The nested tasks, the adapter and the listeners read the
 * activity's fields directly instead of receiving them as parameters.
 */
public class TapToStartActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Created on every onCreate, so the start button can always test it. Its ad unit and listener
     * are set only when Constants.featureEnabled is true.
     */
    InterstitialAd interstitialAd;
    private AdView bannerAdView;
    /**
     * Assigned in onCreate after the SDK block and layout setup. openPlayStore, onBackPressed, the
     * tasks and showAdsGrid all read it, so they depend on onCreate having reached that
     * assignment.
     */
    Context context;
    private Activity activity;
    /**
     * Both helpers are built with this during field initialization, which runs before onCreate, so
     * they get the activity before its window or layout exist.
     */
    private com.startapp.android.publish.adsCommon.d_2 commonHelper = new com.startapp.android.publish.adsCommon.d_2(this);
    private com.startapp.android.publish.ads.e.c nativeAdManager = new com.startapp.android.publish.ads.e.c(this);
    /**
     * Stays null until the native listener's first callback finds at least one ad. freeAppClick
     * does nothing while it is null.
     */
    private com.startapp.android.publish.ads.e.a_2 nativeAd = null;
    private ImageView freeAppImage = null;
    private TextView freeAppTitle = null;
    /**
     * Handles both outcomes of the native ad request made in onCreate. One method puts the first
     * returned ad into the image and title views, and the other writes an error text into the
     * title.
     */
    private com.startapp.android.publish.adsCommon.b.b nativeAdListener = new com.startapp.android.publish.adsCommon.b.b() {
        @Override
        public final void a(com.startapp.android.publish.adsCommon.a_2 ad) {
            // If the returned list is empty, nativeAd keeps whatever it held before, so an empty
            // result does not clear an earlier ad.
            ArrayList<com.startapp.android.publish.ads.e.a_2> list = nativeAdManager.h();
            if (list.size() > 0) {
                nativeAd = list.get(0);
            }

            if (nativeAd != null) {
                nativeAd.a(TapToStartActivity.this);
                // Both views are looked up in the same branch that sends the request, just before
                // it. The null check still keeps a callback from touching a view the layout lacks.
                if (freeAppImage != null && freeAppTitle != null) {
                    freeAppImage.setEnabled(true);
                    freeAppTitle.setEnabled(true);
                    freeAppImage.setImageBitmap(nativeAd.c_3);
                    freeAppTitle.setText(nativeAd.b());
                }
            }
        }

        @Override
        public final void b(com.startapp.android.publish.adsCommon.a_2 ad) {
            // Only the text is changed here. The image keeps whatever it showed, and nativeAd
            // keeps its earlier value, so freeAppClick can still act on an older ad.
            if (freeAppTitle != null) {
                freeAppTitle.setText("Error while loading Native Ad");
            }
        }
    };

    SharedPreferences prefs = null;
    /**
     * Key in the preferences file named after the package. It is true once a first-launch download
     * count has been started, and DownloadCountTask resets it to false when the server reply was
     * empty.
     */
    private static String INSTALL_PREF_MAX = "install_pref_max";

    /**
     * Registered in onCreate and unregistered in onDestroy. Keeping it in a field lets the same
     * instance be passed to both calls.
     */
    private ExitReceiver exitReceiver;
    LinearLayout startButton;

    private void openPlayStore(String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException ex) {
            // No market app installed, fall back to the web store
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Sends a new interstitial request with a placeholder test-device string. It runs once during
     * setup and again after each close, so the next tap can find a loaded ad. It relies on the ad
     * unit id having been set first.
     */
    private void requestInterstitialAd() {
        final AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        interstitialAd.loadAd(adRequest);
    }

    /**
     * Acts only when a native ad has loaded and its a field is non-null, and then branches on
     * ad.d(). For OPEN_MARKET, it uses the six-argument h.a when ad.a.k is true and the
     * INAPP_NATIVE check returned false. Otherwise it uses the five-argument h.a, whose last flag
     * is ad.a.r only while that check is false. LAUNCH_APP makes a single call, and any other
     * value is ignored.
     */
    public void freeAppClick(View view) {
        if (nativeAd != null) {
            com.startapp.android.publish.ads.e.a_2 ad = nativeAd;
            if (ad.a != null) {
                switch (ad.d()) {
                    case OPEN_MARKET: {
                        boolean inAppNativeFlag = h.a(this, com.startapp.android.publish.common.model.a_2.a_3.INAPP_NATIVE);
                        if (ad.a.k && !inAppNativeFlag) {
                            h.a(this, ad.a.b, ad.a.d, ad.a.m, new com.startapp.android.publish.adsCommon.e.b(ad.f),
                                    com.startapp.android.publish.adsCommon.g.a().b(), ad.a.r);
                        } else {
                            h.a(this, ad.a.b, ad.a.d, new com.startapp.android.publish.adsCommon.e.b(ad.f),
                                    ad.a.r && !inAppNativeFlag);
                        }
                        break;
                    }
                    case LAUNCH_APP:
                        h.a(ad.c(), ad.a.o, ad.a.b, this, new com.startapp.android.publish.adsCommon.e.b(ad.f));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {

        // super is not called, so Back never finishes this screen by itself. It opens the exit
        // activity instead, and that activity can close this screen with the ACTION_CLOSE
        // broadcast.
        Intent in = new Intent(context, Innorriors_AdViewExitActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
    }

    /**
     * Finishes the activity when an ACTION_CLOSE broadcast arrives. That is how another screen can
     * close this one from outside.
     */
    final class ExitReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("FirstReceiver", "FirstReceiver");
            String action = intent.getAction();
            // The filter registered in onCreate admits only this action, so this comparison passes
            // for every intent the receiver is given.
            if (action.equals("ACTION_CLOSE")) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before any content is set. This call therefore has to
        // stay ahead of setContentView, or Android throws at runtime.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // developerId is never assigned, so it only appears as "null" in the initialization log
        // message.
        String developerId = null, productId = null;
        productId = Constants.appId;

        // StartApp SDK initialization
        com.startapp.android.publish.adsCommon.c_2 sdkParams = new com.startapp.android.publish.adsCommon.c_2();
        p sdk = p.a_2.a();
        // The label gives the lifecycle step a break target, so a non-Application context can skip
        // registration without leaving onCreate.
        sdkInit: {
            // Any exception in the block below is reported through f.a with its message, and the
            // remaining SDK steps are skipped. onCreate then goes on to setContentView as usual.
            try {
                if (t.a(2L) && !t.a(this, FullScreenActivity.class)) {
                    Log.w("StartAppSDKInternal", "FullScreenActivity is missing from AndroidManifest.xml");
                }
                sdk.o = !t.f(this);
                // A TreeMap keeps the wrapper names in sorted order. The map is saved only when at
                // least one of the class checks found something.
                Map<String, String> wrappers = new TreeMap<>();
                if (p.c("org.apache.cordova.CordovaPlugin")) {
                    wrappers.put("Cordova", t.b());
                }
                if (p.c("com.startapp.android.mediation.admob.StartAppCustomEvent")) {
                    wrappers.put("AdMob", p.d("com.startapp.android.mediation.admob"));
                }
                if (p.c("com.mopub.mobileads.StartAppCustomEventInterstitial")) {
                    wrappers.put("MoPub", p.d("com.mopub.mobileads"));
                }
                if (p.c("anywheresoftware.b4a.BA") && !p.a_2.a().r_2.containsKey("B4A")) {
                    wrappers.put("MoPub", "0");
                }
                if (!wrappers.isEmpty()) {
                    i.a(this, "sharedPrefsWrappers", wrappers);
                }
                j.a(this);
                // l_3 is set to true at the end of this block, so a later pass that uses the same
                // sdk object skips the whole one-time setup.
                if (!sdk.l_3) {
                    com.startapp.android.publish.common.metaData.b.a(this);
                    if (!t.a()) {
                        com.startapp.android.publish.adsCommon.g.a(this);
                        if (t.a(16L) || t.a(32L)) {
                            com.startapp.android.publish.ads.c.b.a(this);
                        }
                        if (t.a(8L)) {
                            com.startapp.android.publish.ads.f.i.a(this);
                        }
                        if (sdk.b_3) {
                            com.startapp.android.publish.b.f.a(this);
                        }
                        if (t.e()) {
                            com.startapp.android.publish.adsCommon.c.d.a(this);
                        }
                    }
                    sdk.l_3 = true;
                    if (this instanceof Activity) {
                        sdk.m = getClass().getName();
                    }
                    l.a("StartAppSDKInternal", 3,
                            "Initialize StartAppSDK with DevID:[" + developerId + "], AppID:[" + productId + "]");
                    t.a(this, productId);
                    sdk.a = sdkParams;
                    com.startapp.android.publish.common.d.i.a(this, "shared_prefs_sdk_ad_prefs", sdkParams);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        com.startapp.android.publish.common.g.a_2.a = new CookieManager(new com.startapp.android.publish.common.g.b(this),
                                CookiePolicy.ACCEPT_ALL);
                    }
                    // The flag is read with a default of true, so a fresh install takes this
                    // branch. Writing false at the end limits the event thread and the counter
                    // reset to one run per stored preferences.
                    boolean firstInit = i.a(this, "shared_prefs_first_init", Boolean.valueOf(true));
                    l.a("StartAppSDKInternal", 3, "First Initialization: [" + firstInit + "]");
                    if (firstInit) {
                        l.a("StartAppSDKInternal", 3, "Sending Download Event");
                        new Thread(new p$2(sdk, this)).start();
                        i.b(this, "totalSessions", Integer.valueOf(0));
                        i.b(this, "firstSessionTime", Long.valueOf(System.currentTimeMillis()));
                        i.b(this, "shared_prefs_first_init", Boolean.valueOf(false));
                    }
                    p.a(this, com.startapp.android.publish.common.metaData.c.a_2.LAUNCH);
                    // The default of -1 means no version was stored yet. q_2 is set only when a
                    // positive stored version is lower than the current one, so stored 5 with
                    // current 6 sets it, while stored -1 with current 6 does not. The current
                    // version is then stored either way.
                    Integer previousVersion = i.a(this, "shared_prefs_app_version_id", Integer.valueOf(-1));
                    int currentVersion = t.h(this);
                    if (previousVersion.intValue() > 0 && currentVersion > previousVersion.intValue()) {
                        sdk.q_2 = true;
                    }
                    i.b(this, "shared_prefs_app_version_id", Integer.valueOf(currentVersion));
                    // Both flags are cleared first, so they end up true only when both checks
                    // pass. Otherwise they stay false, and the log message says why.
                    sdk.u = false;
                    sdk.c_3 = false;
                    if (com.startapp.android.publish.common.d.c.b() && t.a(2L)) {
                        sdk.u = true;
                        sdk.c_3 = true;
                        l.a("StartAppSDKInternal", 3, "Return Ads: [true]");
                    } else {
                        l.a("StartAppSDKInternal", 6,
                                "Cannot activate return interstitials, cache to disk, ttl reload - api lower than 14");
                    }
                    if (sdk.b_3) {
                        // The cache is kept and possibly loaded only while q_2 is false and the
                        // metadata flag d is set. A version increase, or that flag being off,
                        // takes the else branch, which deletes the existing cache.
                        if (!sdk.q_2 && com.startapp.android.publish.b.f.a().a.d) {
                            if (sdk.c_3) {
                                com.startapp.android.publish.b.c cache = com.startapp.android.publish.b.c.a();
                                if (cache.d()) {
                                    cache.d_3 = true;
                                    c$1 loadCallback = new c$1(cache, this);
                                    new Thread(new k$2(this, loadCallback)).start();
                                }
                            }
                        } else {
                            l.a("StartAppSDKInternal", 3,
                                    "App version changed or disabled in meta - deleting existing cache");
                            com.startapp.android.publish.b.c.a().a(this);
                        }
                        sdk.b(this);
                        com.startapp.android.publish.b.c adCache = com.startapp.android.publish.b.c.a();
                        com.startapp.android.publish.common.metaData.h cacheListener = new c$3(adCache, this);
                        // The check of F and the listener registration happen under one lock held
                        // on the object that b.b() returns. The listener either runs at once or is
                        // registered to run later.
                        synchronized (com.startapp.android.publish.common.metaData.b.b()) {
                            if (com.startapp.android.publish.common.metaData.b.e().F) {
                                cacheListener.a();
                            } else {
                                com.startapp.android.publish.common.metaData.b.e().a(cacheListener);
                            }
                        }
                    }
                }
                // Unlike the steps above, these two resets and the listener below run on every
                // pass, even when the one-time block was skipped.
                i.b(this, "periodicInfoEventPaused", Boolean.valueOf(false));
                i.b(this, "periodicMetadataPaused", Boolean.valueOf(false));
                // Same pattern as the cache listener: it runs immediately when F is already set,
                // and otherwise it is registered to run later.
                com.startapp.android.publish.common.metaData.h metaDataListener = new p$1(sdk, this);
                if (com.startapp.android.publish.common.metaData.b.e().F) {
                    metaDataListener.a();
                } else {
                    com.startapp.android.publish.common.metaData.b.e().a(metaDataListener);
                }
                if (com.startapp.android.publish.common.d.c.b()) {
                    if (this instanceof Activity) {
                        sdk.k_3 = (Activity) this;
                        sdk.h_3 = sdk.k_3.getApplication();
                    } else {
                        if (!(getApplicationContext() instanceof Application)) {
                            l.a("StartAppSDKInternal", 6,
                                    "Cannot register activity life cycle callbacks - context is not an Activity");
                            break sdkInit;
                        }
                        sdk.h_3 = (Application) getApplicationContext();
                    }
                    // The previously stored callbacks are unregistered before new ones are
                    // registered, so repeated passes keep a single registration. Any failure while
                    // unregistering is ignored.
                    try {
                        if (sdk.j_3 != null && sdk.h_3 != null) {
                            sdk.h_3.unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) sdk.j_3);
                            l.a("StartAppSDKInternal", 3, "Unregistered LifeCycle Callbacks");
                        }
                    } catch (Exception ignored) {
                    }
                    l.a("StartAppSDKInternal", 3, "Registring LifeCycle Callbacks");
                    Application application = sdk.h_3;
                    p$3 lifecycleCallbacks = new p$3();
                    application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                    sdk.j_3 = lifecycleCallbacks;
                } else {
                    l.a("StartAppSDKInternal", 6, "Cannot register activity life cycle callbacks - api lower than 14");
                }
            } catch (Exception e) {
                com.startapp.android.publish.common.b.f.a(this, com.startapp.android.publish.common.b.d.EXCEPTION,
                        "StartAppSDKInternal.intialize - unexpected error occurd", e.getMessage(), "");
            }
        }

        // The layout must be set before the findViewById calls below, and after the SDK block.
        setContentView(R.layout.taptostartactivity);
        com.startapp.android.publish.adsCommon.d_2.b(this);

        // The server base address is kept Base64-encoded and decoded into serverUrl here. Every
        // task appends a script name to serverUrl, so it has to be set before the tasks start.
        String encodedValue = "aHR0cDovL21heHBsYXllci5pbi9wcmFua19hZHNlcnZpY2Uv";
        byte[] varByteConfig = Base64.encode(encodedValue.getBytes(), Base64.DEFAULT);
        byte[] array = Base64.decode(encodedValue, Base64.DEFAULT);
        serverUrl = new String(array);

        // Constants.featureEnabled gates the native ad, the banner and the interstitial. When it
        // is false, none of these views or requests are set up.
        if (Constants.featureEnabled) {
            com.startapp.android.publish.adsCommon.d_2.b(this);

            freeAppImage = (ImageView) this.findViewById(R.id.imgFreeApp);
            freeAppTitle = (TextView) this.findViewById(R.id.txtFreeApp);

            if (freeAppTitle != null) {
                // This placeholder stays until one of the listener's callbacks replaces it with
                // the ad title or the error text.
                freeAppTitle.setText("Loading Native Ad...");
            }

            final com.startapp.android.publish.ads.e.c adManager = nativeAdManager;
            final com.startapp.android.publish.ads.e.b nativeAdRequest = new com.startapp.android.publish.ads.e.b();

            nativeAdRequest.a = 1;
            nativeAdRequest.b = true;
            nativeAdRequest.d = 2;
            adManager.a(nativeAdRequest, nativeAdListener);

            //Admob
            bannerAdView = (AdView) findViewById(R.id.adView1);
            AdRequest adRequest = new AdRequest.Builder().build();
            // Initiate a generic request to load it with an ad
            bannerAdView.loadAd(adRequest);
        }

        // Assigned only now, after the SDK block and the ad setup, which pass this directly
        // instead of reading the field.
        context = this;
        activity = this;

        // Both permissions are requested together, with request code 1, whenever either one is
        // missing. onRequestPermissionsResult ignores the answer.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            int writeResult = android.support.v4.content.ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
            int cameraResult = android.support.v4.content.ContextCompat.checkSelfPermission(context, "android.permission.CAMERA");

            if (writeResult != PackageManager.PERMISSION_GRANTED || cameraResult != PackageManager.PERMISSION_GRANTED) {
                android.support.v4.app.ActivityCompat.requestPermissions(activity,
                        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 1);
            }
        }

        interstitialAd = new InterstitialAd(this);

        if (Constants.featureEnabled) {

            interstitialAd.setAdUnitId(getString(R.string.admob_interstitial));
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Closing the interstitial is the only way the ad path reaches the main
                    // screen. Requesting the next ad right after means a later tap can show an ad
                    // again.
                    Intent intent = new Intent(TapToStartActivity.this, Innorriors_Xvp_MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent); // Starts MainActivity.
                    requestInterstitialAd();
                }

                @Override
                public void onAdLoaded() {

                }
            });

            requestInterstitialAd();
        }

        // Opens the store's developer page in a separate task that stays out of history and
        // recents. If no app can handle the link, only a stack trace is printed.
        moreAppButton = (LinearLayout) this.findViewById(R.id.btnmoreapp);
        moreAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String developerId = "ExampleStudio";
                String url = "https://play.google.com/store/apps/developer?id="+developerId;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
            }
        });

        rateAppButton = (LinearLayout) this.findViewById(R.id.btnrateapp);
        rateAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String appPackageName = activity.getPackageName();
                openPlayStore(appPackageName);
            }
        });

        startButton = (LinearLayout) this.findViewById(R.id.btnTapToStart);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("TTST","Tap To Start");
                // A loaded interstitial shows first; its closing opens the main screen.
                if (Constants.featureEnabled && interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    return;
                }

                Intent intent = new Intent(TapToStartActivity.this, Innorriors_Xvp_MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent); // Starts MainActivity.
            }
        });

        // The receiver is registered here and unregistered in onDestroy, so it is active for the
        // activity's whole lifetime.
        IntentFilter intentFilter = new IntentFilter("ACTION_CLOSE");
        exitReceiver = new ExitReceiver();
        registerReceiver(exitReceiver, intentFilter);

        Context context = TapToStartActivity.this;

        SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), context.MODE_PRIVATE);
        // The flag is read once and held in install. The commit below writes true before the task
        // starts, and it is synchronous, so the stored value is current by then.
        boolean install = settings.getBoolean(INSTALL_PREF_MAX, false);

        if(!install) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(INSTALL_PREF_MAX, true);
            editor.commit();
        }

        // The download count is sent only on a launch that began with the flag false, meaning the
        // first launch or a launch after an earlier empty reply.
        if(!install) {
            DownloadCountTask task = new DownloadCountTask();
            task.execute();
        }

        // Runs on every launch. When it finishes, it starts LoadOtherAdsTask, so the two requests
        // run one after the other and never overlap.
        LoadAdsTask task = new LoadAdsTask();
        task.execute();

        AdsBootstrap.start(context);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(exitReceiver);
    }

    LinearLayout moreAppButton;
    LinearLayout rateAppButton;

    RecyclerView adRecyclerView;

    @Override
    protected void onResume(){
        super.onResume(); // Always call the superclass method first
    }

    String serverUrl;
    /**
     * Starts out empty. DownloadCountTask assigns it only when the post completes, so an empty
     * value afterwards means a network failure or an empty reply body.
     */
    String lastResponse = "";

    /**
     * Builds the grid when the server reported success, adsList holds at least one item, and no
     * grid exists yet. For example, successFlag 1 with 12 items and no grid builds one, while a
     * second call with the grid already built does nothing.
     */
    private void showAdsGrid() {
        // The grid is built once; the second call, after the other ads arrive, finds it built.
        boolean flag = (successFlag == 1) && (adsList.size() > 0) && adRecyclerView == null;

        if(flag) {
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.adView);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View child = inflater.inflate(R.layout.adview_layout, null);
            // The inflated view is added to the layout's adView container, and the privacy text
            // and grid are looked up inside this child view.
            layout.addView(child);

            privacyText = (TextView)child.findViewById(R.id.txt_start_privacy);
            // The policy link is rendered from HTML, and a tap on the text opens the in-app
            // privacy screen.
            Spanned sequence = Html.fromHtml(Constants.policyLink);
            privacyText.setText(sequence);
            privacyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TapToStartActivity.this, Xvp_PrivacyPolicyActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });

            adRecyclerView = (RecyclerView)child.findViewById(R.id.ad_recycle_view);
            adRecyclerView.setHasFixedSize(true);
            // Freezing the layout blocks scrolling and layout passes. The grid therefore shows the
            // items present when it was built.
            adRecyclerView.setLayoutFrozen(true);
            // Four columns, so the twelve items LoadAdsTask reads fill three rows.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(TapToStartActivity.this, 4);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            adRecyclerView.setLayoutManager(gridLayoutManager);
            AdAdapter adapter = new AdAdapter(context, adsList);
            adRecyclerView.setAdapter(adapter);
            ItemClickSupport.of(adRecyclerView).onItemClickListener = new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                    // The position indexes adsList, which is the same list the adapter shows, so a
                    // click maps to the item displayed at that spot.
                    AdItem adItem = adsList.get(position);
                    openPlayStore(adItem.packageName);
                }
            };
        }
    }

    /**
     * Posts the package name to the download-count script. Its only result is lastResponse, which
     * onPostExecute checks.
     */
    private final class DownloadCountTask extends AsyncTask {

        private DownloadCountTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Object[] params) {

            String url = serverUrl + "updatedownloadcount.php";

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url);

            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                // A protocol or I/O failure skips this assignment, so lastResponse keeps its empty
                // starting value.
                lastResponse = EntityUtils.toString(httpclient.execute(httppost).getEntity());
                Log.i("Response : ", lastResponse);
            } catch (ClientProtocolException e) {

            } catch (IOException e) {

            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            // A failed post clears the install flag again, so the next launch sends the count.
            if (lastResponse.isEmpty()) {
                context.getSharedPreferences(context.getPackageName(), MODE_PRIVATE).edit().putBoolean(INSTALL_PREF_MAX, false).commit();
            }
        }
    }

    /**
     * Loads the first batch of promoted apps into adsList in the background, and then builds the
     * grid on the UI thread in onPostExecute.
     */
    private final class LoadAdsTask extends AsyncTask {

        private LoadAdsTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Object[] params) {

            String url = serverUrl + "getalladsnew.php";

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url);

            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);

                nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                String response = EntityUtils.toString(httpclient.execute(httppost).getEntity());
                Log.i("Response : ", response);

                JSONObject jsonObject = new JSONObject(response);
                // Written on the background thread here and read on the UI thread by showAdsGrid.
                // LoadOtherAdsTask later overwrites it.
                successFlag = jsonObject.getInt("success");

                if(successFlag==1){
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Reads exactly twelve entries. With fewer entries, getJSONObject throws
                    // JSONException at the first missing index, and the catch below swallows it,
                    // so the items added before that point stay in adsList.
                    for (int i=0;i<12;i++){

                        JSONObject jsonobject = jsonArray.getJSONObject(i);

                        String appName  = jsonobject.getString("app_name");
                        String packageName  = jsonobject.getString("package_name");
                        String iconUrl = jsonobject.getString("app_icon");


                        AdItem adItem = new AdItem();
                        adItem.appName=appName;
                        adItem.packageName=packageName;
                        adItem.iconUrl=iconUrl;

                        adsList.add(adItem);
                        // Points the static AdItem.ads at the same list object on each pass, not
                        // at a copy.
                        AdItem.setAds(adsList);
                    }
                }



            } catch (ClientProtocolException e) {

            } catch (IOException e) {
            } catch (JSONException e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);

            // Runs on the UI thread after doInBackground, so the grid is built from a fully filled
            // adsList. Only then does the second request start.
            showAdsGrid();

            LoadOtherAdsTask task = new LoadOtherAdsTask();
            task.execute();

        }
    }

    /**
     * Sends the same request as LoadAdsTask but keeps every returned entry in otherAdsList. Its
     * showAdsGrid call can build the grid only if the first call did not, and even then only from
     * adsList.
     */
    private final class LoadOtherAdsTask extends AsyncTask {

        private LoadOtherAdsTask() { }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Object[] params) {

            String url = serverUrl + "getalladsnew.php";

            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(url);

            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);

                nameValuePairs.add(new BasicNameValuePair("packagename", context.getPackageName()));

                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                String response = EntityUtils.toString(httpclient.execute(httppost).getEntity());
                Log.i("Response : ", response);

                JSONObject jsonObject = new JSONObject(response);
                // Overwrites the value LoadAdsTask stored. The later showAdsGrid call uses this
                // reply's success flag together with adsList.
                successFlag = jsonObject.getInt("success");

                if(successFlag==1){
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Unlike LoadAdsTask, this loop is bounded by the array length. A
                    // JSONException from a missing field still ends the loop early and keeps the
                    // items added so far.
                    for (int i=0;i<jsonArray.length();i++){

                        JSONObject jsonobject = jsonArray.getJSONObject(i);

                        String appName  = jsonobject.getString("app_name");
                        String packageName  = jsonobject.getString("package_name");
                        String iconUrl = jsonobject.getString("app_icon");


                        AdItem adItem = new AdItem();
                        adItem.appName=appName;
                        adItem.packageName=packageName;
                        adItem.iconUrl=iconUrl;

                        otherAdsList.add(adItem);
                        AdItem.setOtherAds(otherAdsList);
                    }
                }



            } catch (ClientProtocolException e) {

            } catch (IOException e) {
            } catch (JSONException e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);

            showAdsGrid();
        }
    }

    /**
     * Holds one promoted app's name, package and icon address. Its static lists are set to the
     * activity's own list objects whenever the tasks add items.
     */
    public static final class AdItem {
        String appName="";
        String packageName="";
        String iconUrl="";

        /**
         * Replaces the static reference instead of copying, so later changes to the activity's
         * list show up through AdItem.ads.
         */
        public static void setAds(ArrayList<AdItem> ads) {
            AdItem.ads = ads;
        }

        public static ArrayList<AdItem> ads=new ArrayList<AdItem>();
        public static ArrayList<AdItem> pendingAds = new ArrayList<>();

        public static ArrayList<AdItem> getOtherAds() {
            return otherAds;
        }

        public static void setOtherAds(ArrayList<AdItem> otherAds) {
            AdItem.otherAds = otherAds;
        }

        public static ArrayList<AdItem> otherAds = new ArrayList<>();
    }

    TextView privacyText;

    ArrayList<AdItem> adsList = new ArrayList<>();
    ArrayList<AdItem> otherAdsList = new ArrayList<>();

    /**
     * Zero until a task parses a reply. Only the value 1 lets showAdsGrid build the grid.
     */
    int successFlag=0;

    /**
     * Shows AdItem entries in the grid. It keeps the list reference it was given, so it shares
     * that list with the activity.
     */
    public final class AdAdapter extends RecyclerView.Adapter {
        ArrayList<AdItem> ads=new ArrayList<AdItem>();

        public AdAdapter(Context context, ArrayList<AdItem> ads) {
            this.ads = ads;
            this.context=context;
        }

        Context context;

        @Override
        public int getItemCount() {
            return ads.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            AppViewHolder appViewHolder = (AppViewHolder) holder;
            AdItem adItem = ads.get(position);

            // Loads each icon asynchronously from its address, using the activity's context field
            // rather than the adapter's own context.
            com.squareup.picasso.Picasso.with(TapToStartActivity.this.context)
                    .load(adItem.iconUrl)
                    .into(appViewHolder.icon, null);

            appViewHolder.name.setText(adItem.appName);
            appViewHolder.name.setTextSize(12);
            // Selecting the label is what lets a marquee ellipsize, if the item layout sets one,
            // scroll the text.
            appViewHolder.name.setSelected(true);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Passing false attaches the item view to the RecyclerView only when the RecyclerView
            // adds it, while the parent's layout params still apply.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.adview_listitem, parent, false);

            RecyclerView.ViewHolder recyclerViewHolder = new AppViewHolder(view);
            return recyclerViewHolder;
        }

    }

    /**
     * The grant results are ignored, so the screen behaves the same whether the permissions were
     * granted or not.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
