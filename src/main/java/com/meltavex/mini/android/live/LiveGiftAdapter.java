/*
 * Adapter for a four-column gift grid, where each cell shows a gift's image, name, price and a
 * count badge. Gifts of GIFT_TYPE_4 and GIFT_TYPE_8 are free gifts with a fixed price label and a
 * count; the rest show a measured price and an optional ticket count. The constructor registers a
 * receiver that turns free-gift broadcasts into updateGiftCount calls. Those calls change the
 * shared LiveGift objects in place and post a redraw. Recycled cells are reset on every getView,
 * since each branch overwrites the state the other one sets.
 */
package com.meltavex.mini.android.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.live.model.LiveGift;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import android.view.Gravity;

public class LiveGiftAdapter extends BaseAdapter {
    private static int TYPE_FREE_GIFT = 1;
    private static int TYPE_TICKET_GIFT = 2;
    /**
     * Intent action the receiver filters on; a broadcast must carry it for a count update to
     * arrive.
     */
    public static String freeGiftAction = "com.meltavex.android.live.update.free.gift.count";
    /**
     * Created with the adapter so the constructor can register it; the receiver sets it to null
     * after unregistering itself.
     */
    BroadcastReceiver freeGiftReceiver = new LiveGiftAdapter$1(this);
    /**
     * When this is 2, gift names get a right-hand badge.
     */
    private int from;
    private Context context;
    private LayoutInflater inflater;
    private LoadOptions imageOptions;
    private LinearLayout.LayoutParams itemLayoutParams;
    /**
     * Price width from the layout as inflated, read before any change so that free gifts can
     * restore it on recycled cells.
     */
    private int priceViewWidth;
    private List<LiveGift> giftList = new ArrayList<>();

    /**
     * The list is kept by reference, so updates change the caller's LiveGift objects. i is the
     * square size used both for image loading and for the image view.
     */
    public LiveGiftAdapter(Context context, List<LiveGift> list, int i, int from) {
        this.context = context;
        this.giftList = list;
        this.inflater = LayoutInflater.from(context);
        this.imageOptions = new LoadOptions();
        this.imageOptions.setSize(i, i);
        this.itemLayoutParams = new LinearLayout.LayoutParams(i, i);
        this.from = from;
        // Registered on the given context; in this code the receiver is unregistered only by an
        // updateData 2 broadcast.
        context.registerReceiver(this.freeGiftReceiver, new IntentFilter(freeGiftAction));
    }

    private static void updateDividers(int i, LiveGiftAdapter$LiveProductViewHolder liveProductViewHolder) {
        if (i % 4 == 3) {
            liveProductViewHolder.rightDivider.setVisibility(View.INVISIBLE);
        } else {
            liveProductViewHolder.rightDivider.setVisibility(View.VISIBLE);
        }
        if (i >= 4) {
            liveProductViewHolder.topDivider.setVisibility(View.INVISIBLE);
        } else {
            liveProductViewHolder.topDivider.setVisibility(View.VISIBLE);
        }
    }

    private void setFreeGiftCount(int i) {
        Iterator it = this.giftList.iterator();
        while (it.hasNext()) {
            LiveGift liveGift = (LiveGift) it.next();
            if (liveGift.type == LiveGift.GIFT_TYPE_4) {
                liveGift.remainingSeconds = i;
                break;
            }
        }
        RenrenApplication.getApplicationHandler().post(new LiveGiftAdapter$3(this));
    }

    // A positive id updates that gift's tickets; 0 and negative ids update the two free gift types.
    public final void updateGiftCount(int i, int i2) {
        Iterator it;
        LiveGift liveGift;
        // Each branch changes only the first matching gift and stops there.
        if (i > 0) {
            it = this.giftList.iterator();
            while (it.hasNext()) {
                liveGift = (LiveGift) it.next();
                if (liveGift.giftId == i) {
                    liveGift.giftTicketNum = i2;
                    break;
                }
            }
        } else if (i == 0) {
            it = this.giftList.iterator();
            while (it.hasNext()) {
                liveGift = (LiveGift) it.next();
                if (liveGift.type == LiveGift.GIFT_TYPE_4) {
                    liveGift.freeGiftCount = i2;
                    break;
                }
            }
        } else {
            it = this.giftList.iterator();
            while (it.hasNext()) {
                liveGift = (LiveGift) it.next();
                if (liveGift.type == LiveGift.GIFT_TYPE_8) {
                    liveGift.freeGiftCount = i2;
                    break;
                }
            }
        }
        // The redraw is posted rather than run directly, and it is posted even when no gift
        // matched.
        RenrenApplication.getApplicationHandler().post(new LiveGiftAdapter$2(this));
    }

    @Override
    public int getCount() {
        return this.giftList.size();
    }

