/*
 * Routes a push notification tap. When DesktopActivityManager reports the desktop is not ready, it
 * launches WelcomeScreen in a fresh task. Otherwise, if SettingManager.canOpenLive() allows it, it
 * reads room and user ids from the intent extras and opens LiveVideoActivity, either in
 * gift-to-user mode or in gift-animation mode followed by a one-item playback list. The activity
 * finishes itself on every path.
 */
package com.meltavex.mini.android.desktop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meltavex.mini.android.live.LiveDataItem;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.live.giftanim.GiftAnimItem;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.WelcomeScreen;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.userinfomodel.SendGiftToUserModel;
import com.meltavex.mini.utils.SysUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 推送跳转到 LiveVideoActivity 的中转页
 * <p/>
 * 1 程序没有启动 跳转到 WelcomeScreen
 * <p/>
 * 2 程序已启动 且设置允许时 跳转到 LiveVideoActivity
 */
public class PushTempActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The desktop-ready check comes first, and when it fails no push extras are read at all.
        if (!DesktopActivityManager.getInstance().isDesktopReady()) {
            Intent welcomeIntent = new Intent(this, WelcomeScreen.class);
            // NEW_TASK combined with CLEAR_TASK drops any existing task, so WelcomeScreen starts
            // as the root of a new one.
            welcomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            welcomeIntent.putExtra("from", "DesktopActivityManager");
            this.startActivity(welcomeIntent);
        } else {
            // When opening live rooms is not allowed, nothing is started and the push ends at
            // finish().
            if (SettingManager.getInstance().canOpenLive()) {
                // showGift chooses between the send-gift-to-user path and the gift-animation path,
                // and a missing extra counts as false.
                boolean showGift = intent.getBooleanExtra("showGift", false);
                if (showGift) {
                    String liveRoomId = intent.getStringExtra("liveRoomId");
                    SendGiftToUserModel sendGiftToUserModel = (SendGiftToUserModel) intent.getSerializableExtra("sendGiftToUserModel");

                    // roomId stays 0 if liveRoomId is absent, empty or not a number: " 42 " trims
                    // to 42, while "abc" is caught and leaves 0.
                    long roomId = 0;
                    if (!TextUtils.isEmpty(liveRoomId)) {
                        try {
                            roomId = Long.valueOf(liveRoomId.trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    LiveVideoActivity.startLiveRoomWithGiftUser(this, roomId, sendGiftToUserModel);
                } else {
                    String bornAnchorUserId = intent.getStringExtra("playerId");
                    String bornAnchorRoomId = intent.getStringExtra("liveRoomId");
                    String guardData = intent.getStringExtra("guardData");
                    // Both ids default to 0 and are parsed separately, so a bad playerId does not
                    // spoil a valid liveRoomId.
                    long bornUserId = 0;
                    long roomId = 0;
                    if (!TextUtils.isEmpty(bornAnchorUserId)) {
                        try {
                            bornUserId = Long.valueOf(bornAnchorUserId.trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!TextUtils.isEmpty(bornAnchorRoomId)) {
                        try {
                            roomId = Long.valueOf(bornAnchorRoomId.trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // On devices that SysUtils reports as Huawei or Honor, the main thread pauses
                    // 500 ms before the live room is started.
                    if (SysUtils.isHuaweiOrHonor()) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    LiveVideoActivity.startLiveRoomWithGift(this, roomId, bornUserId, (GiftAnimItem) intent.getSerializableExtra("giftAnimItem"), guardData);

                    // A one-item list with the same room and user id is built for startPlayback,
                    // which runs after startLiveRoomWithGift and uses VarComponent's fallback
                    // activity as its context.
                    List<LiveDataItem> list = new ArrayList<>();
                    LiveDataItem item = new LiveDataItem();
                    item.roomId = roomId;
                    item.userId = (int)bornUserId;
                    list.add(item);
                    LiveVideoActivity.startPlayback(VarComponent.getFallbackActivity(),0,false,1,(ArrayList<LiveDataItem>) list);
                }
            }
        }

        // Reached on every branch, so this relay screen closes right after handing off.
        finish();
    }
}
