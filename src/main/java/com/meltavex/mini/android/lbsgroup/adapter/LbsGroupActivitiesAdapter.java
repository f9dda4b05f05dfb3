package com.meltavex.mini.android.lbsgroup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.lbsgroup.activities.ActivityDataWapper;
import com.meltavex.mini.android.lbsgroup.activities.LbsGroupActivityDetailFragment;

import java.util.ArrayList;

/**
 * 群活动列表；点击一行打开活动详情
 */
public class LbsGroupActivitiesAdapter extends BaseAdapter {
    private final Context context;
    private final long groupId;
    private ArrayList<ActivityDataWapper> dataList;

    public LbsGroupActivitiesAdapter(Context context, long groupId, ArrayList<ActivityDataWapper> dataList) {
        this.context = context;
        this.groupId = groupId;
        this.dataList = dataList != null ? dataList : new ArrayList<ActivityDataWapper>();
    }

    /** 切换显示的列表（两个标签页共用一个适配器） */
    public void setDataList(ArrayList<ActivityDataWapper> dataList) {
        this.dataList = dataList != null ? dataList : new ArrayList<ActivityDataWapper>();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lbs_group_activities_item, parent, false);
            holder = new ViewHolder();
            holder.creatorHead = (AutoAttachRecyclingImageView) convertView.findViewById(R.id.lbs_group_activity_creator_head);
            holder.subjectText = (TextView) convertView.findViewById(R.id.lbs_group_activity_subject);
            holder.timeText = (TextView) convertView.findViewById(R.id.lbs_group_activity_time);
            holder.locationText = (TextView) convertView.findViewById(R.id.lbs_group_activity_location);
            holder.creatorText = (TextView) convertView.findViewById(R.id.lbs_group_activity_creator);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ActivityDataWapper item = dataList.get(position);
        // 列表解析时：creatorName存头像地址，coverUrl存发起人名字，endTime存开始时间
        LoadOptions options = new LoadOptions();
        options.stubImage = R.drawable.common_default_head;
        options.imageOnFail = R.drawable.common_default_head;
        holder.creatorHead.loadImage(item.creatorName != null ? item.creatorName : "", options, null);
        holder.subjectText.setText(item.name);
        holder.timeText.setText(item.endTime);
        holder.locationText.setText(item.location);
        holder.creatorText.setText(item.coverUrl);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long roomId = item.groupId != 0 ? item.groupId : groupId;
                LbsGroupActivityDetailFragment.openFromRoomId(context, roomId, item, false, "ggad-list");
            }
        });
        return convertView;
    }

    static class ViewHolder {
        AutoAttachRecyclingImageView creatorHead;
        TextView subjectText;
        TextView timeText;
        TextView locationText;
        TextView creatorText;
    }
}
