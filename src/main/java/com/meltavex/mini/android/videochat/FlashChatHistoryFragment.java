/*
 * Shows a paged history of flash-chat videos with one peer, grouped by calendar day in an
 * expandable list where each child row holds up to four thumbnails. loadData requests a page at
 * pageCursor. handleLoadedPage turns the JSON into FlashChatMessageItem objects, files them under
 * "yyyy.MM.dd" keys in dateKeys and itemsByDate, and moves the cursor on. updateListView and
 * refreshView then redraw through the application handler. A tap marks an item viewed and opens
 * the player; a long press offers delete, multi-select edit mode or share. In edit mode
 * checkedItems and checkedDateMap hold a selection of at most ten, which the bottom bar deletes or
 * shares.
 */
package com.meltavex.mini.android.videochat;
import com.meltavex.mini.android.ui.base.AnimationManager$ActivityAnimationType;
import com.meltavex.mini.android.view.ScrollOverListView$OnPullDownListener;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.live.util.LiveMethods;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.ui.ExpandableListViewScrollListener;
import com.meltavex.mini.android.ui.base.AnimationManager;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.view.LogMonitor;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.videochat.flashChatDataProcess.FlashChatMessageItem;
import com.meltavex.mini.android.videochat.flashSession.FlashSessionDB;
import com.meltavex.mini.android.view.ScrollOverExpandableListView;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Acts as its own click listener for the edit-mode and bottom-bar buttons, as the share listener
 * for FlashChatShareUtils, and as the pull-down listener that drives footer paging.
 */
