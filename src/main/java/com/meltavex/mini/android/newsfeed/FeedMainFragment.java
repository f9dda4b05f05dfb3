/*
 * Hosts two child feed tabs, a latest feed and a hot feed, and builds the title bar around them: a
 * publish button on the left, a message badge in the centre and a two-button tab switcher on the
 * right. Clicks on the switcher call selectTab, and onTabSelected keeps the two buttons' selected
 * state in step and broadcasts which tab is active to the desktop. A receiver registered in
 * onCreate and removed in onDestroy redraws the badge when a message-count update of type 0
 * arrives. returnTop passes the back-to-top gesture on to whichever child is showing.
 */
package com.meltavex.mini.android.newsfeed;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.news.MessageFragment;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.BaseTabFragment;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@BackTop(method ="returnTop")
public class FeedMainFragment extends BaseTabFragment implements View.OnClickListener,
		ThemeManager.IThemeReFreshListener {

	/**
	 * Header buttons created once in createRightView; onTabSelected and onClick use them directly,
	 * so the header must exist before a tab is selected.
	 */
	private TextView latestTabView;
	private TextView hotTabView;
	/**
	 * Centre badge view, inflated on the first getMessageView call and reused on every later call;
	 * the receiver in onCreate reassigns it with the result of that same call.
	 */
	View messageView;
	private TextView newsCountView;
	private ImageView newsDotView;
	private View bubbleView;
	BaseActivity hostActivity;
	/**
	 * Created in onCreate and unregistered in onDestroy; the null check there covers a destroy
	 * without a create.
	 */
	private BroadcastReceiver updateReceiver = null;
	private View tabHeaderView;
	/**
	 * Indices returned by addTab in setupTabs; they stay -1 until then, so before setup no tab
	 * index matches them in onTabSelected.
	 */
	private int newsfeedTabIndex = -1;
	private int hotsTabIndex = -1;
	private ImageView titleRightView;

	@Override
	public final void refresh() {
		// Only the visible child is refreshed; with no current child nothing happens.
		BaseFragment fragment = getCurrentFragment();
		if (fragment != null) {
			fragment.refresh();
		}
	}

	public final void initContainer(ViewGroup container) {

	}

	public final void onTabStateChanged(boolean state, Bundle args) {
	}

	/**
	 * 添加"最新"和"最热"两个子Tab
	 */
	@Override
	protected final void setupTabs() {
		// The latest tab is added first with no arguments; only the hot tab receives the
		// is_from_tab flag.
		newsfeedTabIndex = addTab(NewsfeedContentFragment.class, null, null);
		Bundle args = new Bundle();
		args.putBoolean("is_from_tab", true);
		hotsTabIndex = addTab(HotsFeedContentFragment.class, args, null);
	}

	/**
	 * Returns false for any bundle.
	 */
	public final boolean canSwitchTab(Bundle outState) {
		return false;
	}

	@Override
	public final View createCenterView(Context context, ViewGroup trunkLayout) {
		return getMessageView(context);
	}

	@Override
	public final View createRightView(Context context, ViewGroup trunkLayout) {
		// The header is inflated only on the first call, so the labels, listeners and initial
		// selection (latest on, hot off) are set once and later calls return the same view.
		if (tabHeaderView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			tabHeaderView = inflater.inflate(
					R.layout.feed_header_layout, null);
			latestTabView = (TextView) tabHeaderView
					.findViewById(R.id.newest_tab);
			latestTabView.setText("最新");
			latestTabView.setSelected(true);
			latestTabView.setOnClickListener(this);

			hotTabView = (TextView) tabHeaderView
					.findViewById(R.id.hot_tab);
			hotTabView.setText("最热");
			hotTabView.setOnClickListener(this);
			hotTabView.setSelected(false);
		}
		return tabHeaderView;
	}

	@Override
	protected final void onTabSelected(int switchfrom) {
		super.onTabSelected(switchfrom);
		// The argument is compared with the stored indices; any other value leaves both buttons
		// unchanged and sends no broadcast.
		if (switchfrom == newsfeedTabIndex) {
			latestTabView.setSelected(true);
			hotTabView.setSelected(false);
			// notify the desktop to refresh the new-feed point
			broadcastFeedCountUpdate(true);
		} else if (switchfrom == hotsTabIndex) {
			latestTabView.setSelected(false);
			hotTabView.setSelected(true);
			broadcastFeedCountUpdate(false);
		}
	}

	@Override
	public final View createLeftView(Context context, ViewGroup trunkLayout) {

		// Created once like the header; its click opens the status publisher from hostActivity,
		// which onCreate sets.
		if (titleRightView == null) {
			titleRightView = TitleBarUtils
					.createTitleBarImageView(context, R.drawable.icon_common_feed);
			titleRightView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					InputPublisherActivity
							.showStatusPublisher(hostActivity, 10105);
				}
			});
		}
		return titleRightView;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThemeManager.getInstance().addRefreshListener(this);
		hostActivity = getBaseActivity();
		// Only type 0 of the message-count action is handled; a missing type reads as -1 and is
		// ignored. getMessageView reuses the existing view, so this call just re-reads the counts
		// and redraws the badge.
		updateReceiver = new BroadcastReceiver() {
			public void onReceive(Context content, Intent intent) {
				String action = intent.getAction();
				if ("com.meltavex.mini.android.update_message_count".equals(action)) {
					int type = intent.getIntExtra("extra_int_update_message_type", -1);
					switch (type) {
					case 0:

						messageView = getMessageView(hostActivity);
						break;

					}
				}
			}
		};
		// Registered with hostActivity, the same activity onDestroy unregisters it from.
		Methods.registerAppReceiver(hostActivity, updateReceiver, new IntentFilter(
				"com.meltavex.mini.android.update_message_count"));
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		ThemeManager.getInstance().removeRefreshListener(this);
		if (hostActivity != null && updateReceiver != null) {
			hostActivity.unregisterReceiver(updateReceiver);
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		selectTab(newsfeedTabIndex);
	}

	final View getMessageView(Context context) {
		// Inflation and listener setup happen once; every call still runs the count logic below.
		if (messageView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			messageView = inflater.inflate(
					R.layout.feed_new_infomation_layout, null);
			bubbleView = messageView.findViewById(R.id.feed_bubble_test);
			newsCountView = (TextView) messageView.findViewById(R.id.left_news_count);
			newsDotView = (ImageView) messageView.findViewById(R.id.left_news_dot);
			messageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					MessageFragment.launch(getBaseActivity());
				}
			});

		}

		// Example: 150 shows "99+" on the large background, 5 shows "5" on the two-digit
		// background, 0 with a point count of 3 shows only the dot, and 0 with no points shows
		// neither.
		int newsCount = SettingManager.getInstance().getNewsCount();
		Methods.logInfo("BubbleTest", "----------getMessageView newsCount = " + newsCount);
		// Both are hidden first so a number or dot from an earlier call never stays visible when
		// the counts drop.
		newsCountView.setVisibility(View.INVISIBLE);
		newsDotView.setVisibility(View.INVISIBLE);
		if (newsCount > 99) {
			newsCountView.setVisibility(View.VISIBLE);
			String text = "99+";
			if (!TextUtils.isEmpty(text)) {
				newsCountView.setText(text);
				newsCountView.setBackgroundResource(R.drawable.bubble_msg_background_large);
			}
		} else if (newsCount > 0) {
			newsCountView.setVisibility(View.VISIBLE);
			String text = "" + newsCount;
			if (!TextUtils.isEmpty(text)) {
				newsCountView.setText(text);
				newsCountView.setBackgroundResource(R.drawable.bubble_msg_background_two);
			}
		} else {
			int value = SettingManager.getInstance()
					.getNewsPointCount();
			if (value > 0) {
				newsDotView.setVisibility(View.VISIBLE);
			}
		}

		// The bubble container is shown on every call, whatever the counts are.
		bubbleView.setVisibility(View.VISIBLE);
		return messageView;
	}

	private static void broadcastFeedCountUpdate(boolean isNewsfeedTab) {
		// The static flag is written before the broadcast is sent, so it already holds the new tab
		// when any receiver runs.
		NewDesktopActivity.isNewsfeedTab = isNewsfeedTab;
		Intent intent = new Intent();
		intent.setAction("com.meltavex.mini.android:desktop.update_news_feed_count");
		intent.putExtra("from", "refrsh_new_feed_point");
		RenrenApplication.getContext().sendBroadcast(intent);
	}

	/** Rebuilds the title bar, so its views are themed again after a theme switch. */
	@Override
	public final void onThemeRefresh() {
		enableTitleBarListener();
	}

	/**
	 * 调用当前子Fragment的@BackTop所指定的方法
	 */
	@ProguardKeep
	public void returnTop() {
		// The annotation is read from the child's runtime class, and getMethod finds only a public
		// no-argument method, as HotsFeedContentFragment.returnTop is. A child without the
		// annotation is left alone, and lookup or invocation failures are printed and swallowed.
		BaseFragment currentFragment = getCurrentFragment();
		if (currentFragment != null) {
			Class currentClass = currentFragment.getClass();
			BackTop backTop = (BackTop) currentClass.getAnnotation(BackTop.class);
			if (backTop != null) {
				try {
					Method method = currentClass.getMethod(backTop.method());
					method.invoke(currentFragment);
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Only the two header buttons are handled; this listener is attached only to them.
		switch (v.getId()) {
		case R.id.newest_tab:
			selectTab(newsfeedTabIndex);
			break;
		case R.id.hot_tab:
			selectTab(hotsTabIndex);
			break;
		default:

			break;
		}
	}
}
