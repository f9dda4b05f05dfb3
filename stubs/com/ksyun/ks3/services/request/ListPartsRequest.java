/*
 * Stand-in for the KS3 object storage SDK (com.ksyun.ks3; its server can't be had here): a small
 * working replacement that keeps the objects and multipart parts it is sent in a folder on this
 * machine (the app's files folder, ks3/) and answers as the callers read. Lists the parts stored for an upload.
 */
package com.ksyun.ks3.services.request;

public class ListPartsRequest extends Ks3Request {
    private final String uploadId;

    public ListPartsRequest(String bucketName, String objectKey, String uploadId) {
        super(bucketName, objectKey);
        this.uploadId = uploadId;
    }

    public String getUploadId() {
        return uploadId;
    }
}
