/*
 * Bottom-anchored dialog that lists the current user's PK standings in pages of 20. The
 * constructor inflates the view and wires the list, adapter, empty view and close button. onCreate
 * sets the content, registers a dismiss listener that reshows the parent dialog, and requests the
 * first page. Responses go through one shared callback, which reads offset to tell the first page
 * from later ones. onLoadMore advances offset before each further request and stops at 200
 * records.
 */
package com.meltavex.mini.android.live.pkgame;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;
import com.meltavex.mini.net.INetResponse;

import java.util.ArrayList;
import java.util.List;

public class LiveStarPkMyStandingsDialog extends Dialog implements ScrollOverListView$OnPullDownListener {
    /**
     * Page size sent with each request; the response handler also uses it to tell a full page from
     * the last one.
     */
    int PAGE_SIZE = 20;
    Context context;
    LiveStarPkMyStandingAdapter adapter;
    /**
     * Scratch list of the most recent page, refilled by the response handler before being appended
     * to the adapter.
     */
    List<MyStandingsItem> items = new ArrayList();
    View emptyView;
    ScrollOverListView listView;
    TextView winCountView;
    TextView totalCountView;
    Dialog parentDialog;
    private INetResponse standingsResponse = new LiveStarPkMyStandingsDialog$1(this);
    /**
     * Record offset of the next request: 0 for the first page, then 20, 40 and so on.
     */
    int offset = 0;
    private View view;

    public LiveStarPkMyStandingsDialog(Context context, Dialog parentDialog) {
        super(context, 2131820979);
        this.context = context;
        this.parentDialog = parentDialog;
        this.view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(2131428420, null);
        this.winCountView = (TextView) this.view.findViewById(R.id.pk_game_my_standing_dialog_win_count);
        this.totalCountView = (TextView) this.view.findViewById(R.id.pk_game_my_standing_dialog_total_count);
        this.listView = (ScrollOverListView) this.view.findViewById(R.id.pk_game_my_standing_dialog_list);
        this.adapter = new LiveStarPkMyStandingAdapter(this.context);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnScrollListener(new ListViewScrollListener(this.adapter));
        this.listView.setOnPullDownListener(this);
        this.listView.setRefreshable(false);
        this.emptyView = this.view.findViewById(R.id.empty_default_icon);
        // The empty view starts hidden; the response handler shows it when the first page is empty
        // or the request fails.
        this.listView.setEmptyView(this.emptyView);
        this.emptyView.setVisibility(View.GONE);
        this.view.findViewById(R.id.pk_game_my_standing_dialog_close_btn).setOnClickListener(new LiveStarPkMyStandingsDialog$2(this));
    }

    private void loadStandings() {
        // The user id is narrowed to int for the request; offset and PAGE_SIZE select the page.
        ServiceProvider.getStarPkStandings(this.standingsResponse, false, (int) Variables.user_id, this.offset, this.PAGE_SIZE);
    }

    private void initView() {
        this.view = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(2131428420, null);
        this.winCountView = (TextView) this.view.findViewById(R.id.pk_game_my_standing_dialog_win_count);
        this.totalCountView = (TextView) this.view.findViewById(R.id.pk_game_my_standing_dialog_total_count);
        this.listView = (ScrollOverListView) this.view.findViewById(R.id.pk_game_my_standing_dialog_list);
        this.adapter = new LiveStarPkMyStandingAdapter(this.context);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnScrollListener(new ListViewScrollListener(this.adapter));
        this.listView.setOnPullDownListener(this);
        this.listView.setRefreshable(false);
        this.emptyView = this.view.findViewById(R.id.empty_default_icon);
        this.listView.setEmptyView(this.emptyView);
        this.emptyView.setVisibility(View.GONE);
        this.view.findViewById(R.id.pk_game_my_standing_dialog_close_btn).setOnClickListener(new LiveStarPkMyStandingsDialog$2(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.view);
        setCanceledOnTouchOutside(true);
        setOnDismissListener(new LiveStarPkMyStandingsDialog$3(this));
        loadStandings();
    }

    @Override
    public final void onRefresh() {
        this.listView.refreshComplete();
    }

    @Override
    public void show() {
        super.show();
        // Applied after super.show() on every show. The window spans the portrait screen width and
        // is 365 dp tall, and gravity 80 (Gravity.BOTTOM) pins it to the bottom edge.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = Variables.screenWidthForPortrait;
        attributes.height = DisplayUtil.dipToPx(365.0f);
        attributes.gravity = 80;
        getWindow().setAttributes(attributes);
    }

    @Override
    public final void onLoadMore() {
        this.offset += this.PAGE_SIZE;
        // Paging stops after 200 records
        if (this.offset >= 200) {
            this.listView.notifyLoadMoreComplete();
            this.listView.setHideFooter();
            return;
        }
        loadStandings();
    }
}
