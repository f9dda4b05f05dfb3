/*
 * Compose screen for a campus post, either publishType 1 (a title plus long text, "发话题") or type 2
 * (photos plus short text, "发图贴"). Picked photos live in index-aligned ArrayLists (ids, paths,
 * original paths, exif, latitude, longitude, location source, filter). Gallery and editor results
 * replace or prune these lists, and rebuildPhotoList turns them into photoList for the grid
 * adapter. The keyboard, the emotion panel and the photo grid take turns on screen through
 * keyboardState, emotionPanelOpen and updateBottomMargin. Publishing either enqueues a text post
 * through CampusServiceProvider or starts PostTextAndPhotoThread. onCreate must fill moduleInfo
 * and mActivity before createContentView calls initView.
 */
package com.meltavex.mini.android.ui.publisher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.feed.data.CampusModuleInfo;
import com.meltavex.mini.android.friends.at.AtFreqFriendsTools;
import com.meltavex.mini.android.friends.at.AtFriendsFragment;
import com.meltavex.mini.android.friends.at.AtLogic;
import com.meltavex.mini.android.gallery.GalleryActivity;
import com.meltavex.mini.android.gallery.MultiImageManager;
import com.meltavex.mini.android.img.ImageLoaderManager;
import com.meltavex.mini.android.img.recycling.RecyclingImageLoader;
import com.meltavex.mini.android.miniPublisher.SelectionEditText;
import com.meltavex.mini.android.publisher.InputPublisherFragment$RecentPhotoInfo;
import com.meltavex.mini.android.publisher.InputPublisherLayout;
import com.meltavex.mini.android.publisher.InputPublisherLayout;
import com.meltavex.mini.android.publisher.PublishPhotoShowAdapter;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.publisher.PublisherUtil;
import com.meltavex.mini.android.queue.BaseRequest;
import com.meltavex.mini.android.queue.BaseRequestModel;
import com.meltavex.mini.android.queue.CampusTextPostRequestModel;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.service.CampusServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.ui.emotion.RenrenEmotionTools;
import com.meltavex.mini.android.ui.emotion.common.EmotionComponent;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.ClickUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.SlipButton;
import com.meltavex.mini.android.view.SlipButton$OnChangedListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 发布校园话题／图贴的页面
 */
