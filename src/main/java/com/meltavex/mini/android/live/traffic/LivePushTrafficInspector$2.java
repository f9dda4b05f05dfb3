/*
 * Listener that turns each reported byte count into a Kb/s figure through
 * TrafficMonitor.calculateSpeed, logs it to LogMonitor, and adds both values to the owning
 * inspector's running totals.
 */
package com.meltavex.mini.android.live.traffic;

import com.meltavex.mini.android.ui.view.LogMonitor;
import com.meltavex.mini.android.utils.TrafficMonitor;
import com.meltavex.mini.android.utils.TrafficMonitor$OnTrafficListener;

final class LivePushTrafficInspector$2 implements TrafficMonitor$OnTrafficListener {
	private LivePushTrafficInspector inspector;

	LivePushTrafficInspector$2(LivePushTrafficInspector inspector) {
		this.inspector = inspector;
	}

	@Override
	public final void onTrafficUpdate(long bytes) {
		long speed = TrafficMonitor.calculateSpeed(bytes, 1000);
		new StringBuilder("onTrafficBytes speed = ").append(speed).append(" Kb/s");
		LogMonitor.INSTANCE.log("上传测速 speed = " + speed + " Kb/s");
		// Both sums live on the inspector and grow with every update.
		inspector.totalBytes += bytes;
		inspector.totalSpeed += speed;
	}
}
