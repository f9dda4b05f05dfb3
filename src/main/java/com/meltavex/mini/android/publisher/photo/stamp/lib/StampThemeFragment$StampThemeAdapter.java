/*
 * Turns a flat list of stamps into rows of four thumbnails and maps a tapped thumbnail back to its
 * stamp. The fragment fills the list through updateStamps, and getView binds each row from
 * consecutive stamps, tagging every thumbnail with its absolute index. onClick reads that index
 * and either passes the stamp to StampUtils.handleStampClick or, for a VIP stamp the user may not
 * use, shows the StampUtils dialog. Results come back through the OnClickStampListener methods.
 */
package com.meltavex.mini.android.publisher.photo.stamp.lib;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.publisher.photo.UploadImageUtil;
import com.meltavex.mini.android.publisher.photo.stamp.OnClickStampListener;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.publisher.photo.stamp.StampUtils;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.List;

class StampThemeFragment$StampThemeAdapter extends BaseAdapter implements OnClickStampListener, View.OnClickListener {
    private StampThemeFragment fragment;
    /**
     * Cell width in pixels is the portrait screen width minus five 5dp gaps (one at each edge and
     * three between cells), split over four cells with integer division; e.g. 1080px at 3x density
     * gives (1080 - 75) / 4 = 251.
     */
    private int itemSize = ((Variables.screenWidthForPortrait - (DisplayUtil.dipToPx(5.0f) * 5)) / 4);
    private LoadOptions loadOptions = new LoadOptions();
    private ArrayList<Stamp> stamps = new ArrayList<>();

    public StampThemeFragment$StampThemeAdapter(StampThemeFragment stampThemeFragment) {
        this.fragment = stampThemeFragment;
        // Every thumbnail is requested at itemSize by itemSize through this one shared
        // LoadOptions.
        this.loadOptions.setSize(this.itemSize, this.itemSize);
    }

    /**
     * Makes one slot visible, starts the thumbnail load from thumbPath and leaves the badge to
     * StampUtils.
     */
    private void bindStamp(FrameLayout frameLayout, AutoAttachRecyclingImageView autoAttachRecyclingImageView, ImageView imageView, Stamp stamp) {
        frameLayout.setVisibility(View.VISIBLE);
        autoAttachRecyclingImageView.loadImage(stamp.thumbPath, this.loadOptions, null);
        StampUtils.showStampBadge(stamp, imageView);
    }

    public final int getStampCount() {
        return this.stamps.size();
    }

    /**
     * append true appends; false replaces. An empty list with append false leaves the adapter empty.
     */
    public final void updateStamps(boolean append, List<Stamp> newStamps) {
        if (!append) {
            this.stamps.clear();
        }
        this.stamps.addAll(newStamps);
        // Makes the list query getCount and getView again, so the rows follow the new total.
        notifyDataSetChanged();
    }

    // Each row shows four stamps.
    @Override
    public int getCount() {
        // The row count is the stamp count divided by four, rounded up; e.g. 9 stamps give 2 full
        // rows plus 1 row holding a single stamp, so 3.
        return this.stamps.size() % 4 == 0 ? this.stamps.size() / 4 : (this.stamps.size() / 4) + 1;
    }

