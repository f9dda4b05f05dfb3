/*
 * Stand-in for the APNG reader of the APNG-aware pngj versions (ar.com.hjg.pngj.PngReaderApng),
 * which the served pngj 2.1.0 lacks. It reads a PNG or APNG file chunk by chunk through the served
 * ChunkSeqReaderPng that createChunkSeqReader() makes (a subclass hooks postProcessChunk there to
 * see every chunk as it is read), with a chunk factory that knows the APNG frame control chunk
 * (PngChunkFCTL, same stand-in). end() reads the file to its end.
 */
package ar.com.hjg.pngj;

import ar.com.hjg.pngj.chunks.ChunkFactory;
import ar.com.hjg.pngj.chunks.ChunksList;
import ar.com.hjg.pngj.chunks.PngChunk;
import ar.com.hjg.pngj.chunks.PngChunkFCTL;

import java.io.File;

public class PngReaderApng {
    protected final ChunkSeqReaderPng chunkseq;
    private final File file;
    private boolean read;

    public PngReaderApng(File file) {
        this.file = file;
        this.chunkseq = createChunkSeqReader();
        this.chunkseq.setChunkFactory(new ChunkFactory() {
            @Override
            protected PngChunk createEmptyChunkExtended(String id, ImageInfo info) {
                return PngChunkFCTL.ID.equals(id) ? new PngChunkFCTL(info) : null;
            }
        });
    }

    protected ChunkSeqReaderPng createChunkSeqReader() {
        return new ChunkSeqReaderPng(false);
    }

    /** The chunks read so far; with forceLoadingOfAllChunks the whole file is read first. */
    public ChunksList getChunksList(boolean forceLoadingOfAllChunks) {
        if (forceLoadingOfAllChunks) {
            end();
        }
        return chunkseq.chunksList;
    }

    /** Reads the rest of the file (once) and closes it. */
    public void end() {
        if (!read) {
            read = true;
            try {
                chunkseq.feedFromFile(file);
            } finally {
                chunkseq.close();
            }
        }
    }
}
