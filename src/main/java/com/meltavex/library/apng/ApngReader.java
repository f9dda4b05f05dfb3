/*
 * Maps a PNG or APNG file read-only and hands out its animation frames, one per nextFrame call.
 * Each call gathers header and other kept chunks into the single PngStream until a frame control
 * chunk. It parses that chunk into an ApngFrame, then adds the frame's image data chunks, turning
 * fdAT into IDAT. The one parser keeps its place between calls, and reset rewinds it to the first
 * chunk. Every returned frame points at the same PngStream, which the next call clears.
 */
package com.meltavex.library.apng;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;

public class ApngReader {
    /**
     * readDataChunk passes on only the chunk types in this array; it is sorted once below because
     * binarySearch needs sorted input.
     */
    private static int[] knownChunkTypes = {1347179589, 1934772034, 1933723988, 1732332865, 1665684045, 1347179589, 1951551059,
            1749635924, 1649100612, 1883789683, 1934642260};
    private final ApngMmapParserChunk parser;
    private ApngACTLChunk actlChunk;
    private AngPatchChunk patchChunk;
    private final PngStream pngStream = new PngStream();
    private final MappedByteBuffer mappedFile;

    static {
        Arrays.sort(knownChunkTypes);
    }

    public ApngReader(String str) throws FormatNotSupportException, IOException {
        // The channel is closed right after mapping; the mapping stays usable after that.
        RandomAccessFile randomAccessFile = new RandomAccessFile(str, "r");
        try {
            this.mappedFile = randomAccessFile.getChannel().map(FileChannel.MapMode.READ_ONLY, 0L, randomAccessFile.length());
        } finally {
            randomAccessFile.close();
        }
        // PNG signature followed by the IHDR chunk type
        if (this.mappedFile.getInt() != -1991225785 || this.mappedFile.getInt(4) != 218765834 || this.mappedFile.getInt(12) != 1229472850) {
            throw new FormatNotSupportException("Not a png/apng file");
        }
        // The relative getInt above moved the buffer to 4, but reset places the parser at 8, just
        // past the 8-byte signature.
        this.parser = new ApngMmapParserChunk(this.mappedFile);
        reset();
    }

    private void readActlChunk(ApngMmapParserChunk apngMmapParserChunk) {
        // Only the first one met is parsed; later ones are ignored.
        if (this.actlChunk == null) {
            this.actlChunk = new ApngACTLChunk();
            apngMmapParserChunk.parseDataChunk(this.actlChunk);
        }
    }

    private void readPatchChunk(ApngMmapParserChunk apngMmapParserChunk) {
        if (this.patchChunk == null) {
            this.patchChunk = new AngPatchChunk();
        }
        // Parsed again each time one is met, and its patches are applied to the stream straight
        // away.
        apngMmapParserChunk.parseDataChunk(this.patchChunk);
        this.pngStream.applyPatches(this.patchChunk.patches);
    }

    private void readDataChunk(ApngMmapParserChunk apngMmapParserChunk) {
        // Other types are dropped from the output stream.
        if (Arrays.binarySearch(knownChunkTypes, apngMmapParserChunk.chunkType) >= 0) {
            this.pngStream.setBlock(apngMmapParserChunk.getType(), apngMmapParserChunk.readChunkBytes());
        }
    }

    public final void reset() {
        this.parser.setOffset(8);
        this.parser.readHeader();
    }

