/*
 * Lets the user edit a profile's authentication description in one text field and submit it to the
 * server. onCreateView reads the uid and the original text from the fragment arguments, fills the
 * field and attaches a watcher. The watcher keeps a trimmed character count and enables the submit
 * button only for 1 to 30 trimmed characters. The submit button built by createLeftView hides the
 * keyboard and calls submitAuthInfo, which rejects blank or unchanged text, then calls
 * ServiceProvider.updateAuthDesc and shows a toast chosen by the response's result code. The
 * watcher uses submitButton, so the title bar views must exist before the text is edited.
 */
package com.meltavex.mini.android.profile.info;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;

public class ProfileAuthInfoFragment extends BaseFragment {
    /**
     * Read from the "uid" argument in onCreateView.
     */
    private long userId;
    /**
     * Starting text from the "auth_info" argument, with null replaced by an empty string;
     * submitAuthInfo compares the trimmed input against it to detect that nothing changed.
     */
    String originalAuthInfo;
    EditText authEditText;
    TextView countText;
    TextView submitButton;

    /**
     * Holds the trimmed text once the watcher runs; before any edit it holds the untrimmed
     * original.
     */
    public String currentText;
    int currentLength;

    private View rootView;

    private InputMethodManager inputMethodManager;

    /**
     * Does nothing until onCreateView has set both the manager and the field. Setting the
     * selection is posted to the application handler, so it runs after the current message instead
     * of inside the showSoftInput call.
     */
    private void showKeyboard() {
        if (inputMethodManager == null || authEditText == null) {
            return;
        }
        inputMethodManager.showSoftInput(authEditText, 0);
        // Move the cursor to the end once the keyboard is shown
        RenrenApplication
                .getApplicationHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        authEditText.setSelection(authEditText.getText()
                                .toString().length());
                    }
                });
    }

    /**
     * Looks up the input manager again instead of using the cached field, and needs authEditText
     * from onCreateView for the window token.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(authEditText.getWindowToken(), 0);
    }

    private void submitAuthInfo() {
        // The trimmed check is the one that decides: whitespace-only input such as "   " passes
        // the first two checks, fails here and falls through to the empty-text toast.
        if (!TextUtils.isEmpty(authEditText.getText()) &&
                !TextUtils.isEmpty(authEditText.getText().toString()) &&
                !TextUtils.isEmpty(authEditText.getText().toString().trim())) {
            // Text equal to the original after trimming is not sent; an empty original never
            // matches here, because the outer check already requires non-blank input.
            if (!TextUtils.isEmpty(originalAuthInfo) &&
                    originalAuthInfo.equals(authEditText.getText().toString().trim())) {
                Methods.showToast("还没有做任何修改哦！", false);
                return;
            }

            INetResponseWrapper response = new INetResponseWrapper() {
                @Override
                public final void onSuccessResponse(INetRequest request, JsonObject jsonObject) {
                    if (jsonObject == null) {
                        return;
                    }
                    // Only result codes 1 and 0 produce a toast; any other code, or a null body,
                    // shows nothing.
                    int code = (int) jsonObject.getNumber("result");
                    if (code == 1) {
                        Methods.showToast("认证资料修改已提交， 请耐心等候结果哦！",false);
                    } else if (code == 0) {
                        Methods.showToast("你的申请正在审核中，请勿重复申请哦！",false);
                    }
                }
            };

            // The trimmed text is sent, the same form used in the comparison above.
            ServiceProvider.updateAuthDesc(authEditText.getText().toString().trim()
                    , response);
        } else {
            Methods.showToast("认证信息不能为空哦", false);
        }
    }

    @Override
    public final View createLeftView(Context context, ViewGroup viewGroup) {
        View titleRightView = null;
        // The button is also kept in submitButton so the text watcher can enable or disable it.
        titleRightView = submitButton = TitleBarUtils.createTextButton(context, "提交", getResources().getColor(R.color.public_common_text_black), R.drawable.common_button_green_level1);

        titleRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the tap before the keyboard is hidden and the submit checks run.
                OpLog.forKey("Df").withSubKey("Ba").commit();
                hideKeyboard();
                submitAuthInfo();
            }
        });
        submitButton.setTextSize(15);
        return titleRightView;
    }

    @Override
    public final View createCenterView(Context context, ViewGroup viewGroup) {
        View returnView = null;
        returnView = super.createCenterView(context, viewGroup);
        // Tapping the view built by the base class hides the keyboard first, then navigates back
        // through the host activity.
        returnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                getHostActivity().goBack();
            }
        });
        return returnView;
    }

    @Override
    public final View createRightView(Context context, ViewGroup viewGroup) {
        TextView titleView = null;
        titleView = TitleBarUtils.createTitleTextView(context);
        titleView.setText("修改认证");
        return titleView;
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // Cached for showKeyboard; hideKeyboard fetches its own.
        inputMethodManager = (InputMethodManager) getHostActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        Bundle bundle = args;
        userId = bundle.getLong("uid");
        // A missing argument becomes an empty string, so the later trim and equals calls always
        // get a non-null value.
        originalAuthInfo = args.getString("auth_info") == null ? ""
                : args.getString("auth_info");
        rootView = inflater.inflate(R.layout.com_meltavex_mini_android_profile_info_auth_info, null);
        authEditText = (EditText) rootView.findViewById(R.id.auth_edittext);
        countText = (TextView) rootView.findViewById(R.id.words_count);

        // The field is filled before the watcher is attached, so this initial text does not run
        // afterTextChanged and the button keeps its existing enabled state.
        authEditText.setText(originalAuthInfo);
        currentText = originalAuthInfo;
        // The initial count uses the trimmed original, the same measure the watcher uses.
        countText.setText(currentText.trim().length() + "");
        authEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                currentText = s.toString().trim();
                // The length is measured after trimming: "  abc " gives 3 and enables the button,
                // 35 characters show 30 and disable it, and blank input shows 0 and disables it.
                currentLength = authEditText.getText().toString().trim()
                        .length();
                // Submitting is only allowed for 1 to 30 characters
                if (currentLength <= 30 && currentLength > 0) {
                    countText.setText(currentLength + "");
                    submitButton.setEnabled(true);
                } else if (currentLength > 30) {
                    countText.setText("30");
                    submitButton.setEnabled(false);
                } else {
                    countText.setText("0");
                    submitButton.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }
        });
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Hides the keyboard after the base teardown, using the field's window token.
        hideKeyboard();
    }
}
