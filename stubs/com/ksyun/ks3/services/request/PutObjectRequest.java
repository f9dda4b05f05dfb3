/*
 * Stand-in for the KS3 object storage SDK (com.ksyun.ks3; its server can't be had here): a small
 * working replacement that keeps the objects and multipart parts it is sent in a folder on this
 * machine (the app's files folder, ks3/) and answers as the callers read. Stores a whole file as an object.
 */
package com.ksyun.ks3.services.request;

import java.io.File;

public class PutObjectRequest extends Ks3Request {
    private final File file;

    public PutObjectRequest(String bucketName, String objectKey, File file) {
        super(bucketName, objectKey);
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
