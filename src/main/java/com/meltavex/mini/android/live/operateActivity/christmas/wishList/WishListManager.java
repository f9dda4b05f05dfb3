/*
 * Inflates a wish-list panel from a ViewStub in the given root view, binds a pull-down
 * ScrollOverListView to a WishListAdapter over wishList, and pages wish data from DiyDataProvider
 * ten items at a time. Two fields steer each load: isRefreshing picks between replacing and
 * appending, and pageIndex sets the offset. The button click and WishListPullDownListener set both
 * fields before they call loadWishes. One lazily built response callback posts its work to the
 * root view, where it fills the list, advances pageIndex, sets the footer and updates the empty
 * image. The toggle button is wired only when the root view is a FrameLayout.
 */
package com.meltavex.mini.android.live.operateActivity.christmas.wishList;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.app.Activity;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.LiveRoomInfo;
import com.meltavex.mini.android.live.giftRanking.LiveRoomGiftRankingHelper;
import com.meltavex.mini.android.live.operateActivity.christmas.ServiceProvider.DiyDataProvider;
import com.meltavex.mini.android.live.operateActivity.christmas.model.ChristmasWishModel;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

public class WishListManager
{

    View rootView;

    /**
     * The posted runnables read this flag when they run, not when the request is sent, so a change
     * in between decides whether the results replace the list or are appended to it.
     */
    boolean isRefreshing = false;
    /**
     * Counts the pages loaded so far, and loadWishes requests offset pageIndex * 10: after two
     * successful loads, the next load-more asks for items 20 to 29. Only a positive response that
     * carries a wish array advances it.
     */
    int pageIndex = 0;
    /**
     * This is the same list instance the adapter was built with, and it is cleared and refilled in
     * place inside posted runnables.
     */
    ArrayList<ChristmasWishModel> wishList = new ArrayList<>();
    public View wishPanel;
    /**
     * Stays null unless the root view is a FrameLayout, which is why setWishButtonVisible checks
     * it.
     */
    public ImageView wishButton;
    ScrollOverListView listView;
    ImageView emptyImage;
    WishListAdapter adapter;
    private ScrollOverListView$OnPullDownListener pullDownListener;
    /**
     * Built on the first loadWishes call and reused for every later request.
     */
    private INetResponseWrapper responseCallback;
    private ListViewScrollListener scrollListener;

    private LiveRoomInfo roomInfo;

    public WishListManager(View rootView, LiveRoomInfo roomInfo)
    {
        // Created before initView runs, because initView registers it on the list; if the two were
        // swapped, null would be registered.
        this.pullDownListener = new WishListPullDownListener(this);
        this.rootView = rootView;
        this.roomInfo = roomInfo;
        initView();
    }

