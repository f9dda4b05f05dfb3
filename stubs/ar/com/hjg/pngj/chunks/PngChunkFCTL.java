/*
 * Stand-in for the fcTL chunk class of the APNG-aware pngj versions (ar.com.hjg.pngj.chunks.
 * PngChunkFCTL), which the served pngj 2.1.0 lacks. It parses and writes the frame control chunk
 * of the APNG format: sequence number, frame size and offset, delay, dispose and blend operations.
 * PngReaderApng (same stand-in) has its chunk factory create it for every fcTL that it reads.
 */
package ar.com.hjg.pngj.chunks;

import ar.com.hjg.pngj.ImageInfo;
import ar.com.hjg.pngj.PngHelperInternal;
import ar.com.hjg.pngj.PngjException;

public class PngChunkFCTL extends PngChunkMultiple {
    public static final String ID = "fcTL";

    private int seqNum;
    private int width;
    private int height;
    private int xOff;
    private int yOff;
    private int delayNum;
    private int delayDen;
    private byte disposeOp;
    private byte blendOp;

    public PngChunkFCTL(ImageInfo info) {
        super(ID, info);
    }

    /** The image info of this frame: the frame's size with the colour format of the whole image. */
    public ImageInfo getEquivImageInfo() {
        return new ImageInfo(width, height, imgInfo.bitDepth, imgInfo.alpha, imgInfo.greyscale, imgInfo.indexed);
    }

    @Override
    public ChunkOrderingConstraint getOrderingConstraint() {
        return ChunkOrderingConstraint.NONE;
    }

    @Override
    public ChunkRaw createRawChunk() {
        ChunkRaw raw = createEmptyChunk(26, true);
        PngHelperInternal.writeInt4tobytes(seqNum, raw.data, 0);
        PngHelperInternal.writeInt4tobytes(width, raw.data, 4);
        PngHelperInternal.writeInt4tobytes(height, raw.data, 8);
        PngHelperInternal.writeInt4tobytes(xOff, raw.data, 12);
        PngHelperInternal.writeInt4tobytes(yOff, raw.data, 16);
        PngHelperInternal.writeInt2tobytes(delayNum, raw.data, 20);
        PngHelperInternal.writeInt2tobytes(delayDen, raw.data, 22);
        raw.data[24] = disposeOp;
        raw.data[25] = blendOp;
        return raw;
    }

    @Override
    public void parseFromRaw(ChunkRaw chunk) {
        if (chunk.len != 26) {
            throw new PngjException("bad fcTL chunk length " + chunk.len);
        }
        seqNum = PngHelperInternal.readInt4fromBytes(chunk.data, 0);
        width = PngHelperInternal.readInt4fromBytes(chunk.data, 4);
        height = PngHelperInternal.readInt4fromBytes(chunk.data, 8);
        xOff = PngHelperInternal.readInt4fromBytes(chunk.data, 12);
        yOff = PngHelperInternal.readInt4fromBytes(chunk.data, 16);
        delayNum = PngHelperInternal.readInt2fromBytes(chunk.data, 20);
        delayDen = PngHelperInternal.readInt2fromBytes(chunk.data, 22);
        disposeOp = chunk.data[24];
        blendOp = chunk.data[25];
    }
}
