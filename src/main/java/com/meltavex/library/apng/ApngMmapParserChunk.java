/*
 * Reads PNG chunks straight from a memory-mapped buffer, supplying the byte, short, int and skip
 * operations the base class uses to walk chunk headers. Walking moves the buffer's position, so
 * seekTo and readChunkBytes record the old one in savedPosition, and restoreSavedPosition returns
 * there once; setOffset discards any saved value. parseDataChunk and readChunkBytes both jump to
 * the chunk start and come back afterwards, so a chunk can be read without losing the walk's
 * place.
 */
package com.meltavex.library.apng;

import java.nio.Buffer;
import java.nio.MappedByteBuffer;

public class ApngMmapParserChunk extends ApngPaserChunk {
    /**
     * Shared with every copy made by the copy constructor, so all of them move one position.
     */
    protected final MappedByteBuffer buffer;
    /**
     * -1 means nothing is saved.
     */
    private int savedPosition = -1;

    ApngMmapParserChunk(ApngMmapParserChunk apngMmapParserChunk) {
        super(apngMmapParserChunk);
        this.buffer = apngMmapParserChunk.buffer;
        this.savedPosition = apngMmapParserChunk.savedPosition;
    }

    public ApngMmapParserChunk(MappedByteBuffer mappedByteBuffer) {
        this.buffer = mappedByteBuffer;
    }

    private void saveAndSeekToOffset() {
        this.savedPosition = this.buffer.position();
        ((Buffer) this.buffer).position(this.offset);
    }

    final void parseDataChunk(ApngDataChunk apngDataChunk) {
        int position = this.buffer.position();
        ((Buffer) this.buffer).position(this.offset);
        // The finally puts the position back even when readChunk throws.
        try {
            apngDataChunk.readChunk(this);
        } finally {
            ((Buffer) this.buffer).position(position);
        }
    }

    @Override
    public final void skipBytes(int count) {
        ((Buffer) this.buffer).position(this.buffer.position() + count);
    }

    @Override
    public final void setOffset(int offset) {
        super.setOffset(offset);
        ((Buffer) this.buffer).position(offset);
        // Cleared so a later restoreSavedPosition cannot jump back to a spot from before this
        // move.
        this.savedPosition = -1;
    }

    final void seekTo(int offset) {
        this.savedPosition = this.buffer.position();
        ((Buffer) this.buffer).position(offset);
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) {
        int remaining = this.buffer.remaining();
        // Clamped to what is left, so near the end fewer bytes come back, and at the end 0.
        int i3 = i2 > remaining ? remaining : i2;
        this.buffer.get(bArr, i, i3);
        return i3;
    }

    @Override
    public final byte readByte() {
        return this.buffer.get();
    }

    @Override
    public final int readInt() {
        return this.buffer.getInt();
    }

    @Override
    public final short readShort() {
        return this.buffer.getShort();
    }

    int readPayload(byte[] bArr, int i, int i2) {
        // Bounded by nextOffset, the end of this chunk; after the last chunk nextOffset is -1, so
        // the result is 0.
        int remaining = this.nextOffset - this.buffer.position();
        if (remaining <= 0) {
            i2 = 0;
        } else {
            if (remaining <= i2) {
                i2 = remaining;
            }
            this.buffer.get(bArr, i, i2);
        }
        return i2;
    }

    int chunkTotalLength() {
        // 4 length bytes, 4 type bytes and 4 CRC bytes around the body, so length 13 gives 25.
        return this.length + 12;
    }

    final void restoreSavedPosition() {
        if (this.savedPosition >= 0) {
            ((Buffer) this.buffer).position(this.savedPosition);
            this.savedPosition = -1;
        }
    }

    public final byte[] readChunkBytes() {
        byte[] bArr = new byte[chunkTotalLength()];
        this.savedPosition = this.buffer.position();
        ((Buffer) this.buffer).position(this.offset);
        readPayload(bArr, 0, bArr.length);
        restoreSavedPosition();
        return bArr;
    }
}
