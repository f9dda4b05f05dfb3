/*
 * Fragment that shows a user's honor medals in rows of three. When its enter animation starts, it
 * shows the progress bar, resolves the user id, sizes the row layout params and requests the first
 * page. HonorWallFragment$1 merges each response into honorList and posts the list refresh. A
 * refresh requests from offset 0 and clears the list when the page arrives, while load-more
 * requests from the current list size. bindHonorItem loads each badge image and, for badges with a
 * gifUrl, schedules the animation one second later. loadApngAnim then plays a cached animation, or
 * downloads it and tries again.
 */
package com.meltavex.mini.android.profile;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.android.view.apng.ApngDrawable;
import com.meltavex.mini.android.view.apng.assist.ApngDownloadUtil;
import com.meltavex.mini.android.view.apng.assist.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class HonorWallFragment extends BaseFragment implements ScrollOverListView$OnPullDownListener {
    /**
     * Appended by buildHonorWallPath to form the cache key of a badge animation.
     */
    private static final String honorWallSuffix = "_HONOR_WALL";
    /**
     * Slot view ids in column order; the adapter fills holder slot j from entry j.
     */
    static final int[] honorItemViewIds = {R.id.item_view_1, R.id.item_view_2, R.id.item_view_3};
    private long userId;
    // 服务端返回的 has_next 标记
    boolean loadFlag;
    private LoadOptions imageOptions;
    private LinearLayout rootView;
    ScrollOverListView listView;
    HonorWallFragment$HonorListAdapter listAdapter;
    private LinearLayout.LayoutParams firstRowParams;
    private LinearLayout.LayoutParams secondRowParams;
    /**
     * Working params that the adapter reuses while setting slot margins; after a draw it holds the
     * last slot handled.
     */
    LinearLayout.LayoutParams itemParams;
    LayoutInflater mInflater;
    /**
     * Filled by the response handler and read by the adapter, which indexes it by row * 3 + slot.
     */
    ArrayList<ProfileHonorModel> honorList = new ArrayList<>();
    // Model each slot view currently shows, so a late animation load skips a recycled slot.
    private final Map<View, ProfileHonorModel> boundHonorModels = Collections.synchronizedMap(new WeakHashMap<View, ProfileHonorModel>());
    /**
     * Holds 30 in dp until onAnimationStart converts it to pixels; converting it a second time
     * would scale it again.
     */
    private int mOffset = 30;
    private int itemWidth = 0;
    boolean isRefresh = false;
    private int offset = 0;
    /**
     * Page size sent with each request.
     */
    private int limit = 24;
    /**
     * Set while a detail dialog is open, so badge clicks do not stack dialogs.
     */
    boolean isDialogShowing = false;
    int itemMargin = 0;
    /**
     * Minimum list length after each response; a shorter list is padded with empty models.
     */
    int minItemCount = 10;

    public static void launch(Context context, Bundle bundle) {
        TerminalIAcitvity.startFragment(context, HonorWallFragment.class, bundle);
    }

    @Override // com.meltavex.mini.android.ui.base.fragment.BaseFragment
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        showProgressBar();
        // When args exist, their user_id replaces the signed-in user; if the key is missing,
        // Bundle.getLong returns 0.
        this.userId = Variables.user_id;
        if (this.args != null) {
            this.userId = this.args.getLong("user_id");
        }
        this.mOffset = Methods.dpToPx(this.mOffset);
        // Half the portrait screen width after the offset is subtracted: at 3x density on a 1080
        // px screen, (1080 - 90) / 2 = 495 px.
        this.itemWidth = (Variables.screenWidthForPortrait - this.mOffset) / 2;
        this.firstRowParams = new LinearLayout.LayoutParams(this.itemWidth, Methods.dpToPx(110), 49.0f);
        this.secondRowParams = new LinearLayout.LayoutParams(this.itemWidth, Methods.dpToPx(65), 49.0f);
        this.secondRowParams.setMargins(Methods.dpToPx(10), 0, 0, 0);
        this.firstRowParams.setMargins(Methods.dpToPx(10), Methods.dpToPx(10), 0, 0);
        // Requested only after userId is resolved, because the request sends it.
        requestHonorList();
    }

    private void initLayoutParams() {
        this.mOffset = Methods.dpToPx(this.mOffset);
        this.itemWidth = (Variables.screenWidthForPortrait - this.mOffset) / 2;
        this.firstRowParams = new LinearLayout.LayoutParams(this.itemWidth, Methods.dpToPx(110), 49.0f);
        this.secondRowParams = new LinearLayout.LayoutParams(this.itemWidth, Methods.dpToPx(65), 49.0f);
        this.secondRowParams.setMargins(Methods.dpToPx(10), 0, 0, 0);
        this.firstRowParams.setMargins(Methods.dpToPx(10), Methods.dpToPx(10), 0, 0);
    }

    private void initUserId() {
        this.userId = Variables.user_id;
        if (this.args != null) {
            this.userId = this.args.getLong("user_id");
        }
    }

    private void requestHonorList() {
        HonorWallFragment$1 iNetResponse = new HonorWallFragment$1(this);
        // Each request carries the current offset and a page size of 24; the handler reads
        // isRefresh when the response arrives, so callers set it before calling.
        ServiceProvider.getHonorMedalList(this.userId, iNetResponse, false, this.offset, this.limit);
    }

    @Override // com.meltavex.mini.android.ui.base.fragment.BaseFragment
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = (LinearLayout) layoutInflater.inflate(R.layout.profile_honor_wall_fragment, (ViewGroup) null);
        this.listView = (ScrollOverListView) this.rootView.findViewById(R.id.profile_honor_wall_listview);
        this.listView.setOnPullDownListener(this);
        this.listView.setFocusable(false);
        this.listView.setAddStatesFromChildren(true);
        this.listView.setFocusableInTouchMode(false);
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setFooterDividersEnabled(false);
        this.listView.setItemsCanFocus(false);
        this.listView.setDivider(null);
        this.listView.setSelector(R.drawable.common_transparent_drawable);
        this.mInflater = layoutInflater;
        this.listView.setRefreshable(false);
        this.listAdapter = new HonorWallFragment$HonorListAdapter(this);
        this.listView.setAdapter(this.listAdapter);
        attachToContainer(this.rootView);
        this.imageOptions = LoadOptions.defaultOption();
        int dpToPx = Methods.dpToPx(75);
        this.imageOptions.setSize(dpToPx, dpToPx);
        // Gap between slot columns: the screen width minus twice 28 dp minus three 75 dp slots,
        // split over two gaps; at 3x density on 1080 px, 1080 - 168 - 675 = 237, halved to 118 px.
        this.itemMargin = (Variables.screenWidthForPortrait - (Methods.dpToPx(28) * 2)) - (dpToPx * 3);
        this.itemMargin /= 2;
        return this.rootView;
    }

    @Override // com.meltavex.mini.android.ui.base.fragment.BaseFragment
    public final String getTitle() {
        return "荣誉墙";
    }

    @Override
    public final void onRefresh() {
        // Tells the response handler to clear honorList before adding the new page.
        this.isRefresh = true;
        this.offset = 0;
        requestHonorList();
    }

    @Override
    public final void onLoadMore() {
        this.isRefresh = false;
        // The offset is the current list size, counting any padding models.
        this.offset = this.honorList.size();
        requestHonorList();
    }

    public final void bindHonorItem(ProfileHonorModel profileHonorModel, AutoAttachRecyclingImageView autoAttachRecyclingImageView) {
        // Recorded first, so a pending animation load for this slot can check whether the slot
        // still shows this model.
        this.boundHonorModels.put(autoAttachRecyclingImageView, profileHonorModel);
        // A model with no picture hides its slot and drops the click handler, so a recycled slot
        // cannot open the previous badge's dialog.
        if (TextUtils.isEmpty(profileHonorModel.pic_url)) {
            autoAttachRecyclingImageView.setOnClickListener(null);
            autoAttachRecyclingImageView.setVisibility(View.INVISIBLE);
            return;
        }
        autoAttachRecyclingImageView.setVisibility(View.VISIBLE);
        autoAttachRecyclingImageView.loadImage(profileHonorModel.pic_url, this.imageOptions, new HonorWallFragment$2(this));
        if (!TextUtils.isEmpty(profileHonorModel.gifUrl)) {
            // The animation is started one second later by HonorWallFragment$3 on the application
            // handler.
            RenrenApplication.getApplicationHandler().postDelayed(new HonorWallFragment$3(this, autoAttachRecyclingImageView, profileHonorModel), 1000L);
        }
        autoAttachRecyclingImageView.setOnClickListener(new HonorWallFragment$4(this, profileHonorModel));
    }

    void loadApngAnim(AutoAttachRecyclingImageView autoAttachRecyclingImageView, String str, ProfileHonorModel profileHonorModel) {
        new StringBuilder("loadAPngAnim：").append(str);
        // The cache key is built from the URL, while the download below still fetches the URL
        // itself.
        String buildHonorWallPath = buildHonorWallPath(str);
        if (autoAttachRecyclingImageView != null) {
            ProfileHonorModel boundModel = this.boundHonorModels.get(autoAttachRecyclingImageView);
            // A slot rebound to another model since the request was posted is skipped; a slot with
            // no recorded model still goes on.
            if (boundModel != null && boundModel != profileHonorModel) {
                return;
            }
            if (TextUtils.isEmpty(buildHonorWallPath)) {
                return;
            }
            // If the file is cached, it plays only when the file is an APNG; otherwise the slot
            // keeps its static image.
            if (ApngDownloadUtil.isCached(buildHonorWallPath)) {
                String fileCachePath = ApngDownloadUtil.getFileCachePath(buildHonorWallPath);
                if (TextUtils.isEmpty(fileCachePath)) {
                    return;
                }
                File file = new File(fileCachePath);
                if (FileUtils.isApngFile(file)) {
                    int[] imageSize = FileUtils.getImageSize(fileCachePath);
                    ApngDrawable apngDrawable = new ApngDrawable(Uri.fromFile(file), fileCachePath, imageSize);
                    apngDrawable.setNumPlays(-1);
                    apngDrawable.setAnimationListener(new HonorWallFragment$5(this));
                    autoAttachRecyclingImageView.setImageDrawable(apngDrawable);
                    apngDrawable.start();
                    return;
                }
                return;
            }
            // If it is not cached, the file is downloaded to a temp path; HonorWallFragment$6
            // moves it into the cache under the same key and calls this method again.
            String createTempFilePath = ApngDownloadUtil.createTempFilePath(buildHonorWallPath);
            new StringBuilder("loadAPngAnim downLoadApngFiles: ").append(buildHonorWallPath);
            ApngDownloadUtil.download(str, createTempFilePath,
                    new HonorWallFragment$6(this, createTempFilePath, buildHonorWallPath, autoAttachRecyclingImageView, str, profileHonorModel),
                    new HonorWallFragment$7(this));
        }
    }

    /**
     * Cuts the URL at its first ".png" and appends the suffix: "a/medal.png?x=1" becomes
     * "a/medal_HONOR_WALL.png"; a URL without ".png" gives the empty string, which makes
     * loadApngAnim return.
     */
    static String buildHonorWallPath(String str) {
        String str2 = "";
        int indexOf = str.indexOf(".png");
        if (indexOf != -1) {
            try {
                str2 = str.substring(0, indexOf);
            } catch (IndexOutOfBoundsException e) {
                Methods.logInfo("荣誉墙", "荣誉墙Dilaog截取png动画url出现越界");
            }
            return str2 + honorWallSuffix + ".png";
        }
        return "";
    }

    private static void downloadApngFiles(ProfileHonorModel profileHonorModel) {
        // Each call starts a new thread for the prefetch.
        new Thread(new HonorWallFragment$8(profileHonorModel)).start();
    }
}
