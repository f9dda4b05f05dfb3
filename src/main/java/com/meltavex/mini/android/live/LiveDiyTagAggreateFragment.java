/*
 * Shows one custom live tag: a header with the owner's name, avatar, cover and description, a
 * paged list of live rooms, and a subscribe toggle in the title bar. onViewCreated reads the
 * arguments, builds views and callbacks, then requests the first page. dataCallback parses each
 * response into the shared tagItem and, on the UI thread, updates the adapter, footer, header and
 * empty view. Pull-down refresh resets paging to page 1 and replaces the rooms, while load-more
 * appends the next 20. The subscribe button sends a request whose success flips tagItem.subscribed
 * locally and restyles the button.
 */
package com.meltavex.mini.android.live;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class LiveDiyTagAggreateFragment extends BaseFragment {
    BaseActivity activity;
    LiveDiyTagAdapter adapter = null;

    TextView subscribeButton;

    /**
     * Shared model filled by every data response; its liveRooms list builds up across pages and is
     * handed to the adapter as a whole.
     */
    LiveDiyTagItem tagItem = new LiveDiyTagItem();
    RoundedImageView headImageView;
    TextView nameView;
    TextView descriptionView;
    AutoAttachRecyclingImageView coverImageView;
    ScrollOverListView listView;
    LinearLayout headerView;
    EmptyErrorView emptyErrorView;

    private FrameLayout rootView;
    int tagId;
    private String tagName;
    /**
     * Set by the pull-down listener before each request and read again when the response arrives,
     * deciding whether rooms are replaced and whether refreshComplete is called.
     */
    boolean isRefreshing = false;
    /**
     * One-based number of the next page to request; advanced on the UI thread after each
     * successful response and reset to 1 on refresh.
     */
    int pageIndex = 1;
    private int from = 0;
    /**
     * Guards refreshHeader so the header view is added to the list only once, on the first
     * successful load.
     */
    boolean isFirstLoad = true;

    private INetResponse dataCallback;
    INetResponse subscribeCallback;
    private String subscribeText;
    private String unsubscribeText;
    private static int SOURCE_BB = 1;
    private static int SOURCE_BA = 2;

    private int COUNT;

    /**
     * Packs the tag id, name and source into the argument bundle that parseArguments reads back
     * under the same keys.
     */
    public static void start(BaseActivity baseActivity, int id, String name, int from) {
        Bundle args = new Bundle();
        args.putInt("tagId", id);
        args.putString("tagName", name);
        from = SOURCE_BA;
        args.putInt("from", from);
        baseActivity.startFragment(LiveDiyTagAggreateFragment.class, args, null);
    }

    private void parseArguments() {
        if (args != null) {
            tagId = args.getInt("tagId");
            tagName = args.getString("tagName");
            from = args.getInt("from");
        }
    }

    private void loadData(boolean showProgress) {
        if (hasProgressBar() && showProgress) {
            showProgressBar();
        }

        // Requests 20 rooms starting at offset (pageIndex - 1) * 20, so page 1 asks from 0 and
        // page 3 from 40; the result goes to dataCallback, which must already be built.
        ServiceProvider.getLiveDiyTagInfo(tagId, (pageIndex - 1) * 20, 20, false, dataCallback);
    }

    private void initViews() {
        listView = (ScrollOverListView) rootView.findViewById(R.id.discover_list_view);
        headerView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.live_diy_tag_aggregate_head, null);
        nameView = (TextView) headerView.findViewById(R.id.live_diy_lable_name);
        descriptionView = (TextView) headerView.findViewById(R.id.live_diy_lable_desc);
        headImageView = (RoundedImageView) headerView.findViewById(R.id.live_diy_user_head);
        coverImageView = (AutoAttachRecyclingImageView) headerView.findViewById(R.id.live_diy_lable_cover);
        adapter = new LiveDiyTagAdapter(activity);
        listView.setOnPullDownListener(pullDownListener);
        ListViewScrollListener scrollListener =
                new ListViewScrollListener(adapter);
        listView.setOnScrollListener(scrollListener);
        listView.setAdapter(adapter);
    }

    private void initCallbacks() {
        // Handles first load, refresh and load-more alike; a response that is not a JSON object
        // leads to no action.
        dataCallback = new INetResponse() {
            @Override
            public void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                if (jsonValue instanceof JsonObject) {
                    final JsonObject result = (JsonObject) jsonValue;
                    if (Methods.noError(iNetRequest, result)) {
                        // On refresh the room list is cleared before the new rooms are appended;
                        // on load-more they are added after the existing ones.
                        tagItem.fillFromJson(result, isRefreshing);
                        // Computed before pageIndex is advanced: with roomCount 45, page 2 gives
                        // 45 > 40, so more pages follow; page 3 gives 45 > 60, false, so the
                        // no-more footer is shown.
                        final boolean hasNextPage = tagItem.roomCount > (pageIndex * 20);

                        runOnUiThread(new Runnable() {
                            public void run() {
                                // Advancing here makes the next onLoadMore request the following
                                // page.
                                pageIndex++;
                                if (hasProgressBar() && isProgressBarShowing()) {
                                    dismissProgressBar();
                                }
                                if (isRefreshing) {
                                    listView.refreshComplete();
                                }
                                if (isFirstLoad) {
                                    refreshHeader();
                                    isFirstLoad = false;
                                }
                                // Passes the whole accumulated list, not only the rooms of this
                                // page.
                                adapter.setItems(tagItem.liveRooms);
                                if (hasNextPage) {
                                    listView.setShowFooter();
                                } else {
                                    listView.updateFooter(false, 1);
                                    listView.setShowFooterNoMoreComments();
                                }
                                listView.notifyLoadMoreComplete();
                                // Shows the no-content view when the tag has no rooms, otherwise
                                // hides it.
                                updateEmptyView(false);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (hasProgressBar() && isProgressBarShowing()) {
                                    dismissProgressBar();
                                }
                                if (isRefreshing) {
                                    listView.refreshComplete();
                                }
                                listView.notifyLoadMoreComplete();
                                // With no rooms the error variant of the empty view is shown.
                                updateEmptyView(true);
                                // A toast appears only for a general error outside a pull-down
                                // refresh.
                                if (!isRefreshing && Methods.isGeneralError(result)
                                        ) {
                                    Methods.showToast(
                                            RenrenApplication.getContext().getResources()
                                                    .getString(R.string.live_diy_tag_aggregate_error),
                                            false);
                                }
                            }
                        });
                    }
                }
            }
        };

        // The server reports success as result equal to 1; only then is the local subscribed flag
        // flipped on the UI thread and the button restyled. Any other result leaves the state
        // unchanged.
        subscribeCallback = new INetResponseWrapper() {
            @Override
            public void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
                if (jsonObject != null) {
                    if ((int) jsonObject.getNum("result") == 1) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tagItem.subscribed = !tagItem.subscribed;
                                updateSubscribeButton(subscribeButton);
                            }
                        });
                    }
                }
            }
        };
    }

    private void loadSubscribeTexts() {
        subscribeText = activity.getResources().getString(R.string.subscribe);
        unsubscribeText = activity.getResources().getString(R.string.unsubscribe);
    }

    /**
     * Adds the header view to the list, so it must run only once; it also relies on
     * subscribeButton from createLeftView and on the texts from loadSubscribeTexts.
     */
    private void refreshHeader() {
        if (tagItem != null) {
            listView.addHeaderView(headerView);

            nameView.setText(tagItem.userName);
            descriptionView.setText(tagItem.description);
            coverImageView.loadImage(tagItem.coverUrl);
            headImageView.loadImage(tagItem.headUrl);
        }
        updateSubscribeButton(subscribeButton);
        // The button starts INVISIBLE in createLeftView and is revealed once tag data is known.
        if (subscribeButton.getVisibility() != View.VISIBLE) {
            subscribeButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (FrameLayout) inflater.inflate(R.layout.live_diy_tag_aggregate_layout, null);
        activity = getBaseActivity();
        return rootView;
    }

    /**
     * Refresh resets to page 1 and marks isRefreshing so rooms are replaced; load-more keeps the
     * current page index and appends.
     */
    private ScrollOverListView$OnPullDownListener pullDownListener = new ScrollOverListView$OnPullDownListener() {

        @Override
        public void onRefresh() {
            isRefreshing = true;
            pageIndex = 1;
            loadData(false);
        }

        @Override
        public void onLoadMore() {
            isRefreshing = false;
            loadData(false);
        }
    };

    @Override
    public void refreshData() {
        if (listView != null) {
            listView.autoRefresh();
        } else if (pullDownListener != null) {
            pullDownListener.onRefresh();
        } else {
            isRefreshing = true;
            pageIndex = 1;
            loadData(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: the arguments supply tagId before loading, listView must exist before the
        // empty view wraps it, and callbacks must be built before loadData passes dataCallback.
        parseArguments();
        loadSubscribeTexts();
        initViews();
        initCallbacks();
        initEmptyView();

        attachToContainer(rootView);
        // Only the first load shows the progress bar; refresh and load-more rely on the list's own
        // indicators.
        loadData(true);
        setTitle(tagName);
        sendOpLog();
    }

    private void initEmptyView() {
        emptyErrorView = new EmptyErrorView(activity, rootView,
                listView);
    }

    /**
     * Maps the source value to a log tag; any other value leaves the source null.
     */
    private void sendOpLog() {
        String pm = null;
        if (from == SOURCE_BB) {
            pm = "Bb";
        } else if (from == SOURCE_BA) {
            pm = "Ba";
        }
        OpLog.forKey("Bp").setSource(pm).setContent(tagName).submit();
    }

    private void updateEmptyView(boolean isError) {
        // Both branches hide the footer, since there is nothing to page through while the list is
        // empty.
        if (tagItem.liveRooms.size() == 0) {
            if (isError) {
                emptyErrorView.showAndLogSize();
                listView.setHideFooter();
            } else {
                emptyErrorView.show(R.drawable.common_no_concert, R.string.common_no_concert);
                listView.setHideFooter();
            }
        } else {
            emptyErrorView.hide();
        }
    }

    @Override
    public View createLeftView(Context context, ViewGroup container) {
        subscribeButton = new TextView(context);
        subscribeButton.setTextSize(14);
        subscribeButton.setGravity(Gravity.CENTER);
        subscribeButton.setText("订阅");
        subscribeButton.setTextColor(RenrenApplication.getContext().getResources()
                .getColorStateList(R.color.selector_common_text_white));
        subscribeButton.setBackgroundResource(R.drawable.selector_common_green_bg);
        int sub_width = getResources().getDimensionPixelSize(R.dimen.live_diy_profile_sub_width);
        int sub_height = getResources().getDimensionPixelSize(R.dimen.live_diy_profile_sub_height);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(sub_width, sub_height);
        params.rightMargin = DisplayUtil.dipToPx(10.0F);
        subscribeButton.setLayoutParams(params);
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unsubscribing asks for confirmation in a dialog and sends type 1, while
                // subscribing sends type 0 at once; either way the result arrives in
                // subscribeCallback.
                if (tagItem.subscribed) {
                    new RenrenConceptDialog$Builder(getBaseActivity())
                            .setMessage(R.string.live_diy_unsubscribe_message)
                            .setPositiveButton(R.string.live_diy_unsubscribe,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ServiceProvider.subscribeLiveDiyTag(tagId, 1,
                                                    false, subscribeCallback);
                                        }
                                    })
                            .setNegativeButton("取消", null)
                            .setCanceledOnTouchOutside(false)
                            .create()
                            .show();
                } else {
                    ServiceProvider.subscribeLiveDiyTag(tagId, 0, false,
                            subscribeCallback);
                }
            }
        });
        subscribeButton.setVisibility(View.INVISIBLE);
        return subscribeButton;
    }

    /**
     * Picks the background, text and a grey level from the current subscribed flag: 64 gives dark
     * grey text on the grey background, 255 gives white text on the green one.
     */
    private void updateSubscribeButton(TextView subscribeButton) {
        int txColor;
        if (tagItem.subscribed) {
            subscribeButton
                    .setBackgroundResource(R.drawable.livelist_icon_btngrey);
            subscribeButton.setText(subscribeText);
            txColor = 64;
        } else {
            subscribeButton
                    .setBackgroundResource(R.drawable.livelist_icon_btngreen);
            subscribeButton.setText(unsubscribeText);
            txColor = 255;
        }
        subscribeButton.setTextColor(Color.rgb(txColor, txColor, txColor));
    }

    @Override
    public String getTitle() {
        return tagName;
    }
}
