/*
 * Pools reusable BarrageItem objects in two queues, one for plain barrages and one for notice
 * rows, and holds the decoded gift bitmaps they display. init must run first, because obtain
 * builds views through the stored context and inflater, and init decodes the bitmaps. obtain takes
 * the oldest pooled item or builds a new one. recycle resets an item and appends it to the
 * matching queue. destroy empties both queues and recycles the bitmaps, after which the gift
 * bitmap getters return null.
 */
package com.meltavex.mini.android.live.giftShow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meltavex.mini.android.R;

import java.lang.ref.SoftReference;
import java.util.concurrent.LinkedBlockingDeque;

public class BarrageItemPool {
    private static final String TAG = "BarrageItemPool";
    /**
     * Soft references let the garbage collector reclaim idle pooled items under memory pressure.
     * The blocking deque allows obtain and recycle to be called from different threads.
     */
    private LinkedBlockingDeque<SoftReference<BarrageItem>> normalPool;
    private LinkedBlockingDeque<SoftReference<BarrageItem>> noticePool;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Seven slots filled by init in a fixed order, then looked up by code in getGiftBitmap.
     */
    private Bitmap[] giftBitmaps;
    private Bitmap defaultBitmap;
    public final Bitmap getDefaultBitmap() {
        return this.defaultBitmap;
    }

    public BarrageItemPool() {
        this.normalPool = new LinkedBlockingDeque<SoftReference<BarrageItem>>();
        this.noticePool = new LinkedBlockingDeque<SoftReference<BarrageItem>>();
        this.giftBitmaps = new Bitmap[7];
    }


    /**
     * Plain items get a single-line, horizontally scrollable TextView and an empty ScrollView.
     * Notice items get an inflated row whose content container is kept for later filling.
     */
    private void initViews(BarrageItem item, boolean notice) {
        if (!notice) {
            BarrageItem barrageItem = item;
            barrageItem.viewHolder.textView = new TextView(this.mContext);
            barrageItem.viewHolder.textView.setSingleLine(true);
            barrageItem.viewHolder.textView.setHorizontalScrollBarEnabled(true);
            barrageItem.viewHolder.textView.setMovementMethod(ScrollingMovementMethod.getInstance());
            barrageItem.viewHolder.scrollView = new ScrollView(this.mContext);
            return;
        }
        BarrageItem barrageItem2 = item;
        // With a null parent, the inflated root's layout attributes are not turned into layout
        // params, so whoever attaches noticeView supplies them.
        View view = this.mInflater.inflate(R.layout.item_notice_live_airship_revert, null);
        barrageItem2.noticeHolder.noticeView = view;
        barrageItem2.noticeHolder.noticeLayout = (LinearLayout) view.findViewById(R.id.item_notice_live_airship_content);
    }

