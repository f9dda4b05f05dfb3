/*
 * Adapter for the fragment's participants: one row per member, with avatar, name and school, and
 * the gender icon hidden. It holds its own copy of the member list, replaced through setMembers,
 * so rows change only when the update runnable copies the list in and calls notifyDataSetChanged.
 * getView reuses recycled row views, rebinds them and attaches a click listener to each row.
 */
package com.meltavex.mini.android.lbsgroup.activities;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.lbsgroup.model.FreshmanMembersData;
import com.meltavex.mini.utils.ViewMapUtil;

import java.util.ArrayList;

class LbsGroupActivityDetailParticipants$MembersListAdapter extends BaseAdapter {
	final LbsGroupActivityDetailParticipants participants;
    private ArrayList<FreshmanMembersData> items = new ArrayList<FreshmanMembersData>();
    
    public LbsGroupActivityDetailParticipants$MembersListAdapter(LbsGroupActivityDetailParticipants parti) {
        this.participants = parti;
    }
    
    public final void setMembers(ArrayList<FreshmanMembersData> items) {
        // The clone is a separate list, so the response handler can keep appending to the
        // fragment's members without altering what the adapter shows between notifications.
        this.items = (ArrayList<FreshmanMembersData>) items.clone();
    }

    private static void bindHolder(LbsGroupActivityDetailParticipants$FreshmanMembersItemHolder holder,
            final FreshmanMembersData data, int index) {
        {// 显示图片
            // The default head picture covers both the wait and a failed download.
            final LoadOptions options = new LoadOptions();
            options.stubImage = R.drawable.common_default_headpic;
            options.imageOnFail = R.drawable.common_default_headpic;
            holder.avatarImage.loadImage(data.headUrl, options, null);
        }

        {// 显示姓名
            holder.nameText.setText(data.name);
        }

        {// 显示学校名称
            holder.schoolText.setText(data.universityName);
        }

        {// 隐藏男女性别的图标
            holder.genderIcon.setVisibility(View.GONE);
        }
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
        // The member's id doubles as the row id.
        return items.get(position).id;
    }

    @Override
    public View getView(final int position, View convertView,
            ViewGroup parent) {
        Pair<?, ?> viewHolderPair;
        LbsGroupActivityDetailParticipants$FreshmanMembersItemHolder holder;

        final FreshmanMembersData data = items.get(position);
        // A new row is inflated only when no recycled view is passed in; a recycled view keeps its
        // holder in its tag.
        if (convertView == null) {
            viewHolderPair = ViewMapUtil.obtainPairWithView(
                    LbsGroupActivityDetailParticipants$FreshmanMembersItemHolder.class, null);
            convertView = (View) viewHolderPair.second;
        }

        if (data != null) {// 填充数据
            holder = (LbsGroupActivityDetailParticipants$FreshmanMembersItemHolder) convertView.getTag();
            bindHolder(holder, data, position);

            convertView.setOnClickListener(new LbsGroupActivityDetailParticipants$MembersListAdapter$1(this,data));
        }
        return convertView;
    }

}
