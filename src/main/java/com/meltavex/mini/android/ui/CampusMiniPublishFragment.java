/*
 * Lays out a subclass-supplied content view together with a bottom input bar in one
 * RelativeLayout. onCreateView inflates the publisher and asks createContentView for the content.
 * Unless hasBottomBar returns true, it adds a 49dp spacer for the content to sit above. The
 * publisher is pinned to the bottom and added last, so it draws over the content. Publisher and
 * spacer start hidden until showPublisher makes them visible, and the publisher methods depend on
 * onCreateView having run, since publisherView is null before then.
 */
package com.meltavex.mini.android.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.publisher.CampusMiniPublisherView;
import com.meltavex.mini.android.ui.publisher.MiniPublisherMode;
import com.meltavex.mini.android.utils.Methods;

public abstract class CampusMiniPublishFragment extends BaseFragment {

    protected final boolean isPublisherShowing() {
        return publisherView != null && publisherView.getVisibility() == View.VISIBLE;
    }

    public final void showPublisher() {
        if (publisherView != null && publisherView.getVisibility() == View.GONE) {
            publisherView.setVisibility(View.VISIBLE);
        }
        if (bottomSpacerView != null && bottomSpacerView.getVisibility() == View.GONE) {
            bottomSpacerView.setVisibility(View.VISIBLE);
        }
    }

    protected final CampusMiniPublisherView getPublisherView() {
        return publisherView;
    }

    public final void focusPublisherInput() {
        // Unlike the other publisher methods, this one has no null check and needs onCreateView to
        // have created the publisher.
        publisherView.getEditText().requestFocus();
    }

    /**
     * Subclasses with their own bottom bar return true to skip the spacer, so the content fills to
     * the bottom of the parent.
     */
    protected boolean hasBottomBar() {
        return false;
    }

    protected abstract View createContentView(LayoutInflater inflater);

    // 发布
    public final void setPublisherMode(MiniPublisherMode mode) {
        if (publisherView != null && mode != null) {
            publisherView.setMiniPublisherMode(mode);
        }
    }

    public final void setPublisherEnabled(boolean enabled) {
        if (publisherView != null) {
            publisherView.setMiniPublisherEnabled(enabled);
        }
    }

    @Override
    public final void clear() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        containerLayout = new RelativeLayout(inflater.getContext());
        containerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 输入栏
        publisherView = (CampusMiniPublisherView) inflater.inflate(R.layout.campus_home_publisher_view, containerLayout, false);
        publisherView.setActivity(getHostActivity());
        // Read once here, so changing publisherEnabled after the view exists does not reach this
        // publisher.
        publisherView.coolEmotionEnabled = publisherEnabled;
        // 内容
        contentView = createContentView(inflater);
        if (contentView == null) {
            // With no content, nothing is attached and the inflated publisher stays out of the
            // layout.
            return null;
        } else {
            // Fixed ids let RelativeLayout rules refer to these views; the content is placed ABOVE
            // id 33.
            publisherView.setId(100);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            if (!hasBottomBar()) {
                bottomSpacerView = new View(inflater.getContext());
                bottomSpacerView.setId(33);
                // 49dp converted to pixels, with the +0.5 rounding the cast: at density 1.5, 73.5
                // + 0.5 gives 74 px; at 2.0, 98.5 truncates to 98.
                int bottomBarHeight = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        49, getResources().getDisplayMetrics()) + 0.5f);
                RelativeLayout.LayoutParams paramsSpacer = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, bottomBarHeight);
                paramsSpacer.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                bottomSpacerView.setLayoutParams(paramsSpacer);

                params.addRule(RelativeLayout.ABOVE, bottomSpacerView.getId());
            }
            contentView.setLayoutParams(params);

            RelativeLayout.LayoutParams paramsPublisherView = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            paramsPublisherView.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            publisherView.setLayoutParams(paramsPublisherView);

            containerLayout.addView(contentView);
            if (!hasBottomBar() && bottomSpacerView != null) {
                containerLayout.addView(bottomSpacerView);
            }
            // Added last, so it is drawn over the content and the spacer it shares the bottom edge
            // with.
            containerLayout.addView(publisherView);

            publisherView.setVisibility(View.GONE);
            if (bottomSpacerView != null) {
                bottomSpacerView.setVisibility(View.GONE);
            }
            return containerLayout;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        publisherView.isAvailable();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the soft keyboard whenever the fragment stops.
        Methods.hideSoftInput();
    }

    RelativeLayout containerLayout;
    private View contentView;
    public boolean publisherEnabled;
    CampusMiniPublisherView publisherView;
    View bottomSpacerView;

    public CampusMiniPublishFragment() {
        // The publisher is on by default, and no spacer exists until onCreateView decides one is
        // needed.
        publisherEnabled = true;
        bottomSpacerView = null;
    }

}
