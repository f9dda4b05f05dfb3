/*
 * Integer codes for video upload and generation outcomes. VideoGenerateUtil implements this
 * interface and in its shown code uses two values: it stores 102 as the error code when generation
 * fails, and it posts 100 as the notification value when generation succeeds.
 */
package com.meltavex.mini.android.video;

public interface UploadErrorCode {
    public static final int FILE_ERROR = 2;
    public static final int GENERATE_FAILED = 102;
    public static final int NETWORK_ERROR = 1;
    public static final int PROGRESS_DONE = 100;
    public static final int UPLOAD_ERROR_10 = 10;
    public static final int UPLOAD_ERROR_101 = 101;
    public static final int UPLOAD_ERROR_104 = 104;
    public static final int UPLOAD_ERROR_105 = 105;
    public static final int UPLOAD_ERROR_106 = 106;
    public static final int UPLOAD_ERROR_107 = 107;
    public static final int UPLOAD_ERROR_11 = 11;
    public static final int UPLOAD_ERROR_3 = 3;
    public static final int UPLOAD_ERROR_4 = 4;
    public static final int UPLOAD_ERROR_5 = 5;
    public static final int UPLOAD_ERROR_6 = 6;
    public static final int UPLOAD_ERROR_7 = 7;
    public static final int UPLOAD_ERROR_8 = 8;
    public static final int UPLOAD_ERROR_9 = 9;
}
