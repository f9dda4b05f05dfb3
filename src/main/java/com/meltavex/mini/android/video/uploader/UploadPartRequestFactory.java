package com.meltavex.mini.android.video.uploader;

import com.ksyun.ks3.services.request.UploadPartRequest;

import java.io.File;
import java.io.Serializable;

/**
 * Cuts a file into the parts of one multipart upload, partSize bytes each (the last one
 * shorter), numbered from 1. It travels between the upload steps in a Bundle and keeps how far it
 * has got: getUploadedSize is the length of the parts before the one handed out last.
 */
public class UploadPartRequestFactory implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String bucketName;
    private final String objectKey;
    private final String uploadId;
    private final File file;
    private final long partSize;
    private long nextOffset;
    private long uploadedSize;
    private int nextPartNumber = 1;

    public UploadPartRequestFactory(String bucketName, String objectKey, String uploadId, File file, long partSize) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
        this.uploadId = uploadId;
        this.file = file;
        this.partSize = partSize;
    }

    public final synchronized boolean hasMoreRequests() {
        return nextOffset < file.length();
    }

    public final synchronized UploadPartRequest getNextUploadPartRequest() {
        long length = Math.min(partSize, file.length() - nextOffset);
        UploadPartRequest request = new UploadPartRequest(bucketName, objectKey, uploadId, file, nextOffset,
                nextPartNumber, length);
        uploadedSize = nextOffset;
        nextOffset += length;
        nextPartNumber++;
        return request;
    }

    public final synchronized long getUploadedSize() {
        return uploadedSize;
    }

    public final String getBucketName() {
        return bucketName;
    }

    public final String getObjectKey() {
        return objectKey;
    }

    public final String getUploadId() {
        return uploadId;
    }
}