    @Override
    public Object getItem(int i) {
        return this.giftList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so an id follows the slot, not the gift.
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LiveGiftAdapter$LiveProductViewHolder liveProductViewHolder;
        LiveGift liveGift = (LiveGift) getItem(i);
        if (view == null) {
            liveProductViewHolder = new LiveGiftAdapter$LiveProductViewHolder(this);
            view = this.inflater.inflate(2131427797, null);
            liveProductViewHolder.priceView = (TextView) view.findViewById(2131299495);
            // Read right after inflation, before the paid-gift branch overwrites the width.
            this.priceViewWidth = liveProductViewHolder.priceView.getLayoutParams().width;
            liveProductViewHolder.nameView = (TextView) view.findViewById(2131299496);
            liveProductViewHolder.giftImage = (AutoAttachRecyclingImageView) view.findViewById(2131299497);
            liveProductViewHolder.ticketView = (TextView) view.findViewById(2131299422);
            liveProductViewHolder.rightDivider = view.findViewById(2131299434);
            liveProductViewHolder.topDivider = view.findViewById(2131299433);
            view.setTag(liveProductViewHolder);
        } else {
            liveProductViewHolder = (LiveGiftAdapter$LiveProductViewHolder) view.getTag();
        }
        // Free gifts restore the recorded width, center the fixed label and clear any compound
        // drawables.
        if (liveGift.type == LiveGift.GIFT_TYPE_4 || liveGift.type == LiveGift.GIFT_TYPE_8) {
            liveProductViewHolder.priceView.setTextColor(this.context.getResources().getColor(2131099916));
            liveProductViewHolder.priceView.setText(2131755803);
            ViewGroup.LayoutParams freeLayoutParams = liveProductViewHolder.priceView.getLayoutParams();
            freeLayoutParams.width = this.priceViewWidth;
            liveProductViewHolder.priceView.setLayoutParams(freeLayoutParams);
            liveProductViewHolder.priceView.setGravity(Gravity.CENTER);
            liveProductViewHolder.priceView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) liveProductViewHolder.priceView.getLayoutParams();
            // A fresh Paint with the view's text size measures the price as it will be drawn.
            Paint paint = new Paint();
            paint.setTextSize(liveProductViewHolder.priceView.getTextSize());
            liveProductViewHolder.priceView.setTextColor(this.context.getResources().getColor(2131100396));
            liveProductViewHolder.priceView.setGravity(Gravity.CENTER_VERTICAL);
            // The width fits the price text plus the icon gap, the icon's minimum width and 5 px.
            // For example, text of 30, padding of 4 and an icon of 20 give 59.
            layoutParams.width = ((int) (paint.measureText("" + liveGift.price) + ((float) liveProductViewHolder.priceView.getCompoundDrawablePadding()) + ((float) this.context.getResources().getDrawable(2131232110).getMinimumWidth()))) + 5;
            liveProductViewHolder.priceView.setLayoutParams(layoutParams);
            liveProductViewHolder.priceView.setText("" + liveGift.price);
        }
        // Only when from is 2 is a badge shown, and the lover badge wins over the new-gift badge.
        if (this.from == 2) {
            Drawable drawable = null;
            if (liveGift.isPlayerLover == 1) {
                drawable = ContextCompat.getDrawable(this.context, 2131232109);
            } else if (liveGift.isNewGift == 1) {
                drawable = ContextCompat.getDrawable(this.context, 2131232120);
            }
            liveProductViewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            liveProductViewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        if (liveGift.type == LiveGift.GIFT_TYPE_4 || liveGift.type == LiveGift.GIFT_TYPE_8) {
            // Free gifts always show their count, formatted by formatCountWanDecimal.
            liveProductViewHolder.ticketView.setText(Methods.formatCountWanDecimal(liveGift.freeGiftCount));
            liveProductViewHolder.ticketView.setVisibility(View.VISIBLE);
            liveProductViewHolder.ticketView.setBackgroundResource(2131232231);
            liveProductViewHolder.ticketView.setTextColor(this.context.getResources().getColor(2131099688));
        } else {
            // Hidden first, so a recycled cell shows tickets only when giftTicketNum is above
            // zero.
            liveProductViewHolder.ticketView.setVisibility(View.GONE);
            liveProductViewHolder.ticketView.setBackgroundResource(2131232139);
            if (liveGift.giftTicketNum > 0) {
                liveProductViewHolder.ticketView.setVisibility(View.VISIBLE);
                liveProductViewHolder.ticketView.setText("礼券*" + Methods.formatCountW(liveGift.giftTicketNum));
                liveProductViewHolder.ticketView.setTextColor(this.context.getResources().getColor(2131100057));
            }
        }
        liveProductViewHolder.nameView.setText(liveGift.giftName);
        if (this.itemLayoutParams != null) {
            liveProductViewHolder.giftImage.setLayoutParams(this.itemLayoutParams);
        }
        liveProductViewHolder.giftImage.loadImage(liveGift.picUrl, this.imageOptions, null);
        // The grid has four columns. Position 7 is the last in its row (7 % 4 = 3), so it hides
        // the right divider. Only positions 0 to 3, the first row, show the top divider.
        if (i % 4 == 3) {
            liveProductViewHolder.rightDivider.setVisibility(View.INVISIBLE);
        } else {
            liveProductViewHolder.rightDivider.setVisibility(View.VISIBLE);
        }
        if (i >= 4) {
            liveProductViewHolder.topDivider.setVisibility(View.INVISIBLE);
        } else {
            liveProductViewHolder.topDivider.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
