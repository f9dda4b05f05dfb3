/*
 * An image loader request for a file: getUrl returns the file path given to the constructor,
 * getPriority returns 0, type returns 4, and isDownloadAllowed returns false.
 */
package com.meltavex.mini.android.photo;
import com.meltavex.mini.android.img.ImageLoader$Request;

import com.meltavex.mini.android.img.ImageLoader;

public class FileRequest extends ImageLoader$Request {
    private String filePath;

    public FileRequest(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public final int getPriority() {
        return 0;
    }

    @Override
    public final String getUrl() {
        return this.filePath;
    }

    @Override
    public final boolean isDownloadAllowed() {
        return false;
    }

    @Override
    public final int type() {
        return 4;
    }
}
