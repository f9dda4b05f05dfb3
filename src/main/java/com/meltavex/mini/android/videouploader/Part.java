/*
 * Mutable record of one upload chunk: its upload id, file, checksum, chunk position and retry
 * count, plus a name and byte content fixed at construction.
 */
package com.meltavex.mini.android.videouploader;

public class Part {

    // Empty Part
    public static final Part EMPTY = new Part();

    public long timestamp;
    public String uploadId;
    public String filePath;
    public String checksum;

    public int chunkCount;
    public int chunkIndex;
    public long chunkOffset;

    public int retryCount;

    private byte[] content;
    private String name;

    /**
     * Constructs empty Part
     */
    public Part() {
        // The shared EMPTY instance is built this way, so its name and content are null, though
        // its public fields can still be written.
        this(null, null);
    }

    public Part(String name, byte[] content) {
        this.content = content;
        this.name = name;
    }

    public final byte[] getContent() {
        return content;
    }

    public final String getName() {
        return name;
    }
}
