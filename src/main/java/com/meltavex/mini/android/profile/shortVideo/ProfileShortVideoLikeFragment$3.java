/*
 * Runnable that refreshes the list UI after a load. It picks between the list, an offline message
 * and the stub view, hands the video list to the adapter, ends both loading indicators and
 * notifies the adapter.
 */
package com.meltavex.mini.android.profile.shortVideo;

import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.Methods;

class ProfileShortVideoLikeFragment$3 implements Runnable
{


	private  ProfileShortVideoLikeFragment fragment;
	
	ProfileShortVideoLikeFragment$3(ProfileShortVideoLikeFragment fragment) {
		super();
		this.fragment = fragment;
	}




	@Override
	public void run() 
	{
		if (fragment.videos != null && fragment.videos.size() != 0)
		{
			fragment.emptyView.hide();
			
			if (fragment.stubView != null) 
			{
				fragment.stubView.setVisibility(View.GONE);
			}
			
		}
		else 
		{
			// With no videos, the message is shown only when the network is unavailable; otherwise
			// the inflated stub view is shown and the empty view hidden.
			if (!Methods.isNetworkAvailable()) 
			{
				fragment.emptyView
						.showImageMessageNoClick(
								R.drawable.v5_0_1_discoverylist_toast_icon_refresh,
								"暂时的分别为了更美秒的重逢");
			}
			else 
			{
				if (fragment.stubView != null) 
				{
					fragment.stubView.setVisibility(View.VISIBLE);
				}
				fragment.emptyView.hide();
			}
		}
		
		// setData comes before notifyDataSetChanged so the redraw uses the current list.
		fragment.adapter.setData(fragment.videos);
		
		fragment.listView.finishRefresh();
		fragment.listView.finishLoadMore();
		fragment.adapter.notifyDataSetChanged();
	}

	
}
