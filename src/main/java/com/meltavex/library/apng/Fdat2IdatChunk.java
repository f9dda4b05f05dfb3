/*
 * Offsets copied from the parser at construction split the original chunk into length, type,
 * sequence number, data and CRC regions. readPayload decides, per piece, which region the buffer
 * position is in, then copies, patches, skips or replaces it. The CRC builds up over the output
 * type and data bytes as they pass, so the CRC written out is only right when the chunk is read in
 * order from its start.
 */
package com.meltavex.library.apng;

import java.util.zip.CRC32;

// Presents an fdAT chunk as an IDAT chunk: the sequence number is dropped,
// the length and type are rewritten and the CRC is recomputed.
public class Fdat2IdatChunk extends ApngMmapParserChunk {
    private CRC32 crc;
    /**
     * True until the CRC is first written out; after that, crc no longer updates and crcBytes are
     * reused.
     */
    private boolean crcPending;
    private byte[] crcBytes;
    private byte[] lengthBytes;
    private int typeOffset;
    /**
     * End of the first two type bytes, the ones rewritten.
     */
    private int renamedTypeEnd;
    private int sequenceOffset;
    private int dataOffset;
    private int crcOffset;

    Fdat2IdatChunk(ApngMmapParserChunk apngMmapParserChunk) {
        super(apngMmapParserChunk);
        this.crc = new CRC32();
        this.crcPending = true;
        this.crcBytes = new byte[4];
        this.lengthBytes = new byte[4];
        this.typeOffset = this.offset + 4;
        this.renamedTypeEnd = this.offset + 6;
        this.sequenceOffset = this.offset + 8;
        this.dataOffset = this.offset + 12;
        this.crcOffset = this.nextOffset - 4;
        // The output length drops the 4-byte sequence number, so 1004 becomes 1000, written
        // big-endian.
        PngStream.writeIntBigEndian(this.length - 4, this.lengthBytes, 0);
    }

    private void init() {
        this.typeOffset = this.offset + 4;
        this.renamedTypeEnd = this.offset + 6;
        this.sequenceOffset = this.offset + 8;
        this.dataOffset = this.offset + 12;
        this.crcOffset = this.nextOffset - 4;
        PngStream.writeIntBigEndian(this.length - 4, this.lengthBytes, 0);
    }

    @Override
    final int readPayload(byte[] bArr, int i, int i2) {
        int i3;
        int position = this.buffer.position();
        int i4 = this.nextOffset - position;
        if (position < this.dataOffset) {
            // Before the data, up to 4 sequence bytes will not be output; from the start, length +
            // 12 - 4 = length + 8 bytes remain.
            i4 -= this.dataOffset - position <= 4 ? this.dataOffset - position : 4;
        }
        if (i4 <= 0) {
            i2 = 0;
        } else {
            if (i4 <= i2) {
                i2 = i4;
            }
            int i5 = i2;
            // i4 now marks the end of the output range, and i4 - i5 is the next write index.
            i4 = i + i2;
            while (i5 > 0) {
                if (position >= this.crcOffset) {
                    i3 = this.nextOffset - position;
                    if (i5 < i3) {
                        i3 = i5;
                    }
                    if (this.crcPending) {
                        PngStream.writeIntBigEndian((int) this.crc.getValue(), this.crcBytes, 0);
                        this.crcPending = false;
                    }
                    // Index into crcBytes for a piece starting mid-CRC: with two CRC bytes left,
                    // it is 2.
                    System.arraycopy(this.crcBytes, 4 - (this.nextOffset - position), bArr, i4 - i5, i3);
                    skipBytes(i3);
                } else if (position >= this.dataOffset) {
                    i3 = this.crcOffset - position;
                    if (i5 < i3) {
                        i3 = i5;
                    }
                    this.buffer.get(bArr, i4 - i5, i3);
                    if (this.crcPending) {
                        this.crc.update(bArr, i4 - i5, i3);
                    }
                } else if (position >= this.sequenceOffset) {
                    // the sequence number is skipped and does not count as output
                    i3 = this.dataOffset - position;
                    if (i5 < i3) {
                        i3 = i5;
                    }
                    // Adding i3 here cancels the subtraction below, so skipped bytes use no output
                    // space while position still advances.
                    i5 += i3;
                    skipBytes(i3);
                } else {
                    i3 = this.sequenceOffset - position;
                    if (i5 < i3) {
                        i3 = i5;
                    }
                    this.buffer.get(bArr, i4 - i5, i3);
                    if (position < this.renamedTypeEnd) {
                        // i7 is the piece index of the first type byte, and i6 counts the bytes
                        // from it to the piece end; a piece from offset covering the 8 header
                        // bytes gives i7 4 and i6 4, so output bytes 4 and 5 are rewritten.
                        int i7 = (this.renamedTypeEnd - position) - 2;
                        int i6 = i3 - i7;
                        if (i6 < 2) {
                            if (i6 == 1) {
                                bArr[(i4 - i5) + i7] = (byte) 73;
                            }
                        } else {
                            if (i7 >= 0) {
                                bArr[(i4 - i5) + i7] = (byte) 73;
                            }
                            bArr[((i4 - i5) + i7) + 1] = (byte) 68;
                        }
                    }
                    // The CRC covers type and data, never the length field.
                    if (position >= this.typeOffset) {
                        if (this.crcPending) {
                            this.crc.update(bArr, i4 - i5, i3);
                        }
                    } else {
                        int i6 = this.typeOffset - position;
                        int i8 = i3 - i6;
                        if (this.crcPending && i8 > 0) {
                            this.crc.update(bArr, (i4 - i5) + i6, i8);
                        }
                        int i9;
                        if (i6 < i3) {
                            i9 = i6;
                        } else {
                            i9 = i3;
                        }
                        if (i9 > 0) {
                            // Overwrites the original length bytes in this piece with the new
                            // length, starting at index 4 - i6 of lengthBytes.
                            System.arraycopy(this.lengthBytes, 4 - i6, bArr, i4 - i5, i9);
                        }
                    }
                }
                i5 -= i3;
                position += i3;
            }
        }
        return i2;
    }

    @Override
    final int chunkTotalLength() {
        // 12 header and CRC bytes plus length - 4 data bytes.
        return this.length + 8;
    }
}
