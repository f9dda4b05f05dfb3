/*
 * Screen that lists publisher entries for a user, fetched through
 * ServiceProvider.getCommonPublishers. The user is the uid from the arguments, or the current user
 * id when that uid is 0. onCreateView builds the list, adapter, empty view and image options and
 * reads uid. onAnimationStart shows the progress bar and sends the request, and onRefresh sends it
 * again. The response handler fills pubList and posts the runnable that sets the empty states and
 * notifies the adapter.
 */
package com.meltavex.mini.android.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.discover.DiscoverContentClickListener;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.profile.model.CommonPubsMode;
import com.meltavex.mini.android.profile.oct.ProfileFragment2016;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetResponse;

import java.util.ArrayList;

public class CommonPubsFragment extends BaseFragment implements DiscoverContentClickListener, ITitleBar, ScrollOverListView$OnPullDownListener {

    /**
     * Kept so the adapter can inflate rows, so it is valid only after onCreateView.
     */
    LayoutInflater mInflater;
    CommonPubsFragment$CommonPubsListAdapter adapter;
    private FrameLayout rootView;
    ScrollOverListView listView;
    private LinearLayout.LayoutParams layoutParams;
    EmptyErrorView emptyErrorView;
    /**
     * Read by the adapter for every avatar load.
     */
    LoadOptions options;

    /**
     * 0 means the current user is used: arguments without "uid" give 0, because Bundle.getLong
     * returns 0 for a missing key.
     */
    private long uid;
    private int headImgSize;
    private int leftMargin;
    /**
     * Written by the response handler and read by the adapter and by the refresh runnable, which
     * checks its size.
     */
    ArrayList<CommonPubsMode> pubList = new ArrayList<>();
    /**
     * Created once in the constructor and used for both the first load and later pull-to-refresh
     * requests.
     */
    private INetResponse responseListener;

    public CommonPubsFragment() {
        Methods.dpToPx(40);
        Methods.dpToPx(10);
        responseListener = new CommonPubsFragment$2(this);
    }

    private void initLoadOptions() {
        new LinearLayout.LayoutParams(Variables.screenWidthForPortrait, Methods.spToPx(60), 19.0f);
        options = new LoadOptions();
        options.stubImage = R.drawable.common_default_head;
        options.imageOnFail = R.drawable.common_default_head;
        options.setSize(80, 80);
        if (this.args != null) {
            uid = args.getLong("uid");
        }
    }
    /**
     * Posts the same runnable as refreshListOnUi, for callers that hold the fragment instance.
     */
    public void refreshData() {
        runOnUiThread(new CommonPubsFragment$1(this));
    }

    /**
     * The bundle becomes args, so it should carry the target user as a long under "uid".
     */
    public static void launch(BaseActivity activity, Bundle data) {
        TerminalIAcitvity.startFragment(activity, CommonPubsFragment.class, data);
    }

    /**
     * Static entry point that the response handler uses to schedule the UI update.
     */
    static void refreshListOnUi(CommonPubsFragment fragment) {
        fragment.runOnUiThread(new CommonPubsFragment$1(fragment));
    }

    @Override
    public final void onContentClicked(Object object) {
        // The clicked object must be a CommonPubsMode, or the cast fails.
        CommonPubsMode mode = (CommonPubsMode) object;
        ProfileFragment2016.startProfile(getBaseActivity(), mode.displayName, mode.uid, mode.headUrl);
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        this.attachToContainer(rootView);
        if (this.hasProgressBar()) {
            this.showProgressBar();
        }
        // The first request goes out when the entry animation starts, so onCreateView must already
        // have read uid.
        ServiceProvider.getCommonPublishers(responseListener, uid == 0 ? Variables.user_id : uid, false);
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        rootView = (FrameLayout) mInflater.inflate(R.layout.common_pubsfragment, null);
        listView = (ScrollOverListView) rootView.findViewById(R.id.p_list_view);
        adapter = new CommonPubsFragment$CommonPubsListAdapter(this);
        listView.setAdapter(adapter);
        // Built after listView exists, because the error view is created with the list.
        emptyErrorView = new EmptyErrorView(getBaseActivity(), rootView, listView);
        listView.setOnPullDownListener(this);
        this.attachToContainer(rootView);
        new LinearLayout.LayoutParams(Variables.screenWidthForPortrait, Methods.spToPx(60), 19.0f);
        options = new LoadOptions();
        options.stubImage = R.drawable.common_default_head;
        options.imageOnFail = R.drawable.common_default_head;
        options.setSize(80, 80);
        // Read after the views are built; onAnimationStart and onRefresh both rely on this value.
        if (args != null) {
            uid = args.getLong("uid");
        }
        return rootView;

    }

    @Override
    public final void onRefresh() {
        // Sends the same request; the list is replaced only when the result is non-empty.
        ServiceProvider.getCommonPublishers(responseListener, uid == 0 ? Variables.user_id : uid, false);
    }

    @Override
    public final void onLoadMore() {
    }

    @Override
    public final String getTitle() {
        return "我关注的人也关注了ta";
    }
}
