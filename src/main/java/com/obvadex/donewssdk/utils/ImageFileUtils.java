/*
 * Stores bitmaps as JPEG files named by a key inside an "/AndroidImage" folder. The folder is on
 * external storage when it is mounted and under a cache path otherwise. Saving, size, existence
 * and loading all build the path with getImageDirPath, so a file is found where it was written
 * only while the storage state is unchanged. cacheDirPath is static, so its default holds until
 * the first instance is created.
 */
package com.obvadex.donewssdk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageFileUtils {
    private static final String imageDirName = "/AndroidImage"; // 图片文件夹名

    /**
     * Read once, when the class loads.
     */
    private static String externalDirPath = Environment.getExternalStorageDirectory().getPath();
    private static String cacheDirPath = "/ad/imagecache";

    /**
     * Replaces the static cache path for every instance and for later static calls.
     */
    public ImageFileUtils(Context context) {
        cacheDirPath = context.getCacheDir().getPath();
    }

    @SuppressWarnings("unused")
    private void deleteFile() {
        File directory = new File(getImageDirPath());

        if (!directory.exists()) {
            return;
        }
        if (directory.isDirectory()) {
            String[] filter = directory.list();
            for (int i = 0; i < filter.length; i++) {
                File f = new File(directory, filter[i]);
                f.delete();
            }
        }

        directory.delete();
    }

    private static String getImageDirPath() {
        // Checked on every call, so the chosen folder can change between a save and a later read.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return externalDirPath + imageDirName;
        } else {
            return cacheDirPath + imageDirName;

        }
    }

    public final void saveBitmap(String url, Bitmap bitmap) throws IOException{
        if(bitmap == null){
            return;
        }

        String fPath = getImageDirPath();

        File folder = new File(fPath);
        if (!folder.exists()) {
            // mkdir creates only the last path level, so its parent must already exist.
            folder.mkdir();
        }

        // The key is used as the file name exactly as given.
        File imaFile = new File(fPath + File.separator + url);
        imaFile.createNewFile();

        FileOutputStream fOut =new FileOutputStream(imaFile);;
        try {
            // Quality 100 is the highest JPEG setting; JPEG has no alpha channel.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
        } finally {
            fOut.close();
        }
    }

    public final long getFileSize(String filePath) {
        File checkFile = new File(getImageDirPath() + File.separator + filePath);
        // File.length returns 0 when the file does not exist.
        return checkFile.length();
    }

    /**
     * 判断图片是否存在
     */
    public final boolean isCached(String key){
        File file = new File(getImageDirPath() + File.separator + key);
        return file.exists();
    }

   public final Bitmap getBitmap(String key){
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded.
        return BitmapFactory.decodeFile(getImageDirPath() + File.separator + key);
    }
}
