/*
 * Puts a level badge into a comment TextView in two steps. createSpan returns a transparent
 * placeholder span tagged with the task id. loadIcon fetches levelModel.imgUrl through an
 * off-screen image view, then swaps each placeholder carrying that id for a VerticalImageSpan of
 * the finished badge. On success the scaled icon is cached in bitmapCache as an icon and the
 * badged bitmap as a model, which getLevelBitmap reads back later. On failure a bundled bitmap
 * from levelPaint.levelBitmaps is badged instead. The placeholder must already be in the view's
 * text when a callback runs, or nothing is replaced.
 */
package com.meltavex.mini.android.live.comment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.userinfomodel.ConsumeLevelModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.VerticalImageSpan;

public class AsyncLoadLevelIconForCommentTask {

    TextView textView;
    LevelBitmapCache bitmapCache;
    ConsumeLevelModel levelModel;
    /**
     * Placeholder id taken from elapsedRealtime at construction, in milliseconds. The load
     * callbacks match spans by it, so tasks made in the same millisecond share it and replace each
     * other's placeholders.
     */
    long id;
    /**
     * Target icon size in pixels, converted from dp by the constructor.
     */
    int mHeight;
    int mWidth;
    /**
     * Supplies the badge size, the fallback bitmaps and the badge drawing used after a load.
     */
    LevelPaint levelPaint;

    private AsyncLoadLevelIconForCommentTask(TextView textView,
            ConsumeLevelModel consumeLevelModel, int width, int height,
            LevelPaint levelPaint, LevelBitmapCache bitmapCache) {
        this.textView = textView;
        this.levelModel = consumeLevelModel;
        this.mWidth = Methods.dpToPx(width);
        this.mHeight = Methods.dpToPx(height);
        this.id = SystemClock.elapsedRealtime();
        this.levelPaint = levelPaint;
        this.bitmapCache = bitmapCache;
    }

    /**
     * Scales with filtering on by the two factors. With a 32 px target and a 64 px source, wscale
     * is 0.5 and the result is 32 px wide.
     */
    private static Bitmap scaleBitmap(Bitmap orgimgbmp, float wscale,
            float hscale) {
        Matrix matrix = new Matrix();
        matrix.postScale(wscale, hscale);
        Bitmap dstbmp = Bitmap.createBitmap(orgimgbmp, 0, 0,
                orgimgbmp.getWidth(), orgimgbmp.getHeight(),
                matrix, true);
        return dstbmp;
    }

    /**
     * Builds a task with a 16 by 16 dp icon target; the constructor converts this to pixels and
     * stamps the id.
     */
    public static AsyncLoadLevelIconForCommentTask create(TextView textView,
            ConsumeLevelModel consumeLevelModel, int width, int height,
            LevelPaint levelPaint, LevelBitmapCache lellBitmapCache) {
        return new AsyncLoadLevelIconForCommentTask(textView,
                consumeLevelModel, 16, 16, levelPaint, lellBitmapCache);
    }

    /**
     * Returns a cached badge only when an entry exists for imageLevel and level whose type matches
     * (1 for a non-empty imgUrl, 0 for an empty one) and whose bitmap is present and not recycled.
     * Otherwise it returns null.
     */
    public final Bitmap getLevelBitmap(ConsumeLevelModel levelModel) {
        BitmapModel model = bitmapCache
                .getModel(levelModel.imageLevel, levelModel.level, !TextUtils.isEmpty(levelModel.imgUrl) ? 1 : 0);
        if (model != null && model.bitmap != null && !model.bitmap.isRecycled()) {
            return model.bitmap;
        }
        return null;
    }

    /**
     * Makes the placeholder: a fully transparent ARGB_4444 bitmap of the badge's width and height,
     * so the text keeps the badge's room while the icon loads. It is tagged with this task's id
     * for the later lookup.
     */
    public final ReplacedVerticalImageSpan createSpan() {
        Bitmap bitmap = Bitmap.createBitmap(levelPaint.badgeWidth,
                levelPaint.badgeHeight, Bitmap.Config.ARGB_4444);
        bitmap.eraseColor(Color.TRANSPARENT);
        ReplacedVerticalImageSpan return_span = new ReplacedVerticalImageSpan(
                textView.getContext(), bitmap,
                1);
        return_span.setId(id);
        return return_span;
    }

