/*
 * Binds an app-ad cell in the friends feed and keeps the NewsfeedEvent comment, content and action
 * hooks as no-ops or null. bindView applies the skin background and sets the page-indicator dots
 * from the FlipAdLayout's current index. It then registers a flip listener so the dots follow
 * later page changes. It also wires the ad tile to open a web view and fills the ad image and text
 * according to the item's type. The "more" icon opens a dialog built from the more-action map,
 * where initMoreActions contributes the delete entry. The static mLock is shared with
 * NewsfeedInsertAd$StatisticsTask so that statistics reports run one at a time.
 */
package com.meltavex.mini.android.newsfeed.item;
import com.meltavex.mini.android.view.FlipAdLayout$OnAdFlipListener;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.newsfeed.NewsFeedSkinManager;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedHolder;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.view.FlipAdLayout;
import com.meltavex.mini.android.webview.SimpleAppWebViewFragment;
import com.meltavex.mini.net.INetResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 朋友动态-APP插屏广告
 * 此event作为广告专用event，因此方法中独立使用,并未实现NewsfeedEvent已有的方法
 */
public class NewsfeedInsertAd extends NewsfeedEvent {
    /**
     * Listeners are looked up by position through getClickListener. An index outside the list
     * returns null rather than throwing.
     */
    private ArrayList clickListeners;
    private ArrayList secondaryClickListeners;
    private ArrayList details;

    /**
     * These lists start out non-null and empty. The label getters still check for null and empty
     * and return null in those cases.
     */
    private ArrayList labels = new ArrayList();
    private ArrayList subLabels = new ArrayList();
    private ArrayList extraLabels = new ArrayList();
    
    /**
     * The lock is static and package-private, so every StatisticsTask instance, for every ad,
     * synchronizes on this single object.
     */
    static final Object mLock = new Object(); 
    //此对象用来同步统计上报请求
    
    public NewsfeedInsertAd(NewsfeedItem item, MiniPublishFragment f) {
        super(item,f);
        ArrayList list = new ArrayList();

        clickListeners = new ArrayList();
        secondaryClickListeners = new ArrayList();
        details = new ArrayList();

        RenrenApplication renrenApplication = RenrenApplication.getInstance();
        renrenApplication.getResources().getString(R.string.insertad_install);
        renrenApplication.getResources().getString(R.string.insertad_view);
        renrenApplication.getResources().getString(R.string.insertad_about);

        getType();
    }
    
