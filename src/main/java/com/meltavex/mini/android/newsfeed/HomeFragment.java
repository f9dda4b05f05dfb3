/*
 * Builds the home screen: a title bar with avatar, friends and more buttons over a ViewPager of
 * three tab fragments (campus, news feed, chat), with unread badges on the tabs. onCreate
 * registers three broadcast receivers that update the static counters and badges, and onDestroy
 * unregisters them. onViewCreated wires the pager, adapter and tab indicator, and it must run
 * before showSelectedFragment, selectTab or setCurrentTab, which index mFragments and
 * tabTextViews. The title bar buttons play a short press animation, and its end triggers the real
 * click. The pager adapter receives onStart, onResume, onPause, onStop and onDestroy from this
 * fragment.
 */
package com.meltavex.mini.android.newsfeed;
import com.meltavex.mini.android.img.recycling.RecyclingUtils$Scheme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.chat.ChatContactContentFragment;
import com.meltavex.mini.android.chat.ChatSessionContentFragment;
import com.meltavex.mini.android.dao.AccountDAO;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.friends.AddFriendFragment;
import com.meltavex.mini.android.friends.ExpandableFriendsListFragment;
import com.meltavex.mini.android.friends.FindOtherSchoolFriendsFragment;
import com.meltavex.mini.android.img.recycling.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.RecyclingUtils;
import com.meltavex.mobile.android.network.talk.db.BaseTalkDao;
import com.meltavex.mobile.android.network.talk.db.module.Session;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mini.android.news.MessageFragment;
import com.meltavex.mini.android.profile.oct.UserGroupsFragmentMini;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.setting.SettingFragment;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.StatisticsManager;
import com.meltavex.mini.android.ui.RoundedImageView;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBar;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.viewpagerIndicator.TabPageIndicator;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.android.webview.SchoolGrilsAndBoysWebViewFragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * The annotation names returnTop as the method to call for a back-to-top request on this fragment;
 * returnTop in turn forwards the request to the visible tab fragment through the same annotation.
 */
