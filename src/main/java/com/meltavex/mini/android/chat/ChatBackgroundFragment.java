/*
 * Screen for choosing a chat background for one session or for all sessions. onCreate reads the
 * session id, builds the options dialog, and fetches the recommended list when the last successful
 * fetch is at least a day old. onCreateView sets up the grid with a default entry, and
 * onViewCreated posts loadData to fill it from the database. Tapping a downloaded or default cell
 * opens the dialog, which saves through saveBackground, while tapping any other cell starts a
 * download. A gallery photo instead returns through onActivityResult, where it is copied into
 * backgroundDir and saved directly.
 */
package com.meltavex.mini.android.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.view.GroupMembersGridView;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.FileUtils;
import com.meltavex.mini.utils.Md5;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@ViewMapping(R.layout.activity_choose_background)
public class ChatBackgroundFragment extends BaseFragment
		implements AdapterView.OnItemClickListener {

	/**
	 * Stays -1 when no sessionId argument is given; it is the key for per-session rows.
	 */
	long sessionId = -1L;

	/**
	 * Infos of downloads started from this screen; onItemClick adds them and the download listener
	 * removes them.
	 */
	List<DownloadBackgroundBaseInfo> downloadingInfos = new ArrayList<DownloadBackgroundBaseInfo>();

	RenrenConceptDialog optionsDialog;

	DownloadBackgroundManager downloadManager;

	/**
	 * Path stored for this session as read by loadData; empty makes the default entry the checked
	 * one.
	 */
	String currentBgPath = "";

	@ViewMapping(R.id.usher_grid)
	private GroupMembersGridView gridView;

	ChatBackgroundFragment$RecommendBgGridAdapter adapter;

	ChatBackgroundFragment$Event clickEvent;

	List<ChatBackgroundFragment$RecommendBgItem> items = new ArrayList<ChatBackgroundFragment$RecommendBgItem>();

	/**
	 * Request code sent by the gallery button and matched in onActivityResult.
	 */
	private static int requestCodePhoto = 101;

	private static int gridColumnCount = 16;

	public static String backgroundDir = Methods
			.getPicturesDirPath("background");

	/**
	 * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
	 */
	private static Long refreshIntervalMillis = 24 * 60 * 60 * 1000L;

	/**
	 * Starts the screen through TerminalIAcitvity for a result, storing the session id under the
	 * key that onCreate reads.
	 */
	public static void show(Context context, long sessionId, int requestCode) {
		Bundle bundle = new Bundle();
		bundle.putLong("sessionId", sessionId);
		TerminalIAcitvity.showFragmentForResult(context,
				ChatBackgroundFragment.class, bundle, requestCode);
	}

	@Override
	public final View createCenterView(Context context, ViewGroup viewGroup) {
		TextView tv = TitleBarUtils.createEllipsizedTextView(context);
		tv.setText(this.getResources()
				.getString(R.string.chat_setting_choose_background));
		return tv;
	}

	@Override
	protected final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == requestCodePhoto) {
			if (resultCode == Activity.RESULT_OK) {
				// A null result returns without broadcasting or finishing, and so does any result
				// code other than RESULT_OK.
				if (data == null) {
					return;
				}

				ArrayList<PhotoInfoModel> photoLists = data
						.getParcelableArrayListExtra("photo_info_list");
				final boolean isApplyAll = data.getBooleanExtra(
						"set_all_session_background", false);
				// Only the first picked photo is used. With no photos, the screen still broadcasts
				// and finishes without saving anything.
				if (photoLists != null && photoLists.size() > 0) {
					// The target name is the MD5 of the user id joined to the photo's source path,
					// so picking the same photo again targets the same file, which is deleted
					// before the copy.
					final String savePath = backgroundDir + File.separator
							+ Md5.toMd5(Variables.user_id + photoLists.get(0).filePath)
							+ ".jpg";
					File f = new File(savePath);
					if (f.exists()) {
						f.delete();
					}
					FileUtils.copyFile(photoLists.get(0).filePath, savePath);
					// Both tasks store the same path; the all-sessions task also rewrites each
					// existing row.
					if (isApplyAll) {
						DBEvent.post(new ChatBackgroundFragment$2(this, savePath));
					} else {
						DBEvent.post(new ChatBackgroundFragment$3(this, savePath));
					}
				}
				// This is the same action the options-dialog task sends after a grid choice, sent
				// with no extras.
				getBaseActivity().sendBroadcast(
						new Intent("com.meltavex.mini.chat.ChatContentFragment.update_chat_background"));
				getBaseActivity().setResult(Activity.RESULT_OK);
				getBaseActivity().finish();
			}
		}

	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		if (args != null) {
			sessionId = args.getLong("sessionId", -1L);
		}
		// The dialog's item listener comes from clickEvent, so clickEvent must be created before
		// the builder runs.
		clickEvent = new ChatBackgroundFragment$Event(this);
		RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(
				getBaseActivity());
		builder.setTitle(
				getResources().getString(R.string.chat_background_set_title))
				.setItems(
						getResources().getStringArray(
								R.array.chat_background_set_options_array),
						clickEvent.itemClickListener);
		optionsDialog = builder.create();

		// bindItem reads the task list of this same manager instance to find running downloads.
		downloadManager = DownloadBackgroundManager.getInstance();

		if (shouldRefresh()) {
			refreshRecommendBackgrounds();
		}
	}

	private void refreshRecommendBackgrounds() {
		ServiceProvider.getChatBackground(new ChatBackgroundFragment$4(this), false);
	}

	@Override
	protected final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		ViewGroup v = (ViewGroup) ViewMapUtil.inflateWithInflater(this,
				inflater, null);
		attachToContainer(v);

		// This default entry lets the grid show a cell before loadData replaces the list.
		items.add(new ChatBackgroundFragment$RecommendBgItem(this, "", "", true, true, true));

		adapter = new ChatBackgroundFragment$RecommendBgGridAdapter(this, getBaseActivity());
		adapter.setData(items);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);

		View btnChooseFromGallery = v
				.findViewById(R.id.btn_choose_from_gallery);
		btnChooseFromGallery.setOnClickListener(new ChatBackgroundFragment$1(this));
		return v;
	}

	@Override
	public final void onDestroy() {
		if (optionsDialog != null && optionsDialog.isShowing()) {
			optionsDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ChatBackgroundFragment$ViewHolder holder = (ChatBackgroundFragment$ViewHolder) view.getTag();
		ChatBackgroundFragment$RecommendBgItem item = (ChatBackgroundFragment$RecommendBgItem) adapter.getItem(position);
		// Default and fully downloaded items open the dialog at once. An item that is missing or
		// still downloading falls through to a download attempt.
		if (item.isDefault) {
			clickEvent.selectedItem = item;
			optionsDialog.show();
		} else if (item.isDownloaded() && !item.downloading) {
			clickEvent.selectedItem = item;
			optionsDialog.show();
		} else {
			// A download needs mounted external storage; otherwise only a toast is shown.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				DownloadBackgroundBaseInfo info = new DownloadBackgroundBaseInfo();
				info.url = item.getBgId();
				info.savePath = item.getSavePath();
				// A second tap on an item the manager is already downloading is ignored.
				if (downloadManager.isDownloading(info)) {
					return;
				}
				downloadingInfos.add(info);
				// Passing true lets the listener open the options dialog once this download
				// reaches the downloaded state.
				downloadManager.startDownload(info,
						createDownloadListener(holder, item, true), false);
			} else {
				Methods.showToast(RenrenApplication.getContext().getString(
						R.string.download_background_no_sdcard), false);
			}
		}
	}

	@Override
	public final void onPause() {
		if (optionsDialog != null && optionsDialog.isShowing()) {
			optionsDialog.dismiss();
		}
		super.onPause();
	}

	// The recommended backgrounds are fetched again at most once a day.
	private static boolean shouldRefresh() {
		// For example, a last refresh at 1,000,000 and a current time of 86,500,000 differ by
		// 85,500,000, which is under 86,400,000, so no refresh happens.
		Long now = System.currentTimeMillis();
		Long sp = SettingManager.getInstance().getChatBackgroundRefreshTime();

		if (now - sp >= refreshIntervalMillis) {
			return true;
		} else {
			return false;
		}

	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		// This runs after onCreateView, so the adapter already exists when the task's UI half
		// calls setData.
		loadData();
	}

	final void loadData() {
		DBEvent.post(new ChatBackgroundFragment$5(this, null));
	}

	public static void launch(Context context, long sessionId, int requestCode) {
		show(context, sessionId, requestCode);
	}

	public static boolean fileExists(String path) {
		File file = new File(path);
		// Files of 1024 bytes or less count as absent, so an empty or tiny file is treated as not
		// downloaded.
		return file.exists() && file.isFile() && file.length() > 1024;
	}

	OnBackgroundDownloadListener createDownloadListener(
			final ChatBackgroundFragment$ViewHolder holder, final ChatBackgroundFragment$RecommendBgItem item,
			final boolean showDialogOnDone) {
		// Each call creates a listener bound to one holder and one item.
		return new ChatBackgroundFragment$7(this, holder, item, showDialogOnDone);
	}

	void saveBackground(ChatBackgroundFragment$RecommendBgItem item, boolean applyToAllSession) {
		// The dialog passes false for the current session and true for all sessions.
		DBEvent.post(new ChatBackgroundFragment$6(this, null, item, applyToAllSession));
	}
	
}
