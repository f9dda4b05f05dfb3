/*
 * Manages a card of recommended users laid out as three rows, each row a FrameLayout stacking two
 * user items of which one is shown at a time. currentIndexes records which column each row shows,
 * and the animating flag lets only one animation run at a time. switchToNext slides the shown item
 * out to the right while the other slides in from the left. dismissRow slides the shown item out,
 * lifts the visible rows below it, then hides the row. itemWidth is taken from the first row's
 * width when an animation first runs.
 */
package com.meltavex.mini.android.profile;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.newsfeed.NewsfeedNewRecommendUserBarViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人详情推荐卡片用户
 */
public class ProfileRecommendUserViewHolder {
  private View rootView;
  private LinearLayout container;
  public FrameLayout[] rowLayouts;
  private View[] dividers;
  /**
   * Set while a dismiss or switch animation runs; both methods return at once while it is true.
   */
  public boolean animating;
  /**
   * Row width cached on the first animation; if it is still 0 it is read again next time, since a
   * view has no width before layout.
   */
  private int itemWidth;
  public NewsfeedNewRecommendUserBarViewHolder[][] itemHolders;
  public int[] currentIndexes; // 每行正在显示的用户item

  private static int rowCount = 3;
  private static int columnCount = 2;

  private ProfileRecommendUserViewHolder(View rootView, Context context) {
    this.rootView = rootView;
    initViews(context);
  }

  /**
   * Shows or hides a row together with its divider; rows 0 and 1 have dividers, the last row has
   * none, and an out-of-range index is ignored.
   */
  public final void setRowVisible(int index, boolean visible) {
    if (index < 0 || index >= rowCount) {
      return;
    }
    rowLayouts[index].setVisibility(visible ? View.VISIBLE : View.GONE);
    if (index < rowCount - 1) {
      dividers[index].setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  private void initViews(Context context) {
    LayoutInflater inflater = LayoutInflater.from(context);
    rootView.findViewById(R.id.container);
    rowLayouts = new FrameLayout[rowCount];
    rowLayouts[0] = (FrameLayout) rootView.findViewById(R.id.first_row);
    rowLayouts[1] = (FrameLayout) rootView.findViewById(R.id.second_row);
    rowLayouts[2] = (FrameLayout) rootView.findViewById(R.id.third_row);

    // One divider per gap between rows, so rowCount - 1 entries.
    dividers = new View[2];
    dividers[0] = rootView.findViewById(R.id.first_divider);
    dividers[1] = rootView.findViewById(R.id.second_divider);

    // Both items of a row fill the same FrameLayout; only column 0 starts visible, which matches
    // currentIndexes starting at 0.
    itemHolders = new NewsfeedNewRecommendUserBarViewHolder[rowCount][columnCount];
    for (int i = 0; i < rowCount; i++) {
      for (int j = 0; j < columnCount; j++) {
        View itemRoot = inflater.inflate(R.layout.view_profile_recommend_user_card, null);
        itemHolders[i][j] = new NewsfeedNewRecommendUserBarViewHolder(itemRoot);
        itemRoot.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT));
        rowLayouts[i].addView(itemRoot);
        if (j != 0) {
          itemRoot.setVisibility(View.GONE);
        }
      }
    }
    currentIndexes = new int[rowCount];
  }

