/*
 * Drives playback on the player's play thread: builds the frame and timing models on first use,
 * decodes frames through FFMpegManager's video decoder, renders each bitmap and sleeps for the
 * delay playerInfo gives. Playback restarts at startFrame when the frame model reports a frame due
 * or a reset was requested, and each restart bumps videoPlayIndex. Gif recording, armed by
 * StartGifRunnable, uses that index to capture exactly one pass. A paused player waits in a 200 ms
 * polling loop. Errors end in a toast.
 */
package com.meltavex.mini.android.video.editvideoplayer;

import android.util.Log;

import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.video.entity.FrameDataModel;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;
import com.meltavex.mini.android.video.utils.FileUtils;
import com.meltavex.videoaudio.sdk.FFMpegManager;

class PlayLoopRunnable implements Runnable {
    private ShortVideoPlayerForMerge player;

    PlayLoopRunnable(ShortVideoPlayerForMerge shortVideoPlayerForMerge) {
        this.player = shortVideoPlayerForMerge;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Set before breaking out of the labeled block, so every exception path shares the logging
        // and toast code at the end.
        Exception error;
        playback:
        {
            try {
                // frameData and playerInfo are created once and kept on the player. Later runs
                // reuse them and only reset their positions.
                if (this.player.frameData == null) {
                    this.player.frameData = new FrameDataModel(this.player.mVideoWidth, this.player.mVideoHeight);
                    if (this.player.playerInfo == null) {
                        this.player.playerInfo = new PlayerInfo();
                        this.player.playerInfo.startFrame = ShortVideoEditSaveInfo.getInstance().beginPos;
                        this.player.playerInfo.endFrame = ShortVideoEditSaveInfo.getInstance().endPos;
                        this.player.frameData.playerInfo = this.player.playerInfo;
                        this.player.playerInfo.frameInterval = this.player.frameInterval;
                    }
                    // Target size uses the original dimensions, while the model is built from the
                    // video dimensions.
                    this.player.frameData.setTargetSize(this.player.originalWidth, this.player.originalHeight);
                }
                this.player.playState = ShortVideoPlayerForMerge.VideoState.PLAYING;
                this.player.playerInfo.reset();
                this.player.frameData.frameIndex = this.player.playerInfo.startFrame;
                // Counts this start as a new pass. The gif logic compares pass numbers.
                this.player.videoPlayIndex++;
            } catch (Exception e) {
                error = e;
                break playback;
            }
            // The outer loop alternates between the decoding loop and the pause-polling block
            // below it.
            while (true) {
                try {
                    while (true) {
                        // A newer playThread supersedes this one. An old thread returns here
                        // rather than competing with it for the decoder.
                        if (this.player.isFinished() || !Thread.currentThread().equals(this.player.playThread)) {
                            return;
                        }
                        if (this.player.isPaused()) {
                            break;
                        }
                        // StartGifRunnable sets the reset flag, so the first frame after it begins
                        // a fresh pass at startFrame with a new videoPlayIndex.
                        if (this.player.frameData.isFrameDue() || this.player.isVideoReset()) {
                            this.player.videoPlayIndex++;
                            StringBuilder sb = new StringBuilder("videoPlayIndex :");
                            sb.append(this.player.videoPlayIndex);
                            // Start frame 0 rewinds the decoder, and any other start seeks to it.
                            // A negative result ends the thread silently, with no toast.
                            if (this.player.playerInfo.startFrame == 0) {
                                if (FFMpegManager.getInstance().resetDecodeMp4(FFMpegManager.VIDEO_DECODER) < 0) {
                                    return;
                                }
                            } else if (FFMpegManager.getInstance().seek(FFMpegManager.VIDEO_DECODER, this.player.playerInfo.startFrame) < 0) {
                                return;
                            }
                            this.player.frameData.frameIndex = this.player.playerInfo.startFrame;
                            this.player.frameData.pixels = null;
                            this.player.playerInfo.reset();
                            this.player.setVideoReset(false);
                        }
                        this.player.frameData.pixels = FFMpegManager.getInstance().decodingMp4(FFMpegManager.VIDEO_DECODER);
                        // frameIndex advances even when no pixels came back, keeping it aligned
                        // with decoder calls.
                        this.player.frameData.frameIndex++;
                        if (this.player.frameData.hasPixels()) {
                            this.player.frameData.updateBitmap();
                            if (this.player.frameData.isBitmapValid()) {
                                StringBuilder sb2 = new StringBuilder("beginGenerateGif === >");
                                sb2.append(this.player.gifGenerating);
                                StringBuilder sb3 = new StringBuilder("videoPlayIndex === >");
                                sb3.append(this.player.videoPlayIndex);
                                StringBuilder sb4 = new StringBuilder("gifPlayerIndex === >");
                                sb4.append(this.player.gifPlayIndex);
                                if (this.player.gifGenerating) {
                                    // A value of -1 means recording is armed but not yet latched.
                                    // The current pass number is recorded as the gif pass.
                                    if (this.player.gifPlayIndex == -1) {
                                        this.player.gifPlayIndex = this.player.videoPlayIndex;
                                        if (this.player.coverListener != null) {
                                            this.player.coverListener.start();
                                        }
                                    }
                                    if (this.player.videoPlayIndex == this.player.gifPlayIndex) {
                                        // only every second frame goes into the gif
                                        if (this.player.gifFrameCounter++ % 2 == 1) {
                                            this.player.gifHelper.addFrame(this.player.rotateBitmap(this.player.frameData.bitmap));
                                            if (this.player.coverListener != null) {
                                                // Progress is the offset into the clip span. For
                                                // example, start 100, end 300 and frameIndex 150
                                                // give 50 * 100 / 200 = 25. A negative span becomes
                                                // 1 and a negative offset becomes 0.
                                                int i7 = this.player.playerInfo.endFrame - this.player.playerInfo.startFrame;
                                                int i8 = this.player.frameData.frameIndex - this.player.playerInfo.startFrame;
                                                if (i7 < 0) {
                                                    i7 = 1;
                                                }
                                                if (i8 < 0) {
                                                    i8 = 0;
                                                }
                                                this.player.coverListener.onProgress((i8 * 100) / i7);
                                            }
                                        }
                                    } else if (this.player.videoPlayIndex == this.player.gifPlayIndex + 1) {
                                        // one full pass is recorded, finish the gif
                                        this.player.gifGenerating = false;
                                        // The pass number has moved one past the gif pass, meaning
                                        // playback restarted, so the captured pass is complete.
                                        this.player.gifHelper.finish();
                                        if (this.player.coverListener != null) {
                                            this.player.coverListener.onGenerateFinished();
                                        }
                                        this.player.coverRunning.set(false);
                                    }
                                }
                                // Checked again after decoding, so a superseded thread never draws
                                // over the current one's frame.
                                if (!Thread.currentThread().equals(this.player.playThread)) {
                                    return;
                                }
                                // Pixels are dropped once the bitmap holds the frame.
                                this.player.frameData.pixels = null;
                                this.player.imageView.setImage(this.player.frameData.bitmap);
                                this.player.imageView.requestRender();
                                // Delay before the next frame, computed by playerInfo from the
                                // current frame index.
                                int waitTime = this.player.playerInfo.getDelay(this.player.frameData.frameIndex);
                                if (waitTime <= 0) {
                                    // With mixCoverEnabled, the player pauses after every shown
                                    // frame, which steps one frame at a time.
                                    if (this.player.mixCoverEnabled) {
                                        this.player.pausePlayback();
                                    }
                                    continue;
                                }
                                // The sleep is skipped once finished, so shutdown isn't delayed by
                                // a frame wait.
                                if (!this.player.isFinished()) {
                                    try {
                                        Thread.sleep((long) waitTime);
                                    } catch (InterruptedException ignored) {
                                    }
                                }
                                if (this.player.mixCoverEnabled) {
                                    this.player.pausePlayback();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    error = e;
                    break;
                }
                // paused: poll until playback resumes
                try {
                    // On resume, playerInfo is re-anchored at the current frame so frame timing
                    // continues from here rather than jumping.
                    Thread.sleep(200);
                    if (!this.player.isPaused()) {
                        this.player.playerInfo.resumeAt(this.player.frameData.frameIndex);
                    }
                } catch (InterruptedException e) {
                    // Any failure while paused ends the thread without the error toast.
                    return;
                } catch (Exception e) {
                    return;
                }
            }
        }
        // Reached only from the setup or decoding exceptions. If a gif was in progress, the output
        // path falls back to the cover jpg path and coverRunning is cleared so a new cover run can
        // start.
        Log.e(ShortVideoPlayerForMerge.TAG, "播放过程遇到错误", error);
        if (this.player.gifGenerating) {
            Methods.showToast("生成gif失败！", true);
            ShortVideoEditSaveInfo.getInstance().filePath = FileUtils.getCoverJpgPath(ShortVideoEditSaveInfo.getInstance().outputName);
            this.player.coverRunning.set(false);
        } else {
            Methods.showToast("播放文件失败！", true);
        }
    }
}
