/*
 * ListView adapter for a live room's audience avatars. getView reuses rows through a ViewHolder
 * stored as each row's tag, then binds a LiveRoomAudienceModel to the row: it applies the star
 * badge and loads the head image, with a frame when the model has a frame URL. audienceList is
 * public and callers change it directly. As with any BaseAdapter, the list shows those changes
 * only after notifyDataSetChanged.
 */
package com.meltavex.mini.android.live;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.discover.StarUtil;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.CommonHeadImageView;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.utils.DisplayUtil;

import java.util.ArrayList;

public class LiveRoomAudienceListAdapter extends BaseAdapter {
    public ArrayList<LiveRoomAudienceModel> audienceList = new ArrayList<>();
    private Activity mActivity;

    public LiveRoomAudienceListAdapter(Activity activity) {
        this.mActivity = activity;
    }

    public int getCount() {
        return this.audienceList.size();
    }

    public Object getItem(int position) {
        return this.audienceList.get(position);
    }

    /**
     * The position is used as the id, so an id does not stay with its item when the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LiveRoomAudienceListAdapter$ViewHolder holder;
        View view;
        // On first use, the row is inflated with no parent and its two views are cached in a new
        // holder.
        if (convertView == null) {
            holder = new LiveRoomAudienceListAdapter$ViewHolder(this);
            View itemView = View.inflate(this.mActivity, R.layout.live_audience_list_item, null);
            holder.headView = (CommonHeadImageView) itemView.findViewById(R.id.head);
            holder.badgeView = (AutoAttachRecyclingImageView) itemView.findViewById(R.id.live_room_star_identify_icon);
            itemView.setTag(holder);
            view = itemView;
        } else {
            // A recycled row always has a holder, because every row inflated above gets one as its
            // tag.
            holder = (LiveRoomAudienceListAdapter$ViewHolder) convertView.getTag();
            view = convertView;
        }
        LiveRoomAudienceModel audienceModel = this.audienceList.get(position);
        StarUtil.applyLiveRoomBadge(holder.badgeView, holder.badgeView, audienceModel, true);
        LoadOptions options = new LoadOptions();
        options.imageOnFail = R.drawable.common_default_head;
        options.setSize(100, 100);
        String headFrameUrl = this.audienceList.get(position).headFrameUrl;
        // Each bind resets the head view's size, margins and edge, because a recycled row keeps
        // the previous audience member's settings.
        holder.headView.setEdgeWidth(0);
        int headSize;
        int headMargin;
        // This cast needs the head view's parent to give it margin layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.headView.getLayoutParams();
        // Without a frame, the head is 25dp with 2.5dp on each side, 30dp in all. That matches a
        // framed 30dp head with no margin, so every row keeps the same width.
        if (TextUtils.isEmpty(headFrameUrl)) {
            headSize = DisplayUtil.dipToPx(25.0f);
            headMargin = DisplayUtil.dipToPx(2.5f);
        } else {
            headSize = DisplayUtil.dipToPx(30.0f);
            headMargin = 0;
        }
        layoutParams.width = headSize;
        layoutParams.height = headSize;
        layoutParams.rightMargin = headMargin;
        layoutParams.leftMargin = headMargin;
        holder.headView.setLayoutParams(layoutParams);
        // The image is requested at 100x100, and a failed load shows the default head drawable.
        holder.headView.loadHeadImage(this.audienceList.get(position).mainUrl, headFrameUrl, options, null);
        return view;
    }
}
