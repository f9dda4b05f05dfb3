/*
 * Shows a gift's week star ranking in a full-width popup anchored at the bottom of the screen. The
 * constructor inflates the layout, lets an outside tap dismiss the popup, shows a spinner with the
 * content hidden, and sets the title. setData, called once the data arrives, swaps the spinner for
 * the content and sizes the list to at most six rows before binding WeekStarGiftRankAdapter. When
 * there is no data, it shows a toast and closes the popup. The static helpers scale sizes taken
 * from a 375-unit-wide design to the portrait screen width.
 */
package com.meltavex.mini.android.discover.weekstar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.discover.weekstar.adapter.WeekStarGiftRankAdapter;
import com.meltavex.mini.android.gsonbean.GiftWeekStarRankDetailListBean;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;

import java.util.List;

public class WeekStarPopWindow extends PopupWindow{
    /**
     * Row height in pixels for 50dp, computed once when the class loads; updateListHeight
     * multiplies it.
     */
    private static final int itemHeight = DisplayUtil.dipToPx(50.0F);

    /**
     * Kept so that setData can pass it to the adapter.
     */
    private Context context;

    private View contentView;

    private ProgressBar progressBar;
    private ViewGroup contentContainer;
    private TextView secondTextView;
    private TextView thirdTextView;
    private TextView fourthTextView;
    /**
     * These views are looked up only in setData, after the content becomes visible.
     */
    private TextView firstTextView;
    private RecyclerView recyclerView;

    public WeekStarPopWindow(Activity context,String title) {
        super(context);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.week_star_gift_detail_list_item_pop_layout, null);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Outside taps dismiss the popup. The non-null background is set alongside this because
        // PopupWindow on older platform versions needs one for outside touches to work.
        setOutsideTouchable(true);
        setFocusable(true);

        setBackgroundDrawable(new BitmapDrawable());

        progressBar = (ProgressBar) contentView.findViewById(R.id.progress_bar);
        contentContainer = (ViewGroup) contentView.findViewById(R.id.content_container);

        // The popup opens in a loading state until setData supplies rows.
        progressBar.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.INVISIBLE);

        TextView titleTextView = (TextView) contentView.findViewById(R.id.title);
        // The title is the given name followed by a fixed suffix.
        titleTextView.setText(title+" 周星礼物排名");

    }

    private void updateListHeight(int count){
        // Does nothing until setData has looked up the list.
        if(recyclerView ==null){
            return;
        }
        // 最多按 6 个 item 的高度显示
        int viewCount = count >= 6 ? 6 : count;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // For example, 3 items give 150dp, while 10 items are capped at 6 × 50 = 300dp and the
        // rest scroll.
        params.height = viewCount * itemHeight;
        recyclerView.setLayoutParams(params);

    }

    /**
     * 根据设计稿适应宽度
     *
     * @param view
     * @param widthInDesign
     */
    private static void setViewWidth(View view, int widthInDesign) {
        // The cast requires the view's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        // For example, a design width of 75 gives 0.2, which on a 1080-pixel portrait width
        // becomes 216 pixels; the int cast truncates any fraction.
        double ratio = 1.0 * widthInDesign / 375.0;
        layoutParams.width = (int) (ratio * Variables.screenWidthForPortrait);
        view.setLayoutParams(layoutParams);
    }

    /**
     * 根据设计稿适应左margin
     *
     * @param view
     * @param leftMarginInDesign
     */
    private static void setViewLeftMargin(View view, int leftMarginInDesign) {
        // The cast requires a RelativeLayout parent; the margin is scaled the same way as the
        // width.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        double ratio = 1.0 * leftMarginInDesign / 375.0;
        layoutParams.leftMargin = (int) (ratio * Variables.screenWidthForPortrait);
        view.setLayoutParams(layoutParams);
    }

    /**
     * 根据设计稿适应右margin
     *
     * @param view
     * @param rightMarginInDesign
     */
    private static void setViewRightMargin(View view, int rightMarginInDesign) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // The right margin is scaled by the same width ratio.
        double ratio = 1.0 * rightMarginInDesign / 375.0;
        layoutParams.rightMargin = (int) (ratio * Variables.screenWidthForPortrait);
        view.setLayoutParams(layoutParams);
    }

    /**
     * 在底部显示
     *
     * @param parent
     */
    public final void showAtBottom(@NonNull View parent) {
        // With a null parent nothing is shown.
        if (parent != null) {
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    public final void setData(List<GiftWeekStarRankDetailListBean> data) {
        // Null or empty data shows the toast and closes the popup instead of showing an empty
        // list.
        if(data!=null && data.size()>0){
            progressBar.setVisibility(View.GONE);
            contentContainer.setVisibility(View.VISIBLE);

            firstTextView = (TextView) contentView.findViewById(R.id.first);
            secondTextView = (TextView) contentView.findViewById(R.id.second);
            thirdTextView = (TextView) contentView.findViewById(R.id.third);
            fourthTextView = (TextView) contentView.findViewById(R.id.fourth);

            recyclerView= (RecyclerView) contentView.findViewById(R.id.recyclerview);
            int count = data.size();
            // The height is set from the full item count before binding, so the visible area is
            // fixed at up to six rows.
            updateListHeight(count);

            // Each call builds a new layout manager and adapter, so a later call replaces the
            // whole list.
            recyclerView.setLayoutManager(new LinearLayoutManager(contentView.getContext()));
            // Fixed size fits because updateListHeight has already set an explicit height.
            recyclerView.setHasFixedSize(true);
            RecyclerView.Adapter adapter = new WeekStarGiftRankAdapter(data,context);
            recyclerView.setAdapter(adapter);

        }else{
            Methods.showToast("暂无榜单数据", false);
            dismiss();
        }

    }
}
