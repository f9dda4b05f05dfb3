/*
 * Shows two prompts that invite the user to upload photos: a full-screen guide built around one
 * image, and a header row of up to five thumbnails added to the news feed list. Both prompts
 * return early unless SettingManager reports photo reminders enabled and the builder's
 * shouldRemind accepts the stored intervals, and both write remind states back to SettingManager
 * when the user clicks or closes. The guide keeps a pending flag and image URL in settings and has
 * a 20-second timer that dismisses it. Selected photo ids collect in one shared list and are
 * handed to startPhotoSetup on the hosting BaseActivity.
 */
package com.meltavex.mini.android.newsfeed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.FailReason;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.img.recycling.view.RecyclingImageView;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.view.FullScreenGuideView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.NewsFeedScrollOverListView;

import java.util.ArrayList;

public class NewsfeedPhotoRemindUtil {
    View remindView;
    FullScreenGuideView guideView;
    /**
     * Holds at most one running timer; every path that starts a timer first cancels and clears the
     * previous one.
     */
    CountDownTimer countDownTimer = null;
    /**
     * Set true once the header remind is added, and reset to false at the start of every showGuide
     * call.
     */
    private boolean remindShown = false;
    Activity mActivity;
    NewsFeedScrollOverListView listView;
    private LayoutInflater mInflater;
    /**
     * Computed once, when the class is initialised, from the screen width at that moment. For
     * example, with a width of 1080, dpToPx(10) = 30 and dpToPx(5) = 15: (1080 - 120 - 15) / 6 =
     * 945 / 6 = 157 after integer division.
     */
    private static int thumbSize = (Variables.screenWidthForPortrait
            - Methods.dpToPx(10) * 4 - Methods.dpToPx(5)) / 6;
    /**
     * Paired index by index with photoCheckIds; their five entries cap how many thumbnails the
     * header can show.
     */
    private int[] photoViewIds = {R.id.upload_reminder_image_pic_1, R.id.upload_reminder_image_pic_2,
            R.id.upload_reminder_image_pic_3, R.id.upload_reminder_image_pic_4, R.id.upload_reminder_image_pic_5};
    private int[] photoCheckIds = {R.id.upload_reminder_image_pic_check_1, R.id.upload_reminder_image_pic_check_2,
            R.id.upload_reminder_image_pic_check_3, R.id.upload_reminder_image_pic_check_4, R.id.upload_reminder_image_pic_check_5};
    /**
     * Shared by the thumbnail toggles and both click handlers that start photo setup; each prompt
     * clears it before filling it again.
     */
    ArrayList<Integer> selectedPhotoIds = new ArrayList<>();
    /**
     * One options object is reused for every image load, and loadRemindImage overwrites its size
     * and stub image on each call.
     */
    private LoadOptions imageLoadOptions = new LoadOptions();
    private ArrayList<String> photoUrls = new ArrayList<>();
    private ArrayList<Integer> photoIds = new ArrayList<>();

    private NewsfeedPhotoRemindUtil(Activity activity, LayoutInflater inflater, NewsFeedScrollOverListView listView) {
        mActivity = activity;
        mInflater = inflater;
        this.listView = listView;
        imageLoadOptions = new LoadOptions();
    }

