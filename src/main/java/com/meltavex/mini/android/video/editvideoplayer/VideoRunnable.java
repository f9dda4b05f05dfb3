/*
 * Decodes and renders frames on the video thread. Each frame from FFMpegManager goes into the
 * shared FrameDataModel, face data is applied to the GPU filter when enabled, and the bitmap is
 * handed to the GPUImageView. On the first run it creates frameData and a playerInfo covering
 * every frame. When frameData reports a frame due or bit 1 of resetFlags is set, it bumps
 * videoPlayIndex and waits for audioPlayIndex to catch up. It then rewinds or seeks the decoder to
 * playerInfo.startFrame and clears the flag, so video and audio restart in pairs. Pacing comes
 * from playerInfo.getDelay. The thread returns on FINISHED, interruption, a replaced videoThread,
 * a decoder failure or an invalid bitmap, and exceptions are logged.
 */
package com.meltavex.mini.android.video.editvideoplayer;

import android.util.Log;

import com.meltavex.filter.gpuimage.GPUImageTuningParameter;
import com.meltavex.filter.gpuimage.util.FaceInfo;
import com.meltavex.mini.android.video.entity.FrameDataModel;
import com.meltavex.videoaudio.sdk.FFMpegManager;

/**
 * 视频播放线程
 */
class VideoRunnable implements Runnable {
    /**
     * Shared player holding decoder id, frame data, flags and the counters used for pairing with
     * audio.
     */
    private ShortVideoPlayer owner;

