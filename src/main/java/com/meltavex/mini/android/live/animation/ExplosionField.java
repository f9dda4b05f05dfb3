/*
 * A full-screen overlay view that adds itself to the activity's content frame when it is built and
 * paints particle explosions on top of the other views. explodeView turns a target's visible
 * rectangle into overlay coordinates, builds an ExplosionAnimator from it and registers the
 * animator in a list and in a per-view map, and onDraw paints every registered animator. Views can
 * also be queued: queueView appends a view and schedules a check three seconds later, and each
 * finished animation schedules another check. Queued views therefore explode one at a time, only
 * while the animating flag is clear. The context must be an Activity.
 */
package com.meltavex.mini.android.live.animation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.meltavex.mini.android.live.blackActivity.BlackActivityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

public class ExplosionField extends View {
    private static final String TAG = ExplosionField.class.getSimpleName();
    private ParticleFactory particleFactory;
    /**
     * The animators painted by onDraw; the animation listener removes each one when it ends.
     */
    ArrayList<ExplosionAnimator> animators;
    /**
     * Lets explodeView ignore a view whose animator is still running.
     */
    HashMap<View, ExplosionAnimator> animatorsByView;
    public BlackActivityManager activityManager;

    private OnClickListener onClickListener;
    /**
     * Created lazily by queueView; each queue check removes at most one view from the front.
     */
    LinkedList<View> pendingViews;
    /**
     * Set while an animation runs; queue checks that find it true leave the pending views in
     * place.
     */
    boolean animating = false;



    private ExplosionField(Context context, AttributeSet attributeSet, ParticleFactory factory) {
        super(context, attributeSet);
        init(factory);
    }

    public ExplosionField(Context context, ParticleFactory factory) {
        super(context);
        init(factory);
    }

    /**
     * Recurses through view groups and binds only leaf views, all of which share the one lazily
     * created listener.
     */
    private void bindClickListeners(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                bindClickListeners(group.getChildAt(i));
            }
        } else {
            view.setClickable(true);
            view.setOnClickListener(getOnClickListener());
        }
    }

    private void explode(final View view, Rect bounds) {

        ExplosionAnimator animator = new ExplosionAnimator(this, null, bounds, particleFactory);
        animators.add(animator);
        animatorsByView.put(view, animator);
        animator.addListener(new ExplosionAnimationListener(this, view));
        animator.start();
    }

    /**
     * Casts the context to Activity and adds the overlay to the content frame at match-parent
     * size, so that it covers the content it draws over.
     */
    private void init(ParticleFactory factory) {
        animators = new ArrayList<ExplosionAnimator>();
        animatorsByView = new HashMap<View, ExplosionAnimator>();
        particleFactory = factory;

        Activity activity = (Activity) getContext();
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        viewGroup.addView(this, params);

    }

    private OnClickListener getOnClickListener() {
        if (onClickListener == null) {
            onClickListener = new ExplosionClickListener(this);
        }
        return onClickListener;
    }

    @SuppressWarnings("unused")
    private void attachTo(Activity activity) {
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        viewGroup.addView(this, params);
    }

    @SuppressWarnings("unused")
    private void detachFrom(Activity activity) {
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        viewGroup.removeView(this);
    }

    /**
     * Every call posts its own check, so several quick calls post several runnables, and each
     * runnable explodes at most one view.
     */
    public final void queueView(View view) {
        if (pendingViews == null) {
            pendingViews = new LinkedList<View>();
        }
        pendingViews.add(view);
        scheduleNext();
    }

    public final void explodeView(View view) {
        if (view == null) {
            return;
        }
        // A view whose previous animator has finished can explode again; only one that is still
        // running is skipped.
        if (animatorsByView.get(view) != null) {
            if (animatorsByView.get(view).isStarted()) {
                return;
            }
        }
        // 如果view隐藏了，那么，不需要进行动画处理
        if (view.getVisibility() == View.VISIBLE) {
            // 如果透明了，不需要动画处理
            if (view.getAlpha() == 0.0f) {
                return;
            }
            Rect loc = new Rect();
            view.getGlobalVisibleRect(loc);
            // getGlobalVisibleRect gives window coordinates, so subtracting the parent's top and
            // the top of the visible frame moves the rect into overlay space. For example, a view
            // at top 300 under a 60 px visible-frame top with the parent at 0 ends up at top 240.
            int barHeight = ((ViewGroup) this.getParent()).getTop();
            Rect rect = new Rect();
            Activity activity = (Activity) getContext();
            Window window = activity.getWindow();
            // 获取窗口的可见显示区域
            window.getDecorView().getWindowVisibleDisplayFrame(rect);
            loc.offset(0, -barHeight - rect.top);
            // 长或宽都不能为0
            if (loc.width() == 0) {
                return;
            }
            if (loc.height() == 0) {
                return;
            }
            ExplosionAnimator animator = new ExplosionAnimator(this, null, loc,
                    particleFactory);
            animators.add(animator);
            animatorsByView.put(view, animator);
            animator.addListener(new ExplosionAnimationListener(this, view));
            animator.start();

        }
    }
    
    public final void explodeQueued(View view) {
        explodeView(view);
    }

    public final void scheduleNext() {
        // Posts on this view's handler; the check only acts if the field is idle when it runs
        // three seconds later.
        postDelayed(new ExplosionQueueRunnable(this), 3000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every registered animator is drawn, so overlapping explosions appear together.
        for (ExplosionAnimator animator : animators) {
            animator.draw(canvas);
        }
    }
}