    private void showGuide(FullScreenGuideView pGuideView, boolean isOnNewsFeedPage,
                           final HorTipsBuilder builder) {
        // The header flag is reset even when this call returns early.
        remindShown = false;
        if (pGuideView != null && pGuideView.isShowing()) {
            return;
        }
        if (!SettingManager.getInstance().isPhotoRemindEnabled()) {
            return;
        }
        int lastFetchInterval = SettingManager.getInstance().getGuideLastFetchInterval();
        int fetchInterval = SettingManager.getInstance().getFetchInterval();
        // A pending flag saved by an earlier call forces the guide to show even when shouldRemind
        // now declines.
        if (SettingManager.getInstance().isGuidePending() || builder
                .shouldRemind(lastFetchInterval, fetchInterval)) {
            SettingManager.getInstance().setGuidePending(true);
            // On the news feed page only the pending flag is saved, so a later call made off that
            // page shows the guide.
            if (isOnNewsFeedPage) {
                return;
            }
            // Requires builder.photoUrls to be non-empty, or get(0) throws. An empty first URL
            // falls back to the URL saved in settings.
            String prefetchImage = builder.photoUrls.get(0);
            if (TextUtils.isEmpty(prefetchImage)) {
                prefetchImage = SettingManager.getInstance().getGuideImageUrl();
            }
            SettingManager.getInstance().setGuideImageUrl(prefetchImage);
            guideView = new FullScreenGuideView(mActivity);
            guideView.setBackgroundColor(mActivity.getResources().getColor(R.color.full_screen_guide_content_default_bg));
            int bottomMargin = Methods.dpToPx(42);
            // Centres a 150 dp wide area horizontally: a 1080 px width with dpToPx(75) = 225 gives
            // 540 - 225 = 315.
            int leftMargin = Variables.screenWidthForPortrait / 2 - Methods.dpToPx(75);
            View guideLayout = mInflater.inflate(R.layout.item_full_screen_bottom_guide_view_default, null);
            AutoAttachRecyclingImageView tipsImageView = (AutoAttachRecyclingImageView) guideLayout
                    .findViewById(R.id.full_screen_bottom_guide_view_content_image);
            tipsImageView.setBackgroundResource(R.drawable.common_default_component_icon);
            // With no URL at all, the default icon set as background is all that shows.
            if (!TextUtils.isEmpty(prefetchImage)) {
                loadRemindImage(tipsImageView, prefetchImage,
                        Methods.dpToPx(30), R.drawable.common_default_component_icon);
            }
            guideView.addView2(guideLayout, Gravity.BOTTOM | Gravity.LEFT, leftMargin, 0, 0, bottomMargin, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelled here so the timer cannot dismiss the guide and clear settings
                    // again after the user has acted.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    OpLog.forKey("Ce").withAction("Ba").submit();
                    // Records the clicked state, then clears the pending flag and URL so the guide
                    // will not reappear through the pending path.
                    SettingManager.getInstance().setGuideRemindState(SettingManager.getInstance().getGuideClickedState());
                    SettingManager.getInstance().setGuidePending(false);
                    SettingManager.getInstance().setGuideImageUrl("");
                    selectedPhotoIds.clear();
                    Bundle extra = new Bundle();
                    // Only the first photo of the builder is preselected, so builder.photoIds must
                    // hold at least one id.
                    selectedPhotoIds.add(builder.photoIds.get(0));
                    extra.putInt("upload_from_extend_extra", 3);
                    extra.putIntegerArrayList("photo_upload_remind_selectd_photo_ids", selectedPhotoIds);
                    ((BaseActivity) mActivity).startPhotoSetup(31, extra, 3);
                    guideView.dismiss();
                }
            });
            guideView.setGuideClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    // The handler passed to setGuideClickListener records the closed state rather
                    // than the clicked one, and starts no photo setup.
                    SettingManager.getInstance().setGuideRemindState(SettingManager.getInstance().getGuideClosedState());
                    SettingManager.getInstance().setGuidePending(false);
                    SettingManager.getInstance().setGuideImageUrl("");
                    guideView.dismiss();
                }
            });
            OpLog.forKey("Ce").withAction("Aa").submit();
            guideView.show();
            // Cancels any timer left from an earlier guide so that only the new one can fire.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // Runs for 20 seconds with one-second ticks that do nothing; only onFinish acts. It
            // dismisses the guide and clears the pending flag and URL, so a guide nobody answered
            // is not forced back on a later call.
            countDownTimer = new CountDownTimer(20 * 1000L, 1000L) {
                @Override
                public void onFinish() {
                    dismissGuide();
                    SettingManager.getInstance().setGuidePending(false);
                    SettingManager.getInstance().setGuideImageUrl("");
                }

                @Override
                public void onTick(long arg0) {
                }
            }.start();
        }
    }

    private boolean isRemindShown() {
        return remindShown;
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void restartTimer(int lastFetchInterval, int fetchInterval) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // The same 20-second dismissal as in showGuide; both parameters are left unused.
        countDownTimer = new CountDownTimer(20 * 1000L, 1000L) {
            @Override
            public void onFinish() {
                dismissGuide();
                SettingManager.getInstance().setGuidePending(false);
                SettingManager.getInstance().setGuideImageUrl("");
            }

            @Override
            public void onTick(long arg0) {
            }
        }.start();
    }

    private void loadRemindImage(AutoAttachRecyclingImageView imageView, String imageUrl, int imageWidth, int defaultImageId) {
        // The image is requested as a square of imageWidth on each side, with defaultImageId as
        // the stub shown until it loads.
        imageLoadOptions.setSize(imageWidth, imageWidth);
        imageLoadOptions.isProcessTransfer = true;
        imageLoadOptions.stubImage = defaultImageId;
        imageView.loadImage(imageUrl, imageLoadOptions, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, RecyclingImageView view, LoadOptions options) {

            }

            @Override
            public boolean onNeedProgress() {
                return false;
            }

            @Override
            public void onLoadingProgress(int current, int total) {

            }

            @Override
            public void onLoadingFailed(String imageUri, RecyclingImageView view, LoadOptions options, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, RecyclingImageView view, LoadOptions options, Drawable drawable, boolean isLoadFromMem) {
                // The drawable is applied only when both the view and the drawable are non-null;
                // every other callback does nothing.
                if (view != null && drawable != null) {
                    view.setImageDrawable(drawable);
                    view.invalidate();
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, RecyclingImageView view, LoadOptions options) {

            }
        });
    }

    private void showHeaderRemind(HorTipsBuilder builder) {
        if (!SettingManager.getInstance().isPhotoRemindEnabled()) {
            return;
        }
        if(!builder.shouldRemind(SettingManager.getInstance().getHeaderLastFetchInterval(),
                SettingManager.getInstance().getFetchInterval())) {
            return;
        }
        // Writes header state 0 as soon as the header is about to be shown.
        SettingManager.getInstance().setHeaderRemindState(0);
        remindShown = true;
        FrameLayout.LayoutParams pickerParams = new FrameLayout.LayoutParams(thumbSize, thumbSize);
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(thumbSize, thumbSize);
        // The builder's ids and URLs are copied into this object's own lists, so later changes to
        // the builder's lists do not change which photo a thumbnail selects.
        selectedPhotoIds.clear();
        photoIds.clear();
        photoIds.addAll(builder.photoIds);
        photoUrls.clear();
        photoUrls.addAll(builder.photoUrls);
        remindView = mInflater.inflate(R.layout.upload_reminder_image_header_view, null);
        // Caps the count at the five slots in photoViewIds: seven ids give 5, three give 3, and
        // zero leaves the loop below with nothing to do. photoUrls must hold at least imageCount
        // entries.
        final int imageCount = photoIds.size() >= 5 ? 5 : photoIds.size();
        AutoAttachRecyclingImageView[] imageViews = new AutoAttachRecyclingImageView[imageCount];
        AutoAttachRecyclingImageView[] selectViews = new AutoAttachRecyclingImageView[imageCount];
        final AutoAttachRecyclingImageView headerImageView = (AutoAttachRecyclingImageView) remindView
                .findViewById(R.id.upload_reminder_image_header_image);
        headerImageView.setLayoutParams(headerParams);
        headerImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the header and passes the selection built up by the thumbnail toggles,
                // which may be empty, to photo setup.
                OpLog.forKey("Ce").withAction("Cc").submit();
                listView.removeHeaderView(remindView);
                Bundle extra = new Bundle();
                extra.putInt("upload_from_extend_extra", 3);
                extra.putIntegerArrayList("photo_upload_remind_selectd_photo_ids", selectedPhotoIds);
                ((BaseActivity) mActivity).startPhotoSetup(31, extra, 3);
            }
        });
        ImageView closeBtn = (ImageView) remindView.findViewById(R.id.upload_reminder_image_header_close_btn);
        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OpLog.forKey("Ce").withAction("Ac").submit();
                listView.removeHeaderView(remindView);
                // Closing records the header's closed state; tapping the header image does not
                // change that state.
                SettingManager.getInstance().setHeaderRemindState(SettingManager.getInstance().getHeaderClosedState());
            }
        });
        for (int i = 0; i < imageCount; i++) {
            imageViews[i] = (AutoAttachRecyclingImageView) remindView.findViewById(photoViewIds[i]);
            imageViews[i].setLayoutParams(pickerParams);
            imageViews[i].setVisibility(View.VISIBLE);
            // Each thumbnail is loaded as a thumbSize square with the thumbnail stub.
            loadRemindImage(imageViews[i], photoUrls.get(i), thumbSize,
                    R.drawable.common_default_thumbnail_icon);
            selectViews[i] = (AutoAttachRecyclingImageView) remindView.findViewById(photoCheckIds[i]);
            // Declared as Integer so that the remove call below uses remove(Object) and deletes
            // the id itself; with an int it would remove by index instead.
            final Integer photoId = photoIds.get(i);
            final AutoAttachRecyclingImageView checkView = selectViews[i];
            // Toggles the photo's selection and its check mark
            imageViews[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedPhotoIds.contains(photoId)) {
                        selectedPhotoIds.remove(photoId);
                        checkView.setVisibility(View.GONE);
                    } else {
                        // Only selections are logged; deselections are not.
                        OpLog.forKey("Ce").withAction("Bc").submit();
                        selectedPhotoIds.add(photoId);
                        checkView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        listView.addHeaderView(remindView);
    }

    /**
     * Does nothing when no guide has been created; the timer's onFinish calls it.
     */
    public final void dismissGuide() {
        if (guideView != null) {
            guideView.dismiss();
        }
    }
}
