/*
 * Stand-in for the Agora real-time video SDK in its 2.x API (io.agora.rtc; a device and a call
 * server, which no registry serves in this API): a plain stand-in. The pixel formats and buffer types of video frames.
 */
package io.agora.rtc.mediaio;

public class MediaIO {
    public enum PixelFormat {
        I420(1), NV21(3), RGBA(4), TEXTURE_2D(10), TEXTURE_OES(11);

        private final int value;

        PixelFormat(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }
    }

    public enum BufferType {
        BYTE_BUFFER(1), BYTE_ARRAY(2), TEXTURE(3);

        private final int value;

        BufferType(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }
    }
}
