/*
 * Shows a profile's contact details in a fragment: editable for the profile's own user, read-only
 * with empty rows hidden for anyone else. Both back paths compare the fields with the stored
 * ContactInfo and ask before discarding changes. The Done button checks QQ and mobile for digits
 * only, sends the new values as ContactInfo JSON, and on a result of 1 updates the shared
 * ContactInfo, the profile model's JSON and the cached model. It then finishes the activity with
 * that JSON as the result. onCreate must find both serializable arguments, because view setup
 * reads contactInfo and isOwnProfile.
 */
package com.meltavex.mini.android.profile.info;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.profile.ProfileDataHelper;
import com.meltavex.mini.android.profile.ProfileModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptProgressDialog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.HashMap;

public class EditContactFragment extends BaseFragment {
    private static final String TAG = "EditContactFragment";

    ProfileModel profileModel;
    private boolean isOwnProfile;
    /**
     * Filled only by isUnchanged from the EditTexts; submit and applyContactInfo read them, so
     * isUnchanged must run before either.
     */
    String editedQq, editedMsn, editedMobile, editedHomepage;

    ProfileDataHelper profileDataHelper;
    ContactInfo contactInfo;

    private RenrenConceptProgressDialog progressDialog;

    private RelativeLayout qqRow;
    private RelativeLayout msnRow;
    private RelativeLayout mobileRow;
    private RelativeLayout homepageRow;

    private EditText qqEdit;
    private EditText msnEdit;
    private EditText mobileEdit;
    private EditText homepageEdit;

    private View qqDivider;
    private View msnDivider;
    private View mobileDivider;
    private View homepageDivider;

    private static int fieldCount = 5;

    private Handler mHandler;

    /**
     * Set to true just before the branch that reads it, so a successful save always finishes the
     * activity with a result instead of popping the fragment.
     */
    boolean contactUpdated = false;

