/*
 * Base for friend lists indexed by a side letter bar. Subclasses supply the adapter, data holder
 * and layout holder; this class wires them in onViewCreated, builds the bar's letters from the
 * adapter's section keys, and jumps the list when a letter is touched. A floating TextView, added
 * straight to the window manager, shows the touched letter and is hidden 500 ms after the last
 * change. The overlay's Boolean tag marks whether it is attached, so showOverlay on resume and
 * hideOverlay on pause never add or remove it twice.
 */
package com.meltavex.mini.android.friends;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

public abstract class BaseCommonFriendListFragment extends BaseFragment implements MyLetterListView$OnTouchingLetterChangedListener {
    public BaseActivity activity;
    public LayoutInflater mInflater;
    private Handler mHandler;
    protected TextView overlayView;
    private BaseCommonFriendListFragment$OverlayThread overlayThread;

    public abstract CommonFriendListAdapter getAdapter();

    public abstract CommonFriendListDataHolder getDataHolder();

    public abstract CommonFriendListLayoutHolder getLayoutHolder();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = getBaseActivity();
        this.mInflater = (LayoutInflater) this.activity.getSystemService("layout_inflater");
    }

    @Override
    public void onPause() {
        super.onPause();
        hideOverlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        showOverlay();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        getLayoutHolder().bindViews(view);
        getDataHolder();
        getLayoutHolder().setAdapters(this.activity, getAdapter());
        // initOverlay runs before the letter listener is set, so mHandler and overlayThread exist
        // before any touch reaches onLetterChanged.
        initOverlay();
        setLetterChangeListener();
    }

    /**
     * Brings the list back to its start; here the letter overlay is hidden. Runs when the
     * selected tab is tapped again.
     */
    public void resetScrollPosition() {
        if (this.overlayView != null) {
            this.overlayView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onTabPageReselected() {
        super.onTabPageReselected();
        resetScrollPosition();
    }

    protected final void setLetterChangeListener() {
        getLayoutHolder().letterListView.setOnTouchingLetterChangedListener(this);
    }

    protected final void initOverlay() {
        // The overlay starts detached (tag false) and invisible. showOverlay then attaches it, so
        // it sits in the window but shows only while a letter is touched.
        this.mHandler = new Handler();
        this.overlayThread = new BaseCommonFriendListFragment$OverlayThread(this);
        this.overlayView = (TextView) this.mInflater.inflate(R.layout.contact_list_item_overlay, (ViewGroup) null);
        this.overlayView.setTag(Boolean.valueOf(false));
        this.overlayView.setVisibility(View.INVISIBLE);
        showOverlay();
    }

    protected final void showOverlay() {
        int i = 24;
        try {
            // If addView throws, the tag stays false and the next onResume tries to attach the
            // overlay again.
            if (this.overlayView != null && !((Boolean) this.overlayView.getTag()).booleanValue()) {
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, 2, i, -3);
                WindowManager windowManager = (WindowManager) this.activity.getSystemService("window");
                windowManager.addView(this.overlayView, layoutParams);
                this.overlayView.setTag(Boolean.valueOf(true));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected final void hideOverlay() {
        // Paired with showOverlay in onResume: the floating view is removed from the window
        // manager whenever the fragment pauses.
        if (this.overlayView != null && ((Boolean) this.overlayView.getTag()).booleanValue()) {
            WindowManager windowManager = (WindowManager) this.activity.getSystemService("window");
            windowManager.removeView(this.overlayView);
            this.overlayView.setTag(Boolean.valueOf(false));
        }
    }

    public final void updateSectionChars() {
        if (getAdapter().sectionKeys.size() == 0) {
            getLayoutHolder().letterListView.setVisibility(MyLetterListView.INVISIBLE);
            return;
        }
        char[] cArr = null;
        // A leading "hidden" section is left out of the letter bar
        if (this.activity.getResources().getString(R.string.my_friends_hide).equals(getAdapter().sectionKeys.get(0))) {
            // Example: keys [A, B] give [' ', 'A', 'B', ' ']. Keys [hidden, A, B] give the same
            // four slots, with the hidden key's place taken by the leading blank. An empty key
            // list hides the bar and keeps its old letters.
            cArr = new char[getAdapter().sectionKeys.size() + 1];
            cArr[0] = ' ';
            for (int i = 2; i < cArr.length; i++) {
                cArr[i - 1] = getAdapter().sectionKeys.get(i - 1).charAt(0);
            }
        } else {
            cArr = new char[getAdapter().sectionKeys.size() + 2];
            cArr[0] = ' ';
            for (int i2 = 1; i2 < cArr.length - 1; i2++) {
                cArr[i2] = getAdapter().sectionKeys.get(i2 - 1).charAt(0);
            }
        }
        cArr[cArr.length - 1] = ' ';
        getLayoutHolder().letterListView.setChars(cArr);
        getLayoutHolder().letterListView.setVisibility(MyLetterListView.VISIBLE);
        getLayoutHolder().letterListView.postInvalidate();
    }

    public final void hideLetterBar() {
        getLayoutHolder().letterListView.setVisibility(MyLetterListView.GONE);
    }

    @Override
    public final void onLetterChanged(int i) {
        // A -1 position scrolls to the top without showing the overlay. Otherwise the list skips
        // its header rows: with 2 headers and a section start of 5, row 7 is selected, and the
        // overlay shows that item's initial in upper case.
        int positionForSection = getAdapter().getPositionForSection(i);
        if (positionForSection == -1) {
            getLayoutHolder().friendListView.setSelection(0);
            return;
        }
        getLayoutHolder().friendListView.setSelection(getLayoutHolder().friendListView.getHeaderViewsCount() + positionForSection);
        String valueOf = String.valueOf(getAdapter().getFriendItem(positionForSection).initial);
        if (this.overlayView != null) {
            this.overlayView.setText(valueOf.toUpperCase());
            this.overlayView.setVisibility(View.VISIBLE);
        }
        // Any pending hide is dropped and a new one posted, so the overlay disappears 500 ms after
        // the last letter change, not the first.
        this.mHandler.removeCallbacks(this.overlayThread);
        this.mHandler.postDelayed(this.overlayThread, 500L);
    }
}
