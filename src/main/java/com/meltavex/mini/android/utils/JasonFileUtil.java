/*
 * Keeps JSON values and text as UTF-8 files under a per-user cache root, sorted by registered
 * type, with each type's files tracked in the cacheItemInfos index. The first getInstance call
 * builds the singleton and scans the root once, indexing files that bear the current user's
 * prefix, deleting others and trimming subdirectory types to their limit. Each save runs
 * registerCacheFile, which removes the old file for that type and suffix, evicts from the index
 * front at the limit, and creates and indexes the new file before writing. Reads and deletes find
 * files only through the index, and the public entry points print and swallow exceptions.
 */
package com.meltavex.mini.android.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JasonFileUtil {
    /**
     * Created lazily by getInstance; once it is set, the one-time directory scan has already run.
     */
    private static JasonFileUtil instance = null;
    /**
     * Registry and file index keyed by type string. A type absent here cannot be saved, because
     * registerCacheFile dereferences its entry, and it is never found by reads; scanCacheDirectory
     * also deletes its files. The index is filled once by the first scan and then kept current by
     * saves and deletes.
     */
    private static Map<String, JasonFileUtil$JasonItemInfo> cacheItemInfos = new HashMap<String, JasonFileUtil$JasonItemInfo>();
    /**
     * Joins user id, type and suffix in file names; the scan splits flat file names on it, so type
     * strings must not contain an underscore.
     */
    private String separator = "_";

    /** 如果有增加类型，需要在静态类中做初始化 */
    static {
        // Limit 1 keeps a single file per type in the flat user directory, so saving with a new
        // suffix evicts the previous file. The three types with limit 50 each get a subdirectory
        // and keep up to 50 suffixed files.
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.ALBUM_INFO, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.MAY_KNOWS_FRIEND_INFO, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.NAME_CARD_INFO, new JasonFileUtil$JasonItemInfo(50));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.PROFILE_USER, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.PROFILE_BRIEF_USER, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.PROFILE_PAGE, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.PROFILE_VISITOR, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.PROFILE_COVER, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.PROFILE_FEED, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.PROFILE_GROUP, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.PROFILE_RP, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.PROFILE_EMOTION, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.GROUP_PROFILE_FEED, new JasonFileUtil$JasonItemInfo(50));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.GROUP_INFO_LATEST_FEED, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.DAILY_HOT_SPOT, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.HOT_GROUPS, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.RECOMMEND_SUBSCRIBE_ACCOUNT_LIST_TYPE,new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.FOCUS_PERSONAL_LIST, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.FOCUS_ON_ME_LIST, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.WORLD_ACCOUNT_LIST, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.SEE_WORLD_ACCOUNT_MESSAGE_LIST, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.DISCOVER_CONTENT, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.MASS_ORG_NEAR_ACTIVITY, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.STAMP_LIBRARY_CONTENT, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.STAMP_LIBRARY_HORIZONTAL_CONTENT, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.ACTIVITY_INITE_FRIEND, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.NEWSFEED_CONTENT_FOR_WITHOUT_LOGIN, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.DISCOVER_MORE_TAG_CONTENT, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.DISCOVER_MORE_HOT_TOPIC_CONTENT, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.WORLD_FEED_LIST, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.FRIEND_COMMUNITY_LIST, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.PHOTO_TAG_LIST, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.PHOTO_ADD_HOT_TAG_LIST, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.NEWSFEED_POPULARITY_LIST, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.SHORT_VIDEO_HISTORY, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.RECOMMEND_FEED, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.PUBLISHER_LIST, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.SUBSCRIBER_LIST, new JasonFileUtil$JasonItemInfo(1));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.OFFLINE_DOWNLOAD, new JasonFileUtil$JasonItemInfo(50));
        cacheItemInfos.put(JasonFileUtil$JASONCACHETYPE.NEARBY_GROUP_GALLERY, new JasonFileUtil$JasonItemInfo(1));
        
    }

    /**
     * Builds the name without extension from user id, type and optional suffix joined by the
     * separator. For example, user 123, type NameCardInfo and suffix 42 give 123_NameCardInfo_42,
     * while a null or empty suffix gives 123_NameCardInfo.
     */
    private String buildFileNamePrefix(String type, String suffix) {
        if (suffix == null || TextUtils.isEmpty(suffix)) {
            // Short video history uses 0 instead of the user id, so its file names do not change
            // with the signed-in user, though its root directory still does.
            if(type.equals(JasonFileUtil$JASONCACHETYPE.SHORT_VIDEO_HISTORY)){
                return "0" + separator + type;
            }else{
            return Variables.user_id + separator + type;
            }
        } else {
            if(type.equals(JasonFileUtil$JASONCACHETYPE.SHORT_VIDEO_HISTORY)){
                return "0" + separator + type + separator + suffix;
            }else{
                return Variables.user_id + separator + type + separator + suffix;
        }
        }
    }

    /**
     * Returns the full path for a new file, or null when no cache root is available; a type with a
     * limit above one lands in its own subdirectory.
     */
    private String buildFilePath(String type, String suffix) {
        String filePath = getTypeDirectory(type);

        if (filePath == null) {
            return null;
        }

        // The separator before .txt makes every name contain the prefix followed by the separator,
        // which is the pattern the contains and startsWith checks look for: 123_AlbumInfo_.txt
        // contains 123_AlbumInfo_.
        String fileName = buildFileNamePrefix(type, suffix) + separator + ".txt";
        return filePath + File.separator + fileName;
    }

    /**
     * Looks only at the in-memory index, not the disk. Returns the first indexed path of the type
     * that holds the prefix plus separator, or null for an unregistered type or when nothing
     * matches.
     */
    private String findCachedFilePath(String type, String suffix) {
        String fileFound = null;
        JasonFileUtil$JasonItemInfo itemInfo = cacheItemInfos.get(type);
        String prefix = buildFileNamePrefix(type, suffix);
        if (itemInfo != null) {
            if (itemInfo.cachedFilePaths != null) {
                for (int i = 0; i < itemInfo.cachedFilePaths.size(); i++) {
                    // With an empty suffix, the pattern 123_NameCardInfo_ matches every suffixed
                    // file of the type, so the first one in index order is returned. With suffix
                    // 4, the pattern 123_NameCardInfo_4_ does not match a file with suffix 42.
                    if (itemInfo.cachedFilePaths.get(i).contains(prefix + separator)) {
                        fileFound = itemInfo.cachedFilePaths.get(i);
                        break;
                    }
                }
            }
        }
        return fileFound;
    }

    /**
     * Deletes the indexed files of the type that match the prefix plus separator, so an empty
     * suffix removes every file of the type. Does nothing when the type's directory does not
     * exist.
     */
    public static synchronized void deleteCachedFiles(String type, String suffix) {

        JasonFileUtil inst = null;
        try {

            inst = JasonFileUtil.getInstance();
            if (inst == null) {
                return;
            }
            String filePath = inst.getTypeDirectory(type);

            if (filePath == null) {
                return;
            }

            File dir = new File(filePath);
            if (!dir.exists() || dir.isDirectory() == false) {
                return;
            }

            JasonFileUtil$JasonItemInfo itemInfo = cacheItemInfos.get(type);
            String prefix = inst.buildFileNamePrefix(type, suffix);
            if (itemInfo != null) {
                if (itemInfo.cachedFilePaths != null) {
                    Iterator<String> it = itemInfo.cachedFilePaths.iterator();
                    while (it.hasNext()) {
                        String item = it.next();
                        if (item.contains(prefix + inst.separator)) {
                            File file = new File(item);
                            if (file.exists()) {
                                // An entry leaves the index only when its file was deleted;
                                // entries whose files are already gone or cannot be deleted stay
                                // indexed.
                                if (file.delete()) {
                                    it.remove();
                                }
                            }
                        }
                    }
                }

            }

            cacheItemInfos.put(type, itemInfo);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same steps as deleteCachedFiles, but it runs under the instance lock and matches the bare
     * prefix without the trailing separator.
     */
    private void clearCacheEntries(String type, String suffix) {
        String dirPath = getTypeDirectory(type);
        File dir = null;
        if (dirPath == null) {
            return;
        }
        dir = new File(dirPath);
        if (!dir.exists() || dir.isDirectory() == false)
            return;
        JasonFileUtil$JasonItemInfo itemInfo = cacheItemInfos.get(type);
        String prefix = buildFileNamePrefix(type, suffix);
        if (itemInfo != null) {
            if (itemInfo.cachedFilePaths != null) {
                Iterator<String> it = itemInfo.cachedFilePaths.iterator();
                while (it.hasNext()) {
                    String item = it.next();
                    // Example: the prefix for suffix 4, 123_NameCardInfo_4, is also contained in
                    // 123_NameCardInfo_42_.txt.
                    if (item.contains(prefix)) {
                        File file = new File(item);
                        if (file.exists()) {
                            if (file.delete()) {
                                it.remove();
                            }
                        }
                    }
                }
            }

        }

        cacheItemInfos.put(type, itemInfo);
    }

    /**
     * Loads and parses the indexed file for the type and suffix. Returns null when the type is
     * empty, when no file is indexed or present on disk, or when reading or parsing fails.
     */
    private synchronized JsonValue readJsonFile(String type, String suffix) {
        JsonValue json = null;
        long fileLen;
        if (TextUtils.isEmpty(type)) {
            return json;
        }
        String path = findCachedFilePath(type, suffix);
        if (path != null) {
        File file = new File(path);
        if (file.exists()) {

            fileLen = file.length();
                try {
                    FileInputStream instream = new FileInputStream(file);
                    byte[] byteArray = new byte[(int) (fileLen + 1)];
                    try {
                        instream.read(byteArray);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        String jsonStr = new String(byteArray, "UTF-8");
                        // Parse errors, including OutOfMemoryError on a large file, are printed
                        // and leave json null, so callers see a missing cache.
                        json = JsonParser.parseString(jsonStr);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        instream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return json;
    }

    /**
     * Static entry point for reads; the first call also creates the singleton and triggers the
     * directory scan. Returns null on any failure.
     */
    public static synchronized JsonValue readJson(String type, String suffix) {
        JsonValue json = null;
        JasonFileUtil inst = null;
        try {
            inst = JasonFileUtil.getInstance();
            if (inst != null) {
                json = inst.readJsonFile(type, suffix);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return json;
    }

    /*
     * Other names the callers use for saveJsonWithSuffix and readJson.
     */
    public static synchronized void saveCache(String type, String suffix, JsonObject json) {
        saveJsonWithSuffix(type, suffix, json);
    }

    public static synchronized void saveJsonCache(String type, String suffix, JsonObject json) {
        saveJsonWithSuffix(type, suffix, json);
    }

    public static synchronized JsonValue loadJson(String type, String suffix) {
        return readJson(type, suffix);
    }

    public static synchronized JsonValue readJsonCache(String type, String suffix) {
        return readJson(type, suffix);
    }

    public static synchronized void writeJsonCache(String type, String suffix, JsonObject json) {
        saveJsonWithSuffix(type, suffix, json);
    }

    public static synchronized void deleteJsonCache(String type, String suffix) {
        deleteCachedFiles(type, suffix);
    }

    public static synchronized void saveCache(String type, JsonValue json) {
        saveJson(type, json);
    }

    /**
     * Instance method that delegates to the static readJson, so it needs an instance although it
     * uses none of its state.
     */
    public final JsonValue read(String type, String suffix) {
        return readJson(type, suffix);
    }

    /**
     * Answers by reading and parsing the file. With an empty suffix, it tests the first indexed
     * file of the type, whatever that file's suffix.
     */
    public final boolean hasCache(String type, String suffix) {
        return readJson(type, suffix) != null;
    }

    public static synchronized void writeJsonDefault(String type, JsonValue json) {
        saveJson(type, json);
    }

    /**
     * Writes with an empty suffix, so the file is named user_type_.txt and any suffixed files of
     * the type are deleted first. Returns false on any failure.
     */
    public static synchronized boolean saveText(String type, String content) {
        return writeText(type, "", content);
    }

    /**
     * Text counterpart of readJsonFile: returns the decoded file contents, or null when the type
     * is empty, no file is indexed or reading fails.
     */
    private synchronized String readTextFile(String type, String suffix) {
        String content = null;
        long fileLen;
        if (TextUtils.isEmpty(type)) {
            return content;
        }
        String path = findCachedFilePath(type, suffix);
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                fileLen = file.length();
                try {
                    FileInputStream instream = new FileInputStream(file);
                    byte[] byteArray = new byte[(int) (fileLen + 1)];
                    try {
                        instream.read(byteArray);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        content = new String(byteArray, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        instream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return content;
    }

    /**
     * Static wrapper that obtains the singleton, running the first scan if needed, and returns
     * null on any failure.
     */
    private static synchronized String readText(String type, String suffix) {
        String content = null;
        JasonFileUtil inst = null;
        try {
            inst = JasonFileUtil.getInstance();
            if (inst != null) {
                content = inst.readTextFile(type, suffix);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * With the empty suffix, as with saveText, registering the file first deletes every other file
     * of the type, suffixed or not.
     */
    public static synchronized void saveJson(String type, JsonValue json) {
        saveJsonWithSuffix(type, "", json);
    }

    /**
     * Static write path; an unregistered type or any failure is printed and swallowed, so callers
     * cannot tell whether anything was stored.
     */
    public static synchronized void saveJsonWithSuffix(String type, String suffix, JsonValue json) {
        JasonFileUtil inst = null;
        try {
            inst = JasonFileUtil.getInstance();
            if (inst != null) {
                inst.writeJsonFile(type, suffix, json);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips empty types and null values. Registering first deletes the old file, creates the
     * directory and creates the new empty file, so the stream only opens a file that is already
     * indexed.
     */
    private synchronized void writeJsonFile(String type, String suffix, final JsonValue json) {
        File file = null;
        FileOutputStream os = null;
        if (TextUtils.isEmpty(type) || json == null) {
            return;
        }
        String path = buildFilePath(type, suffix);
        if (path == null) {
            return;
        }
        registerCacheFile(type, suffix, path);
        file = new File(path);
        // Writes only when the file now exists, so a value is dropped if creation failed. This
        // check also passes when an old file could not be deleted, and that file is then
        // overwritten in place.
        if (file.exists()) {
            try {
                os = new FileOutputStream(file);

                try {
                    // A failure here leaves the new file empty but still indexed, so a later read
                    // finds the empty file rather than the previous value.
                    String content = json.toJsonString();
                    if (content != null) {
                        os.write(content.getBytes("UTF-8"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as writeJsonFile, but it returns true only when the bytes were written and
     * flushed; a close failure afterwards does not change the result.
     */
    private synchronized boolean writeTextFile(String type, String suffix, final String content) {
        boolean res = false;
        File file = null;
        FileOutputStream os = null;
        if (TextUtils.isEmpty(type) || content == null) {
            return false;
        }
        String path = buildFilePath(type, suffix);
        if (path == null) {
            return false;
        }
        registerCacheFile(type, suffix, path);
        file = new File(path);
        if (file.exists()) {
            try {
                os = new FileOutputStream(file);
                
                try {
                    if (content != null) {
                        os.write(content.getBytes("UTF-8"));
                        os.flush();
                        res = true;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    res = false;
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    res = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    res = false;
                }
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();

                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    /**
     * Static wrapper around writeTextFile; returns false when there is no instance or an exception
     * escapes.
     */
    private static synchronized boolean writeText(String type, String suffix,
            final String content) {
        JasonFileUtil inst = null;
        boolean res = false;
        try {
            inst = JasonFileUtil.getInstance();
            if (inst != null) {
                res = inst.writeTextFile(type, suffix, content);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Lazily creates the single instance under the class lock and scans the cache root once, using
     * the user id current at that moment; later user changes do not trigger a new scan.
     */
    public static synchronized JasonFileUtil getInstance() {
        if (instance == null) {
            instance = new JasonFileUtil();
            if (instance != null) {
                instance.scanCacheDirectory();
            }
        }
        return instance;
    }

    /**
     * Picks the external cache directory when storage is mounted and one is returned, otherwise
     * the internal one, then appends JasonFileCache and the user id, e.g.
     * <cache>/JasonFileCache/123. Returns null only when neither directory is available.
     */
    private static String getCacheRootPath() {
        File cacheDir = null;
        File inerDir = null;
        File extDir = null;
        String path = null;
        Context context = RenrenApplication.getContext();

        if ("mounted".equals(Environment.getExternalStorageState())) {
            extDir = context.getExternalCacheDir();

        }
        inerDir = context.getCacheDir();
        if (extDir != null) {
            cacheDir = extDir;
        } else if (inerDir != null) {
            cacheDir = inerDir;
            } else {
            return null;
        }
        path = cacheDir + File.separator + "JasonFileCache" + File.separator + Variables.user_id;
        return path;
    }

    /**
     * Types with limit 1, and unregistered types, use the root itself; types with a higher limit
     * use the root plus the type name. For example, NameCardInfo gives <root>/NameCardInfo and
     * AlbumInfo gives <root>.
     */
    private String getTypeDirectory(String type) {
        String filePath = getCacheRootPath();

        if (filePath == null) {
            return null;
        }

        JasonFileUtil$JasonItemInfo tmpCacheItemInfo = cacheItemInfos.get(type);

        if (tmpCacheItemInfo != null && tmpCacheItemInfo.maxCount > 1) {
            filePath += File.separator + type;
        }

        return filePath;
    }

    /**
     * Reads with an empty suffix, which returns the first indexed file of the type whatever its
     * suffix.
     */
    public static synchronized JsonValue readJsonDefault( String type) {
        return readJson( type, "");
    }

    /**
     * Empty-suffix text read, following the same first-match rule as readJsonDefault.
     */
    private static synchronized String readTextDefault(String type) {
        return readText(type, "");
    }

    /*
     * 遍历所有的目录和cacheItemInfos数据，如果有则填充，如果无则删除
     */
    private void scanCacheDirectory() {
        // Scans only the root and one level of subdirectories. It never creates the root, so a
        // missing root leaves the index empty until files are registered.
        String filePath = getCacheRootPath();

        if (filePath == null) {
            return;
        }

        File dir = new File(filePath);
        if (dir.exists()) {
            if (dir.isDirectory() == false)
                return;

            File[] files = null;
            try {
                files = dir.listFiles();

            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                files = null;
            } catch (Exception e) {
                e.printStackTrace();
                files = null;
            }

            if (files == null || files.length == 0) {
                return;
            }

            int length = files.length;
            for (int i = 0; i < length; i++) {
                File file = files[i];
                if (file == null || !file.exists()) {
                    continue;
                }

                String fileName = file.getName();

                if (fileName == null) {
                    continue;
                }

                // 如果已目录结构存储，那么遍历目录中所有的文件
                if (file.isDirectory()) {
                    // A subdirectory name is taken as the type. Files inside it are kept only if
                    // they start with the user id, the separator and that type; other files are
                    // deleted.
                    JasonFileUtil$JasonItemInfo itemInfo = cacheItemInfos.get(fileName);

                    String prefix = buildFileNamePrefix(fileName, null);

                    File[] dirFiles = null;
                    try {
                        dirFiles = file.listFiles();
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        dirFiles = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                        dirFiles = null;
                    }

                    if (dirFiles == null) {
                        continue;
                    }

                    if (itemInfo != null) {
                        if (itemInfo.cachedFilePaths == null) {
                            itemInfo.cachedFilePaths = new ArrayList<String>();
                        }

                        int len = dirFiles.length;
                        for (int pos = 0; pos < len; pos++) {
                            File f = dirFiles[pos];
                            if (f == null || !f.exists() || f.getName() == null) {
                                continue;
                            }
                            // 符合命名的文件存储在缓存池中，否则删除
                            if (f.getName().startsWith(prefix)) {
                                itemInfo.cachedFilePaths.add(f.getAbsolutePath());
                            } else {
                                f.delete();
                            }
                        }

                        int currCount = itemInfo.cachedFilePaths.size();
                        // Trims to the limit by deleting from the front of the index, whose order
                        // here is the order listFiles returned. Flat files are never trimmed by
                        // this scan.
                        if (dirFiles != null && currCount > itemInfo.maxCount) {
                            while (itemInfo.cachedFilePaths.size() > itemInfo.maxCount) {
                                File f = new File(itemInfo.cachedFilePaths.get(0));

                                // Stops at the first entry that is missing or cannot be deleted,
                                // so the type may stay over its limit.
                                if (!f.exists() || false == f.delete()) {
                                    break;
                                }
                                itemInfo.cachedFilePaths.remove(0);
                            }
                        }

                        cacheItemInfos.put(fileName, itemInfo);
                    } else {
                        // 当前没有的类型,需要删除
                        int len = dirFiles.length;
                        for (int pos = 0; pos < len; pos++) {
                            File f = dirFiles[pos];
                            if (f != null && f.exists()) {
                                f.delete();
                            }
                            // 无论如何都进行删除
                        }

                        // File.delete removes a directory only when it is empty, so a directory
                        // that still holds undeletable files or nested folders remains.
                        if (file != null && file.exists()) {
                            file.delete();
                        }

                    }
                } else {
                    // 当前目录是没有使用目录存储的情况
                    try {
                        // Flat names are read as user_type_...: 123_AlbumInfo_.txt splits into
                        // 123, AlbumInfo and .txt, giving type AlbumInfo and prefix 123_AlbumInfo.
                        // The file matches that prefix, so it is indexed.
                        String[] fileNameArr = fileName.split(separator);
                        if (fileNameArr != null && fileNameArr.length >= 2) {
                            String type = fileNameArr[1];
                            JasonFileUtil$JasonItemInfo itemInfo = cacheItemInfos.get(type);
                            if (itemInfo != null) {
                                String prefix = buildFileNamePrefix(type, null);
                                if (prefix == null) {
                                    continue;
                                }
                                // A file of a registered type that starts with a different id than
                                // buildFileNamePrefix gives is deleted, e.g. 456_AlbumInfo_.txt
                                // under user 123.
                                if (fileName.startsWith(prefix)) {
                                    if (itemInfo.cachedFilePaths == null) {
                                        itemInfo.cachedFilePaths = new ArrayList<String>();
                                    }
                                    itemInfo.cachedFilePaths.add(file.getAbsolutePath());
                                    cacheItemInfos.put(type, itemInfo);
                                } else {
                                    // 命名不一样，进行删除
                                    if (file != null && file.exists()) {
                                        file.delete();
                                    }
                                }
                            } else {
                                // 类型不对，进行删除
                                if (file != null && file.exists()) {
                                    file.delete();
                                }

                            }
                        } else {
                            // 命名不一样，进行删除
                            if (file != null && file.exists()) {
                                file.delete();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        }
    }

    /**
     * Prepares the index and disk for a new file at fileName and returns true only if that file
     * was newly created. The type must be registered: an unregistered type throws
     * NullPointerException at the index access, the static wrappers catch it, and nothing is
     * saved.
     */
    private boolean registerCacheFile(String type, String suffix, String fileName) {
        boolean res = false;

        if (TextUtils.isEmpty(fileName)) {
            return res;
        }

        String filePath = getTypeDirectory(type);
        if (filePath == null) {
            return res;
        }

        File dir = new File(filePath);
        if (dir.exists() == false) {
            // Creates the type subdirectory on first use so that createNewFile below can succeed.
            dir.mkdirs();
        }
        JasonFileUtil$JasonItemInfo itemInfo = cacheItemInfos.get(type);
        String prefix = buildFileNamePrefix(type, suffix);
        for (int pos = 0; pos < itemInfo.cachedFilePaths.size(); pos++) {
            String fileNameTmp = itemInfo.cachedFilePaths.get(pos);
            File file = new File(fileNameTmp);
            // Removes the existing file for the same type and suffix by name. With an empty
            // suffix, the pattern user_type_ also matches every suffixed file, so all of them are
            // removed.
            if (file.getName().startsWith(prefix + separator) && file.exists()) {
                if (file.delete()) {
                    itemInfo.cachedFilePaths.remove(fileNameTmp);
                    // Steps back after a removal so that the entry shifted into this slot is not
                    // skipped.
                    pos--;
                }
            }
        }

        // Example with limit 1: the index holds 123_AlbumInfo_x_.txt and suffix y is saved. The
        // loop above leaves that file alone, but the count of 1 reaches the limit, so it is
        // evicted before 123_AlbumInfo_y_.txt is created.
        int currCount = itemInfo.cachedFilePaths.size();
        // Evicts files in index order while the count is at least maxCount, making room
        // for the one about to be added. Example: maxCount 50 with 50 entries removes one.
        if (itemInfo != null && itemInfo.cachedFilePaths != null
                && currCount >= itemInfo.maxCount) {
            for (int pos = 0; pos < itemInfo.cachedFilePaths.size(); pos++) {
                if (currCount < itemInfo.maxCount) {
                    break;
                }
                String fileNameTmp = itemInfo.cachedFilePaths.get(pos);
                File file = new File(fileNameTmp);

                if (file.exists()) {
                    if (file.delete()) {
                        itemInfo.cachedFilePaths.remove(fileNameTmp);
                        currCount--;
                    }
                }
            }
        }

        File file = new File(fileName);
        try {
            // createNewFile returns false when the file still exists, such as an old file that
            // could not be deleted, so the path is not added to the index a second time.
            res = file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            res = false;
        }

        if (res) {
            itemInfo.cachedFilePaths.add(fileName);
        }

        cacheItemInfos.put(type, itemInfo);
        return res;
    }
}
