/*
 * Stand-in for the KS3 object storage SDK (com.ksyun.ks3; its server can't be had here): a small
 * working replacement that keeps the objects and multipart parts it is sent in a folder on this
 * machine (the app's files folder, ks3/) and answers as the callers read. Sends one part of a multipart upload: contentLength
 * bytes of the file from fileOffset, as part partNumber (from 1).
 */
package com.ksyun.ks3.services.request;

import java.io.File;

public class UploadPartRequest extends Ks3Request {
    private final String uploadId;
    private final File file;
    private final long fileOffset;
    private final int partNumber;
    public long contentLength;

    public UploadPartRequest(String bucketName, String objectKey, String uploadId, File file,
            long fileOffset, int partNumber, long contentLength) {
        super(bucketName, objectKey);
        this.uploadId = uploadId;
        this.file = file;
        this.fileOffset = fileOffset;
        this.partNumber = partNumber;
        this.contentLength = contentLength;
    }

    public String getUploadId() {
        return uploadId;
    }

    public File getFile() {
        return file;
    }

    public long getFileOffset() {
        return fileOffset;
    }

    public int getPartNumber() {
        return partNumber;
    }
}
