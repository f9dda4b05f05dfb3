/*
 * A top-anchored tipping dialog shows a user's name and avatar and lets the viewer pick a fixed
 * amount (1.8 or 8.8) or type one, then carries the payment through to the end. A chosen amount
 * goes to a pay-way chooser. Confirming opens a progress dialog, fetches a nonce and identifier
 * from the server, RSA-encrypts the nonce, creates the reward order and hands the returned product
 * data to PayService. A successful payment saves the chosen way in shared preferences, checks the
 * order with the server and opens the reward detail screen. mHandler closes the progress dialog
 * from network and timer threads, and prefs is only set in onCreate.
 */
package com.meltavex.mini.android.ui.reward;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.android.common.pay.IPayDescriptor;
import com.meltavex.android.common.pay.IPayListener;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.reward.RewardDetailFragment;
import com.meltavex.mini.android.reward.RewardRSA;
import com.meltavex.mini.android.reward.RewardUtils;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.pay.PayService;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.tokenmoney.TokenMoneyUtil;
import com.meltavex.mini.android.ui.RenrenConceptProgressDialog;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.RewardDialogUtils;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;
import android.view.Gravity;

/**
 * The dialog itself is the click listener for the three amount views, and onClick tells them apart
 * by view id.
 */
public class RewardMainDialog extends Dialog implements View.OnClickListener {
    private static String currencySymbol = "¥ ";
    String headUrl;
    Context mContext;
    String name;
    long resourceId;
    int resourceType;
    long uid;
    private int selectedWay;
    private String sourceName;
    private String sourceTag;
    private String TAG;
    /**
     * The amount view tapped last. onClick disables it so a second tap cannot start a parallel
     * flow, and the dismiss listeners of the follow-up dialogs re-enable it through
     * enableClickedView.
     */
    View clickedView;
    private String orderText;
    private int offsetY;
    private int offsetX;
    private int itemCount;
    private int itemType;
    /**
     * Opened in onCreate from the "reward_pay_way" file, where the last successful pay way is
     * stored under a key of the same name. It is null until the dialog has been created.
     */
    SharedPreferences prefs;
    /**
     * The optional message field. Its trimmed text becomes content, and a string resource is used
     * instead when it is blank.
     */
    private EditText messageField = null;
    private double minAmount;
    private String cachedText;
    private boolean submitting;
    private String password;
    private ImageButton closeButton;
    private TextView nameView;
    private View amount18Button;
    private View amount88Button;
    private RoundedImageView avatarView;
    private View contentView;
    private double amountValue;
    private View customAmountView;
    /**
     * The input of the most recently opened custom-amount dialog. The text watchers write back
     * into this field, so each new custom dialog replaces it.
     */
    EditText inputField;
    private double maxAmount;
    private RenrenConceptProgressDialog progressDialog;
    private Dialog subDialog;
    /**
     * The message sent with the reward order in createPayRequest. Every amount click sets it
     * before any network call.
     */
    String content = "";
    private int retryCount;
    private LayoutInflater mInflater;
    /**
     * Bound to the looper of the thread that constructs the dialog. Every message closes the
     * progress dialog. what == 1 is sent 200 ms after a custom-amount dialog opens and also
     * toggles the soft keyboard. what == 0 is the plain close, sent after failures and on
     * order-creation responses.
     */
    Handler mHandler = new Handler() {
        @Override // android.os.Handler
        public void handleMessage(Message message) {
            RewardMainDialog.this.dismissProgressDialog();
            if (message.what == 1) {
                Methods.toggleSoftKeyboard();
            }
            super.handleMessage(message);
        }
    };
    /**
     * Read from the bundle key "releaseScreenOrientation". When true, a real dismissal resets the
     * host activity's orientation.
     */
    private boolean releaseOrientation = false;

    /**
     * Creates dialogs with a fixed theme resource and the window pinned to the top of the screen.
     * Only create passes a bundle, which fills in the user and resource fields.
     */
    public static class Builder {
        private Context mContext;

        public Builder(Context context) {
            this.mContext = context;
        }

        @SuppressLint({"Override"})
        private RewardMainDialog buildDefault() {
            RewardMainDialog rewardMainDialog = new RewardMainDialog(this.mContext, 2131820763);
            rewardMainDialog.getWindow().setGravity(Gravity.TOP);
            new StringBuilder("create").append(2131820763);
            return rewardMainDialog;
        }

        private RewardMainDialog buildWithType(int i) {
            RewardMainDialog rewardMainDialog = new RewardMainDialog(this.mContext, 2131820763);
            rewardMainDialog.getWindow().setGravity(Gravity.TOP);
            new StringBuilder("create").append(2131820763);
            return rewardMainDialog;
        }

