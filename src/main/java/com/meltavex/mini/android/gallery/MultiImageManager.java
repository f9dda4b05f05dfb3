/*
 * Compresses gallery images into JPEG files under an app cache directory and carries EXIF metadata
 * over to the results. compressAndSaveImage decodes the source and applies its EXIF transform. It
 * then writes a JPEG at a quality chosen from the upload and intelligent-compression flags, and
 * copies the source EXIF with the orientation reset and the new size set. Batches run through
 * ImageCompressThread, which calls compressImage for each image and posts the outcome to mHandler.
 * Cache paths come from getImageCacheDir, which prefers the external cache and falls back to the
 * internal one. An empty string is the failure result.
 */
package com.meltavex.mini.android.gallery;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.meltavex.library.intellcompress.NativeCompress;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.debugtools.DebugManager;
import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.ExifUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class MultiImageManager {
    private static final String TAG = "MultiImageManager";
    /**
     * Rewritten on every call to hasEnoughStorage to record whether the external cache directory
     * exists. It is true until the first call.
     */
    public static boolean externalCacheAvailable = true;
    private static boolean cacheFlag = false;
    MultiImageManager$OnAllProcessOverCallback allProcessOverCallback;
    /**
     * Bound to the main looper, so completion messages from the compression task are handled on
     * the UI thread.
     */
    Handler mHandler = new MultiImageManager$1(this, Looper.getMainLooper());

    /**
     * Splits the photos into parallel id and path lists for the task. An AsyncTask can run only
     * once, so each batch gets a new one.
     */
    private void compressImages(ArrayList<PhotoInfoModel> photos) {
        if (photos == null) {
            return;
        }
        ArrayList<String> imageIds = new ArrayList<>();
        ArrayList<String> imagePaths = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            imageIds.add(photos.get(i).photoId);
            imagePaths.add(photos.get(i).filePath);
        }
        MultiImageManager$ImageCompressThread imageCompressThread = new MultiImageManager$ImageCompressThread(this);
        imageCompressThread.setImages(imageIds, imagePaths);
        imageCompressThread.execute(new Void[0]);
    }

    /**
     * Copies the source's EXIF tags onto the target. It then sets the orientation to 1 (normal)
     * and the size tags to the target's real pixel bounds.
     */
    public static void copyExifAttributes(String sourcePath, String targetPath) {
        if (sourcePath == null || targetPath == null || sourcePath.equals(targetPath)) {
            return;
        }
        try {
            ExifInterface exifInterface = new ExifInterface(targetPath);
            new ExifUtil(sourcePath).readExifData().applyTo(exifInterface);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reads only the dimensions without allocating pixels. If decoding fails, outWidth and
            // outHeight are -1, and those values are written.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(targetPath, options);
            exifInterface.setAttribute("Orientation", "1");
            exifInterface.setAttribute("ImageWidth", "" + options.outWidth);
            exifInterface.setAttribute("ImageLength", "" + options.outHeight);
            exifInterface.saveAttributes();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void setAllProcessOverCallback(MultiImageManager$OnAllProcessOverCallback onAllProcessOverCallback) {
        this.allProcessOverCallback = onAllProcessOverCallback;
    }

    public static final boolean hasEnoughStorage() {
        File externalCacheDir = RenrenApplication.getContext().getExternalCacheDir();
        File cacheDir = RenrenApplication.getContext().getCacheDir();
        if (externalCacheDir == null) {
            externalCacheAvailable = false;
        } else {
            externalCacheAvailable = true;
        }
        // Space is measured on the external storage root when an external cache exists, otherwise
        // on /data/data.
        String storagePath = externalCacheDir != null ? Environment.getExternalStorageDirectory().toString() : cacheDir != null ? "/data/data" : null;
        StatFs statFs = new StatFs(storagePath);
        long blockSize = statFs.getBlockSize();
        // available space in megabytes
        long availableMb = ((statFs.getAvailableBlocks() * blockSize) / 1024) / 1024;
        StringBuilder sb = new StringBuilder("storage size: ");
        sb.append(availableMb);
        // The test is strict and has a margin of one. With a minimum of 50 MB, 51 MB fails and 52
        // MB passes.
        return availableMb > GalleryActivity.minFreeStorageMb + 1;
    }

    /**
     * Returns a directory path ending in a separator, so callers can append file names directly.
     * Returns null when the app has no cache directory at all.
     */
    public static final String getImageCacheDir() {
        Context context = RenrenApplication.getContext();
        String dirPath;
        File externalCacheDir = context.getExternalCacheDir();
        File cacheDir = context.getCacheDir();
        if (externalCacheDir != null) {
            dirPath = externalCacheDir + File.separator + "image" + File.separator;
        } else if (cacheDir == null) {
            return null;
        } else {
            dirPath = cacheDir + File.separator + "image" + File.separator;
        }
        // keeps cached images out of the media scanner
        File file = new File(dirPath, ".nomedia");
        if (!file.exists()) {
            // The parent of .nomedia is the image directory itself, so this creates the directory.
            // If creating the marker fails, the error is logged and the path is still returned.
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Methods.printStackTraceToLog(e);
            }
        }
        return dirPath;
    }

    /**
     * Looks up the MediaStore row whose _data column equals the path. It returns that row's _id,
     * or -1 when no row matches. When several rows match, only the first is used.
     */
    public static final int getMediaIdByPath(Context context, String path) {
        final String[] projection = {"_id"};
        Cursor cursor = MediaStore.Images.Media.query(context.getContentResolver(), MediaStore.Images.Media.getContentUri("external"), projection, "_data = ? ", new String[]{path}, null);
        // Moves onto the first row before reading. With zero rows, the count check returns before
        // any column is read.
        cursor.moveToNext();
        if (cursor.getCount() == 0) {
            cursor.close();
            return -1;
        }
        int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        cursor.close();
        return id;
    }

    /**
     * For example, id 42 maps to <cache>/image/42.jpg, which is the file compressAndSaveImage
     * writes and returns.
     */
    public static final String getImagePath(long imageId) {
        return getImageCacheDir() + imageId + ".jpg";
    }

    /**
     * Id 42 gives 42_intelligent_save.jpg or 42_save.jpg, the same names as the debug copies in
     * compressAndSaveImage.
     */
    private static String getSavePath(long imageId, boolean intelligent) {
        return intelligent ? getImageCacheDir() + imageId + "_intelligent_save.jpg" : getImageCacheDir() + imageId + "_save.jpg";
    }

    private static void deleteIfInCacheDir(String path) {
        // The prefix check limits deletion to files inside the image cache directory.
        if (path.startsWith(getImageCacheDir())) {
            deleteFile(path);
        }
    }

    public static final String getImagePathByName(String name) {
        return getImageCacheDir() + name + ".jpg";
    }

    private static final void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Indexes 1 and 2 hold the high- and low-quality reference JPEGs. The same names are reused,
     * so each call overwrites the previous ones.
     */
    private static String getTempPath(int index) {
        return getImageCacheDir() + "temp" + index + ".jpg";
    }

    public final String compressImage(long imageId, String sourcePath, boolean isHighDpi, boolean isForUpload) {
        // Never uses intelligent compression.
        return compressAndSaveImage(imageId, sourcePath, isHighDpi, isForUpload, false);
    }

    public final String compressImageForUpload(String imageId, String sourcePath, boolean isHighDpi, boolean isForUpload) {
        // The cache file is named by the parsed id when one is given. Otherwise it uses the
        // MediaStore id, which is -1 for an unindexed path. Compression runs with isHighDpi and
        // isForUpload both true.
        return compressImage(!TextUtils.isEmpty(imageId) ? Integer.parseInt(imageId) : getMediaIdByPath(RenrenApplication.getContext(), sourcePath), sourcePath, true, true);
    }

    /**
     * Returns the cache path on success and an empty string on any failure. Exceptions delete the
     * partly written target.
     */
    public static String compressAndSaveImage(long imageId, String sourcePath, boolean isHighDpi, boolean isForUpload, boolean useIntelligentCompress) {
        Methods.writeLogFile("MultiImageManager::------ compressAndSaveImage: isHighDpi is " + isHighDpi + ", isForUpload= " + isForUpload);
        String imagePath = getImagePath(imageId);
        // When the source already is the cache file and either condition holds, the file is
        // returned as is without recompressing.
        if ((Methods.getNetworkType(RenrenApplication.getContext()) == 1 || SettingManager.getInstance().getUploadSetting() == 2131298775) && imagePath != null && imagePath.equals(sourcePath)) {
            return imagePath;
        }
        Bitmap bitmap = null;
        Bitmap transformedBitmap = null;
        FileOutputStream fileOutputStream = null;
        FileOutputStream highQualityStream = null;
        FileOutputStream lowQualityStream = null;
        try {
            if (!new File(sourcePath).exists()) {
                Methods.writeLogFile("MultiImageManager::------ sourcePath is not exist, sourcePath is " + sourcePath);
                Methods.showToast(RenrenApplication.getContext().getString(2131755299), false);
                return "";
            }
            File file = new File(imagePath);
            // Makes sure the parent directories and a target file exist. An existing non-empty
            // file is truncated later when the FileOutputStream opens it.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            } else if (!file.exists() || file.length() <= 0) {
                file.createNewFile();
            }
            bitmap = ImageUtil.decodeBitmap(sourcePath, isHighDpi, true);
            if (bitmap == null) {
                Methods.writeLogFile("MultiImageManager::------ DecodeFileDescriptor failed");
                return "";
            }
            // falls back to the decoded bitmap when the EXIF transform fails
            try {
                transformedBitmap = ImageUtil.processExifTransform(sourcePath, bitmap);
            } catch (Exception e) {
                Methods.writeLogFile("MultiImageManager::------ processExifTransform failed");
                new StringBuilder("compressAndSaveImage-").append(e);
                transformedBitmap = bitmap;
            } catch (OutOfMemoryError e) {
                new StringBuilder("compressAndSaveImage-").append(e);
                Methods.writeLogFile("MultiImageManager::------ processExifTransform OutOfMemoryError");
                transformedBitmap = bitmap;
            }
            // Dimensions are taken from the bitmap after the EXIF transform, and these are the
            // values written into the EXIF size tags below.
            int height = transformedBitmap != null ? transformedBitmap.getHeight() : bitmap.getHeight();
            int width = transformedBitmap != null ? transformedBitmap.getWidth() : bitmap.getWidth();
            fileOutputStream = new FileOutputStream(imagePath);
            long startTime = System.currentTimeMillis();
            new StringBuilder("compress image begin, current is ").append(startTime);
            if (transformedBitmap != null) {
                // Requires all three flags. compressImage passes false for intelligent compression
                // and compressImageForUpload passes true for isHighDpi, so only direct callers of
                // this method reach this branch.
                if (useIntelligentCompress && isForUpload && !isHighDpi) {
                    // reference images at high and low quality let the native code pick a quality
                    String tempPath = getTempPath(1);
                    highQualityStream = new FileOutputStream(tempPath);
                    transformedBitmap.compress(Bitmap.CompressFormat.JPEG, 95, highQualityStream);
                    highQualityStream.flush();
                    highQualityStream.close();
                    // The references are decoded back from JPEG, so the native call compares the
                    // original against real quality 95 and quality 30 output.
                    Bitmap highQualityBitmap = ImageUtil.decodeBitmap(tempPath, isHighDpi, true);
                    String tempPath2 = getTempPath(2);
                    lowQualityStream = new FileOutputStream(tempPath2);
                    transformedBitmap.compress(Bitmap.CompressFormat.JPEG, 30, lowQualityStream);
                    lowQualityStream.flush();
                    lowQualityStream.close();
                    Bitmap lowQualityBitmap = ImageUtil.decodeBitmap(tempPath2, isHighDpi, true);
                    int quality = NativeCompress.IntelligentCompress(transformedBitmap, highQualityBitmap, lowQualityBitmap, width, height);
                    new StringBuilder("after get Intelligent ").append(quality).append("%");
                    // An out-of-range result such as -1 or 120 falls back to quality 80.
                    if (quality < 0 || quality > 100) {
                        quality = 80;
                    }
                    if (isForUpload) {
                        Methods.writeLogFile("MultiImageManager::------ bitmap.compress " + quality + "%");
                        transformedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
                    }
                    // Recycling the references frees their pixel memory now instead of waiting for
                    // garbage collection.
                    if (highQualityBitmap != null && !highQualityBitmap.isRecycled()) {
                        highQualityBitmap.recycle();
                    }
                    if (lowQualityBitmap != null && !lowQualityBitmap.isRecycled()) {
                        lowQualityBitmap.recycle();
                    }
                } else if (isForUpload) {
                    Methods.writeLogFile("MultiImageManager::------ bitmap.compress 80%");
                    transformedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                } else {
                    Methods.writeLogFile("MultiImageManager::------ bitmap.compress 100%");
                    transformedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                }
                fileOutputStream.flush();
                fileOutputStream.close();
            }
            long endTime = System.currentTimeMillis();
            new StringBuilder("compress consume ").append(endTime - startTime).append(" ms");
            // When debugging is on, the result is also copied under a _save or _intelligent_save
            // name for comparison.
            if (DebugManager.isDebugEnabled()) {
                String savePath;
                if (useIntelligentCompress) {
                    savePath = getImageCacheDir() + imageId + "_intelligent_save.jpg";
                } else {
                    savePath = getImageCacheDir() + imageId + "_save.jpg";
                }
                FileUtils.copyFile(imagePath, savePath);
            }
            // EXIF is read from the source, because the freshly written JPEG has no metadata of
            // its own.
            ExifInterface exifInterface = new ExifInterface(imagePath);
            new ExifUtil(sourcePath).readExifData().applyTo(exifInterface);
            if (height != -1 && width != -1) {
                // The pixels were already passed through the EXIF transform, so the orientation is
                // set to normal so that viewers don't apply it a second time.
                exifInterface.setAttribute("Orientation", "1");
                exifInterface.setAttribute("ImageWidth", "" + width);
                exifInterface.setAttribute("ImageLength", "" + height);
            }
            exifInterface.saveAttributes();
            return imagePath;
        } catch (Exception e) {
            new StringBuilder("compressAndSaveImage-").append(e);
            Methods.printStackTraceToLog(e);
            // Removes the partly written cache file so that no broken JPEG is left at that path.
            deleteFile(imagePath);
            Methods.writeLogFile("MultiImageManager::------ catch Exception " + e.getMessage());
            return "";
        } finally {
            // When the transform fell back to the decoded bitmap, both variables hold the same
            // object, and the isRecycled checks keep it from being recycled twice.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (transformedBitmap != null && !transformedBitmap.isRecycled()) {
                transformedBitmap.recycle();
            }
            // Streams already closed in the try block are closed again here, and closing an
            // already closed FileOutputStream does nothing.
            closeQuietly(fileOutputStream);
            closeQuietly(highQualityStream);
            closeQuietly(lowQualityStream);
        }
    }

    /**
     * Logs and swallows the IOException, so cleanup in a finally block does not replace the
     * method's return value.
     */
    private static void closeQuietly(FileOutputStream stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
