/*
 * Builds a PNG byte stream in memory and serves it through read(byte[], int, int). A buffer holds
 * the 8-byte signature, the 25-byte IHDR chunk and a run of variable-length blocks. After the
 * buffer, the stream yields the data of the added ApngMmapParserChunk objects and then a fixed
 * IEND chunk. Blocks form a doubly linked list keyed by id and sit back to back after the header.
 * When a block grows or shrinks, setBlock and applyPatch move the bytes behind it and fix the
 * offsets of later blocks. Callers set the header and blocks, add chunks, then read; rewind or
 * rewindReadPosition restart from the signature, and clearChunks drops the previous frame's
 * chunks.
 */
package com.meltavex.library.apng;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

public class PngStream extends InputStream {
    private static int signatureLength = 8;
    private static int chunkOverhead = 12;
    private static int headerSize = 25; // PNG_IHDR_SIZE + chunkOverhead

    private static byte[] PNG_SIGNATURE = {
        (byte) 137, 80, 78, 71, 13, 10, 26, 10
    };

    /**
     * A complete zero-length IEND chunk with its CRC; its 12 bytes equal chunkOverhead and are
     * streamed after the last image chunk.
     */
    private static byte[] iendChunk = {
            0x0, 0x0, 0x0, 0x0, 'I', 'E', 'N', 'D', (byte)0xAE, 0x42, 0x60, (byte)0x82
    };

    private static byte[] emptyBytes = new byte[0];
    /**
     * Width sits after the signature plus the IHDR length and type fields, at byte 16, and height
     * at byte 20; crcOffset works out to 8 + 25 - 4 = 29, the last four bytes of IHDR.
     */
    private static int widthOffset = signatureLength + 8;
    private static int heightOffset = widthOffset + 4;
    private static int crcOffset = signatureLength + headerSize - 4;

    // 1229472850 is "IHDR" as a big-endian int
    private static int[] typeHashes = AngPatch.splitHashFields(1229472850);
    /**
     * End of the image-chunk region in the stream: usedLength plus the total length of every added
     * chunk; IEND fills the 12 bytes after it.
     */
    private int frameDataEnd = 0;
    private byte[] buffer;
    /**
     * Count of buffer bytes that hold stream data; the array can be longer, and only the first
     * usedLength bytes are streamed.
     */
    private int usedLength;
    /**
     * Head of the block list; null while no block is linked.
     */
    private BlockInfo firstBlock;
    private ArrayList<ApngMmapParserChunk> chunks;
    /**
     * Index into chunks of the chunk that read() is currently draining.
     */
    private int chunkIndex;
    private CRC32 crc;
    /**
     * Read position in the whole stream, counted from the first signature byte.
     */
    private int mPos = 0;
    private int totalLength = 0;

    /**
     * One block inside buffer: offset is its absolute position, len its byte count, and idHashes
     * holds the values applyPatches compares with a patch's patchOffset, using patchFlag as the
     * index.
     */
    static class BlockInfo {
        int id;
        int offset;
        int len;
        BlockInfo next;
        BlockInfo prev;
        int[] idHashes;

        public BlockInfo(int id) {
            this.id = id;
            this.idHashes = AngPatch.splitHashFields(id);
        }
    }

    /**
     * Copies patch bytes into IHDR, with index counted from the chunk's first byte, and truncates
     * at the header's end: index 20 with size 10 gives count 25 - 20 = 5. No length or CRC is
     * changed here.
     */
    private void writeHeaderPatch(AngPatchItem item) {
        int count = headerSize - item.index >= item.size ? item.size : headerSize - item.index;
        System.arraycopy(item.data, item.offset, buffer, signatureLength + item.index, count);
    }

    /**
     * Adds delta to the offset of every block after the given one; the given block keeps its
     * offset.
     */
    private static void shiftOffsets(BlockInfo block, int delta) {
        for (;;) {
            block = block.next;
            if (block == null) return;
            block.offset += delta;
        }
    }

