/*
 * Turns each fling into a one-item step and keeps a flag on the host fragment in step with
 * touches. setImageActivity records the host and sets type. A single-finger release runs
 * GuideGallery$2 at once. Each fling moves one item with a key event, jumps position 0 to
 * ImageAdapter.itemCount, and schedules GuideGallery$1 on a shared Timer that is cancelled on
 * detach. With gesturesDisabled set, everything goes straight to Gallery.
 */
package com.meltavex.mini.android.setting.skinUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.meltavex.mini.android.setting.ThemeMarketFragment;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.emotion.common.BigEmotionStoreFragment;
import com.meltavex.mini.android.ui.emotion.common.LikePkgListFragment;

import java.util.Timer;

public class GuideGallery extends Gallery {

    public boolean gesturesDisabled = false;

    /**
     * 0为主题市场, 1为大表情商店, 2为LikePkg列表
     */
    int type = 0;

    /**
     * The timer tasks read only the reference that matches type; setImageActivity does not clear
     * the others.
     */
    ThemeMarketFragment themeMarketFragment;
    BigEmotionStoreFragment bigEmotionStoreFragment;
    LikePkgListFragment likePkgListFragment;

    private Timer timer;

    public GuideGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A cancelled Timer accepts no new tasks, so it is also nulled and the next fling creates
        // a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private static boolean isRightward(MotionEvent me1, MotionEvent me2) {
        boolean rightward;
        // Missing events count as rightward, so such a fling steps left.
        if (me1 == null || me2 == null) {
            return true;
        }
        rightward = me2.getX() > me1.getX();
        return rightward;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (gesturesDisabled) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }
        boolean rightward = isRightward(e1, e2);
        int keyCode;
        if (rightward) {
            keyCode = KeyEvent.KEYCODE_DPAD_LEFT;//向左滑動
            System.out.println("AAAA" + this.getSelectedItemPosition());

        } else {
            keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;//向右滑动
            System.out.println("BBB" + this.getSelectedItemPosition());

        }
        // The DPAD key moves exactly one item, whatever the fling's velocity.
        onKeyDown(keyCode, null);
        // With 4 items and itemCount 4, position 4 maps to 4 % 4 = 0 in ImageAdapter, so the same
        // item shows but there is room to step left again.
        if (this.getSelectedItemPosition()==0) {
            this.setSelection(ImageAdapter.itemCount);
        }
        
        System.out.println("DDD" + this.getSelectedItemPosition());
       
        
        // Flings share one Timer. The task runs 3000 ms later on that timer's thread.
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(new GuideGallery$1(this), 3000);
        // Gallery's own velocity-based fling is never started.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gesturesDisabled) {
            return super.onTouchEvent(event);
        }
        if (event.getPointerCount()==1) {

            if (event.getAction()==MotionEvent.ACTION_UP) {
                // Called directly, so the flag is cleared on the touch thread at release time.
                new GuideGallery$2(this).run();
            }

        }

        return super.onTouchEvent(event);
    }

    /**
     * Fragments of any other type leave type and the stored references unchanged.
     */
    public void setImageActivity(BaseFragment activity) {
        if (activity instanceof ThemeMarketFragment) {
            type= 0;
            this.themeMarketFragment = (ThemeMarketFragment) activity;
        }else if (activity instanceof BigEmotionStoreFragment) {
            type = 1;
            this.bigEmotionStoreFragment = (BigEmotionStoreFragment) activity;
        }else if (activity instanceof LikePkgListFragment) {
        	type = 2;
			this.likePkgListFragment = (LikePkgListFragment) activity;
		}
    }

}
