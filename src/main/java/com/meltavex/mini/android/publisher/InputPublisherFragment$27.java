/*
 * Handles the publisher fragment's UI-thread messages by msg.what. Message 0 polls every 500 ms
 * until InputPublisherFragment.isFinishMySelf is set. It then deletes the cached images of the
 * chosen photos, clears the status draft, stops the theme and leaves the screen. Message 2 keeps
 * polling while InputPublisherFragment.sCanceled is set. Message 1 clears the content field's
 * error, and message 4 hands off to finishAfterShareFor. Any other what value is ignored.
 */
package com.meltavex.mini.android.publisher;

import android.os.Handler;
import android.view.KeyEvent;
import android.os.Message;

import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.FileUtils;

class InputPublisherFragment$27 extends Handler {
    private InputPublisherFragment fragment;

    InputPublisherFragment$27(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (InputPublisherFragment.isFinishMySelf) {
                    StatisticsManager.logPhotoPub("5");
                    // Drops any poll for message 0 that is still queued, so the finish sequence
                    // below runs once even if several polls were posted.
                    this.fragment.uiHandler.removeMessages(0);
                    Methods.logDebugMessage(null, "jz", "send--0");
                    this.fragment.refreshUi();
                    int i;
                    if (this.fragment.photoInfoList != null && this.fragment.photoInfoList.size() > 0) {
                        for (i = 0; i < this.fragment.photoInfoList.size(); i++) {
                            FileUtils.deleteImageCacheFile(this.fragment.photoInfoList.get(i).filePath);
                        }
                    }
                    this.fragment.clearStatusDraft();
                    // With a StatusPublisherTheme and an attached blog fragment, a back key is
                    // sent to that fragment instead of finishing the activity. theme.onStop runs
                    // on both paths.
                    if ((this.fragment.theme instanceof StatusPublisherTheme) && this.fragment.blogFragment != null) {
                        this.fragment.blogFragment.onKeyDown(KeyEvent.KEYCODE_BACK, null);
                        if (this.fragment.theme != null) {
                            this.fragment.theme.onStop();
                        }
                        return;
                    }
                    if (this.fragment.theme != null) {
                        this.fragment.theme.onStop();
                    }
                    this.fragment.activity.finish();
                    return;
                }
                Methods.logDebugMessage(null, "jz", "send--1");
                // Not ready yet, so message 0 is posted again and the check repeats every 500 ms
                // until the flag turns true.
                this.fragment.uiHandler.sendEmptyMessageDelayed(0, 500L);
                return;
            case 1:
                try {
                    this.fragment.views.contentEditText.setError(null);
                    return;
                } catch (NoSuchMethodError e) {
                    e.printStackTrace();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 2:
                if (InputPublisherFragment.sCanceled) {
                    Methods.logDebugMessage(null, "jz", "send--2");
                    // Only posts itself again. Polling stops as soon as sCanceled is false, and no
                    // other action is taken.
                    this.fragment.uiHandler.sendEmptyMessageDelayed(2, 500L);
                    return;
                }
                return;
            case 4:
                InputPublisherFragment.finishAfterShareFor(this.fragment);
                return;
            default:
                return;
        }
    }
}