  private void setItemVisibility(int row, int column, boolean visible) {
    itemHolders[row][column].rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * With two columns this alternates: 0 gives 1 and 1 gives 0.
   */
  public final int getNextIndex(int row) {
    return (currentIndexes[row] + 1) % columnCount;
  }

  /**
   * 将指定行右滑，默认有滑动动画
   */
  public final void dismissRow(final int row, final Runnable callback) {
    // A call made while another animation runs is dropped, and its callback never runs.
    if (animating) {
      return;
    }
    animating = true;
    if (itemWidth == 0) {
      itemWidth = rowLayouts[0].getWidth();
    }
    ObjectAnimator translationAnim = ObjectAnimator.ofFloat(
        itemHolders[row][currentIndexes[row]].rootView, "X", 0, itemWidth);
    translationAnim.setInterpolator(new DecelerateInterpolator());
    translationAnim.setDuration(600);
    List<Animator> animList = new ArrayList<Animator>();
    for (int i = row + 1; i < rowCount; i++) {
      if (rowLayouts[i].getVisibility() == View.VISIBLE) {
        // Each visible row below moves up by its own height, e.g. from Y 400 to 200 for a
        // 200-pixel row, to fill the gap the dismissed row leaves.
        ObjectAnimator anim = ObjectAnimator.ofFloat(rowLayouts[i], "Y", rowLayouts[i].getY(),
            rowLayouts[i].getY() - rowLayouts[i].getHeight());
        anim.setInterpolator(new DecelerateInterpolator());
        animList.add(anim);
      }
    }
    if (animList.size() > 0) {
      final AnimatorSet animSet = new AnimatorSet();
      animSet.playTogether(animList);
      animSet.setDuration(300);
      animSet.addListener(new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        // Runs after the rows below have moved: the row becomes GONE so the layout pulls the lower
        // rows up, which is why their translation is reset to 0 here instead of leaving them
        // shifted twice.
        private void finishAnimation() {
          setRowVisible(row, false);
          for (int i = row + 1; i < rowCount; i++) {
            rowLayouts[i].setTranslationY(0);
          }
          // The slid-out item returns to X 0 so it is in place if the row is shown again.
          itemHolders[row][currentIndexes[row]].rootView.setX(0);
          animating = false;
          if (callback != null) {
            callback.run();
          }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          finishAnimation();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
          finishAnimation();
        }
      });
      translationAnim.addListener(new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        // The row shift starts only after the slide ends or is cancelled, so the two steps run one
        // after the other, 600 ms then 300 ms.
        @Override
        public void onAnimationEnd(Animator animation) {
          animSet.start();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
          animSet.start();
        }
      });
    } else {
      // No visible row follows, so the row is hidden as soon as the slide finishes.
      translationAnim.addListener(new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        private void finishAnimation() {
          // 将一行设置为不可见
          setRowVisible(row, false);
          // 将滑走的item归位
          itemHolders[row][currentIndexes[row]].rootView.setX(0);
          animating = false;
          if (callback != null) {
            callback.run();
          }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          finishAnimation();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
          finishAnimation();
        }
      });
    }
    translationAnim.start();
  }

  /**
   * 隐藏指定行，不带回调
   */
  public final void dismissRowQuietly(int row) {
    dismissRow(row, null);
  }

  /**
   * 切换到当前指定行的下一个用户item
   */
  public final void switchToNext(final int row) {
    if (animating) {
      return;
    }
    animating = true;
    if (itemWidth == 0) {
      itemWidth = rowLayouts[0].getWidth();
    }
    AnimatorSet animSet = new AnimatorSet();
    ObjectAnimator[] animators = new ObjectAnimator[2];
    for (int i = 0; i < 2; i++) {
      // For i = 0 the shown item moves from X 0 to itemWidth, off to the right; for i = 1 the
      // other item moves from -itemWidth to 0, entering from the left.
      ObjectAnimator anim = ObjectAnimator.ofFloat(
          itemHolders[row][(currentIndexes[row] + i) % columnCount].rootView, "X", -i * itemWidth,
          -(i - 1) * itemWidth);
      anim.setInterpolator(new DecelerateInterpolator());
      animators[i] = anim;
    }
    final int oldIndex = currentIndexes[row];
    // The index advances before the animation starts, so onAnimationStart shows the new item while
    // oldIndex still names the one to hide at the end.
    currentIndexes[row] = getNextIndex(row);
    animSet.playTogether(animators);
    animSet.setDuration(600);
    animSet.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        itemHolders[row][currentIndexes[row]].rootView.setVisibility(View.VISIBLE);
      }

      @Override
      public void onAnimationRepeat(Animator animation) {

      }

      @Override
      public void onAnimationEnd(Animator animation) {
        itemHolders[row][oldIndex].rootView.setVisibility(View.GONE);
        animating = false;
      }

      @Override
      public void onAnimationCancel(Animator animation) {
        itemHolders[row][oldIndex].rootView.setVisibility(View.GONE);
        animating = false;
      }
    });
    animSet.start();
  }
}
