package com.meltavex.mini.android.friends;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.meltavex.mini.android.R;

import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;

public class BaseFindSchoolFriendsFragment extends MiniPublishFragment {
    ProgressDialog progressDialog;
    View rootView;

    // 0: not set up yet, 1: progress shown in a dialog, 2: progress shown inside rootView
    int loadState = 0;

    // Popups set up through setPopupAnimation; back closes the one that is showing.
    private final ArrayList<PopupWindow> popups = new ArrayList<PopupWindow>();
    // The view the subclass's popups are shown at.
    View anchorView;

    public static Pair parseResult(JsonValue jsonValue) {
        Pair pair;
        if (jsonValue == null) {
            pair = new Pair(BaseFindSchoolFriendsFragment$NoErrorResult.NULLVALUE, (Object) null);
        } else if (!(jsonValue instanceof JsonObject)) {
            pair = new Pair(BaseFindSchoolFriendsFragment$NoErrorResult.NOTJSONOBJECT, (Object) null);
        } else {
            JsonObject jsonObject = (JsonObject) jsonValue;
            pair = Methods.noError(null, jsonObject, false) ? new Pair(BaseFindSchoolFriendsFragment$NoErrorResult.NOERROR, jsonObject)
                    : Methods.isNetworkError(jsonObject) ? new Pair(
                            BaseFindSchoolFriendsFragment$NoErrorResult.NETWORKERROR, jsonObject) : new Pair(
                            BaseFindSchoolFriendsFragment$NoErrorResult.OTHERERROR, jsonObject);
        }
        return pair;
    }

    protected final boolean isPublishEnabled() {
        return false;
    }

    // These pages have no comment bar: the publisher stays hidden.
    @Override
    protected boolean showMiniPublisherInitially() {
        return isPublishEnabled();
    }

    @Override
    public final void clear() {
    }

    /** Popups fade in and out, and back closes them before it leaves the page. */
    protected final void setPopupAnimation(PopupWindow popup) {
        popup.setAnimationStyle(R.style.AnimationFade);
        popups.add(popup);
    }

    protected final void setAnchorView(View view) {
        this.anchorView = view;
    }

    /**
     * Shows the progress (inside the page's root view once it is laid out, else in a dialog) or
     * hides it, on the UI thread.
     */
    protected final void setProgressVisible(boolean visible) {
        if (visible) {
            runOnUiThread(new BaseFindSchoolFriendsFragment$2(this,
                    getResources().getString(R.string.common_loading)));
        } else {
            runOnUiThread(new BaseFindSchoolFriendsFragment$3(this));
        }
    }

    /** Leaves the page, on the UI thread. */
    final void exitPage() {
        runOnUiThread(new BaseFindSchoolFriendsFragment$1(this));
    }

    /** Called once the page's view exists; the progress bar is laid inside it from then on. */
    public void onLayoutReady(ViewGroup viewGroup) {
        rootView = viewGroup;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view instanceof ViewGroup) {
            onLayoutReady((ViewGroup) view);
        }
    }

    /** Applies new arguments (another school) to a page whose view is already built. */
    public void applySchoolArguments() {
    }

    @Override
    public void onArgsChanged(boolean changed, Bundle oldBundle) {
        super.onArgsChanged(changed, oldBundle);
        if (changed && rootView != null) {
            applySchoolArguments();
        }
    }

    /** Returns true when the page handled back itself. */
    public boolean handleBack(Bundle args) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        for (PopupWindow popup : popups) {
            if (popup.isShowing()) {
                popup.dismiss();
                return true;
            }
        }
        return handleBack(args) || super.onBackPressed();
    }

    /** Brings the page's list back to its first row. */
    public void scrollListToTop() {
    }

    @Override
    public void onTabPageReselected() {
        super.onTabPageReselected();
        scrollListToTop();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = ViewMapUtil.inflateView(this, inflater, null);
        return rootView;
    }

}
