/*
 * Stand-in for net.afpro.utils, the Ogg voice codec of chat voice messages (native code that no
 * registry serves): a plain stand-in. run() reads the stream through readData() until the
 * subclass reports it finished, as the real decoder does, but decodes nothing, so frame() is
 * never called and a voice message plays as silence.
 */
package net.afpro.utils;

public abstract class Decoder {

    /** Reads the whole stream; returns when isFinished() says so. */
    public void run() {
        while (!isFinished()) {
            readData();
        }
    }

    /** The next bytes of the Ogg stream. */
    protected abstract byte[] readData();

    public abstract boolean isFinished();

    /** Receives each decoded frame of PCM samples. */
    protected abstract void frame(short[] samples);
}
