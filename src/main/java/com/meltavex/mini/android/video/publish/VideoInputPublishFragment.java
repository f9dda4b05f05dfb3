/*
 * Drives the screen where a user finishes posting an edited short video. It sizes and shows a
 * cover preview, fills a paged tag picker from the server, can locate the device and pick a nearby
 * place, and sends the post. Most state is shared through the ShortVideoEditSaveInfo singleton:
 * duration, cover path and the aspect value are read from it when the view is built, and title,
 * tag ids and location JSON are written back to it in publish. The tag and place callbacks move
 * their view work to the UI thread, and the place callbacks drop results once location has been
 * switched off. After a successful upload request, the cover is copied into the covers directory,
 * the edit info is queued with ShortVideoNewUploaderChain and the desktop is opened.
 */
package com.meltavex.mini.android.video.publish;

import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.desktop.NewDesktopActivity;
import com.meltavex.mini.android.lbs.baidu.location.BDMapLocationImpl;
import com.meltavex.mini.android.live.switchOrientation.OnInputLayoutChangeListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.ui.view.FullScreenGuideView;
import com.meltavex.mini.android.ui.view.FullScreenGuideView$ViewDismissListener;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.utils.gif.Gif;
import com.meltavex.mini.android.video.VideoTagInfoAdapter;
import com.meltavex.mini.android.video.VideoTagInfoAdapter$AddTagListener;
import com.meltavex.mini.android.video.edit.NoHardwareAcceleratedActivity;
import com.meltavex.mini.android.video.entity.ShortVideoEditSaveInfo;
import com.meltavex.mini.android.video.entity.TagSplitModel;
import com.meltavex.mini.android.video.uploader.ShortVideoNewUploaderChain;
import com.meltavex.mini.android.video.uploader.UploadServiceProvider;
import com.meltavex.mini.android.video.utils.FileUtils;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 短视频发布页面
 */
public class VideoInputPublishFragment extends BaseFragment {

    /**
     * Host activity, set once in onCreate and used as the context for location, intents, guide and
     * indicator views.
     */
    BaseActivity mActivity;

    /**
     * Holder of the inflated views, created in onCreateView; every view method below assumes it is
     * already set.
     */
    public VideoInputPublisherViews publisherViews;

    /**
     * Non-null only while the tag guide is showing; showGuideView uses it to avoid stacking a
     * second guide, and the dismiss listener resets it.
     */
    FullScreenGuideView fullScreenGuideView;

    /**
     * Title bar buttons are created on first request and reused afterwards, so their click
     * listeners are attached only once.
     */
    private ImageView titleBarLeftView;
    private ImageView titleBarRightView;

    // 标签页的小圆点
    ArrayList<ImageView>       indicatorViews     = new ArrayList<>();
    /**
     * Tag pages produced by TagSplitHelper in applyTagList and handed to the pager adapter; null
     * until the tag list arrives.
     */
    ArrayList<TagSplitModel>   tagSplitModels;

    private String      tempDirPath;
    private String      coverPath;
    /**
     * Selected tag ids as strings, copied to the shared edit info on publish. It stays null until
     * the picker reports a change. Null or empty titles set it back to null, and a non-empty list
     * with no known titles gives an empty array; in both cases publish skips the tag log.
     */
    private String[]    TagIdList;
    /**
     * Both values are passed straight into the nearby-place request in loadNearbyPlaces.
     */
    long                uploadSizeLimit = 255000000L;
    long                uploadSizeBudget = 255000000L;
    /**
     * Location payload sent as extraJson on publish; it starts as an empty object, is replaced by
     * applyLocation and becomes null when location is switched off.
     */
    private JsonObject  locationJson = new JsonObject();
    /**
     * End minus start time of the edit, set in loadEditInfo; shown in seconds on the cover label
     * and sent as the cover picker's end time.
     */
    private long durationMs;

    boolean pageLoaded = false;

    int limitCount = 15;

    /**
     * Page size sent with the tag list request.
     */
    private int pageSize = 100;

    RenrenConceptDialog conceptDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getBaseActivity();

