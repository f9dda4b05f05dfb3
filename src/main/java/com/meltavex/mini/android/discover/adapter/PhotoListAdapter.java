/*
 * List adapter that shows a recommended friend's photos as square cells sized from the portrait
 * screen width. The list starts empty, and setFriend supplies the RecommendFriend whose photos
 * fill it and refreshes the view. getView inflates a cell once and keeps its views in a ViewHolder
 * stored as the tag. On every bind it loads the photo with a placeholder, shows the overlay only
 * at position 4 and attaches a click handler. A click first submits a log event chosen by from,
 * then opens the photo for the first four cells or the friend's profile for later ones.
 */
package com.meltavex.mini.android.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.discover.RecommendFriend;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.photo.RenrenPhotoActivity;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.List;

public class PhotoListAdapter extends BaseAdapter {
    private int columnCount;
    public Context mContext;
    /**
     * A value from 1 to 4 picks which log key a photo click submits; any other value logs nothing.
     */
    public int from;
    public RecommendFriend friend;
    private LayoutInflater mInflater;
    public List<RecommendFriend.PhotoInfo> photos;

    /**
     * friend and photos are left null here, so getCount returns 0 until setFriend runs.
     */
    public PhotoListAdapter(Context context, RecommendFriend recommendFriend, int from) {
        this.mContext = context;
        this.mInflater = (LayoutInflater) this.mContext.getSystemService("layout_inflater");
        this.friend = null;
        this.from = from;
        if (this.friend != null) {
            this.photos = this.friend.photos;
        }
    }

    /**
     * recommendFriend must be non-null, since its photos field is read at once.
     */
    public final void setFriend(RecommendFriend recommendFriend) {
        this.friend = recommendFriend;
        this.photos = this.friend.photos;
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public int getCount() {
        if (this.photos != null) {
            return this.photos.size();
        }
        return 0;
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        if (this.photos == null || this.photos.size() <= position) {
            return null;
        }
        return this.photos.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(final int position, View view, ViewGroup parent) {
        View itemView;
        PhotoListAdapter$ViewHolder viewHolder;
        if (view == null) {
            PhotoListAdapter$ViewHolder createdHolder = new PhotoListAdapter$ViewHolder(this);
            itemView = this.mInflater.inflate(R.layout.nearby_recommend_item_photo_child, (ViewGroup) null);
            createdHolder.photoView = (AutoAttachRecyclingImageView) itemView.findViewById(R.id.friend_item_photo_image);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) createdHolder.photoView.getLayoutParams();
            // Each side is the portrait screen width divided by 3.5 and truncated to an int. For
            // example, 720 px gives 205 px.
            layoutParams.width = (int) (Variables.screenWidthForPortrait / 3.5d);
            layoutParams.height = (int) (Variables.screenWidthForPortrait / 3.5d);
            createdHolder.moreLayout = (RelativeLayout) itemView.findViewById(R.id.friend_item_photo_more_layout);
            RelativeLayout.LayoutParams moreLayoutParams = (RelativeLayout.LayoutParams) createdHolder.moreLayout.getLayoutParams();
            // The overlay gets exactly the photo's size.
            moreLayoutParams.width = layoutParams.width;
            moreLayoutParams.height = layoutParams.height;
            itemView.findViewById(R.id.friend_item_center_text_name);
            itemView.setTag(createdHolder);
            viewHolder = createdHolder;
        } else {
            PhotoListAdapter$ViewHolder recycledHolder = (PhotoListAdapter$ViewHolder) view.getTag();
            itemView = view;
            viewHolder = recycledHolder;
        }
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.stubImage = R.drawable.common_default_image;
        loadOptions.imageOnFail = R.drawable.common_default_image;
        // The placeholder covers both loading and failure. photos is only read once getCount is
        // above 0, which needs a friend set.
        viewHolder.photoView.loadImage(this.photos.get(position).url, loadOptions, null);
        // The overlay shows only on the fifth cell; the GONE branch clears it on recycled cells.
        if (position == 4) {
            viewHolder.moreLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.moreLayout.setVisibility(View.GONE);
        }
        // The first cell has no left padding; every other cell gets 1 dp as a gap.
        if (position == 0) {
            itemView.setPadding(0, 0, 0, 0);
        } else {
            itemView.setPadding(Methods.dpToPx(1), 0, 0, 0);
        }
        viewHolder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View clickedView) {
                // Values 1 to 3 submit different keys in one category and 4 submits a key in
                // another. Any other value skips logging, but the click is still handled.
                if (PhotoListAdapter.this.from == 1) {
                    OpLog.forKey("Bc").setCategory("Aa").submit();
                } else if (PhotoListAdapter.this.from == 2) {
                    OpLog.forKey("Bd").setCategory("Aa").submit();
                } else if (PhotoListAdapter.this.from == 3) {
                    OpLog.forKey("Be").setCategory("Aa").submit();
                } else if (PhotoListAdapter.this.from == 4) {
                    OpLog.forKey("Bj").setCategory("Ba").submit();
                }
                // Positions 0 to 3 open the photo for that cell after a size check against the
                // current list; position 4 and above open the friend's profile.
                if (position < 4) {
                    if (PhotoListAdapter.this.photos == null || PhotoListAdapter.this.photos.size() <= position) {
                        return;
                    }
                    RenrenPhotoActivity.show(VarComponent.getTopActivity(), PhotoListAdapter.this.friend.uid, PhotoListAdapter.this.friend.name, PhotoListAdapter.this.photos.get(position).width, "", PhotoListAdapter.this.photos.get(position).height, 0, null);
                    return;
                }
                ProfileFragment2016.startProfile(PhotoListAdapter.this.mContext, PhotoListAdapter.this.friend.name, PhotoListAdapter.this.friend.uid, PhotoListAdapter.this.friend.headUrl);
            }
        });
        return itemView;
    }
}
