/*
 * Draws an image with an optional badge and an optional upload-count overlay. setIconType picks
 * the badge. GIF, long, wide, voice and live types get a corner bitmap with a text label, and live
 * also adds a centred play drawable. Video gets a private copy of the play selector, centred, and
 * NO_ICON gets nothing. onMeasure records the measured size and calls layoutIcon, which sets the
 * badge bounds and the label baseline from that size. onDraw then paints the image, the badges, a
 * dimmed count overlay and the label, in that order. Count text positions are computed lazily and
 * cached until onMeasure or setImageCount clears layoutDone.
 */
package com.meltavex.mini.android.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.newsfeed.ImageViewSetting;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.lang.ref.WeakReference;

public class IconImageView extends AutoAttachRecyclingImageView {
    /* uploadPrefixPosition 是照片个数前面的“共上传”的位置; countPosition 是显示照片个数的xy位置
     * countSuffixPosition 是照片个数后面的“张”字的位置
     */
    private PointF uploadPrefixPosition;
    private PointF countPosition;
    private PointF countSuffixPosition;
    /**
     * Allocated up front and moved in place by layoutIcon, so onDraw never reads a null point
     * here.
     */
    private PointF labelPosition = new PointF();
    
     /**
      * Badge size in pixels: the drawable's intrinsic size times scale, rounded. layoutIcon builds
      * the badge bounds from it.
      */
     private int iconWidth;
     private int iconHeight;
     /**
      * The same for the centred live play drawable; set only for LIVE_ICON.
      */
     private int liveIconWidth;
     private int liveIconHeight;
     /**
      * False means the count text positions must be recomputed before they are drawn again.
      */
     private boolean layoutDone;

     /**
      * Count as displayed, or null to hide the overlay; never longer than "999+".
      */
     private String mCount;
    /**
     * Text drawn over the corner badge; an empty string means no label is drawn.
     */
    private String labelText = "";

    private TextPaint prefixPaint = new TextPaint();
    private TextPaint countPaint = new TextPaint();
    private TextPaint labelPaint = new TextPaint();

    /**
     * Badge drawn over the image: a corner BitmapDrawable or the centred video play drawable; null
     * draws nothing.
     */
    private Drawable mIcon;
    private Drawable videoDrawable;
    private Drawable liveIcon;
    private Context mContext;
    /**
     * Multiplier applied to icon sizes and text sizes; 1.0 keeps intrinsic sizes.
     */
    private float scale = 1.0f;
    private ImageViewSetting imageSetting;
    private IconImageView$VideoStatusIconType videoStatusType;
    /**
     * Measured size saved by onMeasure; layoutIcon places the badges inside it.
     */
    private int mWidth;
    private int mHeight;
    private IconImageView$IconType iconType;
    private PointF videoStatusPosition;

    /**
     * These caches are static, so views loaded while a reference is alive share one bitmap or
     * drawable; video views take their own copy of the drawable. After it is collected, the next
     * load creates a new one.
     */
    private static WeakReference<Bitmap> iconBitmapRef; //角标图片，例如gif等
    private static WeakReference<StateListDrawable> videoIconRef; //视频播放图标引用
    private static WeakReference<StateListDrawable> liveIconRef; //直播引用

    private static final String uploadPrefixText = "共上传:";
    private static final String countSuffixText = "张";
    
    
    public IconImageView(Context context, IconImageView$IconType iconType) {
        super(context);
        // initPaints must run before setIconType, because it sets mContext, which setIconType's
        // resource loading reads.
        initPaints(context);
        setIconType(iconType);
    }
    //视频
    
    public IconImageView(Context context, IconImageView$IconType iconType, IconImageView$VideoStatusIconType videoStatusIconType) {
        super(context);
        initPaints(context);
        setIconType(iconType);
    }

    /**
     * Leaves iconType null, so no badge is loaded until setIconType is called.
     */
    public IconImageView(Context context) {
        super(context);
        initPaints(context);
    }

