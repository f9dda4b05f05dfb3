/*
 * Runs a group settings screen: it reads the group and the user's role from fragment arguments,
 * shows the matching rows and buttons, and turns each tap into a server request, a local database
 * job or another screen. The role in currentUserType decides what updateActionButtons and
 * updateStatusViews show. That role changes when getNearbyRequest refreshes the group from the
 * server, when transferReceiver gets a transfer result, and when leaving the group succeeds.
 * Network callbacks hand their UI work back through runOnUiThread or the application handler, and
 * each showLoading(true) is paired with showLoading(false) on the reply paths. onDestroy
 * unregisters the receiver registered in onCreate and broadcasts a profile refresh if the
 * notification switch was toggled an odd number of times.
 */
package com.meltavex.mini.android.lbsgroupplugin.groupprofile;
import com.meltavex.mini.android.view.SlipButton$OnChangedListener;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.chat.ChatAction;
import com.meltavex.mini.android.chat.ChatBackgroundFragment;
import com.meltavex.mini.android.chat.ChatContentFragment;
import com.meltavex.mini.android.lbsgroup.groupfeed.GroupManager;
import com.meltavex.mini.android.lbsgroup.groupprofile.LbsGroupTransferFragment;
import com.meltavex.mini.android.lbsgroup.groupprofile.LbsInviteTypeSelectFragment;
import com.meltavex.mini.android.lbsgroup.model.GroupInfo;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.StatisticsLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.SlipButton;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.DeleteSession;
import com.meltavex.mobile.android.network.talk.actions.action.responsable.IqNodeMessage;
import com.meltavex.mobile.android.network.talk.db.LbsGroupDao;
import com.meltavex.mobile.android.network.talk.db.MessageSource;
import com.meltavex.mobile.android.network.talk.db.module.MessageHistory;
import com.meltavex.mobile.android.network.talk.db.module.Room;
import com.meltavex.mobile.android.network.talk.db.orm.query.Select;
import com.meltavex.mobile.android.network.talk.eventhandler.SampleDBUIRequest;
import com.meltavex.mobile.android.network.talk.eventhandler.actions.DBEvent;
import com.meltavex.mobile.android.network.talk.xmpp.XMPPNode;
import com.meltavex.mobile.android.network.talk.xmpp.node.Iq;

/**
 * Implements the switch listener so that onChanged receives toggles of notifySwitch; the listener
 * is wired in onViewCreated after the switch gets its first status.
 */
