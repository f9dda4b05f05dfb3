/*
 * Plays decoded PCM through an Android AudioTrack as the consumer in a producer–consumer pair of
 * threads. Producers call treat() to put chunks into a bounded queue and wake the worker in
 * batches. run() on the worker waits for data and expects a PcmHead first, which it uses to open
 * and start the track; it then writes each later chunk's samples. A null, end or error item, a
 * failed buffer query or stop() ends the loop, after which the queue is dropped and the track
 * released. The queue, minBufferSize, bufferedLength and stopped flag are shared across the
 * threads.
 */
package com.meltavex.mini.android.music.ugc.audio.mp3;

import android.media.AudioTrack;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class AudioTrackTask implements MyService$ServiceTask, StreamDataTreator {
    private static PcmHead toPcmHead(PcmData pcmData) {
        if (!(pcmData instanceof PcmHead)) {
            return null;
        }
        return (PcmHead) pcmData;
    }

    /**
     * True when the thread was interrupted or stop() ran; otherwise sleeps 1 ms and returns false.
     * Thread.interrupted() runs first and clears the interrupt flag, and an interrupted sleep also
     * gives true.
     */
    private boolean shouldStop() {
        if (!Thread.interrupted() && !this.stopped) {
            try {
                Thread.sleep(1L);
                return false;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    private void checkPlayState(int flag) {
        if (this.playListener != null) {
            if ((this.audioTrack == null || this.audioTrack.getPlayState() != 3)) {
                return;
            }
        }
    }

    private void onPlayError(int i) {
        if (this.playListener != null) {
        }
    }

    private void onStart() {
        if (this.playListener != null) {
        }
    }

    private void clearPlayListener(AudioTrackTask$AudioTrackPlayListener listener) {
        this.playListener = null;
    }

    // Called by the position listener on every periodic notification.
    static void notifyPosition(AudioTrackTask task, int time) {
        if (task.playListener != null && task.audioTrack != null) {
            task.audioTrack.getPlayState();
        }
    }

    /**
     * Returns whether a track was created: getMinBufferSize results -2 (ERROR_BAD_VALUE) and -1
     * (ERROR) leave it absent, and any other size builds a streaming music track with the position
     * listener attached.
     */
    private boolean initAudioTrack(PcmHead header) {
        boolean hasTrack = false;
        this.minBufferSize = AudioTrack.getMinBufferSize(header.sampleRate, header.channelCount, header.bytesPerSample);
        if (!(this.minBufferSize == -2 || this.minBufferSize == -1)) {
            this.audioTrack = new AudioTrack(3, header.sampleRate, header.channelCount, header.bytesPerSample, this.minBufferSize, 1);
            // The period is in frames, so using the sample rate fires the listener about once per
            // second of playback, e.g. every 44100 frames at 44.1 kHz.
            this.audioTrack.setPositionNotificationPeriod(header.sampleRate);
            this.audioTrack.setPlaybackPositionUpdateListener(new AudioTrackTask$1(this));
            hasTrack = true;
        }
        return hasTrack;
    }

    private void checkPlayListener() {
        if (this.playListener != null) {
        }
    }

    private void notifyPlayListener() {
        if (this.playListener != null) {
        }
    }

    private void onPlay() {
        if (this.playListener != null) {
        }
    }

    /**
     * Null, the error marker -1000 and the end marker -1 all end playback; any other length,
     * including 0, counts as data.
     */
    private boolean isEndOfData(PcmData pcmData) {
        if (pcmData == null) {
            return true;
        }
        int i = pcmData.length;
        if (i == -1000 || i == -1) {
            return true;
        }
        return false;
    }

    /**
     * Waits on this object's monitor only if the queue is empty and stop() has not run, checked
     * once, so any wake-up returns false and the caller looks at the queue again; true only when
     * interrupted.
     */
    private boolean waitForData() {
        synchronized (this) {
            try {
                if (this.dataQueue.size() == 0 && !this.stopped) {
                    wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                return true;
            }
        }
        return false;
    }

    private void notifyWaiters() {
        synchronized (this) {
            notify();
        }
    }

    /**
     * Teardown order: the queue is emptied and detached, then the track is flushed, stopped and
     * released; later treat() calls see a null queue and drop chunks.
     */
    private void clearData() {
        this.dataQueue.clear();
        this.dataQueue = null;
        if (this.audioTrack != null) {
            this.audioTrack.flush();
            this.audioTrack.stop();
            this.audioTrack.release();
            this.audioTrack = null;
        }
    }

    private boolean isStopRequested() {
        if (shouldStop()) {
            return true;
        }
        return false;
    }

    private boolean waitForSignal(boolean waiting) {
        if (this.playListener == null) {
            return waitForData();
        }
        return waitForData();
    }

    private void enqueue(PcmData pcmData) {
        if (this.dataQueue != null) {
            boolean needNotify;
            if (pcmData == null) {
                return;
            }
            try {
                if (pcmData.length > 0) {
                    this.bufferedLength += pcmData.length;
                }
                this.dataQueue.put(pcmData);
                if (this.bufferedLength > this.minBufferSize * 3 || pcmData.length == -1000 || pcmData.length == -1) {
                    needNotify = true;
                } else {
                    needNotify = false;
                }
                if (needNotify) {
                    notifyWaiters();
                    this.bufferedLength = 0;
                }
                System.out.println(this.bufferedLength);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        boolean receivedData = false;
        boolean opened = false;
        while (!isStopRequested()) {
            // Waits only when nothing is queued; true means the wait was interrupted.
            if (this.dataQueue.size() == 0) {
                if (waitForSignal(false)) {
                    break;
                }
            }
            PcmData pcm;
            try {
                // stop() wakes the worker while the queue is empty, so the flag is rechecked here
                // before take() could block.
                if (isStopRequested()) {
                    break;
                }
                pcm = this.dataQueue.take();
                if (isStopRequested()) {
                    break;
                }
            } catch (InterruptedException e) {
                break;
            }
            if (!receivedData && !isEndOfData(pcm)) {
                receivedData = true;
            }
            if (isEndOfData(pcm)) {
                break;
            }
            // With the track open, each chunk's samples are written; in streaming mode write()
            // blocks until the track has room, which paces this loop to playback.
            if (opened) {
                if (pcm.samples == null) {
                    continue;
                }
                if (isStopRequested()) {
                    break;
                }
                this.audioTrack.write(pcm.samples, 0, pcm.samples.length);
            } else {
                if (isStopRequested()) {
                    break;
                }
                // Until a header arrives, other chunks are skipped, since the track needs the
                // header's sample rate, channel configuration and format.
                PcmHead head = toPcmHead(pcm);
                if (head == null) {
                    continue;
                }
                this.minBufferSize = AudioTrack.getMinBufferSize(head.sampleRate, head.channelCount, head.bytesPerSample);
                if (!(this.minBufferSize == -2 || this.minBufferSize == -1)) {
                    this.audioTrack = new AudioTrack(3, head.sampleRate, head.channelCount, head.bytesPerSample, this.minBufferSize, 1);
                    this.audioTrack.setPositionNotificationPeriod(head.sampleRate);
                    this.audioTrack.setPlaybackPositionUpdateListener(new AudioTrackTask$1(this));
                    opened = true;
                }
                if (!opened) {
                    break;
                }
                this.audioTrack.play();
            }
        }
        this.dataQueue.clear();
        this.dataQueue = null;
        if (this.audioTrack != null) {
            this.audioTrack.flush();
            this.audioTrack.stop();
            this.audioTrack.release();
            this.audioTrack = null;
        }
    }

    /**
     * Positive lengths add up in bufferedLength; the worker is woken, and the counter reset to 0,
     * once it exceeds three times minBufferSize or an end or error marker arrives. Example: with
     * minBufferSize 4096 the wake-up comes after more than 12288; before the track opens
     * minBufferSize is 0, so every chunk with a positive length wakes it. put() blocks the caller
     * while 1300 chunks are queued; null chunks and a dropped queue are ignored.
     */
    @Override
    public final void treat(Object t) {
        PcmData pcmData = (PcmData) t;
        if (this.dataQueue != null) {
            boolean needNotify;
            if (pcmData == null) {
                return;
            }
            try {
                if (pcmData.length > 0) {
                    this.bufferedLength += pcmData.length;
                }
                this.dataQueue.put(pcmData);
                if (this.bufferedLength > this.minBufferSize * 3 || pcmData.length == -1000 || pcmData.length == -1) {
                    needNotify = true;
                } else {
                    needNotify = false;
                }
                if (needNotify) {
                    notifyWaiters();
                    this.bufferedLength = 0;
                }
                System.out.println(this.bufferedLength);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the flag, drops the listener and wakes a worker blocked in waitForData() so it can see
     * the flag and leave run().
     */
    @Override
    public final void stop() {
        this.stopped = true;
        this.playListener = null;
        notifyWaiters();
    }

    /**
     * Capacity 1300 makes a fast producer block in put() rather than queue without limit.
     */
    private BlockingQueue<PcmData> dataQueue = new LinkedBlockingQueue<>(1300);
    private String TAG;
    AudioTrack audioTrack;
    private int bufferedLength;
    private int minBufferSize;
    AudioTrackTask$AudioTrackPlayListener playListener;
    /**
     * volatile because stop() writes it from a thread other than the worker that reads it.
     */
    private volatile boolean stopped = false;
}
