/*
 * Binds each row of a weekly-star gift rank list. It scales the icon, rank text, status text and
 * progress area to the portrait screen width, measured against a 375-unit design width, and loads
 * the gift picture. It then shows either an unranked state or a rank, a received count and a
 * progress bar. BaseQuickAdapter calls convert for each row it binds; convert runs the scaling
 * helpers first, then branches on the entry's rank info, and both branches end in
 * updateProgressBar. The first-place drawable is created once in the constructor and shared by all
 * rows.
 */
package com.meltavex.mini.android.discover.weekstar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.discover.weekstar.GiftNumFormatUtil;
import com.meltavex.mini.android.discover.weekstar.RoundedProgressBar;
import com.meltavex.mini.android.gsonbean.GiftInfoBean;
import com.meltavex.mini.android.gsonbean.GiftWeekStarRankDetailListBean;
import com.meltavex.mini.android.gsonbean.RankDetailInfoBean;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.HtmlUtil;

import java.util.List;

/**
 * Rows are GiftWeekStarRankDetailListBean entries inflated from item_week_star_gift_rank_new.
 */
public class WeekStarGiftRankAdapter extends BaseQuickAdapter<GiftWeekStarRankDetailListBean, BaseViewHolder> {
    private Context mContext;
    // 第一名图片资源
    private final Drawable rankFirstIcon;

    /**
     * Loads the first-place drawable once from outContext and sets its bounds to its minimum size,
     * because setCompoundDrawables draws nothing for a drawable whose bounds are unset.
     */
    public WeekStarGiftRankAdapter(@Nullable List<GiftWeekStarRankDetailListBean> data, Context outContext) {
        super(R.layout.item_week_star_gift_rank_new, data);
        rankFirstIcon = outContext.getResources().getDrawable(2131231909);
        rankFirstIcon.setBounds(0, 0, rankFirstIcon.getMinimumWidth(), rankFirstIcon.getMinimumHeight());
    }

    /**
     * Sets the bar's maximum to total and its progress to current, then plays the completion
     * animation only when hasDonePlan and hides it otherwise; unranked rows pass 0, 0 and false,
     * so a recycled row loses any earlier progress and animation.
     */
    private static void updateProgressBar(RelativeLayout rel, int total, int current, boolean hasDonePlan) {
        LottieAnimationView anim = rel.findViewById(R.id.gift_plan_done_anim);
        RoundedProgressBar rpb = rel.findViewById(R.id.gift_plan_progress_rpb);
        rpb.setMaxProgress(total);
        rpb.setProgress(current);
        RelativeLayout.LayoutParams lp1 =
                (RelativeLayout.LayoutParams) rpb.getLayoutParams();
        // The bar width is 36% of the portrait screen width, e.g. (int)(1080 * 0.36) = 388 px.
        lp1.width = (int) (Variables.screenWidthForPortrait * 0.36);
        rpb.setLayoutParams(lp1);

        if (!hasDonePlan) {
            anim.setVisibility(View.GONE);
        } else {
            anim.setVisibility(View.VISIBLE);
            anim.playAnimation();
        }
    }

    /**
     * Binds one row with the same scaling, unranked branch and ranked branch as convert.
     */
    private void bindGiftRank(BaseViewHolder helper, GiftWeekStarRankDetailListBean item) {
        AutoAttachRecyclingImageView iv = helper.getView(R.id.week_star_gift_icon_iv);
        TextView gift_rank_tv = helper.getView(R.id.week_star_gift_rank_tv);
        TextView gift_status_tv = helper.getView(R.id.week_star_gift_status_tv);
        RelativeLayout gift_progress_rel = helper.getView(R.id.week_star_gift_progress_rel);
        TextView gift_progress_num_tv = helper.getView(R.id.week_star_gift_progress_num_tv);

        // 设置礼物图标大小
        FrameLayout.LayoutParams lp3 = (FrameLayout.LayoutParams) iv.getLayoutParams();
        // The icon is a square 12% of the portrait screen width, e.g. 129 px on a 1080 px screen.
        lp3.height = lp3.width = (int) (Variables.screenWidthForPortrait * 0.12);
        iv.setLayoutParams(lp3);

        // 校准排名字段的宽度
        setWidthByDesign(gift_rank_tv, 70);
        // 校准进度条宽度
        setWidthByDesign(gift_progress_rel, 149);
        // 设置图标
        setLeftMarginByDesign(iv, 15);
        // 校准排名字段
        setLeftMarginByDesign(gift_rank_tv, 65);
        // 校准进度条
        setLeftMarginByDesign(gift_progress_rel, 143);
        // 校准文字
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) gift_status_tv.getLayoutParams();
        lp.rightMargin = (int) (Variables.screenWidthForPortrait * 0.04);
        gift_status_tv.setLayoutParams(lp);

