/*
 * Settings screen with message, sound, vibrate and night-mode switches and a clear-cache entry,
 * where each value is read and written through SettingManager. Row taps go to onClick and switch
 * changes go to the numbered listener classes, and both paths end in toggle methods that flip the
 * stored value and the switch together. Every night-mode change, from a tap or from a broadcast,
 * locks its row for 1900 ms. The cache size is measured on GetCacheSizeThread and shown through
 * uiHandler, and clearing runs ClearPicDaoAsyncTask, which starts a new measurement afterwards.
 */
package com.meltavex.mini.android.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.comment.BaseCommentFragment;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.DexLoadActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.view.SlipButton;

import java.io.File;
import java.text.DecimalFormat;

public class VisitorCommonSettingFragment extends BaseFragment implements
		View.OnClickListener {
	/**
	 * Delay before the night-mode row can be tapped again. The broadcast receiver uses the same
	 * 1900 ms as a literal.
	 */
	private static final int refreshDelayMs = 1900;

	private static String nightModeActionName = "com.meltavex.mini.android.commonsetting.daynightswitch";
	private static String nightModeActionKey = "action_setting_night_mode";

	public static boolean settingChanged;

	private String TAG;

	// 标题栏连续点击计数，用于启动崩溃处理服务
	int clickCount = 0;
	/**
	 * Starts at 0, so the first title tap always falls outside the 2000 ms window and begins a
	 * fresh count.
	 */
	long lastClickTime = 0;

	/**
	 * Same value as the literal that the size thread sends and that uiHandler matches, and all
	 * three must stay equal.
	 */
	private static int cacheSizeMessageWhat = 2131298771;

	private TextView titleBarView;

	private SlipButton messageSwitch;
	private LinearLayout soundRow;
	private SlipButton soundSwitch;
	private SlipButton vibrateSwitch;
	private LinearLayout vibrateRow;
	private LinearLayout nightModeRow;
	TextView clearCacheText;

	private ViewGroup rootView;
	/**
	 * Formatted total, set by the size thread and read on the main thread when uiHandler gets its
	 * message.
	 */
	String cacheSizeText;
	private Dialog mDialog;
	/**
	 * Set in onCreate and used by the receiver, the dialogs and cache clearing, so it is null
	 * until onCreate runs.
	 */
	BaseActivity activity;
	// 获取缓存长度进程
	private VisitorCommonSettingFragment$GetCacheSizeThread cacheSizeThread = null;
	// 是否开始获取缓存长度的进程
	private boolean cacheSizeThreadStarted = false;

	/**
	 * Needs initViews to have run first, because every field used here is found there. The message
	 * row's click listener is set in initViews instead.
	 */
	private void initListeners() {
		soundSwitch.setOnChangedListener(new VisitorCommonSettingFragment$2(this));

		soundRow.setOnClickListener(this);

		nightModeSwitch
				.setOnChangedListener(new VisitorCommonSettingFragment$3(this));

		messageSwitch.setOnChangedListener(new VisitorCommonSettingFragment$4(this));

		vibrateSwitch.setOnChangedListener(new VisitorCommonSettingFragment$5(this));

		vibrateRow.setOnClickListener(this);
		nightModeRow.setOnClickListener(this);

		clearCacheText.setOnClickListener(this);
	}

	/**
	 * Writes the inverse of the stored value to both the switch and the setting, so a stored true
	 * becomes false. The switch therefore follows the setting, not its own reported state.
	 */
	final void toggleMessageSwitch() {
		boolean tmpMessageEnabled = true;

		if (SettingManager.getInstance().isMessageEnable()) {
			tmpMessageEnabled = false;
		}

		messageSwitch.setStatus(tmpMessageEnabled);
		SettingManager.getInstance().setMessageEnable(tmpMessageEnabled);
	}

	private void refreshSoundSwitch() {
		soundSwitch.setStatus(SettingManager.getInstance().isShakeEnable());
	}

	private void refreshVibrateSwitch() {
		vibrateSwitch.setStatus(SettingManager.getInstance().isVibrateEnable());
	}

	final void toggleSoundSwitch() {
		boolean tmpSoundEnabled = true;
		if (SettingManager.getInstance().isShakeEnable()) {
			tmpSoundEnabled = false;
		}

		soundSwitch.setStatus(tmpSoundEnabled);
		SettingManager.getInstance().setShakeEnable(tmpSoundEnabled);
	}

	final void toggleVibrateSwitch() {
		boolean tmpVibrateEnabled = true;

		if (SettingManager.getInstance().isVibrateEnable()) {
			tmpVibrateEnabled = false;
		}
		vibrateSwitch.setStatus(tmpVibrateEnabled);
		SettingManager.getInstance().setVibrateEnable(tmpVibrateEnabled);
	}

	SlipButton nightModeSwitch;

	/**
	 * Created lazily and shared with the broadcast receiver.
	 */
	Handler mHandler;

	private void refreshNightModeSwitch() {
		if (SettingManager.getInstance().isNightModeEnable()) {
			nightModeSwitch.setStatus(true);
		} else {
			nightModeSwitch.setStatus(false);
		}
	}

	// 切换白天黑夜模式
	final void toggleNightMode() {
		// The stored setting and the switch are flipped first, then the activity's mode switcher
		// is asked to apply the change.
		if (SettingManager.getInstance().isNightModeEnable()) {
			SettingManager.getInstance().setNightModeEnable(false);
			nightModeSwitch.setStatus(false);
		} else {
			SettingManager.getInstance().setNightModeEnable(true);
			nightModeSwitch.setStatus(true);
		}

		getBaseActivity().getModeSwitcher().toggleMode();

		// The row and switch stay disabled for refreshDelayMs, so a second tap within 1900 ms
		// cannot start another switch.
		setNightModeRowClickable(false);

		if (mHandler == null) {
			mHandler = new Handler();
		}

		mHandler.postDelayed(new VisitorCommonSettingFragment$7(this), refreshDelayMs);
	}

	/**
	 * Any earlier dialog is dismissed before mDialog is replaced, so only the newest dialog is
	 * kept and onStop can close it.
	 */
	private void showClearCacheDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
		RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(activity);
		builder.setMessage(2131756965);
		builder.setPositiveButton(2131755662,
				new VisitorCommonSettingFragment$9(this));
		builder.setNegativeButton(2131755650,
				new VisitorCommonSettingFragment$8(this));
		mDialog = builder.create();
		mDialog.show();
	}

	private static void show(Activity activity, int from) {
		if (!(activity instanceof DexLoadActivity) && from != CommonSettingFragment.FROM_TERMINAL) {
			((BaseActivity) activity).pushFragment(VisitorCommonSettingFragment.class, null, null);
			return;
		}
		TerminalIAcitvity.show(activity, VisitorCommonSettingFragment.class, null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131299625:
			toggleSoundSwitch();
			break;
		case 2131302377:
			showClearCacheDialog();
			break;
		case 2131299637:
			toggleVibrateSwitch();
			break;
		case 2131300488:
			toggleMessageSwitch();
			break;
		case 2131299627:
			// 切换到黑夜模式或白天模式
			toggleNightMode();
			break;
		default:
			break;
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		externalCacheDir = RenrenApplication.getContext().getExternalCacheDir();
		this.cacheDir = RenrenApplication.getContext().getCacheDir();
		this.filesDir = RenrenApplication.getContext().getFilesDir();
		externalFilesDir = RenrenApplication.getContext().getExternalFilesDir(
				null);

		activity = getBaseActivity();

		IntentFilter filter = new IntentFilter();
		filter.addAction(nightModeActionName);
		// This registration must stay paired with unregisterReceiver in onDestroy. The receiver is
		// built when the field is initialised, so it exists before this call.
		activity.registerReceiver(nightModeReceiver, filter);
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		super.onAnimationStart(animation);
		// The cache size is measured when the fragment's animation starts, not in onCreateView.
		startCacheSizeThread();
	}

	private BroadcastReceiver nightModeReceiver = new VisitorCommonSettingFragment$6(this);

	@Override
	protected final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = (ViewGroup) inflater.inflate(
				2131428709, null, false);

		initViews();

		initListeners();

		if (SettingManager.getInstance().isNightModeEnable()) {
			nightModeSwitch.setStatus(true);
		} else {
			nightModeSwitch.setStatus(false);
		}

		refreshSoundSwitch();

		refreshVibrateSwitch();

		return rootView;
	}

	@Override
	public final void onDestroy() {
		activity.unregisterReceiver(nightModeReceiver);
		super.onDestroy();
	}

	@Override
	public final void onPause() {
		// Stopping also clears the started flag, so the next start creates a new thread.
		stopCacheSizeThread();
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
	}

	@Override
	public final void onStop() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
		super.onStop();
	}

	@Override
	public final String getTitle() {
		return getActivity().getResources().getString(2131756981);
	}

	/**
	 * Sets both the row and the switch, because either one can lead to toggleNightMode.
	 */
	final void setNightModeRowClickable(boolean clickable) {
		nightModeRow.setClickable(clickable);
		nightModeSwitch.setEnabled(clickable);
	}

	/**
	 * This method also sets the message switch from the stored setting, which onCreateView does
	 * not repeat.
	 */
	private void initViews() {
		messageSwitch = (SlipButton) rootView
				.findViewById(2131300489);

		rootView.findViewById(2131300488)
				.setOnClickListener(this);

		messageSwitch
				.setStatus(SettingManager.getInstance().isMessageEnable());

		soundSwitch = (SlipButton) rootView
				.findViewById(2131301469);
		soundRow = (LinearLayout) rootView
				.findViewById(2131299625);

		nightModeSwitch = (SlipButton) rootView
				.findViewById(2131301470);
		nightModeRow = (LinearLayout) rootView
				.findViewById(2131299627);

		vibrateSwitch = (SlipButton) rootView
				.findViewById(2131301751);
		vibrateRow = (LinearLayout) rootView
				.findViewById(2131299637);

		clearCacheText = (TextView) rootView
				.findViewById(2131302377);
	}

	@Override
	public final View createCenterView(Context context, ViewGroup container) {
		// The title view is created once and then reused. A new tap listener is attached on each
		// call, but the tap count is kept in the fragment, so it carries over.
		if (titleBarView == null) {
			titleBarView = TitleBarUtils.createEllipsizedTextView(context);
		}
		titleBarView.setText(getActivity().getResources().getString(2131756981));
		titleBarView.setOnClickListener(new VisitorCommonSettingFragment$1(this));

		return titleBarView;
	}

	/**
	 * Bound to the main looper, so the size thread's message is handled on the UI thread, where
	 * the label can be changed.
	 */
	Handler uiHandler = new VisitorCommonSettingFragment$10(this, Looper.getMainLooper());

	/**
	 * A Thread can be started only once, so the started flag blocks restarts until
	 * stopCacheSizeThread clears it and drops the thread object. Trace: the first call creates and
	 * starts a thread, a second call returns at once, and after uiHandler calls stop, the next
	 * call builds a new thread.
	 */
	final void startCacheSizeThread() {
		if (cacheSizeThread == null) {
			cacheSizeThread = new VisitorCommonSettingFragment$GetCacheSizeThread(this);
		}
		if (cacheSizeThread.isAlive() || cacheSizeThreadStarted) {
			return;
		}
		cacheSizeThread.start();
		cacheSizeThreadStarted = true;
	}

	/**
	 * The started flag is cleared even when there is no thread, so a later start is always
	 * allowed.
	 */
	final void stopCacheSizeThread() {
		if (cacheSizeThread != null) {
			if (cacheSizeThread.isAlive()) {
				cacheSizeThread.interrupt();
			}
			cacheSizeThread = null;
		}
		cacheSizeThreadStarted = false;
	}

	File cacheDir;
	File externalCacheDir;
	File filesDir;
	File externalFilesDir;

	/**
	 * Returns true only for MEDIA_MOUNTED. A read-only card counts as available but not writable,
	 * so it returns false.
	 */
	static boolean isSdCardMounted() {
		// 查询Environment的getExternalStorageState方法，判断是否存在SD卡以及说否可以操作SD卡；
		String sdCardStatus = Environment.getExternalStorageState();
		boolean mExternalStorageAvailable = false;
		boolean mExternalStorageWriteable = false;
		if (Environment.MEDIA_MOUNTED.equals(sdCardStatus)) {
			// 我们可以读取和操作SD卡;
			mExternalStorageAvailable = mExternalStorageWriteable = true;
		} else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(sdCardStatus)) {
			// 我们可以读SD卡，但不能操作;
			mExternalStorageAvailable = true;
		}

		return mExternalStorageAvailable && mExternalStorageWriteable;
	}

	/**
	 * Uses 1024-based units with two decimals, and anything under 1024 bytes, including 0, shows
	 * as "0M". Examples: 1536 gives "1.50K", 5242880 gives "5.00M" and 1610612736 gives "1.50G".
	 */
	static String formatSize(long size) {
		String suffix = null;
		if (0 == size) {
			return "0M";
		} else {
			DecimalFormat df = new DecimalFormat("#.00");

			if (size < 1024) {
				return "0M";
			} else if (size < 1048576) {
				suffix = "K";
				return df.format(size / 1024.0) + suffix;
			} else if (size < 1073741824) {
				suffix = "M";
				return df.format(size / (1024.0 * 1024.0)) + suffix;
			} else {
				suffix = "G";
				return df.format(size / (1024.0 * 1024.0 * 1024.0)) + suffix;
			}
		}
	}

	/**
	 * A null or empty path gives 0. Otherwise the path is trimmed, and a directory is summed
	 * recursively, a file gives its length, and a missing path gives 0.
	 */
	public static long getPathSize(String path) {

		long size = 0;

		if (TextUtils.isEmpty(path)) {
			return 0;
		}

		File srcFile = new File(path.trim());

		if (null != srcFile && srcFile.exists()) {
			if (srcFile.isDirectory()) {
				size = getFileSize(srcFile);
			} else if (srcFile.isFile()) {
				size = srcFile.length();
			}
		}

		return size;
	}

	/**
	 * Any directory named "addon" counts as 0, at any depth, including the one passed in. An
	 * unreadable directory, where listFiles returns null, also gives 0. If OutOfMemoryError is
	 * thrown, the sum reached so far is returned.
	 */
	private static long getFileSize(File file) {
		long size = 0;
		if (null != file) {
			try {
				if (file.getName().equals("addon")) {
					return 0;
				}

				File flist[] = file.listFiles();

				if (null == flist) {
					return 0;
				}

				for (int i = 0; i < flist.length; i++) {
					if (flist[i].isDirectory()) {
						size = size + getFileSize(flist[i]);
					} else {
						size = size + flist[i].length();
					}
				}
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}

		return size;
	}

}
