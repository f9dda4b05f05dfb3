package com.meltavex.mini.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.WindowManager;

import com.meltavex.mini.android.base.CrashHandlerPopupWindow;
import com.meltavex.mini.android.utils.Methods;

import java.io.File;

/**
 * Hidden tool for crash logs, started from the settings (a run of quick taps) and from its own
 * floating panel. The start intent's flags carry the command: 1 shows the panel with the size of
 * the saved crash logs, 3 uploads the logs (UploadCrashLogService), 2 closes the panel.
 */
public class CrashHandlerService extends Service {
    private static final int SHOW_PANEL = 1;
    private static final int CLOSE_PANEL = 2;
    private static final int UPLOAD_LOGS = 3;

    private CrashHandlerPopupWindow panel;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int command = intent != null ? intent.getFlags() : 0;
        switch (command) {
        case SHOW_PANEL:
            showPanel();
            break;
        case UPLOAD_LOGS:
            startService(new Intent(this, UploadCrashLogService.class));
            updateSize();
            break;
        case CLOSE_PANEL:
            closePanel();
            stopSelf();
            break;
        default:
            break;
        }
        return START_NOT_STICKY;
    }

    private void showPanel() {
        if (panel == null) {
            panel = new CrashHandlerPopupWindow(this);
        }
        if (!panel.isAddedToWindow()) {
            try {
                WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                windowManager.addView(panel, panel.getWindowParams(0, 0));
                panel.setHasAddToWindow(true);
            } catch (Exception e) {
                // Without the overlay permission the panel cannot be shown.
                e.printStackTrace();
            }
        }
        updateSize();
    }

    private void updateSize() {
        if (panel == null) {
            return;
        }
        long size = 0;
        File dir = Methods.getCrashLogDir();
        File[] files = dir != null ? dir.listFiles() : null;
        if (files != null) {
            for (File file : files) {
                size += file.length();
            }
        }
        panel.setSizeText(size);
    }

    private void closePanel() {
        if (panel != null && panel.isAddedToWindow()) {
            ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).removeView(panel);
            panel.setHasAddToWindow(false);
        }
    }

    @Override
    public void onDestroy() {
        closePanel();
        super.onDestroy();
    }
}
