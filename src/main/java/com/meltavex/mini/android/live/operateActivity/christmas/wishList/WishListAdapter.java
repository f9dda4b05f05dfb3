/*
 * List adapter that renders ChristmasWishModel entries as rows. It keeps its own ArrayList, filled
 * from the list given to the constructor or to updateList, so later changes to the caller's list
 * do not appear until updateList is called again. getView recycles rows through a ViewHolder
 * stored as the view tag, and bindView fills each row with the avatar, the name, the level icon
 * and a content line prefixed with the wish type.
 */
package com.meltavex.mini.android.live.operateActivity.christmas.wishList;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.operateActivity.christmas.model.ChristmasWishModel;
import com.meltavex.mini.android.profile.ProfileIconUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WishListAdapter extends BaseAdapter {

    private Activity mActivity;
    private ArrayList<ChristmasWishModel> items = new ArrayList<ChristmasWishModel>();

    public WishListAdapter(Activity activity, ArrayList<ChristmasWishModel> itemList) {
        super();
        mActivity = activity;
        items.clear();
        // A null itemList makes addAll throw NullPointerException.
        items.addAll(itemList);
    }

    public final void updateList(ArrayList<ChristmasWishModel> itemList) {
        // Invalidated before the swap and changed after it, so attached views learn first that the
        // old data is gone and then that the new data is ready.
        notifyDataSetInvalidated();
        items.clear();
        items.addAll(itemList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across updateList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WishListAdapter$ViewHolder holder = null;
        // A null convertView means there is no recycled row, so one is inflated and its views are
        // cached in a holder tag; otherwise the holder already in the tag is reused.
        if (convertView == null) {
            convertView = View.inflate(this.mActivity, R.layout.christmas_wish_list_item_view, null);
            holder = new WishListAdapter$ViewHolder(this, (byte) 0);
            holder.avatarView = (RoundedImageView) convertView.findViewById(R.id.wish_list_avatar);
            holder.nameText = (TextView) convertView.findViewById(R.id.wish_list_name);
            holder.profileIcon = (TextView) convertView.findViewById(R.id.profile_icon);
            holder.wishContentText = (TextView) convertView.findViewById(R.id.wish_list_content);
            convertView.setTag(holder);
        } else {
            holder = (WishListAdapter$ViewHolder) convertView.getTag();
        }
        bindView(holder, position);
        return convertView;
    }

    /**
     * Returns "" for zero or negative times, and otherwise formats the epoch milliseconds as
     * yyyy.MM.dd with a new SimpleDateFormat on each call.
     */
    private static String formatDate(long time) {
        String ret = "";
        if (time > 0) {
            Date date = new Date(time);
            ret = new SimpleDateFormat("yyyy.MM.dd").format(date);
        }
        return ret;
    }

    private void bindView(final WishListAdapter$ViewHolder holder, int position) {
        ChristmasWishModel item = this.items.get(position);
        // Starts from defaultOption and overrides only the failure image, setting it to the
        // default head.
        LoadOptions loadoption = LoadOptions.defaultOption();
        loadoption.imageOnFail = R.drawable.common_default_head;
        holder.avatarView.loadImage(item.headUrl, loadoption, new WishListAdapter$1(this));

        holder.nameText.setText(item.fromName);
        ProfileIconUtils.getInstance().setConsumeLevelDefault(item.userStarLevel, holder.profileIcon);

        String type = "";
        // Types 1 to 3 map to fixed labels, and any other type leaves the label empty. For
        // example, type 2 with content "x" gives "大冒险:x", while type 0 gives ":x".
        switch (item.type) {
        case 1:
            type = "真心话";
            break;
        case 2:
            type = "大冒险";
            break;
        case 3:
            type = "许愿";
            break;
        default:
            break;
        }
        String content = type + ":";

        SpannableStringBuilder spanStr = new SpannableStringBuilder(content);
        ForegroundColorSpan fontBlue = new ForegroundColorSpan(Color.parseColor("#ffd600"));
        // The label and colon take #ffd600 and the appended content takes #ffffff; both spans are
        // EXCLUSIVE_EXCLUSIVE, so each stays on its own part after the append.
        spanStr.setSpan(fontBlue, 0, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String subContent = item.content;
        SpannableString spanText = new SpannableString(subContent);
        ForegroundColorSpan mForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#ffffff"));
        spanText.setSpan(mForegroundColorSpan, 0, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanStr.append(spanText);
        holder.wishContentText.setText(spanStr);
    }

}
