package com.meltavex.library.apng;

import java.io.InputStream;

/**
 * One APNG frame: the fcTL control chunk (size, position, delay, dispose and blend ops) and the
 * PNG stream that decodes to the frame's image.
 */
public class ApngFrame extends ApngDataChunk {
    public static final byte DISPOSE_OP_NONE = 0;
    public static final byte DISPOSE_OP_BACKGROUND = 1;
    public static final byte DISPOSE_OP_PREVIOUS = 2;
    public static final byte BLEND_OP_SOURCE = 0;
    public static final byte BLEND_OP_OVER = 1;

    private int sequenceNumber;
    private int width;
    private int height;
    private int xOffset;
    private int yOffset;
    private short delayNum;
    private short delayDen;
    private byte disposeOp;
    private byte blendOp;
    /**
     * The frame as a stand-alone PNG, set by ApngReader.
     */
    PngStream pngStream;

    @Override
    protected final void readBody(ApngDataSupplier supplier) {
        sequenceNumber = supplier.readInt();
        width = supplier.readInt();
        height = supplier.readInt();
        xOffset = supplier.readInt();
        yOffset = supplier.readInt();
        delayNum = supplier.readShort();
        delayDen = supplier.readShort();
        disposeOp = supplier.readByte();
        blendOp = supplier.readByte();
    }

    public final int getSequenceNumber() {
        return sequenceNumber;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final int getxOffset() {
        return xOffset;
    }

    public final int getyOffset() {
        return yOffset;
    }

    public final short getDelayNum() {
        return delayNum;
    }

    /**
     * The PNG rule: a denominator of 0 means hundredths of a second.
     */
    public final short getDelayDen() {
        return delayDen == 0 ? 100 : delayDen;
    }

    public final byte getDisposeOp() {
        return disposeOp;
    }

    public final byte getBlendOp() {
        return blendOp;
    }

    public final InputStream getImageStream() {
        return pngStream;
    }
}
