/*
 * Stand-in for the face-effects renderer over the Faceunity SDK (device code; no registry serves
 * the SDK): a plain stand-in. Frames pass through unchanged; a texture frame, which only the SDK
 * can read back, comes out as a black NV21 picture.
 */
package com.meltavex.mini.android.privatechat.v1;

import android.content.Context;

import java.util.Arrays;

public class FaceunityRenderer {
    private final Context context;
    private final boolean byteArrayInput;
    private boolean ready;

    FaceunityRenderer(Context context, boolean byteArrayInput) {
        this.context = context;
        this.byteArrayInput = byteArrayInput;
    }

    public static class Builder {
        private final Context context;
        private boolean byteArrayInput;

        public Builder(Context context) {
            this.context = context;
        }

        /** True when frames come as byte arrays (Camera2 path), false for textures. */
        public Builder setByteArrayInput(boolean byteArrayInput) {
            this.byteArrayInput = byteArrayInput;
            return this;
        }

        public FaceunityRenderer build() {
            return new FaceunityRenderer(context, byteArrayInput);
        }
    }

    public void initRenderer() {
        ready = true;
    }

    public void releaseRenderer() {
        ready = false;
    }

    /** The frame is left as it is. Returns whether the renderer was ready. */
    public boolean processByteArrayFrame(byte[] data, int width, int height, int faceBeautyLevel) {
        return ready && data != null;
    }

    /** Writes a black NV21 picture of width x height into out. */
    public boolean processTextureFrame(int textureId, int width, int height, int faceBeautyLevel, byte[] out) {
        if (!ready || out == null) {
            return false;
        }
        int lumaSize = Math.min(out.length, width * height);
        Arrays.fill(out, 0, lumaSize, (byte) 0);
        Arrays.fill(out, lumaSize, out.length, (byte) 128);
        return true;
    }
}
