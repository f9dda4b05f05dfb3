/*
 * Runs the deletion on an AsyncTask worker thread and reports the outcome on the main thread. The
 * result has three states. True means files were deleted. False means the directory could not be
 * listed or held 100 files or fewer. Null means the path was empty, the directory was missing, or
 * an error was caught. Both false and null make handleResult show the failure toast. So a run that
 * finds 100 or fewer files also shows that toast.
 */
package com.meltavex.mini.android.img.recycling;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * Deletes the oldest third of the cached images once there are more than 100 of them.
 */
class AutoClearImageDiskCache$ClearTask extends AsyncTask<Void, Void, Boolean> {

    private String directoryPath;

    public AutoClearImageDiskCache$ClearTask(String directoryPath) {
        this.directoryPath = directoryPath;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        handleResult(result);
    }

    @Override
    protected Boolean doInBackground(Void... what) {
        return deleteOldestFiles();
    }

    private Boolean deleteOldestFiles() {
        try {
            if (!TextUtils.isEmpty(this.directoryPath)) {
                File dir = new File(this.directoryPath);
                if (dir.exists() && dir.isDirectory()) {
                    // listFiles returns null when the directory cannot be read; that case counts
                    // as a failure rather than an empty cache.
                    File[] files = dir.listFiles();
                    if (files == null) {
                        return false;
                    }
                    int fileCount = files.length;
                    if (fileCount > 100) {
                        // Integer division rounds down: 150 files delete 50, and 101 files delete
                        // 33.
                        int deleteCount = fileCount / 3;
                        SimpleDateFormat sdf = new SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss");
                        try {
                            // The comparator orders files by ascending lastModified, so the first
                            // deleteCount entries are the oldest. If sorting throws, the loop
                            // still runs over whatever order the array holds.
                            Arrays.sort(files,
                                    new AutoClearImageDiskCache$LastModifiedFileComparator((byte) 0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        for (int i = 0; i < deleteCount; i++) {
                            File file = files[i];
                            new StringBuilder("delete ").append(
                                    file.getName()).append("\t").append(
                                    sdf.format(new Date(
                                            file.lastModified())));
                            file.delete();
                        }
                        return true;
                    }
                    return false;
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on the main thread through onPostExecute, which is why it can show a toast.
     */
    private void handleResult(Boolean result) {
        if (result == null || !result) {
            Methods.showToastWithResStr(R.string.img_clear_disk_cache_fail,
                    false);
        }
    }
}