public class CampusPublisherFragment extends MiniPublishFragment implements
		View.OnClickListener, View.OnKeyListener {

	/**
	 * Read from the "campusModuleInfo" argument in onCreate. initView dereferences moduleName, so
	 * the fragment has to be shown with that argument, as show2 does.
	 */
	private CampusModuleInfo moduleInfo;
	/**
	 * 接收从相册传来的数据
	 */
	private static Intent intent;
	/**
	 * 键盘状态：100 键盘出现，101 键盘消失
	 */
	int keyboardState;
	// 总体布局
	InputPublisherLayout rootLayout;
	// 照片列表
	List<InputPublisherFragment$RecentPhotoInfo> photoList = new ArrayList<InputPublisherFragment$RecentPhotoInfo>();
	/**
	 * Grid of the attached photos plus an add cell, fed by photoAdapter.
	 */
	private GridView photoGrid;
	/**
	 * Visibility is toggled by the keyboard, emotion and focus handlers: it is hidden while typing
	 * or while the emotion panel is up, and shown only when photos exist.
	 */
	LinearLayout photoContainer;
	private LinearLayout switchContainer;
	/**
	 * Limit for photo-post text. The editor accepts 5 characters more, so going over turns the
	 * counter red instead of blocking input.
	 */
	static int MAX_TEXT_LENGTH = 240;
	/**
	 * Limit for topic text, with the same 5-character slack in the editor filter.
	 */
	static int MAX_CONTENT_LENGTH = 2500;
	// 底部内容区域
	private LinearLayout bottomLayout;

	// 底部添加图片图标
	private ImageView addPhotoButton;
	/**
	 * The view with id activity_at. initView hides it, and the focus handlers enable or disable
	 * it.
	 */
	ImageView photoIcon;
	/**
	 * Copied from moduleInfo.isAnonymous. When true, it hides the share switch container.
	 */
	private boolean hidePhotoButton;
	// 底部表情按钮
	ImageView emotionButton;
	// 底部表情面板
	RelativeLayout emotionPanel;
	/**
	 * Redraws emotionPager every 150 ms for as long as emotionThreadRunning is true. Exceptions,
	 * including interrupts, are swallowed, so only the flag ends the loop.
	 */
	private Thread emotionThread = new Thread() {
		@Override
		public void run() {
			while (emotionThreadRunning) {
				try {
					Methods.logInfo("emotionqbb", "mEmotionThread");
					emotionPager.postInvalidate();
					Thread.sleep(150);
					Thread.yield();
				} catch (Exception e) {
				}
			}

		}
	};
	/**
	 * Cleared in onPause to end the loop and set again in onResume.
	 */
	boolean emotionThreadRunning = true;
	/**
	 * Redrawn by the emotion thread loop.
	 */
	ViewPager emotionPager;
	SlipButton slipSwitch;
	InputMethodManager inputMethodManager;
	/**
	 * Ids are kept as numeric Strings; rebuildPhotoList and the upload thread parse them with
	 * Integer.valueOf.
	 */
	ArrayList photoIds = new ArrayList();// 照片id
	/**
	 * Snapshot of photoIds taken before the gallery or the editor opens. rebuildPhotoList clears
	 * it.
	 */
	ArrayList selectedPhotoIds = new ArrayList();// 选中的photoIds
	/**
	 * Paths to upload, aligned with photoIds. An entry may hold a processed image path instead of
	 * the gallery's path.
	 */
	ArrayList photoPaths = new ArrayList();
	/**
	 * Gallery paths, or the "_org" copies made by PhotoProcessCallback, aligned with photoIds.
	 */
	ArrayList originalPaths = new ArrayList();
	/**
	 * exifList, latList, lonList, lonLatSourceList and filterList are aligned with photoIds, but
	 * rebuildPhotoList allows them to be shorter.
	 */
	ArrayList exifList = new ArrayList();
	ArrayList latList = new ArrayList();
	ArrayList lonList = new ArrayList();
	ArrayList lonLatSourceList = new ArrayList();
	ArrayList filterList = new ArrayList();// 滤镜类型列表
	/**
	 * Used by PostTextAndPhotoThread to compress each photo before upload.
	 */
	MultiImageManager multiImageManager = new MultiImageManager();
	boolean emotionPanelOpen = false;
	/**
	 * Registered in initView and unregistered in onDestroy.
	 */
	private BroadcastReceiver freqFriendReceiver = null;
	// @功能
	private long[] atIdArray; // @好友的id数组
	private ArrayList atNameList = new ArrayList();// at的好友名字
	private int atFriendCount; // 选择添加@好友的个数
	/**
	 * 1 when the share switch is on, 0 otherwise. It is sent with both kinds of post.
	 */
	int shareFlag;
	/**
	 * Variables.user_id cast to int, so the high bits of a larger id are dropped.
	 */
	int uid;
	/**
	 * Gets a fresh model list from toPhotoModels each time photoList changes.
	 */
	PublishPhotoShowAdapter photoAdapter;
	// 未赋值，始终为 null
	private AtLogic atLogic;
	/**
	 * 开关切换监听事件
	 */
	private SlipButton$OnChangedListener switchListener = new SlipButton$OnChangedListener() {
		@Override
		public final void onChanged(View v, boolean checkState) {
			// The switch's own toggles reach shareFlag here; taps on the container set shareFlag
			// directly in initView.
			if (checkState) {
				shareFlag = 1;
			} else {
				shareFlag = 0;
			}
		}
	};
	public AtomicBoolean publishing = new AtomicBoolean(false);
	/**
	 * When the broadcast arrives, it clears publishing, dismisses the progress dialog on the UI
	 * thread and closes the fragment. onDestroy tolerates it not being registered.
	 */
	private BroadcastReceiver publishReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Methods.logInfo("fabu", "mPublishReceiver onReceive");
			publishing.set(false);
			if (progressDialog != null) {
				try {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progressDialog.dismiss();
						}
					});
				} catch (Exception e) {
				}
			}
			getBaseActivity().closeFragment();
		}
	};
	/**
	 * Set from moduleInfo.moduleId. It is cast to int when a post is queued.
	 */
	public long campusId;
	/**
	 * Set from moduleInfo.postType: 1 is a topic and 2 is a photo post. getTitle, the length
	 * limits and the request codes depend on it.
	 */
	public int publishType;
	/**
	 * Built in initView, dismissed by publishReceiver and dropped in onDestroy.
	 */
	ProgressDialog progressDialog;
	private TextView publishButton;
	TextView counterText;
	/**
	 * The cursor offset is saved when focus is lost and restored when focus returns. The content
	 * offset is also updated after every edit.
	 */
	int titleCursorPos;
	int contentCursorPos;
	/** 内容输入框 */
	SelectionEditText contentEditor;
	/** 标题输入框 */
	EditText titleEditor;
	/**
	 * Bound to contentEditor in initView and notified by the fragment's onStop and onDestroy.
	 */
	EmotionComponent emotionComponent;
	/**
	 * Set in onCreate from getBaseActivity(). Everything that builds views or starts activities
	 * needs it first.
	 */
	Activity mActivity;
	/**
	 * mTitle and mContent are set by the publish click and read later by PostTextAndPhotoThread.
	 */
	String mTitle;
	String mContent;

	/**
	 * The bottom bar sits flush (margin 0) when the keyboard is up, the emotion panel is visible
	 * or at least one photo exists. Otherwise it gets a 200 dp bottom margin. Example: keyboard
	 * hidden, panel gone and no photos give 200 dp; adding one photo gives 0.
	 */
	void updateBottomMargin() {
		Methods.logInfo("qbbqbb", "setMarginBottom()");
		RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) bottomLayout
				.getLayoutParams();
		if (keyboardState == 100
				|| emotionPanel.getVisibility() == View.VISIBLE
				|| (photoList != null && photoList.size() > 0)) {
			layoutParam.bottomMargin = 0;
		} else {
			layoutParam.bottomMargin = Methods.dpToPx(200);
		}
		bottomLayout.setLayoutParams(layoutParam);
		bottomLayout.requestLayout();
	}

	/**
	 * Requires mounted external storage and shows a toast if it is missing. The current id, path,
	 * filter, exif and location lists are passed, so the gallery opens with the current selection.
	 * The result returns to onActivityResult with request code 3000.
	 */
	void startGalleryActivity() {
		Methods.logInfo("zpqbb", "CampusPublisherFragment startGalleryActivity");
		String state = Environment.getExternalStorageState();
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			Methods.showToastById(R.string.no_sdcard);
		} else {
			// The snapshot is taken before the gallery opens; rebuildPhotoList clears it after the
			// result.
			selectedPhotoIds.clear();
			selectedPhotoIds.addAll(photoIds);
			Intent intent = new Intent();
			intent.putExtra("photo_id_list", photoIds);
			intent.putExtra("photo_list", photoPaths);
			intent.putExtra("filter_list", filterList);
			intent.putExtra("exif_list", exifList);
			intent.putExtra("lat_list", latList);
			intent.putExtra("lon_list", lonList);
			intent.putExtra("lon_lat_source_list", lonLatSourceList);
			intent.putExtra("is_from_publisher", true);
			intent.putExtra("is_from_group", true);
			// 发布贴贴标识
			intent.putExtra("upload_from", 4441);
			intent.putExtra("is_single_photo", false);
			intent.putExtra("request_code", 4442);
			intent.setClass(mActivity, GalleryActivity.class);
			startActivityForResult(intent, 3000);
			AnimationManager.applyAnimation(mActivity, false,
					AnimationManager$ActivityAnimationType.RENREN_DEFAULT_BACK);
		}
	}

	/**
	 * Puts moduleInfo under "campusModuleInfo", the key onCreate reads back, then opens this
	 * fragment in a TerminalIAcitvity.
	 */
	public static void show2(Activity activity, CampusModuleInfo moduleInfo) {
		Methods.logInfo("fbqqbb", "show");
		Bundle b = new Bundle();
		b.putSerializable("campusModuleInfo", moduleInfo);
		TerminalIAcitvity.show(activity, CampusPublisherFragment.class, b);
		AnimationManager.applyAnimation(activity, true,
				AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
	}

	/**
	 * Stores the intent statically, so it outlives this call. initView reads it only when
	 * moduleName equals "校园.jpg".
	 */
	public static void showWithIntent(Activity activity,
								   CampusModuleInfo moduleInfo, Intent i) {
		intent = i;
		show2(activity, moduleInfo);
	}

	/**
	 * Drops every photo whose id is missing from the returned "photo_id_list". The other lists are
	 * walked in step with photoIds, so entries at the same position go together and the lists stay
	 * aligned. A list shorter than photoIds just stops advancing. Example: ids [1,2,3] with [1,3]
	 * returned removes the second entry of each list. A null id list changes nothing.
	 */
	private void removeUnselectedPhotos(Intent data) {
		ArrayList photoIdList = data.getStringArrayListExtra("photo_id_list");
		if (photoIdList != null) {
			Iterator originalPathsIterator = originalPaths.iterator();
			Iterator photoPathsIterator = photoPaths.iterator();
			Iterator photoIdsIterator = photoIds.iterator();
			Iterator exifListIterator = exifList.iterator();
			Iterator latListIterator = latList.iterator();
			Iterator lonListIterator = lonList.iterator();
			Iterator lonLatSourceListIterator = lonLatSourceList.iterator();
			while (photoIdsIterator.hasNext()) {
				Object o = photoIdsIterator.next();
				if (!photoIdList.contains(o)) {
					photoIdsIterator.remove();
				}
				if (photoPathsIterator.hasNext()) {
					photoPathsIterator.next();
					if (!photoIdList.contains(o)) {
						photoPathsIterator.remove();
					}
				}
				if (originalPathsIterator.hasNext()) {
					originalPathsIterator.next();
					if (!photoIdList.contains(o)) {
						originalPathsIterator.remove();
					}
				}
				if (exifListIterator.hasNext()) {
					exifListIterator.next();
					if (!photoIdList.contains(o)) {
						exifListIterator.remove();
					}
				}
				if (latListIterator.hasNext()) {
					latListIterator.next();
					if (!photoIdList.contains(o)) {
						latListIterator.remove();
					}
				}
				if (lonListIterator.hasNext()) {
					lonListIterator.next();
					if (!photoIdList.contains(o)) {
						lonListIterator.remove();
					}
				}
				if (lonLatSourceListIterator.hasNext()) {
					lonLatSourceListIterator.next();
					if (!photoIdList.contains(o)) {
						lonLatSourceListIterator.remove();
					}
				}
			}
			// The filter list is replaced wholesale by the returned one instead of being pruned.
			filterList = data.getStringArrayListExtra("filter_list");
			rebuildPhotoList();
		}
	}

	/**
	 * Clears the selection snapshot and rebuilds photoList from the aligned lists. Every photoId
	 * needs a path at the same index. The exif, location and filter lists may be shorter, and
	 * their missing entries stay unset.
	 */
	private void rebuildPhotoList() {
		for (int i = 0; i < selectedPhotoIds.size(); i++) {
			String photoId = (String) selectedPhotoIds.get(i);
			if (photoIds.contains(photoId)) {
			}
		}
		selectedPhotoIds.clear();
		photoList.clear();
		for (int i = 0; i < photoIds.size(); i++) {
			InputPublisherFragment$RecentPhotoInfo rpi = new InputPublisherFragment$RecentPhotoInfo();
			String photoId = (String) photoIds.get(i);
			// A non-numeric id throws NumberFormatException here.
			rpi.photoId = Integer.valueOf(photoId).intValue();
			rpi.path = (String) photoPaths.get(i);
			if (i < filterList.size())
				rpi.filter = (String) filterList.get(i);
			if (i < exifList.size())
				rpi.exif = (String) exifList.get(i);
			if (i < latList.size())
				rpi.lat = (String) latList.get(i);
			if (i < lonList.size())
				rpi.lon = (String) lonList.get(i);
			if (i < lonLatSourceList.size()) {
				rpi.lonLatSource = (String) lonLatSourceList.get(i);
			}
			photoList.add(rpi);
		}
		Methods.logInfo("fbqqbb", "mPhotoList.size(): " + photoList.size());
	}

	/** The grid adapter shows PhotoInfoModel items: each picked photo by its id and file path. */
	private static List<PhotoInfoModel> toPhotoModels(List<InputPublisherFragment$RecentPhotoInfo> infos) {
		List<PhotoInfoModel> models = new ArrayList<PhotoInfoModel>();
		for (InputPublisherFragment$RecentPhotoInfo info : infos) {
			models.add(new PhotoInfoModel(String.valueOf(info.photoId), info.path));
		}
		return models;
	}

	@Override
	public String getTitle() {
		// Any type other than 1 gets the photo-post title.
		return this.publishType == 1 ? "发话题"
				: "发图贴";
	}

	protected boolean isPhotoModeDisabled() {
		return false;
	}

	/**
	 * The publish button's enabled state is computed at once, and then again on every text, photo
	 * or focus change.
	 */
	@Override
	public View createRightView(Context context, ViewGroup container) {
		publishButton = TitleBarUtils.createTextButton(context, "发布");
		publishButton.setOnClickListener(publishClickListener);
		refreshPublishButton();
		return publishButton;
	}

	/**
	 * Inflates the publisher layout and wires it up in initView before returning it.
	 */
	@Override
	protected View createContentView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		Methods.logInfo("fbqqbb", "getContentView");
		rootLayout = (InputPublisherLayout) inflater.inflate(
				R.layout.input_publisher_layout_new, container, false);
		initView(rootLayout);
		return rootLayout;
	}

	void initView(View rootLayout) {
		Methods.logInfo("fbqqbb", "initView");
		// The layout reports keyboard changes with 100 (shown) and 101 (hidden). Each change is
		// handled in a Runnable posted to the root, so visibility changes run after the current
		// layout pass.
		this.rootLayout
				.setOnKeyboardChangeListener(new InputPublisherLayout.KeyboardChangeListener() {
					@Override
					public void onKeyboardChanged(int state) {
						// 100: 键盘出现，101: 键盘消失
						switch (state) {
						case 100: {
							Methods.logInfo("fbqqbb", "KEYBOARD_SHOW");
							keyboardState = 100;
							rootLayout.post(new Runnable() {
								@Override
								public void run() {
									// Both branches hide the grid; while the keyboard is up,
									// photos stay hidden.
									if (photoList.size() == 0) {
										photoContainer.setVisibility(View.GONE);
									} else {
										Methods.logInfo("fbqqbb",
												"setPhotoVisible false");
										photoContainer
												.setVisibility(View.GONE);
									}
									updateBottomMargin();
								}
							});
						}
							break;

						case 101: {
							Methods.logInfo("fbqqbb", "KEYBOARD_HIDE");
							keyboardState = 101;
							rootLayout.post(new Runnable() {
								@Override
								public void run() {
									Methods.logInfo("fbqqbb", "mEmotionSelectSwitch: "
											+ emotionPanelOpen);
									// 当表情面板未打开时，才setPhotoVisible(true)
									if (!emotionPanelOpen) {
										if (photoList.size() == 0) {
											photoContainer.setVisibility(View.GONE);
										} else {
											Methods.logInfo("fbqqbb",
													"setPhotoVisible true");
											photoContainer
													.setVisibility(View.VISIBLE);
										}
									} else {
										// Showing the panel here completes the emotion button's
										// open path. That click only hides the keyboard when it is
										// up, and this branch then shows the panel.
										if (photoList.size() == 0) {
											photoContainer.setVisibility(View.GONE);
										} else {
											Methods.logInfo("fbqqbb",
													"setPhotoVisible false");
											photoContainer
													.setVisibility(View.GONE);
										}
										emotionPanel
												.setVisibility(View.VISIBLE);
									}
									updateBottomMargin();
								}
							});
						}
							break;
						}
					}
				});
		// The root has to be focusable to receive key events for the back listener set just below.
		this.rootLayout.setFocusable(true);
		this.rootLayout.setFocusableInTouchMode(true);
		// Back on the root, the title and the content all go to CampusPublisherFragment$OnBackClickListener.
		this.rootLayout.setOnKeyListener(new CampusPublisherFragment$OnBackClickListener(this));

		bottomLayout = (LinearLayout) rootLayout.findViewById(R.id.pub_bottom);
		slipSwitch = (SlipButton) rootLayout.findViewById(R.id.slipSwitch);
		slipSwitch.setOnChangedListener(switchListener);
		switchContainer = (LinearLayout) rootLayout
				.findViewById(R.id.switchContainer);
		// Tapping the whole container flips the switch. shareFlag is updated directly here rather
		// than relying on the change listener.
		switchContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				boolean isOpen = slipSwitch.isOpen();
				slipSwitch.setStatus(!isOpen);
				if (!isOpen) {
					CampusPublisherFragment.this.shareFlag = 1;
				} else {
					CampusPublisherFragment.this.shareFlag = 0;
				}

			}
		});
		rootLayout.findViewById(R.id.activity_line_insert_right);

		// Used to hide and toggle the soft keyboard from the focus, click and emotion handlers.
		inputMethodManager = (InputMethodManager) mActivity
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// The counter is made unfocusable, so focus never lands on it instead of the editors.
		counterText = (TextView) rootLayout.findViewById(R.id.count_edt);
		counterText.setFocusable(false);
		counterText.setFocusableInTouchMode(false);

		titleEditor = (EditText) rootLayout.findViewById(R.id.title_edt);
		// While the title has focus, the emotion and photo buttons are disabled and the counter is
		// hidden, because emotions and the counter apply only to content. An open emotion panel is
		// closed.
		titleEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean focus) {
				Methods.logInfo("fbqqbb", "mTitleEditor onFocusChange");
				if (focus) {
					titleEditor.setSelection(titleCursorPos);
					emotionButton.setImageResource(R.drawable.publisher_emotion);
					emotionButton.setEnabled(false);
					photoIcon.setEnabled(false);
					counterText.setVisibility(View.INVISIBLE);
					if (emotionPanelOpen) {
						emotionButton
								.setImageResource(R.drawable.publisher_emotion);
						emotionButton.setEnabled(false);
						emotionPanel.setVisibility(View.GONE);
						emotionPanelOpen = false;
						refreshPublishButton();
					}
				} else {
					titleCursorPos = titleEditor.getSelectionEnd();
				}
			}
		});
		// Only a non-empty title updates the saved cursor and closes the emotion panel.
		titleEditor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Methods.logInfo("fbqqbb", "mTitleEditor onClick");
				if (titleEditor.getText().toString() == null
						|| "".equals(titleEditor.getText().toString())) {
				} else {
					titleCursorPos = titleEditor.getSelectionEnd();
					titleEditor.setSelection(titleCursorPos);
					emotionButton.setImageResource(R.drawable.publisher_emotion);
					emotionButton.setEnabled(false);
					photoIcon.setEnabled(false);
					if (emotionPanelOpen) {
						emotionButton
								.setImageResource(R.drawable.publisher_emotion);
						emotionButton.setEnabled(false);
						emotionPanel.setVisibility(View.GONE);
						emotionPanelOpen = false;
					}
				}
			}
		});
		// The title watcher only refreshes the publish button and shows a hint.
		titleEditor.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable arg0) {
				Methods.logInfo("fbqqbb", "mTitleEditor afterTextChanged");
				refreshPublishButton();
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {
				Methods.logInfo("fbqqbb", "mTitleEditor beforeTextChanged");
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				Methods.logInfo("fbqqbb", "mTitleEditor onTextChanged");

				// The toast fires only when the length is exactly 31, such as when the 31st
				// character is typed. It does not cut the text.
				if (s.length() == 31) {
					Methods.showToast("小伙伴，标题只能这么长哦", false);
				}
				refreshPublishButton();
			}
		});
		contentEditor = (SelectionEditText) rootLayout
				.findViewById(R.id.content_edt);

		// For a photo post the editor accepts up to 245 characters (240 + 5), the counter reads
		// "n/240", and above 240 the counter turns red and publish is disabled.
		if (this.publishType == 2) {
			this.counterText.setText("0/" + MAX_TEXT_LENGTH);
			contentEditor.setHint("发布图贴");
			contentEditor.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					MAX_TEXT_LENGTH + 5) });
		} else if (this.publishType == 1) {
			// For a topic the editor accepts up to 2505 characters, measured against 2500 in the
			// same way.
			contentEditor.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
					MAX_CONTENT_LENGTH + 5) });
			this.counterText.setText("0/" + MAX_CONTENT_LENGTH);
		}

		// A photo post has no title, so refreshPublishButton's type 2 branch ignores it.
		if (this.publishType == 2) {
			titleEditor.setVisibility(View.GONE);
		}

		if (this.hidePhotoButton) {
			switchContainer.setVisibility(View.GONE);
		}

		// When content gains focus, the emotion and photo buttons come back, the counter shows,
		// the saved cursor is restored, and the panel and the photo grid are hidden for typing.
		contentEditor
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View view, boolean focus) {
						Methods.logInfo("fbqqbb", "mContentEditor onFocusChange");
						if (focus) {
							emotionButton
									.setImageResource(R.drawable.publisher_emotion);
							emotionButton.setEnabled(true);
							contentEditor.setSelection(contentCursorPos);
							counterText.setVisibility(View.VISIBLE);
							photoIcon.setEnabled(true);
							if (emotionPanelOpen) {
								emotionButton
										.setImageResource(R.drawable.publisher_emotion);
								emotionButton.setEnabled(true);
								emotionPanel.setVisibility(View.GONE);
								emotionPanelOpen = false;
							}
							if (photoList.size() == 0)
								photoContainer.setVisibility(View.GONE);
							else {
								Methods.logInfo("fbqqbb", "setPhotoVisible false");
								photoContainer.setVisibility(View.GONE);
							}
						} else {
							contentCursorPos = contentEditor.getSelectionEnd();
						}
					}
				});
		// A tap saves and reapplies the cursor, closes the emotion panel and hides the photo grid.
		contentEditor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Methods.logInfo("fbqqbb", "mContentEditor onClick");
				contentCursorPos = contentEditor.getSelectionEnd();
				contentEditor.setSelection(contentCursorPos);
				photoIcon.setEnabled(true);
				if (emotionPanelOpen) {
					emotionButton.setImageResource(R.drawable.publisher_emotion);
					emotionPanel.setVisibility(View.GONE);
					emotionPanelOpen = false;
				}

				if (photoList.size() == 0)
					photoContainer.setVisibility(View.GONE);
				else {
					Methods.logInfo("fbqqbb", "setPhotoVisible false");
					photoContainer.setVisibility(View.GONE);
				}
			}
		});
		contentEditor.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				Methods.logInfo("fbqqbb", "mContentEditor afterTextChanged");

				// The length is checked untrimmed here, while refreshPublishButton trims. For
				// example, 238 characters plus 3 trailing spaces turn the counter red but leave
				// publish enabled.
				if ((publishType == 1 && s
						.length() > MAX_CONTENT_LENGTH)
						|| (publishType == 2 && s
								.length() > MAX_TEXT_LENGTH)) {
					counterText.setTextColor(0xffff0000);
				} else {
					counterText.setTextColor(0xff888888);
				}

				// Keeping the cursor up to date after each edit lets focus changes restore it.
				contentCursorPos = contentEditor.getSelectionEnd();
				if (atLogic != null)
					atLogic.resetOnEmpty(s);
				refreshPublishButton();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				Methods.logInfo("fbqqbb", "mContentEditor beforeTextChanged");
				if (atLogic != null)
					atLogic.handleTextRemoved(s, start, count, after);
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				Methods.logInfo("fbqqbb", "mContentEditor onTextChanged");
				if (publishType == 2) {
					counterText.setText(s.length() + "/" + MAX_TEXT_LENGTH);
				} else {
					counterText.setText(s.length() + "/" + MAX_CONTENT_LENGTH);
				}

				if (atLogic != null)
					atLogic.handleTextChanged(s, start, before, count);

				refreshPublishButton();
			}
		});
		// Returning false lets the normal long press (text selection) run after the panel is
		// closed.
		contentEditor.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				Methods.logInfo("fbqqbb", "mContentEditor onLongClick");
				if (emotionPanelOpen) {
					emotionPanel.setVisibility(View.GONE);
					emotionButton.setImageResource(R.drawable.publisher_emotion);
					emotionPanelOpen = false;
					inputMethodManager.toggleSoftInput(0,
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
				return false;
			}
		});

		// The editors get the back listener too, because key events go to the focused view.
		titleEditor.setOnKeyListener(new CampusPublisherFragment$OnBackClickListener(this));
		contentEditor.setOnKeyListener(new CampusPublisherFragment$OnBackClickListener(this));

		emotionButton = (ImageView) rootLayout
				.findViewById(R.id.selectEmotionbt);
		emotionButton.setFocusable(false);
		emotionButton.setFocusableInTouchMode(false);
		// A photo post has no emotion input.
		if (this.publishType == 2) {
			this.emotionButton.setVisibility(View.GONE);
		}
		emotionPanel = (RelativeLayout) rootLayout
				.findViewById(R.id.emotion_panel);
		emotionPanel.offsetLeftAndRight(Methods.dpToPx(8));
		emotionPager = (ViewPager) rootLayout.findViewById(R.id.vp_emotion);
		rootLayout.findViewById(R.id.emotion_inds_layout);
		// When opening with the keyboard up, the keyboard is hidden and the keyboard-hide callback
		// then shows the panel. With no keyboard, the panel is shown directly. Closing the panel
		// refocuses content and toggles the keyboard back on.
		emotionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View emotionbt) {
				Methods.logInfo("fbqqbb", "mSelectEmotionbt onClick");
				if (!emotionPanelOpen) {
					emotionPanelOpen = true;

					emotionComponent.onPanelShow();
					emotionButton.setImageResource(2130837593);

					if (keyboardState == 100)
						inputMethodManager.hideSoftInputFromWindow(
								contentEditor.getWindowToken(), 0);
					else {
						if (photoList.size() == 0)
							photoContainer.setVisibility(View.GONE);
						else {
							Methods.logInfo("fbqqbb", "setPhotoVisible false");
							photoContainer.setVisibility(View.GONE);
						}
						emotionPanel.setVisibility(View.VISIBLE);
						updateBottomMargin();
					}
				} else {
					emotionPanel.setVisibility(View.GONE);
					emotionButton
							.setImageResource(R.drawable.amf_emotion_button_selector);
					emotionPanelOpen = false;
					contentEditor.requestFocus();
					inputMethodManager.toggleSoftInput(0,
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		});
		addPhotoButton = (ImageView) rootLayout.findViewById(R.id.photo_check);
		addPhotoButton.setOnClickListener(this);
		// The dialog can be cancelled by the user; publishReceiver also dismisses it.
		progressDialog = new ProgressDialog(mActivity);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(RenrenApplication.getContext().getResources()
				.getString(R.string.publishing_content));
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(true);

		photoGrid = (GridView) rootLayout.findViewById(R.id.photo_grid);
		photoContainer = (LinearLayout) rootLayout
				.findViewById(R.id.photo_grid_container);
		rootLayout.findViewById(R.id.activity_line_insert_divide);

		photoIcon = (ImageView) rootLayout.findViewById(R.id.activity_at);
		photoIcon.setVisibility(View.GONE);
		// Emotion picks are inserted into contentEditor, and the component's root view is set
		// before init.
		emotionComponent = new EmotionComponent(mActivity, contentEditor);
		emotionComponent.setRootView(this.rootLayout);
		emotionComponent.setEnabledFlag(false);
		emotionComponent.init();
		// Started here; onResume starts a new one after onPause ended it. A Thread can only be started once, so a second initView
		// would throw IllegalThreadStateException.
		emotionThread.start();
		// Listens for the picked-friends broadcast handled by
		// CampusPublisherFragment$FreqFriendReceiver. onDestroy unregisters it without a guard, so
		// initView must have run before onDestroy.
		freqFriendReceiver = new CampusPublisherFragment$FreqFriendReceiver(this);
		IntentFilter freqFriendFilter = new IntentFilter(
				"com.meltavex.mini.android.at_freq_friends_back");
		mActivity.registerReceiver(freqFriendReceiver, freqFriendFilter);
		// 设置photoGrid格子的尺寸
		photoAdapter = new PublishPhotoShowAdapter(mActivity);
		photoAdapter.enableAddButton(true);
		photoAdapter.extendedLimit = true;
		DisplayMetrics dm = mActivity.getResources().getDisplayMetrics();
		int padding = (int) getBaseActivity().getResources().getDimension(R.dimen.campus_publisher_photo_padding);
		// The cast applies before the integer division. Example: 1080 px wide, density 3 and 12 px
		// padding give (1080 − 108 − 36) / 4 = 234 px per cell, for four columns.
		photoAdapter.setItemSize((int) (dm.widthPixels - dm.density * 36.0F - padding * 3) / 4);
		photoAdapter.setData(toPhotoModels(photoList));
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setSelector(new ColorDrawable(0));
		photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView parent, View view,
					int position, long id) {
				// With enableAddButton(true), the cell just past the last photo is the add cell.
				// Tapping it hides the keyboard if it is up, then opens the gallery.
				if (position == photoList.size()) {
					if (keyboardState == 100)
						inputMethodManager.toggleSoftInput(0,
								InputMethodManager.HIDE_NOT_ALWAYS);
					startGalleryActivity();
				}
			}
		});
		// For this module, the static intent from showWithIntent is fed into onActivityResult as a
		// gallery result so its photos are preloaded. A null intent skips the list update, but the
		// grid refresh still runs.
		if ("校园.jpg".equals(moduleInfo.moduleName)) {
			Methods.logInfo("fbqqbb", "initSelectPhotos");
			selectedPhotoIds.clear();
			selectedPhotoIds.addAll(photoIds);
			onActivityResult(3000,
					Activity.RESULT_OK, intent);
		}
	}

	@Override
	public View createLeftView(Context context, ViewGroup container) {
		// Same discard logic as CampusPublisherFragment$OnBackClickListener, but an open emotion
		// panel is not closed first.
		ImageView backwardImg = TitleBarUtils.createBackButton(context);
		backwardImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Methods.logInfo("fbqqbb", "getLeftView backBtn.setOnClickListener");
				String title = titleEditor.getText().toString().trim();
				String content = contentEditor.getText().toString().trim();
				Methods.logInfo(
						"fbqqbb",
						"mPhotoList.isEmpty()"
								+ CampusPublisherFragment.this.photoList
										.isEmpty());
				boolean refusePreview = !TextUtils.isEmpty(title)
						|| !TextUtils.isEmpty(content)
						|| !CampusPublisherFragment.this.photoList.isEmpty();

				if (refusePreview) {
					RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(
							mActivity);
					builder.setTitle(R.string.dialog_publisher_back_title);
					builder.setMessage(R.string.dialog_publisher_back_other);
					builder.setPositiveButton(R.string.dialog_publisher_back_ok,
							new View.OnClickListener() {
								@Override
								public void onClick(View v1) {
									mActivity.setResult(Activity.RESULT_CANCELED);
									new Thread() {
										public void run() {
											super.run();
										}
									}.start();

									mActivity.finish();
									mActivity
											.overridePendingTransition(
													R.anim.activity_stay_still,
													R.anim.publish_hide);
								}
							});
					builder.setNegativeButton(R.string.dialog_publisher_back_cancel,
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							});
					builder.create().show();
				} else {
					mActivity.setResult(Activity.RESULT_CANCELED);
					mActivity.finish();
					AnimationManager
							.applyAnimation(mActivity, true,
									AnimationManager$ActivityAnimationType.RENREN_DEFAULT_BACK);
				}
			}
		});
		return backwardImg;
	}

	@Override
	public void clear() {

	}

	/**
	 * Code 3000 (gallery) replaces every list. Code 3001 (editor) prunes the photos the user
	 * removed. Code 3001 with RESULT_CANCELED returns without refreshing. Every other path ends in
	 * the posted UI refresh.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Methods.logInfo("zpqbb", "CampusPublisherFragment onActivityResult()");
		switch (requestCode) {
		case 3000: {
			if (resultCode == Activity.RESULT_OK && data != null) {
				ArrayList photoIdList = data
						.getStringArrayListExtra("photo_id_list");
				ArrayList path = data.getStringArrayListExtra("photo_list");
				// The copy is taken before the loop below, so originalPaths keeps the gallery's
				// paths.
				originalPaths = new ArrayList(path);
				ArrayList filters = data
						.getStringArrayListExtra("filter_list");
				// filePaths is the same list object as path, so the replacements below end up in
				// photoPaths too. Example: ids ["5"] with photoPaths ["/p/5_fx.jpg"] and a result
				// of ["5","8"] with ["/g/5.jpg","/g/8.jpg"] give photoPaths
				// ["/p/5_fx.jpg","/g/8.jpg"].
				ArrayList filePaths = path;
				for (int i = 0; i < photoIdList.size(); i++) {
					for (int j = 0; j < photoIds.size(); j++) {
						String photoId = (String) photoIds.get(j);
						if (photoId.equals(photoIdList.get(i))) {
							PublisherUtil.setListItem(filePaths, i,
									(String) photoPaths.get(j));
						}
					}
				}
				photoIds = new ArrayList(photoIdList);
				photoPaths = new ArrayList(path);
				filterList = new ArrayList(filters);
				exifList = data.getStringArrayListExtra("exif_list");
				latList = data.getStringArrayListExtra("lat_list");
				lonList = data.getStringArrayListExtra("lon_list");
				lonLatSourceList = data
						.getStringArrayListExtra("lon_lat_source_list");
				rebuildPhotoList();
			}
		}
			break;
		// The break inside the if leaves the switch and reaches the refresh. A cancelled result
		// falls to the return instead.
		case 3001: {
			if (resultCode != Activity.RESULT_CANCELED) {
				removeUnselectedPhotos(data);
				break;
			}
		}
			return;

		default:
			break;
		}
		// Posted so the grid, its container, the publish button and the bottom margin update after
		// the result has been applied and the layout settles.
		rootLayout.post(new Runnable() {
			@Override
			public void run() {
				Methods.logInfo("fbqqbb", "onActivityResult post run");
				if (photoList.size() == 0)
					photoContainer.setVisibility(View.GONE);
				else {
					Methods.logInfo("fbqqbb", "setPhotoVisible true");
					photoContainer.setVisibility(View.VISIBLE);
				}
				rootLayout.requestLayout();
				photoAdapter.setData(toPhotoModels(photoList));
				photoAdapter.notifyDataSetChanged();
				refreshPublishButton();
				updateBottomMargin();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// photo_check opens the gallery. activity_at collects the current @mentions into a 14-slot
		// id array and a name list, then opens AtFriendsFragment with them as "idList" and
		// "nameList".
		switch(v.getId()) {
			case R.id.photo_check:
				startGalleryActivity();
				break;
			case R.id.activity_at:
				String editText = contentEditor.getText().toString();
				atFriendCount = AtFreqFriendsTools.countAtMentions(editText);
				atIdArray = new long[14];
				atNameList.clear();
				AtFreqFriendsTools.parseAtMentionsLimited(editText, atIdArray, atNameList);
				Bundle b = new Bundle();
				b.putLongArray("idList", this.atIdArray);
				b.putStringArrayList("nameList", this.atNameList);
				TerminalIAcitvity.showFragment(getBaseActivity(), AtFriendsFragment.class,
						b, null);
				break;
		}
	}

	// 屏幕方向改变时调用
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		int height = 0;
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
			height = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 140, mActivity.getResources()
							.getDisplayMetrics());
		}// 竖屏
		else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			height = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 260, mActivity.getResources()
							.getDisplayMetrics());
		}
		emotionPanel.getLayoutParams().height = height;
		emotionPanel.requestLayout();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Methods.logInfo("fbqqbb", "onCreate");
		super.onCreate(savedInstanceState);
		// args comes from the base fragment. Without it, moduleInfo stays null and initView fails
		// on moduleName.
		Bundle bundle = args;
		if (bundle != null) {
			this.moduleInfo = (CampusModuleInfo) bundle.getSerializable("campusModuleInfo");
			if (this.moduleInfo != null) {
				this.campusId = this.moduleInfo.moduleId;
				this.publishType = this.moduleInfo.postType;
				this.hidePhotoButton = this.moduleInfo.isAnonymous;
			}
		}
		Configuration configuration = getResources().getConfiguration();
		int ori = configuration.orientation;
		mActivity = getBaseActivity();
		// mActivity and uid are set here, before initView and any publish click that reads them.
		this.uid = (int) Variables.user_id;
		if (args != null) {
			int t = args.getInt("contentType", 0);
			long f = args.getLong("contentId", 0L);
			long userId = args.getLong("userId", 0L);
		}
	}

	@Override
	public void onDestroy() {
		Methods.logInfo("qbbqbb", "onDestroy");
		if (progressDialog != null) {
			progressDialog = null;
		}
		emotionComponent.destroy();
		mActivity.unregisterReceiver(freqFriendReceiver);
		try {
			// Guarded because unregistering a receiver that was never registered throws
			// IllegalArgumentException.
			mActivity.unregisterReceiver(publishReceiver);
		} catch (IllegalArgumentException e) {
		}
		publishReceiver = null;
		RecyclingImageLoader.clearCache();
		ImageLoaderManager.get(0, null).clearMemoryCache();
		super.onDestroy();
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onPause() {
		Methods.logInfo("qbbqbb", "onPause");
		super.onPause();
		// The loop ends after its current 150 ms sleep once it sees false.
		emotionThreadRunning = false;
		View focusView = getBaseActivity().getCurrentFocus();
		if (focusView != null) {
			inputMethodManager.hideSoftInputFromWindow(focusView
					.getWindowToken(), 0);
		}
	}

	@Override
	public void onResume() {
		Methods.logInfo("fbqqbb", "onResume");
		super.onResume();
		emotionThreadRunning = true;
		// A new thread is started only once the old one has exited. If onResume comes during the
		// old thread's last sleep, the flag is already true again, so that thread simply keeps
		// looping.
		if (emotionThread.getState() == Thread.State.TERMINATED) {
			emotionThread = createEmotionThread();
			emotionThread.start();
		}
		if (emotionPanelOpen) {
			emotionPanel.setVisibility(View.GONE);
			emotionButton.setImageResource(R.drawable.publisher_emotion);
			emotionPanelOpen = false;
			contentEditor.requestFocus();
		}
		updateBottomMargin();
	}

	/** Builds a thread with the same loop as emotionThread. */
	private Thread createEmotionThread() {
		return new Thread() {
			@Override
			public void run() {
				while (emotionThreadRunning) {
					try {
						Methods.logInfo("emotionqbb", "mEmotionThread");
						emotionPager.postInvalidate();
						Thread.sleep(150);
						Thread.yield();
					} catch (Exception e) {
					}
				}
			}
		};
	}

	@Override
	public void onStop() {
		Methods.logInfo("qbbqbb", "onStop");
		emotionComponent.onStop();
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Methods.logInfo("fbqqbb", "onViewCreated");
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * A photo post is enabled when photos exist and the trimmed content is at most 240 characters.
	 * A topic needs a non-empty title, non-empty content and at most 2500 content characters. Each
	 * test is run on trimmed text.
	 */
	@SuppressWarnings("static-access")
	void refreshPublishButton() {
		if (publishButton != null) {
			String content = contentEditor.getText().toString().trim();
			String title = titleEditor.getText().toString().trim();
			if (this.publishType == 2) {
				if (contentEditor == null) {
					return;
				}
				if (photoList.isEmpty()) {
					publishButton.setEnabled(false);
				} else if (!TextUtils.isEmpty(content)
						&& (TextUtils.isEmpty(content) || content.length() > this.MAX_TEXT_LENGTH)) {
					publishButton.setEnabled(false);
				} else {
					publishButton.setEnabled(true);
				}
			} else {
				if (titleEditor == null || contentEditor == null) {
					return;
				}
				if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)
						|| content.length() > this.MAX_CONTENT_LENGTH) {
					publishButton.setEnabled(false);
				} else {
					publishButton.setEnabled(true);
				}
			}
		}
	}

	/**
	 * Fast double taps are ignored. Empty content is sent as "发布图贴". Without photos a text post is
	 * queued. With photos, CampusPublisherFragment$PostTextAndPhotoThread reads this fragment's fields after the activity
	 * is finished.
	 */
	private View.OnClickListener publishClickListener = new View.OnClickListener() {
		// ClickUtil.isFastDoubleClick filters out a second tap that comes right after the first.
		@Override
		public void onClick(View v) {
			if (!ClickUtil.isFastDoubleClick()) {
				// A photo post leaves mTitle as it was, null unless set before.
				if (publishType != 2) {
					mTitle = titleEditor.getText().toString().trim();
				}
				String commentText = contentEditor.getText().toString().trim();
				if (TextUtils.isEmpty(commentText)) {
					commentText = "发布图贴";
				}
				// convertEmotion runs on the content before it is stored and sent.
				mContent = (RenrenEmotionTools.convertEmotion(commentText));
				Methods.logInfo("fbqqbb", "mContent: " + mContent);
				// With no photos, a text post is queued here. A photo post usually reaches the
				// else branch, since its button stays disabled without photos.
				if (photoPaths.size() == 0) {
					QueueCommend$OnResponseListener responseListener = new QueueCommend$OnResponseListener() {

						@Override
						public final void onResponse(BaseRequest request,
								JsonValue jsonResponse,
								BaseRequestModel requestModel) {
							// After a successful post, a per-user, per-day count is read from the
							// "campus" preferences. Example key: uid 42 gives
							// "42_<yyyyMMdd>_send_post_count". addRp is called only while that
							// count is 0, and only its success increments the count. A failed
							// addRp leaves the count at 0, so the next post that day tries again.
							if (jsonResponse instanceof JsonObject) {
								final JsonObject jO = (JsonObject) jsonResponse;
								if (Methods.noError(request, jO)) {
									// 发布成功，统计人品值，每天第一次发帖时请求
									CampusTextPostRequestModel model = (CampusTextPostRequestModel) requestModel;
									final SharedPreferences sp = mActivity
											.getSharedPreferences("campus", Context.MODE_PRIVATE);
									final int finalUid = model.getUid();
									SimpleDateFormat sdf = new SimpleDateFormat(
											"yyyyMMdd");
									Date date = new Date();
									final String finalKey = finalUid + "_" + sdf.format(date) + "_send_post_count";
									final int finalSendCount = sp.getInt(
											finalKey, 0);
									if (finalSendCount <= 0) {
										CampusServiceProvider
												.addRp("1.0",
														false, finalUid,
														0,
														new INetResponse() {
															@Override
															public final void response(
																	INetRequest iNetRequest,
																	JsonValue jsonValue) {
																JsonObject jo = (JsonObject) jsonValue;
																if (Methods.noError(
																		iNetRequest,
																		jo)) {
																	Methods.logInfo(
																			"rpqbb",
																			jo.toJsonString());
																	final int rp = (int) jo
																			.getNum("rp");
																	// The toast is shown only when rp is non-zero, but
																	// the count is incremented either way.
																	if (rp != 0)
																		Methods.showToast(
																				"发布成功，人品值+"
																						+ rp,
																				false);
																	int finallySendCount = finalSendCount + 1;
																	sp.edit()
																			.putInt(finalKey,
																					finallySendCount)
																			.commit();
																}
															}
														});
									}
								} else {
									// Only responses that Methods.isErrorResponse accepts go to
									// the shared error handler.
									if (Methods.isErrorResponse(jO)) {
										Methods.handleErrorResponse();
									}
								}
							}
						}
					};
					// campusId is narrowed to int and passed as the post's target id.
					int photoId = (int) campusId;
					CampusServiceProvider.enqueueTextPost(mTitle, mContent, shareFlag,
							photoId,
							responseListener);
					mActivity.finish();
					mActivity.overridePendingTransition(
							R.anim.activity_stay_still, R.anim.publish_hide);
				} else {
					// The thread reads mTitle, mContent, photoPaths and other fields while the
					// activity is finishing.
					new CampusPublisherFragment$PostTextAndPhotoThread(CampusPublisherFragment.this).start();
				}
				mActivity.finish();
				mActivity.overridePendingTransition(R.anim.activity_stay_still,
						R.anim.publish_hide);
			}
		}
	};

}
