/*
 * Keeps a floating group header and a floating section title pinned over an expandable friends
 * list, both placed from the list's first visible row. The scroll listener calls
 * updateFloatingHeader and then updateTitleVisibility with that row's flat position. Each one
 * reads the packed positions of the rows just below it and pushes its overlay up with a negative
 * top margin as the next row slides under it. The layout holder, the data holder and the scroll
 * listener must be set through their setters before scrolling starts.
 */
package com.meltavex.mini.android.friends;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;

import com.meltavex.mini.android.view.ScrollOverExpandableListView;

public class ExpandableFriendListView extends ScrollOverExpandableListView {
	/**
	 * Holds the overlay views and their layout params. Every update method uses it without a null
	 * check, so it must be set first.
	 */
	private ExpandableFriendsListLayoutHolder allFriendsListLayoutHolder;
	private ExpandableFriendsListAdapter friendsListAdapter;
	private ExpandableFriendsDataHolder friendsData;
	private Context context;
	/**
	 * Set only when the registered scroll listener is of this type. It receives the title
	 * refreshes.
	 */
	private ExpandableFriendOnscrollListener onScrollListener;

	public ExpandableFriendListView(Context context) {
		super(context);
		this.init(context);
	}

	public ExpandableFriendListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ExpandableFriendListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);

	}

	/**
	 * Shared by all constructors: turns off fading edges, the scrolling cache and dividers, and
	 * removes the group indicator. The zero cache color hint is transparent, so the platform
	 * paints no solid color behind rows while scrolling.
	 */
	private void init(Context context) {
		this.context = context;
		this.setVerticalFadingEdgeEnabled(false);
		this.setScrollingCacheEnabled(false);
		this.setDividerHeight(0);
		this.setCacheColorHint(0x00000000);
		this.setGroupIndicator(null);
	}

	/**
	 * Shows the header when the row at position is a child or an expanded group, and hides it for
	 * a collapsed group or a position outside the data.
	 */
	public final void updateFloatingHeader(int position) {

		int headerMargin = 0;
		long flatposition = getExpandableListPosition(position);
		int is_group = ExpandableListView.getPackedPositionType(flatposition);
		int group = 0;
		switch (is_group) {
		case ExpandableListView.PACKED_POSITION_TYPE_GROUP:
			group = ExpandableListView.getPackedPositionGroup(flatposition);
			if (this.isGroupExpanded(group)) {
				allFriendsListLayoutHolder.headerLayout.setVisibility(View.VISIBLE);
			} else {
				allFriendsListLayoutHolder.headerLayout.setVisibility(View.GONE);
			}
			bindGroupHeader(group);
			break;
		case ExpandableListView.PACKED_POSITION_TYPE_CHILD:
			allFriendsListLayoutHolder.headerLayout.setVisibility(View.VISIBLE);
			group = ExpandableListView.getPackedPositionGroup(flatposition);
			bindGroupHeader(group);
			break;
		case ExpandableListView.PACKED_POSITION_TYPE_NULL:
			allFriendsListLayoutHolder.headerLayout.setVisibility(View.GONE);
			break;
		}
		// The header is pushed up only while the row just below position is an on-screen group
		// row. Example: a header height of 60 and a group-row top of 20 give max(20 - 60, -60) =
		// -40, so the header slides up 40 pixels. A top of 60 or more leaves the margin at 0.
		final int firstVisiblePosition=getPositionForView(getChildAt(0));
		int headerTopPosition=position+1;
		if(ExpandableListView.getPackedPositionType(getExpandableListPosition(headerTopPosition))==ExpandableListView.PACKED_POSITION_TYPE_GROUP&&headerTopPosition>firstVisiblePosition){
			final int topChildIndex=headerTopPosition-firstVisiblePosition;
			if(topChildIndex<getChildCount()){
				final View topChild=getChildAt(topChildIndex);

				final int headerHeight = allFriendsListLayoutHolder.headerLayout.getHeight();
				if (topChild.getTop() < headerHeight) {
					headerMargin = Math.max(topChild.getTop() - headerHeight, -headerHeight);
				}
			}
		}
		allFriendsListLayoutHolder.headerLayoutParams.setMargins(0, headerMargin, 0,
						0);
		// New margins take effect only after a layout pass, hence the request on the root.
		allFriendsListLayoutHolder.rootLayout.requestLayout();
	}

	/**
	 * Fills the header's title and count for a group and makes the header toggle that group.
	 * Nothing changes when no data holder is set or the group is missing.
	 */
	public final void bindGroupHeader(final int groupPosition) {
		String title = "";
		if(friendsData!=null){
			ExpandableFriendGroupModel group = friendsData.getGroup(groupPosition);
			if(group!=null){
				int type = group.getType();
				// Types outside 0 to 3 leave the title empty. Type 2 puts the user name before its
				// resource text.
				switch(type){
				case 0:
					title = context.getResources().getString(2131755764);
					break;
				case 1:
					title = context.getResources().getString(2131755767);
					break;
				case 2:
					title = friendsData.getUserName()+context.getResources().getString(2131755765);
					break;
				case 3:
					title = context.getResources().getString(2131755769);
					break;
				}

				allFriendsListLayoutHolder.headerTitleView.setText(title);
				String label = context.getResources().getString(2131755772);
				// The resource string serves as a format pattern that receives the group's count.
				String count = String.format(label, group.getCount());
				allFriendsListLayoutHolder.headerSubtitleView.setText(count);
				// Each bind replaces the listener, so a click toggles the group bound last.
				allFriendsListLayoutHolder.headerLayout.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						if (isGroupExpanded(groupPosition)) {
							collapseGroup(groupPosition);
						} else {
							expandGroup(groupPosition);
						}					
					}});
			}
		}
	}

	/**
	 * Places the floating section title from the row after position and the row after that. The
	 * title can show only for children of groups the data holder reports as type two. Group rows,
	 * other groups and positions outside the data hide it.
	 */
	public final void updateTitleVisibility(int position) {
		int headerMargin = 0;
		int headerTopPosition = position + 1;
		int nextTopPosition = headerTopPosition + 1;
		final int firstVisiblePosition=getPositionForView(getChildAt(0));
		long flatposition = getExpandableListPosition(headerTopPosition);
		long flatposition2 = getExpandableListPosition(nextTopPosition);
		int is_child = ExpandableListView.getPackedPositionType(flatposition);
		int group_position = -1;
		switch (is_child) {
		case ExpandableListView.PACKED_POSITION_TYPE_GROUP:
			allFriendsListLayoutHolder.mTitleLayout.setVisibility(View.GONE);
			break;
		case ExpandableListView.PACKED_POSITION_TYPE_CHILD:
			group_position = ExpandableListView
					.getPackedPositionGroup(flatposition);
			final int child_position = ExpandableListView.getPackedPositionChild(flatposition);
			boolean isType2 = false;
			if(group_position != -1){
				isType2 = friendsData.isTypeTwoGroup(group_position);
			}
			if (isType2) {
				// 包裹
				if (onScrollListener != null) {
					onScrollListener.refreshTitle(child_position);
				}
				// Only a child with listType 1 at position + 1 can press on the title. The bounds
				// check skips child indexes past the group's friend list.
				if(child_position!=-1&&child_position<friendsData.getGroup(group_position).getFriends().size()&&friendsData.getGroup(group_position).getFriends().get(child_position).listType==1){
					if(headerTopPosition>firstVisiblePosition){
						final int topChildIndex=headerTopPosition-firstVisiblePosition;
						if(topChildIndex<getChildCount()){
							final View topChild=getChildAt(topChildIndex);
							final int paddingTop=CommonFriendListLayoutHolder.firstNameGridSpacing;
							final int headerHeight=CommonFriendListLayoutHolder.letterListWidth;
							//topChild顶看见时顶显示首字母选择，去掉分割线
							if(topChild.getTop()<=paddingTop){
								allFriendsListLayoutHolder.mTitleLayout.setVisibility(View.VISIBLE);
								if (onScrollListener != null) {
									onScrollListener.refreshTitle(child_position);
								}
							} else if (topChild.getTop() < headerHeight) {
								//topChild下拉时挤走分割线
								headerMargin = Math.max(topChild.getTop() - headerHeight, -headerHeight);
							}
						}
					}
				} else {
					//显示对应分割线
					allFriendsListLayoutHolder.mTitleLayout.setVisibility(View.VISIBLE);
				}	
				//同时需要处理下一个子项(分割线)对topChild的挤压上移
				final int last_child_position = ExpandableListView.getPackedPositionChild(flatposition2);
				// The row two below position can also push the title, and its margin then replaces
				// any margin set above.
				if(last_child_position!=-1&&last_child_position<friendsData.getGroup(group_position).getFriends().size()&&friendsData.getGroup(group_position).getFriends().get(last_child_position).listType==1){
					if(nextTopPosition>firstVisiblePosition){
						final int topChildIndex=nextTopPosition-firstVisiblePosition;
						if(topChildIndex<getChildCount()){
							final View topChild=getChildAt(topChildIndex);
							final int headerHeight=CommonFriendListLayoutHolder.letterListWidth;
							//topchild上移
							if (topChild.getTop() < headerHeight) {
								headerMargin = Math.max(topChild.getTop() - headerHeight, -headerHeight);
							}
						}
					}
				}
			} else {
				allFriendsListLayoutHolder.mTitleLayout.setVisibility(View.GONE);
			}
			break;
		case ExpandableListView.PACKED_POSITION_TYPE_NULL:
			allFriendsListLayoutHolder.mTitleLayout.setVisibility(View.GONE);
			break;
		}
		// The push is added to the fixed grid spacing, so a margin of 0 leaves the title at its
		// resting offset.
		allFriendsListLayoutHolder.titleLayoutParams.setMargins(0,
				headerMargin+CommonFriendListLayoutHolder.firstNameGridSpacing, 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// Each touch first resets the separator to expanded through the adapter's static helper,
		// then lets the list handle the event.
		if (this.friendsListAdapter != null) {
			ExpandableFriendsListAdapter
					.setSeparatorExpanded(
							true,
							allFriendsListLayoutHolder.mTitleLayout,
							0);
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The cast runs before the superclass call, so an adapter of another type throws
		// ClassCastException before anything is stored.
		this.friendsListAdapter = (ExpandableFriendsListAdapter) adapter;
		super.setAdapter(adapter);
	}

	public void setAllFriendsListLayoutHolder(
			ExpandableFriendsListLayoutHolder allFriendsListLayoutHolder) {
		this.allFriendsListLayoutHolder = allFriendsListLayoutHolder;
	}

	public void setFriendsData(ExpandableFriendsDataHolder friendsData) {
		this.friendsData = friendsData;
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		super.setOnScrollListener(l);
		// Listeners of other types still reach the superclass, but the typed reference kept
		// earlier stays in place.
		if (l instanceof ExpandableFriendOnscrollListener) {
			this.onScrollListener = (ExpandableFriendOnscrollListener) l;
		}
	}

}
