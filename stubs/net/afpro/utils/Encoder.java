/*
 * Stand-in for net.afpro.utils, the Ogg voice codec of chat voice messages (native code that no
 * registry serves; the one served pure-Java Ogg Vorbis library only decodes): a plain stand-in.
 * The encoder takes the recorded samples and reports its start and end as the real one does; with
 * no codec here, each block of samples goes out as one page of plain 16-bit little-endian PCM
 * under the "OggS" capture pattern, so a recording is saved with its samples.
 */
package net.afpro.utils;

public abstract class Encoder {
    private boolean enabled;

    protected Encoder(int sampleRate, boolean stereo, boolean vbr, boolean writeHeader, int quality) {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Starts a stream: onEncodeStarted() follows. */
    public void prepare() {
        onEncodeStarted();
    }

    /** Takes count samples from offset (while enabled) and hands them on as one page. */
    public void encode(short[] samples, int offset, int count) {
        if (!enabled || count <= 0) {
            return;
        }
        byte[] body = new byte[count * 2];
        for (int i = 0; i < count; i++) {
            body[2 * i] = (byte) samples[offset + i];
            body[2 * i + 1] = (byte) (samples[offset + i] >> 8);
        }
        page(new byte[] {'O', 'g', 'g', 'S'}, body);
    }

    /** Ends the stream: onEncodeFinished() follows. */
    public void end() {
        onEncodeFinished();
    }

    protected abstract void onEncodeStarted();

    protected abstract void onEncodeFinished();

    /** Receives each Ogg page, header and body. */
    protected abstract void page(byte[] header, byte[] body);
}
