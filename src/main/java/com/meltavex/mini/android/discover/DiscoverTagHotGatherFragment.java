/*
 * Shows a discover screen of sticker groups and hot topics. Two header views sit above the
 * ScrollOverListView: stampSectionLayout, visible only while sticker groups exist, and
 * stampHeaderContainer, whose stampListLayout holds one horizontal strip per HorizontalStampModel
 * built by addStampSection. The list body comes from DiscoverTagHotAdapter over tagHotModels.
 * loadData sends the sticker-chart request and the hot-topics request as one batch. Their
 * callbacks parse JSON into models, fall back to per-user JSON caches on a server error, and
 * change views inside runOnUiThread. The static sharedHotModels list holds the most recently built
 * topic rows.
 */
package com.meltavex.mini.android.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.photo.stamportaggather.PhotoStampOrTagGatherFragment;
import com.meltavex.mini.android.publisher.photo.PhotoManager;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.publisher.photo.stamp.StampPaser;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.topic.TopicCollectionFragment;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.JasonFileUtil;
import com.meltavex.mini.android.utils.JasonFileUtil$JASONCACHETYPE;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@BackTop(method = "returnTop")
public class DiscoverTagHotGatherFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, ScrollOverListView$OnPullDownListener {
	private static String TAG = "DiscoverTagHotGatherFragment";
	private static final String THUMB_SUFFIX = "/p/m2w300hq85lt_";
	/**
	 * Set in onCreate; the adapter inflates its rows with it and onItemClick opens other screens
	 * with it.
	 */
	BaseActivity activity;
	private View rootView;
	ScrollOverListView listView;
	EmptyErrorView emptyErrorView;
	DiscoverTagHotGatherFragment$DiscoverTagHotAdapter tagHotAdapter;
	/**
	 * The main list's rows; the adapter reads this list on every call and refills it in
	 * replaceModels.
	 */
	List<DiscoverTagHotGatherFragment$TagHotModel> tagHotModels = new ArrayList();
	/**
	 * Set true once a hot-topic response succeeds and reset when its rows reach the adapter; in
	 * the "tag" branch it decides whether new tag rows are shown at once or only stored.
	 */
	boolean hotLoaded = false;
	/**
	 * Static, so its contents are shared by all instances and outlive this fragment.
	 */
	static List<DiscoverTagHotGatherFragment$TagHotModel> sharedHotModels = new ArrayList();
	private FrameLayout loadingContainer;
	/**
	 * Shown only while horizontalStampModels has entries.
	 */
	FrameLayout stampSectionLayout;
	private FrameLayout stampHeaderContainer;
	/**
	 * Emptied and refilled with one strip per sticker group each time the groups are redrawn.
	 */
	LinearLayout stampListLayout;
	/**
	 * Saved in onCreateView for later inflation by addStampSection and StampHorizontalAdapter, so
	 * both need that method to have run first.
	 */
	LayoutInflater mInflater;
	/**
	 * Sticker groups in strip order; each strip's adapter reads its group's photo count from here
	 * by index. The stamp callbacks replace the field rather than only its contents.
	 */
	List<DiscoverTagHotGatherFragment$HorizontalStampModel> horizontalStampModels = new LinkedList();
	/**
	 * Turns each photo_chart_list entry into a Stamp in parseStamps.
	 */
	private StampPaser stampParser = new StampPaser(null);
	private boolean loading;
	/**
	 * These four values are the TagHotModel.viewType codes; getView and onItemClick compare
	 * against the same literals, so a change here must be made there too.
	 */
	private static final int VIEW_TYPE_STICKER_HEADER = 0;
	private static final int VIEW_TYPE_TAG = 1;
	private static final int VIEW_TYPE_TOPIC_HEADER = 2;
	private static final int VIEW_TYPE_TOPIC = 3;
	private ImageView titleBarButton;
	
	/* 加载更多 */
	@Override
	public final void onLoadMore() {
		// No page state exists; loading more reruns the same first-page requests as a non-refresh
		// load.
		loadData(false);
	}
	public final void onPullDownRefresh() {
		// Only starts the list's refresh; no request is sent here.
		this.listView.startRefresh();
	}
	/* 开始刷新 */
	@Override
	public final void onAnimationStart(Animation animation) {
		// The bar shown here is dismissed by the stamp callback or by whichever topic callback
		// runs.
		showProgressBar();
		loadData(false);
	}
	@Override
	public final void onRefresh() {
		// Passing true makes each callback end the list's refresh state with refreshComplete.
		loadData(true);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = getBaseActivity();
	}

