/*
 * Runs the anchor-side tab of the live connect dialog. connectItems holds the request list, and
 * refreshList draws it. Line requests and quits go out through LiveRoomService. Request lists come
 * in through setData, while friend anchors are loaded on demand into friendListDialog; picking one
 * sends a line request, and a successful reply sets the helper's current connect and reloads the
 * request list. Network callbacks post their view changes to the UI thread with runOnUiThread. The
 * views, the adapter and the friend dialog are created in onViewCreated, so refreshList does
 * nothing while rootView is still null.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.service.LiveRoomService;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

public class LiveAnchorConnectFragment extends BaseLiveConnectListFragment {
    /**
     * Created in onViewCreated; showFriendList and friendListResponse dereference it, so both need
     * the view to have been created first.
     */
    LiveAnchorFriendListDialog friendListDialog;
    /**
     * Local copy of the last request list: setData replaces its contents, setStatus(1) removes its
     * head, and settings changes clear it.
     */
    List<LiveConnectItem> connectItems = new ArrayList<>();
    /**
     * Chooses which hint shows in refreshList: while the line is closed, emptyHintView shows for
     * an empty list and hintView shows for a list without a player at its head.
     */
    private boolean lineOpen = false;
    private int roomType;
    /**
     * Reply to showFriendList's request. On success the parsed players go to the dialog on the UI
     * thread; on a general error a toast appears and the dialog keeps the empty list that show()
     * set.
     */
    private INetResponse friendListResponse = new INetResponse() {
        @Override
        public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            new StringBuilder("getFriendAnchorListResponse = ").append(jsonObject.toJsonString());
            if (Methods.noError(iNetRequest, jsonObject, false)) {
                final List list = LiveRecorderConnectUtil.parseRoomPlayerList(jsonObject);
                LiveAnchorConnectFragment.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LiveAnchorConnectFragment.this.friendListDialog.setData(list);
                    }
                });
            } else if (Methods.isGeneralError(jsonObject)) {
                Methods.showToast(LiveAnchorConnectFragment.this.activity.getString(R.string.livevideo_get_bpinner_list_error), false);
            }
        }
    };
    /**
     * Reply to a line request sent from the friend list, with three outcomes: success with a true
     * flag makes the parsed lineLiveInfo the current connect and reloads requests, success with a
     * false flag shows a busy toast, and an error hands error_code and error_msg to
     * showConnectResult.
     */
    INetResponse connectResponse = new INetResponse() {
        @Override
        public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
            final JsonObject jsonObject = (JsonObject) jsonValue;
            if (Methods.noError(iNetRequest, jsonObject, false)) {
                if (jsonObject.getBool("flag")) {
                    LiveAnchorConnectFragment.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // jsonObject is final so this runnable can still read lineLiveInfo
                            // after onResponse has returned.
                            LiveConnectItem connectItem = LiveRecorderConnectUtil.parseConnectItem(jsonObject.getJsonObject("lineLiveInfo"));
                            LiveAnchorConnectFragment.this.helper.setCurrentConnect(connectItem);
                            LiveAnchorConnectFragment.this.helper.connectDialog.requestConnectList();
                            // Redraws from connectItems as they stand; this callback does not
                            // change them.
                            LiveAnchorConnectFragment.this.refreshList(LiveAnchorConnectFragment.this.connectItems);
                        }
                    });
                    return;
                }
                Methods.showToast("对方忙，请稍后再试~", false);
                return;
            }
            int errorCode = (int) jsonObject.getNum("error_code");
            String string = jsonObject.getString("error_msg");
            LiveRecorderConnectUtil.showConnectResult(LiveAnchorConnectFragment.this.activity, errorCode, string);
        }
    };
    private boolean pendingFlag;
    private LiveRecorderConnectSetDialog setDialog;
    /**
     * Reply to disconnectItem's quit request. A reply rejected by LiveMethods.noError has no
     * visible effect, and a false flag shows a retry toast.
     */
    private INetResponse closeResponse = new INetResponse() {
        @Override
        public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
            JsonObject jsonObject = (JsonObject) jsonValue;
            if (LiveMethods.noError(iNetRequest, jsonObject)) {
                final boolean flag = jsonObject.getBool("flag");
                LiveAnchorConnectFragment.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (flag) {
                            // setStatus(1) re-renders the list itself, so the view updates in the
                            // same UI pass.
                            LiveAnchorConnectFragment.this.setStatus(1);
                            LiveAnchorConnectFragment.this.helper.clearCurrentConnect();
                        } else {
                            Methods.showToast("撤回失败，请重试", false);
                        }
                    }
                });
            }
        }
    };

    /**
     * roomType is passed on to the settings dialog and to the friend anchor request.
     */
    public LiveAnchorConnectFragment(LiveConnectHelper liveConnectHelper, int roomType) {
        super(liveConnectHelper);
        this.roomType = roomType;
    }

    /**
     * Cancels the anchor's current line, then switches to liveConnectItem. Only on a true flag is
     * the head item dropped and the current connect cleared, and both happen before requestConnect
     * so the new connect is not cleared afterwards.
     */
    private void quitLine(int roomId, final LiveConnectItem liveConnectItem) {
        LiveRoomService.clientQuitLine(roomId, (int) Variables.user_id, new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                if (LiveMethods.noError(iNetRequest, jsonObject)) {
                    final boolean flag = jsonObject.getBool("flag");
                    LiveAnchorConnectFragment.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (flag) {
                                LiveAnchorConnectFragment.this.setStatus(1);
                                LiveAnchorConnectFragment.this.helper.clearCurrentConnect();
                                LiveAnchorConnectFragment.this.requestConnect(liveConnectItem);
                                return;
                            }
                            Methods.showToast("撤回失败，请重试", false);
                        }
                    });
                }
            }
        }, false);
    }

    /**
     * Draws the given list, not connectItems, and hands it to the adapter once one exists. It
     * shows either the empty state or the header with a request count. The call does nothing until
     * rootView exists.
     */
    @Override
    public final void refreshList(List<LiveConnectItem> list) {
        if (this.rootView != null) {
            int size = list.size();
            if (size == 0) {
                this.mEmptyView.setVisibility(View.VISIBLE);
                this.headerText.setVisibility(View.GONE);
                this.hintView.setVisibility(View.GONE);
                if (this.lineOpen) {
                    this.emptyHintView.setVisibility(View.GONE);
                } else {
                    this.emptyHintView.setVisibility(View.VISIBLE);
                }
            } else {
                this.mEmptyView.setVisibility(View.GONE);
                this.headerText.setVisibility(View.VISIBLE);
                this.hintView.setVisibility(View.VISIBLE);
                this.emptyHintView.setVisibility(View.GONE);
                // The current player sits at the head of the list and is not counted as a request
                if (list.get(0).isPlayer) {
                    this.hintView.setVisibility(View.GONE);
                    // Example: with [player, a, b], size drops from 3 to 2 and the header counts 2
                    // requests. With only [player], the header is hidden as well.
                    if (size != 1) {
                        size--;
                    } else {
                        this.headerText.setVisibility(View.GONE);
                    }
                } else if (!this.lineOpen) {
                    this.hintView.setVisibility(View.VISIBLE);
                } else {
                    this.hintView.setVisibility(View.GONE);
                }
                this.headerText.setText(String.format("有%s个连线申请", Integer.valueOf(size)));
            }
            if (this.adapter != null) {
                this.adapter.setData(list);
            }
        }
    }

    /**
     * Any connect status other than -1 blocks settings and shows a toast saying settings cannot
     * change during a connect.
     */
    @Override
    public final void onSettingClick() {
        if (this.helper.getConnectStatus() != -1) {
            Methods.showToast("连线中无法更改设置", false);
            return;
        }
        // A settings dialog that is already showing is dismissed first, so only one is on screen
        // and setDialog points at it.
        if (this.setDialog != null && this.setDialog.isShowing()) {
            this.setDialog.dismiss();
        }
        // The third argument is true here and false in the audience tab.
        this.setDialog = new LiveRecorderConnectSetDialog(this.activity, this.roomType, true, new LiveRecorderConnectSetDialog$SetForbiddenLineI() {
            @Override
            public final void onForbiddenLineSet() {
                // After a line setting changes, the local requests are dropped and the view
                // emptied before the helper is asked to close proactively.
                LiveAnchorConnectFragment.this.connectItems.clear();
                LiveAnchorConnectFragment.this.refreshList(LiveAnchorConnectFragment.this.connectItems);
                LiveAnchorConnectFragment.this.helper.requestProactiveClose();
            }
        });
        this.setDialog.show();
    }

    @Override
    public final void showFriendList() {
        // The dialog is shown before the request because show() resets it to an empty list, which
        // would wipe a reply handled earlier.
        this.friendListDialog.show();
        ServiceProvider.getFriendAnchorList(Variables.user_id, this.roomType, this.friendListResponse, false);
    }

    public final void setLineOpen(boolean lineOpen) {
        this.lineOpen = lineOpen;
        // hintView is null before the view exists; the stored flag then takes effect at the
        // refresh in onViewCreated.
        if (this.hintView != null) {
            refreshList(this.connectItems);
        }
    }

    public final void disconnectItem(LiveConnectItem liveConnectItem) {
        // On a true flag, closeResponse drops the head item locally and clears the current
        // connect.
        LiveRoomService.clientQuitLine((int) liveConnectItem.roomId, (int) Variables.user_id, this.closeResponse, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshList(this.connectItems);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Choosing a friend dismisses the dialog and then sends a line request, which
        // connectResponse answers.
        this.friendListDialog = new LiveAnchorFriendListDialog(this.activity, new AnchorFriendAdapter(this.activity, new AnchorFriendAdapter$RequestConnectI() {
            @Override
            public final void onRequestConnect(LiveConnectItem liveConnectItem) {
                LiveAnchorConnectFragment.this.friendListDialog.dismiss();
                LiveRoomService.clientRequestLine((int) liveConnectItem.userId, (int) liveConnectItem.roomId, (int) Variables.user_id, false, 1, LiveAnchorConnectFragment.this.connectResponse, false);
            }
        }));
        // Accepting a request goes to the base requestConnect, and disconnecting goes to
        // disconnectItem.
        this.adapter = new LiveConnectListAdapter(this.activity, new LiveConnectListAdapter$ConnectRequestI() {
            @Override
            public final void onConnectRequest(LiveConnectItem liveConnectItem) {
                LiveAnchorConnectFragment.this.requestConnect(liveConnectItem);
            }

            @Override
            public final void onDisconnectRequest(LiveConnectItem liveConnectItem) {
                LiveAnchorConnectFragment.this.disconnectItem(liveConnectItem);
            }
        });
        this.friendListView.setAdapter(this.adapter);
        // Draws whatever setData stored before the view existed.
        refreshList(this.connectItems);
    }

    /**
     * Draws the given list first, then copies it into connectItems. Before the view exists the
     * drawing is skipped, but the copy is kept for onViewCreated and onResume.
     */
    @Override
    public final void setData(List<LiveConnectItem> list) {
        refreshList(list);
        this.connectItems.clear();
        this.connectItems.addAll(list);
    }

    // Status 1 drops the head item from the list
    public final void setStatus(int status) {
        // An empty list is only redrawn. Otherwise the head item's ownerId takes the status value,
        // and status 1 then removes that item.
        if (this.connectItems.size() > 0) {
            this.connectItems.get(0).ownerId = status;
            if (status == 1) {
                this.connectItems.remove(0);
            }
        }
        refreshList(this.connectItems);
    }

    /** The refresh button asks the dialog for the request list again. */
    @Override
    protected final void onRefresh() {
        if (this.helper.connectDialog != null) {
            this.helper.connectDialog.requestConnectList();
        }
    }

    /** Close and cancel close the connect dialog. */
    @Override
    protected final void onCancel() {
        if (this.helper.connectDialog != null) {
            this.helper.connectDialog.dismiss();
        }
    }
}
