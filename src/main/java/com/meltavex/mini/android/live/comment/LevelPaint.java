/*
 * Produces level badge bitmaps. It either draws one on the fly, with a colored rounded rectangle,
 * an icon on the left and the level number centered in the space to its right, or picks a prebuilt
 * bitmap from levelBitmaps by image level. All sizes are dp or sp converted to pixels when the
 * object is created. drawLevelBadge reads sizes and paints from the LevelPaint passed in rather
 * than from this object. Both methods write their clamped values back into the caller's
 * ConsumeLevelModel.
 */
package com.meltavex.mini.android.live.comment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.meltavex.mini.android.profile.ProfileIconUtils;
import com.meltavex.mini.android.userinfomodel.ConsumeLevelModel;
import com.meltavex.mini.android.utils.Methods;

public class LevelPaint {
    public int badgeWidth = Methods.dpToPx(33);
    // 徽章高度
    public int badgeHeight = Methods.dpToPx(14);
    // 每等级对应徽章
    public Bitmap[] levelBitmaps;
    private int radius = Methods.dpToPx(7); // 圆角
    private int paddingLeft = Methods.dpToPx(2); // 左边距
    private int paddingRight = Methods.dpToPx(4); // 右边距
    private int textColor = Color.WHITE; // 文本颜色
    private int textSize = Methods.spToPx(10); // 文本大小
    private int iconHeight = Methods.dpToPx(16);
    private int iconWidth = Methods.dpToPx(16);
    /**
     * Both paints are created on the first draw and reused. The background color is set again on
     * every call.
     */
    private TextPaint mTextPaint;
    private Paint bgPaint;

    public LevelPaint(Bitmap[] levelBitmaps) {
        super();
        this.levelBitmaps = levelBitmaps;
    }

    private static int measureTextWidth(TextPaint paint, String str) {
        return (int) paint.measureText(str);
    }

    /**
     * Ascent is negative, so this gives ascent height minus descent. For example, ascent -10 and
     * descent 3 give 7, which is used to place the baseline so the text sits vertically centered.
     */
    private static int measureTextHeight(final Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (int) Math.abs(metrics.ascent + metrics.descent);
    }

    /**
     * 绘制等级徽章：圆角背景、图标和等级数字
     */
    public final Bitmap drawLevelBadge(ConsumeLevelModel level, Bitmap b, LevelPaint paint) {
        // imageLevel is clamped to the range 1 to 11 and level to at least 1, and both are written
        // into the model.
        if (level.imageLevel <= 0) {
            level.imageLevel = 1;
        }

        // 等级上限
        if (level.imageLevel > 11) {
            level.imageLevel = 11;
        }

        if (level.level <= 0) {
            level.level = 1;
        }

        if (paint.mTextPaint == null) {
            paint.mTextPaint = new TextPaint();
            paint.mTextPaint.setColor(paint.textColor);
            paint.mTextPaint.setTextSize(paint.textSize);
            paint.mTextPaint.setAntiAlias(true);
            paint.mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        }

        if (paint.bgPaint == null) {
            paint.bgPaint = new Paint();
            paint.bgPaint.setAntiAlias(true);
        }
        paint.bgPaint
                .setColor(ProfileIconUtils.getInstance().parseLevelColor(level.levelColor, level.imageLevel));
        Bitmap bp = Bitmap.createBitmap(paint.badgeWidth, paint.badgeHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bp);
        c.drawRoundRect(new RectF(0, 0, paint.badgeWidth, paint.badgeHeight), paint.radius, paint.radius,
                paint.bgPaint);
        // The icon's y is (badgeHeight - iconHeight) / 2. With a 14dp badge and a 16dp icon that
        // is -1dp, so the icon extends past the top and bottom edges.
        c.drawBitmap(b, paint.paddingLeft, (paint.badgeHeight - paint.iconHeight) / 2, paint.mTextPaint);
        // The number is centered in the space right of the icon. At density 1, with width 33, icon
        // 16, padding 2 and 4, and text 7 wide, (33-16-2-4-7)/2 = 2, plus 18 gives x = 20.
        c.drawText(String.valueOf(level.level),
                ((paint.badgeWidth - paint.iconWidth - paint.paddingLeft - paint.paddingRight - measureTextWidth(
                        paint.mTextPaint, String.valueOf(level.level))) / 2)
                        + paint.iconWidth + paint.paddingLeft, (paint.badgeHeight + measureTextHeight(paint.mTextPaint)) / 2,
                paint.mTextPaint);
        return bp;
    }

    /**
     * 按等级取徽章图片
     *
     * @param level
     */
    public final Bitmap getLevelBitmap(ConsumeLevelModel level) {
        // imageLevel is clamped to the range 1 to levelBitmaps.length, then used as a 1-based
        // index. With an empty array the index becomes -1 and the lookup throws.
        if (level.imageLevel <= 0) {
            level.imageLevel = 1;
        }

        if (level.imageLevel > levelBitmaps.length) {
            level.imageLevel = levelBitmaps.length;
        }

        return levelBitmaps[level.imageLevel - 1];
    }
}
