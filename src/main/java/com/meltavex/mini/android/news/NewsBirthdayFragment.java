/*
 * Lists the stored birthday reminders and keeps the list's blessed marks current. onCreate
 * registers the bless receiver. onViewCreated sets up the list view, empty view and adapter, then
 * loads rows from NewsBirthdayHelper on the UI thread and shows or hides the empty page. The
 * receiver marks matching rows blessed, both in memory and through the NEWS_BIRTHDAY DAO, and then
 * redraws the list. Leaving by the back key or by pausing resets the unread birthday count to
 * zero.
 */
package com.meltavex.mini.android.news;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.NewsBirthdayDAO;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView;

import java.util.Vector;

/**
 * Screen listing birthday reminders read from the local NEWS_BIRTHDAY store. From create to
 * destroy it listens for "birthday_bless" broadcasts and marks the matching person as blessed.
 */
public class NewsBirthdayFragment extends BaseFragment {

    private NewsFrame contentView;

    private ScrollOverListView listView;

    private BaseActivity activity;

    NewsBirthdayListAdapter adapter;

    EmptyErrorView emptyView;

    /**
     * Starts as an empty vector, so the receiver and isEmpty work before the first load;
     * loadBirthdayData later swaps in a whole new vector.
     */
    Vector<NewsBirthdayItem> birthdayList = new Vector<>();

    @Override
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached because the adapter and the empty view are both built from it in onViewCreated.
        activity = getBaseActivity();
        // The bless broadcast comes from the chat screen opened over this one, so the receiver
        // stays registered while paused.
        IntentFilter filter = new IntentFilter("birthday_bless");
        getBaseActivity().registerReceiver(receiver, filter);
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, and the cast needs the layout's root view to be a NewsFrame.
        contentView = (NewsFrame) inflater.inflate(R.layout.frame_news_birthday, null, false);
        return contentView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ScrollOverListView) contentView.findViewById(R.id.setting_edit_listview);
        // Clearing the pull-down listener and hiding the header leaves the list with no
        // pull-to-refresh.
        listView.setOnPullDownListener(null);
        listView.setHideHeader();
        listView.setItemsCanFocus(true);
        listView.setFadingEdgeLength(0);
        listView.setVerticalFadingEdgeEnabled(false);
        // Must exist before setupAdapter, because its offline branch calls showAndLogSize on it.
        emptyView = new EmptyErrorView(activity, contentView, listView);
        setupAdapter();
        // Runs after setupAdapter, so adapter is already set and replaceBirthdayItems is reached.
        loadBirthdayData();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (listView != null) {
            listView.setAdapter(null);
            listView = null;
        }
        if (contentView != null) {
            contentView = null;
        }
        // Pairs with the registerReceiver call in onCreate.
        getBaseActivity().unregisterReceiver(receiver);
    }

    @Override
    public final String getTitle() {
        return "生日提醒";
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            NewsBirthdayHelper.clearNewCount();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        NewsBirthdayHelper.clearNewCount();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Redraws rows whose blessed flag the receiver changed while another screen covered this
        // one.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        NewsItem.menuEnabled = true;
    }

    /**
     * 生日列表数据加载
     */
    private void loadBirthdayData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A copy of the helper's cached vector, which a later loadBirthdayList or
                // processBirthdayList call clears in place; the bless receiver searches this list.
                birthdayList = new Vector<NewsBirthdayItem>(NewsBirthdayHelper.getInstance().loadBirthdayList());
                if (adapter != null && NewsBirthdayHelper.getInstance() != null) {
                    adapter.replaceBirthdayItems(birthdayList);
                }
                updateEmptyView(isEmpty());
            }
        });
    }

    /**
     * 生日按钮祝福广播接收器
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Long userId = intent.getLongExtra("mUserId", 0);
            // The loop does not stop at the first match, so every entry with the id is marked and
            // written to the DAO. A missing extra gives an id of 0.
            for (int i = 0; i < birthdayList.size(); i++) {
                if (birthdayList.get(i).getUserId() == userId) {
                    birthdayList.get(i).setBlessed(1);
                    try {
                        NewsBirthdayDAO dao = (NewsBirthdayDAO) DAOFactory
                                .getInstance().getDAO(DAOFactory$DAOTYPE.NEWS_BIRTHDAY);
                        dao.updateNewsBirthday(RenrenApplication.getContext(), userId);
                    } catch (NotFoundDAOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Redraws only when the list has rows, since a blessed mark can only change on an
            // existing row.
            if (birthdayList != null && birthdayList.size() > 0 ) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * 适配器设置
     */
    private void setupAdapter() {
        adapter = new NewsBirthdayListAdapter(null, null, null, activity, listView);
        listView.setAdapter(adapter);
        // setupAdapter runs before loadBirthdayData, so birthdayList is still the initial empty
        // vector here. When offline, the empty page therefore always shows at first;
        // updateEmptyView corrects it after the load.
        if (Methods.isNetworkAvailable()) {
            adapter.setListView(listView);
            view.requestLayout();
        } else {
            // 列表为空时显示空页面
            if (birthdayList != null && birthdayList.size() == 0) {
                emptyView.showAndLogSize();
            }
        }
    }

    /**
     * 判断生日列表是否为空
     */
    protected final boolean isEmpty() {
        // A null list and a list of size zero both count as empty.
        if (birthdayList == null) {
            return true;
        } else if (birthdayList.size() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * 显示生日提醒界面
     */
    public static void launch(Context context) {
        if (context == null) {
            throw new NullPointerException("Context must not be null!");
        }
        Bundle bundle = null;
        // Opens the fragment through TerminalIAcitvity with no argument bundle.
        TerminalIAcitvity.showFragment(context, NewsBirthdayFragment.class, bundle, null);
    }

    /**
     * 根据列表是否为空显示或隐藏空页面
     */
    protected final void updateEmptyView(final boolean isEmpty) {
        // Posted to the UI thread, so callers on any thread can toggle the empty page.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isEmpty) {
                    emptyView.show(R.drawable.common_icon_blank,
                            R.string.new_pulltorefresh_empty);
                } else {
                    emptyView.hide();
                }
            }
        });
    }

}
