/*
 * Builds and maintains a grid of profile entries. The constructor finds the GridLayout, loads
 * titles from a string-array resource paired by index with iconResIds, and makes one
 * ProfileOwn2016ItemDataModel per title. refreshItemVisibility decides which entries show, using
 * profileModel fields and the wardNames, guardUrls and honorModels fields. It then empties the
 * GridLayout and adds one item view per visible entry. requestProfileData starts a batch of three
 * requests whose callbacks fill those three fields; only the honor callback posts a refresh.
 */
package com.meltavex.mini.android.profile.ProfileHeader;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.profile.ProfileHonorModel;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.service.ServiceProvider;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfileOwn2016GridViewManager {
    private static final String TAG = "ProfileOwn2016GridViewManager";

    private Activity mActivity;
    private ProfileModel profileModel;
    private View view;
    private GridLayout gridLayout;

    /**
     * These titles are used as keys into indexByTitle, so each must equal a resource entry
     * exactly; a missing key makes get return null, and unboxing it throws.
     */
    private static String VIP = "VIP会员";
    private static String secretGiftTitle = "秘密礼物";
    private static String watchHistoryTitle = "观看历史";
    private static String liveReplayTitle = "直播回放";
    private static String shortVideoTitle = "短视频";
    private static String myFeedTitle = "我的动态";
    private static String myAlbumTitle = "我的相册";
    private static String nobleTitle = "人人贵族";
    private static String honorWallTitle = "荣誉墙";
    private static String contributionRankTitle = "贡献榜";
    private static String fanGroupTitle = "粉丝群";
    private static String giftVoucherTitle = "礼券";
    private static String mountTitle = "坐骑";
    private static String avatarFrameTitle = "头像框";
    private static String guardAnchorTitle = "守护主播";
    private static String knightWeekRankTitle = "骑士周榜";
    private static String becomeAnchorTitle = "成为主播";
    private static String videoExpertTitle = "视频达人";
    private static String videoPrivateChatTitle = "视频私聊";

    private String[] titles;
    // 图标资源ID，与标题数组一一对应
    private int[] iconResIds = new int[]{
            2131234168,
            2131234160,
            2131234165,
            2131234159,
            2131234161,
            2131234157,
            2131234156,
            2131234166,
            2131234158,
            2131234153,
            2131234164,
            2131234152,
            2131234151,
            2131234149,
            2131234154,
            2131234150,
            2131234163,
            2131234167,
            2131234162
    };

    /**
     * Kept in resource order, so an entry's position equals the index stored for its title in
     * indexByTitle, which refreshItemVisibility relies on.
     */
    private ArrayList<ProfileOwn2016ItemDataModel> items;
    /**
     * Keyed by the trimmed title, while indexByTitle uses the untrimmed resource text.
     */
    private HashMap<String, ProfileOwn2016ItemDataModel> itemsByTitle;
    HashMap<String, Integer> indexByTitle =  new HashMap<String, Integer>();

    public ProfileOwn2016GridViewManager(ProfileModel profileModel, View view) {
        this.view = view;
        this.profileModel = profileModel;
        // The view's context must be an Activity or this cast throws. initViews has to run before
        // loadItems, because loadItems ends by rebuilding gridLayout.
        mActivity = (Activity) this.view.getContext();
        initViews();
        loadItems();
    }

    /**
     * Titles and indexByTitle are read only on the first call. items and itemsByTitle are
     * recreated or cleared, so repeated calls do not duplicate entries and reset every visible and
     * checked flag to its default.
     */
    private void loadItems() {
        if (titles == null) {
            Resources res = mActivity.getResources();
            titles = res.getStringArray(2130903094);
            for (int j = 0; j < titles.length; j++) {
                indexByTitle.put(titles[j], j);
            }
        }
        if (items == null) {
            items = new ArrayList<ProfileOwn2016ItemDataModel>(titles.length);
        } else {
            items.clear();
        }

        if (itemsByTitle == null) {
            itemsByTitle = new HashMap<String, ProfileOwn2016ItemDataModel>();
        } else {
            itemsByTitle.clear();
        }

        for (int i = 0; i < titles.length; ++i) {
            ProfileOwn2016ItemDataModel item = new ProfileOwn2016ItemDataModel();
            // iconResIds is indexed by title position, so the resource array may not hold more
            // titles than there are icon IDs.
            item.iconResId = iconResIds[i];
            item.title = titles[i].trim();
            items.add(item);
            itemsByTitle.put(item.title, item);
        }

        refreshItemVisibility();
    }

    private void initViews() {
        gridLayout = (GridLayout)view.findViewById(R.id.gridlayout);
    }

    /**
     * Seven entries are switched on or off here; every other entry keeps its visible flag, true by
     * default. On the first call from the constructor, wardNames and guardUrls are still null and
     * honorModels is empty, so the guard, knight-rank and honor entries start hidden.
     */
    public final void refreshItemVisibility() {
        if (profileModel.liveVideoCount > 0) {
            items.get(indexByTitle.get(liveReplayTitle)).visible = true;
        } else {
            items.get(indexByTitle.get(liveReplayTitle)).visible = false;
        }

        if (profileModel.isAnchor) {
            items.get(indexByTitle.get(becomeAnchorTitle)).visible = false;
        } else {
            items.get(indexByTitle.get(becomeAnchorTitle)).visible = true;
        }

        if (TextUtils.isEmpty(wardNames)) {
            items.get(indexByTitle.get(guardAnchorTitle)).visible = false;
        } else {
            items.get(indexByTitle.get(guardAnchorTitle)).visible = true;
        }

        if (TextUtils.isEmpty(guardUrls)) {
            items.get(indexByTitle.get(knightWeekRankTitle)).visible = false;
        } else {
            items.get(indexByTitle.get(knightWeekRankTitle)).visible = true;
        }

        if (honorModels == null || honorModels.size() <= 0) {
            items.get(indexByTitle.get(honorWallTitle)).visible = false;
        } else {
            items.get(indexByTitle.get(honorWallTitle)).visible = true;
        }

        if (profileModel.fansGroupId > 0) {
            items.get(indexByTitle.get(fanGroupTitle)).visible = true;
        } else {
            items.get(indexByTitle.get(fanGroupTitle)).visible = false;
        }

        if (profileModel.videoChatState == 1) {
            items.get(indexByTitle.get(videoPrivateChatTitle)).visible = true;
        } else {
            items.get(indexByTitle.get(videoPrivateChatTitle)).visible = false;
        }

        // 动态重排序
        gridLayout.removeAllViews();
        // The position counter starts at 1 and advances only for visible entries: the 1st and 2nd
        // get span 3, the 3rd gets 1, the 4th and 5th get 3, the 6th gets 1, and so on.
        int counts = 1;
        for (ProfileOwn2016ItemDataModel item : items) {
            if (!item.visible) {
                continue;
            }
            if (counts % 3 == 0) {
                item.layoutSpan = 1;
            } else {
                item.layoutSpan = 3;
            }
            // A fresh item view is built for each visible entry on every refresh; the previous
            // views were dropped by removeAllViews.
            ProfileOwn2016ItemModel itemView = new ProfileOwn2016ItemModel(mActivity, profileModel, this);
            itemView.bindData(item);
            gridLayout.addView(itemView.rootView, ProfileOwn2016ItemModel.createGridLayoutParams());
            counts++;
        }

    }

    /**
     * 守护相关
     */
    String wardNames;
    String guardUrls;
    /**
     * Written only when the top-guard list is non-empty, so it can still hold an earlier list
     * after guardUrls becomes "".
     */
    String[] guardUrlArray;
    ArrayList<ProfileHonorModel> honorModels = new ArrayList<ProfileHonorModel>();

    /**
     * Nothing here orders the three responses. The grid shows the ward and guard results only once
     * a later refresh runs, such as the one the honor callback posts.
     */
    public final void requestProfileData() {
        ProfileOwn2016GridViewManager$1 wardNamesResponse = new ProfileOwn2016GridViewManager$1(this);
        ProfileOwn2016GridViewManager$2 guardUrlsResponse = new ProfileOwn2016GridViewManager$2(this);
        ProfileOwn2016GridViewManager$3 honorResponse = new ProfileOwn2016GridViewManager$3(this);

        ServiceProvider.runBatch(
                ServiceProvider.getTopGuardList(profileModel.uid, true, guardUrlsResponse),
                ServiceProvider.getGuardWardList(profileModel.uid, true, wardNamesResponse, 3),
                ServiceProvider.getHonorMedalList(profileModel.uid, honorResponse, false, 0, 4)
        );
    }

    /**
     * 设置礼券项的勾选状态
     *
     * @param checked
     */
    public final void setGiftVoucherChecked(boolean checked) {
        int indexGiftVoucher = 0;
        // The voucher index is looked up only when items is non-null. If items is null, no flag is
        // set but the grid is still rebuilt, and the new views are bound from the current flags.
        if (items != null && items.size() > indexByTitle.get(giftVoucherTitle)) {
            indexGiftVoucher = indexByTitle.get(giftVoucherTitle);
            items.get(indexGiftVoucher).checked = checked;
        }
        refreshItemVisibility();
    }

    public final int getIndex(String title) {
        // An unknown title gives a null Integer, and unboxing it throws NullPointerException.
        return indexByTitle.get(title);
    }
}
