/*
 * Single enum instance that forwards upload and close calls to an IVideoUploader loaded at
 * runtime. Creating the instance tries the load: first through the app's class loader, then by
 * copying a plugin APK from the assets into a private directory and loading it with a
 * DexClassLoader. The result lives in a static field, and available() retries the load on each
 * call while it is null, so every public method does nothing while loading keeps failing.
 */
package com.meltavex.mini.android.video;

import android.content.Context;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;

import dalvik.system.DexClassLoader;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public enum FileUploader {
    INSTANCE;

    private static IVideoUploader uploader;
    public static final String appId = "YOUR_APP_ID";
    public static final String secretkey = "YOUR_SECRET_KEY";

    FileUploader() {
        loadVideoUploader();
    }

    /**
     * Returns true once uploader is set; an exception in either path is logged and gives false,
     * leaving uploader null.
     */
    private boolean loadVideoUploader() {
        Context context = RenrenApplication.getContext();
        try {
            uploader = (IVideoUploader) Class.forName("com.meltavex.mini.android.videouploader.VideoUploader").newInstance();
            return true;
        } catch (Exception e) {
            Methods.log("VideoUploader在当前ClassLoader不可见，将使用DEX方式加载");
            try {
                // 导出dex
             // 此path用于存储解压出来的dex文件
                File outPutPath = context.getDir("outdex", 0);
                Methods.log("outputPath : " + outPutPath);
                // The APK is rewritten on each fallback attempt, and its directory also serves as
                // the DexClassLoader's optimized-output directory.
                String outPutDexPath = outPutPath + "/" + "VideoUploader" + ".apk";
                File file = new File(outPutDexPath);

                // 打开assets中的插件apk，写入到指定的文件
                InputStream in = new BufferedInputStream(context.getAssets().open("plugin_video_uploader.apk"));
                try {
                    OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
                    try {
                        int size = 0;
                        byte[] block = new byte[8192];// 每次写入的byte
                        // Copies 8192-byte blocks until read returns -1 at end of stream; the
                        // finally blocks close the output and then the input even when copying
                        // throws.
                        while ((size = in.read(block, 0, 8192)) > 0) {
                            out.write(block, 0, size);
                        }
                    } finally {
                        out.close();
                    }
                } finally {
                    in.close();
                }

                // With the app's class loader as parent, IVideoUploader resolves to the app's own
                // class, which lets the cast below succeed.
                DexClassLoader loader = new DexClassLoader(file.getAbsolutePath(), outPutPath.getAbsolutePath(), null,
                        context.getClassLoader());
                Class<?> clazz = loader.loadClass("com.meltavex.mini.android.videouploader.VideoUploader");
                uploader = (IVideoUploader) clazz.newInstance();
                Methods.log("加载成功!");
                return true;
            } catch (Exception e1) {
                e1.printStackTrace();
                Methods.log("VideoUploader模块加载失败");
            }
            return false;
        }
    }

    public final boolean available() {
        return uploader != null || loadVideoUploader();
    }

    /**
     * close the upload for the given path
     * 
     * @param path
     *            file path
     */
    public final void close(String path) {
        if (available()) {
            uploader.close(RenrenApplication.getContext(), path);
        }
    }

    /**
     * 上传文件
     * 
     * @param context
     *            上下文
     * @param path
     *            文件路径
     * @param listener
     *            监听器
     */
    public final void uploadFile(Context context, String uploadUrl, String hash, String size, String fileType, String fileSize,
            String path, int uploadType, FileUploader$UploadListener listener) {
        // Nothing happens, and the listener is never called, when the uploader cannot be loaded or
        // path is null or empty.
        if (available() && !TextUtils.isEmpty(path)) {
            Methods.log(String.format("uploadFile(%s) begin ---->", path));
            // Uses the overload whose last argument is the integer upload type.
            uploader.upload(context, uploadUrl, hash, size, fileType, fileSize, path, listener, uploadType);
        }
    }

    /**
     * 上传视频文件
     * 
     * @param context
     *            上下文
     * @param filePath
     *            文件路径
     * @param listener
     *            监听器
     */
    public final void uploadVideo(Context context, String uploadUrl, String hash, String size, String fileType, String fileSize,
            String filePath, boolean crop, FileUploader$UploadListener listener) {
        if (available()) {
            // crop goes into the boolean slot of the other overload; unlike uploadFile, filePath
            // is not checked here.
            uploader.upload(context, uploadUrl, hash, size, fileType, fileSize, filePath, crop, listener);
        }
    }
}
