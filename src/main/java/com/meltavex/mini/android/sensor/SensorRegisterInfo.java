/*
 * Keeps the sensor and listener of one proximity registration so they can be unregistered later;
 * clear drops both.
 */
package com.meltavex.mini.android.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.os.Handler;

public class SensorRegisterInfo {

	private int sensorType;
	private int samplingRate;
	private Sensor sensor;
	private SensorEventListener listener;
	private Handler handler;
	private Handler fallbackHandler;

	public SensorRegisterInfo(int sensorType, int samplingRate, Sensor sensor,
			SensorEventListener listener, Handler handler,
			Handler fallbackHandler) {

		this.sensor = sensor;
		this.listener = listener;

	}

	public Sensor getSensor() {
		return sensor;
	}

	public SensorEventListener getListener() {
		return listener;
	}

	/**
	 * After clear both getters return null, so this object cannot be used for another unregister.
	 */
	public void clear() {
		sensor = null;
		listener = null;
	}

}
