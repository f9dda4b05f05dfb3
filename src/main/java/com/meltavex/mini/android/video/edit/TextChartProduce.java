/*
 * Fills a chart container with image and text views described by a ChartParams item list, then
 * gives the host FrameLayout RelativeLayout parameters that centre it in its parent. showChart is
 * the entry point: it empties the container obtained through ChartControlBox.from, stops on null
 * params, and sends TYPE7 charts to a variant that overwrites text items with the current lunar
 * date, while every other type shows each item's own defaultValue. Both builders walk the list in
 * order and add each view to the same container, so later items are drawn above earlier ones, and
 * image items write their resolved localPath back into the shared params. The static helpers
 * translate small alignment codes into Android gravity values or RelativeLayout rule ids.
 */
package com.meltavex.mini.android.video.edit;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.music.util.TextUtil;
import com.meltavex.mini.android.img.recycling.BaseImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.video.entity.ChartParams;
import com.meltavex.mini.android.video.entity.ImgChartParams;
import com.meltavex.mini.android.video.entity.TxtChartParams;
import com.meltavex.mini.android.video.utils.Lunar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import android.view.View;
import android.util.TypedValue;

public class TextChartProduce {
    private static final String TAG = "TextChartProduce";
    /**
     * Context for every image and text view this producer creates; it is held for the producer's
     * whole lifetime.
     */
    private Activity mActivity;

