/*
 * Bottom-sheet dialog that pages over connect fragments and fetches the room's connect list from
 * the server. requestConnectList sends the request, and the response is parsed into connectList
 * and pendingList. Then, on the UI thread, the audience fragment receives connectList and the two
 * panels supplied from outside are shown or hidden. The audience fragment's hasNewRequest flag is
 * the state shared by the response path, tab selection and onStart: a response that arrives while
 * the dialog is hidden can raise it, and it is cleared when the audience tab (index 0) is current.
 * setLeftPanel and setRightPanel must be called before the dialog starts or a growing list
 * arrives, since both paths touch the panels.
 */
package com.meltavex.mini.android.live.recorder.liveconnect;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.fragment.RRFragmentAdapter;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.viewpagerIndicator.ITabPageOnSelectable;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog hosting the live connect tabs.
 */
public class LiveConnectDialog extends Dialog implements ITabPageOnSelectable {
    /**
     * Panels shown while the audience tab is flagged
     */
    View leftPanel;
    View rightPanel;

    /**
     * Content View
     */
    private View contentView;
    private ViewPager mViewPager;
    /**
     * Fragment Tabs
     */
    ArrayList<BaseFragment> mFragments = new ArrayList<BaseFragment>(1);
    /**
     * Index of the selected tab, where 0 is the audience tab; onTabSelected sets it and each
     * successful response resets it to 0.
     */
    int mCurrentIndex = 0;
    /**
     * Holds the connect-list size that updateVisibility last saw, not a page index; a response
     * whose list is larger than this counts as carrying new requests.
     */
    int lastPageIndex = 0;
    /**
     * Both lists are filled by LiveRecorderConnectUtil.parseConnectList from each response; only
     * connectList is handed to the audience fragment.
     */
    List<LiveConnectItem> connectList = new ArrayList<LiveConnectItem>();
    List<LiveConnectItem> pendingList = new ArrayList<LiveConnectItem>();
    public LiveAudienceConnectFragment audienceFragment;
    public LiveAnchorConnectFragment anchorFragment;
    private RRFragmentAdapter pagerAdapter;
    private int roomId;
    BaseActivity activity;
    private LiveConnectHelper connectHelper;
    private static int defaultTab = 1;

