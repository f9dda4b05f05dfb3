/*
 * Shows the paged list of recent visitors to a profile, with pull-to-refresh, load-more, edit-mode
 * deletion for the owner and a VIP upsell overlay when the viewer may not see visitors. Visitor
 * pages flow from loadVisitors through responseListener, which dedupes by uid into the shared
 * visitors list that the adapter displays. The edit button's text ("编辑" or "完成") doubles as the
 * mode state that its click handler branches on. Permission starts from the launch arguments and
 * is recomputed by loadLiveVipInfo on each resume, which hides the overlay once access is granted.
 */
package com.meltavex.mini.android.profile;
import com.meltavex.mini.android.profile.model.DetailVisitorAdapter$DeleteVisitorsListener;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.live.util.BlurUtil;
import com.meltavex.mini.android.live.vip.LiveVipService;
import com.meltavex.mini.android.loginB.bindphone.BindPhoneUtils;
import com.meltavex.mini.android.profile.model.DetailVisitorAdapter;
import com.meltavex.mini.android.profile.model.ProfileVisitor;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.statisticsLog.OpLogItem;
import com.meltavex.mini.android.statisticsLog.OpLogItem$Builder;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Acts as the adapter's delete listener, so visitors shrinks as rows are removed in edit mode, and
 * as the list's pull-down listener for refresh and load-more callbacks.
 */
