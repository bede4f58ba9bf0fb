/*
 * Host of the app (see Start): starts the stand-in ad server and media store, launches the
 * manifest's launcher activity with the app's own application class, then takes the steps of
 * walk.steps in turn, following the activities and services the app starts:
 *   back            the back key (closes a dialog first)
 *   NAME or NAME#N  a click on the (Nth) shown view whose resource id is NAME
 *   text:TEXT       a click on the shown view whose text is TEXT (or on the row or button that holds it)
 *   long:NAME       a long click on the view whose id is NAME
 *   NAME=VALUE      types VALUE into the edit field NAME, or selects row VALUE of the list NAME
 *   wait            lets 3 seconds pass (for what the app posts with a delay)
 *   broadcast:NAME  sends the broadcast intent with action NAME
 * After each step it prints the screen's texts, toasts and what the app opened outside itself; at
 * the end it writes a screenshot PNG to target/walk.png. When no screen of the app is left, the
 * walk ends there, with success.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Walk {
    /** The open activities, the top last, with the request code each was started for. */
    final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    final List<Integer> requestCodes = new ArrayList<>();
    final List<ServiceController<? extends Service>> services = new ArrayList<>();
    String lastToast;

    @Test
    public void walk() throws Exception {
        System.out.println("ad server on port " + AdServer.start());
        if (Boolean.getBoolean("walk.log")) {
            ShadowLog.stream = System.out;
        }
        String videos = System.getProperty("walk.videos", "");
        MediaStoreProvider.folder = videos.isEmpty() ? null : new File(videos);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = packageManager.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(launch, -1);
        settle();
        print("start");
        for (String step : System.getProperty("walk.steps", "").split(",")) {
            if (!step.trim().isEmpty()) {
                take(step.trim());
                settle();
                print(step.trim());
                if (stack.isEmpty()) {
                    break;
                }
            }
        }
        screenshot(new File("target/walk.png"));
    }

    Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    void open(Intent intent, int requestCode) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Opening an activity here does not pause or stop the one beneath, which stays resumed,
        // while on a device the lower activity is paused and stopped until the top one closes.
        stack.add(Robolectric.buildActivity(type, intent).setup());
        requestCodes.add(requestCode);
        System.out.println("-> opens " + type.getSimpleName());
    }

    /** Runs the main looper until the app and its background work are quiet, following what it starts. */
    void settle() throws Exception {
        for (int quiet = 0; quiet < 10; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            quiet = follow() ? 0 : quiet + 1;
        }
    }

    boolean follow() throws Exception {
        boolean changed = false;
        if (stack.isEmpty()) {
            return false;
        }
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            Intent intent = started.intent;
            ComponentName target = intent.resolveActivity(top().getPackageManager());
            if (target != null && target.getPackageName().equals(top().getPackageName())) {
                intent.setComponent(target);
                open(intent, started.requestCode);
            } else {
                System.out.println("-> opens outside the app: " + intent.getAction() + " " + intent.getData());
            }
            changed = true;
        }
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
            // Each start intent builds a new service instance and passes start id 1, even for a
            // service that is already running, while on a device a running service gets
            // onStartCommand again on the same instance with a rising start id.
            services.add(Robolectric.buildService(type, service).create().startCommand(0, 1));
            System.out.println("-> starts service " + type.getSimpleName());
            changed = true;
        }
        for (ServiceController<? extends Service> running : new ArrayList<>(services)) {
            if (shadowOf(running.get()).isStoppedBySelf()) {
                services.remove(running);
                running.destroy();
                System.out.println("<- stops service " + running.get().getClass().getSimpleName());
                changed = true;
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity done = stack.get(i).get();
            if (!done.isFinishing()) {
                continue;
            }
            int requestCode = requestCodes.remove(i);
            stack.remove(i).pause().stop().destroy();
            System.out.println("<- closes " + done.getClass().getSimpleName());
            if (i > 0 && requestCode >= 0) {
                // onActivityResult is called directly on the activity beneath, which has stayed
                // resumed, while on a device it arrives just before that activity is resumed
                // again.
                ReflectionHelpers.callInstanceMethod(Activity.class, stack.get(i - 1).get(), "onActivityResult",
                        ClassParameter.from(int.class, requestCode),
                        ClassParameter.from(int.class, shadowOf(done).getResultCode()),
                        ClassParameter.from(Intent.class, shadowOf(done).getResultIntent()));
            }
            changed = true;
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("toast: " + toast);
            lastToast = toast;
            changed = true;
        }
        return changed;
    }

    /** The dialog on top, or the top activity's window. */
    View window() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return top().getWindow().getDecorView();
    }

    /** The shown windows that services add over the app, such as the floating player. */
    public static List<View> overlays() {
        List<View> shown = new ArrayList<>();
        for (View root : ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews")) {
            if (root.isShown() && ((WindowManager.LayoutParams) root.getLayoutParams()).type
                    >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW) {
                shown.add(root);
            }
        }
        return shown;
    }

    void take(String step) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (step.equals("back")) {
            if (dialog != null && dialog.isShowing()) {
                dialog.onBackPressed();
            } else {
                top().onBackPressed();
            }
        } else if (step.equals("wait")) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        } else if (step.startsWith("broadcast:")) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(step.substring(10)));
        } else if (step.startsWith("text:")) {
            click(find(window(), null, step.substring(5), 1));
        } else if (step.startsWith("long:")) {
            find(window(), step.substring(5), null, 1).performLongClick();
        } else if (step.contains("=")) {
            View view = find(window(), step.substring(0, step.indexOf('=')), null, 1);
            String value = step.substring(step.indexOf('=') + 1);
            if (view instanceof EditText) {
                ((EditText) view).setText(value);
            } else {
                ((AdapterView<?>) view).setSelection(Integer.parseInt(value));
            }
        } else {
            String[] parts = step.split("#");
            click(find(window(), parts[0], null, parts.length > 1 ? Integer.parseInt(parts[1]) : 1));
        }
    }

    /** A click on the view, or on the list row that holds it. */
    public static void click(View view) {
        if (view.performClick()) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0))) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
            return;
        }
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            if (((View) child.getParent()).hasOnClickListeners()) {
                ((View) child.getParent()).performClick();
                return;
            }
            if (child.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) child.getParent();
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                return;
            }
        }
    }

    View find(View root, String idName, String text, int nth) {
        List<View> found = new ArrayList<>();
        collect(root, idName, text, found);
        for (View overlay : overlays()) {
            collect(overlay, idName, text, found);
        }
        if (found.size() < nth) {
            throw new IllegalArgumentException("no shown view " + (idName != null ? idName : "with text " + text)
                    + (nth > 1 ? " #" + nth : ""));
        }
        return found.get(nth - 1);
    }

    public static void collect(View view, String idName, String text, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (idName != null ? idName.equals(idName(view))
                : view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), idName, text, found);
            }
        }
    }

    static String idName(View view) {
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) != 0x7f) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return null;
        }
    }

    void print(String step) {
        if (stack.isEmpty()) {
            System.out.println("== after " + step + ": nothing of the app is open, the walk ends here");
        } else {
            System.out.println("== after " + step + ": " + top().getClass().getSimpleName()
                    + (window() != top().getWindow().getDecorView() ? " + dialog" : ""));
            StringBuilder out = new StringBuilder();
            texts(window(), out);
            System.out.print(out);
        }
        for (View overlay : overlays()) {
            StringBuilder out = new StringBuilder();
            texts(overlay, out);
            System.out.print(" over it, a window of a service:\n" + out);
        }
    }

    static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        String id = idName(view);
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (text != null && text.length() > 0 || id != null && view.isClickable()) {
            out.append("  ").append(id == null ? "" : "[" + id + "] ").append(text == null ? "" : text).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    void screenshot(File file) throws Exception {
        if (stack.isEmpty()) {
            System.out.println("no screenshot: no screen of the app is open");
            file.delete();
            return;
        }
        View root = window();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
