/*
 * Watches the theme directory for files that finish writing or get deleted, keeps ThemeManager's
 * package list in step, and tells every registered listener. A single instance is created when the
 * class loads, and its constructor makes sure the directory exists. onEvent runs on FileObserver's
 * own thread, so listeners must post any UI work themselves. Listeners are called on a copy of the
 * list taken under the lock, so they may register or unregister during a callback.
 */
package com.meltavex.mini.android.setting;

import android.os.FileObserver;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;

import java.io.File;
import java.util.ArrayList;

public class SkinDirObserver extends FileObserver {

    private static final String TAG = "SkinDirObserver";
    /**
     * Created eagerly when the class loads, so ThemeManager is consulted at that moment.
     */
    private static SkinDirObserver instance = new SkinDirObserver();

    public static SkinDirObserver getInstance() {
        return instance;
    }

    /**
     * Guarded by synchronizing on the list itself. Adding the same listener twice stores it twice,
     * and each remove takes out one entry.
     */
    private ArrayList<ThemeDirListener> listeners = new ArrayList<ThemeDirListener>();

    /**
     * 向皮肤文件夹本地路径里面添加监听
     */
    private SkinDirObserver() {

        // 判断并创建皮肤本地文件夹
        super(ThemeManager.getInstance().getThemeDir(), FileObserver.CLOSE_WRITE
                | FileObserver.DELETE);

        // The super call must come first, so the directory is only created after the observer has
        // been set up with its path.
        String path = ThemeManager.getInstance().getThemeDir();
        File target = new File(path);

        if (!target.exists()) {
            target.mkdirs();
        }
    }

    /**
     * 添加到本 observer 的监听列表中
     * 
     * @param listener
     */
    public final void addListener(ThemeDirListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * 从本 observer 的监听列表中移除
     * 
     * @param listener
     */
    public final void removeListener(ThemeDirListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onEvent(int event, String path) {

        // Starts as true, so an event that matches neither case still notifies the listeners.
        boolean flag = true;

        switch (event) {
        // 删除
            case FileObserver.DELETE:
                // The result of removeThemePackage decides whether the listeners are notified.
                flag = ThemeManager.getInstance().removeThemePackage(path);

                new StringBuilder("皮肤包删除了").append(path).append("是否为第一次").append(flag);

                RenrenApplication.getContext();
                // If the active theme is no longer version-compatible after a deletion, the app
                // switches to the "com.meltavex.mini.android" package.
                if (!ThemeManager.getInstance().isVersionCompatible(
                        ThemeManager.getInstance().getCurrentTheme())) {

                    // Posted to the application handler, so the theme switch runs there and not on
                    // the observer thread.
                    RenrenApplication.getApplicationHandler().post(new Runnable() {

                        @Override
                        public void run() {
                            ThemeManager.getInstance().changeTheme(
                                    "com.meltavex.mini.android");
                        }
                    });
                }

                break;

            case FileObserver.CLOSE_WRITE:
                flag = ThemeManager.getInstance().addThemePackage(path);
                new StringBuilder("添加了皮肤包").append(path).append("是否为第一次").append(flag).append(this);
                break;
            default:
                break;
        }

        // 删除/添加时, 都需要更新视图
        if (flag) {
            ArrayList<ThemeDirListener> copy;
            // The snapshot lets callbacks change the list without a
            // ConcurrentModificationException, and the lock is not held while they run.
            synchronized (listeners) {
                copy = new ArrayList<ThemeDirListener>(listeners);
            }
            for (ThemeDirListener listener : copy) {
                listener.onThemeDirChanged();
            }
        }
    }
}
