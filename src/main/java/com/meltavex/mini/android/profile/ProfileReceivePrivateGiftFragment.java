/*
 * Screen listing the private gifts received by the current user, with their star value in the
 * title bar. onCreateView builds the list, its adapter and error view, shows a progress bar and
 * sends two requests keyed by Variables.user_id: the gift list, handled by
 * ProfileReceivePrivateGiftFragment$1, and the star value, handled by
 * ProfileReceivePrivateGiftFragment$2. Those callbacks write straight into the package-private
 * fields here: giftList, giftRows, starValue and the views. createCenterView reads mInflater, so
 * it has to run after onCreateView has set it.
 */
package com.meltavex.mini.android.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.errorMessage.EmptyErrorView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import java.util.ArrayList;
import java.util.List;

public class ProfileReceivePrivateGiftFragment extends BaseFragment implements ScrollOverListView$OnPullDownListener {
    private ViewGroup rootView;
    /**
     * Error view shown by the failure handler.
     */
    EmptyErrorView emptyErrorView = null;
    LinearLayout emptyView = null;
    ScrollOverListView listView = null;
    ProfileReceivePrivateGiftAdapter adapter = null;
    TextView starValueText = null;
    private LayoutInflater mInflater = null;
    /**
     * Written by the star callback before it posts the UI update that reads it.
     */
    long starValue = 0;
    /**
     * Parsed gifts in response order; the success handler appends to it and hands it to the
     * adapter.
     */
    List<ReceiveGiftModel> giftList = new ArrayList();
    /**
     * Same rows as the adapter's, built by pairGiftsOf, so the details dialog can look up a tapped
     * gift by row and column.
     */
    List<List<ReceiveGiftModel>> giftRows = new ArrayList();
    private boolean flag = false;
    /**
     * Created with the fragment, so onCreateView and initView give the adapter the same listener.
     */
    private ProfileReceivePrivateGiftAdapter$OnItemClickListener itemClickListener = new ProfileReceivePrivateGiftFragment$4(this);

    /**
     * Pull-to-refresh and load-more do nothing; onCreateView also sets the list not refreshable.
     */
    @Override // com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener
    public final void onRefresh() {
    }

    @Override // com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener
    public final void onMore() {
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's own layout params are not applied.
        this.rootView = (ViewGroup) inflater.inflate(R.layout.profile_privategift_view_layout, (ViewGroup) null);
        this.mInflater = inflater;
        this.listView = (ScrollOverListView) this.rootView.findViewById(R.id.profile_privategift_view_listview);
        // The list and the empty view stay hidden until a response decides which one shows.
        this.listView.setVisibility(View.GONE);
        this.emptyView = (LinearLayout) this.rootView.findViewById(R.id.empty_content_layout);
        this.emptyView.setVisibility(View.GONE);
        this.adapter = new ProfileReceivePrivateGiftAdapter(getBaseActivity());
        this.adapter.setOnItemClickListener(this.itemClickListener);
        ListViewScrollListener listViewScrollListener = new ListViewScrollListener(this.adapter);
        this.listView.setOnScrollListener(listViewScrollListener);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnPullDownListener(this);
        this.listView.setRefreshable(false);
        this.emptyErrorView = new EmptyErrorView(getBaseActivity(), this.rootView, this.listView);
        initProgressBar(this.rootView);
        // The failure handler acts only while this progress bar is still showing.
        showProgressBar();
        // Both requests are sent at once with user_id narrowed to int, and each callback updates
        // its own views.
        ServiceProvider.getPrivateGiftListByToUser(new ProfileReceivePrivateGiftFragment$1(this), false, (int) Variables.user_id);
        ServiceProvider.requestReceivedPrivateStar(new ProfileReceivePrivateGiftFragment$2(this), false, (int) Variables.user_id);
        return this.rootView;
    }

    @Override
    public final View createCenterView(Context context, ViewGroup viewGroup) {
        LinearLayout linearLayout = (LinearLayout) this.mInflater.inflate(R.layout.profile_private_gift_view_titlebar_layout, (ViewGroup) null);
        this.starValueText = (TextView) linearLayout.findViewById(R.id.profile_privategift_view_titlebar_starvalue_textview);
        // Hidden until the star value arrives.
        this.starValueText.setVisibility(View.GONE);
        return linearLayout;
    }

    @Override
    public final View createLeftView(Context context, ViewGroup viewGroup) {
        // Standard back button whose taps pop this fragment.
        ImageView backView = TitleBarUtils.createBackButton(getBaseActivity());
        backView.setImageResource(R.drawable.common_retun_icon);
        backView.setOnClickListener(new ProfileReceivePrivateGiftFragment$3(this));
        return backView;
    }

    /**
     * Repeats the list setup steps of onCreateView: hidden list and empty view, a new adapter with
     * the shared listener, scroll and pull-down listeners, and refresh turned off.
     */
    private void initView() {
        this.listView = (ScrollOverListView) this.rootView.findViewById(R.id.profile_privategift_view_listview);
        this.listView.setVisibility(View.GONE);
        this.emptyView = (LinearLayout) this.rootView.findViewById(R.id.empty_content_layout);
        this.emptyView.setVisibility(View.GONE);
        this.adapter = new ProfileReceivePrivateGiftAdapter(getBaseActivity());
        this.adapter.setOnItemClickListener(this.itemClickListener);
        ListViewScrollListener listViewScrollListener = new ListViewScrollListener(this.adapter);
        this.listView.setOnScrollListener(listViewScrollListener);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnPullDownListener(this);
        this.listView.setRefreshable(false);
    }

    /**
     * Built from the activity, the root view and the list, as in onCreateView.
     */
    private void initEmptyErrorView() {
        this.emptyErrorView = new EmptyErrorView(getBaseActivity(), this.rootView, this.listView);
    }

    /**
     * Same star request as onCreateView, with a new callback on each call.
     */
    private void loadPrivateStar() {
        ServiceProvider.requestReceivedPrivateStar(new ProfileReceivePrivateGiftFragment$2(this), false, (int) Variables.user_id);
    }

    /**
     * Same gift-list request as onCreateView, with a new callback on each call.
     */
    private void loadGiftList() {
        ServiceProvider.getPrivateGiftListByToUser(new ProfileReceivePrivateGiftFragment$1(this), false, (int) Variables.user_id);
    }

    /**
     * Clears and refills giftRows in place and returns that same list; 3 gifts give [[a,b],[c]],
     * and an empty list leaves giftRows empty.
     */
    private List<List<ReceiveGiftModel>> pairGifts(List<ReceiveGiftModel> list) {
        if (this.giftRows != null) {
            this.giftRows.clear();
        }
        int size = list.size();
        if (list != null) {
            for (int i = 0; i < size; i += 2) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(list.get(i));
                int i2 = i + 1;
                if (i2 < size) {
                    arrayList.add(list.get(i2));
                }
                this.giftRows.add(arrayList);
            }
        }
        return this.giftRows;
    }

    /**
     * Static form of pairGifts used by the success handler; it changes the given fragment's
     * giftRows and returns it.
     */
    static List pairGiftsOf(ProfileReceivePrivateGiftFragment fragment, List list) {
        if (fragment.giftRows != null) {
            fragment.giftRows.clear();
        }
        int size = list.size();
        if (list != null) {
            for (int i = 0; i < size; i += 2) {
                List row = new ArrayList<>();
                row.add(list.get(i));
                int i2 = i + 1;
                if (i2 < size) {
                    row.add(list.get(i2));
                }
                fragment.giftRows.add(row);
            }
        }
        return fragment.giftRows;
    }
}
