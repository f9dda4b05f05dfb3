/*
 * Runs a countdown panel for a timed gift pack. A request supplies the remaining seconds and the
 * product, and the panel is then shown. A java.util.Timer ticks every 100 ms and counts down in
 * tenths of a second. Each tick is moved onto the UI thread, where it updates the countdown label
 * and any open purchase dialog, and once the count passes zero it hides the panel and shows a
 * toast. Tapping the label opens a GiftPackDialog for the current product, and a reported purchase
 * hides the panel and shows a confirmation dialog that broadcasts openMallAction. setPanelVisible
 * starts the timer when showing and stops it when hiding, and the running flag keeps repeated show
 * calls from scheduling it twice.
 */
package com.meltavex.mini.android.live.giftPack;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.Timer;
import java.util.TimerTask;

public class GiftPackManager {
    /**
     * Intent action broadcast when the positive button of the purchase-success dialog is clicked.
     */
    public static String openMallAction = "open_mall_action";
    GiftPackDialog giftPackDialog;
    /**
     * countDown holds seconds and countDownTenths holds the ticks left. Each assignment of
     * countDown resets countDownTenths to countDown * 10, and after that only the tick decrements
     * countDownTenths, so countDown keeps the starting value.
     */
    int countDown = 0;
    int countDownTenths = 0;
    /**
     * Starts as an empty product so a label tap works before any response arrives, and responses
     * replace it only when they carry a product object.
     */
    GiftPackProductInfo productInfo = new GiftPackProductInfo();
    /**
     * stopTimer cancels and nulls both the timer and the task, and setPanelVisible recreates them,
     * because a cancelled Timer or TimerTask cannot be scheduled again.
     */
    private Timer timer = new Timer();
    private boolean running = false;
    private TimerTask timerTask = newTimerTask();

    /**
     * Builds the repeating tick. The timer thread only posts to the UI thread, so the counter and
     * the views are changed there. Example: with countDownTenths at 1234, a tick leaves 1233,
     * which gives tenths digit 3 and formatTime(123) = "02:03". The label shows "02:03" and the
     * dialog shows " 02:03:3 ".
     */
    private TimerTask newTimerTask() {
        return new TimerTask() {
        @Override 
        public void run() {
            activity.runOnUiThread(new Runnable() {
                @Override 
                public void run() {
                    countDownTenths--;
                    if (countDownTenths >= 0) {
                        int mus = countDownTenths % 10;
                        String mString = formatTime(countDownTenths / 10);
                        String s = mString + ":" + mus;
                        countView.setText(mString + "");
                        if (giftPackDialog != null && giftPackDialog.isShowing()) {
                            giftPackDialog.setMessage(" " + s + " ");
                        }
                    } else {
                        // The tick that takes the count from 0 to -1 ends the pack: hiding the
                        // panel cancels the timer and dismisses the dialog before the timeout
                        // toast appears.
                        setPanelVisible(false);
                        Methods.showToast(activity.getResources().getString(R.string.gift_pack_time_out_msg), false);
                    }
                }
            });
        }
    };
    }
    boolean hasGiftPack = false;
    TextView countView;
    BaseActivity activity;
    private Animation showAnimation;
    private FrameLayout container;

