package com.meltavex.mini.android.videochat;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.videochat.flashChatDataProcess.FlashChatDataManager;
import com.meltavex.mini.android.videochat.flashChatDataProcess.FlashChatDataManager$IUpdate;
import com.meltavex.mini.android.videochat.flashChatDataProcess.FlashChatMessageItem;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.module.Session;

import java.util.ArrayList;

/**
 * The flash chat with one user (chatType 1) or group (chatType 2): the recorder is shown, and each
 * message is played in the watch fragment on top of it until it ends or is cancelled. The extras
 * are those FlashChatRecordFragment reads: "flash_chat_session", else "flash_chat_message", else
 * "toUserId" with "messageSource".
 */
public class FlashChatActivity extends BaseActivity implements FlashChatRecord, FlashChatDataManager$IUpdate {
    /** The id of the message being shown; no "is recording" banner is shown for it. */
    public static long currentSendTime;

    public long targetId;
    public int chatType;

    private FlashChatRecordFragment recordFragment;
    private FlashChatWatchFragment watchFragment;
    private FlashChatDataManager dataManager;
    private final ArrayList<FlashChatMessageItem> messages = new ArrayList<FlashChatMessageItem>();
    private FlashChatMessageItem playingItem;
    private ProgressBar progressBar;
    private FlashChatRecordFragment$VideoStatus videoStatus;
    private boolean recordingEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flash_chat_activity);
        progressBar = (ProgressBar) findViewById(R.id.flash_chat_progress);
        parseTarget(getIntent());
        Bundle args = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        dataManager = new FlashChatDataManager(this, this, targetId, chatType);
        recordFragment = new FlashChatRecordFragment();
        recordFragment.setArguments(args);
        recordFragment.setFlashChatRecord(this);
        recordFragment.setDataManager(dataManager);
        watchFragment = new FlashChatWatchFragment();
        watchFragment.setArguments(new Bundle(args));
        watchFragment.setRecordView(this);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.flash_chat_record_container, recordFragment)
                .add(R.id.flash_chat_watch_container, watchFragment)
                .hide(watchFragment)
                .commitAllowingStateLoss();
        dataManager.fetchLatestMessages();
    }

    private void parseTarget(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Session session = (Session) extras.getSerializable("flash_chat_session");
        FlashChatMessageItem item = (FlashChatMessageItem) extras.getSerializable("flash_chat_message");
        MessageSource source;
        if (session != null) {
            targetId = Long.parseLong(session.sid);
            source = session.source;
        } else if (item != null) {
            targetId = item.toId;
            chatType = item.sourceType;
            return;
        } else {
            targetId = extras.getLong("toUserId");
            source = (MessageSource) extras.getSerializable("messageSource");
        }
        if (source == MessageSource.GROUP) {
            chatType = 2;
        } else if (source == MessageSource.SINGLE) {
            chatType = 1;
        }
    }

    @Override
    protected void onDestroy() {
        if (dataManager != null) {
            dataManager.destroy();
        }
        currentSendTime = 0;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (playingItem != null) {
                closeWatch();
            } else {
                recordFragment.onBackRequested();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void closeWatch() {
        playingItem = null;
        currentSendTime = 0;
        if (watchFragment.isAdded()) {
            watchFragment.pause();
            getSupportFragmentManager().beginTransaction().hide(watchFragment).commitAllowingStateLoss();
        }
        updateProgress(0, 0);
    }

    /** The oldest message not yet viewed, or null. */
    private FlashChatMessageItem firstUnviewed() {
        for (FlashChatMessageItem item : messages) {
            if (!item.viewed && item.fromId != (int) Variables.user_id) {
                return item;
            }
        }
        return null;
    }

    private void showNextUnviewed() {
        if (playingItem == null && videoStatus != FlashChatRecordFragment$VideoStatus.RECORDING) {
            FlashChatMessageItem next = firstUnviewed();
            if (next != null) {
                showMessage(next);
            }
        }
    }

    // FlashChatRecord

    @Override
    public void startRecording() {
        closeWatch();
    }

    @Override
    public void stopRecording() {
        closeWatch();
        showNextUnviewed();
    }

    @Override
    public void cancelRecording() {
        closeWatch();
    }

    @Override
    public void updateProgress(int progress, int total) {
        if (progressBar == null) {
            return;
        }
        if (total <= 0 && progress <= 0) {
            progressBar.setVisibility(View.GONE);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        if (total > 0) {
            progressBar.setMax(total);
        }
        progressBar.setProgress(progress);
    }

    @Override
    public void showMessage(FlashChatMessageItem item) {
        if (item == null || !recordingEnabled && item.isProcessing) {
            return;
        }
        playingItem = item;
        currentSendTime = item.msgId;
        watchFragment.setVideoUrl(item.playUrl, item.duration, item.isProcessing, item.hasRedPacket, item.msgId,
                item.sourceType, item.toId);
        getSupportFragmentManager().beginTransaction().show(watchFragment).commitAllowingStateLoss();
        if (!item.viewed) {
            dataManager.markMessageViewed(item);
            item.viewed = true;
        }
    }

    @Override
    public void setVideoStatus(FlashChatRecordFragment$VideoStatus status) {
        videoStatus = status;
        if (status == FlashChatRecordFragment$VideoStatus.RECORDING) {
            closeWatch();
        }
    }

    @Override
    public void setRecordingEnabled(boolean enabled) {
        recordingEnabled = enabled;
        View container = findViewById(R.id.flash_chat_record_container);
        if (container != null) {
            container.setEnabled(enabled);
        }
    }

    // FlashChatDataManager$IUpdate

    @Override
    public void onDeleteResult(FlashChatMessageItem item, boolean success) {
        if (success && item != null) {
            removeById(item.msgId);
        }
    }

    @Override
    public void onMessagesReplaced(Long lastMsgId, ArrayList<FlashChatMessageItem> list) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).msgId > lastMsgId.longValue()) {
                messages.remove(i);
            }
        }
        onNewMessages(list);
    }

    @Override
    public void onLatestList(ArrayList<FlashChatMessageItem> list, boolean hasMore, int unviewedCount) {
        messages.clear();
        if (list != null) {
            messages.addAll(list);
        }
        showNextUnviewed();
    }

    @Override
    public void onNewMessages(ArrayList<FlashChatMessageItem> list) {
        if (list == null) {
            return;
        }
        for (FlashChatMessageItem item : list) {
            removeById(item.msgId);
            messages.add(item);
        }
        showNextUnviewed();
    }

    @Override
    public void onOldMessages(ArrayList<FlashChatMessageItem> list) {
        if (list != null) {
            messages.addAll(0, list);
        }
    }

    @Override
    public void onMessageUpdated(FlashChatMessageItem item) {
        if (item == null) {
            return;
        }
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).msgId == item.msgId) {
                messages.set(i, item);
                return;
            }
        }
    }

    private void removeById(long msgId) {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).msgId == msgId) {
                messages.remove(i);
            }
        }
    }
}
