package com.meltavex.mini.android.live.recorder.facedetect;

/**
 *
 * 直播 人脸识别 滤镜(代表每一帧的 RGBA )
 */
public interface LiveFaceDetectRGBAFilter$OnRGBAFrameListener {
    // 接收到每一帧传来的数据,作后续处理
    void onRgbaFrame();
}
