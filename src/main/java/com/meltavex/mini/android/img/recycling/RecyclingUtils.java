/*
 * Loads Android image drawables from app resources, local cache files, raw bytes or streams, and
 * the network, and keeps an on-disk cache whose file names are Md5.toMd5 of the lowercased,
 * trimmed URL. A network load first tries the cache file. If that misses, it downloads to a temp
 * file, renames the temp file into the cache slot and decodes it. If that fails for any reason
 * other than a failed download or out-of-memory, it retries with an in-memory binary download.
 * Every bitmap decode uses the same bounded retry loop: out-of-memory clears the loader's memory
 * cache and doubles the sample size, and an IllegalArgumentException drops the reused bitmap. On
 * API 19+ decodes try to reuse mutable bitmaps from RecyclingImageLoader.cachedBitmaps through
 * inBitmap, and failures are rethrown unchecked through sneakyThrow.
 */
package com.meltavex.mini.android.img.recycling;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.meltavex.library.webp.RenrenWebpJNI;
import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.ImageLoaderUtils;
import com.meltavex.mini.android.img.ImageLoaderUtils;
import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.img.recycling.drawable.IRecyclingDrawable;
import com.meltavex.mini.android.img.recycling.drawable.RecyclingBitmapDrawable;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.Md5;
import com.meltavex.networkdetection.NetworkDetect;
import com.meltavex.networkdetection.detectlog.DetectEntryceLog;
import com.meltavex.newnet.FileHttpResponseHandler;
import com.meltavex.newnet.http.FileDownloader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import pl.droidsonroids.gif.GifDrawable;

public class RecyclingUtils {
    /**
     * Separator used only before the size part of buildCacheKey; the later separators are literal
     * "*", so changing this alters only the first one.
     */
    private static String SEPARATOR = "*";
    /**
     * Largest extra allocation, in bytes, that findBestReusableBitmap accepts for a non-exact
     * candidate; with 400,000 bytes needed, a 480,000-byte bitmap (diff 80,000) qualifies but a
     * 520,000-byte one (diff 120,000) does not.
     */
    private static final int MAX_SIZE_DIFF = 100000;

    /**
     * Copies an existing local image into the cache slot for uri so later lookups by that uri hit
     * the copy; returns null for an empty argument, a missing source file or a failed copy.
     */
    public static File saveOuterImageToDiskCache(String outerImagePath, String uri) {
        if (TextUtils.isEmpty(outerImagePath) || TextUtils.isEmpty(uri)) {
            new StringBuilder("saveOuterImageToDiscCache failed, 参数错误, outerImagePath:").append(outerImagePath).append(", uri:").append(uri);
            return null;
        }
        if (!new File(outerImagePath).exists()) {
            new StringBuilder("外部的图片文件不存在, outerImagePath:").append(outerImagePath);
            return null;
        }
        String fileCachePath = getFileCachePath(uri);
        if (Methods.copyFile(outerImagePath, fileCachePath, true)) {
            return new File(fileCachePath);
        } else {
            new StringBuilder("Methods.copyFile failed, outerImagePath:").append(outerImagePath).append(", fileCachePath:").append(fileCachePath);
            return null;
        }
    }