@BackTop(method = "returnTop")
public class HomeFragment extends BaseFragment implements
		View.OnClickListener, ITitleBar {
	/**
	 * Left title bar image, created lazily by createLeftView and reused on later calls.
	 */
	private ImageView titleBarIcon;

	private ViewPager viewPager;

	RoundedImageView avatarView;

	ImageView moreHint;

	ImageView friendsHint;

	AutoAttachRecyclingImageView friendsButton;

	ImageView friendsBadge;

	// more button
	AutoAttachRecyclingImageView moreButton;

	/**
	 * Receives update_message_count broadcasts and routes them by message type to the badge
	 * refresh methods; created in onCreate.
	 */
	private BroadcastReceiver messageCountReceiver = null;

	View headerView;

	ImageView avatarHint;

	/**
	 * Fetched in onCreate and used by the game menu item to read the device id.
	 */
	TelephonyManager telephonyManager;

	/**
	 * Set in onCreate before super.onCreate, so the click handlers and receivers can use it.
	 */
	BaseActivity hostActivity;

	/**
	 * Built on the first tap of the more button and reused afterwards; onResume dismisses it, and
	 * onStop dismisses it if it is showing.
	 */
	PopupWindow moreMenu;

	private RelativeLayout tabContainer;

	private RRFragmentAdapter pagerAdapter;

	/**
	 * Tab fragments in pager order: 0 campus, 1 news feed, 2 chat. tabTitles and tabTextViews use
	 * the same indexes.
	 */
	ArrayList mFragments = new ArrayList(3);

	private ArrayList tabTitles = new ArrayList(3);

	/**
	 * Tab labels; the selected tab's label is disabled and the other two are enabled, which marks
	 * the selection.
	 */
	private ArrayList tabTextViews = new ArrayList(3);

	private TextView tabCampusText;

	private TextView tabChatText;

	private TextView tabNewsText;

	/**
	 * Dot on the news tab, shown when there are new feed items but no unread news count.
	 */
	AutoAttachRecyclingImageView feedDot;

	TextView newsCountBadge;

	private AutoAttachRecyclingImageView chatDot;

	private TextView chatCountBadge;

	private TabPageIndicator tabIndicator;

	ImageView tabBackground;

	private BaseFragment currentFragment;

	/**
	 * Holds the index of the tab whose page is showing; onClick uses it to choose the action for
	 * the tab background.
	 */
	private int savedTab = 0;

	private int currentTab = 0;

	private Bundle args;

	/**
	 * These counters are static, so every instance of this class shares them and they keep their
	 * values after the fragment is destroyed.
	 */
	static int friendsNotifyCount = 0;

	static int feedNotifyCount = 0;

	static int newsNotifyCount = 0;

	/**
	 * Press feedback sets, one per title bar button; each set's listener hides the hint and
	 * performs the button's click when the animation ends.
	 */
	final AnimationSet moreAnimSet = new AnimationSet(true);

	final AnimationSet friendsAnimSet = new AnimationSet(true);

	final AnimationSet avatarAnimSet = new AnimationSet(true);

	/**
	 * Shrinks the width to 80% and keeps the height, pivoting on the right edge and the vertical
	 * center.
	 */
	private ScaleAnimation moreScaleAnim = new ScaleAnimation(1.0f, 0.8f, 1.0f,
			1.0f, Animation.RELATIVE_TO_SELF, 1.0f,
			Animation.RELATIVE_TO_SELF, 0.5f);

	/**
	 * Shrinks both axes to 80% around the center.
	 */
	private ScaleAnimation friendsScaleAnim = new ScaleAnimation(1.0f, 0.8f,
			1.0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f,
			Animation.RELATIVE_TO_SELF, 0.5f);

	/**
	 * Fades from fully opaque to transparent; each animation set also contains this one.
	 */
	private AlphaAnimation fadeAnim = new AlphaAnimation(1.0f, 0.0f);

	private View mView;

	/**
	 * Requests a square image of imageWidth pixels and shows the default head icon while loading
	 * and after a failure.
	 */
	static void loadImage(AutoAttachRecyclingImageView imageView, String url,
			int imageWidth) {
		// Example: the avatar passes dipToPx(35), so on a density-2 screen the request is 70 by 70
		// pixels.
		LoadOptions options = new LoadOptions();
		options.setRequestSize(imageWidth, imageWidth);
		options.stubImage = R.drawable.friend_head_icon;
		options.imageOnFail = R.drawable.friend_head_icon;
		imageView
				.loadImage(url, options, null);
	}

	/**
	 * Reads the friend, feed and news counts from SettingManager into the static counters. It does
	 * not touch any view, so callers run refreshBadges afterwards.
	 */
	private void refreshCounts() {

		// Queues a database request whose background step reads the total unread chat count; the
		// UI step is empty.
		DBEvent.sendDbRequest(new SampleDBUIRequest() {
			@Override
			public void dbOperation() {
				BaseTalkDao.getTotalUnreadCount();
			}

			@Override
			public void onDbOperationFinishInUI() {
			}
		});

		friendsNotifyCount = SettingManager.getInstance().getFriendsCount();
		feedNotifyCount = SettingManager.getInstance().getNewFeedCount();
		newsNotifyCount = SettingManager.getInstance().getNewsCount();
	}

	/**
	 * Applies the static counters to the news tab, the chat tab and the friends badge. It needs
	 * the views from createCenterView and onViewCreated.
	 */
	final void refreshBadges() {
		refreshNewsBadge();

		refreshChatBadge();

		// The badge stays INVISIBLE rather than GONE, so the title bar layout does not shift when
		// it toggles.
		if (friendsNotifyCount > 0) {
			friendsBadge.setVisibility(View.VISIBLE);
		} else {
			friendsBadge.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * @category 刷新聊天的Tab
	 */
	final void refreshChatBadge() {
		// Counts above this value are shown as 99, with no plus sign. Example: 150 unread shows
		// "99".
		final int MAX_ILLUSTRATION_BADGE_VALUE = 99;

		// Reads the unread count from the static Session field instead of from an intent, so it
		// shows whatever value Session holds at call time.
		int notificationImChatBadgeNumber = Session.sUnReadNotificationTotalCount;

		// A negative count matches neither branch and leaves both views as they were.
		if (notificationImChatBadgeNumber == 0) {
			chatDot.setVisibility(View.INVISIBLE);
			chatCountBadge.setVisibility(View.INVISIBLE);
		} else if (notificationImChatBadgeNumber > 0) {
			if (notificationImChatBadgeNumber > MAX_ILLUSTRATION_BADGE_VALUE) {
				notificationImChatBadgeNumber = MAX_ILLUSTRATION_BADGE_VALUE;
			}
			chatDot.setVisibility(View.INVISIBLE);
			chatCountBadge.setVisibility(View.VISIBLE);
			chatCountBadge
					.setText(Integer.toString(notificationImChatBadgeNumber));
			// Clears any compound drawables so the badge shows only the number on its msg_tip
			// background.
			chatCountBadge.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			chatCountBadge.setBackgroundResource(R.drawable.msg_tip);
		}
		// Resets Session's increment counter after every refresh, whichever branch ran.
		Session.sUnReadUnNotificationIncrementCount = 0;
	}

	/**
	 * @category 刷新消息和动态Tab
	 */
	final void refreshNewsBadge() {
		// An unread news count takes priority over the feed dot: when both are positive, only the
		// number badge shows.
		if (newsNotifyCount > 0) {
			newsCountBadge.setVisibility(View.VISIBLE);
			feedDot.setVisibility(View.GONE);

			newsCountBadge.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			newsCountBadge.setBackgroundResource(R.drawable.msg_tip);

			// Example: 120 shows "99+" and 42 shows "42". With 0 news and 3 new feeds, the badge
			// is hidden and the dot is shown.
			if (newsNotifyCount > 99) {
				newsCountBadge.setText("99+");
			} else {
				newsCountBadge.setText(Integer.toString(newsNotifyCount));
			}
		} else {
			newsCountBadge.setVisibility(View.GONE);

			if (feedNotifyCount > 0) {
				feedDot.setVisibility(View.VISIBLE);
			} else {
				feedDot.setVisibility(View.GONE);
			}
		}
	}

	/*
	 * 传固定的Fragment进来进行初始化
	 */
	@Override
	public final void showSelectedFragment() {
		// Takes the arguments from the base class. When they are present, the tab in
		// showFragmentIndex becomes current and its pager page is shown.
		args = super.args;
		if (args != null
				&& (args.getInt("showFragmentIndex") >= 0
				|| args.getInt("showFragmentIndex") <= 2)) {
			currentTab = args.getInt("showFragmentIndex");
			viewPager.setCurrentItem(currentTab);
			// mFragments has three entries, so an index outside 0 to 2 makes get throw.
			currentFragment = (BaseFragment) mFragments.get(currentTab);
			((TextView) tabTextViews.get(currentTab)).setEnabled(false);
		}

		// Forwards the call to the current tab fragment so it can react to being shown.
		if (currentFragment != null) {
			currentFragment.showSelectedFragment();
		}
	}

	@Override
	public final View createCenterView(final Context context, ViewGroup root) {
		// Inflates the title bar with the application context. The more menu is inflated with the
		// context that is passed in.
		headerView = LayoutInflater.from(RenrenApplication.getContext()).inflate(
				R.layout.maintab_navigationbar, null);
		// Hides the page with the user's own id, name and a desktop source marker.
		headerView.setEnabled(false);

		avatarView = (RoundedImageView) headerView.findViewById(R.id.avatar);
		loadImage(avatarView, Variables.head_url, Methods.dipToPx(35));
		avatarView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle args = new Bundle();
				args.putLong("uid", Variables.user_id);
				args.putString("name", Variables.user_name);
				args.putString("from", "desktop");
				TerminalIAcitvity.show(getHostActivity(),  UserGroupsFragmentMini.class, args,null);
				StatisticsManager.logEvent("1");
			}
		});

		// A tap opens the friends list. A touch only reaches this through performClick at the end
		// of friendsAnimSet.
		friendsButton = (AutoAttachRecyclingImageView) headerView
				.findViewById(R.id.friend_btn);
		friendsButton
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ExpandableFriendsListFragment.show(getHostActivity());
					}
				});

		friendsBadge = (ImageView) headerView.findViewById(R.id.friend_btn_dot);
		friendsBadge.setVisibility(View.INVISIBLE);

		// The more button's touch listener consumes every event, so the click listener below only
		// runs when moreAnimSet ends and calls performClick.
		moreButton = (AutoAttachRecyclingImageView) headerView
				.findViewById(R.id.settings);

		moreHint = (ImageView) headerView.findViewById(R.id.more_hint);
		// API level 10 and below get a separate hint drawable.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
			moreHint.setBackgroundResource(R.drawable.title_bar_hint_btn_new_online);
		} else {
			moreHint.setBackgroundResource(R.drawable.title_bar_hint_btn_new);
		}

		friendsHint = (ImageView) headerView.findViewById(R.id.friend_hint);
		friendsHint.setBackgroundResource(R.drawable.title_bar_hint_btn);

		avatarHint = (ImageView) headerView.findViewById(R.id.avatar_hint);
		avatarHint.setBackgroundResource(R.drawable.title_bar_hint_btn);
		moreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// the menu is built once and reused
				if (moreMenu == null) {
					// The menu is inflated on the first click and kept in moreMenu, so later
					// clicks skip this whole block and only show it again.
					LayoutInflater mLayoutInflater = (LayoutInflater) context
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					LinearLayout layout = (LinearLayout) mLayoutInflater
							.inflate(R.layout.maintab_settings, null);
					moreMenu = new PopupWindow(layout,
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					// With focusable and outside-touchable set and a background drawable supplied,
					// a tap outside the popup dismisses it.
					moreMenu.setFocusable(true);
					moreMenu.setOutsideTouchable(true);
					moreMenu.setBackgroundDrawable(new ColorDrawable());
					// A touch on the popup layout that no item consumes dismisses the menu.
					layout.setOnTouchListener(new View.OnTouchListener() {

						@Override
						public boolean onTouch(View v, MotionEvent event) {
							moreMenu.dismiss();
							return true;
						}
					});
					TextView historyItem = (TextView) layout
							.findViewById(R.id.history);
					historyItem.setVisibility(View.VISIBLE);
					historyItem.setText("历史消息");
					historyItem.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							MessageFragment.launch(getHostActivity());
							moreMenu.dismiss();
						}
					});

					TextView wallItem = (TextView) layout
							.findViewById(R.id.wall);
					wallItem.setVisibility(View.VISIBLE);
					wallItem.setText("校园墙");
					wallItem.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Opens the wall page in a web view with the title bar shown, then
							// closes the menu.
							if (hostActivity instanceof BaseActivity) {
								Bundle args = new Bundle();
								args.putString("url",
										"http://beauty.example/wall");
								args.putBoolean("isShowTitleBar", true);
								args.putString("from", "校园墙");
								SchoolGrilsAndBoysWebViewFragment.start(hostActivity, args);
								moreMenu.dismiss();
							}
						}
					});
					TextView coinItem = (TextView) layout
							.findViewById(R.id.coin);
					coinItem.setVisibility(View.VISIBLE);
					coinItem.setText("赚金币");
					coinItem.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (hostActivity instanceof BaseActivity) {
								TelephonyManager tm = (TelephonyManager) (hostActivity
										.getSystemService(Context.TELEPHONY_SERVICE));
								new StringBuilder("设备id").append(tm.getDeviceId());
								// The URL carries the device id from the telephony service, and
								// below API level 14 the session key is appended.
								String url = "https://appbox.example/points?deviceId="
										+ tm.getDeviceId() + "&os=8";
							
								if (!Methods.isApiLevelAtLeast(14)) {
									url += ( "&sid=" + Variables.sessionKey );
								}
									
								 BaseWebViewFragment.show(hostActivity, null, url);
								moreMenu.dismiss();
							}
						}
					});
					TextView gameItem = (TextView) layout
							.findViewById(R.id.game);
					gameItem.setVisibility(View.VISIBLE);
					gameItem.setText("游戏中心");
					gameItem.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (hostActivity instanceof BaseActivity) {
								// The game center URL carries the user id, device id, Wi-Fi MAC
								// address, device model and OS release.
								BaseWebViewFragment.show(hostActivity, null,
										"http://3gapp.example/gameCenter/index?ref=socialmini&uid="
												+ Variables.user_id + "&imei="
												+ telephonyManager.getDeviceId()
												+ "&macAddress="
												+ getWifiMacAddress()
												+ "&model=" + Build.MODEL
												+ "&version="
												+ Build.VERSION.RELEASE);
								StringBuilder sb = new StringBuilder("手机设备相关信息")
										.append("?ref=socialmini&uid=")
										.append(Variables.user_id)
										.append("&imei=")
										.append(telephonyManager.getDeviceId())
										.append("&macAddress")
										.append(getWifiMacAddress())
										.append("&model").append(Build.MODEL)
										.append("&version")
										.append(Build.VERSION.RELEASE);
								moreMenu.dismiss();
							}
						}
					});
					TextView settingsItem = (TextView) layout
							.findViewById(R.id.settings_textview);
					settingsItem.setVisibility(View.VISIBLE);
					settingsItem.setText("设置");
					settingsItem.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							TerminalIAcitvity.show(getHostActivity(),  SettingFragment.class, null, null);
							moreMenu.dismiss();
						}
					});
				}
				// Shows the menu below the title bar, shifted 13dp left and 44dp up.
				moreMenu.showAsDropDown(headerView, -Methods.dipToPx(13),
						-Methods.dipToPx(44));
			}
		});
		// The three buttons' animation sets are assembled here, each with a 300 ms scale animation
		// and the shared 300 ms fade.
		this.moreScaleAnim.setDuration(300L);
		this.friendsScaleAnim.setDuration(300L);
		this.moreAnimSet.addAnimation(this.moreScaleAnim);
		this.friendsAnimSet.addAnimation(this.friendsScaleAnim);
		// The avatar set reuses the friends scale animation object, so both buttons shrink around
		// the center.
		this.avatarAnimSet.addAnimation(this.friendsScaleAnim);
		this.fadeAnim.setDuration(300L);
		this.moreAnimSet.addAnimation(this.fadeAnim);
		this.friendsAnimSet.addAnimation(this.fadeAnim);
		this.avatarAnimSet.addAnimation(this.fadeAnim);
		this.moreAnimSet
				.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationEnd(Animation animation) {
						HomeFragment.this.moreHint.setVisibility(View.GONE);
						HomeFragment.this.moreButton.performClick();
					}

					public void onAnimationRepeat(Animation animation) {
					}

					public void onAnimationStart(Animation animation) {
					}
				});
		// Action 0 is ACTION_DOWN and shows the hint. Action 1 is ACTION_UP and starts the
		// animation whose end fires the click. Returning true consumes the gesture, so no ordinary
		// click is delivered.
		this.moreButton.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (motionevent.getAction() == 0)
					HomeFragment.this.moreHint.setVisibility(View.VISIBLE);
				if (motionevent.getAction() == 1) {
					HomeFragment.this.moreHint
							.startAnimation(HomeFragment.this.moreAnimSet);
					HomeFragment.this.moreHint.setVisibility(View.VISIBLE);
				}
				return true;
			}
		});
		this.friendsAnimSet
				.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationEnd(Animation animation) {
						HomeFragment.this.friendsHint.setVisibility(View.GONE);
						HomeFragment.this.friendsButton.performClick();
					}

					public void onAnimationRepeat(Animation animation) {
					}

					public void onAnimationStart(Animation animation) {
					}
				});
		// Same down, up and animate pattern as the more button, driving friendsAnimSet.
		this.friendsButton.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (motionevent.getAction() == 0)
					HomeFragment.this.friendsHint.setVisibility(View.VISIBLE);
				if (motionevent.getAction() == 1) {
					HomeFragment.this.friendsHint
							.startAnimation(HomeFragment.this.friendsAnimSet);
					HomeFragment.this.friendsHint.setVisibility(View.VISIBLE);
				}
				return true;
			}
		});
		this.avatarAnimSet
				.setAnimationListener(new Animation.AnimationListener() {
					public void onAnimationEnd(Animation animation) {
						HomeFragment.this.avatarHint.setVisibility(View.GONE);
						HomeFragment.this.avatarView.performClick();
					}

					public void onAnimationRepeat(Animation animation) {
					}

					public void onAnimationStart(Animation animation) {
					}
				});
		// Same pattern for the avatar; the end of avatarAnimSet opens the user's own page through
		// performClick.
		this.avatarView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent motionevent) {
				if (motionevent.getAction() == 0)
					HomeFragment.this.avatarHint.setVisibility(View.VISIBLE);
				if (motionevent.getAction() == 1) {
					HomeFragment.this.avatarHint
							.startAnimation(HomeFragment.this.avatarAnimSet);
					HomeFragment.this.avatarHint.setVisibility(View.VISIBLE);
				}
				return true;
			}
		});
		return headerView;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		super.onAnimationStart(animation);
	}

	@Override
	public final void bindCenterView(ViewGroup root) {
		super.bindCenterView(root);
		TitleBar actionBar = titleBar;
	}

	/**
	 * Creates the left icon with the right-image helper on the first call and returns the same
	 * instance afterwards.
	 */
	@Override
	public final View createLeftView(Context context, ViewGroup root) {
		if (titleBarIcon == null) {
			titleBarIcon = TitleBarUtils.createRightImageView(hostActivity);
			titleBarIcon.setImageResource(R.drawable.default_share_icon);
		}
		return titleBarIcon;
	}

	/**
	 * Returns false, leaving back handling to the host.
	 */
	public final boolean onInterceptBack(Bundle preFragmentArg) {
		return false;
	}

	/**
	 * Marks a tab as selected without refreshing it: it disables its label, enables the other two
	 * and picks the background variant. Any value other than 0 or 1 falls into the last branch and
	 * uses the right background.
	 */
	public final void setCurrentTab(int tab) {
		currentFragment = (BaseFragment) mFragments.get(tab);
		currentTab = tab;
		((TextView) tabTextViews.get(currentTab)).setEnabled(false);
		if (currentTab == 0) {
			((TextView) tabTextViews.get(1)).setEnabled(true);
			((TextView) tabTextViews.get(2)).setEnabled(true);
			// Tab 0 uses the middle background, tab 1 the left one, and tab 2 the right one.
			tabBackground.setBackgroundResource(R.drawable.bg_tab_middle);
		} else if (currentTab == 1) {
			((TextView) tabTextViews.get(0)).setEnabled(true);
			((TextView) tabTextViews.get(2)).setEnabled(true);
			tabBackground.setBackgroundResource(R.drawable.bg_tab_left);
		} else {
			((TextView) tabTextViews.get(0)).setEnabled(true);
			((TextView) tabTextViews.get(1)).setEnabled(true);
			tabBackground.setBackgroundResource(R.drawable.bg_tab_right);
		}
	}

	@Override
	public final View createRightView(Context context, ViewGroup root) {
		return null;
	}

	/**
	 * Reads the MAC address from the current Wi-Fi connection info through the host activity's
	 * WifiManager.
	 */
	public final String getWifiMacAddress() {
		WifiManager wifimanager = (WifiManager) getHostActivity().getSystemService(
				Context.WIFI_SERVICE);
		WifiInfo wifiinfo = wifimanager.getConnectionInfo();
		return wifiinfo.getMacAddress();
	}

	/**
	 * Like setCurrentTab, but it also refreshes the chosen fragment. On the news tab, a visible
	 * feed dot runs showSelectedFragment instead of refresh.
	 */
	public final void selectTab(int tab) {
		currentFragment = (BaseFragment) mFragments.get(tab);
		currentTab = tab;
		((TextView) tabTextViews.get(currentTab)).setEnabled(false);

		if (currentTab == 0) {
			if (currentFragment == mFragments.get(0)) {
				currentFragment.refresh();
			}
			((TextView) tabTextViews.get(1)).setEnabled(true);
			((TextView) tabTextViews.get(2)).setEnabled(true);
			tabBackground.setBackgroundResource(R.drawable.bg_tab_middle);
		} else if (currentTab == 1) {
			if (currentFragment == mFragments.get(1)) {
				if (feedDot.getVisibility() == View.VISIBLE) {
					this.showSelectedFragment();
				} else {
					currentFragment.refresh();
				}
			}
			((TextView) tabTextViews.get(0)).setEnabled(true);
			((TextView) tabTextViews.get(2)).setEnabled(true);
			tabBackground.setBackgroundResource(R.drawable.bg_tab_left);
		} else {
			if (currentFragment == mFragments.get(2)) {
				currentFragment.refresh();
			}
			((TextView) tabTextViews.get(0)).setEnabled(true);
			((TextView) tabTextViews.get(1)).setEnabled(true);
			tabBackground.setBackgroundResource(R.drawable.bg_tab_right);
		}
	}

	/**
	 * Handles taps on the tab background, chosen by currentTab: 0 opens add friend, 1 opens the
	 * status publisher, and anything else pushes the chat contact page.
	 */
	@Override
	public void onClick(View v) {
		if (currentTab == 0) {
			AddFriendFragment.show(getHostActivity(), true);
		} else if (currentTab == 1) {
			InputPublisherActivity.showStatusPublisher(getHostActivity(), 10105);

		} else {
			Bundle args = new Bundle();
			args.putLong("userId", 0);
			args.putInt("type", 7);
			args.putInt("action_type", 1);
			if (hostActivity instanceof BaseActivity) {
				hostActivity.pushFragment(
						ChatContactContentFragment.class, args, null);
			}

		}
	}

	/**
	 * Registers the three broadcast receivers once per fragment instance; onDestroy unregisters
	 * each one that is not null while the host is still available.
	 */
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		this.hostActivity = getHostActivity();
		super.onCreate(savedInstanceState);
		headChangeReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// A null intent is ignored. A missing uid extra reads as 0 and only matches when
				// user_id is also 0.
				if (intent == null) {
					return;
				}
				Long uid = Long.valueOf(intent.getLongExtra("uid", 0));

				if (uid == Variables.user_id) {
					String localUrl = intent.getStringExtra("local_path");
					String newHeadUrl = intent.getStringExtra("new_head_url");
					// Continues only when at least one of the local path and the new URL is
					// non-empty.
					if (!(TextUtils.isEmpty(localUrl) && TextUtils
							.isEmpty(newHeadUrl))) {
						String headUrl = Variables.head_url;
						// A local file path wins over the remote URL and is wrapped with the file
						// scheme before loading. For example, when both are present, the local
						// file is loaded and saved.
						if (!TextUtils.isEmpty(localUrl)) {
							newHeadUrl = RecyclingUtils$Scheme.FILE
									.wrap(localUrl);
						}
						loadImage(avatarView, newHeadUrl, Methods.dipToPx(35));

						// Saves the new head URL through the account DAO. If the DAO cannot be
						// found, the stack trace is printed and the avatar keeps the image already
						// loaded.
						try {
							((AccountDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.ACCOUNT))
									.saveHeadUrl(getHostActivity(), newHeadUrl);
						} catch (NotFoundDAOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		};
		hostActivity.registerReceiver(headChangeReceiver,
				new IntentFilter("com.meltavex.moible.android.ui.head.change"));

		// Ignores the intent's contents and shows the friends badge from the global
		// newFriendCount.
		friendCountReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (Variables.newFriendCount > 0) {
					friendsBadge.setVisibility(View.VISIBLE);
				} else {
					friendsBadge.setVisibility(View.INVISIBLE);
				}
			}
		};
		hostActivity.registerReceiver(friendCountReceiver, new IntentFilter(
				"com.meltavex.mini.android.action_notify_new_friend_count"));

		telephonyManager = (TelephonyManager) getHostActivity().getSystemService(
				Context.TELEPHONY_SERVICE);

		messageCountReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if ("com.meltavex.mini.android.update_message_count"
						.equals(action)) {
					// A missing type reads as -1, and it and any type other than 0, 2 or 3 are
					// ignored.
					int messageType = intent.getIntExtra(
							"extra_int_update_message_type", -1);
					switch (messageType) {
					case 0:
						// 好友的提示
						boolean cleared = intent.getBooleanExtra(
								"clear_friends_notification", false);
						// Missing count extras fall back to the values stored in SettingManager.
						// The clear flag overrides the friends count with 0.
						int frinedsNo = intent.getIntExtra("friends_count",
								SettingManager.getInstance().getFriendsCount());
						if (cleared) {
							friendsNotifyCount = 0;
						} else {
							friendsNotifyCount = frinedsNo;
						}
						newsNotifyCount = intent.getIntExtra("news_count",
								SettingManager.getInstance().getNewsCount());
						refreshBadges();
						break;
					case 2:
						cleared = intent.getBooleanExtra(
								"clear_chat_notification", false);
						int messageCount = intent.getIntExtra(
								"chat_message_count", 0);
						// Type 2 refreshes the chat badge from Session's static count rather than
						// from the intent.
						refreshChatBadge();
						break;
					case 3:
						// Type 3 updates only the feed counter and the news tab.
						feedNotifyCount = intent.getIntExtra("new_feed_count",
								SettingManager.getInstance().getNewFeedCount());
						refreshNewsBadge();
						break;
					}
				}
			}
		};
		Methods.registerAppReceiver(hostActivity, messageCountReceiver, new IntentFilter(
				"com.meltavex.mini.android.update_message_count"));
	}

	private BroadcastReceiver headChangeReceiver;

	private BroadcastReceiver friendCountReceiver;

	/**
	 * Inflates the home page layout and keeps it in mView, whose layout observer onViewCreated
	 * uses to detect the keyboard.
	 */
	@Override
	protected final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		mView = (LinearLayout) inflater.inflate(R.layout.home_page, null);
		return mView;

	}

	/**
	 * Destroys the pager adapter and detaches it before unregistering the receivers.
	 */
	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (this.pagerAdapter != null) {
			this.pagerAdapter.onDestroy();
		}
		viewPager.setAdapter(null);
		if (getHostActivity() != null && headChangeReceiver != null) {
			getHostActivity().unregisterReceiver(headChangeReceiver);
		}
		if (getHostActivity() != null && friendCountReceiver != null) {
			getHostActivity().unregisterReceiver(friendCountReceiver);
		}
		if (getHostActivity() != null && messageCountReceiver != null) {
			getHostActivity().unregisterReceiver(messageCountReceiver);
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (pagerAdapter != null) {
			pagerAdapter.onPause();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (pagerAdapter != null) {
			pagerAdapter.onResume();
		}
		// Reloads the counters and badges on every resume, so changes made while the page was away
		// are shown.
		refreshCounts();
		refreshBadges();
		if (moreMenu != null) {
			moreMenu.dismiss();
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		if (pagerAdapter != null) {
			pagerAdapter.onStart();
		}
	}

	@Override
	public final void onStop() {
		super.onStop();
		if (pagerAdapter != null) {
			pagerAdapter.onStop();
		}
		// The more menu closes with the page, so it never outlives it.
		if (moreMenu != null && moreMenu.isShowing()) {
			moreMenu.dismiss();
		}
	}

	/**
	 * Binds the tab views, attaches the three tab fragments through the adapter and selects tab 0.
	 * The badge, tab and title bar methods depend on the fields set here.
	 */
	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		viewPager = (ViewPager) view.findViewById(R.id.fragment_vp);
		// A limit of 2 with three pages keeps all three fragments alive on either side of any
		// page.
		viewPager.setOffscreenPageLimit(2);
		tabIndicator = (TabPageIndicator) view.findViewById(R.id.tab_title);
		tabNewsText = (TextView) tabIndicator
				.findViewById(R.id.latest_news_text);
		tabCampusText = (TextView) tabIndicator
				.findViewById(R.id.findothercampusfriends_text);
		tabChatText = (TextView) tabIndicator.findViewById(R.id.chat_text);
		tabContainer = (RelativeLayout) tabIndicator
				.findViewById(R.id.latest_news);
		feedDot = (AutoAttachRecyclingImageView) tabIndicator
				.findViewById(R.id.feed_mark);
		tabIndicator.findViewById(R.id.width_adujster);
		newsCountBadge = (TextView) tabIndicator
				.findViewById(R.id.new_message_badge);
		tabIndicator.findViewById(R.id.width_adujster_chat);
		chatDot = (AutoAttachRecyclingImageView) tabIndicator
				.findViewById(R.id.chat_mark);
		chatCountBadge = (TextView) tabIndicator
				.findViewById(R.id.chat_Num_badge);
		tabBackground = (ImageView) view.findViewById(R.id.tab_background);

		// new feed要关注的小圆点
		feedDot.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSelectedFragment();
				feedDot.setVisibility(View.GONE);
			}
		});

		// Tapping the news badge hides it and opens the message page.
		newsCountBadge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				newsCountBadge.setVisibility(View.GONE);
				MessageFragment.launch(hostActivity);
			}
		});

		// Loads the counters and shows the badges once the badge views are bound.
		refreshCounts();

		refreshBadges();
		// hide the tab background while the soft keyboard covers the screen
		mView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					// Treats a visible frame ending more than a quarter of the portrait screen
					// height above the bottom as an open keyboard. Example: height 1920 and bottom
					// 1000 give 920, which is more than 480, so the background is hidden.
					public void onGlobalLayout() {
						Rect r = new Rect();
						getHostActivity().getWindow().getDecorView()
								.getWindowVisibleDisplayFrame(r);
						int screenHeight = Variables.screenHeightForPortrait;
						if (screenHeight - r.bottom > screenHeight / 4) {
							tabBackground.setVisibility(View.GONE);
						} else {
							tabBackground.setVisibility(View.VISIBLE);
						}

					}
				});

		// tabs
		tabIndicator.setHomePage(this);

		// 初始化FragmentPager的内容
		FindOtherSchoolFriendsFragment findOtherSchoolFriendsFragment = new FindOtherSchoolFriendsFragment();
		NewsfeedContentFragment newsfeedContentFragment = new NewsfeedContentFragment();
		ChatSessionContentFragment chatSessionContentFragment = new ChatSessionContentFragment();

		mFragments.add(findOtherSchoolFriendsFragment);
		mFragments.add(newsfeedContentFragment);
		mFragments.add(chatSessionContentFragment);

		tabTitles.add("校园漫游");
		tabTitles.add("新鲜事");
		tabTitles.add("聊天");

		tabTextViews.add(this.tabCampusText);
		tabTextViews.add(this.tabNewsText);
		tabTextViews.add(this.tabChatText);

		// The adapter hands the ViewPager the instances held in mFragments rather than building
		// new ones.
		this.pagerAdapter = new RRFragmentAdapter(this.getHostActivity(), null,
				this.tabContainer) {

			public final int getCount() {
				return mFragments.size();
			}

			@Override
			public final BaseFragment createFragment(int position) {
				((BaseFragment) mFragments.get(position)).recycled = false;
				return (BaseFragment) mFragments.get(position);
			}
		};

		// 注意顺序 先adapter 后indicator
		viewPager.setAdapter(pagerAdapter);
		// Bind the tabs to the ViewPager
		tabIndicator.setViewPager(viewPager);
		tabIndicator.setHomePage(this);

		// 两个初始化都完成以后，设置当前的Page
		viewPager.setCurrentItem(0);
		// Selection state is set directly here to match tab 0; selectTab is not used, so no
		// refresh runs.
		currentFragment = (BaseFragment) mFragments.get(0);
		((TextView) tabTextViews.get(0)).setEnabled(false);
		tabBackground.setBackgroundResource(R.drawable.bg_tab_middle);
		// The tab background doubles as the per-tab action button handled by onClick.
		tabBackground.setOnClickListener(this);
	}

	/**
	 * Looks up the BackTop annotation on the current tab fragment's class and reflectively calls
	 * the public no-argument method it names. A fragment without the annotation is skipped, and a
	 * missing method or failed call only prints a stack trace.
	 */
	@ProguardKeep
	public void returnTop(){
		if(currentFragment==null){
			return;
		}
		Class clazz = currentFragment.getClass();
		BackTop backTop = (BackTop) clazz
				.getAnnotation(BackTop.class);
		if (backTop != null) {
			try {
				Method m = clazz.getMethod(backTop.method());
				m.invoke(currentFragment);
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
