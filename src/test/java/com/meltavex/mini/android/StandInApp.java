package com.meltavex.mini.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mini.android.dao.AccountDAO;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.WelcomeScreen;
import com.meltavex.mini.utils.Md5;
import com.meltavex.mobile.android.network.talk.TalkManager;
import com.meltavex.mobile.android.network.talk.utils.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import standin.ApiServer;
import standin.TalkServer;

/**
 * The app under Robolectric as a device runs it (the manifest's Application, then the launcher
 * activity), against the stand-in servers on this machine, which it points the app at through the
 * app's own settings. The start runner and the tests of the jobs build on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class StandInApp {
    protected ApiServer api;
    protected TalkServer talk;
    /** The screens this test opened through launch() and follow(), closed when it ends. */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    /** This sandbox's copies of the app's native libraries. */
    private static File nativeLibraryDir;

    @Before
    public void startServers() throws Exception {
        // The host plays any media source as a one-second clip (Robolectric has no decoder).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Each test is a fresh start of the app: the accounts' data access object opens this test's
        // database.
        DAOFactory.getInstance().mDaoMap.put(DAOFactory$DAOTYPE.ACCOUNT, new AccountDAO());
        // Nor a login kept by the previous test (the settings object outlives it).
        SettingManager.getInstance().setLoggedIn(false);
        // Nor a week in which the week-star dialog was shown (the settings' default, none).
        SettingManager.getInstance().setWeekStarDialogDate("19700105");
        // Nor a greeting guide that a previous test tapped away (the settings' default, shown).
        SettingManager.getInstance().setShowGreetGuide(true);
        // Nor a day's refresh of the recommended chat backgrounds (the settings' default, none).
        SettingManager.getInstance().setChatBackgroundRefreshTime(0);
        // Nor a screen that a previous test measured: the app measures the display once per process
        // (a density of 0 is "not measured yet"), and a test may run on another screen.
        com.meltavex.mini.android.utils.Variables.density = 0;
        // Nor the desktop service a previous test made, which starts screens from that test's application.
        java.lang.reflect.Field desktopService = com.meltavex.mini.android.desktop.DesktopService.class.getDeclaredField("instance");
        desktopService.setAccessible(true);
        desktopService.set(null, null);
        // The native graphics look up their Java classes on their first buffer or file call, keeping
        // the caller's JNI environment in one global: two picture loader threads making that first
        // call at once abort the run ("JniConstants: Class not found"). Make it here, on the main thread.
        android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        // Nor a tap yet that the app's double-tap guards remember (the host's clock starts anew for
        // each test, the app's statics don't).
        for (Class<?> guard : new Class<?>[] {com.meltavex.mini.android.live.LiveVideoUtils.class, com.meltavex.mini.android.utils.Methods.class, com.meltavex.mini.android.utils.ClickUtil.class}) {
            java.lang.reflect.Field lastClick = guard.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0L);
        }
        api = ApiServer.start(0, new File("stubs/standin/seed.json"));
        talk = TalkServer.start(0);
        // The app's own settings: base_url, and the talk host that the debug tools set.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("base_url", api.getBaseUrl()).commit();
        ServiceProvider.setBaseUrl(api.getBaseUrl() + "/api");
        TalkManager.INSTANCE.setContext(RuntimeEnvironment.getApplication());
        Config.updateAddress(talk.getHost(), talk.getPort(), Config.socketPort);
        // The short-video bridge loads libffmpeg from the device's app folder: put its stand-in there.
        File lib = new File("/data/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/lib/libffmpeg.so");
        lib.getParentFile().mkdirs();
        // (Written beside it and renamed in one step: the other test JVMs may be loading it.)
        File copy = File.createTempFile("libffmpeg", ".so", lib.getParentFile());
        Files.copy(new File("target/native/libffmpeg.so").toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.move(copy.toPath(), lib.toPath(), StandardCopyOption.ATOMIC_MOVE);
        // The app's other native libraries, in the app's own native library folder, where it looks when
        // the system loader refuses one. A JVM gives a library file to one class loader only, and a test
        // with a sandbox of its own (the walk) loads the app's classes with another: each sandbox (each
        // loads this class anew) has copies of its own.
        if (nativeLibraryDir == null) {
            nativeLibraryDir = Files.createTempDirectory(new File("target").toPath(), "native").toFile();
            for (File stub : new File("target/native").listFiles()) {
                Files.copy(stub.toPath(), new File(nativeLibraryDir, stub.getName()).toPath());
            }
        }
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = nativeLibraryDir.getAbsolutePath();
    }

    @After
    public void stopServers() {
        // The screens the test left open end as the app's screens do, so that none keeps polling
        // into the next test.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyEnded) {
                // Finished by the app itself, or ended with an error of its own.
            }
        }
        // The app's chat connection ends with the test (left open, it would fail against the stopped
        // stand-in and broadcast its failure into the next test's start).
        TalkManager.INSTANCE.stopTalkConnection();
        // Its reader thread reports the closed connection by a broadcast: it is delivered here, not
        // into the next test's start (where the host has no application yet and the receiver fails).
        settle();
        api.stop();
        talk.stop();
    }

    /** Logs in as the seed user through the app's own login call (as its login dialog makes it). */
    protected void loginAsSeedUser() {
        ServiceProvider.login("demo@example.com", Md5.toMd5("demo1234"), 1, null, null, RuntimeEnvironment.getApplication(), null);
        settle();
        // The login call alone stores no login (the desktop that the login dialog opens does, see
        // AccountJobsTest): mark it stored, as the launcher finds it.
        SettingManager.getInstance().setLoggedIn(true);
    }

    /**
     * Lets the app's requests (sent off the main thread, as on a device) reach the stand-in servers
     * and their replies run, then runs what they posted to the main thread.
     */
    protected static void settle() {
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
    }

    /** Launches the launcher activity and follows the activities it starts; returns the one shown. */
    protected Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), WelcomeScreen.class.getName());
        ActivityController<WelcomeScreen> launcher = Robolectric.buildActivity(WelcomeScreen.class, intent).setup();
        opened.add(launcher);
        return follow(launcher.get());
    }

    /** Runs the main looper for a while and moves to each activity that the shown one starts. */
    @SuppressWarnings("unchecked")
    protected Activity follow(Activity shown) {
        for (int i = 0; i < 40; i++) {
            // The app also starts screens from its own timer threads, which run in real time.
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            Intent next = Shadows.shadowOf(shown).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                    ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
                    opened.add(controller);
                    shown = controller.get();
                    i = 0;
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return shown;
    }

    /** A finger tap through the view's window: down and up at its middle; the view is shown, on screen, enabled and has a size. */
    public static void finger(View view) {
        hold(view, 0);
    }

    /** A finger on the view's middle through its window, lifted after ms of the main looper's clock (a long press: more than ViewConfiguration.getLongPressTimeout()). */
    public static void hold(View view, long ms) {
        assertTrue(view + " not tappable", view.isShown() && view.isEnabled() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(new android.graphics.Rect()));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50 + ms, MotionEvent.ACTION_UP, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        settle();
    }

    /** A finger drag through the view's window over the view, from fromY to toY (the view's own coordinates), at its middle column. */
    public static void swipe(View view, int fromY, int toY) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, at[1] + fromY, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x, at[1] + fromY + (toY - fromY) * i / 10f, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, x, at[1] + toY, 0));
        settle();
    }

    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
