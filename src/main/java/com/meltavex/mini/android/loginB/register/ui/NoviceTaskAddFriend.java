/*
 * Onboarding screen that gathers recommended friends, shows them as a grid with checkboxes and
 * follows the chosen ones in one batch. When the enter animation starts, onAnimationStart starts
 * location loading, the contact observer service and the contact loader. The loader's listener
 * NoviceTaskAddFriend$8 then requests recommendations, and NoviceTaskAddFriend$6 hands the reply
 * to parseRecommendResponse, which replaces the list on the UI thread and refreshes the adapter
 * and title label through NoviceTaskAddFriend$4. The list, selectAllText, rootView and
 * itemLayoutParams are package-private because the numbered listener classes and the adapter read
 * and change them directly.
 */
package com.meltavex.mini.android.loginB.register.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.contact.ContactObserveService;
import com.meltavex.mini.android.lbs.BaseLocationImpl;
import com.meltavex.mini.android.loginB.contact.BackgroundThreads;
import com.meltavex.mini.android.loginB.contact.ContactLoader;
import com.meltavex.mini.android.loginB.contact.LocationLoader;
import com.meltavex.mini.android.loginB.model.RecomendAndFriendsInfo;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.SettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class NoviceTaskAddFriend extends BaseRegisterFragment {
    /**
     * Count per page for the recommendation request; NoviceTaskAddFriend$8$1 passes a literal 50
     * instead, so the two must be changed together.
     */
    private static final int PAGE_SIZE = 50;
    /**
     * Each entry's defaultFollow flag is the selection state read by the add button, the title
     * label and the cell checkboxes; the contents are replaced only on the UI thread.
     */
    ArrayList<RecomendAndFriendsInfo> recommendations = new ArrayList<RecomendAndFriendsInfo>();
    ViewGroup rootView;
    private ScrollOverListView listView;
    /**
     * Created in createRightView with empty text; its text is also the state NoviceTaskAddFriend$2
     * reads to decide whether a tap selects or clears.
     */
    TextView selectAllText;
    NoviceTaskAddFriend$RecommendContactFriendsAdapter recommendAdapter;
    private Button addButton;
    /**
     * A quarter of the portrait screen width less 2 dp, integer-divided: at 1080 px, if dpToPx(2)
     * is 6, this gives (1080 - 6) / 4 = 268 px.
     */
    private int itemWidth = (Variables.screenWidthForPortrait - Methods.dpToPx(2)) / 4;
    /**
     * Used halved for the left and right margins and whole for the top margin, so 30 px gives
     * margins of 15, 30, 15 and 0.
     */
    private int itemPadding = Methods.dpToPx(10);
    /**
     * A single instance that the adapter sets on every cell; it is built in createContentView
     * before any data arrives.
     */
    LinearLayout.LayoutParams itemLayoutParams;

    private View.OnClickListener newItemClickListener(final RecomendAndFriendsInfo recomendAndFriendsInfo,
            final CheckBox checkBox) {
        return new NoviceTaskAddFriend$7(this, recomendAndFriendsInfo, checkBox);
    }

    private void setAddButtonListener() {
        addButton.setOnClickListener(new NoviceTaskAddFriend$1(this));
    }

    // Starts location and contact loading; recommended friends are requested once the contacts are loaded.
    private void startLocationAndContacts() {
        BackgroundThreads.INSTANCE.mLocation = new BaseLocationImpl(getHostActivity().getApplicationContext());
        BackgroundThreads.INSTANCE.mLocationLoader = new LocationLoader(BackgroundThreads.INSTANCE.mLocation);
        BackgroundThreads.INSTANCE.mContactLoader = new ContactLoader();
        BackgroundThreads.INSTANCE.mLocation.onCreate();
        BackgroundThreads.INSTANCE.mLocation.setLocateFlags(false, true);
        BackgroundThreads.INSTANCE.mLocation.enableLocate(true);
        BackgroundThreads.INSTANCE.mLocation.disableAutoLocate(false);
        BackgroundThreads.INSTANCE.mLocationLoader.start();
        SettingManager.getInstance().setLocationUploadEnabled(true);
        SettingManager.getInstance().setContactUploadEnabled(true);
        getHostActivity().startService(new Intent(getHostActivity(), ContactObserveService.class));
        if (!BackgroundThreads.INSTANCE.mContactLoader.isRunning()) {
            BackgroundThreads.INSTANCE.mContactLoader.setResponseListener(new NoviceTaskAddFriend$8(this));
            BackgroundThreads.INSTANCE.mContactLoader.start();
        }
    }

    private void refreshAdapterOnUi() {
        runOnUiThread(new NoviceTaskAddFriend$4(this));
    }

    /**
     * Asks for page 1 with PAGE_SIZE entries and sends the reply to NoviceTaskAddFriend$6.
     */
    private void requestRecommendFriends() {
        ServiceProvider.getRecommendFriends(255000000L, 255000000L, "", 0L, "", 1, PAGE_SIZE, "3",
                new NoviceTaskAddFriend$6(this));
    }

    /**
     * Same start-up as startLocationAndContacts, but it shows the progress bar first;
     * showEmptyView dismisses it once a reply or an error arrives.
     */
    private void restartLocationAndContacts() {
        showProgressBar();
        BackgroundThreads.INSTANCE.mLocation = new BaseLocationImpl(getHostActivity().getApplicationContext());
        BackgroundThreads.INSTANCE.mLocationLoader = new LocationLoader(BackgroundThreads.INSTANCE.mLocation);
        BackgroundThreads.INSTANCE.mContactLoader = new ContactLoader();
        BackgroundThreads.INSTANCE.mLocation.onCreate();
        BackgroundThreads.INSTANCE.mLocation.setLocateFlags(false, true);
        BackgroundThreads.INSTANCE.mLocation.enableLocate(true);
        BackgroundThreads.INSTANCE.mLocation.disableAutoLocate(false);
        BackgroundThreads.INSTANCE.mLocationLoader.start();
        SettingManager.getInstance().setLocationUploadEnabled(true);
        SettingManager.getInstance().setContactUploadEnabled(true);
        getHostActivity().startService(new Intent(getHostActivity(), ContactObserveService.class));
        if (!BackgroundThreads.INSTANCE.mContactLoader.isRunning()) {
            BackgroundThreads.INSTANCE.mContactLoader.setResponseListener(new NoviceTaskAddFriend$8(this));
            BackgroundThreads.INSTANCE.mContactLoader.start();
        }
    }

    private void setupListView(LayoutInflater inflater) {
        listView.setRefreshable(false);
        recommendAdapter = new NoviceTaskAddFriend$RecommendContactFriendsAdapter(this, getHostActivity(), inflater);
        recommendAdapter.setRowCount(4);
        listView.setAdapter(recommendAdapter);
        itemLayoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f);
        itemLayoutParams.setMargins(itemPadding / 2, itemPadding, itemPadding / 2, 0);
    }

    /**
     * Opens this screen inside TerminalIAcitvity with an empty argument bundle.
     */
    public static void launch(Context context) {
        TerminalIAcitvity.startFragment(context, NoviceTaskAddFriend.class, new Bundle());
    }

    @Override
    protected final View createContentView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // rootView must be set before showEmptyView below, because NoviceTaskAddFriend$5 finds its
        // views through it.
        rootView = (ViewGroup) inflater.inflate(R.layout.novice_task_add_friend, container, false);
        setTitle("添加通讯录好友");
        // Starts with the first of the two views NoviceTaskAddFriend$5 toggles shown and the
        // second hidden, and dismisses any progress bar.
        showEmptyView(false);
        listView = (ScrollOverListView) rootView.findViewById(R.id.recommendation_listview);
        addButton = (Button) rootView.findViewById(R.id.register_button);
        // Refresh is turned off on the list; its data comes from parseRecommendResponse.
        listView.setRefreshable(false);
        recommendAdapter = new NoviceTaskAddFriend$RecommendContactFriendsAdapter(this, getHostActivity(), inflater);
        recommendAdapter.setRowCount(4);
        listView.setAdapter(recommendAdapter);
        // Built after setAdapter but while the adapter still has no entries, so every bound cell
        // receives these parameters.
        itemLayoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f);
        itemLayoutParams.setMargins(itemPadding / 2, itemPadding, itemPadding / 2, 0);
        addButton.setOnClickListener(new NoviceTaskAddFriend$1(this));
        return rootView;
    }

    @Override
    public final View createRightView(Context context, ViewGroup container) {
        // Starts with empty text; NoviceTaskAddFriend$4 sets the real label once recommendations
        // arrive, and a tap before that clears every flag.
        selectAllText = TitleBarUtils.createSelectorTextView(context, "");
        selectAllText.setOnClickListener(new NoviceTaskAddFriend$2(this));
        return selectAllText;
    }

    @Override
    public final View createLeftView(Context context, ViewGroup container) {
        View view = TitleBarUtils.createThemedIconView(context);
        view.setOnClickListener(new NoviceTaskAddFriend$3(this));
        return view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Logs the visit and shows the progress bar, which NoviceTaskAddFriend$5 dismisses when
        // showEmptyView runs after a reply.
        OpLog.forKey("Zc").withAction("Ga").submit();
        showProgressBar();
        // Each call replaces the shared BackgroundThreads location object and both loaders with
        // new ones before configuring them.
        BackgroundThreads.INSTANCE.mLocation = new BaseLocationImpl(getHostActivity().getApplicationContext());
        BackgroundThreads.INSTANCE.mLocationLoader = new LocationLoader(BackgroundThreads.INSTANCE.mLocation);
        BackgroundThreads.INSTANCE.mContactLoader = new ContactLoader();
        BackgroundThreads.INSTANCE.mLocation.onCreate();
        BackgroundThreads.INSTANCE.mLocation.setLocateFlags(false, true);
        BackgroundThreads.INSTANCE.mLocation.enableLocate(true);
        BackgroundThreads.INSTANCE.mLocation.disableAutoLocate(false);
        BackgroundThreads.INSTANCE.mLocationLoader.start();
        SettingManager.getInstance().setLocationUploadEnabled(true);
        SettingManager.getInstance().setContactUploadEnabled(true);
        getHostActivity().startService(new Intent(getHostActivity(), ContactObserveService.class));
        // The listener is attached before start, so the loader's reply reaches
        // NoviceTaskAddFriend$8, which then requests recommendations.
        if (!BackgroundThreads.INSTANCE.mContactLoader.isRunning()) {
            BackgroundThreads.INSTANCE.mContactLoader.setResponseListener(new NoviceTaskAddFriend$8(this));
            BackgroundThreads.INSTANCE.mContactLoader.start();
        }
    }

    /**
     * Called by NoviceTaskAddFriend$6 with a successful reply; a null reply, or one lacking
     * friends_recommend, shows the empty state without touching the list.
     */
    public final void parseRecommendResponse(JsonObject object) {
        if (object == null) {
            showEmptyView(true);
            return;
        }
        if (object.getJsonObject("friends_recommend") != null) {
            // Parsing runs on the calling thread; only the list swap and the refresh below are
            // posted.
            List<RecomendAndFriendsInfo> list = RecomendAndFriendsInfo.parseFriendList(object
                    .getJsonObject("friends_recommend").getJsonArray("friends"));
            // A null or empty friend list keeps the earlier entries. The refresh then shows the
            // empty view only if nothing was loaded before. The shared list is replaced on the UI
            // thread, where the adapter and click handlers read it.
            runOnUiThread(() -> {
                if (list != null && list.size() != 0) {
                    recommendations.clear();
                    recommendations.addAll(list);
                }
                // Runs the refresh inline, because this lambda already runs on the UI thread.
                new NoviceTaskAddFriend$4(this).run();
            });
        } else {
            showEmptyView(true);
        }
    }

    /**
     * Posts the toggle to the UI thread so that callers on any thread can use it; either value
     * also dismisses the progress bar.
     */
    final void showEmptyView(final boolean visible) {
        runOnUiThread(new NoviceTaskAddFriend$5(this, visible));
    }

    /**
     * Sets or clears every flag and redraws the list; unlike NoviceTaskAddFriend$2, it leaves the
     * title label unchanged.
     */
    private void setAllSelected(boolean truSelected) {
        for (RecomendAndFriendsInfo recomendAndFriendsInfo : recommendations) {
            recomendAndFriendsInfo.defaultFollow = truSelected;
        }
        recommendAdapter.notifyDataSetChanged();
    }

    /**
     * An empty list counts as all selected, so updateSelectAllText then shows the clear label.
     */
    private boolean isAllSelected() {
        for (RecomendAndFriendsInfo info : recommendations) {
            if (info.defaultFollow == false) {
                return false;
            }
        }
        return true;
    }

    private boolean isNoneSelected() {
        for (RecomendAndFriendsInfo info : recommendations) {
            if (info.defaultFollow) {
                return false;
            }
        }
        return true;
    }

    private void updateSelectAllText() {
        String text = ((isAllSelected()) ? "取消全选" : "全部选中");
        selectAllText.setText(text);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the whole host activity and skips any selection; the key still goes to the
        // superclass, whose result is returned.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getHostActivity().finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
