/*
 * Shows a ranking of game scores for one feed item: the first three users appear in a header view,
 * and the others appear as list rows. A request through ServiceProvider goes out when the enter
 * animation ends and on each pull-down refresh. Its reply reaches the $1 wrapper, whose UI-thread
 * Runnables write the package-private fields totalCount, gameLikeList, topThreeList, restList and
 * isFirstPage. In a response, handleLikeResponse must run before buildTopThreeData and
 * adapter.setItems, because it rebuilds the split lists that those two calls read.
 */
package com.meltavex.mini.android.newsfeed.interaction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.newsfeed.interaction.adapter.GameLikeAdapter;
import com.meltavex.mini.android.newsfeed.interaction.data.GameLikeData;
import com.meltavex.mini.android.newsfeed.interaction.view.TopThreeView;
import com.meltavex.mini.android.newsfeed.interaction.view.TopThreeView$TopThreeData;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.IntercomponentCommunicatableFragment;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class FeedGameInteractionFragment extends BaseFragment implements ScrollOverListView$OnPullDownListener {
    /**
     * Comes from the response's "count" key; when it is zero or less, the list update is skipped.
     */
    int totalCount;
    ScrollOverListView listView;
    GameLikeAdapter adapter;
    TopThreeView topThreeView;

    EmptyErrorView emptyErrorView;
    /**
     * Starts true, and the shown code only ever sets it to true, so each response replaces the
     * whole list.
     */
    boolean isFirstPage = true;
    private boolean isLoading;
    private boolean isRefreshing;
    private int pageCount;
    private long entryId;
    private long sourceId;
    private int feedType;

    private LikeData likeData;
    /**
     * Holds every parsed row. topThreeList and restList are subList views backed by this list, so
     * they must be rebuilt by splitLikeList after this list changes.
     */
    List<GameLikeData> gameLikeList = new ArrayList<GameLikeData>();
    List<GameLikeData> topThreeList = new ArrayList<GameLikeData>();
    List<GameLikeData> restList = new ArrayList<GameLikeData>();

    /**
     * May be null; the Runnables check it before reporting the total through updateCount(2,
     * total).
     */
    IntercomponentCommunicatableFragment callbackFragment;

    private ViewGroup rootView;
    private RelativeLayout containerLayout;

    public FeedGameInteractionFragment(Bundle args,
            IntercomponentCommunicatableFragment f) {
        // Stored in the base class's args field, which onCreate reads.
        super.args = args;
        this.callbackFragment = f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitleBar = false;
        // With null args, the ids and feedType stay 0 and likeData stays null, and those values
        // are sent with the request.
        if (args != null) {
            sourceId = args.getLong("source_id");
            feedType = args.getInt("feed_type");
            likeData = args.getParcelable("like");
            entryId = args.getLong("entryId");
        }

    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(
                R.layout.module_interaction_frame, null);

        // initViews must come first, because it assigns listView, which bindPullDownListener uses.
        initViews();
        bindPullDownListener();
        return rootView;
    }

    private void initViews() {
        containerLayout = (RelativeLayout) rootView
                .findViewById(R.id.interaction_container);
        listView = (ScrollOverListView) rootView
                .findViewById(R.id.interaction_listview);
        // The top-three view is a list header, so it scrolls with the rows that the adapter
        // supplies.
        topThreeView = (TopThreeView) View.inflate(getHostActivity(),
                R.layout.module_interaction_gam_top3, null);
        listView.addHeaderView(topThreeView);
        adapter = new GameLikeAdapter(getHostActivity());
        listView.setAdapter(adapter);
        // The empty/error view is placed in containerLayout, next to the list, so that
        // showEmptyState can swap between them.
        emptyErrorView = new EmptyErrorView(getHostActivity(), containerLayout, true);
    }

    private void bindPullDownListener() {
        listView.setOnPullDownListener(this);
    }

    @Override
    public void onRefresh() {
        // Resetting the flag makes the coming response replace the list rather than be dropped.
        isFirstPage = true;
        // Uses the same arguments as the initial load in onEnterAnimationEnd.
        ServiceProvider.getGameScoreList(sourceId, feedType, 1, 0, 100,
                responseWrapper, false);
    }

    /**
     * The field initializer runs at construction, so the wrapper exists before either request can
     * be sent.
     */
    private INetResponseWrapper responseWrapper = new FeedGameInteractionFragment$1(this);

    /**
     * A response without "gameScoreInfoList" yields an empty temporary list, so a first-page
     * response then clears all rows. The list is split again even when it is unchanged.
     */
    void handleLikeResponse(final JsonObject jsonObject) {
        JsonArray gameScoreInfoList = null;
        if (jsonObject.containsKey("gameScoreInfoList")) {
            gameScoreInfoList = jsonObject.getJsonArray("gameScoreInfoList");
        }
        List<GameLikeData> tempLikeList = new ArrayList<GameLikeData>();

        if (gameScoreInfoList != null) {
            for (int i = 0; i < gameScoreInfoList.size(); i++) {
                GameLikeData likeData = parseGameLikeData((JsonObject) gameScoreInfoList
                        .get(i));

                long userId = Variables.user_id;

                tempLikeList.add(likeData);
            }
        }

        if (isFirstPage) {
            gameLikeList.clear();
            gameLikeList.addAll(tempLikeList);
        }

        splitLikeList(gameLikeList);
    }

    private static GameLikeData parseGameLikeData(JsonObject jsonObject) {
        GameLikeData likeData = new GameLikeData();
        // The score is cast to int, so any fraction is truncated. For example, 12.9 becomes 12.
        likeData.uid = jsonObject.getNum("userId");
        likeData.name = jsonObject.getString("userName");
        likeData.imageUrl = jsonObject.getString("headUrl");
        likeData.score = (int) jsonObject.getNum("score");

        // Without the "userRedAndVipInfoResponse" object, both flags keep the defaults of
        // GameLikeData.
        if (jsonObject.containsKey("userRedAndVipInfoResponse")) {
            JsonObject redAndVipInfo = jsonObject
                    .getJsonObject("userRedAndVipInfoResponse");

            likeData.starIconFlag = (int) redAndVipInfo.getNum("star_icon_flag");
            likeData.redHostFlag = (int) redAndVipInfo.getNum("red_host_flag");
        }

        return likeData;
    }

    /**
     * Builds a row for the current user from the Variables globals, with the score supplied by the
     * caller.
     */
    private static GameLikeData createSelfLikeData(int score) {
        GameLikeData likeData = new GameLikeData();
        likeData.uid = Variables.user_id;
        likeData.name = Variables.user_name;
        likeData.imageUrl = Variables.head_url;
        likeData.score = score;
        return likeData;
    }

    @Override
    public void onEnterAnimationEnd(Animation animation) {
        // Makes the first load; isFirstPage is still true here from its initializer.
        ServiceProvider.getGameScoreList(sourceId, feedType, 1, 0, 100,
                responseWrapper, false);
    }

    @Override
    public void onLoadMore() {
    }

    // The first three entries go to the header view, the rest to the list.
    private void splitLikeList(List<GameLikeData> likeList) {
        topThreeList = new ArrayList<GameLikeData>();
        restList = new ArrayList<GameLikeData>();

        // With 2 rows, topThreeList views [0,2) and restList stays empty. With 5 rows, the views
        // are [0,3) and [3,5).
        if (likeList.size() <= 3) {
            topThreeList = likeList.subList(0, likeList.size());
        } else {
            topThreeList = likeList.subList(0, 3);
            restList = likeList.subList(3, likeList.size());
        }
    }

    /**
     * Keeps the ranking order and copies at most three entries; each entry's score goes into the
     * count field.
     */
    List<TopThreeView$TopThreeData> buildTopThreeData() {
        List<TopThreeView$TopThreeData> list = new ArrayList<TopThreeView$TopThreeData>();
        for (int i = 0; i < topThreeList.size(); i++) {
            GameLikeData likeData = topThreeList.get(i);
            TopThreeView$TopThreeData data = new TopThreeView$TopThreeData();
            data.uid = likeData.uid;
            data.avatarUrl = likeData.imageUrl;
            data.name = likeData.name;
            data.count = likeData.score;
            list.add(data);
        }
        return list;
    }

    /**
     * Reverses showEmptyState by showing the list and hiding the empty/error view.
     */
    private void showListView() {
        listView.setVisibility(View.VISIBLE);
        emptyErrorView.hide();
    }

    void showEmptyState(boolean isNetworkError) {
        // INVISIBLE keeps the list's layout space while the empty/error view is drawn in the
        // container.
        listView.setVisibility(View.INVISIBLE);
        if (isNetworkError) {
            emptyErrorView.showNetError();
        } else {
            emptyErrorView.showEmpty(R.drawable.common_icon_nolist,
                    R.string.common_no_result_info);
        }
    }

}
