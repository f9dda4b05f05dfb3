/*
 * Adapter behind the vote form's option list. It holds a list of VoteItem rows: type-0 rows are
 * editable options, and the final row, of type 1, is the add-option button. It binds rows with
 * reusable holders and per-row listeners, and keeps canAddItem in step with the option count. It
 * also answers the fragment's checks (allOptionsValid, hasAnyContent, findDuplicateContent) and
 * serializes the options through buildItemsJson for the submit request. The items list is shared
 * state: the row listeners edit it, and refreshState must follow any change in size.
 */
package com.meltavex.mini.android.lbsgroup;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 投票的adapter
 */
class CreateVoteFragment$VoteAdapter extends BaseAdapter {
    final CreateVoteFragment fragment;

    /**
     * canAddItem turns false when the list grows past 10 rows. CreateVoteFragment$1 also reads it
     * to block the anonymous switch.
     */
    boolean canAddItem = true;

    /**
     * Set by addOptionItem so that the next getView gives focus to the new row and then clears the
     * flag.
     */
    boolean pendingFocus = false;

    /**
     * Every list passed in assumes that the add row is last; addOptionItem and the focus check in
     * getView depend on that.
     */
    List<CreateVoteFragment$VoteItem> items = new ArrayList<CreateVoteFragment$VoteItem>();

