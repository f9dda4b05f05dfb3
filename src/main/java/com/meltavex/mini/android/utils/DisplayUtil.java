/*
 * Converts between dp, sp and pixels using the display metrics of the context from
 * RenrenApplication.getContext(), and reports screen size figures. dip2px, dpToPx and scaleSize
 * all delegate to dipToPx.
 */
package com.meltavex.mini.android.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.meltavex.mini.android.base.RenrenApplication;

public class DisplayUtil {
  public static int dipToPx(float dp) {
    float scale = RenrenApplication.getContext().getResources().getDisplayMetrics().density;
    // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at density
    // 2.75 gives 27.5 + 0.5 = 28 px.
    return (int) (dp * scale + 0.5f);
  }

  /*
   * Other names the callers use for dipToPx.
   */
  public static int dip2px(float dp) {
    return dipToPx(dp);
  }

  public static int dpToPx(float dp) {
    return dipToPx(dp);
  }

  public static int spToPx(float sp) {
    // scaledDensity includes the user's font scale, so the same sp value can map to a different
    // pixel count than the same dp value.
    final float scale = RenrenApplication.getContext().getResources().getDisplayMetrics().scaledDensity;
    return (int) (sp * scale + 0.5);
  }

  private static int pxToDip(float px) {
    float scale = RenrenApplication.getContext().getResources().getDisplayMetrics().density;
    return (int) (px / scale + 0.5f);
  }

  private static Point getScreenSize(Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    int width = metrics.widthPixels;
    int height = metrics.heightPixels;
    Point point = new Point(width, height);
    return point;
  }

  public static float getScreenRatio(Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    int width = metrics.widthPixels;
    int height = metrics.heightPixels;
    Point point = new Point(width, height);
    // Height over width, so 1080 x 1920 gives about 1.78; a zero width yields Infinity from float
    // division rather than an exception.
    return ((float) point.y) / point.x;
  }

  /**
   * 获取屏幕宽度或高度
   */
  public static int getScreenDimension(Context mContext, boolean isWidth) {
    // Reads the default display through WindowManager rather than resource metrics, so the context
    // must supply the window service.
    Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE))
        .getDefaultDisplay();
    if (isWidth) {
      return display.getWidth();
    } else {
      return display.getHeight();
    }
  }

  public static int scaleSize(float dp) {
    return dipToPx(dp);
  }

  /**
   * Hides the status bar of the activity's window.
   */
  public static void setFullScreen(Activity activity) {
    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }
}