public class ProfileVisitorFragment extends BaseFragment implements
		DetailVisitorAdapter$DeleteVisitorsListener,
		ScrollOverListView$OnPullDownListener {
	private static final String TAG = ProfileVisitorFragment.class
			.getSimpleName();
	BaseActivity activity;
	View titleView;
	EmptyErrorView emptyView;
	DetailVisitorAdapter adapter;
	/**
	 * True when the next successful response must replace the list rather than append to it; set
	 * by onRefresh and onAnimationStart, cleared by onLoadMore.
	 */
	AtomicBoolean refreshing = new AtomicBoolean(false);
	ProfileModel model;
	FrameLayout permitLayout;
	private FrameLayout rootView;
	ScrollOverListView listView;
	private ListViewScrollListener scrollListener;
	ProfileDataHelper dataHelper;
	/**
	 * Master list of loaded visitors; the adapter is re-fed from it after every load and mode
	 * change.
	 */
	ArrayList<ProfileVisitor> visitors = new ArrayList<ProfileVisitor>();
	private long userId;
	/**
	 * Next page to request, starting at 1; responseListener increments it after each successful
	 * response and onRefresh resets it.
	 */
	int page = 1;
	int pageSize = 20;
	String source;
	TextView editButton;
	/**
	 * Defaults to false when the launcher did not pass "permitToSee", so open() always starts with
	 * the overlay shown until loadLiveVipInfo grants access.
	 */
	boolean permitToSee = false;
	private TextView tipText;
	TextView bottomTip;
	private boolean dataLoaded;
	private int newVisitorCount;

	/**
	 * Finds the overlay, tip texts and list, configures the list with no dividers and no focus on
	 * itself, and wires one adapter to both the list and its scroll listener.
	 */
	private void initViews() {
		permitLayout = (FrameLayout)rootView.findViewById(R.id.permit_layout);
		tipText = (TextView)rootView.findViewById(R.id.tip_text);
		updateTipVisibility();
		bottomTip = (TextView)rootView.findViewById(R.id.bottom_tip);
		listView = (ScrollOverListView)rootView.findViewById(R.id.listview);
		listView.setOnPullDownListener(this);
		listView.setItemsCanFocus(true);
		listView.setFocusable(false);
		listView.setAddStatesFromChildren(true);
		listView.setFocusableInTouchMode(false);
		listView.setVerticalFadingEdgeEnabled(false);
		listView.setDivider(null);
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		adapter = new DetailVisitorAdapter(activity, userId);
		adapter.deleteVisitorsListener = this;
		scrollListener = new ListViewScrollListener(adapter);
		listView.setOnScrollListener(scrollListener);
		listView.setScrollingCacheEnabled(false);
		listView.setAdapter(adapter);
	}

	/**
	 * Reads the same arguments as onCreateView; "model" must be present, otherwise reading
	 * model.uid fails.
	 */
	private void initArguments() {
		activity = getBaseActivity();
		dataHelper = ProfileDataHelper.getInstance();
		model = (ProfileModel) args.getSerializable("model");
		source = args.getString("source");
		permitToSee = args.getBoolean("permitToSee");
		newVisitorCount = args.getInt("newVisitor");
		userId = model.uid;
		long currentUserId = Variables.user_id;
	}

	public static void open(Context context, ProfileModel model, String source) {
		Bundle args = new Bundle();
		args.putSerializable("model", model);
		args.putString("source", source);
		TerminalIAcitvity.showFragment(context, ProfileVisitorFragment.class,
				args, null);
	}

	public static void openWithPermission(Context context, ProfileModel model,
			String source, boolean permitToSee) {
		Bundle args = new Bundle();
		args.putSerializable("model", model);
		args.putString("source", source);
		args.putBoolean("permitToSee", permitToSee);
		TerminalIAcitvity.showFragment(context, ProfileVisitorFragment.class,
				args, null);
	}

	/**
	 * Passes the unseen-visitor count that showVipTip puts into the owner's upsell text.
	 */
	public static void openWithNewVisitor(Context context, ProfileModel model,
			String source, boolean permitToSee, int newVisitorCount) {
		Bundle args = new Bundle();
		args.putSerializable("model", model);
		args.putString("source", source);
		args.putBoolean("permitToSee", permitToSee);
		args.putInt("newVisitor", newVisitorCount);
		TerminalIAcitvity.showFragment(context, ProfileVisitorFragment.class,
				args, null);
	}

	/**
	 * Hides the pull header and swaps the back button for a cancel button, whose handler asks for
	 * confirmation when deletions are pending; confirming appends those visitors back to the end
	 * of visitors, so their original order can change, and clears the pending ids before leaving
	 * edit mode.
	 */
	private void enterEditMode() {
		this.listView.setHideHeader();
		this.adapter.setLargeSpacing();
		this.adapter.setItems(this.visitors);
		editButton.setText("完成");
		TextView textView = TitleBarUtils.createClickableTextView(getBaseActivity(), "取消");
		bindTitleText(textView);
		ViewGroup leftContainer = this.titleBar.getLeftContainer();
		leftContainer.removeAllViews();
		leftContainer.addView(textView);
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ProfileVisitorFragment.this.adapter.deletedVisitors.size() > 0) {
					new RenrenConceptDialog$Builder(getBaseActivity())
							.setMessage("确认放弃修改？")
							.setPositiveButton("确认",
									new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											visitors.addAll(adapter.deletedVisitors);
											adapter.deletedVisitors.clear();
											adapter.deletedIds = "";
											exitEditMode();
										}
									})
							.setNegativeButton("取消",
									new View.OnClickListener() {
										@Override
										public void onClick(View v) {
										}
									}).create().show();
				} else {
					exitEditMode();
				}
			}
		});
	}

	/**
	 * Restores the header, spacing, back button and "编辑" label; the adapter is re-fed so rows drop
	 * their edit-mode layout.
	 */
	private void exitEditMode() {
		this.listView.setShowHeader();
		this.adapter.setNormalSpacing();
		this.adapter.setItems(this.visitors);
		editButton.setText("编辑");
		this.setBackTitleBar();
	}

	/**
	 * Builds the same cancel button as enterEditMode, but its confirm handler leaves
	 * deletedVisitors and visitors unchanged before leaving edit mode.
	 */
	private void showCancelButton() {
		TextView cancelView = TitleBarUtils.createClickableTextView(getBaseActivity(), "取消");
		bindTitleText(cancelView);
		ViewGroup leftContainer = this.titleBar.getLeftContainer();
		leftContainer.removeAllViews();
		leftContainer.addView(cancelView);
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ProfileVisitorFragment.this.adapter.deletedVisitors.size() > 0) {
					new RenrenConceptDialog$Builder(getBaseActivity())
							.setMessage("确认放弃修改？")
							.setPositiveButton("确认",
									new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											exitEditMode();
										}
									})
							.setNegativeButton("取消",
									new View.OnClickListener() {
										@Override
										public void onClick(View v) {
										}
									}).create().show();
				} else {
					exitEditMode();
				}
			}
		});
	}

	/**
	 * Reuses one edit button across calls; it is shown only when the profile belongs to the
	 * signed-in user.
	 */
	@Override
	public final View createLeftView(Context context, ViewGroup root) {
		if (this.editButton == null) {
			editButton = TitleBarUtils.createSelectorTextView(context, "编辑");
		}

		if (this.userId == Variables.user_id) {
			editButton.setVisibility(View.VISIBLE);
			editButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TextView textView = (TextView) v;
					// Starting a new edit session discards deletions left over from the previous
					// one, since the "完成" path does not clear them.
					if (textView.getText().equals("编辑")) {
						if (ProfileVisitorFragment.this.adapter != null
								&& ProfileVisitorFragment.this.adapter.deletedVisitors
										.size() > 0) {
							ProfileVisitorFragment.this.adapter.deletedVisitors
									.clear();
							ProfileVisitorFragment.this.adapter.deletedIds = "";
						}
						ProfileVisitorFragment.this.enterEditMode();
					} else if (textView.getText().equals("完成")) {
						// Sends all pending ids in one request and removes the visitors locally at
						// once, without waiting for the reply; a result of 1 then triggers a
						// page-1 refresh from the server.
						if (ProfileVisitorFragment.this.adapter.deletedVisitors
								.size() > 0
								&& !TextUtils
										.isEmpty(ProfileVisitorFragment.this.adapter.deletedIds)) {
							final INetResponse listener = new INetResponse() {
								@Override
								public final void onResponse(
										INetRequest request, JsonValue response) {
									if (response == null) {
										return;
									}
									JsonObject json = (JsonObject) response;
									if (!Methods.noError(request, json)) {
										return;
									}
									long result = json.getNum("result");
									if (result == 1L) {
										Methods.showToast("删除成功!", false);
										ProfileVisitorFragment.this
												.runOnUiThread(new Runnable() {
													public void run() {
														ProfileVisitorFragment.this
																.onRefresh();
													}
												});
									}
								}
							};
							ServiceProvider.deleteFootPrint(
									ProfileVisitorFragment.this.adapter.deletedIds,
									listener, false);
							ProfileVisitorFragment.this.visitors
									.removeAll(ProfileVisitorFragment.this.adapter.deletedVisitors);
						}
						// With visitors left, normal mode is restored; with none, the same reset
						// is done by hand without re-feeding the adapter, and the empty message
						// replaces the list.
						if (ProfileVisitorFragment.this.visitors.size() > 0) {
							ProfileVisitorFragment.this.exitEditMode();
							ProfileVisitorFragment.this.bottomTip
									.setVisibility(View.GONE);
						} else {
							ProfileVisitorFragment.this.listView
									.setShowHeader();
							ProfileVisitorFragment.this.editButton
									.setText("编辑");
							ProfileVisitorFragment.this.adapter
									.setNormalSpacing();
							ProfileVisitorFragment.this.setBackTitleBar();
							ProfileVisitorFragment.this.emptyView
									.showImageMessageNoClick(
											R.drawable.common_default_icon_2,
											"暂无最近来访");
						}
					}
				}
			});
		} else {
			editButton.setVisibility(View.GONE);
		}
		return editButton;
	}

	@Override
	public final String getTitle() {
		// For example a visitorCount of 12 gives "最近来访(12)"; zero or a negative count shows the
		// bare title.
		if (this.model.visitorCount > 0) {
			return "最近来访(" + this.model.visitorCount + ")";
		}
		return "最近来访";
	}

	public final void setBackTitleBar() {
		View backView = TitleBarUtils.createThemedIconView(getBaseActivity());
		ViewGroup leftContainer = this.titleBar.getLeftContainer();
		leftContainer.removeAllViews();
		leftContainer.addView(backView);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getBaseActivity().goBack();
			}
		});
	}

	@Override
	public final View createRightView(Context context, ViewGroup root) {
		// Kept so responseListener can update the visitor count shown in the title after each
		// load.
		titleView = super.createRightView(getBaseActivity(), root);
		return titleView;
	}

	@Override
	protected final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		activity = getBaseActivity();
		dataHelper = ProfileDataHelper.getInstance();
		// "model" is required here: each open method puts it, and model.uid is read right after;
		// permitToSee and newVisitorCount fall back to false and 0 when the launcher omitted them.
		model = (ProfileModel) args.getSerializable("model");
		source = args.getString("source");
		permitToSee = args.getBoolean("permitToSee");
		newVisitorCount = args.getInt("newVisitor");
		userId = model.uid;
		long currentUserId = Variables.user_id;
		rootView = (FrameLayout) inflater.inflate(R.layout.profile_bottom_visitor, null, false);
		permitLayout = (FrameLayout)rootView.findViewById(R.id.permit_layout);
		tipText = (TextView)rootView.findViewById(R.id.tip_text);
		updateTipVisibility();
		bottomTip = (TextView)rootView.findViewById(R.id.bottom_tip);
		listView = (ScrollOverListView)rootView.findViewById(R.id.listview);
		listView.setOnPullDownListener(this);
		listView.setItemsCanFocus(true);
		listView.setFocusable(false);
		listView.setAddStatesFromChildren(true);
		listView.setFocusableInTouchMode(false);
		listView.setVerticalFadingEdgeEnabled(false);
		listView.setDivider(null);
		listView.setHeaderDividersEnabled(false);
		listView.setFooterDividersEnabled(false);
		adapter = new DetailVisitorAdapter(activity, userId);
		adapter.deleteVisitorsListener = this;
		scrollListener = new ListViewScrollListener(adapter);
		listView.setOnScrollListener(scrollListener);
		listView.setScrollingCacheEnabled(false);
		listView.setAdapter(adapter);
		
		// Created after the list exists because it is tied to both the root and the list.
		emptyView = new EmptyErrorView(activity, rootView, listView);
		attachToContainer(rootView);
		return rootView;
	}

	@Override
	public final void onDestroy() {
		// Clears the shared list and drops the empty view; loadVisitors and responseListener check
		// emptyView for null.
		if (visitors != null) {
			visitors.clear();
		}
		if (emptyView != null) {
			emptyView = null;
		}
		super.onDestroy();
	}

	@Override
	public final void onLoadMore() {
		// Keeps the current page so the reply is appended; page already points past the last
		// loaded page.
		refreshing.set(false);
		loadVisitors();
	}

	@Override
	public final void onRefresh() {
		// Resetting page to 1 together with the refreshing flag makes the next successful reply
		// replace the list instead of appending to it.
		refreshing.set(true);
		page = 1;
		loadVisitors();
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		// Starts the first load with the progress bar; page stays at its current value here, which
		// is 1 on a fresh fragment.
		refreshing.set(true);
		showProgressBar();
		loadVisitors();
	}

	public final void blurBackground(View user, View background) {
		// Requests garbage collection before building the blur helper.
		System.gc();
		BlurUtil blurUtil = new BlurUtil(activity);
		blurUtil.blurBackground(user, background);
	}

	public final void updateTipVisibility() {
		// The tip text is emptied when the overlay appears; showVipTip fills it later.
		if (permitToSee) {
			permitLayout.setVisibility(View.GONE);
		} else {
			permitLayout.setVisibility(View.VISIBLE);
			tipText.setText("");
		}
	}

	private boolean tipScheduled = false;
	/**
	 * Builds a clickable VIP prompt: for the owner with unseen visitors, the formatted string
	 * includes the count and the link covers the 5 characters of "开通VIP"; otherwise the link
	 * covers the first 5 characters of the plain tip string.
	 */
	public final void showVipTip() {
		if (Variables.user_id == userId && newVisitorCount > 0) {
			String tipStr = getResources().getString(R.string.visitor_novip_new_visitor_tip, newVisitorCount);
			SpannableString vipTip = new SpannableString(tipStr);
			ClickableSpan clickableSpan = new ClickableSpan(){
				@Override
				public void onClick(View widget) {
					OpLogItem$Builder logItem;
					String action;
					// Logs a click event whose key and category depend on whether the screen was
					// opened from source "prof", then opens the VIP dialog.
					if (source.equals("prof")) {
						logItem = OpLog.forKey("Db").setCategory("Ba");
						action = "Ba";
					} else {
						logItem = OpLog.forKey("Da").setCategory("Aa");
						action = "Aa";
					}
					logItem.setAction(action).submit();
					Bundle args = new Bundle();
					args.putInt("live_vip_from_type_key", 9);
					LiveVipService.showVipDialog(getBaseActivity(), true, new DialogInterface.OnDismissListener() {

						@Override
						public void onDismiss(DialogInterface dialog) {
							// Rechecks VIP status after the dialog closes so a purchase can lift
							// the overlay without leaving the screen.
							loadLiveVipInfo();
						}
					}, args);
				}
				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setColor(Color.parseColor("#0091ff"));
					ds.setUnderlineText(false);
				}
			};
			int index = tipStr.indexOf("开通VIP");
			vipTip.setSpan(clickableSpan, index, index + 5, 33);       
			// A zero highlight color is fully transparent, so tapping the link shows no highlight.
			tipText.setHighlightColor(0);
			// Without a LinkMovementMethod, ClickableSpan does not receive taps.
			tipText.setMovementMethod(LinkMovementMethod.getInstance());
			tipText.setText(vipTip);
		} else {
			SpannableString vipTip = new SpannableString(getResources().getString(R.string.visitor_novip_tip));
			vipTip.setSpan(new ClickableSpan(){
				@Override
				public void onClick(View widget) {
					OpLogItem$Builder logItem;
					String action;
					if (source.equals("prof")) {
						logItem = OpLog.forKey("Db").setCategory("Ba");
						action = "Ba";
					} else {
						logItem = OpLog.forKey("Da").setCategory("Aa");
						action = "Aa";
					}
					logItem.setAction(action).submit();
					Bundle args = new Bundle();
					args.putInt("live_vip_from_type_key", 9);
					LiveVipService.showVipDialog(getBaseActivity(), true, new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialog) {
						}

					}, args);
				}
				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setColor(Color.parseColor("#0091ff"));
					ds.setUnderlineText(false);
				}
			}, 0, 5, 33); 
			tipText.setHighlightColor(0);
			tipText.setMovementMethod(LinkMovementMethod.getInstance());
			tipText.setText(vipTip);
		}
	}

	/**
	 * Runs after every successful load, but tipScheduled lets it schedule only once per fragment
	 * instance and only while access is denied; the 500 ms delay is posted on the list.
	 */
	public final synchronized void scheduleTipDisplay() {
		if (!tipScheduled && !permitToSee) {
			tipScheduled = true;
			listView.postDelayed(new Runnable() {
				public void run() {
					blurBackground(permitLayout, listView);
					showVipTip();
				}
			}, 500);
		} 
	}

	/**
	 * Fetches the signed-in user's profile, merges it into model and recomputes permitToSee from
	 * canSeeVisitors, a consume level of 2 or more, or liveVipState 1.
	 */
	public final void loadLiveVipInfo() {

		INetResponseWrapper responseWrapper = new INetResponseWrapper() {

			@Override
			public final void onSuccessResponse(INetRequest request, JsonObject json) {
				ProfileDataHelper.getInstance().parseModel(json, model);
				JsonObject vipInfo = null;
				JsonArray vipInfos = json.getJsonArray("liveVipInfoList");
				// Only the first entry of liveVipInfoList is read; a missing or empty list returns
				// before permission is recomputed or bind status saved.
				if(vipInfos != null && vipInfos.size() > 0){
					vipInfo = (JsonObject)vipInfos.get(0);
				}
				if (vipInfo == null) {
					return;
				}
				int liveVipState = (int) vipInfo.getNum("liveVipState");
				model.liveVipState = liveVipState;
				permitToSee = model.canSeeVisitors || model.consumeLevelModel.level >= 2 || model.liveVipState == 1;

				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Only lifts the overlay; a false result does not show it again here.
						if (permitToSee) {
							updateTipVisibility();
						}
					}
				});

				BindPhoneUtils.saveBindStatus(json);
			}

		};
		ServiceProvider.getProfileInfo(Variables.user_id,
				-287293242L, responseWrapper, false, 0, null, true);
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Rechecking on every resume lets access gained elsewhere take effect when the user
		// returns.
		loadLiveVipInfo();
	}

	private void loadVisitors() {
		// Offline with nothing loaded, the network error view is shown and no request is sent;
		// with visitors already listed, the request goes out anyway.
		if (!Methods.isNetworkAvailable()
				&& emptyView != null
				&& (visitors == null || (visitors != null && visitors.size() == 0))) {
			emptyView.show(R.drawable.common_default_icon_network,
					R.string.error_load_nodata_no_network);
			dismissProgressBar();
			return;
		}
		// Viewing another user's visitors uses the plain call; the owner's own list uses the
		// logging variant, which also receives source.
		if (userId != Variables.user_id) {
			ServiceProvider.getVisitors(userId, page, pageSize, 4,
					responseListener, false);
		} else {
			ServiceProvider.getVisitorsWithLog(userId, page, pageSize, 4,
					responseListener, false, source);
		}
	}

	@Override
	public final void onVisitorDeleted(ProfileVisitor deletedVisitor) {
		// Called by the adapter for each row removed in edit mode; the adapter keeps the removed
		// visitor in deletedVisitors so cancel can restore it.
		visitors.remove(deletedVisitor);
	}

	@Override
	public final void clear() {
	}

	/**
	 * Receives hasMore: true when a full page arrived, which shows the footer; otherwise more than
	 * 3 rows show the no-more footer, and 1 to 3 rows show bottomTip instead.
	 */
	protected final void updateFooter(final boolean isLoadedAll) {
		runOnUiThread(new Runnable() {
			public void run() {
				bottomTip.setVisibility(View.GONE);
				if (listView == null) {
					return;
				}

				if (isLoadedAll) {
					listView.setShowFooter();
				} else {
					if (adapter == null
							|| ProfileVisitorFragment.this.adapter.getCount() == 0) {
						listView.setHideFooter();
					} else {
						if (adapter.getCount() > 3) {
							listView.setShowFooterNoMoreComments();
						} else {
							bottomTip.setVisibility(View.VISIBLE);
							listView.setHideFooter();
						}

					}
				}
			}
		});
	}

	/**
	 * Handles each page reply on the UI thread; the success branch replaces or appends rows, and
	 * both branches end by completing the list's refresh and load-more states.
	 */
	private INetResponse responseListener = new INetResponse() {
		@Override
		public final void onResponse(final INetRequest request,
				final JsonValue jsonValue) {
			final JsonObject responseJsonObject = (JsonObject) jsonValue;
			runOnUiThread(new Runnable() {
				public void run() {
					if (Methods.noError(request, responseJsonObject)) {
						if (emptyView != null && emptyView.emptyView != null) {
							emptyView.hide();
						}
						// 刷新首页时，在新的数据返回后，清空数据重新填充原先的数据
						if (refreshing.get()) {
							visitors.clear();
						}

						// After this increment, page <= 2 means the reply was for page 1, so an
						// empty first page hides the edit button.
						page++;

						ArrayList<ProfileVisitor> tmp = dataHelper
								.parseVisitors(responseJsonObject, model);
						if (titleView != null) {
							((TextView) titleView).setText("最近来访(" + model.visitorCount
									+ ")");
						}

						if (page <= 2 && tmp.size() <= 0 && editButton != null) {
							editButton.setVisibility(View.GONE);
						}

						// With pageSize 20, a reply of 20 rows counts as possibly more; 19 or
						// fewer means the end was reached.
						boolean hasMore = tmp.size() >= pageSize;

						// 只添加列表中尚未存在的访客（按 uid 去重）
						boolean isFind = false;
						// Each new visitor is checked against visitors, which already contains
						// earlier items of this batch, so repeats within one reply are also
						// skipped; for example visitors with uids 5 and 7 and a reply of 7, 9, 9
						// adds only one 9.
						for (int i = 0; i < tmp.size(); i++) {
							for (int j = 0; j < visitors.size(); j++) {
								if (visitors.get(j).uid == tmp.get(i).uid) {
									isFind = true;
									break;
								}
							}
							if (!isFind) {
								visitors.add(tmp.get(i));
							}
							isFind = false;
						}
						updateFooter(hasMore);
						adapter.setItems(visitors);
						scheduleTipDisplay();
					} else {
						// On a failed reply the footer is reset and, for a general error with no
						// rows shown, the error view is displayed.
						updateFooter(false);
						if (Methods.isGeneralError(responseJsonObject)
								&& adapter != null
								&& adapter.getCount() == 0
								&& emptyView != null) {
							emptyView.showAndLogSize();
						}
					}
					if (listView != null) {
						listView.refreshComplete();
						listView.loadMoreComplete();
						// Runs after both branches, so an empty adapter always ends with the
						// "暂无最近来访" message, including after an error.
						if (adapter != null && adapter.getCount() == 0
								&& emptyView != null) {
							emptyView.showImageMessageNoClick(
									R.drawable.common_default_icon_2, "暂无最近来访");
						}
					}
					dismissProgressBar();
				}
			});
		}
	};
}
