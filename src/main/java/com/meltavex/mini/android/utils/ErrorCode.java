/*
 * Declares private static int values named for error statuses, an OK status, a retry limit and a
 * continue code.
 */
package com.meltavex.mini.android.utils;

public class ErrorCode {
  private static int errorSessionExpired = 20401;
  private static int errorUploadFailed = 20701;
  private static int errorAuthFailed = 20105;
  private static int errorServerBusy = 20003;

  
  private static int statusOk =200;
  private static int retryLimit = 4;
  private static int errorCodeContinue = 102;
}
