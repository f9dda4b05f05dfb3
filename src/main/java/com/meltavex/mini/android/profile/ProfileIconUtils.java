/*
 * Draws profile decorations onto existing Android views: consumption-level badges, level badges,
 * VIP and special badges, useful tags, names and gender icons. Badges are TextViews given a
 * rounded GradientDrawable background, a fixed text colour and a left compound icon. Level badges
 * clamp the image level into 1..11 and index eleven-entry resource tables with level minus one.
 * Consumption icons load from the model's URL when there is one: the URL is stored as the
 * TextView's tag, a new AutoAttachRecyclingImageView loads it, and the callbacks act only while
 * the tag still matches. Instance methods are reached through getInstance; the static helpers need
 * no instance.
 */
package com.meltavex.mini.android.profile;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.userinfomodel.ConsumeLevelModel;
import com.meltavex.mini.android.utils.Methods;

/**
 * 个人主页关于用户的通用UI方法
 */
public class ProfileIconUtils {
    /**
     * Eleven drawable resource IDs for the local consumption-level icons, read by getLevelIconRes
     * at index level - 1, so level 1 uses the first entry and level 11 the last.
     */
    private int[] levelIconResIds = new int[] { 2131232007, 2131232006, 2131232008, 2131232009, 2131232010,
    		2131232000, 2131232001, 2131232002, 2131232003, 2131232004, 2131232005 };
    /**
     * Eleven colour resource IDs giving each consumption level's default background, read by
     * parseLevelColor at index level - 1 when the model's colour string is empty or fails to
     * parse.
     */
    private int[] levelColorResIds = new int[] { 2131100042, 2131100041, 2131100043, 2131100044, 2131100045,
    		2131100035, 2131100036, 2131100037, 2131100038, 2131100039, 2131100040 };
    private int badgeWidth;
    private int badgeHeight;
    private int badgeMargin;

    /**
     * The holder class is initialised on first access to its field, which the JVM does lazily and
     * once, so every caller gets the same object.
     */
    public static ProfileIconUtils getInstance() {
        return ProfileIconUtils$SingletonCreator.instance;
    }

    /**
     * @param level 消费级别
     * @param defaultColor 背景色
     * @return 圆角矩形
     */
    public static GradientDrawable createDrawableWithColor(int level, int defaultColor) {
        // Returns a filled rectangle with 15dp rounded corners in defaultColor. Only defaultColor
        // affects the result, and the shape matches the background that setConsumeLevelInternal
        // builds for a badge.
        GradientDrawable shapeDrawable = new GradientDrawable();
        int radius = Methods.dpToPx(15);
        shapeDrawable.setColor(defaultColor);
        shapeDrawable.setCornerRadius(radius);
        return shapeDrawable;
    }

