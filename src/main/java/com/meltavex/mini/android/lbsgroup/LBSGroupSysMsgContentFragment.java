/*
 * Shows stored group system messages in a pull-to-refresh list. New messages are fetched from the
 * news service, upserted into the local database, and the list is then rebuilt from that database.
 * Two handlers steer the work: mHandler chooses between a network fetch (what 0) and a database
 * read (what 1), and mMainThreadHandler takes the finished list, sorts it by time and gives it to
 * the adapter. A title-bar button wipes the stored messages. A REFRESH_ACTION broadcast starts a
 * new fetch, and both the first display and each broadcast cancel pending system-message
 * notifications half a second later.
 */
package com.meltavex.mini.android.lbsgroup;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.lbsgroup.adapter.LBSGroupSysMsgAdapter;
import com.meltavex.mini.android.news.NewsConstant;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.ClickMapping;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonNum;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.db.MessageType;
import com.meltavex.mobile.android.network.talk.db.module.GroupSysMsg;
import com.meltavex.mobile.android.network.talk.db.module.LBSGroupSystemMessageDao;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.db.orm.query.Delete;
import com.meltavex.mobile.android.network.talk.eventhandler.DBInUiRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.NoArgDBRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LBSGroupSysMsgContentFragment extends MiniPublishFragment implements ScrollOverListView$OnPullDownListener {
    private static String TAG = "LBSGroupSysMsgContentFragment";
    /**
     * Action the refreshReceiver listens for; any broadcast carrying it, once onCreate has
     * registered the receiver, triggers a network fetch plus notification cleanup.
     */
    private static String REFRESH_ACTION = "com.meltavex.mini.android.lbsgroup.LBSGroupSysMsgContentFragment.refresh";
    /**
     * Number of rows onMore copies from dbList into msgList per call.
     */
    private static final int PAGE_SIZE = 20;
    // 显示列表
    ScrollOverListView listView;
    EmptyErrorView emptyErrorView;
    // 列表UI 适配器
    LBSGroupSysMsgAdapter adapter = null;
    // 维护列表数据信息
    private ArrayList<LBSGroupSystemMessageDao> msgList = new ArrayList<LBSGroupSystemMessageDao>();
    // 维护DB数据信息
    ArrayList<LBSGroupSystemMessageDao> dbList = new ArrayList<LBSGroupSystemMessageDao>();
    /**
     * Title-bar button that empties all stored messages; built lazily so createLeftView hands back
     * the same view on every call.
     */
    private View rightView;

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired,
     * because unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            onRefresh();
            scheduleRefresh();
        }
    };

    /**
     * Assigned in createContentView and used by the clear button's dialog and toast, so those
     * clicks rely on the content view having been created.
     */
    Activity mActivity;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs the fragment; only what 0 is handled, with obj holding the list to show.
     */
    Handler mMainThreadHandler = new Handler() {

        public void handleMessage(Message msg) {

            switch (msg.what) {
            case 0:
                ArrayList<LBSGroupSystemMessageDao> list = (ArrayList<LBSGroupSystemMessageDao>) msg.obj;

                // A null list is shown the same way as an empty one: empty image, no footer
                // dividers.
                if (list == null) {
                    emptyErrorView.showImageMessageNoClick(R.drawable.common_no_image,
                            RenrenApplication.getContext().getString(R.string.lbs_sys_msg_empty_msg));
                    listView.setFooterDividersEnabled(false);
                } else {
                    new StringBuilder("LBSGroupSysMsgContentFragment - list size = ").append(list.size());
                    // Sorts in place; both senders pass the msgList field itself, so the field is
                    // reordered as well.
                    sortByMsgTime(list);
                    adapter.setData(list);
                    adapter.notifyDataSetChanged();
                    // Footer dividers and the empty view follow whether any row is left to show.
                    if (list.isEmpty()) {
                        listView.setFooterDividersEnabled(false);
                        emptyErrorView.showImageMessageNoClick(R.drawable.common_no_image,
                                RenrenApplication.getContext().getString(R.string.lbs_sys_msg_empty_msg));
                    } else {
                        listView.setFooterDividersEnabled(true);
                        emptyErrorView.hide();
                    }
                }

                // Ends the pull-down spinner that mHandler started, in both branches.
                listView.refreshComplete();

                break;
            default:
                break;
            }
        }
    };
    /**
     * Created in createContentView; onRefresh posts to it, so a refresh needs the content view to
     * exist first.
     */
    private Handler mHandler = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 标记最近访问的Fragment
        Variables.lastChatText = TAG;

        // The action string is the only filter, so the receiver only reacts to broadcasts sent
        // with REFRESH_ACTION.
        IntentFilter itFilter = new IntentFilter(REFRESH_ACTION);
        getHostActivity().registerReceiver(refreshReceiver, itFilter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // 用户离开此Fragment时，立即将Variables.lastChatText置空
        Variables.lastChatText = "";

        // Must match the registerReceiver call in onCreate on the same host activity.
        getHostActivity().unregisterReceiver(refreshReceiver);

        // The lists are nulled after destroy. The clear dialog, onMore and the appendPage method
        // check for null, and refreshList recreates the lists if a late DB callback arrives.
        if (dbList != null) {
            dbList.clear();
            dbList = null;
        }

        if (msgList != null) {
            msgList.clear();
            msgList = null;
        }
    }

    /**
     * Returns the title-bar clear button, creating it and its click handling on the first call
     * only.
     */
    @Override
    public final View createLeftView(Context context, ViewGroup container) {

        if (rightView == null) {
            rightView = TitleBarUtils.createSelectorTextView(context, "\u6e05\u7a7a");
            rightView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Asks for confirmation only when the adapter holds rows; with none it shows a
                    // short toast instead.
                    if (adapter.getCount() != 0) {
                        new RenrenConceptDialog$Builder(mActivity)
                                .setMessage(R.string.lbs_clean_dialog_title)
                                .setPositiveButton(getResources().getString(R.string.lbs_clean_dialog_button_watch),
                                        new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // On the DB event thread, deletes every stored
                                                // system message and every Session whose
                                                // last_msg_type is GROUPSYSMSG.
                                                DBEvent.post(new NoArgDBRequest() {
                                                    @Override
                                                    public final void dbOperation() {
                                                        LBSGroupSystemMessageDao.clearAll();
                                                        new Delete()
                                                                .from(Session.class)
                                                                .where("last_msg_type = ?", MessageType.GROUPSYSMSG)
                                                                .execute();
                                                    }
                                                });
                                                // The adapter and both caches are cleared at once
                                                // instead of waiting for the posted delete to run.
                                                adapter.clear();
                                                if (dbList != null) {
                                                    dbList.clear();
                                                }
                                                if (msgList != null) {
                                                    msgList.clear();
                                                }
                                                adapter.notifyDataSetChanged();
                                                // The count is zero after the clears above, so the
                                                // empty view is shown.
                                                if (adapter.getCount() == 0) {
                                                    listView.setFooterDividersEnabled(false);
                                                    emptyErrorView.showImageMessageNoClick(R.drawable.common_no_image,
                                                            RenrenApplication.getContext().getString(
                                                                    R.string.lbs_sys_msg_empty_msg));
                                                }
                                                listView.refreshComplete();
                                            }
                                        })
                                .setNegativeButton(R.string.lbs_clean_dialog_button_cancel,
                                        new OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                            }
                                        }).create().show();
                    } else {
                        Toast.makeText(mActivity, "暂无可删除群消息", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        return rightView;
    }

    /**
     * Assigns mActivity, schedules the notification cleanup, inflates and wires the list, then
     * asks mHandler for a database read so cached rows appear first.
     */
    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getHostActivity();

        // 清除
        scheduleRefresh();

        LinearLayout v = (LinearLayout) inflater.inflate(R.layout.fragment_lbs_sys_msg_layout, null);
        listView = (ScrollOverListView) v.findViewById(R.id.lbs_sys_msg_list_view);
        // Click事件指向本对象
        ClickMapping.bind(v, this);

        // The adapter gets the fragment as well as the activity; the scroll listener below is
        // handed the same adapter.
        adapter = new LBSGroupSysMsgAdapter(mActivity, this);
        attachToContainer(v);

        listView.setAdapter(adapter);
        listView.setOnPullDownListener(this);
        // 设置时翻看不出现渐变条
        listView.setVerticalFadingEdgeEnabled(false);
        // Dividers stay off until mMainThreadHandler sees a non-empty list.
        listView.setFooterDividersEnabled(false);
        listView.setDivider(null);
        listView.setOnScrollListener(new ListViewScrollListener(adapter));

        // Needs both the inflated root and listView, so it is created only after they are set up.
        emptyErrorView = new EmptyErrorView(mActivity, v, listView);

        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                // 请求网络
                case 0:
                    // The spinner is started on the UI thread before the request or the DB read is
                    // issued.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listView.startRefreshing();
                        }
                    });
                    requestSysMessages();

                    break;
                // 读DB
                case 1:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listView.startRefreshing();
                        }
                    });
                    loadFromDb();

                    break;
                default:
                    break;
                }
            };
        };

        // First display reads the database (what 1); the network is only hit through onRefresh,
        // from a pull-down or a broadcast.
        mHandler.sendEmptyMessage(1);

        return v;
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.lbs_sys_msg_title);
    }

    /*
     * 从网络获取数据
     */
    private void requestSysMessages() {
        // Only a JsonObject that passes Methods.noError and has a non-empty news_list goes
        // further; every other path just ends the refresh spinner.
        INetResponse response = new INetResponse() {
            public final void response(INetRequest request, JsonValue jsonValue) {
                if (jsonValue instanceof JsonObject) {
                    final JsonObject jsonObject = (JsonObject) jsonValue;
                    if (Methods.noError(request, jsonObject)) {
                        JsonArray newsItemArray = jsonObject.getJsonArray("news_list");
                        if (newsItemArray == null) {
                            listView.refreshComplete();
                            return;
                        }
                        if (newsItemArray.size() > 0) {
                            // 记下最后读的新鲜事
                            JsonObject mostRecentJsonObject = (JsonObject) newsItemArray.get(0);
                            // The first element of item 0's id array is saved as the sync nid
                            // before anything is stored. For example, "id":[5012] stores 5012,
                            // which the next fetch sends as lastSync.
                            JsonNum sourceIdNum = (JsonNum) mostRecentJsonObject.getJsonArray("id").get(0);

                            if (sourceIdNum != null) {
                                SettingManager.getInstance().setLbsGroupSysMsgNid(Long.parseLong(sourceIdNum.toString()));
                            }

                            // Items are copied into an array so the DB-thread request can walk
                            // them.
                            final JsonObject[] jsonObjects = new JsonObject[newsItemArray.size()];
                            newsItemArray.copyTo(jsonObjects);
                            DBEvent.post(new SampleDBUIRequest() {
                                @Override
                                public void dbOperation() {
                                    for (JsonObject jo : jsonObjects) {
                                        // Each item is parsed and upserted with createOrUpdate,
                                        // not appended, so a repeated item does not add a second
                                        // row.
                                        LBSGroupSystemMessageDao dao = parseSysMsg(jo);

                                        LBSGroupSystemMessageDao.createOrUpdate(dao.msgId, dao.groupId,
                                                dao.headUrl, dao.userId, dao.userName, dao.groupMsgType,
                                                dao.groupMsgDescription, dao.msgTime);
                                    }
                                }

                                // After all items are stored, the whole table is reloaded. That
                                // rebuilds dbList and msgList and overwrites the nid with the last
                                // loaded row's msgId.
                                @Override
                                public void onDbOperationFinishInUI() {
                                    // 从本地存储重新加载
                                    loadFromDb();
                                }
                            });
                        } else {
                            // 没有拿到数据
                            listView.refreshComplete();
                        }
                    } else {
                        jsonObject.getNum("error_code");

                        listView.refreshComplete();
                    }
                } else {
                    // 没有拿到数据
                    listView.refreshComplete();
                }
            }
        };

        // Last saved either by the response handler above or by saveLastSync;
        // Variables.lastSyncTimeB is set by saveLastSync.
        final long lastSync = SettingManager.getInstance().getLbsGroupSysMsgNid();

        new StringBuilder("LBSGroupSysMsgContentFragment - 获取LBSGROUP系统消息 - nid = ").append(lastSync);

        // Sends the request with the stored nid and time marker; the reply is handled by response
        // above.
        ServiceProvider.fetchNewsList(response, "661, 663", 0, lastSync, Variables.lastSyncTimeB, false);
    }

    /**
     * 延迟清除系统消息通知
     */
    final void scheduleRefresh() {
        // 延后清理
        RenrenApplication.getApplicationHandler().postDelayed(new Runnable() {
            // Runs 500 ms later on the application handler, marking all read and cancelling
            // pending notifications.
            public void run() {
                clearSysMsgNotifications(true);
            }
        }, 500);
    }

    /**
     * Builds a model from one news item. source_id gives groupId, sub_type gives the type, title
     * the description and time the msgTime string. head_url, user_id, user_name and id each take
     * the first element of their array, and isAccepted starts at -1. Long.parseLong throws
     * NumberFormatException on non-integer text.
     */
    private static LBSGroupSystemMessageDao parseSysMsg(JsonObject jo) {
        new StringBuilder("JO = ").append(jo.toJsonString());

        LBSGroupSystemMessageDao model = new LBSGroupSystemMessageDao();

        // 解析
        model.groupId = Long.parseLong(String.valueOf(jo.getNum("source_id")));
        model.headUrl = String.valueOf(jo.getJsonArray("head_url").get(0));

        model.userId = Long.parseLong(String.valueOf(jo.getJsonArray("user_id").get(0)));
        model.userName = String.valueOf(jo.getJsonArray("user_name").get(0));

        model.groupMsgType = (int) jo.getNum("sub_type");
        model.isAccepted = -1;
        model.groupMsgDescription = jo.getString("title");

        model.msgId = Long.parseLong(String.valueOf(jo.getJsonArray("id").get(0)));
        model.msgTime = String.valueOf(jo.getNum("time"));

        new StringBuilder("PARSED SYS MSG MODEL = ").append(model.toString());

        return model;
    }

    /**
     * 清除新鲜事通知
     */
    public static void clearSysMsgNotifications(boolean markRead) {
        // Marking read runs on the DB event thread; its UI callback does nothing.
        if (markRead) {
            DBEvent.post(new SampleDBUIRequest() {
                @Override
                public final void dbOperation() {
                    GroupSysMsg.markAllRead();
                }

                @Override
                public final void onDbOperationFinishInUI() {
                }
            });
        }
        // 把消息通知都要关掉
        for (int i = 0; i < NewsConstant.pendingIdsC.size(); i++) {
            // Cancels each notification id waiting in NewsConstant.pendingIdsC.
            NotificationManager mgr = (NotificationManager) RenrenApplication.getContext().getSystemService(
                    Context.NOTIFICATION_SERVICE);
            mgr.cancel((int) NewsConstant.pendingIdsC.get(i));
        }
        // Empties the pending ids so a later call does not cancel them again.
        NewsConstant.pendingIdsC.removeAllElements();
    }

    /**
     * Copies the next page from dbList into msgList, then posts msgList for sorting and display.
     * Example: dbList 30 and msgList 20 gives start 20, end min(40, 30) = 30, and rows 20–29 are
     * added. If msgList already holds every row, start equals dbList's size and nothing is added.
     */
    @Override
    public final void onMore() {
        Methods.log("onMore ");
        if (dbList != null && msgList != null) {
            if (dbList.size() <= 0) {
                listView.setHideFooter();
                msgList.addAll(msgList.size(), dbList);
            } else {
                // 添加下一页数据
                int start = msgList.size();
                int end = Math.min(start + PAGE_SIZE, dbList.size());
                for (int i = start; i < end; i++) {
                    msgList.add(dbList.get(i));
                }
                listView.setShowFooter();
            }
        }

        Message msg = new Message();
        msg.what = 0;
        msg.obj = msgList;

        mMainThreadHandler.sendMessage(msg);

    }

    private void appendPage(int nextStartNum) {
        if (dbList == null || msgList == null) {
            return;
        }
        // No more data to add
        if (dbList.size() <= 0) {
            listView.setHideFooter();

            msgList.addAll(msgList.size(), dbList);
        } else {
            // Add objects to the list data holder
            for (int i = msgList.size() - 1; i < msgList.size() + PAGE_SIZE; i++) {
                msgList.add(dbList.get(i));
            }

            listView.setShowFooter();
        }
    }

    /**
     * Orders newest first by msgTime, using case-insensitive string comparison with the arguments
     * swapped. Times with the same digit count therefore sort numerically: "1700" comes before
     * "1699".
     */
    private static class MyComparator implements Comparator<LBSGroupSystemMessageDao> {
        public int compare(LBSGroupSystemMessageDao obj1, LBSGroupSystemMessageDao obj2) {
            return obj2.msgTime.compareToIgnoreCase(obj1.msgTime);
        }
    }

    public static void sortByMsgTime(ArrayList<LBSGroupSystemMessageDao> list) {
        // An empty list is left untouched.
        if (list.size() == 0) {
            return;
        }
        Collections.sort(list, new MyComparator());
    }

    /**
     * Reads all rows on the DB thread, then passes them to refreshList on the UI thread.
     */
    private void loadFromDb() {
        DBEvent.post(new DBInUiRequest(null) {

            @Override
            public Object dbOperation(Object params) {
                return getAllMessages();
            }

            @Override
            public void onDbOperationFinishInUI(Object opParams, Object results) {
                refreshList((List<LBSGroupSystemMessageDao>) results);
            }
        });
    }

    // 从DB拿数据
    private static List<LBSGroupSystemMessageDao> getAllMessages() {
        // Returns every stored system message in the order LBSGroupSystemMessageDao.getAll gives.
        return LBSGroupSystemMessageDao.getAll();
    }

    // handler机制刷新列表，发送Message
    private void refreshList(List<LBSGroupSystemMessageDao> list) {
        // Replaces both caches with the loaded rows, and msgList receives all of them rather than
        // one page. The for-each loop below needs a non-null list.
        if (dbList != null) {
            dbList.clear();
        } else {
            dbList = new ArrayList<LBSGroupSystemMessageDao>();
        }

        for (LBSGroupSystemMessageDao dao : list) {
            dbList.add(dao);
        }

        if (msgList != null) {
            msgList.clear();
        } else {
            msgList = new ArrayList<LBSGroupSystemMessageDao>();
        }
        msgList.addAll(dbList);

        // Saves the last row in getAll order as the sync point, overwriting the nid the network
        // response stored.
        if (dbList.size() > 0) {
            // 标记上一次获取的消息
            saveLastSync(dbList.get(dbList.size() - 1).msgId, dbList.get(dbList.size() - 1).msgTime);
        }

        // obj is the msgList field itself; the handler sorts it in place and passes it to the
        // adapter.
        Message msg = new Message();
        msg.what = 0;
        msg.obj = msgList;

        mMainThreadHandler.sendMessage(msg);
    }

    /**
     * Stores the nid in settings and parses the time string into Variables.lastSyncTimeB; a
     * non-numeric msgTime throws NumberFormatException.
     */
    private static void saveLastSync(long nidLbsGroupSysMsg, String tidLbsGroupSysMsg) {
        SettingManager.getInstance().setLbsGroupSysMsgNid(nidLbsGroupSysMsg);
        Variables.lastSyncTimeB = Long.parseLong(tidLbsGroupSysMsg);
    }

    /**
     * Shows the refreshing message only when nothing is cached, then asks mHandler for a network
     * fetch (what 0).
     */
    @Override
    public final void onRefresh() {
        if (dbList == null || dbList.isEmpty()) {
            emptyErrorView.showImageMessageNoClick(R.drawable.common_no_image,
                    RenrenApplication.getContext().getString(R.string.lbs_sys_msg_refreshing));
        }

        mHandler.sendEmptyMessage(0);
    }

}