public class LbsGroupProfileSettingFragment extends BaseFragment implements
		SlipButton$OnChangedListener {

	/**
	 * Cached in onCreate and used by click handlers, dialogs and broadcasts; onDestroy also
	 * unregisters the receiver through it, so it must be set before any of these run.
	 */
	private BaseActivity activity;
	private View rootView;
	private FrameLayout inviteLayout;
	// 聊天背景
	private FrameLayout chatBackgroundLayout;
	private FrameLayout clearHistoryLayout;
	private RelativeLayout statusLayout;
	private TextView statusText;
	private Button actionButton;
	private FrameLayout actionLayout;
	/**
	 * 是不是从聊天界面进来的
	 */
	boolean isFromChat;
	/**
	 * Read from the "info" argument in onViewCreated; getNearbyRequest later overwrites it in
	 * place through parseGroupInfo, and the transfer receiver writes its identity.
	 */
	GroupInfo groupInfo;
	/**
	 * Type 2 is handled exactly like 3 in both updateActionButtons and updateStatusViews.
	 */
	int currentUserType;// 1：群主，3：成员，4：已不在群中
	int currentNotifyType;// 1：接收通知，2：不接收通知
	/**
	 * Refreshed from the server in getNearbyRequest and handed back to the caller in
	 * finishWithResult.
	 */
	int currentVisibleType;
	SlipButton notifySwitch;
	/**
	 * Flipped on every switch change, so two toggles leave it false and onDestroy sends no refresh
	 * broadcast.
	 */
	boolean notifyChanged = false;

	/**
	 * Taken from the "action" argument, defaulting to 0; the value 110 hides the chat background
	 * row and makes clear-history call the server's clearFlashChat instead of deleting the
	 * session.
	 */
	int action = 0;
	// 是否是从聊天界面跳到设置界面
	private boolean isFromChatToSetting;

	/**
	 * Refreshes the group from the server when the entering animation starts, so groupInfo must
	 * already be set from the arguments by then.
	 */
	@Override
	public void onAnimationStart(Animation anim) {
		super.onAnimationStart(anim);
		getNearbyRequest(groupInfo.groupId, groupInfo.latitude,
				groupInfo.longitude, true);
	}

	@Override
	public View createCenterView(Context context,
			ViewGroup detailLayoutContainer) {

		rootView = super.createCenterView(context, detailLayoutContainer);
		// Tapping anywhere on the root view returns the same result as the back key.
		rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishWithResult();
			}
		});
		return rootView;
	}

	/*
	 * 主动转移后返回的时候，需要把现在的用户类型放回去
	 */
	BroadcastReceiver transferReceiver = new BroadcastReceiver() {
		// Listens for the refresh action and only acts when the "GroupInfo2TransferSuccess" extra
		// is true and the user is leader (1): the role becomes member (3) in both the field and
		// groupInfo.identity, and both views are rebuilt on the UI thread. The broadcast that
		// deleteGroup sends lacks the extra, so it reaches this receiver but changes nothing.
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
				return;
			}
			boolean transferSuccess = intent.getBooleanExtra(
					"GroupInfo2TransferSuccess", false);
			if (transferSuccess) {
				if (currentUserType == 1) {
					currentUserType = 3;
					groupInfo.identity = currentUserType;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							updateActionButtons();
							updateStatusViews();
						}
					});
				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = getBaseActivity();
		// Registration is paired with unregisterReceiver in onDestroy.
		activity.registerReceiver(transferReceiver, new IntentFilter(
				"LbsGroupProfileFragment_refresh_action_tag"));
	}

	@Override
	protected View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(2131428614, null);
		attachToContainer((ViewGroup) contentView);
		// Each row and control is looked up once here and kept in fields for the later setup in
		// onViewCreated and the update methods.
		inviteLayout = (FrameLayout) contentView
				.findViewById(R.id.group_profile_setting_invite_layout);
		chatBackgroundLayout = (FrameLayout) contentView
				.findViewById(R.id.group_profile_setting_chat_background_layout);
		clearHistoryLayout = (FrameLayout) contentView
				.findViewById(R.id.group_profile_setting_clear_chat_history_layout);
		statusText = (TextView) contentView
				.findViewById(R.id.group_profile_setting_group_status_text);

		statusLayout = (RelativeLayout) contentView
				.findViewById(R.id.group_profile_setting_group_status_layout);
		notifySwitch = (SlipButton) contentView
				.findViewById(R.id.group_profile_setting_notification_switch);
		actionLayout = (FrameLayout) contentView
				.findViewById(R.id.group_profile_setting_group_action_button_layout);
		actionButton = (Button) contentView
				.findViewById(R.id.group_profile_setting_group_action_button);
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// All state comes from the fragment arguments; "action" defaults to 0 when absent, and
		// mUserId is passed on to the invite screen.
		groupInfo = (GroupInfo) args.getSerializable("info");
		currentUserType = args.getInt("current_user_type");
		currentNotifyType = args.getInt("current_notify_type");
		currentVisibleType = args.getInt("current_visible_type");
		action = args.getInt("action", 0);
		mUserId = args.getLong("mUserId");
		isFromChat = args.getBoolean("fromChat");
		isFromChatToSetting = args.getBoolean("fromChatToSetting");

		// The switch starts from the local Room row's notification flag, not from the
		// current_notify_type argument.
		Room room = new Select().from(Room.class)
				.where("room_id = ?", groupInfo.groupId).executeSingle();
		notifySwitch.setStatus(room.notification);
		if (action == 110) {
			chatBackgroundLayout.setVisibility(View.GONE);
		} else {
			chatBackgroundLayout.setVisibility(View.VISIBLE);
		}
		// The listener is registered after setStatus, so the initial status is applied before this
		// fragment listens for changes.
		notifySwitch.setOnChangedListener(this);
		updateActionButtons();
		inviteLayout.setClickable(true);
		inviteLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A group with state 4 and a user with identity 4 are refused with their own
				// toasts; both checks are skipped if groupInfo is null.
				if (groupInfo != null && groupInfo.state == 4) {
					Methods.showToast(activity, 2131756024, false);
					return;
				}
				if (groupInfo != null && groupInfo.identity == 4) {
					Methods.showToast(activity, 2131755510, false);
					return;
				}
				Bundle b = new Bundle();
				b.putLong("userId", mUserId);
				b.putSerializable("group_info", groupInfo);
				LbsInviteTypeSelectFragment.show(activity, b);
			}
		});

		chatBackgroundLayout.setClickable(true);
		chatBackgroundLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses REQUEST_CODE_CHAT_BACKGROUND so that onActivityResult can tell this
				// screen's result apart from others.
				ChatBackgroundFragment.launch(activity, groupInfo.groupId,
						REQUEST_CODE_CHAT_BACKGROUND);
			}
		});
		// Handles the reply for server-side clearing in the action 110 path. A false "result"
		// shows a toast and stops. Success broadcasts the clear action on the UI thread and
		// touches no local database. Other errors show a toast only when they are network errors.
		final INetResponse clearHistoryResponse = new INetResponse() {
			@Override
			public final void onResponse(INetRequest req, JsonValue response) {
				JsonObject result = (JsonObject) response;
				if (Methods.noError(req, result, false)) {
					boolean clearHistoryResult = result.getBool("result");
					if (!clearHistoryResult) {
						Toast.makeText(getBaseActivity(), "服务删除失败", Toast.LENGTH_SHORT).show();
						return;
					}
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							activity.sendBroadcast(new Intent(
									"clear_flash_chat_history_activity"));
						}
					});

				} else {
					if (Methods.isNetworkError(result)) {
						Methods.showToast("请检查网络连接", false);
					}
				}

			}
		};
		clearHistoryLayout.setClickable(true);
		clearHistoryLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The action 110 path only asks for confirmation and then calls clearFlashChat
				// with the arguments 2 and false.
				if (action == 110) {
					new RenrenConceptDialog$Builder(activity)
							.setMessage(2131756088)
							.setPositiveButton(2131757441,
									new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// 清除闪聊消息
											ServiceProvider.clearFlashChat(
													groupInfo.groupId,
													2, false,
													clearHistoryResponse);
										}
									}).setNegativeButton(2131755474, null)
							.setCanceledOnTouchOutside(true)
							.create(2131820763).show();
				} else {
					// On the database thread this loads the group's Room, creating it if missing,
					// and stores its maxMsgId in sessionRoomId; the confirm dialog is then built
					// on the UI thread so the click handler can read that id.
					DBEvent.post(new SampleDBUIRequest() {
						@Override
						public void dbOperation() {
							Room room = Room.loadOrSave(
									String.valueOf(groupInfo.groupId), null);
							sessionRoomId = room.maxMsgId;
						}

						@Override
						public void onDbOperationFinishInUI() {
							new RenrenConceptDialog$Builder(activity)
									.setMessage(2131756086)
									.setPositiveButton(2131757441,
											new View.OnClickListener() {

												@Override
												public void onClick(View v) {

													final long groupId = groupInfo.groupId;

													// A maxMsgId of 0 skips the server and deletes the
													// conversation only in the local database; any other
													// value sends a delete-session request that carries
													// the id.
													if (sessionRoomId == 0) {
														clearChatHistory(groupId);
														return;
													}

													// Loading is hidden again by onError, by
													// applyDeletion, or by onStatusChanged when the
													// status is 3 or 5.
													showLoading(true);
													Iq deleteRequest;
													// The handler sends replies to applyDeletion. After
													// the base deletion it hides loading, shows a toast
													// and empties any cached chat list adapter for this
													// group on the UI thread. Errors hide loading and
													// show the default error text.
													DeleteSession deleteSession = new DeleteSession(
															String.valueOf(groupInfo.groupId),
															MessageSource.GROUP,
															String.valueOf(sessionRoomId)) {
														@Override
														public final void onResponse(
																XMPPNode node) {
															applyDeletion((Iq) node);
														}

														@Override
														public final void onError(
																XMPPNode node) {
															super.onError((Iq) node);
															showLoading(false);
															Methods.showToast(getDefaultErrorText(),
																	false);
														}

														@Override
														public final void applyDeletion(
																Iq node) {
															super.applyDeletion(node);
															LbsGroupProfileSettingFragment.this.runOnUiThread(new Runnable() {
																@Override
																public void run() {
																	showLoading(false);
																	Methods.showToast(
																			activity,
																			2131756087,
																			false);
																	if (Variables.chatListAdapterMap
																			.containsKey(groupId)) {
																		Variables.chatListAdapterMap
																				.get(groupId)
																				.clearMessages();
																	}
																}
															});
														}
													};
													// Built from the same group id, source and message
													// id as the handler above, so the request and its
													// handler describe the same session.
													deleteRequest = DeleteSession
															.buildDeleteSessionIq(
																	String.valueOf(groupInfo.groupId),
																	MessageSource.GROUP,
																	String.valueOf(sessionRoomId));

													// Pairs the request with its handler; status changes
													// other than 3 and 5 are ignored, and those two hide
													// loading and show a toast.
													IqNodeMessage msg = new IqNodeMessage(
															deleteRequest,
															deleteSession) {
														@Override
														public final void onStatusChanged(
																int newStatus) {
															if (newStatus != 3
																	&& newStatus != 5) {
																return;
															}
															showLoading(false);
															Methods.showToast(
																	activity,
																	2131755829,
																	false);
														}
													};
													msg.send();

												}

											})
									.setCanceledOnTouchOutside(true)
									.create(2131820763).show();
						}
					});
				}
			}

		});

		// Shows the status views for the role read from the arguments, after all row listeners are
		// in place.
		updateStatusViews();
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Rebinds the click listeners for the current role each time it runs, replacing earlier ones.
	 * A leader's button opens the transfer screen and logs the tap, and the layout asks for
	 * confirmation before exitGroup. Types 2 and 3 get the leave dialog on the button and the
	 * visibility dialog on the layout. Type 4 hides the layout.
	 */
	final void updateActionButtons() {
		switch (currentUserType) {
		case 1:
			// leader
			actionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putLong("group_id", groupInfo.groupId);
					LbsGroupTransferFragment.launch(getBaseActivity(), bundle);
					StatisticsLog.LBSGPAGE.log().setParam("5").commit();
				}
			});
			actionLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new RenrenConceptDialog$Builder(activity)
							.setMessage(2131756023)
							.setPositiveButton(2131757441,
									new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// exitGroup hides the loading again on every branch of
											// its reply.
											showLoading(true);
											exitGroup();
										}
									}).setCanceledOnTouchOutside(true)
							.create(2131820763).show();
				}
			});
			break;
		case 2:
			actionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showLeaveConfirmDialog();
				}
			});
			actionLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showVisibilityDialog();
				}
			});
			break;
		case 3:
			// member
			actionButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showLeaveConfirmDialog();
				}
			});
			actionLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showVisibilityDialog();
				}
			});
			break;
		case 4:
			// not member
			actionLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * For a leader the action button shows only when memberCount is above 1, so a group of 1
	 * member hides it. Types 2 and 3 always show it. Any other type leaves the views as they were.
	 */
	final void updateStatusViews() {
		if (currentUserType == 1) {
			statusLayout.setVisibility(View.VISIBLE);
			statusText.setText(2131756028);
			actionButton.setText(2131756082);
			if (groupInfo.memberCount > 1) {
				actionButton.setVisibility(View.VISIBLE);
			} else {
				actionButton.setVisibility(View.GONE);
			}
		} else if (currentUserType == 3 || currentUserType == 2) {
			statusLayout.setVisibility(View.VISIBLE);
			statusText.setText(2131755857);
			actionButton.setText(2131757306);
			actionButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sends "finishMeAndParent" false along with the notify and visibility types, always with
	 * RESULT_OK.
	 */
	final void finishWithResult() {
		Intent intent = new Intent();

		intent.putExtra("finishMeAndParent", false);

		intent.putExtra("current_notify_type", currentNotifyType);
		intent.putExtra("current_visible_type", currentVisibleType);

		getBaseActivity().finishWithResult(Activity.RESULT_OK, intent);

	}

	private String getDefaultErrorText() {
		return getResources().getString(2131756355);
	}

	/**
	 * The strings are fetched in a different order but listed as first, second, third, fourth, and
	 * the tapped position becomes type 1 + position; for example position 2 sends type 3 with the
	 * third string.
	 */
	private void showVisibilityDialog() {

		final String third = getResources().getString(2131755856);
		final String first = getResources().getString(2131755850);
		final String second = getResources().getString(2131755855);
		final String fourth = getResources().getString(2131755854);
		final String[] items = { first, second, third, fourth };
		RenrenConceptDialog$Builder builder = new RenrenConceptDialog$Builder(
				getBaseActivity());

		builder.setItems(items, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Guards against positions outside the four items, which would otherwise send a
				// type with null text.
				if (position < items.length) {

					String content = null;
					switch (position) {
					case 0:
						content = first;
						break;
					case 1:
						content = second;
						break;
					case 2:
						content = third;
						break;
					case 3:
						content = fourth;
						break;
					default:
						break;
					}
					updateVisibility((short) (1 + position), content);
				}
			}
		});

		// Outside taps do not cancel this dialog.
		RenrenConceptDialog dialog = builder.create(2131820763);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Asks the server to dismiss the group. On code 1 it removes the group from the local
	 * database, then shows a toast, broadcasts the delete action, closes the chat screen if opened
	 * from chat, and finishes the activity. Any other code shows the server's "summary".
	 */
	private void exitGroup() {

		ServiceProvider.dismissGroup(new INetResponse() {

			@Override
			public final void onResponse(INetRequest req, JsonValue response) {
				if (response instanceof JsonObject) {

					final JsonObject result = (JsonObject) response;
					if (Methods.noError(req, result)) {
						// Reading the code and all follow-up UI work run on the application
						// handler instead of the reply thread.
						RenrenApplication.getApplicationHandler().post(
								new Runnable() {
									@Override
									public void run() {
										final int error = (int) result
												.getNum("code");
										if (error == 1) {
											DBEvent.post(new SampleDBUIRequest() {
												@Override
												public void dbOperation() {
													LbsGroupDao.removeGroup(String
															.valueOf(groupInfo.groupId));
												}

												@Override
												public void onDbOperationFinishInUI() {
													showLoading(false);
													Methods.showToast(
															activity,
															2131756029,
															false);
													activity.sendBroadcast(new Intent(
															"com.meltavex.mini.android.LbsGroupProfileSettingFragment_delete_group_action"));
													if (isFromChat) {
														activity.sendBroadcast(new Intent(
																"chatcontentfragment_finish_self_action"));
													}
													activity.finish();
												}

											});
										}

										else {
											showLoading(false);
											Methods.showToast(
													result.getString("summary"),
													false);
										}
									}
								});
					} else {
						if (Methods.isNetworkError(result)) {
							Methods.showToast(activity,
									2131756355, false);
						}
						showLoading(false);
					}
				} else {
					showLoading(false);
				}
			}
		}, groupInfo.groupId, false);

	}

	/**
	 * Fetches the same group refresh as onAnimationStart, passing false where onAnimationStart
	 * passes true.
	 */
	private void loadGroupInfo() {
		getNearbyRequest(groupInfo.groupId, groupInfo.latitude,
				groupInfo.longitude, false);
	}

	/**
	 * 请求群资料并刷新界面
	 */
	private void getNearbyRequest(long groupId, double latitude,
			double longitude, boolean cancelAble) {

		// On success the reply is parsed into groupInfo, its identity, notifyType and visibleState
		// are copied into the fields, and both views are rebuilt on the UI thread. The coordinates
		// are cast to long, which drops the fraction: 39.9 becomes 39.
		ServiceProvider.getNearbyRequest(new INetResponse() {
			@Override
			public final void onResponse(INetRequest req, JsonValue response) {
				if (response instanceof JsonObject) {
					final JsonObject result = (JsonObject) response;
					if (Methods.noError(req, result)) {
						groupInfo.parseGroupInfo(result);
						currentUserType = groupInfo.identity;
						currentNotifyType = groupInfo.notifyType;
						currentVisibleType = groupInfo.visibleState;
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								updateStatusViews();
								updateActionButtons();
							}
						});
					} else {
						if (Methods.isNetworkError(result)) {
							Methods.showToast(activity,
									2131756355, false);
						}
					}
				}
			}
		}, groupId, (long) groupInfo.latitude, (long) groupInfo.longitude,
				false);
	}

	/**
	 * Confirming shows loading and calls deleteGroup, which hides the loading again.
	 */
	private void showLeaveConfirmDialog() {
		new RenrenConceptDialog$Builder(activity)
				.setMessage(
						getResources().getString(2131757307))
				.setPositiveButton(2131757441,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								showLoading(true);
								deleteGroup();
							}
						})
				.setNegativeButton(2131755474,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {

							}
						}).setCanceledOnTouchOutside(true)
				.create(2131820763).show();
	}

	/**
	 * Checks the network before sending; when offline it shows the error text and hides loading
	 * without a request.
	 */
	private void deleteGroup() {
		if (Methods.isNetworkAvailable()) {
			ServiceProvider.leaveGroup(new INetResponse() {

				@Override
				public final void onResponse(INetRequest req, JsonValue response) {
					if (response instanceof JsonObject) {
						final JsonObject result = (JsonObject) response;
						if (Methods.noError(req, result)) {
							final int error = (int) result.getNum("code");
							if (error == 1) {
								// The role becomes "not in group" on the reply thread before the
								// database job starts.
								currentUserType = 4;
								DBEvent.post(new SampleDBUIRequest() {

									@Override
									public void dbOperation() {
										LbsGroupDao.removeGroup(String
												.valueOf(groupInfo.groupId));

									}

									@Override
									public void onDbOperationFinishInUI() {
										Methods.showToast(activity,
												2131756030,
												false);
										getBaseActivity().sendBroadcast(new Intent(
												"com.meltavex.mini.android.LbsGroupProfileSettingFragment_delete_group_action"));
										// This refresh broadcast also reaches this fragment's own
										// transferReceiver, which ignores it because the transfer
										// extra is missing.
										getBaseActivity().sendBroadcast(new Intent(
												"LbsGroupProfileFragment_refresh_action_tag"));
										if (isFromChat) {
											activity.sendBroadcast(new Intent(
													"chatcontentfragment_finish_self_action"));
										}
										getBaseActivity().finish();
									}
								});
							} else {
								Methods.showToast(result.getString("summary"),
										false);
							}
						} else {
							if (Methods.isNetworkError(result)) {
								Methods.showToast(activity,
										2131756355, false);
							}
						}
					}
					// Runs after every reply as soon as it arrives, even while the removal job
					// above is still pending.
					showLoading(false);
				}
			}, groupInfo.groupId, false);
		} else {
			Methods.showToast(getResources()
					.getString(2131756355), false);
			showLoading(false);
		}
	}

	/**
	 * 清除当前群的聊天记录
	 */
	private void clearChatHistory(final long groupId) {
		// Deletes the group conversation from the local database, then shows a toast and empties
		// the cached chat list adapter for the group. The caller passes groupInfo.groupId as
		// groupId, so both use the same id.
		DBEvent.post(new SampleDBUIRequest() {
			@Override
			public void dbOperation() {
				MessageHistory.deleteConversation(
						String.valueOf(groupInfo.groupId), MessageSource.GROUP);
			}

			@Override
			public void onDbOperationFinishInUI() {
				Methods.showToast(activity, 2131756087, false);
				if (Variables.chatListAdapterMap.containsKey(groupId)) {
					Variables.chatListAdapterMap.get(groupId).clearMessages();
				}
			}
		});
	}

	/**
	 * Reports the chosen type and its text to the server with 0 and 0L as the other arguments. A
	 * toast appears only when the code is 1 and the summary is not empty. When offline nothing is
	 * sent and only an open progress bar is dismissed.
	 */
	private void updateVisibility(final short type, String info) {
		if (Methods.isNetworkAvailable()) {
			ServiceProvider.reportGroup(new INetResponse() {

				@Override
				public final void onResponse(INetRequest req, JsonValue response) {
					if (response instanceof JsonObject) {
						final JsonObject result = (JsonObject) response;
						if (Methods.noError(req, result)) {
							RenrenApplication.getApplicationHandler().post(
									new Runnable() {
										@Override
										public void run() {
											final int error = (int) result
													.getNum("code");
											final String summary = result
													.getString("summary");
											if (error == 1 && summary != null
													&& summary.length() > 0) {
												Toast.makeText(activity,
														summary,
														Toast.LENGTH_SHORT)
														.show();
											}
										}
									});

						} else {
							if (Methods.isNetworkError(result)) {
								Methods.showToast(activity,
										2131756355, false);
							}
						}

					}
				}
			}, groupInfo.groupId, type, info, 0, 0L, false);

		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (isProgressBarShowing()) {
						dismissProgressBar();
					}
				}
			});
		}
	}

	@Override
	public String getTitle() {
		return activity.getString(2131755820);
	}

	/**
	 * Always runs on the UI thread. It shows the bar only when the fragment has one and hides it
	 * only while it is showing, so repeated false calls do no harm.
	 */
	final void showLoading(final boolean show) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (show) {
					if (hasProgressBar()) {
						showProgressBar();
					}
				} else {
					if (isProgressBarShowing()) {
						dismissProgressBar();
					}
				}
			}
		});
	}

	private long mUserId;
	private static final int REQUEST_CODE_CHAT_BACKGROUND = 1001;// 聊天背景选择requestcode
	/**
	 * Written by the database job in the clear-history handler and read by its confirm click.
	 */
	private Long sessionRoomId;

	/**
	 * Request code 1 with RESULT_OK goes back. A successful background pick either finishes the
	 * activity, when entered from chat, or closes the open chat screen and starts the group chat
	 * again so that the new background is shown.
	 */
	@Override
	protected final void onActivityResult(int requestCode, int resultCode,
			Intent retIntent) {
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				activity.goBack();
			}
		}

		if (requestCode == REQUEST_CODE_CHAT_BACKGROUND) {
			if (resultCode != Activity.RESULT_OK) {
				return;
			}
			// 从聊天界面进入设置时直接结束，否则关闭原聊天页并重新打开群聊
			if (isFromChatToSetting) {
				activity.finish();
			} else {
				getBaseActivity().sendBroadcast(new Intent(
						"chatcontentfragment_finish_self_action"));
				ChatContentFragment.startChatActivity(activity,
						groupInfo.groupId, groupInfo.groupName,
						MessageSource.GROUP, ChatAction.GROUP_CHAT);
			}
		}
	}

	/**
	 * On code 1 the new type goes to currentNotifyType and groupInfo and is stored through
	 * GroupManager; other codes show the summary. The switch is then set from currentNotifyType as
	 * it is when that runnable runs, and loading is hidden.
	 */
	private void updateNotifyType(final int type) {
		ServiceProvider.setGroupMessageNotify(new INetResponse() {

			@Override
			public final void onResponse(INetRequest req, JsonValue response) {

				final JsonObject result = (JsonObject) response;
				if (Methods.noError(req, result)) {
					RenrenApplication.getApplicationHandler().post(
							new Runnable() {
								@Override
								public void run() {
									final int error = (int) result.getNum("code");
									final String summary = result
											.getString("summary");
									if (error == 1) {
										currentNotifyType = type;
										groupInfo.notifyType = type;
										GroupManager.INSTANCE
												.storeGroupInfo(groupInfo);
									} else {
										Methods.showToast(summary, false);
									}
								}
							});

				} else {
					if (Methods.isNetworkError(result)) {
						Methods.showToast(activity,
								2131756355, false);
					}
				}
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (currentNotifyType == 1) {
							notifySwitch.setStatus(true);
						} else if (currentNotifyType == 2) {
							notifySwitch.setStatus(false);
						}
					}
				});
				showLoading(false);
			}
		}, groupInfo.groupId, type, false);
	}

	/**
	 * Sends a request only when the new position differs from the saved type. For example, with
	 * type 2, switching on shows loading, marks the local room visible and requests type 1. The
	 * local flag changes before the server replies.
	 */
	@Override
	public void onChanged(View v, boolean checkState) {
		if (v == notifySwitch) {
			notifyChanged = !notifyChanged;
			if (checkState) {
				if (currentNotifyType != 1) {
					showLoading(true);
					LbsGroupDao.setRoomVisible(String.valueOf(groupInfo.groupId),
							true);
					updateNotifyType(1);
				}
			} else {
				if (currentNotifyType != 2) {
					showLoading(true);
					LbsGroupDao.setRoomVisible(String.valueOf(groupInfo.groupId),
							false);
					updateNotifyType(2);
				}
			}
			// The current type is saved locally; a new type is stored once the server accepts it.
			groupInfo.notifyType = currentNotifyType;
			GroupManager.INSTANCE.storeGroupInfo(groupInfo);
		}

	}

	/**
	 * The back key is consumed after returning the result, so the default back handling does not
	 * run.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The refresh is sent through the application context, so it does not depend on the activity
	 * that is being destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		activity.unregisterReceiver(transferReceiver);
		// 通知开关变化后，通知群资料页刷新
		if (notifyChanged) {
			RenrenApplication.getContext().sendBroadcast(
					new Intent("LbsGroupProfileFragment_refresh_action_tag"));
		}
	}
}