    VideoRunnable(ShortVideoPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        /* 已经使用过的人脸检测数据的计数 */
        int faceCount = 0;
        try {
            // frameData and playerInfo are created once per player and reused by later play calls.
            // playerInfo is created only together with frameData, spanning frame 0 to frameCount.
            if (owner.frameData == null) {
                owner.frameData = new FrameDataModel(owner.mVideoWidth, owner.mVideoHeight);
                if (owner.playerInfo == null) {
                    owner.playerInfo = new PlayerInfo();
                    owner.playerInfo.startFrame = 0;
                    owner.playerInfo.endFrame = owner.frameCount;
                    owner.frameData.playerInfo = owner.playerInfo;
                    owner.playerInfo.frameInterval = owner.frameDurationMs;
                }
                FrameDataModel model = owner.frameData;
                int rotation = owner.rotate;
                // Uses the decoded size, which stays -1 unless setup received a target size.
                owner.frameData.setTargetSize(owner.srcWidth, owner.srcHeight);
            }

            // Each run starts from the range start and counts as one restart for pairing with
            // audio.
            owner.videoState = VideoState.PLAYING;
            owner.playerInfo.reset(); // 从头开始播放
            owner.frameData.frameIndex = owner.playerInfo.startFrame;
            owner.videoPlayIndex++;

            // Loops until finished, interrupted or replaced by a newer video thread.
            while (owner.videoState != VideoState.FINISHED
                    && !Thread.currentThread().isInterrupted()
                    && Thread.currentThread().equals(owner.videoThread)) {
                // While paused, polls every 200 ms. On leaving STOP, timing resumes from the
                // current frame. Any exception during the wait ends the thread.
                if (owner.videoState == VideoState.STOP) {

                    try {
                        Thread.sleep(200);
                        if (owner.videoState != VideoState.STOP) {
                            owner.playerInfo.resumeAt(owner.frameData.frameIndex);
                        }
                        String name2 = ShortVideoPlayer.TAG;
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                        return;
                    }
                    continue;
                }
                // A due frame or the video reset bit sends the loop through the reposition block
                // below.
                boolean needFrameData = owner.frameData.isFrameDue();
                // 1 表示视频需要重新置位
                if (needFrameData || (owner.resetFlags & 1) > 0) {
                    /* 以上两个条件成立一个即可，进行reset */
                    owner.videoPlayIndex++;
                    String name2 = ShortVideoPlayer.TAG;
                    new StringBuilder("videoPlayIndex :").append(owner.videoPlayIndex);
                    // 配对解码
                    while (owner.audioPlayIndex < owner.videoPlayIndex
                            && owner.videoState != VideoState.FINISHED) {
                        try {
                            String name3 = ShortVideoPlayer.TAG;
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            return;
                        }

                    }

                    // Finishing during the wait leaves before the decoder is touched.
                    if (owner.videoState == VideoState.FINISHED) {
                        return;
                    }
                    String name3 = ShortVideoPlayer.TAG;
                    // Frame 0 rewinds the decoder; any other start frame is a frame seek. A
                    // negative result ends the thread.
                    if (owner.playerInfo.startFrame == 0) {
                        if (FFMpegManager.getInstance().resetDecodeMp4(owner.decoderId) < 0) {
                            return;
                        }
                    } else {
                            if (FFMpegManager.getInstance().seek(owner.decoderId,
                                    owner.playerInfo.startFrame) < 0) {
                            String name4 = ShortVideoPlayer.TAG;
                            return;
                        }
                    }
                    // Position, pending pixels, timing and the preview helper all restart at the
                    // range start.
                    owner.frameData.frameIndex = owner.playerInfo.startFrame;
                    owner.frameData.pixels = null;
                    owner.playerInfo.reset();
                    if (owner.previewTrickHelper != null) {
                        owner.previewTrickHelper.reset();
                    }
                    // Face data is consumed from the first entry again after each reset.
                    if (!owner.faceInfos.isEmpty()) {
                        // 如果FaceInfos 已经有值了，就需要把 人脸检测的计数重置为 0
                        faceCount = 0;
                    }
                    // The bit is cleared only after repositioning, so a seek that arrives
                    // meanwhile is still seen on the next pass.
                    owner.setVideoReset(false);

                    if (owner.playerInfoNotify != null) {
                        String name5 = ShortVideoPlayer.TAG;
                        // Listeners get onStart on every reset, not just the first.
                        owner.playerInfoNotify.onStart();
                    }
                }
                // 获取一帧数据
                owner.frameData.pixels = FFMpegManager.getInstance().decodingMp4(owner.decoderId);
                // 每获取一帧数据
                owner.frameData.frameIndex++;
                // 如果获取的帧数据的时间戳是大于或等于开始时间而小余终点时间
                if (owner.frameData.hasPixels()) {
                    // 处理当前帧数据
                    owner.frameData.updateBitmap();
                    // 判断收到的是否不是结束帧
                    if (owner.frameData.isBitmapValid()) {
                        // Frames are shown only by the current video thread; a replaced thread
                        // returns without rendering.
                        if (Thread.currentThread().equals(owner.videoThread)) {
                            // Pixels are dropped once the bitmap is built.
                            owner.frameData.pixels = null;
                            // 把人脸检测的数据传给滤镜
                            if (owner.haveFaceDetect) {
                                // Entries are used in order and wrap around, e.g. with 3 entries a
                                // count of 4 selects entry 1.
                                int index = faceCount % owner.faceInfos.size();
                                FaceInfo faceInfo = owner.faceInfos.get(index);
                                // True for the first entry, which starts each pass through the
                                // face list.
                                boolean isFirstFrame = (index == 0 ? true
                                        : false);
                                // frameIndex was already advanced, so minus one is the frame just
                                // decoded. The count advances only when an entry matches, so
                                // frames without face data leave the filter unchanged.
                                if (owner.frameData.frameIndex - 1 == faceInfo.getVideoFrame()) {
                                    GPUImageTuningParameter.getInstance().setImageSize(owner.mVideoWidth, owner.mVideoHeight);
                                    GPUImageTuningParameter.getInstance().setFaceCount(faceInfo.getFaceCount());
                                    faceInfo.getParams();
                                    GPUImageTuningParameter.getInstance().applyFaceInfo(owner.gpuFilter,
                                            faceInfo.getFaceRects(), faceInfo.getLandmarks(),
                                            faceInfo.getStickerFrame(), isFirstFrame);
                                    faceCount++;
                                }

                            }
                            // Hands the bitmap to the view and asks for a redraw, then reports the
                            // shown frame number to the preview helper.
                            owner.gpuImageView.setImage(owner.frameData.bitmap);
                            owner.gpuImageView.requestRender();
                            owner.updateFrameIndex(owner.frameData.frameIndex - 1);
                            // Per-frame pacing comes from playerInfo. An interrupt during the
                            // sleep is kept so the loop exits.
                            int delayMs = owner.playerInfo.getDelay(owner.frameData.frameIndex);
                            // A non-positive delay renders the next frame at once, and no sleep
                            // happens once playback is finished.
                            if (delayMs > 0) {
                                if (owner.videoState != VideoState.FINISHED) {
                                    try {
                                        Thread.sleep(delayMs);
                                    } catch (InterruptedException e) {
                                        Thread.currentThread().interrupt();
                                    }
                                }
                            }
                        } else {
                            // 已经不是当前的播放线程，退出该工作线程
                            return;
                        }
                    } else {
                        // 播放完成，退出播放线程
                        return;
                    }
                }

            }
        } catch (Exception e) {
            // Any error ends the thread after being logged; videoState is left as it is.
            Log.e(ShortVideoPlayer.TAG, "播放过程遇到错误", e);
        }
    }
}
