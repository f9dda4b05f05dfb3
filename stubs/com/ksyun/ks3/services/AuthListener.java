/*
 * Stand-in for the KS3 object storage SDK (com.ksyun.ks3; its server can't be had here): a small
 * working replacement that keeps the objects and multipart parts it is sent in a folder on this
 * machine (the app's files folder, ks3/) and answers as the callers read. Signs each request: returns the access key and the
 * signature or secret for the request's canonical fields.
 */
package com.ksyun.ks3.services;

public interface AuthListener {
    String[] onCalculateAuth(String httpMethod, String contentType, String date, String contentMD5,
            String canonicalizedResource, String canonicalizedHeaders);
}
