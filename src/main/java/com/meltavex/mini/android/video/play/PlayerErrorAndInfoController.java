/*
 * Turns player callbacks into Android Messages sent to a Handler taken from an IGetHandler, so the
 * handler's thread processes player events. Each forwarding callback obtains a pooled Message,
 * sets what to one of the MSG_ codes and, for buffer updates and errors, attaches a Bundle. All
 * error cases share MSG_ERROR and differ only in the errorInfo string. Render, seek, completion,
 * release, reset and log callbacks send nothing.
 */
package com.meltavex.mini.android.video.play;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.meltavex.mini.android.ui.base.BaseActivity;

public class PlayerErrorAndInfoController implements IVideoCallback {
    private static final String TAG = PlayerErrorAndInfoController.class
            .getSimpleName();
    private BaseActivity activity;
    /**
     * Receivers switch on these what values, so a receiver's codes must match them; each value
     * from 4097 to 4105 marks one kind of message.
     */
    private static int MSG_PREPARED = 4097;
    private static int MSG_BUFFER_UPDATE = 4098;
    private static int MSG_ERROR = 4099;
    private static int MSG_VIDEO_SIZE = 4100;
    private static int MSG_FINISH = 4101;
    private static int MSG_ROTATE = 4102;
    private static int MSG_FIRST_FRAME = 4103;
    private static int MSG_BUFFERING_START = 4104;
    private static int MSG_BUFFERING_END = 4105;
    @SuppressWarnings("unused")
    private static int MSG_RELOAD = 4112;
    private IGetHandler handlerProvider;

    private Handler mHandler;

    /**
     * Fetches the handler once here, so the provider must return a non-null Handler at
     * construction time; a handler the provider returns later is never used.
     */
    public PlayerErrorAndInfoController(BaseActivity activity,
            IGetHandler handlerProvider) {
        this.handlerProvider = handlerProvider;
        this.mHandler = this.handlerProvider.getHandler();
    }

    // ////////////render//////////////////////////////////////////
    @Override
    public final void onFrameRender() {
    }

    /**
     * Like onFrameRender, the surface and release events send no message.
     */
    @Override
    public final void onSurfaceCreated() {
    }

    @Override
    public final void onRelease() {
    }

    // ////////////seek//////////////////////////////////////////
    @Override
    public final void onProgress() {
    }

    /**
     * Like onProgress, seek start and seek completion send no message.
     */
    @Override
    public final void onSeekStart() {
    }

    @Override
    public final void onSeekComplete() {
    }

    // //////////////buffer//////////////////////////////////////
    @Override
    public final void onBufferUpdate(int buffer) {
        // Reports the value under the key buffer: onBufferUpdate(75) sends what 4098 with buffer =
        // 75.
        Message msg = Message.obtain();
        msg.what = MSG_BUFFER_UPDATE;
        Bundle data = new Bundle();
        data.putInt("buffer", buffer);
        msg.setData(data);
        mHandler.sendMessage(msg);
    }

    @Override
    public final void onBufferingStart() {
        // Buffering start and end carry no data; a receiver sees only the what code, 4104 or 4105.
        Message msg = Message.obtain();
        msg.what = MSG_BUFFERING_START;
        mHandler.sendMessage(msg);

    }

    @Override
    public final void onBufferingEnd() {
        Message msg = Message.obtain();
        msg.what = MSG_BUFFERING_END;
        mHandler.sendMessage(msg);
    }

    // ///////////////error//////////////////////////////////////////////////////////
    @Override
    public final void onMediaInfoUnknown() {
        // Sent as MSG_ERROR like the error callbacks; the receiver reads errorInfo from the Bundle
        // to tell this case apart from the others.
        Message msg = Message.obtain();
        msg.what = MSG_ERROR;
        Bundle data = new Bundle();
        data.putString("errorInfo", "ksMediaInfoUnknown");
        msg.setData(data);
        mHandler.sendMessage(msg);
    }

    @Override
    public final void onErrorUnknown() {
        // Each error callback below builds the same message shape and changes only the errorInfo
        // string, so a new error case needs one more string, which receivers must also recognise.
        Message msg = Message.obtain();
        msg.what = MSG_ERROR;
        Bundle data = new Bundle();
        data.putString("errorInfo", "ksMediaErrorUnknown");
        msg.setData(data);
        mHandler.sendMessage(msg);
    }