    /**
     * Decodes the same eight resources into the same slots as init, but without setting the
     * context or the inflater.
     */
    private void loadBitmaps() {
        this.giftBitmaps[0] = BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.capsule_gift);
        this.giftBitmaps[1] = BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.jinyu_gift_1v1);
        this.giftBitmaps[2] = BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.chat_live_gift_loveyou_icon);
        this.giftBitmaps[3] = BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.thank_gift);
        this.giftBitmaps[4] = BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.shouer_gift);
        this.giftBitmaps[5] = BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.like_gift);
        this.giftBitmaps[6] = BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.forever_gift);
        this.defaultBitmap = BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.chat_live_gift_like_icon);
    }

    /**
     * Each slot is nulled after recycling, and already-recycled or empty slots are skipped, so
     * repeated calls are harmless.
     */
    private void recycleBitmaps() {
        for (int i = 0; i < this.giftBitmaps.length; i++) {
            if (this.giftBitmaps[i] != null && !this.giftBitmaps[i].isRecycled()) {
                this.giftBitmaps[i].recycle();
                this.giftBitmaps[i] = null;
            }
        }
        if (this.defaultBitmap != null && !this.defaultBitmap.isRecycled()) {
            this.defaultBitmap.recycle();
            this.defaultBitmap = null;
        }
    }

    /**
     * A null item is ignored. The fields reset here match BarrageItem.clearData, so a recycled
     * item carries no old text or child views.
     */
    public final void recycle(BarrageItem item, boolean notice) {
        if (item != null) {
            BarrageItem barrageItem = item;
            barrageItem.startPosition = 0;
            barrageItem.endPosition = 0;
            barrageItem.speed = 0;
            if (barrageItem.viewHolder.textView != null) {
                barrageItem.viewHolder.textView.setText("");
            }
            if (barrageItem.viewHolder.scrollView != null) {
                barrageItem.viewHolder.scrollView.removeAllViews();
            }
            if (barrageItem.noticeHolder.noticeLayout != null) {
                barrageItem.noticeHolder.noticeLayout.removeAllViews();
            }
            // The flag must match the one used in obtain. A plain item put in the notice queue
            // would later be handed out with a null noticeLayout.
            if (notice) {
                this.noticePool.addLast(new SoftReference<BarrageItem>(item));
            } else if (this.normalPool != null) {
                this.normalPool.addLast(new SoftReference<BarrageItem>(item));
            }
        }
    }

    /**
     * Pooled items are dropped rather than cleaned. The bitmap loop leaves every slot null or
     * recycled, so getGiftBitmap returns null slots afterwards until init runs again.
     */
    public final void destroy() {
        BarrageItemPool barrageItemPool;
        if (this.normalPool != null) {
            this.normalPool.clear();
        }
        if (this.noticePool != null) {
            this.noticePool.clear();
        }
        for (int i = 0; i < this.giftBitmaps.length; i++) {
            if (this.giftBitmaps[i] != null && !this.giftBitmaps[i].isRecycled()) {
                this.giftBitmaps[i].recycle();
                this.giftBitmaps[i] = null;
            }
        }
        barrageItemPool = this;
        if (barrageItemPool.defaultBitmap != null && !barrageItemPool.defaultBitmap.isRecycled()) {
            barrageItemPool.defaultBitmap.recycle();
            barrageItemPool.defaultBitmap = null;
        }
    }

    /**
     * Items are taken from the front and recycled to the back, so the oldest returned item is
     * reused first. A pooled item already has its views and is returned without initViews.
     */
    public final BarrageItem obtain(boolean notice) {
        SoftReference<BarrageItem> reference;
        if (notice) {
            if (this.noticePool == null) {
                reference = null;
            } else {
                reference = this.noticePool.pollFirst();
            }
        } else if (this.normalPool == null) {
            reference = null;
        } else {
            reference = this.normalPool.pollFirst();
        }
        BarrageItem item;
        // A cleared soft reference counts as an empty pool, so a fresh item with new views is
        // built.
        if (reference == null || reference.get() == null) {
            item = new BarrageItem();
        } else {
            BarrageItem cachedItem = reference.get();
            // Covers the referent being collected between the check above and this second get.
            if (cachedItem == null) {
                BarrageItem newItem = new BarrageItem();
                initViews(newItem, notice);
                return newItem;
            }
            return cachedItem;
        }
        initViews(item, notice);
        return item;
    }


    /**
     * Only the seven listed codes map to slots: 6, 66, 233, 520, 666, 888 and 1314 go to slots 0
     * through 6, so 520 gives slot 3. Any other code returns null. The separate fallback image is
     * exposed through getDefaultBitmap.
     */
    public final Bitmap getGiftBitmap(int i) {
        if (i == 6) {
            return this.giftBitmaps[0];
        }
        if (i == 66) {
            return this.giftBitmaps[1];
        }
        if (i == 233) {
            return this.giftBitmaps[2];
        }
        if (i == 520) {
            return this.giftBitmaps[3];
        }
        if (i == 666) {
            return this.giftBitmaps[4];
        }
        if (i == 888) {
            return this.giftBitmaps[5];
        }
        if (i == 1314) {
            return this.giftBitmaps[6];
        }
        return null;
    }

    /**
     * Must run before obtain or getGiftBitmap. It stores the context and inflater used by
     * initViews and decodes the seven gift images plus the default image.
     */
    public final void init(Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.giftBitmaps[0] = BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.capsule_gift);
        this.giftBitmaps[1] = BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.jinyu_gift_1v1);
        this.giftBitmaps[2] = BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.chat_live_gift_loveyou_icon);
        this.giftBitmaps[3] = BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.thank_gift);
        this.giftBitmaps[4] = BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.shouer_gift);
        this.giftBitmaps[5] = BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.like_gift);
        this.giftBitmaps[6] = BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.forever_gift);
        this.defaultBitmap = BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.chat_live_gift_like_icon);
    }
}
