/*
 * Supplies one tile for each entry in a friend item's photoList. Each tile is a square sized from
 * the portrait screen width, and its image is loaded with a default head icon as both placeholder
 * and failure image. Tapping one of the first four tiles opens the photo viewer at that photo in
 * its album. Tapping any later tile opens the friend's profile. setItem swaps in another item and
 * refreshes the tiles.
 */
package com.meltavex.mini.android.friends.contact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.loginfree.LoginFreeItem;
import com.meltavex.mini.android.photo.RenrenPhotoActivity;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.List;

public class ContactFriendPhotoListAdapter extends BaseAdapter {
    public Context mContext;
    private LayoutInflater mInflater;
    /**
     * photoList refers to the item's own list and stays null when the item is null.
     */
    public LoginFreeItem item = null;
    public List<LoginFreeItem.PhotoInfo> photoList = null;
    private int photoCount = 0;

    /**
     * With a null item photoList stays null, so getCount returns 0 and no tiles are built.
     */
    public ContactFriendPhotoListAdapter(Context context, LoginFreeItem loginFreeItem) {
        this.mContext = context;
        // "layout_inflater" is the Context.LAYOUT_INFLATER_SERVICE name.
        this.mInflater = (LayoutInflater) this.mContext.getSystemService("layout_inflater");
        this.item = loginFreeItem;
        if (this.item != null) {
            this.photoList = this.item.photoList;
        }
    }

    /**
     * The argument must not be null, since its photoList is read at once.
     */
    public final void setItem(LoginFreeItem loginFreeItem) {
        this.item = loginFreeItem;
        this.photoList = this.item.photoList;
        notifyDataSetChanged();
    }

    @Override // android.widget.Adapter
    public int getCount() {
        if (this.photoList != null) {
            return this.photoList.size();
        }
        return 0;
    }

    @Override // android.widget.Adapter
    public Object getItem(int i) {
        // Any position at or past the end of the list gives null instead of throwing.
        if (this.photoList == null || this.photoList.size() <= i) {
            return null;
        }
        return this.photoList.get(i);
    }

    @Override // android.widget.Adapter
    public long getItemId(int i) {
        // The position doubles as the id.
        return i;
    }

    @Override // android.widget.Adapter
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ContactFriendPhotoListAdapter$ViewHolder viewHolder;
        View inflate;
        // A new row is inflated and sized here. The photo is a square of one 3.5th of the portrait
        // screen width, so 1080 px gives (int) 308.57 = 308 px, and the overlay takes the same
        // size to cover it.
        if (view == null) {
            viewHolder = new ContactFriendPhotoListAdapter$ViewHolder(this);
            inflate = this.mInflater.inflate(R.layout.contact_friend_photo_layout, (ViewGroup) null);
            viewHolder.photoView = (AutoAttachRecyclingImageView) inflate.findViewById(R.id.contact_friend_photo_image);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.photoView.getLayoutParams();
            layoutParams.width = (int) (Variables.screenWidthForPortrait / 3.5d);
            layoutParams.height = (int) (Variables.screenWidthForPortrait / 3.5d);
            viewHolder.overlayLayout = (RelativeLayout) inflate.findViewById(R.id.overlayLayout);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) viewHolder.overlayLayout.getLayoutParams();
            layoutParams2.width = layoutParams.width;
            layoutParams2.height = layoutParams.height;
            inflate.findViewById(R.id.contact_friend_photo_count_txt);
            // The holder is kept as the row's tag, so a recycled row takes the else branch and
            // skips the lookups.
            inflate.setTag(viewHolder);
        } else {
            viewHolder = (ContactFriendPhotoListAdapter$ViewHolder) view.getTag();
            inflate = view;
        }
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.stubImage = R.drawable.common_default_square_head_icon;
        loadOptions.imageOnFail = R.drawable.common_default_square_head_icon;
        viewHolder.photoView.loadImage(this.photoList.get(i).url, loadOptions, null);
        // The fifth tile shows the overlay and opens the profile instead of the photo.
        if (i == 4) {
            viewHolder.overlayLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.overlayLayout.setVisibility(View.GONE);
        }
        // Only the first tile has no left padding; each later one gets a 1 dp gap from its
        // neighbour.
        if (i == 0) {
            inflate.setPadding(0, 0, 0, 0);
        } else {
            inflate.setPadding(Methods.dpToPx(1), 0, 0, 0);
        }
        // The listener is set again on each bind so that it captures this row's position rather
        // than the one a recycled view last showed.
        viewHolder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view2) {
                // Every tap is logged before the target is chosen.
                OpLog.forKey("Bg").withValue("Aa").commit();
                if (i < 4) {
                    // The bounds are checked again at tap time because setItem may have swapped in
                    // a shorter list since this tile was bound.
                    if (ContactFriendPhotoListAdapter.this.photoList != null && ContactFriendPhotoListAdapter.this.photoList.size() > i) {
                        RenrenPhotoActivity.showPhotos(VarComponent.getTopActivity(), ContactFriendPhotoListAdapter.this.item.getUserId(), ContactFriendPhotoListAdapter.this.item.getUserName(), ContactFriendPhotoListAdapter.this.photoList.get(i).albumId, "", ContactFriendPhotoListAdapter.this.photoList.get(i).id, 0, null);
                        return;
                    }
                    return;
                }
                // Positions 4 and above open the profile with the item's name, id and head URL.
                ProfileFragment2016.startProfile(ContactFriendPhotoListAdapter.this.mContext, ContactFriendPhotoListAdapter.this.item.getUserName(), ContactFriendPhotoListAdapter.this.item.getUserId(), ContactFriendPhotoListAdapter.this.item.getHeadUrl());
            }
        });
        return inflate;
    }
}