    /**
     * The view must contain R.id.index, R.id.small_app_ad_layout and R.id.more_info, because each
     * lookup result is used without a null check. The dots are set from getCurrentIndex before the
     * flip listener is attached, so they are correct even before the first flip.
     */
    public final void bindView(View v, FlipAdLayout flipAdLayout) {
        v.setBackgroundColor(NewsFeedSkinManager.getInstance().feedBackgroundColor);
        NewsFeedSkinManager.getInstance().setFeedBackground(v);        
        // The layout is final so the flip listener below can capture it and update the same dot
        // row on every flip.
        final LinearLayout layout = (LinearLayout) v.findViewById(R.id.index);
        this.updateIndicator(layout, flipAdLayout.getCurrentIndex());
        
        for (int i = 0; i < layout.getChildCount(); ++i) {
            if (i < 0) {
                layout.getChildAt(i).setVisibility(View.VISIBLE);
            } else {
                layout.getChildAt(i).setVisibility(View.GONE);
            }
        }
        
        // Each flip calls updateIndicator with the new index. For example, flipping to page 2 of 3
        // highlights child 2 and resets children 0 and 1.
        flipAdLayout.setOnFlipListener(new FlipAdLayout$OnAdFlipListener() {
            @Override
            public void onFlip(int currentIndex) {
                updateIndicator(layout, currentIndex);
            }
        });
      //广告封面图
        LinearLayout mSmallAppAdLayout = (LinearLayout) v.findViewById(R.id.small_app_ad_layout);
        mSmallAppAdLayout.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The source query is read when the tile is clicked, not when it is bound. If it
                // is null or empty, nothing opens. Otherwise the URL is built from the item's ad
                // app id, ad id and that query.
                String mSourQuery = mItem.getSourceQuery();
                if(!TextUtils.isEmpty(mSourQuery)) {
                    String url = ServiceProvider.buildAppAdUrl(mItem.getAdAppId(), mItem.getAdId(), "0", 0, 1, 0, mSourQuery);
                    SimpleAppWebViewFragment.launch(fragment.getHostActivity(), "", url);
                }
            }
        });
        
        
        ImageView mFriendHeadImage = (ImageView) mSmallAppAdLayout.findViewById(R.id.small_app_ad_image); 
        TextView mFriendNameText = (TextView) mSmallAppAdLayout.findViewById(R.id.small_app_ad_name);
        TextView mSmallAppNameText = (TextView) mSmallAppAdLayout.findViewById(R.id.small_app_name);
        
        // Only types 8030 and 8031 change the tile. Any other type leaves the image and texts
        // exactly as they were before this bind.
        switch (mItem.getType()) {
        case 8030:
            mFriendHeadImage.setImageResource(R.drawable.small_app_ad_flag);
            // For 8030 the name view is hidden when the friend name is empty, so no blank line
            // shows. The 8031 branch sets the text without touching visibility.
            if(!TextUtils.isEmpty(mItem.getFriendName())) {
                mFriendNameText.setText(mItem.getFriendName());
                mFriendNameText.setVisibility(View.VISIBLE);
            } else {
                mFriendNameText.setVisibility(View.GONE);
            }
            mSmallAppNameText.setText(mItem.getTitle());
            break;
        case 8031:
            mFriendHeadImage.setImageResource(R.drawable.small_app_ad_friend_head_drawable);
            mFriendNameText.setText(mItem.getFriendName());
            mSmallAppNameText.setText(mItem.getTitle());
            break;
        default:
            break;
        }

        
        ImageView mMoreInfo = (ImageView) v.findViewById(R.id.more_info);
        mMoreInfo.setImageDrawable(NewsFeedSkinManager.getInstance().moreIconDrawable);
        NewsFeedSkinManager.getInstance().setMoreIcon(mMoreInfo);
        // The map is fetched once per bind and read on every click. Because it is a LinkedHashMap,
        // its insertion order fixes the order of dialog entries and therefore the meaning of each
        // position.
        final LinkedHashMap<String, View.OnClickListener> map = getMoreActionMap();
        
        mMoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keys are copied into an array so that a dialog position maps back to a key.
                // For example, keys [share, delete] give arr[1] == delete and mSelected == {1}.
                final String[] arr = new String[map.size()];
                int[] mSelected = null;
                map.keySet().toArray(arr);

                AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView parent, View view, int position, long id) {
                        // The position is checked against the key array before the map lookup, so
                        // a position past the last entry does nothing.
                        if(position < arr.length) {
                            map.get(arr[position]).onClick(view);
                        }
                    }
                };

                // The loop stops at the first key equal to ACTION_DELETE. If the map has no delete
                // entry, mSelected stays null, and that null is passed to setItems.
                for(int i = 0; i< arr.length; i++) {
                    if(arr[i].equals(ACTION_DELETE)) {
                        mSelected = new int[1];
                        mSelected[0] = i;
                        break;
                    }
                }

                RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(fragment.getHostActivity());
                builder.setItems(arr, clickListener, mSelected).create().show();
            }
        });
    }

    /**
     * Every dot is reset to the normal drawable, and then only the dot at index is highlighted. An
     * index of -1 or one not below the child count leaves all dots normal.
     */
    final void updateIndicator(LinearLayout v, int index) {
        for (int i = 0; i < v.getChildCount(); ++i) {
            v.getChildAt(i).setBackgroundResource(R.drawable.flip_ad_normal_point);
        }
        if(index >= 0 && index < v.getChildCount()) {
            v.getChildAt(index).setBackgroundResource(R.drawable.flip_ad_selected_point);
        }
    }

    @Override
    public final void sendComment(Message obj, INetResponse response){}
    @Override
    protected final  void bindActionListeners(NewsfeedHolder holder) {}
    
    /**
     * A null return means no listener exists at that position. For example, with two listeners,
     * arg 2 and arg -1 both return null.
     */
    public final View.OnClickListener getClickListener(int arg) {
        if(arg >= 0 && arg < clickListeners.size()) {
            return (View.OnClickListener)clickListeners.get(arg);
        }
        return null;
    }
    
    public final View.OnClickListener getSecondaryClickListener(int arg) {
        if(arg >= 0 && arg < secondaryClickListeners.size()) {
            return (View.OnClickListener)secondaryClickListeners.get(arg);
        }
        return null;
    }
    
    /**
     * The method returns null when the list is null, empty, or the index is out of range. The
     * sub-label and extra-label getters below follow the same rule.
     */
    public final String getLabelAt(int index) {
        if(labels == null || labels.size() == 0 || index < 0 || index >= labels.size()) {
            return null;
        } else {
            return (String)labels.get(index);
        }
    }

    public final String getSubLabelAt(int index) {
        if(subLabels == null || subLabels.size() == 0 || index < 0 || index >= subLabels.size()) {
            return null;
        } else {
            return (String)subLabels.get(index);
        }
    }
    public final String getExtraLabelAt(int index) {
        if(extraLabels == null || extraLabels.size() == 0 || index < 0 || index >= extraLabels.size()) {
            return null;
        } else {
            return (String)extraLabels.get(index);
        }
    }
    
    /**
     * Unlike the label getters, an out-of-range index here returns an empty string instead of
     * null.
     */
    public final String getDetailAt(int index) {
        if(index < 0 || index >= details.size()) {
            return "";
        } else {
            return (String)details.get(index);
        }
    }
    
    public final int getCount() {
        return 0;
    }

    /**
     * Callers get null for this event, not an empty builder.
     */
    @Override
    public final SpannableStringBuilder buildContent() {
        return null;
    }
    
    /**
     * The delete entry is added only when the item is both deletable and the user's own feed.
     * Otherwise the menu has no delete key, and mSelected in bindView stays null.
     */
    @Override
    protected final void initMoreActions() {
        if (mItem.isDeletable() && mItem.isOwnFeed()) {
            mActionMap.put(ACTION_DELETE, getDeleteListener());
        }
    }

    public final String getExtraText() {
        return null;
    }
    
}
