/*
 * Builds a dialog where the user switches between automatic and manual screen brightness and drags
 * a seek bar to set the level. System brightness is read as a 0–255 integer and scaled to the 0–1
 * float that the window uses. Dragging changes only this activity's window, and releasing the bar
 * writes the level to system settings and to the private "setting" preference file. A negative
 * window brightness makes the window follow the system value. The inflated view and its seek bar
 * are cached in fields and rebuilt only when the cached view already has a parent.
 */
package com.meltavex.mini.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.meltavex.mini.android.R;
import android.content.Context;

/**
 * 屏幕亮度设置部分
 */
public final class BrightnessSetting {
    private static final String TAG = "BrightnessSetting";
    /**
     * Lowest seek bar value written to system settings when the user releases the bar; smaller
     * progress is raised to this.
     */
    private static final int MIN_PROGRESS = 15;
    final Activity mActivity;
    private View mView;
    /**
     * Reassigned on each inflation; the checkbox listener reads it to enable or disable the bar.
     */
    SeekBar brightnessSeekBar;

    public BrightnessSetting(Activity activity) {
        mActivity = activity;
    }

    /**
     * The attributes are fetched, changed and set back, because the change takes effect only
     * through setAttributes; -1.0f hands control back to the system setting.
     */
    private void setWindowBrightness(float f) {
        WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
        attributes.screenBrightness = f;
        mActivity.getWindow().setAttributes(attributes);
    }

    /**
     * Only a stored mode of 1 (automatic) counts; a missing setting is treated as manual.
     */
    boolean isAutoBrightness() {
        try {
            if (Settings.System.getInt(mActivity.getContentResolver(), "screen_brightness_mode") == 1) {
                return true;
            }
        } catch (Settings.SettingNotFoundException e) {
        }
        return false;
    }

    float getSystemBrightness() {
        try {
            // Scales 0–255 to 0–1, e.g. 128 gives about 0.502; a zero level is reported as -1.0f,
            // the same as a missing setting.
            float f = Settings.System.getInt(mActivity.getContentResolver(), "screen_brightness") / 255.0f;
            return f != 0.0f ? f : -1.0f;
        } catch (Settings.SettingNotFoundException e) {
            Log.w(TAG, e);
            return -1.0f;
        }
    }

    private float getCurrentBrightness() {
        WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
        float f = attributes.screenBrightness;
        // A window value of zero or below means no override, so the system level is used instead.
        if (f <= 0.0f) {
            return getSystemBrightness();
        }
        return f;
    }

    private float getSavedBrightness() {
        SharedPreferences sharedPreferences = mActivity.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // On first use this seeds the key with the window override if positive, otherwise the
        // system level, so later calls return that stored value; -1.0f can be stored when the
        // system level is unreadable or zero.
        if (!sharedPreferences.contains("brightness")) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            WindowManager.LayoutParams attributes = mActivity.getWindow().getAttributes();
            edit.putFloat("brightness", attributes.screenBrightness <= 0.0f ? getSystemBrightness() : attributes.screenBrightness).commit();
        }
        return sharedPreferences.getFloat("brightness", -1.0f);
    }


	private void setAutoBrightness(boolean isAutoBrightness) {
		if (isAutoBrightness) {
			Settings.System.putInt(mActivity.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
		} else {
			Settings.System.putInt(mActivity.getContentResolver(),
					Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		}
	}

    private View getView() {
        // A cached view that already has a parent cannot be attached again, so a fresh one is
        // inflated and all listeners are rebuilt.
        if (mView == null || mView.getParent() != null) {
            mView = ((LayoutInflater) mActivity.getSystemService("layout_inflater")).inflate(2131428464, null);
            CheckBox checkbox = (CheckBox) mView.findViewById(R.id.brightness_auto_brightness_checkbox);
            brightnessSeekBar = (SeekBar) mView.findViewById(R.id.brightness_brightness_seekbar);
            if (isAutoBrightness()) {
                checkbox.setChecked(true);
                brightnessSeekBar.setEnabled(false);
            } else {
                checkbox.setChecked(false);
                brightnessSeekBar.setEnabled(true);
            }
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Checking disables the bar and resets the window to follow the system;
                    // unchecking restores the saved level.
                    brightnessSeekBar.setEnabled(!isChecked);
                    setAutoBrightness(isChecked);
                    setWindowBrightness(isChecked ? -1.0f : getSavedBrightness());
                }
            });
            // Rounds to the nearest step, e.g. 0.5 × 255 = 127.5 + 0.5 gives 128; a -1.0f result
            // gives -255, which the seek bar clamps to its minimum.
            brightnessSeekBar.setProgress((int) ((getSystemBrightness() * 255.0f) + 0.5d));
            brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                    // Progress i maps to (i + 1) / 255, so progress 127 gives about 0.502, and the
                    // result is never below the fixed floor.
                    setWindowBrightness(Math.max((i + 1) / 255.0f, 0.05882353f));
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The system setting and preference are written once on release rather than on
                    // every drag step; progress 3 is stored as 15.
                    setSystemBrightness(Math.max(seekBar.getProgress(), MIN_PROGRESS));
                }
            });
        }
        return mView;
    }

    /**
     * Does nothing in automatic mode; otherwise stores the raw level in system settings and the
     * same level as a fraction in preferences, e.g. 200 becomes about 0.784. commit() writes
     * synchronously.
     */
    private void setSystemBrightness(int i) {
        if (!isAutoBrightness()) {
            new StringBuilder("@setSystemBrightness ").append(i);
            Settings.System.putInt(mActivity.getContentResolver(), "screen_brightness", i);
            mActivity.getSharedPreferences("setting", Context.MODE_PRIVATE).edit().putFloat("brightness", i / 255.0f).commit();
        }
    }

    /**
     * The dialog holds only the title and the brightness view; the view is reused when it is still
     * detached.
     */
    public final AlertDialog createDialog() {
        AlertDialog.Builder positiveButton = new AlertDialog.Builder(mActivity).setTitle(R.string.desktop_quick_settings_SCREEN_BRIGHTNESS);
        // Same rebuild rule as getView: a view already attached to a previous dialog is replaced.
        if (mView == null || mView.getParent() != null) {
            mView = ((LayoutInflater) mActivity.getSystemService("layout_inflater")).inflate(2131428464, null);
            CheckBox checkbox = (CheckBox) mView.findViewById(R.id.brightness_auto_brightness_checkbox);
            brightnessSeekBar = (SeekBar) mView.findViewById(R.id.brightness_brightness_seekbar);
            if (isAutoBrightness()) {
                checkbox.setChecked(true);
                brightnessSeekBar.setEnabled(false);
            } else {
                checkbox.setChecked(false);
                brightnessSeekBar.setEnabled(true);
            }
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    brightnessSeekBar.setEnabled(!isChecked);
                    setAutoBrightness(isChecked);
                    setWindowBrightness(isChecked ? -1.0f : getSavedBrightness());
                }
            });
            brightnessSeekBar.setProgress((int) ((getSystemBrightness() * 255.0f) + 0.5d));
            brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                    setWindowBrightness(Math.max((i + 1) / 255.0f, 0.05882353f));
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    setSystemBrightness(Math.max(seekBar.getProgress(), MIN_PROGRESS));
                }
            });
        }
        return positiveButton.setView(mView).create();
    }

    /**
     * Returns -1.0f in automatic mode, and also when the manual level is unreadable or zero.
     */
    public final float getBrightness() {
        return isAutoBrightness() ? -1.0f : getSystemBrightness();
    }

}
