/*
 * Shows a paged, pull-to-refresh list of posts for one campus module. start() pushes the fragment
 * with the module info in its arguments, and onCreateView reads that info back to build the list,
 * the optional header row and the first-visit banner. The first load runs when the enter animation
 * ends. Each load asks the service for page pageNumber of PAGE_SIZE posts, and the response goes
 * to showPosts or showError, which update the views on the UI thread. A pull-down refresh resets
 * the page and sets refreshing so the next successful page replaces the list, while load-more
 * appends. A delete-post broadcast removes that post from the adapter.
 */
package com.meltavex.mini.android.ui;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.feed.adapter.CampusFeedAdapter;
import com.meltavex.mini.android.feed.data.CampusModuleInfo;
import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.lbs.FreshmanGroupUtils;
import com.meltavex.mini.android.post.PostItem;
import com.meltavex.mini.android.post.PostParser;
import com.meltavex.mini.android.service.CampusServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.ui.publisher.CampusPublisherFragment;
import com.meltavex.mini.android.utils.CampusVariables;
import com.meltavex.mini.android.utils.ClickUtil;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

/**
 * listView is never assigned directly, so it depends on the ViewMapUtil.mapView call in
 * onCreateView to fill it from this layout.
 */
@ViewMapping(R.layout.fragment_campus_posts_list)
public class CampusPostsListFragment extends BaseFragment implements ScrollOverListView$OnPullDownListener {
    /**
     * Set to the host activity in onCreateView; onDestroy also uses it to unregister
     * deleteReceiver.
     */
    Context mContext;
    @ViewMapping(R.id.fragment_listview)
    ScrollOverListView listView;
    /**
     * Created at the end of onCreateView over rootLayout and listView; showError uses it for the
     * full-screen network error.
     */
    EmptyErrorView errorView;
    CampusFeedAdapter feedAdapter;
    /**
     * First-visit banner, added to the top of rootLayout and only animated in and out on the first
     * visit per user and module.
     */
    View topBarView;
    private TextView titleView;
    private TextView subtitleView;
    /**
     * Header row, added to the list only when showHeader is true; onResume fills its avatar and
     * greeting.
     */
    private View headerView;
    private AutoAttachRecyclingImageView headerImage;
    private TextView headerHintView;
    private TextView headerSubText;
    private FrameLayout rootLayout;

    /**
     * Built lazily in createLeftView and reused on later calls.
     */
    private ImageView titleBarIcon;
    /**
     * 传过来的最简单信息
     */
    private long moduleId;

    /**
     * Read from the arguments; it supplies moduleId, the title and banner text, and showHeader
     * through isAnonymous.
     */
    CampusModuleInfo moduleInfo;

    /**
     * Set by onRefresh and cleared by onLoadMore; showPosts clears the adapter once before
     * appending the next successful page, then resets it.
     */
    boolean refreshing = false;
    /**
     * Handed to the adapter through replaceItems when the view is created.
     */
    private ArrayList postList = new ArrayList();
    private int PAGE_SIZE = 20;
    /**
     * One-based page index, reset to 1 on refresh and advanced after each parsed page; e.g. first
     * load asks page 1, the next load-more page 2.
     */
    int pageNumber = 1;
    /**
     * Cached copy of CampusVariables.isCampusUser, read again before each decision so the latest
     * global value is used.
     */
    boolean isCampusUser = false;
    /**
     * Taken from moduleInfo.isAnonymous; it controls the header row, the visitor dialog in the
     * title button and the avatar load in onResume.
     */
    public boolean showHeader;

    {
        new Handler();
    }