    /**
     * The countdown label also serves as the button that opens the purchase dialog. The fade-in
     * animation is loaded once and reused on every show, and the timer does not start until
     * setPanelVisible(true).
     */
    public GiftPackManager(TextView tv, FrameLayout fl, BaseActivity act) {
        this.countView = tv;
        this.container = fl;
        this.activity = act;
        this.showAnimation = AnimationUtils.loadAnimation(act, R.anim.alpha_in);
        this.countView.setOnClickListener(new View.OnClickListener() {
            @Override 
            public void onClick(View v) {
                // productInfo starts non-null, so this early return happens only after
                // setProductInfo(null).
                if (productInfo == null) {
                    return;
                }
                OpLog.forKey("Bl").withAction("Pc").submit();
                // A new dialog is built on every tap, and the field keeps the latest one so that
                // ticks and hiding reach it.
                giftPackDialog = new GiftPackDialog(activity, R.style.mycustomdialog, productInfo);
                giftPackDialog.setSelectedMode(2);
                giftPackDialog.show();
                giftPackDialog.setBuySuccessListener(new GiftPackDialog.GiftPackBuySuccessListener() {
                    @Override 
                    public final void onBuySuccess() {
                        // The success callback is moved to the UI thread because it hides views
                        // and shows a dialog.
                        activity.runOnUiThread(new Runnable() {
                            @Override 
                            public void run() {
                                // Hiding first stops the countdown and dismisses the purchase
                                // dialog, so the success notice appears alone.
                                setPanelVisible(false);
                                RenrenConceptDialog$Builder mBuilder = new RenrenConceptDialog$Builder(activity);
                                mBuilder.setMessage(activity.getResources().getString(R.string.gift_pack_success));
                                mBuilder.setPositiveButton("确定", new View.OnClickListener() {
                                    @Override 
                                    public void onClick(View v) {
                                        activity.sendBroadcast(new Intent(openMallAction));
                                    }
                                });
                                RenrenConceptDialog dialog = mBuilder.create();
                                // The notice cannot be dismissed, and its positive button sends
                                // the openMallAction broadcast.
                                dialog.setDismissible(false);
                                dialog.show();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Installs the same click behavior the constructor sets on the label, replacing whatever
     * listener is set.
     */
    private void bindClickListener() {
        countView.setOnClickListener(new View.OnClickListener() {
            @Override 
            public void onClick(View v) {
                if (productInfo == null) {
                    return;
                }
                OpLog.forKey("Bl").withAction("Pc").submit();
                giftPackDialog = new GiftPackDialog(activity, R.style.mycustomdialog, productInfo);
                giftPackDialog.setSelectedMode(2);
                giftPackDialog.show();
                giftPackDialog.setBuySuccessListener(new GiftPackDialog.GiftPackBuySuccessListener() {
                    @Override 
                    public final void onBuySuccess() {
                        activity.runOnUiThread(new Runnable() {
                            @Override 
                            public void run() {
                                setPanelVisible(false);
                                RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(activity);
                                builder.setMessage(activity.getResources().getString(R.string.gift_pack_success));
                                builder.setPositiveButton("确定", new View.OnClickListener() {
                                    @Override 
                                    public void onClick(View v) {
                                        activity.sendBroadcast(new Intent(openMallAction));
                                    }
                                });
                                RenrenConceptDialog dialog = builder.create();
                                dialog.setDismissible(false);
                                dialog.show();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Requests the current user's gift pack and handles the response the same way refreshGiftPack
     * does: it stores the flag, countdown and product, then shows the panel on the UI thread when
     * time remains.
     */
    private void fetchGiftPack() {
        ServiceProvider.prepareGiftPack(new INetResponse() {
            @Override 
            public final void onResponse(INetRequest request, JsonValue jsonValue) {
                JsonObject root = (JsonObject) jsonValue;
                if (LiveMethods.noError(request, root)) {
                    hasGiftPack = root.getBool("hasGiftPack");
                    JsonObject obj = root.getJsonObject("userGiftPack");
                    if (obj == null) {
                        return;
                    }
                    countDown = (int) obj.getNum("countDown", 0L);
                    countDownTenths = countDown * 10;
                    JsonObject object = obj.getJsonObject("giftPackProduct");
                    if (object != null) {
                        productInfo = GiftPackProductInfo.fromJson(object);
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override 
                        public void run() {
                            if (countDown > 0 && hasGiftPack) {
                                setPanelVisible(true);
                            }
                        }
                    });
                }
            }
        }, false, Variables.user_id);
    }

    // Formats a number of seconds as mm:ss, or hh:mm:ss from one hour on.
    private static String formatTime(int minute) {
        StringBuilder sb;
        int secondValue;
        // Zero or negative seconds, as after the last tick, give "00:00".
        if (minute <= 0) {
            return "00:00";
        }
        // Below one hour the result is mm:ss. For example, 125 seconds gives minuteValue 2 and 5
        // seconds, so "02:05".
        int minuteValue = minute / 60;
        if (minuteValue < 60) {
            int secondRemainder = minute % 60;
            sb = new StringBuilder();
            secondValue = secondRemainder;
        } else {
            // From one hour on, the hours are prefixed. For example, 3725 seconds gives 1 hour, 2
            // minutes and 3725 - 3600 - 120 = 5 seconds, so "01:02:05". Counts of 100 hours or
            // more are capped at "99:59:59".
            int hourValue = minuteValue / 60;
            if (hourValue > 99) {
                return "99:59:59";
            }
            int minuteRemainder = minuteValue % 60;
            secondValue = (minute - (hourValue * 3600)) - (minuteRemainder * 60);
            minuteValue = minuteRemainder;
            sb = new StringBuilder();
            sb.append(padTwoDigits(hourValue)).append(":");
        }
        return sb.append(padTwoDigits(minuteValue)).append(":").append(padTwoDigits(secondValue)).toString();
    }

    /**
     * Left-pads 0 to 9 with one zero, so 7 gives "07". Negative values and values of 10 or more
     * are printed unchanged, so 123 stays "123".
     */
    static String padTwoDigits(int value) {
        StringBuilder sb;
        if (value >= 0 && value < 10) {
            sb = new StringBuilder("0");
            sb.append(Integer.toString(value));
        } else {
            sb = new StringBuilder();
            sb.append(value);
        }
        return sb.toString();
    }

    /**
     * Writes straight to the label, and while the timer runs each tick overwrites it every 100 ms.
     */
    private void setText(String consume) {
        countView.setText(consume + "");
    }

    /**
     * Replaces the product that the next label tap opens; a dialog that is already open keeps the
     * product it was built with.
     */
    public final void setProductInfo(GiftPackProductInfo giftPackProductInfo) {
        this.productInfo = giftPackProductInfo;
    }

    /**
     * Requests, for Variables.user_id, whether a gift pack is offered. If the response has no
     * error, it stores hasGiftPack, resets both counters from countDown (seconds, default 0) and
     * replaces productInfo when a product object is present. It then shows the panel only if
     * countDown > 0 and hasGiftPack is true. An error response changes nothing.
     */
    public final void refreshGiftPack() {
        ServiceProvider.prepareGiftPack(new INetResponse() {
            @Override 
            public final void onResponse(INetRequest request, JsonValue jsonValue) {
                JsonObject root = (JsonObject) jsonValue;
                if (LiveMethods.noError(request, root)) {
                    GiftPackManager.this.hasGiftPack = root.getBool("hasGiftPack");
                    JsonObject userPack = root.getJsonObject("userGiftPack");
                    // Without a userGiftPack object, hasGiftPack is still updated, but the
                    // counters and the product keep their earlier values and the panel is left as
                    // it is.
                    if (userPack == null) {
                        return;
                    }
                    GiftPackManager.this.countDown = (int) userPack.getNum("countDown", 0L);
                    GiftPackManager.this.countDownTenths = GiftPackManager.this.countDown * 10;
                    JsonObject product = userPack.getJsonObject("giftPackProduct");
                    if (product != null) {
                        GiftPackManager.this.productInfo = GiftPackProductInfo.fromJson(product);
                    }
                    GiftPackManager.this.activity.runOnUiThread(new Runnable() {
                        @Override 
                        public void run() {
                            // Showing a panel that is already visible replays the fade-in but does
                            // not schedule a second timer, because setPanelVisible checks running.
                            if (GiftPackManager.this.countDown > 0 && GiftPackManager.this.hasGiftPack) {
                                GiftPackManager.this.setPanelVisible(true);
                            }
                        }
                    });
                }
            }
        }, false, Variables.user_id);
    }

    /**
     * Cancels and drops both the timer and the task. running is not cleared here, so calling this
     * alone leaves isRunning true, and a later setPanelVisible(true) will not schedule ticks.
     */
    public final void stopTimer() {
        if (this.timerTask != null) {
            this.timerTask.cancel();
            this.timerTask = null;
        }
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    public final boolean isRunning() {
        return this.running;
    }

    /**
     * Showing makes the container visible with the fade-in and starts ticking from the current
     * countDownTenths, at most once per running period. Hiding clears running, stops the timer,
     * hides the container and dismisses an open purchase dialog.
     */
    public final void setPanelVisible(boolean z) {
        if (z) {
            this.container.setVisibility(View.VISIBLE);
            this.container.startAnimation(this.showAnimation);
            if (!this.running) {
                if (this.timer == null) {
                    this.timer = new Timer();
                }
                if (this.timerTask == null) {
                    this.timerTask = newTimerTask();
                }
                // The first tick runs at once and then one tick follows every 100 ms, each tick
                // standing for one tenth of a second.
                this.timer.schedule(this.timerTask, 0L, 100L);
            }
            this.running = true;
            return;
        }
        this.running = false;
        stopTimer();
        this.container.setVisibility(View.GONE);
        if (this.giftPackDialog != null && this.giftPackDialog.isShowing()) {
            this.giftPackDialog.dismiss();
        }
    }

    /**
     * Resets both counters, so 90 gives 900 tenths. A timer that is already running picks up the
     * new value on its next tick.
     */
    public final void setCountDown(int value) {
        this.countDown = value;
        this.countDownTenths = this.countDown * 10;
    }
}