    /** 
     *  设置消费等级：有图片url时加载网络icon，否则使用本地等级icon
     *  @param consumeModel 消费贡献度数据model
     *  @param tv 需要处理的textview
     *  @param textSize 字号(sp)
     *  @param marginLeft 左侧padding的dp值
     *  @param marginRight 右侧padding的dp值
     */
    private void setConsumeLevelInternal(ConsumeLevelModel consumeModel, TextView tv, int textSize, int marginLeft, int marginRight) {
        // Fills tv as a consumption-level badge. The icon is set either asynchronously from the
        // model's URL or at once from the local table. Background, text, size, padding and
        // visibility are applied in this call. A null tv does nothing; consumeModel must not be
        // null because its fields are read and written.
        if(tv == null) {
            return;
        }
        //小于等于0的level都按1级处理
        if(consumeModel.imageLevel <= 0) {
            // The clamp writes back into consumeModel, so the caller's model keeps the adjusted
            // imageLevel: 0 becomes 1 and 15 becomes 11, which keeps later lookups inside the
            // eleven-entry tables.
            consumeModel.imageLevel = 1;
        }
        //大于11的等级都显示为11级的icon
        if(consumeModel.imageLevel > 11) {
            consumeModel.imageLevel = 11;
        }
        // Computed after clamping because parseLevelColor indexes levelColorResIds with imageLevel
        // - 1; the model's levelColor string wins when it parses.
        int defaultColor = parseLevelColor(consumeModel.levelColor, consumeModel.imageLevel);
        if(!TextUtils.isEmpty(consumeModel.imgUrl)) {
            //每次加载都和对应的view绑定
            String consumeLevelUrl = consumeModel.imgUrl;
            // The tag ties tv to the URL being loaded. If the view is bound to another URL before
            // this load ends, the tag changes, and the late callback sees a mismatch and does
            // nothing.
            tv.setTag(consumeLevelUrl);
            if(!TextUtils.isEmpty(consumeLevelUrl) && tv != null) {
                AutoAttachRecyclingImageView iv = new AutoAttachRecyclingImageView(tv.getContext());
                LoadOptions lo = new LoadOptions();
                lo.resContext = tv.getContext();
                // Only onLoadingComplete and onLoadingFailed act; start, progress and cancel
                // events are ignored, and onNeedProgress returns false.
                iv.loadImage(consumeLevelUrl, lo, new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String actionUri, RecyclingImageView imageView, LoadOptions options) {
                    }

                    @Override
                    public void onLoadingProgress(int cur, int total) {
                    }

                    @Override
                    public void onLoadingCancelled(String actionUri, RecyclingImageView imageView, LoadOptions options) {
                    }

                    @Override
                    public void onLoadingComplete(String actionUri, RecyclingImageView imageView, LoadOptions options, Drawable drawable, boolean fromCache) {
                        //先判断之前的绑定关系还在不在，在说明没被重用
                        if(actionUri.equals((String) tv.getTag())) {
                            // Only BitmapDrawable results are used; any other drawable type leaves
                            // tv without a network icon and does not trigger the local fallback.
                            if(drawable instanceof BitmapDrawable) {
                                //缩放到16dp见方
                                final int targetSize = Methods.dpToPx(16);
                                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                // The scaled icon is built from this mutable ARGB_4444 copy, not
                                // from the drawable's own bitmap.
                                bitmap = bitmap.copy(Bitmap.Config.ARGB_4444, true);
                                try {
                                    // Each axis is scaled separately to the 16dp target, so the
                                    // icon ends up square whatever its shape: if dpToPx(16) is 32
                                    // and the bitmap is 64x40, the factors 0.5 and 0.8 give 32x32.
                                    bitmap = scaleBitmap(bitmap, targetSize * 1.f / bitmap.getWidth(), targetSize * 1.f / bitmap.getHeight());
                                }catch(Exception e) {
                                    // If scaling throws, the unscaled ARGB_4444 copy is still
                                    // shown.
                                    e.printStackTrace();
                                }
                                // The icon goes in the left slot with zero padding; the other
                                // three slots are passed as null, so they are cleared.
                                drawable = new BitmapDrawable(imageView.getResources(), bitmap);
                                tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                tv.setCompoundDrawablePadding(0);
                            }
                        }
                    }

                    @Override
                    public void onLoadingFailed(String actionUri, RecyclingImageView imageView, LoadOptions options, FailReason failInfo) {
                        // When a load fails for the URL that is still bound, the local level icon
                        // from setLevelIcon is shown instead; a stale failure is ignored, just
                        // like a stale success.
                        if(actionUri.equals((String) tv.getTag())) {
                            new StringBuilder().append(actionUri).append("加载失败了");
                            setLevelIcon(consumeModel, tv);
                        }
                    }

                    @Override
                    public boolean onNeedProgress() {
                        return false;
                    }
                });
            }
        }else {
            // With no URL, the local icon for the clamped imageLevel is set right away.
            setLevelIcon(consumeModel, tv);
        }
        // The same 15dp rounded pill as createDrawableWithColor, filled with defaultColor and set
        // whichever icon path was taken.
        GradientDrawable shapeDrawable = new GradientDrawable();
        int radius = Methods.dpToPx(15);
        shapeDrawable.setColor(defaultColor);
        shapeDrawable.setCornerRadius(radius);
        tv.setBackgroundDrawable(shapeDrawable);
        tv.setTextColor(RenrenApplication.getContext().getResources().getColor(2131100396));
        // The text shows consumeModel.level, not the clamped imageLevel, so a level of 25 still
        // reads 25 while using the level-11 icon and colour.
        tv.setText(String.valueOf(consumeModel.level));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // marginLeft and marginRight are dp values converted to pixel padding; vertical padding is
        // zero here.
        tv.setPadding(Methods.dpToPx(marginLeft), 0, Methods.dpToPx(marginRight), 0);
        tv.setVisibility(View.VISIBLE);
    }

    /**
     * @param src 原图
     * @param scaleWidth 横向缩放比例
     * @param scaleHeight 纵向缩放比例
     * @return 缩放后的图片
     */
    private static Bitmap scaleBitmap(Bitmap src, float scaleWidth, float scaleHeight) {
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        // createBitmap with this matrix and filtering on returns a new bitmap about src width
        // times scaleWidth by src height times scaleHeight.
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }
    
    /**
     * Super VIP takes priority over VIP: when isSuperVip is true the super badge is shown whatever
     * isVip is, and the view is set to GONE only when both flags are false.
     */
    public static void setVipBadgeVisibility(ImageView badgeView, boolean isVip, boolean isSuperVip) {
       if (isSuperVip) {
           badgeView.setVisibility(View.VISIBLE);
           badgeView.setBackgroundResource(2131231279);
       }else {
           if(isVip) {
               badgeView.setBackgroundResource(2131231263);
               badgeView.setVisibility(View.VISIBLE);
           }else {
              badgeView.setVisibility(View.GONE);
           }
       }
    }
    
    /**
     * This follows the same priority as setVipBadgeVisibility: isSpecialBadge wins over
     * needShowBadge, and the view is GONE only when both are false. The badge image is set as the
     * view's background.
     */
    public static void setBadgeVisibility(ImageView badgeView, boolean needShowBadge, boolean isSpecialBadge) {
        if(isSpecialBadge) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setBackgroundResource(2131233413);
        } else {
            if(needShowBadge) {
                badgeView.setBackgroundResource(2131233365);
                badgeView.setVisibility(View.VISIBLE);
            }else {
               badgeView.setVisibility(View.GONE);
            }
        }
     }
    
    /**
     *  左侧两个角为圆角的背景
     */
    private static GradientDrawable createLeftRoundedDrawable(int radiusDp, int color) {
        GradientDrawable shapeDrawable = new GradientDrawable();
        int radius = Methods.dpToPx(radiusDp);
        float radiusFloat = (float)radius;
        shapeDrawable.setColor(color);
        shapeDrawable.setCornerRadius(radiusFloat);
        // Radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so only the
        // two left corners are rounded; this per-corner array is set after the uniform radius.
        shapeDrawable.setCornerRadii(new float[]{radiusFloat, radiusFloat, 0, 0, 0, 0, radiusFloat, radiusFloat});
        return shapeDrawable;
    }
    
    /**
     * A solid background of the given colour with all four corners rounded by radiusDp.
     */
    public static GradientDrawable createCornerDrawable(int radiusDp, int color) {
        GradientDrawable shapeDrawable = new GradientDrawable();
        int radius = Methods.dpToPx(radiusDp);
        shapeDrawable.setColor(color);
        shapeDrawable.setCornerRadius(radius);
        
        return shapeDrawable;
    }
    
    /**
     * Resolves colorId through the application context, so this takes a colour resource ID, not a
     * colour value; the shape is the 15dp pill used by the level badges.
     */
    private static GradientDrawable createColorDrawable(int colorId) {
        GradientDrawable shapeDrawable = new GradientDrawable();
        int radius = Methods.dpToPx(15);
        int color = RenrenApplication.getContext().getResources().getColor(colorId);
        shapeDrawable.setColor(color);
        shapeDrawable.setCornerRadius(radius);
        return shapeDrawable;
    }

    /**
     * The same 15dp pill as createDrawableWithColor, taking a colour value that is already
     * resolved.
     */
    private static GradientDrawable createDefaultRoundedDrawable(int color) {
        GradientDrawable shapeDrawable = new GradientDrawable();
        int radius = Methods.dpToPx(15);
        shapeDrawable.setColor(color);
        shapeDrawable.setCornerRadius(radius);
        return shapeDrawable;
    }

    /**
     *  设置等级
     * @param level 用户等级
     * @param levelTv 等级textview
     */
    @SuppressLint("NewApi")
    private static void setLevelBadgeStatic(int imageLevel, int level, TextView levelTv) {
        // Static form of setLevelBadge. It clamps imageLevel to 1..11, picks the background colour
        // from it, and writes level as 11sp text with 1dp left and 4dp right padding. A null
        // levelTv does nothing.
        if(levelTv == null) {
            return;
        }
        if(imageLevel <= 0) {
            imageLevel = 1;
        }
        // 超出11的都显示11级
        if(imageLevel > 11) {
            imageLevel = 11;
        }
        int[] iconResIds = new int[] { 2131099814, 2131099817, 2131099821, 2131099815, 2131099813, 2131099819, 2131099818, 2131099811, 2131099816, 2131099820, 2131099812 };
        // imageLevel - 1 indexes the eleven colour IDs: for imageLevel 14 and level 14, the clamp
        // picks the last colour and the text still reads 14.
        levelTv.setBackgroundDrawable(createColorDrawable(iconResIds[imageLevel - 1]));
        levelTv.setTextColor(RenrenApplication.getContext().getResources().getColor(2131100396));
        levelTv.setText(String.valueOf(level));
        levelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
        levelTv.setPadding(Methods.dpToPx(1), 0, Methods.dpToPx(4), 0);
        levelTv.setVisibility(View.VISIBLE);
    }

    /**
     *  设置带icon 的等级
     * @param level 用户等级
     * @param levelTv 等级textview
     */
    @SuppressLint("NewApi")
    private static void setLevelBadgeWithIconStatic(int imageLevel, int level, TextView levelTv) {
        // Like setLevelBadgeStatic, but it also puts a per-level icon in the left compound slot.
        // Only the lower bound is adjusted here, so callers must pass an imageLevel of at most 11
        // to stay inside both eleven-entry arrays.
        if(levelTv == null) {
            return;
        }
        if(imageLevel <= 0) {
            // A non-positive imageLevel also resets the displayed level, so imageLevel 0 with
            // level 7 shows 1 with the first colour and icon.
            imageLevel = 1;
            level = 1;
        }
        int[] colorIconResIds = new int[] { 2131099814, 2131099817, 2131099821, 2131099815, 2131099813, 2131099819, 2131099818, 2131099811, 2131099816, 2131099820, 2131099812 };
        int[] badgeIconResIds = new int[] { 2131234574, 2131234578, 2131234579, 2131234575, 2131234577, 2131234576, 2131234571, 2131234573, 2131234572, 2131234570, 2131234569 };
        // The icon and the background colour come from parallel arrays indexed by the same
        // imageLevel - 1.
        Drawable d = RenrenApplication.getContext().getResources().getDrawable(badgeIconResIds[imageLevel - 1]);
        levelTv.setBackgroundDrawable(createColorDrawable(colorIconResIds[imageLevel - 1]));
        levelTv.setTextColor(RenrenApplication.getContext().getResources().getColor(2131100396));
        levelTv.setText(String.valueOf(level));
        levelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
        levelTv.setPadding(Methods.dpToPx(1), 0, Methods.dpToPx(4), 0);
        levelTv.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
        levelTv.setVisibility(View.VISIBLE);
    }

    /**
     *  设置等级
     * @param level 用户等级
     * @param levelTv 等级textview
     */
    public final void setLevelBadge(int imageLevel, int level, TextView levelTv) {
        // Instance form of setLevelBadgeStatic, with the same clamping, colour table, text size
        // and padding; it sets no icon.
        if(levelTv == null) {
            return;
        }
        if(imageLevel <= 0) {
            imageLevel = 1;
        }
        // 超出11的都显示11级
        if(imageLevel > 11) {
            imageLevel = 11;
        }
        int[] iconResIds = new int[] { 2131099814, 2131099817, 2131099821, 2131099815, 2131099813, 2131099819, 2131099818, 2131099811, 2131099816, 2131099820, 2131099812 };
        levelTv.setBackgroundDrawable(createColorDrawable(iconResIds[imageLevel - 1]));
        levelTv.setTextColor(RenrenApplication.getContext().getResources().getColor(2131100396));
        levelTv.setText(String.valueOf(level));
        levelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
        levelTv.setPadding(Methods.dpToPx(1), 0, Methods.dpToPx(4), 0);
        levelTv.setVisibility(View.VISIBLE);
    }

    /**
     *  设置带icon 的等级
     * @param level 用户等级
     * @param levelTv 等级textview
     */
    public final void setLevelBadgeWithIconAndText(int imageLevel, int level, TextView levelTv) {
        if(levelTv == null) {
            return;
        }
        // Same rules as setLevelBadgeWithIconStatic, except that the upper bound is clamped to 11,
        // and a non-positive imageLevel also shows level 1.
        if(imageLevel <= 0) {
            imageLevel = 1;
            level = 1;
        }
        // 超出11的都显示11级
        if(imageLevel > 11) {
            imageLevel = 11;
        }
        int[] colorIconResIds = new int[] { 2131099814, 2131099817, 2131099821, 2131099815, 2131099813, 2131099819, 2131099818, 2131099811, 2131099816, 2131099820, 2131099812 };
        int[] levelIconResIds = new int[] { 2131234574, 2131234578, 2131234579, 2131234575, 2131234577, 2131234576, 2131234571, 2131234573, 2131234572, 2131234570, 2131234569 };
        // After both clamps imageLevel is in 1..11, so imageLevel 20 with level 20 uses the last
        // icon and colour and the text reads 20.
        Drawable d = RenrenApplication.getContext().getResources().getDrawable(levelIconResIds[imageLevel - 1]);
        levelTv.setBackgroundDrawable(createColorDrawable(colorIconResIds[imageLevel - 1]));
        levelTv.setTextColor(RenrenApplication.getContext().getResources().getColor(2131100396));
        levelTv.setText(String.valueOf(level));
        levelTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
        levelTv.setPadding(Methods.dpToPx(1), 0, Methods.dpToPx(4), 0);
        // The icon occupies the left slot, and any drawables in the other slots are cleared.
        levelTv.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
        levelTv.setVisibility(View.VISIBLE);
    }

    /**
     * 使用11sp字号和指定的左右padding(dp)显示消费等级
     * @param consumeModel
     * @param consumeView
     */
    public final void setConsumeLevelWithPadding(ConsumeLevelModel consumeModel, TextView consumeView, int marginLeft, int marginRight) {
        // Fixed 11sp text with padding chosen by the caller; the other consumption wrappers also
        // end in setConsumeLevelInternal and differ only in text size and padding.
        setConsumeLevelInternal(consumeModel, consumeView, 11, marginLeft, marginRight);
    }

    public final void setConsumeLevelSmall(ConsumeLevelModel consumeModel, TextView consumeView) {
        // Smaller form: 9sp text with 2dp left and 6dp right padding.
        setConsumeLevelInternal(consumeModel, consumeView, 9, 2, 6);
    }

    /**
     * 直接用默认的横向左右padding处理
     */
    public final void setConsumeLevelDefault(ConsumeLevelModel consumeModel, TextView consumeView) {
        // Same as calling setConsumeLevelInternal with 11sp, 2dp and 6dp.
        setConsumeLevelWithPadding(consumeModel, consumeView, 2, 6);
    }

    /**
     * Shows the useful-tag name in tagView, in the tag's colour ("#rrggbb") when it parses.
     */
    public final void setUsefulTag(String name, String color, TextView tagView) {
        // A null tagView does nothing. Otherwise the name is always set, and an empty colour
        // leaves the current text colour as it is.
        if (tagView == null) {
            return;
        }
        tagView.setText(name);
        if (!TextUtils.isEmpty(color)) {
            try {
                // Color.parseColor also accepts the #aarrggbb form, so an alpha part in the tag
                // colour is kept.
                tagView.setTextColor(Color.parseColor(color));
            } catch (IllegalArgumentException e) {
                // A malformed colour keeps the layout's text colour.
            }
        }
    }

    /**
     * 直接用默认的横向左右padding处理
     */
    public final void setConsumeLevelWithSize(ConsumeLevelModel consumeModel, TextView consumeView, int sizeSP) {
        // The caller picks the text size in sp; padding is the default 2dp left and 6dp right.
        setConsumeLevelInternal(consumeModel, consumeView, sizeSP, 2, 6);
    }

    public final int getLevelIconRes(int level) {
        // level must be 1..11; there is no clamp here, so 0 or 12 throws
        // ArrayIndexOutOfBoundsException.
        return levelIconResIds[(level) - 1];
    }

    /**
     * @param color
     *            颜色字符串
     * @param level
     *            用户等级
     * @return 解析出的颜色，解析失败时返回该等级的默认颜色
     */
    public final int parseLevelColor(String color, int level) {
        // The default colour is looked up first, so level must be 1..11 even when color parses. An
        // empty or null color returns the default, and a string Color.parseColor rejects, such as
        // "abc", is caught and also returns the default.
        int defaultColor = RenrenApplication.getContext().getResources().getColor(levelColorResIds[(level) - 1]);
        if(TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            return Color.parseColor(color);
        }catch(Exception e) {
            e.printStackTrace();
            return defaultColor;
        }
    }

    /**
     * @param consumeModel 消费等级Model
     * @param consumeTv textview控件
     */
    final void setLevelIcon(ConsumeLevelModel consumeModel, TextView consumeTv) {
        // Shows the local icon for consumeModel.imageLevel in the left slot with no padding, and
        // also serves as the fallback when a network icon fails. imageLevel must already be in
        // 1..11, as setConsumeLevelInternal ensures before calling it.
        Resources resources = RenrenApplication.getContext().getResources();
        int resId = getLevelIconRes(consumeModel.imageLevel);
        Drawable rightDrawable = resources.getDrawable(resId);
        consumeTv.setCompoundDrawablesWithIntrinsicBounds(rightDrawable, null, null, null);
        consumeTv.setCompoundDrawablePadding(0);
    }

    /**
     * @param consumeModel 消费等级Model
     * @param consumeTv textview控件
     */
    private void loadIcon(ConsumeLevelModel consumeModel, TextView consumeTv) {
        // Loads only the network icon, without background or text, using the same tag check and
        // 16dp scaling as setConsumeLevelInternal. The tag is set before the URL is checked, so an
        // empty imgUrl unbinds any earlier load and leaves the current icon in place.
        String consumeLevelUrl = consumeModel.imgUrl;
        consumeTv.setTag(consumeLevelUrl);
        if(!TextUtils.isEmpty(consumeLevelUrl) && consumeTv != null) {
            AutoAttachRecyclingImageView icon = new AutoAttachRecyclingImageView(consumeTv.getContext());
            LoadOptions lo = new LoadOptions();
            lo.resContext = consumeTv.getContext();
            icon.loadImage(consumeLevelUrl, lo, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String actionUri, RecyclingImageView imageView, LoadOptions options) {
                }

                @Override
                public void onLoadingProgress(int cur, int total) {
                }

                @Override
                public void onLoadingCancelled(String actionUri, RecyclingImageView imageView, LoadOptions options) {
                }

                @Override
                public void onLoadingComplete(String actionUri, RecyclingImageView imageView, LoadOptions options, Drawable drawable, boolean fromCache) {

                    // Late results for a URL the view no longer carries are dropped.
                    if(actionUri.equals((String) consumeTv.getTag())) {
                        if(drawable instanceof BitmapDrawable) {
                            // 缩放到16dp见方
                            final int targetSize = Methods.dpToPx(16);
                            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                            bitmap = bitmap.copy(Bitmap.Config.ARGB_4444, true);
                            try {
                                bitmap = scaleBitmap(bitmap, targetSize * 1.f / bitmap.getWidth(), targetSize * 1.f / bitmap.getHeight());
                            }catch(Exception e) {
                                e.printStackTrace();
                            }
                            drawable = new BitmapDrawable(imageView.getResources(), bitmap);
                            consumeTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            consumeTv.setCompoundDrawablePadding(0);
                        }
                    }
                }

                @Override
                public void onLoadingFailed(String actionUri, RecyclingImageView imageView, LoadOptions options, FailReason failInfo) {
                    // The fallback uses consumeModel.imageLevel unclamped, so the model must
                    // already hold a value in 1..11.
                    if(actionUri.equals((String) consumeTv.getTag())) {
                        new StringBuilder().append(actionUri).append("加载失败了");
                        setLevelIcon(consumeModel, consumeTv);
                    }
                }

                @Override
                public boolean onNeedProgress() {
                    return false;
                }
            });
        }
    }

    /**
     * @param consumeModel 消费等级Model，可能没有icon url
     * @param consumeTv textview控件
     */
    private void loadIconOrFallback(ConsumeLevelModel consumeModel, TextView consumeTv) {
        // The icon part of setConsumeLevelInternal on its own: the network icon when imgUrl is
        // non-empty, the local icon otherwise, with no clamping of imageLevel and no background or
        // text.
        boolean hasIconUrl = !TextUtils.isEmpty(consumeModel.imgUrl);
        if(hasIconUrl) {
            String iconLevelUrl = consumeModel.imgUrl;
            // Binding the URL as the tag lets the callbacks below ignore results for a view that
            // has been reused.
            consumeTv.setTag(iconLevelUrl);
            if(!TextUtils.isEmpty(iconLevelUrl) && consumeTv != null) {
                AutoAttachRecyclingImageView icon = new AutoAttachRecyclingImageView(consumeTv.getContext());
                LoadOptions lo = new LoadOptions();
                lo.resContext = consumeTv.getContext();
                icon.loadImage(iconLevelUrl, lo, new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String actionUri, RecyclingImageView imageView, LoadOptions options) {
                    }

                    @Override
                    public void onLoadingProgress(int cur, int total) {
                    }

                    @Override
                    public void onLoadingCancelled(String actionUri, RecyclingImageView imageView, LoadOptions options) {
                    }

                    @Override
                    public void onLoadingComplete(String actionUri, RecyclingImageView imageView, LoadOptions options, Drawable drawable, boolean fromCache) {
                        // 先判断之前的绑定关系还在不在，在说明没被重用
                        if(actionUri.equals((String) consumeTv.getTag())) {
                            // Scaled to a 16dp square exactly as in setConsumeLevelInternal; if
                            // scaling fails, the unscaled copy is kept.
                            if(drawable instanceof BitmapDrawable) {
                                // 缩放到16dp见方
                                final int targetSize = Methods.dpToPx(16);
                                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                                bitmap = bitmap.copy(Bitmap.Config.ARGB_4444, true);
                                try {
                                    bitmap = scaleBitmap(bitmap, targetSize * 1.f / bitmap.getWidth(), targetSize * 1.f / bitmap.getHeight());
                                }catch(Exception e) {
                                    e.printStackTrace();
                                }
                                drawable = new BitmapDrawable(imageView.getResources(), bitmap);
                                consumeTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                consumeTv.setCompoundDrawablePadding(0);
                            }
                        }
                    }

                    @Override
                    public void onLoadingFailed(String actionUri, RecyclingImageView imageView, LoadOptions options, FailReason failInfo) {
                        if(actionUri.equals((String) consumeTv.getTag())) {
                            new StringBuilder().append(actionUri).append("加载失败了");
                            setLevelIcon(consumeModel, consumeTv);
                        }
                    }

                    @Override
                    public boolean onNeedProgress() {
                        return false;
                    }
                });
            }
        }else {
            // With no URL, the local icon for imageLevel is set at once.
            setLevelIcon(consumeModel, consumeTv);
        }
    }

    public static void setGenderIcon(TextView nameView, int genderId) {
        // Gender 0 and gender 1 each put their own icon in the right slot and clear the other
        // slots; any other value hides the whole view, name text included.
        if(genderId == 0) {
            nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, RenrenApplication.getContext().getResources().getDrawable(2131233405), null);
        }else if(genderId == 1) {
            nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, RenrenApplication.getContext().getResources().getDrawable(2131233404), null);
        }else {
            nameView.setVisibility(View.GONE);
        }
    }

    /**
     * 个人主页的名字和性别icon设置 这里包含name Model的直接处理
     * @param nameView
     * @param model
     */
    public static void setNameAndGenderIcon(TextView nameView, ProfileModel model) {
        // 名字
        if((!TextUtils.isEmpty(model.user_name) && !TextUtils.isEmpty(model.user_name.trim()))) {
            // 去除特殊字符
            String name = model.user_name;
            // Only names with some non-whitespace text are shown. Every newline is removed, so
            // "Ann\nLee" becomes "AnnLee", and a blank name leaves the current text.
            boolean isWarp = name.contains("\n");// 判断是否有换行
            if(isWarp) {
                name = name.replace("\n", "");
            }
            nameView.setText(name);
        }
        // 性别
        if(model.gender == 0) {
            // Unlike setGenderIcon, a gender other than 0 or 1 leaves the view visible with its
            // current compound drawables.
            nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, RenrenApplication.getContext().getResources().getDrawable(2131233405), null);
        }else if(model.gender == 1) {
            nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, RenrenApplication.getContext().getResources().getDrawable(2131233404), null);
        }
    }

    /**
     * 个人主页的名字和性别icon设置
     * @param nameView
     * @param name
     * @param gender
     */
    public static void setNameAndGenderIconByString(TextView nameView, String name, int gender) {
        // 名字
        if((!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim()))) {
            // 去除特殊字符
            nameView.setText(name.replace("\n", ""));
        }
        // 性别
        nameView.setCompoundDrawablePadding(Methods.dpToPx(5));
        // Same name and gender rules as setNameAndGenderIcon, taking plain values. The 5dp
        // drawable padding is set first and stays even when gender is neither 0 nor 1 and no icon
        // is set.
        if(gender == 0) {
            nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, RenrenApplication.getContext().getResources().getDrawable(2131233405), null);
        }else if(gender == 1) {
            nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, RenrenApplication.getContext().getResources().getDrawable(2131233404), null);
        }
    }

    /**
     * 设置名字，去除其中的换行符
     * @param nameView
     * @param name
     */
    public static void setNameText(TextView nameView, String name) {
        // Writes name without newlines; a null, empty or whitespace-only name leaves the view's
        // current text.
        if((!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name.trim()))) {
            nameView.setText(name.replace("\n", ""));
        }
    }
}
