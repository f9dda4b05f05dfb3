package com.meltavex.mini.android.img.recycling;

import android.content.Context;

import java.io.IOException;

/**
 * Why an image load failed: the kind of failure and the error that caused it (may be null).
 */
public class FailReason {

    public enum FailType {
        SUCCESS, NETWORK_DENIED, DONOT_ALLOW_DOWNLOAD, DISK_NO_SPACE, IO_ERROR, OUT_OF_MEMORY, UNKNOWN
    }

    private final FailType type;
    private final Throwable cause;

    public FailReason(FailType type, Throwable cause) {
        this.type = type;
        this.cause = cause;
    }

    public FailType getType() {
        return this.type;
    }

    public Throwable getCause() {
        return this.cause;
    }

    /**
     * True when the IOException says the device has no room left (ENOSPC).
     */
    public static boolean isDiskNoSpace(IOException e) {
        String message = e == null ? null : e.getMessage();
        return message != null && (message.contains("ENOSPC") || message.contains("No space left on device"));
    }

    /**
     * The text shown to the user for a failure.
     */
    public static String toMessage(Context context, FailReason failReason) {
        if (failReason == null || failReason.type == null) {
            return "图片加载失败";
        }
        switch (failReason.type) {
            case NETWORK_DENIED:
                return "网络不可用，图片加载失败";
            case DONOT_ALLOW_DOWNLOAD:
                return "当前设置不允许下载图片";
            case DISK_NO_SPACE:
                return "存储空间不足，图片加载失败";
            case IO_ERROR:
                return "图片读取失败";
            case OUT_OF_MEMORY:
                return "内存不足，图片加载失败";
            default:
                return "图片加载失败";
        }
    }

    public static String getMessage(Context context, FailReason failReason) {
        return toMessage(context, failReason);
    }

    public static String getFailMessage(Context context, FailReason failReason) {
        return toMessage(context, failReason);
    }

    public static String getErrorMessage(Context context, FailReason failReason) {
        return toMessage(context, failReason);
    }

    public static String a(Context context, FailReason failReason) {
        return toMessage(context, failReason);
    }
}
