package com.meltavex.mini.android.discover.weekstar;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.discover.weekstar.adapter.WeekStarDailogAdapter;
import com.meltavex.mini.android.gsonbean.WeekStarDialogDataBean;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the user, once a week, how many week-star rankings they won, with the champions' heads in
 * a row. "Look" opens the week-star page and "close" only closes the dialog.
 */
public class WeekStarDialog extends Dialog implements View.OnClickListener {
    private final Activity activity;
    private final WeekStarDialogDataBean dataBean;

    public WeekStarDialog(Activity activity, WeekStarDialogDataBean dataBean) {
        super(activity);
        this.activity = activity;
        this.dataBean = dataBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.week_star_dialog);
        setCanceledOnTouchOutside(true);

        TextView countText = (TextView) findViewById(R.id.week_star_dialog_count);
        countText.setText("恭喜你在上周获得" + dataBean.getRankCount() + "个周星榜单");

        List<String> heads = dataBean.getChampionHeadUrls();
        RecyclerView headList = (RecyclerView) findViewById(R.id.week_star_dialog_list);
        headList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        headList.setAdapter(new WeekStarDailogAdapter(heads != null ? heads : new ArrayList<String>()));

        findViewById(R.id.week_star_dialog_look).setOnClickListener(this);
        findViewById(R.id.week_star_dialog_close).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.week_star_dialog_look) {
            TerminalIAcitvity.show(activity, DiscoverWeekStarFragment.class, null);
        }
    }
}
