/*
 * Builds and handles the action menu on a user's profile page. updateProfile derives the menu
 * labels from the ProfileModel: own profile versus another user, follow mode, relation type,
 * blacklist state and user type. onItemClick matches the chosen label by its text and either opens
 * a confirmation dialog, delegates to the fragment, or starts a network request. Each request's
 * reply comes back through one of the numbered callback classes. On success those callbacks post a
 * code to mHandler, which edits the model and calls updateProfile again, so the labels always
 * follow the latest model.
 */
package com.meltavex.mini.android.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.profile.oct.UserGroupsFragmentMini;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetResponse;

import java.util.ArrayList;
import java.util.List;

public class ProfileDetailMenuHelper implements OnItemClickListener {
	/**
	 * Bound to menuItems. The callbacks call notifyDataSetChanged on it after rebuilding the list.
	 */
	public ArrayAdapter adapter;
	BaseActivity activity;

	/**
	 * Set once in the constructor. When true, the menu offers only follow or unfollow, and
	 * unfollow goes straight to the network instead of through the fragment.
	 */
	private boolean isFollowMode;
	private ListView listView;
	/**
	 * Plain label strings. onItemClick compares them by text, so a label changed in one method
	 * must be changed in the other.
	 */
	private List menuItems = new ArrayList();

	/**
	 * Copy of profileModel.relationType taken on each updateProfile. 2 gives the friend menu and 3
	 * the non-friend menu. Other values add nothing past "view details".
	 */
	private int relationType;

	ProfileModel profileModel;
	/**
	 * Created during field initialisation, so it exists before the constructor runs. It receives
	 * the codes posted by the reply callbacks.
	 */
	Handler mHandler = new ProfileDetailMenuHelper$1(this);

	UserGroupsFragmentMini userGroupsFragment;

	public ProfileDetailMenuHelper(BaseActivity activity,
			ProfileModel profileModel, boolean isFollowMode,
			UserGroupsFragmentMini userGroupsFragment) {
		this.activity = activity;
		this.isFollowMode = isFollowMode;
		this.userGroupsFragment = userGroupsFragment;
		listView = new ListView(this.activity);
		adapter = new ArrayAdapter(this.activity, R.layout.public_dialog_menu_item, menuItems);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		// Must come after the adapter is created, because updateProfile ends with
		// adapter.notifyDataSetChanged.
		updateProfile(profileModel);

	}

	/**
	 * Sends the feed-block request for a user id, sent as a decimal string.
	 * ProfileDetailMenuHelper$4 only toasts on success.
	 */
	final void blockFeed(long userId) {
		INetResponse iNetResponse = new ProfileDetailMenuHelper$4(this);
		ServiceProvider.blockUserFeed(String.valueOf(userId), iNetResponse, false);
	}

	/**
	 * Rebuilds menuItems from scratch for the given model and stores the model. Example: another
	 * user with relationType 3, blacklistState 0, userType 2 and hasFollowed false yields "view
	 * details", "follow", "add friend" and the add-to-blacklist label.
	 */
	public final void updateProfile(ProfileModel profileModel) {
		this.profileModel = profileModel;
		this.relationType = this.profileModel.relationType;
		menuItems.clear();
		// Your own profile gets only the "edit profile" label.
		if (this.profileModel.uid == Variables.user_id)
		{
			menuItems.add("编辑资料");
		} else {
			menuItems.add("查看详细资料");

			if (isFollowMode) {
				if (this.profileModel.isFollowing) {
					menuItems.add("取消关注");
				} else {
					menuItems.add("关注");
				}
			} else {

				switch (relationType) {
				case 2:
					menuItems.add("屏蔽该好友新鲜事");
					menuItems.add(getString(R.string.profile_delete_friend));
					break;
				case 3:
					// A blacklisted user (blacklistState other than 0) gets no further items.
					if (this.profileModel.blacklistState == 0) {
						// The follow toggle is offered only for user types 2 and 3, and it reads
						// hasFollowed rather than isFollowing.
						if (this.profileModel.userType == 2
								|| this.profileModel.userType == 3) {
							if (this.profileModel.hasFollowed) {
								menuItems.add("取消关注");
							} else {
								menuItems.add("关注");
							}
						}
						menuItems.add("加为好友");
						menuItems.add(getString(R.string.profile_detail_add_blacklist));
					}
					break;
				default:
					break;
				}
			}
		}
		// Notifies the adapter after every rebuild. A dialog already shown from showMenuDialog
		// holds its own copy and does not change.
		adapter.notifyDataSetChanged();
	}

