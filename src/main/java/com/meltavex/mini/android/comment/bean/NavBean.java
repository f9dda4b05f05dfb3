/*
 * Holds the state of one tab on the comment screen: its list view, scroll listener, adapter,
 * paging fields and the gift or like data shown. The constructor sets the title from the page
 * type. getLikes and getSelfLikeUser create missing objects on first use. The static fields are
 * shared by every instance rather than kept per tab.
 */
package com.meltavex.mini.android.comment.bean;

import android.widget.BaseAdapter;

import com.meltavex.mini.android.comment.listener.NavListViewScrollListener;
import com.meltavex.mini.android.like.LikeDataImpl;
import com.meltavex.mini.android.like.LikeUser;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.NewsFeedScrollOverListView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 存放Tab对应的页面的信息：ListView/Adapter/数据/页面状况变化的监听器。。。
 */
public class NavBean {
    /**
     * Retained only in source, so it checks nothing at runtime; it marks int fields and parameters
     * that carry the page type.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
    }

    // Tab标签的名称
    public String title;

    public NewsFeedScrollOverListView listView;

    public NavListViewScrollListener scrollListener;

    // Tab页面的ListView需要使用的adapter
    public BaseAdapter adapter;

    // 列表请求提交的cursor变量
    public String cursor;

    public LikeDataImpl likeData;

    // 礼物列表数据
    public List<GiftItemBean> gifts;

    private LikeUser selfLikeUser;

    // 页面类型：礼物/评论/赞
    @TYPE
    public int type;

    /**
     * Default paging state: not loading, more pages expected, and page 1 of 10 items.
     */
    public boolean loading = false;

    public boolean hasMore = true;

    public int pageIndex = 1;

    public int pageSize = 10;

    public int loadType = 3;

    public int count;

    public long refreshTime;

    private static int TYPE_GIFT = 1;
    private static int TYPE_COMMENT = 2;
    private static int TYPE_LIKE = 3;

    /**
     * Static, so one value is shared by all tabs.
     */
    public static int scrollPosition;

    public static boolean hasInitialData = true;

    public int total;

    public int offset;

    /** Whether the next load replaces the list (a refresh) rather than adding a page. */
    public boolean isRefresh;

    /** The list position and its top offset saved when the tab was left, restored on return. */
    public int savedPosition;

    public int savedOffset;

    /** The first visible row while the tab's list scrolls. */
    public int firstVisibleItem;

    /** The item whose gifts or likes the tab lists. */
    public long sourceId;

    public NavBean(@TYPE int type, BaseAdapter adapter) {
        this.type = type;
        this.adapter = adapter;
        // 1: 礼物, 2: 评论, 3: 赞
        switch (type) {
        // The type values match the private TYPE_ constants. Any type other than 1 to 3 leaves
        // title null.
        case 1:
            title = "礼物";
            break;
        case 2:
            title = "评论";
            break;
        case 3:
            title = "赞";
            break;
        default:
            break;
        }
    }

    /**
     * Static page limits, shared across every NavBean.
     */
    public static int maxLikePage;

    public static int maxGiftPage;

    /**
     * Creates likeData and an empty user list when they are missing, then returns likeData's user
     * list.
     */
    public final List<LikeUser> getLikes() {
        if (likeData == null) {
            likeData = new LikeDataImpl();
        }
        if (likeData.getUserList() == null) {
            likeData.setUserList(new ArrayList<LikeUser>());
        }
        return likeData.getUserList();
    }

    /**
     * Built once from Variables on the first call and then cached, so later changes to Variables
     * are not picked up. needsRelogin gives styleFlag 1 and isTablet gives markFlag 6, the values
     * LikeListAdapter checks for its star and red-host icons.
     */
    public final LikeUser getSelfLikeUser() {
        if (selfLikeUser == null) {
            selfLikeUser = new LikeUser();
            selfLikeUser.headUrl = Variables.head_url;
            selfLikeUser.uid = Variables.user_id;
            selfLikeUser.styleFlag = Variables.needsRelogin ? 1 : 0;
            selfLikeUser.markFlag = Variables.isTablet ? 6 : 0;
            selfLikeUser.name = Variables.user_name;
        }
        return selfLikeUser;
    }

}
