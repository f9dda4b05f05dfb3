/*
 * List adapter that shows recommended LoginFreeItem rows, each with a head image, a name and a
 * summary, in a newsfeed-style layout. setItems swaps in the list and redraws it. The
 * RecommendAdapter$ handlers change an item's requestState and friendsAdded, then call
 * notifyDataSetChanged. Taps on a row's views only show a waiting toast until markRefreshed and
 * markLoaded have been called. After clear drops the activity, list view and items, getCount
 * returns 0.
 */
package com.meltavex.mini.android.loginfree;

import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.newsfeed.NewsfeedHolder;
import com.meltavex.mini.android.ui.ListViewScrollListener;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.RenrenBaseListView;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.emotion.RenrenEmotionTools;
import com.meltavex.mini.android.utils.Methods;

import java.util.ArrayList;

public class RecommendAdapter extends BaseAdapter {
    /**
     * Package-visible so the response handlers can post to its UI thread and read string
     * resources.
     */
    BaseActivity activity;
    /**
     * Set only when the fragment passed in is a RecommendFriendsFragment, otherwise it stays null.
     */
    BaseFragment fragment;
    /**
     * Holder of the row most recently bound; getView reassigns it on each call.
     */
    private NewsfeedHolder holder = null;
    /**
     * Raw list of LoginFreeItem, cast on each read; it becomes null after clear.
     */
    ArrayList items = new ArrayList();
    private boolean loaded = false;
    private RenrenBaseListView listView;
    private boolean refreshed = false;
    /**
     * Updated by the response handlers: raised by one for each single-item success, or set to the
     * item count when a whole-list request succeeds.
     */
    int friendsAdded = 0;
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // Before markRefreshed the toast asks the user to wait. After it, but before
            // markLoaded, the toast says more is loading. Once both are set, a tap does nothing.
            if (!RecommendAdapter.this.isRefreshed()) {
                Methods.showToast(RecommendAdapter.this.activity.getResources().getString(R.string.recommend_loading_wait), false);
            } else if (!RecommendAdapter.this.isLoaded()) {
                Methods.showToast(RecommendAdapter.this.activity.getResources().getString(R.string.recommend_loading_more), false);
            }
        }
    };
    // Keeps only the first four characters of the inserted text.
    private InputFilter nameFilter = new InputFilter() {
        public CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
            // A six-character name such as abcdef becomes abcd through subSequence(0, 4). Text of
            // four characters or fewer is accepted as is by returning null.
            if (charSequence.length() > 4) {
                return charSequence.subSequence(0, 4);
            }
            return null;
        }
    };
    private ListViewScrollListener scrollListener;

    public RecommendAdapter(BaseActivity baseActivity, RenrenBaseListView renrenBaseListView, BaseFragment baseFragment) {
        new Handler();
        this.activity = baseActivity;
        baseActivity.getSystemService("layout_inflater");
        this.listView = renrenBaseListView;
        this.activity.getResources();
        this.scrollListener = new ListViewScrollListener(this);
        this.listView.setOnScrollListener(this.scrollListener);
        if (baseFragment instanceof RecommendFriendsFragment) {
            this.fragment = (RecommendFriendsFragment) baseFragment;
        }
    }

    /**
     * Nothing in this class clears the flag once it is set.
     */
    public final void markLoaded(boolean z) {
        this.loaded = true;
    }

    public final void markRefreshed(boolean z) {
        this.refreshed = true;
    }

    /**
     * Drops the references to the activity and list view. Afterwards getCount returns 0 and
     * getItem returns Integer 0.
     */
    public final void clear() {
        this.activity = null;
        this.listView = null;
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            arrayList.clear();
        }
        this.items = null;
    }

    public int getCount() {
        ArrayList arrayList = this.items;
        return arrayList == null ? 0 : arrayList.size();
    }

    public Object getItem(int position) {
        ArrayList arrayList = this.items;
        // With no list, a placeholder Integer 0 is returned instead of an item.
        return arrayList == null ? Integer.valueOf(0) : arrayList.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        View itemView;
        // A new row inflates the layout and builds a NewsfeedHolder with its touch delegate. A
        // recycled row reuses the holder stored in its tag.
        if (view == null) {
            itemView = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.newsfeed_style_item, null);
            this.holder = new NewsfeedHolder(itemView);
            this.holder.attachTouchDelegate();
            itemView = this.holder.itemView;
        } else {
            NewsfeedHolder newsfeedHolder = (NewsfeedHolder) view.getTag();
            itemView = view;
            this.holder = newsfeedHolder;
        }
        // Storing the holder in the tag lets the recycled branch above find it again.
        itemView.setTag(this.holder);
        LoginFreeItem loginFreeItem = (LoginFreeItem) this.items.get(position);
        NewsfeedHolder currentHolder = this.holder;
        // Each part is hidden first and shown only when the item has data, so a recycled row never
        // keeps the previous item's image, name or summary.
        currentHolder.headImage.setVisibility(View.GONE);
        String headUrl = loginFreeItem.getHeadUrl();
        if (!TextUtils.isEmpty(headUrl)) {
            currentHolder.headImage.setTag(headUrl);
            currentHolder.headImage.setOnClickListener(this.itemClickListener);
            currentHolder.headImage.setVisibility(View.VISIBLE);
            LoadOptions loadOptions = new LoadOptions();
            // The default head image serves as the placeholder while loading and when loading
            // fails.
            loadOptions.stubImage = R.drawable.common_default_head;
            loadOptions.imageOnFail = R.drawable.common_default_head;
            currentHolder.headImage.loadImage(headUrl, loadOptions, null);
        }
        currentHolder.userName.setVisibility(View.GONE);
        String userName = loginFreeItem.getUserName();
        // A non-null but empty name still shows the view, unlike the head URL, which is checked
        // with isEmpty.
        if (userName != null) {
            currentHolder.userName.setVisibility(View.VISIBLE);
            currentHolder.userName.setFilters(new InputFilter[]{this.nameFilter});
            currentHolder.userName.setEllipsize(TextUtils.TruncateAt.END);
            currentHolder.userName.setText(userName);
            currentHolder.userName.setOnClickListener(this.itemClickListener);
        }
        currentHolder.summaryText.setVisibility(View.GONE);
        String content = loginFreeItem.getContent();
        int contentCount = loginFreeItem.getContentCount();
        SpannableStringBuilder builder;
        // Contents take priority: when contentCount is positive, content is not used even if it is
        // set. Assumes getContents has at least contentCount entries.
        if (contentCount > 0) {
            // Show the first non-null entry of the item's contents.
            int index = 0;
            String text = null;
            while (index < contentCount) {
                if (loginFreeItem.getContents()[index] != null) {
                    text = loginFreeItem.getContents()[index];
                    break;
                }
                index++;
            }
            // The fallback string is shown when every entry is null, or when the first non-null
            // entry is empty.
            if (TextUtils.isEmpty(text)) {
                currentHolder.summaryText.setVisibility(View.VISIBLE);
                text = this.activity.getResources().getString(R.string.login_free_no_context);
                currentHolder.summaryText.setText(text);
                currentHolder.summaryText.setOnClickListener(this.itemClickListener);
            } else {
                currentHolder.summaryText.setVisibility(View.VISIBLE);
                builder = RenrenEmotionTools.buildEmotionSpannableBuilder(text);
                currentHolder.summaryText.setText(builder);
                currentHolder.summaryText.setOnClickListener(this.itemClickListener);
            }
        } else if (TextUtils.isEmpty(content)) {
            currentHolder.summaryText.setVisibility(View.GONE);
        } else {
            currentHolder.summaryText.setVisibility(View.VISIBLE);
            builder = RenrenEmotionTools.buildEmotionSpannableBuilder(content);
            currentHolder.summaryText.setText(builder);
            currentHolder.summaryText.setOnClickListener(this.itemClickListener);
        }
        return itemView;
    }

    public final void setItems(ArrayList arrayList) {
        // The given list is stored without copying and may be null, in which case getCount returns
        // 0.
        this.items = arrayList;
        notifyDataSetChanged();
    }

    public final boolean isLoaded() {
        return this.loaded;
    }

    public final boolean isRefreshed() {
        return this.refreshed;
    }
}
