/*
 * Serializable record of a download's file path, file name, URL and notification switch; the
 * strings start empty and notifications start on.
 */
package com.meltavex.mini.android.downloadWithNotify;

import java.io.Serializable;

public class DownloadBaseInfo implements Serializable
{
    private static final long serialVersionUID = 1L;
    /** 全局下载路径 */
    public String filePath = "";
    /** 全局下载文件名 */
    public String name = "";
    /** 全局下载链接 */
    public String url = "";
    /** 通知栏开关，默认打开 */
    public boolean notifyEnabled = true;
}
