/*
 * Screen where the user types a reason for asking to join a group and sends it. onCreateView
 * inflates the layout and reads group_id, group_type and click_type from the fragment arguments.
 * It also registers the fragment as the input's TextWatcher, so afterTextChanged keeps a
 * length/limit counter coloured. onAnimationStart requests the server's join-permission notice and
 * shows it in tipText. The Send view built by createLeftView checks the text, shows progress and
 * calls submitJoinRequest. That response dismisses the progress bar, shows the server summary and
 * may leave the page. Network callbacks touch views only through runOnUiThread or the application
 * handler.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.lbsgroup.StatisticsEnum$ClickTypeApplyToGroup;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

public class LbsGroupJoinReasonFragment extends BaseFragment implements TextWatcher
{
    /**
     * Inflated root of the layout; also the view handed to hideKeyboard after sending.
     */
    FrameLayout rootView;
    EditText reasonInput;
    /**
     * Shows the server's tip, its error message or the generic system error; hidden entirely when
     * group_type is 3.
     */
    TextView tipText;
    /**
     * Created lazily on the first createLeftView call and returned again on later calls, so its
     * click listener is attached only once.
     */
    private TextView rightTitleView;
    private TextView counterText;
    private int groupType;
    /**
     * Colour span for a counter within the limit; replaced in onCreateView with one built from the
     * resolved colour value.
     */
    private ForegroundColorSpan normalSpan;
    /**
     * Colour span for a counter over the limit.
     */
    private ForegroundColorSpan overLimitSpan;
    private String unusedText;
    long groupId;
    /**
     * Stays null unless a non-empty click_type argument is given; submitJoinRequest then falls
     * back to homepage.
     */
    StatisticsEnum$ClickTypeApplyToGroup clickType;
    /**
     * Null until Send is pressed; afterwards holds the stripped text that submitJoinRequest sends.
     */
    String reason;
    /**
     * The same limit drives both the counter colouring and the Send check.
     */
    int maxLength;
    /**
     * Captured in onCreateView and used to go back after a successful request.
     */
    BaseActivity activity;
    
    public LbsGroupJoinReasonFragment() {
        this.reason = null;
        this.maxLength = 50;
        // -65536 is 0xFFFF0000, opaque red in ARGB.
        this.overLimitSpan = new ForegroundColorSpan(-65536);
        this.normalSpan = new ForegroundColorSpan(R.color.common_text_gray);
    }
    
    /**
     * Asks for the join-permission notice and puts the server's result text, the system error
     * string or the server's error_msg into tipText, handling the response the same way as
     * onAnimationStart.
     */
    private void fetchReasonLimit() {
        ServiceProvider.getJoinGroupPermissionNotify(new INetResponse() {
            @Override
            public final void onResponse(final INetRequest request, final JsonValue value) {
                // A response that is not a JSON object is ignored and the tip keeps its previous
                // text.
                if (value instanceof JsonObject) {
                    final JsonObject jsonObject = (JsonObject)value;
                    if (Methods.noError(request, jsonObject)) {
                        final String result = jsonObject.getString("result");
                        jsonObject.getNum("max_number");
                        jsonObject.getNum("available_number");
                        // Captures the string in a field of the Runnable so the UI thread sets
                        // exactly the value read from this response.
                        LbsGroupJoinReasonFragment.this.runOnUiThread(new Runnable() {
                            private String text = result;
                            
                            @Override
                            public void run() {
                                LbsGroupJoinReasonFragment.this.tipText.setText((CharSequence)this.text);
                            }
                        });
                    }
                    else if (Methods.isGeneralError(jsonObject)) {
                        LbsGroupJoinReasonFragment.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LbsGroupJoinReasonFragment.this.tipText.setText(R.string.error_system);
                            }
                        });
                    }
                    else {
                        final String errorMsg = jsonObject.getString("error_msg");
                        LbsGroupJoinReasonFragment.this.runOnUiThread(new Runnable() {
                            private String text = errorMsg;
                            
                            @Override
                            public void run() {
                                LbsGroupJoinReasonFragment.this.tipText.setText((CharSequence)this.text);
                            }
                        });
                    }
                }
            }
        }, false);
    }
    
    /**
     * Builds the response handler first, then sends groupId, the stripped reason and the click
     * type through ServiceProvider. A reply without errors posts a Runnable to the application
     * handler. That Runnable toasts the summary, dismisses the progress bar through runOnUiThread
     * and acts on the returned code. An error reply only dismisses the progress bar.
     */
    private void submitJoinRequest() {
        final INetResponse response = new INetResponse() {
            @Override
            public final void onResponse(final INetRequest request, final JsonValue value) {
                if (value instanceof JsonObject) {
                    final JsonObject jsonObject = (JsonObject)value;
                    if (Methods.noError(request, jsonObject)) {
                        // The numeric "code" field is truncated to int before being handed to the
                        // Runnable.
                        final int resultCode = (int)jsonObject.getNum("code");
                        RenrenApplication.getApplicationHandler().post(new Runnable() {
                            private JsonObject object = jsonObject;
                            private int code = resultCode;
                            
                            @Override
                            public void run() {
                                // The server's summary is toasted for every returned code, not
                                // just on success.
                                Methods.showToast(this.object.getString("summary"), false);
                                LbsGroupJoinReasonFragment.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Checking isProgressBarShowing first makes the dismissal
                                        // harmless when the bar was never shown because
                                        // hasProgressBar was false.
                                        if (LbsGroupJoinReasonFragment.this.isProgressBarShowing()) {
                                            LbsGroupJoinReasonFragment.this.dismissProgressBar();
                                        }
                                    }
                                });
                                // code 1: the request went through, leave this page
                                if (this.code == 1) {
                                    LbsGroupJoinReasonFragment.this.activity.goBack();
                                }
                            }
                        });
                    }
                    else {
                        // On an error response the page stays open so the user can edit the reason
                        // and send again.
                        LbsGroupJoinReasonFragment.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (LbsGroupJoinReasonFragment.this.isProgressBarShowing()) {
                                    LbsGroupJoinReasonFragment.this.dismissProgressBar();
                                }
                            }
                        });
                    }
                }
            }
        };
        final long groupId = this.groupId;
        final String reason = this.reason;
        StatisticsEnum$ClickTypeApplyToGroup clickTypeApplyToGroup;
        // Without a click_type argument the request is reported as coming from the homepage.
        if (this.clickType == null) {
            clickTypeApplyToGroup = StatisticsEnum$ClickTypeApplyToGroup.homepage;
        }
        else {
            clickTypeApplyToGroup = this.clickType;
        }
        // The enum's type value, not its name, is what the request carries.
        ServiceProvider.saveDynamicTwoDivCodeUrl(response, groupId, reason, clickTypeApplyToGroup.type, false);
    }
    
    /**
     * Only dismisses the progress bar, on the UI thread, if it is showing.
     */
    private void refreshAfterJoin() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (LbsGroupJoinReasonFragment.this.isProgressBarShowing()) {
                    LbsGroupJoinReasonFragment.this.dismissProgressBar();
                }
            }
        });
    }
    
    /**
     * The bundle should carry group_id, group_type and optionally click_type, which onCreateView
     * reads.
     */
    public static void start(final Context context, final Bundle bundle) {
        TerminalIAcitvity.showFragment(context, LbsGroupJoinReasonFragment.class, bundle, null);
    }
    
    /**
     * Repeats the view lookups done in onCreateView; rootView must already be inflated, or
     * findViewById fails on null.
     */
    private void initView() {
        this.reasonInput = (EditText)this.rootView.findViewById(R.id.group_join_reason_input);
        this.reasonInput.addTextChangedListener((TextWatcher)this);
        this.counterText = (TextView)this.rootView.findViewById(R.id.group_join_reason_counter);
        this.tipText = (TextView)this.rootView.findViewById(R.id.group_join_reason_tip);
        if (this.groupType == 3) {
            this.tipText.setVisibility(View.GONE);
        }
    }
    
    /**
     * A null bundle leaves the fields unchanged; a missing group_id or group_type reads as 0.
     */
    private void readArguments(final Bundle bundle) {
        if (bundle != null) {
            this.groupId = bundle.getLong("group_id");
            this.groupType = bundle.getInt("group_type");
            if (!TextUtils.isEmpty((CharSequence)bundle.getString("click_type"))) {
                // click_type must be the exact name of a StatisticsEnum$ClickTypeApplyToGroup
                // constant, otherwise valueOf throws IllegalArgumentException.
                this.clickType = StatisticsEnum$ClickTypeApplyToGroup.valueOf(bundle.getString("click_type"));
            }
        }
    }
    
    @Override
    public final View createLeftView(final Context context, final ViewGroup viewGroup) {
        if (this.rightTitleView == null) {
            (this.rightTitleView = TitleBarUtils.createSelectorTextView(context, this.getResources().getString(R.string.send))).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    LbsGroupJoinReasonFragment.this.reason = LbsGroupJoinReasonFragment.this.reasonInput.getText().toString();
                    // Every newline and space is removed, not only leading or trailing ones; for
                    // example "  hi there\n" becomes "hithere", length 7, and that stripped text
                    // is what gets checked and sent.
                    LbsGroupJoinReasonFragment.this.reason = LbsGroupJoinReasonFragment.this.reason.replace("\n", "").replace(" ", "");
                    // Accepts 1 to maxLength characters after stripping; text made only of spaces
                    // or newlines counts as empty.
                    if (LbsGroupJoinReasonFragment.this.reason.length() <= 0 || LbsGroupJoinReasonFragment.this.reason.length() > LbsGroupJoinReasonFragment.this.maxLength) {
                        String message = null;
                        if (LbsGroupJoinReasonFragment.this.reason.length() <= 0) {
                            message = LbsGroupJoinReasonFragment.this.getResources().getString(R.string.lbs_group_join_reason_empty_text);
                        }
                        else if (LbsGroupJoinReasonFragment.this.reason.length() > LbsGroupJoinReasonFragment.this.maxLength) {
                            message = LbsGroupJoinReasonFragment.this.getResources().getString(R.string.lbs_group_join_reason_overlenght_text);
                        }
                        Methods.showToast(message, false);
                        return;
                    }
                    // The progress bar is shown only when the fragment has one; the response
                    // handlers tolerate either case.
                    if (LbsGroupJoinReasonFragment.this.hasProgressBar()) {
                        LbsGroupJoinReasonFragment.this.showProgressBar();
                    }
                    LbsGroupJoinReasonFragment.this.submitJoinRequest();
                    // The keyboard is hidden after the request is posted, so hiding it does not
                    // hold up the send.
                    Methods.hideKeyboard(LbsGroupJoinReasonFragment.this.rootView);
                }
            });
        }
        return (View)this.rightTitleView;
    }
    
    @Override
    public final void onAnimationStart(final Animation animation) {
        // The notice is requested when the fragment's animation starts, and the response fills
        // tipText.
        ServiceProvider.getJoinGroupPermissionNotify(new INetResponse() {
            @Override
            public final void onResponse(final INetRequest request, final JsonValue value) {
                if (value instanceof JsonObject) {
                    final JsonObject jsonObject = (JsonObject)value;
                    if (Methods.noError(request, jsonObject)) {
                        final String result = jsonObject.getString("result");
                        jsonObject.getNum("max_number");
                        jsonObject.getNum("available_number");
                        LbsGroupJoinReasonFragment.this.runOnUiThread(new Runnable() {
                            private String text = result;
                            
                            @Override
                            public void run() {
                                LbsGroupJoinReasonFragment.this.tipText.setText((CharSequence)this.text);
                            }
                        });
                    }
                    else if (Methods.isGeneralError(jsonObject)) {
                        LbsGroupJoinReasonFragment.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LbsGroupJoinReasonFragment.this.tipText.setText(R.string.error_system);
                            }
                        });
                    }
                    else {
                        final String errorMsg = jsonObject.getString("error_msg");
                        LbsGroupJoinReasonFragment.this.runOnUiThread(new Runnable() {
                            private String text = errorMsg;
                            
                            @Override
                            public void run() {
                                LbsGroupJoinReasonFragment.this.tipText.setText((CharSequence)this.text);
                            }
                        });
                    }
                }
            }
        }, false);
        // The request is posted before the superclass handles the animation start.
        super.onAnimationStart(animation);
    }
    
    @Override
    public void afterTextChanged(final Editable s) {
        // Counts the raw text including spaces and newlines, unlike the Send check. For example,
        // 55 characters containing 10 spaces show a red "55/50" yet pass Send as 45 characters.
        final int length = s.length();
        // For example, 51 typed characters give "51/50" in red, while 50 give "50/50" in the
        // normal colour.
        final String counter = length + "/" + this.maxLength;
        final SpannableStringBuilder spannableStringBuilder = (length > this.maxLength) ? new SpannableStringBuilder((CharSequence)counter) : new SpannableStringBuilder((CharSequence)counter);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the span colours the whole counter string.
        spannableStringBuilder.setSpan((length > this.maxLength) ? this.overLimitSpan : this.normalSpan, 0, counter.length(), 33);
        this.counterText.setText((CharSequence)spannableStringBuilder);
    }
    
    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup container, final Bundle bundle) {
        // The activity is stored first so the success path of submitJoinRequest can call goBack.
        this.activity = this.getBaseActivity();
        // The normal counter colour is resolved from resources here, because getResources needs
        // the fragment to be attached.
        this.normalSpan = new ForegroundColorSpan(this.getResources().getColor(R.color.common_text_gray));
        // Inflated with a null parent; attachToContainer below places the root view.
        this.rootView = (FrameLayout)this.getBaseActivity().getLayoutInflater().inflate(R.layout.lbs_group_join_reason_fragment, (ViewGroup)null);
        // this.args is the argument bundle kept by BaseFragment; when it is null, groupId and
        // groupType keep their defaults of 0.
        final Bundle args = this.args;
        if (args != null) {
            this.groupId = args.getLong("group_id");
            this.groupType = args.getInt("group_type");
            if (!TextUtils.isEmpty((CharSequence)args.getString("click_type"))) {
                // An unknown click_type name makes valueOf throw IllegalArgumentException here,
                // before any view is found.
                this.clickType = StatisticsEnum$ClickTypeApplyToGroup.valueOf(args.getString("click_type"));
            }
        }
        this.reasonInput = (EditText)this.rootView.findViewById(R.id.group_join_reason_input);
        // Registering the listener here means afterTextChanged can run only after counterText is
        // assigned on the next line, once text is entered.
        this.reasonInput.addTextChangedListener((TextWatcher)this);
        this.counterText = (TextView)this.rootView.findViewById(R.id.group_join_reason_counter);
        this.tipText = (TextView)this.rootView.findViewById(R.id.group_join_reason_tip);
        // For group_type 3 the tip is hidden, though onAnimationStart still requests and sets its
        // text.
        if (this.groupType == 3) {
            this.tipText.setVisibility(View.GONE);
        }
        this.attachToContainer((ViewGroup) this.rootView);
        return (View)this.rootView;
    }
    
    @Override
    public final void onPause() {
        super.onPause();
        // reasonInput is null if the view was never created, so the check prevents a
        // NullPointerException on pause.
        if (this.reasonInput != null) {
            // Clearing focus before hiding the keyboard keeps the soft keyboard from reappearing
            // over the next screen.
            this.reasonInput.clearFocus();
            Methods.hideKeyboard((View)this.reasonInput);
        }
    }
    
    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }
    
    @Override
    public final String getTitle() {
        // The title is read through the base activity, so this needs the fragment to be attached.
        return this.getBaseActivity().getString(R.string.send_request);
    }
}
