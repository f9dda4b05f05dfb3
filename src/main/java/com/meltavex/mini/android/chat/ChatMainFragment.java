/*
 * Hosts two tabs, a chat session list and an expandable friends list, and keeps the title bar and
 * the tab headers in step with whichever tab is current. createRightView and createCenterView
 * build their views once and cache them in fields. onInitViews registers the tabs and stores their
 * indexes, which onTabSelected, onClick and openChatFromArguments compare against. While the
 * fragment is resumed, a receiver shows or hides a new-friend dot based on
 * Variables.newFriendCount. Arguments can pick the starting tab and can open a chat with one user
 * straight away.
 */
package com.meltavex.mini.android.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.friends.AddFriendFragment;
import com.meltavex.mini.android.friends.ExpandableFriendsListFragment;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.messagecenter.Utils;
import com.meltavex.mini.android.ui.base.BaseTabFragment;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Variables;

public class ChatMainFragment extends BaseTabFragment implements
		View.OnClickListener, ThemeManager.IThemeReFreshListener {

	/**
	 * Both indexes stay -1 until onInitViews stores what addTab returns.
	 */
	private int chatSessionIndex = -1;

	private int friendsListIndex = -1;

	private ImageView addFriendButton;

	private ImageView actionButton;

	private View containerView;

	/**
	 * Inflated once and then reused; both the receiver and onResume find the new-friend dot inside
	 * it.
	 */
	View contentView;

	private FrameLayout titleBarLayout;
	private View sessionTab;
	private View contactsTab;
	/**
	 * Ignores the intent's contents and reads the shared Variables.newFriendCount instead, so any
	 * broadcast on the filtered action just brings the dot back in line with that counter.
	 */
	private BroadcastReceiver friendCountReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// contentView is null until createCenterView inflates it.
			if (contentView == null) {
				return;
			}
			if (Variables.newFriendCount > 0) {
				contentView.findViewById(R.id.point).setVisibility(
						View.VISIBLE);
			} else {
				contentView.findViewById(R.id.point).setVisibility(
						View.GONE);
			}
		}
	};

	@Override
	public final View createRightView(Context context, ViewGroup viewGroup) {
		// Built only on the first call and returned as is afterwards, so the buttons and their
		// listeners are never added twice.
		if (titleBarLayout == null) {
			titleBarLayout = new FrameLayout(context);
			final LinearLayout.LayoutParams lp = TitleBarUtils.createLeftMarginParams();
			titleBarLayout.setLayoutParams(lp);

			if (actionButton == null) {
				actionButton = TitleBarUtils.createRightImageView(context);
				// onClick recognises this button by the id 1 set here.
				actionButton.setId(1);
				actionButton.setOnClickListener(this);
				actionButton.setImageResource(R.drawable.common_btn_newchat_selector);
			}
			if (addFriendButton == null) {

				addFriendButton = TitleBarUtils.createTitleBarImageView(context, R.drawable.common_btn_addfriends_selector);
				addFriendButton
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View view) {
								getBaseActivity().pushFragment(
										AddFriendFragment.class, null, null);

							}

						});
				// Starts hidden because the session tab is shown first; onTabSelected toggles it.
				addFriendButton.setVisibility(View.GONE);
			}

			// Both buttons sit in one FrameLayout cell and overlap, so their visibility alone
			// decides which one the user sees.
			titleBarLayout.addView(actionButton);
			titleBarLayout.addView(addFriendButton);
		}

		return titleBarLayout;
	}

	@Override
	public final View createLeftView(Context context, ViewGroup viewGroup) {
		return null;
	}

	@SuppressWarnings("deprecation")
	@Override
	public final View createCenterView(Context context, ViewGroup viewGroup) {
		// The session header starts selected to match the tab that onViewCreated shows first.
		if (contentView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			contentView = inflater.inflate(R.layout.chat_main_fragment, null);
			sessionTab = contentView.findViewById(R.id.session_tab);
			sessionTab.setSelected(true);
			sessionTab.setOnClickListener(this);

			contactsTab = contentView.findViewById(R.id.contacts_tab);
			contactsTab.setOnClickListener(this);

			contactsTab.setSelected(false);

		}
		return contentView;
	}

	public final boolean handleArguments(final Bundle arguments) {
		return false;
	}

	@Override
	protected final void onInitViews() {
		// The session tab is added first and the friends list second. Every later tab check uses
		// the returned indexes rather than fixed numbers. The friends list is given is_from_tab
		// set to true.
		this.chatSessionIndex = addTab(ChatSessionContentFragment.class,
				null, null);

		Bundle friendListBundle = new Bundle();
		friendListBundle.putBoolean("is_from_tab", true);
		this.friendsListIndex = addTab(
				ExpandableFriendsListFragment.class, friendListBundle, null);

	}

	public final void setContainerView(final ViewGroup view) {
		containerView = view;
	}

	public final View getContainerView() {
		return containerView;
	}

	@Override
	public final void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Paired with the removal in onDestroy, so the theme manager stops calling this fragment
		// once it is destroyed.
		ThemeManager.getInstance().addRefreshListener(this);
	}

	/**
	 * The title buttons take their images from the current theme, so they are set again.
	 */
	@Override
	public final void onThemeRefresh() {
		// A theme refresh can arrive before createRightView has built the buttons, hence the null
		// checks.
		if (actionButton != null) {
			actionButton.setImageResource(R.drawable.common_btn_newchat_selector);
		}
		if (addFriendButton != null) {
			addFriendButton.setImageResource(R.drawable.common_btn_addfriends_selector);
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		ThemeManager.getInstance().removeRefreshListener(this);
	}



	@Override
	public final void onTabSelected(int index, boolean tabChanged) {
		// Needs both title views built first. actionButton and sessionTab stay null until
		// createRightView and createCenterView have run.
		super.onTabSelected(index, tabChanged);
		// An index that matches neither tab leaves the buttons and the headers as they were.
		if (index == chatSessionIndex) {
			actionButton.setImageResource(R.drawable.common_btn_newchat_selector);
			actionButton.setVisibility(View.VISIBLE);
			addFriendButton.setVisibility(View.GONE);
			sessionTab.setSelected(true);
			contactsTab.setSelected(false);
		} else if (index == friendsListIndex) {
			addFriendButton.setVisibility(View.VISIBLE);
			actionButton.setVisibility(View.GONE);
			sessionTab.setSelected(false);
			contactsTab.setSelected(true);
		} 
	}

	@Override
	public void onClick(View view) {
		// Case 1 is the action button. It only acts while the session tab is current, and then
		// opens ChatContactContentFragment with userId 0, type 7 and action_type 1.
		switch (view.getId()) {
		case 1:
			if (currentIndex == chatSessionIndex) {
				Bundle bundle = new Bundle();

				bundle.putLong("userId", 0);

				bundle.putInt("type",
						7);
				bundle.putInt("action_type", 1);
				getBaseActivity().pushFragment(ChatContactContentFragment.class,
						bundle, null);
			} else if (currentIndex == friendsListIndex) {
			}
			break;
		case R.id.contacts_tab:
			// Header clicks switch tabs through the same switchTab call that openChatFromArguments
			// uses.
			switchTab(friendsListIndex, true);
			break;
		case R.id.session_tab:
			switchTab(chatSessionIndex, true);
			break;
		default:
			break;
		}

	}

	@Override
	public final void onPause() {
		// Unregisters the receiver that onResume registered, so count broadcasts are handled only
		// while the fragment is resumed.
		getBaseActivity().unregisterReceiver(friendCountReceiver);
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Registered before the contentView check, so the receiver is live even when the view is
		// not inflated yet.
		IntentFilter filter = new IntentFilter("com.meltavex.mini.android.action_notify_new_friend_count");
		getBaseActivity().registerReceiver(friendCountReceiver, filter);
		if (contentView == null) {
			return;
		}
		// Updates the dot right away, because count broadcasts sent while the fragment was paused
		// were not received.
		if (Variables.newFriendCount > 0) {
			contentView.findViewById(R.id.point).setVisibility(View.VISIBLE);
		} else {
			contentView.findViewById(R.id.point).setVisibility(View.GONE);
		}

	}

	@Override
	public final void onArgsChanged(boolean changed, Bundle oldBundle) {
		super.onArgsChanged(changed, oldBundle);
		// New arguments are applied the same way as on first creation, so later arguments can
		// still switch tabs or open a chat.
		openChatFromArguments();
	}

	@Override
	public final void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Shows the session tab by default; openChatFromArguments may then move to the friends
		// tab.
		switchTab(chatSessionIndex, false);
		openChatFromArguments();
	}

	/**
	 * Reads the inherited args, and does nothing when there is no bundle. An
	 * extra_chat_select_option of 0, or no value at all, selects the session tab; any other value
	 * selects the friends list. A chat opens only when showlbsmessage is empty and messagesource,
	 * username, uid and chataction are all non-empty, with a uid for which Utils.isSpecialUid
	 * returns false. The uid must parse as a long, and messagesource and chataction must name
	 * constants of MessageSource and ChatAction, or parseLong or valueOf throws.
	 */
	private void openChatFromArguments() {
		Bundle bundle = args;
		if (bundle != null) {
			int index = bundle.getInt("extra_chat_select_option", 0);
			if (index == 0) {
				switchTab(chatSessionIndex, true);
			} else {
				switchTab(friendsListIndex, true);
			}
			String lbsmessage = bundle.getString("showlbsmessage");
			if (TextUtils.isEmpty(lbsmessage)) {
				String chatMessagesource = bundle
						.getString("messagesource");
				String chatUserName = bundle
						.getString("username");
				String chatUserId = bundle
						.getString("uid");
				String chatAction = bundle
						.getString("chataction");
				if (!TextUtils.isEmpty(chatMessagesource)
						&& !TextUtils.isEmpty(chatUserName)
						&& !TextUtils.isEmpty(chatUserId)
						&& !TextUtils.isEmpty(chatAction)
						&& !Utils.isSpecialUid(chatUserId)) {
					ChatContentFragment.startChatActivity(getBaseActivity(),
							Long.parseLong(chatUserId), chatUserName,
							MessageSource.valueOf(chatMessagesource),
							ChatAction.valueOf(chatAction));
				}
			}
		}
	}

}