	/**
	 * Resolves a string resource through the activity. The model callbacks use it too.
	 */
	public final String getString(int resId) {
		return activity.getResources().getString(resId);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes menuItems, so it must match the array given to the dialog in
		// showMenuDialog.
		String item = (String) menuItems.get(position);
		if (item.equals("屏蔽该好友新鲜事")) {

			Context c = VarComponent.getContext();
			// Once the user has checked "don't show again" in the block dialog, the feed is
			// blocked without asking.
			if (!SettingManager.getInstance().shouldShowBlockFeedDialog()) {
				blockFeed(this.profileModel.uid);
			} else {
				RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(
						c);
				builder.setBinderButton(c.getString(R.string.confirm),
						new ProfileDetailMenuHelper$2(this));
				builder.setNegativeButton(c.getString(R.string.common_dialog_canel),
						new ProfileDetailMenuHelper$3(this));
				builder.setTitle(c.getString(R.string.block_feed_block_feed_from));
				builder.setCancelable(false);
				{
					// The body is the block-feed content resource with the user's name
					// substituted, followed by the show-again hint on a new line.
					String content = new StringBuilder()
							.append(String.format(c.getResources().getString(
									R.string.block_feed_block_feed_content),
									this.profileModel.user_name)).append("\n")
							.append(c.getString(R.string.block_feed_show_again))
							.toString();
					builder.setMessage(content);
				}
				builder.create().show();
			}
		} else if (item.equals(getString(R.string.room_set_special_care))) {
			// Message 18 reaches the handler's default branch. The reply from
			// ProfileDetailMenuHelper$8 drives the model update.
			mHandler.sendEmptyMessage(18);
			INetResponse iNetResponse = new ProfileDetailMenuHelper$8(this);
			ServiceProvider.addSpecialCare(profileModel.uid, iNetResponse, false);
		} else if (item.equals(getString(R.string.profile_detail_cancel_added_special_care))) {
			mHandler.sendEmptyMessage(18);
			INetResponse iNetResponse = new ProfileDetailMenuHelper$11(this);
			ServiceProvider.removeSpecialCare(profileModel.uid, iNetResponse, false);
		} else if (item.equals(getString(R.string.profile_delete_friend))) {
			// The delete request is sent only from the "yes" button, which is
			// ProfileDetailMenuHelper$13.
			new RenrenConceptDialog$Builder(activity)
					.setMessage(getString(R.string.profile_confirm_delete_friend))
					.setPositiveButton("是", new ProfileDetailMenuHelper$13(this))
					.setNegativeButton("否", new ProfileDetailMenuHelper$12(this))
					.create().show();
		} else if (item.equals(getString(R.string.profile_detail_add_blacklist))) {
			// The dialog warns that joining the blacklist also removes the friendship and hides
			// that user's feed. "Yes" runs ProfileDetailMenuHelper$15.
			new RenrenConceptDialog$Builder(activity)
					.setMessage("确定要加入黑名单么,加入后将自动解除好友,并不能查看来自他的新鲜事")
					.setPositiveButton("是", new ProfileDetailMenuHelper$15(this))
					.setNegativeButton("否", new ProfileDetailMenuHelper$14(this))
					.create().show();
		} else if (item.equals("加为好友")) {
			// Adding a friend is delegated to the fragment with the argument "c".
			userGroupsFragment.sendGreeting("c");
		} else if (item.equals("关注")) {
            // In follow mode the fragment is asked to request the follow state. Otherwise
            // toggleFollow(1) follows.
            if (isFollowMode) {
                userGroupsFragment.requestFollowState();
            } else {
                userGroupsFragment.toggleFollow(1);
            }

		} else if (item.equals("取消关注")) {
			// In follow mode unfollow is sent directly, with ProfileDetailMenuHelper$7 handling
			// the reply. Otherwise toggleFollow(0) is delegated to the fragment.
			if (isFollowMode) {
				mHandler.sendEmptyMessage(18);
				// 取消关注用户
				INetResponse iNetResponse = new ProfileDetailMenuHelper$7(this);
				ServiceProvider.unfollow(profileModel.uid, iNetResponse, false);
			} else {
				userGroupsFragment.toggleFollow(0);
			}
		} else if (item.equals("留言")) {
			leaveMessage();
		} else if (item.equals("查看详细资料") || item.equals("编辑资料")) {
			// Both the own-profile and the other-user detail labels open the same sub-info screen.
			userGroupsFragment.openSubInfo();
		} else if (item.equals("取消")) {
		}

	}

	public final void showMenuDialog() {
		RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(activity);
		// toArray copies the labels at this moment, so the dialog shows a snapshot of the menu.
		builder.setItems((String[]) menuItems.toArray(new String[0]), this);
		builder.create().show();
    }

	/********************* 功能方法 ***************************/

	public final void leaveMessage() {

		// The publisher opens only when Methods.checkPermission allows it for this uid. It
		// receives mHandler, whose message 0 submits a comment.
		boolean allowed = Methods.checkPermission(profileModel.uid);
		if (allowed) {
			InputPublisherActivity.showMessagePublisher(userGroupsFragment.getHostActivity(),
					getString(R.string.profile_special_feed), "", mHandler,
					getString(R.string.profile_guest_leave_special));
		}
	}

	/**
	 * Broadcasts the become-fan action, with the profile's uid under the "pageId" extra.
	 */
	public final void sendBecomeFanBroadcast() {
		Intent intent = new Intent();
		intent.putExtra("pageId", profileModel.uid);
		intent.setAction("com.meltavex.mini.android.ui.becomepagefan");
		activity.sendBroadcast(intent);
	}
}
