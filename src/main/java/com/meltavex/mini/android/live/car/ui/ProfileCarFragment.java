/*
 * Shows one user's cars in a list that cannot be refreshed, inside a fragment with a title bar.
 * onCreateView builds the list view, reads the target user id from the arguments and binds an
 * empty carList to a CarListAdapter. onAnimationStart then shows the loading view and asks
 * LiveCarModel for that user's cars, with this fragment as the listener. onCarList appends the
 * result to carList and posts ProfileCarFragment$2 to redraw on the UI thread, while onFailure
 * only hides the loading view. carList and carAdapter are package-visible so that runnable can
 * reach them.
 */
package com.meltavex.mini.android.live.car.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.car.adapter.CarListAdapter;
import com.meltavex.mini.android.live.car.info.LiveCarInfo;
import com.meltavex.mini.android.live.car.listener.OnGetCarListListener;
import com.meltavex.mini.android.live.car.model.LiveCarModel;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.view.ScrollOverListView;

import java.util.ArrayList;
import java.util.List;

public class ProfileCarFragment extends BaseFragment implements OnGetCarListListener {

    /**
     * Adapter built on carList; it is told to redraw through notifyDataSetChanged after carList
     * changes.
     */
    CarListAdapter carAdapter;
    ArrayList<LiveCarInfo> carList;
    private LiveCarModel carModel;
    private boolean hasData;
    private boolean isLoading;
    private ScrollOverListView listView;
    private LinearLayout rootView;
    /**
     * Id of the user whose cars are listed; it is set only from the "user_id" argument, so it
     * stays 0 when no arguments were given.
     */
    private long userId;

    private void initData() {
        if (this.args != null) {
            this.userId = this.args.getLong("user_id");
        }
        this.carModel = new LiveCarModel();
        this.carList = new ArrayList<>();
        this.carAdapter = new CarListAdapter(getActivity(), this.carList);
        this.listView.setAdapter(this.carAdapter);
    }

    private static void doNothing() {
    }

    /**
     * Puts the id under the same "user_id" key that onCreateView reads, then starts this fragment
     * inside TerminalIAcitvity.
     */
    private static void startProfileCar(Context context, long j) {
        Bundle bundle = new Bundle();
        bundle.putLong("user_id", j);
        TerminalIAcitvity.startFragment(context, ProfileCarFragment.class, bundle);
    }

    private void initView() {
        attachToContainer(this.rootView);
        this.listView = (ScrollOverListView) this.rootView.findViewById(R.id.list_view);
        this.listView.setFocusable(false);
        this.listView.setAddStatesFromChildren(true);
        this.listView.setFocusableInTouchMode(false);
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setFooterDividersEnabled(false);
        this.listView.setItemsCanFocus(false);
        this.listView.setDivider(null);
        this.listView.setRefreshable(false);
        this.listView.setSelector(R.drawable.transparent_drawable);
    }

    /**
     * Left title-bar text; a click opens the intro web page through ProfileCarFragment$1.
     */
    @Override // com.meltavex.mini.android.ui.base.fragment.BaseFragment
    public final View createLeftView(Context context, ViewGroup viewGroup) {
        TextView createSelectorTextView = TitleBarUtils.createSelectorTextView(context, "我也想要");
        createSelectorTextView.setOnClickListener(new ProfileCarFragment$1(this));
        return createSelectorTextView;
    }

    @Override // com.meltavex.mini.android.ui.base.fragment.BaseFragment
    public final String getTitle() {
        return "座驾";
    }

    /**
     * Loading starts once the enter animation begins, so carModel and userId must already have
     * been set by onCreateView.
     */
    @Override // com.meltavex.mini.android.ui.base.fragment.BaseFragment
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        showLoadingView();
        this.carModel.getCarList(false, this.userId, true, this);
    }

    /**
     * Items are appended rather than replaced, so a second delivery adds to the entries already in
     * carList.
     */
    @Override // com.meltavex.mini.android.live.car.listener.OnGetCarListListener
    public final void onCarList(List<LiveCarInfo> list) {
        hideLoadingView();
        this.carList.addAll(list);
        // The adapter is notified through runOnUiThread, so the redraw happens on the UI thread
        // whichever thread delivers this callback.
        runOnUiThread(new ProfileCarFragment$2(this));
    }

    @Override // com.meltavex.mini.android.live.car.listener.OnGetCarListListener
    public final void onFailure() {
        hideLoadingView();
    }

    @Override // com.meltavex.mini.android.ui.base.fragment.BaseFragment
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with a null parent and then handed to attachToContainer.
        this.rootView = (LinearLayout) layoutInflater.inflate(R.layout.fragment_profile_car_layout, null);
        attachToContainer(this.rootView);
        this.listView = (ScrollOverListView) this.rootView.findViewById(R.id.list_view);
        this.listView.setFocusable(false);
        this.listView.setAddStatesFromChildren(true);
        this.listView.setFocusableInTouchMode(false);
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setFooterDividersEnabled(false);
        this.listView.setItemsCanFocus(false);
        this.listView.setDivider(null);
        this.listView.setRefreshable(false);
        this.listView.setSelector(R.drawable.transparent_drawable);
        if (this.args != null) {
            this.userId = this.args.getLong("user_id");
        }
        this.carModel = new LiveCarModel();
        // carList starts empty and is passed to the adapter here; onCarList fills the same field
        // later.
        this.carList = new ArrayList<>();
        this.carAdapter = new CarListAdapter(getActivity(), this.carList);
        this.listView.setAdapter(this.carAdapter);
        return this.rootView;
    }
}
