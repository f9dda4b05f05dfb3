/*
 * A FrameLayout that turns vertical finger drags and height changes into scroll-up or scroll-down
 * callbacks on one listener. Touch movement is measured from the ACTION_DOWN point against the
 * offset set by setOffset. Size changes are reported only while the fragment field holds a
 * ProfileFragment2016.
 */
package com.meltavex.mini.android.photo.stamportaggather;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.Methods;

public class PhotoStampGatherFrameLayout extends FrameLayout{
    private OnScrollTouchListener scrollTouchListener;
    private int mOffset = 0;
    private int heightThreshold =  Methods.dpToPx(30);   // 高度变化的像素阈值

    public PhotoStampGatherFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PhotoStampGatherFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoStampGatherFrameLayout(Context context) {
        super(context);
    }

    public void setOffset(int offset){
        this.mOffset = offset;
    }
    /**
     * Raw Y of the last ACTION_DOWN; it is not updated on MOVE, so a gesture past the offset fires
     * the callback on every later move event.
     */
    private float lastTouchY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event){
        int action = event.getAction();
        float touchY = event.getRawY();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                lastTouchY = touchY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at 500, move to 540, offset 20 gives 40 > 20, so onScrollDown
                // fires; with offset 0, any movement fires.
                float tempY = touchY - lastTouchY;
                if (tempY > mOffset){
                    if (this.scrollTouchListener != null){
                        this.scrollTouchListener.onScrollDown();
                    }
                }else if(tempY < (-(this.mOffset))){
                    if (this.scrollTouchListener != null){
                        this.scrollTouchListener.onScrollUp();
                    }
                }
                break;
        }
        // The event always continues to the normal dispatch, so children still get every touch.
        return super.dispatchTouchEvent(event);
    }

    /**
     * A null value fails instanceof, so size changes are then ignored.
     */
    public BaseFragment fragment ;
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if(fragment instanceof ProfileFragment2016) {
            // On the first layout oldh is 0, so this difference is negative and onScrollDown
            // fires; only a shrink larger than the threshold counts as up.
            if (oldh - h > heightThreshold) {
                if (this.scrollTouchListener != null) {
                    this.scrollTouchListener.onScrollUp();
                }
            }else {
                if (this.scrollTouchListener != null) {
                    this.scrollTouchListener.onScrollDown();
                }
            }
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /** 设置滑动触摸监听 */
    public void setOnScrollTouchListener(OnScrollTouchListener listener) {
        this.scrollTouchListener = listener;
    }

    /**
     * 滑动监听
     */
    public interface OnScrollTouchListener {
        void onScrollUp();
        void onScrollDown();
    }
}