    public final ApngFrame nextFrame() {
        boolean ihdrUpdatePending = true;
        boolean headerFound;
        this.pngStream.clearChunks();
        this.pngStream.rewindReadPosition();
        ApngMmapParserChunk apngMmapParserChunk = this.parser;
        // If the previous call saved a position with seekTo, the buffer returns to where header
        // reading ended, so the parser's fields and position agree again.
        apngMmapParserChunk.restoreSavedPosition();
        headerFound = false;
        // collect chunks up to the next fcTL
        while (apngMmapParserChunk.chunkType != 1717785676) {
            switch (apngMmapParserChunk.chunkType) {
                case 1229278788:
                    // Reaching IEND before a frame control chunk means no frames are left.
                    return null;
                case 1229472850:
                    this.pngStream.setHeader(apngMmapParserChunk.readChunkBytes());
                    // Records that IHDR was seen in this call, which decides the dimension update
                    // below.
                    headerFound = true;
                    apngMmapParserChunk.advanceToNext();
                    break;
                case 1633899596:
                    readActlChunk(apngMmapParserChunk);
                    apngMmapParserChunk.advanceToNext();
                    break;
                case 1885422408:
                    readPatchChunk(apngMmapParserChunk);
                    apngMmapParserChunk.advanceToNext();
                    break;
                default:
                    readDataChunk(apngMmapParserChunk);
                    apngMmapParserChunk.advanceToNext();
                    break;
            }
        }
        ApngFrame apngFrame = new ApngFrame();
        // The frame control chunk is parsed into the frame itself.
        apngMmapParserChunk.parseDataChunk(apngFrame);
        apngMmapParserChunk.advanceToNext();
        // collect chunks up to the first IDAT or fdAT of this frame
        while (apngMmapParserChunk.chunkType != 1229209940 && apngMmapParserChunk.chunkType != 1717846356) {
            switch (apngMmapParserChunk.chunkType) {
                case 1229278788:
                    return null;
                case 1229472850:
                    this.pngStream.setHeader(apngMmapParserChunk.readChunkBytes());
                    headerFound = true;
                    apngMmapParserChunk.advanceToNext();
                    break;
                case 1633899596:
                    readActlChunk(apngMmapParserChunk);
                    apngMmapParserChunk.advanceToNext();
                    break;
                case 1885422408:
                    readPatchChunk(apngMmapParserChunk);
                    apngMmapParserChunk.advanceToNext();
                    break;
                default:
                    readDataChunk(apngMmapParserChunk);
                    apngMmapParserChunk.advanceToNext();
                    break;
            }
        }
        // Start of this frame's first image data chunk, kept for the seek after the loop.
        int offset = apngMmapParserChunk.getOffset();
        while (apngMmapParserChunk.chunkType == 1717846356 || apngMmapParserChunk.chunkType == 1229209940) {
            // Dimensions come from the frame when no IHDR was seen in this call or when the data
            // is fdAT; a first call meeting IHDR and then IDAT keeps the IHDR size, while a later
            // call sees no IHDR and takes the frame's size.
            if (ihdrUpdatePending && (!headerFound || apngMmapParserChunk.chunkType == 1717846356)) {
                this.pngStream.setDimensions(apngFrame.getWidth(), apngFrame.getHeight());
                ihdrUpdatePending = false;
            }
            if (apngMmapParserChunk.chunkType == 1717846356) {
                // Each entry is a copy, so it keeps this chunk's offsets while the parser moves
                // on.
                this.pngStream.addChunk(new Fdat2IdatChunk(apngMmapParserChunk));
            } else {
                this.pngStream.addChunk(new ApngMmapParserChunk(apngMmapParserChunk));
            }
            apngMmapParserChunk.advanceToNext();
        }
        // Leaves the buffer at the first image data chunk, saving where header reading ended for
        // the next restoreSavedPosition.
        apngMmapParserChunk.seekTo(offset);
        apngFrame.pngStream = this.pngStream;
        return apngFrame;
    }

    public final ApngACTLChunk getActlChunk() throws FormatNotSupportException {
        if (this.actlChunk != null) {
            return this.actlChunk;
        }
        // A separate parser keeps the main one in place, but both share the buffer, so its
        // position is restored in finally.
        int position = this.mappedFile.position();
        try {
            ApngMmapParserChunk apngMmapParserChunk = new ApngMmapParserChunk(this.mappedFile);
            apngMmapParserChunk.setOffset(8);
            apngMmapParserChunk.readHeader();
            while (apngMmapParserChunk.chunkType != 1633899596) {
                // Fails on IEND or when no next chunk exists.
                if (apngMmapParserChunk.chunkType == 1229278788 || apngMmapParserChunk.advanceToNext() < 0) {
                    throw new FormatNotSupportException("No ACTL chunk founded, not an apng file. (maybe it's a png only)");
                }
            }
            // Fills actlChunk, so nextFrame will not parse it again.
            readActlChunk(apngMmapParserChunk);
        } finally {
            ((Buffer) this.mappedFile).position(position);
        }
        return this.actlChunk;
    }
}
