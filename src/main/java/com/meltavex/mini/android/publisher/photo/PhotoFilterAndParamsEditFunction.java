/*
 * Holds the filter and adjustment state of the photo editor and turns taps, seek-bar moves and
 * lifecycle events into calls on a PhotoFilterProcessor, which reports back through the
 * OnPhotoFilterProcessListener callbacks that show the result or hide the busy indicator. The
 * chosen filter, its intensity and eight adjustment levels live in fields here. They are read from
 * the editable's PhotoInfoModel in loadEditParams, edited by the filter strip and sliders, and
 * written back in refresh when the panel is dismissed. Slider callbacks only record values; the
 * processor is re-run when a drag ends or the panel resumes or changes visibility. onCreate must
 * run before the other callbacks, because they use the processor and toggle view it sets up, and
 * createView must run before the progress popup is built.
 */
package com.meltavex.mini.android.publisher.photo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meltavex.filter.gpuimage.FilterType;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.friends.at.view.AbsHListView;
import com.meltavex.mini.android.friends.at.view.AdapterView;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.InnerWebViewFragment;

public class PhotoFilterAndParamsEditFunction extends PhotoEditFunction implements View.OnClickListener, View.OnLongClickListener, SeekBar.OnSeekBarChangeListener, AdapterView.OnItemClickListener, MiddleSeekBar.OnMiddleSeekBarChangeListener, PhotoFilterProcessor.OnPhotoFilterProcessListener {
    private static final String TAG = "PhotoFilterFunction";
    /**
     * Wrapped in a SwingRightInHListAnimationAdapter in createView; the filter strip's positions
     * are this adapter's positions.
     */
    PhotoFilterHorListViewAdapter filterAdapter;
    private View filtersWrapper;
    private TextView resetFilterView;
    private HListView categoryListView;
    PhotoFilterCategoryAdapter categoryAdapter;
    private PhotoFilterProgressPW progressPopup;
    private View slidersWrapper;
    private MiddleSeekBar styleSeekBar;
    private MiddleSeekBar contrastSeekBar;
    private MiddleSeekBar blurSeekBar;
    private MiddleSeekBar opacitySeekBar;
    private MiddleSeekBar sharpenSeekBar;
    private SeekBar saturationSeekBar;
    private SeekBar whiteBalanceSeekBar;
    private SeekBar hueSeekBar;
    private View filterToggleView;
    private Bitmap originBitmap;
    private View contentView;
    private PhotoDialog$Builder dialogBuilder;
    private PhotoDialog trialDialog;
    private PhotoDialog noTrialDialog;
    private PhotoFilterProcessor filterProcessor;
    private PhotoInfoModel photoInfo;
    private Type editType;
    PhotoFilterAndParamsEditable editable;
    HListView filterListView;
    /**
     * Pixel width of one filter cell (60 dp), used to centre a cell on screen.
     */
    int filterItemWidth;
    AlphaAnimation valueTipFadeOut;
    TextView valueTipView;
    /**
     * Fraction from 0 to 1; it is stored in PhotoInfoModel as a whole percent.
     */
    private float filterIntensity = 1.0f;
    FilterType currentFilterType = FilterType.NORMAL;
    /**
     * The five middle-bar levels run 0..100 with 50 as neutral, because toProgressValue maps 50 to
     * the bar's centre.
     */
    private int styleLevel = 50;
    private int contrastLevel = 50;
    private int blurLevel = 50;
    private int opacityLevel = 50;
    private int sharpenLevel = 50;
    /**
     * The three plain SeekBar levels keep the raw progress, with 0 as the default.
     */
    private int saturationLevel = 0;
    private int whiteBalanceLevel = 0;
    private int hueLevel = 0;
    /**
     * Posted again on each value change, so the tip disappears only once changes stop.
     */
    private Runnable hideValueTipRunnable;

    public enum Type {
        FILTER,
        PARAMS
    }

