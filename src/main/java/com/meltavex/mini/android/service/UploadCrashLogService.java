/*
 * Background service that, only on Wi-Fi, gathers up to five crash log files from two directories.
 * It reads each file into a LogInfo whose id and time come from the file name, deletes the file,
 * and sends the batch in one event-log request with the current session key. uploadedCount is
 * shared by both collectLogFiles calls, so the cap covers both directories together, and it is
 * reset before each run. IntentService runs onHandleIntent on one worker thread, one intent at a
 * time.
 */
package com.meltavex.mini.android.service;

import android.app.IntentService;
import android.content.Intent;

import com.meltavex.mini.android.log.LogInfo;
import com.meltavex.mini.android.utils.Methods;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UploadCrashLogService extends IntentService {
    private static final String TAG = "UploadCrashLogService";
    /**
     * The cap applies to both directories together: for example, three files in the first
     * directory leave room for only two from the second.
     */
    private static final int MAX_UPLOAD_COUNT = 5;
    private int uploadedCount = 0;

    public UploadCrashLogService() {
        super("UploadCrashLogService");
    }

    /**
     * Appends one LogInfo per file to logInfoList in listFiles order, which is not guaranteed. It
     * stops once the shared count reaches the cap.
     */
    private void collectLogFiles(File logDir, List<LogInfo> logInfoList) {
        if (logDir == null || this.uploadedCount >= MAX_UPLOAD_COUNT) {
            return;
        }
        try {
            File[] logFiles = logDir.listFiles();
            // listFiles returns null when the path is not a readable directory, and nothing is
            // collected then.
            if (logFiles == null) {
                return;
            }
            for (File logFile : logFiles) {
                new StringBuilder("logfile: ").append(logFile.getName());
                BufferedReader reader = new BufferedReader(new FileReader(logFile));
                LogInfo logInfo = new LogInfo();
                // The second name segment is stored as the pid and the first as the time.
                String uid = Methods.parseSegmentTwo(logFile.getName());
                String timestamp = Methods.parseSegmentOne(logFile.getName());
                new StringBuilder("uid:").append(uid).append(", time:").append(timestamp);
                logInfo.setPid(uid);
                logInfo.setTime(timestamp);
                String line;
                while ((line = reader.readLine()) != null) {
                    logInfo.getEntries().add(line);
                }
                // An IOException ends the whole loop, so later files wait for another run; entries
                // collected before it stay in the list.
                reader.close();
                logInfoList.add(logInfo);
                // Each file is deleted as soon as its lines are read, before any upload happens,
                // so a failed upload does not restore it.
                logFile.delete();
                this.uploadedCount++;
                if (this.uploadedCount >= MAX_UPLOAD_COUNT) {
                    return;
                }
            }
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * Same collection and send as onHandleIntent, but without the Wi-Fi check or the surrounding
     * catch.
     */
    private void uploadCrashLogs() {
        this.uploadedCount = 0;
        List<LogInfo> logInfoList = new ArrayList<LogInfo>();
        this.collectLogFiles(Methods.getCrashLogDir(), logInfoList);
        this.collectLogFiles(Methods.getCrashDir(this), logInfoList);
        if (logInfoList.size() > 0) {
            UploadCrashLogService$1 listener = new UploadCrashLogService$1(this);
            LogInfo[] logInfoArray = new LogInfo[logInfoList.size()];
            logInfoList.toArray(logInfoArray);
            new StringBuilder("upload log file size:").append(logInfoList.size());
            ServiceProvider.sendEventLog(logInfoArray, listener, ServiceProvider.sessionKey);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // Without Wi-Fi the run ends at once and the log files stay on disk for a later
            // intent.
            if (!Methods.isWifiConnected(this)) {
                return;
            }
            this.uploadedCount = 0;
            List<LogInfo> logInfoList = new ArrayList<LogInfo>();
            this.collectLogFiles(Methods.getCrashLogDir(), logInfoList);
            this.collectLogFiles(Methods.getCrashDir(this), logInfoList);
            // No request is sent when both directories yield nothing.
            if (logInfoList.size() > 0) {
                UploadCrashLogService$1 listener = new UploadCrashLogService$1(this);
                LogInfo[] logInfoArray = new LogInfo[logInfoList.size()];
                logInfoList.toArray(logInfoArray);
                new StringBuilder("upload log file size:").append(logInfoList.size());
                // ServiceProvider.sessionKey is read at send time.
                ServiceProvider.sendEventLog(logInfoArray, listener, ServiceProvider.sessionKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