    @Override
    public final void onServerDied() {
        Message msg = Message.obtain();
        msg.what = MSG_ERROR;
        Bundle data = new Bundle();
        data.putString("errorInfo", "ksMediaErrorServerDied");
        msg.setData(data);
        mHandler.sendMessage(msg);
    }

    @Override
    public final void onNotValidForProgressive() {
        Message msg = Message.obtain();
        msg.what = MSG_ERROR;
        Bundle data = new Bundle();
        data.putString("errorInfo",
                "ksMediaErrorNotValidForProgressivePlayback");
        msg.setData(data);
        mHandler.sendMessage(msg);

    }

    @Override
    public final void onIoError() {
        Message msg = Message.obtain();
        msg.what = MSG_ERROR;
        Bundle data = new Bundle();
        data.putString("errorInfo", "ksMediaErrorIo");
        msg.setData(data);
        mHandler.sendMessage(msg);

    }

    @Override
    public final void onMalformedError() {
        Message msg = Message.obtain();
        msg.what = MSG_ERROR;
        Bundle data = new Bundle();
        data.putString("errorInfo", "ksMediaErrorMalformed");
        msg.setData(data);
        mHandler.sendMessage(msg);

    }

    @Override
    public final void onUnsupportedError() {
        Message msg = Message.obtain();
        msg.what = MSG_ERROR;
        Bundle data = new Bundle();
        data.putString("errorInfo", "ksMediaErrorUnsupported");
        msg.setData(data);
        mHandler.sendMessage(msg);

    }

    @Override
    public final void onTimedOutError() {
        Message msg = Message.obtain();
        msg.what = MSG_ERROR;
        Bundle data = new Bundle();
        data.putString("errorInfo", "ksMediaErrorTimedOut");
        msg.setData(data);
        mHandler.sendMessage(msg);

    }

    @Override
    public final void onReadThreadQuit() {
        Message msg = Message.obtain();
        msg.what = MSG_ERROR;
        Bundle data = new Bundle();
        data.putString("errorInfo", "ksMediaErrorReadThreadQuit");
        msg.setData(data);
        mHandler.sendMessage(msg);

    }

    /**
     * Sends MSG_PREPARED, 4097, with no data.
     */
    @Override
    public final void onPrepared() {
        Message msg = Message.obtain();
        msg.what = MSG_PREPARED;
        mHandler.sendMessage(msg);
    }

    /**
     * Completion sends nothing; only onFinish posts MSG_FINISH.
     */
    @Override
    public final void onCompletion() {

    }

    /**
     * Also sent as MSG_ERROR, with its own errorInfo string.
     */
    @Override
    public final void onBadInterleaving() {
        Message msg = Message.obtain();
        msg.what = MSG_ERROR;
        Bundle data = new Bundle();
        data.putString("errorInfo", "ksMediaInfoBadInterleaving");
        msg.setData(data);
        mHandler.sendMessage(msg);
    }

    // ///////////////end//////////////////////////////////////////////////////////
    @Override
    public final void onFirstFrame() {
        Message msg = Message.obtain();
        msg.what = MSG_FIRST_FRAME;
        mHandler.sendMessage(msg);
    }

    @Override
    public final void onRotate() {
        Message msg = Message.obtain();
        msg.what = MSG_ROTATE;
        mHandler.sendMessage(msg);
    }

    /**
     * No width or height travels with this message; it carries only the what code.
     */
    @Override
    public final void onVideoSizeChanged() {
        Message msg = Message.obtain();
        msg.what = MSG_VIDEO_SIZE;
        mHandler.sendMessage(msg);
    }

    @Override
    public final void onFinish() {
        Message msg = Message.obtain();
        msg.what = MSG_FINISH;
        mHandler.sendMessage(msg);
    }

    /**
     * Reset and log events are dropped without sending a message.
     */
    @Override
    public final void onReset() {
    }

    @Override
    public final void log(int priority, String txt) {
    }

}
