/*
 * Fragment with three tabs over two lists: a draggable list of big-emotion packages (type 0), and
 * a shared ListView that shows either skins (type 1) or like packages (type 2). The emotion list,
 * its adapter, mHandler and editMode are static, so worker threads and the listener classes reach
 * them directly. Rows are loaded on a worker thread and handed back through mHandler, and their
 * order is saved to preferences in onDestroy. onCreate builds the adapters and registers receivers
 * and theme listeners, onCreateView inflates both lists and starts both loaders, and the title-bar
 * callbacks build the tabs and buttons.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.app.AlertDialog;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.like.type.LikePkgManager;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.setting.SkinListAdapter;
import com.meltavex.mini.android.setting.ThemeDirListener;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.emotion.MyLikePkgAdapter;
import com.meltavex.mini.android.ui.emotion.gifemotion.GifData;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;

import java.util.ArrayList;
import java.util.List;

public class MyLikeEmotionSkinFragment extends BaseFragment implements
		View.OnClickListener, ThemeManager.IThemeReFreshListener {

	private static final String TAG = "MyLikeEmotionSkinFragment";
	/**
	 * Set to the hosting activity in onCreate; row delete listeners send their broadcast through
	 * it.
	 */
	Context context;
	private LayoutInflater inflater;

	private static int defaultTab = 2;

	/*删除按钮*/
	private TextView deleteButton;
	/**
	 * Like-package adapter, attached to listView for type 2 and filled by GetLocalLikePkgTask.
	 */
	public MyLikePkgAdapter pkgAdapter;
	/**
	 * updateDeleteBar attaches this to the delete button only outside edit mode.
	 */
	private View.OnClickListener deleteClickListener;
	/* 序列表 */
	ListView listView;
	/* 拖动序列表 */
	EmotionDragListview dragListView;
	/* 编辑按钮 */
	TextView editButton;
	/* 绑定类型0代表大表情，1代表皮肤，2代表喜欢包 */
	int type = 2;
	private static final int colorChecked = -14379269; //打钩字体的颜色
	private static final int colorUnchecked = -14145496; //无打钩字体颜色
	private static final int textSizeSmall = 17;
	private static final int textSizeLarge = 15;
	private TextView tabTextOne;
	private TextView tabTextTwo;
	private TextView tabTextThree;
	ImageView arrowOne;
	ImageView arrowTwo;
	ImageView arrowThree;

	/**
	 * The what code that loadEmotionKinds sends once the list is ready;
	 * MyLikeEmotionSkinFragment$1 binds the list when it arrives.
	 */
	private static final int SUCCESS = 88;

	/* 包含两种状态:选择状态和正常状态 */
	static boolean editMode;

	private TextView titleText;

	/**
	 * The what code for in-place list changes, which only trigger a redraw; the worker threads
	 * send the same value as a literal 106.
	 */
	private static final int MSG_REFRESH_LIST = 106;

	/**
	 * EmotionDragListview的Adapter
	 * */
	static MyLikeEmotionSkinFragment$EditListAdapter editAdapter;
	/* 返回按钮 */
	private ImageView backButton;

	/**
	 * Skin adapter, attached to listView for type 1; it is also given this fragment's handler for
	 * its redraw messages.
	 */
	public SkinListAdapter skinAdapter;

	private AlertDialog themeDialog;

	private ThemeDirListener themeListener;

	/**
	 * Static hook that receives the final row order in onDestroy; nothing in this class assigns
	 * it.
	 */
	public static EmotionComponent$DragEmotionListener dragListener;

	/**
	 * The row delete listener writes this action and the next extra as literals, and onCreate
	 * registers deleteSkinAction's value as a literal too.
	 */
	private static String bigEmotionDelAction = "com.meltavex.mini.android.big.emotion.del";
	private static String bigEmotionDelPathExtra = "big_emotion_del_path";
	private static String themeChangeFinishAction = "action_theme_change_finish";
	private static String themeChangingDialogFlag = "theme_changing_dlg_flag";
	private static String deleteSkinAction = "delete_skin_action";

	/**
	 * Built by init from the static initializer with the no-argument Handler constructor, so it is
	 * bound to the looper of the thread that first loads this class.
	 */
	static Handler mHandler;

	/**
	 * Creates mHandler once; later calls keep the existing handler.
	 */
	public static void init() {
		if (mHandler == null) {
			mHandler = new MyLikeEmotionSkinFragment$1();
		}
	}

	static {

		init();
	}

	/* android广播接收器 */
	private BroadcastReceiver editReceiver = new MyLikeEmotionSkinFragment$2(this);

	/* 改变编辑模式 呈现出不同列表 */
	public static void setEditMode(final boolean editFlag) {
		// The flag changes at once, but the row check flags and the redraw follow later from
		// MyLikeEmotionSkinFragment$4, so rows read right after this call may still hold the old
		// value.
		editMode = editFlag;
		new MyLikeEmotionSkinFragment$4(editFlag).start();
	}

	/**
	 * 表情列表 EmotionKind是列表的一行
	 */
	static List<MyLikeEmotionSkinFragment$EmotionKind> emotionKinds;

	/**
	 * Instance handler that receives skinAdapter's messages and runs the posted theme reloads.
	 */
	Handler handler = new MyLikeEmotionSkinFragment$3(this);

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// editMode is static and outlives any fragment, so each new fragment starts in normal
		// mode.
		editMode = false; // 将页面设置为正常状态
		this.context = getBaseActivity();
		this.inflater = LayoutInflater.from(this.context);
		this.pkgAdapter = new MyLikePkgAdapter(this.context, this);
		this.deleteClickListener = new MyLikeEmotionSkinFragment$6(this);

		this.likePkgReceiver = new MyLikeEmotionSkinFragment$7(this);
		// Registered through LikePkgManager rather than the activity, and removed the same way in
		// onDestroy.
		LikePkgManager.registerReceiver(new IntentFilter("com.meltavex.mini.android.ACTION_SET_LIKE_PKG"), this.likePkgReceiver);
		editAdapter = new MyLikeEmotionSkinFragment$EditListAdapter(this);
		// With a null list getCount returns 0, so the drag list can attach this adapter before
		// loading ends.
		editAdapter.setData(null);// 初始为空 防止空指针
		this.skinAdapter = new SkinListAdapter(this.getBaseActivity(), this.handler);
		this.themeListener = new MyLikeEmotionSkinFragment$8(this);
		ThemeManager.getInstance().getSkinDirObserver()
				.addListener(this.themeListener);
		ThemeManager.getInstance().addRefreshListener(this);
		// Same value as deleteSkinAction; the receiver switches the skin list's edit mode.
		IntentFilter intentFilter = new IntentFilter("delete_skin_action");
		this.getBaseActivity().registerReceiver(this.editReceiver, intentFilter);
	}

	private BroadcastReceiver likePkgReceiver;

	@Override
	protected final View onCreateView(LayoutInflater layoutInflater,
			ViewGroup viewGroup, Bundle bundle) {
		// Uses the inflater stored in onCreate; the passed layoutInflater and viewGroup are not
		// used.
		View view = (ViewGroup) this.inflater.inflate(
				2131428673, null, false);
		this.listView = ((ListView) view
				.findViewById(2131302194));
		this.listView.setDividerHeight(0);
		this.listView.setCacheColorHint(0);
		this.bottomBar = ((RelativeLayout) view
				.findViewById(2131301115));
		this.deleteButton = ((TextView) view
				.findViewById(2131301116));
		// type starts at 2, so the like-package adapter and the bottom bar show first.
		this.listView.setAdapter(this.pkgAdapter);
		this.bottomBar.setVisibility(View.VISIBLE);
		
		dragListView = (EmotionDragListview) view
				.findViewById(2131297820);
		this.dragListView.setDividerHeight(0);
		this.dragListView.setAdapter(editAdapter);

		// The two loaders run concurrently: the emotion list on a plain thread and the like
		// packages on an AsyncTask.
		new MyLikeEmotionSkinFragment$9(this).start();
		new MyLikeEmotionSkinFragment$GetLocalLikePkgTask(this, (byte) 0).execute(new Void[0]);
		
		return view;
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Order matters here: edit mode and dragging are switched off, dragListener receives the final
	 * order, and only then is the order written to preferences. Within this class, reordering is
	 * persisted only at this point. Before the list has loaded, only the flags are reset.
	 */
	@Override
	public final void onDestroy() {
		Methods.logInfo("qbb", "onDestroy");
		editMode = false;
		EmotionDragListview.dragEnabled = false; // 屏蔽长按的拖拽事件
		if (emotionKinds != null) {
			setEditMode(false); // 把页面恢复到正常状态
			if ((dragListener != null)) {
				dragListener.onEmotionKindsChanged(emotionKinds);
			}
			saveEmotionKinds(emotionKinds);
		}
		
		// The listener and receivers registered in onCreate are removed here; the theme refresh
		// listener is removed in onDestroyView.
		ThemeManager.getInstance().getSkinDirObserver()
				.removeListener(this.themeListener);
		this.getBaseActivity().unregisterReceiver(this.editReceiver);
		LikePkgManager.unregisterReceiver(this.likePkgReceiver);
		this.likePkgReceiver = null;

		super.onDestroy();
	}

	/**
	 * Shows the bottom bar only when pkgAdapter holds more than two items, so 3 items show it and
	 * 2 hide it. In edit mode the button is made unclickable; otherwise the delete listener is
	 * attached, which also makes it clickable again.
	 */
	public final void updateDeleteBar() {
		if (pkgAdapter.getItems().size() > 2) {
			bottomBar.setVisibility(View.VISIBLE);
			if (editMode) {
				deleteButton.setClickable(false);
			} else {
				deleteButton.setOnClickListener(deleteClickListener);
			}
		} else {
			bottomBar.setVisibility(View.GONE);
		}
	}

	/* 头部按钮的父容器 */
	private View headerView;

	@Override
	public final View createRightView(Context context,
			ViewGroup viewGroup) {
		// Built once and cached, so later calls return the same header with its tab listeners.
		if (this.headerView == null) {
			this.headerView = this.inflater.inflate(
					2131427938, null);
			this.tabTextOne = ((TextView) this.headerView
					.findViewById(2131302286));
			this.tabTextTwo = ((TextView) this.headerView
					.findViewById(2131302287));
			this.tabTextThree = ((TextView) this.headerView
					.findViewById(2131302288));

			this.arrowOne = ((ImageView) this.headerView
					.findViewById(2131299322));
			this.arrowTwo = ((ImageView) this.headerView
					.findViewById(2131299323));
			this.arrowThree = ((ImageView) this.headerView
					.findViewById(2131299324));

			// Styles are applied before the listeners are set so the header matches the current
			// type from the start.
			refreshTabStyles();
			this.tabTextOne.setOnClickListener(new MyLikeEmotionSkinFragment$11(this));
			this.tabTextTwo.setOnClickListener(new MyLikeEmotionSkinFragment$12(this));
			this.tabTextThree.setOnClickListener(new MyLikeEmotionSkinFragment$13(this));
		}

		return this.headerView;
	}

	/**
	 * Reapplies the themed images of all three arrows and highlights the tab text that matches
	 * type. A type outside 0 to 2 leaves the text styles unchanged.
	 */
	final void refreshTabStyles() {
		addTitleBarNode(this.arrowOne, 2131231247, 2131231248);
		addTitleBarNode(this.arrowTwo, 2131231247, 2131231248);
		addTitleBarNode(this.arrowThree, 2131231247, 2131231248);
		if (this.type == 0) {
			NewsfeedUtils.setTitleStyle(this.tabTextOne, true);
			NewsfeedUtils.setTitleStyle(this.tabTextTwo, false);
			NewsfeedUtils.setTitleStyle(this.tabTextThree, false);
		} else if (this.type == 1) {
			NewsfeedUtils.setTitleStyle(this.tabTextOne, false);
			NewsfeedUtils.setTitleStyle(this.tabTextTwo, true);
			NewsfeedUtils.setTitleStyle(this.tabTextThree, false);
		} else if (this.type == 2) {
			NewsfeedUtils.setTitleStyle(this.tabTextOne, false);
			NewsfeedUtils.setTitleStyle(this.tabTextTwo, false);
			NewsfeedUtils.setTitleStyle(this.tabTextThree, true);
		}
	}

	@Override
	public final void onDestroyView() {
		// Only the theme refresh listener is removed here; the receivers and the theme-directory
		// listener stay until onDestroy.
		ThemeManager.getInstance().removeRefreshListener(this);
	}

	@Override
	public final void onThemeRefresh() {
		// Reloading the themes is posted to the handler, while the title widgets are re-themed
		// directly.
		if (this.skinAdapter != null) {
			this.handler.post(new MyLikeEmotionSkinFragment$15(this));
		}
		addTitleBarNode(this.backButton, 2131231083, 2131233255);
		bindTitleText(this.editButton);
		refreshTabStyles();
	}
	
	@Override
	public final View createLeftView(Context context,
			ViewGroup viewGroup) {
		// Created once, with a label that follows editMode at creation; the edit listener is
		// attached only then.
		if (this.editButton == null) {
			this.editButton = TitleBarUtils.createSelectorTextView(context,
					editMode ? "完成" : "编辑");
			this.editButton.setOnClickListener(new MyLikeEmotionSkinFragment$10(this));
		}
		bindTitleText(this.editButton);
		return this.editButton;
	}

	@Override
	public final View createCenterView(Context context,
			ViewGroup viewGroup) {
		if (this.backButton == null) {
			this.backButton = TitleBarUtils.createThemedIconView(context);
			this.backButton.setOnClickListener(new MyLikeEmotionSkinFragment$14(this));
		}
		addTitleBarNode(this.backButton, 2131231083, 2131233255);
		return this.backButton;
	}

	private static int statusIdle = 1;
	private static int statusBusy;
	RelativeLayout bottomBar;

	/**
	 * 添加或删除表情包后更新表情列表
	 * 
	 * @param packName
	 * @param add
	 */
	public static void updateEmotionKind(final String packName,
			final boolean add) {
		// Static, so it needs no fragment instance. The list change and the redraw happen on
		// MyLikeEmotionSkinFragment$5.
		new MyLikeEmotionSkinFragment$5(add, packName).start();
	}

	/** 创建指定包名的Context，失败时返回null */
	private static Context createPackageContext(String packname) {
		// Returns null after printing the stack trace when no package has that name.
		try {
			Context app = RenrenApplication.getContext();
			RenrenApplication.getContext();
			return app.createPackageContext(packname, 2);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 判断是否为VIP表情包 */
	public static boolean isVipPackage(String packName) {
		// Case-insensitive substring test against the VIP directory path, so any path inside that
		// directory counts; packName must not be null.
		if (packName.toLowerCase().contains(
				"Renren/.big_emotion/big_emotion_vip".toLowerCase())) {
			return true;
		}
		return false;
	}

	/** 后台线程加载表情包列表 */
	static void loadEmotionKindsOf(MyLikeEmotionSkinFragment fragment) {
		// Static bridge that lets MyLikeEmotionSkinFragment$9 call the private loader.
		fragment.loadEmotionKinds();
	}

	/****
	 * 读取已保存的表情包列表并补齐GifData中的表情包，列表为空时加载小幺鸡及默认表情包
	 */
	private void loadEmotionKinds() {
		getBaseActivity().getPackageManager();
		// Starts from the saved order; this is null when nothing is saved or the saved string is
		// blank.
		emotionKinds = readSavedKinds();

		/** 不展示VIP表情时过滤掉VIP表情 */
		if (!Methods.isWifiConnected(RenrenApplication.getContext()) && emotionKinds != null) {
			for (int i = 0; i < emotionKinds.size(); i++) {
				if (emotionKinds.get(i).packName.toLowerCase().contains(
						"Renren/.big_emotion/big_emotion_vip".toLowerCase())) {
					String tempStr = "过滤掉的VIP表情 = " + emotionKinds.get(i).packName;
					emotionKinds.remove(i);
					i--;
				}
			}
		}

		/** 补齐列表中缺少的表情包 */
		if (emotionKinds != null && emotionKinds.size() > 0) {
			for (String arrPackname : GifData.syncEmotionNames) {

				boolean isExist = false;
				for (MyLikeEmotionSkinFragment$EmotionKind systemKind : emotionKinds) {

					if (arrPackname.equals(systemKind.getPackName())) {
						isExist = true;
						break;
					}
				}

				if (!isExist) {
					String sname = GifData.emotionPathMap
							.get(arrPackname);
					String spath = GifData.emotionIconMap
							.get(arrPackname);
					// Missing map entries become empty strings, so such a row shows no name and no
					// count.
					sname = sname == null ? "" : sname;
					spath = spath == null ? "" : spath;

					MyLikeEmotionSkinFragment$EmotionKind kind = new MyLikeEmotionSkinFragment$EmotionKind();

					kind.setPackName(arrPackname);
					kind.isVip = isVipPackage(arrPackname);
					kind.setName(sname);
					kind.setCount(spath);
					kind.setChecked(false);

					/** 不展示VIP表情时跳过 */
					if (kind.isVip
							&& !Methods.isWifiConnected(RenrenApplication.getContext())) {
						String temp = "包名 = " + kind.getPackName()
								+ " VIP表情列表不展示";
						continue;
					}
					emotionKinds.add(kind);
				}
			}
		} else {
			emotionKinds = new ArrayList<MyLikeEmotionSkinFragment$EmotionKind>();
			MyLikeEmotionSkinFragment$EmotionKind kind = new MyLikeEmotionSkinFragment$EmotionKind();
			kind.setPackName("xiaoyaoji");
			kind.setName("小幺鸡");
			kind.setCount("10");
			kind.setChecked(false);
			kind.isVip = false;
			emotionKinds.add(kind);
			// 同步默认表情
			for (String arrPackname : GifData.syncEmotionNames) {
				kind = new MyLikeEmotionSkinFragment$EmotionKind();
				kind.setPackName(arrPackname);
				kind.setName(GifData.emotionPathMap.get(arrPackname));
				kind.setCount(GifData.emotionIconMap.get(arrPackname));
				kind.setChecked(false);
				kind.isVip = isVipPackage(arrPackname);

				/** 不展示VIP表情时跳过 */
				if (kind.isVip
						&& !Methods.isWifiConnected(RenrenApplication.getContext())) {
					String temp = "包名 = " + kind.getPackName() + " VIP表情列表不展示";
				} else {
					emotionKinds.add(kind);
				}
			}
		}

		// Posted in every case; MyLikeEmotionSkinFragment$1 then binds the list to editAdapter on
		// mHandler's thread.
		Message msg = mHandler.obtainMessage();
		msg.what = SUCCESS; // 告知handler加载成功！
		mHandler.sendMessage(msg);
	}

	/**
	 * Writes the package paths joined by commas, so [xiaoyaoji, /a, /b] becomes xiaoyaoji,/a,/b.
	 * An empty list writes an empty string, which readSavedKinds treats as nothing saved. commit
	 * writes synchronously.
	 */
	private static void saveEmotionKinds(List<MyLikeEmotionSkinFragment$EmotionKind> emotionKinds) {
		Context app = RenrenApplication.getContext();
		RenrenApplication.getContext();
		SharedPreferences sp = app.getSharedPreferences("emotion", Context.MODE_PRIVATE);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < emotionKinds.size(); i++) {
			if (i == emotionKinds.size() - 1) {
				sb.append(emotionKinds.get(i).getPackName());
			} else {
				sb.append(emotionKinds.get(i).getPackName()).append(",");
			}

		}
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("big_and_diy_emotions", sb.toString().trim());
		editor.commit();
	}

	/**
	 * Parses the comma-joined paths written by saveEmotionKinds, in their stored order. The
	 * built-in package is rebuilt with fixed values; any other path is kept only when GifData has
	 * both a name and an icon entry for it, so packages missing from GifData drop out. The static
	 * list is assigned as well as returned.
	 */
	private static List<MyLikeEmotionSkinFragment$EmotionKind> readSavedKinds() {
		Context app = RenrenApplication.getContext();
		RenrenApplication.getContext();
		SharedPreferences sp = app.getSharedPreferences("emotion", Context.MODE_PRIVATE);
		String data = sp.getString("big_and_diy_emotions", null);
		if (data == null || "".equals(data.trim())) {
			return null;
		}
		String[] split = data.split(",");
		emotionKinds = new ArrayList<MyLikeEmotionSkinFragment$EmotionKind>();
		for (int i = 0; i < split.length; i++) {
			MyLikeEmotionSkinFragment$EmotionKind kind = new MyLikeEmotionSkinFragment$EmotionKind();
			if (split[i].trim().equals("xiaoyaoji")) {
				kind.setPackName(split[i].trim());
				kind.setName("小幺鸡");
				kind.setCount("10");
				kind.setChecked(false);
				kind.isVip = false;
			} else {
				String ePackName = split[i].trim();
				String name = GifData.emotionPathMap.get(ePackName);
				String iconPath = GifData.emotionIconMap.get(ePackName);
				if (name != null && iconPath != null) {
					kind.setPackName(ePackName);
					kind.isVip = isVipPackage(ePackName);
					kind.setName(name);
					kind.setCount(iconPath);
					kind.setChecked(false);
				} else {
					continue;
				}

			}
			emotionKinds.add(kind);
		}
		return emotionKinds;
	}

}
