/*
 * Shows a flat list of LiveCarInfo as list rows that each hold two cars, left and right. getCount
 * halves the list size and rounds up. getView maps row position p to items 2p and 2p+1, inflates
 * the row layout and caches its child views in a CarListAdapter$ViewHolder stored as the view tag.
 * When the count is odd, the last row has no second item, so its right half is hidden but keeps
 * its space. Car images load through one LoadOptions and one listener, both created in the
 * constructor.
 */
package com.meltavex.mini.android.live.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.live.car.info.LiveCarInfo;

import java.util.List;

public class CarListAdapter extends BaseAdapter {

    // Each row shows two cars side by side
    private static final float COLUMN_COUNT = 2.0f;

    private Context context;
    /**
     * This is the caller's list itself, read on each call; when it is null, getCount reports zero
     * rows.
     */
    private List<LiveCarInfo> items;

    private BaseImageLoadingListener imageLoadingListener;
    private LoadOptions options;

    /**
     * One LoadOptions and one image listener are shared by every image load in this adapter;
     * stubImage and imageOnFail get the same value.
     */
    public CarListAdapter(Context context, List<LiveCarInfo> items) {
        super();
        this.context = context;
        this.items = items;
        this.options = new LoadOptions();
        this.options.stubImage = 2131234419;
        this.options.imageOnFail = 2131234419;
        this.imageLoadingListener = new BaseImageLoadingListener();
    }

    @Override
    public int getCount() {
        // Rounds up so an odd count still gets a row: 5 items / 2.0 gives 2.5, and ceil gives 3
        // rows, the last holding only item 4. The float division matters, because integer 5 / 2
        // would give 2 and drop the last car.
        return items == null ? 0 : (int) ( Math.ceil(items.size() / COLUMN_COUNT));
    }

    @Override
    public Object getItem(int position) {
        // A row holds two items, so there is no single item to return for a position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarListAdapter$ViewHolder holder = null;
        if (convertView == null) {
            // The layout is inflated with a null parent, so the root element's layout params are
            // not applied from the list.
            convertView = LayoutInflater.from(context).inflate(2131428157,
                    null);
            holder = new CarListAdapter$ViewHolder(this);

            // Both halves reuse the same child ids, so each child must be searched within its
            // half; searching the whole row would find only the first match.
            holder.leftItemView = convertView.findViewById(R.id.left_item_view);
            holder.rightItemView = convertView.findViewById(R.id.right_item_view);

            holder.leftBadgeImage = (AutoAttachRecyclingImageView) holder.leftItemView
                    .findViewById(R.id.live_car_badge_image);
            holder.leftCarImage = (AutoAttachRecyclingImageView) holder.leftItemView
                    .findViewById(R.id.car_image);
            holder.leftNameText = (TextView) holder.leftItemView
                    .findViewById(R.id.car_name_text_view);
            holder.leftTokenCountText = (TextView) holder.leftItemView
                    .findViewById(R.id.car_coin_text_view);
            holder.leftDescriptionText = (TextView) holder.leftItemView
                    .findViewById(R.id.car_desc_text_view);

            holder.rightBadgeImage = (AutoAttachRecyclingImageView) holder.rightItemView
                    .findViewById(R.id.live_car_badge_image);
            holder.rightCarImage = (AutoAttachRecyclingImageView) holder.rightItemView
                    .findViewById(R.id.car_image);
            holder.rightNameText = (TextView) holder.rightItemView
                    .findViewById(R.id.car_name_text_view);
            holder.rightTokenCountText = (TextView) holder.rightItemView
                    .findViewById(R.id.car_coin_text_view);
            holder.rightDescriptionText = (TextView) holder.rightItemView
                    .findViewById(R.id.car_desc_text_view);

            // Storing the holder as the tag lets a recycled convertView skip all these lookups on
            // later calls.
            convertView.setTag(holder);

        } else {
            // A recycled row comes back with its earlier content, so everything a half shows has
            // to be set again below.
            holder = (CarListAdapter$ViewHolder) convertView.getTag();
        }

        // Row p starts at item 2p, so row 2 reads item 4 as left and item 5 as right. Because
        // getCount rounds up, 2p is below the size for every counted row.
        LiveCarInfo leftItem = items.get((int) (position * COLUMN_COUNT));

        LiveCarInfo rightItem = null;
        // Item 2p+1 is read only when it is below the size. With 5 items, row 2 checks 5 < 5,
        // which fails, so rightItem stays null.
        if ((position * COLUMN_COUNT + 1) < items.size()) {
            rightItem = items.get((int) (position * COLUMN_COUNT + 1));
        }

        if (leftItem != null) {

            // The badge is chosen by type: 0 clears it, 1 and 2 each set their own drawable, and
            // any other value leaves the badge the recycled row already showed.
            switch (leftItem.type) {
                case 0:
                    holder.leftBadgeImage.setImageDrawable(null);
                    break;

                case 1:
                    holder.leftBadgeImage.setImageResource(2131233268);
                    break;

                case 2:
                    holder.leftBadgeImage.setImageResource(2131233269);
                    break;

                default:
                    break;
            }

            holder.leftCarImage.loadImage(leftItem.imageUrl, options, imageLoadingListener);
            holder.leftNameText.setText(leftItem.name);
            // Appending an empty string turns the int into text; passing the int itself to setText
            // would make Android read it as a string resource id.
            holder.leftTokenCountText.setText(leftItem.tokenCount + "");
            holder.leftDescriptionText.setText(leftItem.description);
        }

        if (rightItem != null) {
            // Made visible again on every bind, because a recycled row may have hidden its right
            // half while it showed an odd final row.
            holder.rightItemView.setVisibility(View.VISIBLE);

            switch (rightItem.type) {
                case 0:
                    holder.rightBadgeImage.setImageDrawable(null);
                    break;

                case 1:
                    holder.rightBadgeImage.setImageResource(2131233268);
                    break;

                case 2:
                    holder.rightBadgeImage.setImageResource(2131233269);
                    break;

                default:
                    break;
            }

            holder.rightCarImage.loadImage(rightItem.imageUrl, options, imageLoadingListener);
            holder.rightNameText.setText(rightItem.name);
            holder.rightTokenCountText.setText(rightItem.tokenCount + "");
            holder.rightDescriptionText.setText(rightItem.description);

        } else {
            // INVISIBLE rather than GONE keeps the empty half's space in the layout.
            holder.rightItemView.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    private static LiveCarInfo emptyCarInfo() {
        return null;
    }
}
