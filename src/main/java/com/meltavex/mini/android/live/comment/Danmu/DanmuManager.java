/*
 * Manages the bullet-comment mode of a live-room comment box. A slip switch turns the mode on or
 * off, and each toggle asks the fragment to refresh its hint and resets the input length cap.
 * sendDanmu lowers the local score by 18 before the request goes out. On the reply it stores the
 * new ticket count, opens a recharge dialog or shows the server message, then asks the server for
 * the token balance, which overwrites that score. Work coming from network callbacks is posted to
 * the input view. ticketCount is shared between the requests and updateHint.
 */
package com.meltavex.mini.android.live.comment.Danmu;
import com.meltavex.mini.android.view.SlipButton$OnChangedListener;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.BaseLiveRoomFragment;
import com.meltavex.mini.android.live.LiveGiftMallFragment;
import com.meltavex.mini.android.live.LiveRoomInfo;
import com.meltavex.mini.android.live.model.LiveRoomAudienceModel;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.tokenmoney.TokenMoneyRechargeFragment;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.SlipButton;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class DanmuManager {

    // 输入框
    EditText inputEdit;
    // 弹幕开关
    private SlipButton switchButton;
    // root
    private View rootView;
    /**
     * Both room references are replaced by updateRoomInfo and read again on each send or hint
     * update. audienceModel.score is lowered by sendDanmu and overwritten by requestTokensAccount.
     */
    private LiveRoomInfo roomInfo;
    LiveRoomAudienceModel audienceModel;
    // activity
    Activity mActivity;
    // fragment
    BaseLiveRoomFragment fragment;

    /**
     * Starts at 0. It is set from the "count" returned by requestTicketCount or the "ticketCount"
     * of a successful send, and updateHint shows it only when it is above 0.
     */
    int ticketCount = 0;

    /**
     * Built on first use and kept, so later calls reuse the same dialog.
     */
    RenrenConceptDialog rechargeDialog;

    public DanmuManager(View rootView, LiveRoomInfo roomInfo,
                        LiveRoomAudienceModel audienceModel, BaseLiveRoomFragment fragment) {
        super();
        this.rootView = rootView;
        this.roomInfo = roomInfo;
        this.audienceModel = audienceModel;
        // rootView must belong to an Activity, or this cast throws ClassCastException. Both views
        // below must exist in rootView, or the switch setup fails with a NullPointerException.
        this.mActivity = (Activity) rootView.getContext();
        this.fragment = fragment;
        inputEdit = (EditText) this.rootView
                .findViewById(R.id.live_audience_comment_et);
        switchButton = (SlipButton)
                this.rootView
                        .findViewById(R.id.live_danmu_switch);
        switchButton.setBitmap(
                R.drawable.live_danmu_switch_on_bg,
                R.drawable.live_danmu_switch_off_bg,
                R.drawable.live_danmu_switch_on_slip,
                R.drawable.live_danmu_switch_on_slip,
                R.drawable.live_danmu_switch_on_slip,
                R.drawable.live_danmu_switch_on_slip);
        // The status is set before the listener is attached, so this initial off state does not
        // trigger a hint refresh or a length change.
        switchButton.setStatus(false);
        switchButton
                .setOnChangedListener(new SlipButton$OnChangedListener() {

                    @Override
                    public void onChanged(View v, boolean CheckState) {
                        // On every toggle the fragment refreshes the hint first. The cap then
                        // becomes 50 characters when the switch is on and 140 when it is off.
                        DanmuManager.this.fragment.updateInputHint();
                        applyLengthLimit(CheckState);
                    }
                });
    }

    /**
     * 显示充值弹窗
     */
    private void showRechargeDialog() {
        // If the dialog is already on screen nothing happens, so a second show is not stacked on
        // top of it.
        if (rechargeDialog != null && rechargeDialog.isShowing()) {

        } else {

            if (rechargeDialog == null) {
                rechargeDialog = new RenrenConceptDialog$Builder(mActivity)
                        .setTitle(R.string.live_room_dialog_recharge_title)
                        .setMessage(R.string.live_room_dialog_recharge_content)
                        .setMessageGravity(Gravity.CENTER)
                        .setPositiveButton(
                                R.string.live_audience_recharge,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("page_from_origin", 1000);
                                        TokenMoneyRechargeFragment.launch(
                                                mActivity, bundle);
                                    }
                                })
                        .setNegativeButton(R.string.live_audience_btn_cancel,
                                null).setCanceledOnTouchOutside(true).create();
            }
            // Runs on both paths: a freshly built dialog or the reused one.
            rechargeDialog.show();
        }
    }

    /**
     * initView
     */
    private void initView() {

        // Repeats the constructor's view lookup and switch setup, so calling it sets the switch
        // back to off.
        inputEdit = (EditText) rootView
                .findViewById(R.id.live_audience_comment_et);
        switchButton = (SlipButton)
                rootView
                        .findViewById(R.id.live_danmu_switch);
        switchButton.setBitmap(
                R.drawable.live_danmu_switch_on_bg,
                R.drawable.live_danmu_switch_off_bg,
                R.drawable.live_danmu_switch_on_slip,
                R.drawable.live_danmu_switch_on_slip,
                R.drawable.live_danmu_switch_on_slip,
                R.drawable.live_danmu_switch_on_slip);
        switchButton.setStatus(false);
        switchButton
                .setOnChangedListener(new SlipButton$OnChangedListener() {

                    @Override
                    public void onChanged(View v, boolean CheckState) {
                        DanmuManager.this.fragment.updateInputHint();
                        applyLengthLimit(CheckState);
                    }
                });

    }

    /**
     * 发送弹幕
     */
    public final INetRequest sendDanmu(String comment, final boolean isTimeout, final Runnable refreshHintRunnable) {

        // 发送时减少分数
        audienceModel.score = audienceModel.score - 18;

        // By this point the score has already been lowered by 18. Both reply paths below call
        // requestTokensAccount(false), which replaces it with the server balance if that call
        // succeeds without error.
        INetResponse response = new INetResponseWrapper() {
            @Override
            public void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
                // Any result other than 1 or -1 shows the server's "resultMsg" as a toast.
                final int result = (int) jsonObject.getNum("result");
                if (result == 1) {
                    // 弹幕飘出
                    // 更新弹幕次数
                    DanmuManager.this.ticketCount = (int) jsonObject.getNum("ticketCount");
                    // View.post queues the hint refresh so it runs on the UI thread.
                    DanmuManager.this.inputEdit.post(new Runnable() {

                        @Override
                        public void run() {
                            // 更新输入框提示
                            DanmuManager.this.fragment.updateInputHint();
                        }

                    });
                    // Sent only when the send succeeds. It carries type 1 and a flag telling
                    // receivers to update the token account.
                    Intent intent = new Intent(LiveGiftMallFragment.NEW_TASK_STEP4_ACTION);
                    intent.putExtra("type", 1);
                    intent.putExtra("isUpdateTokensAccount", true);
                    DanmuManager.this.mActivity.sendBroadcast(intent);
                } else if (result == -1) {
                    // 表示余额不足
                    DanmuManager.this.inputEdit.post(new Runnable() {

                        @Override
                        public void run() {
                            showRechargeDialog();
                        }
                    });
                } else {
                    String msg = jsonObject.getString("resultMsg");
                    Methods.showToast(msg, true);
                }
                // Runs after every successful reply, whatever the result code was.
                requestTokensAccount(false);
            }

            @Override
            public void onErrorResponse(INetRequest request, JsonValue jsonValue) {
                super.onErrorResponse(request, jsonValue);
                // The balance is refreshed before the error body is examined, so it also happens
                // when the body is null.
                requestTokensAccount(false);
                if (jsonValue != null) {
                    // 错误码 10：禁言
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    String errorMsg = jsonObject.getString("error_msg");
                    int errorCode = (int) jsonObject.getNum("error_code");
                    // Only error code 10 with a message containing the mute term runs
                    // refreshHintRunnable, posted to the UI thread. Other errors do nothing more
                    // here.
                    if (!TextUtils.isEmpty(errorMsg) && errorCode == 10) {
                        if (errorMsg.contains("禁言")) {
                            DanmuManager.this.inputEdit.post(refreshHintRunnable);
                        }
                    }

                }
            }
        };

        // The group id is built from the room id, for example room 123 gives "livevideo_123". No
        // url is passed, and the request uses isGroup2 false.
        return DanmuServiceProvider.addBulletScreen(
                roomInfo.playerId, "livevideo_" + roomInfo.id, comment, null, response, false);
    }

    /**
     * Only swaps the references. Views, the switch state and ticketCount stay as they are.
     */
    public final void updateRoomInfo(final LiveRoomInfo roomInfo, final LiveRoomAudienceModel audienceModel) {
        this.roomInfo = roomInfo;
        this.audienceModel = audienceModel;
    }

    public final int getTicketCount() {
        return this.ticketCount;
    }

    public final void hideSwitch() {
        if (this.switchButton != null) {
            this.switchButton.setVisibility(View.GONE);
        }
    }

    public final void showSwitch() {
        if (this.switchButton != null) {
            this.switchButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false when the switch view was not found.
     */
    public final boolean isSwitchOpen() {
        if (this.switchButton != null) {
            return this.switchButton.isOpen();
        }
        return false;
    }

    /**
     * Can be called from any thread, because the dialog is shown later through the input view's
     * queue.
     */
    public final void postShowRechargeDialog() {
        inputEdit.post(new Runnable() {

            @Override
            public void run() {
                showRechargeDialog();
            }

        });
    }

    /**
     * 限制输入框长度
     *
     * @param isOpen
     */
    public final void applyLengthLimit(final boolean isOpen) {
        // Turning the mode on caps the input at 50 characters. Text already longer than 50 is cut
        // back and the cursor is placed at offset 50.
        if (isOpen) {
            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                    50)});
            Editable editable = inputEdit.getText();
            if (editable != null && editable.length() > 50) {
                inputEdit.setText(editable.subSequence(0, 51));
                inputEdit.setSelection(50);
            }

        } else {
            // Turning the mode off only widens the filter to 140; existing text is left alone.
            inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                    140)});
        }
    }

    /**
     * 更新输入框文字提示
     *
     * @param isOpen
     */
    public final void updateHint(final boolean isOpen) {
        // Ranking 1 returns at once and leaves whatever hint is already set, even after a toggle.
        if (audienceModel.ranking == 1) {
            return;
        }
        // 弹幕开关打开
        if (isOpen) {

            // The hint is chosen in this order: guard honor, then nobility level 4 or 5, then the
            // ticket count. Only the ticket-count hint gets gray bold styling.
            SpannableString spannableString;

            // 守护成员文字提示处理
            if (audienceModel.hasGuardHonor()) {
                String hintText = inputEdit.getResources().getString(
                        R.string.live_danmu_inputlayout_hint_guard_member);

                spannableString = new SpannableString(hintText);

            } else if (audienceModel.planetUrlInfo.planetNobilityLevel == 4 ||
                    audienceModel.planetUrlInfo.planetNobilityLevel == 5) {
                String hintText = inputEdit.getResources().getString(
                        R.string.live_danmu_inputlayout_hint_planet_nobility);

                spannableString = new SpannableString(hintText);
            } else { // 普通用户

                // The count is formatted into the string, for example 3 tickets gives the hint
                // with 3. The gray #999999 color and bold style cover the whole text. A count of 0
                // or below uses the blank-ticket hint.
                if (ticketCount > 0) {
                    String hintText = inputEdit.getResources().getString(
                            R.string.live_danmu_inputlayout_hint,
                            ticketCount);

                    spannableString = new SpannableString(hintText);

                    int length = spannableString.length();
                    spannableString.setSpan(new ForegroundColorSpan(Color
                                    .parseColor("#999999")), 0, length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    String hintText = inputEdit
                            .getResources()
                            .getString(
                                    R.string.live_danmu_inputlayout_hint_blank);

                    spannableString = new SpannableString(hintText);
                }
            }

            inputEdit.setHint(spannableString);
        } else {

            // With the switch off, the plain comment hint is shown.
            inputEdit
                    .setHint(R.string.live_audience_comment_hint);

        }
    }

    /**
     * Stores the returned count and then posts a hint refresh to the UI thread. isGroup2 is only
     * forwarded.
     */
    public final INetRequest requestTicketCount(boolean isGroup2) {
        INetResponse response = new INetResponseWrapper() {
            @Override
            public void onSuccessResponse(INetRequest iNetRequest, final JsonObject jsonObject) {
                final int count = (int) jsonObject.getNum("count");
                DanmuManager.this.ticketCount = count;
                DanmuManager.this.inputEdit.post(new Runnable() {

                    @Override
                    public void run() {
                        DanmuManager.this.fragment.updateInputHint();
                    }

                });

            }
        };
        return DanmuServiceProvider.getBulletScreenTicketCount(response, isGroup2);
    }

    /**
     * The score changes only when LiveMethods.noError accepts the reply. It is written directly
     * from the callback, with no post to the UI thread.
     */
    public final INetRequest requestTokensAccount(boolean isGroup2) {
        INetResponse response = new INetResponse() {
            @Override
            public void onResponse(final INetRequest iNetRequest, final JsonValue jsonValue) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                if (LiveMethods.noError(iNetRequest, jsonObject)) {
                    // If "TokensAccountResponse" is absent the score becomes 0.0. If the node is
                    // present but "tokensAmount" yields null, the old score is kept. A non-numeric
                    // amount makes parseDouble throw NumberFormatException.
                    String score = "0.0";
                    final JsonObject tokensAccountResponseNode = jsonObject
                            .getJsonObject("TokensAccountResponse");
                    if (tokensAccountResponseNode != null) {
                        score = tokensAccountResponseNode.getString("tokensAmount");
                    }
                    if (score != null) {
                        DanmuManager.this.audienceModel.score = Double
                                .parseDouble(score);
                    }
                }
            }
        };
        return ServiceProvider.getTokensAccount(isGroup2, response);
    }

}
