/*
 * Chunk reader that feeds PngReaderBuffered as each chunk finishes, turning the frames of an APNG
 * into separate PNG files. All chunks are read whole and never skipped, so postProcessChunk can
 * copy their raw bytes. An fcTL opens a new frame file, IDAT and fdAT data go into it as IDAT, and
 * IEND finishes the last frame.
 */
package com.meltavex.mini.android.view.apng.assist;

import ar.com.hjg.pngj.ChunkReader;
import ar.com.hjg.pngj.ChunkSeqReaderPng;
import ar.com.hjg.pngj.PngjException;
import ar.com.hjg.pngj.chunks.ChunkHelper;
import ar.com.hjg.pngj.chunks.ChunkRaw;
import ar.com.hjg.pngj.chunks.PngChunk;
import ar.com.hjg.pngj.chunks.PngChunkFCTL;

class PngReaderBufferedChunkReader extends ChunkSeqReaderPng {
    private PngReaderBuffered bufferedReader;

    PngReaderBufferedChunkReader(PngReaderBuffered pngReaderBuffered, boolean z) {
        super(false);
        this.bufferedReader = pngReaderBuffered;
    }

    /**
     * Reporting no IDAT kind makes the library read IDAT as ordinary complete chunks instead of
     * passing them to row decoding, so their raw bytes are available here.
     */
    @Override
    protected final boolean isIdatKind(String str) {
        return false;
    }

    @Override
    protected final void postProcessChunk(ChunkReader chunkReader) {
        super.postProcessChunk(chunkReader);
        try {
            PngChunk pngChunk;
            String str = chunkReader.getChunkRaw().id;
            // The chunk just read is the newest entry in chunksList, which supplies the parsed
            // fcTL whose image info is needed.
            pngChunk = chunksList.getChunks().get(chunksList.getChunks().size() - 1);
            if (str.equals("fcTL")) {
                PngReaderBuffered pngReaderBuffered = this.bufferedReader;
                pngReaderBuffered.frameIndex = pngReaderBuffered.frameIndex + 1;
                this.bufferedReader.imageInfo = ((PngChunkFCTL) pngChunk).getEquivImageInfo();
                this.bufferedReader.startFrameFile();
            }
            if (str.equals("fdAT") || str.equals("IDAT")) {
                if (str.equals("IDAT")) {
                    // IDAT that arrives before any fcTL has no frame file open, so it is not
                    // written.
                    if (this.bufferedReader.outStream != null) {
                        chunkReader.getChunkRaw().writeChunk(this.bufferedReader.outStream);
                    }
                } else {
                    // fdAT data starts with a 4-byte sequence number; dropping it leaves plain
                    // IDAT data, so a 1004-byte fdAT becomes a 1000-byte IDAT.
                    ChunkRaw chunkRaw = new ChunkRaw(chunkReader.getChunkRaw().len - 4, ChunkHelper.b_IDAT, true);
                    System.arraycopy(chunkReader.getChunkRaw().data, 4, chunkRaw.data, 0, chunkRaw.data.length);
                    chunkRaw.writeChunk(this.bufferedReader.outStream);
                }
                // Drops the payload once it is written so the frame data is not kept in memory.
                chunkReader.getChunkRaw().data = null;
            }
            if (str.equals("IEND") && this.bufferedReader.outStream != null) {
                this.bufferedReader.closeFrame();
            }

        } catch (Exception e) {
            // Wraps failures, including IOException from the file writes, in the library's
            // unchecked exception, since this override declares no checked ones.
            throw new PngjException(e);
        }
    }

    @Override
    public final boolean shouldSkipContent(int i, String str) {
        return false;
    }
}
