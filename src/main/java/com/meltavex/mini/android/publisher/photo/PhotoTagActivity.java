/*
 * Lets the user pick or type a tag for a photo and returns it to the calling activity as a result.
 * onCreate reads the launch extras, asks the shared TagManager.INSTANCE to load tags, and receives
 * updates through a listener that feeds onTagsLoaded. Depending on tagType and whether a query is
 * typed, tags appear either as clickable chips in the FlowLayout (hot/common tabs) or as rows in
 * the ListView. Typing filters through TagManager's result lists. Picking a row, tapping a chip,
 * or tapping the "add new" prompt stores the tag through TagManager and ends the activity via
 * finishWithTag.
 */
package com.meltavex.mini.android.publisher.photo;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.text.Editable;
import android.text.TextWatcher;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.publisher.PublisherOpLog;
import com.meltavex.mini.android.publisher.photo.flowlayout.FlowLayout;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.PinyinSearch;
import com.meltavex.mini.utils.ViewMapUtil;
import com.meltavex.mini.utils.ViewMapping;

import java.util.ArrayList;
import java.util.List;

/**
 * Views annotated with ViewMapping are filled by ViewMapUtil.inflateAndMap in onCreate, so none of
 * them may be touched before that call.
 */
@ViewMapping(R.layout.photo_tag)
public class PhotoTagActivity extends BaseActivity {
    /**
     * Overlay inflated from photo_tag_suggestion_panel; it is shown while tags load and hidden by
     * onTagsLoaded. It is null before onCreate and after onDestroy.
     */
    protected View tagPanel;
    private ViewGroup rootLayout;

    @ViewMapping(R.id.scroll_view)
    private ScrollView scrollView;
    @ViewMapping(R.id.suggestion_layout)
    private FlowLayout flowLayout;
    @ViewMapping(R.id.empty_text)
    private TextView emptyText;
    @ViewMapping(R.id.empty_view)
    private View emptyView;
    @ViewMapping(R.id.photo_tag_back)
    private ImageView backButton;
    @ViewMapping(R.id.photo_tag_hot_tab_indicator)
    private View hotTabIndicator;
    @ViewMapping(R.id.photo_tag_hot_tab)
    private TextView hotTab;
    @ViewMapping(R.id.photo_tag_common_tab)
    private TextView commonTab;
    @ViewMapping(R.id.photo_tag_hot_tab_line)
    private View hotTabLine;
    @ViewMapping(R.id.photo_tag_common_tab_line)
    private View commonTabLine;

    /**
     * Read from the "tag_type" extra (-1 if absent). 0 searches tags only and lists them in the
     * ListView. 1 also searches friends and shows the hot/common tabs when the query is empty.
     */
    int tagType;
    PhotoTagAdapter tagAdapter;
    PhotoTagActivity.AddTagListener addTagListener;
    /**
     * Queries longer than this are cut for searching; e.g. a 20-character entry is searched by its
     * first 15 characters, and the text field keeps all 20.
     */
    private static final int MAX_TAG_LENGTH = 15;
    private boolean showKeyboard = false;
    /**
     * Kept so onDestroy can cancel the delayed keyboard popup.
     */
    private Runnable keyboardTask;
    private String tag;

    @ViewMapping(R.id.photo_tag_edit_text)
    private EditText mEditText;
    @ViewMapping(R.id.photo_tag_list)
    private ListView mListView;

    /**
     * Called when a suggestion chip is tapped; hasIcon says whether the chip carried the tag icon.
     */
    public interface AddTagListener {
        void onTagAdded(String tag, boolean hasIcon);
    }

