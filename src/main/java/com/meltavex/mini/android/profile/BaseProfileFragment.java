/*
 * Base for profile screens built around a cover-style list. onCreate gets the activity and the
 * ProfileDataHelper, runs the subclass hooks initParams and initArgs, and creates the progress
 * dialog. createContentView then inflates the profile layout and calls the remaining hooks in a
 * fixed order. The list gets the subclass's headerView, a newsfeed adapter wrapped in a swing-in
 * animation adapter, and an empty view. Nested listener classes receive this fragment when
 * constructed and handle back navigation, scroll-to-top, footer visibility and the enable-plugin
 * dialog.
 */
package com.meltavex.mini.android.profile;

import android.animation.ObjectAnimator;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.newsfeed.NewsfeedAdapter;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;
import com.meltavex.mini.android.ui.RenrenConceptProgressDialog;
import com.meltavex.mini.android.ui.SwingBottomInAnimationAdapter;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;

public abstract class BaseProfileFragment extends MiniPublishFragment implements ListViewForCover.CoverListRefreshListener {
    /**
     * Built by the subclass in initHeaderViews and added to the list by initListView, so it must
     * be non-null before initListView runs.
     */
    protected ViewGroup headerView;

    private ObjectAnimator animator;
    private LayoutInflater mInflater;
    private ImageView coverImage;
    private ImageView arrowImage;
    private TextView scrollTopText;
    private ImageView backImage;
    /**
     * Package-visible so the nested listeners can read it directly.
     */
    protected ListViewForCover listView;
    protected com.meltavex.mini.android.newsfeed.NewsfeedAdapter adapter;
    private SwingBottomInAnimationAdapter swingAdapter = null;
    protected FrameLayout rootView;
    protected ProfileDataHelper profileDataHelper;
    protected ProgressBar progressBar;
    protected RelativeLayout pluginTipLayout;
    private LinearLayout topLayout;
    protected LinearLayout bottomLayout;
    protected Button firstButton;
    protected Button secondButton;
    /**
     * initTopViews reads this, so a subclass has to set it in initParams, initArgs or initData,
     * which all run earlier; while it is false, the plugin tip layout is removed from the root
     * view.
     */
    protected Boolean showPluginTip = false;
    protected ProfileEmptyView emptyView;
    private RenrenConceptProgressDialog progressDialog;

    private ViewPager viewPager;
    /**
     * The static action string already holds its value here, because static fields are initialized
     * when the class loads, before any instance exists.
     */
    protected IntentFilter signatureFilter = new IntentFilter(
            signatureAction);
    private static String infoNameAction = "com.meltavex.android.mobile.profile.info.name";
    private static String signatureAction = "com.meltavex.android.mobile.profile.signature";
    private static String infoDataAction = "com.meltavex.android.mobile.profile.info.data";
    protected BaseActivity activity;
    /**
     * Always reports support; nothing in this class checks a condition.
     */
    protected static boolean isSupported() {
        return true;
    }

    /**
     * Called by the dialog's positive-button listener.
     */
    protected static void enablePublicHomepage() {
        SettingManager.getInstance().setPublicPageEnabled(true);
    }

    @Override
    public void clear() {
    }

    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so attachToContainer on the next lines is what places
        // rootView.
        rootView = (FrameLayout) inflater.inflate(R.layout.profile_layout,
                container, false);

