/*
 * Decodes MP3Data chunks into PcmData for a downstream receiver. run() takes chunks from its queue
 * in order. Until a header is sent, each chunk goes to the decoder's header parser; once the
 * metadata gives a supported channel count, a PcmHead is dispatched so the receiver can set up
 * playback. After that, every chunk is decoded and its samples dispatched. Error markers are
 * passed on with their code, the end marker drains the decoder, and every exit sends a final end
 * marker and clears state.
 */
package com.meltavex.mini.android.music.ugc.audio.mp3;

import com.meltavex.mini.android.music.ugc.codec.MP3Decoder;
import com.meltavex.mini.android.music.ugc.codec.MP3MetaData;

import java.util.concurrent.BlockingQueue;

public class MP3DecoderPcmTask implements MyService$ServiceTask, StreamDataTreator {
    private static boolean isValidChannelCount(int count) {
        switch (count) {
            case 1:
            case 2:
                return true;
            default:
                return false;
        }
    }

    /**
     * Maps 1 channel to 4 and 2 channels to 12, the AudioFormat.CHANNEL_OUT_MONO and
     * CHANNEL_OUT_STEREO values a player passes as channel configuration; any other count returns
     * null. The sample rate is copied unchanged.
     */
    private PcmHead toPcmHead(MP3MetaData metaData) {
        int i;
        int channelCount = metaData.getChannelCount();
        switch (channelCount) {
            case 1:
            case 2:
                i = 1;
                break;
            default:
                i = 0;
                break;
        }
        if (i == 0) {
            return null;
        }
        PcmHead pcmHead = new PcmHead();
        pcmHead.sampleRate = metaData.getSampleRate();
        switch (channelCount) {
            case 1:
                pcmHead.channelCount = 4;
                return pcmHead;
            case 2:
                pcmHead.channelCount = 12;
                return pcmHead;
            default:
                return pcmHead;
        }
    }

    /**
     * Stops early when interrupted or stopped is true, or when the sleep is
     * interrupted. Evaluating Thread.interrupted clears the flag even when stopped is false.
     */
    private boolean shouldStop() {
        if (Thread.interrupted() || this.stopped) {
            return true;
        }
        try {
            Thread.sleep(1L);
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * E.g. total 1000 and progress 250 give "25.0%"; a zero total gives "error" instead of a
     * division.
     */
    private static String formatProgress(float total, float progress) {
        if (total == 0.0f) {
            return "error";
        }
        return (progress / total) * 100.0f + "%";
    }

    private void logProgress(MP3Data data) {
        if (data != null && data.length > 0) {
            this.decodedLength += (float) data.length;
            // progress text is built but not written anywhere
            new StringBuilder("decode buffer % = ").append(formatProgress(this.totalLength, this.decodedLength));
        }
    }

    /**
     * Drains the PCM the decoder still holds before the end marker, so the stream's tail is
     * delivered before the receiver stops.
     */
    private void flushDecoder() {
        short[] samples = this.decoder.readPcm();
        if (samples != null) {
            sendPcm(samples, samples.length);
        }
        sendEndMarker();
    }

    private void dispatch(PcmData pcmData) {
        if (this.pcmReceiver != null) {
            this.pcmReceiver.treat(pcmData);
        }
    }

    private void sendError(int i) {
        PcmData pcmData = new PcmData();
        pcmData.length = -1000;
        pcmData.errorCode = i;
        dispatch(pcmData);
    }

    private void sendPcm(short[] samples, int length) {
        PcmData pcmData = new PcmData();
        pcmData.samples = samples;
        pcmData.length = length;
        dispatch(pcmData);
    }

    private void sendEndMarker() {
        PcmData pcmData = new PcmData();
        pcmData.length = -1;
        dispatch(pcmData);
    }

    private void onMp3Data(MP3Data data) {
    }

    private void setPcmReceiver(StreamDataTreator<PcmData> pcmReceiver) {
        this.pcmReceiver = pcmReceiver;
    }

    private void clearData() {
        this.totalLength = 0.0f;
        this.decodedLength = 0.0f;
        this.dataQueue.clear();
        this.pcmReceiver = null;
    }

    /**
     * True for items that end decoding: null, an error marker (forwarded with its code) or the end
     * marker (after flushing the decoder); the caller then leaves the loop.
     */
    private boolean handleSpecial(MP3Data data) {
        if (data == null) {
            return true;
        }
        switch (data.length) {
            case -1000:
                sendError(data.errorCode);
                return true;
            case -1:
                flushDecoder();
                return true;
            default:
                return false;
        }
    }

    private void sendDecodedPcm() {
        short[] samples = this.decoder.readPcm();
        if (samples != null) {
            sendPcm(samples, samples.length);
        }
    }

    @Override
    public final void treat(Object obj) {
        MP3Data data = (MP3Data) obj;
    }

    /**
     * Only sets the flag; a worker blocked in take() ends through interruption instead, as
     * MyService.stopService gives with cancel(true).
     */
    @Override
    public final void stop() {
        this.stopped = true;
    }

    @Override
    public void run() {
        boolean headSent = false;
        while (true) {
            MP3Data data;
            try {
                if (shouldStop()) {
                    break;
                }
                data = this.dataQueue.take();
                logProgress(data);
            } catch (InterruptedException e) {
                break;
            }
            if (!headSent) {
                if (!handleSpecial(data)) {
                    MP3MetaData metaData = this.decoder.parseHeader(data.data, data.length);
                    // Chunks are fed to the parser until it finds a header; chunks it rejects are
                    // skipped, not decoded.
                    if (metaData == null) {
                        continue;
                    }
                    PcmHead head = toPcmHead(metaData);
                    // The header goes out before any samples so the receiver can configure
                    // playback first.
                    if (head != null) {
                        dispatch(head);
                        headSent = true;
                        continue;
                    }
                    // Unsupported channel count: an error marker is sent and the loop ends at the
                    // break below.
                    sendError(data.errorCode);
                }
            } else if (!handleSpecial(data) && !shouldStop()) {
                short[] samples = this.decoder.decodePcm(data.data, data.length);
                if (samples == null) {
                    continue;
                }
                if (!shouldStop()) {
                    sendPcm(samples, samples.length);
                    continue;
                }
            }
            // Reached after a special item, a header error or a stop request.
            break;
        }
        // Sent on every exit; after a normal end it follows the one from flushDecoder.
        sendEndMarker();
        clearData();
    }

    private MP3Decoder decoder;
    private BlockingQueue<MP3Data> dataQueue;
    private float decodedLength;
    private StreamDataTreator<PcmData> pcmReceiver;
    private boolean stopped = false;
    private String TAG;
    private float totalLength;
}