    /**
     * Keeps its own reference to the editable as the narrower PhotoFilterAndParamsEditable
     * interface for the tip view, toggle view and popup flag. The value-tip hider is built here,
     * before any slider can fire.
     */
    public PhotoFilterAndParamsEditFunction(Activity activity, PhotoFilterAndParamsEditable photoFilterAndParamsEditable) {
        super(activity, photoFilterAndParamsEditable);
        this.editType = Type.FILTER;
        this.hideValueTipRunnable = new Runnable() {
            @Override
            public void run() {
                // The tip view is set only in onCreate, so this check covers a run before that.
                if (PhotoFilterAndParamsEditFunction.this.valueTipView != null) {
                    // The 500 ms fade is created once and reused on every hide.
                    if (PhotoFilterAndParamsEditFunction.this.valueTipFadeOut == null) {
                        PhotoFilterAndParamsEditFunction.this.valueTipFadeOut = new AlphaAnimation(1.0f, 0.0f);
                        PhotoFilterAndParamsEditFunction.this.valueTipFadeOut.setDuration(500L);
                    }
                    PhotoFilterAndParamsEditFunction.this.valueTipView.clearAnimation();
                    PhotoFilterAndParamsEditFunction.this.valueTipView.startAnimation(PhotoFilterAndParamsEditFunction.this.valueTipFadeOut);
                    PhotoFilterAndParamsEditFunction.this.valueTipView.setVisibility(View.GONE);
                }
            }
        };
        this.editable = photoFilterAndParamsEditable;
    }

    /**
     * Makes the filter current and sends it to the processor with the current intensity. While the
     * panel is showing, it moves the strip and category highlight to position i and sets the
     * progress popup to 80 for FACE or 100 otherwise, leaving the intensity field itself alone.
     * When hidden, it sets the intensity directly to 0.8 for FACE or 1.0 for others. The position
     * is used only in the showing branch.
     */
    final void applyFilter(FilterType filterType, int i) {
        PhotoFilterProgressPW progressPopup;
        int i2;
        this.currentFilterType = filterType;
        if (isShowing()) {
            this.filterAdapter.setSelectedPosition(i);
            this.categoryAdapter.setSelectedFilter(this.filterAdapter.getFilter(i));
            if (this.currentFilterType == FilterType.FACE) {
                progressPopup = getProgressPopup();
                i2 = 80;
            } else {
                progressPopup = getProgressPopup();
                i2 = 100;
            }
            progressPopup.setProgress(i2);
        } else {
            this.filterIntensity = this.currentFilterType == FilterType.FACE ? 0.8f : 1.0f;
        }
        // The toggle view is marked selected exactly when no filter is applied.
        if (this.currentFilterType == FilterType.NORMAL) {
            this.filterToggleView.setSelected(true);
        } else {
            this.filterToggleView.setSelected(false);
        }
        this.filterProcessor.setFilter(this.currentFilterType, this.filterIntensity);
        // Counts the change; photoInfo is null when the editable has no model.
        if (this.photoInfo != null) {
            this.photoInfo.editCount++;
        }
    }

    /**
     * Reloads the original bitmap and the saved settings from the editable and pushes the levels
     * to the processor. With no PhotoInfoModel it stops after the bitmap, so the fields keep their
     * last values. It is called from onCreate and onVisibilityChanged.
     */
    private void loadEditParams() {
        this.originBitmap = this.editable.getOriginBitmap();
        this.filterProcessor.setOriginBitmap(this.originBitmap, false);
        this.photoInfo = this.editable.getPhotoInfoModel();
        if (this.photoInfo == null) {
            return;
        }
        // The model stores the enum ordinal written by refresh; an ordinal outside
        // FilterType.values() would throw here.
        this.currentFilterType = FilterType.values()[this.photoInfo.filterType];
        // Example: a stored 80 becomes an intensity of 0.8.
        this.filterIntensity = this.photoInfo.filterIntensityPercent / 100.0f;
        this.styleLevel = this.photoInfo.styleLevel;
        this.contrastLevel = this.photoInfo.contrastLevel;
        this.blurLevel = this.photoInfo.blurLevel;
        this.opacityLevel = this.photoInfo.opacityLevel;
        this.sharpenLevel = this.photoInfo.sharpenLevel;
        this.saturationLevel = this.photoInfo.saturationLevel;
        this.whiteBalanceLevel = this.photoInfo.whiteBalanceLevel;
        this.hueLevel = this.photoInfo.hueLevel;
        this.filterProcessor.setParams(this.styleLevel, this.contrastLevel, this.blurLevel, this.opacityLevel, this.sharpenLevel, this.saturationLevel, this.whiteBalanceLevel, this.hueLevel);
        // A model saved with a non-default filter, intensity or adjustment but a zero count is
        // bumped to one, so loaded edits count as changes.
        if (this.photoInfo.editCount == 0) {
            if (this.currentFilterType != FilterType.NORMAL || this.filterIntensity != 1.0f || this.filterProcessor.hasAdjustments()) {
                this.photoInfo.editCount++;
            }
        }
        if (this.currentFilterType == FilterType.NORMAL) {
            this.filterToggleView.setSelected(true);
        } else {
            this.filterToggleView.setSelected(false);
        }
    }

