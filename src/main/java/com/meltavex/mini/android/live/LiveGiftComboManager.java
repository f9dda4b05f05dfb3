/*
 * Sends live-room gift requests and tracks a combo, where clicking the same gift again before that
 * gift's showSecond window ends counts as a combo and clicking a different gift starts a new run.
 * Each onGiftClicked overload places or hides the floating giftView, checks and deducts the
 * locally known balance on combo clicks, and sends the request through one of the two static
 * dispatch helpers. It then restarts a CountDownTimer whose finish hides the view and clears
 * lastGiftId. The timer, lastGiftId, timerRunning and direction are shared by the click paths and
 * updateVisibility, which shows the view only while a countdown is live for the same direction.
 */
package com.meltavex.mini.android.live;

import com.meltavex.mini.android.R;
import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meltavex.mini.android.live.model.LiveGift;
import com.meltavex.mini.android.live.util.LuckyBagUtil;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class LiveGiftComboManager {
    /**
     * Locally tracked spend balance, where -1 means unknown and turns off both the affordability
     * check and the deduction on combo clicks. Example: balance 100, price 30 and giftNum 3 leave
     * 10, and the next such combo click returns early because 10 < 90.
     */
    public double balance = -1;
    Activity activity;
    /**
     * True from a countdown's start until its onFinish; the click paths read it to decide whether
     * to cancel, and updateVisibility reads it too.
     */
    AtomicBoolean timerRunning = new AtomicBoolean(false);
    /**
     * Id of the gift in the current combo run; reset to -1 when a countdown finishes, so the next
     * click of any gift is treated as a new run.
     */
    int lastGiftId = -1;
    ImageView giftView;
    /**
     * Direction of the last click, compared in updateVisibility.
     */
    private int direction = -1;
    private int comboCount = 0;
    private FrameLayout rootLayout;
    private FrameLayout.LayoutParams layoutParams =
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    /**
     * Root layout's window position, measured on the first click only and reused; click locations
     * are turned into margins relative to it.
     */
    private int[] windowLocation = null;
    /**
     * One timer per display length in seconds, so clicks on gifts that share a showSecond reuse
     * and restart the same instance.
     */
    private Map<Long, CountDownTimer> comboTimers = new HashMap<Long, CountDownTimer>();
    /**
     * Timer of the latest click; a running one is cancelled before the next is started, so only
     * the latest click's countdown keeps going.
     */
    private CountDownTimer comboTimer;
    private Animation comboAnimation;

    public LiveGiftComboManager(FrameLayout rootLayout, Context context, ImageView giftView) {
        // The context must be an Activity or the cast fails; the activity is later used to post
        // the hide work to the UI thread.
        this.activity = (Activity) context;
        this.rootLayout = rootLayout;

        this.giftView = giftView;
    }

    /**
     * Loads the scale animation once and keeps its end state applied, so the view stays at the
     * final frame until clearAnimation is called.
     */
    private void playFillAnimation(View v) {
        if (comboAnimation == null) {
            comboAnimation = AnimationUtils.loadAnimation(activity, R.anim.gift_combo_scale_anim);
        }
        comboAnimation.setFillAfter(true);
        v.startAnimation(comboAnimation);
    }

    public final void onGiftClicked
            (LiveGift gift, int[] location, INetResponse iNetResponse, long roomId, long ownerId, int showId,
             int direction) {
        // Single-gift shortcut with giftNum 1.
        this.onGiftClicked(gift, location, iNetResponse, roomId, ownerId, showId, direction, 1);
    }

    public final void onGiftClicked
            (LiveGift gift, int[] location, INetResponse iNetResponse, long roomId, long ownerId, int showId,
             int direction, int giftNum) {
        this.direction = direction;
        boolean comboFlag = false;
        if (this.windowLocation == null) {
            this.windowLocation = new int[]{0, 0};
            rootLayout.getLocationInWindow(windowLocation);
        }
        // A gift other than the last one starts a new run: no balance check, comboFlag stays
        // false, and the view is placed next to the tapped item, or hidden if the gift cannot
        // combo.
        if (gift.giftId != lastGiftId) {
            lastGiftId = gift.giftId;

            if (!isComboEligible(gift, giftNum)) {
                giftView.clearAnimation();
                giftView.setVisibility(View.INVISIBLE);
            } else {
                // Margins are relative to the root plus a small offset. Example: location {400,
                // 1200}, root at {0, 300} and dpToPx(5)=10 on a 2x screen give margins (410, 902).
                int xOffset = location[0] - windowLocation[0] + Methods.dpToPx(5);
                int yOffset = location[1] - windowLocation[1] + Methods.dpToPx(1);
                layoutParams.setMargins(xOffset, yOffset, 0, 0);
                giftView.setLayoutParams(layoutParams);
                giftView.setVisibility(View.VISIBLE);
            }
        } else {
            // Only coin-priced gifts are checked: ticket gifts and types 4 and 8 skip both the
            // balance check and the deduction.
            if (gift.giftTicketNum == 0 && gift.type != LiveGift.GIFT_TYPE_4 && gift.type != LiveGift.GIFT_TYPE_8) {
                // An unaffordable combo click returns before any request, animation or timer
                // restart, so the running countdown carries on unchanged.
                if (this.balance != -1 && this.balance < (gift.price * giftNum)) {
                    Methods.logInfo("onLiveGiftClicked onLiveGiftClicked onLiveGiftClicked", "直接返回了");
                    return;
                }
                if (this.balance != -1) {
                    this.balance -= (gift.price * giftNum);
                }
            }
            Methods.logInfo("onLiveGiftClicked onLiveGiftClicked onLiveGiftClicked", "連擊 0 " + gift.giftId);
            comboFlag = true;
        }

        // The page string is the room id with a fixed prefix, and comboFlag reaches the server as
        // 1 or 0.
        dispatchGiftRequest(false, iNetResponse, gift, giftNum, ownerId, "livevideo_" +
                roomId, showId, comboFlag, gift.vipGift, gift.getGiftType7Flag(), gift.getGiftType11Flag());

        // The scale animation replays on each click, but only for eligible gifts.
        if (isComboEligible(gift, giftNum)) {
            playFillAnimation(giftView);
        }

        if (comboTimer != null) {
            if (timerRunning.get()) {
                comboTimer.cancel();
            }
        }
        // Timers are looked up by showSecond and start restarts the full countdown, so each click
        // extends the combo window. Example: showSecond 3 gives a 3000 ms countdown with 1000 ms
        // ticks, and onTick does nothing.
        comboTimer = comboTimers.get(gift.showSecond);
        if (comboTimer == null) {
            comboTimer = new CountDownTimer(gift.showSecond * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    // View changes are posted to the UI thread, while the state reset below runs
                    // directly inside onFinish.
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            Methods.logInfo("onLiveGiftClicked onLiveGiftClicked onLiveGiftClicked", "連擊计数取消 设置影藏");
                            giftView.clearAnimation();
                            giftView.setVisibility(View.INVISIBLE);
                        }
                    });
                    // Clearing lastGiftId makes the next click a fresh run, so combo flags and
                    // deductions apply only within an unexpired window.
                    lastGiftId = -1;
                    timerRunning.set(false);
                    cancel();
                    Methods.logInfo("onLiveGiftClicked onLiveGiftClicked onLiveGiftClicked", "連擊计数取消");
                }
            };
            comboTimers.put(gift.showSecond, comboTimer);
        }
        comboTimer.start();
        timerRunning.set(true);
    }

    public final void onGiftClicked
            (LiveGift gift, int[] location, INetResponse iNetResponse, long roomId, long ownerId, int showId,
             int direction, long userid) {
        this.onGiftClicked(gift, location, iNetResponse, roomId, ownerId, showId, direction, 1, userid);
    }

    /**
     * Same flow as the overload above, except the request goes through
     * dispatchGiftRequestWithExtra with userid in place of the type 11 flag.
     */
    public final void onGiftClicked
            (LiveGift gift, int[] location, INetResponse iNetResponse, long roomId, long ownerId, int showId,
             int direction, int giftNum, long userid) {
        this.direction = direction;
        boolean comboFlag = false;
        if (this.windowLocation == null) {
            this.windowLocation = new int[]{0, 0};
            rootLayout.getLocationInWindow(windowLocation);
        }
        if (gift.giftId != lastGiftId) {
            lastGiftId = gift.giftId;
            if (!isComboEligible(gift, giftNum)) {

                giftView.clearAnimation();
                giftView.setVisibility(View.INVISIBLE);
            } else {
                int xOffset = location[0] - windowLocation[0] + Methods.dpToPx(5);
                int yOffset = location[1] - windowLocation[1] + Methods.dpToPx(1);
                layoutParams.setMargins(xOffset, yOffset, 0, 0);
                giftView.setLayoutParams(layoutParams);
                giftView.setVisibility(View.VISIBLE);
            }
        } else {
            if (gift.giftTicketNum == 0 && gift.type != LiveGift.GIFT_TYPE_4 && gift.type != LiveGift.GIFT_TYPE_8) {
                if (this.balance != -1 && this.balance < (gift.price * giftNum)) {
                    Methods.logInfo("onLiveGiftClicked onLiveGiftClicked onLiveGiftClicked", "直接返回了");
                    return;
                }
                if (this.balance != -1) {
                    this.balance -= (gift.price * giftNum);
                }
            }
            Methods.logInfo("onLiveGiftClicked onLiveGiftClicked onLiveGiftClicked", "連擊 0 " + gift.giftId);
            comboFlag = true;
        }

        dispatchGiftRequestWithExtra(false, iNetResponse, gift, giftNum, ownerId, "livevideo_" +
                        roomId, showId, comboFlag, gift.vipGift, gift.getGiftType7Flag(),
                userid);

        if (isComboEligible(gift, giftNum)) {
            playFillAnimation(giftView);
        }

        if (comboTimer != null) {
            if (timerRunning.get())
                comboTimer.cancel();
        }
        comboTimer = comboTimers.get(gift.showSecond);
        if (comboTimer == null) {
            comboTimer = new CountDownTimer(gift.showSecond * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    activity.runOnUiThread(new Runnable() {
                        public void run() {

                            Methods.logInfo("onLiveGiftClicked onLiveGiftClicked onLiveGiftClicked", "連擊计数取消 设置影藏");
                            giftView.clearAnimation();
                            giftView.setVisibility(View.INVISIBLE);
                        }
                    });
                    lastGiftId = -1;
                    timerRunning.set(false);
                    cancel();
                    Methods.logInfo("onLiveGiftClicked onLiveGiftClicked onLiveGiftClicked", "連擊计数取消");
                }
            };
            comboTimers.put(gift.showSecond, comboTimer);
        }
        comboTimer.start();
        timerRunning.set(true);
    }

    // GIFT_TYPE_4、GIFT_TYPE_8、giftTicketNum > 0 的礼物以及数量达到 luckyBagCount 的幸运袋不显示连击
    private static boolean isComboEligible(LiveGift gift, int num) {
        if (gift.type == LiveGift.GIFT_TYPE_4) {
            return false;
        } else if (gift.type == LiveGift.GIFT_TYPE_8) {
            return false;
        } else if (gift.giftTicketNum > 0) {
            return false;
        } else if (gift.giftType == LiveGift.GIFT_TYPE_LUCKY_BAG &&
                num >= LuckyBagUtil.luckyBagCount) {
            return false;
        }
        return true;
    }

    private static void dispatchGiftRequest(boolean isSelf, INetResponse iNetResponse, LiveGift gift, int giftNum,
                                            long ownerId, String page, int showId, boolean combo, int vipGift,
                                            int giftType7, int giftType11) {
        // A null gift sends nothing.
        if (gift == null) {
            return;
        }
        // Lucky bag and 8686 gifts use their own endpoints, which take neither the type 7 nor the
        // type 11 flag; every other gift goes through sendGift.
        if (gift.giftType == LiveGift.GIFT_TYPE_LUCKY_BAG) {
            ServiceProvider.sendLuckyBagGift(false, iNetResponse, gift.giftId, giftNum, ownerId, page, showId,
                    combo ? 1 : 0, vipGift);
            return;
        } else if (gift.giftType == LiveGift.GIFT_TYPE_8686) {
            ServiceProvider.sendSpecialGift(false, iNetResponse, gift.giftId, giftNum, ownerId, page, showId,
                    combo ? 1 : 0, vipGift);
            return;
        }
        ServiceProvider.sendGift
                (false, iNetResponse, gift.giftId, giftNum, ownerId, page, showId, combo ? 1 : 0, vipGift, giftType7,
                        giftType11);
    }

    private static void dispatchGiftRequestWithExtra(boolean isSelf, INetResponse iNetResponse, LiveGift gift, int
            giftNum,
                                                     long ownerId, String page, int showId, boolean combo, int
                                                             vipGift,
                                                     int giftType7, long userid) {
        if (gift == null) {
            return;
        }
        if (gift.giftType == LiveGift.GIFT_TYPE_LUCKY_BAG) {
            ServiceProvider.sendLuckyBagGift(false, iNetResponse, gift.giftId, giftNum, ownerId, page, showId,
                    combo ? 1 : 0, vipGift);
            return;
        } else if (gift.giftType == LiveGift.GIFT_TYPE_8686) {
            ServiceProvider.sendSpecialGift(false, iNetResponse, gift.giftId, giftNum, ownerId, page, showId,
                    combo ? 1 : 0, vipGift);
            return;
        }
        // Unlike dispatchGiftRequest, the last sendGift argument here is userid rather than the
        // type 11 flag.
        ServiceProvider.sendGift
                (false, iNetResponse, gift.giftId, giftNum, ownerId, page, showId, combo ? 1 : 0, vipGift, giftType7,
                        userid);
    }

    /**
     * The view stays visible only if the given direction matches the last click's and a countdown
     * is running; otherwise it is hidden and its animation cleared.
     */
    public final void updateVisibility(int direction) {
        if ((direction == this.direction) && timerRunning.get()) {
            giftView.setVisibility(View.VISIBLE);
        } else {
            giftView.clearAnimation();
            giftView.setVisibility(View.INVISIBLE);
        }
    }
}
