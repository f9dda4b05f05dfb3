/*
 * Shows whether a Weibo account is authorized for sharing and lets the user bind or unbind it.
 * When the view is created, it asks an IThirdAPI from ThirdAPIUtil for the account info and
 * registers a receiver for boundShareAction. The info callback, the receiver and the unbind path
 * each update the name label, the button's text and background, and the shared bound flag
 * together. A button click first requires a network, then unbinds when bound or otherwise launches
 * WXEntryActivity to bind.
 */
package com.meltavex.mini.android.setting;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.wxapi.IThirdAPI;
import com.meltavex.mini.android.wxapi.ThirdAPIUtil;
import com.meltavex.mini.android.wxapi.WXEntryActivity;

public class ThirdShareSettingFragment extends BaseFragment implements View.OnClickListener {
    TextView accountNameView; // 第三方微博账号名
    TextView bindButton; // 绑定按钮
    String defaultAccountText = "微博授权帐号";
    boolean bound = false; //是否已绑定第三方
    private IThirdAPI thirdApi; // 第三方Api

    /**
     * The auth receiver filters on this action string; a broadcast with this action carries a
     * boolean auth_result extra and a name extra.
     */
    public static String boundShareAction = "com.meltavex.mini.android.BOUND_THIRD_SHARE_ACTION";

