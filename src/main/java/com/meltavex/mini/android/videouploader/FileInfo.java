/*
 * Plain holder for a file's path, size, timestamp and checksum.
 */
package com.meltavex.mini.android.videouploader;

public class FileInfo {
    public String filePath;
    public long size;
    public long timestamp;
    public String checksum;
}
