package com.meltavex.mini.android.lbsgroup.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.lbsgroup.model.FreshmanMembersData;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;

/**
 * 群成员列表，可选中一个成员（selectedId，-1为未选中）；管理员带标记
 */
public class GroupMemberAdapter extends BaseAdapter {
    public long selectedId = -1L;
    private final BaseActivity activity;
    private final ArrayList<FreshmanMembersData> members;

    public GroupMemberAdapter(BaseActivity activity, ArrayList<FreshmanMembersData> members) {
        this.activity = activity;
        this.members = members != null ? members : new ArrayList<FreshmanMembersData>();
    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // 点击处把id当作位置
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.lbs_group_member_item, parent, false);
            holder = new ViewHolder();
            holder.headImage = (RoundedImageView) convertView.findViewById(R.id.member_head);
            holder.nameText = (TextView) convertView.findViewById(R.id.member_name);
            holder.adminText = (TextView) convertView.findViewById(R.id.member_admin_tag);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.member_select_icon);
            holder.headImage.setCornerRadius(Methods.dpToPx(20));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FreshmanMembersData member = members.get(position);
        LoadOptions options = new LoadOptions();
        options.stubImage = R.drawable.common_default_head;
        options.imageOnFail = R.drawable.common_default_head;
        holder.headImage.loadImage(member.headUrl != null ? member.headUrl : "", options, null);
        holder.nameText.setText(member.name);
        holder.adminText.setVisibility(member.isGroupAdmin == 1 ? View.VISIBLE : View.GONE);
        holder.selectIcon.setVisibility(member.id == selectedId ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    static class ViewHolder {
        RoundedImageView headImage;
        TextView nameText;
        TextView adminText;
        ImageView selectIcon;
    }
}