    /**
     * Prefers the external "img" directory, but only if it already exists and is readable and
     * writable; the internal fallback is checked for existence only. Unlike getFileCachePath this
     * never creates a directory, so it returns null until one has been made.
     */
    public static String getImageCacheDir() {
        File externalFilesDir = RenrenApplication.getContext().getExternalFilesDir(null);
        if (externalFilesDir != null) {
            File file = new File(externalFilesDir, "img");
            if (file.exists() && file.canRead() && file.canWrite()) {
                return file.getAbsolutePath();
            }
        }
        File filesDir = RenrenApplication.getContext().getFilesDir();
        if (filesDir != null) {
            File file = new File(filesDir, "img");
            if (file.exists()) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    public static boolean isSdkAtLeastKitKat() {
        // API 19 is where Bitmap.reconfigure and getAllocationByteCount appear, which the best-fit
        // reuse path depends on.
        return Methods.isSdkAtLeast(19);
    }

    /**
     * Picks a bitmap for inBitmap from the shared reuse set; the caller holds the set's lock and
     * passes that same set as hashSet. The target is outWidth/inSampleSize by
     * outHeight/inSampleSize in the preferred config, so 2000x1500 with sample 2 needs a 1000x750
     * bitmap. An exact match is removed and returned at once; otherwise the mutable bitmap whose
     * allocation exceeds the need by the least, under MAX_SIZE_DIFF, is reconfigured to the
     * target.
     */
    @TargetApi(19)
    private static Bitmap findBestReusableBitmap(BitmapFactory.Options options,
                                                 HashSet<SoftReference<Bitmap>> hashSet) {
        Iterator<SoftReference<Bitmap>> it = RecyclingImageLoader.cachedBitmaps.iterator();
        int width = options.outWidth / options.inSampleSize;
        int height = options.outHeight / options.inSampleSize;
        Bitmap.Config preferredConfig = options.inPreferredConfig;
        int byteCount = ImageUtil.getBitmapByteCount(width, height, preferredConfig);
        SoftReference<Bitmap> softReference = null;
        int smallestDiff = Integer.MAX_VALUE;
        Bitmap bitmap;
        // The loop leaves bitmap null when the set is exhausted, or non-null when an exact match
        // broke out early.
        while (true) {
            if (!it.hasNext()) {
                bitmap = null;
                break;
            }
            SoftReference<Bitmap> candidateReference = it.next();
            bitmap = candidateReference.get();
            // Cleared references and immutable bitmaps can never serve as inBitmap, so they are
            // pruned through the iterator while the scan continues.
            if (bitmap == null || !bitmap.isMutable()) {
                it.remove();
                continue;
            }
            if (canUseForInBitmap(bitmap, options)) {
                it.remove();
                break;
            }
            int allocationByteCount;
            try {
                allocationByteCount = bitmap.getAllocationByteCount();
            } catch (NoSuchMethodError e) {
                e.printStackTrace();
                return null;
            }
            int diff = allocationByteCount - byteCount;
            // remember the bitmap whose allocation is closest above the required size
            if (diff >= 0 && diff < MAX_SIZE_DIFF && diff < smallestDiff) {
                softReference = candidateReference;
                smallestDiff = diff;
            }
        }
        // Reached only when no exact match was found. Any exception from reconfigure, or from a
        // reference cleared since the scan, yields null. The candidate is removed from the set in
        // either case, so it cannot be handed to a second decode.
        if (bitmap == null && softReference != null) {
            try {
                bitmap = softReference.get();
                bitmap.reconfigure(width, height, preferredConfig);
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
            }
            hashSet.remove(softReference);
        }
        return bitmap;
    }

    /**
     * Treats uri as a drawable-scheme URI and decodes it through the given context's Resources.
     */
    public static Drawable decodeLocalDrawable2(Context context, String uri, LoadOptions loadOptions) {
        new StringBuilder("decodeLocalDrawable(), uri:").append(uri);
        return decodeResourceDrawable(uri, loadOptions, context.getResources());
    }

    /**
     * Reads the resource's bounds first, derives the sample size from loadOptions.sizeString, then
     * makes up to four decode attempts. When BitmapFactory returns null, the resource is loaded
     * with getDrawable instead, and that drawable is returned without the recycling metadata.
     */
    public static Drawable decodeResourceDrawable(String uri, LoadOptions loadOptions, Resources resources) {
        new StringBuilder("decodeRemoteDrawable(), uri:").append(uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // parseResourceId takes the number before the first "_", so "123_abc" gives 123;
        // unparsable text gives 0.
        int resourceId = parseResourceId(RecyclingUtils$Scheme.DRAWABLE.crop(uri));
        BitmapFactory.decodeResource(resources, resourceId, options);
        boolean isSdkAtLeast = Methods.isSdkAtLeast(19);
        options = ImageUtil.createDecodeOptions(options, isSdkAtLeast);
        options.inSampleSize = ImageLoaderUtils.computeSampleSize(options.outWidth, options.outHeight, loadOptions.sizeString);
        Drawable drawable = null;
        Bitmap bitmap = null;
        int i = 0;
        // i runs 1 to 4, so there are at most four attempts. Out-of-memory clears the memory cache
        // and doubles the sample (1, 2, 4, 8). An IllegalArgumentException retries only if an
        // inBitmap was set and could be dropped; otherwise it falls through to break with no
        // bitmap.
        while (i <= 3) {
            i++;
            try {
                if (isSdkAtLeast) {
                    // Called on each attempt, so after the sample size doubles a candidate
                    // matching the new, smaller size can be chosen, and after an inBitmap is
                    // dropped another may be set.
                    prepareInBitmap(options);
                }
                bitmap = BitmapFactory.decodeResource(resources, resourceId, options);
                if (bitmap == null) {
                    drawable = resources.getDrawable(resourceId);
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                if (clearInBitmap(options)) {
                    continue;
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                RecyclingImageLoader.clearMemoryCache();
                options.inSampleSize *= 2;
                continue;
            }
            break;
        }
        // The drawable records the full source size and the sample used, so consumers can tell the
        // original dimensions from the decoded ones.
        if (bitmap != null) {
            RecyclingBitmapDrawable recyclingBitmapDrawable = new RecyclingBitmapDrawable(resources, bitmap);
            recyclingBitmapDrawable.setUri(uri);
            recyclingBitmapDrawable.cropType = loadOptions.cropType;
            recyclingBitmapDrawable.realHeight = options.outHeight;
            recyclingBitmapDrawable.realWidth = options.outWidth;
            recyclingBitmapDrawable.sampleSize = options.inSampleSize;
            return recyclingBitmapDrawable;
        }
        return drawable;
    }

    /**
     * Looks in the cache first: a non-empty, readable cache file is decoded and tagged with the
     * caller's uri rather than the file URI. Decode failures other than out-of-memory fall through
     * to a fresh download that replaces the cache file. With allowDownload false it throws
     * ERROR_DOWNLOAD_NOT_ALLOWED before any network access.
     */
    public static Drawable loadDrawable(String uri, LoadOptions loadOptions, Handler handler, ImageLoadingListener imageLoadingListener) {
        String requestUrl;
        String fileCachePath = getFileCachePath(uri);
        File file = new File(fileCachePath);
        if (file.exists() && file.length() > 0 && file.canRead()) {
            try {
                Drawable cachedDrawable = decodeFileToDrawable2(RecyclingUtils$Scheme.FILE.wrap(fileCachePath), loadOptions);
                if (cachedDrawable instanceof IRecyclingDrawable) {
                    ((IRecyclingDrawable) cachedDrawable).setUri(uri);
                }
                return cachedDrawable;
            } catch (Throwable th) {
                th.printStackTrace();
                if (th instanceof OutOfMemoryError) {
                    throw (OutOfMemoryError) th;
                }
            }
        }
        if (loadOptions.getRequestWebp() && canRequestWebp(uri)) {
            new StringBuilder().append(uri).append(".webp");
        }
        if (!loadOptions.allowDownload) {
            throw sneakyThrow(new RecyclingUtils$ImageLoadException(null, RecyclingUtils$ImageLoadException.ERROR_DOWNLOAD_NOT_ALLOWED));
        }
        try {
            return decodeHttpToDrawable2(uri, loadOptions, handler, imageLoadingListener);
        } catch (Throwable failure) {
            // A download that has already failed, and any out-of-memory error, propagate
            // unchanged; every other failure, such as a decode error on the downloaded file, leads
            // to the in-memory retry below.
            if (failure instanceof RecyclingUtils$ImageLoadException) {
                if (((RecyclingUtils$ImageLoadException) failure).errorCode == RecyclingUtils$ImageLoadException.ERROR_DOWNLOAD_FAILED) {
                    throw sneakyThrow(failure);
                }
            } else if (failure instanceof OutOfMemoryError) {
                throw sneakyThrow(failure);
            }
            // retry by downloading the image into memory
            StringBuffer statusBuffer = new StringBuffer();
            StringBuffer infoBuffer = new StringBuffer();
            if (loadOptions.getRequestWebp() && canRequestWebp(uri)) {
                requestUrl = uri + ".webp";
            } else {
                requestUrl = uri;
            }
            // The response object gets the status and info buffers plus the listener, handler, uri
            // and options; its drawable and error fields are read as soon as the download call
            // returns.
            RecyclingUtils$ImageBinaryDownloadResponse response = new RecyclingUtils$2(statusBuffer, infoBuffer, imageLoadingListener, handler, uri, loadOptions);
            long startTime = System.currentTimeMillis();
            FileDownloader.downloadBinaryUrlConnection(requestUrl, response);
            long endTime = System.currentTimeMillis();
            if (response.drawable != null) {
                return response.drawable;
            }
            String status = new String(statusBuffer);
            String info = new String(infoBuffer);
            String time = new SimpleDateFormat("yy-MM-dd HH:mm:ss ").format(new Date(System.currentTimeMillis()));
            // A network detection run is started only when the recorded status is not exactly
            // "200", and it carries the request URL, the elapsed milliseconds and the info text.
            if (!"200".equals(status)) {
                DetectEntryceLog detectEntryceLog = new DetectEntryceLog(String.valueOf(Variables.user_id), AppConfig.getVersionName(), requestUrl, status, String.valueOf(endTime - startTime), info, time);
                new NetworkDetect().startDetect(RenrenApplication.getContext(), detectEntryceLog);
            }
            Throwable exception = response.error;
            // With no error recorded by the response, the failure is reported as
            // ERROR_DOWNLOAD_FAILED.
            if (exception == null) {
                exception = new RecyclingUtils$ImageLoadException(null, RecyclingUtils$ImageLoadException.ERROR_DOWNLOAD_FAILED);
            }
            throw sneakyThrow(exception);
        }
    }

    /**
     * Returns null for a null stream; otherwise the whole stream is read into memory and decoded
     * by decodeBytesToDrawable2.
     */
    public static Drawable decodeStreamToDrawable(String uri, InputStream inputStream, LoadOptions loadOptions) throws IOException {
        new StringBuilder("decodeInputStreamToDrawable(), uri:").append(uri);
        if (inputStream == null) {
            return null;
        }
        return decodeBytesToDrawable2(uri, ImageUtil.toByteArray(inputStream), loadOptions);
    }

    /**
     * Decodes the bounds and then the pixels from one byte array, with the same sample-size and
     * reuse logic as the resource path. Unlike that path, a null result here is never returned:
     * the last error is rethrown, or an ImageLoadException with code 0 is thrown when there is
     * none.
     */
    public static Drawable decodeBytesToDrawable2(String uri, byte[] bytes, LoadOptions loadOptions) {
        new StringBuilder("decodeBytesToDrawable(), uri:").append(uri);
        if (bytes == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        boolean isSdkAtLeast = Methods.isSdkAtLeast(19);
        options = ImageUtil.createDecodeOptions(options, isSdkAtLeast);
        options.inSampleSize = ImageLoaderUtils.computeSampleSize(options.outWidth, options.outHeight, loadOptions.sizeString);
        Throwable error = null;
        Bitmap bitmap = null;
        int i = 0;
        // If all four attempts hit out-of-memory the loop ends with bitmap null and the last
        // OutOfMemoryError held in error, which is then rethrown.
        while (i <= 3) {
            i++;
            try {
                if (isSdkAtLeast) {
                    prepareInBitmap(options);
                }
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                break;
            } catch (IllegalArgumentException e) {
                error = e;
                e.printStackTrace();
                if (!clearInBitmap(options)) {
                    break;
                }
            } catch (OutOfMemoryError e) {
                error = e;
                e.printStackTrace();
                RecyclingImageLoader.clearMemoryCache();
                options.inSampleSize *= 2;
            } catch (Exception e) {
                error = e;
                break;
            }
        }
        if (bitmap != null) {
            RecyclingBitmapDrawable recyclingBitmapDrawable = new RecyclingBitmapDrawable(RenrenApplication.getContext().getResources(), bitmap);
            recyclingBitmapDrawable.setUri(uri);
            recyclingBitmapDrawable.cropType = loadOptions.cropType;
            recyclingBitmapDrawable.realHeight = options.outHeight;
            recyclingBitmapDrawable.realWidth = options.outWidth;
            recyclingBitmapDrawable.sampleSize = options.inSampleSize;
            return recyclingBitmapDrawable;
        } else if (error != null) {
            throw sneakyThrow(error);
        } else {
            throw sneakyThrow(new RecyclingUtils$ImageLoadException(null, 0));
        }
    }

    /**
     * Exports the cached file for imageUri to savePath. A non-WebP cache file is copied byte for
     * byte. A WebP cache file is decoded, or explicitBmp is used instead, and rewritten with
     * ImageUtil.saveBitmap at quality 100. explicitBmp matters only in the WebP case. Returns null
     * on any failure.
     */
    public static File saveBitmapToFile(String imageUri, String savePath, boolean addExtFromUrl, Bitmap explicitBmp) {
        if (TextUtils.isEmpty(imageUri) || TextUtils.isEmpty(savePath)) {
            new StringBuilder("saveImageCacheTo failed, 参数错误, imageUri:").append(imageUri).append(", savePath:").append(savePath);
            return null;
        }
        if (addExtFromUrl) {
            String fileExtension = getFileExtension(imageUri);
            if (!TextUtils.isEmpty(fileExtension)) {
                // With imageUri ".../a.PNG" and savePath "/x/pic" the file is written to
                // "/x/pic.png"; a URL with no extension leaves savePath unchanged.
                savePath = savePath + fileExtension;
            }
        }

        String fileCachePath = getFileCachePath(imageUri);
        if (TextUtils.isEmpty(fileCachePath)) {
            new StringBuilder("saveImageCacheTo failed, can't get fileCachePath, imageUri:").append(imageUri);
            return null;
        }

        try {
            if (!RenrenWebpJNI.isWebpFile(new File(fileCachePath))) {
                if (Methods.copyFile(fileCachePath, savePath, true)) {
                    return new File(savePath);
                }
                new StringBuilder("Methods.copyFile failed, fileCachePath:").append(fileCachePath).append(", savePath:").append(savePath);
                return null;
            }
            // webp cache files are re-encoded instead of copied
            Bitmap bitmap = explicitBmp == null ? BitmapFactory.decodeFile(fileCachePath) : explicitBmp;
            new StringBuilder("saveImageCacheTo, isWebp, fileCachePath:").append(fileCachePath).append(", savePath:").append(savePath);
            if (ImageUtil.saveBitmap(bitmap, savePath, 100, false)) {
                return new File(savePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            new StringBuilder("saveImageCacheTo failed, imageUri:").append(imageUri).append(", savePath:").append(savePath);
        }
        return null;
    }

    /**
     * Returns the given fraction of the maximum heap in kilobytes, rounded; a 268,435,456-byte
     * heap at 0.25 gives 67,108,864 / 1024 = 65,536. Fractions outside 0.05 to 0.8 inclusive
     * throw.
     */
    public static int setMemCacheSizePercent(float percent) {
        Methods.log("Runtime.getRuntime().maxMemory() = " + Runtime.getRuntime().maxMemory());
        if (percent < 0.05f || percent > 0.8f) {
            throw new IllegalArgumentException("setMemCacheSizePercent - percent must be "
                    + "between 0.05 and 0.8 (inclusive)");
        }
        return Math.round((((float) Runtime.getRuntime().maxMemory()) * percent) / 1024.0f);
    }

    /**
     * Downloads to a new temp file, deleting any stale file of that name first. Success requires
     * the temp file to exist and the callback to have set the downloaded flag. The temp file then
     * replaces the cache file for the original uri, not the ".webp" request URL, so a WebP body
     * can sit under a plain URL's cache name; decodeFileToDrawable2 detects that from the file
     * contents.
     */
    private static Drawable decodeHttpToDrawable2(String uri, LoadOptions loadOptions, Handler handler, ImageLoadingListener imageLoadingListener) {
        String requestUrl = uri;
        StringBuffer statusBuffer = new StringBuffer();
        StringBuffer infoBuffer = new StringBuffer();
        new StringBuilder("decodeHttpToDrawable(), uri:").append(uri);
        String tempFilePath = createTempFilePath(uri);
        File file = new File(tempFilePath);
        if (file.exists()) {
            file.delete();
        }
        AtomicBoolean downloaded = new AtomicBoolean(false);
        if (loadOptions.getRequestWebp() && canRequestWebp(uri)) {
            requestUrl = uri + ".webp";
        }
        FileHttpResponseHandler responseHandler = new RecyclingUtils$1(statusBuffer, infoBuffer, imageLoadingListener, handler, downloaded);
        long startTime = System.currentTimeMillis();
        FileDownloader.downloadFile(requestUrl, file.getAbsolutePath(), responseHandler, null);
        long endTime = System.currentTimeMillis();
        Throwable error = null;
        if (file.exists() && downloaded.get()) {
            File cacheFile;
            if (file.exists()) {
                String fileCachePath = getFileCachePath(uri);
                cacheFile = new File(fileCachePath);
                cacheFile.delete();
                file.renameTo(cacheFile);
            } else {
                cacheFile = null;
            }
            // With createMemory false the call only fills the disk cache and returns null.
            if (!loadOptions.createMemory) {
                return null;
            }
            Drawable drawable;
            try {
                drawable = decodeFileToDrawable2(RecyclingUtils$Scheme.FILE.wrap(cacheFile.getAbsolutePath()), loadOptions);
            } catch (Throwable th) {
                error = th;
                th.printStackTrace();
                drawable = null;
            }
            // A recycling drawable is tagged with the network uri and returned even when an error
            // was also recorded; otherwise a decode error is rethrown.
            if (drawable instanceof IRecyclingDrawable) {
                ((IRecyclingDrawable) drawable).setUri(uri);
                return drawable;
            }
            if (error != null) {
                throw sneakyThrow(error);
            }
            return drawable;
        }
        String status = new String(statusBuffer);
        String info = new String(infoBuffer);
        String time = new SimpleDateFormat("yy-MM-dd HH:mm:ss ").format(new Date(System.currentTimeMillis()));
        if (!"200".equals(status)) {
            DetectEntryceLog detectEntryceLog = new DetectEntryceLog(String.valueOf(Variables.user_id), AppConfig.getVersionName(), requestUrl, status, String.valueOf(endTime - startTime), info, time);
            new NetworkDetect().startDetect(RenrenApplication.getContext(), detectEntryceLog);
        }
        // Whatever the handler holds as its data is thrown as the failure; when it holds nothing,
        // ERROR_DOWNLOAD_FAILED is thrown.
        Throwable data = (Throwable) responseHandler.getData();
        if (data == null) {
            data = new RecyclingUtils$ImageLoadException(null, RecyclingUtils$ImageLoadException.ERROR_DOWNLOAD_FAILED);
        }
        throw sneakyThrow(data);
    }

    /**
     * Builds a key of the form str*size*isGif*cropType, so one URL loaded at different sizes, GIF
     * modes or crops gets a distinct key.
     */
    public static String buildCacheKey(String str, LoadOptions loadOptions) {
        return new StringBuilder(str).append(SEPARATOR).append(loadOptions.sizeString).append("*").append(loadOptions.isGif).append("*").append(loadOptions.cropType).toString();
    }

    /**
     * Returns true only when there was a reused bitmap to drop; the decode loops retry after an
     * IllegalArgumentException only in that case.
     */
    @TargetApi(11)
    private static boolean clearInBitmap(BitmapFactory.Options options) {
        if (options.inBitmap != null) {
            options.inBitmap = null;
            return true;
        }
        return false;
    }

    /**
     * Routes through the resource decoder with the application context, so uri must be in
     * drawable-scheme form.
     */
    public static Drawable decodeUriToDrawable(String uri, LoadOptions loadOptions) {
        return decodeLocalDrawable2(RenrenApplication.getContext(), uri, loadOptions);
    }

    /**
     * Fetches the image straight into memory through the binary download callback and returns its
     * drawable. On failure it runs the same detection and error selection as the fallback in
     * loadDrawable.
     */
    private static Drawable downloadDrawable(String uri, LoadOptions loadOptions, Handler handler, ImageLoadingListener imageLoadingListener) {
        String requestUrl;
        StringBuffer statusBuffer = new StringBuffer();
        StringBuffer infoBuffer = new StringBuffer();
        if (loadOptions.getRequestWebp() && canRequestWebp(uri)) {
            requestUrl = uri + ".webp";
        } else {
            requestUrl = uri;
        }
        RecyclingUtils$ImageBinaryDownloadResponse response = new RecyclingUtils$2(statusBuffer, infoBuffer, imageLoadingListener, handler, uri, loadOptions);
        long startTime = System.currentTimeMillis();
        FileDownloader.downloadBinaryUrlConnection(requestUrl, response);
        long endTime = System.currentTimeMillis();
        if (response.drawable != null) {
            return response.drawable;
        }
        String status = new String(statusBuffer);
        String info = new String(infoBuffer);
        String time = new SimpleDateFormat("yy-MM-dd HH:mm:ss ").format(new Date(System.currentTimeMillis()));
        if (!"200".equals(status)) {
            DetectEntryceLog detectEntryceLog = new DetectEntryceLog(String.valueOf(Variables.user_id), AppConfig.getVersionName(), requestUrl, status, String.valueOf(endTime - startTime), info, time);
            new NetworkDetect().startDetect(RenrenApplication.getContext(), detectEntryceLog);
        }
        Throwable exception = response.error;
        if (exception == null) {
            exception = new RecyclingUtils$ImageLoadException(null, RecyclingUtils$ImageLoadException.ERROR_DOWNLOAD_FAILED);
        }
        throw sneakyThrow(exception);
    }

    /**
     * Replaces any cache file for url with the given file by deleting the old one and renaming;
     * returns the cache File, or null when the source is missing.
     */
    private static File moveToCachePath(File file, String url) {
        if (file.exists()) {
            String fileCachePath = getFileCachePath(url);
            File cacheFile = new File(fileCachePath);
            cacheFile.delete();
            file.renameTo(cacheFile);
            return cacheFile;
        }
        return null;
    }

    /**
     * Reused bitmaps must be mutable, so inMutable is set unless inPurgeable is on. inBitmap is
     * assigned only when a candidate is found, so a previously set value is kept otherwise.
     */
    @TargetApi(11)
    private static void prepareInBitmap(BitmapFactory.Options options) {
        Bitmap bitmapFromReusableSet;
        if (!options.inPurgeable) {
            options.inMutable = true;
        }
        bitmapFromReusableSet = getBitmapFromReusableSet(options);
        if (bitmapFromReusableSet != null) {
            options.inBitmap = bitmapFromReusableSet;
        }
    }

    /**
     * Exact-match rule: a source of 1001x751 at sample 2 needs width 500 and height 375 after
     * integer division, in the same config.
     */
    private static boolean canUseForInBitmap(Bitmap bitmap, BitmapFactory.Options options) {
        return bitmap.getWidth() == options.outWidth / options.inSampleSize && bitmap.getHeight() == options.outHeight / options.inSampleSize && bitmap.getConfig() == options.inPreferredConfig;
    }

    /**
     * Returns the first exact-size match from the reuse set, pruning dead or immutable entries on
     * the way; it takes no lock itself.
     */
    private static Bitmap getReusableBitmap(BitmapFactory.Options options) {
        Bitmap bitmap;
        Iterator it = RecyclingImageLoader.cachedBitmaps.iterator();
        while (it.hasNext()) {
            bitmap = (Bitmap) ((SoftReference) it.next()).get();
            if (bitmap == null || !bitmap.isMutable()) {
                it.remove();
            } else if (canUseForInBitmap(bitmap, options)) {
                it.remove();
                return bitmap;
            }
        }
        bitmap = null;
        return bitmap;
    }

    /**
     * Strips the file scheme from uri, throws for an empty path and returns null when createMemory
     * is off. GIFs go to GifDrawable. For other images it reads the bounds, computes two sample
     * sizes and an optional crop rectangle, then makes up to four decode attempts from one open
     * file stream. WebP content is sent to the native decoder, and cropping uses
     * BitmapRegionDecoder where available.
     */
    public static Drawable decodeFileToDrawable2(String uri, LoadOptions options) {
        new StringBuilder("decodeFileToDrawable(), uri:").append(uri);
        String filePath = RecyclingUtils$Scheme.FILE.crop(uri);
        if (TextUtils.isEmpty(filePath)) {
            throw sneakyThrow(new Exception("unknown"));
        }
        if (!options.createMemory) {
            return null;
        }
        if (options.isGif) {
            try {
                return decodeGifDrawable(filePath);
            } catch (IOException e) {
                throw sneakyThrow(e);
            }
        }
        ImageLoaderUtils.CropType cropType = options.cropType;
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inJustDecodeBounds = true;
        File file = new File(filePath);
        // Bounds for a WebP file come from the native decoder with no crop rectangle, since
        // BitmapFactory is not used for that format here.
        boolean isWebpFile = Methods.isWebpFile(file);
        if (isWebpFile) {
            RenrenWebpJNI.decodeFileToBitmap(file, decodeOptions, null);
        } else {
            BitmapFactory.decodeFile(filePath, decodeOptions);
        }
        int imageHeight = decodeOptions.outHeight;
        int imageWidth = decodeOptions.outWidth;
        // Two sample sizes are computed. The result of computeSafeSampleSize replaces the normal
        // one when no crop applies and high quality is off, and it also acts as a floor when a
        // region decode fails.
        int computeSampleSize = ImageLoaderUtils.computeSampleSize(decodeOptions.outWidth, decodeOptions.outHeight, options.sizeString);
        int computeSafeSampleSize = ImageLoaderUtils.computeSafeSampleSize(decodeOptions.outWidth, decodeOptions.outHeight, options.sizeString);
        boolean isSdkAtLeast = Methods.isSdkAtLeast(19);
        decodeOptions = ImageUtil.createDecodeOptions(decodeOptions, isSdkAtLeast);
        decodeOptions.inSampleSize = computeSampleSize;
        int parseWidth = ImageLoaderUtils.parseWidth(options.sizeString);
        int parseHeight = ImageLoaderUtils.parseHeight(options.sizeString);
        // A requested dimension of zero or less falls back to the image's own dimension, so the
        // crop math below uses the real size.
        if (parseWidth <= 0) {
            parseWidth = imageWidth;
        }
        if (parseHeight <= 0) {
            parseHeight = imageHeight;
        }
        Rect rect = new Rect(0, 0, imageWidth, imageHeight);
        // Cropping needs API 10, where BitmapRegionDecoder appears. CROP_HEAD keeps the top band
        // at the requested aspect: a 1000x3000 image with a 200x300 request gives 300*1000/200 =
        // 1500, so the rect is 0,0,1000,1500. A band at least as tall as the image disables the
        // crop.
        if (cropType != ImageLoaderUtils.CropType.CROP_NOTHING && Methods.isSdkAtLeast(10)) {
            if (cropType == ImageLoaderUtils.CropType.CROP_HEAD) {
                int cropHeight = (parseHeight * imageWidth) / parseWidth;
                if (cropHeight < imageHeight) {
                    rect = new Rect(0, 0, imageWidth, cropHeight);
                } else {
                    cropType = ImageLoaderUtils.CropType.CROP_NOTHING;
                }
            } else if (cropType == ImageLoaderUtils.CropType.CROP_MIDDLE) {
                // CROP_MIDDLE keeps a centred square: 1000x600 gives min 600, left 200, top 0, so
                // the rect is 200,0,800,600. An already square image disables the crop.
                int min = Math.min(imageWidth, imageHeight);
                int left = (imageWidth - min) / 2;
                int top = (imageHeight - min) / 2;
                if (left > 0 || top > 0) {
                    rect = new Rect(left, top, left + min, min + top);
                } else {
                    cropType = ImageLoaderUtils.CropType.CROP_NOTHING;
                }
            }
        } else if (!options.isHighQuality()) {
            decodeOptions.inSampleSize = computeSafeSampleSize;
            computeSampleSize = computeSafeSampleSize;
        }
        Bitmap bitmap = null;
        Throwable error = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(filePath);
            int i = 0;
            while (i <= 3) {
                i++;
                // Reuse candidates are matched on the full image size divided by the sample, which
                // is not the size of a cropped region, so inBitmap is prepared only for uncropped
                // decodes.
                if (isSdkAtLeast && cropType == ImageLoaderUtils.CropType.CROP_NOTHING) {
                    prepareInBitmap(decodeOptions);
                }
                try {
                    if (!isWebpFile) {
                        if (cropType == ImageLoaderUtils.CropType.CROP_NOTHING || !Methods.isSdkAtLeast(10)) {
                            // The stream opened above supplies the file descriptor for every
                            // attempt, and the stream is closed in the finally block.
                            bitmap = BitmapFactory.decodeFileDescriptor(fileInputStream.getFD(), null, decodeOptions);
                        } else {
                            try {
                                // The region decoder is created per attempt and recycled in the
                                // finally block even when decodeRegion throws.
                                BitmapRegionDecoder regionDecoder = BitmapRegionDecoder.newInstance(filePath, true);
                                try {
                                    bitmap = regionDecoder.decodeRegion(rect, decodeOptions);
                                } finally {
                                    regionDecoder.recycle();
                                }
                                if (bitmap == null) {
                                    throw new IOException("decodeRegion failed, return null");
                                }
                            } catch (IOException regionError) {
                                // region decoding failed, decode the whole image instead
                                regionError.printStackTrace();
                                cropType = ImageLoaderUtils.CropType.CROP_NOTHING;
                                if (computeSampleSize < computeSafeSampleSize) {
                                    decodeOptions.inSampleSize = computeSafeSampleSize;
                                    computeSampleSize = computeSafeSampleSize;
                                }
                                bitmap = BitmapFactory.decodeFileDescriptor(fileInputStream.getFD(), null, decodeOptions);
                            }
                        }
                        // A file not flagged as WebP by Methods.isWebpFile that BitmapFactory
                        // cannot decode, but whose contents are WebP, is decoded natively in the
                        // same attempt.
                        if (bitmap == null && RenrenWebpJNI.isWebpFile(file)) {
                            isWebpFile = true;
                        }
                    }
                    if (isWebpFile) {
                        if (cropType != ImageLoaderUtils.CropType.CROP_NOTHING) {
                            bitmap = RenrenWebpJNI.decodeFileToBitmap(file, decodeOptions, rect);
                        } else {
                            bitmap = RenrenWebpJNI.decodeFileToBitmap(file, decodeOptions, null);
                        }
                    }
                    if (bitmap != null && options.isProcessTransfer && !isWebpFile) {
                        bitmap = ImageUtil.processTransfer(filePath, bitmap);
                    }
                    // A file that still yields no bitmap is deleted, so the next load downloads it
                    // again; the method then throws ImageLoadException with code 0, which
                    // loadDrawable answers by downloading.
                    if (bitmap == null) {
                        try {
                            file.delete();
                        } catch (Exception deleteError) {
                        }
                    }
                    break;
                } catch (OutOfMemoryError e) {
                    error = e;
                    RecyclingImageLoader.clearMemoryCache();
                    computeSampleSize *= 2;
                    decodeOptions.inSampleSize = computeSampleSize;
                } catch (IllegalArgumentException e) {
                    error = e;
                    e.printStackTrace();
                    if (!clearInBitmap(decodeOptions)) {
                        break;
                    }
                } catch (Exception e) {
                    new StringBuilder("decodeFileToDrawable - ").append(e);
                    error = e;
                    break;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            error = e;
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        }
        if (bitmap != null) {
            RecyclingBitmapDrawable recyclingBitmapDrawable = new RecyclingBitmapDrawable(RenrenApplication.getContext().getResources(), bitmap);
            recyclingBitmapDrawable.setUri(uri);
            // cropType reflects any fallback to CROP_NOTHING made during decoding, and realWidth
            // and realHeight are the full image size even for a cropped result.
            recyclingBitmapDrawable.cropType = cropType;
            recyclingBitmapDrawable.realHeight = imageHeight;
            recyclingBitmapDrawable.realWidth = imageWidth;
            recyclingBitmapDrawable.sampleSize = computeSampleSize;
            return recyclingBitmapDrawable;
        } else if (error != null) {
            throw sneakyThrow(error);
        } else {
            throw sneakyThrow(new RecyclingUtils$ImageLoadException(null, 0));
        }
    }

    /**
     * Copies the cached file for imageUri to savePath, optionally adding the URL's extension.
     * There is no WebP handling here, so the file is always copied byte for byte.
     */
    private static File copyImageToPath(String imageUri, String savePath, boolean addExtFromUrl) {
        String fileExtension;
        if (!TextUtils.isEmpty(imageUri) && !TextUtils.isEmpty(savePath)) {
            if (addExtFromUrl) {
                fileExtension = getFileExtension(imageUri);
                if (!TextUtils.isEmpty(fileExtension)) {
                    savePath = savePath + fileExtension;
                }
            }
            String fileCachePath = getFileCachePath(imageUri);
            if (TextUtils.isEmpty(fileCachePath)) {
                new StringBuilder("saveImageCacheTo failed, can't get fileCachePath, imageUri:").append(imageUri);
                return null;
            }
            try {
                if (Methods.copyFile(fileCachePath, savePath, true)) {
                    return new File(savePath);
                }
                new StringBuilder("Methods.copyFile failed, fileCachePath:").append(fileCachePath).append(", savePath:").append(savePath);
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                new StringBuilder("saveImageCacheTo failed, imageUri:").append(imageUri).append(", savePath:").append(savePath);
                return null;
            }
        }
        new StringBuilder("saveImageCacheTo failed, 参数错误, imageUri:").append(imageUri).append(", savePath:").append(savePath);
        return null;
    }

    /**
     * Temp names are "temp_" plus the current milliseconds plus the URL hash, so repeated
     * downloads of one URL do not clash. The external "img" directory is created if needed;
     * otherwise the cache directory's "img" subfolder is used; null is returned when neither is
     * available.
     */
    public static String createTempFilePath(String url) {
        File file;
        File externalFilesDir = RenrenApplication.getContext().getExternalFilesDir(null);
        if (externalFilesDir != null) {
            file = new File(externalFilesDir, "img");
            if (file.exists() || file.mkdirs()) {
                file = new File(file, "temp_" + System.currentTimeMillis() + "_" + Md5.toMd5(url.toLowerCase().trim()));
                return file.getAbsolutePath();
            }
        }
        File cacheDir = RenrenApplication.getContext().getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        file = new File(cacheDir, "img");
        if (!file.exists() && !file.mkdirs()) {
            return null;
        }
        file = new File(file, "temp_" + System.currentTimeMillis() + "_" + Md5.toMd5(url.toLowerCase().trim()));
        return file.getAbsolutePath();
    }

    public static String getFileExtension(String url) {
        int lastIndexOf = url.lastIndexOf(".");
        if (lastIndexOf < 0 || lastIndexOf >= url.length() || lastIndexOf < url.lastIndexOf("/")) {
            return null;
        }
        return new String(url.substring(lastIndexOf, url.length()).toLowerCase());
    }

    /**
     * Permits WebP for an empty url or when ".gif." does not occur past index 0; "a.gif.jpg" is
     * refused.
     */
    private static boolean canRequestWebp(String url) {
        return TextUtils.isEmpty(url) || url.toLowerCase().indexOf(".gif.") <= 0;
    }

    public static String intToString(int i) {
        return String.valueOf(i);
    }

    /**
     * Produces the plain decimal id, which parseResourceId reads back unchanged.
     */
    public static String resourceIdToPath(int resId) {
        return intToString(resId);
    }

    public static String getCacheFilePath(String url) {
        return getFileCachePath(url);
    }

    public static File cacheAs(String localPath, String url) {
        return saveOuterImageToDiskCache(localPath, url);
    }

    public static File saveImage(String imageUri, String savePath, boolean addExtFromUrl, Bitmap explicitBmp) {
        return saveBitmapToFile(imageUri, savePath, addExtFromUrl, explicitBmp);
    }

    /**
     * Reads the numeric part before the first "_" when "_" occurs after index 0, otherwise the
     * whole string; this reverses buildSizedKey, so "123_100x100" gives 123. Empty or non-numeric
     * text gives 0.
     */
    public static int parseResourceId(String str) {
        int index;
        if (!TextUtils.isEmpty(str)) {
            index = str.indexOf("_");
            try {
                if (index > 0) {
                    return Integer.valueOf(str.substring(0, index)).intValue();
                }
                return Integer.valueOf(str).intValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Opens uri through the application's ContentResolver, which throws FileNotFoundException when
     * the content cannot be opened.
     */
    protected static InputStream openContentStream(String uri) throws FileNotFoundException {
        return RenrenApplication.getContext().getContentResolver().openInputStream(Uri.parse(uri));
    }

    /**
     * Uses the contacts provider's photo stream for a contact URI, which is null when the contact
     * has no photo.
     */
    protected static InputStream openContactPhotoStream(String uri) {
        return ContactsContract.Contacts.openContactPhotoInputStream(RenrenApplication.getContext().getContentResolver(), Uri.parse(uri));
    }

    /**
     * Strips the assets scheme prefix and opens the remaining path from the app's assets.
     */
    protected static InputStream openAssetStream(String uri) throws IOException {
        return RenrenApplication.getContext().getAssets().open(RecyclingUtils$Scheme.ASSETS.crop(uri));
    }

    /**
     * The resource must be a BitmapDrawable, or the cast fails. Its bitmap is re-encoded as PNG in
     * memory, where the quality argument has no effect because PNG is lossless.
     */
    private static InputStream openDrawableStream(String uri) {
        Bitmap bitmap = ((BitmapDrawable) RenrenApplication.getContext().getResources().getDrawable(Integer.parseInt(RecyclingUtils$Scheme.DRAWABLE.crop(uri)))).getBitmap();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream);
        return new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
    }

    /**
     * A GIF that cannot be opened is deleted before the error is rethrown, so a bad cached file is
     * downloaded again on the next load.
     */
    private static Drawable decodeGifDrawable(String fileCachePath) throws IOException {
        try {
            return new GifDrawable(fileCachePath);
        } catch (IOException e) {
            e.printStackTrace();
            new File(fileCachePath).delete();
            throw e;
        }
    }

    /**
     * Checks existence only, so an empty file counts as cached here even though loadDrawable skips
     * files of zero length.
     */
    public static boolean isFileCached(String url) {
        if (new File(getFileCachePath(url)).exists()) {
            return true;
        }
        return false;
    }

    /**
     * Lowercasing and trimming before hashing make URLs that differ only in case or surrounding
     * spaces share one file; a null str throws. The external "img" directory is created on demand,
     * then the internal files "img" directory is tried, and null is returned if neither can be
     * used.
     */
    public static String getFileCachePath(String str) {
        File file;
        String trim = Md5.toMd5(str.toLowerCase().trim());
        File externalFilesDir = RenrenApplication.getContext().getExternalFilesDir(null);
        if (externalFilesDir != null) {
            file = new File(externalFilesDir, "img");
            if (file.exists() || file.mkdirs()) {
                file = new File(file, trim);
                return file.getAbsolutePath();
            }
        }
        File filesDir = RenrenApplication.getContext().getFilesDir();
        if (filesDir == null) {
            return null;
        }
        file = new File(filesDir, "img");
        if (!file.exists() && !file.mkdirs()) {
            return null;
        }
        file = new File(file, trim);
        return file.getAbsolutePath();
    }

    private static Bitmap getBitmapFromReusableSet(BitmapFactory.Options options) {
        Bitmap bitmap = null;
        // Without valid bounds the target size is unknown, so no reuse is attempted.
        if (options.outHeight <= 0 || options.outWidth <= 0) {
            return null;
        }
        // The lock covers the whole search, including the best-fit path, which prunes and removes
        // entries from the same set.
        synchronized (RecyclingImageLoader.cachedBitmaps) {
            if (RecyclingImageLoader.cachedBitmaps.isEmpty()) {
            } else if (!Methods.isSdkAtLeast(19)) {
                HashSet hashSet = RecyclingImageLoader.cachedBitmaps;
                Iterator it = RecyclingImageLoader.cachedBitmaps.iterator();
                while (it.hasNext()) {
                    Bitmap reusableBitmap = (Bitmap) ((SoftReference) it.next()).get();
                    if (reusableBitmap == null || !reusableBitmap.isMutable()) {
                        it.remove();
                    } else if (canUseForInBitmap(reusableBitmap, options)) {
                        it.remove();
                        return reusableBitmap;
                    }
                }
            } else {
                bitmap = findBestReusableBitmap(options, RecyclingImageLoader.cachedBitmaps);
                return bitmap;
            }
        }
        return bitmap;
    }

    /**
     * Joins id and suffix as "123_100x100", or just "123" when str is empty; parseResourceId
     * recovers the id.
     */
    public static String buildSizedKey(int i, String str) {
        return TextUtils.isEmpty(str) ? String.valueOf(i) : String.valueOf(i) + "_" + str;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so checked throwables pass through unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(e) so that the branch
        // still ends there.
        throw (T) thrown;
    }
}
