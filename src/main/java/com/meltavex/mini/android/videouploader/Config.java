/*
 * Static upload settings: a 120-second timeout in milliseconds, one retry and a buffer of 2 × 1024
 * × 1024 bytes.
 */
package com.meltavex.mini.android.videouploader;

public class Config {    
    private static String charsetName, fileKey, ticketKey, tokenKey, sessionKey;
    private static String uploadHost, uploadUrl;
    public static int timeOut = 120 * 1000; // 120 seconds
    public static int retryCount = 1;
    public static int bufferSize = 2097152; // 2M

    private Config() {
      
    }
}
