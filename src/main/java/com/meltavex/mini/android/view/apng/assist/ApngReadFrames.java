/*
 * Splits an APNG file into standalone PNG files, one per animation frame, by hooking the chunk
 * reader of pngj's PngReaderApng. Each fcTL chunk opens a new frame file that holds the PNG
 * signature, an IHDR built from that fcTL's size, the chunks read before the first image data, and
 * then the frame's IDAT or fdAT data rewritten as IDAT. The next fcTL or the final IEND closes the
 * file with an IEND. countFrames drives the whole read and returns how many frames were started,
 * and buildFrameFileName names the files in the output directory.
 */
package com.meltavex.mini.android.view.apng.assist;

import ar.com.hjg.pngj.ChunkReader;
import ar.com.hjg.pngj.ChunkSeqReaderPng;
import ar.com.hjg.pngj.ImageInfo;
import ar.com.hjg.pngj.PngHelperInternal;
import ar.com.hjg.pngj.PngReaderApng;
import ar.com.hjg.pngj.PngjException;
import ar.com.hjg.pngj.chunks.ChunkHelper;
import ar.com.hjg.pngj.chunks.ChunkRaw;
import ar.com.hjg.pngj.chunks.PngChunk;
import ar.com.hjg.pngj.chunks.PngChunkFCTL;
import ar.com.hjg.pngj.chunks.PngChunkIEND;
import ar.com.hjg.pngj.chunks.PngChunkIHDR;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class ApngReadFrames {
    private static class PngReaderBuffered extends PngReaderApng {
        ImageInfo imageInfo;
        File sourceFile;
        FileOutputStream outputStream;
        /**
         * Starts at -1 so the first fcTL makes it 0; after the read it holds the last frame's
         * index.
         */
        int frameIndex;
        File currentFile;
        String outputDir;

        private PngReaderBuffered(File file) {
            super(file);
            this.outputStream = null;
            this.frameIndex = -1;
            this.sourceFile = file;
        }

        public PngReaderBuffered(File file, String outputDir) {
            this(file);
            this.sourceFile = file;
            this.outputDir = outputDir;
        }

        private void startNewFrame() throws IOException {
            if (this.outputStream != null) {
                closeFrameFile();
            }
            this.currentFile = new File(this.outputDir, buildFrameFileName(this.sourceFile, this.frameIndex));
            this.outputStream = new FileOutputStream(this.currentFile);
            this.outputStream.write(PngHelperInternal.getPngIdSignature());
            new PngChunkIHDR(this.imageInfo).createRawChunk().writeChunk(this.outputStream);
            // Copies the chunks already read, except the animation control ones, and stops at the
            // first IDAT in the list, so only chunks that precede the image data, such as a
            // palette, are repeated into every frame file.
            for (PngChunk chunk : getChunksList(false).getChunks()) {
                String id = chunk.id;
                if (!id.equals("IHDR") && !id.equals("fcTL") && !id.equals("acTL")) {
                    if (!id.equals("IDAT")) {
                        chunk.getRaw().writeChunk(this.outputStream);
                    } else {
                        return;
                    }
                }
            }
        }

        //yep . for external use
        final void closeFrameFile() throws IOException {
            new PngChunkIEND(null).createRawChunk().writeChunk(this.outputStream);
            this.outputStream.close();
            // Nulling the stream tells startNewFrame, the IEND handler and countFrames that no
            // frame file is open.
            this.outputStream = null;
        }

        @Override
        protected final ChunkSeqReaderPng createChunkSeqReader() {
            return new ChunkSeqReaderPng(false) {


                private PngReaderBuffered owner;

                        {
                            owner = PngReaderBuffered.this;
                        }

                        // With no id counted as image data, IDAT and fdAT reach postProcessChunk
                        // as ordinary chunks with their bytes.
                        @Override
                        protected final boolean isIdatKind(String id) {
                            return false;
                        }

                @Override
                protected final void postProcessChunk(ChunkReader chunkReader) {
                    // The base call adds the chunk to chunksList first, so the last entry is the
                    // chunk just read, which for an fcTL supplies the frame's size.
                    super.postProcessChunk(chunkReader);

                    try {
                        String id = chunkReader.getChunkRaw().id;
                        PngChunk last = chunksList.getChunks().get(chunksList.getChunks().size() - 1);
                        if (id.equals("fcTL")) {
                            owner.frameIndex++;
                            owner.imageInfo = ((PngChunkFCTL) last).getEquivImageInfo();
                            owner.startNewFrame();
                        }

                        if (id.equals("fdAT") || id.equals("IDAT")) {
                            if (id.equals("IDAT")) {
                                // An IDAT read while no frame file is open, that is before any
                                // fcTL, is skipped.
                                if (owner.outputStream != null) {
                                    chunkReader.getChunkRaw().writeChunk(owner.outputStream);
                                }
                            } else {
                                // fdAT data without its leading 4-byte sequence number is written as IDAT
                                ChunkRaw chunk = new ChunkRaw(chunkReader.getChunkRaw().len - 4,
                                        ChunkHelper.b_IDAT, true);
                                // For an fdAT of length 1004, the new IDAT holds bytes 4 to 1003,
                                // 1000 bytes in all.
                                System.arraycopy(chunkReader.getChunkRaw().data, 4, chunk.data, 0, chunk.data.length);
                                chunk.writeChunk(owner.outputStream);
                            }

                            // Releases the chunk's bytes once they are written.
                            chunkReader.getChunkRaw().data = null;
                        }

                        if (id.equals("IEND") && owner.outputStream != null) {
                            owner.closeFrameFile();
                        }
                    } catch (Exception e) {
                        // postProcessChunk cannot throw checked exceptions, so IO failures surface
                        // as an unchecked PngjException.
                        throw new PngjException(e);
                    }
                }

                @Override
                public final boolean shouldSkipContent(int len, String id) {
                    // Every chunk's content is read, since the frame data and the copied chunks
                    // need their bytes.
                    return false;
                }
            };
        }

        private File getFrameFile() {
            return new File(this.outputDir, buildFrameFileName(this.sourceFile, this.frameIndex));
        }
    }

    public static int countFrames(File inputFile, String outputDir) {
        PngReaderBuffered sequenceWriter = new PngReaderBuffered(inputFile, outputDir);
        try {
            // Reading to the end runs postProcessChunk for every chunk, which writes all frame
            // files as a side effect.
            sequenceWriter.end();
            // A stream still open here means no IEND followed the last frame, so the file is
            // closed with one.
            if (sequenceWriter.outputStream != null) {
                sequenceWriter.closeFrameFile();
            }
        } catch (IOException e) {
            throw new PngjException(e);
        } finally {
            // Reached with an open stream only if closing failed or reading threw; that partial
            // frame file is closed and deleted.
            if (sequenceWriter.outputStream != null) {
                try {
                    sequenceWriter.outputStream.close();
                } catch (IOException ignored) {
                }
                sequenceWriter.outputStream = null;
                sequenceWriter.currentFile.delete();
            }
        }
        // Three fcTL chunks leave frameIndex at 2 and return 3; a file without any fcTL returns 0.
        return sequenceWriter.frameIndex + 1;
    }


    public static void clearFrameCache() {
        ApngDownloadUtil.clearCache();
        ApngDownloadUtil.deleteTempFiles();
    }

    public static String buildFrameFileName(File file, int frame) {
        String name = file.getName();
        String base = FileUtils.getBaseName(name);
        String extension = FileUtils.getExtension(name);
        // The frame number is zero-padded to three digits: with base B and extension E, frame 7
        // gives B_007.E and frame 1000 gives B_1000.E; Locale.ENGLISH keeps the digits ASCII.
        return String.format(Locale.ENGLISH, "%s_%03d.%s", new Object[]{base, Integer.valueOf(frame), extension});
    }
}
