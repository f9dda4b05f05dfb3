/*
 * Started service that produces a temp cover JPEG off the main thread. launch passes the source
 * image path as the coverImgPath extra. onStartCommand stores it and starts a ReadCoverImgThread
 * unless one is already alive; that thread writes the JPEG to getTempCoverPath and broadcasts the
 * result through mHandler. stop stops the service, and onBind returns null, so it is used only
 * through start and stop.
 */
package com.meltavex.mini.android.live.preview;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import com.meltavex.mini.android.utils.Methods;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class LiveLoadCoverImgService extends Service {
    private static final String    TAG           = "LiveLoadCoverImgService";
    private LiveLoadCoverImgService$ReadCoverImgThread readThread;
    String                         coverImgPath  = "";
    /**
     * Bound to the Looper of the thread that creates the service; the worker thread posts its
     * broadcast through it.
     */
    Handler                        mHandler      = new Handler();

    private void startReadThread() {
        // Locked on the service so two start commands cannot both see no live thread and start
        // two. A request arriving while one is running starts nothing, though its path is already
        // stored in coverImgPath.
        synchronized (this) {
            if (readThread != null && readThread.isAlive()) {
                return;
            }
            readThread = new LiveLoadCoverImgService$ReadCoverImgThread(this);
            readThread.start();

        }
    }

    public static String getTempCoverPath() {
        // A fixed location on external storage, so every call points at the same
        // temp_cover_img.jpg and each write overwrites it. The directory is created on demand, and
        // the mkdirs result is not checked.
        String baseFilePath = Environment.getExternalStorageDirectory() + "/Renren/LiveVideo/CoverImage/Temp";

        File f = new File(baseFilePath);
        if (!f.exists()) {
            f.mkdirs();
        }

        baseFilePath += "/temp_cover_img.jpg";
        return baseFilePath;
    }

    /**
     * Same write sequence as the worker thread: JPEG at quality 100 to the temp path, returning
     * early if the file cannot be opened, with flush and close errors only printed.
     */
    public final void saveBitmap(Bitmap bmp) {
        File f = new File(getTempCoverPath());
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(f);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        }
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
        try {
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void launch(Activity activity, String coverImgPath) {
        Methods.log("LiveLoadCoverImgService:start");
        Intent intent = new Intent(activity, LiveLoadCoverImgService.class);
        intent.putExtra("coverImgPath", coverImgPath);
        activity.startService(intent);
    }

    public static void stop(Activity activity) {
        Methods.log("LiveLoadCoverImgService:stop");
        Intent intent = new Intent(activity, LiveLoadCoverImgService.class);
        activity.stopService(intent);

    }

    @Override
    public IBinder onBind(Intent intent) {
        Methods.log("LiveLoadCoverImgService:onBind ");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Methods.log("LiveLoadCoverImgService:onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Methods.log("LiveLoadCoverImgService:onStartCommand ");
        // A null intent, as when the system restarts the service, keeps the previous coverImgPath
        // and still starts the reader.
        if (intent != null) {
            if (intent.hasExtra("coverImgPath")) {
                coverImgPath = intent.getStringExtra("coverImgPath");
            }
        }
        startReadThread();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Methods.log("LiveLoadCoverImgService:onUnbind");
        return super.onUnbind(intent);
    }

}
