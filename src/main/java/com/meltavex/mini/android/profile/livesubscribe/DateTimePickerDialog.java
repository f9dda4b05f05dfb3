/*
 * Lets the user pick a day from LiveSubscribeTime.dayLabels plus an hour and minute, then has the
 * server check the choice before reporting it. initViews snapshots the clock into currentHour and
 * currentMinute. As the day or hour moves, onValueChange narrows the hour and minute ranges from
 * that snapshot. Confirm stores a LiveSubscribeTime in selectedTime and calls
 * ServiceProvider.checkPreviewTime. DateTimePickerNetCallback then reads confirmListener,
 * selectedTime and mActivity from this dialog to report the time and dismiss it.
 */
package com.meltavex.mini.android.profile.livesubscribe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.net.INetResponseWrapper;

import java.util.Calendar;

public class DateTimePickerDialog extends Dialog implements View.OnClickListener,
        NumberPicker.OnValueChangeListener {
    private static final String TAG = "LiveSubscribeShareDialog";

    /**
     * Package-visible so DateTimePickerNetCallback can call it after a successful check; while it
     * is null, the confirm button sends no request.
     */
    OnConfirmListener confirmListener;
    /**
     * Package-visible so the network callback can post its result to this activity's UI thread.
     */
    Activity mActivity;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    private NumberPicker dayPicker;
    private Button cancelButton;
    private Button confirmButton;
    /**
     * Clock snapshot taken when the pickers are set up. Every range limit below is computed from
     * it, so the limits do not move while the dialog stays open.
     */
    private int currentHour;
    private int currentMinute;

    // 日期选择器的下标，默认0
    private int dayOffset = 0;

    /**
     * Time of the latest confirm press. The network callback hands this object to the listener, so
     * it must be set before the request is sent.
     */
    LiveSubscribeTime selectedTime;

    private Calendar calendar;

    private Bundle args;
    private View rootView;
    private LayoutInflater mInflater;

    /**
     * One callback per dialog, reused for every confirm press; it keeps this dialog to read the
     * fields above.
     */
    private INetResponseWrapper netCallback = new DateTimePickerNetCallback(this);

    private DateTimePickerDialog(Activity mActivity,
                                 int themeResId, Bundle args) {
        super(mActivity, themeResId);
        this.mActivity = mActivity;
        this.args = args;
        RenrenApplication.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void resetState(){

    }

    /**
     * Both buttons route to onClick, which dispatches by view id. This must run after initViews,
     * since the button fields are null before then.
     */
    private void bindClickListeners(){
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public static void show(Activity mActivity,
                            boolean cancelable,
                            DialogInterface.OnDismissListener dismissListener,
                            OnConfirmListener confirmListener, Bundle args) {

        DateTimePickerDialog dialog = DateTimePickerDialog
                .create(mActivity, R.style.dialogWindowAnim, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        dialog.setOnDismissListener(dismissListener);
        if (confirmListener != null && confirmListener != null) {
            dialog.setConfirmListener(confirmListener);
        }
        dialog.show();

    }


    private void setConfirmListener(OnConfirmListener confirmListener) {
        if (confirmListener != null) {
            this.confirmListener = confirmListener;
        }
    }

    /**
     * Re-reads the clock and resets the pickers to today at the current hour and minute, with full
     * 0 to 23 and 0 to 59 ranges and dayOffset back to 0.
     */
    private void initPickers(){
        calendar = Calendar.getInstance();
        currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        currentMinute = calendar.get(Calendar.MINUTE);

        dayPicker.setDisplayedValues(LiveSubscribeTime.dayLabels);
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(LiveSubscribeTime.dayLabels.length - 1);
        dayPicker.setValue(0);// 初始在今天

        // 滚动不弹出软键盘
        dayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        dayPicker.setOnValueChangedListener(this);

        dayOffset = 0;

        hourPicker.setMaxValue(23);
        hourPicker.setMinValue(0);
        hourPicker.setValue(currentHour);
        hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        hourPicker.setOnValueChangedListener(this);

        hourPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return LiveSubscribeUtils.padTwoDigits(value);
            }
        });

        minutePicker.setMaxValue(59);
        minutePicker.setMinValue(0);
        minutePicker.setValue(currentMinute);
        minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        minutePicker.setOnValueChangedListener(this);

        minutePicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return LiveSubscribeUtils.padTwoDigits(value);
            }
        });

    }

    /**
     * Recomputes the limits after the day picker moves, keeping the pick within a day-long window
     * from the captured time. At 14:30 with dayOffset 0, hours become 14 to 23, and hour 14 allows
     * minutes 30 to 59. With any other dayOffset, hours become 0 to 14, and hour 14 allows minutes
     * 0 to 30. NumberPicker pulls an out-of-range value into the new range, so getValue reads the
     * adjusted hour.
     */
    private void updatePickerRanges(){
        if (dayOffset == 0) {
            if (currentHour <= 23) {
                hourPicker.setMinValue(currentHour);
                hourPicker.setMaxValue(23);
            }

            if (hourPicker.getValue() == currentHour) {
                if (currentMinute <= 59) {
                    minutePicker.setMinValue(currentMinute);
                    minutePicker.setMaxValue(59);
                }
            } else {
                minutePicker.setMinValue(0);
                minutePicker.setMaxValue(59);
            }
        } else {
            if (currentHour >= 0) {
                hourPicker.setMinValue(0);
                hourPicker.setMaxValue(currentHour);
            }

            if (hourPicker.getValue() == currentHour) {
                if (currentMinute >= 0) {
                    minutePicker.setMinValue(0);
                    minutePicker.setMaxValue(currentMinute);
                }
            } else {
                minutePicker.setMinValue(0);
                minutePicker.setMaxValue(59);
            }
        }

    }

    /**
     * Only builds the dialog; the views are created later in onCreate, so nothing here may touch
     * the pickers.
     */
    private static DateTimePickerDialog create(Activity mActivity,
                                               int themeResId, Bundle args) {
        DateTimePickerDialog mDlg = new DateTimePickerDialog(mActivity,
                R.style.dialogWindowAnim, args);
        return mDlg;
    }

    /**
     * Reads the pickers and dayOffset into a new LiveSubscribeTime and starts the server check.
     * The dialog stays open; the callback dismisses it after a successful reply.
     */
    private void confirm(){
        if (confirmListener != null) {
            selectedTime = new LiveSubscribeTime(hourPicker.getValue(),
                    minutePicker.getValue(), dayOffset);
            ServiceProvider.checkPreviewTime(false, netCallback,
                    selectedTime.dayIndex, selectedTime.totalMinutes);
        }
    }


    /**
     * Must run after setContentView so findViewById finds the views; it also takes the clock
     * snapshot that later range updates compare against.
     */
    private void initViews() {
        findViewById(R.id.root_view);
        dayPicker = (NumberPicker)findViewById(R.id.day_picker);
        hourPicker = (NumberPicker) findViewById(R.id.hour_picker);
        minutePicker = (NumberPicker) findViewById(R.id.minute_picker);
        confirmButton = (Button) findViewById(R.id.confirm_btn);
        cancelButton = (Button) findViewById(R.id.cancel_btn);

        calendar = Calendar.getInstance();
        currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        currentMinute = calendar.get(Calendar.MINUTE);

        dayPicker.setDisplayedValues(LiveSubscribeTime.dayLabels);
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(LiveSubscribeTime.dayLabels.length - 1);
        dayPicker.setValue(0);// 初始在今天

        // 滚动不弹出软键盘
        dayPicker
                .setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        dayPicker.setOnValueChangedListener(this);

        dayOffset = 0;

        hourPicker.setMaxValue(23);
        hourPicker.setMinValue(0);
        hourPicker.setValue(currentHour);
        hourPicker
                .setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        hourPicker.setOnValueChangedListener(this);

        hourPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return LiveSubscribeUtils.padTwoDigits(value);
            }
        });

        minutePicker.setMaxValue(59);
        minutePicker.setMinValue(0);
        minutePicker.setValue(currentMinute);
        minutePicker
                .setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        minutePicker.setOnValueChangedListener(this);

        minutePicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return LiveSubscribeUtils.padTwoDigits(value);
            }
        });

    }


    /**
     * The day argument is the hour picker's new value, passed by onValueChange, and only the
     * minute range changes. At 14:30 with dayOffset 0, hour 14 gives minutes 30 to 59 and any
     * other hour gives 0 to 59. On a later day, hour 14 gives 0 to 30.
     */
    private void updateMinutePicker(int day) {
        if (dayOffset == 0) {
            if (day != currentHour) {
                minutePicker.setMinValue(0);
                minutePicker.setMaxValue(59);
                return;
            }

            if (currentMinute <= 59) {
                minutePicker.setMinValue(currentMinute);
                minutePicker.setMaxValue(59);
            }

        } else {
            if (day == currentHour) {
                if (currentMinute >= 0) {
                    minutePicker.setMinValue(0);
                    minutePicker.setMaxValue(currentMinute);
                }
            } else {
                minutePicker.setMinValue(0);
                minutePicker.setMaxValue(59);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Confirm only starts the server check and leaves the dialog open. Cancel dismisses, which
        // also fires the dismiss listener given to show.
        switch (v.getId()) {
            case R.id.confirm_btn:
                if (confirmListener != null) {
                    selectedTime = new LiveSubscribeTime(hourPicker.getValue(),
                            minutePicker.getValue(), dayOffset);
                    ServiceProvider.checkPreviewTime(false, netCallback,
                            selectedTime.dayIndex, selectedTime.totalMinutes);
                }
                return;
            case R.id.cancel_btn:
                dismiss();
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initViews so findViewById can find the pickers and
        // buttons.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_subscribe_date_time_picker_dialog);
        initViews();
        bindClickListeners();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // A day change stores dayOffset before recomputing ranges, because updatePickerRanges
        // reads it. An hour change adjusts only the minutes, and a minute change needs no
        // follow-up.
        switch(picker.getId()){
            case R.id.day_picker:
                dayOffset = newVal;
                updatePickerRanges();
                return;
            case R.id.hour_picker:
                updateMinutePicker(newVal);
                return;
            default:
                return;
        }

    }

    /**
     * DateTimePickerNetCallback calls this on the UI thread with selectedTime when the server
     * returns result 0, just before dismissing the dialog.
     */
    public interface OnConfirmListener {
        void onConfirm(LiveSubscribeTime time);
    }
}
