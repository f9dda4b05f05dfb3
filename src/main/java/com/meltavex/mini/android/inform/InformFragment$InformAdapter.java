/*
 * Backs the full-screen report list, where each report reason in the fragment's reasonTexts is a
 * group and each group has exactly one child: an editor for an optional remark. The adapter keeps
 * no data of its own. It reads reasonTexts, remarks and selectedGroup from the owning fragment and
 * writes edits back into remarks, keyed by group position, so the commit handler finds the
 * selected group's text there. Row views are inflated fresh on every call and convertView is not
 * reused.
 */
package com.meltavex.mini.android.inform;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.miniPublisher.SelectionEditText;
import com.meltavex.mini.android.utils.Methods;

/**
 * 
 * 全屏举报界面适配器
 * 
 */
class InformFragment$InformAdapter extends BaseExpandableListAdapter {

    /**
     * Owning fragment; it supplies the activity used for inflation and all list data.
     */
    final InformFragment fragment;

    InformFragment$InformAdapter(final InformFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With one child per group, childPosition is always 0, so ids are multiples of 31. For
        // example, group 2 gives 62.
        return groupPosition * 31 + childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        View insertView = View.inflate(fragment.activity, R.layout.inform_insert_view, null);
        final SelectionEditText remark = (SelectionEditText) insertView.findViewById(R.id.editRemark);
        remark.setDisallowInterceptTouchEvent(true);
        final TextView counter = (TextView) insertView.findViewById(R.id.textCounter);
        // Never null for a valid position, because the fragment's onCreate seeds every index with
        // an empty string.
        final String content = fragment.remarks.get(groupPosition);

        remark.setText(content);
        updateCounter(counter, content);
        // Each keystroke refreshes the counter and stores the text, so the remark survives this
        // child view being inflated again.
        remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCounter(counter, s.toString());
                fragment.remarks.put(groupPosition, s.toString());
            }
        });

       Methods.logInfo("InformFragment", "getChildView:" + groupPosition
                + "--->" + remark.hashCode());
        // Only the selected group's editor takes focus, with the caret placed after its existing
        // text.
        remark.clearFocus(); // 清楚焦点
        if (fragment.selectedGroup == groupPosition) {
            remark.requestFocus();
            remark.setSelection(content.length());
        }
        return insertView;
    }

    // 50 is the maximum remark length
    static void updateCounter(final TextView counter, String s) {
        // The counter appears only once the text exceeds 50 characters, and it then shows the
        // negative overshoot. For example, 53 characters display -3. At 50 or fewer it is
        // INVISIBLE, which still keeps its layout space.
        if (s.length() > 50) {
            counter.setVisibility(View.VISIBLE);
            counter.setText("" + (50 - s.toString().length()));
        } else {
            counter.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return fragment.reasonTexts[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return fragment.reasonTexts.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        View groupView = View.inflate(fragment.activity, R.layout.inform_group_view, null);
        ImageView imageView = (ImageView) groupView.findViewById(R.id.group_image);
        // The arrow icon follows the expanded state that the list passes in.
        imageView.setImageResource(isExpanded ? R.drawable.common_expanded_icon
                : R.drawable.common_not_expanded_icon);
        TextView textView = (TextView) groupView.findViewById(R.id.groupText);
        textView.setText(fragment.reasonTexts[groupPosition]);
        return groupView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are derived only from positions, which stay fixed because reasonTexts is loaded once
        // in onCreate.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
