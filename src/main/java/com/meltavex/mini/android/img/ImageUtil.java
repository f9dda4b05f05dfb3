package com.meltavex.mini.android.img;

import com.meltavex.mini.android.gallery.VideoItem;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import java.util.ArrayList;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers for local image files: sampled decoding, turning by the EXIF orientation,
 * scaling, encoding to bytes, saving, and telling the media scanner about saved files.
 */
public class ImageUtil {
    private static final int JPEG_QUALITY = 90;

    /** Index of the photo with the given gallery id in the list, or -1. */
    public static int indexOfPhoto(String photoId, ArrayList<PhotoInfoModel> photos) {
        if (photoId == null || photos == null) {
            return -1;
        }
        for (int i = 0; i < photos.size(); i++) {
            if (photoId.equals(photos.get(i).photoId)) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOfPhoto(int photoId, ArrayList<PhotoInfoModel> photos) {
        return indexOfPhoto(String.valueOf(photoId), photos);
    }

    /** Index of the video with the given file path in the list, or -1. */
    public static int indexOfVideo(String path, ArrayList<VideoItem> videos) {
        if (path == null || videos == null) {
            return -1;
        }
        for (int i = 0; i < videos.size(); i++) {
            if (path.equals(videos.get(i).getPath())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Options for the real decode after a bounds pass: the bounds flag is cleared and bitmaps come
     * as ARGB_8888. On older systems (isSdkAtLeast false) the pixels may also be purged.
     */
    @SuppressWarnings("deprecation")
    public static BitmapFactory.Options createDecodeOptions(BitmapFactory.Options options, boolean isSdkAtLeast) {
        if (options == null) {
            options = new BitmapFactory.Options();
        }
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        if (!isSdkAtLeast) {
            options.inPurgeable = true;
            options.inInputShareable = true;
        }
        return options;
    }

    public static BitmapFactory.Options getDecodeOptions(BitmapFactory.Options options, boolean isSdkAtLeast) {
        return createDecodeOptions(options, isSdkAtLeast);
    }

    /** Bytes a bitmap of this size and config takes: 2 per pixel for RGB_565 and ARGB_4444, 1 for ALPHA_8, else 4. */
    @SuppressWarnings("deprecation")
    public static int getBitmapByteCount(int width, int height, Bitmap.Config config) {
        int bytesPerPixel = 4;
        if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
            bytesPerPixel = 2;
        } else if (config == Bitmap.Config.ALPHA_8) {
            bytesPerPixel = 1;
        }
        return width * height * bytesPerPixel;
    }

    /**
     * The smallest power of two that brings the decoded image within maxNumOfPixels (when above
     * 0) without taking its shorter side below minSideLength (when above 0).
     */
    public static int computeSampleSize(BitmapFactory.Options options, int maxNumOfPixels, int minSideLength) {
        int width = options.outWidth;
        int height = options.outHeight;
        int sampleSize = 1;
        while (maxNumOfPixels > 0 && width > 0 && height > 0
                && (long) (width / sampleSize) * (height / sampleSize) > maxNumOfPixels) {
            if (minSideLength > 0 && Math.min(width, height) / (sampleSize * 2) < minSideLength) {
                break;
            }
            sampleSize *= 2;
        }
        return sampleSize;
    }

    private static BitmapFactory.Options readBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    private static Bitmap decode(String path, int sampleSize) {
        if (path == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = createDecodeOptions(null, true);
            options.inSampleSize = Math.max(sampleSize, 1);
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The whole file at full size; null when it cannot be read. */
    public static Bitmap decodeFile(String path) {
        return decode(path, 1);
    }

    /** Decodes with a power-of-two sample so that neither side is above maxWidth and maxHeight. */
    public static Bitmap decodeBitmap(String path, int maxWidth, int maxHeight) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = readBounds(path);
        int sampleSize = 1;
        while (bounds.outWidth / sampleSize > maxWidth || bounds.outHeight / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        return decode(path, sampleSize);
    }

    public static Bitmap decodeBitmap(String path) {
        return decodeFile(path);
    }

    /**
     * Decodes a photo for display (highDpi: sides up to 2048, else 1024), turned upright by its
     * EXIF orientation when rotate is true.
     */
    public static Bitmap decodeBitmap(String path, boolean highDpi, boolean rotate) {
        int max = highDpi ? 2048 : 1024;
        Bitmap bitmap = decodeBitmap(path, max, max);
        return rotate ? rotateByExif(path, bitmap) : bitmap;
    }

    public static Bitmap decodePhoto(String path, boolean highDpi, boolean rotate) {
        return decodeBitmap(path, highDpi, rotate);
    }

    /**
     * Decodes at about percent of the full size (100 is full size; the sample is a power of two)
     * and turns it upright when rotate is true.
     */
    public static Bitmap decodeBitmap(String path, int percent, boolean rotate) {
        int sampleSize = 1;
        while (percent > 0 && sampleSize * 2 * percent <= 100) {
            sampleSize *= 2;
        }
        Bitmap bitmap = decode(path, sampleSize);
        return rotate ? rotateByExif(path, bitmap) : bitmap;
    }

    public static Bitmap decodeFile(String path, int percent, boolean rotate) {
        return decodeBitmap(path, percent, rotate);
    }

    public static Bitmap decodeSampledBitmap(String path, int maxWidth, int maxHeight) {
        return decodeBitmap(path, maxWidth, maxHeight);
    }

    public static Bitmap decodeScaledBitmap(String path, int maxWidth, int maxHeight) {
        return decodeBitmap(path, maxWidth, maxHeight);
    }

    /** Decodes within maxNumOfPixels, keeping the shorter side at least minSideLength. */
    public static Bitmap decodeSampledFile(String path, int minSideLength, int maxNumOfPixels) {
        if (path == null) {
            return null;
        }
        return decode(path, computeSampleSize(readBounds(path), maxNumOfPixels, minSideLength));
    }

    public static Bitmap decodeBitmapFromFile(String path, int minSideLength, int maxNumOfPixels) {
        return decodeSampledFile(path, minSideLength, maxNumOfPixels);
    }

    /** The file's bitmap, upright when rotate is true; sampleSize 0 or less means full size. */
    public static Bitmap loadBitmapFromFile(String path, int sampleSize, boolean rotate) {
        Bitmap bitmap = decode(path, sampleSize);
        return rotate ? rotateByExif(path, bitmap) : bitmap;
    }

    /** The image's width and height read from the file's header; 0 and 0 when unreadable. */
    public static Pair<Integer, Integer> getImageSize(String path) {
        if (path == null || !new File(path).isFile()) {
            return new Pair<Integer, Integer>(0, 0);
        }
        BitmapFactory.Options bounds = readBounds(path);
        return new Pair<Integer, Integer>(Math.max(bounds.outWidth, 0), Math.max(bounds.outHeight, 0));
    }

    /** True when width / height of the file's image is below min or above max. */
    public static boolean isAspectRatioOutOfRange(String path, float min, float max) {
        Pair<Integer, Integer> size = getImageSize(path);
        if (size.first <= 0 || size.second <= 0) {
            return false;
        }
        float ratio = size.first / (float) size.second;
        return ratio < min || ratio > max;
    }

    /** Degrees the file's EXIF orientation asks for: 0, 90, 180 or 270. */
    public static int getExifDegrees(String path) {
        if (path == null) {
            return 0;
        }
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The bitmap turned upright by the EXIF orientation of the file it came from. The bitmap is
     * returned as it is when no turn is needed or the turned copy cannot be made; otherwise the
     * source is recycled.
     */
    public static Bitmap rotateByExif(String path, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int degrees = getExifDegrees(path);
        if (degrees == 0) {
            return bitmap;
        }
        try {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            if (rotated != bitmap) {
                bitmap.recycle();
            }
            return rotated;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return bitmap;
        }
    }

    public static Bitmap adjustBitmap(String path, Bitmap bitmap) {
        return rotateByExif(path, bitmap);
    }

    public static Bitmap rotateBitmap(String path, Bitmap bitmap) {
        return rotateByExif(path, bitmap);
    }

    public static Bitmap fixOrientation(String path, Bitmap bitmap) {
        return rotateByExif(path, bitmap);
    }

    public static Bitmap processBitmap(String path, Bitmap bitmap) {
        return rotateByExif(path, bitmap);
    }

    public static Bitmap processTransfer(String path, Bitmap bitmap) {
        return rotateByExif(path, bitmap);
    }

    public static Bitmap processExifTransform(String path, Bitmap bitmap) {
        return rotateByExif(path, bitmap);
    }

    public static Bitmap loadBitmap(String path, Bitmap bitmap) {
        return rotateByExif(path, bitmap);
    }

    /** A copy of the bitmap at the given size; null for a null bitmap. */
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return scale(bitmap, width, height);
    }

    /** The bitmap as JPEG bytes; null for a null or recycled bitmap. */
    public static byte[] toJpegBytes(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return out.toByteArray();
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        return toJpegBytes(bitmap);
    }

    public static byte[] toByteArray(Bitmap bitmap) {
        return toJpegBytes(bitmap);
    }

    public static byte[] toBytes(Bitmap bitmap) {
        return toJpegBytes(bitmap);
    }

    public static byte[] compressBitmap(Bitmap bitmap) {
        return toJpegBytes(bitmap);
    }

    /** Reads the stream to its end and closes it. */
    public static byte[] toByteArray(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        return toByteArray(in);
    }

    /**
     * Writes the bitmap to path as JPEG (PNG when the path ends in .png), creating the folder,
     * and recycles it afterwards when recycle is true. True when the file was written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, int quality, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled() || path == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (recycle) {
                bitmap.recycle();
            }
        }
    }

    public static boolean saveBitmap(Bitmap bitmap, String path, boolean recycle) {
        return saveBitmap(bitmap, path, JPEG_QUALITY, recycle);
    }

    /**
     * Saves the (already scaled) bitmap beside the source file as name_scaled.jpg and returns
     * that path, or the source path when it cannot be written.
     */
    public static String saveScaledBitmap(String sourcePath, Bitmap bitmap) {
        if (sourcePath == null) {
            return null;
        }
        int dot = sourcePath.lastIndexOf('.');
        String target = (dot > sourcePath.lastIndexOf('/') ? sourcePath.substring(0, dot) : sourcePath) + "_scaled.jpg";
        return saveBitmap(bitmap, target, JPEG_QUALITY, false) ? target : sourcePath;
    }

    /** Tells the media scanner about a saved file, so it shows in the gallery. */
    public static void notifyGallery(Context context, String path) {
        if (context == null || path == null) {
            return;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    public static void scanFile(Context context, String path) {
        notifyGallery(context, path);
    }

    public static void addToGallery(Context context, String path) {
        notifyGallery(context, path);
    }

    public static void notifyImageSaved(Context context, String path) {
        notifyGallery(context, path);
    }
}
