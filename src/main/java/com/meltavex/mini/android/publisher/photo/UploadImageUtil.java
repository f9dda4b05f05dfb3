/*
 * Collects helpers for the photo publisher: per-user VIP and "used" flags kept in the
 * "vip_setting" shared preferences, photo eligibility checks, loading of stamp and photo bitmaps,
 * and drawing on bitmaps. The stamp renderers copy a bitmap and draw the user name, date or
 * weekday at fixed pixel positions. The two watermark methods lay out date, city or weather text
 * and an icon, with sizes divided by a sample size. Every text block is sized by fitTextSize
 * before drawing, and icons are shrunk through computeSampleSize and scaleBitmap. The remaining
 * methods turn a stamp's percentages into a scale factor or a view size and margins, and
 * refreshVipStatus updates the cached VIP state from a profile request.
 */
package com.meltavex.mini.android.publisher.photo;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.ImageUtil;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.profile.ProfileDataHelper;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import android.graphics.Color;

public class UploadImageUtil {
    private static String stampIdUnused = "167";
    /**
     * Stamp ids with built-in text renderers: applyStamp draws text for each of these four, and
     * isStampFree treats all four as free.
     */
    private static String stampIdDateCorner = "2493";
    private static String stampIdDateCard = "2495";
    private static String stampIdWeatherDate = "2491";
    private static String stampIdRecipient = "2497";
    private static final String TAG = "TagImageUtil";
    private static double defaultAngle = 45;
    private static int defaultMargin = 9;

    /**
     * Reads the per-user flag stored by markStampUsed; the key joins Variables.user_id, the stamp
     * id and a suffix, so each account has its own flag, false until first marked. Mode 4 passed
     * to getSharedPreferences is Context.MODE_MULTI_PROCESS, and every accessor of the
     * "vip_setting" file here uses it.
     */
    public static boolean isStampUsed(String stampId) {
        return RenrenApplication.getContext().getSharedPreferences("vip_setting", 4).getBoolean(Variables.user_id + "_stamp_" + stampId + "_is_used", false);
    }

    /**
     * Stores the VIP state under the plain key "vip", which, unlike the stamp and filter flags,
     * has no user-id prefix, so one value is shared by whichever account is signed in. commit()
     * writes synchronously before returning.
     */
    public static void setVipCached(boolean vipStatus) {
        RenrenApplication.getContext().getSharedPreferences("vip_setting", 4).edit().putBoolean("vip", vipStatus).commit();
    }

    /**
     * Returns the value last stored by setVipCached, or false if none was stored; refreshVipStatus
     * is what writes it from a profile response.
     */
    public static boolean isVip() {
        return RenrenApplication.getContext().getSharedPreferences("vip_setting", 4).getBoolean("vip", false);
    }

    /**
     * Reads the per-user flag that markFilterUsed writes for the filter value type; false until
     * marked.
     */
    public static boolean isFilterUsed(int type) {
        SharedPreferences setting = RenrenApplication.getContext().getSharedPreferences("vip_setting", 4);
        String str = "isVipFilterUsed key = " + Variables.user_id + "_filter_" + type + "_is_used";
        return setting.getBoolean(Variables.user_id + "_filter_" + type + "_is_used", false);
    }

    /**
     * Returns the list index of the first photo that isEligiblePhoto accepts, or -1 for an empty
     * list or when none qualifies. indexOf searches by equals, so it yields the current element's
     * index as long as no earlier element compares equal to it.
     */
    public static int findFirstEligiblePhoto(ArrayList<PhotoInfoModel> models) {
        for (PhotoInfoModel model : models) {
            if (isEligiblePhoto(model)) {
                return models.indexOf(model);
            }
        }
        return -1;
    }

    /**
     * The key is the user id directly followed by "need_load_vip_status" with no separator;
     * isVipStatusLoadNeeded must build the identical string to read it back.
     */
    public static void setVipStatusLoadNeeded(boolean needed) {
        RenrenApplication.getContext().getSharedPreferences("vip_setting", 4).edit().putBoolean(Variables.user_id + "need_load_vip_status", needed).commit();
    }

    private static boolean isVipStatusLoadNeeded() {
        return RenrenApplication.getContext().getSharedPreferences("vip_setting", 4).getBoolean(Variables.user_id + "need_load_vip_status", false);
    }

    /**
     * Sets the flag isStampUsed reads, under the same user-scoped key.
     */
    public static void markStampUsed(String stampId, boolean isUsed) {
        RenrenApplication.getContext().getSharedPreferences("vip_setting", 4).edit().putBoolean(Variables.user_id + "_stamp_" + stampId + "_is_used", true).commit();
    }

    /**
     * Sets the flag isFilterUsed reads, with the same key layout of user id, "_filter_", the
     * filter value and "_is_used".
     */
    public static void markFilterUsed(int type, boolean isUsed) {
        String str = "isVipFilterUsed key = " + Variables.user_id + "_filter_" + type + "_is_used value = true";
        RenrenApplication.getContext().getSharedPreferences("vip_setting", 4).edit().putBoolean(Variables.user_id + "_filter_" + type + "_is_used", true).commit();
    }

    /**
     * typeValue is an ordinal into FilterType.values(); anything outside 0 to count minus 1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static FilterType getFilterType(int typeValue) {
        return FilterType.values()[typeValue];
    }

    /**
     * Only SINGLECHANNEL and MAGIC_MIRROR yield output: a one-element JSON array holding an object
     * with normal_id -1, type 4 and the mapped name, so SINGLECHANNEL gives the name
     * "SINGLE_CHANNEL". Every other filter type returns the empty string, and an out-of-range
     * typeValue throws as in getFilterType.
     */
    public static String buildFilterJson(int typeValue) {
        FilterType type = FilterType.values()[typeValue];
        String name = "";
        switch (type) {
            case SINGLECHANNEL:
                name = "SINGLE_CHANNEL";
                break;
            case MAGIC_MIRROR:
                name = "MAGIC_MIRROR";
                break;
        }
        if (!TextUtils.isEmpty(name)) {
            JsonArray jsonArray = new JsonArray();
            JsonObject jsonObject = new JsonObject();
            jsonObject.put("normal_id", -1L);
            jsonObject.put("type", 4L);
            jsonObject.put("name", name);
            jsonArray.addValue(jsonObject);
            return jsonArray.toJsonString();
        }
        return "";
    }

    /**
     * GIFs are rejected by extension alone, and endsWith is case-sensitive, so a path ending in
     * ".GIF" passes this part; the size test is left to isValidAspectRatio.
     */
    public static boolean isEligiblePhoto(PhotoInfoModel model) {
        return !model.filePath.endsWith(".gif") && isValidAspectRatio(model.width, model.height);
    }

