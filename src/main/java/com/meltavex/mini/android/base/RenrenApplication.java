package com.meltavex.mini.android.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.shortvideo.ModInterface;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;

/**
 * The application: holds the process-wide context, the handler of the main thread and the
 * foreground state that the rest of the app reads statically.
 */
public class RenrenApplication extends Application {
    public static RenrenApplication instance;
    public static Context context;
    public static Context appContext;

    private static Handler handler;
    private static Thread mainThread;
    /** Set by BaseActivity when the last activity stops and cleared when one resumes. */
    private static volatile boolean inBackground = false;

    /** The image an album is opened from, handed over between two activities. */
    private Bitmap bitmap;

    public RenrenApplication() {
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = this;
        appContext = getApplicationContext();
        mainThread = Thread.currentThread();
        handler = new Handler(Looper.getMainLooper());
        // AppConfig must load before anything reads the version or the channel id.
        AppConfig.loadConfig(this);
        CrashHandler.getInstance().init(this);
        ThemeManager.getInstance().init(this);
        // Loads the short-video module, which binds the application context its classes read.
        ModInterface.Loader.getModInterface();
    }

    public static RenrenApplication getInstance() {
        return instance;
    }

    public static RenrenApplication i() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** The handler of the main thread; it is made on first use if onCreate has not run yet. */
    public static Handler getApplicationHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static Handler getHandler() {
        return getApplicationHandler();
    }

    public static Handler getUiHandler() {
        return getApplicationHandler();
    }

    public static Thread getMainThread() {
        if (mainThread == null) {
            mainThread = Looper.getMainLooper().getThread();
        }
        return mainThread;
    }

    public static boolean isInBackground() {
        return inBackground;
    }

    public static void setInBackground(boolean background) {
        inBackground = background;
    }

    public static Activity getTopActivity() {
        return VarComponent.getTopActivity();
    }

    public static boolean isLoggedIn() {
        return SettingManager.getInstance().isLoggedIn();
    }

    /** Private chat invitations are only shown to a signed-in user. */
    public static boolean isPrivateChatEnabled() {
        return isLoggedIn();
    }

    public final Bitmap getBitmap() {
        return this.bitmap;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
