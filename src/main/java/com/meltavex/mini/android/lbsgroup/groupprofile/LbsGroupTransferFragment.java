/*
 * Lets the user pick one group member, hand the group over to that member and see the result. Once
 * the enter animation ends, the member list for groupId is fetched and parsed into members on the
 * response callback, and it appears when mHandler rebuilds the adapter. Tapping a non-admin row
 * selects or clears it, which sets memberAdapter.selectedId and selectedName. The title-bar button
 * asks for confirmation and then calls the transfer service. On success the locally stored group
 * is updated, a broadcast asks the profile screen to refresh, and the activity finishes with
 * RESULT_OK under REQUEST_CODE.
 */
package com.meltavex.mini.android.lbsgroup.groupprofile;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.lbsgroup.adapter.GroupMemberAdapter;
import com.meltavex.mini.android.lbsgroup.groupfeed.GroupManager;
import com.meltavex.mini.android.lbsgroup.model.FreshmanMembersData;
import com.meltavex.mini.android.lbsgroup.model.GroupInfo;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

public class LbsGroupTransferFragment extends BaseFragment implements
		View.OnClickListener {
	private LinearLayout listContainer;
	/**
	 * Filled by parseMembers and wrapped in a new adapter each time mHandler handles a message;
	 * entries are only appended here, never cleared.
	 */
	ArrayList<FreshmanMembersData> members = new ArrayList<FreshmanMembersData>();
	private String leftTitle;
	private String title3;
	private String noSelectionMessage;
	private View rightButton;
	ScrollOverListView memberListView;
	GroupMemberAdapter memberAdapter;
	TextView confirmButton;
	long groupId;
	BaseActivity activity;
	BaseFragment fragment;
	/**
	 * Null or empty means no member is chosen; onClick checks this, not selectedId, to decide
	 * whether a transfer may start.
	 */
	String selectedName;
	FreshmanMembersData selectedMember;
	String transferSuccessPrefix;
	String transferFailedMessage;
	EmptyErrorView errorView;

	/**
	 * Built with the no-argument constructor, so messages run on the thread that constructed the
	 * fragment. Each message installs a fresh GroupMemberAdapter over members, and the list has no
	 * adapter before the first one, so no row can be tapped until then.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			memberAdapter = new GroupMemberAdapter(activity, members);
			memberListView.setAdapter(memberAdapter);
			if (isProgressBarShowing()) {
				dismissProgressBar();
			}
		}
	};

	@Override
	public final String getTitle() {
		return title3;
	}

	@Override
	public final View createCenterView(Context context, ViewGroup container) {
		// Created once and reused when the title bar asks again; its label is leftTitle, loaded in
		// onCreate.
		if (confirmButton == null) {
			confirmButton = TitleBarUtils.createSelectorTextView(context,
					leftTitle);
			confirmButton.setOnClickListener(this);
		}
		return confirmButton;
	}

	@Override
	public final View createLeftView(Context context, ViewGroup container) {
		if (rightButton == null) {
			rightButton = TitleBarUtils.createThemedIconView(context);
			rightButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Result code 0 with no data leaves without transferring, the same as the back
					// key below.
					getBaseActivity().popFragmentWithResult(0, null);
				}
			});
		}
		return rightButton;
	}

	@Override
	public final boolean onBackPressed() {
		getBaseActivity().popFragmentWithResult(0, null);
		return true;
	}

	@Override
	public final View onCreateView(LayoutInflater mInflater, ViewGroup container,
			Bundle savedInstanceState) {
		FrameLayout layout = new FrameLayout(activity);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(layoutParams);

		listContainer = new LinearLayout(activity);
		listContainer.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.list_bg));

		memberListView = new ScrollOverListView(activity);
		RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		memberListView.setLayoutParams(listParams);

		memberListView.setRefreshable(false);
		memberListView.setDivider(getResources().getDrawable(
				R.drawable.line_bg_grey));
		memberListView.setDividerHeight(DisplayUtil.dipToPx(2));
		memberListView.setFooterDividersEnabled(false);
		memberListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						selectedMember = (FreshmanMembersData) memberAdapter
								.getItem((int) id);
						// Rows for group admins are ignored, so a tap can never make an admin the
						// transfer target.
						if (selectedMember.isGroupAdmin == 1) {
							return;
						}
						// Tapping the selected member again clears the selection
						if (memberAdapter.selectedId == selectedMember.id) {
							confirmButton.setClickable(false);
							// -1 marks no selection; with selectedName emptied, onClick shows
							// noSelectionMessage instead of the confirmation dialog.
							memberAdapter.selectedId = -1L;
							selectedName = "";
						} else {
							confirmButton.setClickable(true);
							memberAdapter.selectedId = selectedMember.id;
							selectedName = selectedMember.name;
						}
						memberAdapter.notifyDataSetChanged();
					}
				});
		listContainer.addView(memberListView);

		layout.addView(listContainer);
		errorView = new EmptyErrorView(activity, layout, memberListView);
		setupContent(layout);

		// Posts a refresh for this fragment before any data is requested; the member request
		// itself only starts in onEnterAnimationEnd.
		Methods.postFragmentRefresh(fragment, true);
		return layout;
	}

	private void loadMembers() {
		// The callback may run off the UI thread, which is why view changes go through
		// runOnUiThread and the list update goes through mHandler.
		ServiceProvider.getGroupMembers(new INetResponse() {
			@Override
			public final void onResponse(INetRequest req, JsonValue response) {

				if (response instanceof JsonObject) {
					final JsonObject obj = (JsonObject) response;
					if (Methods.noError(req, obj)) {
						// A count of 0 or less shows the no-member image with an empty message
						// instead of parsing member_list.
						if ((int) obj.getNum("count") > 0) {
							JsonArray array = obj.getJsonArray("member_list");
							parseMembers(array);
						} else {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									errorView.showImageMessageNoClick(
											R.drawable.no_result_no_member, "");
								}
							});
						}
					} else {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								obj.getString("error_msg");
								// Only general errors switch to the error view; other failures
								// leave the screen as it is, apart from the message sent to
								// mHandler below.
								if (Methods.isGeneralError(obj)) {
									errorView.showAndLogSize();
								}
							}
						});
					}
				}
				// Sent for success, empty and error replies alike so the progress bar is
				// dismissed, including when the response is not a JsonObject.
				mHandler.sendEmptyMessage(0);
			}
		}, groupId, false);
	};

	/**
	 * Copies the array into a JsonObject array of the same size and maps each entry's user fields
	 * onto a FreshmanMembersData; an is_group_admin value of 1 is what later blocks selecting that
	 * row. Runs on the response callback, before mHandler builds the adapter from members.
	 */
	public final void parseMembers(JsonArray array) {
		JsonObject[] userlistCounts = new JsonObject[array.size()];
		array.copyTo(userlistCounts);
		for (JsonObject json : userlistCounts) {
			FreshmanMembersData data = new FreshmanMembersData();
			data.headUrl = json.getString("user_head_url");
			data.isGroupAdmin = (int) json.getNum("is_group_admin");
			data.name = json.getString("user_name");
			data.universityName = json.getString("university_name");
			data.id = json.getNum("user_id");
			data.gender = (int) json.getNum("user_gender");
			members.add(data);
		}
	}

	public static void launch(Context context, Bundle args) {
		// Started for a result under REQUEST_CODE, the same code that transferGroup passes to
		// setResultAndFinish on success.
		TerminalIAcitvity.startFragmentForResultWithExtras(context,
				LbsGroupTransferFragment.class, args, REQUEST_CODE, null);
	}

	@Override
	public final void onEnterAnimationEnd(Animation a) {
		// Loading starts here rather than in onCreateView, so the request is sent only after the
		// enter animation has finished.
		loadMembers();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cached because the network callbacks and dialogs use them later; onCreateView also
		// builds its views with activity, so this must run first.
		activity = this.getBaseActivity();
		fragment = this;
		readArguments(this.args);
		loadStrings();
	}

	private void readArguments(Bundle args) {
		if (args != null) {
			// Without arguments groupId stays 0, and that value is sent in both the member and
			// transfer requests.
			groupId = args.getLong("group_id");
		}
	}

	private void loadStrings() {
		leftTitle = activity.getResources().getString(
				R.string.group_members_confirm_transfer);
		title3 = activity.getResources().getString(
				R.string.group_members_head_title);
		noSelectionMessage = activity.getResources().getString(
				R.string.group_members_transfer_try_again);
		transferSuccessPrefix = getResources().getString(
				R.string.group_members_transfer_success_1);
		transferFailedMessage = getResources().getString(
				R.string.group_members_transfer_fail);
	}

	/**
	 * Builds a list container holding a ScrollOverListView with the same selection listener, adds
	 * it to layout and binds a new errorView to it; listContainer, memberListView and errorView
	 * refer to these views afterwards.
	 */
	private void setupContent(FrameLayout layout) {
		listContainer = new LinearLayout(activity);
		listContainer.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.list_bg));

		memberListView = new ScrollOverListView(activity);
		RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		memberListView.setLayoutParams(listParams);

		memberListView.setRefreshable(false);
		memberListView.setDivider(getResources().getDrawable(
				R.drawable.line_bg_grey));
		memberListView.setDividerHeight(DisplayUtil.dipToPx(2));
		memberListView.setFooterDividersEnabled(false);
		memberListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						selectedMember = (FreshmanMembersData) memberAdapter
								.getItem((int) id);
						if (selectedMember.isGroupAdmin == 1) {
							return;
						}
						// Tapping the selected member again clears the selection
						if (memberAdapter.selectedId == selectedMember.id) {
							confirmButton.setClickable(false);
							memberAdapter.selectedId = -1L;
							selectedName = "";
						} else {
							confirmButton.setClickable(true);
							memberAdapter.selectedId = selectedMember.id;
							selectedName = selectedMember.name;
						}
						memberAdapter.notifyDataSetChanged();
					}
				});
		listContainer.addView(memberListView);

		layout.addView(listContainer);
		errorView = new EmptyErrorView(activity, layout, memberListView);
	}

	private void transferGroup() {
		// The refresh state is turned on first and turned off on every exit: at once when there is
		// no network, otherwise at the end of the callback, whatever the response was.
		Methods.postFragmentRefresh(fragment, true);
		if (!Methods.isNetworkAvailable()) {
			Methods.postFragmentRefresh(fragment, false);
			Methods.showToast(getResources().getString(
					R.string.network_request_error), false);
			return;
		} else {
			// Sends groupId and memberAdapter.selectedId, the member chosen in the list, which
			// onClick guarantees is set.
			ServiceProvider.transferGroup(new INetResponse() {
				@Override
				public final void onResponse(INetRequest req,
						final JsonValue response) {
					if (response instanceof JsonObject) {
						final JsonObject obj = (JsonObject) response;
						if (Methods.noError(req, obj)) {
							int retCode = (int) obj.getNum("code");
							String info = obj.getString("summary");
							// Any code other than 1 shows the server's summary as a toast and
							// changes nothing locally.
							if (retCode != 1) {
								Methods.showToast(info, false);
							} else {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// If a cached group exists for groupId, it records the
										// chosen member as adminId with identity 3 and is stored
										// again before the dialog appears.
										GroupInfo groupInfo = GroupManager.INSTANCE
												.getLocalGroupInfo(groupId);
										if (groupInfo != null) {
											groupInfo.adminId = memberAdapter.selectedId;
											groupInfo.identity = 3;
											GroupManager.INSTANCE
													.storeGroupInfo(groupInfo);
										}
										new RenrenConceptDialog$Builder(
												activity)
												.setMessage(
														transferSuccessPrefix
																+ selectedName)
												.setNegativeButton(
														R.string.ensure_sth,
														new View.OnClickListener() {
															@Override
															public void onClick(
																	View v) {
																// The broadcast carries
																// GroupInfo2TransferSuccess=true under the profile
																// refresh action; only after it is sent does the
																// activity finish with RESULT_OK for REQUEST_CODE.
																Intent intent = new Intent();
																intent.putExtra(
																		"GroupInfo2TransferSuccess",
																		true);
																intent.setAction("LbsGroupProfileFragment_refresh_action_tag");
																activity.sendBroadcast(intent);
																activity.setResultAndFinish(
																		REQUEST_CODE,
																		Activity.RESULT_OK,
																		null);
															}
														})
												.setCanceledOnTouchOutside(false)
												.create().show();
									}
								});

							}
						} else {
							// A reply that fails Methods.noError shows the fixed failure message
							// rather than server text, and its button only closes the dialog.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									new RenrenConceptDialog$Builder(activity)
											.setMessage(transferFailedMessage)
											.setNegativeButton(
													R.string.ensure_sth, null)
											.setCanceledOnTouchOutside(false)
											.create().show();
								}
							});
						}
					}
					Methods.postFragmentRefresh(fragment, false);
				}
			}, groupId, memberAdapter.selectedId, false);
		}
	}

	@Override
	public void onClick(View v) {
		// With no selected name a toast asks the user to try again; otherwise selectedName is
		// formatted into the confirmation text, and only the positive button goes on to
		// transferGroup.
		if (selectedName != null && !selectedName.equals("")) {
			new RenrenConceptDialog$Builder(activity)
					.setMessage(
							getResources().getString(
									R.string.group_members_transfer_confirm,
									selectedName))
					.setPositiveButton(R.string.ensure_sth,
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									transferGroup();
								}
							}).setCanceledOnTouchOutside(true).create().show();
		} else {
			Methods.showToast(noSelectionMessage, false);
		}
	}
	
	/**
	 * Shared by launch and the success path, so the caller can match the result to this screen.
	 */
	private static final int REQUEST_CODE = 1;
	private static int defaultRequestCode2 = 1;
}
