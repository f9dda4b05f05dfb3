/*
 * Shows a bottom dialog for picking background music for a short video edit. The constructor
 * inflates the layout and requests the music category list; the response fills musicTypes, and
 * setupFragments builds one VideoMusicFragment per category, shown in a ViewPager driven by a tab
 * strip. The fragments report the chosen track through onItemSelected. Clicking select_cancel
 * copies that choice into the ShortVideoEditSaveInfo singleton and makes sure the track exists as
 * a local mp3, downloading it first if needed. onDismiss then reads the singleton back to replay
 * the chosen segment or stop playback. The static helpers link the video player's lifecycle to the
 * MusicPlayer and the shared timer.
 */
package com.meltavex.mini.android.video.edit.music;

import com.meltavex.mini.android.newsfeed.NewsfeedContentFragment$NewsFeedFragmentListener;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.baidu.music.model.Music;
import com.baidu.music.model.MusicFile;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.chat.DownloadBackgroundBaseInfo;
import com.meltavex.mini.android.chat.DownloadBackgroundManager;
import com.meltavex.mini.android.chat.OnBackgroundDownloadListener;
import com.meltavex.mini.android.newsfeed.NewsfeedContentFragment;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.edit.IPlayerInfoNotify;
import com.meltavex.mini.android.video.edit.MusicPlayer;
import com.meltavex.mini.android.video.editvideoplayer.ShortVideoPlayManager;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;
import com.meltavex.mini.android.video.utils.FileUtils;
import com.meltavex.mini.android.view.DiscoverViewPager;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 音乐选择Dialog，每个音乐分类对应一个VideoMusicFragment。
 */
public class VideoMusicChooseDialog extends Dialog implements DialogInterface.OnDismissListener, View.OnClickListener, VideoEditTitleBarTabLayout$OnVideoMusicTabClickListener, VideoMusicFragment$IMusicEditListener {

	/**
	 * This one Timer is shared by every dialog and by playMusicSegment. The notify callbacks
	 * cancel it and drop it, and playMusicSegment creates a new one when needed, since a
	 * cancelled java.util.Timer throws IllegalStateException on any later schedule().
	 */
	static Timer timer = new Timer();
	//分类数据源
	List<VideoMusicType> musicTypes = new ArrayList<VideoMusicType>();
	//每个分类对应的fragment
	List<VideoMusicFragment> fragments = new ArrayList<VideoMusicFragment>();
	//当前分类索引
	int currentIndex = 0;
	/**
	 * Set only by onItemSelected and cleared by dismiss, so null means nothing was picked in this
	 * session of the dialog.
	 */
	VideoMusicItem selectedItem;
	private View contentView;
	VideoEditTitleBarTabLayout tabLayout;
	ViewPager viewPager;
	/**
	 * Each use calls get() with no null check, so every path that touches the activity needs it to
	 * still be reachable.
	 */
	WeakReference<BaseActivity> activityRef;
	private View checkMark;
	ShortVideoPlayManager playManager;
	MusicPlayer musicPlayer;
	private DownloadBackgroundManager downloadManager;