    /**
     * size chooses the mode: 0 deletes bytes from the block, any other size overwrites at index
     * and, when needed, lengthens the block first.
     */
    private void applyPatch(BlockInfo block, AngPatchItem patch) {
        int blockLen = block.len;
        if (patch.size == 0) {
            // The deletion count is a big-endian 16-bit value from the two data bytes, clamped to
            // the block's end: len 10, index 4 and bytes 00 08 give 8, cut to 6.
            int delta = ((patch.data[patch.offset] & 0xFF) << 8) | (patch.data[patch.offset + 1] & 0xFF);
            if (delta >= block.len - patch.index) {
                delta = block.len - patch.index;
            }
            if (delta > 0) {
                int dstOffset = block.offset + patch.index;
                byte[] src = buffer;
                // Closes the gap by moving everything after the deleted range, later blocks
                // included, down by delta within the same array.
                System.arraycopy(src, dstOffset + delta, buffer, dstOffset, usedLength - dstOffset - delta);
                block.len -= delta;
                usedLength -= delta;
                shiftOffsets(block, -delta);
                // A block emptied by deletion is unlinked so later lookups skip it, with both
                // neighbours relinked.
                if (block.len == 0) {
                    if (block == firstBlock) {
                        firstBlock = block.next;
                        if (firstBlock != null) {
                            firstBlock.prev = null;
                        }
                    } else {
                        block.prev.next = block.next;
                        if (block.prev.next != null) {
                            block.prev.next.prev = block.prev;
                        }
                    }
                }
            }
            return;
        } else {
            // endsAt becomes the larger of the patch end and the current length, so the block can
            // only grow: len 10, index 8 and size 5 give endsAt 13 and a growth of 3.
            int endsAt = patch.index + patch.size;
            if (endsAt < blockLen) {
                endsAt = blockLen;
            }
            if (endsAt > blockLen) {
                int delta = endsAt - blockLen;
                // shift the bytes after this block to make room
                int srcOffset = block.offset + block.len;
                int byteCount = usedLength - srcOffset;
                byte[] src = buffer;
                // A new array is made only when the grown data does not fit; otherwise the move
                // below happens in place.
                if (buffer.length < usedLength + delta) {
                    buffer = new byte[usedLength + delta];
                    System.arraycopy(src, 0, buffer, 0, block.offset + patch.index);
                }
                System.arraycopy(src, srcOffset, buffer, srcOffset + delta, byteCount);
                block.len = endsAt;
                shiftOffsets(block, delta);
                usedLength += delta;
            }

            // Runs for every non-zero size, whether or not the block grew.
            System.arraycopy(patch.data, patch.offset, buffer, block.offset + patch.index, patch.size);
        }
    }

    /**
     * Stores val as four bytes, most significant first, which is the byte order PNG uses for
     * integers.
     */
    public static void writeIntBigEndian(int val, byte[] buffer, int offset) {
        buffer[offset] = (byte) ((val >> 24) & 0xFF);
        buffer[offset + 1] = (byte) ((val >> 16) & 0xFF);
        buffer[offset + 2] = (byte) ((val >> 8) & 0xFF);
        buffer[offset + 3] = (byte) (val & 0xFF);
    }

    /**
     * Passing a zero-length array through setBlock unlinks the block with this id; if none exists,
     * one is appended and at once unlinked again.
     */
    private void writeEmptyInt(int id) {
        setBlock(id, emptyBytes);
    }

    /**
     * Linear search for the first block whose hash in the given slot equals hash; null when none
     * matches.
     */
    private BlockInfo findBlockByHash(int hash, byte index) {
        BlockInfo info = firstBlock;
        while (info != null) {
            if (info.idHashes[index] == hash) {
                return info;
            }
            info = info.next;
        }
        return null;
    }

