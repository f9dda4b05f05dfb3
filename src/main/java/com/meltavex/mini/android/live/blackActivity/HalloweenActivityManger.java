/*
 * Builds and fills a Halloween gift panel over a live-room layout: an inflated overlay that holds
 * a banner image and a grid of eight rounded gift icons in two columns. When the Halloween setting
 * is on, init inflates a view stub into rootLayout once per instance and then builds the panel. It
 * calls buildPanel directly at a fixed offset or, in the video activity, after layout through
 * GiftPanelPositionRunnable. Gift URLs arrive through HalloweenGiftResponse and
 * HalloweenGiftUpdater, which store them in giftUrls and reload the cells if the grid already
 * exists. If the grid is built later, buildPanel reads the stored URLs itself, and any cell
 * without a URL shows a shared rounded placeholder.
 */
package com.meltavex.mini.android.live.blackActivity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.live.LiveVideoActivity;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetResponseWrapper;

import java.util.List;

public class HalloweenActivityManger
{
  static final String TAG = HalloweenActivityManger.class.getSimpleName();
  Activity mActivity;
  private LinearLayout containerLayout;
  /**
   * Null until buildPanel runs; the URL setters check it so that URLs arriving first are only
   * stored.
   */
  FrameLayout giftGrid;
  /**
   * Set before the stub lookup, so a missing stub is not looked up again on a later init call.
   */
  private boolean initialized = false;
  private ImageView bannerImage;
  private GradientDrawable roundedBackground;
  private INetResponseWrapper responseHandler = new HalloweenGiftResponse(this);
  private static int giftCount;
  /**
   * Holds eight slots by index, one per grid cell; HalloweenGiftUpdater writes it directly.
   */
  public String[] giftUrls;
  private ViewStub viewStub;
  private View inflatedView;
  private FrameLayout rootLayout;
  private ImageView titleImage;
  FrameLayout parentView;

  private HalloweenActivityManger(FrameLayout parentView, Activity activity)
  {
    this.parentView = parentView;
    this.mActivity = activity;
  }

  private void saveGiftUrls(String[] urls)
  {
    this.giftUrls = urls;
  }

  /**
   * Uses visibility 4 (invisible) rather than gone, so the overlay keeps its layout space; a
   * non-null grid implies init has already set rootLayout.
   */
  private void setGridVisible(boolean show)
  {
    if (this.giftGrid == null) {
      return;
    }

    this.rootLayout.setVisibility(show ? 0 : 4);
  }

  private void collectViews(List<View> containers, List<View> roots)
  {
    containers.add(this.containerLayout);
    roots.add(this.rootLayout);
  }

  /**
   * Sends nothing when the Halloween setting is off; the reply is handled by the shared
   * responseHandler.
   */
  private void requestGifts(int liveId)
  {
    if (SettingManager.getInstance().isHalloweenActivityEnabled())
      ServiceProvider.getHalloweenGiftInfo(false, this.responseHandler, liveId);
  }

  private void init()
  {
    if (!SettingManager.getInstance().isHalloweenActivityEnabled()) {
      return;
    }

    if (!this.initialized) {
      this.initialized = true;
      // The stub is looked up in parentView, so parentView must contain the layout with that stub.
      this.viewStub = ((ViewStub)this.parentView.findViewById(2131298531));
      if (this.viewStub == null) {
        return;
      }

      this.viewStub.inflate();
      this.inflatedView = this.parentView.findViewById(2131298532);
      this.rootLayout = ((FrameLayout)this.inflatedView);
      this.titleImage = ((ImageView)this.inflatedView.findViewById(2131298533));
      this.titleImage.setImageDrawable(this.mActivity.getResources().getDrawable(2131231823));

      // in the video activity the panel is placed below a view whose position is known only after layout
      if ((this.mActivity instanceof LiveVideoActivity)) {
        this.parentView.findViewById(2131299610).post(new GiftPanelPositionRunnable(this));
        return;
      }

      // Outside the video activity the panel sits at a fixed 183 dp, plus the 10 dp that
      // buildPanel adds.
      buildPanel(Methods.dpToPx(183));
    }
  }

