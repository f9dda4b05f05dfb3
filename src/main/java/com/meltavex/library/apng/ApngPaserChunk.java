/*
 * Walks a PNG chunk sequence: offset marks the current chunk's length field and nextOffset the
 * start of the following chunk, and advanceToNext moves to nextOffset and then reads the header
 * there. Subclasses supply the reads and the skip.
 */
package com.meltavex.library.apng;

abstract class ApngPaserChunk extends ApngChunk implements ApngDataSupplier {
    protected int offset;
    protected int nextOffset;

    ApngPaserChunk() {
    }

    ApngPaserChunk(ApngPaserChunk apngPaserChunk) {
        super(apngPaserChunk);
        this.offset = apngPaserChunk.offset;
        this.nextOffset = apngPaserChunk.nextOffset;
    }

    private int advanceUntilType(int i) {
        // Stops on a matching type, or once nextOffset is not positive, which is the case after
        // the last chunk.
        for (advanceToNext(); this.chunkType != i && this.nextOffset > 0; advanceToNext()) {
        }
        return this.nextOffset;
    }

    private void skipBody() {
        skipBytes(this.length);
    }

    @Override
    public abstract void skipBytes(int i);

    public void setOffset(int offset) {
        this.offset = offset;
        this.nextOffset = offset;
    }

    final int getOffset() {
        return this.offset;
    }

    @Override
    public abstract byte readByte();

    @Override
    public abstract int readInt();

    @Override
    public abstract short readShort();

    public int advanceToNext() {
        setOffset(this.nextOffset);
        return readHeader();
    }

    public int readHeader() {
        // Reads from the current position, which setOffset has placed at offset.
        this.length = readInt();
        if (this.length < 0) {
            throw new IllegalArgumentException("Invalid chunk length: " + this.length);
        }
        this.chunkType = readInt();
        skipBytes(this.length);
        this.chunkCrc = readInt();
        // IEND is the last chunk, so there is no next offset after it
        this.nextOffset = this.chunkType == 1229278788 ? -1 : this.offset + this.length + 12;
        return this.nextOffset;
    }
}
