/*
 * Asks the user for a mobile number to bind and starts the bind request. onCreate seeds
 * presetPhone from Variables.phoneNumber. onCreateView inflates the layout, prefills the field,
 * and wires ContactBindMobileFragment$1 for button and clear-icon state and
 * ContactBindMobileFragment$2 for submission. The first onResume with a view focuses the field and
 * shows the keyboard after a delay, and onDestroy hides it. A successful request pushes
 * ContactBindMobileVerifyFragment.
 */
package com.meltavex.mini.android.friends.contact;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.SearchEditText;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

/**
 * 此页面负责提示用户绑定手机，要求用户输入手机号。用户确定后发送验证码，转到第二个步骤。
 */
public class ContactBindMobileFragment extends BaseFragment {
    private TextView titleView;
    /**
     * Package-private so ContactBindMobileFragment$1 and $2 can read these views directly.
     */
    SearchEditText searchEditText;
    Button bindButton;
    /**
     * Stays empty unless onCreate finds a non-empty Variables.phoneNumber; onCreateView prefills
     * the field from it.
     */
    private String presetPhone = "";
    /**
     * Cleared on the first onResume that has a view, so focus and the delayed keyboard happen once
     * per instance.
     */
    private boolean focusPending = true;

    private void hideKeyboard() {
        IBinder token = this.searchEditText.getWindowToken();
        ((InputMethodManager) getBaseActivity().getSystemService("input_method")).hideSoftInputFromWindow(token, 2);
    }

    /**
     * Sends a non-empty number with a ContactBindMobileFragment$3 callback; an empty one only gets
     * a toast.
     */
    private void submitPhone(final String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            ServiceProvider.verifyMobileBind(phoneNumber, new ContactBindMobileFragment$3(this, phoneNumber), false);
        } else {
            Methods.showToast("请输入手机号", false);
        }
    }

    private void initViews(ViewGroup viewGroup) {
        this.titleView = (TextView) viewGroup.findViewById(R.id.title);
        this.searchEditText = (SearchEditText) viewGroup.findViewById(R.id.bar_search);
        this.bindButton = (Button) viewGroup.findViewById(R.id.btn_bind);
        this.titleView.setText(R.string.contact_bind_mobile_header_title);
        this.searchEditText.setLeftIcon(R.drawable.bind_mobile_icon);
        this.searchEditText.setHint("请输入手机号");
        this.searchEditText.addTextChangedListener(new ContactBindMobileFragment$1(this));
        if (!TextUtils.isEmpty(this.presetPhone)) {
            this.searchEditText.setText(this.presetPhone);
        } else {
            this.bindButton.setEnabled(false);
        }
        this.bindButton.setOnClickListener(new ContactBindMobileFragment$2(this));
    }

    @Override
    protected final void onActivityResult(int i, int i2, Intent intent) {
        // Only a result code of -1 (Activity.RESULT_OK) pops this fragment, handing the returned
        // intent back.
        if (i2 == -1) {
            getBaseActivity().popFragment(0, -1, intent);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!TextUtils.isEmpty(Variables.phoneNumber)) {
            this.presetPhone = Variables.phoneNumber;
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ViewGroup viewGroup2 = (ViewGroup) layoutInflater.inflate(R.layout.contact_bind_mobile_fragment, null, false);
        this.titleView = (TextView) viewGroup2.findViewById(R.id.title);
        this.searchEditText = (SearchEditText) viewGroup2.findViewById(R.id.bar_search);
        this.bindButton = (Button) viewGroup2.findViewById(R.id.btn_bind);
        this.titleView.setText(R.string.contact_bind_mobile_header_title);
        this.searchEditText.setLeftIcon(R.drawable.bind_mobile_icon);
        this.searchEditText.setHint("请输入手机号");
        this.searchEditText.addTextChangedListener(new ContactBindMobileFragment$1(this));
        // setText fires the watcher, which enables the button for a preset number; with no preset
        // the watcher has not run, so the button is disabled by hand.
        if (!TextUtils.isEmpty(this.presetPhone)) {
            this.searchEditText.setText(this.presetPhone);
        } else {
            this.bindButton.setEnabled(false);
        }
        this.bindButton.setOnClickListener(new ContactBindMobileFragment$2(this));
        return viewGroup2;
    }

    @Override
    public final void onDestroy() {
        // Expects onCreateView to have set searchEditText, since it is read here without a null
        // check.
        IBinder token = this.searchEditText.getWindowToken();
        ((InputMethodManager) getBaseActivity().getSystemService("input_method")).hideSoftInputFromWindow(token, 2);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The null check skips this when there is no view yet; clearing focusPending first stops
        // later resumes from refocusing.
        if (this.searchEditText != null && this.focusPending) {
            this.focusPending = false;
            this.searchEditText.requestFocus();
            // showKeyboard runs 200 ms later through ContactBindMobileFragment$4, after focus has
            // been requested.
            RenrenApplication.getApplicationHandler().postDelayed(new ContactBindMobileFragment$4(this), 200L);
        }
    }

    /**
     * Public so ContactBindMobileFragment$4 can call it; it asks the input method to show the
     * keyboard for searchEditText.
     */
    public final void showKeyboard() {
        ((InputMethodManager) getBaseActivity().getSystemService("input_method")).showSoftInput(this.searchEditText, 1);
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.contact_bind_mobile_sms_header_title);
    }
}
