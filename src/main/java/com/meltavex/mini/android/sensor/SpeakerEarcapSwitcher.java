/*
 * Switches audio between earpiece and normal playback from proximity readings: registerSensor
 * attaches a listener to the default proximity sensor, and a near reading sets MODE_IN_CALL while
 * a far one sets MODE_NORMAL, with speakerphone off in both cases. The mode listener is told
 * before and after each change. If the current mode forbids a switch, an empty message goes to the
 * handler given to registerSensor instead. Registration always unregisters first, so only one
 * listener is held.
 */
package com.meltavex.mini.android.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Handler;

/**
 * 根据距离传感器在扬声器与听筒之间切换音频输出
 */
public class SpeakerEarcapSwitcher {

	private SensorManager sensorManager;
	private SensorRegisterInfo registerInfo;
	private Handler handler = null;
	private float proximityValue;
	/**
	 * The what value of the empty message posted whenever a switch is refused.
	 */
	private static int switchMessage = 0x000b;
	private Context mContext;
	private static final String LOG_TAG = "SpeakerEarcapSwitcher";
	private SpeakerEarcapSwitcher.AudioModeChangeListener modeListener;
	/**
	 * Assigned only after a successful sensor registration; while it is null, switches are
	 * skipped.
	 */
	AudioManager mAudioManager;
	/**
	 * True after this class set MODE_IN_CALL; lets isModeSwitchAllowed accept that mode as its
	 * own.
	 */
	boolean earpieceActive;

	public interface AudioModeChangeListener {
		void onBeforeModeChange(boolean isEarpiece);

		void onAfterModeChange(boolean isEarpiece);
	}

	public SpeakerEarcapSwitcher(final Context context) {
		this.mContext = context;
	}

	/**
	 * Allowed in MODE_NORMAL, and in MODE_IN_CALL only when this switcher set that mode itself;
	 * any other mode, such as ringtone mode, returns false.
	 */
	final boolean isModeSwitchAllowed() {
		boolean result = false;
		AudioManager manager = (AudioManager) this.mContext
				.getSystemService(Context.AUDIO_SERVICE);

		if (manager.getMode() == AudioManager.MODE_NORMAL) {
			result = true;
		} else if (manager.getMode() == AudioManager.MODE_IN_CALL) {
			if (this.earpieceActive) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Same steps as the near branch of the sensor listener: refuse and notify, or switch to
	 * MODE_IN_CALL and mark the earpiece active.
	 */
	private void enableEarpiece() {
		if (!isModeSwitchAllowed()) {
			sendModeMessage(SpeakerEarcapSwitcher.switchMessage);
			return;
		}
		if (mAudioManager != null) {
			if (this.modeListener != null) {
				this.modeListener.onBeforeModeChange(true);
			}
			mAudioManager.setMode(AudioManager.MODE_IN_CALL);
			if (this.modeListener != null) {
				this.modeListener.onAfterModeChange(true);
			}
			mAudioManager.setSpeakerphoneOn(false);
			this.earpieceActive = true;
		}
	}

	private void disableEarpiece() {
		if (!isModeSwitchAllowed()) {
			sendModeMessage(SpeakerEarcapSwitcher.switchMessage);
			return;
		}
		if (mAudioManager != null) {
			if (this.modeListener != null) {
				this.modeListener.onBeforeModeChange(false);
			}
			mAudioManager.setMode(AudioManager.MODE_NORMAL);
			if (this.modeListener != null) {
				this.modeListener.onAfterModeChange(false);
			}
			mAudioManager.setSpeakerphoneOn(false);
			this.earpieceActive = false;
		}
	}

	private void sendModeMessage(int switchMessage2) {
		// Nothing is posted before registerSensor has supplied a handler.
		if (handler != null) {
			handler.sendEmptyMessage(SpeakerEarcapSwitcher.switchMessage);
		}
	}

	public final void setModeChangeListener(AudioModeChangeListener listener) {
		this.modeListener = listener;
	}

	public final synchronized void unregisterSensor() {
		if (registerInfo != null) {
			// Only the call mode this switcher set is undone; a mode set elsewhere is left alone.
			if (earpieceActive) {
				mAudioManager.setMode(AudioManager.MODE_NORMAL);
				mAudioManager.setSpeakerphoneOn(false);
			}
			this.sensorManager.unregisterListener(registerInfo.getListener(),
					registerInfo.getSensor());
			registerInfo.clear();
			registerInfo = null;
		}
	}


	public final void stopSwitching() {
		unregisterSensor();
	}

	public final synchronized SensorRegisterInfo registerSensor(Handler handler) {
		unregisterSensor();
		this.handler = handler;

		// Refused before any sensor work; the caller gets null plus the handler message.
		if (!isModeSwitchAllowed()) {
			sendModeMessage(SpeakerEarcapSwitcher.switchMessage);
			return null;
		}
		sensorManager = (SensorManager) mContext
				.getSystemService(Context.SENSOR_SERVICE);
		Sensor distanceSensor = sensorManager
				.getDefaultSensor(Sensor.TYPE_PROXIMITY);

		if (distanceSensor != null) {
			distanceSensor.getMaximumRange();
		}

		SensorEventListener listener = new SensorEventListener() {

			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {

			}

			@Override
			public void onSensorChanged(SensorEvent event) {
				// Readings are ignored while Bluetooth A2DP or a wired headset is in use.
				if (mAudioManager.isBluetoothA2dpOn()
						|| mAudioManager.isWiredHeadsetOn()) {
					return;
				}

				float distance = event.values[0];

				if (distance < 0) {
					return;
				}

				// The near threshold is the sensor's maximum range capped at 1. Example: with
				// maximum range 5 the threshold is 1, so a reading of 0 selects the earpiece and 5
				// selects normal mode; with maximum range 0.5 the threshold is 0.5.
				if (distance < ((event.sensor.getMaximumRange() < 1 ? event.sensor
						.getMaximumRange() : 1))) {
					if (!isModeSwitchAllowed()) {
						sendModeMessage(SpeakerEarcapSwitcher.switchMessage);
						return;
					}
					if (mAudioManager != null) {
						if (modeListener != null) {
							modeListener.onBeforeModeChange(true);
						}
						mAudioManager.setMode(AudioManager.MODE_IN_CALL);
						if (modeListener != null) {
							modeListener.onAfterModeChange(true);
						}
						mAudioManager.setSpeakerphoneOn(false);
						earpieceActive = true;
					}
				} else {
					if (!isModeSwitchAllowed()) {
						sendModeMessage(SpeakerEarcapSwitcher.switchMessage);
						return;
					}
					if (mAudioManager != null) {
						if (modeListener != null) {
							modeListener.onBeforeModeChange(false);
						}
						mAudioManager.setMode(AudioManager.MODE_NORMAL);
						if (modeListener != null) {
							modeListener.onAfterModeChange(false);
						}
						mAudioManager.setSpeakerphoneOn(false);
						earpieceActive = false;
					}
				}
			}
		};

		if (distanceSensor == null) {
			return null;
		}

		// registerInfo and mAudioManager are set only when registration succeeds; on failure null
		// is returned, because unregisterSensor already cleared registerInfo.
		if (sensorManager.registerListener(listener, distanceSensor,
				SensorManager.SENSOR_DELAY_NORMAL)) {
			registerInfo = new SensorRegisterInfo(Sensor.TYPE_PROXIMITY,
					SensorManager.SENSOR_DELAY_NORMAL, distanceSensor,
					listener, null, this.handler);
			mAudioManager = (AudioManager) mContext
					.getSystemService(Context.AUDIO_SERVICE);
		}
		return registerInfo;
	}
}
