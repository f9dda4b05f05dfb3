/*
 * Shows the posts of the user whose id is in Variables.user_id as a paged list with
 * pull-to-refresh: type 0 lists topics and type 1 lists replies, and only type 0 topics can be
 * deleted by long press. onEnterAnimationEnd, onRefresh and onLoadMore all call loadPosts, which
 * requests page currentPage from CampusServiceProvider. A successful response goes to showPosts,
 * which parses it on the UI thread and either replaces or extends the adapter's contents; a failed
 * one goes to showError. The shared fields isRefreshing, refreshGeneration and currentPage decide
 * whether a page replaces the list and whether a late response is still used. Deletions from the
 * long-press dialog and from an "action_delete_post" broadcast both remove the item by id and then
 * recheck the empty hint.
 */
package com.meltavex.mini.android.ui;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.lbs.FreshmanGroupUtils;
import com.meltavex.mini.android.post.PostItem;
import com.meltavex.mini.android.post.PostParser;
import com.meltavex.mini.android.service.CampusServiceProvider;
import com.meltavex.mini.android.ui.adapter.MyTopicListviewAdapter;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

@ViewMapping(R.layout.mytopic_fragment_layout)
public class MyTopicFragment extends BaseFragment implements ScrollOverListView$OnPullDownListener {

    /**
     * Key of the message in a failed response; showError shows that text in a toast when the
     * failure is not a network error.
     */
    private final static String ERROR_MSG = "error_msg";

    /**
     * Name of the long extra in the "action_delete_post" broadcast that holds the id of the post
     * to drop from this list.
     */
    private final static String DELETEED_POST_ID = "value_deleted_post_id";

    Context mContext;
    @ViewMapping(R.id.mytopic_fragment_listview)
    ScrollOverListView mScrollOverListView;
    private FrameLayout rootView;
    MyTopicListviewAdapter adapter;

    // 0: my topics, 1: my replies
    int type = 0;
    EmptyErrorView emptyView;

    /**
     * Set by onRefresh and cleared by showPosts or onLoadMore; while true, the next page shown
     * replaces the whole list instead of being appended.
     */
    boolean isRefreshing = false;
    /**
     * Bumped on every refresh; loadPosts captures it so that a response to a request sent before
     * the refresh is discarded instead of being appended to the new list.
     */
    int refreshGeneration = 0;
    /**
     * One-based page number for the next request; reset to 1 by onRefresh and advanced only after
     * a response that showPosts accepted.
     */
    int currentPage = 1;
    /**
     * Page size sent with every request for topics or replies.
     */
    private int PAGE_SIZE = 20;

