/*
 * Static helpers for the live room's like counter and for number labels. syncLikeCount sends a
 * room request, and its response drives the comparison in DataService$1$1. That step calls
 * startLikeAnimation or startRecorderLikeCount, which run a stepped count on the activity's pool.
 * The format methods turn counts into short labels.
 */
package com.meltavex.mini.android.live.service;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.like.LikeData;
import com.meltavex.mini.android.live.BaseLiveRoomFragment;
import com.meltavex.mini.android.live.LiveRoomInfo;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.live.recorder.LiveRecorderActivity;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Random;

public class DataService {
    private static String TAG = "DataService";
    private static final Random random = null;
    private static boolean enabled;

    static {
	new Random();
    }

    public static void syncLikeCount(Activity activity, BaseLiveRoomFragment fragment, LiveRoomInfo info, LikeData likeData, TextView likeCountView,
	    ImageView likeImage) {
	DataService$1 response = new DataService$1(activity, null, fragment, info, likeData, likeImage);
	if (info != null) {
	    // No request is made when info is null.
	    LiveRoomService.getLiveRoom(info.id, 1, 1, false, response);
	}
    }

    /**
     * The fourth argument is the step count and the fifth the full difference. Nothing runs when
     * the activity is null or its pool is shut down.
     */
    public static void startLikeAnimation(LiveVideoActivity activity, FrameLayout container, View likeBtnImg, long likeCountChange, long serviceLikeCount,
	    LikeData likeData) {
	if (activity != null && !activity.pool.isShutdown())
	    activity.pool.execute(new DataService$2(serviceLikeCount, likeCountChange, activity, likeData, container, likeBtnImg));
    }

    public static void startRecorderLikeCount(LiveRecorderActivity activity, TextView likeCountView, long likeCountChange, long serviceLikeCount, LikeData likeData) {
	if (activity != null && activity.pool != null && !activity.pool.isShutdown())
	    activity.pool.execute(new DataService$3(serviceLikeCount, likeCountChange, activity, likeData, likeCountView));
    }

    /**
     * 12345 gives 1.2w. Above 100 wan the decimal is dropped, so 1234567 gives 123w. Counts under
     * 10000 are returned as plain numbers.
     */
    public static String formatWan(long count) {
	DecimalFormat df = new DecimalFormat("####.#");
	String result = "";
	if (count >= 10000) {
	    double wan = count / 10000.0;
	    if (wan > 100)
		result += (int) wan + "w";
	    else
		result += df.format(wan) + "w";
	} else
	    result += "" + count;

	return result;
    }

    /**
     * The result is truncated, never rounded: 123456 gives "12.3 " and 123456789 gives "1.234 ",
     * both with a trailing space. The upper range keeps three decimals.
     */
    public static String formatCompact(long count) {
	String result = "";
	if (count < 10000) {
	    result = Long.toString(count);
	} else if (count < 100000000) {
	    count /= 1000;
	    result = count / 10 + "." + count % 10 + " ";
	} else {
	    count /= 100000;
	    result = count / 1000 + "." + String.valueOf(1000 + count % 1000).substring(1) + " ";
	}
	return result;
    }

    /**
     * Only counts strictly above 100000000 are scaled, with decimals cut down to four: 150000000
     * gives 1.5亿.
     */
    public static String formatYi(long count) {
	String result = "";
	if (count > 100000000) {
	    BigDecimal bigDecimal = new BigDecimal(count / 100000000.);
	    double temp = bigDecimal.setScale(4, BigDecimal.ROUND_DOWN).doubleValue();
	    result += Double.toString(temp) + "亿";
	} else {
	    result += count;
	}
	return result;
    }

    /**
     * 12345 gives 12.3K, because integer division truncates the tenth.
     */
    public static String formatKilo(long count) {
	String result = "";
	if (count < 10000)
	    result = Long.toString(count);
	else {
	    count /= 100;
	    result = count / 10 + "." + count % 10 + "K";
	}
	return result;
    }

    /**
     * Unlike formatWan, one decimal is kept at any size, so 1234567 gives 123.5w.
     */
    public static String formatWanFixed(long count) {
	DecimalFormat df = new DecimalFormat("####.#");
	String result = "";
	if (count >= 10000) {
	    double wan = count / 10000.0;
	    result += df.format(wan) + "w";
	} else
	    result += "" + count;

	return result;
    }

    /**
     * 1500 gives 1.5k, 999 stays 999, and negative input gives 0.
     */
    public static String formatKInt(int count) {
	String result = "";
	if (count >= 1000) {
	    DecimalFormat df = new DecimalFormat("0.0");
	    result += df.format((float) count / 1000) + "k";
	} else if (count >= 0 && count < 1000) {
	    result += count;
	} else {
	    result = "0";
	}

	return result;
    }
}
