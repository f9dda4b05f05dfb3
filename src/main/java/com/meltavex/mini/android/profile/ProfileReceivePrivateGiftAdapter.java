/*
 * Feeds a list view with gifts shown two per row. setGifts copies the given models, pairs them
 * into rows of one or two and notifies the list, and getView binds each row's left and right cells
 * through gift controllers. The row count is padded so a short list still shows blank rows, and
 * the public isEmpty flag, set by the fragment's failure handler, turns that padding off. Cell
 * taps go through per-position click handlers to the registered item listener with the row and
 * column.
 */
package com.meltavex.mini.android.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;

import java.util.ArrayList;
import java.util.List;

public class ProfileReceivePrivateGiftAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater = null;
    /**
     * The adapter's own copy of the models; setGifts refills it with addAll, so the caller's list
     * object is not kept.
     */
    private List<ReceiveGiftModel> gifts = new ArrayList();
    /**
     * Rows of one or two consecutive gifts, in the order of gifts; getView indexes them by list
     * position.
     */
    private List<List<ReceiveGiftModel>> giftRows = new ArrayList();
    /**
     * When true and there are two rows or fewer, getCount reports 0 instead of 4 placeholder rows.
     */
    public boolean isEmpty = false;
    ProfileReceivePrivateGiftAdapter$OnItemClickListener onItemClickListener;

    /**
     * Only the inflater is taken from the context.
     */
    public ProfileReceivePrivateGiftAdapter(Context context) {
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces all gifts and rebuilds the rows; a null or empty list returns at once and leaves
     * the previous rows on screen.
     */
    public final void setGifts(List<ReceiveGiftModel> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        this.gifts.clear();
        // Tells the list view the old rows are no longer valid; the rebuild ends with
        // notifyDataSetChanged.
        notifyDataSetInvalidated();
        this.gifts.addAll(list);
        if (this.giftRows != null) {
            this.giftRows.clear();
        }
        int size = this.gifts.size();
        if (this.gifts != null) {
            // Pairs consecutive gifts: with 5 gifts, i takes 0, 2 and 4, giving rows [0,1], [2,3]
            // and [4], the last holding a single gift.
            for (int i = 0; i < size; i += 2) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(this.gifts.get(i));
                int i2 = i + 1;
                if (i2 < size) {
                    arrayList.add(this.gifts.get(i2));
                }
                this.giftRows.add(arrayList);
            }
        }
        notifyDataSetChanged();
    }

    public final void setOnItemClickListener(ProfileReceivePrivateGiftAdapter$OnItemClickListener profileReceivePrivateGiftAdapter$OnItemClickListener) {
        this.onItemClickListener = profileReceivePrivateGiftAdapter$OnItemClickListener;
    }

    /**
     * Same pairing as setGifts, from the current gifts, but without notifying the list view.
     */
    private void rebuildRows() {
        if (this.giftRows != null) {
            this.giftRows.clear();
        }
        int size = this.gifts.size();
        if (this.gifts != null) {
            for (int i = 0; i < size; i += 2) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(this.gifts.get(i));
                int i2 = i + 1;
                if (i2 < size) {
                    arrayList.add(this.gifts.get(i2));
                }
                this.giftRows.add(arrayList);
            }
        }
    }

    // with few rows the list is padded to four placeholder rows, unless loading failed
    @Override // android.widget.Adapter
    public int getCount() {
        // Examples: 0 to 2 rows give 4 (or 0 if isEmpty); 3 rows give 4; 10 rows give 11, the
        // extra position being a blank row with no gift.
        return (this.giftRows == null || this.giftRows.size() <= 2) ? this.isEmpty ? 0 : 4 : this.giftRows.size() + 1;
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        return this.giftRows.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // The row position serves as the id.
        return i;
    }

    @Override // android.widget.Adapter
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View findViewById;
        ProfileReceivePrivateGiftAdapter$GiftListLineViewHolder giftListLineViewHolder;
        if (view == null) {
            ProfileReceivePrivateGiftAdapter$GiftListLineViewHolder giftListLineViewHolder2 = new ProfileReceivePrivateGiftAdapter$GiftListLineViewHolder(this);
            view = this.mInflater.inflate(R.layout.profile_privategift_item, viewGroup, false);
            giftListLineViewHolder2.leftGiftCtrl = new ProfileReceivePrivateGiftViewCtrl();
            giftListLineViewHolder2.rightGiftCtrl = new ProfileReceivePrivateGiftViewCtrl();
            giftListLineViewHolder2.leftGiftCtrl.bindViewRoot((ViewGroup) view.findViewById(R.id.profile_privategift_item_left_icon_layout));
            giftListLineViewHolder2.rightGiftCtrl.bindViewRoot((ViewGroup) view.findViewById(R.id.profile_privategift_item_right_icon_layout));
            giftListLineViewHolder2.leftContainer = (ViewGroup) view.findViewById(R.id.profile_privategift_item_left_gift_container);
            giftListLineViewHolder2.rightContainer = (ViewGroup) view.findViewById(R.id.profile_privategift_item_right_gift_container);
            giftListLineViewHolder2.backgroundImage = (ImageView) view.findViewById(R.id.profile_privategift_item_background);
            giftListLineViewHolder2.separatorLayout = (LinearLayout) view.findViewById(R.id.profile_privategift_item_background_linearlayout);
            giftListLineViewHolder2.separatorImage = (ImageView) view.findViewById(R.id.profile_privategift_item_background_imageview);
            view.setTag(giftListLineViewHolder2);
            giftListLineViewHolder = giftListLineViewHolder2;
            findViewById = view;
        } else {
            findViewById = view;
            giftListLineViewHolder = (ProfileReceivePrivateGiftAdapter$GiftListLineViewHolder) view.getTag();
        }
        // The first row uses its own background drawable, and all later rows share another.
        if (i == 0) {
            giftListLineViewHolder.backgroundImage.setImageResource(R.drawable.profile_gift_list_first_item_background);
        } else {
            giftListLineViewHolder.backgroundImage.setImageResource(R.drawable.profile_gift_list_other_item_background);
        }
        // Positions past the real rows are padding: both cells become INVISIBLE, which keeps the
        // row's height while showing nothing.
        if (this.giftRows.size() > 0 && i < this.giftRows.size()) {
            ReceiveGiftModel receiveGiftModel = this.giftRows.get(i).get(0);
            giftListLineViewHolder.leftContainer.setVisibility(View.VISIBLE);
            if (receiveGiftModel != null) {
                giftListLineViewHolder.leftGiftCtrl.setGift(receiveGiftModel);
                giftListLineViewHolder.leftContainer.setTag(Integer.valueOf(receiveGiftModel.giftId));
            }
            // A row with a single gift (the last row of an odd count) hides the right cell with
            // INVISIBLE so the left cell keeps its place.
            if (this.giftRows.get(i).size() > 1) {
                ReceiveGiftModel receiveGiftModel2 = this.giftRows.get(i).get(1);
                giftListLineViewHolder.rightGiftCtrl.setGift(receiveGiftModel2);
                giftListLineViewHolder.rightContainer.setTag(Integer.valueOf(receiveGiftModel2.giftId));
                giftListLineViewHolder.rightContainer.setVisibility(View.VISIBLE);
            } else {
                giftListLineViewHolder.rightContainer.setVisibility(View.INVISIBLE);
            }
        } else {
            giftListLineViewHolder.leftContainer.setVisibility(View.INVISIBLE);
            giftListLineViewHolder.rightContainer.setVisibility(View.INVISIBLE);
        }
        // The last position, padded or not, drops both separator views with GONE.
        if (i == getCount() - 1) {
            giftListLineViewHolder.separatorLayout.setVisibility(View.GONE);
            giftListLineViewHolder.separatorImage.setVisibility(View.GONE);
        } else {
            // Padding rows keep the separator layout's space but hide it, while the separator
            // image stays visible on all rows but the last.
            if (i < this.giftRows.size()) {
                giftListLineViewHolder.separatorLayout.setVisibility(View.VISIBLE);
            } else {
                giftListLineViewHolder.separatorLayout.setVisibility(View.INVISIBLE);
            }
            giftListLineViewHolder.separatorImage.setVisibility(View.VISIBLE);
        }
        // New handlers are set on each bind because a recycled view moves to other positions; each
        // captures the current i.
        giftListLineViewHolder.leftContainer.setOnClickListener(new ProfileReceivePrivateGiftAdapter$1(this, i));
        giftListLineViewHolder.rightContainer.setOnClickListener(new ProfileReceivePrivateGiftAdapter$2(this, i));
        return findViewById;
    }
}
