/*
 * Lets the user choose the start and end of a daily time range and keeps it in SettingManager.
 * onCreateView loads the four stored values into static fields and draws them, and tapping a row
 * or touching a time label opens a TimePickerDialog whose listener writes the pick into those
 * statics and calls refreshTimeTexts. Nothing reaches settings while picking: saveTimeSettings
 * runs on onStop and on each key press. isTimeInQuietRange reads the range from SettingManager, so
 * it sees only saved values.
 */
package com.meltavex.mini.android.setting;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.ITitleBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NewsTimePickerFragment extends BaseFragment implements
		View.OnClickListener, View.OnTouchListener, ITitleBar {

	private Activity mActivity;
	/**
	 * Static so the picker listeners can write them; all instances and both listeners share one
	 * copy, with hours in 0 to 23 as TimePickerDialog reports them.
	 */
	static int startHour;
	static int startMinute;
	static int endHour;
	static int endMinute;
	private TextView startTimeView;
	private TextView endTimeView;
	private TextView rangeView;
	private RelativeLayout startRow;
	private RelativeLayout endRow;
	private Dialog timePickerDialog = null;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = getAttachedActivity();
	}
	
	/**
	 * Reads the four statics and the three text views, so the views must already be bound, as
	 * onCreateView does first. Each number is padded to two digits, e.g. 9 and 5 give "09:05", and
	 * the range label appends a string resource after the end time.
	 */
	final void refreshTimeTexts() {
		startTimeView.setText(formatTwoDigits(startHour) + ":" + formatTwoDigits(startMinute));
		endTimeView.setText(formatTwoDigits(endHour) + ":" + formatTwoDigits(endMinute));
		rangeView.setText(formatTwoDigits(startHour) + ":" + formatTwoDigits(startMinute) + " - " + formatTwoDigits(endHour) + ":" + formatTwoDigits(endMinute) + 
				getAttachedActivity().getResources().getString(2131756989));
	}

	@Override
	protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup viewGroup = (ViewGroup) inflater.inflate(
				2131428676, null, false);
		// Stored values are loaded before refreshTimeTexts, which would otherwise show whatever an
		// earlier instance or picker left in the statics.
		this.startHour = SettingManager.getInstance().getNewsStartHour();
		this.startMinute = SettingManager.getInstance().getNewsStartMinute();
		this.endHour = SettingManager.getInstance().getNewsEndHour();
		this.endMinute = SettingManager.getInstance().getNewsEndMinute();
		startTimeView = (TextView) viewGroup
				.findViewById(2131302132);
		endTimeView = (TextView) viewGroup.findViewById(2131302131);
		startRow = (RelativeLayout) viewGroup
				.findViewById(2131299116);
		endRow = (RelativeLayout) viewGroup.findViewById(2131299117);
		rangeView = (TextView) viewGroup.findViewById(2131302133);

		refreshTimeTexts();

		startTimeView.setOnTouchListener(this);
		endTimeView.setOnTouchListener(this);

		startRow.setOnClickListener(this);
		endRow.setOnClickListener(this);

		return viewGroup;
	}

	private void bindViews(ViewGroup root) {
		startHour = SettingManager.getInstance().getNewsStartHour();
		startMinute = SettingManager.getInstance().getNewsStartMinute();
		endHour = SettingManager.getInstance().getNewsEndHour();
		endMinute = SettingManager.getInstance().getNewsEndMinute();
		startTimeView = (TextView) root.findViewById(2131302132);
		endTimeView = (TextView) root.findViewById(2131302131);
		startRow = (RelativeLayout) root.findViewById(2131299116);
		endRow = (RelativeLayout) root.findViewById(2131299117);
		rangeView = (TextView) root.findViewById(2131302133);
		refreshTimeTexts();
		startTimeView.setOnTouchListener(this);
		endTimeView.setOnTouchListener(this);
		startRow.setOnClickListener(this);
		endRow.setOnClickListener(this);
	}

	/**
	 * Left-pads to two characters: 0 gives "00", 7 gives "07", and values of 10 and up, e.g. 15,
	 * are returned unchanged as "15".
	 */
	private static String formatTwoDigits(int value) {
		String formattedValue;
		if (value == 0) {
			formattedValue = "00";
		} else if (value <= 9) {
			formattedValue = "0" + value;
		} else {
			formattedValue = "" + value;
		}
		return formattedValue;
	}

	/**
	 * Copies the statics into SettingManager; since only onStop and onKeyDown call it, a pick
	 * becomes visible to isTimeInQuietRange only after one of those.
	 */
	private static void saveTimeSettings() {
		SettingManager.getInstance().setNewsStartHour(startHour);
		SettingManager.getInstance().setNewsStartMinute(startMinute);
		SettingManager.getInstance().setNewsEndHour(endHour);
		SettingManager.getInstance().setNewsEndMinute(endMinute);
	}

	private void showStartPicker() {
		final Calendar calendar = Calendar.getInstance();
		TimePickerDialog.OnTimeSetListener startSetListener = new NewsTimePickerFragment$1(this);
		
		// The dialog opens at the current clock time rather than the stored start, in 12-hour mode
		// because the last argument is false; each open replaces the kept reference.
		timePickerDialog = new TimePickerDialog(mActivity, 
                startSetListener, 
                calendar.get(Calendar.HOUR_OF_DAY), 
                calendar.get(Calendar.MINUTE), 
                false);
		timePickerDialog.show();
	}

	private void showEndPicker() {
		final Calendar mCalendar = Calendar.getInstance();

		TimePickerDialog.OnTimeSetListener endSetListener = new NewsTimePickerFragment$2(this);
		
		// Same setup as the start picker, except that the listener writes the end fields.
		timePickerDialog = new TimePickerDialog(mActivity, 
                endSetListener, 
                mCalendar.get(Calendar.HOUR_OF_DAY), 
                mCalendar.get(Calendar.MINUTE), 
                false);
		timePickerDialog.show();
	}

    /**
     * Whether the time of day of the given timestamp lies in the configured range;
     * a range whose start is after its end wraps past midnight.
     */
    public static boolean isTimeInQuietRange(long timestamp) {
        // Reduces the timestamp to minutes since midnight in the default time zone, e.g. 23:30
        // gives 23 * 60 + 30 = 1410.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        String time = formatter.format(timestamp);
        final String[] items = time.split(":");
        int htime = Integer.valueOf(items[0]);
        int mtime = Integer.valueOf(items[1]);
        int startTime = SettingManager.getInstance().getNewsStartHour() * 60 + SettingManager.getInstance().getNewsStartMinute();
        int endTime = SettingManager.getInstance().getNewsEndHour() * 60 + SettingManager.getInstance().getNewsEndMinute();
        int currentTime = htime * 60 + mtime;
        // Both bounds are inclusive. Plain range: 08:00 to 18:00 is 480 to 1080, so 12:00 (720) is
        // inside.
        if(startTime <= endTime) {
            if(currentTime >= startTime && currentTime <= endTime)
                return true;
        }
        // Wrapping range: 22:00 to 07:00 is 1320 to 420, so 23:30 (1410) and 06:00 (360) match
        // while 12:00 (720) does not. When start equals end both checks run and this one matches
        // every time of day.
        if(startTime >= endTime) {
            if(currentTime >= startTime || currentTime <= endTime)
                return true;
        }
        return false;
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131299116: {
			showStartPicker();
			break;
		}

		case 2131299117: {
			showEndPicker();
			break;
		}
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN opens a picker, and true is returned for every event, so the label
		// reports each touch as handled.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			switch (v.getId()) {
			case 2131302132: {
				showStartPicker();
				break;
			}

			case 2131302131: {
				showEndPicker();
				break;
			}
			}

		}
		return true;
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Saves on every key press, before the base class handles the key.
		saveTimeSettings();
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final void onStop() {
		super.onStop();
		// Saves again when the fragment stops, covering exits that involve no key press.
		saveTimeSettings();
	}

    @Override
    public final String getTitle() {
        return getAttachedActivity().getResources().getString(2131756988);
    }
}
