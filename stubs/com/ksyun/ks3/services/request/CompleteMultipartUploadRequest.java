/*
 * Stand-in for the KS3 object storage SDK (com.ksyun.ks3; its server can't be had here): a small
 * working replacement that keeps the objects and multipart parts it is sent in a folder on this
 * machine (the app's files folder, ks3/) and answers as the callers read. Joins the listed parts of an upload into its object.
 */
package com.ksyun.ks3.services.request;

import com.ksyun.ks3.model.PartETag;
import com.ksyun.ks3.model.result.ListPartsResult;

import java.util.List;

public class CompleteMultipartUploadRequest extends Ks3Request {
    private final String uploadId;
    private final List<PartETag> partETags;

    public CompleteMultipartUploadRequest(ListPartsResult result) {
        super(result.getBucketname(), result.getKey());
        this.uploadId = result.getUploadId();
        this.partETags = result.getParts();
    }

    public String getUploadId() {
        return uploadId;
    }

    public List<PartETag> getPartETags() {
        return partETags;
    }
}
