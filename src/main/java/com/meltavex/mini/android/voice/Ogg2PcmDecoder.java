/*
 * Feeds an Ogg file to the base Decoder in 512-byte reads and pushes each decoded sample block to
 * the shared FramesPool. When the file is missing, ends, or fails to read, it pushes an empty
 * frame so the pool's consumer stops waiting. requestStop closes the stream and blocks any further
 * frames from being pushed.
 */
package com.meltavex.mini.android.voice;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;

import net.afpro.utils.Decoder;

/**
 * Decode Ogg.
 */
class Ogg2PcmDecoder extends Decoder {

    private static final int BUFFER_SIZE = 512;

    // Source file.
    private String filePath = null;

    private FileInputStream inputStream = null;

    // 是否解码完成。
    private boolean finished = false;

    // 是否停止解码。
    public volatile boolean stopRequested = false;

    /**
     * Constructor
     */
    public Ogg2PcmDecoder(String filePath) {
        // A missing file only leaves inputStream null; readData then reports the end of input.
        this.filePath = filePath;
        try {
            inputStream = new FileInputStream(this.filePath);
        } catch (FileNotFoundException e1) {
            return;
        }
    }

    @Override
    protected final byte[] readData() {
        if (null == inputStream) {
            finished = true;
            FramesPool.getInstance().push(PCMFrame.createEmpty());
            return new byte[0];
        }

        byte[] buffer = new byte[BUFFER_SIZE];

        try {
            int count = inputStream.read(buffer);
            // A count of -1 means end of file; the stream is closed and an empty frame marks the
            // end in the pool.
            finished = (count == -1) ? true : false;
            if (finished) {
                inputStream.close();
                PCMFrame frame = PCMFrame.createEmpty();
                FramesPool.getInstance().push(frame);
                return new byte[0];
            }
            // A short read is trimmed so the base sees only bytes actually read; for example, 200
            // bytes give a 200-byte array.
            if (count < BUFFER_SIZE) {
                return Arrays.copyOf(buffer, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
            finished = true;
            try {
                inputStream.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            // requestStop closes the stream, which makes the next read throw, and in that case no
            // end marker is pushed.
            if (!stopRequested) {
                FramesPool.getInstance().push(PCMFrame.createEmpty());
            }
            return new byte[0];
        }

        return buffer;
    }

    @Override
    public final boolean isFinished() {
        // A stop request also counts as finished.
        return finished || stopRequested;
    }

    public final void requestStop() {
        stopRequested = true;
        if (null != inputStream) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected final void frame(short[] samples) {
        // The clone gives each queued frame its own array, independent of the samples array passed
        // in.
        if (!stopRequested && !finished) {
            PCMFrame frame = new PCMFrame(samples.clone(), samples.length);
            FramesPool.getInstance().push(frame);
        }
    }

}