        /**
         * The bundle is read directly by the constructor, so it must be non-null. It should carry
         * userName, userId, resourceId and resourceType, and may carry releaseScreenOrientation.
         */
        public final RewardMainDialog create(Bundle bundle) {
            RewardMainDialog rewardMainDialog = new RewardMainDialog(this.mContext, 2131820763, bundle);
            rewardMainDialog.getWindow().setGravity(Gravity.TOP);
            return rewardMainDialog;
        }
    }

    /**
     * Runs after a successful payment. It writes the way (1 or 2) synchronously with commit, then
     * posts the order check with str, the identifier createPayRequest received. The response is
     * handled on the activity's UI thread, so mContext must be an Activity. On a clean response
     * the rewardInfo fields are copied into RewardDetailParams and the detail screen opens, with
     * type fixed at 3 and mode carrying the way. A general error shows the network toast.
     */
    private void savePayWay(final String str, final int i) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt("reward_pay_way", i);
        editor.commit();
        ServiceProvider.makePayCheck(false, str, new INetResponse() {
            @Override // com.meltavex.mini.net.INetResponse
            public final void onResponse(final INetRequest iNetRequest, JsonValue jsonValue) {
                final JsonObject jsonObject = (JsonObject) jsonValue;
                ((Activity) RewardMainDialog.this.mContext).runOnUiThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        if (Methods.noError(iNetRequest, jsonObject)) {
                            JsonObject rewardInfo = jsonObject.getJsonObject("rewardInfo");
                            RewardDetailParams rewardDetailParams = new RewardDetailParams();
                            // Without rewardInfo the four info fields are never assigned, and the
                            // detail screen opens with only status, type and mode filled.
                            if (rewardInfo != null) {
                                rewardDetailParams.rewardId = rewardInfo.getNum("createTime");
                                rewardDetailParams.desc = rewardInfo.getString("content");
                                rewardDetailParams.note = rewardInfo.getString("orderNo");
                                rewardDetailParams.name = rewardInfo.getString("rewardCount");
                            }
                            rewardDetailParams.status = (int) jsonObject.getNum("status");
                            rewardDetailParams.type = 3;
                            rewardDetailParams.mode = i;
                            RewardMainDialog.this.openRewardDetail(rewardDetailParams);
                            return;
                        }
                        if (Methods.isGeneralError(jsonObject)) {
                            Methods.showToastByNetworkError();
                        }
                    }
                });
            }
        });
    }

    /**
     * First network step of a payment. The server returns a nonce and an identifier. The nonce
     * joined with str (callers pass "") is RSA-encrypted with RewardUtils.publicKey and sent to
     * createPayRequest with the identifier, the amount str2 and the way i2. A server error or an
     * encryption exception sends message 0 to close the progress dialog opened in onConfirm. On
     * success the progress dialog stays open until createPayRequest gets its answer.
     */
    private INetRequest requestPayIdentifier(int i, final String str, final String str2, final int i2) {
        return ServiceProvider.getRewardIdentifier(false, i, new INetResponse() {
            @Override // com.meltavex.mini.net.INetResponse
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                JsonObject jsonObject = (JsonObject) jsonValue;
                if (Methods.noError(iNetRequest, jsonObject)) {
                    String string = jsonObject.getString("nonce");
                    String string2 = jsonObject.getString("identifier");
                    try {
                        RewardMainDialog.this.createPayRequest(string2, RewardRSA.encrypt(string + str, RewardUtils.publicKey), str2, i2);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        RewardMainDialog.this.mHandler.sendEmptyMessage(0);
                        return;
                    }
                }
                if (Methods.isGeneralError(jsonObject)) {
                    Methods.showToastByNetworkError();
                }
                RewardMainDialog.this.mHandler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Both constructors call this first, because it inflates the content view that onCreate later
     * attaches with setContentView. It starts the zoom-in animation on the outer frame and the
     * rotation on the light image. It registers this dialog as the click listener of the three
     * amount views and creates the progress dialog that showProgressDialog and
     * dismissProgressDialog reuse.
     */
    private void initViews(LayoutInflater layoutInflater) {
        RecyclingImageLoader.clearMemoryCache();
        this.contentView = layoutInflater.inflate(2131428331, null);
        this.amount18Button = (ImageButton) this.contentView.findViewById(R.id.reward_1_8);
        this.amount88Button = (ImageButton) this.contentView.findViewById(R.id.reward_8_8);
        this.customAmountView = (TextView) this.contentView.findViewById(R.id.reward_custom_money);
        this.nameView = (TextView) this.contentView.findViewById(R.id.reward_dialog_name);
        this.avatarView = (RoundedImageView) this.contentView.findViewById(R.id.reward_avatar);
        this.closeButton = (ImageButton) this.contentView.findViewById(R.id.reward_close);
        this.messageField = (EditText) this.contentView.findViewById(R.id.reward_msg);
        // Limits the message field to 26 characters.
        MsgInputFilter.applyLengthFilter(this.messageField, 26, "");
        ImageView imageView = (ImageView) this.contentView.findViewById(R.id.reward_light);
        Animation loadAnimation = AnimationUtils.loadAnimation(this.mContext, R.anim.publisher_zoom_in);
        Animation loadAnimation2 = AnimationUtils.loadAnimation(this.mContext, R.anim.rotate);
        this.contentView.findViewById(R.id.reward_dialog_outer).startAnimation(loadAnimation);
        imageView.startAnimation(loadAnimation2);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            // Sets the exit window animation before dismissing so the close plays it. The
            // isShowing check stops a tap on an already-closed dialog from logging again.
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (RewardMainDialog.this.isShowing()) {
                    RewardMainDialog.this.getWindow().setWindowAnimations(2131821197);
                    OpLog.forKey("Xe").withAction("Bd").submit();
                    RewardMainDialog.this.dismiss();
                }
            }
        });
        this.amount18Button.setOnClickListener(this);
        this.amount88Button.setOnClickListener(this);
        this.customAmountView.setOnClickListener(this);
        this.progressDialog = new RenrenConceptProgressDialog(this.mContext);
    }

    /**
     * Fetches the avatar URL for uid. The callback arrives off the UI thread, so the result is
     * posted to the application handler before the view is touched. headUrl is kept for the
     * avatar's profile click. A missing or empty url_list loads "". Non-object responses are
     * dropped silently, and a general error shows the network toast.
     */
    private void loadHeadUrl(final AutoAttachRecyclingImageView autoAttachRecyclingImageView) {
        ServiceProvider.getHeadUrlbyUid(this.uid, 2, new INetResponse() {
            @Override // com.meltavex.mini.net.INetResponse
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                if (jsonValue instanceof JsonObject) {
                    final JsonObject jsonObject = (JsonObject) jsonValue;
                    if (Methods.noError(iNetRequest, jsonObject)) {
                        RenrenApplication.getApplicationHandler().post(new Runnable() {
                            @Override // java.lang.Runnable
                            public void run() {
                                JsonArray urlList = jsonObject.getJsonArray("url_list");
                                String str = "";
                                if (urlList != null && urlList.size() > 0) {
                                    int size = urlList.size();
                                    // The last entry of the list wins
                                    for (int i = 0; i < size; i++) {
                                        str = ((JsonObject) urlList.get(i)).getJsonObject("user_urls").getString("head_url");
                                    }
                                }
                                RewardMainDialog.this.headUrl = str;
                                RewardMainDialog.loadImageWithStub(autoAttachRecyclingImageView, str);
                            }
                        });
                        return;
                    }
                    if (Methods.isGeneralError(jsonObject)) {
                        Methods.showToastByNetworkError();
                    }
                }
            }
        });
    }

    /**
     * One drawable serves as the placeholder while loading and as the fallback on failure, so an
     * empty URL still leaves an image in place.
     */
    private static void loadImageWithStub(AutoAttachRecyclingImageView autoAttachRecyclingImageView, String str) {
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.stubImage = 2131231207;
        loadOptions.imageOnFail = 2131231207;
        autoAttachRecyclingImageView.loadImage(str, loadOptions, null);
    }

    /**
     * Copies the params into bundle keys that mirror the response fields read in savePayWay:
     * rewardId as "createTime", name as "rewardMoney", desc as "msg" and note as "tradeOrder". It
     * then closes this dialog if showing and starts RewardDetailFragment through
     * TerminalIAcitvity.
     */
    private void openRewardDetail(RewardDetailParams rewardDetailParams) {
        Bundle bundle = new Bundle();
        bundle.putLong("createTime", rewardDetailParams.rewardId);
        bundle.putInt("status", rewardDetailParams.status);
        bundle.putInt("type", rewardDetailParams.type);
        bundle.putString("rewardMoney", rewardDetailParams.name);
        bundle.putString("msg", rewardDetailParams.desc);
        bundle.putString("tradeOrder", rewardDetailParams.note);
        bundle.putInt("payWay", rewardDetailParams.mode);
        if (isShowing()) {
            dismiss();
        }
        TerminalIAcitvity.startFragment(this.mContext, RewardDetailFragment.class, bundle);
    }

    /**
     * Builds the views only. uid, name and the resource fields keep their zero or null values, and
     * no avatar request is made.
     */
    public RewardMainDialog(Context context, int i) {
        super(context, i);
        this.mContext = context;
        this.mInflater = (LayoutInflater) RenrenApplication.getContext().getSystemService("layout_inflater");
        initViews(this.mInflater);
    }

    /**
     * Reads the recipient and resource from the bundle and shows the name only when it is
     * non-empty. It starts the avatar fetch and makes the avatar open the profile with whatever
     * headUrl holds at tap time, which is null until loadHeadUrl has finished.
     */
    public RewardMainDialog(Context context, int i, Bundle bundle) {
        super(context, 2131820763);
        this.mContext = context;
        this.mInflater = (LayoutInflater) RenrenApplication.getContext().getSystemService("layout_inflater");
        initViews(this.mInflater);
        this.name = bundle.getString("userName");
        this.uid = bundle.getLong("userId");
        this.resourceId = bundle.getLong("resourceId");
        this.resourceType = bundle.getInt("resourceType");
        this.releaseOrientation = bundle.getBoolean("releaseScreenOrientation", false);
        if (!TextUtils.isEmpty(this.name)) {
            this.nameView.setText(this.name);
        }
        loadHeadUrl(this.avatarView);
        this.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                UserFragment2.startProfileWithHeadUrl(RewardMainDialog.this.mContext, RewardMainDialog.this.uid, RewardMainDialog.this.name, RewardMainDialog.this.headUrl);
            }
        });
    }

    /**
     * Only an EditText is tested. Null or any other view returns false, which dispatchTouchEvent
     * treats as a touch inside. Bounds come from getLocationInWindow and every comparison is
     * strict, so a touch exactly on an edge counts as outside. For example, a field at (10, 100)
     * sized 200×50 is inside only for 10 < x < 210 and 100 < y < 150.
     */
    private static boolean isOutsideView(View view, MotionEvent motionEvent) {
        if (view != null && (view instanceof EditText)) {
            int[] iArr = {0, 0};
            view.getLocationInWindow(iArr);
            int i = iArr[0];
            int i2 = iArr[1];
            int height = i2 + view.getHeight();
            int width = i + view.getWidth();
            return !(motionEvent.getX() > i) || !(motionEvent.getX() < width) || !(motionEvent.getY() > i2) || !(motionEvent.getY() < height);
        }
        return false;
    }

    /**
     * Reverses the setEnabled(false) done in onClick. The custom-amount and pay-way dialogs call
     * it on dismiss, so the tapped view works again however they close.
     */
    private void enableClickedView() {
        if (this.clickedView != null) {
            this.clickedView.setEnabled(true);
        }
    }

    /**
     * Opens the any-amount input dialog, trims the input to two decimals while typing, validates
     * it on confirm and passes the formatted amount to showPayWayDialog. It disables no view
     * itself, so its dismiss listener re-enables whatever clickedView held last.
     */
    private void showCustomAmountDialog() {
        final RewardAnyInputDialog createAnyInputDialog = RewardDialogUtils.createAnyInputDialog((Activity) this.mContext, "任意赏", true, "确认打赏", true, "取消", true, null, "请输入打赏金额", 0);
        final RewardAnyInputDialog.Binder binder = new RewardAnyInputDialog.Binder(createAnyInputDialog);
        this.inputField = createAnyInputDialog.getInputView();
        this.inputField.requestFocus();
        this.inputField.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
            }

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            // Keeps at most two digits after the point. For "12.345" the point is at index 2 and 6
            // - 1 - 2 = 3 > 2, so the text becomes subSequence(0, 5) = "12.34" with the cursor at
            // the end. setText runs this watcher again, and the second pass changes nothing. A
            // lone "." becomes "0." with the cursor after it.
            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (charSequence.toString().contains(".") && (charSequence.length() - 1) - charSequence.toString().indexOf(".") > 2) {
                    CharSequence subSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
                    RewardMainDialog.this.inputField.setText(subSequence);
                    RewardMainDialog.this.inputField.setSelection(subSequence.length());
                }
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence.toString();
                    RewardMainDialog.this.inputField.setText(charSequence);
                    RewardMainDialog.this.inputField.setSelection(2);
                }
            }
        });
        createAnyInputDialog.setBinderCallbacks(new RewardAnyInputDialog.BinderOnClickListener() {
            // Empty or unparseable text only shows a toast and leaves the input dialog open.
            // Amounts from 0.1 to 2000 inclusive pass and are formatted with "###0.00", so 5
            // becomes "5.00" and 0.1 becomes "0.10". Any other value shows the range toast.
            @Override // com.meltavex.mini.android.ui.reward.RewardAnyInputDialog.BinderOnClickListener
            public final void onBinderReady(RewardAnyInputDialog.Binder binder2) {
                OpLog.forKey("Xe").withAction("Ca").submit();
                String inputText = binder2.getInputText();
                if (TextUtils.isEmpty(inputText.toString()) || !RewardMainDialog.isDecimal(inputText)) {
                    Methods.showToast("请输入打赏金额", true);
                    return;
                }
                Double valueOf = Double.valueOf(Double.parseDouble(inputText.toString()));
                DecimalFormat decimalFormat = new DecimalFormat("###0.00");
                if (valueOf < 0.1d || valueOf > 2000.0d) {
                    Methods.showToast("请输入0.1-2000元的任意金额", true);
                    return;
                }
                if (createAnyInputDialog.isShowing()) {
                    createAnyInputDialog.dismiss();
                }
                RewardMainDialog.this.showPayWayDialog(decimalFormat.format(valueOf));
            }
        }, binder);
        createAnyInputDialog.show();
        // Registered after show, but it still covers every later dismissal, including the one in
        // the confirm handler.
        createAnyInputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override // android.content.DialogInterface.OnDismissListener
            public void onDismiss(DialogInterface dialogInterface) {
                RewardMainDialog.this.enableClickedView();
            }
        });
        // After 200 ms on a timer thread, message 1 goes to mHandler, so the keyboard toggle runs
        // on the handler's thread once the input dialog is up.
        new Timer().schedule(new TimerTask() {
            @Override // java.util.TimerTask, java.lang.Runnable
            public void run() {
                RewardMainDialog.this.mHandler.sendEmptyMessage(1);
            }
        }, 200L);
    }

    /**
     * Accepts anything Double.parseDouble accepts. The check is only whether the text parses, so a
     * form such as "1e3" also passes.
     */
    static boolean isDecimal(String str) {
        try {
            Double.parseDouble(str);
            return true;
        } catch (NumberFormatException unused) {
            return false;
        }
    }

    /**
     * Preselects the last saved way, or 2 when none is stored, and so needs prefs to be set by
     * onCreate. On confirm the progress dialog opens. Way 2 is checked for an installed WeChat
     * client before requestPayIdentifier runs, and any other way calls it directly. Dismissing the
     * chooser re-enables the tapped amount view.
     */
    final void showPayWayDialog(final String str) {
        int payWay = this.prefs.getInt("reward_pay_way", 2);
        RewardDialogUtils.showWayDialog((Activity) this.mContext, str, new RewardWayDialog$IConfirmPay() {
            @Override // com.meltavex.mini.android.ui.reward.RewardWayDialog$IConfirmPay
            public final void onConfirm(int i) {
                RewardMainDialog.this.showProgressDialog("处理中，请稍候...");
                String str2 = "";
                if (i == 2) {
                    str2 = "微信支付";
                    // Without WeChat, message 0 closes the progress dialog just opened, a toast
                    // asks the user to install it, and no request is sent.
                    if (!TokenMoneyUtil.isWeChatAvailable((Activity) RewardMainDialog.this.mContext)) {
                        RewardMainDialog.this.mHandler.sendEmptyMessage(0);
                        Methods.showToast("暂未安装微信客户端，请先安装微信", true);
                    } else {
                        RewardMainDialog.this.requestPayIdentifier(1, "", str, i);
                    }
                } else {
                    str2 = "支付宝支付";
                    RewardMainDialog.this.requestPayIdentifier(1, "", str, i);
                }
                Methods.log("RewardMainDialog: " + str2);
            }
        }, payWay, true, new DialogInterface.OnDismissListener() {
            @Override // android.content.DialogInterface.OnDismissListener
            public void onDismiss(DialogInterface dialogInterface) {
                RewardMainDialog.this.enableClickedView();
            }
        });
    }

    /**
     * Routes a view id the same way onClick does, but does not record or disable any view. It sets
     * content from the message field, maps the two fixed ids to "1.8" and "8.8" for
     * showPayWayDialog, opens the custom-amount dialog for the third id and ignores all others.
     */
    private void handleRewardClick(int i) {
        String str;
        String str2 = "";
        if (this.messageField.getText() != null) {
            str = this.messageField.getText().toString().trim();
        } else {
            str = "";
        }
        // A blank message falls back to a string resource, so content is never empty when the
        // order is created.
        if (TextUtils.isEmpty(str)) {
            str = this.mContext.getResources().getString(2131756876);
        }
        this.content = str;
        switch (i) {
            case R.id.reward_1_8 /* 2131301365 */:
                OpLog.forKey("Xe").withAction("Ba").submit();
                str2 = "1.8";
                break;
            case R.id.reward_8_8 /* 2131301366 */:
                OpLog.forKey("Xe").withAction("Bb").submit();
                str2 = "8.8";
                break;
            case R.id.reward_custom_money /* 2131301337 */:
                OpLog.forKey("Xe").withAction("Bc").submit();
                final RewardAnyInputDialog createAnyInputDialog = RewardDialogUtils.createAnyInputDialog((Activity) this.mContext, "任意赏", true, "确认打赏", true, "取消", true, null, "请输入打赏金额", 0);
                final RewardAnyInputDialog.Binder binder = new RewardAnyInputDialog.Binder(createAnyInputDialog);
                this.inputField = createAnyInputDialog.getInputView();
                this.inputField.requestFocus();
                this.inputField.addTextChangedListener(new TextWatcher() {
                    @Override // android.text.TextWatcher
                    public void afterTextChanged(Editable editable) {
                    }

                    @Override // android.text.TextWatcher
                    public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                    }

                    // Same two-decimal trimming and leading-point fix as the watcher in
                    // showCustomAmountDialog.
                    @Override // android.text.TextWatcher
                    public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                        if (charSequence.toString().contains(".") && (charSequence.length() - 1) - charSequence.toString().indexOf(".") > 2) {
                            CharSequence subSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
                            RewardMainDialog.this.inputField.setText(subSequence);
                            RewardMainDialog.this.inputField.setSelection(subSequence.length());
                        }
                        if (charSequence.toString().trim().substring(0).equals(".")) {
                            charSequence = "0" + charSequence.toString();
                            RewardMainDialog.this.inputField.setText(charSequence);
                            RewardMainDialog.this.inputField.setSelection(2);
                        }
                    }
                });
                createAnyInputDialog.setBinderCallbacks(new RewardAnyInputDialog.BinderOnClickListener() {
                    // Same validation as in showCustomAmountDialog: parseable and within 0.1 to
                    // 2000, then formatted to two decimals.
                    @Override // com.meltavex.mini.android.ui.reward.RewardAnyInputDialog.BinderOnClickListener
                    public final void onBinderReady(RewardAnyInputDialog.Binder binder2) {
                        OpLog.forKey("Xe").withAction("Ca").submit();
                        String inputText = binder2.getInputText();
                        if (TextUtils.isEmpty(inputText.toString()) || !RewardMainDialog.isDecimal(inputText)) {
                            Methods.showToast("请输入打赏金额", true);
                            return;
                        }
                        Double valueOf = Double.valueOf(Double.parseDouble(inputText.toString()));
                        DecimalFormat decimalFormat = new DecimalFormat("###0.00");
                        if (valueOf < 0.1d || valueOf > 2000.0d) {
                            Methods.showToast("请输入0.1-2000元的任意金额", true);
                            return;
                        }
                        if (createAnyInputDialog.isShowing()) {
                            createAnyInputDialog.dismiss();
                        }
                        RewardMainDialog.this.showPayWayDialog(decimalFormat.format(valueOf));
                    }
                }, binder);
                createAnyInputDialog.show();
                createAnyInputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override // android.content.DialogInterface.OnDismissListener
                    public void onDismiss(DialogInterface dialogInterface) {
                        RewardMainDialog.this.enableClickedView();
                    }
                });
                // Sends message 1 after 200 ms so the keyboard toggles once the input dialog is
                // showing.
                new Timer().schedule(new TimerTask() {
                    @Override // java.util.TimerTask, java.lang.Runnable
                    public void run() {
                        RewardMainDialog.this.mHandler.sendEmptyMessage(1);
                    }
                }, 200L);
                return;
            default:
                return;
        }
        showPayWayDialog(str2);
    }

    /**
     * Does nothing unless the progress dialog is showing, so repeated message 0 sends have no
     * further effect.
     */
    public final void dismissProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Does nothing when mContext is not an Activity or the activity is finishing, and the
     * orientation is not reset in that case either. A real dismissal also resets the host
     * activity's orientation when releaseOrientation is set.
     */
    @Override // android.app.Dialog
    public void dismiss() {
        if ((this.mContext instanceof Activity) && !((Activity) this.mContext).isFinishing()) {
            super.dismiss();
            if (this.releaseOrientation) {
                Methods.resetOrientationIfNotNull((Activity) this.mContext);
            }
        }
    }

    /**
     * Only ACTION_DOWN (0) reaches the focus logic and super.dispatchTouchEvent. Every other
     * action goes straight to the window and then to onTouchEvent.
     */
    @Override // android.app.Dialog
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() != 0) {
            if (getWindow().superDispatchTouchEvent(motionEvent)) {
                return true;
            }
            return onTouchEvent(motionEvent);
        }
        // A touch outside the message field hides the keyboard and drops its focus
        if (isOutsideView(this.messageField, motionEvent)) {
            Methods.hideKeyboard(this.messageField);
            this.messageField.setFocusableInTouchMode(false);
            this.messageField.setFocusable(false);
            this.messageField.clearFocus();
        } else {
            // A touch inside the message field makes it focusable again and requests focus, so the
            // tap can bring up the keyboard after an earlier outside touch disabled it.
            this.messageField.setFocusableInTouchMode(true);
            this.messageField.setFocusable(true);
            this.messageField.requestFocus();
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Shows the progress dialog only when it is not already visible. A second call while it is
     * showing keeps the old message.
     */
    public final void showProgressDialog(String str) {
        if (this.progressDialog != null && !this.progressDialog.isShowing()) {
            this.progressDialog.setMessage(str);
            this.progressDialog.show();
        }
    }

    /**
     * Sets the same exit animation as the close button before the default back handling.
     */
    @Override // android.app.Dialog
    public void onBackPressed() {
        getWindow().setWindowAnimations(2131821197);
        super.onBackPressed();
    }

    /**
     * Disables the tapped view first so repeated taps cannot start parallel payment flows. The
     * fixed amounts and the custom amount each lead to a dialog whose dismiss re-enables it. The
     * message is read into content before any amount is picked, falling back to the string
     * resource when blank.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        this.clickedView = view;
        this.clickedView.setEnabled(false);
        String str = "";
        if (this.messageField.getText() != null) {
            str = this.messageField.getText().toString().trim();
        }
        if (TextUtils.isEmpty(str)) {
            str = this.mContext.getResources().getString(2131756876);
        }
        this.content = str;
        switch (id) {
            case R.id.reward_1_8 /* 2131301365 */:
                OpLog.forKey("Xe").withAction("Ba").submit();
                str = "1.8";
                break;
            case R.id.reward_8_8 /* 2131301366 */:
                OpLog.forKey("Xe").withAction("Bb").submit();
                str = "8.8";
                break;
            case R.id.reward_custom_money /* 2131301337 */:
                OpLog.forKey("Xe").withAction("Bc").submit();
                final RewardAnyInputDialog createAnyInputDialog = RewardDialogUtils.createAnyInputDialog((Activity) this.mContext, "任意赏", true, "确认打赏", true, "取消", true, null, "请输入打赏金额", 0);
                final RewardAnyInputDialog.Binder binder = new RewardAnyInputDialog.Binder(createAnyInputDialog);
                this.inputField = createAnyInputDialog.getInputView();
                this.inputField.requestFocus();
                // Same two-decimal trimming and leading-point fix as the other custom-amount
                // watchers.
                this.inputField.addTextChangedListener(new TextWatcher() {
                    @Override // android.text.TextWatcher
                    public void afterTextChanged(Editable editable) {
                    }

                    @Override // android.text.TextWatcher
                    public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                    }

                    @Override // android.text.TextWatcher
                    public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                        if (charSequence.toString().contains(".") && (charSequence.length() - 1) - charSequence.toString().indexOf(".") > 2) {
                            CharSequence subSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
                            RewardMainDialog.this.inputField.setText(subSequence);
                            RewardMainDialog.this.inputField.setSelection(subSequence.length());
                        }
                        if (charSequence.toString().trim().substring(0).equals(".")) {
                            charSequence = "0" + charSequence.toString();
                            RewardMainDialog.this.inputField.setText(charSequence);
                            RewardMainDialog.this.inputField.setSelection(2);
                        }
                    }
                });
                // Same validation and formatting as the other confirm handlers. A valid amount
                // closes the input dialog and opens the pay-way chooser.
                createAnyInputDialog.setBinderCallbacks(new RewardAnyInputDialog.BinderOnClickListener() {
                    @Override // com.meltavex.mini.android.ui.reward.RewardAnyInputDialog.BinderOnClickListener
                    public final void onBinderReady(RewardAnyInputDialog.Binder binder2) {
                        OpLog.forKey("Xe").withAction("Ca").submit();
                        String inputText = binder2.getInputText();
                        if (TextUtils.isEmpty(inputText.toString()) || !RewardMainDialog.isDecimal(inputText)) {
                            Methods.showToast("请输入打赏金额", true);
                            return;
                        }
                        Double valueOf = Double.valueOf(Double.parseDouble(inputText.toString()));
                        DecimalFormat decimalFormat = new DecimalFormat("###0.00");
                        if (valueOf < 0.1d || valueOf > 2000.0d) {
                            Methods.showToast("请输入0.1-2000元的任意金额", true);
                            return;
                        }
                        if (createAnyInputDialog.isShowing()) {
                            createAnyInputDialog.dismiss();
                        }
                        RewardMainDialog.this.showPayWayDialog(decimalFormat.format(valueOf));
                    }
                }, binder);
                createAnyInputDialog.show();
                createAnyInputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override // android.content.DialogInterface.OnDismissListener
                    public void onDismiss(DialogInterface dialogInterface) {
                        RewardMainDialog.this.enableClickedView();
                    }
                });
                // This timer cancels itself after sending message 1, which ends its background
                // thread.
                final Timer keyboardTimer = new Timer();
                keyboardTimer.schedule(new TimerTask() {
                    @Override // java.util.TimerTask, java.lang.Runnable
                    public void run() {
                        RewardMainDialog.this.mHandler.sendEmptyMessage(1);
                        keyboardTimer.cancel();
                    }
                }, 200L);
                return;
            default:
                return;
        }
        // Fixed amounts reach the chooser as the strings "1.8" or "8.8", the same form as a
        // formatted custom amount.
        showPayWayDialog(str);
    }

    /**
     * Attaches the view built in the constructor and opens the "reward_pay_way" preferences.
     * showPayWayDialog and savePayWay read prefs, so they depend on this having run.
     */
    @Override // android.app.Dialog
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(this.contentView);
        this.prefs = this.mContext.getSharedPreferences("reward_pay_way", Context.MODE_PRIVATE);
    }

    /**
     * Shows the dialog only when mContext is an Activity that is not finishing, the same guard
     * dismiss uses.
     */
    @Override // android.app.Dialog
    public void show() {
        if ((this.mContext instanceof Activity) && !((Activity) this.mContext).isFinishing()) {
            super.show();
        }
    }

    /**
     * Second network step. It sends the identifier str, the encrypted nonce str2, the amount str3,
     * the way i and content, together with the recipient uid and the resource, to create the
     * order. Each response first sends message 0 to close the progress dialog. On success,
     * payReward's productId, amount, extra and ticket start PayService with descriptor 1 for way 2
     * and descriptor 0 otherwise. A successful payment calls savePayWay on the UI thread with the
     * identifier and way 2 or 1.
     */
    private INetRequest createPayRequest(final String str, String str2, String str3, final int i) {
        return ServiceProvider.createPayReward(false, str, (int) this.uid, this.resourceId, this.resourceType, str3, i, str2, this.content, new INetResponse() {
            @Override // com.meltavex.mini.net.INetResponse
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                RewardMainDialog.this.mHandler.sendEmptyMessage(0);
                JsonObject jsonObject = (JsonObject) jsonValue;
                if (Methods.noError(iNetRequest, jsonObject)) {
                    JsonObject payReward = jsonObject.getJsonObject("payReward");
                    long productId = payReward.getNum("productId");
                    int amount = (int) payReward.getNum("amount");
                    String string = payReward.getString("extra");
                    String string2 = payReward.getString("ticket");
                    if (i == 2) {
                        PayService.startPay((Activity) RewardMainDialog.this.mContext, String.valueOf(productId), amount, string, new IPayListener() {
                            @Override // com.meltavex.android.common.pay.IPayListener
                            public final void onPayFinished(boolean z, String str4, int i2) {
                                // On the way 2 path only success is handled. A failed payment
                                // shows nothing here.
                                if (z) {
                                    ((Activity) RewardMainDialog.this.mContext).runOnUiThread(new Runnable() {
                                        @Override // java.lang.Runnable
                                        public void run() {
                                            RewardMainDialog.this.savePayWay(str, 2);
                                        }
                                    });
                                }
                            }
                        }, (IPayDescriptor) PayService.getPayDescriptors().get(1), string2, 0);
                        return;
                    } else {
                        PayService.startPay((Activity) RewardMainDialog.this.mContext, String.valueOf(productId), amount, string, new IPayListener() {
                            @Override // com.meltavex.android.common.pay.IPayListener
                            public final void onPayFinished(boolean z, String str4, int i2) {
                                if (z) {
                                    ((Activity) RewardMainDialog.this.mContext).runOnUiThread(new Runnable() {
                                        @Override // java.lang.Runnable
                                        public void run() {
                                            RewardMainDialog.this.savePayWay(str, 1);
                                        }
                                    });
                                } else {
                                    // On the other path a failure message is shown as a toast,
                                    // unless it is null or contains "resultStatus={6001}", in
                                    // which case nothing is shown.
                                    if (str4 == null || str4.contains("resultStatus={6001}")) {
                                        return;
                                    }
                                    Methods.showToast(str4, false);
                                }
                            }
                        }, (IPayDescriptor) PayService.getPayDescriptors().get(0), string2, 0);
                        return;
                    }
                }
                // A server error while creating the order shows the network toast. The progress
                // dialog was already closed at the top of this callback.
                if (Methods.isGeneralError(jsonObject)) {
                    Methods.showToastByNetworkError();
                }
            }
        });
    }
}
