/*
 * Caches the list of splash image sizes in one file in the cache directory and reads it back.
 * saveSplashSize writes the given text, then "#", then the save time in minutes.
 * getSplashTimestamp and getSplashSizes each read the whole file through readSplashCache and split
 * it on "#". The part after the first "#" is the time, and the part before it is a JSON array of
 * objects with "w" and "h". When the file is missing or malformed, the readers return 0 or an
 * empty list.
 */
package com.obvadex.donewssdk.utils;

import android.text.TextUtils;

import com.obvadex.donewssdk.entity.SizeEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存储一些ADsdk工具类
 */
public class ADFileUtils {
    /**
     * 保存splash 支持的图片尺寸
     */
    public static void saveSplashSize(String sizes) {
        //存入缓存的内容是list的JSONArrayString；
        long time = (System.currentTimeMillis() / 1000) / 60; //保存当前时间（以分钟为单位）
        // Dividing twice turns milliseconds into whole minutes, so saving at 180,000 ms with sizes
        // "[...]" stores "[...]#3".
        String downValueBuilder = sizes +
                "#" +// 分割上述列表内容和更新时间
                time;
        FileOutputStream outputStream = null;
        try {
            File file = new File(FileUtils.getCacheDirectory(), "splashsize.dn");
            // The old file is removed and a new one created, so the write replaces the earlier
            // content instead of appending to it.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            outputStream = new FileOutputStream(file);
            outputStream.write(downValueBuilder.getBytes());
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the whole file 1 KB at a time into memory and returns it as one String, or null if the
     * file cannot be opened or read.
     */
    private static String readSplashCache() {
        FileInputStream inputStream = null;
        try {
            File file = new File(FileUtils.getCacheDirectory(), "splashsize.dn");
            inputStream = new FileInputStream(file);
            int len = 0;
            byte[] buf = new byte[1024];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while ((len = inputStream.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            byte[] data = out.toByteArray();
            out.close();
            inputStream.close();

            // Uses the platform default charset, the same one the getBytes() call in
            // saveSplashSize uses.
            return new String(data);
        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Returns the second "#"-separated piece as an int, so "[...]#3" gives 3; a missing file,
     * missing "#" or non-numeric piece gives 0.
     */
    public static int getSplashTimestamp(){
        String result = readSplashCache();
        if(!TextUtils.isEmpty(result)){
            String[] downValueBuilder = result.split("#");
            if(downValueBuilder.length > 1) {
                try {
                    return Integer.parseInt(downValueBuilder[1]);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    /**
     * Builds one SizeEntity per array element, so "[{\"w\":720,\"h\":1280}]#3" gives a single 720
     * by 1280 entry; an element without "w" or "h" is skipped by the catch and the rest are still
     * added.
     */
    public static List<SizeEntity> getSplashSizes() {
        List<SizeEntity> list = new ArrayList<SizeEntity>();
        String result = readSplashCache();
        if(!TextUtils.isEmpty(result)){
            String[] downValueBuilder = result.split("#");
            // A "#" part is required, so text without a stored time yields an empty list even if
            // the JSON before it is valid.
            if(downValueBuilder.length > 1) {
                JSONArray array = JSONParser.getJSONArray(downValueBuilder[0]);
                if(array != null && array.length() > 0) {
                    for(int i = 0; i < array.length(); i++) {
                        try {
                            JSONObject obj = array.getJSONObject(i);
                            int w = obj.getInt("w");
                            int h = obj.getInt("h");
                            list.add(new SizeEntity(w,h));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return list;
    }
}
