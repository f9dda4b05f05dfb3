/*
 * Bottom-anchored dialog that lists a live room's helpers for one audience member, with buttons to
 * promote or demote that member and to gag them. Each onStart requests the helper list and
 * attaches the button listeners. The response handler rewrites audienceModel.players and calls
 * scheduleRefresh, which posts refreshViews to the UI thread. audienceModel is the shared state
 * that the list handler, the gag result handler and refreshViews all read or write.
 */
package com.meltavex.mini.android.live.manager;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.service.GagService;
import com.meltavex.mini.android.live.view.LiveRoomDialogHelper;
import com.meltavex.mini.android.utils.Variables;

public class ManagerDialog extends Dialog {
    private TextView titleView;
    private TextView promoteButton;
    TextView muteButton;        // 禁言按钮
    private TextView cancelButton;
    private LiveRoomManagerListAdapter adapter;
    LiveRoomDialogHelper dialogHelper;
    private ListView mListView;
    Activity activity;
    public LiveRoomAudienceModel audienceModel;
    LiveRoomManagerHelper managerHelper;

    /**
     * The helper reports back to this dialog as its listener, and refreshViews also hands it to
     * the list adapter.
     */
    public ManagerDialog(Activity activity, LiveRoomAudienceModel liveRoomAudienceModel) {
        super(activity, R.style.CustomProgressDialog);
        this.activity = activity;
        this.audienceModel = liveRoomAudienceModel;
        managerHelper = new LiveRoomManagerHelper(activity);
        managerHelper.setListener(this);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_room_manager_actionbar);

        mListView = (ListView) findViewById(R.id.manager_list);
        titleView = (TextView) findViewById(R.id.live_room_manager_bar_title);
        promoteButton = (TextView) findViewById(R.id.promote_button);
        muteButton = (TextView) findViewById(R.id.mute_button);
        cancelButton = (TextView) findViewById(R.id.cancel_button);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 每次加载dialog时，都需要重新刷新数据。
        reloadAudience();
        bindClickListeners();
    }

    private void bindClickListeners() {
        promoteButton.setOnClickListener(new ManagerDialog$4(this));
        muteButton.setOnClickListener(new ManagerDialog$5(this));
        cancelButton.setOnClickListener(new ManagerDialog$6(this));
    }

    /**
     * Request gag
     */
    private void requestGag(LiveRoomAudienceModel audienceModel, long userId) {
        ManagerDialog$7 response = new ManagerDialog$7(this, audienceModel);
        GagService.gagUser(userId, audienceModel.userId, this.audienceModel.liveRoomId, 0, false, response);
    }

    // 供确认对话框调用的禁言请求
    static void confirmGag(ManagerDialog dialog, LiveRoomAudienceModel audienceModel, long userId) {
        ManagerDialog$7 response = new ManagerDialog$7(dialog, audienceModel);
        GagService.gagUser(userId, audienceModel.userId, dialog.audienceModel.liveRoomId, 0, false, response);
    }

    /**
     * For example, a count of 3 and a maximum of 5 end the title with 3/5 in parentheses.
     */
    private static String buildTitle(int playerCount, int maxPlayer) {
        return "管理员列表（" + playerCount + "/" + maxPlayer + "）";
    }


    /**
     * Success and failure both end in scheduleRefresh, so the views update on the UI thread either
     * way.
     */
    private void fetchAudienceList() {
        GagService.getHelperList(false, new ManagerDialog$3(this));
    }


    /**
     * 判断当前用户是否是房间主人。
     */
    private boolean isCurrentPlayer() {
        return Variables.user_id == audienceModel.playerId;
    }

    //判断是否是管理用户自己
    private boolean isHelperSelf() {
        return audienceModel.userId == Variables.user_id;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.y = 0;
        window.setAttributes(lp);

    }

    private void configureWindow() {
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.y = 0;
        window.setAttributes(lp);
    }

    /**
     * 初始化页面元素。
     */
    private void initViews() {
        setContentView(R.layout.live_room_manager_actionbar);

        mListView = (ListView) findViewById(R.id.manager_list);
        titleView = (TextView) findViewById(R.id.live_room_manager_bar_title);
        promoteButton = (TextView) findViewById(R.id.promote_button);
        muteButton = (TextView) findViewById(R.id.mute_button);
        cancelButton = (TextView) findViewById(R.id.cancel_button);
    }

    public final void reloadAudience() {
        // 异步获取网络数据，然后调用refreshViews方法更新视图。
        fetchAudienceList();
    }

    /**
     * Writes views, so it must run on the UI thread after onCreate. The adapter is built once and
     * reused, and each call replaces its models with a copy of audienceModel.players.
     */
    public final void refreshViews() {
        String titleString = buildTitle(audienceModel.playerCount, audienceModel.maxPlayers);
        // The label follows the branch in ManagerDialog$4: admin targets get the cancel-admin text
        // and others the make-admin text; ranking 1 means muted.
        String buttonMessage = audienceModel.isAdmin ? "取消管理员资格" : "设为管理员";
        String muteButtonMessage = audienceModel.ranking == 1 ? "已禁言" : "禁言";
        titleView.setText(titleString);

        promoteButton.setText(buttonMessage);
        muteButton.setText(muteButtonMessage);
        cancelButton.setText("取消");

        mListView.setVisibility(View.VISIBLE);

        if (adapter == null) {
            adapter = new LiveRoomManagerListAdapter(getContext());
            mListView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetInvalidated();
        }
        adapter.helper = managerHelper;
        adapter.models.clear();
        adapter.models.addAll(audienceModel.players);
        adapter.notifyDataSetChanged();
    }

    /**
     * Without this, ManagerDialog$5 shows no confirmation, so no gag can be sent.
     */
    public final void setDialogHelper(LiveRoomDialogHelper dialogHelper) {
        this.dialogHelper = dialogHelper;
    }

    public final boolean isManager() {
        return audienceModel.isAdmin;
    }

    /**
     * Called from network callbacks; titleView must already be bound by onCreate.
     */
    public final void scheduleRefresh() {
        titleView.post(new ManagerDialog$2(this));
    }

    /**
     * Posts ManagerDialog$1, which relabels only the mute button instead of rebuilding the list.
     */
    public final void updateMuteLabel() {
        muteButton.post(new ManagerDialog$1(this));
    }

    /**
     * Before onCreate binds cancelButton, the runnable is dropped rather than queued.
     */
    public final void postToCancel(Runnable r) {
        if (cancelButton != null) {
            cancelButton.post(r);
        }
    }
}
