/*
 * Carries one outcome to a NetMessageUpdata listener: a responseCode, a result that is a byte
 * array, a stream or null, and the request's start time as timestamp.
 */
package com.meltavex.mini.android.soundUGCPublisher;

/// <summary>
/// 网络请求返回结果
/// </summary> 
public class Http_ResponseData {
    public long timestamp;
    public int responseCode;
    private String imageUrl;
    public Object result;

    private static int TYPE_BYTES = 1;
    private static int TYPE_STREAM = 2;

    private static int RESULT_OK = 3;
    private static int RESULT_NO_RESPONSE = 4;
    private static int RESULT_EMPTY = 5;
    private static int RESULT_CANCELLED = 6;
    private static int RESULT_ERROR = 7;


}
