/*
 * Adapter that draws the fragment's nearby-user list, reading users straight from the fragment's
 * shared userList. getView obtains a holder for the row and fills it from one user. It attaches
 * click listeners that lead back to the fragment for chat, follow and profile actions. Invite mode
 * and the fragment's selectedIds decide how the row's checkbox is shown.
 */
package com.meltavex.mini.android.friends.nearby;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.discover.StarUtil;
import com.meltavex.mini.android.discover.adapter.NearbyPhotoListAdapter;
import com.meltavex.mini.android.friends.nearby.data.NearbyUserData;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.relation.RelationStatus;
import com.meltavex.mini.android.relation.RelationUtils;
import com.meltavex.mini.utils.ViewMapUtil;
import android.view.Gravity;

class NearbyUsersFragment$NearbyUserListAdapter extends BaseAdapter {
    final NearbyUsersFragment fragment;
    
    private NearbyUsersFragment$NearbyUserListAdapter(NearbyUsersFragment fragment) {
    	this.fragment = fragment;
    }

    /**
     * The byte argument is ignored; it only selects this package-visible overload over the private
     * constructor.
     */
    NearbyUsersFragment$NearbyUserListAdapter(NearbyUsersFragment fragment, byte b) {
    	this(fragment);
    }

    /**
     * Hides the divider under the last row. For example, with 5 users position 4 gets GONE and
     * positions 0 to 3 get VISIBLE.
     */
    private void updateDivider(NearbyUsersFragment$NearbyUserItemHolder holder, int position) {
    	holder.divider.setVisibility(position == this.getCount() - 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Binds one user into a row's holder with the same steps getView performs inline, without the
     * divider and the view lookup.
     */
    private void bindData(NearbyUsersFragment$NearbyUserItemHolder holder, final NearbyUserData user) {
    	NearbyUserUtils.loadAvatar(holder.avatar, user.headUrl);
    	holder.nameText.setText(user.name);
    	StarUtil.applyStatusIcon(holder.vipIcon, user.redHostFlag, user.starIconFlag);
    	NearbyUserUtils.setGenderIcon(holder.genderIcon, user.gender);

    	// Friends, and users whose hasFollowed is 1, are forced to DOUBLE_WATCH before the button
    	// is drawn.
    	if (user.isFriend || user.hasFollowed == 1) {
    		user.relationStatus = RelationStatus.DOUBLE_WATCH;
    	}
    	RelationUtils.setRelationButton(holder.actionButton, user.relationStatus);
    	// A new listener is built on every bind so it captures this row's holder and user.
    	holder.actionButton.setOnClickListener(new NearbyUsersFragment$NearbyUserListAdapter$1(this, holder, user));

    	if (user.time != 0) {
    		String timeStr = NearbyUsersFragment.formatTimeAgo(user.time);
    		holder.timeText.setVisibility(View.VISIBLE);
    		holder.timeText.setText(timeStr);
    	}
    	
    	String subtitle;
    	
    	// A nonzero common-friend count becomes the count followed by a fixed suffix; a zero count
    	// shows the school instead.
    	if (user.commonCount != 0) {
    		holder.commonFriendsText.setVisibility(View.VISIBLE);
    		subtitle = user.commonCount + "个共同好友";
    	} else {
    		holder.commonFriendsText.setVisibility(View.VISIBLE);
    		subtitle = user.school;
    	}
    	holder.commonFriendsText.setText(subtitle);

    	if (!TextUtils.isEmpty(user.distance)) {
    		holder.subtitleText.setText(NearbyUsersFragment.eM(user.distance));
    	}
    	
    	// A fresh photo adapter is set on every bind; its user and photo list are filled in and it
    	// is told to redraw.
    	holder.horizontalList.setAdapter(new NearbyPhotoListAdapter(RenrenApplication.getContext(), null));
    	NearbyPhotoListAdapter photoAdapter = (NearbyPhotoListAdapter) holder.horizontalList.getAdapter();
    	photoAdapter.userData = user;
    	photoAdapter.photos = photoAdapter.userData.photos;
    	photoAdapter.notifyDataSetChanged();
    	
    	if (user != null && (user.photos == null || user.photos.size() == 0)) {
    		holder.photoIcon.setVisibility(View.VISIBLE);
    	} else {
    		holder.photoIcon.setVisibility(View.GONE);
    	}
    	
    	holder.photoContainer.setOnClickListener(new NearbyUsersFragment$NearbyUserListAdapter$2(this, user));

    	if (!TextUtils.isEmpty(user.distance) && user.time != 0) {
    		holder.genderIcon.setVisibility(View.VISIBLE);
    	}
    	
    	if (this.fragment.isInviteMode) {
    		holder.checkBox.setVisibility(View.VISIBLE);
    	} else {
    		
    	}
    	holder.checkBox.setChecked(this.fragment.selectedIds.contains(user.id));
    	
    	if (user.tags != null && user.tags.size() != 0) {
    		for (int i = 0; i < user.tags.size(); i++) {
    			RelativeLayout tagContainer = new RelativeLayout(this.fragment.getHostActivity());
    			AutoAttachRecyclingImageView jsonObject = new AutoAttachRecyclingImageView(this.fragment.getHostActivity());
    			
    			if (user.tags.get(i).containsKey("image") && !TextUtils.isEmpty(user.tags.get(i).getString("image"))) {
    				String imageUrl = user.tags.get(i).getString("image");
    				LoadOptions options = new LoadOptions();
    				jsonObject.loadImage(imageUrl, options, null);
    			}
    			
    			TextView tv = new TextView(this.fragment.getHostActivity());
    			if (user.tags.get(i).containsKey("text") && !TextUtils.isEmpty(user.tags.get(i).getString("text"))) {
    				tv.setText(user.tags.get(i).getString("text"));
    				tv.setTextColor(this.fragment.getResources().getColor(R.color.white));
    				tv.setTextSize(10.0f);
    				tv.setIncludeFontPadding(false);
    				tv.setGravity(Gravity.CENTER);
    				int textWidth = (int) tv.getPaint().measureText(user.tags.get(i).getString("text"));
    				jsonObject.setAdjustViewBounds(false);
    				jsonObject.setMinimumWidth(textWidth);
    				jsonObject.setScaleType(ImageView.ScaleType.FIT_XY);
    			}
    		}
    	}
    }
    @Override
    public int getCount() {
        return this.fragment.userList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.fragment.userList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the user ids, which the page merge keeps unique within the list.
        return this.fragment.userList.get(position).id;
    }
    
    @Override
    public View getView(int position, View contentView, ViewGroup viewGroup) {
    	// first is the holder and second the row view that getView returns.
    	Pair pair = ViewMapUtil.obtainPairWithView(NearbyUsersFragment$NearbyUserItemHolder.class, contentView);
    	NearbyUsersFragment$NearbyUserItemHolder holder = (NearbyUsersFragment$NearbyUserItemHolder) pair.first;
    	// Hides the divider under the last row. For example, with 5 users position 4 gets GONE and
    	// the rest get VISIBLE.
    	holder.divider.setVisibility(position == (this.getCount() - 1) ? View.GONE : View.VISIBLE);
    	// Reads the user by position from the fragment list; the position must be below getCount.
    	final NearbyUserData user = this.fragment.userList.get(position);
    	NearbyUserUtils.loadAvatar(holder.avatar, user.headUrl);
    	holder.nameText.setText(user.name);
    	StarUtil.applyStatusIcon(holder.vipIcon, user.redHostFlag, user.starIconFlag);
    	NearbyUserUtils.setGenderIcon(holder.genderIcon, user.gender);

    	// This overwrites whatever status was stored, for friends and for users whose hasFollowed
    	// is 1. Other users keep their stored status, including a status written by a successful
    	// follow callback.
    	if (user.isFriend || user.hasFollowed == 1) {
    		user.relationStatus = RelationStatus.DOUBLE_WATCH;
    	}
    	RelationUtils.setRelationButton(holder.actionButton, user.relationStatus);
    	// A new listener is built on every bind so it captures this row's holder and user.
    	holder.actionButton.setOnClickListener(new NearbyUsersFragment$NearbyUserListAdapter$1(this, holder, user));

    	// When time is zero, the time view's visibility and text are not touched by this bind.
    	if (user.time != 0) {
    		String timeStr = NearbyUsersFragment.formatTimeAgo(user.time);
    		holder.timeText.setVisibility(View.VISIBLE);
    		holder.timeText.setText(timeStr);
    	}
    	
    	String subtitle;
    	
    	// A nonzero count becomes the count followed by a fixed suffix, for example 3 becomes 3
    	// plus that suffix; a zero count shows the school instead.
    	if (user.commonCount != 0) {
    		holder.commonFriendsText.setVisibility(View.VISIBLE);
    		subtitle = user.commonCount + "个共同好友";
    	} else {
    		holder.commonFriendsText.setVisibility(View.VISIBLE);
    		subtitle = user.school;
    	}
    	holder.commonFriendsText.setText(subtitle);

    	// Distance goes through NearbyUsersFragment.eM before display. A null or empty distance
    	// leaves the subtitle untouched.
    	if (!TextUtils.isEmpty(user.distance)) {
    		holder.subtitleText.setText(NearbyUsersFragment.eM(user.distance));
    	}
    	
    	// Every bind sets a fresh photo adapter, then gives it this user and the user's photo list
    	// before notifying it.
    	holder.horizontalList.setAdapter(new NearbyPhotoListAdapter(RenrenApplication.getContext(), null));
    	NearbyPhotoListAdapter photoAdapter = (NearbyPhotoListAdapter) holder.horizontalList.getAdapter();
    	photoAdapter.userData = user;
    	photoAdapter.photos = photoAdapter.userData.photos;
    	photoAdapter.notifyDataSetChanged();
    	
    	// The no-photo icon shows when the photo list is null or empty and is hidden otherwise.
    	if (user != null && (user.photos == null || user.photos.size() == 0)) {
    		holder.photoIcon.setVisibility(View.VISIBLE);
    	} else {
    		holder.photoIcon.setVisibility(View.GONE);
    	}
    	
    	holder.photoContainer.setOnClickListener(new NearbyUsersFragment$NearbyUserListAdapter$2(this, user));

    	// Forces the gender icon visible only when both distance and time are present; otherwise
    	// the choice made by setGenderIcon stands.
    	if (!TextUtils.isEmpty(user.distance) && user.time != 0) {
    		holder.genderIcon.setVisibility(View.VISIBLE);
    	}
    	
    	if (this.fragment.isInviteMode) {
    		holder.checkBox.setVisibility(View.VISIBLE);
    	} else {
    		
    	}
    	// The checked state is set on every bind, selected or not, so a reused row takes this
    	// user's selection.
    	holder.checkBox.setChecked(this.fragment.selectedIds.contains(user.id));
    	
    	// Each tag is a JSON object with optional image and text keys; a part is applied only when
    	// its key holds a non-empty value.
    	if (user.tags != null && user.tags.size() != 0) {
    		for (int i = 0; i < user.tags.size(); i++) {
    			RelativeLayout tagContainer = new RelativeLayout(this.fragment.getHostActivity());
    			AutoAttachRecyclingImageView jsonObject = new AutoAttachRecyclingImageView(this.fragment.getHostActivity());
    			
    			if (user.tags.get(i).containsKey("image") && !TextUtils.isEmpty(user.tags.get(i).getString("image"))) {
    				String imageUrl = user.tags.get(i).getString("image");
    				LoadOptions options = new LoadOptions();
    				jsonObject.loadImage(imageUrl, options, null);
    			}
    			
    			TextView tv = new TextView(this.fragment.getHostActivity());
    			if (user.tags.get(i).containsKey("text") && !TextUtils.isEmpty(user.tags.get(i).getString("text"))) {
    				tv.setText(user.tags.get(i).getString("text"));
    				tv.setTextColor(this.fragment.getResources().getColor(R.color.white));
    				tv.setTextSize(10.0f);
    				tv.setIncludeFontPadding(false);
    				tv.setGravity(Gravity.CENTER);
    				// The measured text width becomes the image's minimum width, and FIT_XY
    				// stretches the image to the view's bounds.
    				int textWidth = (int) tv.getPaint().measureText(user.tags.get(i).getString("text"));
    				jsonObject.setAdjustViewBounds(false);
    				jsonObject.setMinimumWidth(textWidth);
    				jsonObject.setScaleType(ImageView.ScaleType.FIT_XY);
    			}
    		}
    	}
    	return (View) pair.second;
    }
}
