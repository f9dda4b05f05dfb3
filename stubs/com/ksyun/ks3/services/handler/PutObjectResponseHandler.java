/*
 * Stand-in for the KS3 object storage SDK (com.ksyun.ks3; its server can't be had here): a small
 * working replacement that keeps the objects and multipart parts it is sent in a folder on this
 * machine (the app's files folder, ks3/) and answers as the callers read. The course of and answer to storing a whole object:
 * onTaskStart, onTaskProgress (percent), then onTaskSuccess and onTaskFinish, or onTaskFailure and
 * onTaskFinish.
 */
package com.ksyun.ks3.services.handler;

import com.ksyun.ks3.exception.Ks3Error;

import org.apache.http.Header;

public abstract class PutObjectResponseHandler {
    public abstract void onTaskStart();

    public abstract void onTaskProgress(double progress);

    public abstract void onTaskSuccess(int statusCode, Header[] headers);

    public abstract void onTaskCancel();

    public abstract void onTaskFailure(int statusCode, Ks3Error error, Header[] headers, String response, Throwable e);

    public abstract void onTaskFinish();
}
