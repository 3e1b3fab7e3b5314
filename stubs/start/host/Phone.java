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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
    private static android.view.WindowManagerGlobal windows; // the windows of the phone launched last (by a test before)
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private boolean heldSideways; // how the user holds the phone: upright until turned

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
        // the windows a test before left open stay attached: hidden, so its work still in flight (an image that loads
        // late) draws nothing (a drawing canvas of that test is gone)
        if (windows != null) for (View left : windows.getWindowViews()) left.setVisibility(View.GONE);
        windows = android.view.WindowManagerGlobal.getInstance();
        server();
        Application app = RuntimeEnvironment.getApplication();
        // A phone has a device id (the app sends it as deviceUUID); Robolectric leaves it unset.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        parts(app);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
        main.setClassName(app, found.get(0).activityInfo.name);
        open(main);
        settle();
        return this;
    }

    /** The parts of a phone that Robolectric leaves out: sound and video play, storage is mounted, a back and a front
     *  camera, and the app's services bind (each declared service runs and hands out its binder). */
    @SuppressWarnings("unchecked")
    private static void parts(Application app) throws Exception {
        media();
        // a phone's media volume is up, as each screen finds it (here every screen's AudioManager would start at 0)
        android.media.AudioManager audio = app.getSystemService(android.media.AudioManager.class);
        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 5, 0);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityPreCreated(Activity a, android.os.Bundle saved) {
                a.getSystemService(android.media.AudioManager.class).setStreamVolume(android.media.AudioManager.STREAM_MUSIC, audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC), 0);
            }
            @Override public void onActivityCreated(Activity a, android.os.Bundle saved) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, android.os.Bundle out) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true);
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_FRONT, true);
        for (int id = 0; id < 2; id++) {
            android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
            info.facing = id; // 0 back, 1 front
            org.robolectric.shadows.ShadowCamera.addCameraInfo(id, info);
            org.robolectric.shadows.ShadowCamcorderProfile.addProfile(id, android.media.CamcorderProfile.QUALITY_480P,
                    org.robolectric.shadows.ShadowCamcorderProfile.createProfile(10, 4, 2, 2, 1000000, 30, 640, 480, 3, 96000, 44100, 1));
        }
        android.content.pm.ServiceInfo[] services = app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_SERVICES).services;
        for (android.content.pm.ServiceInfo s : services == null ? new android.content.pm.ServiceInfo[0] : services) {
            android.app.Service service = Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(s.name)).create().get();
            shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, s.name), service.onBind(null));
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        boolean clearTask = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
        if (!clearTask && singleTask(intent)) {
            // A singleTask screen already open comes back to the front: the screens above it close, it gets the intent.
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).get().getClass() != type) continue;
                if (i == stack.size() - 1) {
                    top().pause().newIntent(intent).resume();
                    return;
                }
                for (boolean wasTop = true; stack.size() > i + 1; wasTop = false) {
                    ActivityController<? extends Activity> gone = stack.remove(stack.size() - 1);
                    if (wasTop) gone.pause().stop();
                    gone.destroy();
                }
                oriented(top()).newIntent(intent).restart().resume();
                return;
            }
        }
        if (clearTask) {
            for (ActivityController<? extends Activity> c : stack) c.pause().stop().destroy();
            stack.clear();
        } else if (!stack.isEmpty()) {
            top().pause().stop();
        }
        orient(type);
        stack.add(Robolectric.buildActivity(type, intent).setup());
    }

    /** Turns the display to the orientation the screen's manifest entry declares, else to how the phone is held, as a
     *  phone does for the screen it shows; true where the display turned. */
    private boolean orient(Class<?> type) {
        Application app = RuntimeEnvironment.getApplication();
        int declared;
        try {
            declared = app.getPackageManager().getActivityInfo(new android.content.ComponentName(app, type), 0).screenOrientation;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            declared = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        }
        boolean sideways = android.content.pm.ActivityInfo.isFixedOrientationLandscape(declared)
                || !android.content.pm.ActivityInfo.isFixedOrientationPortrait(declared) && heldSideways;
        if (sideways == (app.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE)) return false;
        RuntimeEnvironment.setQualifiers(sideways ? "+land" : "+port");
        return true;
    }

    /** A screen coming back to the front, in its orientation (made again where the display turned for it). */
    private ActivityController<? extends Activity> oriented(ActivityController<? extends Activity> c) {
        if (orient(c.get().getClass())) c.configurationChange(new android.content.res.Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        return c;
    }

    private static boolean singleTask(Intent intent) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode
                    == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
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
        // a slow machine: calls still in flight get up to 30 s more, their answers are handled as they come
        for (long limit = end + 30000; networkBusy() && System.currentTimeMillis() < limit; ) {
            Thread.sleep(20);
            settle();
        }
        settle();
        return this;
    }

    /** Whether the app's one HTTP client still has calls running or queued. */
    private static boolean networkBusy() {
        try {
            java.lang.reflect.Field f = com.belvitia.lelteacher.request.lelCommonRequest.class.getDeclaredField("mConnection");
            f.setAccessible(true);
            okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) f.get(null);
            return client != null && client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    private void settle() throws Exception {
        for (int round = 0; round < 20; round++) {
            ShadowLooper.idleMainLooper();
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() == null || !installed(next.getComponent().getPackageName())) continue;
                open(next);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    ActivityController<? extends Activity> gone = stack.remove(i);
                    if (wasTop) gone.pause().stop();
                    gone.destroy();
                    if (i > 0) deliverResult(stack.get(i - 1).get(), gone.get());
                    if (wasTop && !stack.isEmpty() && !top().get().isFinishing()) oriented(top()).restart().resume();
                    changed = true;
                }
            }
            if (!changed) return;
        }
    }

    /** Whether this phone has the app of that package (a screen of an app it lacks, such as WeChat's, opens nothing). */
    private static boolean installed(String packageName) {
        try {
            RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Hands a finished activity's result to the activity below it, when that one started it for a result. */
    private static void deliverResult(Activity caller, Activity gone) {
        try {
            shadowOf(caller).receiveResult(gone.getIntent(), shadowOf(gone).getResultCode(), shadowOf(gone).getResultIntent());
        } catch (RuntimeException notStartedForResult) {
            // started with startActivity: nothing to deliver
        }
    }

    private static PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && popup.getContentView() != null ? popup : null;
    }

    private View root() {
        if (popup() != null) return popup().getContentView().getRootView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) return dialog.getWindow().getDecorView();
        return activity().getWindow().getDecorView();
    }

    /** The view with this id name, in a showing popup or dialog first, then in the current activity; where several
     *  views share the id (e.g. the pages of a pager), the first one inside the visible screen area. */
    public View view(String idName) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no id named " + idName);
        List<View> found = new ArrayList<>();
        all(root(), id, found);
        all(activity().getWindow().getDecorView(), id, found);
        if (found.isEmpty()) throw new IllegalStateException(idName + " is not on screen in " + activity().getClass().getSimpleName());
        for (View v : found) if (v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect())) return v;
        return found.get(0);
    }

    private static void all(View v, int id, List<View> out) {
        if (v.getId() == id && !out.contains(v)) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) all(g.getChildAt(i), id, out);
        }
    }

    /** Shows page index of a ViewPager at once, as a tap on its tab does (without the scroll animation). */
    public Phone page(String pagerIdName, int index) throws Exception {
        ((androidx.viewpager.widget.ViewPager) view(pagerIdName)).setCurrentItem(index, false);
        settle();
        return this;
    }

    public Phone click(String idName) throws Exception {
        view(idName).performClick();
        settle();
        return this;
    }

    /** Clicks the row at this position of a list (RecyclerView, ListView, GridView), or the view childIdName inside it. */
    public Phone clickRow(String listIdName, int position, String childIdName) throws Exception {
        View list = view(listIdName);
        View row;
        if (list instanceof RecyclerView) {
            row = row(null, listIdName, position);
        } else {
            AdapterView<?> a = (AdapterView<?>) list;
            row = a.getChildAt(position - a.getFirstVisiblePosition());
            if (row == null) row = a.getAdapter().getView(position, null, a);
            if (childIdName == null) a.performItemClick(row, position, a.getItemIdAtPosition(position));
        }
        if (childIdName != null) {
            Application app = RuntimeEnvironment.getApplication();
            View child = row.findViewById(app.getResources().getIdentifier(childIdName, "id", app.getPackageName()));
            if (child == null) throw new IllegalStateException(childIdName + " is not in row " + position + " of " + listIdName);
            child.performClick();
        } else if (list instanceof RecyclerView) {
            row.performClick();
        }
        settle();
        return this;
    }

    /** The position of the first row of a list whose texts include text, or -1; a RecyclerView is scrolled through
     *  to its end, loading its further pages as a user's scrolling would. */
    public int rowWith(String listIdName, String text) throws Exception {
        View list = view(listIdName);
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            int checked = 0, count;
            do {
                count = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
                for (; checked < count; checked++) {
                    List<String> texts = new ArrayList<>();
                    collect(laidOut(rv, checked, listIdName), texts);
                    if (texts.contains(text)) return checked;
                }
                waitFor(300); // reaching the end of a paged list loads its next page
            } while (rv.getAdapter() != null && rv.getAdapter().getItemCount() > count);
            return -1;
        }
        AdapterView<?> a = (AdapterView<?>) list;
        for (int i = 0; i < a.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(a.getChildAt(i), texts);
            if (texts.contains(text)) return a.getPositionForView(a.getChildAt(i));
        }
        return -1;
    }

    /** Presses the keyboard's action key (e.g. EditorInfo.IME_ACTION_SEARCH) in a text field. */
    public Phone imeAction(String idName, int actionId) throws Exception {
        ((TextView) view(idName)).onEditorAction(actionId);
        settle();
        return this;
    }

    /** Presses the view idName down, holds it for ms (as long on the app's clock as in real time, which the app's own
     *  timing may read) and lets go, as on a talk button. */
    public Phone holdToTalk(String idName, long ms) throws Exception {
        View button = view(idName);
        long down = android.os.SystemClock.uptimeMillis();
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        for (long start = System.currentTimeMillis(), held = 0; held < ms; ) {
            Thread.sleep(10);
            long now = Math.min(ms, System.currentTimeMillis() - start);
            advance(now - held);
            held = now;
        }
        long up = android.os.SystemClock.uptimeMillis();
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(down, up, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        settle();
        return this;
    }

    /** Clicks the shown view with exactly this text (or its nearest clickable parent), in a popup, dialog or the activity. */
    public Phone clickText(String text) throws Exception {
        View found = findText(root(), text);
        if (found == null) found = findText(activity().getWindow().getDecorView(), text);
        if (found == null) throw new IllegalStateException("no view shows \"" + text + "\" in " + activity().getClass().getSimpleName());
        View target = found;
        if (!found.isClickable() && found.getParent() instanceof ViewGroup) { // a word laid over an icon button taps the button
            ViewGroup parent = (ViewGroup) found.getParent();
            int x = (found.getLeft() + found.getRight()) / 2, y = (found.getTop() + found.getBottom()) / 2;
            for (int i = parent.indexOfChild(found) - 1; i >= 0; i--) {
                View under = parent.getChildAt(i);
                if (under.isClickable() && under.getVisibility() == View.VISIBLE && x >= under.getLeft() && x < under.getRight()
                        && y >= under.getTop() && y < under.getBottom()) { target = under; break; }
            }
        }
        while (!target.isClickable() && target.getParent() instanceof View) {
            if (target.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int pos = list.getPositionForView(target);
                list.performItemClick(target, pos, list.getItemIdAtPosition(pos));
                settle();
                return this;
            }
            target = (View) target.getParent();
        }
        (target.isClickable() ? target : found).performClick();
        settle();
        return this;
    }

    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types the text into the field with this id name, or with none ("") into the field that has focus. */
    public Phone type(String idName, String text) throws Exception {
        ((EditText) (idName.isEmpty() ? root().findFocus() : view(idName))).setText(text);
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
        if (popup() != null) collect(popup().getContentView(), out);
        return out;
    }

    /** The visible texts inside the view with this id name (e.g. one list), in drawing order. */
    public List<String> texts(String idName) {
        return texts(view(idName));
    }

    /** The visible texts inside this view (e.g. a row from row(...)), in drawing order. */
    public List<String> texts(View within) {
        List<String> out = new ArrayList<>();
        collect(within, out);
        return out;
    }

    /** The last toast's text; a custom toast (its own view, no plain text) gives the texts of its view. */
    public String lastToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null || toast == null || toast.getView() == null) return text;
        return String.join(" ", texts(toast.getView()));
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

    /** The row at this adapter position of the first RecyclerView with this id inside within (null: the screen), scrolled into view. */
    public View row(View within, String recyclerId, int position) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(recyclerId, "id", app.getPackageName());
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView)
                (within == null ? view(recyclerId) : within.findViewById(id));
        if (list == null) throw new IllegalStateException(recyclerId + " is not in that view");
        return laidOut(list, position, recyclerId);
    }

    private static View laidOut(RecyclerView list, int position, String recyclerId) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth(), 720), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(list.getHeight(), 1280), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + list.getMeasuredWidth(), list.getTop() + list.getMeasuredHeight());
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new IllegalStateException(recyclerId + " has no row " + position);
        return holder.itemView;
    }

    /** Clicks this view (a row from row(...)), or the view with childId inside it when childId is given. */
    public Phone click(View v, String... childId) throws Exception {
        if (childId.length > 0) {
            Application app = RuntimeEnvironment.getApplication();
            v = v.findViewById(app.getResources().getIdentifier(childId[0], "id", app.getPackageName()));
        }
        v.performClick();
        settle();
        return this;
    }

    /** Lets the app's clock run on by ms in steps (delayed work and timers of the main thread run), then settles. */
    public Phone advance(long ms) throws Exception {
        for (long done = 0; done < ms; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.min(100, ms - done)));
            settle();
        }
        return this;
    }

    /** Lets ms pass on both clocks together: real time (for the network) and the app's clock (its timers and frames). */
    public Phone live(long ms) throws Exception {
        for (long done = 0; done < ms; done += 50) waitFor(50).advance(50);
        return this;
    }

    /** A finger's quick tap on this view (down and up at its middle), for views that read touches rather than clicks. */
    public Phone tap(View v) throws Exception {
        long t = android.os.SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, x, y, 0));
        settle();
        return this;
    }

    /** A finger drag of this view until its top-left corner is at (x, y) in its parent, then lifted there. */
    public Phone dragTo(View v, float x, float y) throws Exception {
        long t = android.os.SystemClock.uptimeMillis();
        float gx = v.getWidth() / 2f, gy = v.getHeight() / 2f, left = v.getX(), top = v.getY();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, gx, gy, 0));
        for (int step = 1; step <= 4; step++) {
            float sx = left + (x - left) * step / 4 - left + gx, sy = top + (y - top) * step / 4 - top + gy;
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 300 + step * 50, android.view.MotionEvent.ACTION_MOVE, sx, sy, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 600, android.view.MotionEvent.ACTION_UP, x - left + gx, y - top + gy, 0));
        settle();
        return this;
    }

    /** Drags what the app lets this view carry (its drag-and-drop data) and drops it in the middle of target. */
    public Phone dragAndDrop(View source, View target) throws Exception {
        org.robolectric.shadows.ShadowWindowManagerGlobal.clearLastDragClipData();
        long t = android.os.SystemClock.uptimeMillis();
        float sx = source.getWidth() / 2f, sy = source.getHeight() / 2f;
        source.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, sx, sy, 0));
        android.content.ClipData clip = org.robolectric.shadows.ShadowWindowManagerGlobal.getLastDragClipData();
        if (clip == null) throw new IllegalStateException("the app started no drag from that view");
        float x = Math.max(1, target.getWidth() / 2f), y = Math.max(1, target.getHeight() / 2f);
        boolean dropped = false;
        for (int action : new int[]{android.view.DragEvent.ACTION_DRAG_STARTED, android.view.DragEvent.ACTION_DRAG_ENTERED,
                android.view.DragEvent.ACTION_DROP, android.view.DragEvent.ACTION_DRAG_ENDED}) {
            org.robolectric.shadows.DragEventBuilder e = org.robolectric.shadows.DragEventBuilder.newBuilder().setAction(action)
                    .setX(x).setY(y).setClipDescription(clip.getDescription()).setResult(dropped);
            if (action == android.view.DragEvent.ACTION_DROP) e.setClipData(clip);
            boolean handled = target.dispatchDragEvent(e.build());
            if (action == android.view.DragEvent.ACTION_DROP) dropped = handled;
        }
        source.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, sx, sy, 0));
        settle();
        return this;
    }

    /**
     * Lets Robolectric's MediaPlayer play every source that exists (a file, an asset, a URL the stand-in server serves) for
     * as long as its content lasts (WAV, MP3 and MP4 durations are read from the bytes); a missing one fails as a player's
     * error. Sources registered with ShadowMediaPlayer.addMediaInfo keep their own info.
     */
    public static void media() {
        // an opened asset or file is named by its descriptor object (the default reads a private JDK field)
        org.robolectric.shadows.util.DataSource.setFileDescriptorTransform((fd, offset) -> "fd" + System.identityHashCode(fd) + "@" + offset);
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String name = String.valueOf((Object) org.robolectric.util.ReflectionHelpers.getField(source, "dataSource"));
            // anything but a URL or a file (an opened asset, a raw resource) is the app's own sound
            byte[] bytes = name.startsWith("http") || name.startsWith("/") || name.startsWith("file:") ? bytes(name) : new byte[0];
            org.robolectric.shadows.ShadowMediaPlayer.MediaInfo info = new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(bytes == null ? 1 : durationMs(bytes), 0);
            if (bytes == null) info.scheduleErrorAtOffset(0, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, android.media.MediaPlayer.MEDIA_ERROR_IO);
            return info;
        });
    }

    /** The content of a file or of a URL (the stand-in server's), or null where there is none. */
    static byte[] bytes(String source) {
        try {
            if (source.startsWith("http")) {
                java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(source).openConnection();
                if (c.getResponseCode() != 200) return null;
                try (java.io.InputStream in = c.getInputStream()) { return in.readAllBytes(); }
            }
            File f = new File(source.replace("file://", ""));
            return f.isFile() ? java.nio.file.Files.readAllBytes(f.toPath()) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** Milliseconds of a WAV (byte rate), MP3 (first frame's bit rate) or MP4 (mvhd) file; 1000 for anything else. */
    static int durationMs(byte[] b) {
        java.nio.ByteBuffer le = java.nio.ByteBuffer.wrap(b).order(java.nio.ByteOrder.LITTLE_ENDIAN), be = java.nio.ByteBuffer.wrap(b);
        if (b.length > 44 && b[0] == 'R' && b[1] == 'I' && b[8] == 'W') return (int) ((b.length - 44) * 1000L / Math.max(1, le.getInt(28)));
        if (b.length > 4 && (b[0] & 0xff) == 0xff && (b[1] & 0xe0) == 0xe0) {
            int[] kbps = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
            int rate = kbps[Math.min(14, (b[2] >> 4) & 0xf)];
            return rate == 0 ? 1000 : (int) (b.length * 8L / rate);
        }
        for (int i = 4; i + 24 < b.length; i++) {
            if (b[i] == 'm' && b[i + 1] == 'v' && b[i + 2] == 'h' && b[i + 3] == 'd' && b[i + 4] == 0) {
                return (int) (be.getInt(i + 20) * 1000L / Math.max(1, be.getInt(i + 16)));
            }
        }
        return 1000;
    }

    /** Starts an activity as another app or the system would (e.g. a screen nothing in the app starts). */
    public Phone start(Intent intent) throws Exception {
        open(intent);
        settle();
        return this;
    }

    /** Answers the system's last permission request of the current screen as a user who allows them all. */
    public Phone allowPermissions() throws Exception {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(activity()).getLastRequestedPermission();
        if (asked == null) throw new IllegalStateException(activity().getClass().getSimpleName() + " asked for no permission");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        top().pause(); // the system's permission dialog covers the screen: it pauses, gets the answer, then resumes
        activity().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        top().resume();
        settle();
        return this;
    }

    /** Turns wheel n (0 = first NumberPicker) of the showing picker to the entry with this text, as a user's swipe would. */
    public Phone spin(int n, String entry) throws Exception {
        List<View> wheels = new ArrayList<>();
        ofType(root(), android.widget.NumberPicker.class, wheels);
        android.widget.NumberPicker wheel = (android.widget.NumberPicker) wheels.get(n);
        List<String> shown = new ArrayList<>();
        if (wheel.getDisplayedValues() != null) shown.addAll(java.util.Arrays.asList(wheel.getDisplayedValues()));
        else for (int v = wheel.getMinValue(); v <= wheel.getMaxValue(); v++) shown.add(String.valueOf((Object) org.robolectric.util.ReflectionHelpers.callInstanceMethod(wheel, "formatNumber",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, v))));
        int index = shown.indexOf(entry);
        if (index < 0) throw new IllegalStateException("wheel " + n + " has no \"" + entry + "\"");
        java.lang.reflect.Method turn = android.widget.NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        turn.invoke(wheel, wheel.getMinValue() + index, true);
        settle();
        return this;
    }

    /** The middle of the view with this id name, the point "x,y", or the middle of the shown view with exactly this
     *  text (where no id has that name), in screen pixels (those of the screenshots). */
    public float[] point(String idOrXy) {
        if (idOrXy.matches("\\d+(\\.\\d+)?,\\d+(\\.\\d+)?")) {
            String[] xy = idOrXy.split(",");
            return new float[]{Float.parseFloat(xy[0]), Float.parseFloat(xy[1])};
        }
        Application app = RuntimeEnvironment.getApplication();
        View v = app.getResources().getIdentifier(idOrXy, "id", app.getPackageName()) != 0 ? view(idOrXy) : findText(root(), idOrXy);
        if (v == null) throw new IllegalStateException("no view shows \"" + idOrXy + "\" in " + activity().getClass().getSimpleName());
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new float[]{at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f};
    }

    /** Hands a finger's touch at (x, y) to the window on top, as the screen does (the activity, a dialog or a popup). */
    private void touch(int action, long down, long at, float x, float y) {
        android.view.MotionEvent e = android.view.MotionEvent.obtain(down, at, action, x, y, 0);
        View top = root();
        if (top == activity().getWindow().getDecorView()) activity().dispatchTouchEvent(e);
        else top.dispatchTouchEvent(e);
    }

    /** A finger's quick tap at a point of the screen. */
    public Phone touch(float[] p) throws Exception {
        long t = android.os.SystemClock.uptimeMillis();
        touch(android.view.MotionEvent.ACTION_DOWN, t, t, p[0], p[1]);
        advance(50);
        touch(android.view.MotionEvent.ACTION_UP, t, t + 50, p[0], p[1]);
        settle();
        return this;
    }

    /** A finger put down at from, moved to to and lifted there. Where the app starts a drag-and-drop from what the
     *  finger pressed, the system's drag events go to the window and are dropped at to. */
    public Phone drag(float[] from, float[] to) throws Exception {
        org.robolectric.shadows.ShadowWindowManagerGlobal.clearLastDragClipData();
        long t = android.os.SystemClock.uptimeMillis();
        touch(android.view.MotionEvent.ACTION_DOWN, t, t, from[0], from[1]);
        advance(100);
        android.content.ClipData clip = org.robolectric.shadows.ShadowWindowManagerGlobal.getLastDragClipData();
        if (clip != null) {
            View window = root();
            for (int action : new int[]{android.view.DragEvent.ACTION_DRAG_STARTED, android.view.DragEvent.ACTION_DRAG_LOCATION,
                    android.view.DragEvent.ACTION_DROP, android.view.DragEvent.ACTION_DRAG_ENDED}) {
                float[] p = action == android.view.DragEvent.ACTION_DRAG_STARTED ? from : to;
                org.robolectric.shadows.DragEventBuilder e = org.robolectric.shadows.DragEventBuilder.newBuilder().setAction(action)
                        .setX(p[0]).setY(p[1]).setClipDescription(clip.getDescription()).setResult(true);
                if (action == android.view.DragEvent.ACTION_DROP) e.setClipData(clip);
                window.dispatchDragEvent(e.build());
            }
        } else {
            for (int step = 1; step <= 8; step++) {
                touch(android.view.MotionEvent.ACTION_MOVE, t, t + 100 + step * 40, from[0] + (to[0] - from[0]) * step / 8, from[1] + (to[1] - from[1]) * step / 8);
                Thread.sleep(40); // a finger's move takes its time in real time too, which the app's own timing may read
                advance(40);
            }
        }
        touch(android.view.MotionEvent.ACTION_UP, t, android.os.SystemClock.uptimeMillis(), to[0], to[1]);
        settle();
        return this;
    }

    /** Calls what the shown web page registered as its JavaScript interface, as the page's script would: method(argument),
     *  or method() without one. An argument "@API_NAME:{data}" is what the script got from the server for that call
     *  (posted as a web page posts it; a value "des3:text" is sent encrypted, as the page's script encrypts credentials). */
    public Phone js(String iface, String method, String argument) throws Exception {
        List<View> webs = new ArrayList<>();
        ofType(root(), android.webkit.WebView.class, webs);
        if (webs.isEmpty()) throw new IllegalStateException("no web page on screen in " + activity().getClass().getSimpleName());
        Object bridge = shadowOf((android.webkit.WebView) webs.get(0)).getJavascriptInterface(iface);
        if (bridge == null) throw new IllegalStateException("the page registered no interface " + iface);
        if (argument != null && argument.startsWith("@")) argument = pagePost(argument.substring(1));
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            if (!m.getName().equals(method) || m.getParameterCount() != (argument == null ? 0 : 1)) continue;
            m.setAccessible(true);
            if (argument == null) m.invoke(bridge);
            else m.invoke(bridge, argument);
            settle();
            return this;
        }
        throw new IllegalStateException(iface + " has no method " + method);
    }

    private static String pagePost(String call) throws Exception {
        String[] nameData = call.split(":", 2);
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(nameData[1]).getAsJsonObject();
        for (String key : data.keySet()) {
            String v = data.get(key).isJsonPrimitive() ? data.get(key).getAsString() : "";
            if (v.startsWith("des3:")) data.addProperty(key, com.belvitia.lelteacher.utils.encryption.Des3Util.encode(v.substring(5)));
        }
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        body.addProperty("source", "H5");
        body.add("data", data);
        String url = (String) com.belvitia.lelteacher.utils.lelConsts.class.getField(nameData[0]).get(null);
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (java.io.OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        try (java.io.InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    private static void ofType(View v, Class<?> type, List<View> out) {
        if (type.isInstance(v)) out.add(v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) ofType(((ViewGroup) v).getChildAt(i), type, out);
    }

    /** Drags a SeekBar (a slide check) all the way to its end. */
    public Phone slide(String idName) throws Exception {
        android.widget.SeekBar bar = (android.widget.SeekBar) view(idName);
        bar.setProgress(bar.getMax());
        settle();
        return this;
    }

    /** Pulls a SwipeRefreshLayout down, as a user's swipe would: it shows its spinner and tells its listener. */
    public Phone pullToRefresh(String idName) throws Exception {
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) view(idName);
        java.lang.reflect.Field listener = layout.getClass().getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        settle();
        return this;
    }

    /** Turns the phone a quarter round, upright to sideways or back: unless the screen shown keeps its declared
     *  orientation, the display's width and height swap and the screen takes the new configuration as on a phone (made
     *  again, unless it handles the change itself). */
    public Phone turn() throws Exception {
        heldSideways = !heldSideways;
        oriented(top()).visible();
        settle();
        return this;
    }

    /** Draws the screen once, as each frame of a display does: what moves on when drawn (a pager's scroll) takes its next step. */
    public Phone frame() throws Exception {
        View decor = activity().getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888)));
        settle();
        return this;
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