    /**
     * Starts the asynchronous load at mWidth by mHeight; the created view is used only to call
     * loadImage.
     */
    public final void loadIcon() {
        AutoAttachRecyclingImageView iconView = new AutoAttachRecyclingImageView(
                textView.getContext());
        LoadOptions options = new LoadOptions();
        options.setSize(mWidth, mHeight);
        iconView.loadImage(levelModel.imgUrl, options,
                new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String uri, RecyclingImageView view,
                            LoadOptions options) {
                    }

                    @Override
                    public void onLoadingFailed(String uri, RecyclingImageView view,
                            LoadOptions options, FailReason failReason) {
                        // Ignores a failure for any uri other than the current levelModel.imgUrl.
                        if (uri.equals(levelModel.imgUrl)) {
                            // 将等级限制在默认图标的范围内
                            if (levelModel.imageLevel <= 0) {
                                levelModel.imageLevel = 1;
                            }
                            // Clamps imageLevel into 1..levelBitmaps.length so the index below stays
                            // in range. For example, 0 becomes 1, and 25 with 20 icons becomes 20.
                            // The clamped value is written back into levelModel.
                            if (levelModel.imageLevel > levelPaint.levelBitmaps.length) {
                                levelModel.imageLevel = levelPaint.levelBitmaps.length;
                            }
                            // imageLevel is 1-based, so level 1 reads levelBitmaps[0]; that bitmap
                            // is then passed with levelModel to drawLevelBadge.
                            Bitmap levelIcon = levelPaint.levelBitmaps[levelModel.imageLevel - 1];
                            levelIcon = levelPaint.drawLevelBadge(levelModel,
                                    levelIcon, levelPaint);
                            BitmapModel model = new BitmapModel(levelIcon,
                                    1);
                            VerticalImageSpan span = new VerticalImageSpan(
                                    textView.getContext(), levelIcon,
                                    1);
                            // valueOf reuses the text when it is already a SpannableStringBuilder
                            // and copies it otherwise. The setText at the end pushes the result
                            // back in both cases.
                            SpannableStringBuilder ssb = SpannableStringBuilder
                                    .valueOf(textView.getText());
                            // 找到需要替换的Span
                            ReplacedVerticalImageSpan[] replacedSpan = ssb
                                    .getSpans(0, ssb.length(),
                                            ReplacedVerticalImageSpan.class);
                            // Every span with this task's id gets the new image span over its
                            // range. A start or end of -1 means the span is not attached, and the
                            // length checks keep setSpan from throwing.
                            for (int i = 0; i < replacedSpan.length; i++) {
                                if (replacedSpan[i].getId() == id) {
                                    int s = ssb.getSpanStart(replacedSpan[i]);
                                    int e = ssb.getSpanEnd(replacedSpan[i]);
                                    if (s >= 0 && e >= 0) {
                                        if (s <= ssb.length()
                                                && e <= ssb.length()) {
                                            ssb.setSpan(span, s, e,
                                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        }
                                    }
                                }
                            }
                            textView.setText(ssb);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String uri, RecyclingImageView view,
                            LoadOptions options) {
                    }

                    @Override
                    public void onLoadingComplete(final String uri, RecyclingImageView view,
                            LoadOptions options, final Drawable result,
                            boolean isByNet) {
                        // Runs the update through textView.post, so it executes on the thread that
                        // handles the view's messages.
                        textView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (uri.equals(levelModel.imgUrl)) {
                                    // Results that are not BitmapDrawables are ignored, leaving
                                    // the placeholder in place.
                                    if (result instanceof BitmapDrawable) {

                                        Bitmap headBitmap = ((BitmapDrawable) result)
                                                .getBitmap();
                                        // copy makes a separate, mutable ARGB_4444 bitmap, so the
                                        // badge work below does not touch the drawable's own
                                        // bitmap.
                                        headBitmap = headBitmap.copy(
                                                Bitmap.Config.ARGB_4444, true);
                                        // The factors bring the copy to mWidth by mHeight; a 64 by
                                        // 64 source with a 32 px target gives 0.5 for both. If
                                        // scaling throws, the exception is printed and the
                                        // unscaled copy is used from here on.
                                        try {
                                            float wscale = mWidth
                                                    / ((float) headBitmap
                                                            .getWidth());
                                            float hscale = mHeight
                                                    / ((float) headBitmap
                                                            .getHeight());
                                            headBitmap = scaleBitmap(
                                                    headBitmap, wscale, hscale);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // 将等级icon经过高宽缩放后的bitmap加入缓存
                                        bitmapCache.putIcon(
                                                levelModel.imageLevel,
                                                headBitmap);

                                        // drawLevelBadge runs after the plain icon is cached, and
                                        // its result is what the model cache and the span receive.
                                        headBitmap = levelPaint.drawLevelBadge(
                                                levelModel, headBitmap,
                                                levelPaint);
                                        BitmapModel model = new BitmapModel(
                                                headBitmap,
                                                1);
                                        // Stored with type 1 under imageLevel * 1000 + level,
                                        // which getLevelBitmap matches when imgUrl is non-empty.
                                        // For imageLevel 3 and level 25 the key is 3025.
                                        bitmapCache.putModel(
                                                levelModel.imageLevel,
                                                levelModel.level, model);
                                        VerticalImageSpan span = new VerticalImageSpan(
                                                textView.getContext(),
                                                headBitmap,
                                                1);
                                        SpannableStringBuilder ssb = SpannableStringBuilder
                                                .valueOf(textView.getText());
                                        // 找到需要替换的Span
                                        ReplacedVerticalImageSpan[] replacedSpan = ssb
                                                .getSpans(
                                                        0,
                                                        ssb.length(),
                                                        ReplacedVerticalImageSpan.class);
                                        // Same replacement as in the failure path: each
                                        // placeholder with this id gets the badge span over its
                                        // range.
                                        for (int i = 0; i < replacedSpan.length; i++) {
                                            if (replacedSpan[i].getId() == id) {
                                                int s = ssb.getSpanStart(replacedSpan[i]);
                                                int e = ssb.getSpanEnd(replacedSpan[i]);
                                                if (s >= 0 && e >= 0) {
                                                    if (s <= ssb.length()
                                                            && e <= ssb.length()) {
                                                        ssb.setSpan(
                                                                span,
                                                                s,
                                                                e,
                                                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    }
                                                }
                                            }
                                        }
                                        textView.setText(ssb);
                                    }
                                }
                            }
                        });

                    };

                    @Override
                    public boolean onNeedProgress() {
                        //return false 表示不要加回调
                        return false;
                    }

                    @Override
                    public void onLoadingProgress(int totalSize,
                            int downloadedSize) {
                    }
                });
    }

}