        // The locator is prepared before any view exists because setupLocationSwitch may start
        // locating as soon as the view is built.
        locationImpl = new BDMapLocationImpl(mActivity.getApplicationContext());
        locationImpl.onCreate();
        // The keyboard starts hidden, and ADJUST_RESIZE makes the window shrink when it opens,
        // which is the layout change the OnInputLayoutChangeListener watches on the decor view.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        onInputLayoutChangeListener = new OnInputLayoutChangeListener(mActivity.getWindow().getDecorView());
    }

    @Override
    public final View createLeftView(Context context, ViewGroup view){
        if (titleBarLeftView == null) {
            titleBarLeftView = TitleBarUtils.createThemedIconView(context);
            titleBarLeftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActivity.finish();
                }
            });
        }

        // The icon resources are applied on every call, even when the view is reused.
        addTitleBarNode(titleBarLeftView, R.drawable.title_bar_back_normal, R.drawable.share_detail_white_title_bar_border);
        return titleBarLeftView;
    }

    @Override
    public final View getRightView(Context context, ViewGroup viewGroup) {
        // This button and the publish button both call publish(); the publishing flag keeps a
        // double tap from sending twice.
        if (titleBarRightView == null) {
            titleBarRightView = TitleBarUtils.createThemedIconView(context);
            titleBarRightView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    publish();

                }
            });
        }

        addTitleBarNode(titleBarRightView, R.drawable.publish_button_selector, R.drawable.share_detail_white_title_bar_border);

        return titleBarRightView;
    }
    private OnInputLayoutChangeListener onInputLayoutChangeListener;

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are inflated without a parent; their root layout is returned as this fragment's
        // view.
        publisherViews = new VideoInputPublisherViews(inflater, null);
        marginTop = Methods.dpToPx(1);
        reservedHeight = Methods.dpToPx(280);

        // Order matters here: initViews needs publisherViews, and loadEditInfo must run before the
        // cover check because it sets coverPath and durationMs. loadTagList only starts a request,
        // and the picker is filled later in its callback.
        initViews();

        loadEditInfo();
        loadTagList();
        // fileExists returns false for a null path, so a missing cover shows a toast instead of a
        // preview.
        if (fileExists(coverPath)) {
            showCoverPreview();
        } else {
            Methods.showToast("封面加载失败", true);
        }
        bindTitleWatcher();
        setupLocationSwitch();
        bindListeners();

        return publisherViews.rootLayout;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        containerView.setBackgroundColor(RenrenApplication.getContext().getResources().getColor(2131099688));
    }

    private void loadEditInfo() {

        ShortVideoEditSaveInfo editSaveInfo = ShortVideoEditSaveInfo.getInstance();
        // Example: startTime 2000 and endTime 17300 give 15300, which the cover label shows as
        // "15.3s".
        durationMs = editSaveInfo.endTime - editSaveInfo.startTime;
        tempDirPath = FileUtils.getVideoDir();
        coverPath = ShortVideoEditSaveInfo.getInstance().filePath;

    }



    private VideoInputPublisherViews getPublisherViews() {
        return publisherViews;
    }

    private int marginTop;
    private int reservedHeight;

    /**
     * Sizes the preview box so it keeps the shared frameRate value as a width-to-height ratio. It
     * fits the box inside the screen height left after the status bar, a 1dp top margin and 280dp
     * reserved below, then centres it with equal margins.
     */
    private void initViews() {


        marginTop = Methods.dpToPx(1);
        reservedHeight = Methods.dpToPx(280);
        VideoInputPublisherViews postRenderViews = getPublisherViews();
        int hmax = Variables.screenHeightForPortrait - Methods.getStatusBarHeight() - marginTop - reservedHeight;
        int wmax = Variables.screenWidthForPortrait;
        double ratio = ShortVideoEditSaveInfo.getInstance().frameRate;
        int newHeight = hmax;
        // Height first fills the available space. If the resulting width is too wide, width is
        // clamped and height is derived instead. Example: hmax 1000, wmax 540 and ratio 0.5625
        // give width 562, which is clamped to 540 with height 960, so the top and bottom margins
        // are 20 each and the side margins 0.
        int newWidth = (int) (newHeight * ratio);
        if (newWidth > wmax) {
            newWidth = wmax;
            newHeight = (int)(newWidth / ratio);
        }
        // A right shift by one halves the leftover space; an odd leftover loses one pixel.
        int topBottomMargin = (hmax - newHeight) >> 1;
        int marginLR = (wmax - newWidth) >> 1;

        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) postRenderViews.tagBar.getLayoutParams();
        lp1.height = (newHeight);
        lp1.width = newWidth;
        lp1.leftMargin = marginLR;
        lp1.rightMargin = marginLR;
        lp1.topMargin = marginTop + topBottomMargin;
        lp1.bottomMargin = topBottomMargin;
        postRenderViews.tagBar.setLayoutParams(lp1);

    }

    /**
     * Computes the same box as initViews with the same formula, reading publisherViews directly.
     */
    private void resizePreview() {
        marginTop = Methods.dpToPx(1);
        reservedHeight = Methods.dpToPx(280);
        int hmax = Variables.screenHeightForPortrait - Methods.getStatusBarHeight() - marginTop - reservedHeight;
        int wmax = Variables.screenWidthForPortrait;
        double ratio = ShortVideoEditSaveInfo.getInstance().frameRate;
        int newHeight = hmax;
        int newWidth = (int) (newHeight * ratio);
        if (newWidth > wmax) {
            newWidth = wmax;
            newHeight = (int)(newWidth / ratio);
        }
        int topBottomMargin = (hmax - newHeight) >> 1;
        int marginLR = (wmax - newWidth) >> 1;

        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) publisherViews.tagBar.getLayoutParams();
        lp1.height = (newHeight);
        lp1.width = newWidth;
        lp1.leftMargin = marginLR;
        lp1.rightMargin = marginLR;
        lp1.topMargin = marginTop + topBottomMargin;
        lp1.bottomMargin = topBottomMargin;
        publisherViews.tagBar.setLayoutParams(lp1);
    }

    private void bindListeners() {

        // 点击封面，重新选择封面
        publisherViews.tagHint.setOnClickListener(new View.OnClickListener() {
                                                      @Override
                                                      public void onClick(View view) {


                                                          // The cover picker gets the video size, the ratio
                                                          // and a time window from 0 to durationMs; 6481 is
                                                          // the request code that onActivityResult matches.
                                                          Intent intent = new Intent(mActivity, RenderSwitchFragement.class);
                                                          intent.putExtra("captureMode", 1);
                                                          intent.putExtra("video_height", ShortVideoEditSaveInfo.getInstance().videoHeight);
                                                          intent.putExtra("video_width", ShortVideoEditSaveInfo.getInstance().videoWidth);
                                                          intent.putExtra("frame_rate", ShortVideoEditSaveInfo.getInstance().frameRate);
                                                          intent.putExtra("cover_spy_start_time", 0);
                                                          intent.putExtra("cover_spy_end_time", durationMs);
                                                                  startActivityForResult(intent, 6481);
                                                          }
                                                      }
        );

        // Touching the page hides the keyboard; returning false leaves the event to normal
        // handling such as scrolling.
        publisherViews.rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Methods.hideKeyboard(publisherViews.inputEdit);
                return false;
            }
        });

        publisherViews.publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });

        publisherViews.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Methods.hideKeyboard(publisherViews.inputEdit);
                return false;
            }
        });

        // When the keyboard opens, the scroll view moves so the title input sits at the top of the
        // visible area.
        onInputLayoutChangeListener.addListener(new OnInputLayoutChangeListener.InputLayoutListener() {
            @Override
            public void onInputLayoutChangeListener(boolean active) {
                if (active) {
                    int y = (int) publisherViews.inputEdit.getY();
                    publisherViews.scrollView.scrollTo(0, y);
                }
            }
        });

        // Attaching is posted so it runs after layout; the isAdded check skips it if the fragment
        // has already left its activity.
        publisherViews.scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                // 键盘弹出时根布局变化会回调上面的监听
                onInputLayoutChangeListener.attachToActivity(mActivity);
            }
        });

    }

    String   placeName      = "";
    BDMapLocationImpl locationImpl;

    public final void hideKeyboard() {
        Methods.hideKeyboard(publisherViews.inputEdit);
    }


    private void setupLocationSwitch() {

        // The saved setting only sets the initial state; the toggle below flips it for this screen
        // without writing it back.
        this.locationEnabled = SettingManager.getInstance().isLocationOn();
        if (locationEnabled) {
            publisherViews.countText.setText("定位开");
        } else {
            publisherViews.countText.setText("定位关");
        }
        refreshLocationState();

        // Tapping emptyView flips location on or off; the status text is later overwritten by the
        // place name once a nearby place arrives.
        publisherViews.emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locationEnabled = !locationEnabled;
                publisherViews.countText.setText(locationEnabled ? "定位开" : "定位关");
                refreshLocationState();
            }
        });
    }

    boolean locationEnabled;

    /**
     * Enabling starts a new locate. Disabling nulls locationJson so publish sends no location, and
     * callbacks already in flight discard their results by checking locationEnabled.
     */
    final void refreshLocationState() {
        if (locationEnabled) {
            startLocation();
            return;
        }
        this.locationJson = null;
    }

    private void startLocation() {
        locationImpl.setListening(false);
        // On success the raw location is applied first, so a payload exists even if the place
        // lookup returns nothing; the first nearby place then replaces it. Failures are ignored,
        // leaving locationJson as it was.
        locationImpl.startLocate(new BDMapLocationImpl.MapLocationListener() {
            @Override
            public void onSuccess(JsonObject location) {
                if (!locationEnabled) {
                    return;
                }
                applyLocation(location);
                loadNearbyPlaces(false);
            }

            @Override
            public void onFail(int errorCode, JsonObject error) {
            }
        });

    }

    public final void loadNearbyPlaces(boolean isRelaLocation){
        locationImpl.setListening(isRelaLocation);
        // Only the first entry of poilist is used. placeName is set before applyLocation because
        // applyLocation copies the current placeName into place_name.
        ServiceProvider.getPoiList(1L, uploadSizeBudget, uploadSizeLimit, 0, null, null,
        new INetResponse() {
            @Override
            public void response(INetRequest request, JsonValue jsonValue) {
                if (!locationEnabled) {
                    return;
                }
                if (!(jsonValue instanceof JsonObject)) {
                    return;
                }
                JsonObject jsonObject = (JsonObject) jsonValue;
                JsonObject data = jsonObject.getJsonObject("response");
                if (data != null) {
                    JsonArray jArray = data.getJsonArray("poilist");
                    if (jArray == null || jArray.size() == 0) {
                        return;
                    }
                    JsonObject poi = (JsonObject) jArray.get(0);
                    placeName = poi.getString("name");
                    applyLocation(poi);
                    postUiUpdate();
                }
            }

        }, this.mActivity, false, false, 383);

    }




    /**
     * Maps a location or place object to upload fields, filling both the gps and place keys from
     * the same lat and lon. The name comes from the placeName field, not from the argument, so a
     * raw location carries whatever name was last stored, which is empty at first.
     */
    public final void applyLocation(JsonObject location){
        JsonObject locationParams = new JsonObject();
        String pid = location.getString("pid");
        long Lat = location.getNum("lat");
        long Lon = location.getNum("lon");
        int need2Deflect = (int)location.getNum("need2deflect");
        int locateType = (int)location.getNum("locateType");
        String city = location.getString("city");
        String address = location.getString("address");
        locationParams.put("place_id", pid);
        locationParams.put("gps_latitude", Lat);
        locationParams.put("place_latitude", Lat);
        locationParams.put("locate_type", locateType);
        locationParams.put("gps_longitude", Lon);
        locationParams.put("place_longitude", Lon);
        locationParams.put("d", need2Deflect);
        locationParams.put("place_name", placeName);
        locationParams.put("place_location", address);
        locationParams.put("source_type", 5L);
        locationParams.put("uploadType", 0L);
        locationParams.put("place_city", city);
        this.locationJson = locationParams;
    }


    int selectedTagIndex;
    private void bindTitleWatcher() {

        publisherViews.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit is copied to the shared title at once; publish reads the input again
                // anyway before checking it.
                String input = s.toString();
                ShortVideoEditSaveInfo.getInstance().title = input;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void loadTagList() {
        ServiceProvider.getTagList(new INetResponse() {

            @Override
            public void response(INetRequest request, JsonValue response) {
                // Non-object responses are ignored, server errors go to handleError, and list
                // entries that are not objects are skipped.
                if (!(response instanceof JsonObject)) {
                    return;
                }
                JsonObject objectResult = (JsonObject) response;
                if (objectResult.containsKey("error_code")) {
                    handleError(objectResult);
                    return;
                }
                JsonArray tagArray = objectResult.getJsonArray("tagList");
                if (tagArray == null || tagArray.size() == 0) {
                    return;
                }
                final ArrayList<TagInfoItem> infolist = new ArrayList<>();
                for (int i = 0; i < tagArray.size(); i++) {
                    JsonValue jsonValue = tagArray.get(i);
                    if (jsonValue instanceof JsonObject) {
                        JsonObject tag = (JsonObject) jsonValue;
                        TagInfoItem tagItem = new TagInfoItem();
                        tagItem.id = (int) tag.getNum("id");
                        tagItem.title = tag.getString("name");
                        infolist.add(tagItem);
                    }
                }
                // Parsing stays in the callback; only the adapter and indicator work is moved to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        applyTagList(infolist);
                        addIndicators();
                    }
                });
            }
        }, false, pageSize);
    }

    /**
     * General errors show the stock network toast; any other error shows the server's error_msg
     * text.
     */
    public static void handleError(JsonObject errorObject) {
        String msg = errorObject.getString("error_msg");
        if (Methods.isGeneralError(errorObject)) {
            Methods.showToastByNetworkError();
            return;
        }
        Methods.showToast(msg, false);
    }

    /**
     * Looks up tags by title to turn picker selections back into ids; with duplicate titles, the
     * later tag wins.
     */
    HashMap<String, TagInfoItem> tagInfoHashMap = new HashMap<>();

    public List<TagInfoItem> tagInfoList = new ArrayList<>();

    /**
     * Highlights the dot at index and dims the rest; an index outside the list leaves every dot
     * dimmed.
     */
    final void setCurrentIndex(final int index) {
        if (this.indicatorViews == null) {
            return;
        }
        if (this.indicatorViews.size() == 0) return;
        for (int i = 0; i < this.indicatorViews.size(); i++) {
            if (i == index)
                // 当前页的圆点高亮
                this.indicatorViews.get(i).setImageResource(R.drawable.live_highlight_indicator_image);
            else
                this.indicatorViews.get(i).setImageResource(R.drawable.search_sug_to_keyword);
        }
    }

    /**
     * Adds one dot per adapter page, each with 6dp left padding, after the pager is set up; the
     * first page starts highlighted.
     */
    private void addIndicators() {
        for (int i = 0; i < VideoTagInfoAdapter.pageCount; i++) {
            ImageView indicator = new ImageView(mActivity);
            indicator.setPadding(Methods.dpToPx(6), 0, 0, 0);
            indicatorViews.add(indicator);
            publisherViews.tagListView.addView(indicator);
        }
        setCurrentIndex(0);
    }

    /**
     * Null or empty titles clear TagIdList. Titles not found in tagInfoHashMap are
     * dropped silently.
     */
    private void updateSelectedTags(ArrayList<String> titles) {
        // The ids keep the order of the titles passed in.
        if (titles != null && titles.size() > 0) {
            int size = titles.size();
            ArrayList<TagInfoItem> items = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                if (tagInfoHashMap.containsKey(titles.get(i))) {
                    items.add(tagInfoHashMap.get(titles.get(i)));
                }
            }
            storeTagIds(items);
        } else {
            TagIdList = null;
        }
    }

    final void storeTagIds(ArrayList<TagInfoItem> list) {
        // Example: tags with ids 3 and 7 give {"3","7"}; an empty list gives an empty array rather
        // than null.
        if (list.size() > 0) {
            int n = list.size();
            TagIdList = new String[n];
            for (int i = 0; i < n; i++) {
                TagIdList[i] = String.valueOf(list.get(i).id);
            }
        }else {
            TagIdList = new String[0];
        }
    }

    TagSplitHelper tagSplitHelper;
    ArrayList<TagInfoItem> selectedTags = new ArrayList<>();
    String searchText = "";

    private void applyTagList(List<TagInfoItem> tagInfo) {

        // Every fetched tag goes into selectedTags, so the adapter receives the full list, and
        // into the title map.
        for (int i = 0; i < tagInfo.size(); i++) {

            this.selectedTags.add(tagInfo.get(i));
            String title = tagInfo.get(i).title;
            tagInfoHashMap.put(title, tagInfo.get(i));

        }

        this.tagSplitHelper = new TagSplitHelper(mActivity);
        this.tagSplitHelper.setTagItems(this.selectedTags);
        this.tagSplitHelper.splitTags();
        this.tagSplitModels = this.tagSplitHelper.getSplitModels();
        // When saved tags exist, the first entry is parsed as an int and passed to the adapter as
        // the starting index, so the array must be non-empty and that entry numeric.
        if (ShortVideoEditSaveInfo.getInstance().tags != null){
            selectedTagIndex = Integer.parseInt(ShortVideoEditSaveInfo.getInstance().tags[0]);
        }

        VideoTagInfoAdapter tagAdapter = new VideoTagInfoAdapter(this.mActivity,
                selectedTags,tagSplitModels,
                selectedTagIndex,
                new VideoTagInfoAdapter$AddTagListener() {
            @Override
            public void onTagsChanged(ArrayList<String> titles) {
                updateSelectedTags(titles);
            }
        });
        this.publisherViews.mViewPager.setAdapter(tagAdapter);
        // Keeping every page offscreen stops the pager from rebuilding tag pages as the user
        // swipes.
        this.publisherViews.mViewPager.setOffscreenPageLimit(VideoTagInfoAdapter.pageCount);
        this.publisherViews.mViewPager.setVisibility(View.VISIBLE);

        this.publisherViews.tagListView.setVisibility(View.VISIBLE);
        // Page changes only move the indicator highlight.
        this.publisherViews.mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                setCurrentIndex(position);
            }

            public void onPageScrollStateChanged(int state) {}

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        });
        // The guide shows once, because showGuideView clears the setting before displaying it.
        if (publisherViews.mViewPager != null && SettingManager.getInstance().shouldShowTagGuide()) {
            showGuideView();
        }
    }

    /**
     * 显示封面预览和视频时长
     */
    private void showCoverPreview() {
        publisherViews.tagBar.setVisibility(View.VISIBLE);
        publisherViews.tagOptionBar.setVisibility(View.VISIBLE);
        // "#.#" keeps at most one decimal and drops a trailing zero: 15300 ms shows as "15.3s" and
        // 15000 ms as "15s".
        float dSec = durationMs / 1000f;
        DecimalFormat df = new DecimalFormat("#.#");
        publisherViews.tagLabel.setText(df.format(dSec) + "s");


        // The cover type is chosen by file extension. Anything that is neither .jpg nor .gif falls
        // back to a small thumbnail of the edited video.
        if (!TextUtils.isEmpty(coverPath) && coverPath.endsWith(".jpg")) {
            publisherViews.loadingGif.setVisibility(View.GONE);
            Bitmap bitmap = decodeBitmap(coverPath);
            publisherViews.tagIcon.setImageBitmap(bitmap);
        }  else if (!TextUtils.isEmpty(coverPath) && coverPath.endsWith(".gif")) {
            Gif coverGif = new Gif(coverPath);
            publisherViews.tagIcon.setVisibility(View.GONE);
            publisherViews.loadingGif.setVisibility(View.VISIBLE);
            publisherViews.loadingGif.setGif(coverGif);

        }else {
            // Falls back to a small thumbnail decoded from the edited video; if no thumbnail can
            // be made, the icon gets null.
            Bitmap tmpIcon = ThumbnailUtils.createVideoThumbnail(ShortVideoEditSaveInfo.getInstance().videoPath, MediaStore.Images.Thumbnails.MICRO_KIND);
            publisherViews.tagIcon.setImageBitmap(tmpIcon);
        }

        animatePulse(publisherViews.tagClose);
    }


    /**
     * Pulses the view: it grows from 0.9 to 1.1 over one second with deceleration, then shrinks
     * from 1.1 to 1.0 over one second. The AnimatorSet orders each shrink after its matching grow.
     */
    private void animatePulse(View tagMark) {
        ObjectAnimator scaleUpX = ObjectAnimator.ofObject(
                tagMark, "scaleX", new FloatEvaluator(), 0.9f, 1.1f);
        ObjectAnimator scaleUpY = ObjectAnimator.ofObject(
                tagMark, "scaleY", new FloatEvaluator(), 0.9f, 1.1f);

        scaleUpX.setDuration(1000);
        scaleUpY.setDuration(1000);
        scaleUpX.setInterpolator(new DecelerateInterpolator());
        scaleUpY.setInterpolator(new DecelerateInterpolator());
        scaleUpX.start();
        scaleUpY.start();

        ObjectAnimator scaleDownX = ObjectAnimator.ofObject(
                tagMark, "scaleX", new FloatEvaluator(), 1.1f, 1.0f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofObject(
                tagMark, "scaleY", new FloatEvaluator(), 1.1f, 1.0f);

        scaleDownX.setDuration(1000);
        scaleDownY.setDuration(1000);

        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.play(scaleDownX).after(scaleUpX);
        scaleSet.play(scaleDownY).after(scaleUpY);

        scaleSet.start();
        scaleSet.addListener(new AnimatorListenerAdapter() {
        });
    }

    /**
     * Returns null when the file cannot be opened or BitmapFactory cannot decode it; the stream is
     * closed in every case.
     */
    private static Bitmap decodeBitmap(String path) {
        Bitmap bm = null;
        FileInputStream is = null;
        try {
            is = new FileInputStream(path);
            bm = BitmapFactory.decodeStream(is);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bm;
    }

    private void showGuideView() {

        if (fullScreenGuideView != null)
            return;
        // The setting is cleared before showing, so the guide appears at most once even if the
        // screen closes before it is dismissed.
        SettingManager.getInstance().setShowTagGuide(false);
        fullScreenGuideView = new FullScreenGuideView(mActivity);
        View guideView = LayoutInflater.from(mActivity).inflate(R.layout.container_guide_feed, null);
        TextView knowTv = (TextView) guideView.findViewById(R.id.user_guide_feed_knew_tv);
        knowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        fullScreenGuideView.setOnDismissListener(new FullScreenGuideView$ViewDismissListener() {
            @Override
            public void onDismiss() {
                fullScreenGuideView = null;
            }
        });
        // The guide is anchored bottom-right, offset by a sixth of the screen width and a quarter
        // of the screen height, each less a small dp margin.
        int x = Variables.screenWidthForPortrait / 6 - Methods.dpToPx(5);
        int y = Variables.screenHeightForPortrait / 4 - Methods.dpToPx(10);
        fullScreenGuideView.addView2(guideView, Gravity.BOTTOM | Gravity.RIGHT, 0, 0, x, y, null);
        fullScreenGuideView.setBackgroundColor(RenrenApplication.getContext().getResources().getColor(R.color.bottom_user_guide_bg_color));
        // A tap anywhere dismisses the guide, which fires the listener that clears
        // fullScreenGuideView.
        fullScreenGuideView.setDismissOnClick(true);
        fullScreenGuideView.show();
    }

    /**
     * Called from the nearby-place callback; the text update is moved to the UI thread.
     */
    private void postUiUpdate() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                publisherViews.countText.setText(placeName);
            }
        });
    }

    /**
     * new File(null) throws NullPointerException, which is caught here, so a null path counts as
     * missing.
     */
    private static boolean fileExists(String path) {
        boolean exists;

        try {
            exists = (new File(path)).exists();
        } catch (Exception e) {
            return false;
        }
        if (!exists) {
            return false;
        }
        return true;
    }

    /**
     * Starts this fragment in NoHardwareAcceleratedActivity with a fixed title; bundle must not be
     * null.
     */
    private static void show(Activity activity, Bundle bundle) {
        bundle.putString("title", "短视频");
        NoHardwareAcceleratedActivity.startFragment(activity, VideoInputPublishFragment.class, bundle);
    }



    /**
     * Guards publish against re-entry. It is reset on an empty title or a failed request, but
     * stays true after success because the screen moves on to the desktop.
     */
    public volatile boolean publishing = false;
    public final void publish() {
        if (publishing) {
            return;
        }
        publishing = true;
        // Title, tags and location are stored in the shared edit info before validation, so they
        // are kept even when the empty-title check stops the publish.
        ShortVideoEditSaveInfo.getInstance().title = publisherViews.inputEdit.getText() == null ? "" : publisherViews.inputEdit.getText().toString();
        ShortVideoEditSaveInfo.getInstance().tags = TagIdList;
        ShortVideoEditSaveInfo.getInstance().extraJson = locationJson;

        if (TextUtils.isEmpty(ShortVideoEditSaveInfo.getInstance().title)) {
            publishing = false;
            Methods.showToast("填上标题的短视频会更受欢迎哦~", true);
            return;
        }
        // The op log is submitted only when at least one tag is selected.
        if (TagIdList != null && TagIdList.length > 0) {

            OpLog.forKey("Ca").setAction("Jf").setTarget("Bb").submit();
        }
        INetResponse uploadResponse = new INetResponse() {
            @Override
            public void response(INetRequest iNetRequest, JsonValue jsonValue) {
                // Success means an object response without error_code; a non-object response only
                // resets the flag, with no toast.
                if (jsonValue instanceof JsonObject && !((JsonObject) jsonValue).containsKey("error_code")) {
                    finishPublish();
                } else {
                    publishing = false;
                    if (jsonValue instanceof JsonObject) {
                        handleError((JsonObject) jsonValue);
                    }
                }
            }
        };
        // The request carries the user id and title; a JSONException is only printed, and the
        // request is still sent.
        JSONObject params = new JSONObject();
        try {
            params.put("userId", Variables.user_id);
            if (!TextUtils.isEmpty(ShortVideoEditSaveInfo.getInstance().title)) {
                params.put("content", ShortVideoEditSaveInfo.getInstance().title);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UploadServiceProvider.requestUpload(params, uploadResponse);
    }

    /**
     * Order matters: the cover is copied first so filePath points at the copy in the covers
     * directory before the edit info is queued, and only then is the desktop opened.
     */
    private void finishPublish() {
        copyCoverFile();
        ShortVideoNewUploaderChain.getInstance().enqueueEditInfoWithUpload();
        openDesktop();
    }

    private static void copyCoverFile() {
        // Nothing happens when filePath is empty or the file is gone; an older file with the same
        // name in the covers directory is deleted before the copy.
        if (!TextUtils.isEmpty(ShortVideoEditSaveInfo.getInstance().filePath)){
            File coverFile = new File(ShortVideoEditSaveInfo.getInstance().filePath);
            if (coverFile.exists()){
                String coverPath = ShortVideoEditSaveInfo.getInstance().filePath;
                String newCoverPath = FileUtils.getCoversDir() + "/" + coverFile.getName();
                File oldCoverFile = new File(newCoverPath);
                if (oldCoverFile.exists()){
                    oldCoverFile.delete();
                }
                FileUtils.copyFile(coverPath, newCoverPath);
                ShortVideoEditSaveInfo.getInstance().filePath = newCoverPath;
            }
        }
    }

    private static void doNothing() {
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing desktop activity forward and closes the
     * activities above it, including this screen; the extras ask for tab 0 and a refresh.
     */
    private void openDesktop() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRefresh", true);
        bundle.putInt("extra_show_tab_type_top", 0);
        Intent intent = new Intent(getBaseActivity(), NewDesktopActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("autoLogin", false);
        intent.putExtra("extra_show_tab_type", 0);
        intent.putExtra("extra_sub_fragment_data", bundle);
        getBaseActivity().startActivity(intent);

    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so a cancelled pick leaves the preview unchanged. Only .jpg
        // and .gif paths update the preview, and only the preview views change here.
        if(requestCode == 6481){
            if (resultCode == -1){
                final String path = data.getStringExtra("short_video_cover_path");
                if (!TextUtils.isEmpty(path) && path.endsWith(".jpg")) {
                    publisherViews.tagIcon.setVisibility(View.VISIBLE);
                    publisherViews.loadingGif.setVisibility(View.GONE);
                    Bitmap bitmap = decodeBitmap(path);
                    publisherViews.tagIcon.setImageBitmap(bitmap);

                }else if (!TextUtils.isEmpty(path) && path.endsWith(".gif")) {
                    Gif coverGif = new Gif(path);

                    publisherViews.tagIcon.setVisibility(View.GONE);
                    publisherViews.loadingGif.setVisibility(View.VISIBLE);
                    publisherViews.loadingGif.setGif(coverGif);
                }
            }
        }



    }

}
