/*
 * Supplies an Android Handler for other objects to send messages to.
 */
package com.meltavex.mini.android.video.play;

import android.os.Handler;

public interface IGetHandler {
	Handler getHandler();
}
