/*
 * Binds a chat message that is either a cool emotion or a normal image into its row view.
 * bindContent picks the branch from data6, shows the matching child view and attaches click and
 * long-press listeners. Normal images load through one of two paths. A cached local file goes
 * through loadFileImage, whose failure listener falls back to loadImageOrFallback. Otherwise the
 * image goes straight to loadImageOrFallback, which chooses between the original and thumbnail
 * URLs. Every load sizes its view through computeDisplaySize, which fits an image into a box whose
 * sides lie between two density-scaled limits.
 */
package com.meltavex.mini.android.chat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatListAdapter;
import com.meltavex.mini.android.chat.ChatMaskImageView;
import com.meltavex.mini.android.chat.ChatMessageModel;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.ui.CoolEmotionLayout;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;

public class ChatItemFacade_Image extends ChatItemFacade {

    /**
     * Computed once at class load from Variables.density; with density 2 this is 2*120*0.67+0.5 =
     * 161.3 pixels.
     */
    private static final float minImageSide = Variables.density * 120 * 0.67f + 0.5f;
    /**
     * With density 2 this is 2*200*0.67+0.5 = 268.5 pixels, the length given to the longer
     * displayed side.
     */
    private static final float maxImageSide = Variables.density * 200 * 0.67f + 0.5f;
    /**
     * One options object is shared by every load this facade starts; each load calls setSize on it
     * just before loadImage, so that call must stay first.
     */
    private LoadOptions options = new LoadOptions();
    private static final String TAG = "DiyGif";
    
    /**
     * Set on each bindContent call and read by the cool-emotion click listener.
     */
    Context context;
    public ChatItemFacade_Image() {
        super();
        options.imageOnFail = R.drawable.chat_item_image_fail;
        options.stubImage = R.drawable.chat_item_image_fail;

    }

    /**
     * Resizes the view to the bitmap's display box, using center-crop so the bitmap fills a box
     * whose aspect may have been clamped. The cast requires the view to sit in a FrameLayout.
     */
    Pair<Float, Float> fitViewToBitmap(Bitmap bitmap, final ImageView view) {
        if (bitmap != null && view != null) {
            Pair<Float, Float> size = computeDisplaySize(bitmap.getWidth(), bitmap.getHeight());

            view.setAdjustViewBounds(true);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.width = (int) (float) size.first;
            params.height = (int) (float) size.second;

            view.setLayoutParams(params);

            return size;
        } else {
            return Pair.create((float) bitmap.getWidth(), (float) bitmap.getHeight());
        }
    }

    private void loadImageWithSize(AutoAttachRecyclingImageView imageView, String path, final int w,
            final int h) {
        // Null and empty paths both become "", so the tag and the load request always get a
        // non-null string.
        if (TextUtils.isEmpty(path)) {
            path = "";
        }
        // The tag records which path this recycled row view was last asked to show.
        imageView.setTag(path);
        Pair<Float, Float> size = computeDisplaySize(w, h);

        options.setSize((int) (float) size.first, (int) (float) size.second);
        // The listener keeps the message's own width and height so it can size the view before and
        // after the load.
        imageView.loadImage(path, options, new ChatItemFacade_Image$3(this, w, h));
    }

    private void loadFileImage(AutoAttachRecyclingImageView imageView, String cachedPath,
            final String path, final String backupPath, final int w, final int h) {
        if (TextUtils.isEmpty(cachedPath)) {
            return;
        }
        imageView.setTag(cachedPath);
        // The cached path is a plain file path and is wrapped in the loader's file scheme before
        // loading.
        String url = RecyclingUtils$Scheme.FILE.wrap(cachedPath);
        Pair<Float, Float> size = computeDisplaySize(w, h);

        options.setSize((int) (float) size.first, (int) (float) size.second);
        // The failure listener carries the original and backup paths so a missing or unreadable
        // file leads to a network or cache load.
        imageView.loadImage(url, options, new ChatItemFacade_Image$4(this, w, h, path, backupPath));
    }

