/*
 * Runs the last step of short-video publishing: a screen that replays the edited video, takes a
 * title, tags and an optional place, then hands the job to the merge service. onCreate must run
 * before onCreateView, because the view setup reads the activity, the locator and the
 * keyboard-layout listener it creates. The view setup sizes the preview, starts playback and
 * optional music, and requests the tag list. That list is later split into pages with one
 * indicator dot per page. Title, tags and place are kept in fields until publish() copies them
 * into the shared ShortVideoEditSaveInfo singleton. After that the screen moves to either the
 * private-chat setting screen or the desktop.
 */
package com.meltavex.mini.android.video.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl;
import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl$LocateStatusListener;
import com.meltavex.mini.android.live.switchOrientation.OnInputLayoutChangeListener;
import com.meltavex.mini.android.live.switchOrientation.OnKeyBoardShowListener;
import com.meltavex.mini.android.privatechat.PrivateChatShortVideoSettingActivity;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.video.VideoTagInfoAdapter;
import com.meltavex.mini.android.video.VideoTagInfoAdapter$AddTagListener;
import com.meltavex.mini.android.video.edit.MusicPlayer;
import com.meltavex.mini.android.video.edit.NoHardwareAcceleratedActivity;
import com.meltavex.mini.android.video.edit.VideoEditFragment;
import com.meltavex.mini.android.video.edit.ShortVideoMergeService;
import com.meltavex.mini.android.video.edit.music.VideoMusicChooseDialog;
import com.meltavex.mini.android.video.editvideoplayer.ShortVideoPlayManager;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;
import com.meltavex.mini.android.video.entity.TagSplitModel;
import com.meltavex.mini.android.video.utils.FilterDataHelper;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;
import com.meltavex.videoaudio.sdk.FFMpegManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoInputPublisherNewFragment extends BaseFragment {
	/**
	 * Built by setTagList once the tag list arrives; its split models decide how tags are spread
	 * over the adapter's pages.
	 */
	TagSplitHelper tagSplitHelper;
	/**
	 * One dot per tag page, added by createIndicators; setCurrentIndex switches their images when
	 * the page changes.
	 */
	ArrayList<ImageView> indicatorViews = new ArrayList<ImageView>();
	private int bottomInset;
	private OnInputLayoutChangeListener layoutChangeListener;
	BDMapLocationImpl locationlistener;
	private FilterType filterType;
	RenrenConceptDialog conceptDialog;
	String mErrorMessage;
	public VideoInputPublisherNewViews viewHolder;
	ShortVideoPlayManager inputPublisher;
	String placeName = "";
	/**
	 * Copied from SettingManager in onCreateView; refreshLocationState either starts locating or
	 * clears placeInfo depending on it.
	 */
	private boolean isLocationon;
	ArrayList<TagSplitModel> mSplitModels;
	/**
	 * Seeded from the first saved tag id in setTagList, then set by onTagsChanged to the list
	 * index of the last selected tag.
	 */
	int selectedIndex;
	String tagDraft = "";
	BaseActivity activity;
	/**
	 * Both byte limits are passed unchanged as arguments to ServiceProvider.requestPlaces in
	 * searchPlaces.
	 */
	long maxUploadBytes = 255000000;
	long maxUploadBytesHint = 255000000;
	/**
	 * Replaced by onPlaceResult and set to null when location is off; publish() copies whatever it
	 * holds into the save info, null included.
	 */
	private JsonObject placeInfo = new JsonObject();
	/**
	 * Publish guard. It is reset only when the title check fails, so after one real publish every
	 * later tap on this instance is ignored.
	 */
	private volatile boolean isPublishing = false;
	/**
	 * Read from the "from" launch extra. It chooses the sourceType written on publish (1 or 0) and
	 * the screen opened afterwards.
	 */
	private Boolean fromPrivateChat = false;
	private MusicPlayer musicPlayer;
	private int topInset;
	/**
	 * setTagList only appends to this list, so a second tag response would add a second copy of
	 * each tag.
	 */
	ArrayList<TagInfoItem> tagInfoList = new ArrayList<TagInfoItem>();
	String keyword = "";
	public List<TagInfoItem> selectedTags = new ArrayList<TagInfoItem>();
	/**
	 * Tag ids sent on publish. It stays null until onTagsChanged or selectTagsByTitle runs
	 * updateTagIds; an empty selection gives a zero-length array.
	 */
	private String[] tagIds;
	private int requestPageSize = 100;

	public VideoInputPublisherNewFragment() {
	}

	/**
	 * Opens this fragment inside NoHardwareAcceleratedActivity so the caller receives a result
	 * under requestCode; show() is the variant that expects no result.
	 */
	public static void launchForResult(Activity activity, Bundle launchBundle,
			int requestCode) {
		NoHardwareAcceleratedActivity.startFragmentForResult(activity,
				VideoInputPublisherNewFragment.class, launchBundle,
				requestCode);
	}

	private void startLocating() {
		// A fix looks up the places around it; a failure shows the locator's message.
		locationlistener.startLocate(new BDMapLocationImpl$LocateStatusListener() {
			@Override
			public void onLocateStart() {
			}

			@Override
			public void onLocateCancel() {
			}

			@Override
			public void onLocateFailed(String result) {
				showPlaceName(result);
			}

			@Override
			public void onLocateSuccess(double lat, double lon) {
				searchPlaces(false);
			}
		});
	}

	/**
	 * With location on, this starts a new locate. With it off, placeInfo becomes null, and
	 * publish() then stores a null place in the save info.
	 */
	private void refreshLocationState() {
		if (isLocationon) {
			startLocating();
			return;
		}
		placeInfo = null;
	}

	/**
	 * Runs on the UI thread, so the toast can be requested from a network callback; it shows
	 * whatever mErrorMessage holds at that moment.
	 */
	private void showErrorMessage() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Methods.showToast(mErrorMessage, false);
			}
		});
	}

	/**
	 * Posting to the label's queue lets locator callbacks on any thread update the text safely.
	 */
	private void showPlaceName(final String name) {
		viewHolder.locationText.post(new Runnable() {
			@Override
			public void run() {
				viewHolder.locationText.setText(name);
			}
		});
	}

	/**
	 * The response is handled on the UI thread. A security or operation-check failure shows the
	 * enable-location toast and returns; any other error is reported by Methods.hasError; a
	 * non-object reply is reported with null arguments.
	 */
	public final void searchPlaces(boolean refresh) {
		INetResponse callback = new INetResponse() {

			@Override
			public void response(final INetRequest request, final JsonValue jsonValue) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (jsonValue instanceof JsonObject) {
							JsonObject jsonObject = (JsonObject) jsonValue;
							if (Methods.securityErrorCheck(jsonObject)
									|| Methods.checkOperationRequest(jsonObject)) {
								Methods.showToast("请开启手机上的定位~", false);
								return;
							}
							if (Methods.hasError(true, jsonObject, request)) {
								return;
							}
						} else {
							Methods.hasError(true, null, null);
						}
					}
				});
			}
		};
		ServiceProvider.requestPlaces(1,
				maxUploadBytesHint,
				maxUploadBytes,
				0,
				null,
				null,
				callback,
				activity,
				false,
				false,
				383
		);
	}

	public static void show(final Activity attachedActivity, Bundle launchBundle) {
		NoHardwareAcceleratedActivity.startFragment(attachedActivity,
				VideoInputPublisherNewFragment.class, launchBundle);
	}
	
	/**
	 * Gives a filter overlay the same size and vertical margins as the preview so the two line up
	 * exactly; the image must sit in a FrameLayout, or the cast fails.
	 */
	private static void setImageLayout(ImageView imageView, int height, int width, int topMargin, int bottomMargin) {
		FrameLayout.LayoutParams imageViewLayout = (FrameLayout.LayoutParams) imageView.getLayoutParams();
		imageViewLayout.height = height;
		imageViewLayout.width = width;
		imageViewLayout.topMargin = topMargin;
		imageViewLayout.bottomMargin = bottomMargin;
		imageView.setLayoutParams(imageViewLayout);
	}
	
	/**
	 * Preview sizing. Example on a 1080x1920 screen with ratio 1.0: 1920 > 1080, so the preview is
	 * 1080x1080. With insets of 100 and 200 px the top margin is (1920-100-200-1080)>>1 = 270, the
	 * bottom margin 270+200 = 470, and the top margin 270+100 = 370; 370+1080+470 = 1920. A ratio
	 * of 0.5 gives 960, which is not above 1080, so the preview fills 1080x1920 with no margins.
	 */
	private void layoutPreviewArea() {
		int screenWidth = Variables.screenWidthForPortrait;
		int screenHeight = Variables.screenHeightForPortrait;
		double ratio = ShortVideoEditSaveInfo.getInstance().videoRatio;

		// The preview always spans the screen width; its height is capped by the screen height
		int videoWidth;
		int videoHeight;
		if ((int) ((ratio * screenHeight)) > screenWidth) {
			videoWidth = screenWidth;
			videoHeight = (int)(screenWidth / ratio);
		} else {
			videoWidth = screenWidth;
			videoHeight = screenHeight;
		}

		topInset = (int) activity.getResources().getDimension(R.dimen.short_video_preview_top_inset);
		bottomInset = (int) activity.getResources().getDimension(R.dimen.short_video_preview_bottom_inset);
		int topMargin = 0;
		int bottomMargin = 0;
		if (screenHeight - videoHeight > 0) {
			// The leftover height is split evenly after removing both insets; each margin then
			// gets its own inset added back, so the video is centred between the two insets.
			topMargin = (screenHeight - topInset - bottomInset - videoHeight) >> 1;
			bottomMargin = topMargin + bottomInset;
			topMargin += topInset;
		}
		
		
		// Preview
		FrameLayout.LayoutParams glSurfaceViewLayout = (FrameLayout.LayoutParams) viewHolder.previewView.getLayoutParams();
		glSurfaceViewLayout.height = videoHeight;
		glSurfaceViewLayout.width = videoWidth;
		glSurfaceViewLayout.topMargin = topMargin;
		glSurfaceViewLayout.bottomMargin = bottomMargin;
		viewHolder.previewView.setLayoutParams(glSurfaceViewLayout);

		setImageLayout(viewHolder.filterIcon1, videoHeight, videoWidth, topMargin, bottomMargin);
		setImageLayout(viewHolder.filterIcon2, videoHeight, videoWidth, topMargin, bottomMargin);
		setImageLayout(viewHolder.filterIcon3, videoHeight, videoWidth, topMargin, bottomMargin);

		LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams)viewHolder.editPanel.getLayoutParams();
		// Places the edit panel 65+185+227 = 477 dp above the bottom of the portrait screen.
		linearLayoutParams.topMargin = Variables.screenHeightForPortrait - Methods.dpToPx(65) - Methods.dpToPx(185) - Methods.dpToPx(227);
		viewHolder.editPanel.setLayoutParams(linearLayoutParams);
		// Leaves 200 dp of the row free for the other controls beside the location label.
		int locationTextWidthLimit = Variables.screenWidthForPortrait - Methods.dpToPx(200);

		viewHolder.locationLabel.setMaxWidth(locationTextWidthLimit);
	}

	/**
	 * Repeats layoutPreviewArea's sizing step by step; if the preview math changes, both must
	 * change together or the layouts will differ.
	 */
	private void initViews() {
		int screenWidth = Variables.screenWidthForPortrait;
		int screenHeight = Variables.screenHeightForPortrait;
		double ratio = ShortVideoEditSaveInfo.getInstance().videoRatio;

		int videoWidth;
		int videoHeight;
		if ((int) ((ratio * screenHeight)) > screenWidth) {
			videoWidth = screenWidth;
			videoHeight = (int)(screenWidth / ratio);
		} else {
			videoWidth = screenWidth;
			videoHeight = screenHeight;
		}

		topInset = (int) activity.getResources().getDimension(R.dimen.short_video_preview_top_inset);
		bottomInset = (int) activity.getResources().getDimension(R.dimen.short_video_preview_bottom_inset);
		int topMargin = 0;
		int bottomMargin = 0;
		if (screenHeight - videoHeight > 0) {
			topMargin = (screenHeight - topInset - bottomInset - videoHeight) >> 1;
			bottomMargin = topMargin + bottomInset;
			topMargin += topInset;
		}

		FrameLayout.LayoutParams glSurfaceViewLayout = (FrameLayout.LayoutParams) viewHolder.previewView.getLayoutParams();
		glSurfaceViewLayout.height = videoHeight;
		glSurfaceViewLayout.width = videoWidth;
		glSurfaceViewLayout.topMargin = topMargin;
		glSurfaceViewLayout.bottomMargin = bottomMargin;
		viewHolder.previewView.setLayoutParams(glSurfaceViewLayout);

		setImageLayout(viewHolder.filterIcon1, videoHeight, videoWidth, topMargin, bottomMargin);
		setImageLayout(viewHolder.filterIcon2, videoHeight, videoWidth, topMargin, bottomMargin);
		setImageLayout(viewHolder.filterIcon3, videoHeight, videoWidth, topMargin, bottomMargin);

		LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams)viewHolder.editPanel.getLayoutParams();
		linearLayoutParams.topMargin = Variables.screenHeightForPortrait - Methods.dpToPx(65) - Methods.dpToPx(185) - Methods.dpToPx(227);
		viewHolder.editPanel.setLayoutParams(linearLayoutParams);
		int locationTextWidthLimit = Variables.screenWidthForPortrait - Methods.dpToPx(200);
		viewHolder.locationLabel.setMaxWidth(locationTextWidthLimit);
	}

	/**
	 * The title, tags and place are written to the singleton before the title is checked, so a
	 * rejected publish still leaves them stored there. A null editor text counts as an empty
	 * title.
	 */
	public final void publish() {
		if (isPublishing) {
			return;
		}
		isPublishing = true;
		ShortVideoEditSaveInfo.getInstance().title = viewHolder.inputEdit.getText() == null ? ""
				: viewHolder.inputEdit.getText().toString();
		ShortVideoEditSaveInfo.getInstance().tags = tagIds;
		ShortVideoEditSaveInfo.getInstance().placeInfo = placeInfo;
		if (TextUtils.isEmpty(ShortVideoEditSaveInfo.getInstance().title)) {
			isPublishing = false;
			Methods.showToast("填上标题的短视频会更受欢迎哦~", true);
			return;
		}
		// The tag-usage log is sent only when at least one tag id is set; both null and
		// zero-length arrays skip it.
		if (tagIds != null && tagIds.length > 0) {
			OpLog.forKey("Ca").subKey("Jf").detailKey("Bb").submit();
		}
		if (fromPrivateChat) {
			ShortVideoEditSaveInfo.getInstance().sourceType = 1;
		} else {
			ShortVideoEditSaveInfo.getInstance().sourceType = 0;
		}
		// The video and audio paths come from the launch bundle. They must be in the singleton
		// before startMerge, which runs the merge from the saved info.
		ShortVideoEditSaveInfo.getInstance().videoPath = args.getString("videoPath");
		ShortVideoEditSaveInfo.getInstance().audioDir = args.getString("audioPath");
		ShortVideoMergeService.startMerge(activity);
		// The private-chat branch sets RESULT_OK and clears back to the setting screen. The other
		// branch clears back to the desktop's first tab with a refresh request in the sub-fragment
		// bundle.
		if (fromPrivateChat) {
			getBaseActivity().setResult(Activity.RESULT_OK);
			Intent intent = new Intent(getBaseActivity(),
					PrivateChatShortVideoSettingActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			getBaseActivity().startActivity(intent);
			fromPrivateChat = false;
		} else {
			Bundle bundle = new Bundle();
			bundle.putBoolean("isRefresh", true);
			bundle.putInt("extra_show_tab_type_top", 0);
			Intent intent = new Intent(getBaseActivity(),
					NewDesktopActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("autoLogin", false);
			intent.putExtra("extra_show_tab_type", 0);
			intent.putExtra("extra_sub_fragment_data", bundle);
			getBaseActivity().startActivity(intent);
		}
	}

	public final void focusTitleInput() {
		Methods.showKeyboard(viewHolder.inputEdit);
	}

	/**
	 * Builds the place payload kept for publish. GPS and place coordinates get the same values,
	 * taken with getNum as longs. The display name comes from the placeName field, not from the
	 * JSON.
	 */
	public final void onPlaceResult(JsonObject placeJsonObject) {
		JsonObject data = new JsonObject();
		String placeId = placeJsonObject.getString("pid");
		long lat = placeJsonObject.getNum("lat");
		long lng = placeJsonObject.getNum("lon");
		int d = (int) placeJsonObject.getNum("need2deflect");
		int locateType = (int) placeJsonObject.getNum("locateType");
		String placeCity = placeJsonObject.getString("city");
		String placeLocation = placeJsonObject.getString("address");
		data.put("place_id", placeId);
		data.put("gps_latitude", lat);
		data.put("place_latitude", lat);
		data.put("locate_type", locateType);
		data.put("gps_longitude", lng);
		data.put("place_longitude", lng);
		data.put("d", d);
		data.put("place_name", placeName);
		data.put("place_location", placeLocation);
		data.put("source_type", 5L);
		data.put("uploadType", 0L);
		data.put("place_city", placeCity);
		placeInfo = data;
	}

	/**
	 * The same private-chat navigation that publish() performs, without starting the merge.
	 */
	private void openPrivateChatSetting() {
		getBaseActivity().setResult(Activity.RESULT_OK);
		Intent intent = new Intent(getBaseActivity(),
				PrivateChatShortVideoSettingActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		getBaseActivity().startActivity(intent);
	}

	/**
	 * Title-to-tag lookup filled by setTagList. If two tags share a title, the later one replaces
	 * the earlier.
	 */
	HashMap<String, TagInfoItem> tagInfoByTitle = new HashMap<String, TagInfoItem>();

	/**
	 * Must run on the UI thread; requestTagList calls it there and then calls createIndicators,
	 * which needs the adapter's page count.
	 */
	private void setTagList(List<TagInfoItem> list) {
		for (int i = 0; i < list.size(); i++) {
			tagInfoList.add(list.get(i));
			String title = list.get(i).title;
			tagInfoByTitle.put(title, list.get(i));
		}
		tagSplitHelper = new TagSplitHelper(activity);
		tagSplitHelper.setTagItems(tagInfoList);
		tagSplitHelper.splitTags();
		mSplitModels = tagSplitHelper.getSplitModels();
		String[] savedTagIds = ShortVideoEditSaveInfo.getInstance().tags;
		// A zero-length or null saved array leaves selectedIndex at its previous value.
		if (savedTagIds != null && savedTagIds.length > 0) {
			// The first saved tag id is given to the adapter, which looks up its position. A
			// non-numeric id throws NumberFormatException.
			selectedIndex = Integer
					.parseInt(savedTagIds[0]);
		}
		VideoTagInfoAdapter adapter = new VideoTagInfoAdapter(activity,
				tagInfoList, mSplitModels, selectedIndex,
				new VideoTagInfoAdapter$AddTagListener() {
					@Override
					public void onTagsChanged(ArrayList<String> titles) {
						// The adapter hands the titles of the selected tags (at most two);
						// selectedTags and tagIds follow them, in the order of the tag list.
						selectedTags.clear();
						// The loop goes by tag-list order, so the resulting ids follow that order,
						// not the order of the titles passed in.
						ArrayList<TagInfoItem> curTags = new ArrayList<TagInfoItem>();
						for (int i = 0; i < tagInfoList.size(); i++) {
							TagInfoItem tag = tagInfoList.get(i);
							if (titles.contains(tag.title)) {
								selectedIndex = i;
								selectedTags.add(tag);
								curTags.add(tag);
							}
						}
						updateTagIds(curTags);
					}
				});
		viewHolder.mViewPager.setAdapter(adapter);
		// Keeps every tag page alive, so the selection state on pages that are off screen survives
		// swiping.
		viewHolder.mViewPager.setOffscreenPageLimit(VideoTagInfoAdapter.pageCount);
		viewHolder.mViewPager.setVisibility(View.VISIBLE);
		viewHolder.indicatorLayout.setVisibility(View.VISIBLE);
		viewHolder.mViewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageScrollStateChanged(int state) {
					}

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageSelected(int pageIndex) {
						setCurrentIndex(pageIndex);
					}

				});
	}

	/**
	 * Example: selected tags with ids 12 and 40 give {"12", "40"}. No selection gives a
	 * zero-length array, which publish treats the same as null.
	 */
	final void updateTagIds(ArrayList<TagInfoItem> curTags) {
		if (curTags.size() > 0) {
			tagIds = new String[curTags.size()];
			for (int i = 0; i < tagIds.length; i++) {
				tagIds[i] = String.valueOf(curTags.get(i).id);
			}
		} else {
			tagIds = new String[0];
		}
	}

	int maxTagCount = 15;
	boolean hasPendingChange = false;

	private static int requestCode = 333;

	/**
	 * Titles with no match in tagInfoByTitle are skipped. A null or empty list returns early and
	 * leaves tagIds untouched, while a list with no matches clears tagIds to zero length.
	 */
	private void selectTagsByTitle(ArrayList<String> tagList) {
		if (tagList != null && tagList.size() > 0) {
			int length = tagList.size();
			ArrayList<TagInfoItem> curTags = new ArrayList<TagInfoItem>();
			for (int i = 0; i < length; i++) {
				if (tagInfoByTitle.containsKey(tagList.get(i))) {
					TagInfoItem cur = tagInfoByTitle.get(tagList.get(i));
					curTags.add(cur);
				}
			}
			updateTagIds(curTags);
		}
	}

	/**
	 * A network error shows the generic network toast; any other error shows the server's
	 * error_msg text.
	 */
	public static void handleErrorResponse(final JsonObject jsonObject) {
		final String errorMsg = jsonObject.getString("error_msg");
		if (Methods.isNetworkError(jsonObject)) {
			Methods.showToastByNetworkError();
		} else {
			Methods.showToast(errorMsg, false);
			return;
		}
	}

	/**
	 * Each dot gets 6 dp of left padding to space it from the one before. The first page is
	 * highlighted at once so the dots match the pager's starting page.
	 */
	private void createIndicators() {
		for (int i = 0; i < VideoTagInfoAdapter.pageCount; i++) {
			ImageView imageView = new ImageView(activity);
			imageView.setPadding(Methods.dpToPx(6), 0, 0, 0);
			indicatorViews.add(imageView);
			viewHolder.indicatorLayout.addView(imageView);
		}
		setCurrentIndex(0);
	}

	/**
	 * Exactly one dot gets the selected image. An index outside the list leaves every dot in the
	 * normal state, and an empty list does nothing.
	 */
	final void setCurrentIndex(int index) {
		if (indicatorViews == null) {
			return;
		} else if (indicatorViews.size() == 0) {
			return;
		}
		for (int i = 0; i < indicatorViews.size(); i++) {
			ImageView imageView = indicatorViews.get(i);
			if (i == index) {
				imageView.setImageResource(R.drawable.video_recorder_video_hot_point_select);
			} else {
				imageView.setImageResource(R.drawable.video_recorder_video_hot_point_normal);
			}
		}
	}

	/**
	 * Starts the merge and navigates as publish() does, but skips the title check and does not
	 * copy the title, tags, place or paths into the save info first.
	 */
	private void returnToDesktop() {
		ShortVideoMergeService.startMerge(activity);
		if (fromPrivateChat) {
			getBaseActivity().setResult(Activity.RESULT_OK);
			Intent intent = new Intent(getBaseActivity(),
					PrivateChatShortVideoSettingActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			getBaseActivity().startActivity(intent);
			fromPrivateChat = false;
		} else {
			Bundle bundle = new Bundle();
			bundle.putBoolean("isRefresh", true);
			bundle.putInt("extra_show_tab_type_top", 0);

			Intent intent = new Intent(getBaseActivity(),
					NewDesktopActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("autoLogin", false);
			intent.putExtra("extra_show_tab_type", 0);
			intent.putExtra("extra_sub_fragment_data", bundle);
			getBaseActivity().startActivity(intent);
		}
	}

	private void openDesktop() {
		Bundle bundle = new Bundle();
		bundle.putBoolean("isRefresh", true);
		bundle.putInt("extra_show_tab_type_top", 0);

		Intent intent = new Intent(getBaseActivity(),
				NewDesktopActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("autoLogin", false);
		intent.putExtra("extra_show_tab_type", 0);
		intent.putExtra("extra_sub_fragment_data", bundle);
		getBaseActivity().startActivity(intent);
	}

	/**
	 * Either branch ends in refreshLocationState. With location off, the default label is shown
	 * first and placeInfo is cleared.
	 */
	private void initLocationState() {
		isLocationon = SettingManager.getInstance().isLocationEnabled();
		if (isLocationon) {
			refreshLocationState();
			return;
		}
		viewHolder.locationText.setText("位置");
		refreshLocationState();
	}

	private void restoreTitle() {
		if (ShortVideoEditSaveInfo.getInstance().title != null) {
			viewHolder.inputEdit.setText(ShortVideoEditSaveInfo.getInstance().title);
		}
	}

	/**
	 * Requests up to requestPageSize tags. The reply is handled on the UI thread because
	 * setTagList and createIndicators touch views. Any error flag or nonzero error_code returns
	 * before the pager is filled.
	 */
	private void requestTagList() {
		ServiceProvider.getTagList(new INetResponse() {
			public void response(INetRequest request,
					final JsonValue jsonValue) {
				activity.runOnUiThread(new Runnable() {
					public void run() {
						if ((jsonValue instanceof JsonObject)) {
							JsonObject jsonObject = (JsonObject) jsonValue;
							if ((Methods.hasError(true, jsonObject, null)) || 
									((jsonObject.containsKey("error_code")) && 
											(jsonObject.getNum("error_code") != 0L))) {
								return;
							}
							JsonArray jsonArr = jsonObject.getJsonArray("tags");
							List<TagInfoItem> list = TagInfoUtil
									.buildVideoTagList(jsonArr);
							setTagList(list);
							createIndicators();
						}
					}
				});
			}
		}, false, requestPageSize);
	}

	private void watchTitleInput() {
		viewHolder.inputEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The cap is 30 characters. Deleting the excess triggers this callback again, but
				// the length is then exactly 30, so it does not loop. Pasting 35 characters
				// removes positions 30 to 34.
				if (s.length() > 30) {
					Methods.showToast("限制不超过30字", true);
					s.delete(30, s.length());
				}
			}
		});
	}

	private void initListeners() {
		// The publish button publishes: publish() writes the title, tags and place, checks the
		// title, then starts the merge service and leaves the screen.
		viewHolder.publishButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				publish();
			}
		});
		// resetVideo comes before play so that playback starts from the beginning instead of
		// resuming.
		viewHolder.playButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				inputPublisher.resetVideo();
				inputPublisher.play();
			}
		});
		viewHolder.backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// From another edit preview, this clears back to the existing host activity.
				// Otherwise it reopens the editor with the current filter's name so the same
				// filter is shown there.
				if (ShortVideoEditSaveInfo.getInstance().isOtherEditPreview) {
					Intent intent = new Intent(getBaseActivity(), NoHardwareAcceleratedActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					activity.startActivity(intent);
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("mType", filterType.toString());
					VideoEditFragment.start(activity, bundle);
				}
			}
		});
		viewHolder.locationButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				searchPlaces(false);
			}
		});
		viewHolder.rootLayout.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent motionEvent) {
				switch (motionEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (view.equals(viewHolder.previewView)) {
						new Handler().postDelayed(new Runnable() {
							public void run() {
								Methods.hideKeyboard(activity.getWindow().getDecorView());
							}
						}, 250L);
					}
					break;
				case MotionEvent.ACTION_HOVER_MOVE:
					break;
				// Returning false keeps the touch flowing to other handlers while a finger lifting
				// anywhere on the root hides the keyboard.
				case MotionEvent.ACTION_UP:
					Methods.hideKeyboard(activity.getWindow().getDecorView());
					break;
				}
				return false;
			}

		});
		layoutChangeListener
				.setOnKeyBoardShowListener(new OnKeyBoardShowListener() {

					@Override
					public void showResult(int rows, boolean isShow) {
						inputPublisher.setIsShowKeyboard(isShow);
						if (rows > 0) {
							FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder.inputContainer
									.getLayoutParams();
							layoutParams.bottomMargin = rows;
							layoutParams.gravity = Gravity.BOTTOM
									| Gravity.CENTER_HORIZONTAL;
							viewHolder.inputContainer.setLayoutParams(layoutParams);
							viewHolder.tagContainer.setVisibility(View.GONE);
							viewHolder.locationLabel.setVisibility(View.GONE);
							searchPlaces(false);
							viewHolder.placeListLayout
									.setVisibility(View.VISIBLE);
							viewHolder.inputContainer.bringToFront();
							viewHolder.playButton.setVisibility(View.GONE);
						} else {
							FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewHolder.inputContainer
									.getLayoutParams();
							params.bottomMargin = 0;
							params.gravity = Gravity.BOTTOM
									| Gravity.CENTER_HORIZONTAL;
							viewHolder.inputContainer.setLayoutParams(params);
							viewHolder.tagContainer.setVisibility(View.VISIBLE);
							viewHolder.locationLabel.setVisibility(View.VISIBLE);
							viewHolder.placeListLayout
									.setVisibility(View.GONE);
							viewHolder.playButton.setVisibility(View.VISIBLE);
						}

					}

				});
		viewHolder.inputContainer.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consuming every touch keeps taps inside the input area from reaching the root
				// listener, which would hide the keyboard on ACTION_UP.
				return true;
			}
		});

		viewHolder.inputContainer.post(new Runnable() {
			@Override
			public void run() {
				
			}
		});
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity, locator and layout listener are created here because onCreateView and
		// initListeners use them with no null checks.
		activity = getBaseActivity();
		locationlistener = new BDMapLocationImpl(activity.getApplicationContext());
		locationlistener.onCreate();
		// ADJUST_RESIZE shrinks the window when the keyboard opens, which is what the keyboard
		// listener measures; STATE_ALWAYS_HIDDEN keeps the keyboard closed when the screen opens.
		activity.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		layoutChangeListener = new OnInputLayoutChangeListener(activity
				.getWindow().getDecorView());
		musicPlayer = new MusicPlayer(RenrenApplication.getContext());
	}

	@Override
	protected final View onCreateView(LayoutInflater inflater,
			ViewGroup container, final Bundle savedInstanceState) {
		// The view holder has to exist before layoutPreviewArea, which sizes its preview and
		// overlay views.
		this.viewHolder = new VideoInputPublisherNewViews(inflater, null);
		layoutPreviewArea();
		Bundle bundle = args;
		filterType = FilterDataHelper.getInstance().findFilterTypeByName(
				bundle.getString("mType"));
		// The filter name is written back in its normalized form, since the player receives this
		// same bundle next.
		bundle.putString("mType", filterType.toString());
		fromPrivateChat = bundle.getBoolean("from", false);
		inputPublisher = new ShortVideoPlayManager(
				activity, viewHolder.previewView, bundle, FFMpegManager.DECODER_ID);
		inputPublisher.setImageViews(viewHolder.filterIcon1, viewHolder.filterIcon2, viewHolder.filterIcon3);
		// The filter overlays are attached before init, and the music notifier is set after it.
		// Music plays only when a saved effect number above zero exists.
		inputPublisher.init();
		inputPublisher.setPlayerInfoNotify(
				VideoMusicChooseDialog.createPlayerInfoNotify(musicPlayer));
		int currentEffect = ShortVideoEditSaveInfo.getInstance().currentEffect;
		if (currentEffect > 0) {
			VideoMusicChooseDialog.playMusicSegment(musicPlayer, currentEffect);
		}
		requestTagList();
		// The title is restored before the length watcher is attached, so a saved title longer
		// than 30 characters is not cut here.
		if (ShortVideoEditSaveInfo.getInstance().title != null) {
			viewHolder.inputEdit.setText(ShortVideoEditSaveInfo.getInstance().title);
		}
		watchTitleInput();
		isLocationon = SettingManager.getInstance()
				.isLocationEnabled();
		if (!isLocationon) {
			viewHolder.locationText.setText("位置");
		}
		refreshLocationState();
		initListeners();
		return viewHolder.rootLayout;
	}

	@Override
	public final void onStop(){
		super.onStop();
	}
	
	@Override
	public final void onDestroy() {
		super.onDestroy();
		// The null checks cover the case where the lifecycle reaches these callbacks without
		// onCreateView having created the player.
		if (inputPublisher != null) {
			inputPublisher.release();
		}
	}
	
	@Override
	public final void onPause() {
		super.onPause();
		if (inputPublisher != null) {
			inputPublisher.pauseVideo();
		}
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		// Playback resumes whenever the screen returns, matching the pause in onPause.
		if (inputPublisher != null) {
			inputPublisher.play();
		}
	}
}
