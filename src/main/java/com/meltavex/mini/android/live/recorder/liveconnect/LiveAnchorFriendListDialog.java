/*
 * Shows a centered dialog of fixed size that lists friend anchors through an AnchorFriendAdapter
 * given by the caller. The content view is inflated in the constructor, so setData works before
 * the dialog is first shown; onCreate only attaches that view. Each show() empties the list until
 * the caller supplies new data through setData.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.view.ScrollOverListView;

import java.util.ArrayList;
import java.util.List;

public class LiveAnchorFriendListDialog extends Dialog {
    private AnchorFriendAdapter friendAdapter;
    private View contentView;
    private ImageView emptyImageView;
    /**
     * List owned by the dialog and handed to the adapter; setData refills it rather than keeping
     * the caller's list.
     */
    private List<LiveConnectItem> friendItems = new ArrayList<>();
    private Activity mActivity;
    private LayoutInflater mInflater;

    public LiveAnchorFriendListDialog(Context context, AnchorFriendAdapter friendAdapter) {
        super(context, R.style.guestbook_dialog);
        // The context must be an Activity, or this cast throws a ClassCastException.
        this.mActivity = (Activity) context;
        this.friendAdapter = friendAdapter;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.mInflater = (LayoutInflater) this.mActivity.getSystemService("layout_inflater");
        this.contentView = this.mInflater.inflate(R.layout.dialog_live_friend_list, null);
        this.emptyImageView = (ImageView) this.contentView.findViewById(R.id.empty_image);
        ScrollOverListView scrollOverListView = (ScrollOverListView) this.contentView.findViewById(R.id.friend_list);
        scrollOverListView.setRefreshable(false);
        scrollOverListView.setAdapter(this.friendAdapter);
    }

    private void initView() {
        this.mInflater = (LayoutInflater) this.mActivity.getSystemService("layout_inflater");
        this.contentView = this.mInflater.inflate(R.layout.dialog_live_friend_list, null);
        this.emptyImageView = (ImageView) this.contentView.findViewById(R.id.empty_image);
        ScrollOverListView scrollOverListView = (ScrollOverListView) this.contentView.findViewById(R.id.friend_list);
        scrollOverListView.setRefreshable(false);
        scrollOverListView.setAdapter(this.friendAdapter);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(this.contentView);
    }

    public final void setData(List<LiveConnectItem> list) {
        this.friendItems.clear();
        this.friendItems.addAll(list);
        ImageView imageView = this.emptyImageView;
        // 0 and 8 are View.VISIBLE and View.GONE, so the empty image shows only when the list is
        // empty.
        int i = this.friendItems.size() == 0 ? 0 : 8;
        imageView.setVisibility(i);
        this.friendAdapter.setData(this.friendItems);
    }

    @Override
    public void show() {
        super.show();
        // Clears the friends from a previous opening so none of them show before new data arrives.
        setData(new ArrayList<LiveConnectItem>());
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The window is set to 280 by 365 dp, converted to pixels; gravity 17 is Gravity.CENTER.
        // These attributes are applied after super.show().
        attributes.width = DisplayUtil.dipToPx(280.0f);
        attributes.height = DisplayUtil.dipToPx(365.0f);
        attributes.gravity = 17;
        getWindow().setAttributes(attributes);
    }
}
