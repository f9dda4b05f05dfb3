/*
 * Stand-in for the KS3 object storage SDK (com.ksyun.ks3; its server can't be had here): a small
 * working replacement that keeps the objects and multipart parts it is sent in a folder on this
 * machine (the app's files folder, ks3/) and answers as the callers read. Who may read an object.
 */
package com.ksyun.ks3.model.acl;

public enum CannedAccessControlList {
    Private, PublicRead
}