    /**
     * Removes a post deleted elsewhere in the app from this list. It is registered in onCreateView
     * and unregistered in onDestroy.
     */
    private BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @Override
		public void onReceive(Context context, Intent intent) {
            String actionName = intent.getAction();
            if (actionName.equals("action_delete_post")) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    // A broadcast without the extra yields -1, and that value is passed to
                    // removeById unchanged.
                    long postId = bundle.getLong(DELETEED_POST_ID, -1);
                    adapter.removeById(postId);
                    updateEmptyView();
                }
            }
        }
    };

    /**
     * Only acts when the list is empty, then shows the hint for the current type; a non-empty list
     * leaves the view as it is.
     */
    final void updateEmptyView() {
        if (adapter != null) {
            if (adapter.getCount() <= 0) {
                if (type == 0) {
                    emptyView.showEmptyHint(-1, R.string.error_hint_first_send_topics);
                } else if (type == 1) {
                    emptyView.showEmptyHint(-1, R.string.error_hint_first_send_comments);
                }
            }
        }
    }

    /**
     * Pushes this fragment with the chosen type in its arguments; if the context is not a
     * BaseActivity, nothing is opened.
     */
    public static void open(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).pushFragment(MyTopicFragment.class, bundle, null);
        }
    }

    /**
     * Holds only the most recently parsed page, not the whole list; showPosts uses its size to
     * tell whether the server returned anything.
     */
    ArrayList postList = null;

    /**
     * 展示数据
     *
     * @param mJsonObject
     */
    final synchronized void showPosts(final JsonObject mJsonObject) {
        // Parsing and adapter changes both run on the UI thread, because the response callback
        // that calls this method may arrive on another thread.
        runOnUiThread(new Runnable() {

            @Override
			public void run() {
                if (type == 0) {
                    postList = PostParser.parsePostList(mJsonObject);
                } else if (type == 1) {
                    postList = PostParser.parseAllPosts(mJsonObject);
                }
                // For a pull-to-refresh the list is replaced and the flag is cleared, so the
                // following load-more pages are appended.
                if (isRefreshing) {
                    isRefreshing = false;
                    adapter.replaceAll(postList);
                } else {
                    adapter.appendItems(postList);
                }

                mScrollOverListView.refreshComplete();
                updateEmptyView();
                // The load-more footer stays visible only while pages keep arriving and the list
                // holds at least 10 rows. For example, a first page of 20 shows it, and a first
                // page of 5 hides it without a toast.
                if (postList.size() > 0 && adapter.getCount() >= 10) {
                    mScrollOverListView.setShowFooter();
                } else {
                    mScrollOverListView.setHideFooter();
                    // An empty page after earlier pages means the end was reached. For example,
                    // with 20 rows loaded, an empty page 2 hides the footer and shows the
                    // no-next-page toast.
                    if (postList.size() <= 0 && adapter.getCount() > 0) {
                        Methods.showToast(mContext.getString(R.string.error_msg_no_next_page),
                                false);
                    }
                }
            }
        });
    }

    /**
     * 请求数据
     *
     * @param isPullDown
     */
    private void loadPosts(boolean isPullDown) {
        // Only the first load passes true; pull-to-refresh and load-more rely on the list's own
        // indicators.
        if (isPullDown) {
            showProgressBar();
        }
        // Example: a load-more is sent at generation 0, then the user pulls to refresh, so the
        // generation becomes 1 and the page resets to 1; the late reply still carries 0, is not
        // shown and does not advance the page.
        final int generation = refreshGeneration;
        INetResponse mINetResponse = new INetResponse() {
            @Override
			public final void response(INetRequest request, JsonValue response) {
                if (response instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) response;
                    if (Methods.isResponseOk(request, jsonObject)) {
                        // The load-more state is ended for every successful reply, including a
                        // stale one, so the list does not stay waiting.
                        mScrollOverListView.loadMoreComplete();
                        if (generation == refreshGeneration) {
                            showPosts(jsonObject);
                            // Advanced after showPosts is called, so the next request asks for the
                            // following page; showPosts itself only queues work on the UI thread.
                            currentPage++;
                        }
                    } else {
                        showError(jsonObject);
                    }
                }
                // The progress bar is dismissed after every reply, whether it succeeded, failed or
                // was not a JSON object.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (MyTopicFragment.this.isProgressBarShowing()) {
                            dismissProgressBar();
                        }
                    }
                });
            }
        };
        // Types other than 0 and 1 send no request at all.
        if (type == 0) {
            CampusServiceProvider.getMyPosts("1.0", false, (int) Variables.user_id, currentPage, PAGE_SIZE, 0, -1, mINetResponse);
        } else if (type == 1) {
            CampusServiceProvider.getMyReplies("1.0", false, (int) Variables.user_id, currentPage, PAGE_SIZE, 0, -1, mINetResponse);

        }
    }

    @Override
	public final String getTitle() {
        // Any type other than 0 or 1 falls back to the topics title.
        return type == 0 ? mContext.getString(R.string.my_topic)
                : type == 1 ? mContext.getString(R.string.my_reply)
                : mContext.getString(R.string.my_topic);
    }

    @Override
	public final void onEnterAnimationEnd(Animation animation) {
        super.onEnterAnimationEnd(animation);
        // The first load starts only once the enter animation has finished, and it shows the
        // progress bar.
        loadPosts(true);
    }

    /**
     * 展示错误信息
     *
     * @param object
     */
    public final void showError(JsonObject object) {
        // The message is read on the calling thread before the UI work is queued.
        final String errorMsg = object.getString(ERROR_MSG);
        runOnUiThread(new Runnable() {
            @Override
			public void run() {
                adapter.notifyDataSetChanged();
                mScrollOverListView.refreshComplete();
                // A network error marks the footer as failed; only when no rows are loaded does
                // the whole area switch to the network-error view.
                if (Methods.isNetworkError(object)) {
                    mScrollOverListView.showFooterError(getResources()
                            .getString(2131099903));
                    if (adapter.getCount() == 0) {
                        runOnUiThread(new Runnable() {
                            @Override
							public void run() {
                                emptyView.showNetError();
                            }
                        });
                    }
                } else {
                    // Any other server error is shown as a toast, and the load-more state is ended
                    // so the user can try again.
                    Methods.showToast(errorMsg, false);
                    mScrollOverListView.loadMoreComplete();
                }
            }
        });
    }

    @Override
	public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
	protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same activity object is used below to register the delete receiver and in onDestroy
        // to unregister it.
        mContext = getBaseActivity();
        if (args != null) {
            // Missing arguments or a missing key leave the type at 0, the topics list.
            type = args.getInt("type", 0);
        }
        // mScrollOverListView has no assignment in this class and is used only after this
        // inflation.
        rootView = (FrameLayout) ViewMapUtil.inflateView(this, inflater, null);
        adapter = new MyTopicListviewAdapter(mContext, type);
        mScrollOverListView.setAdapter(adapter);

        // The empty and error view is built over the list inside the root layout, so
        // updateEmptyView and showError can swap it in when no rows are loaded.
        emptyView = new EmptyErrorView(mContext, rootView, mScrollOverListView);
        initProgressBar(rootView);

        mScrollOverListView.setOnPullDownListener(this);

        mScrollOverListView.setLoadMoreEnabled(true, 1);
        mScrollOverListView.setOnScrollListener(new ListViewScrollListener(adapter));
        mScrollOverListView.setFocusableInTouchMode(false);

        // listview on click/long on click
        if (type == 0) {
            // The delete-by-long-press option is registered only for the topics list; the replies
            // list has item clicks only.
            mScrollOverListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
				public boolean onItemLongClick(AdapterView arg0, View arg1, final int position,
                                               long id) {
                    String tString = "";
                    if (type == 0) {
                        tString = "你想删除此条话题?";
                    } else if (type == 1) {
                        tString = "你想删除此条回复?";
                    }
                    FreshmanGroupUtils.showDialog(getBaseActivity(), tString, true,
                            getResources().getString(R.string.send_hint_info_delete),
                            new View.OnClickListener() {
                                @Override
								public void onClick(View imageView) {
                                    // The list position includes header rows, so the header count
                                    // is subtracted. For example, with one header, position 3 maps
                                    // to adapter index 2.
                                    int moveIndex = position
                                            - mScrollOverListView
                                            .getHeaderViewsCount();
                                    if (moveIndex >= 0 && moveIndex <= adapter.getCount()) {
                                        final PostItem item = (PostItem) adapter
                                                .getItem(moveIndex);
                                        if (item != null) {
                                            // The item is captured when the user confirms the
                                            // dialog, so the id removed on success is the id that
                                            // was sent to the server.
                                            showProgressBar();
                                            if (type == 0) {
                                                // The item is captured when the dialog is
                                                // confirmed, and that same item is removed by id once
                                                // the server reports success.
                                                CampusServiceProvider
                                                        .deletePost(
                                                                "1.0",
                                                                false,
                                                                (int) item
                                                                        .getModuleId(),
                                                                (int) item
                                                                        .getOwnerRealId(),
                                                                (int) item
                                                                        .getId(),
                                                                new INetResponse() {
                                                                    @Override
                                                                    public final void response(
                                                                            INetRequest request,
                                                                            JsonValue response) {
                                                                        if (response instanceof JsonObject) {
                                                                            JsonObject jsonObject = (JsonObject) response;
                                                                            if (Methods
                                                                                    .isResponseOk(
                                                                                            request,
                                                                                            jsonObject)) {
                                                                                runOnUiThread(new Runnable() {
                                                                                    @Override
                                                                                    public void run() {
                                                                                        Methods.showToast("删除成功", false);
                                                                                        // Removal and the empty-hint check run on the UI
                                                                                        // thread, and only after the server confirms the
                                                                                        // delete.
                                                                                        adapter.removeById(item.getId());
                                                                                        updateEmptyView();
                                                                                    }

                                                                                });
                                                                            }
                                                                        }
                                                                        // The progress bar started for the delete is
                                                                        // dismissed on success and on failure alike.
                                                                        runOnUiThread(new Runnable() {
                                                                            @Override
                                                                            public void run() {

                                                                                if (MyTopicFragment.this.isProgressBarShowing()) {
                                                                                    dismissProgressBar();
                                                                                }

                                                                            }
                                                                        });
                                                                    }
                                                                });
                                            } else if (type == 1) {
                                            }
                                        }
                                    }
                                }
                            }, false,
                            null, null);
                    // Returning true consumes the long press, so the same touch does not also open
                    // the post through the item-click listener.
                    return true;
                }
            });
        }
        mScrollOverListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
			public void onItemClick(AdapterView arg0, View arg1, int position, long arg3) {
                // This uses the same header offset as the long-press handler, so both map a
                // position to the same adapter row.
                final int moveIndex = position
                        - mScrollOverListView.getHeaderViewsCount();
                if (moveIndex >= 0 && moveIndex <= adapter.getCount()) {
                    PostItem item = (PostItem) adapter.getItem(moveIndex);
                    if (item != null) {
                        Bundle bundle = new Bundle();
                        // The detail fragment receives the whole serialized item, together with
                        // "topic" as its origin.
                        bundle.putSerializable("value_transfer_to_post_detail",
                                item);
                        bundle.putString("from", "topic");
                        getBaseActivity().pushFragment(CampusNoteDetailFragement.class, bundle, null);
                    }
                }

            }
        });

        // Only the "action_delete_post" action is registered, which matches the single action the
        // receiver checks.
        IntentFilter mIntentFilter = new IntentFilter(
                "action_delete_post");
        getBaseActivity().registerReceiver(deleteReceiver, mIntentFilter);
        return rootView;
    }

    @Override
	public final void onDestroy() {
        // If onCreateView never ran, mContext is null and no unregistration is attempted.
        if (mContext != null && deleteReceiver != null) {
            try {
                // A failed unregistration is caught and printed, so super.onDestroy still runs.
                mContext.unregisterReceiver(deleteReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
	public final void onRefresh() {
        // The order matters: the flag, the new generation and the page reset must all be in place
        // before the request is sent, so that the reply replaces the list and older replies are
        // ignored.
        isRefreshing = true;
        refreshGeneration++;
        currentPage = 1;
        loadPosts(false);
    }

    @Override
	public final void onLoadMore() {
        // Clears isRefreshing before loading, so the next page is appended, and passes false so no
        // progress bar is shown.
        loadPosts(isRefreshing = false);
    }
}