    public TextChartProduce(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Gets the current moment from Calendar.getInstance(), sets the device's default time zone on
     * it, and returns the full date string that Lunar derives from that calendar.
     */
    private static String getLunarDate() {
        Calendar c = Calendar.getInstance();
        new SimpleDateFormat("yyyy年MM月dd日");
        c.setTimeZone(TimeZone.getDefault());
        Lunar lunar = new Lunar(c);
        String str = lunar.getDateString();
        return str;
    }

    /**
     * Works like getLunarDate but returns Lunar's month-and-day string instead of the full date.
     */
    private static String getLunarMonthDay() {
        Calendar c = Calendar.getInstance();
        new SimpleDateFormat("yyyy年MM月dd日");
        c.setTimeZone(TimeZone.getDefault());
        Lunar lunar = new Lunar(c);
        String str = lunar.getMonthDayString();
        return str;
    }

    /**
     * The container is cleared before the null check, so passing null still removes whatever chart
     * was shown before.
     */
    public final void showChart(ChartParams chartParams, FrameLayout frameLayout) {
        ChartControlBox.from(frameLayout).getContainer().removeAllViews();
        if (chartParams == null) {
            return;
        }
        // TYPE7 fills its text items with the current lunar date
        if (chartParams.chartType == TextChartType.TYPE7) {
            addChartViewsForThreeItems(chartParams, frameLayout);
        } else {
            addChartViews(chartParams, frameLayout);
        }
        return;
    }

    /**
     * Needs exactly three chart items. A null list or any other count returns at once, and because
     * showChart has already cleared the container, nothing is shown. The position in the list
     * decides the text: index 1 gets the lunar month-day and index 2 the full lunar date, and both
     * are written back into the item's defaultValue.
     */
    private void addChartViewsForThreeItems(ChartParams chartParams, FrameLayout frameLayout) {
        String str = "yyyy年MM月dd日";
        if (chartParams.charts == null || chartParams.charts.size() != 3) {
            return;
        }
        ViewGroup container = ChartControlBox.from(frameLayout).getContainer();
        int i = 0;
        while (i < chartParams.charts.size()) {
            Object obj = chartParams.charts.get(i);
            if (obj instanceof ImgChartParams) {
                ImgChartParams imgChartParams = (ImgChartParams) obj;
                AutoAttachRecyclingImageView autoAttachRecyclingImageView = new AutoAttachRecyclingImageView(this.mActivity);
                // FIT_XY stretches the image to the exact width and height from the params and
                // ignores its aspect ratio.
                autoAttachRecyclingImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imgChartParams.width, imgChartParams.height);
                // A margin of 0 is skipped, which leaves the LayoutParams default of 0 in place.
                if (imgChartParams.marginLeft != 0) {
                    layoutParams.leftMargin = imgChartParams.marginLeft;
                }
                if (imgChartParams.marginRight != 0) {
                    layoutParams.rightMargin = imgChartParams.marginRight;
                }
                if (imgChartParams.marginTop != 0) {
                    layoutParams.topMargin = imgChartParams.marginTop;
                }
                if (imgChartParams.marginBottom != 0) {
                    layoutParams.bottomMargin = imgChartParams.marginBottom;
                }
                if (!TextUtils.isEmpty(imgChartParams.imgName)) {
                    // Each image item reads its own named file from the cache directory.
                    imgChartParams.localPath = chartParams.cachePath + File.separator + imgChartParams.imgName;
                    autoAttachRecyclingImageView.loadImage(Uri.fromFile(new File(imgChartParams.localPath)).toString(), new LoadOptions(), new BaseImageLoadingListener());
                }
                // A gravity of 0 means unset, and the view keeps FrameLayout's default placement.
                if (imgChartParams.gravity != 0) {
                    layoutParams.gravity = toFrameGravity(imgChartParams.gravity);
                }
                // Children are stacked in list order, so an item later in the list covers an
                // earlier one where they overlap.
                container.addView(autoAttachRecyclingImageView, layoutParams);
            }
            if (obj instanceof TxtChartParams) {
                TxtChartParams txtChartParams = (TxtChartParams) obj;
                TextView textView = new TextView(this.mActivity);
                // Text views wrap their content, so only margins and gravity position them, never
                // a fixed size.
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // align sets where the text sits inside the view. The gravity further down places
                // the view itself in the container.
                if (txtChartParams.align != 0) {
                    textView.setGravity(toTextGravity(txtChartParams.align));
                }
                // margins is indexed left, top, right, bottom, which differs from the named fields
                // on image params. It must hold at least four entries.
                if (txtChartParams.margins[0] != 0) {
                    layoutParams2.leftMargin = txtChartParams.margins[0];
                }
                if (txtChartParams.margins[1] != 0) {
                    layoutParams2.topMargin = txtChartParams.margins[1];
                }
                if (txtChartParams.margins[2] != 0) {
                    layoutParams2.rightMargin = txtChartParams.margins[2];
                }
                if (txtChartParams.margins[3] != 0) {
                    layoutParams2.bottomMargin = txtChartParams.margins[3];
                }
                Calendar instance;
                StringBuilder stringBuilder;
                // Only indices 1 and 2 get generated text. A text item at index 0 keeps the
                // defaultValue it came with, and setText is never called on it.
                if (i == 1) {
                    instance = Calendar.getInstance();
                    new SimpleDateFormat(str);
                    instance.setTimeZone(TimeZone.getDefault());
                    txtChartParams.defaultValue = new Lunar(instance).getMonthDayString();
                    if (!TextUtils.isEmpty(txtChartParams.defaultValue)) {
                        // one character per line, shown vertically
                        stringBuilder = new StringBuilder();
                        int i2 = 0;
                        while (i2 < txtChartParams.defaultValue.length()) {
                            // The last character gets no trailing newline, so "ABC" becomes
                            // "A\nB\nC" with no empty fourth line.
                            if (i2 != txtChartParams.defaultValue.length() - 1) {
                                stringBuilder.append(txtChartParams.defaultValue.charAt(i2) + "\n");
                            } else {
                                stringBuilder.append(txtChartParams.defaultValue.charAt(i2));
                            }
                            i2++;
                        }
                        textView.setText(stringBuilder);
                    }
                } else if (i == 2) {
                    instance = Calendar.getInstance();
                    new SimpleDateFormat(str);
                    instance.setTimeZone(TimeZone.getDefault());
                    txtChartParams.defaultValue = new Lunar(instance).getDateString();
                    if (!TextUtils.isEmpty(txtChartParams.defaultValue)) {
                        textView.setText(txtChartParams.defaultValue);
                    }
                }
                // Padding is applied only when all four values are nonzero. If any side is 0, the
                // view keeps its default padding.
                if (!(txtChartParams.paddings[0] == 0 || txtChartParams.paddings[1] == 0 || txtChartParams.paddings[2] == 0 || txtChartParams.paddings[3] == 0)) {
                    textView.setPadding(txtChartParams.paddings[0], txtChartParams.paddings[1], txtChartParams.paddings[2], txtChartParams.paddings[3]);
                }
                // A value of -1 marks an unset font size. Other values are read as scaled pixels,
                // so they follow the user's font-size setting.
                if (txtChartParams.fontSize != -1) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, txtChartParams.fontSize);
                }
                if (!TextUtil.isEmpty(txtChartParams.fontColor)) {
                    // Color.parseColor throws IllegalArgumentException for a string it cannot
                    // parse. That exception escapes and ends the build partway, with earlier items
                    // already added.
                    textView.setTextColor(Color.parseColor(txtChartParams.fontColor));
                }
                if (txtChartParams.lineSpace != -1) {
                    // lineSpace adds that many pixels between lines, and the multiplier of 1.0
                    // keeps the normal line height.
                    textView.setLineSpacing(txtChartParams.lineSpace, 1.0f);
                }
                // Both -1 and 0 mean no line limit.
                if (!(txtChartParams.lineNum == -1 || txtChartParams.lineNum == 0)) {
                    textView.setMaxLines(txtChartParams.lineNum);
                }
                // Visibility follows defaultValue, so an item whose string is empty is set to GONE
                // and takes no space in the layout.
                if (TextUtils.isEmpty(txtChartParams.defaultValue)) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                }
                if (txtChartParams.gravity != 0) {
                    layoutParams2.gravity = toFrameGravity(txtChartParams.gravity);
                }
                container.addView(textView, layoutParams2);
            }
            i++;
        }
        // Rule 13 is RelativeLayout.CENTER_IN_PARENT. This replaces the frame's own LayoutParams,
        // so the centring works only when the frame's parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.addRule(13);
        frameLayout.setLayoutParams(layoutParams3);
    }

    /**
     * Maps an alignment code to RelativeLayout rule ids. Codes 1 to 4 give one parent-edge rule
     * and codes 5 to 8 give two. For example, 5 gives {9, 10}, which is ALIGN_PARENT_LEFT plus
     * ALIGN_PARENT_TOP. Any other code gives {0}.
     */
    private static int[] toAlignRules(int alignType) {
        int[] ruleIds;
        switch (alignType) {
            case 1:
                ruleIds = new int[]{9};
                break;
            case 2:
                ruleIds = new int[]{10};
                break;
            case 3:
                ruleIds = new int[]{11};
                break;
            case 4:
                ruleIds = new int[]{12};
                break;
            case 5:
                ruleIds = new int[]{9, 10};
                break;
            case 6:
                ruleIds = new int[]{9, 12};
                break;
            case 7:
                ruleIds = new int[]{11, 10};
                break;
            case 8:
                ruleIds = new int[]{11, 12};
                break;
            default:
                ruleIds = new int[]{0};
                break;
        }
        return ruleIds;
    }

    /**
     * Maps codes 1 to 3 to CENTER_HORIZONTAL (14), CENTER_VERTICAL (15) and CENTER_IN_PARENT (13).
     * Any other code yields 0.
     */
    private static int toCenterRule(int alignType) {
        switch (alignType) {
            case 1:
                return 14;
            case 2:
                return 15;
            case 3:
                return 13;
            default:
                return 0;
        }
    }

    /**
     * Converts a chart gravity code into an android.view.Gravity value: 1 is centre-horizontal, 2
     * centre-vertical, 3 centre, 4 right and 5 left, and unknown codes give 0. For example, a code
     * of 3 returns 17, which is Gravity.CENTER.
     */
    private static int toFrameGravity(int alignType) {
        switch (alignType) {
            case 1:
                return 1;
            case 2:
                return 16;
            case 3:
                return 17;
            case 4:
                return 5;
            case 5:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Text alignment codes follow their own scheme, separate from toFrameGravity: 1 is left (3), 2
     * is centre (17) and 3 is right (5).
     */
    private static int toTextGravity(int alignType) {
        switch (alignType) {
            case 1:
                return 3;
            case 2:
                return 17;
            case 3:
                return 5;
            default:
                return 0;
        }
    }

    /**
     * Builds every chart type except TYPE7, for any number of items, and shows each text item's
     * defaultValue unchanged. charts must be non-null here because it is read without a check.
     */
    private void addChartViews(ChartParams chartParams, FrameLayout frameLayout) {
        ViewGroup container = ChartControlBox.from(frameLayout).getContainer();
        for (int i = 0; i < chartParams.charts.size(); i++) {
            Object obj = chartParams.charts.get(i);
            if (obj instanceof ImgChartParams) {
                ImgChartParams imgChartParams = (ImgChartParams) obj;
                AutoAttachRecyclingImageView autoAttachRecyclingImageView = new AutoAttachRecyclingImageView(this.mActivity);
                autoAttachRecyclingImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imgChartParams.width, imgChartParams.height);
                if (imgChartParams.marginLeft != 0) {
                    layoutParams.leftMargin = imgChartParams.marginLeft;
                }
                if (imgChartParams.marginRight != 0) {
                    layoutParams.rightMargin = imgChartParams.marginRight;
                }
                if (imgChartParams.marginTop != 0) {
                    layoutParams.topMargin = imgChartParams.marginTop;
                }
                if (imgChartParams.marginBottom != 0) {
                    layoutParams.bottomMargin = imgChartParams.marginBottom;
                }
                if (!TextUtils.isEmpty(imgChartParams.imgName)) {
                    imgChartParams.localPath = chartParams.cachePath + File.separator + imgChartParams.imgName;
                    autoAttachRecyclingImageView.loadImage(Uri.fromFile(new File(imgChartParams.localPath)).toString(), new LoadOptions(), new BaseImageLoadingListener());
                }
                if (imgChartParams.gravity != 0) {
                    layoutParams.gravity = toFrameGravity(imgChartParams.gravity);
                }
                container.addView(autoAttachRecyclingImageView, layoutParams);
            }
            if (obj instanceof TxtChartParams) {
                TxtChartParams txtChartParams = (TxtChartParams) obj;
                TextView textView = new TextView(this.mActivity);
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                if (txtChartParams.align != 0) {
                    textView.setGravity(toTextGravity(txtChartParams.align));
                }
                if (txtChartParams.margins[0] != 0) {
                    layoutParams2.leftMargin = txtChartParams.margins[0];
                }
                if (txtChartParams.margins[1] != 0) {
                    layoutParams2.topMargin = txtChartParams.margins[1];
                }
                if (txtChartParams.margins[2] != 0) {
                    layoutParams2.rightMargin = txtChartParams.margins[2];
                }
                if (txtChartParams.margins[3] != 0) {
                    layoutParams2.bottomMargin = txtChartParams.margins[3];
                }
                if (!TextUtils.isEmpty(txtChartParams.defaultValue)) {
                    textView.setText(txtChartParams.defaultValue);
                }
                // Here padding is applied when any side is nonzero, so {8, 0, 0, 0} gives an 8px
                // left padding. The TYPE7 builder requires all four sides to be nonzero.
                if (txtChartParams.paddings[0] != 0 || txtChartParams.paddings[1] != 0 || txtChartParams.paddings[2] != 0 || txtChartParams.paddings[3] != 0) {
                    textView.setPadding(txtChartParams.paddings[0], txtChartParams.paddings[1], txtChartParams.paddings[2], txtChartParams.paddings[3]);
                }
                if (txtChartParams.fontSize != -1) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, txtChartParams.fontSize);
                }
                if (!TextUtil.isEmpty(txtChartParams.fontColor)) {
                    textView.setTextColor(Color.parseColor(txtChartParams.fontColor));
                }
                if (txtChartParams.lineSpace != -1) {
                    textView.setLineSpacing(txtChartParams.lineSpace, 1.0f);
                }
                if (!(txtChartParams.lineNum == -1 || txtChartParams.lineNum == 0)) {
                    textView.setMaxLines(txtChartParams.lineNum);
                }
                if (TextUtils.isEmpty(txtChartParams.defaultValue)) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                }
                if (txtChartParams.gravity != 0) {
                    layoutParams2.gravity = toFrameGravity(txtChartParams.gravity);
                }
                container.addView(textView, layoutParams2);
            }
        }
        // The frame is re-centred after every build, including a build whose list produced no
        // views.
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.addRule(13);
        frameLayout.setLayoutParams(layoutParams3);
    }

    /**
     * Halves the drawable's intrinsic width and height with a right shift, which rounds odd sizes
     * down, then passes each half through Methods.scaleSize. For example, 201x100 becomes 100x50
     * before scaling.
     */
    private static int[] getHalfSize(BitmapDrawable bitmap) {
        int width = Methods.scaleSize(bitmap.getIntrinsicWidth() >> 1);
        return new int[]{width, Methods.scaleSize(bitmap.getIntrinsicHeight() >> 1)};
    }
}
