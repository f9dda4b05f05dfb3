/*
 * Stand-in for the KS3 object storage SDK (com.ksyun.ks3; its server can't be had here): a small
 * working replacement that keeps the objects and multipart parts it is sent in a folder on this
 * machine (the app's files folder, ks3/) and answers as the callers read. The answer to listing an upload's parts.
 */
package com.ksyun.ks3.services.handler;

import com.ksyun.ks3.exception.Ks3Error;
import com.ksyun.ks3.model.result.ListPartsResult;

import org.apache.http.Header;

public abstract class ListPartsResponseHandler {
    public abstract void onFailure(int statusCode, Ks3Error error, Header[] headers, String response, Throwable e);

    public abstract void onSuccess(int statusCode, Header[] headers, ListPartsResult result);
}
