/*
 * Shows the notification list screen and keeps it in step with the shared
 * LocalMessageHelper.newsList. onCreate installs a refresh listener on LocalMessageHelper and
 * registers two broadcast receivers: a sync-status receiver that reloads on an
 * UpdateNewsStatusThread, and a push receiver that reloads on the receiving thread. onViewCreated
 * builds the list, the adapter and a Handler through which the adapter's messages update entries
 * in LocalMessageHelper. These paths end in refreshMessages, which copies the shared list into the
 * adapter and toggles the empty placeholder and the clear button. onDestroy unregisters both
 * receivers, detaches the adapter and drops queued handler messages.
 */
package com.meltavex.mini.android.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView;

public class NotifyMessageFragment extends BaseFragment implements
        ITitleBar {

    private BroadcastReceiver newsPushReceiver;
    private BroadcastReceiver receiver;

    /**
     * Installed through LocalMessageHelper.setRefreshListener in onCreate. State and list changes
     * both go through refreshMessages. A cleared list only toggles the empty placeholder, and
     * onNewsChanged does nothing.
     */
    private LocalMessageHelper$RefreshListener refreshListener = new LocalMessageHelper$RefreshListener() {

        @Override
        public final void onSpecialNewsCleared() {
            // Emptiness is read on the calling thread, and only the view change is posted to the
            // UI thread.
            final boolean empty = isEmpty();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (empty) {
                        emptyErrorView.show(
                                R.drawable.common_ico_emptydata,
                                R.string.empty_no_data_tip);
                    } else {
                        emptyErrorView.hide();
                    }
                }
            });
        }

        @Override
        public final void onNewsStateChanged(NewsItem newsItem, boolean state) {
            refreshMessages();
        }

        @Override
        public final void onNewsListChanged() {
            refreshMessages();
        }

        @Override
        public final void onNewsChanged(NewsItem newsItem) {
        }
    };

    private ImageView backButton;
    NewsListAdapter newsAdapter;
    private BaseActivity activity;
    View clearButton;
    private ScrollOverListView mListView;
    private Handler mHandler;
    private View titleBarView;
    private TextView titleText;
    private NewsFrame newsFrame;
    EmptyErrorView emptyErrorView;

    /**
     * Called from the listener, the push receiver, UpdateNewsStatusThread and onViewCreated, so it
     * may start on any thread. It expects clearButton (made in createLeftView) and emptyErrorView
     * (made in onViewCreated) to exist already. The adapter is fed only when both it and the
     * helper instance are non-null.
     */
    final void refreshMessages() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (newsAdapter != null
                        && LocalMessageHelper.getInstance() != null) {
                    newsAdapter.prependItems(LocalMessageHelper.newsList);
                }
                final boolean empty = isEmpty();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (empty) {
                            emptyErrorView
                                    .show(
                                            R.drawable.common_ico_emptydata,
                                            R.string.empty_no_data_tip);
                        } else {
                            emptyErrorView.hide();
                        }
                    }
                });
                // The clear button is enabled only while newsList holds at least one item, so an
                // empty list cannot be cleared again.
                clearButton.setEnabled(!isEmpty());
            }
        });
    }

    /**
     * True from onViewCreated until cancelPendingWork sets the handler to null, so onDestroy
     * cancels only once a handler was created.
     */
    final boolean hasPendingWork() {
        return mHandler != null;
    }

    /**
     * Drops the adapter's messages still queued on mHandler.
     */
    final void cancelPendingWork() {
        // A null token removes every callback and message queued on this handler, not just one
        // kind.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }

    /**
     * Returns true when newsList is null or has zero items, and false for one or more items.
     */
    final synchronized boolean isEmpty() {
        boolean isEmpty;

        if (LocalMessageHelper.newsList != null
                && LocalMessageHelper.newsList.size() > 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }
        return isEmpty;
    }

    /**
     * Opens this fragment through TerminalIAcitvity with no extra arguments. A null context fails
     * here rather than inside the host.
     */
    public static void launch(Context context) {
        if (context == null) {
            throw new NullPointerException("Context must not be null!");
        }
        TerminalIAcitvity.show(context, NotifyMessageFragment.class, null, null);
    }

    @Override
    public final View createLeftView(Context context, ViewGroup parent) {
        // The label comes from a resource, but API 10 and older get a fixed literal instead.
        String s = getBaseActivity().getResources().getString(
                2131362575);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            s = "清空";
        }
        this.clearButton = TitleBarUtils.createTextButton(context, s);
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every message through the helper, then shows a short toast from the
                // application context.
                LocalMessageHelper.getInstance().clearAll();
                Toast.makeText(RenrenApplication.getContext(), "操作成功",
                        Toast.LENGTH_SHORT).show();
            }
        });
        return this.clearButton;
    }

    @Override
    public final View createCenterView(Context context, ViewGroup parent) {
        // The title bar is built once and reused on later calls, so the back listener and title
        // are set only the first time.
        if (this.titleBarView == null) {
            this.titleBarView = TitleBarUtils.createTitleBar();
            this.backButton = (ImageView) this.titleBarView
                    .findViewById(R.id.title_back);
            this.backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The title back arrow and the hardware back key (onKeyDown) both call
                    // clearUnreadNews(false), so either way of leaving does the same bookkeeping.
                    LocalMessageHelper.getInstance().clearUnreadNews(false);
                    getBaseActivity().goBack();
                }
            });
            this.titleText = (TextView) titleBarView
                    .findViewById(R.id.title_text);
            this.titleText.setText("通知");
        }
        return this.titleBarView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this.getBaseActivity();
        // The listener is registered before the receivers, so broadcasts that arrive early can
        // already reach refreshMessages.
        LocalMessageHelper.setRefreshListener(this.refreshListener);
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A sync-status broadcast reloads on a separate thread, and refreshMessages posts
                // the UI part back to the main thread.
                new UpdateNewsStatusThread(
                        NotifyMessageFragment.this).start();
            }
        };
        this.newsPushReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                Bundle bundle = intent.getExtras();
                // Only broadcasts whose "from" extra equals "news_push_service" are handled, and
                // others are ignored. The placeholder is set from the state before the reload, and
                // refreshMessages then updates it from the reloaded list.
                if (bundle != null
                        && "news_push_service".equals(bundle.getString("from"))) {
                    final boolean empty = isEmpty();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (empty) {
                                emptyErrorView
                                        .show(
                                                R.drawable.common_ico_emptydata,
                                                R.string.empty_no_data_tip);
                            } else {
                                emptyErrorView.hide();
                            }
                        }
                    });
                    LocalMessageHelper.getInstance().loadNewsFromDb();
                    LocalMessageHelper.getInstance().refreshNewsList();
                    refreshMessages();
                }
            }
        };
        IntentFilter intentFilter1 = new IntentFilter(
                MessageFragment.NEWS_SYNC_STATUS_ACTION);
        // Both receivers are registered on the activity. onDestroy unregisters each one in its own
        // try block, so a failure on the first does not skip the second.
        Methods.registerAppReceiver(activity, this.receiver, intentFilter1);
        IntentFilter intentFilter2 = new IntentFilter("com.meltavex.mini.android.desktop.newspush");
        Methods.registerAppReceiver(activity, this.newsPushReceiver, intentFilter2);
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. onViewCreated looks up the list inside this frame.
        newsFrame = (NewsFrame) inflater.inflate(R.layout.news_message_frame, null,
                false);
        return newsFrame;
    }

    @Override
    public final void onDestroy() {
        try {
            activity.unregisterReceiver(this.receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mListView != null) {
            mListView.setAdapter(null);
            mListView = null;
        }
        if (newsFrame != null) {
            newsFrame = null;
        }
        try {
            activity.unregisterReceiver(this.newsPushReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Removing queued adapter messages keeps handleMessage from updating the helper after the
        // fragment is gone.
        if (hasPendingWork()) {
            cancelPendingWork();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LocalMessageHelper.getInstance().clearUnreadNews(false);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        // Redraws rows on return so changes made while paused become visible.
        if (newsAdapter != null) {
            newsAdapter.notifyDataSetChanged();
        }
        NewsItem.inForeground = true;
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mListView = (ScrollOverListView) newsFrame.findViewById(R.id.news_list_view);
        // The list is set up with no pull-down listener, a hidden header, no divider and no fading
        // edges.
        mListView.setOnPullDownListener(null);
        mListView.setHideHeader();
        mListView.setItemsCanFocus(true);
        mListView.setFadingEdgeLength(0);
        mListView.setVerticalFadingEdgeEnabled(false);
        mListView.setDivider(null);
        emptyErrorView = new EmptyErrorView(activity, newsFrame, mListView);

        // Every handled case casts msg.obj to NotificationInfo and updates its NewsItem in
        // LocalMessageHelper. The third case passes true and the other two pass false, and unknown
        // codes are ignored.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case 2131230758:
                    NotificationInfo readedNews = (NotificationInfo) msg.obj;

                    LocalMessageHelper.getInstance().updateNewsInList(
                            readedNews.getNewsItem(), false);
                    break;
                case 2:
                    Methods.log("NotifyMessageFragment",
                            " handleMessage    READ_NEWS");
                    NotificationInfo news = (NotificationInfo) msg.obj;

                    LocalMessageHelper.getInstance().updateNewsInList(news.getNewsItem(),
                            false);
                    break;
                case 2131230757:
                    NotificationInfo deleteNews = (NotificationInfo) msg.obj;
                    LocalMessageHelper.getInstance().updateNewsInList(deleteNews.getNewsItem(),
                            true);
                    break;
                default:
                    break;
                }
            }
        };
        newsAdapter = new NewsListAdapter(null, null, null, activity, mListView, 0, mHandler);
        mListView.setAdapter(newsAdapter);
        // With a network, the adapter gets the list view and a layout pass is requested. Offline,
        // the empty view shows at once only if newsList exists with zero items.
        if (Methods.checkNetwork(getBaseActivity(), false)) {
            newsAdapter.setListView(mListView);
            this.view.requestLayout();
        } else {
            if (LocalMessageHelper.newsList != null && LocalMessageHelper.newsList.size() == 0) {
                emptyErrorView.showEmpty();
            }
        }

        // Fills the list once at startup. Later refreshes come from the listener and the
        // receivers.
        refreshMessages();
    }
}