  /**
   * The drawable is created on the first call with a 4 dp radius and that call's color; every
   * later call returns the same instance, which all placeholder cells share.
   */
  public final GradientDrawable getRoundedBackground(int cornerRadiusDp, int backgroundColor)
  {
    if (this.roundedBackground == null) {
      this.roundedBackground = new GradientDrawable();
      int i = Methods.dpToPx(4);
      this.roundedBackground.setColor(backgroundColor);
      this.roundedBackground.setCornerRadius(i);
    }

    return this.roundedBackground;
  }

  /**
   * Needs an array of at least eight entries once the grid exists, since each of the eight cells
   * is read by index.
   */
  public final void setGiftUrls(String[] urls)
  {
    this.giftUrls = urls;

    if (this.giftGrid == null) {
      return;
    }

    for (int i = 0; i < 8; i++)
      if (!TextUtils.isEmpty(this.giftUrls[i]))
        ((RoundedImageView)this.giftGrid.getChildAt(i)).loadImage(this.giftUrls[i]);
      else
        ((RoundedImageView)this.giftGrid.getChildAt(i)).setImageDrawable(getRoundedBackground(4, Color.parseColor("#3301041c")));
  }

  /**
   * Needs rootLayout from init, and each call adds another container to it. topOffset is in
   * pixels, and 10 dp more is added to it for the top margin.
   */
  public final void buildPanel(int topOffset)
  {
    this.containerLayout = new LinearLayout(this.mActivity);
    FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    containerParams.leftMargin = Methods.dpToPx(5);
    containerParams.topMargin = (topOffset + Methods.dpToPx(10));

    this.containerLayout.setOrientation(1);
    this.containerLayout.setLayoutParams(containerParams);
    this.rootLayout.addView(this.containerLayout);
    this.bannerImage = new ImageView(this.mActivity);
    LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    this.bannerImage.setBackgroundDrawable(this.mActivity.getResources().getDrawable(2131231825));
    this.bannerImage.setLayoutParams(bannerParams);
    this.containerLayout.addView(this.bannerImage);
    this.giftGrid = new FrameLayout(this.mActivity);
    LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    gridParams.leftMargin = Methods.dpToPx(5);
    // The negative top margin pulls the grid 39 dp up so that it overlaps the bottom of the
    // banner.
    gridParams.topMargin = Methods.dpToPx(-39);
    gridParams.width = Methods.dpToPx(85);
    this.giftGrid.setLayoutParams(gridParams);
    this.giftGrid.setBackgroundDrawable(this.mActivity.getResources().getDrawable(2131231824));
    this.containerLayout.addView(this.giftGrid);

    // i is the grid's top padding and j its left padding, both in pixels.
    int i = Methods.dpToPx(25);
    int j = Methods.dpToPx(5);

    // eight gift icons laid out in two columns
    for (int k = 0; k < 8; k++) {
      RoundedImageView cellView = new RoundedImageView(this.mActivity);

      FrameLayout.LayoutParams cellParams = new FrameLayout.LayoutParams(Methods.dpToPx(35), Methods.dpToPx(35));

      cellView.setCornerRadius(Methods.dpToPx(4));
      cellParams.height = Methods.dpToPx(35);
      cellParams.width = Methods.dpToPx(35);
      // Cells are 35 dp on a 40 dp pitch, leaving 5 dp gaps. Example: k = 5 gives row 5 >> 1 = 2
      // and column 1, so the top is 25 + 80 = 105 dp and the left is 40 + 5 = 45 dp.
      cellParams.topMargin = (i + (k >> 1) * Methods.dpToPx(40));

      cellParams.leftMargin = k % 2 * Methods.dpToPx(40) + j;
      cellView.setLayoutParams(cellParams);

      // Stored URLs are used only when exactly eight are held; any other case shows the
      // placeholder.
      if ((this.giftUrls != null) && (this.giftUrls.length == 8) && (this.giftUrls[k] != null))
        cellView.loadImage(this.giftUrls[k]);
      else {
        cellView.setImageDrawable(getRoundedBackground(4, Color.parseColor("#3301041c")));
      }

      this.giftGrid.addView(cellView);
    }
  }

  static
  {
    giftCount = 8;
  }
}
