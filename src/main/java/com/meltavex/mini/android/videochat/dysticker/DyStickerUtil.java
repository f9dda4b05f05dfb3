/*
 * Helpers for the on-disk side of sticker packages. Each package lives in a directory under the
 * app-private DyStickers directory, named by the MD5 of its url or asset name. unzipStream
 * extracts a zip stream into such a directory, and parseConfig reads the JSON "config" file there
 * into a DyStickerConfig, turning file names into absolute paths inside that directory.
 * loadConfigByName does the same for packages shipped as assets, extracting only when the
 * directory is missing.
 */
package com.meltavex.mini.android.videochat.dysticker;

import android.content.Context;
import android.text.TextUtils;

import com.meltavex.filter.gpuimage.util.DyStickerConfig;
import com.meltavex.filter.gpuimage.util.DyStickersParam;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.Md5;
import com.meltavex.networkdetection.Utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DyStickerUtil {
    private static String rootDirName = "DyStickers";

    private static String getRootDir() {
        // Context.getDir returns the app-private directory of this name and creates it if absent,
        // so paths built from it always have an existing parent.
        return RenrenApplication.getContext().getDir(rootDirName, Context.MODE_APPEND).getAbsolutePath();
    }

    public static String getLocalPath(String name) {
        // Joins the root and a name: root R and name N give R followed by the separator and N.
        // Callers pass an MD5 string here.
        return getRootDir() + File.separator + name;
    }

    public static String toMd5(String text) {
        return Md5.toMD5(text);
    }

    /** A dynamic sticker is a zip package of frames; an empty url means no sticker. */
    public static boolean isDynamicSticker(String url) {
        // Matching is case-insensitive, so "a.ZIP" counts, and null returns false.
        return url != null && url.toLowerCase().endsWith(".zip");
    }

    public static boolean isCachedByUrl(String url) {
        // True when anything exists at the url's MD5 path. Neither the zip nor the config inside
        // is checked.
        return isLocalFileExists(Md5.toMD5(url));
    }

    private static boolean isLocalFileExists(String name) {
        return new File(getLocalPath(name)).exists();
    }

    public static boolean unzipFile(String zipPath, String destDir) {
        try {
            // A missing file returns false. Otherwise unzipStream wraps the stream and closes it
            // through try-with-resources.
            return unzipStream(new FileInputStream(zipPath), destDir);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static DyStickersParam parseParam(String path) {
        if (!TextUtils.isEmpty(path)) {
            // The path may name the zip, because every ".zip" is removed to find the directory:
            // "/d/x.zip" gives "/d/x".
            String dirPath = path.replace(".zip", "");
            if (!TextUtils.isEmpty(dirPath) && new File(dirPath).exists() && new File(dirPath + File.separator + "config").exists()) {
                String content = FileUtils.readFile(dirPath + File.separator + "config");
                if (!TextUtils.isEmpty(content)) {
                    try {
                        JSONObject json = new JSONObject(content);
                        String type = "";
                        String name = "";
                        if (json.has("type")) {
                            type = json.getString("type");
                        }
                        if (json.has("name")) {
                            name = dirPath + File.separator + json.getString("name");
                        }
                        long num = json.has("num") ? json.getLong("num") : 0L;
                        long height = json.has("height") ? json.getLong("height") : 0L;
                        long width = json.has("width") ? json.getLong("width") : 0L;
                        long refptsNum = json.has("refpts_num") ? json.getLong("refpts_num") : 0L;
                        // Two floats per reference point: refpts_num 3 gives 6 slots, filled in
                        // order from the "refpts" array.
                        float[] refpts = new float[(int) refptsNum * 2];
                        if (json.has("refpts")) {
                            JSONArray refptsArray = json.getJSONArray("refpts");
                            if (refptsArray != null) {
                                for (int i = 0; i < refptsArray.length(); i++) {
                                    // Each element goes through its string form, so JSON numbers
                                    // and numeric strings both parse. A non-numeric element throws
                                    // NumberFormatException, which the JSONException handler does
                                    // not catch.
                                    refpts[i] = Float.valueOf(refptsArray.get(i).toString()).floatValue();
                                }
                            }
                        }
                        // Missing keys fall back to false, an empty string or 0 rather than
                        // failing the parse.
                        boolean ifBackground = json.has("ifbackground") ? json.getBoolean("ifbackground") : false;
                        String bkName = "";
                        if (json.has("bkname")) {
                            bkName = dirPath + File.separator + json.getString("bkname");
                        }
                        int bkNum = 0;
                        if (json.has("bknum")) {
                            bkNum = json.getInt("bknum");
                        }
                        // The background size from the config is read, but a fixed 360x640 is used.
                        int bkWidth = 0;
                        if (json.has("bkwidth")) {
                            json.getInt("bkwidth");
                            bkWidth = 360;
                        }
                        int bkHeight = 0;
                        if (json.has("bkheight")) {
                            json.getInt("bkheight");
                            bkHeight = 640;
                        }
                        // The music path is set only when the config has a "music" key and
                        // music.wav exists in the directory. The key's value is not read.
                        String music = (json.has("music") && new File(dirPath + File.separator + "music.wav").exists()) ? dirPath + File.separator + "music.wav" : "";
                        // Counts and sizes are read as long and narrowed to int by casts.
                        return new DyStickersParam(type, (int) num, (int) width, (int) height, name, refpts, (int) refptsNum, ifBackground, bkNum, bkWidth, bkHeight, bkName, music);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    public static DyStickerConfig parseConfig(String dirPath) {
        // Returns null when the directory or its config file is missing, the config is empty, or
        // the JSON is malformed. Missing keys default to an empty string, 0 or false.
        if (TextUtils.isEmpty(dirPath) || !new File(dirPath).exists() || !new File(dirPath + File.separator + "config").exists()) {
            return null;
        }
        String content = FileUtils.readFile(dirPath + File.separator + "config");
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(content);
            String type = "";
            String name = "";
            if (json.has("type")) {
                type = json.getString("type");
            }
            if (json.has("name")) {
                // File names are relative to the package directory: "name": "f.png" in /d/x
                // becomes /d/x/f.png, and "bkname" is joined the same way.
                name = dirPath + File.separator + json.getString("name");
            }
            long num = json.has("num") ? json.getLong("num") : 0L;
            long height = json.has("height") ? json.getLong("height") : 0L;
            long width = json.has("width") ? json.getLong("width") : 0L;
            long refptsNum = json.has("refpts_num") ? json.getLong("refpts_num") : 0L;
            float[] refpts = new float[(int) refptsNum * 2];
            if (json.has("refpts")) {
                JSONArray refptsArray = json.getJSONArray("refpts");
                if (refptsArray != null) {
                    for (int i = 0; i < refptsArray.length(); i++) {
                        refpts[i] = Float.valueOf(refptsArray.get(i).toString()).floatValue();
                    }
                }
            }
            boolean ifBackground = json.has("ifbackground") ? json.getBoolean("ifbackground") : false;
            String bkName = json.has("bkname") ? dirPath + File.separator + json.getString("bkname") : "";
            int bkNum = json.has("bknum") ? json.getInt("bknum") : 0;
            // The background size is taken from the config as given.
            int bkWidth = json.has("bkwidth") ? json.getInt("bkwidth") : 0;
            int bkHeight = json.has("bkheight") ? json.getInt("bkheight") : 0;
            String music = (json.has("music") && new File(dirPath + File.separator + "music.wav").exists()) ? dirPath + File.separator + "music.wav" : "";
            return new DyStickerConfig(type, (int) num, (int) width, (int) height, name, refpts, (int) refptsNum, ifBackground, bkNum, bkWidth, bkHeight, bkName, music);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    // Rejects zip entries that would resolve outside the target directory.
    private static boolean isInsideDir(File file, String dir) throws IOException {
        // Canonical paths resolve ".." and symbolic links, and the trailing separator keeps a
        // sibling such as /d/xy from matching /d/x.
        return file.getCanonicalPath().startsWith(new File(dir).getCanonicalPath() + File.separator);
    }

    /**
     * Returns true only when the whole archive was read without a file-write error. Entries
     * outside destDir are skipped silently, directory errors are printed and ignored, and a failed
     * file write returns false at once. In every case, try-with-resources closes the stream.
     */
    public static boolean unzipStream(InputStream inputStream, String destDir) {
        ZipEntry nextEntry;
        boolean success = false;
        try (ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(inputStream))) {
            while (true) {
                if ((nextEntry = zipInputStream.getNextEntry()) == null) {
                    break;
                }
                String entryString = "" + nextEntry;
                // ZipEntry's string form is its name, so a name ending in "/" marks a directory
                // entry.
                if (entryString.lastIndexOf("/") == entryString.length() - 1) {
                    try {
                        String dirPath = destDir + "/" + nextEntry.getName();
                        File dir = new File(dirPath);
                        if (!isInsideDir(dir, destDir)) {
                            continue;
                        }
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    BufferedOutputStream outputStream = null;
                    try {
                        byte[] buffer = new byte[4096];
                        File entryFile = new File(destDir + "/" + nextEntry.getName());
                        if (!isInsideDir(entryFile, destDir)) {
                            continue;
                        }
                        // Parent directories are created here for files whose directory entry is
                        // absent or comes later in the archive.
                        File parentDir = new File(entryFile.getParent());
                        if (!parentDir.exists()) {
                            parentDir.mkdirs();
                        }
                        outputStream = new BufferedOutputStream(new FileOutputStream(entryFile), 4096);
                        while (true) {
                            // ZipInputStream returns -1 at the end of the current entry, not only
                            // at the end of the archive, so this copies exactly one entry.
                            int read = zipInputStream.read(buffer, 0, 4096);
                            if (read == -1) {
                                break;
                            }
                            outputStream.write(buffer, 0, read);
                        }
                        outputStream.flush();
                        outputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    } finally {
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    }
                }
            }
            zipInputStream.close();
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    private static InputStream openAssetZip(Context context, String name) {
        try {
            // The asset name gets ".zip" appended: "foo" opens foo.zip. A missing asset returns
            // null instead of throwing.
            return context.getAssets().open(name + ".zip");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Asset packages use the same MD5-named layout as downloaded ones, keyed by asset name. An
     * existing directory is reused without checking that its extraction finished, and parseConfig
     * then returns null if its config is absent.
     */
    private static DyStickerConfig loadConfigByName(String name) {
        try {
            if (!isLocalFileExists(Md5.toMD5(name))) {
                unzipStream(openAssetZip(RenrenApplication.getContext(), name), getLocalPath(Md5.toMD5(name)));
            }
            return parseConfig(getLocalPath(Md5.toMD5(name)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
