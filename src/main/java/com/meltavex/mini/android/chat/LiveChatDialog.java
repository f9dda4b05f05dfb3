package com.meltavex.mini.android.chat;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.meltavex.mini.android.live.LiveRoomInfo;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mobile.android.network.talk.db.module.Session;

public abstract class LiveChatDialog extends Dialog {
    private BaseActivity activity;
    private View contentView;
    protected BaseFragment fragment;
    protected LiveRoomInfo liveRoomInfo;
    protected Session session;
    private ViewPager viewPager;

    public LiveChatDialog(BaseActivity baseActivity) {
        super(baseActivity, 2131821216);
        this.activity = baseActivity;
        init();
    }

    public LiveChatDialog(BaseActivity baseActivity, LiveRoomInfo liveRoomInfo) {
        super(baseActivity, 2131821216);
        this.activity = baseActivity;
        this.liveRoomInfo = liveRoomInfo;
        init();
    }

    public LiveChatDialog(BaseActivity baseActivity, Session session) {
        super(baseActivity, 2131821216);
        this.activity = baseActivity;
        this.session = session;
        init();
    }

    private void init() {
        this.contentView = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(2131427421, null);
        this.viewPager = (ViewPager) this.contentView.findViewById(2131297004);
        createFragment();
        if (this.fragment != null) {
            this.viewPager.setOffscreenPageLimit(1);
            // Single-page adapter showing the fragment created by the subclass
            RRFragmentAdapter adapter = new RRFragmentAdapter(this.activity, null, null) {
                @Override
                public final BaseFragment createFragment(int i) {
                    return LiveChatDialog.this.fragment;
                }

                @Override
                public int getCount() {
                    return 1;
                }
            };
            this.viewPager.setAdapter(adapter);
            this.viewPager.setCurrentItem(0);
            setCanceledOnTouchOutside(true);
        }
    }

    public abstract void createFragment();

    @Override
    public void dismiss() {
        super.dismiss();
        this.activity.sendBroadcast(new Intent("update_chat_session_list"));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(this.contentView);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void show() {
        super.show();
        if (!(this.fragment == null || !(this.fragment instanceof ChatSessionContentFragment))) {
            ((ChatSessionContentFragment) this.fragment).updateAdapter();
        }
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = Variables.screenWidthForPortrait;
        attributes.height = DisplayUtil.dipToPx(265.0f);
        attributes.gravity = 80;
        getWindow().setAttributes(attributes);
    }
}
