/*
 * Stand-in for net.afpro.utils, the Ogg voice codec of chat voice messages (native code that no
 * registry serves; the one served pure-Java Ogg Vorbis library only decodes): a plain stand-in.
 * The encoder takes the recorded samples and reports its start and end as the real one does, but
 * writes no Ogg pages, so a recording is saved as an empty file.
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

    /** Takes count samples from offset (while enabled); no codec here, so no page is made. */
    public void encode(short[] samples, int offset, int count) {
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
