/*
 * Stand-in for the KS3 object storage SDK (com.ksyun.ks3; its server can't be had here): a small
 * working replacement that keeps the objects and multipart parts it is sent in a folder on this
 * machine (the app's files folder, ks3/) and answers as the callers read. Starts a multipart upload of an object.
 */
package com.ksyun.ks3.services.request;

public class InitiateMultipartUploadRequest extends Ks3Request {
    public InitiateMultipartUploadRequest(String bucketName, String objectKey) {
        super(bucketName, objectKey);
    }
}