    /**
     * Posted to the UI thread because it may be called from code running elsewhere; it does
     * nothing once the panel has been detached.
     */
    private void showPanel() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (tagPanel != null) {
                    tagPanel.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds the same overlay as attachPanelView; the animation flag is not read.
     */
    private void attachPanel(ViewGroup rootLayout, boolean animation) {
        tagPanel = View.inflate(getBaseContext(), R.layout.photo_tag_suggestion_panel, null);
        tagPanel.setFocusable(true);
        // Consuming every touch keeps taps from reaching the tag views underneath while the panel
        // covers them.
        tagPanel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        tagPanel.requestFocus();
        // Back hides a visible panel and is consumed; if the panel is hidden, false lets the
        // activity handle back as usual. This only fires while the panel holds key focus.
        tagPanel.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                boolean result = false;
                if (isPanelShowing()) {
                    hidePanel();
                    result = true;
                }
                return result;
            }
        });
        // Starts hidden; showPanel reveals it once loading has been requested.
        tagPanel.setVisibility(View.GONE);
        this.rootLayout = rootLayout;
        rootLayout.addView(tagPanel);
    }

    /**
     * The result carries "tag" always and "uid" only for type 0 items, so custom tags from
     * showCustomTag (type 1) come back without a uid.
     */
    private void finishWithTag(UploadPhotoTagItem tagItem) {
        Intent data = new Intent();
        data.putExtra("tag", tagItem.name);
        if (tagItem.type == 0) {
            data.putExtra("uid", tagItem.uid);
        }
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * The caller receives the result in onActivityResult under request code 810; "type" is copied
     * into TagManager.INSTANCE.type in onCreate.
     */
    public static void launch(BaseActivity activity, int tagType, int type, boolean showKeyboard) {
        Intent intent = new Intent(activity, PhotoTagActivity.class);
        intent.putExtra("tag_type", tagType);
        intent.putExtra("type", type);
        intent.putExtra("showKeyboard", showKeyboard);
        activity.startActivityForResult(intent, 810);
    }

    /**
     * TagManager may call this off the main thread, so the work is posted to the UI thread. The
     * isFinishing check skips updates that arrive after the activity starts closing.
     */
    final void onTagsLoaded(final List<UploadPhotoTagItem> tags) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PhotoTagActivity.this == null) {
                    return;
                }
                if (isFinishing()) {
                    return;
                }
                // Waits until the database, server and shared-preference loads have all reported
                // done; earlier calls change nothing on screen.
                if (TagManager.INSTANCE.loadDBDone && TagManager.INSTANCE.loadServerDone && TagManager.INSTANCE.loadSharePref) {
                    if (hasPanelAttached()) {
                        if (isPanelShowing()) {
                            hidePanel();
                        }
                    }
                    ArrayList<UploadPhotoTagItem> ret = new ArrayList<>();
                    // A visible tab bar means tagType 1 with an empty query, so the selected tab
                    // decides whether hot or common tags become chips and the passed list is
                    // ignored. Otherwise the passed tags go to the list.
                    if (hotTabIndicator.getVisibility() == View.VISIBLE) {
                        if (hotTab.isSelected()) {
                            ret = TagManager.INSTANCE.getHotTags();
                        }
                        if (commonTab.isSelected()) {
                            ret = TagManager.INSTANCE.getCommonTags();
                        }

                        // Cleared first so repeated loads replace the chips instead of appending
                        // duplicates.
                        flowLayout.removeAllViewsInLayout();
                        for (int i = 0; i < ret.size(); i++) {
                            TextView textView = createTagView(ret.get(i).name, ret.get(i).hasIcon);
                            flowLayout.addView(textView);
                        }

                        mListView.setVisibility(View.GONE);
                        flowLayout.setVisibility(View.VISIBLE);
                    } else {
                        flowLayout.setVisibility(View.GONE);
                        tagAdapter.setData(tags);
                        mListView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Wires up every view listener and sets the hot tab as the initial selection. onTagsLoaded and
     * the text watcher depend on that tab state.
     */
    private void bindListeners() {
        final View.OnClickListener tagListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PublisherOpLog.logCaEvent("Ed");
            }
        };
        mEditText.setOnClickListener(tagListener);

        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed so a query made only of spaces counts as empty and takes the reset
                // branch below.
                String query = s.toString().trim();
                if (query.length() > 0) {
                    hotTabIndicator.setVisibility(View.GONE);
                    if (query.length() > MAX_TAG_LENGTH) {
                        query = query.substring(0, MAX_TAG_LENGTH);
                        Methods.showToast(getBaseContext(), R.string.photo_tag_length_tip, false);
                    }
                    // tagType 0 searches saved tags only; tagType 1 searches tags and friends
                    // merged into a temporary list. Other values leave the result list as it was.
                    if (tagType == 0) {
                        TagManager.INSTANCE.updateResultTags(query,
                                TagManager.INSTANCE.getAllTags(), TagManager.INSTANCE.getResultTags());
                    } else if (tagType == 1) {
                        ArrayList<UploadPhotoTagItem> list = new ArrayList<>();
                        list.addAll(TagManager.INSTANCE.getAllTags());
                        list.addAll(TagManager.INSTANCE.getAllFriends());
                        TagManager.INSTANCE.updateResultTags(query, list, TagManager.INSTANCE.getResultTags());
                        // The merged list is only an input to the search, so it is emptied once
                        // results are built.
                        list.clear();
                    }

                    ArrayList<UploadPhotoTagItem> ret = TagManager.INSTANCE.getResultTags();
                    if (ret.size() > 0) {
                        // An exact single match needs no "add new" prompt. E.g. query "cat" with
                        // results ["cat"] hides it, while ["cat","catalog"] removes duplicates and
                        // offers to add "cat".
                        if (ret.size() == 1 && ret.get(0).name.equals(query)) {
                            emptyText.setVisibility(View.GONE);
                            emptyView.setVisibility(View.GONE);
                        } else {
                            TagManager.INSTANCE.removeDoubleTags();
                            showCustomTag(query);
                        }
                        flowLayout.setVisibility(View.GONE);
                        tagAdapter.setData(TagManager.INSTANCE.getResultTags());
                        mListView.setVisibility(View.VISIBLE);
                    } else {
                        // With no matches, only the "add new" prompt remains visible.
                        flowLayout.setVisibility(View.GONE);
                        mListView.setVisibility(View.GONE);
                        showCustomTag(query);
                    }
                } else {
                    // An empty query resets every search result list so a later search starts
                    // fresh.
                    PinyinSearch.clearResult(TagManager.INSTANCE.getResultTags());
                    PinyinSearch.clearResult(TagManager.INSTANCE.getFriendsResult());
                    PinyinSearch.clearResult(TagManager.INSTANCE.getDoubleRetTags());
                    TagManager.INSTANCE.clearDoubleRetTag();

                    ArrayList<UploadPhotoTagItem> ret = new ArrayList<>();
                    // tagType 0 shows the full tag list and returns early, skipping the chip
                    // rebuild below.
                    if (tagType == 0) {
                        flowLayout.setVisibility(View.GONE);
                        tagAdapter.setData(TagManager.INSTANCE.getAllTags());
                        mListView.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                        return;
                    } else if (tagType == 1) {
                        hotTabIndicator.setVisibility(View.VISIBLE);
                        if (hotTab.isSelected()) {
                            ret = TagManager.INSTANCE.getHotTags();
                        }
                        if (commonTab.isSelected()) {
                            ret = TagManager.INSTANCE.getCommonTags();
                        }
                    } else {
                        ret = TagManager.INSTANCE.getAllTags();
                    }

                    flowLayout.removeAllViewsInLayout();
                    for (int i = 0; i < ret.size(); i++) {
                        TextView textView = createTagView(ret.get(i).name, ret.get(i).hasIcon);
                        flowLayout.addView(textView);
                    }

                    mListView.setVisibility(View.GONE);
                    flowLayout.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                }
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                UploadPhotoTagItem tagItem = tagAdapter.getTagItem(position);
                // Type 1 rows are ignored on click. Other rows are recorded through
                // updateTagForCursor and returned to the caller.
                if (tagItem.type == 1) {
                    return;
                }
                TagManager.INSTANCE.updateTagForCursor(tagType, tagItem);
                finishWithTag(tagItem);
            }
        });

        // Any scroll state change hides the keyboard so the list can be read fully.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Methods.hideKeyboard(mListView);
            }

            @Override
            public void onScroll(AbsListView listView, int i, int i2, int i3) {
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Hot is the default tab. The two tab listeners keep exactly one tab selected, which the
        // chip-building code relies on.
        hotTab.setSelected(true);
        hotTabLine.setVisibility(View.VISIBLE);
        commonTab.setSelected(false);
        commonTabLine.setVisibility(View.GONE);

        hotTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!hotTab.isSelected()) {
                    PublisherOpLog.logCaEvent("Eb");
                    hotTab.setSelected(true);
                    hotTabLine.setVisibility(View.VISIBLE);
                    commonTab.setSelected(false);
                    commonTabLine.setVisibility(View.GONE);

                    ArrayList<UploadPhotoTagItem> hotTags = TagManager.INSTANCE.getHotTags();
                    flowLayout.removeAllViewsInLayout();
                    // Rebuilt chips start at the top instead of keeping the previous tab's scroll
                    // offset.
                    scrollView.scrollTo(0, 0);
                    for (int i = 0; i < hotTags.size(); i++) {
                        TextView textView = createTagView(hotTags.get(i).name, hotTags.get(i).hasIcon);
                        flowLayout.addView(textView);
                    }
                    mListView.setVisibility(View.GONE);
                    flowLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Mirror of the hot tab handler, filling the chips from the common tags.
        commonTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!commonTab.isSelected()) {
                    PublisherOpLog.logCaEvent("Ec");
                    hotTab.setSelected(false);
                    hotTabLine.setVisibility(View.GONE);
                    commonTab.setSelected(true);
                    commonTabLine.setVisibility(View.VISIBLE);
                    ArrayList<UploadPhotoTagItem> commonTags = TagManager.INSTANCE.getCommonTags();
                    flowLayout.removeAllViewsInLayout();
                    scrollView.scrollTo(0, 0);
                    for (int i = 0; i < commonTags.size(); i++) {
                        TextView textView = createTagView( commonTags.get(i).name, commonTags.get(i).hasIcon);
                        flowLayout.addView(textView);
                    }
                    mListView.setVisibility(View.GONE);
                    flowLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Chips pass through this listener. It builds a type 0 item with uid "0", so the result
        // also carries a "uid" extra of "0".
        addTagListener = new PhotoTagActivity.AddTagListener() {
            @Override
            public void onTagAdded(final String tag, final boolean hasIcon) {
                UploadPhotoTagItem tagItem = new UploadPhotoTagItem();
                tagItem.name = tag;
                tagItem.uid = "0";
                tagItem.type = 0;
                tagItem.hasIcon = hasIcon;
                TagManager.INSTANCE.updateTagForCurUser(TagManager.INSTANCE.tagCacheKey, tagItem);
                finishWithTag(tagItem);
            }
        };

        // A touch-down on the chip area hides the keyboard. The return value is whether
        // hideSoftInputFromWindow changed anything, so the down event is consumed only when a
        // keyboard was actually closed.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    InputMethodManager imm = (InputMethodManager) mEditText.getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                   return imm.hideSoftInputFromWindow(mEditText.getWindowToken(),0);
                }else {
                    return false;
                }
            }
        });
    }

    /**
     * Same teardown as onDestroy: hide, detach from rootLayout, then drop the reference so later
     * panel calls do nothing.
     */
    private void removePanel() {
        if (hasPanelAttached()) {
            hidePanel();
            rootLayout.removeView(tagPanel);
        }
        tagPanel = null;
    }

    /**
     * Adds the overlay to the activity's root view and records that root in rootLayout, which
     * hasPanelAttached needs.
     */
    private void attachPanelView(ViewGroup rootLayout) {
        tagPanel = View.inflate(getBaseContext(), R.layout.photo_tag_suggestion_panel, null);
        tagPanel.setFocusable(true);
        tagPanel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        tagPanel.requestFocus();
        tagPanel.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK) {
                    return false;
                }
                boolean result = false;
                if (isPanelShowing()) {
                    hidePanel();
                    result = true;
                }
                return result;
            }
        });
        tagPanel.setVisibility(View.GONE);
        this.rootLayout = rootLayout;
        rootLayout.addView(tagPanel);
    }

    /**
     * The popup is delayed 500 ms, giving the freshly created window time to take focus before
     * showSoftInput runs.
     */
    private void scheduleKeyboard(boolean showKeyboard) {
        if (showKeyboard) {
            keyboardTask = new Runnable() {
                public void run() {
                    mEditText.setFocusable(true);
                    mEditText.setFocusableInTouchMode(true);
                    InputMethodManager imm = (InputMethodManager) mEditText.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(mEditText, 0);
                }
            };

            mEditText.postDelayed(keyboardTask, 500);
        }
    }

    /**
     * Shows the "add new" prompt for the current query. Each call replaces the click handler, so a
     * tap adds the latest query as a type 1 tag.
     */
    private void showCustomTag(final String tag) {
        emptyText.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.VISIBLE);

        emptyText.setText(getResources().getString(R.string.send_topic_add_new, tag));
        emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UploadPhotoTagItem tagItem = new UploadPhotoTagItem();
                tagItem.name = tag;
                tagItem.type = 1;
                TagManager.INSTANCE.updateTagForCurUser(TagManager.INSTANCE.tagCacheKey, tagItem);
                finishWithTag(tagItem);
            }
        });
    }

    /**
     * 0 hides the tab bar and 1 shows it; other values leave it unchanged.
     */
    private void setPanelState(int state) {
        switch (state) {
            case 0:
                hotTabIndicator.setVisibility(View.GONE);
                break;
            case 1:
                hotTabIndicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Builds one chip: 12sp white text on the tag background, 20dp top margin, centered, with the
     * tag icon on the right when hasIcon is set. Taps reach addTagListener and do nothing if it is
     * still null.
     */
    private TextView createTagView(final String tag, final boolean hasIcon) {
        Methods.log("tagView str = " + tag);
        TextView tagText = new TextView(RenrenApplication.getContext());
        tagText.setText(tag);
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, Methods.dpToPx(20), 0, 0);
        layoutParams.gravity = Gravity.CENTER;
        tagText.setLayoutParams(layoutParams);
        tagText.setTextSize(12);
        tagText.setTextColor(RenrenApplication.getContext().getResources().
                getColor(R.color.white));
        tagText.setBackgroundDrawable(RenrenApplication.getContext().
                getResources().getDrawable(R.drawable.photo_tag_listitem_bg));
        tagText.setGravity(Gravity.CENTER);
        if (hasIcon) {
            Drawable drawable = RenrenApplication.getContext().getResources().getDrawable(R.drawable.photo_tag_icon);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight()); //设置边界
            tagText.setCompoundDrawables(null,null, drawable,null);
            tagText.setCompoundDrawablePadding(Methods.dpToPx(4));
        }
        tagText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(addTagListener!=null){
                    addTagListener.onTagAdded(tag,hasIcon);
                }
            }
        });
        return tagText;
    }

    /**
     * Hiding is posted to the UI thread, so the panel may still be visible right after this
     * returns.
     */
    public final void hidePanel() {
        if (tagPanel == null) {
            return;
        }

        runOnUiThread(new Runnable() {
            public void run() {
                tagPanel.setVisibility(View.GONE);
            }
        });
    }

    public final boolean isPanelShowing() {
        return hasPanelAttached() && (tagPanel.getVisibility() == View.VISIBLE);
    }

    /**
     * Needs a view with id photo_tag_panel somewhere under rootLayout, not just a non-null field.
     */
    public final boolean hasPanelAttached() {
        return (tagPanel != null) && (rootLayout.findViewById(R.id.photo_tag_panel) != null);
    }

    /**
     * Closing uses the PUBLISHER_SHOW animation; opening keeps the base class transition.
     */
    @Override
    public final void applyTransition(boolean in) {
        if (!in) {
            AnimationManager.applyTransition(this, in,
                    AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
        } else {
            super.applyTransition(in);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first: it inflates the layout and assigns every ViewMapping field used below.
        View rootView = ViewMapUtil.inflateAndMap(this);
        rootLayout = (ViewGroup) rootView;
        rootLayout.setBackgroundColor(getResources().getColor(R.color.photo_tag_background));
        setContentView(rootView);

        // Called before attachPanelView so the overlay is added after the layout content.
        flowLayout.setCreateNextPage(false);
        attachPanelView(rootLayout);

        // Listeners and the initial tab selection are set before any tag load starts, because
        // onTagsLoaded reads the tab state.
        bindListeners();

        // The shared manager is reset before registering this activity's listener and starting new
        // loads.
        TagManager.INSTANCE.init();
        TagManager.INSTANCE.clearData();
        TagManager.INSTANCE.setTagUpdateListener(new TagManager$TagUpdateListener() {
            @Override
            public final void onTagsChanged(ArrayList<UploadPhotoTagItem> tags) {
                onTagsLoaded(tags);
            }

            @Override
            public final void onHotTagsChanged(ArrayList<UploadPhotoTagItem> hotTags) {
            }
        });

        tagAdapter = new PhotoTagAdapter(this);
        mListView.setAdapter(tagAdapter);

        Intent intent = getIntent();
        if (intent != null) {
            tagType = intent.getIntExtra("tag_type", -1);
            showKeyboard = intent.getBooleanExtra("showKeyboard", false);
            TagManager.INSTANCE.type = intent.getIntExtra("type", 0);
            // A missing "tag_type" extra (-1) skips all loading, leaving the screen empty apart
            // from the overlay setup.
            if (tagType != -1) {
                switch (tagType) {
                    case 0:
                        hotTabIndicator.setVisibility(View.GONE);
                        break;
                    case 1:
                        hotTabIndicator.setVisibility(View.VISIBLE);
                        break;
                }
                TagManager.INSTANCE.getTagsByKey(tagType);
                if (hasPanelAttached()) {
                    showPanel();
                }
                // When TagManager.type is 1, the friends database load is skipped. loadDBDone is
                // set by hand so the all-loaded check in onTagsLoaded can still pass.
                if (TagManager.INSTANCE.type != 1) {
                    TagManager.INSTANCE.getFriendsFromDB(tagType,false);
                    if (hasPanelAttached()) {
                        showPanel();
                    }
                } else {
                    TagManager.INSTANCE.loadDBDone = true;
                    onTagsLoaded(TagManager.INSTANCE.getAllTags());
                }
            }
        }

        // Runs last so the EditText is fully set up before the delayed popup fires.
        scheduleKeyboard(showKeyboard);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending keyboard popup so it cannot run against a destroyed window.
        if (keyboardTask != null) {
            mEditText.removeCallbacks(keyboardTask);
        }
        // rootLayout is set in onCreate; this guard covers a destroy that happens before it was
        // assigned.
        if (rootLayout != null) {
            if (hasPanelAttached()) {
                hidePanel();
                rootLayout.removeView(tagPanel);
            }
            tagPanel = null;
        }
    }
}
