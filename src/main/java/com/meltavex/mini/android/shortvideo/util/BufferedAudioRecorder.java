package com.meltavex.mini.android.shortvideo.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone of a short video into a WAV file (44100 Hz, mono, 16 bit). init opens
 * the file, startRecording and resume capture, stop pauses, and stopRecording or finishRecording
 * write the WAV header and close the file (deleting it when asked to discard). A reader thread
 * copies the microphone buffer into the file while capturing.
 */
public class BufferedAudioRecorder {
    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNELS = 1;
    private static final int BITS = 16;
    private static final int HEADER_SIZE = 44;

    private final String path;
    private AudioRecord audioRecord;
    private RandomAccessFile output;
    private int bufferSize;
    private Thread reader;
    private volatile boolean capturing;
    private long dataBytes;

    public BufferedAudioRecorder(String path) {
        this.path = path;
    }

    /** Opens a fresh file and the microphone; false when either fails. */
    public boolean init() {
        release();
        synchronized (this) {
            return open();
        }
    }

    private boolean open() {
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            output = new RandomAccessFile(file, "rw");
            output.setLength(0);
            output.write(new byte[HEADER_SIZE]);
            dataBytes = 0;
            bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT), 4096);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            return audioRecord.getState() == AudioRecord.STATE_INITIALIZED;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    public synchronized void startRecording() {
        if (capturing || audioRecord == null || output == null) {
            return;
        }
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return;
        }
        capturing = true;
        reader = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[bufferSize];
                while (capturing) {
                    int read = audioRecord.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        write(buffer, read);
                    }
                }
            }
        }, "short_video_audio");
        reader.start();
    }

    private synchronized void write(byte[] buffer, int length) {
        if (output == null) {
            return;
        }
        try {
            output.write(buffer, 0, length);
            dataBytes += length;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Pauses the capture; the file stays open. */
    public void stop() {
        Thread running;
        synchronized (this) {
            if (!capturing) {
                return;
            }
            capturing = false;
            running = reader;
            reader = null;
        }
        if (running != null) {
            try {
                running.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        synchronized (this) {
            if (audioRecord != null) {
                try {
                    audioRecord.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void resume() {
        startRecording();
    }

    /**
     * Ends the file. With discard it is deleted. True when a file with sound in it remains.
     */
    public boolean stopRecording(boolean discard) {
        stop();
        synchronized (this) {
            boolean kept = false;
            if (output != null) {
                try {
                    writeHeader();
                    kept = dataBytes > 0;
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                output = null;
            }
            if (discard || !kept) {
                new File(path).delete();
                return false;
            }
            return true;
        }
    }

    public boolean finishRecording(boolean discard) {
        return stopRecording(discard);
    }

    private void writeHeader() throws IOException {
        long byteRate = SAMPLE_RATE * CHANNELS * BITS / 8;
        byte[] header = new byte[HEADER_SIZE];
        putString(header, 0, "RIFF");
        putInt(header, 4, (int) (dataBytes + 36));
        putString(header, 8, "WAVE");
        putString(header, 12, "fmt ");
        putInt(header, 16, 16);
        putShort(header, 20, 1);
        putShort(header, 22, CHANNELS);
        putInt(header, 24, SAMPLE_RATE);
        putInt(header, 28, (int) byteRate);
        putShort(header, 32, CHANNELS * BITS / 8);
        putShort(header, 34, BITS);
        putString(header, 36, "data");
        putInt(header, 40, (int) dataBytes);
        output.seek(0);
        output.write(header);
        output.seek(output.length());
    }

    private static void putString(byte[] target, int offset, String text) {
        for (int i = 0; i < text.length(); i++) {
            target[offset + i] = (byte) text.charAt(i);
        }
    }

    private static void putInt(byte[] target, int offset, int value) {
        target[offset] = (byte) value;
        target[offset + 1] = (byte) (value >> 8);
        target[offset + 2] = (byte) (value >> 16);
        target[offset + 3] = (byte) (value >> 24);
    }

    private static void putShort(byte[] target, int offset, int value) {
        target[offset] = (byte) value;
        target[offset + 1] = (byte) (value >> 8);
    }

    /** Stops, closes the file as it is and frees the microphone. */
    public void release() {
        stop();
        synchronized (this) {
            if (output != null) {
                try {
                    writeHeader();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                output = null;
            }
            if (audioRecord != null) {
                audioRecord.release();
                audioRecord = null;
            }
        }
    }
}
