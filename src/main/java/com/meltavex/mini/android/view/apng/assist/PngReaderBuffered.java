/*
 * Splits an animated PNG into one standalone PNG file per frame, written under outputDir. The
 * companion chunk reader updates frameIndex and imageInfo on each fcTL and then calls
 * startFrameFile. It then appends the frame's data as IDAT chunks to outStream and calls
 * closeFrame on IEND. So outStream, frameIndex and imageInfo are state shared with that reader and
 * changed between these calls; earlier frames are finished by the next startFrameFile, and only
 * the last one by IEND.
 */
package com.meltavex.mini.android.view.apng.assist;

import ar.com.hjg.pngj.ChunkSeqReaderPng;
import ar.com.hjg.pngj.ImageInfo;
import ar.com.hjg.pngj.PngHelperInternal;
import ar.com.hjg.pngj.PngReaderApng;
import ar.com.hjg.pngj.chunks.PngChunk;
import ar.com.hjg.pngj.chunks.PngChunkIEND;
import ar.com.hjg.pngj.chunks.PngChunkIHDR;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class PngReaderBuffered extends PngReaderApng {

    FileOutputStream outStream = null;

    /**
     * Starts at -1 so the first fcTL makes it 0; it is part of each frame file's name.
     */
    int frameIndex = -1;

    File sourceFile;

    File frameFile;

    String outputDir;

    /**
     * Image info taken from the latest fcTL; it becomes the IHDR of the frame file being started.
     */
    ImageInfo imageInfo;

    public PngReaderBuffered(File file, String outputDir) {
        super(file);
        this.sourceFile = file;
        this.outputDir = outputDir;
    }

    private PngReaderBuffered(File file) {
        super(file);
        this.sourceFile = file;
    }

    /**
     * 关闭上一帧并开始写入新的帧文件，复制 IDAT 之前的辅助块
     */
    void startFrameFile() throws IOException {
        // A previous frame still open gets its IEND here, because the stream carries only one
        // IEND, at its very end.
        if (this.outStream != null) {
            closeFrame();
        }
        this.frameFile = new File(this.outputDir, ApngReadFrames.buildFrameFileName(this.sourceFile,
                this.frameIndex));
        this.outStream = new FileOutputStream(this.frameFile);
        this.outStream.write(PngHelperInternal.getPngIdSignature());
        new PngChunkIHDR(this.imageInfo).createRawChunk().writeChunk(this.outStream);
        // Copies the chunks read before the first IDAT in the list so each frame file decodes on
        // its own. The original IHDR and the animation-control chunks are skipped because the
        // header was already rebuilt from the frame.
        for (PngChunk pngChunk : getChunksList(false).getChunks()) {
            String str = pngChunk.id;
            if (str.equals("IHDR") || str.equals("fcTL") || str.equals("acTL")) {
                continue;
            }
            if (str.equals("IDAT")) {
                break;
            }
            pngChunk.getRaw().writeChunk(this.outStream);
        }

    }

    /**
     * Requires an open outStream; it writes the closing IEND and clears the stream so a later
     * startFrameFile does not close it a second time.
     */
    final void closeFrame() throws IOException {
        new PngChunkIEND(null).createRawChunk().writeChunk(this.outStream);
        this.outStream.close();
        this.outStream = null;
    }

    @Override
    public void end() {
        try {
            super.end();
        } finally {
            // Runs even if super.end() throws, so a frame left open by a cut-off stream still has
            // its file closed, though without an IEND.
            closeOpenFrame();
        }
    }

    private void closeOpenFrame() {
        try {
            if (this.outStream != null) {
                this.outStream.close();
                this.outStream = null;
            }
        } catch (IOException e) {
            // The partial frame file is left as written.
        }
    }

    private File currentFrameFile() {
        return new File(this.outputDir, ApngReadFrames.buildFrameFileName(this.sourceFile,
                this.frameIndex));
    }

    @Override
    protected final ChunkSeqReaderPng createChunkSeqReader() {
        return new PngReaderBufferedChunkReader(this, false);
    }

}
