/*
 * Video callback the dialog installs on each player it creates in onStart. Every event is ignored
 * except a video size change, which posts a preview restart onto the publish button's queue. The
 * reset and re-prepare then run on the UI thread, after this callback returns, not inside it.
 */
package com.meltavex.mini.android.video.edit.view;

import com.meltavex.mini.android.video.play.IVideoCallback;

class LiveSVPublishDialog$2 implements IVideoCallback {
    final LiveSVPublishDialog dialog;

    LiveSVPublishDialog$2(LiveSVPublishDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onServerDied() {
    }

    @Override
    public final void onReset() {
    }

    @Override
    public final void onSurfaceCreated() {
    }

    @Override
    public final void onSeekStart() {
    }

    @Override
    public final void onSeekComplete() {
    }

    @Override
    public final void onPrepared() {
    }

    @Override
    public final void onMediaInfoUnknown() {
    }

    /**
     * The publish button is used only to reach the main thread's queue; the runnable runs after
     * the current callback has returned.
     */
    @Override
    public final void onVideoSizeChanged() {
        this.dialog.views.publishButton.post(new LiveSVPublishDialog$2$1(this));
    }

    @Override
    public final void onRotate() {
    }

    @Override
    public final void onNotValidForProgressive() {
    }

    @Override
    public final void onUnsupportedError() {
    }

    @Override
    public final void onReadThreadQuit() {
    }

    @Override
    public final void onProgress() {
    }

    @Override
    public final void onMalformedError() {
    }

    @Override
    public final void onIoError() {
    }

    @Override
    public final void onFirstFrame() {
    }

    @Override
    public final void onFrameRender() {
    }

    /**
     * Log lines from the player carry a code and a reason; both are dropped here.
     */
    @Override
    public final void log(int code, String reason) {
    }

    @Override
    public final void onErrorUnknown() {
    }

    @Override
    public final void onCompletion() {
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void onBufferingStart() {
    }

    @Override
    public final void onBufferingEnd() {
    }

    @Override
    public final void onBufferUpdate(int progress) {
    }

    @Override
    public final void onBadInterleaving() {
    }

    @Override
    public final void onTimedOutError() {
    }

    @Override
    public final void onRelease() {
    }
}
