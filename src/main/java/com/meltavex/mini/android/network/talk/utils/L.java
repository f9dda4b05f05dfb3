/*
 * Logging facade with the same method shapes as T: it formats each message and drops the result,
 * and only logVerbose is callable from outside. String.format still throws when the format and its
 * arguments don't match.
 */
package com.meltavex.mini.android.network.talk.utils;

/**
 * 只格式化日志内容,不做输出.
 */
public final class L
{
  private static String TAG = "cylog";

  private L()
  {
  }

  private static void logError(String format, Object... args) {
    String.format(format, args);
  }

  private static void logWarn(String format, Object... args) {
    String.format(format, args);
  }

  private static void logInfo(String format, Object... args) {
    String.format(format, args);
  }

  private static void logDebug(String format, Object... args) {
    String.format(format, args);
  }

  public static void logVerbose(String format, Object... args) {
    String.format(format, args);
  }

  private static void logEvent(int type, String message) {
  }
}