    /**
     * Returns the block with this id, or appends a zero-length block after the tail's bytes, or at
     * offset 33 right after IHDR when the list is empty; no bytes move.
     */
    private BlockInfo getOrCreateBlock(int id, boolean create) {
        BlockInfo info = firstBlock;
        BlockInfo tail = firstBlock;
        while (info != null) {
            if (info.id == id) return info;
            // Only the last node has a null next, so tail ends on it.
            if (info.next == null) tail = info;
            info = info.next;
        }
        BlockInfo empty = new BlockInfo(id);
        int nextOffset = 0;
        if (tail != null) {
            empty.prev = tail;
            tail.next = empty;
            nextOffset = tail.offset + tail.len;
        } else {
            firstBlock = empty;
            nextOffset = signatureLength + headerSize;
        }
        empty.offset = nextOffset;
        return empty;
    }

    public PngStream() {
        // the buffer holds the signature followed by the IHDR chunk; only the signature is written here
        buffer = new byte [signatureLength + headerSize];
        usedLength = signatureLength + headerSize;
        System.arraycopy(PNG_SIGNATURE, 0, buffer, 0, signatureLength);
        chunks = new ArrayList<ApngMmapParserChunk>(3);
        crc = new CRC32();
    }

    /**
     * header must hold at least 25 bytes: the whole IHDR chunk with its length, type and CRC.
     */
    final void setHeader(byte[] header) {
        // the IHDR chunk is 25 bytes and follows the signature
        System.arraycopy(header, 0, buffer, signatureLength, headerSize);
    }

    /**
     * Writes width and height, then recomputes the IHDR CRC over the type and data fields, from
     * byte 12 for 29 - 16 + 4 = 17 bytes: 4 type bytes plus 13 data bytes.
     */
    final void setDimensions(int w, int h) {
        writeIntBigEndian(w, buffer, widthOffset);
        writeIntBigEndian(h, buffer, heightOffset);
        this.crc.reset();
        this.crc.update(buffer, widthOffset - 4, crcOffset - widthOffset + 4);
        writeIntBigEndian((int)this.crc.getValue(), buffer, crcOffset);
    }

    /**
     * Replaces the content of the block with this id and appends a new block at the tail when none
     * matches. The bytes behind it then move by the length difference, and later offsets are
     * updated to match.
     */
    final void setBlock(int id, byte[] block) {
        BlockInfo info = firstBlock;
        BlockInfo tail = firstBlock;
        while (info != null) {
            if (info.id == id) break;
            if (info.next == null) tail = info;
            info = info.next;
        }
        // no block found
        if (info == null) {
            BlockInfo empty = new BlockInfo(id);
            if (tail != null) {
                empty.prev = tail;
                tail.next = empty;
                empty.offset = tail.offset + tail.len;
            } else {
                firstBlock = empty;
                empty.offset = signatureLength + headerSize;
            }
            info = empty;
        }
        // delta is the length change: replacing 10 bytes with 14 gives +4, so later bytes move up
        // 4 and later offsets rise by 4.
        int delta = block.length - info.len;
        int olsUsedLength = usedLength;
        usedLength += delta;

        // shift the bytes after this block by the change in length
        int srcOffset = info.offset + info.len;
        // Measured against the old used length, because these are the bytes that exist before the
        // move.
        int byteCount = olsUsedLength - srcOffset;
        byte[] src = buffer;
        // When a larger array is made, only the bytes before the block are copied: the block
        // itself is rewritten below, and the move after this copies the tail.
        if (delta > 0 && buffer.length < usedLength) {
            buffer = new byte[usedLength];
            System.arraycopy(src, 0, buffer, 0, info.offset);
        }
        // With equal lengths nothing moves and only the block's bytes are overwritten.
        if (delta != 0) {
            System.arraycopy(src, srcOffset, buffer, srcOffset + delta, byteCount);
            shiftOffsets(info, delta);
            info.len = block.length;
        }
        System.arraycopy(block, 0, buffer, info.offset, block.length);

        // remove from list if length is 0
        if (block.length == 0) {
            if (info == firstBlock) {
                firstBlock = info.next;
                if (firstBlock != null) {
                    firstBlock.prev = null;
                }
            } else {
                info.prev.next = info.next;
                if (info.prev.next != null) {
                    info.prev.next.prev =  info.prev;
                }
            }
        }
    }

