/*
 * Image upload request that also carries its local file path and item index.
 */
package com.meltavex.mini.android.queue;

public class BlogRequest extends BaseRequest {
    public String localPath;
    private int flag;
    public int sourceIndex;
    private int sourceType;
}
