/*
 * Lets the user type extra choices for an existing group vote and send them to the server. launch
 * opens this fragment for a result with the vote id, the group id and an allowed count;
 * onCreateView seeds one empty entry row and a trailing add row, which VoteAdapter renders into a
 * LinearLayoutForListView. Typing writes into each row's VoteItemInfo and re-checks the submit
 * button. On a successful submit, items is replaced by the server's list, which close returns as
 * the result. Row type 0 is an entry, 1 the add row, and 2 an item from the server.
 */
package com.meltavex.mini.android.lbsgroup;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.lbsgroup.model.VoteItemInfo;
import com.meltavex.mini.android.lbsgroup.util.LinearLayoutForListView;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The fields carrying this annotation below are used right after inflation in onCreateView, so
 * inflating this layout must bind them.
 */
@ViewMapping(R.layout.add_vote_item_fragment_layout)
public class AddVoteItemFragment extends BaseFragment {

    /**
     * Read from the launch arguments in onCreate and sent with the new entries in submitVote.
     */
    long voteId;
    long groupId;
    /**
     * Bounds the number of entry rows: refreshItems allows adding only while the total row count,
     * the add row included, is at most this value.
     */
    int allowedAddCount;

    private View titleBar4;
    BaseActivity activity;

    // 控制EditText最大输入字符长度
    private static int MAX_ITEM_LENGTH = 20;

    /**
     * Delete is offered only while there are more than MIN_ITEMS entries; getView compares
     * getCount() with MIN_ITEMS + 1 to allow for the add row.
     */
    private static int MIN_ITEMS = 1;
    private static int MAX_ITEMS = 2;

    private static int REQUEST_CODE_ADD_VOTE = 801;
    private static int ITEM_TYPE_EDIT = 2;
    private static int unusedCount = 0;

    /**
     * The three keys written here are the ones onCreate reads back; renaming one side alone leaves
     * that value at zero, because Bundle returns 0 for a missing key.
     */
    public static void launch(BaseActivity activity, long voteId, long groupId,
            int allowedAddCount) {
        Bundle args = new Bundle();
        args.putLong("vote_id", voteId);
        args.putLong("group_id", groupId);
        args.putInt("allowedAddCount", allowedAddCount);
        TerminalIAcitvity.startFragmentForResult(activity,
                AddVoteItemFragment.class, args, REQUEST_CODE_ADD_VOTE);
    }

    public AddVoteItemFragment() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept in a field because the adapter inflates through it and close sets the result on it.
        activity = getBaseActivity();
        if (args != null) {
            voteId = args.getLong("vote_id");
            groupId = args.getLong("group_id");
            allowedAddCount = args.getInt("allowedAddCount");
        }
        // Opens the soft keyboard when the window shows, and resizes the layout so the rows and
        // the submit button stay above the keyboard.
        activity.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    private void loadArguments() {
        if (args != null) {
            voteId = args.getLong("vote_id");
            groupId = args.getLong("group_id");
            allowedAddCount = args.getInt("allowedAddCount");
        }
    }

    @Override
    public final boolean onBackPressed() {
        // Returning true consumes the key, so leaving always goes through back, which may ask for
        // confirmation first.
        back();
        return true;
    }

