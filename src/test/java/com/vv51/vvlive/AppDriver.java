package com.vv51.vvlive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowViewGroup;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * The host's part of the start command, not app code: it plays the phone under Robolectric. It
 * launches the app's LAUNCHER activity, follows each activity that the one on screen starts (the
 * one below pauses and stops, and gets its result back when the upper one finishes), and acts as
 * the user's finger: tap, type and back on what is on screen (dialogs and popups included), each
 * found by its view id's name or by its text. Time runs as on a phone: the main looper's clock
 * moves with the real one while answers of the stand-in servers come in, and each window's frames
 * come with it.
 */
public class AppDriver {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<Entry> stack = new ArrayDeque<>();
    private final Set<SurfaceView> surfaces = new HashSet<>();
    private Intent away; // another app's activity on screen (back returns to the app), else null

    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        final Entry resultTo; // the activity that started this one for a result, else null
        final Queue<Runnable> results = new ArrayDeque<>(); // results of those it started, delivered as it comes back

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Entry resultTo) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
            this.resultTo = resultTo;
        }
    }

    /** Starts the stand-in servers and points the app's settings at them; before the application is created. */
    public static void startStandIns() {
        try {
            server.StandIns.start();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        bindAppServices();
    }

    /**
     * The phone's part for the app's own bound services in the manifest: bindService creates the
     * service and hands the connection its onBind binder (Robolectric's real bound services; a
     * binder set with setComponentNameAndServiceForBindService in launch() would come too late,
     * since the application binds SpectatorService in its onCreate and the binder is taken at
     * bind time).
     */
    private static void bindAppServices() {
        System.setProperty("robolectric.bindRealServices", "true");
    }

    /**
     * The phone has the QQ app, whose launcher the app's QQ share looks for (the QQ SDK stand-in
     * answers for it; WeChat and Weibo answer through their SDK stand-ins), and WeChat's launcher,
     * which the WeChat SDK stand-in's openWXApp starts.
     */
    private void install(String packageName, String launcherName) {
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = launcherName;
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(main, launcher);
    }

    /**
     * The phone has a front camera and an H.264 video encoder (what going live and shooting a small
     * video open); Robolectric's phone has neither until told.
     */
    public static void installCameraAndEncoder() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        MediaFormat avc = new MediaFormat();
        avc.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc).setIsEncoder(true)
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar}).build())
                .build());
        int frame = PhoneScreenCapture.FRAME_BYTES;
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(frame, frame, (in, out) -> out.put(in)));
    }

    /**
     * The phone's status bar, 24 dp over the top of the screen (robolectric.properties puts this on
     * each decor view): a window's visible display frame starts below it, unless the window is
     * fullscreen; Robolectric's is the whole display. (The windows are still laid out from the
     * top of the screen, as under a see-through status bar.)
     */
    @Implements(className = "com.android.internal.policy.DecorView", isInAndroidSdk = false)
    public static class PhoneDecorView extends ShadowViewGroup {
        @Implementation
        @Override
        protected void getWindowVisibleDisplayFrame(Rect outFrame) {
            super.getWindowVisibleDisplayFrame(outFrame);
            ViewGroup.LayoutParams window = realViewGroup.getLayoutParams();
            if (window instanceof WindowManager.LayoutParams && (((WindowManager.LayoutParams) window).flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) return;
            outFrame.top += Math.round(24 * realViewGroup.getResources().getDisplayMetrics().density);
        }
    }

    /**
     * The phone's camera (robolectric.properties puts it in place of Robolectric's camera shadow,
     * which gives no frames): from startPreview until stopPreview or release, it hands the preview
     * callback a frame of the preview size (NV21, grey) 15 times a second, on the looper of the
     * thread that opened it (else the main one), as a phone's camera does. With
     * setPreviewCallbackWithBuffer, each frame fills the oldest buffer the app added, and no frame
     * comes while it has added none.
     */
    @Implements(Camera.class)
    public static class PhoneCamera extends ShadowCamera {
        private final Handler events = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        private final Queue<byte[]> buffers = new ConcurrentLinkedQueue<>(); // added on the app's threads
        private volatile boolean withBuffer;
        private final Runnable frame = new Runnable() {
            @Override
            public void run() {
                if (!isPreviewing() || isReleased()) return;
                Camera.Size size = getParameters().getPreviewSize();
                byte[] data = withBuffer ? buffers.poll() : new byte[size.width * size.height * 3 / 2];
                if (data != null) {
                    Arrays.fill(data, (byte) 0x80);
                    invokePreviewCallback(data);
                }
                events.postDelayed(this, 1000 / 15);
            }
        };

        @Implementation
        @Override
        protected void startPreview() {
            super.startPreview();
            events.removeCallbacks(frame);
            events.post(frame);
        }

        @Implementation
        @Override
        protected void setPreviewCallback(Camera.PreviewCallback callback) {
            super.setPreviewCallback(callback);
            withBuffer = false;
        }

        @Implementation
        @Override
        protected void setPreviewCallbackWithBuffer(Camera.PreviewCallback callback) {
            super.setPreviewCallbackWithBuffer(callback);
            withBuffer = true;
        }

        @Implementation
        @Override
        protected void addCallbackBuffer(byte[] buffer) {
            super.addCallbackBuffer(buffer);
            buffers.add(buffer);
        }
    }

    /**
     * The phone's JPEG encoder for camera frames (YuvImage.compressToJpeg), which Robolectric's
     * graphics lack (robolectric.properties puts it in place): the NV21 frame's rectangle, turned
     * to RGB, written as a JPEG.
     */
    @Implements(YuvImage.class)
    public static class PhoneYuvImage {
        @RealObject
        private YuvImage image;

        @Implementation
        protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) {
            byte[] nv21 = image.getYuvData();
            int width = image.getWidth();
            BufferedImage rgb = new BufferedImage(rect.width(), rect.height(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < rect.height(); y++) {
                for (int x = 0; x < rect.width(); x++) {
                    int row = rect.top + y, column = rect.left + x;
                    int luma = nv21[row * width + column] & 0xff;
                    int chroma = width * image.getHeight() + row / 2 * width + (column & ~1);
                    int v = (nv21[chroma] & 0xff) - 128, u = (nv21[chroma + 1] & 0xff) - 128;
                    rgb.setRGB(x, y, clamp(luma + 1.402 * v) << 16 | clamp(luma - 0.344 * u - 0.714 * v) << 8 | clamp(luma + 1.772 * u));
                }
            }
            try {
                return ImageIO.write(rgb, "jpeg", stream);
            } catch (IOException e) {
                return false;
            }
        }

        private static int clamp(double value) {
            return (int) Math.max(0, Math.min(255, value));
        }
    }

    /** Launches the app as the phone's launcher does and follows it to the screen it settles on. */
    public AppDriver launch() {
        ShadowChoreographer.setPaused(true); // frames come as the clock moves: an animation runs with it, not ahead of it
        install("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
        install("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        installCameraAndEncoder();
        ShadowLooper.idleMainLooper(); // as on a phone, what Application.onCreate posted runs before the first activity
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        open(intent, -1);
        settle(2000);
        return this;
    }

    /**
     * From the login screen, logs in with a phone number as a user does: the phone button, the
     * number, "get code" (the stand-in's SMS code fills in), login; ends on the main screen.
     */
    public AppDriver logInByPhone(String number) {
        tap("btn_phone");
        type("phone_login_edit_phonenum_et", number);
        tap("phone_login_verify_bt");
        View code = find("phone_login_edit_verifycode_et");
        if (!await(() -> ((TextView) code).length() > 0)) throw new AssertionError("no SMS code came\n" + screen());
        tap("phone_login_btn");
        if (!await(() -> current().getClass().getSimpleName().equals("MainActivity"))) {
            throw new AssertionError("the login did not reach the main screen\n" + screen());
        }
        settle(1500);
        return this;
    }

    /**
     * From the main screen, goes live as a user does: the live button, "live", agree to the anchor
     * protocol (shown before a user's first live), a title, begin; ends in the anchor's room.
     */
    public AppDriver goLive(String title) {
        tap("iv_room_enter").tap("iv_launch_live");
        if (find("btn_agree_protocol") != null) tap("btn_agree_protocol");
        type("begin_live_title", title).tap("btn_begin_live");
        if (!await(() -> current().getClass().getSimpleName().equals("ShowActivity"))) {
            throw new AssertionError("the live did not open\n" + screen());
        }
        return this;
    }

    /** The activity on screen. */
    public Activity current() {
        return stack.peek().controller.get();
    }

    /**
     * Lets time pass: the main looper's clock moves on with the real one for ms milliseconds, so
     * that answers of the servers and delayed work run; each activity started meanwhile opens,
     * and each that finished closes.
     */
    public AppDriver settle(long ms) {
        long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(ms);
        do {
            sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            follow();
            rotate();
            display();
        } while (System.nanoTime() < end);
        return this;
    }

    /** Lets time pass until condition holds, at most 10 s; false when it never did. */
    public boolean await(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) settle(50);
        return condition.getAsBoolean();
    }

    /**
     * Taps the shown view that key names (see find), as a finger does: its clickable self or parent,
     * or its list row; a disabled one (greyed) takes no click.
     */
    public AppDriver tap(String key) {
        View view = reach(key, "tap");
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getParent() instanceof AdapterView && !v.hasOnClickListeners()) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                break;
            }
            if (v.isClickable() || v.hasOnClickListeners()) {
                if (v.isEnabled()) v.performClick();
                else System.out.println("\"" + key + "\" is disabled: the tap does nothing");
                break;
            }
        }
        settle(1500);
        return this;
    }

    /** Presses the shown view that key names (see find) and holds it, as a finger does: a long press on its long-clickable self or parent. */
    public AppDriver hold(String key) {
        View view = reach(key, "hold");
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isLongClickable()) {
                v.performLongClick();
                break;
            }
        }
        settle(1500);
        return this;
    }

    /**
     * Opens a web link as the phone's browser does: a VIEW intent in the BROWSABLE category, started
     * in the activity that the phone resolves it to (none: the link stays in the browser).
     */
    public AppDriver browse(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link))
                .addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResolveInfo target = app.getPackageManager().resolveActivity(view, android.content.pm.PackageManager.MATCH_DEFAULT_ONLY);
        if (target == null || !target.activityInfo.exported) throw new AssertionError("no app activity opens " + link);
        app.startActivity(view.setClassName(target.activityInfo.packageName, target.activityInfo.name));
        settle(1500);
        return this;
    }

    /**
     * Turns the phone to "land" or "port" in the user's hand: its accelerometer reads so, and the
     * display follows unless the activity on screen asks for a fixed orientation (see rotate).
     */
    public AppDriver turn(String orientation) {
        if (!orientation.equals("land") && !orientation.equals("port")) throw new IllegalArgumentException("turn land|port: " + orientation);
        held = orientation;
        settle(1000);
        return this;
    }

    private String held = "port"; // how the user holds the phone ("port" or "land"), which turn sets
    private final Map<Activity, Integer> heard = new WeakHashMap<>(); // the display orientation each activity last heard of
    private final Sensor accelerometer = installAccelerometer();

    /** The phone has an accelerometer and turns by itself (the system setting auto-rotate is on), as phones ship. */
    private Sensor installAccelerometer() {
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        return sensor;
    }

    /**
     * The phone's display and accelerometer: the accelerometer's listeners (e.g. an
     * OrientationEventListener) read gravity as the phone is held; the display turns to the fixed
     * orientation the activity on screen requests (setRequestedOrientation: landscape or portrait,
     * their sensor, reverse and user kinds), else (unspecified, user, sensor: the phone's choice) to
     * how the phone is held. An activity hears a turn it has not heard of yet through
     * onConfigurationChanged where its manifest entry handles the change, else it is recreated and
     * keeps the orientation it requested.
     */
    private void rotate() {
        if (away != null || stack.isEmpty()) return;
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        float[] gravity = held.equals("land") ? new float[] {9.81f, 0, 0} : new float[] {0, 9.81f, 0};
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(gravity).build(), accelerometer);
        Entry top = stack.peek();
        Activity shown = top.controller.get();
        int asked = shown.getRequestedOrientation();
        String to = ActivityInfo.isFixedOrientationLandscape(asked) ? "land" : ActivityInfo.isFixedOrientationPortrait(asked) ? "port" : held;
        int orientation = to.equals("land") ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        heard.putIfAbsent(shown, app.getResources().getConfiguration().orientation); // it opened on the display as it was
        if (app.getResources().getConfiguration().orientation != orientation) RuntimeEnvironment.setQualifiers("+" + to);
        if (heard.get(shown) == orientation) return;
        top.controller.configurationChange();
        Activity made = top.controller.get(); // the recreated one, unless onConfigurationChanged heard it
        if (made != shown && made.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) made.setRequestedOrientation(asked);
        heard.put(made, orientation);
    }

    /** The shown view that key names, which a finger can reach to tap or hold it, once the last touch is past. */
    private View reach(String key, String touch) {
        View view = find(key);
        if (view == null) throw new AssertionError("nothing to " + touch + " for \"" + key + "\" on\n" + screen());
        seen(view, key);
        settle(600); // the app drops a tap that follows the last one within 500 ms
        return view;
    }

    /** A finger reaches only what the user sees: the view and each group around it have a size on screen. */
    private void seen(View view, String key) {
        View v = unsized(view);
        if (v != null) { // one just shown has its size once the next frame is drawn
            ShadowLooper.idleMainLooper(ShadowChoreographer.getFrameDelay().toMillis(), TimeUnit.MILLISECONDS);
            v = unsized(view);
        }
        if (v != null) {
            throw new AssertionError("\"" + key + "\" can't be seen: " + (v == view ? "it" : "a group around it")
                    + " is " + v.getWidth() + "x" + v.getHeight() + " px, on\n" + screen());
        }
    }

    /** The view itself or the first group around it that has no size on screen; null when all have one. */
    private static View unsized(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getWidth() <= 0 || v.getHeight() <= 0) return v;
        }
        return null;
    }

    /**
     * The phone's display (Robolectric's calls no SurfaceHolder callback): each SurfaceView shown on
     * screen with a size gets its surface (its holder's callbacks hear created, then changed with
     * its size), and loses it (destroyed) once it is no longer on screen.
     */
    private void display() {
        Set<SurfaceView> shown = new HashSet<>();
        for (View root : roots()) surfaceViews(root, shown);
        for (SurfaceView view : shown) {
            if (!surfaces.add(view)) continue;
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
            holder.emitSurfaceChanged(PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
        }
        for (SurfaceView view : new ArrayList<>(surfaces)) {
            if (shown.contains(view)) continue;
            surfaces.remove(view);
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceDestroyed(holder);
        }
    }

    private static void surfaceViews(View view, Set<SurfaceView> shown) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof SurfaceView && unsized(view) == null) shown.add((SurfaceView) view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            surfaceViews(((ViewGroup) view).getChildAt(i), shown);
        }
    }

    /** Types text into the shown field that key names (its id's name, hint or text), replacing what it held. */
    public AppDriver type(String key, String text) {
        View view = find(key);
        if (!(view instanceof EditText)) throw new AssertionError("no field \"" + key + "\" on\n" + screen());
        seen(view, key);
        view.requestFocus();
        ((EditText) view).setText(text);
        settle(300);
        return this;
    }

    /**
     * The tests' way back (their rooms close through it): the back key to a dialog on top, else the
     * activity's onBackPressed; from another app, back to the app. The user's back step is backKey.
     */
    public AppDriver back() {
        return back(false);
    }

    /**
     * The phone's back key (the start command's back step), to the window on top: a dialog's, else
     * the activity's, which hears it in onKeyDown and onKeyUp; from another app, back to the app.
     */
    public AppDriver backKey() {
        return back(true);
    }

    private AppDriver back(boolean key) {
        List<View> roots = roots();
        View top = roots.isEmpty() ? null : roots.get(roots.size() - 1);
        if (away != null) {
            System.out.println("back from " + away.getComponent().getPackageName() + " to the app");
            away = null;
            comeBack(stack.peek());
        } else if (top != null && (key || top != current().getWindow().getDecorView())) {
            top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        } else {
            current().onBackPressed();
        }
        settle(1000);
        return this;
    }

    /**
     * The shown view that key names, in the window on top first: the view whose id is named key
     * (e.g. phone_login_btn), else one whose text, hint or description is key, else one whose text
     * contains it; one on screen before one off it; "ID@TEXT" names the view of that id nearest to
     * the shown TEXT. Null when none is shown.
     */
    public View find(String key) {
        int at = key.indexOf('@');
        if (at > 0) return near(key.substring(0, at), find(key.substring(at + 1)));
        int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
        List<View> roots = roots();
        for (boolean onScreen : new boolean[]{true, false}) { // what lies off screen (a list's end, a pager's other page) last
            for (int pass = 0; pass < 3; pass++) {
                for (int r = roots.size() - 1; r >= 0; r--) {
                    View found = find(roots.get(r), key, id, pass, onScreen);
                    if (found != null) return found;
                }
            }
        }
        return null;
    }

    /** "ID@TEXT": the view of that id in the nearest group around the shown TEXT, e.g. iv_cover@Dora (her row's cover). */
    private View near(String idName, View text) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        for (View v = text; v != null && id != 0; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            View found = find(v, idName, id, 0, false);
            if (found != null) return found;
        }
        return null;
    }

    private static View find(View view, String key, int id, int pass, boolean onScreen) {
        if (view.getVisibility() != View.VISIBLE || onScreen && !view.getGlobalVisibleRect(new android.graphics.Rect())) return null;
        if (pass == 0 && id != 0 && view.getId() == id) return view;
        if (pass > 0 && matches(view, key, pass == 2)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), key, id, pass, onScreen);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static boolean matches(View view, String key, boolean contains) {
        List<CharSequence> texts = new ArrayList<>();
        texts.add(view.getContentDescription());
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText());
            texts.add(((TextView) view).getHint());
        }
        for (CharSequence text : texts) {
            if (text == null) continue;
            String shown = text.toString().trim();
            if (contains ? shown.contains(key) : shown.equals(key)) return true;
        }
        return false;
    }

    /** The activity on screen and, window by window, the texts shown, each view with an id after its name ([id]). */
    public String screen() {
        if (away != null) return "== on screen: another app, " + away.getComponent().getPackageName() + " (back returns to the app)\n";
        StringBuilder out = new StringBuilder("== on screen: " + current().getClass().getName() + "\n");
        for (View root : roots()) {
            if (root.getVisibility() != View.VISIBLE) continue;
            out.append("-- window ").append(root == current().getWindow().getDecorView() ? "(activity)" : root.getClass().getSimpleName()).append('\n');
            dump(root, out);
        }
        return out.toString();
    }

    private void dump(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        String name = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? app.getResources().getResourceEntryName(view.getId()) : null;
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (view instanceof EditText && (text == null || text.length() == 0)) text = ((EditText) view).getHint();
        boolean clickable = view.isClickable() || view.hasOnClickListeners();
        if ((text != null && text.length() > 0) || (name != null && (clickable || view instanceof EditText))) {
            out.append(text != null && text.length() > 0 ? "\"" + text + "\"" : "(" + view.getClass().getSimpleName() + ")");
            if (name != null) out.append(" [").append(name).append(']');
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Runs one step of the user's input: "tap KEY", "hold KEY", "type KEY TEXT", "back", "open LINK",
     * "turn land|port", "wait MS" or "show"; KEY is a view id's name or a shown text (quote it as "..." when it holds a space).
     */
    public AppDriver step(String line) {
        String command = line.trim();
        if (command.isEmpty()) return this;
        String verb = command.split("\\s+", 2)[0];
        String rest = command.substring(verb.length()).trim();
        switch (verb) {
            case "tap":
                return tap(unquote(rest));
            case "hold":
                return hold(unquote(rest));
            case "type": {
                String key;
                String text;
                if (rest.startsWith("\"")) {
                    key = rest.substring(1, rest.indexOf('"', 1));
                    text = rest.substring(rest.indexOf('"', 1) + 1).trim();
                } else {
                    key = rest.split("\\s+", 2)[0];
                    text = rest.substring(key.length()).trim();
                }
                return type(key, unquote(text));
            }
            case "back":
                return backKey();
            case "open":
                return browse(rest);
            case "turn":
                return turn(rest);
            case "wait":
                return settle(Long.parseLong(rest));
            case "show":
                System.out.println(screen());
                return this;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    private static String unquote(String text) {
        return text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"") ? text.substring(1, text.length() - 1) : text;
    }

    /** Opens each activity that was started, on top of the one that started it, and closes each that finished. */
    private void follow() {
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction())) {
                takePhoto(next);
                continue;
            }
            if (next.filterEquals(app.getSystemService(MediaProjectionManager.class).createScreenCaptureIntent())) {
                allowScreenCapture();
                continue;
            }
            if (next.getComponent() == null) continue; // an outside app's intent (browser, dialer): nothing here answers
            if (!next.getComponent().getPackageName().equals(app.getPackageName())) {
                leave(next);
                continue;
            }
            int requestCode = -1;
            if (!stack.isEmpty()) {
                ShadowActivity.IntentForResult forResult = shadowOf(current()).getNextStartedActivityForResult();
                if (forResult != null && forResult.intent.filterEquals(next)) requestCode = forResult.requestCode;
            }
            if (toFront(next)) continue;
            Entry below = stack.peek();
            if (below != null && !below.controller.get().isFinishing()) below.controller.pause();
            open(next, requestCode);
            if (below != null && !below.controller.get().isFinishing()) below.controller.stop();
        }
        while (stack.size() > 1 && current().isFinishing()) {
            Entry done = stack.pop();
            sendResult(done);
            Entry below = stack.peek();
            if (!below.controller.get().isFinishing()) comeBack(below);
            done.controller.pause().stop().destroy();
        }
        // an activity that finished while covered (e.g. Splash below Main) is closed too
        List<Entry> finishedBelow = new ArrayList<>();
        for (Entry entry : stack) {
            if (entry != stack.peek() && entry.controller.get().isFinishing()) finishedBelow.add(entry);
        }
        for (Entry entry : finishedBelow) {
            stack.remove(entry);
            sendResult(entry);
            entry.controller.destroy();
        }
    }

    /**
     * A closed activity's result (what it set; RESULT_CANCELED when it was cleared away) waits for
     * the activity that started it for one, which gets it as it comes back (comeBack), as on a phone.
     */
    private void sendResult(Entry done) {
        if (done.requestCode < 0 || done.resultTo == null || !stack.contains(done.resultTo)) return;
        ShadowActivity closed = shadowOf(done.controller.get());
        boolean finished = done.controller.get().isFinishing();
        int resultCode = finished ? closed.getResultCode() : Activity.RESULT_CANCELED;
        Intent data = finished ? closed.getResultIntent() : null;
        Activity to = done.resultTo.controller.get();
        done.resultTo.results.add(() -> shadowOf(to).receiveResult(done.intent, resultCode, data));
    }

    /** A covered activity comes back on screen: it restarts, gets the results that wait for it, resumes and has the focus. */
    private void comeBack(Entry entry) {
        entry.controller.restart();
        for (Runnable result; (result = entry.results.poll()) != null; ) result.run();
        entry.controller.resume().windowFocusChanged(true);
    }

    /**
     * Another app's activity (e.g. QQ's launcher): the phone leaves the app for it, so the activity
     * on screen pauses and stops and the app's windows are hidden, until back returns to the app.
     */
    private void leave(Intent other) {
        if (away == null) stack.peek().controller.pause().stop();
        away = other;
        System.out.println("left the app for another app: " + other.getComponent().flattenToShortString());
    }

    /**
     * The phone's camera app, for a capture request (ACTION_IMAGE_CAPTURE): the app on screen goes
     * to the background, the camera's frame (grey, 640x480) is written as a JPEG to the file the
     * request names (EXTRA_OUTPUT), and the app comes back with RESULT_OK.
     */
    private void takePhoto(Intent capture) {
        Entry top = stack.peek();
        ShadowActivity.IntentForResult forResult = shadowOf(top.controller.get()).getNextStartedActivityForResult();
        top.controller.pause().stop();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        int result = Activity.RESULT_CANCELED;
        if (output != null) {
            BufferedImage frame = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 480; y++) for (int x = 0; x < 640; x++) frame.setRGB(x, y, 0x808080);
            try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
                if (ImageIO.write(frame, "jpeg", out)) result = Activity.RESULT_OK;
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        if (forResult != null) shadowOf(top.controller.get()).receiveResult(forResult.intent, result, new Intent());
        top.controller.restart().resume().windowFocusChanged(true);
    }

    /**
     * The system's screen-capture permission, a dialog over the app on screen (which pauses): the
     * user taps "Start now", and the app gets RESULT_OK with the projection its
     * getMediaProjection takes (PhoneScreenCapture gives its virtual display the screen).
     */
    private void allowScreenCapture() {
        Entry top = stack.peek();
        ShadowActivity.IntentForResult forResult = shadowOf(top.controller.get()).getNextStartedActivityForResult();
        top.controller.pause();
        if (forResult != null) shadowOf(top.controller.get()).receiveResult(forResult.intent, Activity.RESULT_OK, PhoneScreenCapture.granted());
        top.controller.resume().windowFocusChanged(true);
    }

    /**
     * The manifest's launch modes and the intent's flags: an activity of launchMode singleTask
     * already in the stack, one the intent names with FLAG_ACTIVITY_CLEAR_TOP, or one of launchMode
     * singleTop or FLAG_ACTIVITY_SINGLE_TOP on top, gets the intent through onNewIntent, and those
     * above it close; under CLEAR_TOP, a standard one without SINGLE_TOP closes too, and a new one
     * opens with the intent.
     */
    private boolean toFront(Intent intent) {
        int mode;
        try {
            mode = app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return false;
        }
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        boolean singleTop = mode == ActivityInfo.LAUNCH_SINGLE_TOP || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        Entry task = null;
        for (Entry entry : stack) {
            boolean same = entry.controller.get().getClass().getName().equals(intent.getComponent().getClassName());
            if (same && !entry.controller.get().isFinishing()
                    && (mode == ActivityInfo.LAUNCH_SINGLE_TASK || clearTop || singleTop && entry == stack.peek())) {
                task = entry;
                break;
            }
        }
        if (task == null) return false;
        boolean onTop = task == stack.peek();
        if (onTop) task.controller.pause();
        for (boolean top = true; stack.peek() != task; top = false) {
            Entry above = stack.pop();
            sendResult(above);
            (top ? above.controller.pause().stop() : above.controller).destroy();
        }
        if (clearTop && mode == ActivityInfo.LAUNCH_MULTIPLE && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0) {
            stack.pop();
            sendResult(task);
            (onTop ? task.controller.stop() : task.controller).destroy();
            open(intent, -1);
            return true;
        }
        task.controller.newIntent(intent);
        if (onTop) task.controller.resume().windowFocusChanged(true);
        else comeBack(task);
        return true;
    }

    private void open(Intent intent, int requestCode) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            ShadowLooper.idleMainLooper(ShadowChoreographer.getFrameDelay().toMillis(), TimeUnit.MILLISECONDS); // its window's first frame
            Entry resultTo = requestCode >= 0 ? stack.peek() : null;
            stack.push(new Entry(controller.windowFocusChanged(true), intent, requestCode, resultTo));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The windows on screen, bottom first: the current activity's, its dialogs' and popups'
     * (covered activities' left out; none while another app is on screen).
     */
    public List<View> roots() {
        if (away != null) return new ArrayList<>();
        List<View> roots = windows();
        for (Entry entry : stack) {
            if (entry != stack.peek()) roots.remove(entry.controller.get().getWindow().getDecorView());
        }
        return roots;
    }

    /** Every window the phone holds (WindowManagerGlobal's root views), covered ones included, bottom first. */
    @SuppressWarnings("unchecked")
    static List<View> windows() {
        try {
            Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(WindowManagerGlobal.getInstance()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
