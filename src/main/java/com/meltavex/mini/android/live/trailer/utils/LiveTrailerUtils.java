package com.meltavex.mini.android.live.trailer.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.meltavex.mini.android.live.trailer.LiveTrailerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the trailer screens: start-time formatting and opening the trailer dialog.
 */
public class LiveTrailerUtils {

    /** Whether the time (milliseconds) falls on the current day. */
    public static boolean isToday(long time) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }

    /** Splits the time (milliseconds) into its date ("M月d日") and its time of day ("HH:mm"). */
    public static String[] splitDateTime(long time) {
        Date date = new Date(time);
        return new String[]{
                new SimpleDateFormat("M月d日", Locale.CHINA).format(date),
                new SimpleDateFormat("HH:mm", Locale.CHINA).format(date)};
    }

    /**
     * Opens the trailer dialog for the banner in args ("bannerId"). cancelOnTouchOutside lets a
     * tap outside close it; onDismiss, when given, hears of its closing.
     */
    public static LiveTrailerDialog showTrailerDialog(Activity activity, Bundle args,
            boolean cancelOnTouchOutside, DialogInterface.OnDismissListener onDismiss) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        LiveTrailerDialog dialog = LiveTrailerDialog.createDialog(activity, 0, args);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        if (onDismiss != null) {
            dialog.setOnDismissListener(onDismiss);
        }
        dialog.show();
        return dialog;
    }
}