    /**
     * Handles the connect list response
     */
    private INetResponse connectListResponse = new INetResponse() {
        @Override
        public void onResponse(INetRequest iNetRequest, final JsonValue jsonValue) {

            final JsonObject jsonObject = (JsonObject) jsonValue;
            new StringBuilder("mConnectList = ").append(jsonObject.toJsonString());
            // Parsing runs on the thread that delivers the response, while view and fragment
            // updates are posted to the UI thread below.
            if (Methods.noError(iNetRequest, jsonObject, false)) {

                final JsonArray jsonArray = jsonObject
                        .getJsonArray("lineLiveInfolist");
                LiveRecorderConnectUtil.parseConnectList(jsonArray, connectList,
                        pendingList);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isPlayer, defaulting to 0, is used as a tab index and compared with the
                        // current tab in updateVisibility.
                        int pageIndex = (int) jsonObject.getNum("isPlayer", 0L);
                        // The list size goes in as the first argument; a missing list resets the
                        // last seen size to 0, so the next non-empty list counts as growth.
                        if (jsonArray != null) {
                            updateVisibility(connectList.size(), pageIndex);
                        } else {
                            lastPageIndex = 0;

                        }

                        // The selection resets to 0 whatever the pager shows, and the fragment
                        // gets the freshly parsed list.
                        mCurrentIndex = 0;
                        audienceFragment.setData(connectList);

                    }
                });

            } else {
                // Only server errors show the busy toast; other failed responses leave the dialog
                // unchanged.
                if (Methods.hasServerError(jsonObject)) {
                    Methods.showToast(activity.getString(R.string.server_busy),
                            false);
                }

            }
        }
    };

    public LiveConnectDialog(BaseActivity baseActivity,
            LiveConnectHelper liveConnectHelper, long roomId) {

        super(baseActivity, R.style.liveDialog);
        activity = baseActivity;
        connectHelper = liveConnectHelper;
        this.roomId = (int) roomId;

        // The view must be inflated first, because the pager configured below comes from it.
        initView();
        audienceFragment = new LiveAudienceConnectFragment(connectHelper,
                this.roomId);

        anchorFragment = new LiveAnchorConnectFragment(connectHelper,
                this.roomId);

        // Only the audience fragment joins the pager, so the adapter reports one page and the
        // offscreen limit becomes 1.
        mFragments.add(audienceFragment);

        mViewPager.setOffscreenPageLimit(mFragments.size());
        pagerAdapter = new RRFragmentAdapter(activity, null, null) {

            @Override
            public BaseFragment createFragment(int index) {
                // Hands back the same fragment instance on every call, with its title bar turned
                // off.
                mFragments.get(index).showTitleBar = false;
                return mFragments.get(index);
            }

            @Override 
            public int getCount() {
                return mFragments.size();
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        initWindow();
    }

    private void rebuildFragments() {


        audienceFragment = new LiveAudienceConnectFragment(connectHelper,
                this.roomId);

        anchorFragment = new LiveAnchorConnectFragment(connectHelper,
                this.roomId);

        mFragments.add(audienceFragment);

        mViewPager.setOffscreenPageLimit(1);
        pagerAdapter = new RRFragmentAdapter(activity, null, null) {

            @Override
            public BaseFragment createFragment(int index) {
                mFragments.get(index).showTitleBar = false;
                return mFragments.get(index);
            }

            @Override 
            public int getCount() {
                return mFragments.size();
            }
        };
        mViewPager.setAdapter(pagerAdapter);
    }

    private void initWindow() {
        setCanceledOnTouchOutside(true);
        getWindow().setWindowAnimations(R.style.live_PopupAnimation);
    }

    private void refreshPanels() {
        boolean show = false;
        // Having the audience tab current counts as having seen its new requests, so the panels
        // show only while another tab is current and the flag is still set.
        if (mCurrentIndex == 0) {
            audienceFragment.hasNewRequest = false;
        }

        if (audienceFragment.hasNewRequest) {
            show = true;
        }

        leftPanel.setVisibility(show ? View.VISIBLE : View.GONE);
        rightPanel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Updates the audience flag and the panels when the connect list has
     * grown past the last seen size.
     */
    private void updateVisibility(int pageIndex, int index) {

        // Example: lastPageIndex 0, list size 3, dialog hidden, index 0, so the flag is set, both
        // panels become visible and lastPageIndex becomes 3; a later response with 3 or fewer
        // items changes nothing here.
        if (pageIndex > lastPageIndex) {
            // While the dialog is showing, the flag can only be cleared, and only when the
            // audience tab is current; it is never raised on this branch.
            if (isShowing()) {
                if (index != mCurrentIndex) {
                    if (mCurrentIndex == 0)
                        audienceFragment.hasNewRequest = false;
                } else if (mCurrentIndex == 0) {
                    audienceFragment.hasNewRequest = false;
                }
            } else {
                if (index == 0)
                    audienceFragment.hasNewRequest = true;
            }
            if (audienceFragment.hasNewRequest) {
                leftPanel.setVisibility(View.VISIBLE);
                rightPanel.setVisibility(View.VISIBLE);

            } else {
                leftPanel.setVisibility(View.GONE);
                rightPanel.setVisibility(View.GONE);
            }
            lastPageIndex = pageIndex;

        }
    }

    private void initView() {
        LayoutInflater mInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        contentView = mInflater.inflate(R.layout.live_recorder_connect_layout,
                null);
        mViewPager = (ViewPager) contentView
                .findViewById(R.id.connect_viewpager);
    }

    /**
     * public interface
     */
    public final void setLeftPanel(View view) {
        leftPanel = view;
    }

    public final void setRightPanel(View view) {
        rightPanel = view;
    }

    public final void requestConnectList() {
        ServiceProvider.getPlayerLineList(connectListResponse, roomId, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the view inflated in the constructor.
        setContentView(contentView);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Panels are refreshed before the stored tab is restored, which requires both panels to
        // have been set.
        refreshPanels();
        mViewPager.setCurrentItem(mCurrentIndex);
    }

    @Override
    public void show() {
        super.show();
        // Attributes are changed after super.show() so the window exists; it takes the portrait
        // screen width and is anchored to the bottom.
        WindowManager.LayoutParams wmlp = getWindow().getAttributes();
        wmlp.width = Variables.screenWidthForPortrait;
        wmlp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(wmlp);

    }

    @Override
    public final void onTabSelected(int index) {
        // Out-of-range indices are ignored, leaving the selection and the panels unchanged.
        if (index >= mFragments.size() || index < 0) {
            return;
        }
        mCurrentIndex = index;
        refreshPanels();

    }

}
