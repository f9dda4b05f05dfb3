/*
 * Binds one stamp group's stamps to the fragment's grid and handles taps on them. getView inflates
 * or recycles a cell, then loads the thumbnail and badge for the stamp at that position.
 * onItemClick acts on the tapped stamp by its status, either through onStampSelected to
 * StampUtils.resolveStamp or through onStampRemoved's broadcast, time update and log, and then
 * pops one back stack entry. The fragment's activity field is read on each use, so onCreate must
 * already have set it.
 */
package com.meltavex.mini.android.publisher.photo.stamp.mini;

import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.publisher.photo.UploadImageUtil;
import com.meltavex.mini.android.publisher.photo.stamp.OnClickStampListener;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.publisher.photo.stamp.StampUtils;
import com.meltavex.mini.android.statisticsLog.OpLog;

import java.util.List;

class MiniStampGroupFragment$GroupStampsAdapter extends BaseAdapter implements
        android.widget.AdapterView.OnItemClickListener, OnClickStampListener {

    private MiniStampGroupFragment fragment;
    /**
     * Held by reference, not copied here; getCount and getStamp read it on every call.
     */
    private List<Stamp> stamps;

    public MiniStampGroupFragment$GroupStampsAdapter(MiniStampGroupFragment fm,List stamps) {
        super();
        this.fragment = fm;
        this.stamps = stamps;

    }

    private Stamp getStamp(int position) {
        return stamps.get(position);
    }

    @Override
    public final void onStampClearRequested() {
    }

    @Override
    public final void onStampSelected(Stamp stamp) {
        // The flag is true only for a stamp with vip == 1 while UploadImageUtil.isVip() is false;
        // vip 1 with isVip() true gives false.
        StampUtils.resolveStamp(stamp, this, (stamp.vip == 1 && UploadImageUtil.isVip() == false),
                fragment.activity);
    }

    @Override
    public final void onStampRemoved(Stamp stamp) {
        StampUtils.broadcastStampChange(stamp);
        StampUtils.touchStampTime(stamp);
        OpLog.forKey("Cm").withValue("Ca").commit();
    }

    public int getCount() {
        return stamps.size();
    }

    public Object getItem(int position) {
        return getStamp(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final MiniStampGroupFragment$GroupStampsAdapter$GroupStampItemHolder holder;
        final View view;

        // A null convertView means there is no cell to recycle, so one is inflated and its holder
        // is stored as the tag for later reuse.
        if (convertView == null) {
            holder = new MiniStampGroupFragment$GroupStampsAdapter$GroupStampItemHolder(this);
            view = LayoutInflater.from(fragment.activity).inflate(R.layout.group_stamp_detail_item, null);
            holder.image = (AutoAttachRecyclingImageView)view
                    .findViewById(R.id.group_stamp_detail_item_image);
            holder.stampImage = (ImageView)view.findViewById(R.id.group_stamp_detail_stamp_image);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (MiniStampGroupFragment$GroupStampsAdapter$GroupStampItemHolder) convertView.getTag();
        }

        // Bound on every call, since a recycled cell still shows the stamp of its previous
        // position.
        final Stamp item = getStamp(position);
        holder.image.loadImage(item.thumbPath);
        StampUtils.showStampBadge(item, holder.stampImage);
        return view;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        final Stamp stamp = getStamp(position);
        // 1: select the stamp, 3: remove it
        switch (stamp.status) {
            case 1:
                onStampSelected(stamp);
                break;
            case 3:
                onStampRemoved(stamp);
                break;
            // Other statuses change nothing, but the back stack is still popped below.
            default:
                break;
        }

        FragmentManager fm = this.fragment.activity.getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        }

    }
}
