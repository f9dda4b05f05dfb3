package com.meltavex.mini.android.music.ugc.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.meltavex.mini.android.music.ugc.SoundConfig;
import com.meltavex.mini.android.music.ugc.codec.MP3Encoder;
import com.meltavex.mini.android.utils.FileTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Records the microphone as 16-bit mono PCM at SoundConfig.sampleRate and encodes it to an mp3
 * file in the sound folder. Listeners get the level while recording and the file path when it
 * is saved.
 */
public class SoundRecorder {
    private static SoundRecorder instance;

    private final List<SoundRecordListerner> listeners = new CopyOnWriteArrayList<SoundRecordListerner>();
    private volatile boolean recording;
    private volatile Thread recordThread;
    private final int sampleRate = SoundConfig.sampleRate;

    /**
     * Callbacks of one recording; every one of them is optional.
     */
    public interface SoundRecordListerner {
        /**
         * Level 0..127 of the last block and the recorded length in seconds.
         */
        default void onProgress(int volume, int length) {
        }

        default void onVolumeAndTime(int volume, int time) {
        }

        default void onFileSaved(String filePath) {
        }

        default void onRecordStop(String filePath) {
        }
    }

    private SoundRecorder() {
    }

    public static synchronized SoundRecorder getInstance() {
        if (instance == null) {
            instance = new SoundRecorder();
        }
        return instance;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void addListener(SoundRecordListerner listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SoundRecordListerner listener) {
        listeners.remove(listener);
    }

    /**
     * Makes the listener the only one.
     */
    public void setRecordListener(SoundRecordListerner listener) {
        listeners.clear();
        addListener(listener);
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * Full path of a recording file in the sound folder.
     */
    public String getFilePath(String fileName) {
        File dir = new File(FileTools.getStorageDir(), "sound");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, fileName).getAbsolutePath();
    }

    public boolean deleteFile(String filePath) {
        if (filePath == null) {
            return false;
        }
        File file = new File(filePath);
        return file.exists() && file.delete();
    }

    public synchronized void startRecording() {
        if (recording) {
            return;
        }
        recording = true;
        final String path = getFilePath("sound_" + System.currentTimeMillis() + ".mp3");
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                record(path);
            }
        }, "SoundRecorder");
        recordThread.start();
    }

    /**
     * Ends the recording; the file is finished on the recording thread, which then calls
     * onFileSaved and onRecordStop.
     */
    public synchronized void stopRecording() {
        recording = false;
    }

    private void record(String path) {
        int minBuffer = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        int bufferSize = Math.max(minBuffer, sampleRate / 5 * 2);
        AudioRecord audioRecord = null;
        FileOutputStream out = null;
        String savedPath = null;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            MP3Encoder encoder = new MP3Encoder();
            encoder.setSampleRate(sampleRate);
            encoder.setMono(1);
            out = new FileOutputStream(path);
            byte[] pcm = new byte[bufferSize];
            byte[] mp3 = new byte[(int) (7200 + bufferSize * 1.25)];
            long samples = 0;
            audioRecord.startRecording();
            while (recording && recordThread == Thread.currentThread()) {
                int read = audioRecord.read(pcm, 0, pcm.length);
                if (read <= 0) {
                    continue;
                }
                int sampleCount = read / 2;
                samples += sampleCount;
                int encoded = encoder.encodeFrames(pcm, pcm, sampleCount, mp3, mp3.length);
                if (encoded > 0) {
                    out.write(mp3, 0, encoded);
                }
                int volume = level(pcm, read);
                int seconds = (int) (samples / sampleRate);
                for (SoundRecordListerner listener : listeners) {
                    listener.onProgress(volume, seconds);
                    listener.onVolumeAndTime(volume, seconds);
                }
            }
            int flushed = encoder.flushEncoder(mp3, mp3.length);
            if (flushed > 0) {
                out.write(mp3, 0, flushed);
            }
            savedPath = path;
        } catch (Exception e) {
            e.printStackTrace();
            deleteFile(path);
        } finally {
            synchronized (this) {
                if (recordThread == Thread.currentThread()) {
                    recording = false;
                }
            }
            if (audioRecord != null) {
                try {
                    audioRecord.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                audioRecord.release();
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        for (SoundRecordListerner listener : listeners) {
            listener.onFileSaved(savedPath);
            listener.onRecordStop(savedPath);
        }
    }

    /**
     * Peak of the block scaled to 0..127.
     */
    private static int level(byte[] pcm, int length) {
        int peak = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            int sample = Math.abs((short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8)));
            if (sample > peak) {
                peak = sample;
            }
        }
        return peak >> 8;
    }
}
