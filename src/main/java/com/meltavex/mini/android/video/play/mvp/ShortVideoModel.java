/*
 * An empty class with no fields or methods and no state.
 */
package com.meltavex.mini.android.video.play.mvp;

public class ShortVideoModel {

}
