/*
 * Collects the Ogg pages that the base Encoder produces into an in-memory buffer. When encoding
 * finishes, it writes them to the target file and reports the path and bytes to an
 * OnEncoderListenner. Encoding uses 8000 Hz mono VBR with a header at quality 4. The listener
 * hears once, with success or failure, and is then cleared.
 */
package com.meltavex.mini.android.voice;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.afpro.utils.Encoder;

/**
 * Encode pcm to .ogg
 */
class Pcm2OggEncoder extends Encoder {

    private static final int SAMPLE_RATE = 8000;

    private static final boolean useStereo = false;

    private static final boolean useVbr = true;

    private static final boolean writeHeader = true;

    private static final int complexity = 4;

    // Target output file name.
    private String filePath = null;

    // 编码数据。
    private ByteArrayOutputStream outputBuffer = new ByteArrayOutputStream(
            128);

    // 是否保存至文件。
    private boolean saveToFile = true;

    // Listeners.
    private OnEncoderListenner listener = null;

    /**
     * Constructors
     * 
     * @param inRate, sampling rate
     * @param isStereo, two channels or not.
     * @param useVbr, use VBR encoding or not.
     * @param writeHeader, write Vorbis header or not.
     * @param aVorbisQuality, encoder quality.
     */
    private Pcm2OggEncoder(int inRate, boolean isStereo, boolean useVbr,
            boolean writeHeader, int aVorbisQuality) {

        super(inRate, false, useVbr, writeHeader, aVorbisQuality);
        setEnabled(true);
    }

    public Pcm2OggEncoder(String targetName) {
        this(SAMPLE_RATE, useStereo, useVbr, writeHeader, complexity);
        filePath = targetName;
    }

    public final void setListener(OnEncoderListenner aListener) {
        listener = aListener;
    }

    /**
     * Runs once encoding ends, turning the buffered pages into a file plus a listener callback.
     */
    @Override
    protected final void onEncodeFinished() {
        try {
            byte[] audioData = null;

            // With saving off or no path, nothing is written and audioData stays null, so the
            // listener reports success with null data.
            if (saveToFile && null != filePath) {
                File oggFile = new File(filePath);
                // Missing parent directories are created first, because FileOutputStream cannot
                // create directories.
                if (!oggFile.exists()) {
                    File parent = oggFile.getParentFile();
                    if (parent != null && !parent.exists()) {
                        parent.mkdirs();
                    }
                    oggFile.createNewFile();
                }
                FileOutputStream oggStream = new FileOutputStream(filePath);
                // The finally block closes the file even if the write fails; the exception then
                // reaches the outer catch and reports failure.
                try {
                    audioData = outputBuffer.toByteArray();

                    oggStream.write(audioData);
                    oggStream.flush();
                } finally {
                    oggStream.close();
                }
                // Closing a ByteArrayOutputStream has no effect, so the buffered bytes stay
                // readable.
                outputBuffer.close();

            }
            if (null != listener) {
                listener.onEncoderEnd(filePath, audioData, true);
                // Clearing the listener limits it to a single report.
                listener = null;
            }
        } catch (Exception e) {
            if (null != listener) {
                listener.onEncoderEnd(filePath, null, false);
                listener = null;
            }
        }

    }

    @Override
    protected final void onEncodeStarted() {

    }

    final public String getFileName() {
        return filePath;
    }

    public final void disableFileSave(boolean enableSave) {
        saveToFile = false;
    }

    @Override
    protected final void page(byte[] header, byte[] body) {

        try {
            outputBuffer.write(header);
            outputBuffer.write(body);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * recordData is null on failure and when the file save is turned off.
     */
    public interface OnEncoderListenner {
        public abstract void onEncoderEnd(String recordPath, byte[] recordData, boolean isSuccess);
    }
}
