package com.meltavex.networkdetection.Utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Detection records not yet uploaded, kept one per line in a file of the app.
 */
public class DetectLogUtil {
    private static final String LOG_FILE = "network_detect_log";

    private static File getLogFile(Context context) {
        return new File(context.getFilesDir(), LOG_FILE);
    }

    /**
     * The stored records, "" when there are none.
     */
    public static synchronized String readLocalLog(Context context) {
        String content = FileUtils.readFile(getLogFile(context).getAbsolutePath());
        return content != null ? content.trim() : "";
    }

    public static synchronized void saveLocalLog(Context context, String detectLog) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(getLogFile(context), true);
            out.write((detectLog + "\n").getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static synchronized void clearLocalLog(Context context) {
        getLogFile(context).delete();
    }

    /**
     * The stored records followed by the new one, one per line.
     */
    public static String buildUploadContent(Context context, String detectLog) {
        String stored = readLocalLog(context);
        if (stored.length() == 0) {
            return detectLog;
        }
        if (detectLog == null || detectLog.length() == 0) {
            return stored;
        }
        return stored + "\n" + detectLog;
    }
}