    /**
     * Copies the fields to the sliders, converting the middle bars to their centred scale. A
     * SeekBar fires onProgressChanged when setProgress changes its value, so this can raise
     * editCount without showing the tip.
     */
    private void syncSeekBars() {
        this.styleSeekBar.setProgress(toProgressValue(this.styleLevel));
        this.contrastSeekBar.setProgress(toProgressValue(this.contrastLevel));
        this.blurSeekBar.setProgress(toProgressValue(this.blurLevel));
        this.opacitySeekBar.setProgress(toProgressValue(this.opacityLevel));
        this.sharpenSeekBar.setProgress(toProgressValue(this.sharpenLevel));
        this.saturationSeekBar.setProgress(this.saturationLevel);
        this.whiteBalanceSeekBar.setProgress(this.whiteBalanceLevel);
        this.hueSeekBar.setProgress(this.hueLevel);
    }

    /**
     * Built lazily and sized to contentView, so createView must have run and the view should be
     * laid out first. This instance is the popup's progress listener.
     */
    private PhotoFilterProgressPW getProgressPopup() {
        if (this.progressPopup == null) {
            this.progressPopup = new PhotoFilterProgressPW(this.activity, this.contentView.getWidth(), this.contentView.getHeight());
            this.progressPopup.setProgressListener(this);
            // Clears the editable's popup flag when the popup closes, matching the true set in
            // onItemClick.
            this.progressPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    PhotoFilterAndParamsEditFunction.this.editable.setProgressPopupShowing(false);
                }
            });
        }
        return this.progressPopup;
    }

    /**
     * Anchoring below contentView and shifting up by its height places the popup over the panel.
     */
    private void showProgressPopup() {
        getProgressPopup().showAsDropDown(this.contentView, 0, -this.contentView.getHeight());
    }

    private void applyFilterOrPrompt(FilterType filterType, int i) {
        if (UploadImageUtil.isVip()) {
            applyFilter(filterType, i);
            return;
        }
        PhotoDialog create;
        if (this.dialogBuilder == null) {
            this.dialogBuilder = new PhotoDialog$Builder(this.activity);
        }
        if (UploadImageUtil.isFilterUsed(filterType.ordinal())) {
            this.noTrialDialog = this.dialogBuilder.setImageResId(2131234544).setTitleRes(2131757386, 2131821144).setContentRes(2131755469, 2131821141).setLeftButton(2131755468, 2131821143, 2131233017, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InnerWebViewFragment.show(PhotoFilterAndParamsEditFunction.this.activity, "http://vip.example/client/home");
                }
            }).applyRightButton(null, -1, -1, null).create();
            create = this.noTrialDialog;
        } else {
            this.trialDialog = this.dialogBuilder.setImageResId(2131234544).setTitleRes(2131757386, 2131821144).setContentRes(2131755469, 2131821141).setLeftButton(2131757195, -1, -1, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoFilterAndParamsEditFunction.this.applyFilter(filterType, i);
                }
            }).setRightButton(2131755468, -1, -1, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InnerWebViewFragment.show(PhotoFilterAndParamsEditFunction.this.activity, "http://vip.example/client/home");
                    UploadImageUtil.setVipStatusLoadNeeded(true);
                }
            }).create();
            create = this.trialDialog;
        }
        create.show();
    }

    // Maps a 0..100 level (neutral at 50) onto a middle seek bar centred at 0.
    private static int toProgressValue(int i) {
        // Examples: level 75 gives 50, level 0 gives -100, level 100 gives 100.
        return (i - 50) * 2;
    }

    /**
     * Shows the value at once and cancels any pending hide, then schedules a new hide 300 ms
     * later. During a drag the tip therefore stays up until 300 ms after the last change.
     */
    private void showValueTip(int i) {
        String valueOf = String.valueOf(i);
        RenrenApplication.getApplicationHandler().removeCallbacks(this.hideValueTipRunnable);
        this.valueTipView.clearAnimation();
        this.valueTipView.setVisibility(View.VISIBLE);
        this.valueTipView.setText(valueOf);
        RenrenApplication.getApplicationHandler().postDelayed(this.hideValueTipRunnable, 300L);
    }

    @Override
    public final void onFilterProcessed(Bitmap bitmap) {
        this.editable.showBitmap(bitmap);
        this.editable.hideProcessing();
    }

    @Override
    public final void onMiddleProgressChanged(MiddleSeekBar middleSeekBar, int i, boolean fromUser) {
        // Inverse of toProgressValue with integer division: progress 50 gives 75, progress 51
        // gives 75, and progress -51 gives -25 + 50 = 25.
        int value = (i / 2) + 50;
        switch (middleSeekBar.getId()) {
            case R.id.iv_upload_contrast /* 2131300324 */:
                this.contrastLevel = value;
                break;
            case R.id.iv_upload_style /* 2131300326 */:
                this.styleLevel = value;
                break;
            case R.id.iv_upload_blur /* 2131300328 */:
                this.blurLevel = value;
                break;
            case R.id.iv_upload_sharpen /* 2131300376 */:
                this.sharpenLevel = value;
                break;
            case R.id.iv_upload_opacity /* 2131300387 */:
                this.opacityLevel = value;
                break;
        }
        // Counted for every change, including ones made by syncSeekBars.
        if (this.photoInfo != null) {
            this.photoInfo.editCount++;
        }
        // Only the user's drags show the tip; programmatic updates do not.
        if (fromUser) {
            showValueTip(i);
        }
    }

    /**
     * Shows the panel and switches it to either the filter strip or the adjustment sliders, hiding
     * the other.
     */
    public final void show(Type type) {
        super.show();
        switch (type) {
            case FILTER:
                this.filtersWrapper.setVisibility(View.VISIBLE);
                this.slidersWrapper.setVisibility(View.GONE);
                // The adapter exists only once createView has run; before that the FILTER case
                // just shows the panel.
                if (this.filterAdapter != null) {
                    this.filterAdapter.setImagePath(this.editable.getImagePath());
                    if (this.filterAdapter.getCount() == 0) {
                        // The filter list is filled once, on the first show with an empty adapter,
                        // and the current filter is passed along.
                        this.filterAdapter.setFilters(com.meltavex.mini.android.publisher.photo.PhotoFilter.getPhotoFilterList(this.editable.getFilterConfig()), this.currentFilterType);
                    }
                    // Selection and centring run 300 ms later on the strip's own queue.
                    this.filterListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int findFilterIndex = PhotoFilterAndParamsEditFunction.this.filterAdapter.findFilterIndex(PhotoFilterAndParamsEditFunction.this.currentFilterType);
                            PhotoFilterAndParamsEditFunction.this.filterAdapter.setSelectedPosition(findFilterIndex);
                            // The left offset centres the cell. Example: screen 1080 px and cell
                            // 180 px give 540 - 90 = 450 px.
                            PhotoFilterAndParamsEditFunction.this.filterListView.setSelectionFromLeft(findFilterIndex, (Variables.screenWidthForPortrait / 2) - (PhotoFilterAndParamsEditFunction.this.filterItemWidth / 2));
                            PhotoFilterAndParamsEditFunction.this.categoryAdapter.setSelectedFilter(PhotoFilterAndParamsEditFunction.this.filterAdapter.getFilter(findFilterIndex));
                        }
                    }, 300L);
                    return;
                }
                return;
            case PARAMS:
                this.filtersWrapper.setVisibility(View.GONE);
                this.slidersWrapper.setVisibility(View.VISIBLE);
                // The sliders are refreshed from the fields each time this tab opens, so they show
                // values loaded since the last visit.
                syncSeekBars();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onMiddleStartTrackingTouch() {
    }

    /**
     * Sends every level plus the current filter to the processor once the user lets go of a middle
     * bar.
     */
    @Override
    public final void onMiddleStopTrackingTouch() {
        this.filterProcessor.setParams(this.styleLevel, this.contrastLevel, this.blurLevel, this.opacityLevel, this.sharpenLevel, this.saturationLevel, this.whiteBalanceLevel, this.hueLevel);
        this.filterProcessor.setFilter(this.currentFilterType, this.filterIntensity);
    }

    /**
     * Inflates the panel once and reuses it afterwards. It wires the filter strip, category strip
     * and all eight sliders to this object and connects the two strips so each follows the other.
     */
    @Override
    public final View createView() {
        if (this.contentView == null) {
            this.contentView = LayoutInflater.from(this.activity).inflate(2131428106, null);
            this.filtersWrapper = this.contentView.findViewById(R.id.rl_filters_wrapper);
            this.filterListView = (HListView) this.contentView.findViewById(R.id.filtered_images);
            this.resetFilterView = (TextView) this.contentView.findViewById(R.id.reset_filter);
            this.categoryListView = (HListView) this.contentView.findViewById(R.id.iv_filter_category_list);
            this.slidersWrapper = this.contentView.findViewById(R.id.rl_filter_sliders_wrapper);
            this.styleSeekBar = (MiddleSeekBar) this.contentView.findViewById(R.id.iv_upload_style);
            this.contrastSeekBar = (MiddleSeekBar) this.contentView.findViewById(R.id.iv_upload_contrast);
            this.blurSeekBar = (MiddleSeekBar) this.contentView.findViewById(R.id.iv_upload_blur);
            this.opacitySeekBar = (MiddleSeekBar) this.contentView.findViewById(R.id.iv_upload_opacity);
            this.sharpenSeekBar = (MiddleSeekBar) this.contentView.findViewById(R.id.iv_upload_sharpen);
            this.saturationSeekBar = (SeekBar) this.contentView.findViewById(R.id.iv_upload_saturation);
            this.whiteBalanceSeekBar = (SeekBar) this.contentView.findViewById(R.id.iv_upload_white_balance);
            this.hueSeekBar = (SeekBar) this.contentView.findViewById(R.id.iv_upload_hue);
            this.filterAdapter = new PhotoFilterHorListViewAdapter(RenrenApplication.getContext(), this.editable.getImagePath());
            SwingRightInHListAnimationAdapter swingRightInHListAnimationAdapter = new SwingRightInHListAnimationAdapter(this.filterListView, this.filterAdapter);
            // The inner adapter keeps a link to its animating wrapper, which is what the list
            // actually holds.
            this.filterAdapter.setParentAdapter(swingRightInHListAnimationAdapter);
            this.filterListView.setAdapter(swingRightInHListAnimationAdapter);
            this.filterListView.setCacheColorHint(0);
            this.filterListView.setSelector(2131234143);
            this.filterListView.setOnItemClickListener(this);
            this.resetFilterView.setOnClickListener(this);
            this.contrastSeekBar.setOnSeekBarChangeListener(this);
            this.blurSeekBar.setOnSeekBarChangeListener(this);
            this.opacitySeekBar.setOnSeekBarChangeListener(this);
            this.styleSeekBar.setOnSeekBarChangeListener(this);
            this.sharpenSeekBar.setOnSeekBarChangeListener(this);
            this.saturationSeekBar.setOnSeekBarChangeListener(this);
            this.hueSeekBar.setOnSeekBarChangeListener(this);
            this.whiteBalanceSeekBar.setOnSeekBarChangeListener(this);
            this.categoryAdapter = new PhotoFilterCategoryAdapter(this.activity, this.editable.getFilterConfig());
            this.categoryListView.setAdapter(this.categoryAdapter);
            this.categoryListView.setCacheColorHint(0);
            this.categoryListView.setSelector(2131234143);
            this.categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    FilterCategory category = PhotoFilterAndParamsEditFunction.this.categoryAdapter.getCategory(position);
                    // Categories whose start position is outside the filled filter list are
                    // ignored, such as clicks made before the list is filled.
                    if (category.position < 0 || category.position >= PhotoFilterAndParamsEditFunction.this.filterAdapter.getCount()) {
                        return;
                    }
                    new StringBuilder("onItemClick filterCategory.position = ").append(category.position);
                    PhotoFilterAndParamsEditFunction.this.categoryAdapter.setSelectedFilter(PhotoFilterAndParamsEditFunction.this.filterAdapter.getFilter(category.position));
                    // Scrolls the category's first filter to the left edge, pulled 6 dp further
                    // left.
                    PhotoFilterAndParamsEditFunction.this.filterListView.setSelectionFromLeft(category.position, -Methods.dpToPx(6));
                }
            });
            // While scrolling, the category highlight follows the first visible filter.
            this.filterListView.setOnScrollListener(new AbsHListView.OnScrollListener() {
                private boolean scrolling = false;

                @Override
                public final void onScroll(AbsHListView absHListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                    if (this.scrolling && PhotoFilterAndParamsEditFunction.this.filterAdapter != null && PhotoFilterAndParamsEditFunction.this.filterAdapter.getCount() > 0 && PhotoFilterAndParamsEditFunction.this.categoryAdapter != null) {
                        new StringBuilder("onScroll firstVisibleItem = ").append(firstVisibleItem);
                        PhotoFilterAndParamsEditFunction.this.categoryAdapter.setSelectedFilter(PhotoFilterAndParamsEditFunction.this.filterAdapter.getFilter(firstVisibleItem));
                    }
                }

                @Override
                public final void onScrollStateChanged(AbsHListView absHListView, int scrollState) {
                    new StringBuilder("onScrollStateChanged() called with scrollState = [").append(scrollState).append("]");
                    // State 0 clears the flag and state 1 sets it. Any other state leaves it
                    // unchanged, so a scroll that continues after state 1 keeps updating.
                    switch (scrollState) {
                        case 0:
                            this.scrolling = false;
                            return;
                        case 1:
                            this.scrolling = true;
                            return;
                        default:
                            return;
                    }
                }
            });
        }
        return this.contentView;
    }

    /**
     * Writes the fields back into the PhotoInfoModel, reversing the reads in loadEditParams. It
     * does nothing when no model is loaded.
     */
    @Override
    public final void refresh() {
        if (this.photoInfo != null) {
            this.photoInfo.filterType = this.currentFilterType.ordinal();
            // Truncates to a whole percent, so 0.755 is stored as 75.
            this.photoInfo.filterIntensityPercent = (int) (this.filterIntensity * 100.0f);
            this.photoInfo.styleLevel = this.styleLevel;
            this.photoInfo.contrastLevel = this.contrastLevel;
            this.photoInfo.blurLevel = this.blurLevel;
            this.photoInfo.opacityLevel = this.opacityLevel;
            this.photoInfo.sharpenLevel = this.sharpenLevel;
            this.photoInfo.saturationLevel = this.saturationLevel;
            this.photoInfo.whiteBalanceLevel = this.whiteBalanceLevel;
            this.photoInfo.hueLevel = this.hueLevel;
        }
    }

    @Override
    public final void onFilterProcessStart() {
        this.editable.showProcessing();
    }

    /**
     * Ends the busy state even though no bitmap arrived.
     */
    @Override
    public final void onFilterProcessFailed() {
        this.editable.hideProcessing();
    }

    /**
     * Reloads the original bitmap into the processor when the panel hides, passing true where
     * loadEditParams passes false.
     */
    @Override
    public final void onHide() {
        super.onHide();
        this.originBitmap = this.editable.getOriginBitmap();
        this.filterProcessor.setOriginBitmap(this.originBitmap, true);
    }

    /**
     * Reapplies the filter only if something differs from the unfiltered defaults, and shows the
     * before/after toggle.
     */
    @Override
    public final void onPause() {
        if (this.currentFilterType != FilterType.NORMAL || this.filterProcessor.hasAdjustments()) {
            this.filterProcessor.setFilter(this.currentFilterType, this.filterIntensity);
        }
        this.filterToggleView.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the original bitmap back as the preview and hides the toggle.
     */
    @Override
    public final void onStop() {
        this.editable.setPreviewBitmap(this.originBitmap);
        this.filterToggleView.setVisibility(View.GONE);
    }

    /**
     * Saves settings into the model after the panel closes.
     */
    @Override
    public final void dismiss() {
        super.dismiss();
        refresh();
    }

    /**
     * Handles a tap on the filter strip and is ignored while the processor is busy. A new filter
     * is applied, except that STARLIGHT asks non-VIP users through a dialog first. Tapping the
     * current non-NORMAL filter again opens the intensity popup.
     */
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.filterProcessor.isProcessing()) {
            return;
        }
        FilterType filterType = this.filterAdapter.getFilterType(position);
        boolean shouldScroll = false;
        if (this.currentFilterType != filterType) {
            // Only STARLIGHT is gated; every other filter, and STARLIGHT for VIP users, applies at
            // once.
            if (filterType != FilterType.STARLIGHT || UploadImageUtil.isVip()) {
                applyFilter(filterType, position);
            } else {
                PhotoDialog create;
                if (this.dialogBuilder == null) {
                    this.dialogBuilder = new PhotoDialog$Builder(this.activity);
                }
                // If the trial was already used, the dialog offers only the upgrade page.
                // Otherwise its left button applies the filter as a trial and its right button
                // opens the page and marks the VIP status to be reloaded.
                if (UploadImageUtil.isFilterUsed(filterType.ordinal())) {
                    this.noTrialDialog = this.dialogBuilder.setImageResId(2131234544).setTitleRes(2131757386, 2131821144).setContentRes(2131755469, 2131821141).setLeftButton(2131755468, 2131821143, 2131233017, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            InnerWebViewFragment.show(PhotoFilterAndParamsEditFunction.this.activity, "http://vip.example/client/home");
                        }
                    }).applyRightButton(null, -1, -1, null).create();
                    create = this.noTrialDialog;
                } else {
                    this.trialDialog = this.dialogBuilder.setImageResId(2131234544).setTitleRes(2131757386, 2131821144).setContentRes(2131755469, 2131821141).setLeftButton(2131757195, -1, -1, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PhotoFilterAndParamsEditFunction.this.applyFilter(filterType, position);
                        }
                    }).setRightButton(2131755468, -1, -1, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            InnerWebViewFragment.show(PhotoFilterAndParamsEditFunction.this.activity, "http://vip.example/client/home");
                            UploadImageUtil.setVipStatusLoadNeeded(true);
                        }
                    }).create();
                    create = this.trialDialog;
                }
                create.show();
            }
            // The strip scrolls to the tapped cell even when the dialog is shown and nothing is
            // applied yet.
            shouldScroll = true;
        } else if (this.currentFilterType != FilterType.NORMAL) {
            // Marks the popup as showing before it opens; its dismiss listener clears the flag.
            this.editable.setProgressPopupShowing(true);
            getProgressPopup().setTitle(this.filterAdapter.getFilter(position).name);
            getProgressPopup().showAsDropDown(this.contentView, 0, -this.contentView.getHeight());
        }
        if (shouldScroll) {
            // Scrolls so the tapped cell's centre lands at mid-screen. Example: left 800 px,
            // screen 1080 px, cell 180 px gives 800 - 540 + 90 = 350 px, moving the centre from
            // 890 to 540.
            this.filterListView.smoothScrollBy((view.getLeft() - (Variables.screenWidthForPortrait / 2)) + (this.filterItemWidth / 2), 300, true);
        }
    }

    /**
     * Runs on both showing and hiding. It reloads saved settings, resyncs the strip and sliders if
     * the panel is showing, and reprocesses when the state differs from the defaults.
     */
    @Override
    public final void onVisibilityChanged(boolean visible) {
        loadEditParams();
        if (isShowing()) {
            this.filterAdapter.setImagePath(this.editable.getImagePath());
            this.filterAdapter.setSelectedPosition(this.filterAdapter.findFilterIndex(this.currentFilterType));
            syncSeekBars();
        }
        if (this.currentFilterType != FilterType.NORMAL || this.filterProcessor.hasAdjustments()) {
            this.filterProcessor.setFilter(this.currentFilterType, this.filterIntensity);
        }
    }

    @Override
    public final boolean isResident() {
        return true;
    }

    /**
     * Handles the reset label and the filter toggle view registered in onCreate.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        // Reset only scrolls the strip to its start and clears the category highlight; the applied
        // filter is unchanged.
        if (id == R.id.reset_filter) {
            this.filterListView.setSelection(0);
            this.categoryAdapter.setSelectedFilter(null);
        } else if (id == R.id.gs_icon_fl_container && !this.filterProcessor.isProcessing()) {
            // Picks a random filter unless processing is in progress.
            FilterType filterType = com.meltavex.mini.android.publisher.photo.PhotoFilter.getRandomFilter().filterType;
            // With the strip filled and visible, the chosen filter is centred and highlighted
            // before it is applied.
            if (isShowing() && this.filterAdapter.getCount() > 0) {
                int findFilterIndex = this.filterAdapter.findFilterIndex(filterType);
                this.filterListView.setSelectionFromLeft(findFilterIndex, (Variables.screenWidthForPortrait / 2) - (this.filterItemWidth / 2));
                this.categoryAdapter.setSelectedFilter(this.filterAdapter.getFilter(findFilterIndex));
                applyFilter(filterType, findFilterIndex);
            } else {
                // Position 0 is passed because applyFilter uses the position only while the panel
                // is showing.
                applyFilter(filterType, 0);
            }
        }
    }

    /**
     * Order matters: loadEditParams comes last because it needs the processor and the toggle view
     * set just above.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The processor receives the real original bitmap when loadEditParams calls
        // setOriginBitmap below.
        this.filterProcessor = new PhotoFilterProcessor(this.originBitmap);
        this.filterProcessor.setListener(this);
        this.valueTipView = this.editable.getValueTipView();
        this.filterItemWidth = Methods.dpToPx(60);
        this.filterToggleView = this.editable.getFilterToggleView();
        this.filterToggleView.setOnClickListener(this);
        this.filterToggleView.setOnLongClickListener(this);
        loadEditParams();
    }

    /**
     * Drops the processor, bitmap, view and model; the callbacks that use them must not run after
     * this.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.filterProcessor = null;
        this.originBitmap = null;
        this.contentView = null;
        this.photoInfo = null;
    }

    /**
     * Always consumes the long press.
     */
    @Override
    public boolean onLongClick(View view) {
        if (view.getId() != R.id.gs_icon_fl_container) {
            return true;
        }
        if (this.filterProcessor.isProcessing()) {
            return true;
        }
        // A long press on the toggle view removes the filter, unless processing is in progress.
        applyFilter(FilterType.NORMAL, 0);
        return true;
    }

    /**
     * Plain SeekBars store their raw progress, and the intensity bar's value is turned into a
     * fraction. Like the middle bars, this only records values; processing waits for
     * onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.iv_upload_saturation /* 2131300325 */:
                this.saturationLevel = progress;
                break;
            case R.id.iv_upload_hue /* 2131300335 */:
                this.hueLevel = progress;
                break;
            case 2131300375:
                // filter intensity
                this.filterIntensity = progress / 100.0f;
                break;
            case R.id.iv_upload_white_balance /* 2131300388 */:
                this.whiteBalanceLevel = progress;
                break;
        }
        // Counted for every change, including programmatic ones from syncSeekBars.
        if (this.photoInfo != null) {
            this.photoInfo.editCount++;
        }
        if (fromUser) {
            showValueTip(progress);
        }
    }

    /**
     * Reprocesses on resume only when some filter or adjustment is active.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (this.currentFilterType != FilterType.NORMAL || this.filterProcessor.hasAdjustments()) {
            this.filterProcessor.setFilter(this.currentFilterType, this.filterIntensity);
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Releasing any plain SeekBar, the intensity bar included, sends all levels and the filter
     * with its intensity to the processor.
     */
    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.filterProcessor.setParams(this.styleLevel, this.contrastLevel, this.blurLevel, this.opacityLevel, this.sharpenLevel, this.saturationLevel, this.whiteBalanceLevel, this.hueLevel);
        this.filterProcessor.setFilter(this.currentFilterType, this.filterIntensity);
    }

    /**
     * The no-argument show always opens the filter tab.
     */
    @Override
    public final void show() {
        super.show();
        show(Type.FILTER);
    }
}
