/*
 * Runs the audience-side tab of the live connect dialog. connectItems holds the request list, and
 * refreshList draws it under a header with the count. Accepting a request calls the base
 * requestConnect. This tab has no friend list and no disconnect action, and onViewCreated hides
 * hintView and emptyHintView once; this class never shows them again. Settings are blocked while
 * the connect status is not -1, and a settings change clears the list.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.os.Bundle;
import android.view.View;

import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;
import java.util.List;

public class LiveAudienceConnectFragment extends BaseLiveConnectListFragment {
    /**
     * Last list passed to setData, redrawn on resume and when the view is created.
     */
    List<LiveConnectItem> connectItems = new ArrayList<>();
    public boolean pendingFlag = false;
    /** Set by the dialog while a request came in that the audience tab has not shown yet. */
    public boolean hasNewRequest = false;
    private int roomType;
    /**
     * Kept so that a dialog already showing can be dismissed before a new one opens.
     */
    private LiveRecorderConnectSetDialog setDialog;

    public LiveAudienceConnectFragment(LiveConnectHelper liveConnectHelper, int roomType) {
        super(liveConnectHelper);
        this.roomType = roomType;
    }

    /**
     * Unlike the anchor tab, this hides the list view itself when the list is empty and counts
     * every item, so [a, b] gives a count of 2. It does nothing until rootView exists.
     */
    @Override
    public final void refreshList(List<LiveConnectItem> list) {
        if (this.rootView != null) {
            if (list.size() == 0) {
                this.friendListView.setVisibility(View.GONE);
                this.headerText.setVisibility(View.GONE);
                this.mEmptyView.setVisibility(View.VISIBLE);
            } else {
                this.headerText.setText(String.format("有%s个连线申请", Integer.valueOf(list.size())));
                this.friendListView.setVisibility(View.VISIBLE);
                this.headerText.setVisibility(View.VISIBLE);
                this.mEmptyView.setVisibility(View.GONE);
            }
            this.adapter.setData(list);
        }
    }

    @Override
    public final void onSettingClick() {
        if (this.helper.getConnectStatus() != -1) {
            Methods.showToast("连线中无法更改设置", false);
            return;
        }
        if (this.setDialog != null && this.setDialog.isShowing()) {
            this.setDialog.dismiss();
        }
        // Third argument false. A settings change here only empties the list and does not ask the
        // helper to close.
        this.setDialog = new LiveRecorderConnectSetDialog(this.activity, this.roomType, false, new LiveRecorderConnectSetDialog$SetForbiddenLineI() {
            @Override
            public final void onForbiddenLineSet() {
                LiveAudienceConnectFragment.this.connectItems.clear();
                LiveAudienceConnectFragment.this.refreshList(LiveAudienceConnectFragment.this.connectItems);
            }
        });
        this.setDialog.show();
    }

    /**
     * The audience tab has no friend list, so this does nothing.
     */
    @Override
    protected final void showFriendList() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshList(this.connectItems);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.emptyHintView.setVisibility(View.GONE);
        this.hintView.setVisibility(View.GONE);
        this.adapter = new LiveConnectListAdapter(this.activity, new LiveConnectListAdapter$ConnectRequestI() {
            @Override
            public final void onConnectRequest(LiveConnectItem liveConnectItem) {
                LiveAudienceConnectFragment.this.requestConnect(liveConnectItem);
            }

            @Override
            public final void onDisconnectRequest(LiveConnectItem liveConnectItem) {
            }
        });
        this.friendListView.setAdapter(this.adapter);
        refreshList(this.connectItems);
    }

    /**
     * Draws the given list, then copies it into connectItems, so a list given before the view
     * exists is still shown by onViewCreated.
     */
    @Override
    public final void setData(List<LiveConnectItem> list) {
        refreshList(list);
        this.connectItems.clear();
        this.connectItems.addAll(list);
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