    @Override
    protected final View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // listView and submitButton are not assigned anywhere else, so this inflation must fill
        // them before the next lines use them.
        View view = ViewMapUtil.inflateWithInflater(this, inflater, null);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitVote();
            }
        });

        // The adapter keeps its own list, filled by setData; rows it adds or removes later do not
        // change this fragment's items.
        adapter = new VoteAdapter(this);
        listView.setAdapter(adapter);

        // The list starts as one empty entry followed by the add row; addEmptyItem relies on the
        // add row staying last.
        VoteItemInfo voteItemInfo = new VoteItemInfo();
        voteItemInfo.type = 0;
        items.add(voteItemInfo);
        VoteItemInfo addItemInfo = new VoteItemInfo();
        addItemInfo.type = 1;
        items.add(addItemInfo);
        adapter.setData(items);

        listView.populateViews();

        attachToContainer((ViewGroup) view.getRootView());
        return view;
    }

    @ViewMapping(R.id.vote_add_item_lv)
    private LinearLayoutForListView listView;

    @ViewMapping(R.id.vote_add_button)
    private Button submitButton;

    VoteAdapter adapter;
    /**
     * Seeds the adapter at start, and after a successful submit holds the server's items, which
     * close checks.
     */
    ArrayList<VoteItemInfo> items = new ArrayList<VoteItemInfo>();
    /**
     * A single red span is shared by every counter; it colors only the count before the slash.
     */
    public ForegroundColorSpan errorSpan = new ForegroundColorSpan(Color.RED);

    private void submitVote() {
        // The progress bar is used only if this fragment has one; the response handler checks the
        // same before dismissing it.
        if (hasProgressBar()) {
            showProgressBar();
        }
        // Only entries with text are sent, taken from the adapter's rows because those hold the
        // live text.
        ServiceProvider.addVoteItem(new INetResponse() {

            @Override
            public final void onResponse(INetRequest request, JsonValue response) {
                if (response instanceof JsonObject) {
                    JsonObject json = (JsonObject) response;
                    // The fragment changes state only when noError passes, result is 1 and
                    // vote_item_list is present; in every other case only the progress bar is
                    // dismissed.
                    if (Methods.noError(request, json)) {
                        int jsonThis = (int) json.getNum("result");
                        if (jsonThis == 1) {
                            JsonArray voteListArray = json
                                    .getJsonArray("vote_item_list");
                            if (voteListArray != null) {
                                Methods.showToast(R.string.has_add_item, true);
                                // Replaces the seed rows with the server's full list, each as type
                                // 2, so that close finds a type-2 last element and returns the
                                // list. If the array is empty, items ends up empty and close sets
                                // no result.
                                items.clear();
                                JsonObject[] array = new JsonObject[voteListArray
                                        .size()];
                                voteListArray.copyTo(array);
                                for (JsonObject object : array) {
                                    VoteItemInfo item = new VoteItemInfo();
                                    item.content = object.getString("text");
                                    item.itemId = object.getNum("item_id");
                                    item.type = 2;
                                    items.add(item);
                                }
                                // close touches views and the activity, so it is posted to the UI
                                // thread instead of being called from the callback directly.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        close();
                                    }
                                });
                            }
                        }
                    }
                }
                // Runs after every response, whether it succeeded or not, so the progress bar
                // never stays up once a reply arrives.
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (hasProgressBar() && isProgressBarShowing()) {
                            dismissProgressBar();
                        }
                    }
                });
            }
        }, voteId, groupId, adapter.getItemContents(), false);
    }

    /**
     * Enables submit only when every entry row has 1 to MAX_ITEM_LENGTH characters; other row
     * types are skipped. Example: entries "Tea" and a 21-character text disable it, and with no
     * entry rows it stays enabled.
     */
    private void updateSubmitButton() {
        Iterator<VoteItemInfo> it = adapter.items.iterator();
        boolean allClear = true;
        while (it.hasNext()) {
            VoteItemInfo info = it.next();
            if (info.type == 0) {
                if (TextUtils.isEmpty(info.content)
                        || info.content.length() > MAX_ITEM_LENGTH) {
                    allClear = false;
                    break;
                }
            }
        }
        submitButton.setEnabled(allClear);
    }

    /**
     * Holds one entry row's child views so a recycled row skips findViewById; textWatcher is kept
     * so the previous watcher can be detached when the row is rebound.
     */
    public class EditViewHolder {
        public EditViewHolder(AddVoteItemFragment addVoteItemFragment) {
        }

        CheckBox checkBox;
        EditText editText;
        TextWatcher textWatcher;
        ImageView deleteButton;
        TextView countText;
    }

    /**
     * Renders the adapter's own row list. canAddItem is recomputed on every refreshItems and
     * decides what a tap on the add row does.
     */
    class VoteAdapter extends BaseAdapter {

        final AddVoteItemFragment fragment;
        boolean canAddItem = true;
        List<VoteItemInfo> items = new ArrayList<VoteItemInfo>();

        public VoteAdapter(AddVoteItemFragment fragment) {
            super();
            this.fragment = fragment;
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
            // Row types 0 and 1 pick between the two view kinds reported by getViewTypeCount.
            VoteItemInfo item = (VoteItemInfo) getItem(position);
            return item.type;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(final int position, View convertView,
                ViewGroup parent) {
            final VoteItemInfo info = items.get(position);
            LayoutInflater inflater = (LayoutInflater) fragment.activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (info.type == 0) {
                final EditViewHolder holder;
                // A new view is inflated and its children cached in a holder; a recycled view
                // brings its holder back through the tag.
                if (convertView == null) {
                    convertView = inflater.inflate(
                            R.layout.vote_item_add_vote_edittext_layout, null);
                    holder = new EditViewHolder(fragment);
                    holder.checkBox = (CheckBox) convertView
                            .findViewById(R.id.vote_item_add_vote_checkbox);
                    holder.editText = (EditText) convertView
                            .findViewById(R.id.vote_per_item_edit_txt);
                    holder.countText = (TextView) convertView
                            .findViewById(R.id.vote_per_item_address_copy);
                    holder.deleteButton = (ImageView) convertView
                            .findViewById(R.id.vote_item_add_vote_delete);
                    convertView.setTag(holder);
                } else {
                    holder = (EditViewHolder) convertView.getTag();
                }
                holder.checkBox.setVisibility(View.VISIBLE);
                // The checkbox is shown but cannot be toggled on this screen.
                holder.checkBox.setEnabled(false);
                // The old watcher is still bound to the VoteItemInfo this view showed before;
                // removing it first stops the setText below from copying this row's text into that
                // earlier item.
                if (holder.textWatcher != null) {
                    holder.editText.removeTextChangedListener(holder.textWatcher);
                }
                // When the stored text is already over the limit, a red counter takes the place of
                // the delete icon.
                if (!TextUtils.isEmpty(info.content) && info.content.length() > 20) {
                    int wordCount = info.content.length();
                    // Example: a 25-character entry shows "25/20"; the span ends at 5 - 3 = 2, so
                    // only "25" turns red.
                    holder.countText.setText(wordCount + "/" + MAX_ITEM_LENGTH);
                    SpannableStringBuilder spannable = new SpannableStringBuilder(
                            holder.countText.getText().toString());

                    spannable.setSpan(fragment.errorSpan, 0, holder.countText
                            .getText().length() - ("/" + MAX_ITEM_LENGTH).length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.countText.setText(spannable);
                    holder.countText.setVisibility(View.VISIBLE);
                    holder.deleteButton.setVisibility(View.INVISIBLE);
                } else {
                    holder.countText.setVisibility(View.INVISIBLE);
                    // With MIN_ITEMS at 1, delete shows only when getCount() is at least 3,
                    // meaning two or more entries plus the add row.
                    holder.deleteButton
                            .setVisibility(getCount() > (MIN_ITEMS + 1) ? View.VISIBLE
                                    : View.INVISIBLE);
                }
                // No watcher is attached at this point, so setting the text does not write back
                // into info.
                holder.editText.setText(info.content);
                // 初次添加控件时获取焦点并打开软键盘
                holder.editText.requestFocus();
                // Whatever the branches above chose, the icon ends hidden after binding; losing
                // focus is what can show it again.
                holder.deleteButton.setVisibility(View.INVISIBLE);
                holder.editText.setSelection(info.content.length());
                // Every keystroke is written straight into this row's VoteItemInfo, which
                // getItemContents and updateSubmitButton read.
                holder.textWatcher = new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                            int before, int count) {

                        info.content = s.toString();
                        int wordCount = info.content.length();
                        // Uses the same red counter as at bind time; at or under the limit the
                        // counter is hidden.
                        if (wordCount > MAX_ITEM_LENGTH) {
                            holder.countText.setText(wordCount + "/" + MAX_ITEM_LENGTH);
                            SpannableStringBuilder spannable = new SpannableStringBuilder(
                                    holder.countText.getText().toString());
                            spannable.setSpan(fragment.errorSpan, 0,
                                    holder.countText.getText().length()
                                            - ("/" + MAX_ITEM_LENGTH).length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.countText.setText(spannable);
                            holder.countText.setVisibility(View.VISIBLE);

                        } else {
                            holder.countText.setVisibility(View.INVISIBLE);
                        }
                        holder.deleteButton.setVisibility(View.INVISIBLE);
                        updateSubmitButton();
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                            int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                holder.editText.addTextChangedListener(holder.textWatcher);
                // Gaining focus hides the delete icon and redraws an over-limit counter. Losing
                // focus shows the delete icon again unless the text is over the limit, then copies
                // the field's text into info.
                holder.editText
                        .setOnFocusChangeListener(new View.OnFocusChangeListener() {
                            @Override
                            public void onFocusChange(View v, boolean hasFocus) {
                                if (hasFocus) {
                                    holder.deleteButton.setVisibility(View.INVISIBLE);
                                    if (!TextUtils.isEmpty(info.content)
                                            && info.content.length() > 20) {
                                        int wordCount = info.content.length();
                                        holder.countText.setText(wordCount + "/" + MAX_ITEM_LENGTH);
                                        SpannableStringBuilder spannable = new SpannableStringBuilder(
                                                holder.countText.getText().toString());
                                        spannable.setSpan(fragment.errorSpan, 0,
                                                holder.countText.getText().length()
                                                        - ("/" + MAX_ITEM_LENGTH).length(),
                                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        holder.countText.setText(spannable);
                                        holder.countText.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    if (!TextUtils.isEmpty(info.content)
                                            && info.content.length() > 20) {
                                        holder.countText.setVisibility(View.VISIBLE);
                                        holder.deleteButton.setVisibility(View.INVISIBLE);
                                    } else {
                                        holder.countText.setVisibility(View.INVISIBLE);
                                        holder.deleteButton
                                                .setVisibility(getCount() > (MIN_ITEMS + 1) ? View.VISIBLE
                                                        : View.INVISIBLE);
                                    }
                                    info.content = holder.editText.getText().toString();
                                }
                            }
                        });
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the one captured when this view was last bound; refreshItems
                        // then rebuilds the rows so every row gets its current index.
                        items.remove(position);
                        refreshItems();
                    }
                });
            } else if (info.type == 1) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.vote_item_add_layout, null);
                }
                // Adds an empty entry while canAddItem holds; otherwise it only shows a tip.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (canAddItem) {
                            addEmptyItem();
                            refreshItems();
                        } else {
                            Methods.showToast(fragment.getResources().getString(R.string.lbs_vote_detail_tip), false);
                        }
                    }
                });
            }
            return convertView;
        }

        // 在“添加”项之前插入一个空的输入项
        private void addEmptyItem() {
            // The new row goes in at size - 1, just before the add row. Example: rows [entry, add]
            // have size 2, so the new entry lands at index 1.
            int index = items.size();
            VoteItemInfo item = new VoteItemInfo();
            item.type = 0;
            items.add(index - 1, item);
        }

        void refreshItems() {
            // Example with allowedAddCount 3: at 2 rows and at 3 rows, adding is allowed; after
            // the next add there are 4 rows and adding stops. That caps the list at three entry
            // rows.
            canAddItem = items.size() <= fragment.allowedAddCount;
            updateSubmitButton();
            notifyDataSetChanged();
            listView.populateViews();
        }

        /**
         * Copies the given rows into the adapter's list, so later changes to the caller's list are
         * not seen here.
         */
        public final void setData(List<VoteItemInfo> items) {
            this.items.clear();
            this.items.addAll(items);
            refreshItems();
        }

        /**
         * Collects the entry texts in display order, leaving out empty ones; submitVote sends this
         * list and back checks its size.
         */
        public final ArrayList<String> getItemContents() {
            ArrayList<String> contents = new ArrayList<String>();
            for (VoteItemInfo item : items) {
                if (item.type == 0) {
                    if (!TextUtils.isEmpty(item.content)) {
                        contents.add(item.content);
                    }
                }
            }
            return contents;
        }

        /**
         * Applies the same rule as updateSubmitButton, but returns the result instead of setting
         * the button.
         */
        public final boolean allItemsValid() {
            for (VoteItemInfo item : items) {
                if (item.type == 0) {
                    if (TextUtils.isEmpty(item.content)
                            || item.content.length() > MAX_ITEM_LENGTH) {
                        return false;
                    }
                }
            }
            return true;
        }
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.vote_add_layout_title);
    }

    @Override
    public final View createCenterView(Context context, ViewGroup container) {
        // The title bar's center icon works as a second back control.
        titleBar4 = TitleBarUtils.createThemedIconView(context);
        titleBar4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        return titleBar4;
    }

    final void back() {
        // Confirmation is asked only when some entry has text. The positive button calls close,
        // which returns nothing unless a submit has already succeeded; the negative button keeps
        // the user on this page.
        if (adapter.getItemContents().size() > 0) {
            new RenrenConceptDialog$Builder(getBaseActivity())
                    .setTitle(R.string.activity_save_this_modify)
                    .setPositiveButton(
                            R.string.activity_sure,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    close();
                                }
                            })
                    .setNegativeButton(R.string.activity_cancel,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).create()
                    .show();
        } else {
            close();
        }
    }

    final void close() {
        // The last element is type 2 only after a successful submit has replaced items; before
        // that it is the add row, type 1, so leaving without submitting sets no result.
        if (items.size() > 0
                && (items.get(items.size() - 1)).type == 2) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("new_items", items);
            intent.putExtras(bundle);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        // The keyboard is hidden before goBack, because onCreate asked for it to be shown with
        // this window.
        Methods.hideKeyboard(view);
        activity.goBack();
    }

}
