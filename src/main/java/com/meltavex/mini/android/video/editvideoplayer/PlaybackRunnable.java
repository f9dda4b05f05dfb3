/*
 * Drives the decode-and-render loop on the play thread. It builds the frame buffer and range info
 * on first use, then repeatedly decodes a frame through FFMpegManager, hands it to the GPU view
 * and sleeps until the next frame is due. It shares the player's package fields with the UI
 * thread: state, reset flags, round counters and the GIF helper. Setting playState to FINISHED or
 * replacing playThread ends the loop. During GIF capture, one full round of the range is sampled
 * into the GIF helper and then finished.
 */
package com.meltavex.mini.android.video.editvideoplayer;

import android.util.Log;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.video.entity.FrameDataModel;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;
import com.meltavex.mini.android.video.utils.FileUtils;
import com.meltavex.videoaudio.sdk.FFMpegManager;

/* package */
class PlaybackRunnable implements Runnable {

    private ShortVideoPlayerForMerge player;

    PlaybackRunnable(ShortVideoPlayerForMerge player) {
        this.player = player;
    }

    @Override
    public void run() {
        try {
            // The frame buffer and PlayerInfo are built only on the first run; later runs reuse
            // them, so a range set through playRange survives a restart.
            if (player.frameData == null) {
                player.frameData = new FrameDataModel(player.mVideoWidth, player.mVideoHeight);

                if (player.playerInfo == null) {
                    player.playerInfo = new PlayerInfo();
                    player.playerInfo.startFrame = ShortVideoEditSaveInfo.getInstance().beginPos;
                    player.playerInfo.endFrame = ShortVideoEditSaveInfo.getInstance().endPos;
                    player.frameData.playerInfo = player.playerInfo;
                    player.playerInfo.frameInterval = player.frameInterval;
                }
                // Frames are sized to mVideoWidth/mVideoHeight, which already hold the destination
                // size when one was given. The target size gets the source dimensions, which stay
                // -1 when no destination size was set.
                player.frameData.setTargetSize(player.originalWidth, player.originalHeight);
            }
            player.markPlaying();
            player.playerInfo.reset();
            player.frameData.frameIndex = player.playerInfo.startFrame;
            // 记录视频播放的轮次
            player.videoPlayIndex++;
            // The loop exits when the state becomes FINISHED, or when playThread no longer refers
            // to this thread. Starting a new play thread therefore retires the old one without
            // interrupting it.
            while (!player.isFinished() && Thread.currentThread().equals(player.playThread)) {
                // While paused, this polls every 200 ms and tells PlayerInfo the current frame
                // through resumeAt once playback resumes. An interrupted sleep ends the thread.
                if (player.isPaused()) {
                    try {
                        Thread.sleep(200);
                        if (!player.isPaused()) {
                            player.playerInfo.resumeAt(player.frameData.frameIndex);
                        }
                    } catch (Exception ie) {
                        return;
                    }
                    continue;
                }
                // A rewind happens when the frame data reports it is due or a reset was requested,
                // for example by playRange or GifStartRunnable. It moves the decoder back to
                // startFrame and starts a new playback round.
                if (player.frameData.isFrameDue() || player.isVideoReset()) {
                    // 记录视频播放的轮次
                    player.videoPlayIndex++;
                    Log.d(ShortVideoPlayerForMerge.TAG, "videoPlayIndex :" + player.videoPlayIndex);
                    // 如果是起始帧的话，直接reset
                    int playIndex = player.playerInfo.startFrame;
                    int resetResult;
                    // Frame 0 uses a full decoder reset instead of a seek. A negative result from
                    // either leaves the loop, which ends playback without the error toast.
                    if (playIndex == 0) {
                        resetResult = FFMpegManager.getInstance().resetDecodeMp4(
                                FFMpegManager.STATE_PAUSED);
                        // 发生错误时先退出
                        if (resetResult < 0) {
                            break;
                        }
                    } else {
                        resetResult = FFMpegManager.getInstance().seek(FFMpegManager.STATE_PAUSED,
                                player.playerInfo.startFrame);
                        if (resetResult < 0) {
                            Log.d(ShortVideoPlayerForMerge.TAG, "错误：seek到错误的位置");
                            break;
                        }
                    }
                    player.frameData.frameIndex = player.playerInfo.startFrame;
                    player.frameData.pixels = null;
                    // 重置playerInfo的时间
                    player.playerInfo.reset();
                    player.faceInfos.isEmpty();
                    // The reset request is cleared only after a successful rewind; on failure the
                    // loop has already exited.
                    player.setVideoReset(false);
                }
                // 实际解码
                player.frameData.pixels = FFMpegManager.getInstance().decodingMp4(
                        FFMpegManager.STATE_PAUSED);
                // frameIndex counts decode calls, including ones that return no pixels, so it
                // advances even for frames that are skipped below.
                player.frameData.frameIndex++;
                if (!player.frameData.hasPixels()) {
                    continue;
                }

                player.frameData.updateBitmap();
                if (!player.frameData.isBitmapValid()) {
                    continue;
                }

                // The first valid frame after GifStartRunnable claims the current round number.
                // Frames in that round are sampled, and the first valid frame of the next round
                // finishes the GIF.
                if (player.gifGenerating) {
                    // 刚开始启动之后的第一帧为GIF截取的第一帧
                    if (player.gifPlayIndex == -1) {
                        player.gifPlayIndex = player.videoPlayIndex;
                        if (player.coverListener != null) {
                            player.coverListener.start();
                        }
                    }
                    if (player.videoPlayIndex == player.gifPlayIndex) {
                        Log.d(ShortVideoPlayerForMerge.TAG, "player.videoPlayIndex == player.gifPlayIndex");
                        // 每两帧取一帧
                        if (player.gifFrameCounter++ % 2 == 1) {
                            player.gifHelper.addFrame(player.rotateBitmap(player.frameData.bitmap));
                            // 更新生成进度
                            if (player.coverListener != null) {
                                // Progress is frames past startFrame over the range length. A
                                // negative length becomes 1 and a negative count becomes 0. For
                                // example, start 10, end 60 and frameIndex 35 give 25 * 100 / 50 =
                                // 50.
                                int totalFrames = player.playerInfo.endFrame - player.playerInfo.startFrame;
                                int finishedFrames = player.frameData.frameIndex - player.playerInfo.startFrame;
                                if (totalFrames < 0) {
                                    totalFrames = 1;
                                }
                                if (finishedFrames < 0) {
                                    finishedFrames = 0;
                                }
                                int progress = finishedFrames * 100 / totalFrames;
                                player.coverListener.onProgress(progress);
                            }
                        }
                        // 等于时是一次循环的结束。
                    } else if (player.videoPlayIndex == player.gifPlayIndex + 1) {
                        Log.d(ShortVideoPlayerForMerge.TAG, "player.videoPlayIndex == player.gifPlayIndex + end");
                        // Capture stops before the GIF is written, and coverRunning is released
                        // afterwards so a new cover job can start.
                        player.gifGenerating = false;
                        // 生成gif
                        player.gifHelper.finish();
                        if (player.coverListener != null) {
                            player.coverListener.onGenerateFinished();
                        }
                        player.coverRunning.set(false);
                    }
                }

                // Ownership is checked again before drawing, so a thread retired during decoding
                // does not push its frame to the view.
                if (Thread.currentThread().equals(player.playThread)) {
                    player.frameData.pixels = null;
                    player.imageView.setImage(player.frameData.bitmap);
                    player.imageView.requestRender();
                    // A positive delay from PlayerInfo is slept unless the player finished in the
                    // meantime; an interrupted sleep is ignored.
                    int sleepTime = player.playerInfo.getDelay(player.frameData.frameIndex);
                    if (sleepTime > 0) {
                        if (!player.isFinished()) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException ie) {
                            }
                        }
                        // In repeat mode every shown frame pauses playback, so the loop then waits
                        // in the paused branch until the state is set back to PLAYING.
                        if (player.repeatPlayback) {
                            player.pauseVideo();
                        }
                        continue;
                    }
                    if (player.repeatPlayback) {
                        player.pauseVideo();
                    }
                    continue;
                }
                return;
            }
        } catch (Exception e) {
            // Any other exception ends the thread. During GIF capture, the output path falls back
            // to the cover JPEG and coverRunning is released so cover generation can be tried
            // again.
            Log.e(ShortVideoPlayerForMerge.TAG, "播放过程遇到错误", e);
            if (player.gifGenerating) {
                Methods.showToast("生成gif失败！", true);
                // 获取封面图片
                ShortVideoEditSaveInfo.getInstance().filePath = FileUtils
                        .getCoverJpgPath(ShortVideoEditSaveInfo.getInstance().outputName);
                // 成功或者失败都要释放该状态标记
                player.coverRunning.set(false);
            } else {
                Methods.showToast("播放文件失败！", true);
            }
        }
    }
}
