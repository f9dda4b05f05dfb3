/*
 * Wraps android.util.Log behind the static enabled switch. While the switch is false, each method
 * returns 0 without logging; otherwise it logs under the tag with rsv_ prepended and returns Log's
 * result. Only d and the two e overloads are public.
 */
package com.meltavex.mini.android.shortvideo.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class LogUtils {

  /**
   * These are the same numbers as the android.util.Log priority constants, the values println
   * takes.
   */
  private static int VERBOSE = 2;
  private static int DEBUG = 3;
  private static int INFO = 4;
  private static int WARN = 5;
  private static int ERROR = 6;
  private static int ASSERT = 7;

  /**
   * 标记是否开启日志输出，默认为false
   */
  public static boolean enabled;

  /**
   * Toasts are gated by the same enabled flag as logging.
   */
  private static void showToast(Context context, String text) {
    if (enabled)
      Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
  }

  public static int d(String tag, String msg) {
    if (!enabled)
      return 0;
    return Log.d("rsv_" + tag, msg);
  }

  /**
   * Private overloads such as this one can be called only from inside LogUtils.
   */
  private static int d(String tag, String msg, Throwable tr) {
    if (!enabled)
      return 0;
    return Log.d("rsv_" + tag, msg, tr);
  }

  public static int e(String tag, String msg) {
    if (!enabled)
      return 0;
    return Log.e("rsv_" + tag, msg);
  }

  public static int e(String tag, String msg, Throwable tr) {
    if (!enabled)
      return 0;
    return Log.e("rsv_" + tag, msg, tr);
  }

  /**
   * Not gated by enabled: it only formats the stack trace and writes nothing.
   */
  private static String getStackTraceString(Throwable tr) {
    return Log.getStackTraceString(tr);
  }

  private static int i(String tag, String msg) {
    if (!enabled)
      return 0;
    return Log.i("rsv_" + tag, msg);
  }

  private static int i(String tag, String msg, Throwable tr) {
    if (!enabled)
      return 0;
    return Log.i("rsv_" + tag, msg, tr);
  }

  /**
   * Unlike the other methods, println passes the tag through without the rsv_ prefix.
   */
  private static int println(int priority, String tag, String msg) {
    if (!enabled)
      return 0;
    return Log.println(priority, tag, msg);
  }

  private static int v(String tag, String msg) {
    if (!enabled)
      return 0;
    return Log.v("rsv_" + tag, msg);
  }

  private static int v(String tag, String msg, Throwable tr) {
    if (!enabled)
      return 0;
    return Log.v("rsv_" + tag, msg, tr);
  }

  private static int w(String tag, String msg) {
    if (!enabled)
      return 0;
    return Log.w("rsv_" + tag, msg);
  }

  private static int w(String tag, String msg, Throwable tr) {
    if (!enabled)
      return 0;
    return Log.w("rsv_" + tag, msg, tr);
  }

  private static int w(String tag, Throwable tr) {
    if (!enabled)
      return 0;
    return Log.w("rsv_" + tag, tr);
  }

  private static int wtf(String tag, String msg) {
    if (!enabled)
      return 0;
    return Log.wtf("rsv_" + tag, msg);
  }

  private static int wtf(String tag, String msg, Throwable tr) {
    if (!enabled)
      return 0;
    return Log.wtf("rsv_" + tag, msg, tr);
  }

  private static int wtf(String tag, Throwable tr) {
    if (!enabled)
      return 0;
    return Log.wtf("rsv_" + tag, tr);
  }

  /**
   * 日志输出前缀，用于在查看日志时进行过滤操作
   */
  private static String PREFIX = "rsv_";
}
