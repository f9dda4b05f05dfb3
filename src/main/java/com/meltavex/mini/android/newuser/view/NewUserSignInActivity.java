/*
 * Shows a seven-day sign-in screen: it marks the days already signed, picks a level picture from
 * the sign-in count, and lets the user claim today's gift. Data comes either from the
 * "sign_in_info" extra passed by start() or, when that is null, from ISignInModelImpl, whose
 * callback re-enters showSignInInfo on the UI thread. The SignInInfo held in the signInInfo field
 * is shared by the display, click and gift code, and updateLevelImage writes its signCount in
 * place. onCreate must look up every view before showSignInInfo and bindClickListeners use them.
 */
package com.meltavex.mini.android.newuser.view;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.newuser.bean.SignGetGfitInfo;
import com.meltavex.mini.android.newuser.bean.SignInInfo;
import com.meltavex.mini.android.newuser.listener.OnGetSignInInfoListener;
import com.meltavex.mini.android.newuser.listener.OnSignGetGiftListener;
import com.meltavex.mini.android.newuser.model.ISignGetGiftModelImpl;
import com.meltavex.mini.android.newuser.model.ISignInModelImpl;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.json.JsonObject;

public class NewUserSignInActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Null until the extra or a network reply supplies it; onClick treats null as "still loading"
     * and only the gift, close and day handlers read it after that.
     */
    SignInInfo signInInfo;
    private TextView titleView;
    private ImageView characterImage;
    Button getGiftButton;
    private ImageView closeButton;
    View loadingView;

    private PopupWindow tipPopupWindow;
    private View tipContentView;

    /**
     * Indexed by signInInfo.signCount, which updateLevelImage keeps within 0..2 for sign-in days 1
     * to 6.
     */
    private int[] levelImageResIds = {R.drawable.xm_sign_000, R.drawable.xm_sign_001, R.drawable.xm_sign_002};
    /**
     * Slot i holds the views for day i + 1, so day N is always read at index N - 1.
     */
    private View[] dayViews = new View[7];
    private TextView[] dayTextViews = new TextView[7];
    private ImageView[] dayIconViews = new ImageView[7];
    private ImageView[] dayCheckViews = new ImageView[7];
    /**
     * Six connectors join the seven days; line i follows day i + 1, so day 7 has no line.
     */
    private View[] dayLineViews = new View[6];

    /**
     * Must run after onCreate has filled dayViews, or the loop dereferences null slots.
     */
    private void bindClickListeners() {
        getGiftButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        for (View dayView : dayViews) {
            dayView.setOnClickListener(this);
        }
    }

	/**
     * @param ctx
     * @param signInInfoObj
     *            可为null
     */
    public static void start(Activity ctx, SignInInfo signInInfoObj) {
        Intent intent = new Intent(ctx, NewUserSignInActivity.class);
        intent.putExtra("sign_in_info", signInInfoObj);
        ctx.startActivity(intent);
    }

    /**
     * Stores the info first so click handlers see it, then either draws it or, for null, shows the
     * loading view and fetches it asynchronously.
     */
    private void showSignInInfo(SignInInfo signInInfo) {
        this.signInInfo = signInInfo;

        if (signInInfo != null) {
            titleView.setText(signInInfo.dateText);
            updateLevelImage(signInInfo);
            // Days before today (indices 0 to signDays - 2) are always drawn as done; today is
            // drawn as done only if already signed, otherwise only its check mark is changed.
            // Example: signDays 3, not signed, updates indices 0 and 1 and sets the check image at
            // index 2.
            if (signInInfo.signDays > 0 && signInInfo.signDays <= 7) {
                int i = 0;
                for (; i < signInInfo.signDays - 1; i++) {
                    updateDayItem(i);
                }
                if (signInInfo.signedToday) {
                    getGiftButton.setTextColor(getResources().getColor(R.color.xm_sign_green));
                    getGiftButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.xm_sign_my_card_add_friend_btn));
                    updateDayItem(signInInfo.signDays - 1);
                } else {
                    dayCheckViews[signInInfo.signDays - 1].setImageResource(R.drawable.xm_sign_ok);
                }
            } else {
                // signInInfo的签到日不在当前登录的范围内，直接finish就好！
                finish();
            }
        } else {
            loadingView.setVisibility(View.VISIBLE);
            // The listener may be called off the main thread, so each reply is posted with
            // runOnUiThread before touching views.
            new ISignInModelImpl().requestSignInInfo(false, new OnGetSignInInfoListener() {
                @Override
                public void onSignInInfo(final SignInInfo signInInfo) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Re-enters this method with the fetched value, which now takes the
                            // non-null branch.
                            showSignInInfo(signInInfo);
                            loadingView.setVisibility(View.GONE);
                        }
                    });
                }

                @Override
                public void onSignInInfoError(JsonObject errJson) {
                    // On failure signInInfo stays null, so a later tap in onClick can start the
                    // fetch again once the loading view is gone.
                    Methods.showToastByNetworkError();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingView.setVisibility(View.GONE);
                        }
                    });
                }
            });
        }
    }

    /**
     * A single tipContentView is reused, so any open popup is dismissed and dropped before a new
     * window wraps that view.
     */
    private void showTipPopup(int day, int resId) {
        if (tipPopupWindow != null) {
            tipPopupWindow.dismiss();
            tipPopupWindow = null;
        }

        Drawable drawable = getResources().getDrawable(resId);
        ((AutoAttachRecyclingImageView) tipContentView.findViewById(R.id.tip_image)).setImageDrawable(drawable);
        // The window is sized to the drawable's intrinsic size, so the tip image shows unscaled.
        tipPopupWindow = new PopupWindow(tipContentView, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // An empty background together with outside-touchable lets a tap outside the popup close
        // it.
        tipPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        tipPopupWindow.setOutsideTouchable(true);
        // Anchors the tip under the day's label; day is 1-based.
        tipPopupWindow.showAsDropDown(dayTextViews[day - 1], 0, 0);
    }

    /**
     * Writes signInInfo.signCount as a side effect before using it to pick the character picture.
     */
    private void updateLevelImage(SignInInfo signInInfo) {
        // Seven or more days replaces the character with a fixed label and background and skips
        // the count.
        if (signInInfo.signDays >= 7) {
            characterImage.setVisibility(View.GONE);
            ImageView iv = findViewTyped(R.id.sign_in_level_label);
            iv.setImageResource(R.drawable.xm_sign_7days_sign_in);
            View v = findViewTyped(R.id.sign_in_level_bg);
            v.setBackgroundDrawable(getResources().getDrawable(R.drawable.xm_sign_level7_bg));
            return;
        }

        //当天未签到 显示的是当前天所代表的种族级别，当天已签到显示下一种族的级别
        if (signInInfo.signDays > 0 && signInInfo.signDays <= 2) {
            // Each tier counts down to its upper bound (2, 4, 7), one less when already signed
            // today. Example: signDays 1 gives 2 - 1 = 1 unsigned and 0 signed; signDays 2 signed
            // gives -1, which the next check turns into 1.
            signInInfo.signCount = signInInfo.signedToday ? (2 - signInInfo.signDays - 1) : (2 - signInInfo.signDays);
            if (signInInfo.signCount < 0) {
                signInInfo.signCount = 1;
            }
        } else if (signInInfo.signDays > 2 && signInInfo.signDays <= 4) {
            // Example: signDays 3 gives 1 unsigned and 0 signed; signDays 4 signed gives -1, reset
            // to 2.
            signInInfo.signCount = signInInfo.signedToday ? (4 - signInInfo.signDays - 1) : (4 - signInInfo.signDays);
            if (signInInfo.signCount < 0) {
                signInInfo.signCount = 2;
            }
        } else if (signInInfo.signDays > 4 && signInInfo.signDays <= 7) {
            // signDays 7 returned early above, so here only 5 and 6 arrive. Example: signDays 5
            // gives 2 unsigned and 1 signed; 6 gives 1 and 0, so no negative reset is needed.
            signInInfo.signCount = signInInfo.signedToday ? (7 - signInInfo.signDays - 1) : (7 - signInInfo.signDays);
        }

        characterImage.setImageResource(levelImageResIds[signInInfo.signCount]);
    }

    @Override
    public final void applyTransition(boolean finish) {
        if (!finish) {
            AnimationManager.applyTransition(this, finish, AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
        } else {
            super.applyTransition(finish);
        }
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the caller only when registerDays is 7 and today is signed; the
        // close button applies the same rule.
        if (signInInfo.registerDays == 7 && signInInfo.signedToday) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // With no info yet, a tap retries the fetch only when no request is visibly running, then
        // always shows the "loading, please wait" toast.
        if (signInInfo == null) {
            if (loadingView.getVisibility() == View.GONE) {
                showSignInInfo(signInInfo);
            }

            Methods.showToast("努力加载中，请稍等再试~", false);
        } else {
            switch (v.getId()) {
            case R.id.sign_in_close_button:
                if (signInInfo.registerDays == 7 && signInInfo.signedToday) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.sign_in_get_gift:
                // Only one gift per day: an already-signed day just shows a toast and sends no
                // request.
                if (signInInfo.signedToday) {
                    //1.当天已签到
                    Methods.showToast(R.string.xm_sign_receive_gift_failed_already_sign_in, false);
                } else {
                    //2.当天未签到 领取礼物
                    loadingView.setVisibility(View.VISIBLE);

                    new ISignGetGiftModelImpl().requestGift(false, new OnSignGetGiftListener() {
                        @Override
                        public void onGiftReceived(final SignGetGfitInfo giftInfo) {
                            // Two statistics events are submitted: one for every claimed gift and
                            // an extra one when this is day 7.
                            OpLog.forKey("Xm").withAction("Ab").submit();
                            if (signInInfo.signDays == 7) {
                                OpLog.forKey("Xm").withAction("Aa").submit();
                            }
                            // The reply can arrive after the user closed the screen, so UI work is
                            // skipped once the activity is finishing.
                            if (mActivity != null && !mActivity.isFinishing()) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getGiftButton.setTextColor(getResources().getColor(R.color.xm_sign_green));
                                        getGiftButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.xm_sign_my_card_add_friend_btn));
                                        if (signInInfo == null) {
                                            showSignInInfo(signInInfo);
                                        } else {
                                            // Marks today signed locally, then redraws today's day
                                            // item and the level picture, which now selects the
                                            // next tier.
                                            signInInfo.signedToday = true;
                                            updateDayItem(signInInfo.signDays - 1);
                                            updateLevelImage(signInInfo);
                                            loadingView.setVisibility(View.GONE);
                                        }
                                        // Kept in giftDialog so the dialog's own OK button can
                                        // dismiss it.
                                        giftDialog = new Dialog(mActivity, R.style.xm_sign_dialog) {
                                            @Override
                                            protected void onCreate(Bundle savedInstanceState) {
                                                super.onCreate(savedInstanceState);
                                                LayoutInflater inflater = mActivity.getLayoutInflater();
                                                View contentView = inflater.inflate(R.layout.xm_sign_gift_success_content, null);
                                                setContentView(contentView);
                                                ((TextView) contentView.findViewById(R.id.gift_name)).setText(giftInfo.giftName);
                                                contentView.findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        giftDialog.dismiss();
                                                    }
                                                });
                                            }
                                        };
                                        giftDialog.show();

                                        // Only changes the flag from -1 to 1; any other stored
                                        // value is left as it is.
                                        if (SettingManager.getInstance().getSignInGiftFlag() == -1) {
                                            SettingManager.getInstance().setSignInGiftFlag(1);
                                        }
                                    }
                                });
                            }

                        }

                        @Override
                        public void onGiftFailed() {
                            // On failure only the loading view is hidden; signedToday stays false,
                            // so the button can be tapped again.
                            if (mActivity != null && !mActivity.isFinishing()) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingView.setVisibility(View.GONE);
                                    }
                                });
                            }

                        }
                    });
                }
                break;
            // Days 2, 4 and 7 get their own tip pictures; days 1, 3, 5 and 6 share one.
            case R.id.sign_in_day_1:
                showTipPopup(1, R.drawable.xm_sign_dialog_25);
                break;
            case R.id.sign_in_day_2:
                showTipPopup(2, R.drawable.xm_sign_dialog_25_above_option);
                break;
            case R.id.sign_in_day_3:
                showTipPopup(3, R.drawable.xm_sign_dialog_25);
                break;
            case R.id.sign_in_day_4:
                showTipPopup(4, R.drawable.xm_sign_dialog_25_option);
                break;
            case R.id.sign_in_day_5:
                showTipPopup(5, R.drawable.xm_sign_dialog_25);
                break;
            case R.id.sign_in_day_6:
                showTipPopup(6, R.drawable.xm_sign_dialog_25);
                break;
            case R.id.sign_in_day_7:
                showTipPopup(7, R.drawable.xm_sign_dialog_25_7);
                break;
            }
        }
    }

    /**
     * Assigned each time a gift succeeds; the dialog's OK handler reads this field to dismiss it.
     */
    Dialog giftDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xm_sign_main);
        // Set before any callback that uses mActivity can be started.
        mActivity = this;


        try {
            // A missing extra gives null, and a failed cast is also turned into null, so both lead
            // to the fetch path.
            signInInfo = (SignInInfo) getIntent().getSerializableExtra("sign_in_info");
        } catch (Exception e) {
            e.getMessage();
            signInInfo = null;
        }

        titleView = findViewTyped(R.id.sign_in_title);
        characterImage = findViewTyped(R.id.sign_in_character);
        getGiftButton = findViewTyped(R.id.sign_in_get_gift);
        closeButton = findViewTyped(R.id.sign_in_close_button);
        loadingView = findViewTyped(R.id.sign_in_loading);
        // Inflated once with no parent and reused for every tip popup.
        tipContentView = mActivity.getLayoutInflater().inflate(R.layout.xm_sign_tip_img_layout, null);

        dayViews[0] = findViewById(R.id.sign_in_day_1);
        dayViews[1] = findViewById(R.id.sign_in_day_2);
        dayViews[2] = findViewById(R.id.sign_in_day_3);
        dayViews[3] = findViewById(R.id.sign_in_day_4);
        dayViews[4] = findViewById(R.id.sign_in_day_5);
        dayViews[5] = findViewById(R.id.sign_in_day_6);
        dayViews[6] = findViewById(R.id.sign_in_day_7);

        dayTextViews[0] = (TextView) findViewById(R.id.sign_in_day_text_1);
        dayTextViews[1] = (TextView) findViewById(R.id.sign_in_day_text_2);
        dayTextViews[2] = (TextView) findViewById(R.id.sign_in_day_text_3);
        dayTextViews[3] = (TextView) findViewById(R.id.sign_in_day_text_4);
        dayTextViews[4] = (TextView) findViewById(R.id.sign_in_day_text_5);
        dayTextViews[5] = (TextView) findViewById(R.id.sign_in_day_text_6);
        dayTextViews[6] = (TextView) findViewById(R.id.sign_in_day_text_7);

        dayIconViews[0] = (ImageView) findViewById(R.id.sign_in_day_icon_1);
        dayIconViews[1] = (ImageView) findViewById(R.id.sign_in_day_icon_2);
        dayIconViews[2] = (ImageView) findViewById(R.id.sign_in_day_icon_3);
        dayIconViews[3] = (ImageView) findViewById(R.id.sign_in_day_icon_4);
        dayIconViews[4] = (ImageView) findViewById(R.id.sign_in_day_icon_5);
        dayIconViews[5] = (ImageView) findViewById(R.id.sign_in_day_icon_6);
        dayIconViews[6] = (ImageView) findViewById(R.id.sign_in_day_icon_7);

        dayCheckViews[0] = (ImageView) findViewById(R.id.sign_in_day_check_1);
        dayCheckViews[1] = (ImageView) findViewById(R.id.sign_in_day_check_2);
        dayCheckViews[2] = (ImageView) findViewById(R.id.sign_in_day_check_3);
        dayCheckViews[3] = (ImageView) findViewById(R.id.sign_in_day_check_4);
        dayCheckViews[4] = (ImageView) findViewById(R.id.sign_in_day_check_5);
        dayCheckViews[5] = (ImageView) findViewById(R.id.sign_in_day_check_6);
        dayCheckViews[6] = (ImageView) findViewById(R.id.sign_in_day_check_7);

        dayLineViews[0] = findViewById(R.id.sign_in_line_1);
        dayLineViews[1] = findViewById(R.id.sign_in_line_2);
        dayLineViews[2] = findViewById(R.id.sign_in_line_3);
        dayLineViews[3] = findViewById(R.id.sign_in_line_4);
        dayLineViews[4] = findViewById(R.id.sign_in_line_5);
        dayLineViews[5] = findViewById(R.id.sign_in_line_6);

        // Runs after every view lookup, since it draws into them; it may call finish() for an
        // out-of-range day count.
        showSignInInfo(signInInfo);
        bindClickListeners();
    }

    /**
     * Draws a day as done: grey text, no check mark, and the icon enlarged to 57dp square with a
     * 32dp left margin.
     */
    final void updateDayItem(int dayIndex) {
        dayTextViews[dayIndex].setTextColor(getResources().getColor(R.color.setting_text_grey));
        dayCheckViews[dayIndex].setVisibility(View.GONE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) dayIconViews[dayIndex].getLayoutParams();
        lp.width = Methods.dpToPx(57);
        lp.height = lp.width;
        lp.setMargins(Methods.dpToPx(32), 0, 0, 0);
        // Indices 1, 3 and 6 (days 2, 4 and 7) get the other icon, the same days that have their
        // own tip pictures in onClick.
        if (dayIndex == 1 || dayIndex == 3 || dayIndex == 6) {
            dayIconViews[dayIndex].setImageResource(R.drawable.xm_sign_is_saled);
        } else {
            dayIconViews[dayIndex].setImageResource(R.drawable.xm_sign_no_saled);
        }
        // Index 6 is the last day, which has no following line, so dayLineViews (length 6) is not
        // indexed there.
        if (dayIndex < 6) {
            dayLineViews[dayIndex].setBackgroundDrawable(getResources().getDrawable(R.drawable.xm_sign_line_2));
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key press is reported as handled here and never reaches the base handling, so
        // the close button is the way out of the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The return type is inferred from the assignment target, and the unchecked cast fails at that
     * assignment if the view has another type.
     */
    private <T> T findViewTyped(int resId) {
        return (T) findViewById(resId);
    }

    /**
     * Points at this activity from onCreate onward; the network callbacks use it to check
     * isFinishing and to post work to the UI thread.
     */
    Activity mActivity;
}