    public CreateVoteFragment$VoteAdapter(CreateVoteFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Replaces the list without copying it, so later edits through the adapter change the caller's
     * list too.
     */
    public final void setData(List<CreateVoteFragment$VoteItem> data) {
        items = data;
        notifyDataSetChanged();
    }

    void addOptionItem() {
        int size = items.size();
        CreateVoteFragment$VoteItem sequenceItem = new CreateVoteFragment$VoteItem();
        sequenceItem.type = 0;
        // Inserts just before the add row. With [A, B, add] the new empty option lands at index 2
        // and the add row moves to index 3. The caller must call refreshState afterwards.
        items.add(size - 1, sequenceItem);
        pendingFocus = true;
    }

    /**
     * 选项数量变化后更新可添加状态并刷新列表
     */
    void refreshState() {
        // The size counts the add row, so 11 rows means 10 options. Adding the 10th option turns
        // canAddItem off, and removing any option (10 rows) turns it back on.
        int realItemCount = items.size();
        if (canAddItem && realItemCount > 10) {
            canAddItem = false;
            // Reaching the cap also forces the anonymous switch off, matching the rule in
            // CreateVoteFragment$1.
            fragment.anonymousSwitch.setStatus(false);
        } else if (realItemCount < 11) {
            canAddItem = true;
        }
        fragment.updateSubmitButton();
        notifyDataSetChanged();
        // The list view is filled again after each change in size, as onCreateView does after the
        // first setData.
        fragment.optionListView.populateViews();
    }

    /**
     * 返回选项的json，如 { "itemlist":[ { "text": "python" }, { "text": "Java" },
     * { "text": "C++" }, { "text": "C#" } ] }
     */
    String buildItemsJson() {
        JsonObject json = new JsonObject();
        JsonArray array = new JsonArray();
        // Skips the add row and keeps option order, so the array index matches the displayed
        // number minus one. Empty texts are still included.
        for (CreateVoteFragment$VoteItem item : items) {
            if (item.type == 0) {
                JsonObject o = new JsonObject();
                o.put("text", item.content);
                array.addValue(o);
            }
        }
        json.putValue("itemlist", array);
        return json.toJsonString();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return ((CreateVoteFragment$VoteItem) getItem(position)).type;
    }

    /**
     * Binds one row. Option rows get their index, count, clear and remove state, text and fresh
     * listeners. The add row gets only its click handler. convertView is reused only for the same
     * row type, which getItemViewType and getViewTypeCount make possible.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CreateVoteFragment$VoteItem item = items.get(position);
        LayoutInflater inflater = fragment.getBaseActivity().getLayoutInflater();
        if (item.type == 0) {
            CreateVoteFragment$ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(2131428722, null);
                holder = new CreateVoteFragment$ViewHolder();
                holder.indexView = (TextView) convertView
                        .findViewById(2131298993);
                holder.contentEdit = (EditText) convertView
                        .findViewById(2131298984);
                holder.countView = (TextView) convertView
                        .findViewById(2131298991);
                holder.clearIcon = (ImageView) convertView
                        .findViewById(2131298989);
                holder.removeButton = (FrameLayout) convertView
                        .findViewById(2131302759);
                convertView.setTag(holder);
            } else {
                holder = (CreateVoteFragment$ViewHolder) convertView.getTag();
            }
            // The old watcher must be removed before setText below. Otherwise setting this item's
            // text would fire a watcher still tied to the item this view showed before, and
            // overwrite that item's content.
            if (holder.watcher != null) {
                holder.contentEdit.removeTextChangedListener(holder.watcher);
            }
            holder.indexView.setVisibility(View.VISIBLE);
            holder.indexView.setText(String.valueOf(position + 1));
            // Over 20 characters the row shows a red count and cannot be removed. Otherwise clear
            // and remove appear only when more than two options exist (getCount greater than 3).
            if (!TextUtils.isEmpty(item.content)
                    && item.content.length() > 20) {
                holder.countView.setText(item.content.length()
                        + "/20");
                SpannableStringBuilder builder = new SpannableStringBuilder(
                        holder.countView.getText().toString());
                builder.setSpan(fragment.overLimitSpan, 0, holder.countView.getText()
                        .length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.countView.setText(builder);
                holder.countView.setVisibility(View.VISIBLE);
                holder.clearIcon.setVisibility(View.INVISIBLE);
                holder.removeButton.setEnabled(false);
            } else {
                holder.countView.setVisibility(View.INVISIBLE);
                holder.clearIcon.setVisibility(getCount() > 3 ? View.VISIBLE
                        : View.INVISIBLE);
                holder.removeButton.setEnabled(getCount() > 3);
            }

            // setText runs while no watcher is attached, and the new watcher is attached only
            // after it, so binding never counts as a user edit.
            holder.contentEdit.setText(item.content);
            // items.size() - 2 is the last option, which is the row addOptionItem just inserted.
            if (pendingFocus && position == items.size() - 2) {
                holder.contentEdit.requestFocus();
                holder.clearIcon.setVisibility(View.INVISIBLE);
                pendingFocus = false;
            }

            holder.watcher = new CreateVoteFragment$VoteAdapter$1(this, item, holder);

            holder.contentEdit.addTextChangedListener(holder.watcher);
            holder.contentEdit.setOnFocusChangeListener(new CreateVoteFragment$VoteAdapter$2(this, holder, item));
            // The listeners are created on every bind. The remove handler captures the position at
            // bind time, so it is correct only while that position still matches the item.
            holder.removeButton.setOnClickListener(new CreateVoteFragment$VoteAdapter$3(this, position));
        } else if (item.type == 1) {
            if (convertView == null) {
                convertView = inflater.inflate(2131428716, null);
            }
            // The add row has no holder or dynamic state, so binding it only attaches the add
            // handler.
            convertView.setOnClickListener(new CreateVoteFragment$VoteAdapter$4(this));
        }
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Every option must be non-empty and at most 20 characters; the add row is skipped. With no
     * options this returns true.
     */
    public final boolean allOptionsValid() {
        for (CreateVoteFragment$VoteItem item : items) {
            if (item.type != 1) {
                if (TextUtils.isEmpty(item.content)) {
                    return false;
                }
                if (item.content.length() > 20) {
                    return false;
                }
            }
        }
        return true;
    }

    public final boolean hasAnyContent() {
        for (CreateVoteFragment$VoteItem item : items) {
            if (item.type != 1
                    && !TextUtils.isEmpty(item.content)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first text, in list order, that repeats an earlier row, or "" when there is
     * none. For example, [Java, C, Java] gives "Java". Matching is exact, so case and spaces
     * count, and the add row's content takes part.
     */
    public final String findDuplicateContent() {
        Set<String> set = new HashSet<String>();
        for (CreateVoteFragment$VoteItem item : items) {
            if (!set.add(item.content)) {
                return item.content;
            }
        }
        return "";
    }
}
