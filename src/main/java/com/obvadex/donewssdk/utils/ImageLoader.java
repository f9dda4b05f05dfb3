/*
 * Loads images in three tiers: a byte-bounded memory cache, a disk cache from ImageFileUtils, then
 * a network download. A lookup tries memory first, then disk; a disk hit is copied into memory. A
 * miss submits a DownloadTask to a two-thread pool and returns null at once. The task later posts
 * the result to a LoadResultHandler and fills both caches through fileUtils and cacheBitmap.
 */
package com.obvadex.donewssdk.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

    /**
     * Shared by every lookup path and by DownloadTask through cacheBitmap.
     */
    private LruCache<String, Bitmap> memoryCache;
    /**
     * Created lazily by getThreadPool and cleared by cancelTask, so a later getThreadPool builds a
     * fresh pool.
     */
    private ExecutorService threadPool = null;
    /**
     * Package-visible so DownloadTask can write downloaded bitmaps to disk.
     */
    ImageFileUtils fileUtils;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    private ImageLoader(Context context) {
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // One eighth of the heap limit; a 268435456-byte (256 MB) limit gives 33554432 bytes,
        // about 32 MB for bitmaps.
        int cacheSize = maxMemory / 8;
        memoryCache = new BitmapMemoryCache(this,cacheSize);
        fileUtils = new ImageFileUtils(context);
    }


    private Bitmap loadImage(String url, onImageLoaderListener listener) {
        //缓存的key
        String key = url.replaceAll("[^\\w]", "");
        Bitmap bitmap = null;
        // A disk file of size zero is treated as not cached, so it falls through to a download.
        if(getMemoryBitmap(url) != null){
            bitmap = getMemoryBitmap(url);
        }else if(fileUtils.isCached(url) && fileUtils.getFileSize(url) != 0){//文件缓存
            bitmap = fileUtils.getBitmap(url);
            //加入到内存缓存
            cacheBitmap(url, bitmap);
        }
        if(bitmap != null){
            return bitmap;
        }else{
            // The handler binds to the calling thread's Looper, so this path must run on a thread
            // that has one, such as the main thread. The result reaches the caller through this
            // handler, not through the return value.
            LoadResultHandler handler = new LoadResultHandler(this, listener,url);
            ExecutorService threadPool = getThreadPool();
            //启动加载线程
            threadPool.execute(new DownloadTask(this, url, handler,key));
            return null;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    private Bitmap getMemoryBitmap(String url) {
        return memoryCache.get(url);
    }

    /**
     * Same memory-then-disk lookup as loadImage, but it never starts a download and returns null
     * on a miss.
     */
    private Bitmap getLocalBitmap(String url) {
        Bitmap bitmap = null;
        if(getMemoryBitmap(url) != null){
            bitmap = getMemoryBitmap(url);
        }else if(fileUtils.isCached(url) && fileUtils.getFileSize(url) != 0){//文件缓存
            bitmap = fileUtils.getBitmap(url);
            //加入到内存缓存
            cacheBitmap(url, bitmap);
        }
        return bitmap;
    }

    /**
     * Uses 10-second connect and read timeouts, returns null on any exception or on a body
     * BitmapFactory cannot decode, and disconnects in the finally block.
     */
    private static Bitmap fetchBitmap(String url) {
        Bitmap bitmap = null;
        HttpURLConnection cn = null;
        try {
            URL imgURL = new URL(url);
            cn = (HttpURLConnection) imgURL.openConnection();
            cn.setConnectTimeout(10000);
            cn.setReadTimeout(10000);
            cn.setDoInput(true);
            cn.setDoOutput(true);
            bitmap = BitmapFactory.decodeStream(cn.getInputStream());
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cn != null) {
                cn.disconnect();
            }
        }
    }

    /**
     * Characters above 255 are percent-encoded first. Malformed-URL and I/O errors are logged and
     * yield null, as does a body that does not decode. The stream and connection are closed in the
     * finally block.
     */
    public static Bitmap downloadBitmap(String srcUrl){
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            srcUrl = encodeUrl(srcUrl);
            URL url = new URL(srcUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.setRequestProperty("Charset", "UTF-8");
            conn.connect();
            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * Only characters above 255 are encoded, since a char is never below 0. Each one is turned
     * into its UTF-8 bytes, and each byte is written as %XX in uppercase hex; for example, '中'
     * becomes %E4%B8%AD. ASCII and Latin-1 characters, spaces included, pass through unchanged.
     */
    private static String encodeUrl(String srcUrl) {
        StringBuffer retUrl = new StringBuffer();
        for(int i = 0;i<srcUrl.length();i++){
            char item = srcUrl.charAt(i);
            if(item<0 || item>255){
                byte[] by = new byte[0];
                try {
                    by = String.valueOf(item).getBytes("utf-8");
                } catch (Exception e) {
                    System.out.println(e);
                }
                for(int j = 0;j<by.length;j++){
                    int a = by[j];
                    if(a<0){
                        // Java bytes are signed, so 0xE4 arrives as -28 and is shifted back to
                        // 228. UTF-8 bytes of such characters are all at least 0x80, so the hex is
                        // always two digits.
                        a=a+256;
                    }
                    retUrl.append("%" + Integer.toHexString(a).toUpperCase());
                }
            }else{
                retUrl.append(item);
            }
        }
        return retUrl.toString();
    }

    private synchronized void cancelTask() {
        if (threadPool != null) {
            // shutdownNow interrupts running downloads and drops queued ones. Setting the field to
            // null lets getThreadPool create a new pool.
            threadPool.shutdownNow();
            threadPool = null;
        }
    }

    private ExecutorService getThreadPool() {
        if (threadPool == null) {
            // Double-checked creation, so one fixed pool of two threads runs at most two downloads
            // at once.
            synchronized (ExecutorService.class) {
                if (threadPool == null) {
                    // pool size = 2
                    threadPool = Executors.newFixedThreadPool(2);
                }
            }
        }
        return threadPool;
    }

    /**
     * 向内存缓存中加入bitmap
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public final void cacheBitmap(String url, Bitmap bitmap) {
        //加入到缓存
        if (getMemoryBitmap(url) == null && bitmap != null) {
            // An existing entry is kept, not replaced, and a null bitmap is skipped, since
            // LruCache.put throws on a null value.
            memoryCache.put(url, bitmap);
        }
    }

    /**
     * Takes no arguments, so a listener learns only that a load finished, not which bitmap or
     * whether it succeeded.
     */
    public interface onImageLoaderListener {
        //图片加载完成回调接口
        public void onImageLoaded();
    }
}
