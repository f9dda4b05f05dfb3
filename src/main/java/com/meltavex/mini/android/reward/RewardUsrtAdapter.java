/*
 * Lays out a list of reward users four to a row: each list row is one layout with four cells, and
 * getCount is the number of such rows. getView reuses rows through the holder stored in the view's
 * tag, then fills each cell from mItems at position * 4 + cell and hides cells past the end of the
 * list. Each filled cell gets a RewardUsrtAdapter$1 listener that opens that user's profile.
 * setItems replaces the whole list and triggers a redraw.
 */
package com.meltavex.mini.android.reward;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.ui.base.BaseActivity;

import java.util.ArrayList;

class RewardUsrtAdapter extends BaseAdapter {
    Context context;
    ArrayList<RewardListFragment.RewardUser> mItems;
    private LayoutInflater inflater;
    private int screenWidth;
    private int spacing;
    private int itemSize = 0;
    private LoadOptions imageOptions;
    
    // 每页最多显示4个
    private static int[] layoutIds = new int[] { R.id.item_1, R.id.item_2,
        R.id.item_3, R.id.item_4 };
    private static int[] photoIds = new int[] { R.id.item_photo_1,
        R.id.item_photo_2, R.id.item_photo_3, R.id.item_photo_4 };
    private static int[] nameIds = new int[] { R.id.item_name_1,
        R.id.item_name_2, R.id.item_name_3, R.id.item_name_4 };
    private static int[] contentImageIds = new int[] { R.id.item_photo_icon_1,
        R.id.item_photo_icon_2, R.id.item_photo_icon_3, R.id.item_photo_icon_4 };
    private static int[] countIds = new int[] { R.id.item_name_count_1,
        R.id.item_name_count_2, R.id.item_name_count_3, R.id.item_name_count_4 };
    
    public RewardUsrtAdapter(BaseActivity activity) {
        this.context = activity;
        this.inflater = LayoutInflater.from(context);
        this.mItems = new ArrayList<RewardListFragment.RewardUser>();

        Resources resources = RenrenApplication.getContext().getResources();
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, resources.getDisplayMetrics());
        screenWidth = resources.getDisplayMetrics().widthPixels;
        
        // Screen width less eight 10 dp gaps, split four ways and rounded: on a 1080 px screen at
        // density 3, spacing is 30, so (1080 - 240) / 4 = 210 px per cell.
        itemSize = (int) (((screenWidth - spacing * 8) / 4f) + 0.5);
        imageOptions = new LoadOptions();
        // Avatars are requested at the cell size; the default head shows while loading and when a
        // load fails.
        imageOptions.setSize((int) (itemSize + 0.5), (int) (itemSize + 0.5));
        imageOptions.stubImage = R.drawable.common_default_head;
        imageOptions.imageOnFail = R.drawable.common_default_head;
    }
    
    @Override
    public int getCount() {
        // Counts rows, not users: 9 users give ceil(9 / 4.0) = 3 rows, the last holding one user;
        // an empty list gives 0.
        return (int)Math.ceil(mItems.size() / 4.0);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RewardUsrtAdapter$LikeListViewHold holder = null;
        View v;
        // A new row is inflated and its twenty views looked up once; a reused row takes them from
        // its tag.
        if (convertView == null) {
            holder = new RewardUsrtAdapter$LikeListViewHold(this);
            v = inflater.inflate(R.layout.reward_usert_item, null);
            for (int i = 0; i < 4; i++) {
                holder.itemLayouts[i] = (LinearLayout) v.findViewById(layoutIds[i]);
                holder.images[i] = (RoundedImageView) v.findViewById(photoIds[i]);
                holder.nameViews[i] = (TextView) v.findViewById(nameIds[i]);
                holder.photoViews[i] = (AutoAttachRecyclingImageView) v.findViewById(contentImageIds[i]);
                holder.countViews[i] = (TextView) v.findViewById(countIds[i]);
            }
            
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (RewardUsrtAdapter$LikeListViewHold) v.getTag();
        }
        // A recycled row may still have cells hidden from an earlier, shorter row, so all four are
        // shown again before binding.
        for (int i = 0; i < 4; i++) {
            holder.itemLayouts[i].setVisibility(View.VISIBLE); 
        }
        
        for (int i = 0; i < 4; ++i) {
            int index = position * 4 + i;
            // INVISIBLE rather than GONE keeps the empty cell's space in the row.
            if (index >= mItems.size()) {
                holder.itemLayouts[i].setVisibility(View.INVISIBLE); 
            } else {
                // name, headUrl and clickedUid are shared fields used here as scratch values, so
                // after a bind clickedUid holds the last bound user's uid.
                name = mItems.get(index).name;
                headUrl = mItems.get(index).headUrl;
                clickedUid = mItems.get(index).uid;
                // A fresh listener per cell on each bind, carrying the row position and cell
                // index; it reads mItems when clicked, so it sees the list as it is then.
                RewardUsrtAdapter$ItemClick click = new RewardUsrtAdapter$1(this, position);
                    click.index = i;
                    holder.itemLayouts[i].setOnClickListener(click);
                    holder.images[i].loadImage(headUrl, imageOptions, null);
                    holder.nameViews[i].setText(name);
                    holder.nameViews[i].setTextColor(Color.parseColor("#282828"));
                    holder.nameViews[i].setTextSize(14);
                    
                    holder.countViews[i].setText("" + mItems.get(index).rewardAmount);
                    holder.countViews[i].setTextColor(Color.parseColor("#a0a0a0"));
                    holder.countViews[i].setTextSize(11);
                    
                    holder.photoViews[i].setImageResource(R.drawable.reward_list_money_icon);
            }
        }
        
        v.requestLayout();
        return v;
    }
    
    long clickedUid;
    String name;
    String headUrl;
    
    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen; a null argument throws from addAll.
     */
    public final void setItems(ArrayList<RewardListFragment.RewardUser> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }
}
