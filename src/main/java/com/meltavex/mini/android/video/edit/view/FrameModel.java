/*
 * Plain holder for one frame's path, indices and begin and end times, with no accessors.
 */
package com.meltavex.mini.android.video.edit.view;

public class FrameModel {
  private static final String TAG = FrameModel.class.getSimpleName();
  private String framePath;
  private int index;
  private int position;
  private long beginTime;
  private long endTime;
}
