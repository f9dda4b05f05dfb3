/*
 * Shows the campus message feed in a pull-to-refresh list and keeps it in step with
 * CampusMessageManager. The view registers this fragment as the manager's refresh listener, fills
 * the adapter from the manager's cached list and then requests fresh news. The manager's callbacks
 * (onCacheUpdated, onNewsLoaded, onEmptyChanged, onHasMoreChanged) then update the adapter, the
 * loading view and the load-more footer until onDestroy unregisters the fragment. Taps mark an
 * item read and open its detail page, long presses offer deletion, and scrolling to the end starts
 * loading more. Destruction or the back button clears the stored unread badge and broadcasts the
 * change.
 */
package com.meltavex.mini.android.ui;
import com.meltavex.mini.android.feed.adapter.CamMessageAdapter$AddShowCountListener;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.feed.adapter.CamMessageAdapter;
import com.meltavex.mini.android.message.CamNewsItem;
import com.meltavex.mini.android.message.CampusMessageManager;
import com.meltavex.mini.android.news.LocalMessageHelper;
import com.meltavex.mini.android.news.NewsItem;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.view.LoadMoreViewItem;
import com.meltavex.mini.android.view.LoadMoreViewItem$onLoadListener;
import com.meltavex.mini.android.view.ScrollOverListView;

import java.util.Vector;

