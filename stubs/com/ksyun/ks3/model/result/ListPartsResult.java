/*
 * Stand-in for the KS3 object storage SDK (com.ksyun.ks3; its server can't be had here): a small
 * working replacement that keeps the objects and multipart parts it is sent in a folder on this
 * machine (the app's files folder, ks3/) and answers as the callers read. The parts stored so far for an upload, by number.
 */
package com.ksyun.ks3.model.result;

import com.ksyun.ks3.model.PartETag;

import java.util.List;

public class ListPartsResult {
    private final String bucketname;
    private final String key;
    private final String uploadId;
    private final List<PartETag> parts;

    public ListPartsResult(String bucketname, String key, String uploadId, List<PartETag> parts) {
        this.bucketname = bucketname;
        this.key = key;
        this.uploadId = uploadId;
        this.parts = parts;
    }

    public String getBucketname() {
        return bucketname;
    }

    public String getKey() {
        return key;
    }

    public String getUploadId() {
        return uploadId;
    }

    public List<PartETag> getParts() {
        return parts;
    }
}