    private Context mContext;
    private Dialog mDialog;
    private InputMethodManager inputMethodManager;
    private ViewGroup rootView;

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup)inflater.inflate(R.layout.third_share_setting, null, false);
        mContext = getHostActivity();
        initViews();
        // createThirdAPI may yield null. In that case no info request is sent, no progress bar is
        // shown, and the page keeps the default label with bound false.
        if (thirdApi == null) {
            thirdApi = ThirdAPIUtil.createThirdAPI();
        }
        if (thirdApi != null) {
            thirdApi.getWeiboInfo(getHostActivity(), weiboInfoCallback);
            // The progress bar is shown after the request is sent and is dismissed in both the
            // success branch and the cancel branch of the callback.
            showProgressBar();
        }
        registerAuthReceiver();
        return rootView;
    }

    /**
     * Success shows the returned account name and the cancel-styled button; cancel restores the
     * default label and the bind-styled button.
     */
    private IThirdAPI.WeiboInfoInterface weiboInfoCallback = new IThirdAPI.WeiboInfoInterface() {
        @Override
        public final void onSuccess(String accountName) {
            accountNameView.setText(accountName);
            bindButton.setText(getResources().getString(R.string.bind_third_account_cancel));
            bindButton.setBackgroundResource(R.drawable.third_bind_square);
            bound = true;
            dismissProgressBar();
        }

        @Override
        public final void onCancel() {
            accountNameView.setText(defaultAccountText);
            bindButton.setText(getResources().getString(R.string.bind_third_account));
            bindButton.setBackgroundResource(R.drawable.third_bind_round);
            bound = false;
            dismissProgressBar();
        }
    };

    private void registerAuthReceiver() {
        authReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    // A missing auth_result extra reads as false, so it is treated as a failed
                    // authorization and shows the error toast.
                    boolean authSuccess = intent.getBooleanExtra("auth_result", false);
                    String name = intent.getStringExtra("name");
                    if (authSuccess) {
                        bindButton.setText(getResources().getString(R.string.bind_third_account_cancel));
                        bindButton.setBackgroundResource(R.drawable.third_bind_square);
                        // An empty or null name is shown as an empty label, not as the default
                        // text.
                        accountNameView.setText(TextUtils.isEmpty(name) ? "" : name);
                        bound = true;
                    } else {
                        bindButton.setText(getResources().getString(R.string.bind_third_account));
                        bindButton.setBackgroundResource(R.drawable.third_bind_round);
                        accountNameView.setText(defaultAccountText);
                        bound = false;
                        Methods.showToast("微博帐户异常，需要转至微博处理", true);
                    }
                }
            }
        };
        // The receiver is registered on the host activity rather than the fragment, so onDestroy
        // must unregister it through that same activity.
        getHostActivity().registerReceiver(authReceiver, new IntentFilter(boundShareAction));
    }

    private BroadcastReceiver authReceiver;

    private void initViews() {
        accountNameView = (TextView)rootView.findViewById(R.id.third_share_account_name);
        accountNameView.setText(defaultAccountText);

        bindButton = (TextView) rootView.findViewById(R.id.third_login_account_bind_button);
        bindButton.setOnClickListener(this);
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.third_share_setting_title);
    }

    @Override
    public final void onDestroy() {
        // authReceiver is null if onCreateView never ran, and then there is nothing to unregister.
        if (authReceiver != null) {
            getHostActivity().unregisterReceiver(authReceiver);
        }
    }

    @Override
    public void onClick(View v) {
        // With no network, a toast is shown and the click is ignored, so neither unbind nor bind
        // is attempted offline.
        boolean isNetworkAvailable = Methods.isNetworkAvailable();
        if (!isNetworkAvailable) {
            Methods.showToast("网络无法连接，请检查您的网络", false);
        }
        if (!isNetworkAvailable) {
            return;
        }
        switch (v.getId()) {
            case R.id.third_login_account_bind_button:
                // The bound flag chooses the action. It reflects the last callback, broadcast or
                // unbind, not a fresh query.
                if (bound) //解除绑定
                {
                    unbindWeibo();
                } else {
                    startBindActivity();
                }
                break;
        }
    }


    private void bindThirdApi() {
        if (thirdApi == null) {
            thirdApi = ThirdAPIUtil.createThirdAPI();
        }
        if (thirdApi != null) {
            thirdApi.getWeiboInfo(getHostActivity(), weiboInfoCallback);
            showProgressBar();
        }
    }

    private void toggleBinding() {
        if (bound) //解除绑定
        {
            if (thirdApi == null) {
                thirdApi = ThirdAPIUtil.createThirdAPI();
            }
            if (thirdApi != null) {
                thirdApi.unbind(mContext);
                accountNameView.setText(defaultAccountText);
                bindButton.setText(getResources().getString(R.string.bind_third_account));
                bindButton.setBackgroundResource(R.drawable.third_bind_round);
                bound = false;
                Methods.showToast("微博授权解绑成功", true);
            }
        } else //绑定
        {
            Intent intent = new Intent(getHostActivity(), WXEntryActivity.class);
            intent.putExtra("is_third_login", true);
            intent.putExtra("login_type", 3);
            intent.putExtra("is_bind_third_account", true);
            getHostActivity().startActivity(intent);
        }
    }

    private void unbindWeibo() {
        if (thirdApi == null) {
            thirdApi = ThirdAPIUtil.createThirdAPI();
        }
        // The UI is reset and the success toast is shown right after unbind is called, without
        // waiting for any result. If no IThirdAPI can be created, nothing changes.
        if (thirdApi != null) {
            thirdApi.unbind(mContext);
            accountNameView.setText(defaultAccountText);
            bindButton.setText(getResources().getString(R.string.bind_third_account));
            bindButton.setBackgroundResource(R.drawable.third_bind_round);
            bound = false;
            Methods.showToast("微博授权解绑成功", true);
        }
    }

    private void hideKeyboard() {
        // Before onCreateView the root view is null and there is no window to hide the keyboard
        // from. The InputMethodManager is fetched once and cached.
        if (rootView != null) {
            Binder token = (Binder)rootView.getWindowToken();
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager)getHostActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            inputMethodManager.hideSoftInputFromWindow(token, 0);
        }
    }

    private void startBindActivity() {
        // Launches WXEntryActivity flagged as a third-party bind with login_type 3. In this class,
        // only the info callback and the boundShareAction receiver set bound to true afterwards.
        Intent intent = new Intent(getHostActivity(), WXEntryActivity.class);
        intent.putExtra("is_third_login", true);
        intent.putExtra("login_type", 3);
        intent.putExtra("is_bind_third_account", true);
        getHostActivity().startActivity(intent);
    }

    private boolean checkNetwork() {
        boolean isNetWorkAvailable = Methods.isNetworkAvailable();
        if (!isNetWorkAvailable) {
            Methods.showToast("网络无法连接，请检查您的网络", false);
        }
        return isNetWorkAvailable;
    }

    @Override
    public final void onResume() {
        // Each time the page resumes, any soft keyboard on its window is hidden.
        hideKeyboard();
    }
}
