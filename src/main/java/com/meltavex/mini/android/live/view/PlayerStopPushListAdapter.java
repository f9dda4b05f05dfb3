/*
 * Pages through recommended live rooms, two per page, each slot showing an avatar loaded with
 * shared image options and a user name. The pager asks getCount for the page count, then calls
 * instantiateItem for each page it needs; that method inflates a page, fills one or two slots from
 * liveItems and adds the page to the container, and destroyItem removes it again. A tap on a
 * slot's background passes that slot's item to the callback given at construction. The page view
 * itself is the key object, which is why isViewFromObject compares by identity.
 */
package com.meltavex.mini.android.live.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.live.LiveDataItem;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.List;

public class PlayerStopPushListAdapter extends PagerAdapter
{
    private Context mContext;
    /**
     * The constructor replaces this empty default with the caller's list object itself, so the
     * adapter reads whatever that list holds when it is called.
     */
    public List<LiveDataItem> liveItems = new ArrayList();
    private LoadOptions loadOptions;
    PlayerStopPushListAdapter$OnRecomLiveRoomClick clickListener;
    
    public PlayerStopPushListAdapter(final Context mContext, final List<LiveDataItem> liveItems, final PlayerStopPushListAdapter$OnRecomLiveRoomClick clickListener) {
        this.mContext = mContext;
        this.liveItems = liveItems;
        (this.loadOptions = new LoadOptions()).setSize(Methods.dpToPx(110), Methods.dpToPx(110));
        this.loadOptions.stubImage = R.drawable.live_default_avatar;
        this.loadOptions.imageOnFail = R.drawable.live_default_avatar;
        this.loadOptions.animationForAsync = true;
        this.clickListener = clickListener;
    }
    
    @Override
    public int getCount() {
        // Rounds up: 5 items give 3 pages and the fifth item is alone on the last page; 1 item gives
        // one page.
        return (this.liveItems.size() + 1) / 2;
    }
    
    // Each page shows two rooms: items n * 2 and n * 2 + 1
    @Override
    public Object instantiateItem(final ViewGroup viewGroup, final int n) {
        // Inflated without a parent, so the root is not attached yet; addView below attaches it to
        // the pager.
        final View inflate = LayoutInflater.from(this.mContext).inflate(R.layout.player_livingroom_end_recomm_pager_item, (ViewGroup)null);
        final AutoAttachRecyclingImageView autoAttachRecyclingImageView = (AutoAttachRecyclingImageView)inflate.findViewById(R.id.player_live_end_recom_icon1);
        autoAttachRecyclingImageView.loadImage(this.liveItems.get(n * 2).headUrl, this.loadOptions, new BaseImageLoadingListener());
        ((TextView)inflate.findViewById(R.id.player_live_end_recom_name1)).setText(new StringBuilder().append(this.liveItems.get(n * 2).userName).toString());
        inflate.findViewById(R.id.player_live_end_recom_iv_background1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The item is looked up when the slot is clicked, not when it is bound, so it
                // reflects the list at tap time.
                PlayerStopPushListAdapter.this.clickListener.onLiveRoomClick(PlayerStopPushListAdapter.this.liveItems.get(n * 2));
            }
        });
        // The second slot is filled only when the page has a second item: with 5 items, page 2
        // covers index 4 alone and leaves slot two with its layout defaults and no click listener.
        if (n * 2 + 1 < this.liveItems.size()) {
            ((AutoAttachRecyclingImageView)inflate.findViewById(R.id.player_live_end_recom_icon2)).loadImage(this.liveItems.get(n * 2 + 1).headUrl, this.loadOptions, new BaseImageLoadingListener());
            ((TextView)inflate.findViewById(R.id.player_live_end_recom_name2)).setText(new StringBuilder().append(this.liveItems.get(n * 2 + 1).userName).toString());
            inflate.findViewById(R.id.player_live_end_recom_iv_background2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    PlayerStopPushListAdapter.this.clickListener.onLiveRoomClick(PlayerStopPushListAdapter.this.liveItems.get(n * 2 + 1));
                }
            });
        }
        viewGroup.addView(inflate);
        // Returned as the key object that destroyItem removes and isViewFromObject matches.
        return inflate;
    }
    
    @Override
    public void destroyItem(final ViewGroup viewGroup, final int n, final Object o) {
        viewGroup.removeView((View)o);
    }
    
    @Override
    public boolean isViewFromObject(final View view, final Object o) {
        return view == o;
    }
}
