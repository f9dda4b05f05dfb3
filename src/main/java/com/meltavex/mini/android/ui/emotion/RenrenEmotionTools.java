/*
 * Loads emoticon images into static lookup tables and turns emoticon codes in text into inline
 * image spans. init reads rows from the EmonticonsModel content provider, first reseeding it from
 * bundled GIF assets when it holds 31 rows or fewer. It then fills emotionsByName, allEmotions and
 * sysEmotions and notifies weakly held listeners. The two span builders scan text for
 * parenthesised codes and call init themselves when fewer than allEmotionCount emotions are
 * loaded. They attach spans whose bitmaps getEmotionBitmap decodes, scales and caches. A
 * most-recently-used list is kept in SharedPreferences as one colon-joined string, and all state
 * is static with only the initialized flag volatile.
 */
package com.meltavex.mini.android.ui.emotion;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.model.EmonticonsModel;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.utils.VerticalImageSpan;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RenrenEmotionTools {
    private static final String ALL_EMOTION_MOUNT = "all_emotion_mount";
    private static final String EMOTION = "Emotion";
    private static final String EMOTION_MOUNT_PREFER = "emotion_mount_prefer";
    private static final String EMOTION_NEAREST = "nearest";
    /**
     * Equals 31 system plus 72 operational emoticons; the span builders treat fewer loaded names
     * as a sign that init still has to run.
     */
    public static int allEmotionCount = 103;
    private static int sysEmotionCount = 31;
    private static int yunyingEmotionCount = 72;
    /**
     * Keyed by Emotion.getKey() and filled only by init; it is the lookup used by the span
     * builders, the bitmap decoder and the nearest list.
     */
    public static HashMap<String, Emotion> emotionsByName = new HashMap<>();
    /**
     * Volatile so isInitialized callers on other threads see the write made at the end of init. It
     * stays false if reading rows throws.
     */
    private static volatile boolean initialized = false;
    /**
     * Receives the first 31 cursor rows in provider order, where rows without image data still
     * count toward the 31.
     */
    private static ArrayList<Emotion> sysEmotions = new ArrayList<>();
    private static ArrayList<Emotion> allEmotions = new ArrayList<>();
    private static boolean loadEmotionFilesing = false;
    /**
     * Paired by index with sysEmotionUrls and with asset i+1 ".gif" in insertSysEmotions, so both
     * arrays must keep the 31 entries the insert loop reads.
     */
    private static String[] sysEmotionNames = {"(\u8c04\u7b11)", "(\u5403\u996d)", "(\u8c03\u76ae)", "(\u5c34\u5c2c)", "(\u6c57)",
            "(\u60ca\u6050)", "(\u56e7)", "(\u53ef\u7231)", "(\u9177)", "(\u6d41\u53e3\u6c34)", "(\u8272)",
            "(\u751f\u75c5)", "(\u53f9\u6c14)", "(\u6dd8\u6c14)", "(\u8214)", "(\u5077\u7b11)", "(\u5410)", "(\u543b)",
            "(\u6655)", "(\u4f4f\u5634)", "(\u5927\u7b11)", "(\u5bb3\u7f9e)", "(\u53e3\u7f69)", "(\u54ed)", "(\u56f0)",
            "(\u96be\u8fc7)", "(\u751f\u6c14)", "(\u4e66\u5446\u5b50)", "(\u5fae\u7b11)", "(\u4e0d)", "(\u60ca\u8bb6)"};
    private static String[] sysEmotionUrls = {"http://img.example/imgpro/icons/mobile/chanxiao.gif",
            "http://img.example/imgpro/icons/mobile/chifan.gif", "http://img.example/imgpro/icons/mobile/tiaopi.gif",
            "http://img.example/imgpro/icons/mobile/ganga.gif", "http://img.example/imgpro/icons/mobile/han.gif",
            "http://img.example/imgpro/icons/mobile/jingkong.gif", "http://img.example/imgpro/icons/mobile/jiong.gif",
            "http://img.example/imgpro/icons/mobile/keai.gif", "http://img.example/imgpro/icons/mobile/ku.gif",
            "http://img.example/imgpro/icons/mobile/liukoushui.gif", "http://img.example/imgpro/icons/mobile/se.gif",
            "http://img.example/imgpro/icons/mobile/shengbing.gif", "http://img.example/imgpro/icons/mobile/tanqi.gif",
            "http://img.example/imgpro/icons/mobile/taoqi.gif", "http://img.example/imgpro/icons/mobile/tian.gif",
            "http://img.example/imgpro/icons/mobile/touxiao.gif", "http://img.example/imgpro/icons/mobile/tu.gif",
            "http://img.example/imgpro/icons/mobile/wen.gif", "http://img.example/imgpro/icons/mobile/yun.gif",
            "http://img.example/imgpro/icons/mobile/zhuzui.gif", "http://img.example/imgpro/icons/mobile/daxiao.gif",
            "http://img.example/imgpro/icons/mobile/haixiu.gif", "http://img.example/imgpro/icons/mobile/kouzhao.gif",
            "http://img.example/imgpro/icons/mobile/ku1.gif", "http://img.example/imgpro/icons/mobile/kun.gif",
            "http://img.example/imgpro/icons/mobile/nanguo.gif", "http://img.example/imgpro/icons/mobile/shengqi.gif",
            "http://img.example/imgpro/icons/mobile/shudaizi.gif", "http://img.example/imgpro/icons/mobile/weixiao.gif",
            "http://img.example/imgpro/icons/mobile/bu.gif", "http://img.example/imgpro/icons/mobile/jingya.gif"};
    /**
     * Paired by index with the URL array, yunyingShowStatus and asset "yunying_(i+1).gif". Entries
     * in square brackets are not matched by the parenthesis scanning in addToNearest or the span
     * builders.
     */
    private static String[] yunyingEmotionNames = {"(\u5c0f\u9ec4\u9e21)", "(fog)", "(scb)", "(bs)", "(by)", "(good)", "(hz)",
            "(\u7985\u5e08)", "(zy)", "(tucao)", "(mb)", "(th)", "(duang)", "(sbq)", "(rs)", "(sx)", "(\u77f3\u5316)",
            "(cold)", "(hold1)", "(ju)", "(yl)", "(gl)", "(\u5341\u52a8\u7136\u62d2)", "(\u4e0d\u7ea6\u800c\u540c)",
            "(hot)", "(feng)", "(mo)", "(\u4e48\u4e48\u54d2)", "(\u5475\u5475)", "(sowhat)", "(\u6696)", "(doge)",
            "(bye)", "(\u5e72\u676f)", "(\u6254\u80a5\u7682)", "(\u6361\u80a5\u7682)", "(mcmc)",
            "(\u65b0\u5e74\u5feb\u4e50)", "(kb)", "(\u5c0f\u9f99\u5973)", "(\u800d\u9177)",
            "(\u706b\u8f66\u76f8\u9047\u95ee\u9898)", "(\u6b66\u5219\u5929)", "(cap)", "(fz)", "(lt)", "(\u8d70\u4f60)",
            "(twg)", "(nuomi)", "(\u6253\u8c46\u8c46)", "(\u5723\u8bde\u8282)", "(\u4e8c)", "(\u96f6)", "(\u4e00)",
            "(\u56db)", "(\u9a6c\u4e0a\u6709\u94b1)", "[\u7eff\u8336\u5c0f\u6843--\u597d\u8d5e]",
            "[\u7eff\u8336\u5c0f\u6843--\u5e72\u5df4\u7239]", "[\u7eff\u8336\u5c0f\u6843--\u6211\u6655]",
            "[\u7eff\u8336\u5c0f\u6843--\u840c]", "[\u7eff\u8336\u5c0f\u6843--\u597d\u57fa\u53cb]", "(earth)",
            "(\u4e48\u4e48\u7b54)", "(bibi)", "(\u9ec4\u724c)", "(\u7ea2\u724c)", "(fb)", "(\u4e03\u5915)",
            "(\u51b0\u6876)", "(\u5149\u68cd\u8282)", "(ngd)", "(\u5723\u8bde)"};
    private static String[] yunyingEmotionUrls = {"http://img.example/imgpro/icons/mobile/xiaohuangji.gif",
            "http://img.example/imgpro/icons/mobile/fog.gif", "http://img.example/imgpro/icons/mobile/scb.gif",
            "http://img.example/imgpro/icons/mobile/bs.gif", "http://img.example/imgpro/icons/mobile/by.gif",
            "http://img.example/imgpro/icons/mobile/good.gif", "http://img.example/imgpro/icons/mobile/hz.gif",
            "http://img.example/imgpro/icons/mobile/chanshi.gif", "http://img.example/imgpro/icons/mobile/zy.gif",
            "http://img.example/imgpro/icons/mobile/tucao.gif", "http://img.example/imgpro/icons/mobile/mb.gif",
            "http://img.example/imgpro/icons/mobile/th.gif", "http://img.example/imgpro/icons/mobile/duang.gif",
            "http://img.example/imgpro/icons/mobile/sbq.gif", "http://img.example/imgpro/icons/mobile/rs.gif",
            "http://img.example/imgpro/icons/mobile/sx.gif", "http://img.example/imgpro/icons/mobile/shihua.gif",
            "http://img.example/imgpro/icons/mobile/cold.gif", "http://img.example/imgpro/icons/mobile/hold1.gif",
            "http://img.example/imgpro/icons/mobile/ju.gif", "http://img.example/imgpro/icons/mobile/yl.gif",
            "http://img.example/imgpro/icons/mobile/gl.gif", "http://img.example/imgpro/icons/mobile/shidongranju2.gif",
            "http://img.example/imgpro/icons/mobile/buyueertong2.gif",
            "http://img.example/imgpro/icons/mobile/taiyang.gif", "http://img.example/imgpro/icons/mobile/fengshan.gif",
            "http://img.example/imgpro/icons/mobile/lazhu.gif", "http://img.example/imgpro/icons/mobile/memeda.gif",
            "http://img.example/imgpro/icons/mobile/hehe.gif", "http://img.example/imgpro/icons/mobile/sowhatb.gif",
            "http://img.example/imgpro/icons/mobile/warm_50_50_2.gif",
            "http://img.example/n/apps/profile/modules/tuiguang/2014.4.29.doge50.gif",
            "http://img.example/imgpro/icons/mobile/bye50.gif", "http://img.example/imgpro/icons/mobile/beer-50.gif",
            "http://img.example/imgpro/icons/mobile/2014.8.11.rengfeizao50.gif",
            "http://img.example/imgpro/icons/mobile/2014.8.11.jianfeizao50.gif",
            "http://img.example/imgpro/icons/mobile/2014.10.26.huabanxie50.v2.gif",
            "http://img.example/imgpro/icons/mobile/2014.11.31.50x50.gif",
            "http://img.example/imgpro/icons/mobile/kb.gif",
            "http://img.example/imgpro/icons/mobile/2014.11.31.50x50.v4.gif",
            "http://img.example/imgpro/icons/mobile/2015.0.8.5050.gif",
            "http://img.example/imgpro/icons/mobile/2015.0.8.5050.v2.gif",
            "http://img.example/imgpro/icons/mobile/2015.0.8.5050.v3.gif",
            "http://img.example/imgpro/icons/mobile/cap.gif", "http://img.example/imgpro/icons/mobile/fz.gif",
            "http://img.example/imgpro/icons/mobile/lt.gif", "http://img.example/imgpro/icons/mobile/zouni.gif",
            "http://img.example/imgpro/icons/mobile/twg.gif", "http://img.example/imgpro/icons/mobile/nuomi.gif",
            "http://img.example/imgpro/icons/mobile/dadoudou50.gif",
            "http://img.example/imgpro/icons/mobile/christmas50.gif",
            "http://img.example/imgpro/icons/mobile/newyear01.gif",
            "http://img.example/imgpro/icons/mobile/newyear02.gif",
            "http://img.example/imgpro/icons/mobile/newyear03.gif",
            "http://img.example/imgpro/icons/mobile/newyear04.gif",
            "http://img.example/imgpro/icons/mobile/mashang50.gif",
            "http://img.example/imgpro/icons/dynamic-emotion/peach/1.gif",
            "http://img.example/imgpro/icons/dynamic-emotion/peach/2.gif",
            "http://img.example/imgpro/icons/dynamic-emotion/peach/3.gif",
            "http://img.example/imgpro/icons/dynamic-emotion/peach/4.gif",
            "http://img.example/imgpro/icons/dynamic-emotion/peach/5.gif",
            "http://img.example/imgpro/icons/mobile/onehour2014b.gif",
            "http://img.example/imgpro/icons/mobile/2014.7.21.memeda50.gif",
            "http://img.example/imgpro/icons/mobile/bibi50.gif",
            "http://img.example/imgpro/icons/mobile/yellowcard-50.gif",
            "http://img.example/imgpro/icons/mobile/redcard-50.gif",
            "http://img.example/imgpro/icons/mobile/football-50.gif", "http://img.example/imgpro/icons/mobile/qixi50.gif",
            "http://img.example/imgpro/icons/mobile/2014.7.20.icebucket50.gif",
            "http://img.example/imgpro/icons/mobile/2014.10.7.guanggun50.gif",
            "http://img.example/imgpro/icons/mobile/2014.9.29.pumpkin.gif",
            "http://img.example/imgpro/icons/mobile/2014.11.15.50.v2.gif"};
    /**
     * Stored as each operational row's showstatus and later passed to Emotion.setState, while
     * system rows are always stored with 1.
     */
    private static int[] yunyingShowStatus = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0};
    private static ImageAdapter smAdapter = null;
    private static ImageAdapter sys_smAdapter = null;
    /**
     * Scaled bitmaps by emoticon name; nothing in this class removes entries, so a cached bitmap
     * keeps the size it was first scaled to.
     */
    private static Map<String, Bitmap> bitmapCache = new HashMap();
    /**
     * Held weakly so registering does not keep a listener alive; cleared references stay in the
     * list and are skipped when notifying.
     */
    private static List<WeakReference<InitStateListener>> initStateListeners = new ArrayList();
    private static SharedPreferences sp = null;
    private static final String lastDownloadPrefKey = "lastDownlodeEmonticons";
    private static boolean redownload = false;
    /**
     * Target emoticon height in dp, multiplied by screen density in getEmotionBitmap to get
     * pixels.
     */
    private static int emotionHeight = 17;
    /**
     * Zero doubles as "not yet computed" for getEmotionSpacing.
     */
    private static int emotionSpacing = 0;

    /**
     * Ignores null and any listener already held by a live reference, compared by identity. A
     * listener added after init has run is only called on a later init.
     */
    public static void addInitStateListener(InitStateListener listener) {
        boolean isExist = false;
        if (listener == null) {
            return;
        }
        Iterator<WeakReference<InitStateListener>> it = initStateListeners.iterator();
        while (true) {
            if (it.hasNext()) {
                WeakReference<InitStateListener> weakListener = it.next();
                if (weakListener != null && weakListener.get() != null && weakListener.get() == listener) {
                    isExist = true;
                    break;
                }
            } else {
                break;
            }
        }
        if (!isExist) {
            initStateListeners.add(new WeakReference<>(listener));
        }
    }

    /**
     * Each known code found in the message is moved to the front, so codes later in the message
     * end up first. With stored "(c)" and message "(a)x(b)", the list becomes (b), (a), (c). The
     * non-greedy pattern matches from a '(' to the first following ')'.
     */
    public static void addToNearest(Context ctx, String message) {
        Matcher matcher = Pattern.compile("(\\(.*?)\\)").matcher(message);
        ArrayList<String> lst = getNearestNames(ctx);
        while (matcher.find()) {
            String name = matcher.group();
            if (emotionsByName.containsKey(name)) {
                // Removing before inserting at the front keeps each name at most once.
                if (lst.contains(name)) {
                    lst.remove(name);
                }
                lst.add(0, matcher.group());
            }
        }
        // Caps the list at 14 entries by deleting at position 13 until the size fits.
        while (14 < lst.size()) {
            lst.remove(13);
        }
        // Saved as one ":"-joined string, which getNearestNames splits on the same separator.
        // commit writes synchronously on the calling thread.
        SharedPreferences pref2 = ctx.getSharedPreferences(EMOTION, Context.MODE_PRIVATE);
        StringBuffer strBuffer = new StringBuffer();
        boolean addSeperator = false;
        for (String str : lst) {
            if (addSeperator) {
                strBuffer.append(":");
            }
            addSeperator = true;
            strBuffer.append(str);
        }
        SharedPreferences.Editor editor = pref2.edit();
        editor.putString(EMOTION_NEAREST, strBuffer.toString());
        editor.commit();
    }

    /**
     * A listener must not call addInitStateListener from its callback, because adding to the list
     * during this for-each loop throws ConcurrentModificationException.
     */
    private static void notifyInitStateListeners() {
        for (WeakReference<InitStateListener> weakListener : initStateListeners) {
            if (weakListener.get() != null) {
                weakListener.get().onEmotionsInitialized();
            }
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Density 0.75 maps to 0, 1.0 to 3, and any other value (for example 2.0) to 15. At 0.75 the
     * result equals the sentinel, so it is recomputed on each call with the same outcome.
     */
    public static int getEmotionSpacing() {
        if (emotionSpacing == 0) {
            emotionSpacing = Variables.density == 0.75f ? 0 : Variables.density == 1.0f ? 3 : 15;
        }
        return emotionSpacing;
    }

    /**
     * The isEmpty guard makes an absent preference give an empty list rather than one empty-string
     * entry from split.
     */
    private static ArrayList<String> getNearestNames(Context ctx) {
        ArrayList<String> result = new ArrayList<>();
        String nearest = ctx.getSharedPreferences(EMOTION, Context.MODE_PRIVATE).getString(EMOTION_NEAREST, "");
        if (!TextUtils.isEmpty(nearest)) {
            String[] split = nearest.split(":");
            result.addAll(Arrays.asList(split));
        }
        return result;
    }

    /**
     * Keeps stored order, most recent first, but drops names not in emotionsByName, so before init
     * has loaded anything the result is empty.
     */
    public static ArrayList<Emotion> getNearestEmotions(Context ctx) {
        ArrayList<String> nearestNames = getNearestNames(ctx);
        ArrayList<Emotion> nearestEmotions = new ArrayList<>();
        Iterator<String> it = nearestNames.iterator();
        while (it.hasNext()) {
            String name = it.next();
            if (emotionsByName.containsKey(name)) {
                nearestEmotions.add(emotionsByName.get(name));
            }
        }
        return nearestEmotions;
    }

    /**
     * Works in two passes: it collects every row's _id, then deletes each row through the provider
     * URI with that id appended.
     */
    public static void deleteEmotions(Context ctx) {
        Uri uri = EmonticonsModel.getInstance().getUri();
        ContentResolver resolver = ctx.getContentResolver();
        ArrayList<Integer> lst = new ArrayList<>();
        Cursor c = resolver.query(uri, null, null, null, null);
        try {
            if (c.moveToFirst()) {
                int idx = c.getColumnIndexOrThrow("_id");
                do {
                    lst.add(Integer.valueOf(c.getInt(idx)));
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            // rows read so far are still deleted below
        } finally {
            c.close();
        }
        for (int i = 0; i < lst.size(); i++) {
            long rowID = lst.get(i).intValue();
            Uri deleteUri = ContentUris.withAppendedId(EmonticonsModel.getInstance().getUri(), rowID);
            try {
                resolver.delete(deleteUri, null, null);
            } catch (Exception e2) {
                // a row that cannot be deleted is skipped
            }
        }
    }

    /**
     * Writes allEmotionCount to its own preference file; nothing in this class reads it back.
     */
    public static void saveEmotionMount(Context ctx) {
        SharedPreferences pref2 = ctx.getSharedPreferences(EMOTION_MOUNT_PREFER, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref2.edit();
        editor.putInt(ALL_EMOTION_MOUNT, allEmotionCount);
        editor.commit();
    }

    /**
     * Builds rows from assets 1.gif to 31.gif and inserts them in one bulkInsert at the end. A
     * missing or unreadable asset aborts before anything is inserted, and the error is printed
     * rather than thrown.
     */
    public static void insertSysEmotions(Context ctx) {
        InputStream is = null;
        try {
            AssetManager am = ctx.getAssets();
            ContentValues[] datas = null;
            Vector<ContentValues> val = new Vector<>();
            for (int i = 1; i <= 31; i++) {
                is = am.open(String.valueOf(i) + ".gif");
                // available() is taken as the whole asset size, and the bytes are read in a single
                // call.
                byte[] img = new byte[is.available()];
                is.read(img);
                is.close();
                is = null;
                ContentValues values = new ContentValues();
                values.put("url", sysEmotionUrls[i - 1]);
                values.put("img", img);
                values.put("size", Integer.valueOf(img.length));
                values.put("emotion", sysEmotionNames[i - 1]);
                values.put("_data", "");
                values.put("showstatus", Integer.valueOf(1));
                val.add(values);
            }
            datas = new ContentValues[val.size()];
            val.copyInto(datas);
            ctx.getContentResolver().bulkInsert(EmonticonsModel.getInstance().getUri(), datas);
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Same flow as insertSysEmotions for assets yunying_1.gif to yunying_72.gif, except showstatus
     * comes from yunyingShowStatus.
     */
    public static void insertYunyingEmotions(Context ctx) {
        InputStream is = null;
        try {
            AssetManager am = ctx.getAssets();
            ContentValues[] datas = null;
            Vector<ContentValues> val = new Vector<>();
            for (int i = 1; i <= 72; i++) {
                is = am.open("yunying_" + i + ".gif");
                byte[] img = new byte[is.available()];
                is.read(img);
                is.close();
                is = null;
                ContentValues values = new ContentValues();
                values.put("url", yunyingEmotionUrls[i - 1]);
                values.put("img", img);
                values.put("size", Integer.valueOf(img.length));
                values.put("emotion", yunyingEmotionNames[i - 1]);
                values.put("_data", "");
                values.put("showstatus", Integer.valueOf(yunyingShowStatus[i - 1]));
                val.add(values);
            }
            datas = new ContentValues[val.size()];
            val.copyInto(datas);
            ctx.getContentResolver().bulkInsert(EmonticonsModel.getInstance().getUri(), datas);
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Performs the same most-recent-first update and 14-entry cap as addToNearest.
     */
    private static void recordNearest(Context ctx, String message, int nearest) {
        Matcher matcher = Pattern.compile("(\\(.*?)\\)").matcher(message);
        ArrayList<String> lst = getNearestNames(ctx);
        while (matcher.find()) {
            String name = matcher.group();
            if (emotionsByName.containsKey(name)) {
                if (lst.contains(name)) {
                    lst.remove(name);
                }
                lst.add(0, matcher.group());
            }
        }
        while (14 < lst.size()) {
            lst.remove(13);
        }
        SharedPreferences pref2 = ctx.getSharedPreferences(EMOTION, Context.MODE_PRIVATE);
        StringBuffer strBuffer = new StringBuffer();
        boolean addSeperator = false;
        for (String str : lst) {
            if (addSeperator) {
                strBuffer.append(":");
            }
            addSeperator = true;
            strBuffer.append(str);
        }
        SharedPreferences.Editor editor = pref2.edit();
        editor.putString(EMOTION_NEAREST, strBuffer.toString());
        editor.commit();
    }

    /**
     * Does provider queries and, when reseeding, asset reads on the calling thread. It is also
     * triggered lazily by the span builders.
     */
    public static void init(Context ctx) {
        int allcount = 0;
        getEmotionSpacing();
        Uri uri = EmonticonsModel.getInstance().getUri();
        ContentResolver cResolver = ctx.getContentResolver();
        Cursor c = cResolver.query(uri, null, null, null, null);
        // A table with 31 rows or fewer, such as an empty one or one holding only the system set,
        // is rebuilt. All rows are deleted, then 31 system and 72 operational rows are inserted.
        if (c.getCount() <= 31) {
            c.close();
            c = null;
            deleteEmotions(ctx);
            insertSysEmotions(ctx);
            insertYunyingEmotions(ctx);
        }
        // After a rebuild the first cursor is already closed, so the table is queried again
        // through the application context.
        if (c == null) {
            ContentResolver contentResolver = RenrenApplication.getContext().getContentResolver();
            c = contentResolver.query(uri, null, null, null, null);
        }
        int index = c.getColumnIndex("img");
        int urlIndex = c.getColumnIndex("url");
        int emotionIndex = c.getColumnIndex("emotion");
        int showIndex = c.getColumnIndex("showstatus");
        try {
            // Tables are cleared only when the cursor has at least one row; an empty result leaves
            // earlier contents in place.
            if (c.moveToFirst()) {
                emotionsByName.clear();
                sysEmotions.clear();
                allEmotions.clear();
                do {
                    byte[] img = c.getBlob(index);
                    int show = c.getInt(showIndex);
                    new StringBuilder("showStatus:").append(show).append(",img:").append(img).append(",name:").append(c.getString(emotionIndex)).append(",url:").append(c.getString(urlIndex));
                    // Rows without image bytes are skipped but still advance allcount.
                    if (img != null) {
                        Emotion emotion = new Emotion(c.getString(emotionIndex));
                        emotion.setUrl(c.getString(urlIndex));
                        emotion.setImageData(img);
                        emotion.setState(show);
                        emotionsByName.put(emotion.getKey(), emotion);
                        if (!allEmotions.contains(emotion)) {
                            allEmotions.add(emotion);
                        }
                        // Because allcount counts skipped rows too, a missing image in row 5
                        // leaves sysEmotions with 30 entries.
                        if (!sysEmotions.contains(emotion) && allcount < 31) {
                            sysEmotions.add(emotion);
                        }
                    }
                    allcount++;
                } while (c.moveToNext());
            }
            new StringBuilder("allEmotion.size:").append(allEmotions.size()).append(",sysEmotion.size:").append(sysEmotions.size()).append(",read from database:").append(allcount);
            // Listeners are notified only when every row was read without an exception.
            initialized = true;
            notifyInitStateListeners();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            c.close();
        }
    }

    /**
     * Delegates directly to stripInnerParentheses.
     */
    public static String convertEmotionCode(String raw) {
        return stripInnerParentheses(raw);
    }

    /**
     * Delegates directly to stripInnerParentheses.
     */
    public static String convertEmotion(String raw) {
        return stripInnerParentheses(raw);
    }

    /**
     * Returns the input untouched when it is null, empty or has no ')' (char 41). Otherwise
     * characters outside an open '(' go straight to the output, and from a '(' onward they are
     * buffered until a ')' or another '(' flushes them. For example, "a(b)c" is rebuilt as
     * "a(b)c".
     */
    public static String stripInnerParentheses(String raw) {
        if (raw == null || raw.length() <= 0 || raw.indexOf(41) < 0) {
            return raw;
        }
        StringBuilder sbData = new StringBuilder();
        StringBuilder sbTemp = new StringBuilder();
        boolean parenthesesFound = false;
        for (int i = 0; i < raw.length(); i++) {
            Character charCurrent = Character.valueOf(raw.charAt(i));
            if (charCurrent.charValue() == '(') {
                if (!parenthesesFound) {
                    parenthesesFound = true;
                } else {
                    // A second '(' flushes the buffer to the output. The append followed by delete
                    // leaves the buffer empty, and the new '(' is then buffered by the branch
                    // below.
                    sbData.append(sbTemp.toString());
                    sbTemp.append(charCurrent);
                    sbTemp.delete(0, sbTemp.toString().length());
                }
            }
            // At ')' the buffered text minus the ')' goes to the output. The ')' itself is written
            // by the else branch below, since the flag is now false.
            if (charCurrent.charValue() == ')' && parenthesesFound) {
                sbTemp.append(charCurrent);
                String cs = sbTemp.toString();
                sbData.append(cs.substring(0, cs.length() - 1));
                sbTemp.delete(0, cs.length());
                parenthesesFound = false;
            }
            if (parenthesesFound) {
                sbTemp.append(charCurrent);
            } else {
                sbData.append(charCurrent);
            }
        }
        // Text after an unclosed '(' is still in the buffer and is appended here so nothing is
        // lost.
        if (sbTemp.length() > 0) {
            sbData.append(sbTemp.toString());
        }
        String raw2 = sbData.toString();
        return raw2;
    }

    /**
     * left is the first '(' (char 40), and right is one past the first ')' after it. If "(ab)" is
     * a known code, then "x(ab)yz" gives left 1 and right 5, a span on 1..5, and a stop because 5
     * >= 7-2.
     */
    public static SpannableString buildEmotionSpannable(String str) {
        SpannableString result = new SpannableString(str);
        int left = str.indexOf(40);
        int right = str.indexOf(41, left + 1) + 1;
        if (left < 0 || right <= 0 || left >= right) {
            return result;
        }
        // Loads the tables on demand, on the calling thread, the first time text contains a
        // bracketed candidate.
        if (emotionsByName.size() < allEmotionCount) {
            init(RenrenApplication.getContext());
        }
        while (left >= 0 && right >= 0 && left < right && right <= str.length()) {
            String sub = str.substring(left, right);
            if (emotionsByName.containsKey(sub)) {
                ImageSpan imgSpan = getEmotionImageSpan(sub);
                if (imgSpan != null) {
                    // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge
                    // stays outside the span.
                    result.setSpan(imgSpan, left, right, 33);
                }
            } else {
                // If the whole range is unknown, it retries from the last '(' inside it. "(x(ab)"
                // gives index 2 and "(ab)", spanned from left+2.
                int index = sub.lastIndexOf(40);
                int index2 = sub.indexOf(41);
                String sub1 = sub.substring(index, index2 + 1);
                if (emotionsByName.containsKey(sub1)) {
                    ImageSpan imgSpan2 = getEmotionImageSpan(sub1);
                    if (imgSpan2 != null) {
                        result.setSpan(imgSpan2, left + index, right, 33);
                    }
                }
            }
            // Stops once at most two characters follow the match, too few for another "(x)" code.
            if (right >= str.length() - 2) {
                break;
            }
            // The next search starts at right; when no '(' remains, left becomes -1 and the loop
            // condition ends the scan.
            left = str.indexOf(40, right);
            right = str.indexOf(41, left + 1) + 1;
        }
        return result;
    }

    /**
     * Same scan as buildEmotionSpannable, so changes to one should go to both. Spans here use 18,
     * Spanned.SPAN_INCLUSIVE_INCLUSIVE, so text typed at a span's edges joins the span.
     */
    public static SpannableStringBuilder buildEmotionSpannableBuilder(String str) {
        SpannableStringBuilder result = new SpannableStringBuilder(str);
        int left = str.indexOf(40);
        int right = str.indexOf(41, left + 1) + 1;
        if (left < 0 || right <= 0 || left >= right) {
            return result;
        }
        if (emotionsByName.size() < allEmotionCount) {
            init(RenrenApplication.getContext());
        }
        while (left >= 0 && right >= 0 && left < right && right <= str.length()) {
            String sub = str.substring(left, right);
            if (emotionsByName.containsKey(sub)) {
                ImageSpan imgSpan = getEmotionImageSpan(sub);
                if (imgSpan != null) {
                    result.setSpan(imgSpan, left, right, 18);
                }
            } else {
                int index = sub.lastIndexOf(40);
                int index2 = sub.indexOf(41);
                String sub1 = sub.substring(index, index2 + 1);
                if (emotionsByName.containsKey(sub1)) {
                    ImageSpan imgSpan2 = getEmotionImageSpan(sub1);
                    if (imgSpan2 != null) {
                        result.setSpan(imgSpan2, left + index, right, 18);
                    }
                }
            }
            if (right >= str.length() - 2) {
                break;
            }
            left = str.indexOf(40, right);
            right = str.indexOf(41, left + 1) + 1;
        }
        return result;
    }

    /**
     * Returns a new VerticalImageSpan each call around the shared cached bitmap, or null when the
     * name is unknown or its image cannot be decoded.
     */
    public static ImageSpan getEmotionImageSpan(String name) {
        Bitmap bitmap = getEmotionBitmap(name);
        if (bitmap != null) {
            BitmapDrawable image = new BitmapDrawable(bitmap);
            image.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            return new VerticalImageSpan(image);
        }
        return null;
    }

    /**
     * Decodes the stored image bytes once per name, scales the bitmap to emotionHeight dp tall,
     * and caches the scaled result.
     */
    private static Bitmap getEmotionBitmap(String name) {
        Bitmap bitmap = null;
        if (bitmapCache.containsKey(name)) {
            return bitmapCache.get(name);
        }
        Emotion newEmotion = emotionsByName.get(name);
        if (newEmotion != null && newEmotion.getImageData() != null && newEmotion.getImageData().length > 0) {
            try {
                bitmap = BitmapFactory.decodeByteArray(newEmotion.getImageData(), 0, newEmotion.getImageData().length);
            } catch (Exception e) {
                e.printStackTrace();
                bitmap = null;
            }
            if (bitmap != null) {
                // With density 2.0 and a 50-pixel-high GIF, scale is 34/50 = 0.68, so the bitmap
                // becomes 34 pixels high.
                float scale = (Variables.density * emotionHeight) / bitmap.getHeight();
                // If Variables.density is still 0, the scale is 0, so the density is read from the
                // application's display metrics instead.
                if (scale == 0.0f) {
                    scale = (RenrenApplication.getContext().getResources().getDisplayMetrics().density * emotionHeight) / bitmap.getHeight();
                }
                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                Bitmap scaledBMP = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // Bitmap.createBitmap can return the source itself when no change is needed, so
                // the original is recycled only when a new bitmap was made.
                if (bitmap != scaledBMP) {
                    bitmap.recycle();
                } else {
                    scaledBMP = bitmap;
                }
                // Only successful decodes are cached, so a name whose bytes fail to decode is
                // retried on every call.
                bitmapCache.put(name, scaledBMP);
                return scaledBMP;
            }
        }
        return bitmap;
    }
}
