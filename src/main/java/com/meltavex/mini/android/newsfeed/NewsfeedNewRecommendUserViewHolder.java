/*
 * Shows a card of three stacked rows, each a FrameLayout holding two inflated bar views on top of
 * each other, of which one is visible at a time. currentIndices records which bar each row shows,
 * and cycleBars swaps it by sliding the outgoing bar right while the next one slides in from the
 * left. slideOutAndAdvance slides a row's bar off to the right, moves the visible rows below it
 * up, then hides the row. Both animations share the animating flag, so a call made while either is
 * running does nothing. Both also cache pageWidth from the first row on first use.
 */
package com.meltavex.mini.android.newsfeed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class NewsfeedNewRecommendUserViewHolder {
    /**
     * Set true when either animation starts and cleared only in its end or cancel callback.
     */
    public boolean animating;
    /**
     * Indexed as [row][bar], pageCount rows by barCount bars.
     */
    public NewsfeedNewRecommendUserBarViewHolder[][] barHolders;
    /**
     * For each row, the index of the bar now shown, in 0..barCount-1; it starts at 0 to match the
     * only bar left visible by initViews.
     */
    public int[] currentIndices;
    private View itemView;
    private LinearLayout container;
    public FrameLayout[] pageLayouts;
    private View[] dividers;
    /**
     * initViews looks up exactly three rows and two dividers by id, so these counts must match
     * those lookups.
     */
    private static int barCount = 2;
    private static int pageCount = 3;
    /**
     * Zero until the first animation reads the first row's width; getWidth returns 0 before
     * layout, so a zero result is read again on the next call.
     */
    private int pageWidth;
    public TextView titleView;

    public NewsfeedNewRecommendUserViewHolder(View view, Context context) {
        this.itemView = view;
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        titleView = itemView.findViewById(2131296402);
        itemView.findViewById(2131301196);
        pageLayouts = new FrameLayout[pageCount];
        pageLayouts[0] = itemView.findViewById(2131301193);
        pageLayouts[1] = itemView.findViewById(2131301194);
        pageLayouts[2] = itemView.findViewById(2131301195);
        dividers = new View[pageCount - 1];
        dividers[0] = itemView.findViewById(2131301839);
        dividers[1] = itemView.findViewById(2131301840);
        // A two-dimensional newInstance gives a pageCount by barCount array of nulls, which the
        // loop below fills.
        barHolders = (NewsfeedNewRecommendUserBarViewHolder[][]) Array.newInstance(NewsfeedNewRecommendUserBarViewHolder.class,
                pageCount, barCount);

        for (int i = 0; i < pageCount; i++) {
            for (int i2 = 0; i2 < barCount; i2++) {
                // Inflated with no parent, so the root gets no layout params from a container;
                // that is why fill-parent params are set by hand next.
                View view = layoutInflater.inflate(2131427986, null);
                barHolders[i][i2] = new NewsfeedNewRecommendUserBarViewHolder(view);
                // 设置每个bar的布局参数，填满所在的页面容器
                view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                pageLayouts[i].addView(view);
                // Only bar 0 of each row starts visible; the others stay GONE until cycleBars
                // brings them in.
                if (i2 != 0) {
                    view.setVisibility(View.GONE);
                }
            }
        }
        // 初始化currentIndices
        currentIndices = new int[pageCount];
    }

    /**
     * Divider i sits below row i, so the last row has none; an index outside 0..pageCount-1 is
     * ignored.
     */
    public void setRowVisible(int index, boolean visible) {
        // 检查索引的有效性
        if (index < 0 || index >= pageCount) {
            return;
        }
        // 控制对应行的布局可见性
        pageLayouts[index].setVisibility(visible ? View.VISIBLE : View.GONE);
        // 更新除最后一行外的分隔线的可见性
        if (index < pageCount - 1) {
            dividers[index].setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setBarVisibility(int index, int position, boolean visible) {
        barHolders[index][position].rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private NewsfeedNewRecommendUserBarViewHolder getCurrentBar(int index) {
        if (barHolders != null) {
            // Returns null only while barHolders is unset; the constructor always fills it.
            return barHolders[index][currentIndices[index]];
        }
        return null;
    }

    public final void slideOut(int index) {
        slideOutAndAdvance(index, null);
    }

    public final int getNextIndex(int index) {
        // 计算下一个轮播项的索引，循环使用
        return (currentIndices[index] + 1) % barCount;
    }

    /**
     * Runs in two phases: the current bar slides right over 600 ms, and when that ends or is
     * cancelled the visible rows below rise over 300 ms. Cleanup then hides the row, resets
     * positions, clears animating and runs slideOutCallback, which may be null. currentIndices is
     * not changed here.
     */
    public final void slideOutAndAdvance(final int index, final Runnable slideOutCallback) {
        //动画开始之前，检查是否已经在进行动画
        if (!animating) {
            animating = true;
            final NewsfeedNewRecommendUserViewHolder finalHolder = this;
            //计算页面宽度
            if (pageWidth == 0) { // 计算页面宽度，假设所有页面宽度相同
                pageWidth = pageLayouts[0].getWidth();
            }
            NewsfeedNewRecommendUserBarViewHolder currentBar = barHolders[index][currentIndices[index]];
            // 设置当前栏的动画移动距离
            final ObjectAnimator barAnimator = ObjectAnimator.ofFloat(currentBar.rootView, "X", 0f, pageWidth);
            barAnimator.setInterpolator(new DecelerateInterpolator());
            barAnimator.setDuration(600);
            // 列表用于存储页面容器的动画对象
            List<Animator> animations = new ArrayList<>();
            // 为当前页面以下的所有页面容器设置动画
            for (int i = index + 1; i < pageCount; i++) {
                // GONE rows take no space, so only visible rows need to be moved.
                if (pageLayouts[i].getVisibility() == View.VISIBLE) {
                    // 将可见的页面容器向上移动一个自身高度
                    ObjectAnimator containerAnimator = ObjectAnimator.ofFloat(pageLayouts[i], "Y",
                            pageLayouts[i].getY(), pageLayouts[i].getY() - pageLayouts[i].getHeight());
                    containerAnimator.setInterpolator(new DecelerateInterpolator());
                    animations.add(containerAnimator);
                }
            }
            if (animations.size() > 0) {
                final AnimatorSet containerAnimatorSet = new AnimatorSet();
                containerAnimatorSet.playTogether(animations);
                containerAnimatorSet.setDuration(300);
                // 设置动画结束时的回调
                containerAnimatorSet.addListener(new Animator.AnimatorListener() {
                    // Hiding the row lets the layout close the gap, so the Y shift from the
                    // animation is reset to 0; otherwise the rows below would move up twice.
                    private void finishAnimation() {
                        // 隐藏动画完成的栏
                        finalHolder.setRowVisible(index, false);
                        // 重置相邻视图的位置
                        for (int i = index + 1; i < pageCount; i++) {
                            finalHolder.pageLayouts[i].setTranslationY(0);
                        }
                        // 设置当前栏项的X轴坐标为0
                        finalHolder.barHolders[index][finalHolder.currentIndices[index]].rootView.setX(0);
                        // 标记动画已结束
                        finalHolder.animating = false;
                        // 执行回调函数
                        if (slideOutCallback != null) {
                            slideOutCallback.run();
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finishAnimation();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        finishAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });

                // The rows start moving only once the bar has finished or been cancelled, so they
                // never rise while the bar is still sliding out.
                barAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        containerAnimatorSet.start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        containerAnimatorSet.start();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            } else {
                barAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finishAnimation();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        finishAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }

                    // Same cleanup as above, without the Y reset, since no row below was moved.
                    private void finishAnimation() {
                        finalHolder.setRowVisible(index, false);
                        finalHolder.barHolders[index][finalHolder.currentIndices[index]].rootView.setX(0);
                        finalHolder.animating = false;
                        if (slideOutCallback != null) {
                            slideOutCallback.run();
                        }
                    }
                });
            }
            barAnimator.start();
        }
    }

    /**
     * For bar offset i from the current one, X runs from -i*pageWidth to -(i-1)*pageWidth. With
     * barCount 2, the current bar (i=0) goes from 0 to pageWidth, and the next (i=1) goes from
     * -pageWidth to 0, so it takes the current bar's place.
     */
    public final void cycleBars(final int index) {
        // 确保没有动画正在进行
        if (!animating) {
            animating = true;
            final NewsfeedNewRecommendUserViewHolder finalThis = this;
            if (pageWidth == 0) {
                pageWidth = pageLayouts[0].getWidth();
            }
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator[] animators = new ObjectAnimator[barCount];
            // 遍历每个轮播项，为其设置动画
            for (int i = 0; i < barCount; i++) {
                // 计算每个轮播项的动画起止位置
                ObjectAnimator animator = ObjectAnimator.ofFloat(barHolders[index][(currentIndices[index] + i) % barCount].rootView, "X",
                        -i * pageWidth, -(i - 1) * pageWidth);
                animator.setInterpolator(new DecelerateInterpolator());
                animators[i] = animator;
            }
            // 动画执行前，记录当前索引
            int currentIndex = currentIndices[index];
            // 更新索引到下一个项，使用getNextIndex获取下一个轮播项的索引
            currentIndices[index] = getNextIndex(index);
            // 播放动画
            animatorSet.playTogether(animators);
            animatorSet.setDuration(600);
            // 设置动画监听器，控制动画开始和结束时的行为
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // 开始时显示当前项目
                    finalThis.setBarVisibility(index, currentIndices[index], true);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // 动画结束时隐藏之前的项目并重置动画标志
                    finalThis.setBarVisibility(index, currentIndex, false);
                    finalThis.animating = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // 动画取消时隐藏之前的项目并重置动画标志
                    finalThis.setBarVisibility(index, currentIndex, false);
                    finalThis.animating = false;
                }
            });
            animatorSet.start();
        }
    }
}
