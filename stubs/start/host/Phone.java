// The host of the app here (it stands in for a phone): starts the stand-in server, launches the manifest's launcher
// activity under Robolectric and drives it step by step (click, type, back, wait), following the activities the app
// starts and finishes. Used by the start command (AppDriver) and by the tests.
package host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

import stubserver.StubServer;

public class Phone {
    private static StubServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** The one stand-in server of this JVM, started on a free port; the app's base-address setting points at it. */
    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = new StubServer();
            server.start(0);
            System.setProperty("lel.base_url", server.baseUrl());
        }
        return server;
    }

    /** Starts the launcher activity that the manifest names, as a phone's home screen would. */
    public Phone launch() throws Exception {
        server();
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
        main.setClassName(app, found.get(0).activityInfo.name);
        open(main);
        settle();
        return this;
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : stack) c.pause().stop().destroy();
            stack.clear();
        } else if (!stack.isEmpty()) {
            top().pause().stop();
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    public Activity activity() {
        return stack.isEmpty() ? null : top().get();
    }

    /** Runs the main thread's pending work, follows started and finished activities, for up to ms of real time. */
    public Phone waitFor(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            settle();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        settle();
        return this;
    }

    private void settle() throws Exception {
        for (int round = 0; round < 20; round++) {
            ShadowLooper.idleMainLooper();
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() == null) continue;
                open(next);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    ActivityController<? extends Activity> gone = stack.remove(i);
                    if (wasTop) gone.pause().stop();
                    gone.destroy();
                    if (wasTop && !stack.isEmpty()) top().restart().resume();
                    changed = true;
                }
            }
            if (!changed) return;
        }
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) return dialog.getWindow().getDecorView();
        return activity().getWindow().getDecorView();
    }

    /** The view with this id name, in a showing dialog first, then in the current activity. */
    public View view(String idName) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id named " + idName);
        View found = root().findViewById(id);
        if (found == null) found = activity().getWindow().getDecorView().findViewById(id);
        if (found == null) throw new IllegalStateException(idName + " is not on screen in " + activity().getClass().getSimpleName());
        return found;
    }

    public Phone click(String idName) throws Exception {
        view(idName).performClick();
        settle();
        return this;
    }

    public Phone type(String idName, String text) throws Exception {
        ((EditText) view(idName)).setText(text);
        settle();
        return this;
    }

    /** Swipes a ViewPager on to its next page. */
    public Phone swipe(String idName) throws Exception {
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) view(idName);
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        settle();
        return this;
    }

    public Phone back() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        else activity().onBackPressed();
        settle();
        return this;
    }

    /** Every visible text on screen (activity and showing dialog), in drawing order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(activity().getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    public String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Draws the screen into a PNG file. */
    public void screenshot(File file) throws Exception {
        View decor = activity().getWindow().getDecorView();
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) dialog.getWindow().getDecorView().draw(canvas);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
