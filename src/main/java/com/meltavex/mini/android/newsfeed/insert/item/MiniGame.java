/*
 * Renders a newsfeed insert card that lists mini games. The constructor takes the item's game list
 * and builds the options listener, and bindHolder later fills a MiniGameHolder, growing or hiding
 * rows in its game container until they match the list size. Each row reuses a GameItemHolder kept
 * as the row view's tag. Its icon, texts and divider are set, then its button, icon and row layout
 * get click listeners that either start a download or open a web page. Every click first reports a
 * feed action with its own action code. bindItem and bindItemViews repeat the per-row and
 * per-container steps of bindHolder, but reset fewer visibilities.
 */
package com.meltavex.mini.android.newsfeed.insert.item;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.ImageLoadingListener;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.newsfeed.NewsFeedSkinManager;
import com.meltavex.mini.android.newsfeed.NewsfeedEvent;
import com.meltavex.mini.android.newsfeed.NewsfeedItem;
import com.meltavex.mini.android.newsfeed.NewsfeedTemplate;
import com.meltavex.mini.android.newsfeed.insert.NewsfeedInsertUtil;
import com.meltavex.mini.android.newsfeed.insert.model.MiniGameData;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.MiniPublishFragment;
import com.meltavex.mini.android.webview.BaseWebViewFragment;
import com.meltavex.mini.net.INetResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MiniGame extends NewsfeedEvent {
    /**
     * Read once from the item at construction; each entry drives one row in the container, and a
     * null list makes bindHolder do nothing.
     */
    private ArrayList<MiniGameData> gameList;
    /**
     * Read by bindHolder at bind time, so a holder bound before rebuildActions replaces this field
     * keeps the older listener instance.
     */
    private View.OnClickListener optionsListener;

    public MiniGame(final NewsfeedItem newsfeedItem, MiniPublishFragment activity) {
        super(newsfeedItem, activity);
        this.gameList = newsfeedItem.getMiniGames();
        // The delete listener must be in the map before it is captured on the next line, because
        // the dialog finds it by its label string.
        this.mActionMap.put(ACTION_DELETE, this.createAdDeleteListener(this.mItem));
        final LinkedHashMap actionMap = this.getActionMap();
        this.optionsListener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Action code 2 with flags 0 and 3 marks opening the options menu; the card border
                // uses code 1, and row clicks use 5 for the button, 3 for the icon and 4 for the
                // row, each with flags 1 and 3.
                NewsfeedInsertUtil.reportFeedAction(MiniGame.this.mItem.getInsertId(), MiniGame.this.mItem.getInsertSource(), "0", 2, 0, 3);
                // The dialog labels double as keys into the action map, so each label must match a
                // key put into mActionMap.
                final String[] array = {NewsfeedEvent.ACTION_DELETE};
                final int[] array2 = {0};
                new RenrenConceptDialog$Builder(MiniGame.this.mPublishFragment.getHostActivity()).setItems(array, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(final AdapterView<?> parent, final View view, final int n, final long n2) {
                        // Positions past the single delete entry are ignored rather than looked
                        // up, so the cast below only ever sees a listener stored under a shown
                        // label.
                        if (n < array.length) {
                            ((View.OnClickListener) actionMap.get(array[n])).onClick(view);
                        }
                    }
                }, array2).create().show();
            }
        };
    }

    /**
     * Binds one row at index n of gameList into an already inflated row view; b is false for the
     * last row, which loses its divider.
     */
    private void bindItem(final int n, final View view, final boolean b) {
        GameItemHolder tag;
        // The holder is built on first use and stored as the tag, so findViewById runs once per
        // row view however often it is rebound.
        if (view.getTag() == null) {
            tag = new GameItemHolder(view);
            view.setTag((Object)tag);
        }
        else {
            tag = (GameItemHolder)view.getTag();
        }
        final MiniGameData miniGameData = this.gameList.get(n);
        final LoadOptions loadOptions = new LoadOptions();
        // If the icon load fails, the default head picture is shown in its place.
        loadOptions.imageOnFail = R.drawable.common_default_headpic;
        tag.gameIcon.loadImage((String)null, loadOptions, (ImageLoadingListener)null);
        tag.titleText.setText((CharSequence)null);
        // The tag text is made visible only on this path and is never hidden here, so a reused
        // view keeps whatever tag visibility an earlier bind left.
        if (!TextUtils.isEmpty((CharSequence)null)) {
            tag.tagText.setVisibility(View.VISIBLE);
            tag.tagText.setText((CharSequence)null);
        }
        tag.descText.setText((CharSequence)null);
        // Only hides the divider; a reused view whose divider was hidden before stays hidden here
        // even when b is true.
        if (!b) {
            tag.divider.setVisibility(View.GONE);
        }
        // Without a launch target the item offers a download for an .apk link, or is hidden
        if (TextUtils.isEmpty((CharSequence)null)) {
            // Only a value ending in .apk gets the download button; any other value falls through
            // and hides the row.
            if (!TextUtils.isEmpty((CharSequence)null) && ((String)null).endsWith(".apk")) {
                tag.actionButton.setText((CharSequence)"下载");
                tag.actionButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View view) {
                        NewsfeedInsertUtil.reportFeedAction(MiniGame.this.mItem.getInsertId(), MiniGame.this.mItem.getInsertSource(), null, 5, 1, 3);
                        // The row index n goes in as the fourth argument; it was captured when the
                        // listener was made, so each row's listener keeps its own index.
                        NewsfeedInsertUtil.downloadAd(null, null, MiniGame.this.mItem.getInsertSource(), n, null);
                    }
                });
                tag.gameIcon.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View view) {
                        NewsfeedInsertUtil.reportFeedAction(MiniGame.this.mItem.getInsertId(), MiniGame.this.mItem.getInsertSource(), null, 3, 1, 3);
                        NewsfeedInsertUtil.downloadAd(null, null, MiniGame.this.mItem.getInsertSource(), n, null);
                    }
                });
                // All three targets (button, icon, whole row) start the same download and differ
                // only in the reported action code.
                tag.itemLayout.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View view) {
                        NewsfeedInsertUtil.reportFeedAction(MiniGame.this.mItem.getInsertId(), MiniGame.this.mItem.getInsertSource(), null, 4, 1, 3);
                        NewsfeedInsertUtil.downloadAd(null, null, MiniGame.this.mItem.getInsertSource(), n, null);
                    }
                });
                // Returns so the hide step below runs only for rows that have nothing to download.
                return;
            }
            view.setVisibility(View.GONE);
            return;
        }
        // The launch label is set before the URL check, so a row with no URL still shows it.
        tag.actionButton.setText((CharSequence)"启动");
        // With no URL the method returns before attaching listeners, so the row keeps any
        // listeners from a previous bind.
        if (TextUtils.isEmpty((CharSequence)null)) {
            return;
        }
        tag.actionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                NewsfeedInsertUtil.reportFeedAction(MiniGame.this.mItem.getInsertId(), MiniGame.this.mItem.getInsertSource(), null, 5, 1, 3);
                // Opens through the topmost activity held by VarComponent, not through the host
                // fragment's activity.
                BaseWebViewFragment.openUrl(VarComponent.getTopActivity(), "", null);
            }
        });
        tag.gameIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                NewsfeedInsertUtil.reportFeedAction(MiniGame.this.mItem.getInsertId(), MiniGame.this.mItem.getInsertSource(), null, 3, 1, 3);
                BaseWebViewFragment.openUrl(VarComponent.getTopActivity(), "", null);
            }
        });
        tag.itemLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                NewsfeedInsertUtil.reportFeedAction(MiniGame.this.mItem.getInsertId(), MiniGame.this.mItem.getInsertSource(), null, 4, 1, 3);
                BaseWebViewFragment.openUrl(VarComponent.getTopActivity(), "", null);
            }
        });
    }

    /**
     * Makes the container's children match gameList in count, then binds each row the way bindItem
     * does.
     */
    private void bindItemViews(final LinearLayout linearLayout) {
        final int childCount = linearLayout.getChildCount();
        final int size = this.gameList.size();
        // Example: 5 children and 3 games show children 0 to 2 and hide 3 and 4; 3 children and 5
        // games inflate 2 more rows.
        if (size <= childCount) {
            for (int i = 0; i < childCount; ++i) {
                if (i < size) {
                    linearLayout.getChildAt(i).setVisibility(View.VISIBLE);
                }
                else {
                    linearLayout.getChildAt(i).setVisibility(View.GONE);
                }
            }
        }
        else {
            // Rows are inflated with no parent, so layout parameters from the row layout's root
            // are not applied before addView.
            final LayoutInflater layoutInflater = (LayoutInflater)RenrenApplication.getContext().getSystemService("layout_inflater");
            // This grow path does not re-show existing children, so any that an earlier, shorter
            // bind hid stay hidden.
            for (int j = 0; j < size - childCount; ++j) {
                linearLayout.addView(layoutInflater.inflate(R.layout.newsfeed_mini_game_item, null));
            }
        }
        // Example: with 3 games, b stays true for rows 0 and 1 and becomes false at row 2, the
        // only row without a divider.
        boolean b = true;
        for (int k = 0; k < size; ++k) {
            // the last item has no divider
            if (k == size - 1) {
                b = false;
            }
            // A per-iteration copy is needed because the anonymous listeners can capture only an
            // effectively final local, not the loop counter k.
            final int n = k;
            final View child = linearLayout.getChildAt(k);
            GameItemHolder tag;
            if (child.getTag() == null) {
                tag = new GameItemHolder(child);
                child.setTag((Object)tag);
            }
            else {
                tag = (GameItemHolder)child.getTag();
            }
            final MiniGameData miniGameData = this.gameList.get(k);
            final LoadOptions loadOptions = new LoadOptions();
            loadOptions.imageOnFail = R.drawable.common_default_headpic;
            tag.gameIcon.loadImage((String)null, loadOptions, (ImageLoadingListener)null);
            tag.titleText.setText((CharSequence)null);
            if (!TextUtils.isEmpty((CharSequence)null)) {
                tag.tagText.setVisibility(View.VISIBLE);
                tag.tagText.setText((CharSequence)null);
            }
            tag.descText.setText((CharSequence)null);
            if (!b) {
                tag.divider.setVisibility(View.GONE);
            }
            // Both branches assign these two, and the shared setOnClickListener after the branches
            // attaches the row listener; paths that continue skip that step.
            RelativeLayout itemLayout;
            View.OnClickListener onClickListener;
            if (TextUtils.isEmpty((CharSequence)null)) {
                if (TextUtils.isEmpty((CharSequence)null) || !((String)null).endsWith(".apk")) {
                    // A hidden row is skipped with continue, so its listeners and row-layout click
                    // are left unchanged.
                    child.setVisibility(View.GONE);
                    continue;
                }
                tag.actionButton.setText((CharSequence)"下载");
                tag.actionButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View view) {
                        NewsfeedInsertUtil.reportFeedAction(MiniGame.this.mItem.getInsertId(), MiniGame.this.mItem.getInsertSource(), null, 5, 1, 3);
                        NewsfeedInsertUtil.downloadAd(null, null, MiniGame.this.mItem.getInsertSource(), n, null);
                    }
                });
                tag.gameIcon.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View view) {
                        NewsfeedInsertUtil.reportFeedAction(MiniGame.this.mItem.getInsertId(), MiniGame.this.mItem.getInsertSource(), null, 3, 1, 3);
                        NewsfeedInsertUtil.downloadAd(null, null, MiniGame.this.mItem.getInsertSource(), n, null);
                    }
                });
                itemLayout = tag.itemLayout;
                onClickListener = new View.OnClickListener() {
                    public void onClick(final View view) {
                        NewsfeedInsertUtil.reportFeedAction(MiniGame.this.mItem.getInsertId(), MiniGame.this.mItem.getInsertSource(), null, 4, 1, 3);
                        NewsfeedInsertUtil.downloadAd(null, null, MiniGame.this.mItem.getInsertSource(), n, null);
                    }
                };
            }
            else {
                tag.actionButton.setText((CharSequence)"启动");
                if (TextUtils.isEmpty((CharSequence)null)) {
                    // A launch row with no URL continues before any listener is attached, keeping
                    // whatever listeners it had.
                    continue;
                }
                tag.actionButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View view) {
                        NewsfeedInsertUtil.reportFeedAction(MiniGame.this.mItem.getInsertId(), MiniGame.this.mItem.getInsertSource(), null, 5, 1, 3);
                        BaseWebViewFragment.openUrl(VarComponent.getTopActivity(), "", null);
                    }
                });
                tag.gameIcon.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View view) {
                        NewsfeedInsertUtil.reportFeedAction(MiniGame.this.mItem.getInsertId(), MiniGame.this.mItem.getInsertSource(), null, 3, 1, 3);
                        BaseWebViewFragment.openUrl(VarComponent.getTopActivity(), "", null);
                    }
                });
                itemLayout = tag.itemLayout;
                onClickListener = new View.OnClickListener() {
                    public void onClick(final View view) {
                        NewsfeedInsertUtil.reportFeedAction(MiniGame.this.mItem.getInsertId(), MiniGame.this.mItem.getInsertSource(), null, 4, 1, 3);
                        BaseWebViewFragment.openUrl(VarComponent.getTopActivity(), "", null);
                    }
                };
            }
            // Attaches the row-wide listener chosen by whichever branch ran.
            itemLayout.setOnClickListener(onClickListener);
        }
    }

    /**
     * Rebuilds the delete action and the options listener exactly as the constructor does; a
     * holder picks up the new listener only when it is bound again.
     */
    private void rebuildActions() {
        this.mActionMap.put(ACTION_DELETE, this.createAdDeleteListener(this.mItem));
        final LinkedHashMap actionMap = this.getActionMap();
        this.optionsListener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                NewsfeedInsertUtil.reportFeedAction(MiniGame.this.mItem.getInsertId(), MiniGame.this.mItem.getInsertSource(), "0", 2, 0, 3);
                final String[] array = {NewsfeedEvent.ACTION_DELETE};
                final int[] array2 = {0};
                new RenrenConceptDialog$Builder(MiniGame.this.mPublishFragment.getHostActivity()).setItems(array, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(final AdapterView<?> parent, final View view, final int n, final long n2) {
                        if (n < array.length) {
                            ((View.OnClickListener) actionMap.get(array[n])).onClick(view);
                        }
                    }
                }, array2).create().show();
            }
        };
    }

    /**
     * Returns no spanned text; this card's views are filled through bindHolder instead.
     */
    @Override
    public final SpannableStringBuilder buildContent() {
        return null;
    }

    /**
     * Fills a card holder from gameList: sets the header, then sizes the row container, then binds
     * each row with full visibility resets.
     */
    public final void bindHolder(final MiniGameHolder miniGameHolder) {
        // With no game list the holder is left exactly as it was last bound, including listeners
        // from another item.
        if (this.gameList == null) {
            return;
        }
        // Tapping the card outside the rows only reports action code 1; it opens nothing.
        miniGameHolder.borderLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                NewsfeedInsertUtil.reportFeedAction(MiniGame.this.mItem.getInsertId(), MiniGame.this.mItem.getInsertSource(), "0", 1, 0, 3);
            }
        });
        miniGameHolder.titleText.setText((CharSequence)this.mItem.getTitle());
        miniGameHolder.moreButton.setImageResource(R.drawable.feed_options_icon);
        // Registers the more button with the skin manager, which keeps track of it as a scrollable
        // view.
        NewsFeedSkinManager.getInstance().registerScrollableView(miniGameHolder.moreButton);
        // Uses the listener as it stands now; calling rebuildActions later does not update this
        // button until the next bind.
        miniGameHolder.moreButton.setOnClickListener(this.optionsListener);
        // The empty-state layout is always hidden here, even when the list has no games.
        miniGameHolder.emptyLayout.setVisibility(View.GONE);
        final LinearLayout gameContainer = miniGameHolder.gameContainer;
        final int childCount = gameContainer.getChildCount();
        final int size = this.gameList.size();
        // Example: 4 children and 2 games show children 0 and 1 and hide 2 and 3; 2 children and 4
        // games re-show both and add 2 rows.
        if (size <= childCount) {
            for (int i = 0; i < childCount; ++i) {
                if (i < size) {
                    gameContainer.getChildAt(i).setVisibility(View.VISIBLE);
                }
                else {
                    gameContainer.getChildAt(i).setVisibility(View.GONE);
                }
            }
        }
        else {
            final LayoutInflater layoutInflater = (LayoutInflater)RenrenApplication.getContext().getSystemService("layout_inflater");
            // Existing children are re-shown first because an earlier, shorter list may have
            // hidden them.
            for (int i = 0; i < childCount; ++i) {
                gameContainer.getChildAt(i).setVisibility(View.VISIBLE);
            }
            for (int j = 0; j < size - childCount; ++j) {
                // New rows are appended after the existing ones, so index k below always refers to
                // the k-th game.
                gameContainer.addView(layoutInflater.inflate(R.layout.newsfeed_mini_game_item, null));
            }
        }
        boolean b = true;
        // With an empty list this loop does not run, leaving only the header and the hidden rows.
        for (int k = 0; k < size; ++k) {
            // the last item has no divider
            if (k == size - 1) {
                b = false;
            }
            final int n = k;
            final View child = gameContainer.getChildAt(k);
            GameItemHolder tag;
            if (child.getTag() == null) {
                tag = new GameItemHolder(child);
                child.setTag((Object)tag);
            }
            else {
                tag = (GameItemHolder)child.getTag();
            }
            final MiniGameData miniGameData = this.gameList.get(k);
            final LoadOptions loadOptions = new LoadOptions();
            loadOptions.imageOnFail = R.drawable.common_default_headpic;
            tag.gameIcon.loadImage((String)null, loadOptions, (ImageLoadingListener)null);
            tag.titleText.setText((CharSequence)null);
            // Unlike bindItem, both cases are set explicitly, so a reused row never keeps a tag
            // shown by an earlier game.
            if (!TextUtils.isEmpty((CharSequence)null)) {
                tag.tagText.setVisibility(View.VISIBLE);
                tag.tagText.setText((CharSequence)null);
            }
            else {
                tag.tagText.setVisibility(View.GONE);
            }
            tag.descText.setText((CharSequence)null);
            // The divider is likewise reset both ways, so a row that was last before the list grew
            // gets its divider back.
            if (!b) {
                tag.divider.setVisibility(View.GONE);
            }
            else {
                tag.divider.setVisibility(View.VISIBLE);
            }
            RelativeLayout itemLayout;
            View.OnClickListener onClickListener;
            // The empty check picks between the download path and the launch path for this row.
            if (TextUtils.isEmpty((CharSequence)null)) {
                if (TextUtils.isEmpty((CharSequence)null) || !((String)null).endsWith(".apk")) {
                    // Hiding happens after the sizing loop made the row visible, so unusable games
                    // drop out of the visible list.
                    child.setVisibility(View.GONE);
                    continue;
                }
                tag.actionButton.setText((CharSequence)"下载");
                tag.actionButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View view) {
                        NewsfeedInsertUtil.reportFeedAction(MiniGame.this.mItem.getInsertId(), MiniGame.this.mItem.getInsertSource(), null, 5, 1, 3);
                        NewsfeedInsertUtil.downloadAd(null, null, MiniGame.this.mItem.getInsertSource(), n, null);
                    }
                });
                tag.gameIcon.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View view) {
                        NewsfeedInsertUtil.reportFeedAction(MiniGame.this.mItem.getInsertId(), MiniGame.this.mItem.getInsertSource(), null, 3, 1, 3);
                        NewsfeedInsertUtil.downloadAd(null, null, MiniGame.this.mItem.getInsertSource(), n, null);
                    }
                });
                itemLayout = tag.itemLayout;
                onClickListener = new View.OnClickListener() {
                    public void onClick(final View view) {
                        NewsfeedInsertUtil.reportFeedAction(MiniGame.this.mItem.getInsertId(), MiniGame.this.mItem.getInsertSource(), null, 4, 1, 3);
                        NewsfeedInsertUtil.downloadAd(null, null, MiniGame.this.mItem.getInsertSource(), n, null);
                    }
                };
            }
            else {
                tag.actionButton.setText((CharSequence)"启动");
                // A launch row with no URL keeps its label but skips the listener setup and row
                // attachment below.
                if (TextUtils.isEmpty((CharSequence)null)) {
                    continue;
                }
                tag.actionButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View view) {
                        NewsfeedInsertUtil.reportFeedAction(MiniGame.this.mItem.getInsertId(), MiniGame.this.mItem.getInsertSource(), null, 5, 1, 3);
                        BaseWebViewFragment.openUrl(VarComponent.getTopActivity(), "", null);
                    }
                });
                tag.gameIcon.setOnClickListener(new View.OnClickListener() {
                    public void onClick(final View view) {
                        NewsfeedInsertUtil.reportFeedAction(MiniGame.this.mItem.getInsertId(), MiniGame.this.mItem.getInsertSource(), null, 3, 1, 3);
                        BaseWebViewFragment.openUrl(VarComponent.getTopActivity(), "", null);
                    }
                });
                itemLayout = tag.itemLayout;
                onClickListener = new View.OnClickListener() {
                    public void onClick(final View view) {
                        NewsfeedInsertUtil.reportFeedAction(MiniGame.this.mItem.getInsertId(), MiniGame.this.mItem.getInsertSource(), null, 4, 1, 3);
                        BaseWebViewFragment.openUrl(VarComponent.getTopActivity(), "", null);
                    }
                };
            }
            // Attaches the row listener chosen by whichever branch ran.
            itemLayout.setOnClickListener(onClickListener);
        }
    }

    @Override
    public final NewsfeedTemplate createTemplate() {
        // Ties this event to the insert-game template, which selects this card's layout and
        // holder.
        return NewsfeedTemplate.INSERT_GAME;
    }

    /**
     * No response handling; this event makes no request whose result it reads.
     */
    @Override
    public final void handleResponse(final Message message, final INetResponse netResponse, final long n) {
    }

    /**
     * Caches one row's child views; it is stored as the row's tag, and every bind method reads it
     * back from there.
     */
    class GameItemHolder {
        public AutoAttachRecyclingImageView gameIcon;
        public RelativeLayout itemLayout;
        public TextView titleText;
        public TextView descText;
        public TextView tagText;
        public ImageView leftBadge;
        public ImageView rightBadge;
        public Button actionButton;
        public View divider;

        /**
         * The ids must exist in the row layout, which is R.layout.newsfeed_mini_game_item in every
         * inflate call.
         */
        public GameItemHolder(final View view) {
            this.gameIcon = (AutoAttachRecyclingImageView)view.findViewById(R.id.item_gamecom_icon);
            this.itemLayout = (RelativeLayout)view.findViewById(R.id.game_comming_item_title_layout);
            this.titleText = (TextView)view.findViewById(R.id.item_game_title);
            this.descText = (TextView)view.findViewById(R.id.item_game_desc);
            this.tagText = (TextView)view.findViewById(R.id.item_game_tag);
            this.leftBadge = (ImageView)view.findViewById(R.id.item_game_tag_badge_left);
            this.rightBadge = (ImageView)view.findViewById(R.id.item_game_tag_badge_right);
            this.actionButton = (Button)view.findViewById(R.id.game_comming_item_action_btn);
            this.divider = view.findViewById(R.id.item_gamecom_splitter);
        }
    }
}
