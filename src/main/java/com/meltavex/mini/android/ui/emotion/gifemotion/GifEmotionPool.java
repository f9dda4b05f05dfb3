/*
 * Finds, decodes and caches emotion GIFs and their first-frame bitmaps through one process-wide
 * instance. getGif resolves a name through GifData.emotionNameToPath to an asset, a local file or
 * a download. A name with no local copy starts a detail request and then a file download, and its
 * result reaches the listener asynchronously while the call itself returns null. Decoded Gifs and
 * first frames are kept in soft-reference maps keyed by emotion name or by the MD5 of a path.
 * Downloaded files are copied into the gif or tmp_diygif cache directory under those same keys, so
 * later lookups hit the disk. First frames are rendered through GifNode and saved as PNG files
 * under the app's internal cache directory.
 */
package com.meltavex.mini.android.ui.emotion.gifemotion;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.GifView;
import com.meltavex.mini.android.ui.GifView$EmotionDownListener;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.gif.Gif;
import com.meltavex.mini.utils.Md5;
import com.meltavex.newnet.HttpManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GifEmotionPool {
    private static final String TAG = "GifEmotionPool";
    private static int emotionWidth = 24;
    private static int emotionHeight = 24;
    /**
     * Set on the first getInstance call, which is synchronized.
     */
    private static GifEmotionPool instance;
    public String cachePath;
    /** the big emotion last picked in the publisher */
    public String selectedEmotion;
    private LruCache<String, Gif> gifLruCache;
    private LruCache<String, GifEmotionPool$GifBitmap> bitmapLruCache;
    private String cacheRoot;
    /**
     * First-frame bitmaps keyed by emotion name. An entry whose bitmap was collected stays in the
     * map until a reload in getFirstFrame removes it.
     */
    private Map<String, SoftReference<Bitmap>> bitmapRefs = new HashMap();
    /**
     * Decoded Gifs keyed by emotion name or by the MD5 of a path. cacheGif never overwrites an
     * existing key, so each load method removes a stale key before caching a fresh Gif.
     */
    private Map<String, SoftReference<Gif>> gifRefs = new HashMap();
    /**
     * Consulted by getGif: a listed name with no mapped path is answered with null immediately,
     * and no load or download happens.
     */
    private static List<String> missingEmotions = new ArrayList();
    private List<PackageInfo> packageInfos;

    private GifEmotionPool() {
        new GifEmotionPool$1(this, (int) (RecyclingUtils.setMemCacheSizePercent(0.05F) * 0.01));
        new GifEmotionPool$2(this, (int) (RecyclingUtils.setMemCacheSizePercent(0.05F) * 0.06));
        // Internal cache directory; first-frame PNGs are written directly beneath it as cacheRoot
        // + "/" + name.
        this.cacheRoot = RenrenApplication.getContext().getCacheDir().getAbsolutePath();
    }

    /**
     * 将表情以软引用缓存到内存
     * @param key : 表情名字
     * @param gif : 内存中表情对象
     */
    public final void cacheGif(String key, Gif gif) {
        Methods.logInfo("emotionqbb", "saveGifRom");
        Methods.logInfo("emotionqbb", "sava gif: " + gif);
        // The first writer wins: an existing key is kept even when its referent has been
        // collected, and a null Gif is ignored.
        if (gif != null && !this.gifRefs.containsKey(key)) {
            SoftReference softReference = new SoftReference(gif);
            this.gifRefs.put(key, softReference);
        }
    }

    /** The Gif still cached under key, or null; nothing is loaded or downloaded. */
    public final Gif getCachedEmotion(String key) {
        SoftReference<Gif> ref = key == null ? null : this.gifRefs.get(key);
        return ref == null ? null : ref.get();
    }

    /**
     * Returns null both for an unknown emotion and while a download is pending; in the pending
     * case the listener receives the later result.
     */
    public final GifEmotionPool$GifNode getGifNode(String name, GifView$EmotionDownListener listener) {
        Gif gif = getGif(name, listener);
        if (gif == null)
            return null;
        return new GifEmotionPool$GifNode(this, gif);
    }

    public final GifEmotionPool$GifNode toGifNode(Gif g) {
        if (g == null)
            return null;
        return new GifEmotionPool$GifNode(this, g);
    }

    public final Gif getGif(String name, GifView$EmotionDownListener listener) {
        String filePath = null;
        Gif emotionGif = null;
        if (name != null) {
            try {
                // An unmapped name makes get return null and trim throw. The catch leaves filePath
                // null, which selects the download route below.
                filePath = GifData.emotionNameToPath.get(name).trim();
            } catch (Exception e) {
                // do nothing
            }
            // 如果表情不存在，返回null
            if (missingEmotions.contains(name) && filePath == null) {
                // The listener is told synchronously, before getGif returns.
                if (listener != null) {
                    listener.onEmotionDownloaded(null, name);
                    return null;
                }
                return null;
            }
            // Three routes. No mapped path goes to the gif directory, then the network. A path
            // containing big_emotion loads that file if it exists, else is treated as unmapped.
            // Any other path is an asset; for example, path "smile/01" opens asset "smile/01.gif".
            if (filePath == null) {
                emotionGif = loadGifByName(name, listener);
            } else if (filePath.contains("big_emotion")) {
                if (fileExists(filePath)) {
                    emotionGif = loadGifFromPath(filePath);
                } else {
                    emotionGif = loadGifByName(name, listener);
                }
            } else {
                Context context = RenrenApplication.getContext();
                // Asset Gifs and big_emotion file Gifs are decoded on every call and are never put
                // into gifRefs.
                emotionGif = loadGifFromAssets(context, filePath);
            }
            return emotionGif;
        } else {
            return null;
        }

    }

    /**
     * 以路径为 key 获取 Gif
     * @param path 表情路径, 其 md5 值作为缓存 key
     * @param lis 下载回调
     * @return 缓存或本地的 Gif, 需下载时返回 null
     */
    public final Gif getGifHashed(String path, GifView$EmotionDownListener lis) {
        // A miss downloads with the MD5 of path as tag, so lis receives that MD5, not path, as the
        // key.
        if (path != null) {
            return loadGifByMd5(path, lis);
        }
        return null;
    }

    /**
     * Reads the whole asset emojiId + ".gif" into memory and decodes it. A missing asset or a
     * failed read returns null, and nothing is cached.
     */
    public final Gif loadGifFromAssets(Context context, String emojiId) {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(emojiId + ".gif");
            byte[] data = readStreamBytes(inputStream);
            if (data != null) {
                return new Gif(data, 0, data.length);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
    }

    /**
     * Same as loadGifFromAssets, but reads a file path as given, without appending ".gif", and
     * also caches nothing.
     */
    private Gif loadGifFromPath(String path) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(path);
            byte[] data = readStreamBytes(inputStream);
            if (data != null) {
                return new Gif(data, 0, data.length);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取表情文件夹
     */

    private static String getGifDir() {
        String gifPath = null;
        // Uses the external cache directory when the storage state is "mounted". If
        // getExternalCacheDir still returns null, the resulting exception falls back to the
        // internal cache directory. The path ends with a slash, so callers append a file name
        // directly.
        if (Environment.getExternalStorageState().equals("mounted")) {
            try {
                gifPath = RenrenApplication.getContext()
                        .getExternalCacheDir().getAbsolutePath()
                        + "/gif/";
            } catch (Exception e) {
                gifPath = RenrenApplication.getContext().getCacheDir()
                        .getAbsolutePath()
                        + "/gif/";
            }
        } else {
            gifPath = RenrenApplication.getContext().getCacheDir().getAbsolutePath()
                    + "/gif/";
        }
        return gifPath;
    }

    /**
     *  获取临时表情文件夹
     */
    private static String getTempDir() {
        // Same resolution as getGifDir, but for the tmp_diygif folder, where files are named by
        // the MD5 of their path.
        String gifPath = null;
        if (Environment.getExternalStorageState().equals("mounted")) {
            try {
                gifPath = RenrenApplication.getContext()
                        .getExternalCacheDir().getAbsolutePath()
                        + "/tmp_diygif/";
            } catch (Exception e) {
                gifPath = RenrenApplication.getContext().getCacheDir()
                        .getAbsolutePath()
                        + "/tmp_diygif/";
            }
        } else {
            gifPath = RenrenApplication.getContext().getCacheDir()
                    .getAbsolutePath()
                    + "/tmp_diygif/";
        }
        return gifPath;
    }

    private static void noOp() {
    }

    /**
     * Lookup order: a live soft reference, then the file named exactly name in the gif directory,
     * then a network detail request. A network miss returns null and reports through lis later,
     * with name as the tag.
     */
    private Gif loadGifByName(String name, GifView$EmotionDownListener lis) {
        Methods.logInfo("emotionqbb", "getDownloadGifAddress");
        Gif emotionGif = null;
        String gifPath = getGifDir() + name;
        File gifFile = new File(gifPath);
        SoftReference<Gif> softRefGif = null;
        if (gifRefs.containsKey(name)) {
            softRefGif = gifRefs.get(name);
            if (softRefGif != null && softRefGif.get() != null) {
                Methods.logInfo("emotionqbb", "softBitmap.get(): " + softRefGif.get());
                return softRefGif.get();
            }
        }

        if (gifFile != null && gifFile.exists()) {
            Methods.logInfo("emotionqbb", "file.exists(): " + gifFile.exists());
            FileInputStream fis = null;
            try {
                // Removing first lets cacheGif store the new Gif, because cacheGif skips any key
                // already present, even one whose reference was cleared.
                gifRefs.remove(name);
                fis = new FileInputStream(gifFile);
                byte[] data = readStreamBytes(fis);
                if (data != null) {
                    emotionGif = new Gif(data, 0, data.length);
                    cacheGif(name, emotionGif);
                }
                // An empty file still reaches the Gif constructor with length 0. A failed read
                // returns null without caching.
                return emotionGif;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        } else {
            requestEmotionInfo(name, lis);// 本地缓存不存在,从网络下载
            return null;
        }
    }

    /**
     * Same steps as loadGifByName without the network fallback: a cache or disk miss just returns
     * null, and no listener is involved.
     */
    public final Gif loadLocalGif(String name) {
        Gif emotionGif = null;
        String gifPath = getGifDir() + name;
        File gifFile = new File(gifPath);
        SoftReference<Gif> softRefGif = null;
        if (gifRefs.containsKey(name)) {
            softRefGif = gifRefs.get(name);
            if (softRefGif != null && softRefGif.get() != null) {
                return softRefGif.get();
            }
        }

        if (gifFile != null && gifFile.exists()) {
            Methods.logInfo("emotionqbb", "file.exists(): " + gifFile.exists());
            FileInputStream fis = null;
            try {
                gifRefs.remove(name);
                fis = new FileInputStream(gifFile);
                byte[] data = readStreamBytes(fis);
                if (data != null) {
                    emotionGif = new Gif(data, 0, data.length);
                    cacheGif(name, emotionGif);
                }
                return emotionGif;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Keys both the soft cache and the tmp_diygif file by the MD5 of name. That MD5 is also the
     * tag under which the download callback copies the file there, so a completed download is
     * found on the next call. On a miss the raw name is used as the download URL.
     */
    private Gif loadGifByMd5(String name, GifView$EmotionDownListener lis) {
        String md5 = Md5.toMd5(name);
        String gifPath = getTempDir() + md5;
        File gifFile = new File(gifPath);
        Gif emotionGif = null;
        SoftReference<Gif> softRefGif = null;
        if (gifRefs.containsKey(md5)) {
            softRefGif = gifRefs.get(md5);
            if (softRefGif != null && softRefGif.get() != null) {
                return softRefGif.get();
            }
        }
        if (gifFile != null && gifFile.exists()) {
            FileInputStream fis = null;
            try {
                gifRefs.remove(md5);
                fis = new FileInputStream(gifFile);
                byte[] data = readStreamBytes(fis);
                if (data != null) {
                    emotionGif = new Gif(data, 0, data.length);
                    cacheGif(md5, emotionGif);
                }
                return emotionGif;
            } catch (FileNotFoundException fne) {
                fne.printStackTrace();
            } finally {
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        } else {
            downloadGifAsync(name, lis);
            return null;
        }
    }

    /**
     * Runs downloadGif on an AsyncTask background thread, with useTempDir true and the MD5 of name
     * as the tag.
     */
    private void downloadGifAsync(String name, GifView$EmotionDownListener lis) {
        new GifEmotionPool$3(this, name, lis).execute(new Void[0]);
    }

    /**
     * Public entry point: the result is copied into the gif directory (useTempDir false).
     */
    public final void downloadGif(String url, GifView$EmotionDownListener listener, String tag) {
        downloadGif(url, listener, tag, false);
    }

    final void downloadGif(final String url, final GifView$EmotionDownListener gifEmotionDownListener, String tag, final boolean useTempDir) {
        // The download lands at a path derived from url; the response handler then copies it into
        // the gif or temp directory under tag.
        final String cachePath = RecyclingUtils.createTempFilePath(url);
        HttpManager.createDownloadRequest(url, cachePath,
                new GifEmotionPool$5(this, gifEmotionDownListener, tag, useTempDir)).execute();
    }

    private void requestEmotionInfo(final String key, final GifView$EmotionDownListener lis) {
        // Asks the server for the details of key; the response handler picks the matching picture
        // and downloads it, with key as the tag.
        ServiceProvider.requestSkinDetail(new GifEmotionPool$4(this, key, lis), -1, key, 0);
    }

    /**
     * Any exception, null data or empty data gives a null Gif.
     */
    public static Gif loadGifFromRaw(String assetsGifName) {
        Gif gif = null;
        try {
            byte[] data = Methods.readFileBytes(assetsGifName);
            if (data != null && data.length > 0) {
                gif = new Gif(data, 0, data.length);
            }
        } catch (Exception e) {
            // ignored
        }
        return gif;
    }

    /**
     * First-frame lookup order: the soft cache, then the PNG at cacheRoot/name, then decoding from
     * the mapped path, and finally decoding name itself as an image file path. Any failure,
     * including OutOfMemoryError, returns null.
     */
    public final Bitmap getFirstFrame(String name) {
        String emotionPath = GifData.emotionNameToPath.get(name);
        String filePath = this.cacheRoot + "/" + name;
        File imgFile = new File(filePath);
        try {
            if (this.bitmapRefs.containsKey(name)) {
                SoftReference<Bitmap> softRefBitmap = this.bitmapRefs.get(name);
                if (softRefBitmap != null && softRefBitmap.get() != null) {
                    Methods.logInfo("framqbb", "getFirstFrame from rom");
                    return softRefBitmap.get();
                }
            }
            Bitmap bImg;
            if (imgFile.exists()) {
                // The stale key is removed so cacheFirstFrame can store the freshly decoded
                // bitmap.
                this.bitmapRefs.remove(name);
                try {
                    Methods.logInfo("framqbb", "getFirstFrame from file");
                    FileInputStream fis = new FileInputStream(imgFile);
                    try {
                        bImg = BitmapFactory.decodeStream(fis);
                    } finally {
                        closeQuietly(fis);
                    }
                    cacheFirstFrame(name, bImg);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // The file disappeared between exists() and open, so the frame is rebuilt from
                    // its source.
                    bImg = decodeFirstFrame(name, emotionPath);
                    cacheFirstFrame(name, bImg);
                }
            } else {
                bImg = decodeFirstFrame(name, emotionPath);
                if (bImg == null) {
                    // Last resort: name is used as a file path.
                    bImg = BitmapFactory.decodeFile(name);
                }
                cacheFirstFrame(name, bImg);
            }
            return bImg;
        } catch (OutOfMemoryError oe) {
            oe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * A big_emotion path renders and saves the first frame through decodeBigEmotionFrame, but only
     * if that path exists. Any other path opens asset path + ".gif" and decodes it as a still
     * image with ARGB_4444. An unmapped name returns null.
     */
    private Bitmap decodeFirstFrame(String name, String path) {
        Bitmap bitmap = null;
        if (path == null) {
            return null;
        }
        String SDCard = RenrenApplication.getContext().getCacheDir()
                .getAbsolutePath();
        String file = SDCard + "/" + path;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_4444;
        if (path.contains("big_emotion")) {
            if (fileExists(path))
                bitmap = decodeBigEmotionFrame(name, path);
        } else {
            Methods.logInfo("framqbb", "getFirstFrame from asset");
            bitmap = decodeAssetBitmap(path, RenrenApplication.getContext(), options);
        }
        return bitmap;
    }


    /**
     * Copies the stream in 1024-byte chunks until read returns a non-positive count. An empty
     * stream gives an empty array, and an IOException or OutOfMemoryError gives null.
     */
    private static byte[] readStreamBytes(InputStream inputStream) {
        byte[] ret = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] tmpByte = new byte[1024];
        int count;
        try {
            while ((count = inputStream.read(tmpByte, 0, 1024)) > 0) {
                baos.write(tmpByte, 0, count);
            }
            ret = baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        return ret;
    }

    /**
     * 复制 Gif 到 gif 文件夹，以 key 为文件名
     * @param key 文件名
     * @param src 源文件
     */
    public final void copyToGifDir(String key, File src) {
        if (TextUtils.isEmpty(key) || src == null) {
            return;
        }
        if (!src.exists()) {
            return;
        }

        String path = getGifDir() + key;
        FileOutputStream fos = null;
        FileInputStream fis = null;
        try {
            File gifFile = new File(path);
            // An existing target is kept as it is, so the first copy under a key wins and later
            // downloads never replace it.
            if (gifFile.exists()) {
                return;
            }
            File parent = gifFile.getParentFile();
            if (!parent.exists()) {
                // Creates the gif folder on first use.
                parent.mkdirs();
            }
            fis = new FileInputStream(src);
            fos = new FileOutputStream(gifFile);
            byte[] bbuf = new byte[1024];
            int hasRead = 0;
            while ((hasRead = fis.read(bbuf)) > 0) {
                fos.write(bbuf, 0, hasRead);
            }
            fos.flush();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 以 MD5 为文件名 复制 Gif 到 临时文件夹
     * @param key 文件名
     * @param src 源文件
     */
    public final void copyToTempDir(String key, File src) {
        if (TextUtils.isEmpty(key) || src == null) {
            return;
        }
        if (!src.exists()) {
            return;
        }

        // Same copy as copyToGifDir, into tmp_diygif, where key is the MD5 that loadGifByMd5 looks
        // up; an existing file is likewise kept.
        String path = getTempDir() + key;
        FileOutputStream fos = null;
        FileInputStream fis = null;
        try {
            File gifFile = new File(path);
            if (gifFile.exists()) {
                return;
            }
            File parent = gifFile.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }
            fis = new FileInputStream(src);
            fos = new FileOutputStream(gifFile);
            byte[] bbuf = new byte[1024];
            int hasRead = 0;
            while ((hasRead = fis.read(bbuf)) > 0) {
                fos.write(bbuf, 0, hasRead);
            }
            fos.flush();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lazy init under the class lock. The first call builds the pool and reads the application
     * context, so the application must already be available.
     */
    public static synchronized GifEmotionPool getInstance() {
        if (instance == null) {
            instance = new GifEmotionPool();
        }
        return instance;
    }

    public static void clear() {
    }

    /**
     * Stops every playing GifView: each releases itself on its next frame tick, until
     * GifView.animationEnabled is set again.
     */
    public static void pauseAll() {
        GifView.animationEnabled = false;
    }

    /**
     * Like cacheGif, ignores null and keeps an existing key.
     */
    private void cacheFirstFrame(String key, Bitmap bitmap) {
        if (bitmap != null) {
            if (!this.bitmapRefs.containsKey(key)) {
                SoftReference<Bitmap> bitmapRef = new SoftReference(bitmap);
                this.bitmapRefs.put(key, bitmapRef);
            }
        }
    }

    /**
     * If the first frame is not saved yet, renders it to cacheRoot/imageKey as a PNG. It then
     * decodes that PNG and caches it under imageKey. If no PNG exists, the result is null.
     */
    private Bitmap decodeBigEmotionFrame(String imageKey, String url) {
        Bitmap bitmap = null;
        String imageFile = this.cacheRoot + "/" + imageKey;
        if (url != null) {
            // A null listener means any download started here notifies nobody; only a Gif that is
            // already local is used.
            Gif gif = getGif(imageKey, null);
            if (gif != null) {
                boolean isSaved = fileExists(imageFile);
                if (!isSaved) {
                    GifEmotionPool$GifNode node = new GifEmotionPool$GifNode(this, gif);
                    saveNodeFirstFrame(imageFile, node);
                    String file2 = this.cacheRoot + "/" + url;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("PATH ").append(file2);
                }
                // The Gif is disposed after its first frame is taken, whether or not a PNG was
                // written.
                gif.dispose();
            }
        }
        File file = new File(imageFile);
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(in);
            cacheFirstFrame(imageKey, bitmap);
            try {
                in.close();
            } catch (IOException e) {
            }
        } catch (FileNotFoundException e2) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e3) {
                }
            }
        } catch (Throwable th) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e4) {
                }
            }
            // Any other error is rethrown after the stream is closed.
            throw th;
        }
        return bitmap;
    }

    /**
     * A missing asset is logged with its path and returns null; opts controls the bitmap config of
     * the decode.
     */
    private static Bitmap decodeAssetBitmap(String emojiId, Context context, BitmapFactory.Options opts) {
        Bitmap bitmap = null;
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(emojiId + ".gif");
        } catch (IOException e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("path>>>>>>>>>>>>      ").append(emojiId);
            Methods.log(stringBuilder.toString());
            e.printStackTrace();
        }
        if (inputStream != null) {
            bitmap = BitmapFactory.decodeStream(inputStream, null, opts);
            closeQuietly(inputStream);
        }
        return bitmap;
    }


    private static void closeQuietly(InputStream in) {
        try {
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static boolean fileExists(String imgPath) {
        File file = new File(imgPath);
        return file.exists();
    }

    /**
     * On a fresh node, currentFrame is 0, so getBitmap(false, 0) decodes frame 0. The bitmap is
     * recycled after it is written, so the node must not be drawn afterwards.
     */
    private void saveNodeFirstFrame(String path, GifEmotionPool$GifNode node) {
        Bitmap b = node.getBitmap(false, 0);
        byte[] gifBytes = bitmapToPngBytes(b, 10);
        writeBytesToFile(gifBytes, path);
        if (b != null) {
            b.recycle();
        }
    }

    /**
     * Returns filePath even when the write fails; only null data returns null.
     */
    private static String writeBytesToFile(byte[] data, String filePath) {
        if (data == null) {
            return null;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("filePath:").append(filePath);
        File file = new File(filePath);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("data.length:").append(data.length);
                fos.write(data, 0, data.length);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            StringBuilder stringBuilder3 = new StringBuilder();
            stringBuilder3.append("error ").append(e);
        }
        return filePath;
    }

    /**
     * PNG output is lossless. A null bitmap, or an IOException, gives null.
     */
    private static byte[] bitmapToPngBytes(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 10, baos);
            byte[] bitmapBytes = baos.toByteArray();
            baos.close();
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("bitmap send size:").append(bitmapBytes.length / 1024).append(" KB");
            return bitmapBytes;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return null;
    }

    /**
     * Pre-renders first frames for every mapped emotion, skipping ones already saved. Each Gif not
     * held in the cache is disposed after use.
     */
    public final void cacheAllGifs() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(" Data size ").append(GifData.emotionNameToPath.size());
        File file = new File(this.cacheRoot + "/gifemotion");
        if (!file.exists()) {
            file.mkdirs();
        }
        stringBuilder = new StringBuilder();
        stringBuilder.append("filePath ").append(this.cacheRoot);
        for (String key : GifData.emotionNameToPath.keySet()) {
            String path = GifData.emotionNameToPath.get(key);
            if (path != null) {
                // With a null listener, a name with no local copy may start a network request
                // whose result goes only to the cache and disk.
                Gif gif = getGif(key, null);
                if (gif != null) {
                    // Example: key "smile" is rendered once to cacheRoot + "/smile"; later runs
                    // find that file and skip rendering.
                    if (!fileExists(this.cacheRoot + "/" + key)) {
                        GifEmotionPool$GifNode node = new GifEmotionPool$GifNode(this, gif);
                        saveNodeFirstFrame(this.cacheRoot + "/" + key, node);
                        String file2 = this.cacheRoot + "/" + path;
                        StringBuilder stringBuilder2 = new StringBuilder();
                        stringBuilder2.append("PATH ").append(file2);
                    }
                    // A Gif still held in gifRefs may be shared with views that are playing it, so
                    // only Gifs decoded fresh, such as asset ones, are disposed here.
                    if (getCachedEmotion(key) != gif) {
                        gif.dispose();
                    }
                }
            }
        }
    }
}