    /**
     * Appends a chunk and recomputes the stream end from usedLength at this moment plus each
     * chunk's total length.
     */
    final void addChunk(ApngMmapParserChunk ch) {
        chunks.add(ch);
        frameDataEnd = usedLength;
        for (ApngMmapParserChunk sp : chunks)
            frameDataEnd += sp.chunkTotalLength();
        // The extra 12 bytes are the IEND chunk that read() appends.
        totalLength = frameDataEnd + chunkOverhead;
    }

    /**
     * Drops the previous frame's image chunks before the next frame is collected.
     */
    final void clearChunks() {
        chunks.clear();
        chunkIndex = 0;
        frameDataEnd = usedLength;
        totalLength = frameDataEnd + chunkOverhead;
    }

    /**
     * Starts reading from the signature again.
     */
    final void rewindReadPosition() {
        mPos = 0;
        chunkIndex = 0;
    }

    /**
     * The header's own hash at slot patchFlag is checked first, and a match sends every item to
     * the IHDR bytes. Otherwise the items go to the first block whose hash in that slot matches,
     * and a patch that matches nothing is skipped.
     */
    final void applyPatches(List<AngPatch> patches) {
        for (AngPatch patch : patches) {
            if( typeHashes[patch.patchFlag] == patch.patchOffset ) {
                for ( AngPatchItem patchItem : patch.items )
                    writeHeaderPatch(patchItem);
                continue;
            }
            BlockInfo info = findBlockByHash(patch.patchOffset, patch.patchFlag);

            if (info != null) {
                for (AngPatchItem patchItem : patch.items) {
                    applyPatch(info, patchItem);
                }
            }
        }
    }

    @Override
    public int read() {
        throw new UnsupportedOperationException("not support read by byte because of low performance");
    }

    @Override
    public int read(byte[] b, int off, int len) {
        // Returns -1 once totalLength is reached.
        int left = totalLength - mPos;
        if (left <= 0) {
            return -1;
        }

        // A request longer than what remains is cut to the remaining length, which is also the
        // value returned.
        if (left <= len) {
            len = left;
        }
        final int end = off + len;
        left = len;
        // Each pass reads from one of three regions chosen by mPos: the buffer below usedLength,
        // the chunk data up to frameDataEnd, then the IEND bytes up to totalLength.
        while (left > 0) {
            int skip = 0;
            if (mPos < usedLength) {
                skip = usedLength - mPos;
                if (left < skip) {
                    skip = left;
                }
                // end - left is the next free position in b, since left counts the bytes still
                // owed.
                System.arraycopy(buffer, mPos, b, end - left, skip);
            }
            else if (mPos < frameDataEnd) {
                int readInChunk = frameDataEnd - mPos;
                int needRead = (left < readInChunk) ? left : readInChunk;
                ApngMmapParserChunk curChunk = chunks.get(chunkIndex);
                // A short read from the current chunk means it is exhausted: the index moves on,
                // and only the bytes actually read advance the position.
                int rd = curChunk.read(b, end - left, needRead);
                skip = needRead;
                if (rd < needRead) {
                    // already reach end of this chunk
                    ++chunkIndex;
                    skip = rd;
                }
            }
            else {
                skip = totalLength - mPos;
                if (left < skip) {
                    skip = left;
                }
                // mPos - frameDataEnd is the offset within the 12-byte IEND chunk.
                System.arraycopy(iendChunk, mPos - frameDataEnd, b, end - left, skip);
            }
            left -= skip;
            mPos += skip;
        }
        return len;
    }

    /**
     * Empties the chunk list and restarts reading, but leaves frameDataEnd and totalLength at
     * their old values.
     */
    final void resetChunks() {
        chunks.clear();
        chunkIndex = 0;
        mPos = 0;
    }

    final void rewind() {
        chunkIndex = 0;
        mPos = 0;
    }
}
