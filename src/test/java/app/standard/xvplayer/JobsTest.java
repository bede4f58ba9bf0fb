/*
 * Robolectric tests that drive the player app's screens, services and ad dialogs, then check what
 * they leave behind: started intents, toasts, dialogs, preferences, content-provider rows and the
 * ad server's counts. Most tests first write video files with videos(), which also registers
 * MediaStoreProvider over that folder. They then build a screen and call settle(), so that posted
 * messages and background threads can finish before the asserts. Ad counts are read before acting
 * and compared afterwards, so a test depends only on its own requests.
 * ViewSettings.useInternalPlayer is static, so it is set back in a finally block and later tests
 * keep the internal player.
 */
package app.standard.xvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.net.Uri;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import adserver.AdServer;
import app.standard.xvplayer.Model.PrefKeys;
import app.standard.xvplayer.Model.Track;
import app.standard.xvplayer.app.MyApp;
import app.standard.xvplayer.db.MyProvider;
import app.standard.xvplayer.db.PlaylistDao;
import app.standard.xvplayer.fragment.CategoryFragment;
import app.standard.xvplayer.fragment.SearchFragment;
import app.standard.xvplayer.fragment.VideoGridFragment;
import app.standard.xvplayer.model.VideoItem;
import app.standard.xvplayer.player_video.VideoViewActivity;
import app.standard.xvplayer.service.SetupService;
import app.standard.xvplayer.services.FloatingViewService;
import app.standard.xvplayer.util.CoverCache;
import com.dravidor.InterAdManager;
import com.dravidor.ads.AdItem;
import host.MediaStoreProvider;
import host.Walk;

