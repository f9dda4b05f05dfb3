package com.meltavex.mini.android.barcode.lbsgroup;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.barcode.BaseBarCodeFragment;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;

/**
 * 群的二维码页面
 */
public class LbsGroupBarcodeFragment extends BaseBarCodeFragment {
    private long groupId;
    private String groupName;
    private String headUrl;
    private String groupNumber;
    private String groupBarcodeUrl;

    public static void show(Context context, Bundle bundle) {
        BaseActivity.startFragmentInContext(context, LbsGroupBarcodeFragment.class, bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (args != null) {
            groupId = args.getLong("group_id");
            groupName = args.getString("group_name");
            headUrl = args.getString("group_head_img_url");
            groupNumber = args.getString("group_number");
            groupBarcodeUrl = args.getString("barcode_url");
        }
    }

    @Override
    public String getTitle() {
        return "群二维码";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onBarCodeReady();
    }

    @Override
    protected void refreshBarCode() {
        if (!TextUtils.isEmpty(groupBarcodeUrl)) {
            downloadBarCode(groupBarcodeUrl);
        } else {
            if (hasProgressBar()) {
                dismissProgressBar();
            }
            Methods.showToast(loadFailMessage, false);
        }
    }

    @Override
    protected void onBarCodeReady() {
        nameView.setText(groupName);
        descriptionView.setText(TextUtils.isEmpty(groupNumber) ? "" : "群号：" + groupNumber);
        loadAvatar(headUrl, 0);
        setButtonListeners(groupId);
    }
}
