/*
 * Streams raw PCM into the owner's AudioTrack on a worker thread, with all state kept on the
 * ShortVideoPlayer owner. The data comes from the audio file, or from the buffer-sized
 * secondaryBuffer when useAudioFile is false. Each pass of the outer loop is a reset: it opens or
 * seeks the RandomAccessFile, primes the track with one buffer and bumps audioPlayIndex. It then
 * waits until the video thread's videoPlayIndex catches up, so both sides restart together. The
 * inner loop then writes buffer after buffer, advancing currentTimeMs by bytes/4/44100 and
 * sleeping to match real time, until the range ends, a reset is requested or this thread is no
 * longer owner.audioThread.
 */
package com.meltavex.mini.android.video.editvideoplayer;

import android.media.AudioTrack;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 音频播放线程
 */
class AudioRunnable implements Runnable{

    /** 从文件开头播放时跳过的文件头字节数 */
    private static final int AUDIO_OFFSET = 80;

    /**
     * Shared player whose fields this thread and the video thread both read and write; nothing
     * here is synchronized beyond the volatile videoState.
     */
    private ShortVideoPlayer owner;

    AudioRunnable(ShortVideoPlayer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Starts with no open handle, so the first reset opens the file anew instead of seeking a
        // handle left by an earlier run.
        owner.audioFileAccess = null;
        // AudioInfo is created once per player and reused by later runs. Its bufferSize is half
        // the device buffer, e.g. 8192 becomes 4096, and its play range covers the whole duration
        // until seekSegment narrows it.
        if (owner.audioInfo == null) {
            owner.audioInfo = new AudioInfo();
            owner.audioInfo.bufferSize = owner.audioBufferSize >> 1;
            owner.audioInfo.setPlayRange(0, owner.audioDurationMs);
        }
        int readBytes = 0;

        while (owner.videoState != VideoState.FINISHED
                && !Thread.currentThread().isInterrupted()) {
            // Ownership check: startAudioPlayback stores a new thread in owner.audioThread, so an
            // older AudioRunnable fails this test and leaves through the else branch, closing its
            // file.
            if (Thread.currentThread().equals(owner.audioThread) && !Thread.currentThread().isInterrupted()) {
                // 在线程中播放
                owner.audioInfo.needReset = true;
                // 2 表示音频需要重新置位
                if (owner.audioInfo.needReset || (owner.resetFlags & 2) > 0) {
                    // Both buffers are sized from audioBufferSize on the first reset only; later
                    // resets reuse them as they are.
                    if (owner.audioBuffer == null) {
                        owner.audioBuffer = new byte[owner.audioBufferSize];
                    }
                    if (owner.secondaryBuffer == null) {
                        owner.secondaryBuffer = new byte[owner.audioBufferSize];
                    }
                    // File mode reads real samples from audioPath; restartPlayback(true) switches
                    // to the secondaryBuffer branch.
                    if (owner.useAudioFile) { // 使用已经存在的音频文件
                        owner.audioFile = new File(owner.audioPath);
                        // A missing file ends the whole audio thread, not just this reset.
                        if (owner.audioFile.exists()) {
                            try {
                                // seek 方式 定位到某一个位置，
                                if (owner.audioFileAccess != null) {
                                    // A handle kept from a previous reset is moved back to the
                                    // range start instead of being reopened.
                                    owner.audioFileAccess.seek(owner.audioInfo.seekPosition);
                                } else {
                                    // A new handle starts at byte 0, so it is seeked only when
                                    // seekPosition is positive.
                                    owner.audioFileAccess = new RandomAccessFile(
                                            owner.audioFile, "r");
                                    // 跳转到某一帧上
                                    if (owner.audioInfo.seekPosition > 0) {
                                        owner.audioFileAccess.seek(owner.audioInfo.seekPosition);
                                    }
                                }
                            } catch (FileNotFoundException e) {
                                // Only a failed open ends the thread; other I/O errors fall
                                // through to the read.
                                e.printStackTrace();
                                break;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                // Fills at most audioBuffer.length bytes and returns -1 at end of
                                // file.
                                readBytes = owner.audioFileAccess.read(owner.audioBuffer);

                            } catch (NullPointerException e) {
                                // A null handle counts as zero bytes read, so nothing is written
                                // for this reset.
                                e.printStackTrace();
                                readBytes = 0;
                            } catch (IOException e) {
                                e.printStackTrace();
                                break;
                            }
                        } else {
                            break;
                        }
                    } else {
                        // 提示默认值 ，免的播放的时候 出错
                        readBytes = owner.secondaryBuffer.length;
                    }
                    // Sets the timing baseline: audio time restarts at the range start and
                    // startTimestamp records the wall clock, and the sleep calculation in the
                    // inner loop compares the two.
                    owner.audioInfo.currentTimeMs = owner.audioInfo.startTimeMs;
                    owner.audioInfo.startTimestamp = System.currentTimeMillis();
                    if (owner.audioTrack != null) {
                        // Drops samples queued from the old position before writing the new one.
                        owner.audioTrack.flush();

                        // Mid-file data is plain PCM, so the whole read is written.
                        if (owner.audioInfo.seekPosition > 0) { // 已经定位到文件中间，整段写入
                            if (owner.useAudioFile) {
                                owner.audioTrack.write(owner.audioBuffer, 0, readBytes);
                            } else {
                                owner.audioTrack.write(owner.secondaryBuffer, 0, readBytes);
                            }
                        } else {
                            // 从文件开头播放，跳过前面的文件头
                            if (owner.useAudioFile) {
                                // At the file start the first AUDIO_OFFSET bytes are skipped, e.g.
                                // a read of 8192 writes 8112 bytes starting at offset 80.
                                owner.audioTrack.write(owner.audioBuffer, AUDIO_OFFSET, readBytes
                                        - AUDIO_OFFSET);
                            } else {
                                owner.audioTrack.write(owner.secondaryBuffer, AUDIO_OFFSET,
                                        readBytes - AUDIO_OFFSET);
                            }
                        }
                    }

                    // Each reset bumps audioPlayIndex; VideoRunnable bumps videoPlayIndex on its
                    // resets, and each side waits for the other's count to reach its own, so
                    // resets happen in pairs.
                    owner.audioPlayIndex++;
                    String name3 = ShortVideoPlayer.TAG;
                    new StringBuilder("audioPlayIndex :").append(owner.audioPlayIndex);
                    // 配对播放等待解码
                    while (owner.videoPlayIndex < owner.audioPlayIndex
                            && owner.videoState != VideoState.FINISHED) {
                        try {
                            Thread.sleep(100);
                            String name2 = ShortVideoPlayer.TAG;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            // 重置 access 文件
                            if (owner.audioFileAccess != null) {
                                try {
                                    owner.audioFileAccess.close();
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }
                                owner.audioFileAccess = null;
                            }
                        }

                    }

                    // Converts bytes to milliseconds for 44100 Hz 16-bit stereo (4 bytes per
                    // frame), using integer division, e.g. 8192 bytes gives 8192000/4/44100 = 46
                    // ms.
                    owner.audioInfo.currentTimeMs += 1000 * readBytes / 4 / 44100;
                    owner.postProgress(owner.audioInfo.currentTimeMs);
                    if (owner.audioTrack != null) {
                        // The track starts only after the priming write, so it begins with data
                        // queued.
                        owner.audioTrack.play();
                    }
                    // Checks ownership again after the possibly long pairing wait, before entering
                    // the streaming loop.
                    if (!Thread.currentThread().equals(owner.audioThread) || Thread.currentThread().isInterrupted()) {
                        if (owner.audioFileAccess != null) {
                            try {
                                owner.audioFileAccess.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            owner.audioFileAccess = null;
                        }
                        break;
                    }
                    // Clears both the local flag and bit 2 of resetFlags, which the inner loop
                    // condition tests.
                    owner.audioInfo.needReset = false;
                    owner.setAudioReset(false);
                }
                // Streams until a reset is requested through needReset or bit 2, or the thread is
                // interrupted.
                while (!owner.audioInfo.needReset && (owner.resetFlags & 2) <= 0
                        && !Thread.currentThread().isInterrupted()) {
                    // 暂停状态下等待
                    if (owner.videoState == VideoState.STOP) {
                        try {
                            Thread.sleep(200);
                            String name = ShortVideoPlayer.TAG;
                        } catch (InterruptedException e) {
                            if (owner.audioFileAccess != null) {
                                try {
                                    owner.audioFileAccess.close();
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }
                                owner.audioFileAccess = null;
                            }
                            break;
                        }
                        continue;
                    }
                    // Same ownership test as the outer loop, made on every buffer.
                    if (Thread.currentThread().equals(owner.audioThread) && !Thread.currentThread().isInterrupted()) {
                        // 把数据丢到声音 播放机里面去

                        // 如果前面的操作正常的话 （ 其实readBytes >0 就是一种正常的情况）
                        try {
                            // Reads the next chunk from wherever the handle currently stands.
                            if (owner.useAudioFile) {
                                readBytes = owner.audioFileAccess.read(owner.audioBuffer);
                            } else {
                                readBytes = owner.secondaryBuffer.length;
                            }
                        } catch (NullPointerException e) {
                            readBytes = 0;
                            e.printStackTrace();
                        } catch (IOException e) {
                            readBytes = 0;
                            e.printStackTrace();
                        }
                        // Only positive reads reach the track; end of file gives -1.
                        if (readBytes > 0) {
                            if (owner.audioTrack != null) {
                                int playState = owner.audioTrack.getPlayState();

                                // Restarts a track that pauseAudio has stopped, so the next write
                                // resumes playback.
                                if (playState != AudioTrack.PLAYSTATE_PLAYING) {
                                    owner.audioTrack.play();
                                }
                                if (owner.useAudioFile) {
                                    owner.audioTrack.write(owner.audioBuffer, 0, readBytes);
                                } else {
                                    owner.audioTrack.write(owner.secondaryBuffer, 0, readBytes);
                                }

                            }
                        }

                        // With -1 this adds 0, since -1000/4/44100 truncates to zero.
                        owner.audioInfo.currentTimeMs += 1000 * readBytes / 4 / 44100;

                        // End of file or passing endTimeMs sets needReset, which ends the inner
                        // loop; the outer loop then resets to the range start, so the range
                        // repeats until FINISHED.
                        if (readBytes != -1 && !(owner.audioInfo.currentTimeMs > owner.audioInfo.endTimeMs)) {
                            owner.postProgress(owner.audioInfo.currentTimeMs);
                        } else {
                            owner.audioInfo.needReset = true;
                        }

                        // 减去解码耗费的时间
                        long sleepTime = (owner.audioInfo.currentTimeMs - owner.audioInfo.startTimeMs)
                                - (System.currentTimeMillis() - owner.audioInfo.startTimestamp);
                        if (sleepTime > 0) {
                            try {
                                Thread.sleep(sleepTime);
                            } catch (InterruptedException e) {
                                if (owner.audioFileAccess != null) {
                                    try {
                                        owner.audioFileAccess.close();
                                    } catch (IOException e1) {
                                        e1.printStackTrace();
                                    }
                                    owner.audioFileAccess = null;
                                }

                                break;
                            }
                        }

                    } else {
                        // A superseded thread closes its handle and stops streaming.
                        if (owner.audioFileAccess != null) {
                            try {
                                owner.audioFileAccess.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            owner.audioFileAccess = null;
                        }
                        break;
                    }
                }

            } else {
                // This thread is no longer owner.audioThread, or it was interrupted, so it
                // releases the file and ends.
                if (owner.audioFileAccess != null) {
                    try {
                        owner.audioFileAccess.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    owner.audioFileAccess = null;
                }
                break;
            }
        }
        // Closes the handle on every exit path that left it open, such as a read error or a
        // missing file.
        if (owner.audioFileAccess != null) {
            try {
                owner.audioFileAccess.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            owner.audioFileAccess = null;
        }
    }
}
