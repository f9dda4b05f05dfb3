/*
 * Settings screen with three switches: push, an add-on plugin and the simi service. Push changes
 * go straight to SettingManager; enabling the plugin first checks that the add-on file exists and
 * opens a download screen if it does not. The simi state changes only through the server:
 * requestSimiToggle shows a shared loading dialog and calls ServiceProvider.setPlugConfig with
 * netCallback, whose response either flips and saves the state through mHandler or posts a revert
 * and an error toast. For each setting a row tap and a switch slide lead to the same action.
 */
package com.meltavex.mini.android.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.meltavex.addon.onlineload.OnlineApkLoadFragment;
import com.meltavex.addon.onlineload.OnlineUtil;
import com.meltavex.addon.onlineload.OnlineUtil$AddonAPKPckName;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.view.SlipButton;
import com.meltavex.mini.net.INetResponse;

public class PluginCenterFragment extends BaseFragment implements
		View.OnClickListener {
	Context mContext;
	/**
	 * Created in onCreateView on the calling thread, so every runnable the response handlers post
	 * runs there; those handlers need onCreateView to have run first.
	 */
	Handler mHandler;
	private NotificationManager mNotificationManager;
	private ViewGroup rootView;
	private boolean pluginEnabled;
	SlipButton pluginSwitch;
	private LinearLayout pluginRow;
	boolean pushEnabled;
	private SlipButton pushSwitch;
	private LinearLayout pushRow;
	/**
	 * Last confirmed simi state; the switch can differ from it while a request is pending.
	 */
	boolean simiServiceOn;
	SlipButton simiSwitch;
	private LinearLayout simiRow;
	Toast errorToast;
	private String TAG;
	private static INetResponse sharedResponse;

	static {
		new PluginCenterFragment$7();
	}

	@Override
	protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 17 is handled: an OK result turns the plugin switch on, a cancel turns
		// it off, and any other result code changes nothing.
		if (requestCode == 17) {
			if (resultCode == Activity.RESULT_OK) {
				this.pluginEnabled = true;
				this.pluginSwitch.setStatus(true);
			} else if (resultCode == Activity.RESULT_CANCELED) {
				this.pluginEnabled = false;
				this.pluginSwitch.setStatus(false);
			}
		}
	}

	@Override
	protected final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		this.rootView = ((ViewGroup) inflater.inflate(
				2131428677, null, false));
		this.mContext = getAttachedActivity();
		this.mHandler = new Handler();
		RenrenApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

		this.pluginSwitch = ((SlipButton) this.rootView
				.findViewById(2131301473));
		// pluginEnabled is not read from settings, so a new fragment shows this switch off.
		this.pluginSwitch.setStatus(this.pluginEnabled);
		this.pluginRow = ((LinearLayout) this.rootView
				.findViewById(2131299630));
		this.pushSwitch = ((SlipButton) this.rootView
				.findViewById(2131301472));
		this.pushEnabled = SettingManager.getInstance().isPushEnabled();
		this.pushSwitch.setStatus(this.pushEnabled);
		this.pushRow = ((LinearLayout) this.rootView
				.findViewById(2131299629));
		this.simiRow = ((LinearLayout) this.rootView
				.findViewById(2131299628));
		this.simiServiceOn = SettingManager.getInstance().isSimiServiceOn();
		this.simiSwitch = ((SlipButton) this.rootView
				.findViewById(2131301471));
		this.simiSwitch.setStatus(this.simiServiceOn);

		// Every row and switch must be bound before this, since each one is dereferenced.
		bindListeners();
		return this.rootView;
	}

	private void initViews() {
		this.pluginSwitch = ((SlipButton) this.rootView.findViewById(2131301473));
		this.pluginSwitch.setStatus(this.pluginEnabled);
		this.pluginRow = ((LinearLayout) this.rootView.findViewById(2131299630));
		this.pushSwitch = ((SlipButton) this.rootView.findViewById(2131301472));
		this.pushEnabled = SettingManager.getInstance().isPushEnabled();
		this.pushSwitch.setStatus(this.pushEnabled);
		this.pushRow = ((LinearLayout) this.rootView.findViewById(2131299629));
		this.simiRow = ((LinearLayout) this.rootView.findViewById(2131299628));
		this.simiServiceOn = SettingManager.getInstance().isSimiServiceOn();
		this.simiSwitch = ((SlipButton) this.rootView.findViewById(2131301471));
		this.simiSwitch.setStatus(this.simiServiceOn);
	}

	private void bindListeners() {
		this.pushRow.setOnClickListener(this);
		this.pushSwitch.setOnChangedListener(new PluginCenterFragment$1(this));
		this.pluginRow.setOnClickListener(this);
		this.pluginSwitch.setOnChangedListener(new PluginCenterFragment$2(this));
		this.simiRow.setOnClickListener(this);
		this.simiSwitch.setOnChangedListener(new PluginCenterFragment$3(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131299629:
			// Same effect as sliding the push switch: flip, redraw, save, and log "4" only when
			// turning on.
			this.pushEnabled = (!this.pushEnabled);
			this.pushSwitch.setStatus(this.pushEnabled);
			SettingManager.getInstance().setPushEnabled(this.pushEnabled);
			if (this.pushEnabled) {
				StatisticsLog.SETTINGS.log().setExtra1("4")
						.commit();
			}
			break;
		case 2131299630:
			// Flipped before the check so the test asks about enabling; if the add-on file is
			// missing, the value goes back to false and the switch is left as it was.
			this.pluginEnabled = (!this.pluginEnabled);
			if ((this.pluginEnabled)
					&& (OnlineUtil
							.isFileMissing(OnlineUtil$AddonAPKPckName.pulignsimi.pckName))) {
				Bundle bundle = new Bundle();
				bundle.putString(
						"apk_name",
						OnlineUtil$AddonAPKPckName.pulignsimi.pckName);
				OnlineApkLoadFragment.show(getAttachedActivity(), bundle);
				this.pluginEnabled = false;
				return;
			}
			this.pluginSwitch.setStatus(this.pluginEnabled);
			break;
		case 2131299628:
			// The simi row flips nothing locally; the state changes only when the server replies.
			requestSimiToggle();
			break;
		}
	}

	final void requestSimiToggle() {
		Context context = getAttachedActivity();
		showLoadingDialog(context);
		// Sends 0 when the service is on and 1 when it is off, so the request asks for the
		// opposite of the confirmed state.
		ServiceProvider.setPlugConfig(this.netCallback, this.simiServiceOn ? 0: 1);
	}

	/**
	 * Builds a new dialog from a layout resource and stores it in the static loadingDialog, so the
	 * most recently shown one is what the response handlers close.
	 */
	private static void showLoadingDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				2131427556, null));
		loadingDialog = builder.create();
		loadingDialog.show();
	}

	static AlertDialog loadingDialog;
	private INetResponse netCallback = new PluginCenterFragment$6(this);

	private static void dismissLoadingDialog() {
		if ((loadingDialog == null) || (!loadingDialog.isShowing()))
			return;
		loadingDialog.dismiss();
	}

	/**
	 * Returns quietly when no dialog was shown or it is already gone; otherwise dismisses it.
	 */
	static void closeLoadingDialog() {
		if ((loadingDialog == null) || (!loadingDialog.isShowing()))
			return;
		loadingDialog.dismiss();
	}

	private void showToggleFailure() {
		this.mHandler.postDelayed(new PluginCenterFragment$4(this), 100L);
		if (this.errorToast != null) {
			this.errorToast.cancel();
		}
		this.mHandler.postDelayed(new PluginCenterFragment$5(this), 400L);
	}

	/**
	 * The revert runs at 100 ms and the toast at 400 ms; an earlier toast is cancelled at once so
	 * repeated failures do not stack messages.
	 */
	static void showToggleFailureFor(PluginCenterFragment fragment) {
		fragment.mHandler.postDelayed(new PluginCenterFragment$4(fragment), 100L);
		if (fragment.errorToast != null) {
			fragment.errorToast.cancel();
		}
		fragment.mHandler.postDelayed(new PluginCenterFragment$5(fragment), 400L);
	}

    @Override
    public final String getTitle() {
        return getAttachedActivity().getResources().getString(2131756999);
    }
}
