/*
 * Stand-in for the KS3 object storage SDK (com.ksyun.ks3; its server can't be had here): a small
 * working replacement that keeps the objects and multipart parts it is sent in a folder on this
 * machine (the app's files folder, ks3/) and answers as the callers read. A stored part: its number and ETag (MD5 of its bytes).
 */
package com.ksyun.ks3.model;

public class PartETag {
    private final int partNumber;
    private final String eTag;

    public PartETag(int partNumber, String eTag) {
        this.partNumber = partNumber;
        this.eTag = eTag;
    }

    public int getPartNumber() {
        return partNumber;
    }

    public String getETag() {
        return eTag;
    }
}