    /**
     * Does nothing when no view has focus. "input_method" is the input-method service name, and
     * flag 2 is HIDE_NOT_ALWAYS.
     */
    final void hideKeyboard() {
        View currentFocus = getBaseActivity().getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager inputManager = (InputMethodManager) getBaseActivity().getSystemService("input_method");
            inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 2);
        }
    }

    /**
     * Writes the captured edits into the shared ContactInfo, re-serializes them into the profile
     * model, and updates the cached model.
     */
    private void applyContactInfo() {
        contactInfo.qq = editedQq;
        contactInfo.msn = editedMsn;
        contactInfo.mobile = editedMobile;
        contactInfo.homepage = editedHomepage;
        profileModel.contactInfoJson = contactInfo.toString();

        profileDataHelper.updateCachedModel(profileModel);
    }

    /**
     * "Yes" pops the fragment and drops the edits; "No" only closes the dialog.
     */
    final void showDiscardDialog() {
        RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(getBaseActivity());
        builder.setMessage("是否取消编辑")
                .setPositiveButton("是", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        getBaseActivity().popFragment();
                    }
                })
                .setNegativeButton("否", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .create().show();
    }

    /**
     * Also captures the current field text into the edited* fields as a side effect. Both sides
     * pass through Html.fromHtml because the fields were filled with decoded text; a stored
     * "a&amp;b" is shown as "a&b", and comparing raw strings would report a change.
     */
    final boolean isUnchanged() {
        editedQq = qqEdit.getText().toString();
        editedMsn = msnEdit.getText().toString();
        editedMobile = mobileEdit.getText().toString();
        editedHomepage = homepageEdit.getText().toString();
        return Html.fromHtml(editedQq).toString().equals(Html.fromHtml(contactInfo.qq).toString()) &&
                Html.fromHtml(editedMsn).toString().equals(Html.fromHtml(contactInfo.msn).toString()) &&
                Html.fromHtml(editedMobile).toString().equals(Html.fromHtml(contactInfo.mobile).toString()) &&
                Html.fromHtml(editedHomepage).toString().equals(Html.fromHtml(contactInfo.homepage).toString());
    }

    /**
     * Shows the dialog only when it exists and is not already showing, so a second tap cannot show
     * it twice.
     */
    private void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage("处理中，请稍后...");
            progressDialog.show();
        }
    }

    /**
     * For another user's profile, empty entries lose both their row and divider, and non-empty
     * ones are filled with decoded text and disabled. The arrays below share indexes, so position
     * i is the same field in each.
     */
    private void initViews(View view) {
        qqEdit = (EditText) view.findViewById(R.id.contact_info_qq_edit);
        msnEdit = (EditText) view.findViewById(R.id.contact_info_msn_edit);
        mobileEdit = (EditText) view.findViewById(R.id.contact_info_mobile_edit);
        homepageEdit = (EditText) view.findViewById(R.id.contact_info_home_page_edit);

        qqRow = (RelativeLayout) view.findViewById(R.id.contact_info_qq_row);
        msnRow = (RelativeLayout) view.findViewById(R.id.contact_info_msn_row);
        mobileRow = (RelativeLayout) view.findViewById(R.id.contact_info_mobile_row);
        homepageRow = (RelativeLayout) view.findViewById(R.id.contact_info_homepage_row);

        qqDivider = view.findViewById(R.id.contact_info_qq_divider);
        msnDivider = view.findViewById(R.id.contact_info_msn_divider);
        mobileDivider = view.findViewById(R.id.contact_info_mobile_divider);
        homepageDivider = view.findViewById(R.id.contact_info_home_page_divider);

        if (isOwnProfile) {
            qqEdit.setText(Html.fromHtml(contactInfo.qq).toString());
            msnEdit.setText(Html.fromHtml(contactInfo.msn).toString());
            mobileEdit.setText(Html.fromHtml(contactInfo.mobile).toString());
            homepageEdit.setText(Html.fromHtml(contactInfo.homepage).toString());
        } else {
            View[] rows = {qqRow, msnRow, mobileRow, homepageRow};
            EditText[] editTexts = {qqEdit, msnEdit, mobileEdit, homepageEdit};
            View[] dividers = {qqDivider, msnDivider, mobileDivider, homepageDivider};
            String[] infos = {contactInfo.qq, contactInfo.msn, contactInfo.mobile, contactInfo.homepage};
            for (int i = 0; i < rows.length; i++) {
                if (TextUtils.isEmpty(infos[i])) {
                    rows[i].setVisibility(View.GONE);
                    dividers[i].setVisibility(View.GONE);
                } else {
                    editTexts[i].setText(Html.fromHtml(infos[i]).toString());
                    editTexts[i].setEnabled(false);
                }
            }
        }
    }

    @Override
    public final View createLeftView(Context context, ViewGroup container) {
        // The "完成" button is shown and wired to submitContactInfo only for the profile's own user;
        // otherwise it is GONE.
        int color = getResources().getColor(R.color.top_bar_tv_color_style_a);
        View leftView = TitleBarUtils.createTextButton(context,
                "完成",
                color, R.drawable.top_bar_btn_left_bg_style_a);
        if (isOwnProfile) {
            leftView.setVisibility(View.VISIBLE);
            leftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitContactInfo();
                }
            });
        } else {
            leftView.setVisibility(View.GONE);
        }

        return leftView;
    }

    /**
     * isUnchanged runs first, both to skip a request when nothing changed and to load the edited*
     * fields that the checks and the request read.
     */
    public final void submitContactInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        if (isUnchanged()) {
            Methods.showToast("本次没有修改", false);
            hideKeyboard();
            getBaseActivity().popFragment();
            return;
        }
        // QQ and mobile must be digits only when not blank after trimming. MSN and homepage are
        // not checked, and the untrimmed text is what gets sent, so "  123 " passes and is saved
        // with its spaces.
        if (!TextUtils.isEmpty(editedQq.trim()) && !Methods.isAllDigits(editedQq.trim())) {
            Methods.showToast("QQ号不合法，请重新输入", false);
            return;
        }
        if (!TextUtils.isEmpty(editedMobile.trim()) && !Methods.isAllDigits(editedMobile.trim())) {
            Methods.showToast("手机号不合法，请重新输入", false);
            return;
        }
        new StringBuilder("afterQQ = ").append(editedQq).append(" afterMsn = ").append(editedMsn)
                .append(" afterMobile = ").append(editedMobile).append(" afterWebsite = ").append(editedHomepage);
        // The whole update travels as one parameter whose value is the ContactInfo JSON of the
        // edited values.
        params.put("save_contactinfo", new ContactInfo(editedQq, editedMsn, editedMobile, editedHomepage).toString());

        INetResponse response = new INetResponse() {

            @Override
            public final void onResponse(final INetRequest request, final JsonValue response) {
                final JsonObject jsonObject = (JsonObject) response;
                // The response is handled in a Runnable posted to the application handler, where
                // the dialogs, toasts and navigation below run.
                RenrenApplication.getApplicationHandler().post(new Runnable() {

                    @Override
                    public void run() {
                        if (Methods.noError(request, jsonObject)) {
                            // A result of 1 is success; any other value shows a failure toast and
                            // leaves the fragment open for another attempt.
                            if ((int) jsonObject.getNum("result") == 1) {
                                contactInfo.qq = editedQq;
                                contactInfo.msn = editedMsn;
                                contactInfo.mobile = editedMobile;
                                contactInfo.homepage = editedHomepage;
                                profileModel.contactInfoJson = contactInfo.toString();

                                profileDataHelper.updateCachedModel(profileModel);
                                contactUpdated = true;
                                Methods.showToast("修改完成", false);
                                hideKeyboard();
                                dismissProgressDialog();
                                if (contactUpdated) {
                                    Intent data = new Intent();
                                    data.putExtra("contactInfo", profileModel.contactInfoJson);
                                    getBaseActivity().finishWithResult(Activity.RESULT_OK, data);
                                } else {
                                    getBaseActivity().popFragment();
                                }
                            } else {
                                Methods.showToast("修改失败", false);
                                hideKeyboard();
                                dismissProgressDialog();
                            }
                        } else {
                            // On a request error only the progress dialog is closed; any messaging
                            // comes from Methods.noError.
                            dismissProgressDialog();
                        }
                    }
                });
            }
        };
        // The dialog is shown before the request is sent, so it is up before any response can
        // dismiss it.
        showProgressDialog();
        ServiceProvider.requestUpdateInfoMap(4, params, response);
    }

    /**
     * Safe to call repeatedly; it only dismisses a dialog that is showing.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final View createCenterView(Context context, ViewGroup container) {
        // Works as the back control: it leaves at once when nothing changed, otherwise it asks
        // through the discard dialog.
        View centerView = TitleBarUtils.createBackButton(context);
        centerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                if (isUnchanged()) {
                    getBaseActivity().popFragment();
                } else {
                    showDiscardDialog();
                }
            }
        });
        return centerView;
    }

    @Override
    public final void bindCenterView(ViewGroup centerContainer) {

    }

    public EditContactFragment() {
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                dismissProgressDialog();
                if (msg.what == 0) {
                    hideKeyboard();
                    getBaseActivity().popFragment();
                } else {
                    hideKeyboard();
                    dismissProgressDialog();
                }
            }
        };
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new RenrenConceptProgressDialog(getBaseActivity());
        profileDataHelper = ProfileDataHelper.getInstance();
        profileModel = (ProfileModel) args.getSerializable("model");
        contactInfo = (ContactInfo) args.getSerializable("contactInfo");
        if (profileModel == null || contactInfo == null) {
            getBaseActivity().finish();
            return;
        }
        // Edit mode depends only on whether the profile's uid equals Variables.user_id.
        isOwnProfile = profileModel.uid == Variables.user_id;
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater,
                                      ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent; the BaseFragment caller handles attaching it.
        View layout = inflater.inflate(R.layout.edit_contact_info_fragment, null);

        qqEdit = (EditText) layout.findViewById(R.id.contact_info_qq_edit);
        msnEdit = (EditText) layout.findViewById(R.id.contact_info_msn_edit);
        mobileEdit = (EditText) layout.findViewById(R.id.contact_info_mobile_edit);
        homepageEdit = (EditText) layout.findViewById(R.id.contact_info_home_page_edit);

        qqRow = (RelativeLayout) layout.findViewById(R.id.contact_info_qq_row);
        msnRow = (RelativeLayout) layout.findViewById(R.id.contact_info_msn_row);
        mobileRow = (RelativeLayout) layout.findViewById(R.id.contact_info_mobile_row);
        homepageRow = (RelativeLayout) layout.findViewById(R.id.contact_info_homepage_row);

        qqDivider = layout.findViewById(R.id.contact_info_qq_divider);
        msnDivider = layout.findViewById(R.id.contact_info_msn_divider);
        mobileDivider = layout.findViewById(R.id.contact_info_mobile_divider);
        homepageDivider = layout.findViewById(R.id.contact_info_home_page_divider);

        if (isOwnProfile) {
            qqEdit.setText(Html.fromHtml(contactInfo.qq).toString());
            msnEdit.setText(Html.fromHtml(contactInfo.msn).toString());
            mobileEdit.setText(Html.fromHtml(contactInfo.mobile).toString());
            homepageEdit.setText(Html.fromHtml(contactInfo.homepage).toString());
        } else {
            View[] rows = {qqRow, msnRow, mobileRow, homepageRow};
            EditText[] editTexts = {qqEdit, msnEdit, mobileEdit, homepageEdit};
            View[] dividers = {qqDivider, msnDivider, mobileDivider, homepageDivider};
            String[] infos = {contactInfo.qq, contactInfo.msn, contactInfo.mobile, contactInfo.homepage};
            for (int i = 0; i < rows.length; i++) {
                if (TextUtils.isEmpty(infos[i])) {
                    rows[i].setVisibility(View.GONE);
                    dividers[i].setVisibility(View.GONE);
                } else {
                    editTexts[i].setText(Html.fromHtml(infos[i]).toString());
                    editTexts[i].setEnabled(false);
                }
            }
        }

        return layout;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when the fields differ from the stored values. For another user's
        // profile, disabled fields hold the decoded stored text and hidden ones stay empty, so
        // back passes through normally.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && !isUnchanged()) {
            hideKeyboard();
            showDiscardDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final String getTitle() {
        return "联系方式";
    }
}