/**
 * Robolectric only records the activities the code starts; tests read them with
 * getNextStartedActivity and build the next screen themselves from that intent, as menu() does.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Lets asynchronous work finish in twenty rounds. Each round sleeps 50 ms of real time for
     * other threads, then runs 50 ms of main-looper time, so about one second of posted and
     * delayed messages runs in all.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            // idleFor moves the paused main looper's clock forward and runs each message due by
            // then; without it nothing posted to the main thread would run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Empty video files under the cache folder, in the device's media store. */
    static File videos(String... names) throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "videos");
        for (String name : names) {
            // mkdirs creates subfolders such as Movies before the file inside them is written.
            new File(dir, name).getParentFile().mkdirs();
            // Each file holds 64 zero bytes, so it exists with a non-zero length.
            Files.write(new File(dir, name).toPath(), new byte[64]);
        }
        // The folder is set before the provider is registered; "media" is MediaStore's authority,
        // so the app's MediaStore queries reach MediaStoreProvider.
        MediaStoreProvider.folder = dir;
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        return dir;
    }

    /** The one-video list that the lists hand to the players. */
    static ArrayList<VideoItem> playlist(String path) {
        VideoItem video = new VideoItem();
        video.path = path;
        return new ArrayList<>(Collections.singletonList(video));
    }

    static View shown(View root, String text) {
        List<View> found = new ArrayList<>();
        Walk.collect(root, null, text, found);
        // found.get(0) throws IndexOutOfBoundsException when no view shows the text, failing the
        // test at this point.
        return found.get(0);
    }

    static int rows(Uri uri) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            // Counts every row the provider gives for the uri, with no projection or selection;
            // try-with-resources closes the cursor.
            return cursor.getCount();
        }
    }

    static Innorriors_Xvp_MainActivity main() throws Exception {
        // setup() takes the activity through create, start and resume; settle() then lets the work
        // it posts or starts finish.
        Innorriors_Xvp_MainActivity main = Robolectric.buildActivity(Innorriors_Xvp_MainActivity.class).setup().get();
        settle();
        return main;
    }

    @Test
    public void tapToStartOpensMainAndPingsDownloadOnce() throws Exception {
        // Baseline of download pings for the app's own package; the check near the end expects
        // exactly one more.
        int pings = AdServer.count("download", RuntimeEnvironment.getApplication().getPackageName());
        TapToStartActivity first = Robolectric.buildActivity(TapToStartActivity.class).setup().get();
        settle();
        RecyclerView grid = (RecyclerView) first.findViewById(R.id.ad_recycle_view);
        // The ad grid has filled from the ad server's answer, with twelve entries.
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(first.findViewById(R.id.adView).getWidth(), grid.getWidth());
        assertEquals(1, ((ViewGroup) first.findViewById(R.id.adView)).getChildCount());
        grid.getChildAt(0).performClick();
        assertEquals("market://details?id=com.example.notes", shadowOf(first).getNextStartedActivity().getDataString());
        // The start button shows a dialog; dismissing it lets the screen move on.
        first.findViewById(R.id.btnTapToStart).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        settle();
        Intent next;
        String opened = null;
        // Drains every started intent and keeps the class of the last one that names a component,
        // since implicit intents have none; it must be the main activity.
        while ((next = shadowOf(first).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                opened = next.getComponent().getClassName();
            }
        }
        assertEquals(Innorriors_Xvp_MainActivity.class.getName(), opened);
        // A second TapToStart screen must not ping again, so the download count ends at exactly
        // baseline plus one.
        Robolectric.buildActivity(TapToStartActivity.class).setup();
        settle();
        assertEquals(pings + 1, AdServer.count("download", first.getPackageName()));
        // The first screen finishes on the "ACTION_CLOSE" broadcast.
        first.sendBroadcast(new Intent("ACTION_CLOSE"));
        settle();
        assertTrue(first.isFinishing());
    }

    @Test
    public void mainScreenSavesTheTabAndReopensIt() throws Exception {
        videos("Movies/Alpha.mp4");
        Innorriors_Xvp_MainActivity main = main();
        // Loader id one below the static videoLoaderId, read by reflection; once the Folder tab is
        // open, the activity must hold no loader with this id.
        int sortedGridLoader = ReflectionHelpers.<Integer>getStaticField(VideoGridFragment.class, "videoLoaderId") - 1;
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        Walk.click(shown(main.getWindow().getDecorView(), "Folder"));
        settle();
        // The Folder tab is saved as screen 1 in the default preferences.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(main).getInt(PrefKeys.lastOpenScreenKey, 0));
        assertEquals(null, main.getLoaderManager().getLoader(sortedGridLoader));
        // A freshly built main activity reads that value and opens on CategoryFragment.
        assertTrue(main().getSupportFragmentManager().findFragmentById(R.id.container) instanceof CategoryFragment);
        // Back on the first activity, SEARCH swaps in SearchFragment, the "MainCategories" loader
        // is gone and the grid shows the one video.
        Walk.click(shown(main.getWindow().getDecorView(), "SEARCH"));
        settle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SearchFragment);
        assertEquals(null, main.getLoaderManager().getLoader("MainCategories".hashCode()));
        assertEquals(1, ((AbsListView) main.findViewById(R.id.grid)).getAdapter().getCount());
    }

    static String firstTitle(Innorriors_Xvp_MainActivity main) {
        List<View> titles = new ArrayList<>();
        // Collects the views Walk.collect matches for "title" and reads the first in the order it
        // returns them.
        Walk.collect(main.getWindow().getDecorView(), "title", null, titles);
        return ((TextView) titles.get(0)).getText().toString();
    }

    @Test
    public void allVideoSortsByTheChosenOrder() throws Exception {
        videos("Movies/Alpha.mp4", "Movies/Beta.mp4", "Camera/Gamma.mp4");
        Innorriors_Xvp_MainActivity main = main();
        // With Alpha, Beta and Gamma, the spinner's first order puts Alpha first and position 1
        // puts Gamma first; settle() lets the reload finish.
        assertEquals("Alpha", firstTitle(main));
        ((Spinner) main.findViewById(R.id.spinner)).setSelection(1);
        settle();
        assertEquals("Gamma", firstTitle(main));
    }

    @Test
    public void externalOpenSavesHistoryAndToastsWithoutApp() throws Exception {
        videos("Movies/Alpha.mp4");
        // With the internal player off, a tap hands the video to another app; finally restores the
        // static flag even when an assertion fails.
        ViewSettings.useInternalPlayer = false;
        try {
            Innorriors_Xvp_MainActivity main = main();
            Walk.click(shown(main.getWindow().getDecorView(), "Alpha"));
            settle();
            // No app takes the video in Robolectric's package manager, so the screen toasts
            // msg_no_app_to_launch_file.
            assertEquals(main.getString(R.string.msg_no_app_to_launch_file), ShadowToast.getTextOfLatestToast());
        } finally {
            ViewSettings.useInternalPlayer = true;
        }
        // The title is still written to history although no app opened the video.
        try (Cursor history = RuntimeEnvironment.getApplication().getContentResolver()
                .query(MyProvider.HISTORY_URI, new String[]{"title"}, null, null, null)) {
            assertTrue(history.moveToFirst());
            assertEquals("Alpha", history.getString(0));
        }
    }

    @Test
    public void categoryScreenListsOneFolder() throws Exception {
        videos("Movies/Alpha.mp4", "Movies/Beta.mp4", "Camera/Gamma.mp4");
        Track folder = new Track();
        folder.id = "Movies";
        folder.title = "Movies";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Innorriors_Xvp_CategoryActivity.class)
                .putExtra("EXTRA_TRACK", (Parcelable) folder);
        Innorriors_Xvp_CategoryActivity category = Robolectric.buildActivity(Innorriors_Xvp_CategoryActivity.class, intent).setup().get();
        settle();
        assertEquals(2, ((AbsListView) category.findViewById(R.id.grid)).getAdapter().getCount());
    }

    /** Opens the menu of the row showing the title, as the row's menu button does. */
    static Innorriors_Xvp_MenuActivity menu(Innorriors_Xvp_MainActivity main, String title) {
        ((View) shown(main.getWindow().getDecorView(), title).getParent()).findViewById(R.id.more).performClick();
        // The more button of the row (the title view's parent) starts MenuActivity, and that
        // recorded intent is built into a real activity here.
        return Robolectric.buildActivity(Innorriors_Xvp_MenuActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /**
     * Clicks the positive button of the latest alert dialog, then runs what that posts to the main
     * thread.
     */
    static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuRenamesAndDeletesFiles() throws Exception {
        File dir = videos("Movies/Alpha.mp4", "Movies/Beta.mp4");
        Innorriors_Xvp_MainActivity main = main();
        Innorriors_Xvp_MenuActivity rename = menu(main, "Alpha");
        Innorriors_Xvp_MenuActivity share = menu(main, "Beta");
        // Alpha's menu renames and Beta's shares; Beta's intent is copied so that fresh menus can
        // be built for the two deletes below.
        Intent betaMenu = new Intent(share.getIntent());
        ComponentName sharer = new ComponentName("com.example.share", "com.example.share.Send");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(sharer);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(sharer, new IntentFilter(Intent.ACTION_SEND, "video/*"));
        share.findViewById(R.id.menuShareLink).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(share).getNextStartedActivity().getAction());
        // menuEditFavorite opens a dialog with titleEdit; the title Delta renames Alpha.mp4 to
        // Delta.mp4 on disk, keeping the extension.
        rename.findViewById(R.id.menuEditFavorite).performClick();
        ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.titleEdit)).setText("Delta");
        confirm();
        settle();
        assertTrue(new File(dir, "Movies/Delta.mp4").exists());

        // A fresh menu for Beta deletes the file and finishes, leaving one media row, Delta.
        Innorriors_Xvp_MenuActivity delete = Robolectric.buildActivity(Innorriors_Xvp_MenuActivity.class, betaMenu).setup().get();
        delete.findViewById(R.id.menuDelete).performClick();
        confirm();
        assertTrue(delete.isFinishing());
        assertTrue(!new File(dir, "Movies/Beta.mp4").exists());
        assertEquals(1, rows(MediaStore.Video.Media.EXTERNAL_CONTENT_URI));

        // Deleting Beta again fails because the file is gone: a cannot_delete_file toast is shown
        // and the menu stays open.
        Innorriors_Xvp_MenuActivity again = Robolectric.buildActivity(Innorriors_Xvp_MenuActivity.class, betaMenu).setup().get();
        again.findViewById(R.id.menuDelete).performClick();
        confirm();
        assertEquals(again.getString(R.string.cannot_delete_file), ShadowToast.getTextOfLatestToast());
        assertTrue(!again.isFinishing());
    }

    @Test
    public void emptyPlaylistNameShowsToast() {
        Innorriors_Xvp_MakePlaylistActivity screen = Robolectric.buildActivity(Innorriors_Xvp_MakePlaylistActivity.class).setup().get();
        // With the name empty, create shows an empty_field toast; with a name, it sets a result
        // carrying that name as EXTRA_ALBUM_TITLE.
        screen.findViewById(R.id.create).performClick();
        assertEquals(screen.getString(R.string.empty_field), ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.playlist)).setText("Road trip");
        screen.findViewById(R.id.create).performClick();
        assertEquals("Road trip", shadowOf(screen).getResultIntent().getStringExtra("EXTRA_ALBUM_TITLE"));
    }

    @Test
    public void exitScreenNoGoesBack() {
        Innorriors_AdViewExitActivity exit = Robolectric.buildActivity(Innorriors_AdViewExitActivity.class).setup().get();
        exit.findViewById(R.id.btn_no).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void exitInterAdStopsAtItsCap() throws Exception {
        AdItem ad = new AdItem();
        ad.appPackage = "com.example.capped";
        ad.bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // InterAdManager.ads is static; clearing it leaves only this ad, with a 1x1 bitmap as its
        // image.
        InterAdManager.ads.clear();
        InterAdManager.ads.add(ad);
        int cap = InterAdManager.refreshRate;
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("heli_inter_prefs", 0);
        // The ad's shown count, kept under "heli_key_" + package, is set one below refreshRate.
        // For example, with a cap of 3 it starts at 2; the exit screen shows the ad once and
        // stores 3, and a second exit screen shows nothing more.
        prefs.edit().putInt("heli_key_com.example.capped", cap - 1).commit();
        Innorriors_AdViewExitActivity exit = Robolectric.buildActivity(Innorriors_AdViewExitActivity.class).setup().get();
        // One dialog has been shown so far, and the count now equals the cap.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(cap, prefs.getInt("heli_key_com.example.capped", 0));
        int clicks = AdServer.count("click", "com.example.capped");
        Walk.click(ShadowDialog.getLatestDialog().findViewById(R.id.img_interad));
        settle();
        assertEquals(clicks + 1, AdServer.count("click", "com.example.capped"));
        assertEquals("market://details?id=com.example.capped", shadowOf(exit).getNextStartedActivity().getDataString());
        Robolectric.buildActivity(Innorriors_AdViewExitActivity.class).setup();
        // getShownDialogs still lists one, because the second exit screen showed no ad at the cap.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(cap, prefs.getInt("heli_key_com.example.capped", 0));
        // Every app the server knows is marked as shown 100 times.
        for (String[] app : AdServer.apps) {
            prefs.edit().putInt("heli_key_" + app[0], 100).commit();
        }
        new InterAdManager(exit).fetchAd(exit.getPackageName());
        settle();
        settle();
        // After fetchAd and two settles, one more settle must add no random-ad request, so the
        // manager stops asking once every app is used up.
        int requests = AdServer.count("random", null);
        settle();
        assertEquals(requests, AdServer.count("random", null));
    }

    @Test
    public void setupServiceCachesTypesAndClearsLongHistory() throws Exception {
        File dir = videos("Movies/Alpha.mp4");
        Context app = RuntimeEnvironment.getApplication();
        // Saves a hundred history tracks with provider studiovideo through PlaylistDao.
        for (int i = 0; i < 100; i++) {
            Track track = new Track();
            track.id = "t" + i;
            track.provider = "studiovideo";
            PlaylistDao.saveTrack(app, track);
        }
        Robolectric.buildService(SetupService.class).create().startCommand(0, 1);
        settle();
        // The service caches each track's provider by id, keeps the 100 history rows and records a
        // thumbnail key under Alpha's cover file name.
        assertEquals("studiovideo", MyApp.getInstance().trackTypes.get("t7"));
        assertEquals(100, rows(MyProvider.HISTORY_URI));
        assertTrue(MyApp.getInstance().imageLoader.thumbnailKeys.containsKey(
                CoverCache.coverFileName(new File(dir, "Movies/Alpha.mp4").getAbsolutePath())));
        // A 101st track makes the next run clear the history entirely: 100 rows stay, but 101 rows
        // drop to 0.
        Track more = new Track();
        more.id = "t100";
        PlaylistDao.saveTrack(app, more);
        Robolectric.buildService(SetupService.class).create().startCommand(0, 2);
        settle();
        assertEquals(0, rows(MyProvider.HISTORY_URI));
    }

    @Test
    public void floatingWindowOpensTheFullPlayer() throws Exception {
        String path = new File(videos("Movies/Alpha.mp4"), "Movies/Alpha.mp4").getAbsolutePath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FloatingViewService.class)
                .putExtra("EXTRA_VIDEOS", playlist(path)).putExtra("EXTRA_POSITION", 0);
        // Two start commands with the same intent still give a single floating overlay.
        FloatingViewService service = Robolectric.buildService(FloatingViewService.class, intent).create().startCommand(0, 1).startCommand(0, 2).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Walk.overlays().size());
        Walk.overlays().get(0).findViewById(R.id.open_full_video).performClick();
        // The service is not an activity, so its start is read from the application's shadow;
        // opening the full player also stops the service.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void playerToastsMissingFile() {
        // The path is under the cache folder but never written, so the player toasts
        // msg_file_not_found and finishes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class)
                .putExtra("EXTRA_VIDEOS", playlist(RuntimeEnvironment.getApplication().getCacheDir() + "/missing.mp4"))
                .putExtra("EXTRA_POSITION", 0);
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, intent).setup().get();
        assertEquals(player.getString(R.string.msg_file_not_found), ShadowToast.getTextOfLatestToast());
        assertTrue(player.isFinishing());
    }
}
