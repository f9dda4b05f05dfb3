package com.meltavex.mini.android.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.miniPublisher.MiniPublisherMode;
import com.meltavex.mini.android.miniPublisher.MiniPublisherView;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

/**
 * A page with the mini publisher (the comment input bar) docked at its bottom. Subclasses build
 * the content in createContentView; it sits above the publisher. The publisher starts shown
 * unless isPublisherShownByDefault (or showMiniPublisherInitially) says otherwise, and a mode set
 * through setPublisherMode decides what it sends.
 */
public abstract class MiniPublishFragment extends BaseFragment {
    private static final int PUBLISHER_ID = 100;

    protected MiniPublisherView miniPublisherView;
    private RelativeLayout containerLayout;

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** Whether the publisher shows as soon as the page is built. */
    protected boolean isPublisherShownByDefault() {
        return showMiniPublisherInitially();
    }

    protected boolean showMiniPublisherInitially() {
        return true;
    }

    /** When false, a placeholder icon leads the publisher's toolbar. */
    protected boolean isPlaceholderDisabled() {
        return false;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        containerLayout = new RelativeLayout(inflater.getContext());
        containerLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        miniPublisherView = (MiniPublisherView) inflater.inflate(R.layout.mini_publisher_view, containerLayout, false);
        miniPublisherView.setActivity(getHostActivity());
        miniPublisherView.setId(PUBLISHER_ID);
        if (!isPlaceholderDisabled()) {
            miniPublisherView.addPlaceholderIcon();
        }

        View contentView = createContentView(inflater, containerLayout, savedInstanceState);
        if (contentView == null) {
            return null;
        }
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentParams.addRule(RelativeLayout.ABOVE, PUBLISHER_ID);
        RelativeLayout.LayoutParams publisherParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        publisherParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        containerLayout.addView(contentView, contentParams);
        containerLayout.addView(miniPublisherView, publisherParams);
        miniPublisherView.setVisibility(isPublisherShownByDefault() ? View.VISIBLE : View.GONE);
        return containerLayout;
    }

    @Override
    public void onStop() {
        super.onStop();
        pauseInputBar();
    }

    public final MiniPublisherView getPublisher() {
        return miniPublisherView;
    }

    public final MiniPublisherView getMiniPublisher() {
        return miniPublisherView;
    }

    public final MiniPublisherView getInputBar() {
        return miniPublisherView;
    }

    /** Gives the publisher its activity again, for subclasses that set it up late. */
    protected final void initMiniPublisher() {
        if (miniPublisherView != null) {
            miniPublisherView.setActivity(getHostActivity());
        }
    }

    public final void setPublisherMode(MiniPublisherMode mode) {
        if (miniPublisherView != null && mode != null) {
            miniPublisherView.setMiniPublisherMode(mode);
        }
    }

    public final void showPublisher() {
        if (miniPublisherView != null) {
            miniPublisherView.setVisibility(View.VISIBLE);
        }
    }

    /** Sets the mode (when not null) and shows the publisher. */
    public final void showMiniPublisher(MiniPublisherMode mode) {
        setPublisherMode(mode);
        showPublisher();
    }

    public final void showPublisherWithMode(MiniPublisherMode mode) {
        showMiniPublisher(mode);
    }

    /** Hides the publisher and its keyboard. */
    public final void hidePublisher() {
        if (miniPublisherView != null) {
            pauseInputBar();
            miniPublisherView.setVisibility(View.GONE);
        }
    }

    public final void hidePublisherViews() {
        hidePublisher();
    }

    public final boolean isPublisherVisible() {
        return miniPublisherView != null && miniPublisherView.getVisibility() == View.VISIBLE;
    }

    public final boolean isInputBarShowing() {
        return isPublisherVisible();
    }

    /** Closes the keyboard of the input bar. */
    public final void pauseInputBar() {
        if (miniPublisherView != null) {
            miniPublisherView.hideKeyboard();
        }
    }

    /** Closes the editor (input and keyboard), back to the toolbar. */
    public final void resetInputBar() {
        if (miniPublisherView != null) {
            miniPublisherView.hideEditor();
        }
    }

    /** Shows the comment button in its bind-phone or normal state. */
    public final void setCommentViewState() {
        if (miniPublisherView != null) {
            miniPublisherView.setCommentViewState();
        }
    }

    public final void refreshCommentBindState() {
        setCommentViewState();
    }
}
