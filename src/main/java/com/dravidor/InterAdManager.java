/*
 * Fetches an interstitial ad for the app: it posts a package name to a random-ad endpoint, reads
 * the first entry of the reply's "interads" array, and keeps a per-package served count in shared
 * preferences. An ad whose count has reached the limit, or whose package is already installed on
 * the device, is dropped and another is requested. An accepted ad's image is downloaded, the ad is
 * added to a list shared by every instance, and the listener gets that list. fetchAd must run
 * before the handler, because it opens the preferences the handler writes to.
 */
package com.dravidor;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import com.dravidor.ads.AdItem;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class InterAdManager
{
    /**
     * Shared by every instance; this class only appends to it, so the listener receives every ad
     * loaded so far, not just the newest.
     */
    public static ArrayList<AdItem> ads;
    /**
     * Replaced by each successful reply's refresh_rate; because it is static, one reply changes
     * the served-count limit for all instances.
     */
    public static int refreshRate;
    /** How many times one instance asks for another ad after a rejected one. */
    public static int maxRetries = 10;
    /**
     * Counts retries for this instance and is never reset here, so the limit covers all fetchAd
     * calls made on it.
     */
    int retries;
    public String adUrl;
    String appDesc;
    String appImg;
    String appImgNative;
    String appName;
    String appPackage;
    String clickCountUrl;
    public Context context;
    public AdLoadListener listener;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    String randomAdUrl;
    /**
     * Holds whichever package count was last read or written, shared by the response handling and
     * the image callback.
     */
    public int shownCount;

    static {
        InterAdManager.ads = new ArrayList<AdItem>();
        InterAdManager.refreshRate = 5;
    }

    public InterAdManager(final Context context) {
        this.adUrl = "https://ads.example/inter_adservice/interad.php";
        this.randomAdUrl = "https://ads.example/inter_adservice/interad_random.php";
        this.clickCountUrl = "https://ads.example/inter_adservice/updateclickcount_native.php";
        // Stays null until a caller sets it; without a listener, images still load and ads are
        // still added to the list.
        this.listener = null;
        this.context = context;
    }

    public final void fetchAd(final String packageName) {
        // Opened on every call, so a retry reuses the same file but with a fresh editor.
        this.prefs = this.context.getSharedPreferences("heli_inter_prefs", Context.MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
        final RequestParams params = new RequestParams();
        params.put("packagename", packageName);
        new AsyncHttpClient().post(this.randomAdUrl, params, responseHandler());
    }

    /** Reads the server's "interads" answer, counts the ad and loads its image. */
    public final JsonHttpResponseHandler responseHandler() {
        return new JsonHttpResponseHandler() {
            @Override
            public final void onFailure(final int statusCode, final Header[] headers, final Throwable t, final JSONObject errorResponse) {
            }

            @Override
            public final void onSuccess(final int statusCode, final Header[] headers, final JSONObject jsonObject) {
                try {
                    // Any status other than 1 ends the request with no ad added and no retry.
                    if (jsonObject.getInt("status") != 1) {
                        if (listener != null) {
                            jsonObject.getString("message");
                        }
                    }
                    else {
                        // Only the first entry is used; an empty array makes getJSONObject throw,
                        // and the catch below just logs it.
                        final JSONObject adJson = jsonObject.getJSONArray("interads").getJSONObject(0);
                        appPackage = adJson.getString("app_package");
                        appName = adJson.getString("app_name");
                        appDesc = adJson.getString("app_desc");
                        appImg = adJson.getString("app_img");
                        appImgNative = adJson.getString("app_img_native");
                        refreshRate = adJson.getInt("refresh_rate");
                        final AdItem adItem = new AdItem();
                        // Count how often this package has been served
                        if (prefs.contains("heli_key_" + appPackage)) {
                            shownCount = prefs.getInt("heli_key_" + appPackage, 0);
                            ++shownCount;
                            prefsEditor.putInt("heli_key_" + appPackage, shownCount);
                            prefsEditor.commit();
                        }
                        else {
                            // A first sighting counts from 0, not from the previous ad's count.
                            shownCount = 0;
                            prefsEditor.putInt("heli_key_" + appPackage, 0);
                            prefsEditor.commit();
                        }

                        // Served too often or already installed: ask for another ad
                        if (shownCount < refreshRate && !isPackageInstalled(appPackage)) {
                            adItem.appPackage = appPackage;
                            adItem.appImg = appImg;
                            adItem.appImgNative = appImgNative;
                            // The load runs asynchronously, so the ad joins the list only once its
                            // bitmap arrives; a failed load leaves the list and listener
                            // untouched.
                            Picasso.with(context).load(appImg).into(new Target() {
                                @Override
                                public final void onBitmapFailed(final Drawable errorDrawable) {
                                }

                                @Override
                                public final void onPrepareLoad(final Drawable placeHolderDrawable) {
                                }

                                @Override
                                public final void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
                                    adItem.bitmap = bitmap;
                                    InterAdManager.ads.add(adItem);
                                    if (listener != null) {
                                        listener.onAdsLoaded(InterAdManager.ads);
                                        // Counts another display for the list's first entry, which
                                        // is an earlier ad than adItem once the list holds more
                                        // than one; the else branch stores the current shownCount
                                        // under that key.
                                        if (prefs.contains("heli_key_" + InterAdManager.ads.get(0).appPackage)) {
                                            shownCount = prefs.getInt("heli_key_" + InterAdManager.ads.get(0).appPackage, 0);
                                            ++shownCount;
                                            prefsEditor.putInt("heli_key_" + InterAdManager.ads.get(0).appPackage, shownCount);
                                            prefsEditor.commit();
                                        }
                                        else {
                                            prefsEditor.putInt("heli_key_" + InterAdManager.ads.get(0).appPackage, shownCount);
                                            prefsEditor.commit();
                                        }
                                    }
                                }
                            });
                        }
                        else if (retries++ < maxRetries) {
                            // Each retry is a new request that sends the rejected package as
                            // "packagename"; after maxRetries of them no ad is asked for.
                            fetchAd(appPackage);
                        }
                    }
                }
                catch (JSONException ex) {
                    // A missing or mistyped field ends processing here: no retry, no listener
                    // call.
                    ex.printStackTrace();
                }
            }
        };
    }

    public final boolean isPackageInstalled(final String packageName) {
        final PackageManager packageManager = this.context.getPackageManager();
        boolean installed;
        try {
            // Only whether the lookup succeeds matters; the returned info and the flag are not
            // used.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        }
        catch (PackageManager.NameNotFoundException ex) {
            installed = false;
        }
        return installed;
    }

    /**
     * Called only after an image has loaded, always with the shared static list.
     */
    public interface AdLoadListener
    {
        void onAdsLoaded(ArrayList<AdItem> ads);
    }
}