    final void loadImageOrFallback(RecyclingImageView imageView, final String path,
            final String backupPath, final int w, final int h) {
        // With no original path nothing loads, even when a backup path exists.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The original is loaded when Wi-Fi is on or when it is already in the memory or file
        // cache. The memory-cache key is built from the shared options, so it uses whatever size
        // was set last.
        if (Methods.isWifiConnected(RenrenApplication.getContext())
            || RecyclingImageLoader.getCachedDrawable(RecyclingUtils.buildCacheKey(path, options)) != null
            || RecyclingUtils.isFileCached(path)) {
            loadImageWithSize((AutoAttachRecyclingImageView) imageView, path, w, h);
        } else if (!TextUtils.isEmpty(backupPath)) {
            loadImageWithSize((AutoAttachRecyclingImageView) imageView, backupPath, w, h);
        }
    }

    /**
     * The longer side is set to maxImageSide. An aspect ratio beyond 5:3 pins the shorter side to
     * minImageSide; otherwise the ratio is kept. With density 2, 800x400 has ratio 2 and gives
     * 268.5x161.3. For 300x400, neither ratio passes 1.667, and wfit 0.895 is not below hfit
     * 0.671, so the size is rh 268.5 and rw 300*268.5/400 = 201.375.
     */
    static Pair<Float, Float> computeDisplaySize(final int w, final int h) {
        final float wfit = maxImageSide / w;
        final float hfit = maxImageSide / h;
        float rw = 0, rh = 0;
        if ((float) w / h > 1.6666666666666667) {
            rw = maxImageSide;
            rh = minImageSide;
        } else if ((float) h / w > 1.6666666666666667) {
            rw = minImageSide;
            rh = maxImageSide;
        } else {
            // wfit below hfit means w is larger than h, so width is the long side here.
            if (wfit < hfit) {
                rw = maxImageSide;
                rh = h * maxImageSide / w;
            } else {
                rh = maxImageSide;
                rw = w * maxImageSide / h;
            }
        }
        return Pair.create(rw, rh);
    }

    @Override
    protected final void bindContent(View contentView, ChatMessageModel message,
            final ChatListAdapter adapter) {
        View outer = contentView.findViewById(R.id.chat_item_image_outer);
        context = outer.getContext();
        final ChatMaskImageView imageView = (ChatMaskImageView) contentView
                .findViewById(R.id.chat_item_image);
        CoolEmotionLayout coolEmotionLayout = (CoolEmotionLayout) contentView.findViewById(R.id.chat_item_common_image_id);   

        final MessageHistory history = message.getMessageHistory();

        // A data6 of "1" marks a cool emotion; its data1 to data3 go to loadEmotion.
        if (history.data6 != null && history.data6.equals("1")) {// 酷表情
            outer.setVisibility(View.VISIBLE);
            coolEmotionLayout.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
     
            coolEmotionLayout.loadEmotion(history.data1, history.data2, history.data3);
            coolEmotionLayout.setOnClickListener(new ChatItemFacade_Image$1(this));
            coolEmotionLayout.setOnLongClickListener(new ChatItemFacade_Image$OnImageLongClickImpl(this, adapter, message));
            // Outer's listeners are cleared before this return. The
            // cool-emotion layout gets its own listeners instead.
            outer.setOnClickListener(null);
            outer.setOnLongClickListener(null);
            return;
        } else {// 普通图片
            // The null check allows row layouts that lack the cool-emotion view in the
            // normal-image branch, unlike the cool-emotion branch above.
            if (coolEmotionLayout != null) {
                coolEmotionLayout.setVisibility(View.GONE);
            }
            outer.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            outer.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            // Clears any background resource left on the image view by an earlier binding of this
            // recycled row.
            imageView.setBackgroundResource(0);
            String thumbnailPath = history.data0;
            String originPath = history.data1;
            String cachePath = history.data2;
            // Fields used here: data0 is the thumbnail, data1 the original and data2 a local cache
            // path. A cached file is tried first, with original then thumbnail as fallbacks.
            if (!TextUtils.isEmpty(cachePath)) {
                message.isOutgoing();
                loadFileImage(imageView, cachePath, originPath, thumbnailPath, history.imgWidth,
                        history.imgHeight);
            } else {
                loadImageOrFallback(
                        imageView, 
                        originPath, 
                        thumbnailPath,
                        history.imgWidth,
                        history.imgHeight);
            }
            
        }
        // Reached only by normal images; the cool-emotion branch returned above after clearing
        // these listeners.
        outer.setOnClickListener(new ChatItemFacade_Image$2(this, adapter, message));
        outer.setOnLongClickListener(new ChatItemFacade_Image$OnImageLongClickImpl(this, adapter, message));
    }
}