public class CampusMessageFragement extends BaseFragment implements CamMessageAdapter$AddShowCountListener, CampusMessageManager.CamNewsRefreshListener{
    /**
     * Created on the first onCreateView only and kept afterwards, so a re-created view reuses the
     * same adapter and its items.
     */
    CamMessageAdapter adapter=null;
    /**
     * Item index (list position minus the header) saved by the long-press handler, so the delete
     * dialog's callback, whose own position refers to the dialog rows, knows which news item to
     * remove.
     */
    int longClickPosition=-1;
    View loadingView;
    /**
     * Footer row created together with the adapter; onHasMoreChanged detaches and re-attaches it.
     */
    LoadMoreViewItem loadMoreItem;
    private View titleBarView;
    ScrollOverListView mListView;
    /**
     * Pushes this fragment onto the host only when the context is a BaseActivity; any other
     * context does nothing.
     */
    public static void launch(final Context context){
        final Bundle args = new Bundle();
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).pushFragment(CampusMessageFragement.class, args, null);
        }

    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.campus_activity_main_layout, null);
        mListView = (ScrollOverListView) rootView.findViewById(R.id.campus_activity_list);
        // Registered here and removed in onDestroy; between the two, the manager's callbacks reach
        // this fragment.
        CampusMessageManager.getInstance().addRefreshListener(this);
        loadingView = rootView.findViewById(R.id.loading_view);
        if (adapter == null) {
            adapter = new CamMessageAdapter(getHostActivity());
            loadMoreItem = LoadMoreViewItem.createFromActivity(getHostActivity());
            // Wires the footer's load event to the adapter's loadMore.
            loadMoreItem.setOnLoadListener(new LoadMoreViewItem$onLoadListener() {

                @Override
                public void onLoadMore() {
                    adapter.loadMore();
                }
            });
            loadMoreItem.setBackgroundResource(R.drawable.common_list_item);
            adapter.setShowCountListener(this);
        }
        mListView.addFooterView(loadMoreItem);
        mListView.setAdapter(adapter);
        mListView.setHideFooter();
        // Fills the list from what the manager already holds, so cached items show at once while
        // requestNews below is still running.
        adapter.updateItems(CampusMessageManager.getInstance().getNewsList());
        CampusMessageManager.getInstance().requestNews();
        mListView.setDisallowFastMoveToTop(true);
        mListView.setOnPullDownListener(new ScrollOverListView$OnPullDownListener() {

            @Override
            public void onMore() {

            }

            @Override
            public void onRefresh() {
                CampusMessageManager.getInstance().requestNews();
                mListView.refreshComplete();

            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView parent, final View view,
                                    final int position, final long rowid) {
                // position 0 is taken by the list header
                CamNewsItem item = adapter.getNewsItem(position - 1);
                // Marks the item read both in the manager and in the adapter's row flag, so the
                // stored state and the visible row agree.
                CampusMessageManager.getInstance().markRead(item);
                adapter.clearItemFlag(item);
                int activityEntrySource = 0;
                // View type 0 passes true as the detail page's boolean argument and any other type
                // passes false; for example, a resolveViewType result of 2 gives source 1 and so
                // false.
                if (CamMessageAdapter.resolveViewType(item) == 0) {
                    activityEntrySource = 0;
                } else {
                    activityEntrySource = 1;
                }
                LocalMessageHelper.requestNewsAction(item.sourceId, item.type);
                CampusNoteDetailFragement.show(getHostActivity(),item.sourceId,item.ownerId,-1,0,activityEntrySource == 0,"CampusMessageFragement");
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


            @Override
            public boolean onItemLongClick(AdapterView p, View view,
                                           int position, long id) {
                if (NewsItem.menuEnabled) {
                    longClickPosition = position - 1;
                    String[] _dialogItems = {"删除消息"};
                    // Offers a single delete entry; choosing it deletes the item in the manager
                    // and then removes the same item from the adapter, both looked up through the
                    // saved longClickPosition.
                    RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(getHostActivity());
                    RenrenConceptDialog dialog = builder.setTitle("title").setItems(
                            _dialogItems, new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView parent,
                                                        View view, int position, long id) {
                                    CampusMessageManager.getInstance().deleteNews(
                                            adapter.getNewsItem(longClickPosition));
                                    adapter.removeItem(adapter
                                            .getNewsItem(longClickPosition));
                                }
                            }).setCancelable(true).create();
                    dialog.show();
                    return true;
                }
                return true;
            }

        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires only once scrolling stops with the last row, the footer when attached, on
                // screen: with getCount() of 22 the last visible position must be 21. The
                // isLoading check keeps a second idle event from restarting a load that is in
                // progress.
                if (scrollState == SCROLL_STATE_IDLE &&
                        view.getLastVisiblePosition() == view.getCount() - 1) {
                    if (!loadMoreItem.isLoading()) {
                        loadMoreItem.startLoading();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
        return rootView;
    }

    @Override
    public final void onDestroy() {
        // Unregisters before the view goes, so the manager no longer calls back into a destroyed
        // fragment; the badge is cleared on every destroy, not only through the back button.
        CampusMessageManager.getInstance().removeRefreshListener(this);
        resetRedBubble();
        super.onDestroy();
    }

    // Clears the stored campus message badge and broadcasts the change
    static void resetRedBubble(){
        // The extras carry the same false and zero that are written to SettingManager, so
        // receivers and the stored settings agree.
        Intent intent = new Intent("action_mini_campus_message_event");
        intent.putExtra("action_mini_red_bubble", false);
        intent.putExtra("action_mini_red_num", 0);
        SettingManager.getInstance().setCampusMessageBubble(false);
        SettingManager.getInstance().setCampusMessageCount(0);

        RenrenApplication.getContext().sendBroadcast(intent);
    }

    @Override
    public final void onHasMoreChanged(Boolean hasMore) {
        // Restored to clickable and focusable on every call, whichever branch follows.
        loadMoreItem.setClickable(true);
        loadMoreItem.setFocusable(true);
        if (hasMore) {
            try {
                loadMoreItem.setVisibility(View.GONE);
                mListView.removeFooterView(loadMoreItem);
            } catch (Exception d) {
                d.printStackTrace();
            }
        } else {
            // Removing before adding keeps the footer attached once rather than twice when this
            // branch runs repeatedly; resetLoadState readies it for the next load.
            mListView.removeFooterView(loadMoreItem);
            mListView.addFooterView(loadMoreItem);
            loadMoreItem.setVisibility(View.VISIBLE);
            loadMoreItem.resetLoadState();
        }
    }

    public final View createCustomView(Context context, ViewGroup container) {
        return null;
    }

    @Override
    public final void onAnimationStart(Animation a) {
        super.onAnimationStart(a);
    }

    @Override
    public final View createCenterView(Context context, ViewGroup container) {
        // Built once and cached; its click clears the badge before going back, just as onDestroy
        // does.
        if (titleBarView == null) {
            titleBarView = TitleBarUtils.createBackButton(context);
            titleBarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resetRedBubble();
                    getHostActivity().goBack();

                }
            });
        }
        return titleBarView;
    }

    @Override
    public final String getTitle() {
        return "广场消息";
    }

    @Override
    public final void onEmptyChanged(final Boolean isEmpty) {
        // Visibility is changed inside runOnUiThread: the loading view shows while the list is
        // empty and is hidden otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isEmpty) {
                    loadingView.setVisibility(View.VISIBLE);
                } else {
                    loadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public final void onCacheUpdated(final Vector updateList) {
        // Copies the list before posting, so the loop works on a snapshot that later changes to
        // updateList do not touch; each item is prepended in list order and the list is redrawn
        // once at the end.
        final Vector items = new Vector(updateList);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (CamNewsItem item : (Vector<CamNewsItem>) items) {
                    adapter.prependItem(item);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public final void onNewsLoaded(final Vector camNewsItems) {
        // The adapter's items are replaced at once, while only notifyDataSetChanged is posted
        // through runOnUiThread.
        adapter.updateItems(camNewsItems);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });

    }
}