	/**
	 * Receives the category list. Parsing runs on the UI thread because it ends in setupFragments,
	 * which changes views. On an error response it shows a toast and closes the dialog.
	 */
	private INetResponse netResponse = new INetResponse() {
		@Override
		public void onResponse(INetRequest request, final JsonValue response) {
			final JsonObject object = (JsonObject) response;
			if (Methods.noError(request, object, false)) {
				activityRef.get().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Clearing first means a repeated response replaces the categories instead
						// of adding to them.
						musicTypes.clear();
						int totalCount = (int) object.getNum("totalCount");
						JsonArray array = object.getJsonArray("musicTypeList");
						// The loop runs totalCount times, so musicTypeList must hold at least that
						// many entries.
						for (int i = 0; i < totalCount; i++) {
							JsonObject json = (JsonObject) array.get(i);
							int typeId = (int) json.getNum("id");
							String typeName = json.getString("name");
							VideoMusicType item = new VideoMusicType(typeId, typeName);
							musicTypes.add(item);
						}

						setupFragments();
					}
				});
			} else {
				Methods.showToast("网络异常！", true);
				dismiss();
			}
		}
	};

	//取消、选择监听
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_mark_layout:
			// Hides the mark and passes -1 to the current fragment's setSelected. selectedItem is
			// left as it is, so a later select_cancel still saves it.
			checkMark.setVisibility(View.GONE);
			fragments.get(currentIndex).setSelected(-1);
			if (musicPlayer != null) {
				musicPlayer.stop();
			}
			break;

		case R.id.select_cancel:
			if (selectedItem == null) {
				Methods.showToast("本次未做选择！", false);
			} else {
				// Copied into a final local so the asynchronous download callback can use it after
				// selectedItem has been cleared by dismiss.
				final int startTime = selectedItem.startTime;

				Music music = musicPlayer.getCurrentMusic();
				if (music != null) {
					List<MusicFile> files = music.getItems();
					if (files != null) {
						Iterator<MusicFile> iterator = files.iterator();
						// Only the first MusicFile of the current track is used.
						if (iterator.hasNext()) {
							MusicFile musicFile = iterator.next();
							Methods.logInfo("demouser", musicFile.mFileLink);
							//本地已有该音乐文件则直接使用，否则先下载
							DownloadBackgroundBaseInfo downloadBackgroundBaseInfo = new DownloadBackgroundBaseInfo();
							downloadBackgroundBaseInfo.url = musicFile.mFileLink;
							final String musicIdStr = String.valueOf(musicPlayer
									.getMusicId());
							// The local file is keyed by the music id string. If it is missing,
							// the track is downloaded to a unique temporary path and moved into
							// place when the download completes.
							if (!FileUtils.tuneFileExists(musicIdStr, "mp3")) {
								downloadBackgroundBaseInfo.savePath = FileUtils
										.getUniqueTuneFilePath(musicIdStr, "mp3");
								// If the same download is already running, this click starts
								// nothing and does not save the file path.
								if (!downloadManager
										.isDownloading(downloadBackgroundBaseInfo)) {
									downloadManager.startDownload(
											downloadBackgroundBaseInfo,
											new OnBackgroundDownloadListener() {

												@Override
												public void onBackgroundStart() {

												}

												@Override
												public void onDownloadProgress(
														DownloadBackgroundBaseInfo baseInfo) {

												}

												@Override
												public void onDownloadComplete(
														DownloadBackgroundBaseInfo baseInfo) {
													Methods.logInfo("demouser",
															"下载音乐成功");

													// A null result means the move failed, and musicName
													// is then left unchanged.
													File downFile = FileUtils
															.moveToTuneFile(new File(
																	baseInfo.savePath),
																	musicIdStr, "mp3");
													if (downFile != null) {
														saveMusicSelection(true, FileUtils.getTuneFilePath(musicIdStr, "mp3"), startTime);
													}
												}

												@Override
												public void onDownloadFailed(
														DownloadBackgroundBaseInfo baseInfo) {
													Methods.logInfo("demouser",
															"下载音乐失败");
												}

												@Override
												public void onDownloadPercent(
														int percent) {

												}

											}, false);
								}
							} else {
								saveMusicSelection(true, FileUtils.getTuneFilePath(musicIdStr, "mp3"), startTime);
							}
						}
					}
				}
				// These writes happen at once, whatever the download does. onDismiss reads
				// currentEffect, offsetX, offsetY and allowComment from here. offsetX is written
				// again with the same startTime when saveMusicSelection runs.
				ShortVideoEditSaveInfo.getInstance().allowComment = selectedItem.sourceSoundOpen;
				ShortVideoEditSaveInfo.getInstance().currentEffect = selectedItem.musicId;
				ShortVideoEditSaveInfo.getInstance().offsetX = selectedItem.startTime;
				ShortVideoEditSaveInfo.getInstance().offsetY = selectedItem.duringTime;
				new StringBuilder("selectedItem = ").append(selectedItem.toString());
			}
			// dismiss clears selectedItem and, through the dismiss listener set in the
			// constructor, triggers onDismiss.
			dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * The views are inflated here, not in onCreate. This lets setupFragments use tabLayout and
	 * viewPager even if the category response arrives before the dialog is first shown.
	 */
	public VideoMusicChooseDialog(BaseActivity activity, ShortVideoPlayManager playManager, MusicPlayer musicPlayer) {
		super(activity, 2131821216);
		this.activityRef = new WeakReference<BaseActivity>(activity);
		setCanceledOnTouchOutside(true);
		contentView = activityRef.get().getLayoutInflater().inflate(2131428696, null);
		viewPager = (DiscoverViewPager) contentView.findViewById(R.id.view_pager);
		tabLayout = (VideoEditTitleBarTabLayout) contentView.findViewById(R.id.dis_sub_indicator_layout);
		tabLayout.setTabClickListener(this);
		checkMark = contentView.findViewById(R.id.select_mark_layout);
		contentView.findViewById(R.id.select_cancel).setOnClickListener(this);
		checkMark.setOnClickListener(this);
		this.playManager = playManager;
		this.musicPlayer = musicPlayer;
		if (this.playManager != null) {
			// The video player's stop, pause and destroy events now also stop, pause or release
			// the music player.
			this.playManager.setPlayerInfoNotify(createPlayerInfoNotify(musicPlayer));
		}
		// Asynchronous: netResponse fills musicTypes and calls setupFragments later.
		ServiceProvider.getMusicTypeList(false, netResponse);
		downloadManager = DownloadBackgroundManager.getInstance();
		this.setOnDismissListener(this);
	}

	//根据音乐分类创建fragment并绑定tab
	void setupFragments() {
		fragments.clear();
		int size = musicTypes.size();
		String[] index = new String[size];
		for (int m = 0; m < size; m++) {
			VideoMusicFragment fragment = new VideoMusicFragment(musicTypes.get(m).categoryId, m);
			fragment.setPlayers(playManager, musicPlayer);
			fragment.setMusicEditListener(this);
			fragments.add(fragment);
			index[m] = musicTypes.get(m).typeName;
		}

		tabLayout.setTabInfo(index, 2131427809, currentIndex, null);
		// The offscreen limit equals the page count, so the ViewPager keeps every category page
		// alive while the user switches tabs.
		viewPager.setOffscreenPageLimit(fragments.size());
		// TabsAdapter ignores its constructor arguments and serves pages straight from fragments.
		RRFragmentAdapter mTabsAdapter = new TabsAdapter(activityRef.get(), null, null);
		viewPager.setAdapter(mTabsAdapter);
		tabLayout.setViewPager(viewPager);
		viewPager.setCurrentItem(currentIndex);
		tabLayout.setCurrentIndex(currentIndex);
	}

	/**
	 * Static so that onDismiss and outside callers can install it on any player. Stop, pause and
	 * destroy all cancel the shared timer and set it to null, which makes playMusicSegment create
	 * a fresh one. Start and reset both call restart.
	 */
	public static IPlayerInfoNotify createPlayerInfoNotify(final MusicPlayer musicPlayer) {
		return new IPlayerInfoNotify() {
			@Override
			public void onStop() {
				if (musicPlayer != null) {
					musicPlayer.stop();
				}
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
			}

			@Override
			public void onStart() {
				if (musicPlayer != null) {
					musicPlayer.restart();
				}
			}

			@Override
			public void onResume() {
				if (musicPlayer != null) {
					musicPlayer.resume();
				}
			}

			@Override
			public void onReset() {
				if (musicPlayer != null) {
					musicPlayer.restart();
				}
			}

			@Override
			public void onPause() {
				if (musicPlayer != null) {
					musicPlayer.pause();
				}
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
			}

			@Override
			public void onDestroy() {
				if (musicPlayer != null) {
					musicPlayer.release();
				}
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
			}
		};
	}

	/**
	 * Reads the segment start (offsetX) and length (offsetY) from the singleton. The video length
	 * is endTime minus startTime. For example, endTime 15000, startTime 0 and offsetY 5000 give
	 * totalTime 15000; since 5000 < 15000, a pause is scheduled 5000 ms later. The delay counts
	 * from this call, not from onPlayerReady.
	 */
	public static void playMusicSegment(final MusicPlayer player, int musicId) {
		if (player == null) {
			return;
		}
		final int offsetX = (int) ShortVideoEditSaveInfo.getInstance().offsetX;
		final int duration = (int) ShortVideoEditSaveInfo.getInstance().offsetY;
		int totalTime = (int) ShortVideoEditSaveInfo.getInstance().endTime - (int) ShortVideoEditSaveInfo.getInstance().startTime;
		player.playMusic(musicId, new MusicPlayer.PlayStatusCallback() {

			@Override
			public void onPlayerReady(long trackDuration) {
				// Plays from offsetX for duration. For example, offsetX 3000 and duration 5000
				// give seekTo(3000, 8000).
				player.seekTo(offsetX, offsetX + duration);
			}

			@Override
			public void onPlayerError() {

			}
		});
		//片段短于视频时长时，到时暂停音乐
		if (duration < totalTime) {
			if (timer == null) {
				timer = new Timer();
			}
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					// Runs on the Timer's own background thread, not the UI thread.
					player.pause();
				}
			}, duration);
		}
	}

	/**
	 * With isEdited false, only the flag is written, and musicName and offsetX keep their earlier
	 * values. The download paths pass the local mp3 path as musicName.
	 */
	static void saveMusicSelection(boolean isEdited, String musicName, int startTime) {
		ShortVideoEditSaveInfo.getInstance().isEdited = isEdited;
		if (isEdited) {
			ShortVideoEditSaveInfo.getInstance().musicName = musicName;
			ShortVideoEditSaveInfo.getInstance().offsetX = startTime;
		}
	}

	/**
	 * Inflates the content view and wires the same listeners as the constructor.
	 */
	private void initView() {
		setCanceledOnTouchOutside(true);
		contentView = activityRef.get().getLayoutInflater().inflate(2131428696, null);
		viewPager = (DiscoverViewPager) contentView.findViewById(R.id.view_pager);
		tabLayout = (VideoEditTitleBarTabLayout) contentView.findViewById(R.id.dis_sub_indicator_layout);

		tabLayout.setTabClickListener(this);
		checkMark = contentView.findViewById(R.id.select_mark_layout);
		contentView.findViewById(R.id.select_cancel).setOnClickListener(this);
		checkMark.setOnClickListener(this);

	}

	//下载选择的音乐
	void downloadAndSelectMusic(final int startTime) {
		Music music = musicPlayer.getCurrentMusic();
		if (music == null) {
			return;
		}
		List<MusicFile> files = music.getItems();
		if (files != null) {
			Iterator<MusicFile> iterator = files.iterator();
			if (iterator.hasNext()) {
				MusicFile musicFile = iterator.next();
				Methods.logInfo("demouser", musicFile.mFileLink);
				//本地已有该音乐文件则直接使用，否则先下载
				DownloadBackgroundBaseInfo downloadBackgroundBaseInfo = new DownloadBackgroundBaseInfo();
				downloadBackgroundBaseInfo.url = musicFile.mFileLink;
				final String musicIdStr = String.valueOf(musicPlayer.getMusicId());
				if (!FileUtils.tuneFileExists(musicIdStr, "mp3")) {
					downloadBackgroundBaseInfo.savePath = FileUtils
							.getUniqueTuneFilePath(musicIdStr, "mp3");
					if (downloadManager
							.isDownloading(downloadBackgroundBaseInfo)) {
						return;
					}
					downloadManager.startDownload(
							downloadBackgroundBaseInfo,
							new OnBackgroundDownloadListener() {

								@Override
								public void onBackgroundStart() {

								}

								@Override
								public void onDownloadProgress(
										DownloadBackgroundBaseInfo baseInfo) {

								}

								@Override
								public void onDownloadComplete(
										DownloadBackgroundBaseInfo baseInfo) {
									Methods.logInfo("demouser",
											"下载音乐成功");

									File downFile = FileUtils
											.moveToTuneFile(new File(
													baseInfo.savePath),
													musicIdStr, "mp3");
									if (downFile != null) {
										saveMusicSelection(true, FileUtils.getTuneFilePath(musicIdStr, "mp3"), startTime);
									}
								}

								@Override
								public void onDownloadFailed(
										DownloadBackgroundBaseInfo baseInfo) {
									Methods.logInfo("demouser",
											"下载音乐失败");
								}

								@Override
								public void onDownloadPercent(int percent) {

								}

							}, false);
					return;
				}
				saveMusicSelection(true, FileUtils.getTuneFilePath(musicIdStr, "mp3"), startTime);
			}
		}
	}

	//由fragment传入当前选中的音乐
	@Override
	public void onItemSelected(VideoMusicItem item) {
		this.selectedItem = item;
	}

	@Override
	public void onEditStateChanged() {
		// The mark shows only when the selected item's fragmentIndex equals the tab on screen, and
		// it is hidden otherwise.
		if (selectedItem == null) {
			return;
		}
		if (selectedItem.fragmentIndex == currentIndex) {
			checkMark.setVisibility(View.VISIBLE);
		} else {
			checkMark.setVisibility(View.GONE);
		}
	}

	@Override
	public void dismiss() {
		// Cleared before super.dismiss, which is safe because onDismiss reads the
		// ShortVideoEditSaveInfo singleton rather than selectedItem.
		selectedItem = null;
		super.dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the view inflated in the constructor, which already has its listeners wired.
		setContentView(contentView);
	}

	private class TabsAdapter extends RRFragmentAdapter {

		public TabsAdapter(BaseActivity activity, NewsfeedContentFragment$NewsFeedFragmentListener listener, View view) {
			super(activity, null, null);
		}

		@Override
		public BaseFragment createFragment(int index) {
			// Returns the fragment already built by setupFragments rather than a new one, so its
			// listener and players stay attached. The title bar is turned off because the dialog's
			// tabs replace it.
			BaseFragment mFragment = fragments.get(index);
			mFragment.showTitleBar = false;
			return mFragment;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (musicPlayer == null) {
			return;
		}
		// currentEffect is written only when a selection is confirmed, so closing without a choice
		// replays the last confirmed track.
		final int musicId = ShortVideoEditSaveInfo.getInstance().currentEffect;
		final int offsetX = (int) ShortVideoEditSaveInfo.getInstance().offsetX;
		final int duration = (int) ShortVideoEditSaveInfo.getInstance().offsetY;
		// -1 marks "no music". The notify is installed again and playback stops.
		if (musicId == -1) {
			if (playManager != null) {
				playManager.setPlayerInfoNotify(createPlayerInfoNotify(musicPlayer));
			}
			musicPlayer.stop();
		} else {
			musicPlayer.playMusic(musicId, new MusicPlayer.PlayStatusCallback() {
				@Override
				public void onPlayerReady(long trackDuration) {
					// Plays from offsetX for duration. For example, offsetX 2000 and duration 4000
					// give seekTo(2000, 6000).
					musicPlayer.seekTo(offsetX, offsetX + duration);
				}

				@Override
				public void onPlayerError() {

				}
			});
			if (playManager != null) {
				// The video is muted when allowComment is false, and sound stays on when it is
				// true.
				playManager.setMute(!ShortVideoEditSaveInfo.getInstance().allowComment);
			}
		}
	}

	@Override
	public void onTabSelected(int index) {
		// Ignores out-of-range tab indexes, such as a tab click while fragments is still empty
		// before the category response arrives.
		if (index < fragments.size() && index >= 0) {
			this.currentIndex = index;
			viewPager.setCurrentItem(this.currentIndex);
		}
	}

	@Override
	public void show() {
		super.show();
		// Applied after super.show, which stretches the window to the portrait screen width and
		// anchors it to the bottom edge.
		WindowManager.LayoutParams attr = this.getWindow().getAttributes();
		attr.width = Variables.screenWidthForPortrait;
		attr.gravity = Gravity.BOTTOM;
		this.getWindow().setAttributes(attr);
	}
}
