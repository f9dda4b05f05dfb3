/*
 * Shows a gallery of photos gathered under one stamp or tag, with three tabs (hot, all and
 * ranking) below a shared header of image, description and count. startGather packs the id, name
 * and type into arguments that onCreate reads back. onCreateView builds two MultiColumnListViews
 * that share one header view, and onAnimationStart fires the first loads of the all list and the
 * ranking. Paging goes through loadStampGatherList using mOffset, which is zeroed on refresh and
 * set to the loaded image count on load-more. Tab taps swap adapters, rebind the shared scroll
 * listener, restore a scroll spot and then call updateEmptyView; the publish and share buttons
 * open capture, setup or a share activity.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.newsfeed.NewsfeedUtils;
import com.meltavex.mini.android.publisher.InputPublisherActivity;
import com.meltavex.mini.android.publisher.photo.PhotoManager;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.publisher.photo.stamp.StampPaser;
import com.meltavex.mini.android.queue.QueueCommend$OnResponseListener;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.MultiColumnListView;
import com.meltavex.mini.android.view.pinterestLikeAdapterView.MultiColumnListView$OnPullDownListener;
import com.meltavex.mini.android.wxapi.WXEntryActivity;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PhotoStampOrTagGatherFragment extends BaseFragment implements View.OnClickListener, MultiColumnListView$OnPullDownListener {

    private static final String TAG = "PhotoStampGatherFragment";
    /**
     * Header image height as a fraction of screen width; updateHeader uses the same 0.809375
     * written out as a literal.
     */
    private static final float HEADER_RATIO = 0.809375f;
    BaseActivity baseActivity;
    ViewGroup rootView;
    EmptyErrorView listEmptyErrorView;
    private PopupWindow popupWindow;
    private ImageView titleBarImage;
    MultiColumnListView mainListView;
    private TextView moreTextView;
    private PhotoStampGatherFrameLayout frameLayout;
    MultiColumnListView rankingListView;
    String imageUrl;
    String description;
    SpannableStringBuilder spannableDescription;
    /**
     * Total image counts per tab. updateEmptyView hides the load-more footer once the loaded count
     * reaches them, and updateHeader prints allMaxCount as the count.
     */
    int hotMaxCount;
    int allMaxCount;
    /**
     * Per-tab first visible position and its top offset. A tab switch restores them while the
     * sticky bar is visible.
     */
    int hotListFirstPosition;
    int allListFirstPosition;
    int rankListFirstPosition;
    int hotScrollTop;
    int allScrollTop;
    int rankScrollTop;
    /**
     * Position and offset used for whichever tab is selected while the sticky bar is hidden, so
     * the header keeps the same place across tabs.
     */
    int savedFirstPosition;
    int savedScrollTop;
    /**
     * Page size sent with every gather request; load-more asks for the next 21 images, starting at
     * mOffset.
     */
    int pageSize = 21;
    /**
     * Start index of the next gather request: zero on refresh, and the visible adapter's image
     * count on load-more. It must be set before loadStampGatherList reads it.
     */
    private int mOffset = 0;
    boolean hasMoreHot = false;
    boolean hotFirstLoad = true;
    ObjectAnimator showAnimator;
    ObjectAnimator hideAnimator;
    /** Whether the bottom tab bar is in sight; it slides away while the list is scrolled up. */
    boolean bottomShown = true;
    /**
     * Selected tab: 0 hot, 1 all, 2 ranking. Every switch in this class dispatches on it, and it
     * starts at 0 by field default.
     */
    int currentTab;
    /**
     * Per-tab flags that updateEmptyView reads to choose showAndLogSize over the no-content image
     * message.
     */
    boolean allEmptyShown = false;
    boolean hotEmptyShown = false;
    boolean rankEmptyShown = false;
    private TextView tipTextView;
    /**
     * URL of the first image on the most recently parsed page; sharing falls back to it when there
     * is no header image.
     */
    String firstImageUrl;
    /**
     * Holds the source_id and onwerid longs that sendShareRequest reads, so it must be set before
     * that method runs.
     */
    Bundle sourceBundle;
    private int requestFlag;
    private View placeholderView;
    private RelativeLayout headerImageLayout;
    private AutoAttachRecyclingImageView headerImageView;
    private ImageView headerImageMask;
    private TextView descriptionTextView;
    View headerSpace;
    private TextView countTextView;
    /**
     * Tabs inside the scrolling header; each is set to the same selected state as its pinned twin.
     */
    private PhotoStampSelectedBarLayout headerHotTab;
    private PhotoStampSelectedBarLayout headerAllTab;
    private PhotoStampSelectedBarLayout headerRankTab;
    /**
     * Pinned copy of the tab bar. Its visibility decides how a tab switch restores scrolling.
     */
    View stickyHeaderView;
    /**
     * Tabs in the pinned sticky bar, found in rootView rather than in the header view.
     */
    private PhotoStampSelectedBarLayout hotTab;
    private PhotoStampSelectedBarLayout allTab;
    private PhotoStampSelectedBarLayout rankTab;
    /**
     * Bottom bar holding publish and share. onCreateView hides it for four particular ids of types
     * 1 and 2.
     */
    LinearLayout tabBarLayout;
    private RelativeLayout publishLayout;
    private RelativeLayout shareLayout;
    EmptyErrorView rankingEmptyErrorView;
    /**
     * The hot and all tabs use separate instances of the same adapter type on mainListView; the
     * ranking tab has its own list view and adapter.
     */
    PhotoStampOrTagGatherFragment$StampGatherAdapter hotAdapter;
    PhotoStampOrTagGatherFragment$StampGatherAdapter allAdapter;
    PhotoStampOrTagGatherFragment$StampRankingAdapter rankingAdapter;
    /**
     * One scroll listener serves both list views, and each tab switch points it at the adapter now
     * shown.
     */
    PhotoStampOrTagGatherFragment$PhotoGatherScrollListener scrollListener;
    /**
     * Stamps for this gather; publishing passes on only the first one.
     */
    List<Stamp> stampList = new LinkedList<>();
    int normalId;
    String stampName;
    private int stampType;
    private View mHeaderView;
    StampPaser stampPaser = new StampPaser(null);
    List<PhotoStampOrTagGatherFragment$RankingItem> rankingItems = new ArrayList<>();
    /**
     * Handler bound to the application's main looper, so its messages run on the UI thread even
     * though it is created when the fields are initialized.
     */
    protected Handler uiHandler = new PhotoStampOrTagGatherFragment$7(this, RenrenApplication.getContext().getMainLooper());
    protected QueueCommend$OnResponseListener responseListener = new PhotoStampOrTagGatherFragment$8(this);

    /**
     * Builds arguments for the share publisher: tag share, feed type 701, the given user, a title,
     * a hint and one thumbnail URL. For example, description "A" and description2 "B" become
     * share_source_desc "A  B", joined by two spaces. The image count is set to 0 and has_media to
     * false.
     */
    static Bundle buildShareBundle(String imageUrl, long userId, String description, String description2) {
        Bundle args = new Bundle();
        args.putString("tag", InputPublisherActivity.tagShare);
        args.putInt("feedType", 701);
        args.putLong("userId", userId);
        args.putString("title", "分享");
        args.putString("hint", NewsfeedUtils.getString(2131756746));
        args.putInt("maxlength", InputPublisherActivity.maxLengthMass);
        args.putBoolean("check_blank", false);
        args.putInt("whisper", 1);
        args.putString("loadingmess", NewsfeedUtils.getString(2131756747));
        args.putBoolean("check_blank", false);
        ArrayList<String> thumbUrlList = new ArrayList<>();
        thumbUrlList.add(imageUrl);
        args.putStringArrayList("share_source_image_urls", thumbUrlList);
        args.putString("share_source_desc", description + "  " + description2);
        args.putInt("share_source_image_count", 0);
        args.putBoolean("share_source_has_media", false);
        return args;
    }

    /**
     * Requests one page of gather images for normalId and stampType, starting at mOffset with
     * pageSize items; getHot chooses the hot list over the all list. reset and addFilter go
     * straight to the service. The response callback receives reset, getHot, refresh and
     * isLoadingMore to decide how to merge the page. Callers set mOffset first: onRefresh sets it
     * to 0 and onLoadMore to the tab's image count.
     */
    final INetRequest loadStampGatherList(boolean getHot, boolean refresh, boolean isLoadingMore, boolean reset, boolean addFilter) {
        StringBuilder stringBuilder = new StringBuilder("loadStampGatherList isRefresh = ");
        stringBuilder.append(refresh).append(" isLoadMore = ").append(isLoadingMore).append(" ").append("isGetHot = ").append(getHot);
        return ServiceProvider.getPhotoChartGather(new PhotoStampOrTagGatherFragment$5(this, reset, getHot, refresh, isLoadingMore),
                this.normalId, this.stampType, this.pageSize, this.mOffset, getHot, reset, addFilter);
    }

    /**
     * Queues a share using the source id and owner id from sourceBundle. data carries the share
     * content, shareFlag is passed through with the request, and the network status is built from
     * the top activity.
     */
    final void sendShareRequest(INetResponse iNetResponse, String data, int shareFlag, QueueCommend$OnResponseListener onShareListener) {
        StringBuilder stringBuilder = new StringBuilder("shareHandlerResponse pageId = ");
        stringBuilder.append(shareFlag);
        ServiceProvider.queueCommunicationWithTag(null, this.sourceBundle.getLong("source_id"), this.sourceBundle.getLong("onwerid"), 2, 0, data, null, 0L, 0L, iNetResponse, false, Methods.buildNetworkStatus(VarComponent.getTopActivity(), 0, true, 0), shareFlag, onShareListener, null);
    }

    /**
     * Entry point: puts stampId, stampName and stampType under the keys onCreate reads, logs an
     * operation event, then opens this fragment inside TerminalIAcitvity.
     */
    public static void startGather(BaseActivity dm, int stampId, String stampName, int stampType) {
        Bundle args = new Bundle();
        args.putInt("normal_id", stampId);
        args.putString("stamp_name", stampName);
        args.putInt("stamp_type", stampType);
        OpLog.forKey("Ak").withAction("Aa").send();
        TerminalIAcitvity.startFragment(dm, PhotoStampOrTagGatherFragment.class, args);
    }

    public static void emptyHook() {
    }

    /**
     * Refreshes the header from imageUrl, stampName, description, currentTab and allMaxCount; call
     * it again after any of these change.
     */
    final void updateHeader() {
        // With no image URL, the whole image area collapses, so the description and the tabs move
        // to the top of the header.
        if (TextUtils.isEmpty(this.imageUrl)) {
            this.headerImageLayout.setVisibility(View.GONE);
            this.headerImageView.setVisibility(View.GONE);
            this.headerImageMask.setVisibility(View.GONE);
        } else {
            // Height keeps a fixed aspect ratio: for a 720-pixel portrait width, 720 × 0.809375 =
            // 582.75, truncated to 582. The mask gets the full width and the same height so it
            // covers the image exactly.
            int height = (int) (((float) Variables.screenWidthForPortrait) * 0.809375f);
            new StringBuilder("height = ").append(height);
            ViewGroup.LayoutParams imageViewLP = this.headerImageView.getLayoutParams();
            ViewGroup.LayoutParams maskViewLP = this.headerImageMask.getLayoutParams();
            imageViewLP.height = height;
            maskViewLP.height = height;
            maskViewLP.width = Variables.screenWidthForPortrait;
            this.headerImageView.setLayoutParams(imageViewLP);
            this.headerImageMask.setLayoutParams(maskViewLP);
            this.headerImageLayout.setVisibility(View.VISIBLE);
            this.headerImageView.setVisibility(View.VISIBLE);
            this.headerImageMask.setVisibility(View.VISIBLE);
            // Stub and failure drawables replace the defaults before the image loads.
            LoadOptions loadOptions = LoadOptions.defaultOption();
            loadOptions.stubImage = 2131232818;
            loadOptions.imageOnFail = 2131232819;
            this.headerImageView.loadImage(this.imageUrl, loadOptions, null);
        }
        // When stampName is empty, the title keeps whatever onCreateView set.
        if (!TextUtils.isEmpty(this.stampName)) {
            setTitle(this.stampName);
        }
        if (TextUtils.isEmpty(this.description)) {
            this.descriptionTextView.setVisibility(View.GONE);
        } else {
            this.descriptionTextView.setVisibility(View.VISIBLE);
            // LinkMovementMethod makes clickable spans in spannableDescription respond to taps;
            // without it the spans would not react.
            this.descriptionTextView.setText(this.spannableDescription);
            this.descriptionTextView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Only tabs 0 and 1 are synced here; a ranking selection keeps the state the tab handlers
        // gave it.
        switch (this.currentTab) {
            case 0:
                this.headerHotTab.setItemSelected(true);
                this.hotTab.setItemSelected(true);
                this.headerAllTab.setItemSelected(false);
                this.allTab.setItemSelected(false);
                break;
            case 1:
                this.headerHotTab.setItemSelected(false);
                this.hotTab.setItemSelected(false);
                this.headerAllTab.setItemSelected(true);
                this.allTab.setItemSelected(true);
                break;
            default:
                break;
        }
        // Count line shows the all-list total; for example, 35 gives 共35张.
        this.countTextView.setText("共" + this.allMaxCount + "张");
    }

    /**
     * Switches to the hot tab unless it is already shown. It selects both hot tab views, shows
     * mainListView with hotAdapter and rebinds the scroll listener. onClick repeats the same steps
     * inline for the hot tab views.
     */
    private void onHotBtnClicked() {
        if (this.currentTab == 0) {
            return;
        }
        this.headerHotTab.setItemSelected(true);
        this.hotTab.setItemSelected(true);
        this.headerAllTab.setItemSelected(false);
        this.allTab.setItemSelected(false);
        this.headerRankTab.setItemSelected(false);
        this.rankTab.setItemSelected(false);
        this.rankingListView.setVisibility(View.GONE);
        this.mainListView.setVisibility(View.VISIBLE);
        this.mainListView.setAdapter(this.hotAdapter);
        this.scrollListener.setAdapter(this.hotAdapter);
        new StringBuilder("onHotBtnClicked mHotListFirstPostion = ").append(this.hotListFirstPosition).append(" mHotScrollTop = ")
                .append(this.hotScrollTop).append(" mAllListFirstPostion = ").append(this.allListFirstPosition).append(" mAllScrollTop = ").append(this.allScrollTop);
        // While the sticky tab bar is shown, keep the list scrolled past the header
        if (this.stickyHeaderView.getVisibility() == View.VISIBLE) {
            // Positions below 2 lie inside the header. The list jumps to position 2 with an offset
            // of the sticky bar's height minus 2 pixels, so the first grid row sits just under the
            // pinned bar.
            if (this.hotListFirstPosition < 2) {
                this.mainListView.setSelectionFromTop(2, this.stickyHeaderView.getHeight() - 2);
            } else {
                this.mainListView.setSelectionFromTop(this.hotListFirstPosition, this.hotScrollTop);
            }
        } else {
            // While the header is still in view, the shared spot is reused so the header does not
            // jump between tabs.
            this.mainListView.setSelectionFromTop(this.savedFirstPosition, this.savedScrollTop);
        }
        // currentTab is updated before updateEmptyView, which must run last so it reads the new
        // tab.
        this.hotAdapter.notifyDataSetChanged();
        this.currentTab = 0;
        updateEmptyView();
    }

    /**
     * Same switch as onHotBtnClicked, for the all tab, reading allListFirstPosition and
     * allScrollTop.
     */
    private void onAllBtnClicked() {
        if (this.currentTab == 1) {
            return;
        }
        this.headerHotTab.setItemSelected(false);
        this.hotTab.setItemSelected(false);
        this.headerAllTab.setItemSelected(true);
        this.allTab.setItemSelected(true);
        this.headerRankTab.setItemSelected(false);
        this.rankTab.setItemSelected(false);
        this.rankingListView.setVisibility(View.GONE);
        this.mainListView.setVisibility(View.VISIBLE);
        this.mainListView.setAdapter(this.allAdapter);
        this.scrollListener.setAdapter(this.allAdapter);
        new StringBuilder("onAllBtnClicked mHotListFirstPostion = ").append(this.hotListFirstPosition).append(" mHotScrollTop = ")
                .append(this.hotScrollTop).append(" mAllListFirstPostion = ").append(this.allListFirstPosition).append(" mAllScrollTop = ").append(this.allScrollTop);
        if (this.stickyHeaderView.getVisibility() == View.VISIBLE) {
            if (this.allListFirstPosition < 2) {
                this.mainListView.setSelectionFromTop(2, this.stickyHeaderView.getHeight() - 2);
            } else {
                this.mainListView.setSelectionFromTop(this.allListFirstPosition, this.allScrollTop);
            }
        } else {
            this.mainListView.setSelectionFromTop(this.savedFirstPosition, this.savedScrollTop);
        }
        this.allAdapter.notifyDataSetChanged();
        this.currentTab = 1;
        updateEmptyView();
    }

    /**
     * Switches to the ranking list. Unlike the hot and all handlers it has no early return, so
     * selecting it again repositions the list again.
     */
    private void onRankBtnClicked() {
        this.headerHotTab.setItemSelected(false);
        this.hotTab.setItemSelected(false);
        this.headerAllTab.setItemSelected(false);
        this.allTab.setItemSelected(false);
        this.headerRankTab.setItemSelected(true);
        this.rankTab.setItemSelected(true);
        // Ranking has its own list view, so mainListView is hidden instead of having its adapter
        // swapped.
        this.mainListView.setVisibility(View.GONE);
        this.rankingListView.setVisibility(View.VISIBLE);
        this.rankingListView.setAdapter(this.rankingAdapter);
        this.scrollListener.setAdapter(this.rankingAdapter);
        if (this.stickyHeaderView.getVisibility() == View.VISIBLE) {
            if (this.rankListFirstPosition < 2) {
                this.rankingListView.setSelectionFromTop(2, this.stickyHeaderView.getHeight() - 2);
            } else {
                this.rankingListView.setSelectionFromTop(this.rankListFirstPosition, this.rankScrollTop);
            }
        } else {
            this.rankingListView.setSelectionFromTop(this.savedFirstPosition, this.savedScrollTop);
        }
        this.rankingAdapter.notifyDataSetChanged();
        this.currentTab = 2;
        updateEmptyView();
    }

    /**
     * Turns a JSON array of photo objects into gather images. Null entries are skipped, and a null
     * or empty array gives an empty list. Each image's like data targets "photo_" plus its id; for
     * example, id 9 gives photo_9.
     */
    List<StampOrTagGatherImage> parseImages(JsonArray array) {
        List<StampOrTagGatherImage> list = new ArrayList<>();
        if (array != null && array.size() > 0) {
            JsonObject[] objects = new JsonObject[array.size()];
            array.copyInto(objects);
            for (int i = 0; i < array.size(); i++) {
                JsonObject object = objects[i];
                if (object != null) {
                    StampOrTagGatherImage image = new StampOrTagGatherImage();
                    image.photoId = object.getNum("photo_id");
                    image.ownerId = object.getNum("photo_owner_id");
                    image.imageUrl = object.getString("img_large");
                    image.mImageWidth = (int) object.getNum("img_large_width");
                    image.mImageHeight = (int) object.getNum("img_large_height");
                    image.likeData.setTargetId("photo_" + image.photoId);
                    // like_total_count takes priority; a zero there falls back to like_count, so a
                    // true total of 0 also reads like_count.
                    int likeCount = (int) object.getNum("like_total_count");
                    if (likeCount == 0) {
                        likeCount = (int) object.getNum("like_count");
                    }
                    image.likeData.setTotalCount(likeCount);
                    image.likeData.setLiked(object.getBool("liked"));
                    image.likeData.setOwnerId(image.ownerId);
                    image.likeData.setHostLikeType((int) object.getNum("host_like_type"));
                    image.likeData.setHostLikeCount((int) object.getNum("host_like_count"));
                    list.add(image);
                }
            }
            // Records the first parsed URL as the share fallback. This happens on every parsed
            // page, including load-more pages.
            this.firstImageUrl = list.get(0).imageUrl;
        }
        return list;
    }

    /**
     * Requests the ranking for this id and type with no offset, so ranking is not paged. The flag
     * goes to the response callback as given: onRefresh passes true and onAnimationStart passes
     * false.
     */
    private void loadRankingList(boolean isFirstLoad) {
        ServiceProvider.requestPhotoRank(new PhotoStampOrTagGatherFragment$6(this, isFirstLoad), this.normalId, this.stampType);
    }

    @Override
    public final View createLeftView(Context context, ViewGroup container) {
        if (this.moreTextView == null) {
            this.moreTextView = TitleBarUtils.createSelectorTextView(context, "查看更多");
            this.moreTextView.setOnClickListener(new PhotoStampOrTagGatherFragment$3(this));
        }
        return this.moreTextView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        showProgressBar();
        loadStampGatherList(false, false, false, true, false);
        loadRankingList(false);
    }

    @Override
    public final View createCenterView(Context context, ViewGroup container) {
        this.titleBarImage = TitleBarUtils.createThemedIconView(context);
        this.titleBarImage.setOnClickListener(new PhotoStampOrTagGatherFragment$2(this));
        return this.titleBarImage;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.tab_bar_publish_layout) {
            switch (id) {
                case R.id.tab_bar_hot_tab:
                case R.id.header_hot_tab:
                    OpLog.forKey("Ak").withAction("Ac").send();
                    // Same steps as onHotBtnClicked, done inline.
                    if (!(this.currentTab == 0)) {
                        this.headerHotTab.setItemSelected(true);
                        this.hotTab.setItemSelected(true);
                        this.headerAllTab.setItemSelected(false);
                        this.allTab.setItemSelected(false);
                        this.headerRankTab.setItemSelected(false);
                        this.rankTab.setItemSelected(false);
                        this.rankingListView.setVisibility(View.GONE);
                        this.mainListView.setVisibility(View.VISIBLE);
                        this.mainListView.setAdapter(this.hotAdapter);
                        this.scrollListener.setAdapter(this.hotAdapter);
                        StringBuilder stringBuilder = new StringBuilder("onHotBtnClicked mHotListFirstPostion = ");
                        stringBuilder.append(this.hotListFirstPosition).append(" mHotScrollTop = ").append(this.hotScrollTop).append(" mAllListFirstPostion = ").append(this.allListFirstPosition).append(" mAllScrollTop = ").append(this.allScrollTop);
                        if (this.stickyHeaderView.getVisibility() == View.VISIBLE) {
                            if (this.hotListFirstPosition < 2) {
                                this.mainListView.setSelectionFromTop(2, this.stickyHeaderView.getHeight() - 2);
                            } else {
                                this.mainListView.setSelectionFromTop(this.hotListFirstPosition, this.hotScrollTop);
                            }
                        } else {
                            this.mainListView.setSelectionFromTop(this.savedFirstPosition, this.savedScrollTop);
                        }
                        this.hotAdapter.notifyDataSetChanged();
                        this.currentTab = 0;
                        updateEmptyView();
                        return;
                    }
                    return;
                // Same steps as onRankBtnClicked, with no check for an already selected tab.
                case R.id.tab_bar_rank_tab:
                case R.id.header_rank_tab:
                    OpLog.forKey("Ak").withAction("Ad").send();
                    this.headerHotTab.setItemSelected(false);
                    this.hotTab.setItemSelected(false);
                    this.headerAllTab.setItemSelected(false);
                    this.allTab.setItemSelected(false);
                    this.headerRankTab.setItemSelected(true);
                    this.rankTab.setItemSelected(true);
                    this.mainListView.setVisibility(View.GONE);
                    this.rankingListView.setVisibility(View.VISIBLE);
                    this.rankingListView.setAdapter(this.rankingAdapter);
                    this.scrollListener.setAdapter(this.rankingAdapter);
                    if (this.stickyHeaderView.getVisibility() == View.VISIBLE) {
                        if (this.rankListFirstPosition < 2) {
                            this.rankingListView.setSelectionFromTop(2, this.stickyHeaderView.getHeight() - 2);
                        } else {
                            this.rankingListView.setSelectionFromTop(this.rankListFirstPosition, this.rankScrollTop);
                        }
                    } else {
                        this.rankingListView.setSelectionFromTop(this.savedFirstPosition, this.savedScrollTop);
                    }
                    this.rankingAdapter.notifyDataSetChanged();
                    this.currentTab = 2;
                    updateEmptyView();
                    return;
                case R.id.tab_bar_all_tab:
                case R.id.header_all_tab:
                    OpLog.forKey("Ak").withAction("Ab").send();
                    // Same steps as onAllBtnClicked, done inline.
                    if (!(this.currentTab == 1)) {
                        this.headerHotTab.setItemSelected(false);
                        this.hotTab.setItemSelected(false);
                        this.headerAllTab.setItemSelected(true);
                        this.allTab.setItemSelected(true);
                        this.headerRankTab.setItemSelected(false);
                        this.rankTab.setItemSelected(false);
                        this.rankingListView.setVisibility(View.GONE);
                        this.mainListView.setVisibility(View.VISIBLE);
                        this.mainListView.setAdapter(this.allAdapter);
                        this.scrollListener.setAdapter(this.allAdapter);
                        StringBuilder stringBuilder2 = new StringBuilder("onAllBtnClicked mHotListFirstPostion = ");
                        stringBuilder2.append(this.hotListFirstPosition).append(" mHotScrollTop = ").append(this.hotScrollTop).append(" mAllListFirstPostion = ").append(this.allListFirstPosition).append(" mAllScrollTop = ").append(this.allScrollTop);
                        if (this.stickyHeaderView.getVisibility() == View.VISIBLE) {
                            if (this.allListFirstPosition < 2) {
                                this.mainListView.setSelectionFromTop(2, this.stickyHeaderView.getHeight() - 2);
                            } else {
                                this.mainListView.setSelectionFromTop(this.allListFirstPosition, this.allScrollTop);
                            }
                        } else {
                            this.mainListView.setSelectionFromTop(this.savedFirstPosition, this.savedScrollTop);
                        }
                        this.allAdapter.notifyDataSetChanged();
                        this.currentTab = 1;
                        updateEmptyView();
                        return;
                    }
                    return;
                case R.id.tab_bar_share_layout:
                    // When settings disable sharing, a toast is shown and nothing else happens.
                    if (SettingManager.getInstance().isShareDisabled()) {
                        Methods.showToast(2131757042, false);
                        return;
                    }
                    Bundle shareBundle = new Bundle();
                    shareBundle.putString("title", this.stampName);
                    shareBundle.putString("description", this.description);
                    // The share image falls back to the first image of the last parsed page when
                    // the header has no image.
                    shareBundle.putString("img_url", TextUtils.isEmpty(this.imageUrl) ? this.firstImageUrl : this.imageUrl);
                    // The share link adds normalId to the path and stampType as the type query
                    // value.
                    shareBundle.putString("share_url",
                            String.valueOf(new StringBuffer().append("http://activity.example/outshare/chart/" + this.normalId)
                            .append("?type=" + this.stampType)));
                    shareBundle.putString("type", "topic");
                    Intent intent = new Intent(VarComponent.getCurrentActivity(), WXEntryActivity.class);
                    intent.putExtras(shareBundle);
                    VarComponent.getCurrentActivity().startActivity(intent);
                    return;
                default:
                    return;
            }
        }
        // Publish path: type 4 records the name as the filter source and opens photo capture with
        // code 79; every other type opens photo setup.
        OpLog.forKey("Ak").withAction("Ae").send();
        Bundle bundle = new Bundle();
        if (this.stampType == 4) {
            // Two exact names log an extra event, each with its own value.
            if (this.stampName != null && this.stampName.equals("哈哈镜")) {
                OpLog.forKey("Ck").withAction("Ba").withValue("MAMI").send();
            }
            if (this.stampName != null && this.stampName.equals("橘子红了")) {
                OpLog.forKey("Ck").withAction("Ba").withValue("SINNEL-RED").send();
            }
            getBaseActivity().putFrom("filter_gather_fragment_filter_name", this.stampName);
            bundle.putBoolean("show_thumb", false);
            getBaseActivity().startPhotoCapture(79, bundle, 0);
            return;
        }
        // Only the first stamp is forwarded, and only when the list has one and it is non-null.
        if (this.stampList.size() > 0 && this.stampList.get(0) != null) {
            Stamp stamp = this.stampList.get(0);
            ArrayList<Stamp> stampArray = new ArrayList<>();
            stampArray.add(stamp);
            bundle.putParcelableArrayList("stamp_list", stampArray);
        }
        int mType = PhotoManager.clearShowVideoFlag(31, 16);
        // Type 3 also records the name as a tag source before setup opens.
        if (this.stampType == 3) {
            getBaseActivity().putFrom("tag_gather_fragment_tag_name", this.stampName);
        }
        getBaseActivity().startPhotoSetup(mType, bundle, 0);
    }

    /**
     * Updates the footer and empty view of the visible tab. For hot and all, the load-more footer
     * shows only while 0 < loaded images < total: 21 of 50 shows it, while 50 of 50 or 0 hides it.
     * An empty adapter shows the error view and hides the footer. The error view uses
     * showAndLogSize when the tab's flag is set or the network is down, and the no-content image
     * otherwise.
     */
    final void updateEmptyView() {
        switch (this.currentTab) {
            case 0:
                if (this.hotAdapter.getImageCount() <= 0 || this.hotAdapter.getImageCount() >= this.hotMaxCount) {
                    this.mainListView.setHideFooter();
                } else {
                    this.mainListView.setShowFooter();
                }
                if (this.hotAdapter.getCount() == 0) {
                    if (this.hotEmptyShown || !Methods.isNetworkAvailable()) {
                        this.listEmptyErrorView.showAndLogSize();
                    } else {
                        this.listEmptyErrorView.showImageMessageNoClick(2131231230, "无内容");
                    }
                    this.mainListView.setHideFooter();
                    return;
                }
                this.listEmptyErrorView.hide();
                return;
            case 1:
                if (this.allAdapter.getImageCount() <= 0 || this.allAdapter.getImageCount() >= this.allMaxCount) {
                    this.mainListView.setHideFooter();
                } else {
                    this.mainListView.setShowFooter();
                }
                if (this.allAdapter.getCount() == 0) {
                    if (this.allEmptyShown || !Methods.isNetworkAvailable()) {
                        this.listEmptyErrorView.showAndLogSize();
                    } else {
                        this.listEmptyErrorView.showImageMessageNoClick(2131231230, "无内容");
                    }
                    this.mainListView.setHideFooter();
                    return;
                }
                this.listEmptyErrorView.hide();
                return;
            // Ranking has no paging, so only its empty state is handled.
            case 2:
                if (this.rankingAdapter.getCount() == 0) {
                    if (this.rankEmptyShown || !Methods.isNetworkAvailable()) {
                        this.rankingEmptyErrorView.showAndLogSize();
                    } else {
                        this.rankingEmptyErrorView.showImageMessageNoClick(2131231230, "无内容");
                    }
                    this.rankingListView.setHideFooter();
                    return;
                }
                this.rankingEmptyErrorView.hide();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.baseActivity = getBaseActivity();
        Bundle bundle = this.args;
        if (savedInstanceState != null) {
            bundle = savedInstanceState;
        }
        if (bundle != null) {
            this.normalId = bundle.getInt("normal_id");
            this.stampName = bundle.getString("stamp_name");
            this.stampType = bundle.getInt("stamp_type");
        }
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = (ViewGroup) inflater.inflate(2131428111, null);
        this.frameLayout = (PhotoStampGatherFrameLayout) this.rootView.findViewById(R.id.photo_gather_frame_layout);
        this.mainListView = (MultiColumnListView) this.rootView.findViewById(R.id.photo_gather_listview);
        this.mainListView.setDividerHeight(0);
        this.mainListView.setVerticalFadingEdgeEnabled(false);
        this.mainListView.setScrollingCacheEnabled(false);
        this.mainListView.setHeaderDividersEnabled(false);
        this.mainListView.setOnPullDownListener(this);
        this.rankingListView = (MultiColumnListView) this.rootView.findViewById(R.id.photo_ranking_listview);
        this.rankingListView.setVisibility(View.GONE);
        this.rankingListView.setDividerHeight(0);
        this.rankingListView.setVerticalFadingEdgeEnabled(false);
        this.rankingListView.setScrollingCacheEnabled(false);
        this.rankingListView.setHeaderDividersEnabled(false);
        this.rankingListView.setOnPullDownListener(this);
        this.stickyHeaderView = this.rootView.findViewById(R.id.photo_gather_sticky_header);
        this.hotTab = (PhotoStampSelectedBarLayout) this.rootView.findViewById(R.id.tab_bar_hot_tab);
        this.allTab = (PhotoStampSelectedBarLayout) this.rootView.findViewById(R.id.tab_bar_all_tab);
        this.rankTab = (PhotoStampSelectedBarLayout) this.rootView.findViewById(R.id.tab_bar_rank_tab);
        this.allTab.setTextContent("最新");
        this.hotTab.setTextContent("最热");
        this.rankTab.setTextContent("排行榜");
        this.tabBarLayout = (LinearLayout) this.rootView.findViewById(R.id.tab_bar_layout);
        this.publishLayout = (RelativeLayout) this.rootView.findViewById(R.id.tab_bar_publish_layout);
        this.shareLayout = (RelativeLayout) this.rootView.findViewById(R.id.tab_bar_share_layout);
        this.publishLayout.setOnClickListener(this);
        this.shareLayout.setOnClickListener(this);
        // Four fixed ids of types 1 and 2 hide the bottom bar that holds publish and share.
        if ((this.stampType == 1 || this.stampType == 2) && (this.normalId == 2497 || this.normalId == 2495 || this.normalId == 2493 || this.normalId == 2491)) {
            this.tabBarLayout.setVisibility(View.GONE);
        } else {
            this.tabBarLayout.setVisibility(View.VISIBLE);
        }
        this.mHeaderView = inflater.inflate(2131428110, null);
        this.mHeaderView.findViewById(R.id.header_placeholder);
        this.headerImageLayout = (RelativeLayout) this.mHeaderView.findViewById(R.id.header_image_layout);
        this.headerImageView = (AutoAttachRecyclingImageView) this.mHeaderView.findViewById(R.id.header_image);
        this.headerImageMask = (ImageView) this.mHeaderView.findViewById(R.id.header_image_mask);
        this.countTextView = (TextView) this.mHeaderView.findViewById(R.id.header_stamp_count);
        this.descriptionTextView = (TextView) this.mHeaderView.findViewById(R.id.header_stamp_description);
        this.headerSpace = this.mHeaderView.findViewById(R.id.header_space);
        this.headerHotTab = (PhotoStampSelectedBarLayout) this.mHeaderView.findViewById(R.id.header_hot_tab);
        this.headerAllTab = (PhotoStampSelectedBarLayout) this.mHeaderView.findViewById(R.id.header_all_tab);
        this.headerRankTab = (PhotoStampSelectedBarLayout) this.mHeaderView.findViewById(R.id.header_rank_tab);
        this.headerHotTab.setTextContent("最热");
        this.headerAllTab.setTextContent("最新");
        this.headerRankTab.setTextContent("排行榜");
        // One header view is added to both lists, so both show the same image, description and
        // header tabs.
        this.mainListView.addHeaderView(this.mHeaderView);
        this.rankingListView.addHeaderView(this.mHeaderView);
        this.hotAdapter = new PhotoStampOrTagGatherFragment$StampGatherAdapter(this);
        this.allAdapter = new PhotoStampOrTagGatherFragment$StampGatherAdapter(this);
        this.rankingAdapter = new PhotoStampOrTagGatherFragment$StampRankingAdapter(this);
        // The scroll listener starts on allAdapter, matching the adapter that mainListView shows
        // first.
        this.scrollListener = new PhotoStampOrTagGatherFragment$PhotoGatherScrollListener(this, this.allAdapter);
        this.mainListView.setOnScrollListener(this.scrollListener);
        this.mainListView.setAdapter(this.allAdapter);
        this.mainListView.setRefreshState(true, 1);
        this.rankingListView.setOnScrollListener(this.scrollListener);
        this.rankingListView.setAdapter(this.rankingAdapter);
        // The ranking footer stays hidden because ranking has no load-more.
        this.rankingListView.setHideFooter();
        // updateHeader depends on the header views found just above, so it must come after those
        // lookups.
        updateHeader();
        attachToContainer(this.frameLayout);
        // Each error view is built for its own list, after the frame is attached to the container.
        this.listEmptyErrorView = new EmptyErrorView(baseActivity, this.rootView, this.mainListView);
        this.rankingEmptyErrorView = new EmptyErrorView(baseActivity, this.rootView, this.rankingListView);
        if (TextUtils.isEmpty(this.stampName)) {
            setTitle("图集");
        } else {
            setTitle(this.stampName);
        }
        this.headerHotTab.setOnClickListener(this);
        this.headerAllTab.setOnClickListener(this);
        this.headerRankTab.setOnClickListener(this);
        this.hotTab.setOnClickListener(this);
        this.allTab.setOnClickListener(this);
        this.rankTab.setOnClickListener(this);
        this.frameLayout.setOnScrollTouchListener(new PhotoStampOrTagGatherFragment$1(this));
        return this.rootView;
    }

    @Override
    public final void onRefresh() {
        this.mOffset = 0;
        switch (this.currentTab) {
            case 0:
                loadStampGatherList(true, true, false, false, false);
                return;
            case 1:
                loadStampGatherList(false, true, false, false, false);
                return;
            case 2:
                loadRankingList(true);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Defers work by 50 ms through the root view's queue, so it runs on the UI thread after
        // onResume returns; rootView comes from onCreateView.
        this.rootView.postDelayed(new PhotoStampOrTagGatherFragment$4(this), 50L);
    }

    @Override
    protected final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("stamp_type", this.stampType);
        outState.putInt("normal_id", this.normalId);
        outState.putString("stamp_name", this.stampName);
    }

    @Override
    public final void onLoadMore() {
        switch (this.currentTab) {
            case 0:
                this.mOffset = this.hotAdapter.getImageCount();
                loadStampGatherList(true, false, true, false, false);
                return;
            case 1:
                this.mOffset = this.allAdapter.getImageCount();
                loadStampGatherList(false, false, true, false, false);
                return;
            default:
                return;
        }
    }
}