        //bean对象包含多种对象，整理出这两个对象
        GiftInfoBean giftInfoBean = item.getGiftInfo();
        RankDetailInfoBean rankInfoBean = item.getRankDetailInfo();
        //设置礼物图标
        iv.loadImage(giftInfoBean.getPicUrl());
        //设置进度数字，放于进度条中
        gift_progress_num_tv.setText(rankInfoBean.getWeekReceivedCount() + "/" + rankInfoBean.getThresholdCount());
        // A missing rank entry or a rank of zero or less counts as not ranked.
        if (rankInfoBean == null || rankInfoBean.getRank() <= 0) {
            // 未上榜，不加 NO.* 字段
            gift_rank_tv.setTextSize(13);
            gift_rank_tv.setText("未上榜");
            gift_rank_tv.setTextColor(Color.parseColor("#4DFFFFFF"));
            gift_rank_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            gift_status_tv.setText("    ");

            gift_status_tv.setTextColor(Color.parseColor("#FFBFBFBF"));
            gift_status_tv.setCompoundDrawables(null, null, null, null);
            HtmlUtil.setHtmlText(gift_status_tv, "<font color='#ffd600'><big><strong>" + GiftNumFormatUtil.format(rankInfoBean.getDCount()) + "</strong></big></font> 个");

            // 进度条
            updateProgressBar(gift_progress_rel, 0, 0, false);
        } else {
            // 已上榜
            gift_rank_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            gift_status_tv.setTextColor(Color.parseColor("#FFBFBFBF"));
            gift_rank_tv.setTextSize(11);
            gift_rank_tv.setTextColor(Color.parseColor("#FFBFBFBF"));


            // 已获得galaball数，根据是否是第一名，显示不同
            String textColor = "#ffffff";
            if (rankInfoBean.getRank() == 1) {
                // 第一名
                textColor = "#fed530";
                gift_status_tv.setCompoundDrawablePadding(10);
                gift_status_tv.setCompoundDrawables(rankFirstIcon, null, null, null);
                gift_status_tv.setText("    ");
            } else {
                gift_status_tv.setCompoundDrawables(null, null, null, null);
                HtmlUtil.setHtmlText(gift_status_tv, "<font color='#ffd600'><big><strong>" + GiftNumFormatUtil.format(rankInfoBean.getDCount()) + "</strong></big></font> 个");
            }


            // 排名
            HtmlUtil.setHtmlText(gift_rank_tv, "<font color='" + textColor + "'><strong><big>NO." + (rankInfoBean.getRank() > 99 ? "99+" : ("" + rankInfoBean.getRank())) + "</big></strong></font>");

            //进度条
            boolean hasDonePlan = rankInfoBean.getThresholdCount() <= rankInfoBean.getWeekReceivedCount();
            // Progress is the weekly received count out of the threshold, and the plan counts as
            // done once received reaches threshold, e.g. 120 of 100 plays the animation while 80
            // of 100 does not.
            int totalNum = rankInfoBean.getThresholdCount();
            int rankThreNum = rankInfoBean.getWeekReceivedCount();
            int nextNum = rankInfoBean.getRank();
            updateProgressBar(gift_progress_rel, totalNum, rankThreNum, hasDonePlan);
        }

    }

    /**
     * Sets the icon to a square 12% of the portrait screen width, the same size convert applies.
     */
    private static void setIconSize(AutoAttachRecyclingImageView iv, int size) {
        FrameLayout.LayoutParams lp3 =
                (FrameLayout.LayoutParams) iv.getLayoutParams();
        lp3.height = lp3.width = (int) (Variables.screenWidthForPortrait * 0.12);
        iv.setLayoutParams(lp3);
    }

    /**
     * Runs the ranked-row progress step alone: threshold as maximum, weekly received count as
     * progress, animation once received reaches threshold.
     */
    private void bindRankProgress(RankDetailInfoBean rankInfoBean, RelativeLayout gift_progress_rel) {
        boolean hasDonePlan = rankInfoBean.getThresholdCount() <= rankInfoBean.getWeekReceivedCount();
        int totalNum = rankInfoBean.getThresholdCount();
        int rankThreNum = rankInfoBean.getWeekReceivedCount();
        int nextNum = rankInfoBean.getRank();
        updateProgressBar(gift_progress_rel, totalNum, rankThreNum, hasDonePlan);
    }

    /**
     * dp转换为px
     */
    private static int dpToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest, e.g. 10 dp at density 2.75 gives 27.5
        // + 0.5, which casts to 28 px.
        return (int) ((dip * density) + 0.5f);
    }

    /**
     * Width of the design layout in the units the ByDesign helpers take; each value is scaled by
     * portrait screen width over this.
     */
    private static int designWidth = 375;

    /**
     * 设置控件宽度，该方法为了控件宽度可算计算，视觉图控件所占宽度乘以手机屏幕宽度占视觉图宽度的比例
     * 如文字长度：200px, 视觉图宽度750px，手机宽度450px，文字长度=200 * （450/750）
     */
    private static void setWidthByDesign(View v, int num) {
        // The cast requires the view's parent to be a FrameLayout; any other layout params throw
        // ClassCastException.
        FrameLayout.LayoutParams lp =
                (FrameLayout.LayoutParams) v.getLayoutParams();
        // Example: 70 units on a 1080 px screen gives (70 / 375) * 1080 = 201.6, truncated to 201
        // px.
        lp.width = (int) ((num * 1.0 / designWidth) * Variables.screenWidthForPortrait);
        v.setLayoutParams(lp);
    }

    /**
     * Scales a design-unit left margin the same way, e.g. 143 units on 1080 px gives 411 px.
     */
    private static void setLeftMarginByDesign(View v, int num) {
        FrameLayout.LayoutParams lp =
                (FrameLayout.LayoutParams) v.getLayoutParams();
        lp.leftMargin = (int) ((num * 1.0 / designWidth) * Variables.screenWidthForPortrait);
        v.setLayoutParams(lp);
    }

    /**
     * Sets the right margin to 4% of the portrait screen width, e.g. 43 px on a 1080 px screen.
     */
    private static void setRightMarginByDesign(View v, int num) {
        FrameLayout.LayoutParams lp =
                (FrameLayout.LayoutParams) v.getLayoutParams();
        lp.rightMargin = (int) (Variables.screenWidthForPortrait * 0.04);
        v.setLayoutParams(lp);
    }





    /**
     * Rows are recycled, so each branch resets the text, size, color, typeface and compound
     * drawables that the other branch may have set on the same views.
     */
    @Override
    protected void convert(BaseViewHolder helper, GiftWeekStarRankDetailListBean item) {
        AutoAttachRecyclingImageView iv = helper.getView(R.id.week_star_gift_icon_iv);
        TextView gift_rank_tv = helper.getView(R.id.week_star_gift_rank_tv);
        TextView gift_status_tv = helper.getView(R.id.week_star_gift_status_tv);
        RelativeLayout gift_progress_rel = helper.getView(R.id.week_star_gift_progress_rel);
        TextView gift_progress_num_tv = helper.getView(R.id.week_star_gift_progress_num_tv);

        // 设置礼物图标大小
        FrameLayout.LayoutParams lp3 = (FrameLayout.LayoutParams) iv.getLayoutParams();
        lp3.height = lp3.width = (int) (Variables.screenWidthForPortrait * 0.12);
        iv.setLayoutParams(lp3);

        // 校准排名字段的宽度
        setWidthByDesign(gift_rank_tv, 70);
        // 校准进度条宽度
        setWidthByDesign(gift_progress_rel, 149);
        // 设置图标
        setLeftMarginByDesign(iv, 15);
        // 校准排名字段
        setLeftMarginByDesign(gift_rank_tv, 65);
        // 校准进度条
        setLeftMarginByDesign(gift_progress_rel, 143);
        // 校准文字
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) gift_status_tv.getLayoutParams();
        // The status text sits 4% of the screen width from the right edge.
        lp.rightMargin = (int) (Variables.screenWidthForPortrait * 0.04);
        gift_status_tv.setLayoutParams(lp);

        //bean对象包含多种对象，整理出这两个对象
        GiftInfoBean giftInfoBean = item.getGiftInfo();
        // Gift info is used without a check, so each item must carry it, while rank info may be
        // null and is tested before each use.
        RankDetailInfoBean rankInfoBean = item.getRankDetailInfo();
        //设置礼物图标
        iv.loadImage(giftInfoBean.getPicUrl());
        //设置进度数字，放于进度条中
        gift_progress_num_tv.setText(rankInfoBean == null ? "" : rankInfoBean.getWeekReceivedCount() + "/" + rankInfoBean.getThresholdCount());
        // Unranked rows use 13 sp plain rank text, against 11 sp bold for ranked rows.
        if (rankInfoBean == null || rankInfoBean.getRank() <= 0) {
            // 未上榜，不加 NO.* 字段
            gift_rank_tv.setTextSize(13);
            gift_rank_tv.setText("未上榜");
            gift_rank_tv.setTextColor(Color.parseColor("#4DFFFFFF"));
            gift_rank_tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // Four spaces leave the status blank when there is no rank entry; otherwise the count
            // HTML below replaces them.
            gift_status_tv.setText("    ");

            gift_status_tv.setTextColor(Color.parseColor("#FFBFBFBF"));
            gift_status_tv.setCompoundDrawables(null, null, null, null);
            if (rankInfoBean != null) {
                HtmlUtil.setHtmlText(gift_status_tv, "<font color='#ffd600'><big><strong>" + GiftNumFormatUtil.format(rankInfoBean.getDCount()) + "</strong></big></font> 个");
            }

            // 进度条
            updateProgressBar(gift_progress_rel, 0, 0, false);
        } else {
            // 已上榜
            gift_rank_tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

            gift_status_tv.setTextColor(Color.parseColor("#FFBFBFBF"));
            gift_rank_tv.setTextSize(11);
            gift_rank_tv.setTextColor(Color.parseColor("#FFBFBFBF"));


            // 已获得galaball数，根据是否是第一名，显示不同
            String textColor = "#ffffff";
            // Only rank 1 swaps the count text for the first-place icon and colors its rank text
            // #fed530; the rank text then reads NO.n, or NO.99+ for any rank above 99, e.g. 150.
            if (rankInfoBean.getRank() == 1) {
                // 第一名
                textColor = "#fed530";
                gift_status_tv.setCompoundDrawablePadding(10);
                // The 10 px padding separates the icon from the four spaces set as text.
                gift_status_tv.setCompoundDrawables(rankFirstIcon, null, null, null);
                gift_status_tv.setText("    ");
            } else {
                // Clearing the drawable keeps a recycled first-place row from showing the icon
                // beside another rank's count.
                gift_status_tv.setCompoundDrawables(null, null, null, null);
                HtmlUtil.setHtmlText(gift_status_tv, "<font color='#ffd600'><big><strong>" + GiftNumFormatUtil.format(rankInfoBean.getDCount()) + "</strong></big></font> 个");
            }


            // 排名
            HtmlUtil.setHtmlText(gift_rank_tv, "<font color='" + textColor + "'><strong><big>NO." + (rankInfoBean.getRank() > 99 ? "99+" : ("" + rankInfoBean.getRank())) + "</big></strong></font>");

            //进度条
            boolean hasDonePlan = rankInfoBean.getThresholdCount() <= rankInfoBean.getWeekReceivedCount();
            int totalNum = rankInfoBean.getThresholdCount();
            int rankThreNum = rankInfoBean.getWeekReceivedCount();
            int nextNum = rankInfoBean.getRank();
            // Ranked rows feed threshold and received count to the bar; the animation runs once
            // received is at least threshold.
            updateProgressBar(gift_progress_rel, totalNum, rankThreNum, hasDonePlan);
        }
    }
}
