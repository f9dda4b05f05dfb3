/*
 * Checks on a worker thread whether the image cache directory holds at least 5000 entries, and
 * returns true if so. On the main thread, a true result asks the shared AutoClearImageDiskCache to
 * start a clear task. Every other case returns null, and nothing further happens. The two
 * thresholds differ: 6000 entries pass this check, and the clear then deletes 2000 of them.
 */
package com.meltavex.mini.android.img.recycling;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;

class AutoClearImageDiskCache$CountCheckTask extends AsyncTask<Void, Void, Boolean> {

    private String directoryPath;

    public AutoClearImageDiskCache$CountCheckTask(String directoryPath) {
        this.directoryPath = directoryPath;
    }

    @Override
    protected void onPostExecute(Boolean valid) {
        super.onPostExecute(valid);
        handleResult(valid);
    }

    @Override
    protected Boolean doInBackground(Void... what) {
        return isOverImageLimit();
    }

    private Boolean isOverImageLimit() {
        try {
            if (!TextUtils.isEmpty(this.directoryPath)) {
                File dir = new File(this.directoryPath);
                if (dir.exists() && dir.isDirectory()) {
                    // list() counts subdirectories as well as files, and returns null if the
                    // directory cannot be read.
                    String[] fileList = dir.list();
                    if (fileList != null) {
                        new StringBuilder("image count:").append(
                                fileList.length);
                        if (fileList.length >= 5000) {
                            return true;
                        }
                    }
                }
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void handleResult(Boolean shouldClear) {
        // Null covers both "below the limit" and "check failed", so neither starts a clear.
        if (shouldClear != null) {
            if (shouldClear) {
                AutoClearImageDiskCache.getInstance().startClear();
            }

        }
    }
}