    /**
     * Returns null for every row, because getView reads the stamps list directly.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * Reuses a row view when possible: the holder lives in the view tag, and the view id keeps the
     * row the view was inflated for. When a reused view comes for another row, all four images are
     * first hidden and cleared and all badges removed, so an old thumbnail is not left in place.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        StampThemeFragment$ItemHolder itemHolder;
        if (view == null) {
            Methods.logInfo("adapterqbb", "convertView == null position:" + position);
            view = View.inflate(this.fragment.activity, R.layout.show_stamp_grid_item, null);
            itemHolder = new StampThemeFragment$ItemHolder();
            itemHolder.itemFrame1 = (FrameLayout) view.findViewById(R.id.layout_1);
            itemHolder.itemFrame2 = (FrameLayout) view.findViewById(R.id.layout_2);
            itemHolder.itemFrame3 = (FrameLayout) view.findViewById(R.id.layout_3);
            itemHolder.itemFrame4 = (FrameLayout) view.findViewById(R.id.layout_4);
            itemHolder.stampImage1 = (AutoAttachRecyclingImageView) view.findViewById(R.id.stamp_image_1);
            itemHolder.stampImage2 = (AutoAttachRecyclingImageView) view.findViewById(R.id.stamp_image_2);
            itemHolder.stampImage3 = (AutoAttachRecyclingImageView) view.findViewById(R.id.stamp_image_3);
            itemHolder.stampImage4 = (AutoAttachRecyclingImageView) view.findViewById(R.id.stamp_image_4);
            itemHolder.vipBadge1 = (ImageView) view.findViewById(R.id.vip_badge_1);
            itemHolder.vipBadge2 = (ImageView) view.findViewById(R.id.vip_badge_2);
            itemHolder.vipBadge3 = (ImageView) view.findViewById(R.id.vip_badge_3);
            itemHolder.vipBadge4 = (ImageView) view.findViewById(R.id.vip_badge_4);
            view.setTag(itemHolder);
            view.setId(position);
        } else {
            Methods.logInfo("adapterqbb", "convertView != null position:" + position);
            itemHolder = (StampThemeFragment$ItemHolder) view.getTag();
            if (view.getId() != position) {
                itemHolder.stampImage1.setVisibility(View.INVISIBLE);
                itemHolder.stampImage2.setVisibility(View.INVISIBLE);
                itemHolder.stampImage3.setVisibility(View.INVISIBLE);
                itemHolder.stampImage4.setVisibility(View.INVISIBLE);
                itemHolder.stampImage1.setImageDrawable(null);
                itemHolder.stampImage2.setImageDrawable(null);
                itemHolder.stampImage3.setImageDrawable(null);
                itemHolder.stampImage4.setImageDrawable(null);
                itemHolder.vipBadge1.setVisibility(View.GONE);
                itemHolder.vipBadge2.setVisibility(View.GONE);
                itemHolder.vipBadge3.setVisibility(View.GONE);
                itemHolder.vipBadge4.setVisibility(View.GONE);
            }
        }
        // This is the first stamp index of the row; each thumbnail is tagged with its absolute
        // index so onClick can look it up, e.g. row 2 tags 8, 9, 10 and 11.
        int i2 = position * 4;
        itemHolder.stampImage1.setTag(Integer.valueOf(i2));
        itemHolder.stampImage1.setOnClickListener(this);
        itemHolder.stampImage2.setTag(Integer.valueOf(i2 + 1));
        itemHolder.stampImage2.setOnClickListener(this);
        itemHolder.stampImage3.setTag(Integer.valueOf(i2 + 2));
        itemHolder.stampImage3.setOnClickListener(this);
        itemHolder.stampImage4.setTag(Integer.valueOf(i2 + 3));
        itemHolder.stampImage4.setOnClickListener(this);
        // The loop stops at the row end or at the list end, whichever comes first; with 9 stamps,
        // row 2 binds only slot 0, for index 8.
        for (int i3 = i2; i3 < (position + 1) * 4 && i3 < this.stamps.size(); i3++) {
            Stamp stamp = this.stamps.get(i3);
            FrameLayout frameLayout;
            AutoAttachRecyclingImageView autoAttachRecyclingImageView;
            ImageView imageView;
            switch (i3 - i2) {
                case 0:
                    frameLayout = itemHolder.itemFrame1;
                    autoAttachRecyclingImageView = itemHolder.stampImage1;
                    imageView = itemHolder.vipBadge1;
                    break;
                case 1:
                    frameLayout = itemHolder.itemFrame2;
                    autoAttachRecyclingImageView = itemHolder.stampImage2;
                    imageView = itemHolder.vipBadge2;
                    break;
                case 2:
                    frameLayout = itemHolder.itemFrame3;
                    autoAttachRecyclingImageView = itemHolder.stampImage3;
                    imageView = itemHolder.vipBadge3;
                    break;
                case 3:
                    frameLayout = itemHolder.itemFrame4;
                    autoAttachRecyclingImageView = itemHolder.stampImage4;
                    imageView = itemHolder.vipBadge4;
                    break;
                default:
                    continue;
            }
            bindStamp(frameLayout, autoAttachRecyclingImageView, imageView, stamp);
        }
        return view;
    }

    /**
     * Reads the absolute index stored by getView. A stamp whose vip is 1 opens the StampUtils
     * dialog unless UploadImageUtil.isVip() is true; any other stamp goes straight to
     * handleStampClick, with this adapter as the listener.
     */
    @Override
    public void onClick(View view) {
        Integer position = (Integer) view.getTag();
        Stamp stamp = this.stamps.get(position);
        if (stamp.vip != 1 || UploadImageUtil.isVip()) {
            StampUtils.handleStampClick(this.fragment.activity, stamp, this);
        } else {
            StampUtils.showStampDialog(stamp, this, this.fragment.activity);
        }
    }

    /**
     * Runs once a stamp is chosen: it announces the change, records its use time, then finishes
     * the hosting activity so the picker closes.
     */
    @Override
    public final void onStampSelected(Stamp stamp) {
        StampUtils.broadcastStampChange(stamp);
        StampUtils.touchStampTime(stamp);
        this.fragment.activity.finish();
    }

    /**
     * Gives resolveStamp the same usable test onClick applies: true when the stamp is not VIP-only
     * or the user is VIP.
     */
    @Override
    public final void onStampRemoved(Stamp stamp) {
        StampUtils.resolveStamp(stamp, this, stamp.vip != 1 || UploadImageUtil.isVip(), this.fragment.activity);
    }

    /**
     * There is nothing to clear in this list, so the call does nothing.
     */
    @Override
    public final void onStampClearRequested() {
    }
}