    public IconImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);
    }

    public IconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    /**
     * Sets badge bounds from mWidth and mHeight. It is called from onMeasure and from setIconType,
     * and the latter can run before any measure, while both are still 0.
     */
    private void layoutIcon(IconImageView$IconType iconType) {
        if (mIcon == null) {
            return;
        }

        int iconIntrinsicWidth = iconWidth;
        int iconIntrinsicHeight = iconHeight;
        Rect rect = new Rect();
        if (iconType.equals(IconImageView$IconType.VIDEO_ICON)) {
            int videoIconIntrinsicWidth = iconIntrinsicWidth;
            int videoIconIntrinsicHeight = iconIntrinsicHeight;
            // Centres the play drawable: a 200x150 view with a 60x60 icon gives left 70 and top
            // 45.
            int videoIconLeft = (int) ((mWidth - videoIconIntrinsicWidth) / 2 + 0.5);
            int videoIconTop = (int) ((mHeight - videoIconIntrinsicHeight) / 2 + 0.5);
            rect.set(videoIconLeft, videoIconTop, videoIconLeft + videoIconIntrinsicWidth, videoIconTop + videoIconIntrinsicHeight);
            mIcon.setBounds(rect);
        } else if (IconImageView$IconType.GIF_ICON.equals(iconType) || IconImageView$IconType.LONG_ICON.equals(iconType)
                || IconImageView$IconType.WIDE_ICON.equals(iconType) || IconImageView$IconType.VOICE_ICON.equals(iconType)
                || IconImageView$IconType.LIVE_ICON.equals(iconType)) {
            // Pins the badge to the bottom-right corner: a 200x150 view with a 40x20 badge gets
            // bounds (160, 130, 200, 150). The half-difference term is 0 because both heights come
            // from iconHeight.
            int right = mWidth;
            int left = mWidth - iconIntrinsicWidth;
            int top = mHeight - iconIntrinsicHeight + (iconIntrinsicHeight - iconHeight) / 2;
            int bottom = mHeight;
            rect.set(left, top, right, bottom);
            mIcon.setBounds(rect);

            //标签文字的位置
            if (!TextUtils.isEmpty(labelText)) {
                float labelPaintWidth = labelPaint.measureText(labelText, 0, labelText.length());
                // Places the label two thirds of the way across the badge's free space: 24px of
                // text in a 40px badge at left 160 starts at 160 + 16 * 2 / 3, about 170.7.
                labelPosition.x = left + (rect.width() - labelPaintWidth) * 2 / 3;
                Paint.FontMetrics fmetrics = labelPaint.getFontMetrics();
                // This baseline centres the text's font box vertically inside the badge.
                // fmetrics.top is negative, so subtracting it moves the baseline below the box
                // top.
                labelPosition.y = rect.top + ((rect.bottom - rect.top) - fmetrics.bottom + fmetrics.top) / 2 - fmetrics.top;
            }

            if (IconImageView$IconType.LIVE_ICON.equals(iconType)) {
                Rect rectLive = new Rect();
                int liveIconIntrinsicWidth = liveIconWidth;
                int liveIconIntrinsicHeight = liveIconHeight;
                // The live play drawable is centred the same way as the video icon, independent of
                // the corner badge.
                int liveIconIntrinsicLeft = (int) ((mWidth - liveIconIntrinsicWidth) / 2 + 0.5);
                int liveIconIntrinsicTop = (int) ((mHeight - liveIconIntrinsicHeight) / 2 + 0.5);
                rectLive.set(liveIconIntrinsicLeft, liveIconIntrinsicTop, liveIconIntrinsicLeft + liveIconIntrinsicWidth, liveIconIntrinsicTop
                        + liveIconIntrinsicHeight);
                liveIcon.setBounds(rectLive);
            }
        }
    }

    /*
     * 照片上传个数字符串显示的位置
     */
    private void computeTextPositions() {
        // A zero width means the view is not laid out yet. The method returns without setting
        // layoutDone, so onDraw can retry later. After one full run it computes again only after
        // a new count or a new measure.
        if (getWidth() == 0) {
            return;
        } else if (layoutDone) {
            return;
        }
        layoutDone = true;
        int width = getWidth();
        float prefixWidth = prefixPaint.measureText(uploadPrefixText);
        // Centres "共上传:" horizontally: a 300px-wide view with 60px of prefix text starts it at
        // 120.
        float prefixLeftEdge = (width - prefixWidth) / 2;

        // The prefix baseline comes from the view width: half of what is left beside a 45dp block,
        // plus 12dp. The count baseline sits 36dp below it.
        float top = ((width - Methods.dpToPx(45)) / 2) + Methods.dpToPx(12);
        uploadPrefixPosition = new PointF(prefixLeftEdge, top);

        // Callers reach this only with mCount non-empty: onDraw checks it, and setImageCount sets
        // it first.
        float countWidth = countPaint.measureText(mCount);
        // Centres the count and the "张" suffix as one group. The suffix is measured with
        // prefixPaint because onDraw draws it with that paint.
        float countLeftEdge = (width - countWidth - prefixPaint.measureText(countSuffixText)) / 2;

        top = top + Methods.dpToPx(36);
        countPosition = new PointF(countLeftEdge, top);

        // The suffix starts where the count ends, on the same baseline.
        countSuffixPosition = new PointF(countLeftEdge + countWidth, top);
    }

    private void updateTextSizes() {

        // Sizes follow the user's font setting through scaledDensity: with scaledDensity 2 and
        // scale 1, 12 becomes 24.5, which truncates to 24px, and 30 becomes 60px.
        int uploadPrefixTextSize = (int) (Variables.scaledDensity * 12 * scale + 0.5);
        int countTextSize = (int) (Variables.scaledDensity * 30 * scale + 0.5);
        int labelTextSize = (int) (Variables.scaledDensity * 12 * scale + 0.5);

        prefixPaint.setTextSize(uploadPrefixTextSize);
        countPaint.setTextSize(countTextSize);
        labelPaint.setTextSize(labelTextSize);
    }

    /**
     * 加载角标图片和标签文字
     */
    private void loadIconResources() {
        // Every corner type starts from the GIF corner bitmap; each call decodes it afresh and
        // repoints the static reference.
        Bitmap iconBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_corner_gif);
        iconBitmapRef = new WeakReference<Bitmap>(iconBitmap);

        // Label text is white on the corner bitmap, except for LIVE, which switches to black
        // below.
        labelPaint.setColor(0xffffffff);
        if (IconImageView$IconType.GIF_ICON.equals(iconType)) {
            labelText = "GIF";

        } else if (IconImageView$IconType.LONG_ICON.equals(iconType)) {
            labelText = "长图";

        } else if (IconImageView$IconType.WIDE_ICON.equals(iconType)) {
            labelText = "宽图";

        } else if (IconImageView$IconType.VOICE_ICON.equals(iconType)) {
            labelText = "语音";
        } else if (IconImageView$IconType.LIVE_ICON.equals(iconType)) {
            labelText = "直播";
            labelPaint.setColor(0xff000000);
            // Live replaces the corner bitmap with the live text-logo bitmap.
            iconBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.icon_living_text_logo);
            iconBitmapRef = new WeakReference<Bitmap>(iconBitmap);
            // liveIcon is only ever set together with liveIconRef, so whenever liveIcon is set the
            // reference exists too.
            if (liveIcon == null || liveIconRef.get() == null) {
                // common_img_play must inflate to a StateListDrawable, or the cast below throws
                // ClassCastException.
                liveIcon = mContext.getResources().getDrawable(R.drawable.common_img_play);
                liveIconRef = new WeakReference<StateListDrawable>((StateListDrawable) liveIcon);
            }
            // Live play size, which layoutIcon uses to centre that drawable.
            liveIconWidth = (int) (liveIcon.getIntrinsicWidth() * scale + 0.5);
            liveIconHeight = (int) (liveIcon.getIntrinsicHeight() * scale + 0.5);
        } else {
            labelText = "";
        }
        // Wraps whichever bitmap was chosen; its intrinsic size, scaled, becomes the badge size.
        mIcon = new BitmapDrawable(mContext.getResources(), iconBitmap);

        iconWidth = (int) (mIcon.getIntrinsicWidth() * scale + 0.5);
        iconHeight = (int) (mIcon.getIntrinsicHeight() * scale + 0.5);
    }

    private void loadVideoIcon() {
        if (videoIconRef == null || videoIconRef.get() == null) {
            videoIconRef = new WeakReference<StateListDrawable>((StateListDrawable) mContext.getResources().getDrawable(R.drawable.common_img_play));
        }
        mIcon = videoIconRef.get();
        iconWidth = (int) (mIcon.getIntrinsicWidth() * scale + 0.5);
        iconHeight = (int) (mIcon.getIntrinsicHeight() * scale + 0.5);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Accepting mIcon lets invalidations from the badge drawable, such as a selector state
        // change, redraw this view.
        return who.equals(mIcon) || super.verifyDrawable(who);
    }

    /**
     * 初始化画笔工具
     *
     * @param context
     */
    private void initPaints(Context context) {
        // Also stores the context that later resource loading reads.
        mContext = context;
        prefixPaint.setColor(0xffffffff);
        prefixPaint.setAntiAlias(true);

        // loadIconResources overwrites this colour for every corner badge type.
        labelPaint.setColor(0xff000000);
        labelPaint.setAntiAlias(true);

        countPaint.setColor(0xffffffff);
        countPaint.setAntiAlias(true);
        // Text sizes are set once here from the current scale.
        updateTextSizes();
    }

    public final ImageViewSetting getImageSetting() {
        return imageSetting;
    }

    @Override
    protected void drawableStateChanged() {
        // Only the video badge is a per-view selector copy, so only it takes this view's pressed
        // or focused state.
        if (IconImageView$IconType.VIDEO_ICON.equals(iconType) && mIcon != null && mIcon.isStateful()) {
            StateListDrawable stateful = (StateListDrawable) mIcon;
            stateful.setState(getDrawableState());
        }
        super.drawableStateChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing order matters: the image first, then the badges, then the overlay, which dims
        // everything drawn so far, and finally the text on top.
        super.onDraw(canvas);

        if (mIcon != null) {
            mIcon.draw(canvas);
        }

        if (liveIcon != null) {

            liveIcon.draw(canvas);
        }

        if (!TextUtils.isEmpty(mCount)) {
            // Covers the whole view with black at alpha 165 of 255 behind the count text.
            canvas.drawARGB(165, 0, 0, 0);
            // Computes positions here if the view was not yet laid out when the count was set.
            computeTextPositions();
            canvas.drawText(uploadPrefixText, uploadPrefixPosition.x, uploadPrefixPosition.y, prefixPaint);
            canvas.drawText(mCount, countPosition.x, countPosition.y, countPaint);
            canvas.drawText(countSuffixText, countSuffixPosition.x, countSuffixPosition.y, prefixPaint);
        }
        if (!TextUtils.isEmpty(labelText)) {
            canvas.drawText(labelText, labelPosition.x, labelPosition.y, labelPaint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
        // A new measure may change the width, so cached count positions are recomputed at the next
        // draw.
        layoutDone = false;

        layoutIcon(iconType);
    }

    public void setIconType(IconImageView$IconType type) {
        // Setting the same type again does nothing, so a repeat call neither reloads resources nor
        // requests a layout.
        if (iconType == type) {
            return;
        }
        this.iconType = type;
        // Only LIVE keeps the centred live drawable; any other type drops it so that onDraw stops
        // painting it.
        if (!IconImageView$IconType.LIVE_ICON.equals(type)) {
            liveIcon = null;
        }
        if (IconImageView$IconType.GIF_ICON.equals(type) || IconImageView$IconType.LONG_ICON.equals(iconType) || IconImageView$IconType.WIDE_ICON.equals(iconType)
                || IconImageView$IconType.VOICE_ICON.equals(iconType) || IconImageView$IconType.LIVE_ICON.equals(type)) {
            loadIconResources();
        } else if (IconImageView$IconType.VIDEO_ICON.equals(type)) {
            StateListDrawable videoIcon = videoIconRef == null ? null : videoIconRef.get();
            if (videoIcon == null) {
                videoIcon = (StateListDrawable) mContext.getResources().getDrawable(R.drawable.common_img_play);
                videoIconRef = new WeakReference<StateListDrawable>(videoIcon);
            }
            // A mutated copy from the shared constant state gives this view its own drawable
            // state. setState in drawableStateChanged therefore does not change other views' play
            // icons.
            mIcon = videoIcon.getConstantState().newDrawable(mContext.getResources()).mutate();

            iconWidth = (int) (mIcon.getIntrinsicWidth() * scale + 0.5);
            iconHeight = (int) (mIcon.getIntrinsicHeight() * scale + 0.5);
            labelText = "";
        } else if (IconImageView$IconType.NO_ICON.equals(type)) {
            mIcon = null;
            labelText = "";
        }

        // Bounds are set now from the last measured size, and again by onMeasure after
        // requestLayout.
        layoutIcon(type);
        requestLayout();
    }

    /*
     * 设置显示的照片个数
     */
    public void setImageCount(int count) {
        // Zero clears mCount, which hides the overlay in onDraw.
        if (count == 0) {
            mCount = null;
        } else {
            // Counts of 1000 or more show as "999+". A negative count passes this test and shows
            // its own digits, such as "-3".
            mCount = count < 1000 ? String.valueOf(count) : "999+";
            // Positions are computed again for each new count, so a count of a different width
            // stays centred.
            layoutDone = false;
            computeTextPositions();
        }
    }

    public void setImageSetting(ImageViewSetting imageSetting) {
        this.imageSetting = imageSetting;
    }

}
