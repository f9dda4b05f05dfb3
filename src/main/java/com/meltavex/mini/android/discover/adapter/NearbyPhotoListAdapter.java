/*
 * List adapter that shows a nearby user's photos as square cells sized from the portrait screen
 * width. The photo list comes from NearbyUserData, given to the constructor or later through
 * setUserData, which also refreshes the list. getView inflates a cell once and keeps its views in
 * a ViewHolder stored as the tag. On every bind it loads the photo with a default placeholder,
 * shows the overlay only at position 4 and attaches a click handler. Clicks on the first four
 * cells open that photo by album and photo id; a click on position 4 or later opens the user's
 * profile.
 */
package com.meltavex.mini.android.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.nearby.data.NearbyUserData;
import com.meltavex.mini.android.friends.nearby.data.NearbyUserData$PhotoInfo;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.photo.RenrenPhotoActivity;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.List;

public class NearbyPhotoListAdapter extends BaseAdapter {
    private int columnCount;
    public Context mContext;
    private LayoutInflater mInflater;
    /**
     * Points straight at userData.photos; while it is null the adapter reports no items.
     */
    public List<NearbyUserData$PhotoInfo> photos;
    public NearbyUserData userData;

    /**
     * photos stays null here when nearbyUserData is null, so the list starts empty until setUserData is called.
     */
    public NearbyPhotoListAdapter(Context context, NearbyUserData nearbyUserData) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService("layout_inflater");
        userData = nearbyUserData;
        if (userData != null) {
            photos = userData.photos;
        }
    }

    /**
     * nearbyUserData must be non-null, since its photos field is read at once. A null photos list
     * just makes getCount return 0.
     */
    public final void setUserData(NearbyUserData nearbyUserData) {
        userData = nearbyUserData;
        photos = userData.photos;
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public int getCount() {
        if (photos != null) {
            return photos.size();
        }
        return 0;
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        // Positions past the end return null instead of throwing.
        if (photos == null || photos.size() <= position) {
            return null;
        }
        return photos.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(final int position, View view, ViewGroup parent) {
        View itemView;
        NearbyPhotoListAdapter$ViewHolder viewHolder;
        if (view == null) {
            NearbyPhotoListAdapter$ViewHolder createdHolder = new NearbyPhotoListAdapter$ViewHolder(this);
            // Inflated with a null parent, so the root's XML layout params are not applied; the
            // child sizes are set in code below.
            itemView = mInflater.inflate(R.layout.nearby_recommend_item_photo_child, (ViewGroup) null);
            createdHolder.photoView = (AutoAttachRecyclingImageView) itemView.findViewById(R.id.friend_item_photo_image);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) createdHolder.photoView.getLayoutParams();
            // Each side is the portrait screen width divided by 3.5 and truncated to an int. For
            // example, 1080 px gives 308 px, so about three and a half cells fit across the
            // screen.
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
            NearbyPhotoListAdapter$ViewHolder recycledHolder = (NearbyPhotoListAdapter$ViewHolder) view.getTag();
            itemView = view;
            viewHolder = recycledHolder;
        }
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.stubImage = R.drawable.common_default_image;
        loadOptions.imageOnFail = R.drawable.common_default_image;
        // The same placeholder is shown while loading and on failure. photos is read without a
        // null check; getCount is 0 when it is null, so the list does not ask for views in that
        // case.
        viewHolder.photoView.loadImage(photos.get(position).url, loadOptions, null);
        // Only the fifth cell carries the overlay. The GONE branch is needed because a recycled
        // cell may have shown it before.
        if (position == 4) {
            viewHolder.moreLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.moreLayout.setVisibility(View.GONE);
        }
        // The first cell has no left padding; every other cell gets 1 dp, which makes a gap
        // between neighbours.
        if (position == 0) {
            itemView.setPadding(0, 0, 0, 0);
        } else {
            itemView.setPadding(Methods.dpToPx(1), 0, 0, 0);
        }
        // A new listener is set on every bind so that it captures this bind's position.
        viewHolder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View clickedView) {
                OpLog.forKey("Bf").setCategory("Aa").submit();
                // Positions 0 to 3 open the photo with the user's id and name and the photo's
                // album and photo id. The size check reads the current list, so it covers the list
                // changing after the bind.
                if (position < 4) {
                    if (NearbyPhotoListAdapter.this.photos == null || NearbyPhotoListAdapter.this.photos.size() <= position) {
                        return;
                    }
                    RenrenPhotoActivity.show(VarComponent.getTopActivity(), NearbyPhotoListAdapter.this.userData.id, NearbyPhotoListAdapter.this.userData.name, NearbyPhotoListAdapter.this.photos.get(position).albumId, "", NearbyPhotoListAdapter.this.photos.get(position).photoId, 0, null);
                    return;
                }
                // Position 4 and above, the cell with the overlay, open the user's profile
                // instead.
                ProfileFragment2016.startProfile(NearbyPhotoListAdapter.this.mContext, NearbyPhotoListAdapter.this.userData.name, NearbyPhotoListAdapter.this.userData.id, NearbyPhotoListAdapter.this.userData.headUrl);
            }
        });
        return itemView;
    }
}
