/*
 * Settings screen that shows the app version and an update status row. When its enter animation
 * starts, it shows the progress bar, reveals the update row and sends the update query. The
 * VersionInfoFragment$2 callback fills the package-private fields below and posts Runnables that
 * redraw the row. Tapping the row opens a dialog built from those fields, tapping the title opens
 * the new-features screen, and tapping the terms text shows a toast. The activity field is set in
 * onCreate, and every handler that reads resources or opens pages depends on it.
 */
package com.meltavex.mini.android.setting;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.AppConfig;
import com.meltavex.mini.android.newfeatures.NewFeatureActivity;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;

public class VersionInfoFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Set in onCreate and used for resources, dialogs and opening web pages.
     */
    BaseActivity activity;
    /**
     * The response callback sets this to updateType != 0; it gates both the status text and the
     * dialog.
     */
    boolean hasNewVersion = false;
    private boolean dialogDismissed;
    /**
     * The current dialog is kept here so a later tap can dismiss it before building a new one.
     */
    private RenrenConceptDialog updateDialog;
    TextView statusText;
    String updateUrl;
    /**
     * Copied from the reply's type; 1 gives the forced dialog and any other non-zero value gives
     * the optional one.
     */
    int updateType;
    /**
     * This and the two button texts come from configInfo; when null or empty, showUpdateDialog
     * uses resource strings instead.
     */
    String dialogTitle;
    String updateMessage;
    String leftButtonText;
    String rightButtonText;
    String latestVersion;
    private String introUrl;

    /**
     * Made visible by VersionInfoFragment$1; its click opens the update dialog.
     */
    View updateLayout;
    ImageView updateArrow;

    private TextView versionText;
    private TextView titleView;
    private TextView termsText;

    /**
     * Same branching as VersionInfoFragment$2$1. INVISIBLE rather than GONE keeps the arrow's
     * space in the layout.
     */
    private void refreshUpdateStatus() {
        if (hasNewVersion && !TextUtils.isEmpty(latestVersion)) {
            statusText.setText("有新版本 V" + latestVersion);
            statusText.setTextColor(activity.getResources().getColor(2131099688));
            updateArrow.setVisibility(View.VISIBLE);
        } else {
            statusText.setText("已是最新版本");
            statusText.setTextColor(activity.getResources().getColor(2131099674));
            updateArrow.setVisibility(View.INVISIBLE);
        }
    }

    private void requestUpdateInfo() {
        ServiceProvider.getUpdateInfo(0, new VersionInfoFragment$2(this), "", false);
    }

    private void showUpdateDialog() {
        // Nothing happens unless a new version was reported with a non-empty URL, so taps before a
        // reply arrives, or while up to date, are ignored.
        if (hasNewVersion && !TextUtils.isEmpty(updateUrl)) {
            if (updateDialog != null) {
                // Dismissing the old dialog first keeps only one dialog on screen after repeated
                // taps.
                updateDialog.dismiss();
            }
            // Each text starts from a default and is replaced by the server value when that value
            // is non-empty; the title's default is empty.
            String title = "";
            String message = activity.getResources().getString(2131756966);
            String leftBtnTxt = activity.getResources().getString(2131756963);
            String rightBtnTxt = activity.getResources().getString(2131756964);

            if (!TextUtils.isEmpty(dialogTitle)) {
                title = dialogTitle;
            }
            // Message order is the parsed info, then resource 2131756967 followed by the version,
            // then the plain default. For example, empty info with version 5.2 gives that resource
            // string followed by 5.2.
            if (!TextUtils.isEmpty(updateMessage)) {
                message = updateMessage;
            } else if (!TextUtils.isEmpty(latestVersion)) {
                message = activity.getResources().getString(2131756967) + latestVersion;
            }
            if (!TextUtils.isEmpty(leftButtonText)) {
                leftBtnTxt = leftButtonText;
            }
            if (!TextUtils.isEmpty(rightButtonText)) {
                rightBtnTxt = rightButtonText;
            }

            // Type 1 is a forced update: only the update button, and the dialog cannot be cancelled
            if (updateType == 1) {
                updateDialog = new RenrenConceptDialog$Builder(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(leftBtnTxt, new VersionInfoFragment$3(this)).create();

                // For the forced type, both auto-dismiss and cancelling are turned off.
                updateDialog.setAutoDismiss(false);
                updateDialog.setCancelable(false);
                updateDialog.show();
            } else {
                // Other types get a positive button that opens the URL and a negative button whose
                // listener does nothing.
                updateDialog = new RenrenConceptDialog$Builder(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(leftBtnTxt, new VersionInfoFragment$5(this))
                        .setNegativeButton(rightBtnTxt, new VersionInfoFragment$4(this)).create();
                updateDialog.show();

            }
        }
    }

    private void openNewFeatures() {
        // The intent is built with activity as its context but started through getBaseActivity();
        // the extra is_from_version_intro is set to true.
        Intent intent = new Intent(activity, NewFeatureActivity.class);
        intent.putExtra("is_from_version_intro", true);
        getBaseActivity().startActivity(intent);
    }

    /**
     * All three listeners point at this fragment, whose onClick chooses the action by view id.
     */
    private void bindViews(ViewGroup contentView) {
        versionText = (TextView) contentView.findViewById(R.id.version_text);
        // The version name comes from AppConfig with a V prefix, so 3.1 shows as V3.1.
        versionText.setText("V" + AppConfig.getVersionName());

        titleView = (TextView) contentView.findViewById(R.id.title_text);

        updateLayout = contentView.findViewById(R.id.update_container);
        statusText = (TextView) contentView.findViewById(R.id.update_info);
        updateArrow = (ImageView) contentView.findViewById(R.id.checknewversion_into);

        termsText = (TextView) contentView.findViewById(R.id.terms_text);
        // Html.fromHtml turns the u tag into underlined text.
        termsText.setText(Html.fromHtml("<u>示例社区服务条款</u>"));

        updateLayout.setOnClickListener(this);
        termsText.setOnClickListener(this);
        titleView.setOnClickListener(this);
    }

    private void loadVersionInfo() {
        if (hasProgressBar()) {
            showProgressBar();
        }
        runOnUiThread(new VersionInfoFragment$1(this));
        ServiceProvider.getUpdateInfo(0, new VersionInfoFragment$2(this), "", false);
    }

    
    @Override
    public final void onAnimationStart(Animation animation) {
    	// The update check starts here, when the enter animation begins, rather than in
    	// onCreateView; the progress bar shown here is dismissed by whichever Runnable
    	// VersionInfoFragment$2 posts.
    	super.onAnimationStart(animation);
    	if (hasProgressBar()) {
            showProgressBar();
        }
        runOnUiThread(new VersionInfoFragment$1(this));
        ServiceProvider.getUpdateInfo(0, new VersionInfoFragment$2(this), "", false);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed match no case and do nothing.
        switch (v.getId()) {
            case R.id.update_container:
                showUpdateDialog();
                break;
            case R.id.terms_text:
                Methods.showToast("示例社区服务条款", false);
                break;
            case R.id.title_text:
                openNewFeatures();
                break;
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is cached before any click or response handler reads it.
        activity = getBaseActivity();

    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, handed to BaseFragment's attachToContainer,
        // then returned.
        ViewGroup contentView = (ViewGroup) inflater.inflate(2131428680, null, false);
        bindViews(contentView);
        attachToContainer(contentView);
        return contentView;
    }

    @Override
    public final String getTitle() {
        return "版本信息";
    }
}
