/*
 * Splits a ranking list into a three-slot podium header and ordinary list rows. setData appends
 * entries and binds the first three into the header slots, and the list rows show everything from
 * the fourth entry on. bindTopItem is the shared binder that fills an avatar, a name and a styled
 * reward text; it is used for the header slots, the rows and the my-rank bar. Header views are
 * looked up once in init, and row views are cached in holders.
 */
package com.meltavex.mini.android.livetv.ranking;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.view.RoundedImageView;
import com.meltavex.mini.android.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 直答榜条目
 */
public class AnswerRankingListAdapter extends BaseAdapter {

    private Activity activity;
    private List<AnswerRankingItem> items = new ArrayList<AnswerRankingItem>();
    private View headerView;

    private LayoutInflater inflater;

    /**
     * View ids for each header slot, index 0 to 2, in the slot order that setData binds.
     */
    private int[] topImageIds = {R.id.top1_avatar, R.id.top2_avatar, R.id.top3_avatar};
    private int[] topNameIds = {R.id.top1_name, R.id.top2_name, R.id.top3_name};
    private int[] topRewardIds = {R.id.top1_reward, R.id.top2_reward, R.id.top3_reward};

    /**
     * Header views resolved from those ids by init; there are exactly three slots.
     */
    private RoundedImageView[] topImages = new RoundedImageView[3];
    private TextView[] topNames = new TextView[3];
    private TextView[] topRewards = new TextView[3];


    public AnswerRankingListAdapter(Activity activity, View headerView) {
        this.activity = activity;
        this.headerView = headerView;
        init();
    }

    /**
     * 数值加粗,后面接单位
     */
    private static SpannableStringBuilder buildRewardText(String value, String unit) {
        // The value takes the bold name style and the unit takes the lighter style. Each span
        // covers exactly its own part, and INCLUSIVE_EXCLUSIVE means text inserted at a part's
        // start takes its style but text added at its end does not.
        SpannableString spannableValue = new SpannableString(value);
        spannableValue.setSpan(new TextAppearanceSpan(RenrenApplication.getContext(), R.style.question_top_name), 0, value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableValue.setSpan(new StyleSpan(Typeface.BOLD), 0, value.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString spannableUnit = new SpannableString(unit);
        spannableUnit.setSpan(new TextAppearanceSpan(RenrenApplication.getContext(), R.style.question_top_refuse), 0, unit.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(spannableValue);
        builder.append(spannableUnit);
        return builder;
    }

    private void init() {
        // The header must contain all nine ids, because bindTopItem writes to each view found
        // here.
        for (int i = 0; i < 3; i++) {
            topImages[i] = (RoundedImageView) headerView.findViewById(topImageIds[i]);
            topNames[i] = (TextView) headerView.findViewById(topNameIds[i]);
            topRewards[i] = (TextView) headerView.findViewById(topRewardIds[i]);
        }
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The first three entries live in the header, so rows = size - 3, floored at 0: 23 entries
        // give 20 rows, and 2 entries give none.
        return Math.max(0, items.size() - 3);
    }

    @Override
    public Object getItem(int position) {
        // Skips past the header entries, so row 0 shows items[3].
        return items.get(position + 3);
    }

    @Override
    public long getItemId(int position) {
        return position-3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AnswerRankingListAdapter$AnswerRankingHolder holder;
        if (convertView == null) {
            // Inflating without a parent drops the item layout's own size params, so the height is
            // set explicitly below.
            convertView = inflater.inflate(R.layout.fragment_livetv_ranking_item, null);
            holder = createHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AnswerRankingListAdapter$AnswerRankingHolder) convertView.getTag();
        }
        AnswerRankingItem item = (AnswerRankingItem) getItem(position);
        // Every row is full width and 71dp tall, converted to pixels for the current screen
        // density.
        convertView.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dipToPx(71f)));

        // Rows show the raw rank number, while the my-rank bar maps special values.
        holder.rankView.setText(item.rank + "");
        bindTopItem(item, holder.avatar, holder.nameView, holder.rewardView);

        return convertView;
    }

    public static AnswerRankingListAdapter$AnswerRankingHolder createHolder(View view) {

        AnswerRankingListAdapter$AnswerRankingHolder holder = new AnswerRankingListAdapter$AnswerRankingHolder();
        holder.backgroundLayout = (FrameLayout) view.findViewById(R.id.top_background_layout);
        holder.rankView = (TextView) view.findViewById(R.id.answer_rank);
        holder.avatar = (RoundedImageView) view.findViewById(R.id.top_avatar);
        holder.nameView = (TextView) view.findViewById(R.id.top_name);
        holder.rewardView = (TextView) view.findViewById(R.id.top_reward);
        return holder;
    }

    public static void bindTopItem(AnswerRankingItem item, RoundedImageView avatar, TextView nameView, TextView rewardTextView) {
        avatar.loadImage(item.headUrl);
        // An empty name clears the view's text, so a recycled row does not keep the previous
        // item's name.
        if (!TextUtils.isEmpty(item.name)) {
            nameView.setText(item.name);
        } else {
            nameView.setText("");
        }
        // String concatenation turns a null totalReward into the text "null" rather than throwing.
        final String name = "" + item.totalReward;

        SpannableString spannableName = new SpannableString(name);
        spannableName.setSpan(new TextAppearanceSpan(RenrenApplication.getContext(), R.style.question_top_name), 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableName.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The fixed unit character follows the number in the lighter style, the same layout
        // buildRewardText produces.
        SpannableString spannableNick = new SpannableString("果");
        spannableNick.setSpan(new TextAppearanceSpan(RenrenApplication.getContext(), R.style.question_top_refuse), 0, "果".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(spannableName);
        builder.append(spannableNick);

        rewardTextView.setText(builder);
    }

    public final void setData(final List<AnswerRankingItem> dayItems) {
        // Appends rather than replaces, so the adapter's list grows with each call and rows from
        // earlier calls stay.
        items.addAll(dayItems);
        for (int i = 0; i < 3; i++) {
            AnswerRankingItem item = null;
            // Slot 0 shows the second entry and slot 1 the first, so first place sits in the
            // middle slot; slot 2 shows the third. Since entries are only appended, later calls
            // rebind the same first three.
            if (i == 0 && items.size() > 1) {
                item = items.get(1);
            }
            if (i == 1 && items.size() > 0) {
                item = items.get(0);
            }
            if (i == 2 && items.size() > 2) {
                item = items.get(2);
            }
            // 不足三条时其余前三位置保持不变
            if (item != null) {
                bindTopItem(item, topImages[i], topNames[i], topRewards[i]);
            }

        }
        // Refreshes the rows after the append; the header slots were already updated directly
        // above.
        notifyDataSetChanged();
    }

}