    private void initView()
    {
        // Inflating the stub puts the panel, list and empty image into the view tree, and the
        // lookups below depend on it.
        ViewStub wishListStub = (ViewStub) rootView.findViewById(R.id.wishList_view_stub);
        wishListStub.inflate();
        wishPanel = rootView.findViewById(R.id.wishList_panel);
        listView = (ScrollOverListView) rootView.findViewById(R.id.wish_list);
        emptyImage = ((ImageView) rootView.findViewById(R.id.loading_image));
        // The cast requires the root view's context to be an Activity.
        adapter = new WishListAdapter((Activity) rootView.getContext(), wishList);
        scrollListener = new ListViewScrollListener(adapter);
        listView.setRefreshable(false);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.setOnScrollListener(scrollListener);
        listView.setOnPullDownListener(pullDownListener);
        listView.showFooter(true, 1);
        // Primes a first-page refresh, but initView itself sends no request; loading starts when
        // loadWishes is called, for example on the button click.
        isRefreshing = true;
        pageIndex = 0;
        if (rootView instanceof FrameLayout)
        {
            wishButton = (ImageView) rootView.findViewById(R.id.wishList_button);
            wishButton.setVisibility(View.VISIBLE);

            wishButton.setImageDrawable(rootView.getResources().getDrawable(R.drawable
                    .ic_diy_room_wishlist));
            // May be null in layouts without this input, hence the null check in the click
            // handler.
            final EditText text = (EditText) rootView.findViewById(R.id.danmu_view);
            wishButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    if (text != null)
                    {
                        Methods.hideSoftInput(text);
                    }
                    // Each click toggles the panel: an open panel just hides, while a closed one
                    // restarts from page 0, reloads, and animates in.
                    if (wishPanel.getVisibility() == View.VISIBLE)
                    {
                        wishPanel.setVisibility(View.GONE);
                    }
                    else
                    {
                        isRefreshing = true;
                        pageIndex = 0;
                        loadWishes();
                        wishPanel.setVisibility(View.VISIBLE);
                        LiveRoomGiftRankingHelper.animatePanel(wishPanel, true);
                    }
                }
            });
        }
    }

    // An empty list shows a blank image (the disconnected one if the first flag is set);
    // a filled list shows a network error footer when refreshing without network.
    private void updateEmptyState(boolean isEmpty, boolean isRefreshing)
    {

        // The success and no-result paths pass false, so an empty list there gets the no-content
        // image; the error path passes true only when the network is down.
        if (wishList.size() == 0)
        {
            if (!isEmpty)
            {
                emptyImage.setImageResource(R.drawable.common_blank_nocontent_no_fans);
                emptyImage.setVisibility(View.VISIBLE);
            }
            else
            {
                emptyImage.setImageResource(R.drawable.common_blank_disconnected);
                emptyImage.setVisibility(View.VISIBLE);
                listView.setHideFooter();
                if (isRefreshing)
                {
                    rootView.getContext();
                    if (!Methods.isNetworkAvailable())
                    {
                        return;
                    }
                }
            }
        }
        else
        {
            emptyImage.setVisibility(View.GONE);
            if (isRefreshing)
            {
                rootView.getContext();
                if (!Methods.isNetworkAvailable())
                {
                    listView.showFooterError(rootView.getResources().getString(R.string.network_exception_and_click_to_refresh));
                }
            }
        }
    }

    public final boolean isWishPanelShowing()
    {
        if (wishPanel == null)
        {
            return false;
        }
        return wishPanel.getVisibility() == View.VISIBLE;
    }

    public final void hideWishPanel()
    {
        if (wishPanel != null)
        {
            wishPanel.setVisibility(View.GONE);
            LiveRoomGiftRankingHelper.animatePanel(wishPanel, false);
        }
    }

    public final void setWishButtonVisible(boolean visibility)
    {
        if (wishButton != null)
        {
            wishButton.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Stops the refresh and load-more indicators without touching the list or pageIndex, for
     * responses that carry no usable wishes. An empty list then shows the no-content image.
     */
    private void finishLoading()
    {
        rootView.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (isRefreshing)
                {
                    listView.refreshComplete();
                }
                listView.notifyLoadMoreComplete();
                updateEmptyState(false, isRefreshing);
            }
        });
    }

    /**
     * Requests one page of ten wishes for the room's player and the current user, at offset
     * pageIndex * 10. Callers set isRefreshing and pageIndex first, and the answer arrives later
     * through responseCallback.
     */
    public final void loadWishes()
    {
        if (responseCallback == null)
        {
            responseCallback = new INetResponseWrapper()
            {
                @Override
                public final void onSuccessResponse(INetRequest req, JsonObject jsonRootObject)
                {

                    // Only a positive result changes the list. Any other result leaves it as it is.
                    if ((int) (jsonRootObject.getNum("result")) > 0)
                    {

                        final JsonArray jsonWishList = jsonRootObject
                                .getJsonArray("wishInfoList");

                        // A positive result with no wish array is handled like a non-positive one:
                        // the indicators stop, and the list and pageIndex stay as they are.
                        if (jsonWishList == null)
                        {
                            finishLoading();
                            return;
                        }

                        final int hasMoreWishInt = (int) (jsonRootObject
                                .getNum("hasMore"));

                        // Views may only be changed on the UI thread, so the list and view updates
                        // are posted to the root view.
                        rootView.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // On refresh the old entries are dropped before the new page is
                                // added; on load-more they are kept and the page is appended.
                                if (isRefreshing)
                                {
                                    wishList.clear();
                                }
                                ChristmasWishModel model;
                                for (int i = 0; i < jsonWishList.size(); i++)
                                {
                                    JsonObject object = (JsonObject) jsonWishList.get(i);
                                    // Null entries are skipped, so a page can add fewer than ten
                                    // items.
                                    if (object != null)
                                    {
                                        model = ChristmasWishModel.parse(object);
                                        wishList.add(model);
                                    }
                                }
                                pageIndex++;
                                if (isRefreshing)
                                {
                                    listView.refreshComplete();
                                }
                                adapter.updateList(wishList);
                                // Only hasMore equal to 1 keeps the load-more footer; any other
                                // value hides it.
                                if (hasMoreWishInt == 1)
                                {
                                    listView.showFooter(true, 1);
                                }
                                else
                                {
                                    listView.setHideFooter();
                                }
                                listView.notifyLoadMoreComplete();
                                updateEmptyState(false, isRefreshing);
                            }
                        });
                    }
                    else
                    {
                        finishLoading();
                    }
                }

                @Override
                public final void onErrorResponse(INetRequest req, JsonValue jsonResponseError)
                {
                    super.onErrorResponse(req, jsonResponseError);
                    if (rootView != null)
                    {
                        rootView.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (isRefreshing)
                                {
                                    listView.refreshComplete();
                                }
                                listView.notifyLoadMoreComplete();
                                rootView.getContext();
                                // This check picks the image shown for an empty list: offline
                                // gives the disconnected image, online the no-content one.
                                boolean isNetworkAvailable = Methods.isNetworkAvailable();
                                updateEmptyState(!isNetworkAvailable, isRefreshing);
                            }
                        });
                    }
                }
            };
        }
        DiyDataProvider.getWishListByPlayer(roomInfo.playerId, roomInfo.id, Variables.user_id, pageIndex * 10, 10, responseCallback);
    }
}
