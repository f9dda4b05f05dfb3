package com.meltavex.mini.android.publisher.camera;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.FileObserver;
import android.os.IBinder;

import java.io.File;

/**
 * Runs while a screen that can send photos is open (chat, profile). It watches the camera folder,
 * so a photo taken meanwhile with the system camera is known by path: getLatestPhotoPath.
 */
public class CameraService extends Service {
    private static volatile String latestPhotoPath;
    private FileObserver observer;

    public static String getLatestPhotoPath() {
        return latestPhotoPath;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final File cameraDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        observer = new FileObserver(cameraDir.getAbsolutePath(), FileObserver.CLOSE_WRITE | FileObserver.MOVED_TO) {
            @Override
            public void onEvent(int event, String path) {
                if (path != null && path.toLowerCase().endsWith(".jpg")) {
                    latestPhotoPath = new File(cameraDir, path).getAbsolutePath();
                }
            }
        };
        observer.startWatching();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (observer != null) {
            observer.stopWatching();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