        rootView.findViewById(R.id.menu_listview_line);
        attachToContainer(rootView);
        backImage = (ImageView) rootView.findViewById(R.id.back_image);
        rootView.findViewById(R.id.progress);
        // Back navigation goes through the activity returned by getBaseActivity.
        backImage.setOnClickListener(new BaseProfileFragment$1(this));
        scrollTopText = (TextView) rootView.findViewById(R.id.scrolltop_text);
        // initData runs first, so data and flags such as showPluginTip are ready before
        // initTopViews reads them.
        initData();
        initTopViews();
        // The list view adds headerView, so the header is built first.
        initHeaderViews();
        initListView();
        // Listeners and state views are set up only after the list, its adapter and emptyView
        // exist; bindViews runs last, once every view has been created.
        initListeners();
        initStateViews();
        bindViews();
        // This listener is attached after initListView has assigned listView, which the listener
        // reads on every click.
        scrollTopText.setOnClickListener(new BaseProfileFragment$2(this));
        return rootView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
    }

    @Override
    public void refresh() {
    }

    /**
     * The profile list has no further pages unless a subclass loads them.
     */
    @Override
    public void onLoadMore() {
    }

    /**
     * Needs rootView from createContentView, headerView from initHeaderViews and activity from
     * onCreate.
     */
    protected void initListView() {
        listView = (ListViewForCover) rootView.findViewById(R.id.profile_list_view);
        listView.setCoverListRefreshListener(this);
        listView.setItemsCanFocus(true);
        listView.setFocusable(false);
        listView.setAddStatesFromChildren(true);
        listView.setFocusableInTouchMode(false);
        listView.setVerticalFadingEdgeEnabled(false);
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView((headerView));
        listView.setHeaderView(headerView);
        listView.setHeaderDividersEnabled(false);
        listView.setDividerHeight(0);
        listView.setFooterDividersEnabled(false);
        // The footer starts hidden and is posted through runOnUiThread, like every other footer
        // change in this class.
        runOnUiThread(new BaseProfileFragment$3(this, false));

        adapter = new NewsfeedAdapter(activity, listView, this);
        listView.setScrollingCacheEnabled(false);
        // The list receives the wrapper, while the plain NewsfeedAdapter stays in the adapter
        // field for subclasses.
        swingAdapter = new SwingBottomInAnimationAdapter(adapter);
        swingAdapter.setListView(listView);
        listView.setAdapter(swingAdapter);
        emptyView = new ProfileEmptyView(activity, rootView, listView);
    }

    private void setFooterVisible(boolean show) {
        runOnUiThread(new BaseProfileFragment$3(this, false));
    }

    protected abstract void initArgs();

    protected abstract void initData();

    protected abstract void initParams();

    protected abstract void bindViews();

    /**
     * Finds the plugin tip, the bottom bar and its two buttons; the buttons stay without listeners
     * here.
     */
    protected void initTopViews() {
        pluginTipLayout = (RelativeLayout) rootView.findViewById(R.id.plugin_tip_layout);
        bottomLayout = (LinearLayout) rootView.findViewById(R.id.profile_bottom_layout);
        bottomLayout.setClickable(true);
        firstButton = (Button) rootView.findViewById(R.id.visit_profile_button);
        secondButton = (Button) rootView.findViewById(R.id.visit_photo_button);
        // A removed pluginTipLayout is still referenced by the field but is no longer in rootView.
        if (!showPluginTip){
            rootView.removeView(pluginTipLayout);
        }
    }

    /**
     * Does nothing when the dialog is missing or already hidden.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sets the message only when the dialog is not showing: show("A") followed by show("B") leaves
     * "A" on screen.
     */
    public final void showProgressDialog(final String message) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    /**
     * Nothing in this class assigns progressBar, so this does nothing unless a subclass sets it.
     */
    public final void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Yes runs the listener that enables the public homepage and toasts; No runs the listener
     * whose click is empty.
     */
    protected final void showEnablePluginDialog() {
        RenrenConceptDialog$Builder rBuilder = new RenrenConceptDialog$Builder(getBaseActivity());
        rBuilder.setMessage("是否开启公共主页插件");
        rBuilder.setPositiveButton("是", new BaseProfileFragment$5(this));
        rBuilder.setNegativeButton("否", new BaseProfileFragment$4(this));

        rBuilder.create().show();
    }

    private static void doNothing() {

    }

    /**
     * Final, so subclasses configure themselves through initParams and initArgs, which run after
     * activity and profileDataHelper are set and can therefore use them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getBaseActivity();
        profileDataHelper = ProfileDataHelper.getInstance();
        initParams();
        initArgs();
        // Created here, so showProgressDialog and dismissProgressDialog work only after onCreate.
        progressDialog = new RenrenConceptProgressDialog(activity);
    }
    private void createProgressDialog() {
        progressDialog = new RenrenConceptProgressDialog(activity);
    }

    /**
     * Must assign headerView, because initListView adds it to the list right after this hook
     * returns.
     */
    protected abstract void initHeaderViews();

    protected abstract void initStateViews();

    protected abstract void initListeners();
}
