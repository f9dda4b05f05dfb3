/*
 * Feeds the standings list one row per MyStandingsItem, appending each page handed to setData to
 * its own list. When no recycled view is given, getView inflates a row, caches its views in a
 * holder tag, and binds the item's result icon, avatar, name and score. A recycled row skips
 * inflation and binds straight from the holder in its tag.
 */
package com.meltavex.mini.android.live.pkgame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class LiveStarPkMyStandingAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Nothing here ever clears this list, so it grows with each page passed to setData.
     */
    private List<MyStandingsItem> items = new ArrayList();

    LiveStarPkMyStandingAdapter(Context context) {
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, not item identities.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyStandingsItem myStandingsItem;
        LiveStarPkMyStandingAdapter$MyStandingHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(2131427944, null);
            // -1 is MATCH_PARENT. The 71 dp height is overwritten with 50 dp below, so rows end up
            // 50 dp tall with a 20 dp left margin.
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, DisplayUtil.dipToPx(71.0f));
            marginLayoutParams.leftMargin = DisplayUtil.dipToPx(20.0f);
            marginLayoutParams.height = DisplayUtil.dipToPx(50.0f);
            convertView.setLayoutParams(marginLayoutParams);
            holder = new LiveStarPkMyStandingAdapter$MyStandingHolder(this);
            holder.resultIcon = (ImageView) convertView.findViewById(R.id.pk_game_my_standing_item_result_icon);
            holder.avatar = (RoundedImageView) convertView.findViewById(R.id.pk_game_my_standing_item_avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.pk_game_my_standing_item_name);
            holder.scoreView = (TextView) convertView.findViewById(R.id.pk_game_my_standing_item_score);
            // The recycled-view path below reads this tag back as its holder.
            convertView.setTag(holder);
            myStandingsItem = (MyStandingsItem) getItem(position);
            // Result -1 and result 0 each have their own icon; any other value, 1 included, gets
            // the third.
            if (myStandingsItem.result == -1) {
                holder.resultIcon.setImageResource(2131233207);
            } else if (myStandingsItem.result == 0) {
                holder.resultIcon.setImageResource(2131233202);
            } else {
                holder.resultIcon.setImageResource(2131233214);
            }
            holder.avatar.loadImage(myStandingsItem.headUrl);
            holder.nameView.setText(myStandingsItem.name);
            // A result of 0 shows the plain score, others get a styled span
            if (myStandingsItem.result == 0) {
                holder.scoreView.setText(myStandingsItem.starMe + " : " + myStandingsItem.starPk);
            } else {
                holder.scoreView.setText(MyStandingsItem.buildScoreSpan(myStandingsItem));
            }
            return convertView;
        }
        holder = (LiveStarPkMyStandingAdapter$MyStandingHolder) convertView.getTag();
        myStandingsItem = (MyStandingsItem) getItem(position);
        if (myStandingsItem.result == -1) {
            holder.resultIcon.setImageResource(2131233207);
        } else if (myStandingsItem.result == 0) {
            holder.resultIcon.setImageResource(2131233202);
        } else {
            holder.resultIcon.setImageResource(2131233214);
        }
        holder.avatar.loadImage(myStandingsItem.headUrl);
        holder.nameView.setText(myStandingsItem.name);
        // For starMe 5, starPk 3 and result 0 the text is plain "5 : 3". For result -1 or 1 the
        // same text comes styled from buildScoreSpan.
        if (myStandingsItem.result == 0) {
            holder.scoreView.setText(myStandingsItem.starMe + " : " + myStandingsItem.starPk);
        } else {
            holder.scoreView.setText(MyStandingsItem.buildScoreSpan(myStandingsItem));
        }
        return convertView;
    }

    public final void setData(List<MyStandingsItem> list) {
        // Appends rather than replaces: two 20-row pages give 40 rows, and notifyDataSetChanged
        // then redraws the list.
        this.items.addAll(list);
        notifyDataSetChanged();
    }
}
