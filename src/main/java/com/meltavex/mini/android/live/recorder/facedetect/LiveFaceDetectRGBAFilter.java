/*
 * Frame filter in the streaming pipeline that returns each RGBA frame unchanged. It also hands the
 * frame to the face-detect manager, with the room id and player id cast to int.
 */
package com.meltavex.mini.android.live.recorder.facedetect;

import com.ksyun.media.streamer.filter.imgtex.RGBABufFilter;
import com.ksyun.media.streamer.util.gles.GLRender;
import com.meltavex.mini.android.live.LiveRoomInfo;

import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;

/**
 *
 * 直播 人脸识别 滤镜(代表每一帧的 RGBA )
 */
public class LiveFaceDetectRGBAFilter extends RGBABufFilter {

    private final static String TAG = LiveFaceDetectRGBAFilter.class
            .getSimpleName();
    /**
     * 监听的对象
     */
    private List<LiveFaceDetectRGBAFilter$OnRGBAFrameListener> mListeners = new LinkedList<LiveFaceDetectRGBAFilter$OnRGBAFrameListener>();
    // 房间信息
    private LiveRoomInfo roomInfo;

    public LiveFaceDetectRGBAFilter(GLRender glRender, LiveRoomInfo roomInfo) {
        super(glRender);
        this.roomInfo = roomInfo;
    }

    private void addListener(LiveFaceDetectRGBAFilter$OnRGBAFrameListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    private void removeListener(LiveFaceDetectRGBAFilter$OnRGBAFrameListener listener) {
        if (mListeners.contains(listener)) {
            mListeners.remove(listener);
        }
    }

    @Override
    protected ByteBuffer doFilter(ByteBuffer buf, int stride, int w, int h) {
        for (LiveFaceDetectRGBAFilter$OnRGBAFrameListener listener : mListeners) {

        }

        // The buffer is returned unchanged. When storeFrame copies it, it rewinds the buffer
        // afterwards, so later stages read from the start.
        LiveFaceDetectManager.getInstance().onFrame(buf, stride, w, h, (int) roomInfo.id, (int) roomInfo.playerId);
        return buf;
    }

    @Override
    protected void onSizeChanged(int stride, int width, int height) {
    }
}
