/*
 * Feeds a list view with greet rows. setData supplies the items, and getView binds each one into a
 * recycled row and attaches click and long-press handlers. A long press leads to deleting that
 * sender's greets and reporting the row to the listener from setDelGreetListener, which must be
 * set first.
 */
package com.meltavex.mini.android.news;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.dao.GreetDAO;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;

import java.util.LinkedList;
import java.util.List;

public class GreetListAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount is 0 before setData; setData keeps the list it is given, not a
     * copy.
     */
    private List<GreetListItem> items = new LinkedList<GreetListItem>();
    private LoadOptions loadOptions;
    Context mContext;
    private GreetDAO greetDAO;
    GreetListAdapter$DelGreetListener delGreetListener;

    public GreetListAdapter(Context context) {
        this.mContext = context;
        this.loadOptions = new LoadOptions();
        // The same drawable is shown while an avatar loads and when loading fails.
        this.loadOptions.stubImage = 2131232952;
        this.loadOptions.imageOnFail = 2131232952;
        this.greetDAO = new GreetDAO();

    }

    /**
     * 删除该问候人的消息
     */
    private void removeGreet(GreetListItem item) {
        final GreetListItem greet = item;
        final String targetId = String.valueOf(item.uid);
        // The ids are read on the calling thread before the task starts, so the lookup finishes
        // before GreetListAdapter$3 deletes the user's rows.
        final String ids = GreetDAO.getIdsByUser(mContext, targetId);

        new Thread(new GreetListAdapter$3(this, greet, ids)).start();
    }

    public final void setDelGreetListener(GreetListAdapter$DelGreetListener listener) {
        delGreetListener = listener;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GreetListAdapter$ViewHolder holder = null;
        // A row is inflated only when no view is offered for reuse; its height is fixed at 80 dp
        // converted to pixels.
        if (convertView == null) {
            convertView = View.inflate(mContext, 2131427662, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, DisplayUtil.dipToPx(80.0F)));
            holder = new GreetListAdapter$ViewHolder(this,(byte)0);
            holder.itemView = convertView;
            holder.avatarImage = (RoundedImageView) convertView.findViewById(R.id.newsfeed_greet_avatar);
            holder.badgeImage = (RoundedImageView) convertView.findViewById(R.id.newsfeed_greet_badge);
            holder.pictureImage = (AutoAttachRecyclingImageView) convertView.findViewById(R.id.newsfeed_greet_picture);
            holder.commentCountText = (TextView) convertView.findViewById(R.id.comment_count);
            holder.nameText = (TextView) convertView.findViewById(R.id.newsfeed_greet_tv_name);
            holder.contentText = (TextView) convertView.findViewById(R.id.newsfeed_greet_tv_content);
            holder.timeText = (TextView) convertView.findViewById(R.id.newsfeed_greet_tv_time);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (GreetListAdapter$ViewHolder) convertView.getTag();
            // The avatar view's id records the position the row last showed. If a recycled row now
            // shows another position, the old bitmap is cleared so the previous user's avatar is
            // not seen while the new one loads.
            if (holder.avatarImage.getId() != position) {
                holder.avatarImage.setImageBitmap(null);
            }
        }
        holder.avatarImage.setId(position);
        GreetListItem item = items.get(position);
        holder.avatarImage.loadImage(item.avatarUrl, loadOptions, null);
        String typeId = "";
        String subTypeId = "";
        // typeInfo must be non-null. For "3,6", typeId is "3" and subTypeId is "6"; for "1",
        // subTypeId stays empty.
        String[] types = item.typeInfo.split(",");
        if (types.length > 0) {
            typeId = types[0];
        }
        if (types.length > 1) {
            subTypeId = types[1];
        }
        // A picture (mediaType 1) hides the badge whatever the type. Otherwise subtype "6" is
        // checked before type "1", so "1,6" gets the first badge, and any other pair shows
        // neither.
        if (item.mediaType == 1) {
            holder.pictureImage.setVisibility(View.VISIBLE);
            holder.pictureImage.loadImage(item.imageUrl);
            holder.badgeImage.setVisibility(View.GONE);
        } else {
            if (subTypeId.equals("6")) {
                holder.pictureImage.setVisibility(View.GONE);
                holder.badgeImage.setVisibility(View.VISIBLE);
                holder.badgeImage.setBackgroundResource(2131231276);
            } else if (typeId.equals("1")) {
                holder.pictureImage.setVisibility(View.GONE);
                holder.badgeImage.setVisibility(View.VISIBLE);
                holder.badgeImage.setBackgroundResource(2131231261);
            } else {
                holder.pictureImage.setVisibility(View.GONE);
                holder.badgeImage.setVisibility(View.GONE);
            }
        }
        holder.nameText.setText(item.userName);
        holder.contentText.setText(item.content);
        holder.timeText.setText(Methods.formatTime(item.time));
        if (item.commentCount > 0) {
            holder.commentCountText.setVisibility(View.VISIBLE);
            holder.commentCountText.setText("" + item.commentCount);
        } else {
            holder.commentCountText.setVisibility(View.GONE);
        }
        // The last row hides its divider so no line is drawn below the final item.
        if (position == getCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        // New handlers are made on every bind so they capture the item now at this position, not
        // the one the recycled view showed before.
        convertView.setOnLongClickListener(new GreetListAdapter$1(this,item));
        convertView.setOnClickListener(new GreetListAdapter$2(this,item));
        return convertView;
    }

    /**
     * 设置adapter的数据集
     */
    public final void setData(List<GreetListItem> items) {
        // A null list is replaced with an empty one so getCount and getItem do not face null.
        this.items = items;
        if (this.items == null) {
            this.items = new LinkedList<GreetListItem>();
        }
        notifyDataSetChanged();
    }
}
