/*
 * Holds a row's image view, its EmotionImage and an attached object for reuse.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.widget.ImageView;

class EmotionHolder {

	ImageView imageView;

	// gifView 运行动态图的类
	EmotionImage emotionImage;

	Object object;
}
