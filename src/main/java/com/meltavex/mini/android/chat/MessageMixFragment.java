package com.meltavex.mini.android.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.news.NewsFragment;
import com.meltavex.mini.android.newsfeed.NewsfeedFactory;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.MenuEvent$ReturnTopCallback;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.module.Session;

import java.util.ArrayList;
import java.util.List;
import com.meltavex.mini.android.utils.Methods;

@BackTop(method = "returnTop")
public class MessageMixFragment extends BaseFragment implements OnClickListener, MenuEvent$ReturnTopCallback, ScrollOverListView$OnPullDownListener {
    private static final int MAX_BADGE_COUNT = 99;
    private static String FEED_TYPES = "102,103,104,107,110,117,150,2003,2004,2005,2006,2009,2032,2035,2036,2055,2056,2057,2058,4005,8025";
    ScrollOverListView listView;
    ShareNewsContentAdapter shareNewsAdapter;
    private View mHeaderView;
    List<NewsfeedItem> feedItems = new ArrayList<NewsfeedItem>();
    private LinearLayout newsLayout;
    private LinearLayout chatLayout;
    private View contentView;
    private BroadcastReceiver newsCountReceiver = null;
    boolean isFirstPage = true;
    private int pageIndex = 1;
    private TextView newsCountView;
    private TextView chatCountView;
    private BroadcastReceiver chatCountReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if ("com.meltavex.mini.android.update_message_count".equals(intent.getAction())) {
                if (intent.getIntExtra("extra_int_update_message_type", -1) != 2) {
                    return;
                }
                boolean clearChatNotification = intent.getBooleanExtra("clear_chat_notification", false);
                int intExtra = intent.getIntExtra("chat_message_count", 0);
                refreshChatBadge();
            }
        }
    };

    final void refreshChatBadge() {
        int totalBadgeCount = (Session.sUnReadNotificationTotalCount != 0 && Session.sUnReadNotificationTotalCount > 0) ? Session.sUnReadNotificationTotalCount : 0;
        if (totalBadgeCount > 99) {
            updateBadgeView(this.chatCountView, "99+", true);
        } else if (totalBadgeCount > 0) {
            updateBadgeView(this.chatCountView, Integer.toString(totalBadgeCount),
                    totalBadgeCount >= 10);
        } else {
            chatCountView.setVisibility(View.GONE);
        }
    }

    private void registerMessageCountReceiver() {
        this.newsCountReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                if ("com.meltavex.mini.android.update_message_count".equals(intent.getAction())) {
                    if (intent.getIntExtra("extra_int_update_message_type", -1) != 0) {
                        return;
                    }
                    int newsCount = intent.getIntExtra("news_count", SettingManager.getInstance()
                            .getNewsCount());
                    updateNewsBadge(newsCount);
                }
            }
        };
        Methods.registerAppReceiver(getHostActivity(), this.newsCountReceiver, new IntentFilter("com.meltavex.mini.android.update_message_count"));
    }

    private void bindHeaderClickListeners() {
        this.newsLayout.setOnClickListener(this);
        this.chatLayout.setOnClickListener(this);
    }

    private void loadFeedPage() {
        if (isFirstPage) {
            sendClearSharePointBroadcast();
        }

        INetResponseWrapper o = new INetResponseWrapper() {

            @Override
            public final void onSuccessResponse(INetRequest request, JsonObject object) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        JsonObject jsonObject = object;
                        new StringBuilder(" size: ").append(jsonObject.getJsonArray("feed_list").size()).append(" BJJ");
                        new StringBuilder(" map : ").append(jsonObject.toJsonString()).append(" size: ").append(jsonObject.getJsonArray("feed_list").size());
                        if (isFirstPage) {
                            isFirstPage = false;
                            feedItems.clear();
                            listView.refreshComplete();
                        } else {
                            listView.loadMoreComplete();
                        }
                        boolean b = jsonObject.getNum("has_more") == 1;
                        JsonArray array = jsonObject.getJsonArray("feed_list");
                        if (array != null && array.size() > 0) {
                            for (int i = 0; i < array.size(); i++) {
                                JsonObject json = (JsonObject) array.get(i);
                                NewsfeedItem newsfeedItem = new NewsfeedItem();
                                newsfeedItem = NewsfeedFactory.createItem(json);
                                feedItems.add(newsfeedItem);
                            }
                        }
                        shareNewsAdapter.setData(feedItems);
                        if (b) {
                            listView.setShowFooter();
                        } else {
                            listView.setShowFooterNoMoreComments();
                        }

                    }
                });
            }

            @Override
            public final void onErrorResponse(INetRequest request, JsonValue value) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        listView.refreshComplete();
                    }
                });
            }
        };

        ServiceProvider.getFeedList(FEED_TYPES, pageIndex++, 30, 0L, false, o, false, false, false, false, null,
                0, false);
    }

    // 发送清楚信息点击的广播
    private static void sendClearSharePointBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.meltavex.mini.android:desktop.update_news_feed_count");
        intent.putExtra("from", "clear_feed_all_share_point");
        RenrenApplication.getContext().sendBroadcast(intent);
    }

    private static void updateBadgeView(TextView textView, String text, boolean isBigger) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(text);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        textView.setBackgroundResource(isBigger ? R.drawable.common_icon_unread_bg : R.drawable.common_icon_small_unread_bg);
    }

    final void updateNewsBadge(int newsCount) {
        if (newsCount > 0) {
            if (newsCount > MAX_BADGE_COUNT) {
                updateBadgeView(this.newsCountView,
                        MAX_BADGE_COUNT + "+", true);
            } else {
                updateBadgeView(this.newsCountView, newsCount + "",
                        newsCount >= 10);
            }
        } else {
            newsCountView.setVisibility(View.GONE);
        }

    }

    private void initView() {
        listView = (ScrollOverListView) contentView.findViewById(R.id.list_view);
        listView.setVisibility(View.VISIBLE);
        listView.setOnPullDownListener(this);
        listView.setOnScrollListener(new ListViewScrollListener(shareNewsAdapter));
        listView.addHeaderView(mHeaderView);
        shareNewsAdapter = new ShareNewsContentAdapter(getHostActivity());
        listView.setAdapter(shareNewsAdapter);
        newsLayout = (LinearLayout) mHeaderView.findViewById(R.id.news_layout);
        chatLayout = (LinearLayout) mHeaderView.findViewById(R.id.chat_layout);
        newsCountView = (TextView) mHeaderView.findViewById(R.id.news_count_view);
        chatCountView = (TextView) mHeaderView.findViewById(R.id.msg_count_view);
        updateNewsBadge(SettingManager.getInstance().getNewsCount());
    }

    public final void resetAndReload() {
        isFirstPage = true;
        pageIndex = 1;
        listView.startRefresh();
        loadFeedPage();
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        loadFeedPage();
    }

    @Override
    public final View createCenterView(Context context, ViewGroup viewGroup) {
        return null;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.chat_layout:
                TerminalIAcitvity.startFragment(getHostActivity(), ChatSessionContentFragment.class, null);
                break;
            case R.id.news_layout:
                intent = new Intent(getHostActivity(), NewsFragment.class);
                this.getHostActivity().startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        newsCountReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                if ("com.meltavex.mini.android.update_message_count".equals(intent.getAction())) {
                    if (intent.getIntExtra("extra_int_update_message_type", -1) != 0) {
                        return;
                    }
                    int newsCount = intent.getIntExtra("news_count", SettingManager.getInstance()
                            .getNewsCount());
                    updateNewsBadge(newsCount);
                }
            }
        };
        Methods.registerAppReceiver(getHostActivity(), newsCountReceiver, new IntentFilter("com.meltavex.mini.android.update_message_count"));
        IntentFilter sessionFilter = new IntentFilter("com.meltavex.mini.android.update_message_count");
        Methods.registerAppReceiver(getHostActivity(), this.chatCountReceiver, sessionFilter);
    }

    @Override
    protected final View onCreateView(LayoutInflater layoutInflater,
                                      ViewGroup container, Bundle savedInstanceState) {
        contentView = layoutInflater.inflate(
                R.layout.message_mix_fragment, null);
        mHeaderView = layoutInflater.inflate(R.layout.message_mix_header, null);
        setTitle("动态");
        this.listView = (ScrollOverListView) contentView.findViewById(R.id.list_view);
        this.listView.setVisibility(View.VISIBLE);
        this.listView.setOnPullDownListener(this);
        this.listView.setOnScrollListener(new ListViewScrollListener(shareNewsAdapter));
        this.listView.addHeaderView(mHeaderView);
        this.shareNewsAdapter = new ShareNewsContentAdapter(getHostActivity());
        this.listView.setAdapter(shareNewsAdapter);
        this.newsLayout = (LinearLayout) mHeaderView.findViewById(R.id.news_layout);
        this.chatLayout = (LinearLayout) mHeaderView.findViewById(R.id.chat_layout);
        this.newsCountView = (TextView) mHeaderView.findViewById(R.id.news_count_view);
        this.chatCountView = (TextView) mHeaderView.findViewById(R.id.msg_count_view);
        updateNewsBadge(SettingManager.getInstance().getNewsCount());
        newsLayout.setOnClickListener(this);
        chatLayout.setOnClickListener(this);
        return contentView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (getHostActivity() != null) {
            if (newsCountReceiver != null) {
                getHostActivity().unregisterReceiver(newsCountReceiver);
            }
        }
        if (getHostActivity() != null) {
            if (chatCountReceiver != null) {
                getHostActivity().unregisterReceiver(chatCountReceiver);
            }

        }


    }

    @Override
    public final void onLoadMore() {
        isFirstPage = false;
        loadFeedPage();
    }

    @Override
    public final void onRefresh() {
        isFirstPage = true;
        pageIndex = 1;
        loadFeedPage();
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshChatBadge();
    }

    @Override
    public void returnTop() {
        if (listView != null) {
            listView.setSelection(0);
        }
    }

}
