package com.meltavex.mini.android.img.recycling;

/**
 * A failed image load with the reason in errorCode: 0 when the decoder gave nothing,
 * ERROR_DOWNLOAD_FAILED, ERROR_DOWNLOAD_NOT_ALLOWED (the options forbid downloads) or
 * ERROR_NETWORK_DENIED. The *_CODE names are the same codes.
 */
public class RecyclingUtils$ImageLoadException extends RuntimeException {
    public static final int ERROR_DOWNLOAD_FAILED = 1;
    public static final int ERROR_DOWNLOAD_NOT_ALLOWED = 2;
    public static final int ERROR_NETWORK_DENIED = 3;
    public static final int DOWNLOAD_NOT_ALLOWED_CODE = ERROR_DOWNLOAD_NOT_ALLOWED;
    public static final int NETWORK_DENIED_CODE = ERROR_NETWORK_DENIED;

    public final int errorCode;

    public RecyclingUtils$ImageLoadException(String message, int errorCode) {
        super(message != null ? message : "image load failed, code " + errorCode);
        this.errorCode = errorCode;
    }
}