    /**
     * Registered on the host activity in onCreateView for "action_delete_post" broadcasts that
     * carry the id of the deleted post.
     */
    private BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        public void onReceive(Context context,
                              Intent intent) {
            if (intent.getAction().equals("action_delete_post")) {
                Bundle bundle = intent.getExtras();
                if (bundle == null)
                    return;
                // -1 is the default when the extra is missing; a missing id or an empty adapter
                // gives an error toast instead of a removal.
                long l = bundle.getLong("value_deleted_post_id", -1L);
                if ((l == -1L) || (feedAdapter.getCount() == 0)) {
                    Methods.showToast("数据错误", false);
                    return;
                }
                feedAdapter.removeItemById(l);
            }
        }
    };
    /**
     * Runs on the main looper; onCreateView uses it to schedule the banner's hide after 5000 ms.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Only the first load passes true for the progress bar; refresh and load-more pass false and
     * rely on the list's own state, which the callback ends.
     */
    private void loadPosts(boolean showLoading) {
        if (showLoading) {
            showProgressBar();
        }
        INetResponse listener = new INetResponse() {

            @Override
            public final void response(INetRequest request, JsonValue jsonValue) {
                // A response that is not a JSON object skips parsing but still reaches the cleanup
                // below.
                if (jsonValue instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    if (Methods.isResponseSuccess(request, jsonObject)) {
                        listView.notifyLoadMoreComplete();
                        showPosts(jsonObject);
                    } else {
                        showError(jsonObject);
                    }
                }
                // The callback may arrive off the UI thread, so the spinner and pull-refresh
                // cleanup is posted; it runs whatever the outcome.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (isProgressBarShowing()) {
                            dismissProgressBar();
                        }
                        listView.refreshComplete();
                    }
                });
            }
        };
        // moduleId is narrowed to int for the call; page and size come from the fields.
        CampusServiceProvider.getPostsByModuleId("1.0", false, (int) moduleId, pageNumber, PAGE_SIZE, 0, -1, listener);

    }

    /**
     * Does nothing unless context is a BaseActivity; the info travels serialized under
     * "campusModuleInfo", the key onCreateView reads back.
     */
    public static void start(Context context, CampusModuleInfo campusModuleInfo) {
        if (context instanceof BaseActivity) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("campusModuleInfo", campusModuleInfo);
            ((BaseActivity) context).pushFragment(CampusPostsListFragment.class, bundle, null);
        }

    }

    /**
     * Parses on the calling thread, then changes the adapter only on the UI thread.
     */
    final synchronized void showPosts(final JsonObject jsonobject) {
        final List<PostItem> list = PostParser.parseModulePosts(jsonobject);
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // For a refresh, the old items are dropped before the first page is appended.
                if (refreshing) {
                    feedAdapter.clearItems();
                    refreshing = false;
                }
                feedAdapter.appendItems(list);
                listView.refreshComplete();
                // The footer shows only when this page had items and the adapter holds at least
                // 10; e.g. a page of 5 on an empty list hides it, and an empty page hides it and
                // toasts no more data.
                if (list.size() > 0 && feedAdapter.getCount() >= 10) {
                    listView.setShowFooter();
                } else {
                    listView.setHideFooter();
                    if (list.size() <= 0) {
                        Methods.showToast(mContext.getString(R.string.campus_module_no_more_data), false);
                    }
                }
                feedAdapter.getCount();
                // Advanced after every parsed page, even an empty one, so the next load-more asks
                // for the following page.
                pageNumber++;
            }
        });
    }

    @Override
    public final String getTitle() {
        // Falls back to the base title when no module info arrived.
        return moduleInfo != null ? moduleInfo.moduleName : super.getTitle();
    }

    @Override
    public final View createLeftView(final Context context, ViewGroup titleBar) {
        if (titleBarIcon == null) {
            titleBarIcon = TitleBarUtils.createTitleBarImageView(context, R.drawable.schoolhole_post);
            titleBarIcon.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Rapid repeat taps are ignored.
                    if (ClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    isCampusUser = CampusVariables.isCampusUser;
                    // In an anonymous module a non-campus user gets a dialog whose OK opens
                    // AnonymousSetting with 1101; anyone else goes straight to the publisher for
                    // this module.
                    if (showHeader && !isCampusUser) {
                        FreshmanGroupUtils.showDialog(
                                getHostActivity(),
                                mContext.getString(R.string.campus_visitor_message_to_campus_user),
                                true,
                                getResources().getString(R.string.ok),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AnonymousSetting
                                                .launch(
                                                        mContext,
                                                        1101);
                                    }
                                }, false, null, null);
                    } else {
                        CampusPublisherFragment.show2(getHostActivity(), moduleInfo);
                    }
                }
            });
        }
        return titleBarIcon;
    }

    /**
     * The first load waits for the enter animation to finish, with the progress bar shown.
     */
    @Override
    public final void onEnterAnimationEnd(Animation animation) {
        super.onEnterAnimationEnd(animation);
        loadPosts(true);
    }

    public final void showError(final JsonObject jsonObject) {
        // error_msg is read on the calling thread before the UI work is posted.
        final String errorMsg = jsonObject.getString("error_msg");
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                feedAdapter.notifyDataSetChanged();
                listView.refreshComplete();
                // On a network error the list shows the network message, and the full-screen error
                // appears only when there are no posts; other errors are toasted and end the
                // load-more state.
                if (Methods.isNetworkError(jsonObject)) {
                    listView.refreshError(getResources().getString(R.string.network_exception));
                    if (feedAdapter.getCount() == 0) {
                        errorView.showNetError();
                    } // 无内容时全屏显示
                } else {
                    Methods.showToast(errorMsg, false);
                    listView.notifyLoadMoreComplete();
                }
            }
        });
    }

    @Override
    protected final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        mContext = getHostActivity();
        /* 传递的信息 */
        if (args != null) {
            moduleInfo = (CampusModuleInfo) args.getSerializable("campusModuleInfo");
            if (moduleInfo != null) {
                moduleId = moduleInfo.moduleId;
                String moduleName = moduleInfo.moduleName;
                String moduleDescription = moduleInfo.moduleDescription;
                showHeader = moduleInfo.isAnonymous;
            }
        }
        rootLayout = (FrameLayout) ViewMapUtil.mapView(this, layoutinflater, null);
        /* 如果是第一次进入，先显示说明 */
        topBarView = layoutinflater.inflate(R.layout.view_first_to_hole_list, null);
        topBarView.findViewById(R.id.iv_first_to_hole_back);
        titleView = (TextView) topBarView.findViewById(R.id.tv_first_to_hole_title);
        topBarView.findViewById(R.id.iv_first_to_hole_head);
        subtitleView = (TextView) topBarView.findViewById(R.id.tv_first_to_hole_subtitle);
        // The banner spans the full width and is pinned to the top left, over the list.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        rootLayout.addView(topBarView, params);
        headerView = layoutinflater.inflate(R.layout.feed_header_item, null);
        titleView.setText(moduleInfo.moduleName);
        subtitleView.setText(moduleInfo.moduleDescription);
        headerImage = (AutoAttachRecyclingImageView) headerView.findViewById(R.id.header_icon_auto_attact);
        headerHintView = (TextView) headerView.findViewById(R.id.feed_header_hint);
        headerSubText = (TextView) headerView.findViewById(R.id.feed_header_sub_text);
        headerHintView.setText("给自己起个昵称吧,假面吐真言");
        headerSubText.setText("");
        isCampusUser = CampusVariables.isCampusUser;
        // Added before setAdapter, which older ListView versions require for header views.
        if (showHeader) {
            listView.addHeaderView(headerView);
        }
        feedAdapter = new CampusFeedAdapter(mContext, 2);
        feedAdapter.replaceItems(postList);
        listView.setAdapter(feedAdapter);
        listView.setOnPullDownListener(this);
        listView.setRefreshable(true, 1);
        // The scroll listener is given the adapter it works with.
        listView
                .setOnScrollListener(new ListViewScrollListener(feedAdapter));
        listView.setFocusableInTouchMode(false);
        // getItemAtPosition accounts for the header row, so the position maps to the right
        // PostItem, which is passed to the detail fragment.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("value_transfer_to_post_detail", (PostItem) parent.getItemAtPosition(position));
                bundle.putString("from", "campusPostslistfragmet");
                getHostActivity().pushFragment(CampusNoteDetailFragement.class, bundle, null);
            }
        });
        // Campus users go to their homepage; others go to AnonymousSetting with 1101.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCampusUser = CampusVariables.isCampusUser;
                if (isCampusUser) {
                    PersonalHomepageFragment.start(getHostActivity());
                } else {
                    AnonymousSetting.launch(mContext,
                            1101);
                }
            }
        });
        // The key joins user id and module id, so the banner shows once per user per module; the
        // flag is cleared right after scheduling, even if the fragment closes before the hide.
        if (SharedPrefHelper.getBoolean(Variables.user_id + "_is_first_to_hole_list" + moduleId, true)) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    topBarView.setVisibility(View.VISIBLE);
                    // Slides the banner down from one own height above into place over 350 ms and
                    // holds the end frame.
                    TranslateAnimation translateAnimation1 =
                            new TranslateAnimation(
                                    Animation.RELATIVE_TO_SELF, 0f,
                                    Animation.RELATIVE_TO_SELF, 0f,
                                    Animation.RELATIVE_TO_SELF, -1f,
                                    Animation.RELATIVE_TO_SELF, 0f);
                    translateAnimation1.setDuration(350);
                    translateAnimation1.setFillAfter(true);
                    translateAnimation1.setFillEnabled(true);
                    topBarView.startAnimation(translateAnimation1);
                    // After 5000 ms the banner slides back up by its own height and is hidden; the
                    // null check covers topBarView being null by then.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    TranslateAnimation translateAnimation2 =
                                            new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                                                    0f,
                                                    Animation.RELATIVE_TO_SELF,
                                                    0f,
                                                    Animation.RELATIVE_TO_SELF,
                                                    0f,
                                                    Animation.RELATIVE_TO_SELF,
                                                    -1f);
                                    translateAnimation2
                                            .setDuration(350);
                                    translateAnimation2.setFillAfter(true);
                                    translateAnimation2.setFillEnabled(true);
                                    if (topBarView != null) {
                                        topBarView
                                                .startAnimation(translateAnimation2);
                                        topBarView
                                                .setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    }, 5000);
                }
            });
            SharedPrefHelper.putBoolean(Variables.user_id + "_is_first_to_hole_list" + moduleId, false);
        }
        // The progress bar is attached to rootLayout so it sits over the list.
        initProgressBar(rootLayout);

        errorView = new EmptyErrorView(mContext, rootLayout, listView);
        IntentFilter intentFilter = new IntentFilter("action_delete_post");
        // Registered on the host activity; onDestroy unregisters it through mContext, the same
        // activity.
        getHostActivity().registerReceiver(this.deleteReceiver, intentFilter);
        return rootLayout;
    }

    @Override
    public final void onDestroy() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so the
        // call is guarded and any exception is only logged.
        if ((mContext != null) && (this.deleteReceiver != null)) {
            try {
                mContext.unregisterReceiver(this.deleteReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        isCampusUser = CampusVariables.isCampusUser;
        // Runs on every resume, so the 40 dp avatar and greeting appear once the user becomes a
        // campus user in an anonymous module.
        if ((showHeader) && (isCampusUser)) {
            LoadOptions options = new LoadOptions();
            options.stubImage = R.drawable.common_default_head;
            options.imageOnFail = R.drawable.common_default_head;
            options.setSize(DisplayUtil.dip2px(40.0f), DisplayUtil.dip2px(40.0f));
            headerImage.setLayoutParams(new RelativeLayout.LayoutParams(DisplayUtil.dip2px(40.0f), DisplayUtil.dip2px(40.0f)));
            headerImage.loadImage(Variables.head_url,
                    options, null);
            headerHintView.setText(Variables.user_name + ", 欢迎访问" + moduleInfo.moduleName + "!");
        }
    }

    @Override
    public final void onRefresh() {
        // Back to page 1, with the flag set so the result replaces the current items.
        refreshing = true;
        pageNumber = 1;
        loadPosts(false);
    }

    @Override
    public final void onLoadMore() {
        // Keeps pageNumber, which the last showPosts already advanced, so the new page is
        // appended.
        refreshing = false;
        loadPosts(false);
    }

}