    /**
     * Accepts width/height ratios from 1/3 to 3 inclusive: 3000x1000 gives 3.0 and passes,
     * 3100x1000 gives 3.1 and fails. The 1.0f factor forces float division, so a zero height with
     * a positive width yields infinity, which is rejected.
     */
    public static boolean isValidAspectRatio(int srcWidth, int srcHeight) {
        float ratio = (1.0f * srcWidth) / srcHeight;
        return !(ratio < 0.33333334f) && !(ratio > 3.0f);
    }

    /**
     * A stamp is free when its extraFlags is 1 or its id matches one of the four built-in text
     * stamps.
     */
    public static boolean isStampFree(Stamp stamp) {
        if (stamp.extraFlags == 1 || stampIdDateCorner.equals(stamp.id) || stampIdDateCard.equals(stamp.id) || stampIdWeatherDate.equals(stamp.id)) {
            return true;
        }
        return stampIdRecipient.equals(stamp.id);
    }

    /**
     * Returns a new bitmap of the source's size and config with the source copied in, then two
     * centred black lines in a 112-px column at x 129: the user name (first five characters plus
     * "..." when longer) in a 28-px row from y 47, and today's date as yyyy.MM.dd in the row from
     * y 75. The source bitmap itself is not drawn on.
     */
    private static Bitmap drawDateCornerStamp(Bitmap sourceBitmap) {
        Bitmap copy = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        Canvas canvas = new Canvas(copy);
        canvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, null);
        String finalName = Variables.user_name;
        if (finalName.length() > 5) {
            finalName = finalName.substring(0, 5) + "...";
        }
        String dateText = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        // The name gets the largest size fitting the 112x28 box; the date size below is capped at
        // this value so the date is never drawn larger than the name.
        int nameSizeSp = fitTextSize(112.0f, 28.0f, finalName, -16777216);
        paint.setTextSize(DisplayUtil.spToPx(nameSizeSp));
        StaticLayout text = new StaticLayout(finalName, paint, 112, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        int textHeight = text.getHeight();
        Matrix matrix = new Matrix();
        // Centres the layout in the 28-px row with integer division: a 20-px-high layout gives 47
        // + (28 - 20) / 2 = 51. A layout taller than 28 gets a negative offset and starts above
        // the row.
        matrix.setTranslate(129.0f, (float) (47 + ((28 - textHeight) / 2)));
        canvas.save();
        // setMatrix replaces the canvas matrix instead of concatenating, and the save/restore pair
        // puts back the untranslated state so the next translate starts from the origin again.
        canvas.setMatrix(matrix);
        text.draw(canvas);
        canvas.restore();
        paint.setTextSize(DisplayUtil.spToPx(Math.min(nameSizeSp, fitTextSize(112.0f, 28.0f, dateText, -16777216))));
        StaticLayout text2 = new StaticLayout(dateText, paint, 112, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        matrix.setTranslate(129.0f, (float) (75 + ((28 - text2.getHeight()) / 2)));
        canvas.save();
        canvas.setMatrix(matrix);
        text2.draw(canvas);
        canvas.restore();
        return copy;
    }

    /**
     * Same scheme as drawDateCornerStamp with a larger card layout: a 114x43 box at x 286, the
     * name row starting at y 328 and the date row at y 371, both centred and black.
     */
    private static Bitmap drawDateCardStamp(Bitmap sourceBitmap) {
        Bitmap copy = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        Canvas canvas = new Canvas(copy);
        canvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, null);
        String finalName = Variables.user_name;
        if (finalName.length() > 5) {
            finalName = finalName.substring(0, 5) + "...";
        }
        String dateText = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        int nameSizeSp = fitTextSize(114.0f, 43.0f, finalName, -16777216);
        paint.setTextSize(DisplayUtil.spToPx(nameSizeSp));
        StaticLayout text = new StaticLayout(finalName, paint, 114, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        int textHeight = text.getHeight();
        Matrix matrix = new Matrix();
        matrix.setTranslate(286.0f, (float) (328 + ((43 - textHeight) / 2)));
        canvas.save();
        canvas.setMatrix(matrix);
        text.draw(canvas);
        canvas.restore();
        paint.setTextSize(DisplayUtil.spToPx(Math.min(nameSizeSp, fitTextSize(114.0f, 43.0f, dateText, -16777216))));
        StaticLayout text2 = new StaticLayout(dateText, paint, 114, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        matrix.setTranslate(286.0f, (float) (371 + ((43 - text2.getHeight()) / 2)));
        canvas.save();
        canvas.setMatrix(matrix);
        text2.draw(canvas);
        canvas.restore();
        return copy;
    }

    /**
     * Draws three texts onto a copy of the source: the month/day string and the weekday, white and
     * right-aligned (ALIGN_OPPOSITE) in 112x24 rows at x 4 from y 76 and y 100, then a yellow line
     * built from a string resource and the truncated user name in a 512x48 box at x 124 from y 76,
     * with a shadow offset 3 px right and down.
     */
    private static Bitmap drawWeatherDateStamp(Bitmap sourceBitmap) {
        Bitmap copy = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        Canvas canvas = new Canvas(copy);
        canvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, null);
        String name = Variables.user_name;
        if (name.length() > 5) {
            name = name.substring(0, 5) + "...";
        }
        Calendar calendar = Calendar.getInstance();
        // Calendar field 2 is MONTH, which counts from 0, hence the +1; field 5 is DAY_OF_MONTH.
        // Both follow the device's default time zone.
        int month = calendar.get(2) + 1;
        int dayOfMonth = calendar.get(5);
        String monthDayText = String.format(RenrenApplication.getContext().getString(2131757114), new Object[]{Integer.valueOf(month), Integer.valueOf(dayOfMonth)});
        String chineseWeekday = Methods.getChineseWeekday(new Date());
        String dayText = String.format(RenrenApplication.getContext().getString(2131755413), new Object[]{name});
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setTextSize(DisplayUtil.spToPx(fitTextSize(112.0f, 24.0f, monthDayText, -1)));
        StaticLayout text = new StaticLayout(monthDayText, paint, 112, Layout.Alignment.ALIGN_OPPOSITE, 1.0f, 0.0f, false);
        int textHeight = text.getHeight();
        Matrix matrix = new Matrix();
        matrix.setTranslate(4.0f, (float) (76 + ((24 - textHeight) / 2)));
        canvas.save();
        canvas.setMatrix(matrix);
        text.draw(canvas);
        canvas.restore();
        // Each line here gets its own fitted size, unlike the date stamps, where the second line
        // is capped at the first line's size.
        paint.setTextSize(DisplayUtil.spToPx(fitTextSize(112.0f, 24.0f, chineseWeekday, -1)));
        StaticLayout text2 = new StaticLayout(chineseWeekday, paint, 112, Layout.Alignment.ALIGN_OPPOSITE, 1.0f, 0.0f, false);
        matrix.setTranslate(4.0f, (float) (100 + ((24 - text2.getHeight()) / 2)));
        canvas.save();
        canvas.setMatrix(matrix);
        text2.draw(canvas);
        canvas.restore();
        paint.setTextSize(DisplayUtil.spToPx(fitTextSize(512.0f, 48.0f, dayText, -256)));
        // The colour changes to yellow only after fitting; the last argument of fitTextSize only
        // sets its measuring paint's colour, so it does not change the size returned.
        paint.setColor(Color.YELLOW);
        paint.setShadowLayer(0.2f, 3.0f, 3.0f, -16777216);
        StaticLayout text3 = new StaticLayout(dayText, paint, 512, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        matrix.setTranslate(124.0f, (float) (76 + ((48 - text3.getHeight()) / 2)));
        canvas.save();
        canvas.setMatrix(matrix);
        text3.draw(canvas);
        canvas.restore();
        return copy;
    }

    /**
     * Draws "TO: " plus the truncated user name in black, centred in a 385x61 box whose top-left
     * corner is at x 132, y 500, on a copy of the source.
     */
    private static Bitmap drawRecipientStamp(Bitmap sourceBitmap) {
        Bitmap copy = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
        Canvas canvas = new Canvas(copy);
        canvas.drawBitmap(sourceBitmap, 0.0f, 0.0f, null);
        String finalName = Variables.user_name;
        if (finalName.length() > 5) {
            finalName = finalName.substring(0, 5) + "...";
        }
        String displayText = "TO: " + finalName;
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setTextSize(DisplayUtil.spToPx(fitTextSize(385.0f, 61.0f, displayText, -16777216)));
        StaticLayout text = new StaticLayout(displayText, paint, 385, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        int textHeight = text.getHeight();
        Matrix matrix = new Matrix();
        matrix.setTranslate(132.0f, (float) (500 + ((61 - textHeight) / 2)));
        canvas.save();
        canvas.setMatrix(matrix);
        text.draw(canvas);
        canvas.restore();
        return copy;
    }

    /**
     * Dispatches on stamp.id and renders the same layouts as the four draw methods above, inline,
     * onto a fresh copy. An id matching none of them returns sourceBitmap itself rather than a
     * copy, so recycling the result then also recycles the input.
     */
    public static Bitmap applyStamp(Bitmap sourceBitmap, Stamp stamp) {
        Bitmap bitmap;
        Canvas canvas;
        if (stampIdDateCorner.equals(stamp.id)) {
            Bitmap copy = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
            Canvas canvas2 = new Canvas(copy);
            canvas2.drawBitmap(sourceBitmap, 0.0f, 0.0f, null);
            String finalName = Variables.user_name;
            if (finalName.length() > 5) {
                finalName = finalName.substring(0, 5) + "...";
            }
            String dateText = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
            TextPaint paint = new TextPaint();
            paint.setAntiAlias(true);
            paint.setColor(Color.BLACK);
            int nameSizeSp = fitTextSize(112.0f, 28.0f, finalName, -16777216);
            paint.setTextSize(DisplayUtil.spToPx(nameSizeSp));
            StaticLayout text = new StaticLayout(finalName, paint, 112, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            int textHeight = text.getHeight();
            Matrix matrix = new Matrix();
            matrix.setTranslate(129.0f, (float) (47 + ((28 - textHeight) / 2)));
            canvas2.save();
            canvas2.setMatrix(matrix);
            text.draw(canvas2);
            canvas2.restore();
            paint.setTextSize(DisplayUtil.spToPx(Math.min(nameSizeSp, fitTextSize(112.0f, 28.0f, dateText, -16777216))));
            StaticLayout text2 = new StaticLayout(dateText, paint, 112, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            matrix.setTranslate(129.0f, (float) (75 + ((28 - text2.getHeight()) / 2)));
            canvas2.save();
            canvas2.setMatrix(matrix);
            text2.draw(canvas2);
            bitmap = copy;
            canvas = canvas2;
        } else if (stampIdDateCard.equals(stamp.id)) {
            Bitmap copy2 = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
            Canvas canvas3 = new Canvas(copy2);
            canvas3.drawBitmap(sourceBitmap, 0.0f, 0.0f, null);
            String text3 = Variables.user_name;
            if (text3.length() > 5) {
                text3 = text3.substring(0, 5) + "...";
            }
            String dateText2 = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
            TextPaint paint2 = new TextPaint();
            paint2.setAntiAlias(true);
            paint2.setColor(Color.BLACK);
            int nameSizeSp2 = fitTextSize(114.0f, 43.0f, text3, -16777216);
            paint2.setTextSize(DisplayUtil.spToPx(nameSizeSp2));
            StaticLayout text4 = new StaticLayout(text3, paint2, 114, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            int textHeight2 = text4.getHeight();
            Matrix matrix2 = new Matrix();
            matrix2.setTranslate(286.0f, (float) (328 + ((43 - textHeight2) / 2)));
            canvas3.save();
            canvas3.setMatrix(matrix2);
            text4.draw(canvas3);
            canvas3.restore();
            paint2.setTextSize(DisplayUtil.spToPx(Math.min(nameSizeSp2, fitTextSize(114.0f, 43.0f, dateText2, -16777216))));
            StaticLayout text5 = new StaticLayout(dateText2, paint2, 114, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            matrix2.setTranslate(286.0f, (float) (371 + ((43 - text5.getHeight()) / 2)));
            canvas3.save();
            canvas3.setMatrix(matrix2);
            text5.draw(canvas3);
            bitmap = copy2;
            canvas = canvas3;
        } else if (stampIdWeatherDate.equals(stamp.id)) {
            Bitmap copy3 = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
            Canvas canvas4 = new Canvas(copy3);
            canvas4.drawBitmap(sourceBitmap, 0.0f, 0.0f, null);
            String name = Variables.user_name;
            if (name.length() > 5) {
                name = name.substring(0, 5) + "...";
            }
            Calendar calendar = Calendar.getInstance();
            int month = calendar.get(2) + 1;
            int dayOfMonth = calendar.get(5);
            String monthDayText = String.format(RenrenApplication.getContext().getString(2131757114), new Object[]{Integer.valueOf(month), Integer.valueOf(dayOfMonth)});
            String chineseWeekday = Methods.getChineseWeekday(new Date());
            String dayText = String.format(RenrenApplication.getContext().getString(2131755413), new Object[]{name});
            TextPaint paint3 = new TextPaint();
            paint3.setAntiAlias(true);
            paint3.setColor(Color.WHITE);
            paint3.setTextSize(DisplayUtil.spToPx(fitTextSize(112.0f, 24.0f, monthDayText, -1)));
            StaticLayout text6 = new StaticLayout(monthDayText, paint3, 112, Layout.Alignment.ALIGN_OPPOSITE, 1.0f, 0.0f, false);
            int textHeight3 = text6.getHeight();
            Matrix matrix3 = new Matrix();
            matrix3.setTranslate(4.0f, (float) (76 + ((24 - textHeight3) / 2)));
            canvas4.save();
            canvas4.setMatrix(matrix3);
            text6.draw(canvas4);
            canvas4.restore();
            paint3.setTextSize(DisplayUtil.spToPx(fitTextSize(112.0f, 24.0f, chineseWeekday, -1)));
            StaticLayout text7 = new StaticLayout(chineseWeekday, paint3, 112, Layout.Alignment.ALIGN_OPPOSITE, 1.0f, 0.0f, false);
            matrix3.setTranslate(4.0f, (float) (100 + ((24 - text7.getHeight()) / 2)));
            canvas4.save();
            canvas4.setMatrix(matrix3);
            text7.draw(canvas4);
            canvas4.restore();
            paint3.setTextSize(DisplayUtil.spToPx(fitTextSize(512.0f, 48.0f, dayText, -256)));
            paint3.setColor(Color.YELLOW);
            paint3.setShadowLayer(0.2f, 3.0f, 3.0f, -16777216);
            StaticLayout text8 = new StaticLayout(dayText, paint3, 512, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            matrix3.setTranslate(124.0f, (float) (76 + ((48 - text8.getHeight()) / 2)));
            canvas4.save();
            canvas4.setMatrix(matrix3);
            text8.draw(canvas4);
            bitmap = copy3;
            canvas = canvas4;
        } else if (stampIdRecipient.equals(stamp.id)) {
            Bitmap copy4 = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), sourceBitmap.getConfig());
            Canvas canvas5 = new Canvas(copy4);
            canvas5.drawBitmap(sourceBitmap, 0.0f, 0.0f, null);
            String finalName2 = Variables.user_name;
            if (finalName2.length() > 5) {
                finalName2 = finalName2.substring(0, 5) + "...";
            }
            String displayText = "TO: " + finalName2;
            TextPaint paint4 = new TextPaint();
            paint4.setAntiAlias(true);
            paint4.setColor(Color.BLACK);
            paint4.setTextSize(DisplayUtil.spToPx(fitTextSize(385.0f, 61.0f, displayText, -16777216)));
            StaticLayout text9 = new StaticLayout(displayText, paint4, 385, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
            int textHeight4 = text9.getHeight();
            Matrix matrix4 = new Matrix();
            matrix4.setTranslate(132.0f, (float) (500 + ((61 - textHeight4) / 2)));
            canvas5.save();
            canvas5.setMatrix(matrix4);
            text9.draw(canvas5);
            bitmap = copy4;
            canvas = canvas5;
        } else {
            return sourceBitmap;
        }
        // Pairs with the final save() that each drawing branch leaves open; the fall-through
        // branch returns before reaching here, so no canvas is restored without a matching save.
        canvas.restore();
        return bitmap;
    }

    /**
     * Passes the bitmap from ImageUtil.decodePhoto, together with the same path, to
     * ImageUtil.rotateByExif and returns that result; decoding has to happen first because the
     * rotation step takes its output.
     */
    public static Bitmap loadPhotoBitmap(String localPath) {
        return ImageUtil.rotateByExif(localPath, ImageUtil.decodePhoto(localPath, true, true));
    }

    /**
     * A flipped stamp is drawn mirrored, so its image needs transformBitmap before composing.
     */
    public static boolean needsTransform(Stamp stamp) {
        return stamp != null && stamp.isFlipped;
    }

    /**
     * Mirrors the stamp image left to right, as the editor draws a flipped stamp. Other stamps
     * and a null bitmap come back unchanged.
     */
    public static Bitmap transformBitmap(Bitmap source, Stamp stamp) {
        if (source == null || !needsTransform(stamp)) {
            return source;
        }
        Matrix mirror = new Matrix();
        mirror.setScale(-1.0f, 1.0f);
        // Bitmap.createBitmap with a matrix moves the mirrored bounds back to the origin, so the
        // result keeps the source's width and height; the true flag filters while sampling. The
        // source is not recycled here, so the caller then holds two bitmaps.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), mirror, true);
    }

    /**
     * Returns null for a null stamp, an empty localPath or an empty name. Otherwise it looks up
     * the cache key "name#id#1166400" and, on a missing or recycled entry, decodes a fresh bitmap
     * and stores it under that key so later calls can return the cached object. An
     * OutOfMemoryError while decoding is caught and becomes null.
     */
    public static Bitmap loadStampBitmap(Stamp stamp) {
        if (stamp == null) {
            return null;
        }
        try {
            if (stamp != null && !TextUtils.isEmpty(stamp.localPath)) {
                if (TextUtils.isEmpty(stamp.name)) {
                    return null;
                }
                String cacheKey = stamp.name + "#" + stamp.id + "#1166400";
                Bitmap bitmap = UploadImageLoader.getBitmapFromCache(cacheKey);
                if (bitmap == null || bitmap.isRecycled()) {
                    // Asset stamps are opened by stamp.name, not by localPath (see
                    // loadAssetStampBitmap); the path is only checked for the android_asset marker
                    // to pick the asset or the file decoder.
                    if (stamp.localPath.contains("file:///android_asset/")) {
                        bitmap = loadAssetStampBitmap(stamp, -1, 1166400);
                    } else {
                        bitmap = ImageUtil.decodeSampledFile(stamp.localPath, -1, 1166400);
                    }
                    if (bitmap != null) {
                        Methods.logInfo("TagImageUtil", "thumb name = " + stamp.name + "  size = " + ((((bitmap.getWidth() * bitmap.getHeight()) * 4) / 1024) / 1024) + "K");
                    }
                    // putBitmapToCache is called even with a null result; the null check above
                    // means a null read back on the next call is decoded again.
                    UploadImageLoader.putBitmapToCache(cacheKey, bitmap);
                }
                return bitmap;
            }
        } catch (OutOfMemoryError oome) {
            oome.printStackTrace();
        }
        return null;
    }

    /**
     * Follows the same cache-then-decode path as loadStampBitmap, with the same key and decode
     * limits, but without the OutOfMemoryError guard, so an allocation failure reaches the caller.
     */
    private static Bitmap loadStampThumbnail(Stamp stamp, int maxThumbSizeByte, int minWidth) {
        if (stamp == null || TextUtils.isEmpty(stamp.localPath) || TextUtils.isEmpty(stamp.name)) {
            return null;
        }
        String cacheKey = stamp.name + "#" + stamp.id + "#1166400";
        Bitmap bitmap = UploadImageLoader.getBitmapFromCache(cacheKey);
        if (bitmap == null || bitmap.isRecycled()) {
            if (stamp.localPath.contains("file:///android_asset/")) {
                bitmap = loadAssetStampBitmap(stamp, -1, 1166400);
            } else {
                bitmap = ImageUtil.decodeSampledFile(stamp.localPath, -1, 1166400);
            }
            if (bitmap != null) {
                Methods.logInfo("TagImageUtil", "thumb name = " + stamp.name + "  size = " + ((((bitmap.getWidth() * bitmap.getHeight()) * 4) / 1024) / 1024) + "K");
            }
            UploadImageLoader.putBitmapToCache(cacheKey, bitmap);
        }
        return bitmap;
    }

    public static String[] buildStampInfo(Stamp stamp) {
        String[] stampInfo = new String[5];
        if (!TextUtils.isEmpty(stamp.groupName)) {
            stampInfo[0] = stamp.groupName;
        } else if (!TextUtils.isEmpty(stamp.localPath)) {
            if (stamp.localPath.startsWith("file://")) {
                stampInfo[0] = RecyclingUtils$Scheme.ASSETS.wrap(stamp.localPath.substring(stamp.localPath.lastIndexOf("phototag")));
            } else {
                stampInfo[0] = RecyclingUtils$Scheme.FILE.wrap(stamp.localPath);
            }
        }
        // Names containing "ilikeyou" or "sinian" get fixed titles from string resources and share
        // one second string resource; every other stamp uses its own showTitle and detailUrl.
        // These are substring tests in this order, so a name containing both takes the first
        // branch.
        if (stamp.name.contains("ilikeyou")) {
            stampInfo[1] = RenrenApplication.getContext().getString(2131755670);
            stampInfo[2] = RenrenApplication.getContext().getString(2131755470);
        } else if (stamp.name.contains("sinian")) {
            stampInfo[1] = RenrenApplication.getContext().getString(2131755671);
            stampInfo[2] = RenrenApplication.getContext().getString(2131755470);
        } else {
            stampInfo[1] = stamp.showTitle;
            stampInfo[2] = stamp.detailUrl;
        }
        stampInfo[3] = stamp.extraInfo;
        stampInfo[4] = stamp.extraData;
        return stampInfo;
    }

    /**
     * Returns false only when the EXIF Orientation tag is 6 or 8, the values for a 90 or 270
     * degree rotation, where the stored width and height are swapped relative to display. A
     * missing tag (default 0), any other value, or an IOException opening the file leaves the
     * default true.
     */
    private static boolean isPortraitPhoto(String path) {
        boolean isPortraitPhoto = true;
        try {
            switch (new ExifInterface(path).getAttributeInt("Orientation", 0)) {
                case 6:
                case 8:
                    isPortraitPhoto = false;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isPortraitPhoto;
    }

    /**
     * Two-pass decode: a bounds-only decode fills outWidth and outHeight, then pixels are read
     * from a FileInputStream's descriptor with a computed inSampleSize, the result is rotated by
     * EXIF, and if still wider than maxWidth it is scaled down to exactly maxWidth. Returns null
     * for an empty path, a missing file or a failed decode; any Exception or OutOfMemoryError is
     * caught and logged, and whatever bitmap had been produced by then is returned.
     */
    public static Bitmap decodeSampledBitmap(String photoPath, int maxWidth, int[] outSize) {
        if (TextUtils.isEmpty(photoPath)) {
            return null;
        }
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            // With inJustDecodeBounds true this returns no bitmap and only sets the out sizes; a
            // missing file surfaces on the next step, when the stream is opened.
            BitmapFactory.decodeFile(photoPath, opt);
            try {
                fis = new FileInputStream(photoPath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
            boolean isPortraitPhoto = isPortraitPhoto(photoPath);
            FileDescriptor fd = fis.getFD();
            opt.inJustDecodeBounds = false;
            opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
            opt.inDither = false;
            opt.inPurgeable = true;
            opt.inInputShareable = true;
            opt.inSampleSize = 1;
            // For a photo rotated 90 or 270 degrees the stored height becomes the displayed width,
            // so that dimension is the one compared with maxWidth.
            int reqWidth = isPortraitPhoto ? opt.outWidth : opt.outHeight;
            if (reqWidth > maxWidth) {
                // Example: a 4000-wide image with maxWidth 1080 gives floor(4000 / 1080) =
                // floor(3.70) = 3. BitmapFactory's decoders may round a sample size down to a
                // power of two, so the decoded width can still exceed maxWidth, which the scaling
                // step below handles.
                opt.inSampleSize = (int) Math.floor((double) (((float) reqWidth) / ((float) maxWidth)));
            }
            Methods.log("maxWidth=" + maxWidth + " options.outWidth=" + opt.outWidth + " options.outHeight=" + opt.outHeight + " options.inSampleSize=" + opt.inSampleSize);
            bitmap = BitmapFactory.decodeFileDescriptor(fd, null, opt);
            bitmap = ImageUtil.rotateByExif(photoPath, bitmap);
            if (!(bitmap == null || bitmap.getWidth() <= maxWidth)) {
                // Scales to maxWidth keeping the aspect ratio: a 1333x1000 result with maxWidth
                // 1080 becomes 1080 x (int)(1080 / 1333 * 1000) = 1080x810. Bitmaps already at or
                // under maxWidth keep their decoded size and are never enlarged.
                bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, (int) ((((1.0f * ((float) maxWidth)) / ((float) bitmap.getWidth())) * ((float) bitmap.getHeight()))), true);
                Methods.log("maxWidth=" + maxWidth + " bitmap.getWidth()=" + bitmap.getWidth() + " bitmap.getHeight()=" + bitmap.getHeight());
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the descriptor on every path once the stream was opened,
            // including the catch paths; an error from close is ignored.
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                }
            }
        }
        return bitmap;
    }

    /**
     * Applies the same sampling rule as decodeSampledBitmap to an Options object whose outWidth
     * and outHeight were already filled by a bounds-only decode; it resets inSampleSize to 1 first
     * and returns the same object it was given.
     */
    private static BitmapFactory.Options configureSampleSize(BitmapFactory.Options opt, int maxWidth, boolean isPortrait) {
        opt.inJustDecodeBounds = false;
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inDither = false;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        opt.inSampleSize = 1;
        int reqWidth = isPortrait ? opt.outWidth : opt.outHeight;
        if (reqWidth > maxWidth) {
            opt.inSampleSize = (int) Math.floor((double) (((float) reqWidth) / ((float) maxWidth)));
        }
        Methods.log("maxWidth=" + maxWidth + " options.outWidth=" + opt.outWidth + " options.outHeight=" + opt.outHeight + " options.inSampleSize=" + opt.inSampleSize);
        return opt;
    }

    /**
     * Opens the asset named by stamp.name twice: the first stream is consumed by the bounds-only
     * decode that gives ImageUtil.computeSampleSize its sizes, so a second stream is needed to
     * decode pixels. Returns null for a missing stamp, path or name and for any Exception while
     * opening or decoding.
     */
    private static Bitmap loadAssetStampBitmap(Stamp stamp, int maxThumbSizeByte, int minWidth) {
        if (stamp == null || TextUtils.isEmpty(stamp.localPath)) {
            return null;
        }
        if (TextUtils.isEmpty(stamp.name)) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream assetStream = null;
        InputStream inputStream = null;
        try {
            assetStream = RenrenApplication.getContext().getAssets().open(stamp.name);
            BitmapFactory.decodeStream(assetStream, null, options);
            options.inSampleSize = ImageUtil.computeSampleSize(options, maxThumbSizeByte, minWidth);
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            inputStream = RenrenApplication.getContext().getAssets().open(stamp.name);
            return BitmapFactory.decodeStream(inputStream, null, options);
        } catch (Exception exception) {
            new StringBuilder("decodeFile - ").append(exception);
            return null;
        } finally {
            try {
                assetStream.close();
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the bitmap into a new ARGB_8888 bitmap and recycles the input, so the caller must not
     * use the passed bitmap afterwards. Draws today's date in white on a first row and, on a
     * second, a location icon from a drawable resource followed by the city from SettingManager.
     * All layout sizes are fixed pixel values divided by inSampleSize, which must be positive:
     * zero throws ArithmeticException at the first integer division.
     */
    public static Bitmap addWatermark(Bitmap bitmap, int inSampleSize) {
        int bWidth = bitmap.getWidth();
        int bHeight = bitmap.getHeight();
        String dateStr = new SimpleDateFormat("yyyy . MM . dd").format(new Date());
        String cityStr = SettingManager.getInstance().getCity();
        Methods.logInfo("watermarkqbb", "inSampleSize:" + inSampleSize);
        // Example with inSampleSize 2: padding 5, nameWidth 416, doublePadding 10, nameHeight 107
        // and locHeight 81 - 15 - 10 = 56. Integer division truncates, so a sample size above 10
        // makes padding 0.
        int padding = 10 / inSampleSize;
        int nameWidth = 832 / inSampleSize;
        int doublePadding = padding * 2;
        int nameHeight = 214 / inSampleSize;
        int locHeight = 162 / inSampleSize - padding * 3 - doublePadding;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.LEFT);
        // The date box is nameWidth less two double paddings wide and nameHeight less one double
        // padding high: 396 x 97 for inSampleSize 2.
        float dateWidth = nameWidth - doublePadding - doublePadding;
        float dateHeight = nameHeight - doublePadding;
        int datsSize = fitTextSize(dateWidth, dateHeight, dateStr, -1);
        Bitmap iconBmp = Bitmap.createBitmap(bWidth, bHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(iconBmp);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        bitmap.recycle();
        paint.setTextSize(DisplayUtil.spToPx(datsSize));
        float dateTextWidth = paint.measureText(dateStr);
        float dateTextHeight = paint.descent() - paint.ascent();
        float dateTop = padding + padding;
        float dateOffset = doublePadding;
        // dateLeft centres the measured text within dateWidth and then shifts it right by dateTop
        // + dateOffset, four paddings in all, 20 px for inSampleSize 2.
        float dateLeft = (dateWidth - dateTextWidth) / 2.0f + dateTop + dateOffset;
        // ascent() is negative, so subtracting it moves from the top of the vertically centred
        // text box down to its baseline; the text is then drawn one more padding lower.
        float dateBaseline = dateTop + (dateHeight - dateTextHeight) / 2.0f - paint.ascent();
        float gap = padding;
        canvas.drawText(dateStr, dateLeft, dateBaseline + gap, paint);
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = false;
        op.inPreferredConfig = Bitmap.Config.ARGB_8888;
        op.inDither = true;
        Bitmap locBmp = BitmapFactory.decodeResource(RenrenApplication.getContext().getResources(), 2131231976, op);
        // Shrinks the icon by an integer factor until its width is below locHeight, using a square
        // locHeight x locHeight target; an icon already smaller in both dimensions keeps factor 1
        // and is not rescaled.
        int locSize = computeSampleSize(locHeight, locHeight, locBmp.getWidth(), locBmp.getHeight());
        if (locSize > 1) {
            Methods.logInfo("watermarkqbb", "lbsSampleSize:" + locSize);
            locBmp = scaleBitmap(locBmp, 1.0f / ((float) locSize));
        }
        int locBWidth = locBmp.getWidth();
        int locBHeight = locBmp.getHeight();
        int locTop = nameHeight + doublePadding;
        // The icon starts at the date's left edge and is centred vertically in a locHeight-high
        // slot whose top is locTop + doublePadding.
        canvas.drawBitmap(locBmp, dateLeft, (float) ((locHeight - locBHeight) / 2 + locTop + doublePadding), null);
        // The city box width is what remains of a 554/inSampleSize span after the date's left
        // offset, the icon and a double padding; its height is the location row height. The text
        // starts after the icon plus one padding and is then shifted right by a quarter of the
        // unused width, not centred.
        float cityWidth = 554 / inSampleSize - (int) dateLeft - locBWidth - doublePadding;
        float cityHeight = locHeight;
        paint.setTextSize(DisplayUtil.spToPx(fitTextSize(cityWidth, cityHeight, cityStr, -1)));
        canvas.drawText(cityStr, dateLeft + locBWidth + gap + (cityWidth - paint.measureText(cityStr)) / 4.0f,
                locTop + (cityHeight - (paint.descent() - paint.ascent())) / 2.0f - paint.ascent() + dateOffset, paint);
        return iconBmp;
    }

    /**
     * Copies the bitmap into a new ARGB_8888 bitmap and recycles the input, like addWatermark.
     * Lays out a grid of cells (1080/s)/4 wide and (675/s)/4 high, with s = inSampleSize: the date
     * across three cells on the top row, the weather name in a 2x2 area below it, a weather icon
     * centred in the next 2x2 area to its right, and the spaced weekday on the fourth row.
     * inSampleSize must be positive.
     */
    public static Bitmap addDateCityWatermark(Bitmap bitmap, int inSampleSize) {
        Methods.logInfo("watermarkqbb", "inSampleSize:" + inSampleSize);
        int bWidth = bitmap.getWidth();
        int bHeight = bitmap.getHeight();
        int padding = 15 / inSampleSize;
        // Example with inSampleSize 1: cells 270x168, padding 15, doublePadding 30, so the date
        // box is 780 x 138 and the weather text box 510 x 306.
        int block1Width = (1080 / inSampleSize) / 4;
        int block1Height = (675 / inSampleSize) / 4;
        Bitmap iconBmp = Bitmap.createBitmap(bWidth, bHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(iconBmp);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        bitmap.recycle();
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.LEFT);
        int doublePadding = padding * 2;
        String dateStr = new SimpleDateFormat("yyyy . MM . dd").format(new Date());
        float dateWidth = block1Width * 3 - doublePadding;
        float dateHeight = block1Height - doublePadding;
        paint.setTextSize(DisplayUtil.spToPx(fitTextSize(dateWidth, dateHeight, dateStr, -1)));
        float dateTextWidth = paint.measureText(dateStr);
        float dateTextHeight = paint.descent() - paint.ascent();
        float top = padding;
        // textLeft centres the date in its box and is reused as the left edge for the weather and
        // weekday texts, so those two line up with the date rather than being centred in their own
        // boxes.
        float textLeft = (dateWidth - dateTextWidth) / 2.0f + top;
        canvas.drawText(dateStr, textLeft, top + (dateHeight - dateTextHeight) / 2.0f - paint.ascent(), paint);
        int iconWidth = block1Width * 2;
        int block3Width = iconWidth - doublePadding;
        int iconHeight = block1Height * 2;
        int block3Height = iconHeight - doublePadding;
        char[] cityCharArray = Methods.getWeatherName(SettingManager.getInstance().getWeather()).toCharArray();
        // Pad short texts so they are spread over the block
        if (cityCharArray.length == 1) {
            // A one-character name becomes space, character, space, and a two-character name gets
            // a space between its characters, so both end up three characters long; empty and
            // longer names are left as they are.
            cityCharArray = new char[]{' ', cityCharArray[0], ' '};
        }
        if (cityCharArray.length == 2) {
            cityCharArray = new char[]{cityCharArray[0], ' ', cityCharArray[1]};
        }
        String cityStr = String.valueOf(cityCharArray);
        float cityHeight = block3Height;
        paint.setTextSize(DisplayUtil.spToPx(fitTextSize(block3Width, cityHeight, cityStr, -1)));
        paint.measureText(cityStr);
        canvas.drawText(cityStr, textLeft, padding + block1Height + (cityHeight - (paint.descent() - paint.ascent())) / 2.0f - paint.ascent(), paint);
        // Puts a space between consecutive characters of the weekday, e.g. "ABC" becomes "A B C";
        // the string needs at least one character, since index 0 is read before the loop.
        char[] weekCharArray = Methods.getChineseWeekday(new Date()).toCharArray();
        StringBuilder sb = new StringBuilder(String.valueOf(weekCharArray[0]));
        for (int i = 1; i < weekCharArray.length; i++) {
            sb.append(' ').append(weekCharArray[i]);
        }
        String weekStr = sb.toString();
        paint.setTextSize(DisplayUtil.spToPx(fitTextSize(dateWidth, dateHeight, weekStr, -1)));
        paint.measureText(weekStr);
        // The weekday baseline is measured from block1Height * 3 without the top padding the other
        // rows add, and the text is fitted to the date box size.
        canvas.drawText(weekStr, textLeft, block1Height * 3 + (dateHeight - (paint.descent() - paint.ascent())) / 2.0f - paint.ascent(), paint);
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inDither = true;
        op.inJustDecodeBounds = false;
        op.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap iconBit = BitmapFactory.decodeResource(RenrenApplication.getContext().getResources(), Methods.getWeatherIconRes(SettingManager.getInstance().getWeather()), op);
        // Shrinks the weather icon by an integer factor until its width is below both the width
        // and the height of the 2x2 area; an icon smaller in both dimensions keeps its size.
        int speratorSampleSize = computeSampleSize(iconWidth, iconHeight, iconBit.getWidth(), iconBit.getHeight());
        if (speratorSampleSize > 1) {
            Methods.logInfo("watermarkqbb", "weatherSampleSize:" + speratorSampleSize);
            iconBit = scaleBitmap(iconBit, 1.0f / ((float) speratorSampleSize));
        }
        // Centres the icon in the 2x2 area whose left edge is at iconWidth (the third column) and
        // top at block1Height, with integer division for the offsets; an icon taller than the area
        // gets a negative vertical offset.
        canvas.drawBitmap(iconBit, (float) (iconWidth + ((iconWidth - iconBit.getWidth()) / 2)), (float) (block1Height + ((iconHeight - iconBit.getHeight()) / 2)), null);
        return iconBmp;
    }

    /**
     * Scales both axes by the same factor; createBitmap with filtering true smooths the result and
     * does not alter the source bitmap.
     */
    private static Bitmap scaleBitmap(Bitmap source, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Returns 1 when the source is smaller than the target in both dimensions, or when its width
     * alone is already below both targets; otherwise it returns the first divisor that brings the
     * width under both.
     */
    private static int computeSampleSize(int reqWidth, int reqHeight, int srcWidth, int srcHeight) {
        if (srcWidth < reqWidth && srcHeight < reqHeight) {
            return 1;
        }
        int sampleSize = 1;
        int width = srcWidth;
        // Only srcWidth is divided here; srcHeight matters just for the early return above. The
        // divisor grows each step and srcWidth is divided by it: 200 against 40x40 gives width
        // 100 at 2, 66 at 3, 50 at 4, 40 at 5, then 33 at 6, and returns 6.
        while (width >= reqWidth || width >= reqHeight) {
            sampleSize++;
            width = srcWidth / sampleSize;
        }
        return sampleSize;
    }

    /**
     * destWidthRatio is a percentage. The cross-multiplied test compares aspect ratios without
     * division: if the stamp is at least as wide for its height as the canvas, the ratio scales
     * the stamp's width to that percentage of the canvas width, otherwise its height to that
     * percentage of the canvas height. Example: canvas 1000x1000, stamp 200x100, 30 percent:
     * 100000 <= 200000, so 1000 * 30 / 100 / 200 = 1.5. A null bitmap gives 1.0.
     */
    public static float computeScaleRatio(int canvasWidth, int canvasHeight, Bitmap stampBitmap, double destWidthRatio) {
        if (stampBitmap != null) {
            double ratio;
            int stampWidth = stampBitmap.getWidth();
            int stampHeight = stampBitmap.getHeight();
            if (canvasWidth * stampHeight <= canvasHeight * stampWidth) {
                ratio = ((((double) canvasWidth) * destWidthRatio) / 100.0d) / ((double) stampWidth);
            } else {
                ratio = ((((double) canvasHeight) * destWidthRatio) / 100.0d) / ((double) stampHeight);
            }
            return (float) ratio;
        }
        return 1.0f;
    }

    // Returns the largest text size (sp) at which the content still fits into maxWidth x maxHeight.
    public static int fitTextSize(float maxWidth, float maxHeight, String content, int sizeSp) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(sizeSp);
        // The search starts at 15 sp and moves one sp per step. If 15 sp already fails, it shrinks
        // until width and height are both strictly under the box and returns that size; otherwise
        // it grows until one of them reaches the box and returns the last size that fitted. The
        // paint colour set from the last argument does not affect measuring.
        int tSize = 15;
        p.setTextSize(DisplayUtil.spToPx(15.0f));
        float w = p.measureText(content);
        float h = p.descent() - p.ascent();
        if (w >= maxWidth || h >= maxHeight) {
            while (w >= maxWidth || h >= maxHeight) {
                tSize--;
                p.setTextSize(DisplayUtil.spToPx((float) tSize));
                w = p.measureText(content);
                h = p.descent() - p.ascent();
            }
        } else {
            while (w < maxWidth && h < maxHeight) {
                tSize++;
                p.setTextSize(DisplayUtil.spToPx((float) tSize));
                w = p.measureText(content);
                h = p.descent() - p.ascent();
            }
            return tSize - 1;
        }
        return tSize;
    }

    /**
     * Uses the same aspect rule as computeScaleRatio but writes pixel sizes into layoutParams: the
     * fitted side is widthRatio percent of the container and the other follows the stamp's
     * proportions with integer division, so container 1000x1000, stamp 200x100 and 30 percent give
     * 300x150. A null bitmap or params leaves everything unchanged.
     */
    private static void setStampLayoutSize(ViewGroup.LayoutParams layoutParams, int containerWidth, int containerHeight, Bitmap stamp, double widthRatio) {
        if (stamp != null && layoutParams != null) {
            int stampWidth = stamp.getWidth();
            int stampHeight = stamp.getHeight();
            if (containerWidth * stampHeight <= containerHeight * stampWidth) {
                layoutParams.width = (int) ((((double) containerWidth) * widthRatio) / 100.0d);
                layoutParams.height = (layoutParams.width * stampHeight) / stampWidth;
            } else {
                layoutParams.height = (int) ((((double) containerHeight) * widthRatio) / 100.0d);
                layoutParams.width = (layoutParams.height * stampWidth) / stampHeight;
            }
            Methods.log("stamp width" + layoutParams.width + " stamp height" + layoutParams.height);
        }
    }

    /**
     * Sizes the view like setStampLayoutSize, with stamp.price as the percentage, then sets
     * margins so that its centre lands at stamp.latitude percent of the stage width and
     * stamp.longitude percent of the stage height. With isPortraitPhoto true the view is kept
     * fully inside the stage with at least 5 dp on every side; otherwise the top margin is only
     * kept between minus the view height and the stage height, and the left margin likewise with
     * the width.
     */
    private static void layoutStampView(View view, int stageWidth, int stageHeight, Bitmap stampBitmap, Stamp stamp, boolean isPortraitPhoto) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        double stampRatio = stamp.price;
        if (!(stampBitmap == null || marginLayoutParams == null)) {
            int stampWidth = stampBitmap.getWidth();
            int stampHeight = stampBitmap.getHeight();
            if (stageWidth * stampHeight <= stageHeight * stampWidth) {
                marginLayoutParams.width = (int) ((((double) stageWidth) * stampRatio) / 100.0d);
                marginLayoutParams.height = (marginLayoutParams.width * stampHeight) / stampWidth;
            } else {
                marginLayoutParams.height = (int) ((((double) stageHeight) * stampRatio) / 100.0d);
                marginLayoutParams.width = (marginLayoutParams.height * stampWidth) / stampHeight;
            }
            Methods.log("stamp width" + marginLayoutParams.width + " stamp height" + marginLayoutParams.height);
        }
        int margin = Methods.dpToPx(5);
        int minMargin = margin;
        // maxRight is the largest left margin that keeps the view's right edge on the stage; it is
        // read after the size is set above, so it uses the new width.
        int maxRight = stageWidth - marginLayoutParams.width;
        // Example: stage 1000x800, view 200x100, longitude 5 gives 40 - 50 = -10 for the top; the
        // portrait branch raises it to the 5 dp margin, the other branch keeps -10.
        int centerTop = ((int) (stageHeight * stamp.longitude / 100.0d)) - (marginLayoutParams.height / 2);
        if (isPortraitPhoto) {
            marginLayoutParams.topMargin = clamp(centerTop, minMargin, (stageHeight - marginLayoutParams.height) - minMargin);
        } else {
            marginLayoutParams.topMargin = clamp(centerTop, -marginLayoutParams.height, stageHeight);
        }
        int centerLeft = ((int) (stageWidth * stamp.latitude / 100.0d)) - (marginLayoutParams.width / 2);
        if (isPortraitPhoto) {
            marginLayoutParams.leftMargin = clamp(centerLeft, minMargin, maxRight - minMargin);
        } else {
            marginLayoutParams.leftMargin = clamp(centerLeft, -marginLayoutParams.width, stageWidth);
        }
        Methods.log("stamp topMargin=" + marginLayoutParams.topMargin + " leftMargin=" + marginLayoutParams.leftMargin);
        // requestLayout makes the new width, height and margins take effect on the next layout
        // pass.
        view.requestLayout();
    }

    /**
     * When min exceeds max, as when the view plus margins is larger than the stage, a value below
     * min returns min and every other value returns max.
     */
    private static int clamp(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    /**
     * Requests the current user's profile; on a response without error it sets Variables.isVip and
     * the cached "vip" preference from vipFlag == 1 and stores the raw JSON as a profile cache. On
     * an error response it clears the load-needed flag and falls back to the locally stored
     * profile for the same two updates. A profile that cannot be parsed or loaded leaves both
     * values unchanged.
     */
    private static void refreshVipStatus() {
        ProfileDataHelper.getInstance();
        ProfileDataHelper.requestProfile(Variables.user_id, new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                if (Methods.noError(iNetRequest, jsonObject)) {
                    ProfileModel profileModel = ProfileDataHelper.getInstance().parseModelSimple(jsonObject);
                    if (profileModel != null) {
                        boolean z;
                        if (profileModel.vipFlag == 1) {
                            z = true;
                        } else {
                            z = false;
                        }
                        Variables.isVip = z;
                        UploadImageUtil.setVipCached(z);
                        // The cache entry is keyed by the uid inside the parsed profile, not by
                        // Variables.user_id.
                        JasonFileUtil.saveJsonCache(JasonFileUtil$JASONCACHETYPE.USER_PROFILE, String.valueOf(profileModel.uid), jsonObject);
                    }
                    return;
                }
                boolean z2;
                UploadImageUtil.setVipStatusLoadNeeded(false);
                ProfileModel profileModel2 = ProfileDataHelper.getInstance().loadModelById(RenrenApplication.getContext(), Variables.user_id);
                if (profileModel2 != null) {
                    if (profileModel2.vipFlag == 1) {
                        z2 = true;
                    } else {
                        z2 = false;
                    }
                    Variables.isVip = z2;
                    UploadImageUtil.setVipCached(z2);
                }
            }
        }, false);
    }
}
