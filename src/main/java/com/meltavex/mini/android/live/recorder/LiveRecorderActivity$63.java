package com.meltavex.mini.android.live.recorder;

import android.view.View;

import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

/**
 * Back pressed while a guess game runs: asks whether to end the live anyway. Confirming stops the
 * live the way the stop button does; cancelling keeps it running.
 */
class LiveRecorderActivity$63 implements Runnable {
    private LiveRecorderActivity activity;

    LiveRecorderActivity$63(LiveRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.isFinishing()) {
            return;
        }
        new RenrenConceptDialog$Builder(this.activity)
                .setMessage("\u731c\u8bcd\u6e38\u620f\u6b63\u5728\u8fdb\u884c\u4e2d\uff0c\u786e\u5b9a\u8981\u7ed3\u675f\u76f4\u64ad\u5417\uff1f")
                .setCanceledOnTouchOutside(false)
                .setPositiveButton("\u7ed3\u675f\u76f4\u64ad", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LiveRecorderActivity$63.this.activity.onLiveStopRequested();
                    }
                })
                .setNegativeButton("\u7ee7\u7eed\u76f4\u64ad", null)
                .create().show();
    }
}
