/*
 * Stand-in for the KS3 object storage SDK (com.ksyun.ks3; its server can't be had here): a small
 * working replacement that keeps the objects and multipart parts it is sent in a folder on this
 * machine (the app's files folder, ks3/) and answers as the callers read. What every request names: a bucket and an object key.
 */
package com.ksyun.ks3.services.request;

import com.ksyun.ks3.model.acl.CannedAccessControlList;

public abstract class Ks3Request {
    private final String bucketName;
    private final String objectKey;
    private CannedAccessControlList cannedAcl;

    Ks3Request(String bucketName, String objectKey) {
        this.bucketName = bucketName;
        this.objectKey = objectKey;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setCannedAcl(CannedAccessControlList cannedAcl) {
        this.cannedAcl = cannedAcl;
    }

    public CannedAccessControlList getCannedAcl() {
        return cannedAcl;
    }
}