public class FlashChatHistoryFragment extends BaseFragment implements
        View.OnClickListener, FlashChatShareUtils.ShareFlashChatListener,
        ScrollOverListView$OnPullDownListener {

    private static String TAG = "FlashChatHistoryFragment";

    private static int initialPage = 1;

    private static int STATE_LOADING = 2;

    private static int STATE_IDLE = 3;

    private static final int LOAD_DELAY_MS = 5000;

    private ViewGroup rootView;

    ScrollOverExpandableListView listView;

    LayoutInflater mInflater;

    String mUserName;

    int chatType;

    long toId;

    HistoryExpandAdapter adapter;

    /**
     * Day keys in the order they first appear in loaded pages. Index i is group i of the list, and
     * each key here has a bucket in itemsByDate.
     */
    ArrayList<String> dateKeys = new ArrayList<String>();

    /**
     * Items of each day in load order; the list mapped to a key is the child data of the group
     * holding that key. New keys are added here and to dateKeys together.
     */
    HashMap<String, ArrayList<FlashChatMessageItem>> itemsByDate =

    new HashMap<String, ArrayList<FlashChatMessageItem>>();

    private TextView titleView;
    private ImageView backButton;
    private LinearLayout.LayoutParams bottomBarParams;

    /**
     * Slot order is the same in all four id arrays (top-left, top-right, bottom-left,
     * bottom-right). ChildHolder reads them with one index, so entry i of every array must name
     * the same cell.
     */
    int[] frameIds = {
            R.id.top_left, R.id.top_right, R.id.bottom_left, R.id.bottom_right
    };

    int[] imageIds = {
            R.id.image_top_left, R.id.image_top_right, R.id.image_bottom_left,
            R.id.image_bottom_right
    };

    int[] markIds = {
            R.id.unviewed_mark_top_left, R.id.unviewed_mark_top_right,
            R.id.unviewed_mark_bottom_left, R.id.unviewed_mark_bottom_right
    };

    int[] checkIds =
    {
            R.id.check_box_top_left, R.id.check_box_top_right,
            R.id.check_box_bottom_left, R.id.check_box_bottom_right
    };

    /**
     * Cursor given by the caller in the arguments; onRefresh puts pageCursor back to it so a
     * refresh starts again from the first page.
     */
    private long initialLastMsgId;

    /**
     * Message id sent as the paging position; handleLoadedPage moves it to the last useful item of
     * each page.
     */
    long pageCursor;

    /**
     * When true, the next successful response clears all grouped data before adding its page. The
     * response handler then sets it to false, so later pages append.
     */
    boolean reloadAll = true;

    /**
     * Requested page size. A response holding exactly this many entries counts as a full page: its
     * last entry is not shown and the footer stays visible for loading more.
     */
    int pageSize = 21;

    TextView emptyView;

    private int loadingState;

    FlashChatSessionDeleteDialog deleteDialog;

    TextView deleteButton;

    boolean editMode = false;

    View bottomBar;

    TextView checkedCountView;

    /**
     * Items selected in edit mode or through the long-press share action. toggleChecked caps the
     * list at ten, and the order is the order of selection.
     */
    ArrayList<FlashChatMessageItem> checkedItems =
            new ArrayList<FlashChatMessageItem>();

    /**
     * Maps the msgId of each selected item to its day key, so a batch delete can find the
     * itemsByDate bucket that holds the item.
     */
    HashMap<Long, String> checkedDateMap =
            new HashMap<Long, String>();

    FlashChatThirdShareDialog shareDialog;

    FlashChatShareUtils shareUtils;

    /**
     * Distance the bottom bar slides. A bottom margin of minus this value keeps the bar off screen
     * while edit mode is off.
     */
    int bottomBarHeight = Methods.dpToPx(50);

    /**
     * True while a bottom-bar batch delete runs. Per-item delete callbacks then skip their own
     * redraw and leave it to the delayed batch task.
     */
    boolean deleting = false;

    /**
     * msgId of the last item opened, used to ignore a second tap on the same item. onResume resets
     * it, so the same item can be opened again after returning.
     */
    long lastClickedId = 0;

    /**
     * Set when a delete empties a day bucket; refreshView then collapses and re-expands every
     * group once and clears the flag.
     */
    boolean needReexpand = false;

    /**
     * Inflates the layout, sets up the list and adapter, and reads the peer name, chat type, peer
     * id and starting cursor from args. It also wires the buttons and the share dialog. No data is
     * requested here; the first load starts in onAnimationStart.
     */
    @Override
    protected final View onCreateView(LayoutInflater inflater,
            final ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;

        this.rootView = (ViewGroup) inflater.inflate(
                R.layout.flash_chat_history_activity, null);

        listView =
                (ScrollOverExpandableListView) rootView
                        .findViewById(R.id.listview);

        adapter = new HistoryExpandAdapter();

        listView.setAdapter(adapter);
        listView.setFooterDividersEnabled(false);
        listView.setDivider(null);
        listView.setRefreshable(false);
        listView.setItemsCanFocus(true);
        listView.setAddStatesFromChildren(true);
        listView.setFocusableInTouchMode(true);
        listView.setVerticalFadingEdgeEnabled(false);
        listView.setFooterEnabled(true, 2);
        listView.setGroupIndicator(null);

        listView.setOnPullDownListener(this);
        listView.setOnScrollListener(new ExpandableListViewScrollListener(adapter));

        // Group clicks are consumed, so the user cannot collapse a day header; groups are only
        // expanded or collapsed from code.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                    int groupPosition, long id) {
                return true;
            }
        });

        emptyView =
                (TextView) rootView
                        .findViewById(R.id.flash_chat_history_empty_view);

        bottomBar = rootView.findViewById(R.id.bottom_bar);
        bottomBarParams = (LinearLayout.LayoutParams) bottomBar.getLayoutParams();
        // The bar starts hidden below the screen by its full height. Edit mode animates this
        // margin between -bottomBarHeight and 0.
        bottomBarParams.setMargins(0, 0, 0, -bottomBarHeight);

        Bundle arguments = args;

        // Without args, the name, chat type, ids and cursor keep their default null or zero
        // values.
        if (arguments != null) {
            mUserName = arguments.getString("userName");
            chatType = arguments.getInt("chatType");
            toId = arguments.getLong("toId");
            initialLastMsgId = arguments.getLong("lastMsgId");

            // Paging begins at the message id the caller passed.
            pageCursor = initialLastMsgId;
        }

        titleView = (TextView) rootView.findViewById(R.id.title_text);
        titleView.setText(mUserName);

        backButton = (ImageView) rootView.findViewById(R.id.userinfo_arrow_back);
        backButton.setOnClickListener(createBackClickListener());

        deleteButton = (TextView) rootView.findViewById(R.id.delete_button);
        deleteButton.setOnClickListener(this);

        // The share utils are built for the current user, this peer and this chat type, then
        // handed to the dialog. This fragment receives onShareLaunched and onRequestComplete.
        shareDialog = new FlashChatThirdShareDialog(getBaseActivity(), R.style.renren_dialog);
        shareUtils = new FlashChatShareUtils(Variables.user_id, toId, chatType, getBaseActivity());
        shareUtils.setShareListener(this);
        shareDialog.setShareUtils(shareUtils);

        checkedCountView = (TextView) rootView.findViewById(R.id.checked_text_view);

        rootView.findViewById(R.id.bottom_bar_share).setOnClickListener(this);
        rootView.findViewById(R.id.bottom_bar_delete).setOnClickListener(this);

        return rootView;
    }

    /**
     * Loads the first page once the entry animation starts, replacing any grouped data.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
        super.onAnimationStart(animation);
        reloadAll = true;
        loadData();
    }

    // called by ScrollOverListView(PullToRefresh)
    @Override
    public final void onRefresh() {
        reloadAll = true;
        // Resets the cursor so the reload starts from the caller's first page and not from the
        // last page reached.
        pageCursor = initialLastMsgId;
        loadData();
    }

    /**
     * Requests the next page at the current pageCursor and appends it to the existing groups.
     */
    @Override
    public final void onLoadMore() {
        reloadAll = false;
        loadData();
    }

    @Override
    public final void onResume() {
        super.onResume();
        lastClickedId = 0;
    }

    /**
     * Back leaves through exitWithResult so the caller gets the empty or non-empty result code.
     * Other keys go to the base class.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.setTitleBarShown(false);
    }

    /**
     * Drops any selection left when the fragment is destroyed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        checkedItems.clear();
        checkedDateMap.clear();
    }

    /**
     * Posts to the application handler and shows the empty view when no day groups exist. When
     * needReexpand is set, every group is collapsed and then expanded again before the adapter is
     * notified. Callers on any thread therefore redraw through this one path.
     */
    final void refreshView() {
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {
                if (dateKeys == null || dateKeys.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }

                if (needReexpand) {
                    for (int i = 0; i < dateKeys.size(); i++) {
                        listView.collapseGroup(i);
                    }

                    for (int i = 0; i < dateKeys.size(); i++) {
                        listView.expandGroup(i);
                    }

                    needReexpand = false;
                }

                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles the edit-mode exit button and the bottom bar's delete and share buttons.
        switch (v.getId()) {
        // This button is visible only in edit mode; pressing it leaves edit mode and clears the
        // selection.
        case R.id.delete_button: {
            exitEditMode();
            break;
        }
        case R.id.bottom_bar_delete: {
            // With nothing selected, only a toast is shown and no request is sent.
            if (checkedItems.size() == 0) {
                Methods.showToast("您还没选中要删除的视频呢", true);
                break;
            }

            if (checkedItems.size() > 0) {
                new StringBuilder("=mCheckedMsgIds.size=== ").append(checkedItems.size());
                new StringBuilder("=deleteItems.size=== ").append(checkedDateMap.size());
                for (FlashChatMessageItem c : checkedItems) {
                    new StringBuilder("=mCheckedMsgIds item msg=== ").append(c.msgId);
                }
                new StringBuilder("=deleteItems item key=== ").append(checkedDateMap.keySet().toString());
            }
            
            // deleting suppresses the per-item redraws. The cleanup task is posted once, when the
            // loop reaches the last item, and runs 500 ms later to clear the selection, redraw and
            // lower the flag. Example: with three items checked, count reaches 3 on the third
            // pass, so that one task is posted just before the third delete request.
            deleting = true;

            int count = 0;

            checkedCountView.setVisibility(View.GONE);

            for (final FlashChatMessageItem item : checkedItems) {
                count++;

                if (count == checkedItems.size()) {
                    RenrenApplication.getApplicationHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkedItems.clear();
                            checkedDateMap.clear();
                            refreshView();
                            deleting = false;
                        }
                    }, 500);
                }

                // The day key recorded at selection tells deleteMessage which bucket holds the
                // item.
                final String dateKey = checkedDateMap.get(item.msgId);

                deleteMessage(item, dateKey);
            }
        }
            break;
        // Shares the current selection through the dialog, or shows a toast when nothing is
        // selected.
        case R.id.bottom_bar_share: {
            if (checkedItems.size() > 0) {
                shareUtils.setMessageItems(checkedItems);
                shareDialog.show();
            } else {
                Toast.makeText(getBaseActivity(), "您还没选呢！", Toast.LENGTH_SHORT).show();
            }
            break;
        }
        }
    }

    /**
     * Adds or removes one item from the selection and keeps checkedDateMap in step. When ten items
     * are already selected, adding is refused with a toast and no setChecked call is made. The
     * counter then shows the selection size and is hidden at zero; for example, removing the only
     * selected item hides it.
     */
    private void toggleChecked(CheckBox checkBox, FlashChatMessageItem item, String dateKey) {
        if (checkedItems.contains(item)) {
            checkedItems.remove(item);
            checkedDateMap.remove(item.msgId);
            checkBox.setChecked(false);
        } else {
            if (checkedItems != null && checkedItems.size() >= 10) {
                Methods.showToast("最多只能选10个哦！", true);
            } else {
                checkedItems.add(item);
                checkedDateMap.put(item.msgId, dateKey);
                checkBox.setChecked(true);
            }
        }

        if (checkedItems.size() > 0) {
            checkedCountView.setText("" + (checkedItems.size()));
            checkedCountView.setVisibility(View.VISIBLE);
        } else {
            checkedCountView.setVisibility(View.GONE);
        }
    }

    /**
     * Starting a share leaves edit mode and clears the selection.
     */
    @Override
    public final void onShareLaunched() {
        exitEditMode();
    }

    /**
     * Closes the share dialog once the share request finishes.
     */
    @Override
    public final void onRequestComplete() {
        shareDialog.dismiss();
    }

    /**
     * Turns one page of JSON entries into items, groups them by day and advances pageCursor before
     * redrawing. A null or empty array leaves the data unchanged and only redraws.
     */
    private void handleLoadedPage(JsonArray array) {
        if (array == null) {
            refreshView();
            return;
        }

        int loadedCount = array.size();
        if (loadedCount == 0) {
            refreshView();
            return;
        }

        JsonObject[] objects = new JsonObject[loadedCount];
        array.copyTo(objects);

        // skip the last entry of a full page
        int usefulCount = loadedCount;
        // Example: with pageSize 21 and 21 entries returned, usefulCount is 20, so entries 0 to 19
        // are added and the cursor is taken from entry 19. The full count still keeps the footer
        // shown in updateListView.
        if (loadedCount == pageSize) {
            usefulCount--;
        }

        for (int i = 0; i < usefulCount; i++) {
            JsonObject object = objects[i];

            // A null entry is skipped but still counts toward usefulCount.
            if (object == null) {
                continue;
            }

            FlashChatMessageItem item = new FlashChatMessageItem();
            item.msgId = object.getNum("id");
            item.lastMsgId = object.getNum("lastMsgId");
            item.fromId = (int) object.getNum("userId");
            item.toId = object.getNum("toId");
            item.sourceType = (int) object.getNum("imType");
            item.viewed = object.getBool("viewed");
            item.gifUrl = object.getString("gifUrl");
            item.playUrl = object.getString("playUrl");
            item.duration = (int) object.getNum("duration");
            item.fromName = object.getString("userName");
            item.startTime = object.getNum("startTime");
            // The server's jointId value is kept in lastUpdateTime.
            item.lastUpdateTime = object.getNum("jointId");
            // A zero duration marks the video as still processing; the player is then opened with
            // isLiving set to true.
            item.isProcessing = (item.duration == 0);
            item.isNew = false;
            item.hasRedPacket = object.getBool("hasRedPacket");

            // judge pageCursor (lastMsgId)
            if (i == usefulCount - 1) {
                // The cursor is the item's lastMsgId when that is non-zero, and otherwise its own
                // msgId minus one. Example: msgId 500 with lastMsgId 0 gives pageCursor 499.
                if (item.lastMsgId == 0) {
                    pageCursor = item.msgId - 1;
                } else {
                    pageCursor = item.lastMsgId;
                }
            }

            long startTime = item.startTime;
            // startTime is read as epoch milliseconds and formatted in the device's default time
            // zone. Entries of the same day share one bucket, and a new day is appended to
            // dateKeys in arrival order.
            String dateKey = new SimpleDateFormat("yyyy.MM.dd").format(new Date(startTime));
            if (TextUtils.isEmpty(dateKey)) {
                return;
            }

            if (itemsByDate.containsKey(dateKey)) {
                itemsByDate.get(dateKey).add(item);
            } else {
                ArrayList<FlashChatMessageItem> list =
                        new ArrayList<FlashChatMessageItem>();
                list.add(item);
                dateKeys.add(dateKey);
                itemsByDate.put(dateKey, list);
            }
        }

        // The raw count, not usefulCount, goes to updateListView, so a full page keeps the footer.
        updateListView(loadedCount);
    }

    /**
     * Sends a delete request for one item. On an error-free response, a true result for an
     * unviewed item lowers the session's unread count. The item is then removed from its day
     * bucket on the UI thread.
     */
    private void deleteMessage(final FlashChatMessageItem item, final String dateKey ) {
        INetResponse listener = new INetResponse() {

            @Override
            public final void onResponse(INetRequest request, JsonValue response) {
                JsonObject object = (JsonObject) response;
                if (!LiveMethods.noError(request, object)) {
                    return;
                }
                
                if (null == object) {
                    return;
                }

                if (object.getBool("result") && !item.viewed) {
                    FlashSessionDB.decrementSessionCount(toId);
                }

                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // dateKey must name an existing bucket. It comes from checkedDateMap for
                        // batch deletes and from the row's group for a long-press delete.
                        itemsByDate.get(dateKey).remove(item);
                        
                        // An emptied day stays in dateKeys; getGroupView hides its header and
                        // getChildrenCount returns zero for it.
                        if (itemsByDate.get(dateKey).size() == 0) {
                            needReexpand = true;
                        }
                        
                        // During a batch delete, the delayed batch task redraws instead of each
                        // callback.
                        if (!deleting) {
                            refreshView();
                            deleteDialog = null;                            
                        }

                    }
                });
            }
        };
        // The current user id is narrowed to int. The item's own source type, sender, receiver and
        // msgId identify the message on the server.
        ServiceProvider.deleteFlashChat((int) Variables.user_id, item.sourceType, item.fromId, item.toId, item.msgId, listener, false);
    }

    /**
     * Requests one page at pageCursor. On success the "flashChatList" array goes to
     * handleLoadedPage; on error updateListView(0) hides the footer and redraws the data already
     * held.
     */
    private void loadData() {
        INetResponse listener = new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, JsonValue response) {
                JsonObject object = (JsonObject) response;
                boolean result = Methods.noError(request, object, false);
                if (result) {
                    // reloadAll is read when the response arrives, not when the request is sent.
                    if (reloadAll) {
                        itemsByDate.clear();
                        dateKeys.clear();
                    }
                    reloadAll = false;
                    JsonArray array = object.getJsonArray("flashChatList");
                    handleLoadedPage(array);
                } else {
                    updateListView(0);
                }
            }
        };
        ServiceProvider.getFlashChatHistory(chatType, toId, pageCursor, pageSize, listener, 1, false);
    }

    /**
     * Tells the server an item was viewed. Nothing is sent for items the current user sent or for
     * items already viewed. The response is checked but changes no local state; the tap handler
     * updates item.viewed itself.
     */
    public final void markItemViewed(FlashChatMessageItem item) {
        if (item == null || item.fromId == (int) Variables.user_id) {
            return;
        }

        if (item.viewed) {
            return;
        }

        INetResponse listener = new INetResponse() {
            @Override
            public final void onResponse(INetRequest request, JsonValue response) {
                JsonObject object = (JsonObject) response;
                if (!LiveMethods.noError(request, object)) {
                    return;
                }

                if (object == null) {
                    return;
                }

                boolean result = object.getBool("result");

                if (!result) {
                    return;
                }
            }
        };
        ServiceProvider.markFlashChatViewed((int) Variables.user_id, item.sourceType, item.fromId, item.toId, item.msgId, listener, false);
    }

    /**
     * Runs on the main thread. It resets the footer, shows it only after a full page (for example,
     * 13 of 21 entries hides it), redraws, then expands every group so each day is shown open.
     */
    final void updateListView(final int loadedCount) {
        RenrenApplication.getApplicationHandler().post(new Runnable() {
            @Override
            public void run() {
                listView.resetFooterState();
                listView.resetStateDelayed();
                if (loadedCount == pageSize) {
                    listView.setShowFooter();
                } else {
                    listView.setHideFooter();
                }
                refreshView();
                for (int i = 0; i < dateKeys.size(); i++) {
                    listView.expandGroup(i);
                }
            }
        });
    }

    /**
     * The title bar back arrow leaves the same way as the back key.
     */
    private View.OnClickListener createBackClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitWithResult();
            }
        };
    }

    /**
     * Caches the four cells of one row. Every thumbnail gets the same size: a quarter of the
     * portrait screen width less 3 px, and 123 dp high. Example: a 1080 px width gives (1080 - 3)
     * / 4 = 269 px by integer division.
     */
    public class ChildHolder {
        public FrameLayout[] frames;

        public AutoAttachRecyclingImageView[] images;

        public ImageView[] marks;

        private FrameLayout.LayoutParams imageParams;

        CheckBox[] checkBoxes;

        public ChildHolder(View view) {
            frames = new FrameLayout[4];

            images = new AutoAttachRecyclingImageView[4];

            marks = new ImageView[4];

            imageParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

            imageParams.width = (Variables.screenWidthForPortrait - 3) / 4;

            int height = Methods.dpToPx(123);
            imageParams.height = height;

            checkBoxes = new CheckBox[4];

            for (int i = 0; i < 4; i++) {
                frames[i] = (FrameLayout) view.findViewById(frameIds[i]);

                images[i] = (AutoAttachRecyclingImageView) view.findViewById(imageIds[i]);
                images[i].setLayoutParams(imageParams);

                marks[i] = (ImageView) view.findViewById(markIds[i]);

                checkBoxes[i] = (CheckBox) view.findViewById(checkIds[i]);
            }
        }
    }

    private static String formatDate(long timeStamp) {
        String dateKey = new SimpleDateFormat("yyyy.MM.dd").format(new Date(timeStamp));

        return dateKey;
    }

    /**
     * Hides the edit-mode button, slides the bottom bar from margin 0 back to -bottomBarHeight,
     * and clears the selection. Row checkboxes are hidden at the next bind, since getChildView
     * reads editMode.
     */
    private void exitEditMode() {
        editMode = false;
        deleteButton.setVisibility(View.GONE);
        FlashChatChangeMarginUtil animationUtil = new FlashChatChangeMarginUtil();
        animationUtil.setTargetView(bottomBar, 3);
        animationUtil.setMarginRange(0, -bottomBarHeight);
        bottomBar.post(animationUtil);
        checkedItems.clear();
        checkedDateMap.clear();
    }

    /**
     * Result code 2 means no day groups are loaded and 3 means some are. It is set before going
     * back and applying the transition.
     */
    final void exitWithResult() {
        int resultCode;
        if (dateKeys == null || dateKeys.size() == 0) {
            resultCode = 2;
        } else {
            resultCode = 3;
        }
        getBaseActivity().setResult(resultCode);
        getBaseActivity().goBack();
        AnimationManager.applyTransition(getBaseActivity(), false,
                AnimationManager$ActivityAnimationType.PUBLISHER_SHOW);
    }

    /**
     * Groups are the dateKeys entries. Each child is one row of up to four items taken from that
     * day's bucket.
     */
    public class HistoryExpandAdapter extends BaseExpandableListAdapter {

        /**
         * Returns the item at childPosition in the bucket, not the row of four that getChildView
         * draws for that position.
         */
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return itemsByDate.get(dateKeys.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                View convertView, ViewGroup parent) {
            final ChildHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.flash_chat_history_list_item, null);
                holder = new ChildHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ChildHolder) convertView.getTag();
            }

            // each row shows up to four items
            int dataCount = itemsByDate.get(dateKeys.get(groupPosition)).size();
            // Row childPosition covers items start to start+3. Example: 10 items and row 2 give
            // start 8 and count 2, so slots 0 and 1 are filled and slots 2 and 3 hidden. The clamp
            // to 0 covers a row past the end of the bucket.
            int start = childPosition * 4;
            int count = dataCount - start;
            count = (count < 4) ? count : 4;
            count = count > 0 ? count : 0;

            for (int i = 0; i < count; i++) {
                final FlashChatMessageItem item = itemsByDate.get(dateKeys.get(groupPosition)).get(start + i);

                if (item == null) {
                    continue;
                }
                holder.frames[i].setVisibility(View.VISIBLE);
                FlashChatUtil.loadImageWithPlaceholder(holder.images[i], item.gifUrl, R.drawable.default_bg, null);

                // An unviewed item in chat type 2 with a red packet gets the packet icon. Other
                // unviewed items, and items flagged new, get the new-message icon; the rest show
                // no mark.
                if (!item.viewed && chatType == 2
                        && item.hasRedPacket) {
                    holder.marks[i].setImageResource(R.drawable.list_packet_icon);
                    holder.marks[i].setVisibility(View.VISIBLE);
                } else if (!item.viewed) {
                    holder.marks[i].setImageResource(R.drawable.new_message_icon);
                    holder.marks[i].setVisibility(View.VISIBLE);
                } else if (item.isNew) {
                    holder.marks[i].setImageResource(R.drawable.new_message_icon);
                    holder.marks[i].setVisibility(View.VISIBLE);
                } else {
                    holder.marks[i].setVisibility(View.GONE);
                }

                // Checkbox state is rebuilt from checkedItems on every bind because rows are
                // recycled.
                if (editMode) {
                    holder.checkBoxes[i].setVisibility(View.VISIBLE);
                    holder.checkBoxes[i].setChecked(checkedItems.contains(item));
                } else {
                    holder.checkBoxes[i].setVisibility(View.GONE);
                }

                final int index = i;

                // Listeners are set again on every bind, so a recycled row acts on the item it now
                // shows.
                holder.checkBoxes[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toggleChecked(holder.checkBoxes[index], item, dateKeys.get(groupPosition));
                    }
                });
                holder.frames[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Outside edit mode a tap plays the item; in edit mode it toggles the
                        // selection.
                        if (!editMode) {
                            if (lastClickedId == item.msgId) {
                                return;
                            }

                            lastClickedId = item.msgId;

                            markItemViewed(item);

                            // The unread mark and session count change at once, without waiting
                            // for the server to answer markItemViewed.
                            if (!item.viewed) {
                                item.viewed = true;
                                holder.marks[index].setVisibility(View.GONE);
                                FlashSessionDB.decrementSessionCount(toId);
                            }

                            // These extras carry everything the player needs, including whether
                            // the video is still processing and whether it has a red packet.
                            Bundle bundle = new Bundle();
                            bundle.putString("userName", mUserName);
                            
                            bundle.putString("playUrl", item.playUrl);
                            bundle.putInt("duration", item.duration);
                            bundle.putBoolean("isLiving", item.isProcessing);
                            bundle.putBoolean("has_red_packet", item.hasRedPacket);
                            bundle.putLong("video_id", item.msgId);
                            bundle.putInt("video_type", item.sourceType);
                            bundle.putLong("to_id", item.toId);

                            Intent intent = new Intent(getBaseActivity(), FlashChatPlayingActivity.class);
                            intent.putExtras(bundle);
                            getBaseActivity().startActivity(intent);
                            getBaseActivity().overridePendingTransition(R.anim.niklist_slide_in_right, 0);
                        } else {
                            toggleChecked(holder.checkBoxes[index], item, dateKeys.get(groupPosition));
                        }
                    }
                });
                holder.frames[i].setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A dialog is built only when none is held; an existing one keeps the
                        // actions bound when it was created. The reference is cleared on dismiss
                        // and after a single delete completes.
                        if (deleteDialog == null) {
                            deleteDialog = new FlashChatSessionDeleteDialog(getBaseActivity(), true,
                                    new FlashChatSessionDeleteDialog$DeleteItem() {
                                @Override
                                public void onFirstAction(int index) {
                                    deleting = false;
                                    deleteMessage(item, dateKeys.get(groupPosition));
                                }
                                @Override
                                public void onSecondAction(int index) {
                                    // Enters edit mode with this item as the only selection and
                                    // slides the bottom bar into view.
                                    if (!editMode) {
                                        // A cancelled share from this menu may have left its
                                        // item selected.
                                        checkedItems.clear();
                                        checkedDateMap.clear();
                                    }
                                    checkedItems.add(item);
                                    checkedDateMap.put(item.msgId, dateKeys.get(groupPosition));
                                    
                                    checkedCountView.setText("1");
                                    checkedCountView.setVisibility(View.VISIBLE);
                                    
                                    editMode = true;
                                    deleteButton.setVisibility(View.VISIBLE);
                                    FlashChatChangeMarginUtil animationUtil = new FlashChatChangeMarginUtil();
                                    animationUtil.setTargetView(bottomBar, 3);
                                    animationUtil.setMarginRange(-bottomBarHeight, 0);
                                    bottomBar.post(animationUtil);
                                }
                                @Override
                                public void onThirdAction(int index) {
                                    // Adds this item to the current selection and opens the share
                                    // dialog with it.
                                    checkedItems.add(item);
                                    checkedDateMap.put(item.msgId, dateKeys.get(groupPosition));
                                    
                                    shareUtils.setMessageItems(checkedItems);
                                    shareDialog.show();
                                }
                            });
                        }
                        
                        // Logs this item's fields through LogMonitor when the dialog asks for
                        // them.
                        deleteDialog.setPrintInfo(new FlashChatSessionDeleteDialog$PrintInfo() {
                            @Override
                            public void onPrint(int index) {
                                String info = "msgId==" + item.msgId + "\n" + "lastMsgId==" + item.lastMsgId + "\n"
                                        + "fromUserId==" + item.fromId + "\n" + "toId==" + item.toId + "\n" + "duration==" + item.duration
                                        + "\n" + "jointId==" + item.lastUpdateTime + "\n" + "msgType==" + item.sourceType + "\n" + "gifUrl=="
                                        + item.gifUrl + "\n" + "playUrl==" + item.playUrl + "\n";

                                LogMonitor.INSTANCE.log(info);
                            }
                        });
                        
                        deleteDialog.setDismissListener(new FlashChatSessionDeleteDialog$DismissListener() {
                            @Override
                            public void onDismissed() {
                                deleteDialog = null;
                            }
                        });
                        
                        // A long press while the dialog is already open is consumed without
                        // showing it again.
                        if (deleteDialog.isShowing()) {
                            return true;
                        }
                        
                        deleteDialog.show();
                        // Returning true consumes the long press so no click follows it.
                        return true;
                    }
                });
            }

            // Hides the slots from count up to 3, so a recycled row shows no thumbnails from its
            // previous item.
            for (int i = count; i >= 0 && i < 4; i++) {
                holder.frames[i].setVisibility(View.GONE);
            }

            return convertView;
        }

        /**
         * Rows needed for a day are ceil(size / 4). Example: 9 items need 3 rows, and an emptied
         * bucket gives 0.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            if (itemsByDate.get(dateKeys.get(groupPosition)) == null) {
                return 0;
            }
            return (int)Math.ceil((double) (itemsByDate.get(dateKeys.get(groupPosition))).size() / 4);
        }

        @Override
        public Object getGroup(int groupPosition) {
            if (dateKeys == null) {
                return null;
            }
            // Positions outside dateKeys give null instead of an exception.
            if ((groupPosition < 0) || (groupPosition >= dateKeys.size())) {
                return null;
            }

            return dateKeys.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            if (dateKeys == null) {
                return 0;
            }
            return dateKeys.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        /**
         * The header shows the day key. It is hidden when the bucket is missing or empty, as it is
         * after every item of that day is deleted.
         */
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            TextView textView;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.flash_chat_history_list_group_item, null);
                textView = (TextView) convertView.findViewById(R.id.history_date_header_text_view);
                convertView.setTag(textView);
            } else {
                textView = (TextView) convertView.getTag();
            }

            textView.setText(dateKeys.get(groupPosition));

            if (itemsByDate.get(dateKeys.get(groupPosition)) == null ||
                    itemsByDate.get(dateKeys.get(groupPosition)).size() == 0) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }
}