	@Override
	public final String getTitle() {
		return "更多";
	}

	@Override
	public final View createRightView(Context context, ViewGroup viewGroup) {
		// The right button and the back key both broadcast the same finish action before going
		// back, so a receiver registered for that action learns this screen is closing.
		this.titleBarButton = TitleBarUtils.createRightImageView(context);
		this.titleBarButton.setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent("action.discover.tag.hot.gather.activity.finish");
						getBaseActivity().sendBroadcast(intent);
						getBaseActivity().goBack();
					}
				});
		return this.titleBarButton;
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key still reaches super after goBack; any exception is printed and the key is
		// reported as unhandled.
		try {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				Intent intent = new Intent("action.discover.tag.hot.gather.activity.finish");
				getBaseActivity().sendBroadcast(intent);
				getBaseActivity().goBack();
			}
			return (super.onKeyDown(keyCode, event));
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();

		}
		return false;
	}

	@Override
	protected final View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(2131427551,
				null);

		loadingContainer = (FrameLayout) rootView.findViewById(2131297710);
		listView = (ScrollOverListView) rootView.findViewById(2131297711);

		// stampSectionLayout starts hidden and is shown only once sticker groups arrive.
		stampSectionLayout = ((FrameLayout) inflater.inflate(
				2131427529, null));
		this.stampSectionLayout.setVisibility(View.GONE);
		this.stampSectionLayout.setOnClickListener(null);

		stampHeaderContainer = ((FrameLayout) inflater.inflate(
				2131427527, null));
		this.mInflater = inflater;
		this.stampListLayout = ((LinearLayout) this.stampHeaderContainer
				.findViewById(2131296399));

		// Headers go in before setAdapter, since on older Android versions addHeaderView after
		// setAdapter throws; their order puts the section view above the strips.
		listView.addHeaderView(stampSectionLayout);
		listView.addHeaderView(stampHeaderContainer);
		listView.setDividerHeight(0);
		listView.setHeaderDividersEnabled(false);
		listView.setOnPullDownListener(this);
		listView.setOnItemClickListener(this);
		tagHotAdapter = new DiscoverTagHotGatherFragment$DiscoverTagHotAdapter(this, (byte) 0);
		listView.setAdapter(tagHotAdapter);
		attachToContainer(loadingContainer);
		emptyErrorView = new EmptyErrorView(getBaseActivity(), loadingContainer, listView);
		return rootView;
	}

	private void loadData(final boolean isRefresh) {
		new StringBuilder("loadTagsHotsList isRefresh = ").append(isRefresh);
		// Both requests go out as one batch with a callback each, so the strips and the topic rows
		// update independently and in either order.
		ServiceProvider.runBatch(createStampRequest(false, isRefresh),
				/* 加载 "热门话题" */
				ServiceProvider.getTopics(
						new INetResponse() {
							@Override
							public final void onResponse(INetRequest request,
									JsonValue response) {
								handleLoadResponse(request, response, isRefresh, "hot");
							} /* 响应 "热门话题" 请求 */
						}, 1, 5, true, "moretab"));
	}

	/* 在界面线程上关闭进度条 */
	private void dismissProgressBarOnUiThread() {
		runOnUiThread(
				new Runnable() {
					public void run() {
						// The check keeps a second dismiss from running when the bar is already
						// gone.
						if (isProgressBarShowing()) {
							dismissProgressBar();
						}
					}
				});
	}

	private INetRequest createStampRequest(boolean showLoadingBar,
			final boolean isRefresh) {
		// Its callback takes one of four paths. On an error with groups already held, it only
		// rechecks visibility. On an error with a stored response, it rebuilds the strips from the
		// cache. On an error without one, it sets visibility and the empty state. On success, an
		// empty parse clears the groups, while a non-empty one is cached and drawn.
		return ServiceProvider.getPhotoChartList(
				new INetResponse() {
					@Override
					public final void onResponse(INetRequest request,
							JsonValue response) {
						// The response is assumed to be a JsonObject.
						JsonObject responseJson = ((JsonObject) response);
						// Runs before any branch so every outcome ends the spinner.
						dismissProgressBarOnUiThread();
						if (!Methods.noError(request, responseJson)) {
							// On a server error, when the list is null or still holds groups,
							// nothing is rebuilt and only the section's visibility is rechecked.
							if ((horizontalStampModels == null)
									|| (horizontalStampModels.size() != 0)) {
								runOnUiThread(
								new Runnable() {public void run() {
										if ((horizontalStampModels != null)
												&& (horizontalStampModels.size() > 0))
											stampSectionLayout.setVisibility(View.VISIBLE);
										else
											stampSectionLayout.setVisibility(View.GONE);
									}
								});
								return;
							}
							// The cache is kept per user_id.
							JsonObject cacheJson = (JsonObject) JasonFileUtil.readJsonCache(
									JasonFileUtil$JASONCACHETYPE.STAMP_LIST,
									String.valueOf(Variables.user_id));
							new StringBuilder("resultData").append(cacheJson == null ? null
									: Integer.valueOf(cacheJson.size()));
							if ((cacheJson != null) && (cacheJson.size() > 0)) {
								horizontalStampModels.clear();
								horizontalStampModels.addAll(parseHorizontalStamps(cacheJson));
								runOnUiThread(
										new Runnable() {public void run() {
												stampSectionLayout.setVisibility(View.VISIBLE);
												stampListLayout.removeAllViews();
												// removeAllViews first keeps strips from piling up
												// across loads; each loop index becomes its strip's
												// groupId, the index StampHorizontalAdapter uses to
												// read counts back.
												for (int i = 0; i < horizontalStampModels
														.size(); ++i) {
													addStampSection(
															horizontalStampModels
																	.get(i).normalId,
															horizontalStampModels.get(i).name,
															horizontalStampModels.get(i).type,
															horizontalStampModels.get(i).photoCount,
															horizontalStampModels.get(i).showDesc,
															horizontalStampModels.get(i).items,
															horizontalStampModels.get(i).stamp,
															horizontalStampModels.get(i).addTag,
															i);
												}

												// A missing or finishing activity stops the update
												// before the refresh state and the empty view are
												// touched.
												if (getBaseActivity() == null)
													return;
												if (getBaseActivity().isFinishing())
													return;
												if (isRefresh)
													listView.refreshComplete();
												emptyErrorView.hide();
											}
										});
								return;
							}
							runOnUiThread(
							new Runnable() {public void run() {
									if ((horizontalStampModels != null)
											&& (horizontalStampModels.size() > 0))
										stampSectionLayout.setVisibility(View.VISIBLE);
									else
										stampSectionLayout.setVisibility(View.GONE);
									if (getBaseActivity() == null)
										return;
									if (getBaseActivity().isFinishing())
										return;
									if (isRefresh)
										listView.refreshComplete();
									// The error view appears only when neither sticker groups nor
									// topic rows exist; either one alone keeps the content shown.
									if (((horizontalStampModels != null) && (horizontalStampModels
											.size() != 0))
											|| ((tagHotModels != null) && (tagHotModels
													.size() != 0)))
										emptyErrorView.hide();
									else
										emptyErrorView.showError();
								}
							});
							return;
						}
						// parseHorizontalStamps returns null for a missing or empty list, so the
						// field can become null once the UI thread takes this result.
						final List<DiscoverTagHotGatherFragment$HorizontalStampModel> parsedModels = parseHorizontalStamps(
								responseJson);
						// A successful response with no usable groups clears the held groups and
						// hides the section.
						if ((parsedModels == null)
								|| (parsedModels.size() <= 0)) {
							runOnUiThread(
							new Runnable() {public void run() {
									if (horizontalStampModels != null)
										horizontalStampModels.clear();
									horizontalStampModels = parsedModels;
									if ((horizontalStampModels != null)
											&& (horizontalStampModels.size() > 0))
										stampSectionLayout.setVisibility(View.VISIBLE);
									else
										stampSectionLayout.setVisibility(View.GONE);
									if (getBaseActivity() == null)
										return;
									if (getBaseActivity().isFinishing())
										return;
									if (isRefresh)
										listView.refreshComplete();
									if (((horizontalStampModels != null) && (horizontalStampModels
											.size() != 0))
											|| ((tagHotModels != null) && (tagHotModels
													.size() != 0)))
										emptyErrorView.hide();
									else
										emptyErrorView.showError();
								}
							});
							return;
						}
						// Only a non-empty successful response is cached, so the error fallback
						// never restores an empty set.
						JasonFileUtil.saveJsonCache(
								JasonFileUtil$JASONCACHETYPE.STAMP_LIST,
								String.valueOf(Variables.user_id),
								responseJson);
						runOnUiThread(
								new Runnable() {public void run() {
										if (horizontalStampModels != null)
											horizontalStampModels.clear();
										// The field now points at the parsed list, from which the
										// strips are rebuilt and their adapters read counts.
										horizontalStampModels = parsedModels;
										stampSectionLayout.setVisibility(View.VISIBLE);
										stampListLayout.removeAllViews();
										for (int i = 0; i < horizontalStampModels
												.size(); ++i) {
											addStampSection(
													horizontalStampModels
															.get(i).normalId,
													horizontalStampModels.get(i).name,
													horizontalStampModels.get(i).type,
													horizontalStampModels.get(i).photoCount,
													horizontalStampModels.get(i).showDesc,
													horizontalStampModels.get(i).items,
													horizontalStampModels.get(i).stamp,
													horizontalStampModels.get(i).addTag,
													i);
										}

										if (getBaseActivity() == null)
											return;
										if (getBaseActivity().isFinishing())
											return;
										if (isRefresh)
											listView.refreshComplete();
										emptyErrorView.hide();
									}
								});
					}
				}, 1, true);
	}

	/**
	 * Each photo_chartextinfo_list entry needs a photo_chart_detail_info object and a non-empty
	 * photo_chartinfo_list, or it is skipped. A missing or empty outer list returns null, while
	 * one whose entries are all skipped returns an empty list. Of each chart item only img_large
	 * is kept.
	 */
	final List<DiscoverTagHotGatherFragment$HorizontalStampModel> parseHorizontalStamps(
			JsonObject jsonObject) {
		JsonArray sticker_list = jsonObject.getJsonArray("photo_chartextinfo_list");
		if ((sticker_list == null) || (sticker_list.size() <= 0))
			return null;
		JsonObject[] objects = new JsonObject[sticker_list.size()];
		sticker_list.copyInto(objects);
		List horizontalStampModels = new LinkedList();
		for (int i = 0; i < sticker_list.size(); i++) {
			JsonObject object = objects[i];
			if (object == null)
				continue;
			DiscoverTagHotGatherFragment$HorizontalStampModel horizontalStampModel = new DiscoverTagHotGatherFragment$HorizontalStampModel(
					this, (byte) 0);
			// parseStamps yields null when photo_chart_list is absent, and findStampById then
			// gives null too.
			List stamps = parseStamps(object);
			JsonObject chartDetailInfo = object
					.getJsonObject("photo_chart_detail_info");
			JsonArray stickerItems = object
					.getJsonArray("photo_chartinfo_list");
			// Only an add_tag value of 1 sets the flag that lets a type 3 group pass its name to
			// photo setup.
			boolean addTag = (int) object.getNum("add_tag") == 1;
			if ((chartDetailInfo == null) || (stickerItems == null)
					|| (stickerItems.size() <= 0))
				continue;
			horizontalStampModel.photoCount = (int) chartDetailInfo
					.getNum("photo_count");
			horizontalStampModel.normalId = (int) chartDetailInfo
					.getNum("normal_id");
			horizontalStampModel.type = (int) chartDetailInfo.getNum("type");
			horizontalStampModel.name = chartDetailInfo
					.getString("name");
			chartDetailInfo.getString("show_url");
			chartDetailInfo.getString("show_title");
			horizontalStampModel.showDesc = chartDetailInfo
					.getString("show_desc");
			horizontalStampModel.stamp = findStampById(
					horizontalStampModel.normalId, stamps);
			horizontalStampModel.addTag = addTag;
			List items = new LinkedList();
			for (int j = 0; j < stickerItems.size(); ++j) {
				// Each element is cast to JsonObject, so the list must hold objects only.
				JsonObject stickerObj = (JsonObject) stickerItems
						.get(j);
				DiscoverTagHotGatherFragment$HorizontalStampItem stamp = new DiscoverTagHotGatherFragment$HorizontalStampItem(
						this, (byte) 0);
				stickerObj.getNum("normal_id");
				stickerObj.getNum("type");
				stickerObj.getString("name");
				stickerObj.getNum("photo_id");
				stickerObj.getNum("photo_owner_id");
				stamp.imageUrl = stickerObj
						.getString("img_large");
				stickerObj.getNum("img_large_width");
				stickerObj.getNum("img_large_height");
				stickerObj.getNum("create_time");
				items.add(stamp);
			}
			horizontalStampModel.items = items;
			horizontalStampModels.add(horizontalStampModel);
		}
		return horizontalStampModels;
	}

	/**
	 * Inflates one strip and appends it to stampListLayout. A click on the strip's header area or
	 * on any thumbnail opens PhotoStampOrTagGatherFragment for this group. The third text is shown
	 * only when the group has items, and a click on it opens photo setup instead. Texts with an
	 * empty or zero value are hidden with GONE. Both callers run this inside runOnUiThread, with
	 * groupId set to the group's index.
	 */
	private void addStampSection(final int stampId, final String name, final int type,
			int photoCount, String showDesc, List<DiscoverTagHotGatherFragment$HorizontalStampItem> items, final Stamp stamp,
			final boolean addTag, final int groupId) {
		LinearLayout linearlayout = (LinearLayout) this.mInflater.inflate(
				2131427528, null);

		((RelativeLayout) linearlayout
				.findViewById(2131301932)).setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						 PhotoStampOrTagGatherFragment.startGather(getBaseActivity(),
											stampId, name, type);
					}
				});
		TextView textView1 = (TextView) linearlayout
				.findViewById(2131301942);
		if (!(TextUtils.isEmpty(name))) {
			textView1.setText(name);
			textView1.setVisibility(View.VISIBLE);
		} else {
			textView1.setVisibility(View.GONE);
		}
		TextView textView2 = (TextView) linearlayout
				.findViewById(2131301918);
		if (photoCount > 0) {
			// For example 12 photos shows "共12张".
			textView2.setText("共" + photoCount + "张");
			textView2.setVisibility(View.VISIBLE);
		} else {
			textView2.setVisibility(View.GONE);
		}
		TextView textView3 = (TextView) linearlayout
				.findViewById(2131298350);
		if ((items != null) && (items.size() > 0)) {
			textView3.setVisibility(View.VISIBLE);
			textView3.setOnClickListener(new View.OnClickListener() {

						public void onClick(View clickedView) {
							// The tag name from an earlier click is removed first; it is put back
							// only for a type 3 group with addTag set.
							getBaseActivity().removeFrom(
											"tag_gather_fragment_tag_name");
							Bundle bundle = new Bundle();
							// A non-null stamp goes in as a one-element list under "stamp_list"; a
							// null stamp leaves the bundle empty.
							if (stamp != null) {
								ArrayList list = new ArrayList();
								list.add(stamp);
								bundle.putParcelableArrayList("stamp_list", list);
							}
							int i = PhotoManager.clearShowVideoFlag(31, 16);
							if ((type == 3) && (addTag)) {
								getBaseActivity().putFrom("tag_gather_fragment_tag_name", name);
							}
							getBaseActivity().startPhotoSetup(i, bundle, 0);
						}

					});
		} else {
			textView3.setVisibility(View.GONE);
		}
		TextView textView4 = (TextView) linearlayout
				.findViewById(2131301919);
		if (!(TextUtils.isEmpty(showDesc))) {
			textView4.setText(showDesc);
			textView4.setVisibility(View.VISIBLE);
		} else {
			textView4.setVisibility(View.GONE);
		}
		HListView hListView = (HListView) linearlayout
				.findViewById(2131301925);
		// groupId lets the adapter find this group's photo count for its last cell.
		hListView.setAdapter(new DiscoverTagHotGatherFragment$StampHorizontalAdapter(this, items, groupId));
		hListView.setCacheColorHint(0);
		hListView.setVerticalFadingEdgeEnabled(false);
		hListView.setItemsCanFocus(true);
		hListView.setFooterDividersEnabled(false);
		hListView.setDivider(null);
		hListView.setOnItemClickListener(
				new com.meltavex.mini.android.friends.at.view.AdapterView.OnItemClickListener() {
					
					@Override
					public final void onItemClick(com.meltavex.mini.android.friends.at.view.AdapterView<?> parent, View view, int position, long id) {
						 PhotoStampOrTagGatherFragment.startGather(getBaseActivity(),
											stampId,
											name, type);
					}
				});
		// Strips are added in call order, so the caller's loop order is the order on screen.
		this.stampListLayout.addView(linearlayout);
	}

	/**
	 * synchronized makes the response handlers' edits to sharedHotModels and hotLoaded happen one
	 * at a time; the Runnables they post run later, outside that lock. A tab other than "tag" or
	 * "hot" returns at once.
	 */
	final synchronized void handleLoadResponse(INetRequest iNetRequest,
			final JsonValue jsonValue, final boolean isRefresh, String tab) {
		if ("tag".equals(tab )) {
			new StringBuilder("loadTagsList response = ")
					.append(jsonValue.toJsonString());
			final JsonObject jsonObject = (JsonObject) jsonValue;
			if (Methods.noError(iNetRequest, jsonObject)) {
				final List list = new ArrayList();
				DiscoverTagHotGatherFragment$TagHotModel topicHeaderModel = new DiscoverTagHotGatherFragment$TagHotModel(
						this, (byte) 0);
				// The tag rows follow a header row of viewType 0, the sticker header.
				topicHeaderModel.viewType = 0;
				list.add(topicHeaderModel);

				JsonArray array = jsonObject
						.getJsonArray("photo_chartextinfo_list");
				List models = buildTagModels(array);
				list.addAll(models);
				// Before any hot response (hotLoaded false), the new rows are only stored in
				// sharedHotModels. Otherwise the contents of sharedHotModels are added after them
				// and the merged list is shown.
				if (!hotLoaded) {
					sharedHotModels.clear();
					sharedHotModels.addAll(list);
				} else {
					list.addAll(sharedHotModels);
					runOnUiThread(
						new Runnable() {public void run() {
								if (getBaseActivity() == null)
									return;
								if (getBaseActivity().isFinishing())
									return;
								dismissProgressBar();
								if (isRefresh)
									listView.refreshComplete();
								emptyErrorView.hide();
								tagHotAdapter.replaceModels(list);
								hotLoaded = false;
							}
						});
				}
			} else {
				runOnUiThread(
					new Runnable() {public void run() {
							if (getBaseActivity() == null)
								return;
							if (getBaseActivity().isFinishing())
								return;
							dismissProgressBar();
							if (isRefresh)
								listView.refreshComplete();

							// On an error all rows are removed and the error view is shown.
							tagHotAdapter.replaceModels(null);
							emptyErrorView.showError();
						}
					});
				return;
			}
		} else {
			if (!("hot".equals(tab))) {
				return;
			}
			JsonArray jsonArray;
			new StringBuilder("loadHotsList response = ")
					.append(jsonValue.toJsonString());
			JsonObject responseJson = ((JsonObject) jsonValue);
			if (Methods.noError(iNetRequest, responseJson)) {
				// Set here and cleared by the posted Runnable once the rows reach the adapter.
				hotLoaded = true;
				List tagList = new ArrayList();
				DiscoverTagHotGatherFragment$TagHotModel topicHeaderModel = new DiscoverTagHotGatherFragment$TagHotModel(
						this, (byte) 0);
				topicHeaderModel.viewType = 2;
				tagList.add(topicHeaderModel);

				// show_count caps the topic rows and defaults to 3; e.g. 5 topics with show_count
				// 3 give the header plus 3 rows.
				int showCount = (int) responseJson.getNum("show_count", 3L);
				jsonArray = responseJson.getJsonArray("topic_list");
				// Only a non-empty topic_list is cached, so the fallback never restores an empty
				// one.
				if (jsonArray != null && jsonArray.size() > 0) {
					JasonFileUtil.saveJsonCache(
							JasonFileUtil$JASONCACHETYPE.HOT_TOPIC_LIST,
							String.valueOf(Variables.user_id),
							responseJson);
				}
				List topicModels = buildTopicModels(jsonArray,
						showCount);
				tagList.addAll(topicModels);

				sharedHotModels.clear();
				sharedHotModels.addAll(tagList);
				// The Runnable gets the static list itself, not a copy, so it shows whatever that
				// list holds when it runs; replaceModels then copies the rows into tagHotModels.
				final List models = sharedHotModels;
				runOnUiThread(
					new Runnable() {public void run() {
							if (getBaseActivity() == null)
								return;
							if (getBaseActivity().isFinishing())
								return;
							dismissProgressBar();
							if (isRefresh)
								listView.refreshComplete();
							emptyErrorView.hide();
							tagHotAdapter.replaceModels(models);
							hotLoaded = false;
						}
					});
				return;
			}
			// A non-empty list already on this screen stays on screen. Only the spinner and the
			// refresh state are ended.
			if ((tagHotModels != null) && (tagHotModels.size() != 0))
				runOnUiThread(new Runnable() {public void run() {
						if (getBaseActivity() == null)
							return;
						if (getBaseActivity().isFinishing())
							return;
						dismissProgressBar();
						if (isRefresh)
							listView.refreshComplete();
					}
				});
			else {
				// With nothing on screen, this falls back to this user's cached topic response.
				JsonObject jsonObject = (JsonObject) JasonFileUtil
						.readJsonCache(JasonFileUtil$JASONCACHETYPE.HOT_TOPIC_LIST,
								String.valueOf(Variables.user_id));
				if ((jsonObject == null) || (jsonObject.size() <= 0)) {

					runOnUiThread(
					new Runnable() {public void run() {
							if (getBaseActivity() == null)
								return;
							if (getBaseActivity().isFinishing())
								return;
							dismissProgressBar();
							if (isRefresh)
								listView.refreshComplete();
							// The rows are cleared; the error view stays hidden if sticker groups
							// are still held.
							tagHotAdapter.replaceModels(null);
							if (((horizontalStampModels != null) && (horizontalStampModels.size() != 0))
									|| ((tagHotModels != null)
											&& (tagHotModels.size() != 0)))
								emptyErrorView.hide();
							else
								emptyErrorView.showError();
						}
					});
				} else {
					// Rebuilds the rows from the cache like the success path, without caching
					// again or setting hotLoaded.
					int showCount = (int) jsonObject.getNum(
							"show_count", 3L);
					jsonArray = jsonObject.getJsonArray("topic_list");
					sharedHotModels.clear();
					DiscoverTagHotGatherFragment$TagHotModel topicHeaderModel = new DiscoverTagHotGatherFragment$TagHotModel(
							this, (byte) 0);
					topicHeaderModel.viewType = 2;
					sharedHotModels.add(topicHeaderModel);
					List topicModels = buildTopicModels(
							jsonArray, showCount);
					sharedHotModels.addAll(topicModels);

					final List models = sharedHotModels;
					runOnUiThread(
					new Runnable() {public void run() {
							if (getBaseActivity() == null)
								return;
							if (getBaseActivity().isFinishing())
								return;
							dismissProgressBar();
							if (isRefresh)
								listView.refreshComplete();
							emptyErrorView.hide();
							tagHotAdapter.replaceModels(models);
							hotLoaded = false;
						}
					});
					return;
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Header views were added without data, so a click on one gives null here and is ignored
		// by the check below.
		DiscoverTagHotGatherFragment$TagHotModel model = (DiscoverTagHotGatherFragment$TagHotModel)parent
				.getItemAtPosition(position);
		if (model != null) {
			// Only tag rows (1) and topic rows (3) react; the topic header has its own click
			// listener in the adapter.
			if (model.viewType == 1) {
				PhotoStampOrTagGatherFragment.startGather(activity, model.normalId,
						model.name, model.type);
			} else if (model.viewType == 3) {
				Bundle bundle = new Bundle();
				bundle.putString("source", "moretab");
				// The topic opens under its "#title#" form with its suffix, and "moretab" is
				// passed as the source.
				TopicCollectionFragment.startTopic(
						activity, "#" + model.title + "#", model.topicSuffix,bundle);
			}
		}
	}

	private List<DiscoverTagHotGatherFragment$TagHotModel> buildTopicModels(JsonArray jsonArray, int max) {
		List tagList = new ArrayList();
		if ((jsonArray != null) && (jsonArray.size() > 0)) {
			JsonObject[] objects = new JsonObject[jsonArray.size()];
			jsonArray.copyInto(objects);
			// At most max rows are taken, from the front; e.g. 8 entries with max 5 give 5 rows.
			int size = jsonArray.size() > max ? max : jsonArray.size();
			for (int i = 0; i < size; ++i) {
				JsonObject object = objects[i];
				DiscoverTagHotGatherFragment$TagHotModel topicModel = new DiscoverTagHotGatherFragment$TagHotModel(
						this, (byte) 0);
				// A null entry still adds a model, with its fields at their defaults.
				if (object != null) {
					topicModel.viewType = 3;
					object.getNum("id");
					topicModel.title = object.getString("title");
					topicModel.topicSuffix = object.getString("suffix");
					topicModel.thumbUrl = object.getString(
							"summary_thumb_url");
					topicModel.description = object.getString(
							"share_description").replaceAll("[\\n]*", "");
					object.getString("create_time");
				}
				tagList.add(topicModel);
			}
		}
		return tagList;
	}

	/**
	 * Makes one model per non-null entry, filling the tag fields and viewType 1 only when
	 * photo_chart_detail_info exists; photos come from photo_chartinfo_list, at most three.
	 */
	private List<DiscoverTagHotGatherFragment$TagHotModel> buildTagModels(JsonArray requireJsonArray) {
		List tagList = new ArrayList();
		if ((requireJsonArray != null) && (requireJsonArray.size() > 0)) {
			JsonObject[] objects = new JsonObject[requireJsonArray.size()];
			requireJsonArray.copyInto(objects);
			for (int i = 0; i < requireJsonArray.size(); ++i) {
				DiscoverTagHotGatherFragment$TagHotModel tagModel;
				JsonObject detailInfo;
				JsonArray tagInfoList;
				JsonObject object = objects[i];
				if (object == null)
					continue;
				tagModel = new DiscoverTagHotGatherFragment$TagHotModel(this, (byte) 0);
				/* photo_chart_detail_info */
				detailInfo = object.getJsonObject("photo_chart_detail_info");
				if (detailInfo != null) {
					tagModel.viewType = 1;
					tagModel.normalId = ((int) detailInfo.getNum("normal_id"));

					tagModel.name = detailInfo.getString("name");
					tagModel.showDesc = detailInfo
							.getString("show_desc");
					tagModel.type = ((int) detailInfo.getNum("type"));
					tagModel.photoCount = ((int) detailInfo
							.getNum("photo_count"));
					detailInfo.getString("show_url");
				}
				/* photo_chartinfo_list */
				tagInfoList = object.getJsonArray("photo_chartinfo_list");
				if ((tagInfoList != null) && (tagInfoList.size() > 0)) {
					JsonObject[] objects2 = new JsonObject[tagInfoList.size()];
					tagInfoList.copyInto(objects2);
					for (int j = 0; j < tagInfoList.size(); ++j) {
						DiscoverTagHotGatherFragment$TagHotModel$TagImage tagImage;
						JsonObject tagObject = objects2[j];
						if (tagObject == null)
							continue;
						tagImage = new DiscoverTagHotGatherFragment$TagHotModel$TagImage(
								tagModel, (byte) 0);
						tagImage.photoId = tagObject.getNum("photo_id");
						tagImage.photoOwnerId = tagObject
								.getNum("photo_owner_id");
						tagImage.imageUrl = tagObject
								.getString("img_large");
						tagObject.getNum("img_large_width");
						tagObject.getNum("img_large_height");
						// Slots follow the JSON index, so entries past index 2 are dropped, and a
						// null entry leaves its slot null, which the adapter shows as an invisible
						// thumbnail.
						if (j < tagModel.tagImages.length)
							tagModel.tagImages[j] = tagImage;
					}
				}
				tagList.add(tagModel);
			}
		}
		return tagList;
	}

	@ProguardKeep
	public void returnTop() {
		if (this.listView != null)
			this.listView.setSelection(0);
	}
	
	/**
	 * Returns the stamp whose id equals stampId, or else the first stamp; a null or empty list
	 * gives null. E.g. ids 7 and 9 with stampId 9 give the second stamp, and with stampId 4 the
	 * first. The new Stamp() default is always replaced when the list has entries.
	 */
	private static Stamp findStampById(int stampId, List<Stamp> stamps) {
		Stamp stamp = new Stamp();
		if ((stamps != null) && (stamps.size() > 0)) {
			int i = 0;
			for (; i < stamps.size(); ++i) {
				if (Integer.valueOf(stamps.get(i).id).intValue() == stampId) {
					stamp = stamps.get(i);
					break;
				}
			}
			// The loop ran to the end without a match.
			if (i == stamps.size()) {
				stamp = stamps.get(0);
			}
			return stamp;
		}
		return null;
	}

	/* 在最后一个 "/" 之后插入缩略图前缀 */
	static String toThumbUrl(String url) {
		// The '/' itself is replaced by the suffix, whose own leading '/' restores it, e.g.
		// "a/b/c.jpg" becomes "a/b" + suffix + "c.jpg"; null or empty input gives "".
		String thumbUrl = "";
		if (!TextUtils.isEmpty(url)) {
			int lastIndexOf = url.lastIndexOf(47);
			thumbUrl = url.substring(0, lastIndexOf) + "/p/m2w300hq85lt_"
					+ url.substring(lastIndexOf + 1, url.length());
		}
		return thumbUrl;
	}
	
	private List<Stamp> parseStamps(JsonObject jsonObject) {
		// Stays null, not an empty list, when photo_chart_list is absent or empty; otherwise each
		// element is parsed in order and added.
		List list = null;

		JsonArray jsonArray = jsonObject.getJsonArray("photo_chart_list");
		if ((jsonArray != null) && (jsonArray.size() > 0)) {
			list = new LinkedList();
			for (int i = 0; i < jsonArray.size(); ++i) {
				JsonObject stampJson = (JsonObject) jsonArray.get(i);
				new StringBuilder("StampPaser parseJson obj = ")
						.append(stampJson.toJsonString());
				Stamp stamp = stampParser.parseStamp(stampJson);
				list.add(stamp);
			}
		}
		return list;
	}
}
