/*
 * Runs the stamp-editing step of the photo publisher. It builds the mini stamp pager and its
 * category tabs, places stamps onto the photo's StampViewContainer, and records the placed stamps
 * in usedStamps, which is capped at ten. onCreate reads the bundle and the PhotoInfoModel,
 * registers a broadcast receiver for stamps added or changed elsewhere, wires the views supplied
 * by PhotoStampEditable, and places the initial and saved stamps once the container has a size;
 * createView then inflates the panel and loads categories from cached JSON or from the server.
 * Stamps reach the canvas through addStampView, and a stamp with a positive serverTime opens its
 * group in the child panel through loadChildStamps, which reads the in-memory cache, the stored
 * JSON or the network. refresh writes usedStamps back into the PhotoInfoModel, and
 * onVisibilityChanged rebuilds the canvas from it.
 */
package com.meltavex.mini.android.publisher.photo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.dao.DAOFactory;
import com.meltavex.mini.android.dao.DAOFactory$DAOTYPE;
import com.meltavex.mini.android.dao.StampDAO;
import com.meltavex.mini.android.dao.StampJsonDAO;
import com.meltavex.mini.android.exception.NotFoundDAOException;
import com.meltavex.mini.android.friends.at.view.AdapterView;
import com.meltavex.mini.android.friends.at.view.HListView;
import com.meltavex.mini.android.log.LogUtil;
import com.meltavex.mini.android.photo.model.PhotoInfoModel;
import com.meltavex.mini.android.publisher.InputFrameLayout;
import com.meltavex.mini.android.publisher.InputFrameLayout$KeyboardChangeListener;
import com.meltavex.mini.android.publisher.PublisherOpLog;
import com.meltavex.mini.android.publisher.photo.stamp.OnClickStampListener;
import com.meltavex.mini.android.publisher.photo.stamp.RandomStampUtil;
import com.meltavex.mini.android.publisher.photo.stamp.Stamp;
import com.meltavex.mini.android.publisher.photo.stamp.StampEditView;
import com.meltavex.mini.android.publisher.photo.stamp.StampEditViewStatusListener;
import com.meltavex.mini.android.publisher.photo.stamp.StampPaser;
import com.meltavex.mini.android.publisher.photo.stamp.StampUtils;
import com.meltavex.mini.android.publisher.photo.stamp.StampViewContainer;
import com.meltavex.mini.android.publisher.photo.stamp.StampViewContainer$OnSizeInitListener;
import com.meltavex.mini.android.publisher.photo.stamp.lib.StampLibActivity;
import com.meltavex.mini.android.publisher.photo.stamp.mini.MiniStampCategoryAdapter;
import com.meltavex.mini.android.publisher.photo.stamp.mini.MiniStampFragment;
import com.meltavex.mini.android.publisher.photo.stamp.mini.StampAdapter;
import com.meltavex.mini.android.publisher.photo.stamp.mini.StampChildListAdapter;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.settingManager.MultiProcessSettingManager;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.webview.InnerWebViewFragment;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.net.INetResponseWrapper;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonParser;
import com.meltavex.mini.utils.json.JsonValue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This object is the OnClickStampListener, the font adapter's IDiyStampEditable and the
 * outside-touch listener for the stamp views it creates. isResident returns true.
 */
public class PhotoStampEditFunction extends PhotoEditFunction implements DiyStampFontAdapter.IDiyStampEditable, OnClickStampListener, StampEditView.OnOutsideTouchListener {
    private static String MINI_STAMP_TAG = "mini_stamp";
    private static final String TAG = "PhotoStampEditFunction";
    StampPaser stampPaser;
    StampViewContainer stampContainer;
    PhotoInfoModel photoInfoModel;
    private LinearLayout miniStampLayout;
    ViewPager stampViewPager;
    private ImageView closeButton;
    private PhotoStampEditFunction$MiniStampPagerAdapter pagerAdapter;
    HListView categoryListView;
    StampViewContainer$OnSizeInitListener sizeInitListener;
    private InputFrameLayout inputFrame;
    View stampPanel;
    private HListView fontListView;
    DiyStampFontAdapter fontAdapter;
    View textInputPanel;
    EditText stampEditText;
    private StampEditView textWatcherStamp;
    private View doneButton;
    StampAdapter stampAdapter;
    HListView usedStampListView;
    HListView childListView;
    StampChildListAdapter childListAdapter;
    TextView moreButton;
    View childPanel;
    StampJsonDAO stampJsonDao;
    private View rootView;
    private int unusedCount;
    private int unusedIndex;
    /**
     * One slot per category, filled lazily by the pager adapter. setupCategoryTabs replaces the
     * array, so every fragment is created again after the tabs are rebuilt.
     */
    MiniStampFragment[] miniStampFragments;
    MiniStampCategoryAdapter categoryAdapter;
    /**
     * Holds the Stamp copies currently placed on the canvas; addStampView refuses a new stamp once
     * this list has ten entries. removeStamp and addStampView synchronize on this list, and
     * onVisibilityChanged replaces it with a new empty list.
     */
    ArrayList<Stamp> usedStamps = new ArrayList<>();
    /**
     * Holds the stamps passed in the bundle under "stamp_list". It is never null after onCreate,
     * and applyInitialStamps places these stamps.
     */
    private ArrayList<Stamp> stampList = new ArrayList<>();
    /**
     * Read from the bundle's "default_select_group_id"; Bundle.getLong gives 0 when the key is
     * absent. selectDefaultStamp only acts when this value is above 0.
     */
    long defaultGroupId = 0;
    /**
     * Holds the stamps restored from photoInfoModel.stampList, replaced with an empty list when
     * that is null. After refresh this is the same list object as the old usedStamps.
     */
    private ArrayList<Stamp> savedStamps = new ArrayList<>();
    /**
     * Set through setEditEnabled. When true, a keyboard-hide event also closes the text input and
     * stamp panels.
     */
    boolean dismissOnHide = true;
    /**
     * Tracks the keyboard state reported by the InputFrameLayout listener. hideEditPanels reads it
     * to decide whether to close the keyboard or the panels.
     */
    boolean keyboardShown = false;
    /**
     * When true, placing a stamp through onStampRemoved collapses the child panel. A child-list
     * click made while moreButton is visible sets it to false, so the panel stays open for further
     * picks.
     */
    boolean autoExpandChild = true;
    /**
     * Holds the full stamp list fed to stampAdapter. loadAllStamps appends server results to it,
     * and the broadcast receiver removes and reinserts stamps in it.
     */
    protected ArrayList<Stamp> allStamps = new ArrayList<>();
    /**
     * Maps a group id (a stamp's serverTime) to that group's stamps. The map is wrapped with
     * Collections.synchronizedMap because both response callbacks and UI code write to it.
     */
    Map<Long, List<Stamp>> groupStampCache = Collections.synchronizedMap(new HashMap<Long, List<Stamp>>());
    private BroadcastReceiver stampReceiver = null;
    /**
     * Set by openStampLibrary so that the next stamp placed with a positive serverTime opens its
     * group once. addStampView clears it after use, and onVisibilityChanged resets it.
     */
    boolean needsGroupLoad = false;
    /**
     * Tab and page source for the mini pager. Index 0 is the locally built -1 entry; fetched or
     * cached categories are appended after it.
     */
    List<StampCategoryInfo> categories = new ArrayList();
    /**
     * Starts at 1, so when logged in the pager opens on the first category after the -1 entry. The
     * logged-out path resets it to 0.
     */
    int selectedCategory = 1;
    /**
     * One listener instance is shared by every StampEditView that addStampView creates.
     */
    private StampEditViewStatusListener statusListener = new PhotoStampStatusListener(this);
    PhotoStampEditable stampEditable;

    public PhotoStampEditFunction(Activity activity, PhotoStampEditable editable) {
        super(activity, editable);
        this.stampEditable = editable;
    }

    /**
     * When the keyboard is up, this only hides the keyboard. The keyboard-hide event (101) then
     * closes the text and stamp panels, but only if dismissOnHide is true. With the keyboard down,
     * both panels are closed directly.
     */
    final void hideEditPanels() {
        if (this.keyboardShown) {
            ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(this.stampEditText.getWindowToken(), 0);
            return;
        }
        hideTextInput();
        hideStampPanel();
    }

    /**
     * Removes the stamp and counts one edit, but only when the stamp is in usedStamps, so removing
     * it twice counts once.
     */
    void removeStamp(Stamp stamp) {
        synchronized (this.usedStamps) {
            if (this.usedStamps.contains(stamp)) {
                this.usedStamps.remove(stamp);
                this.photoInfoModel.editCount++;
            }
            new StringBuilder("removeStamp done size = ").append(this.usedStamps.size());
        }
        // A stamp with hasText == 1 uses the text editor, so removing it also closes the editing
        // panels.
        if (stamp.hasText == 1) {
            hideEditPanels();
        }
    }

    /**
     * Adds the stamp only if it is not already listed. It counts an edit only when countEdit is
     * true and a PhotoInfoModel is present.
     */
    private void addStamp(Stamp stamp, boolean countEdit) {
        synchronized (this.usedStamps) {
            if (!this.usedStamps.contains(stamp)) {
                this.usedStamps.add(stamp);
                if (countEdit && this.photoInfoModel != null) {
                    this.photoInfoModel.editCount++;
                }
                new StringBuilder("addStamp done add mCurIndex = ").append(this.usedStamps.indexOf(stamp));
            }
        }
    }

    /**
     * Slides the child panel horizontally by its own width: from -width to 0 to show it, or from 0
     * to -width to hide it. The width must already be measured, or the slide distance is 0.
     */
    private void slideChildPanel(final boolean show, long duration) {
        TranslateAnimation animation;
        if (show) {
            animation = new TranslateAnimation((float) (-this.childPanel.getWidth()), 0.0f, 0.0f, 0.0f);
        } else {
            animation = new TranslateAnimation(0.0f, (float) (-this.childPanel.getWidth()), 0.0f, 0.0f);
        }
        animation.setDuration(duration);
        // fillAfter keeps the panel at the final offset after the animation ends. Without it, the
        // panel would jump back before it is hidden.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the hide animation takes the panel, moreButton and child list out of
                // layout, and only after the slide has finished.
                if (!show) {
                    PhotoStampEditFunction.this.childPanel.setVisibility(View.GONE);
                    PhotoStampEditFunction.this.moreButton.setVisibility(View.GONE);
                    PhotoStampEditFunction.this.childListView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        this.childPanel.startAnimation(animation);
    }

    /**
     * Requests page 1 of the stamp list with Integer.MAX_VALUE as the page size, and appends the
     * parsed stamps to allStamps without clearing it first.
     */
    private void loadAllStamps() {
        ServiceProvider.getStampList(false, 1, Integer.MAX_VALUE, new INetResponse() {
            @Override
            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                if (jsonValue instanceof JsonObject) {
                    JsonObject jsonObject = (JsonObject) jsonValue;
                    if (Methods.noError(iNetRequest, jsonObject)) {
                        new StringBuilder("loadStampsOnLogOff: ").append(jsonObject.toJsonString());
                        List<Stamp> parsePhotoChartList = PhotoStampEditFunction.this.stampPaser.parseStampList(jsonObject);
                        if (parsePhotoChartList != null) {
                            PhotoStampEditFunction.this.allStamps.addAll(parsePhotoChartList);
                        }
                    }
                    // selectDefaultStamp runs on the UI thread whenever the response is a
                    // JsonObject, including error responses, so the adapter is still refreshed
                    // with whatever allStamps already holds.
                    PhotoStampEditFunction.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PhotoStampEditFunction.this.selectDefaultStamp();
                        }
                    });
                }
            }
        });
    }

    /**
     * Used when the user is not logged in. It collapses the tab row, sets the selection to page 0
     * and builds the pager from the current categories.
     */
    private void hideCategoryTabs() {
        this.selectedCategory = 0;
        this.rootView.findViewById(R.id.categoryLayout).setVisibility(View.GONE);
        setupCategoryTabs();
    }

    /**
     * Builds the category list, preferring the cached JSON stored under "type_stamp_lib_category"
     * and falling back to the server.
     */
    private void loadCategories() {
        // The local -1 entry is added first so that it stays at index 0 ahead of every fetched
        // category.
        this.categories.add(new StampCategoryInfo(-1, StampCategoryInfo.DEFAULT_NAME));
        JsonValue parseString = JsonParser.parseString(StampUtils.getStampJson("type_stamp_lib_category"));
        if (parseString instanceof JsonObject) {
            List<StampCategoryInfo> parseCategoryInfoList = StampPaser.parseCategoryList((JsonObject) parseString);
            // With no usable cache, the tabs are only built inside the response handler, after any
            // fetched categories have been appended. A successful, non-empty response is also
            // saved as the new cache.
            if (Methods.isCollectionEmpty(parseCategoryInfoList)) {
                INetResponse categoryResponse = new INetResponse() {
                    @Override
                    public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                        if (jsonValue instanceof JsonObject) {
                            JsonObject jsonObject = (JsonObject) jsonValue;
                            if (Methods.noError(iNetRequest, jsonObject)) {
                                List<StampCategoryInfo> parseCategoryInfoList = StampPaser.parseCategoryList(jsonObject);
                                if (!Methods.isCollectionEmpty(parseCategoryInfoList)) {
                                    PhotoStampEditFunction.this.categories.addAll(parseCategoryInfoList);
                                    StampUtils.saveStampJson("type_stamp_lib_category", jsonValue.toJsonString());
                                }
                            }
                            PhotoStampEditFunction.this.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    PhotoStampEditFunction.this.setupCategoryTabs();
                                }
                            });
                        }
                    }
                };
                ServiceProvider.getPhotoCategoryList(false, categoryResponse);
                return;
            }
            // With a cache, the tabs are built at once. The later request only refreshes the
            // stored JSON, and only when it reports count > 0, so new categories show up on a
            // later load rather than now.
            this.categories.addAll(parseCategoryInfoList);
            setupCategoryTabs();
            ServiceProvider.getPhotoCategoryList(false, new INetResponseWrapper() {
                @Override
                public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
                    if (jsonObject.getNum("count") > 0) {
                        StampUtils.saveStampJson("type_stamp_lib_category", jsonObject.toJsonString());
                    }
                }
            });
        }
    }

    /**
     * Creates the DAO, the adapter and the parser, and registers the receiver for
     * "com.meltavex.mini.android.publisher.photo" broadcasts. A missing STAMP_JSON DAO is turned
     * into an IllegalStateException.
     */
    private void initStampServices() {
        try {
            this.stampJsonDao = (StampJsonDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.STAMP_JSON);
            this.stampAdapter = new StampAdapter(this.activity);
            this.stampPaser = new StampPaser(this.activity);
            this.stampReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // An "addStamp" extra moves the stamp inside allStamps. The loop below records
                    // the last index whose entry equals it, and only that one occurrence is
                    // removed.
                    Stamp stamp = (Stamp) intent.getParcelableExtra("addStamp");
                    if (stamp != null) {
                        int existingIndex = -1;
                        for (int i = 0; i < PhotoStampEditFunction.this.allStamps.size(); i++) {
                            if (stamp.equals(PhotoStampEditFunction.this.allStamps.get(i))) {
                                existingIndex = i;
                            }
                        }
                        if (existingIndex != -1) {
                            PhotoStampEditFunction.this.allStamps.remove(existingIndex);
                        }
                        // Find where the received stamp is inserted into the list
                        int index = 0;
                        while (true) {
                            if (index >= PhotoStampEditFunction.this.allStamps.size()) {
                                index = -1;
                                break;
                            }
                            Stamp current = PhotoStampEditFunction.this.allStamps.get(index);
                            // A stamp with isLimitedTime == 1 stops at the first entry with status
                            // == 3. Any other stamp skips index 0 and stops at the first later
                            // entry with isLimitedTime == 0. For example, given [A(limited 0),
                            // B(limited 1), C(limited 0)], a non-limited stamp stops at C and
                            // lands at index 2, giving [A, B, new, C].
                            if (stamp.isLimitedTime == 1) {
                                if (current.status == 3) {
                                    break;
                                }
                            } else if (index != 0 && current.isLimitedTime == 0) {
                                break;
                            }
                            index++;
                        }
                        if (index != -1) {
                            PhotoStampEditFunction.this.allStamps.add(index, stamp);
                        }
                        Methods.log("插入贴纸位置为：" + index);
                        if (PhotoStampEditFunction.this.stampAdapter != null) {
                            PhotoStampEditFunction.this.stampAdapter.setData(PhotoStampEditFunction.this.allStamps);
                        }
                    }
                    // A "changeStamp" extra highlights that stamp in the adapter and places it on
                    // the canvas, counting as an edit.
                    Stamp changedStamp = (Stamp) intent.getParcelableExtra("changeStamp");
                    if (changedStamp != null) {
                        if (PhotoStampEditFunction.this.stampAdapter != null) {
                            PhotoStampEditFunction.this.stampAdapter.setStamp(changedStamp);
                        }
                        PhotoStampEditFunction.this.addStampView(changedStamp, true);
                    }
                }
            };
            // The receiver registered here is unregistered in onDestroy, which unregisters
            // whichever receiver stampReceiver holds.
            Methods.registerAppReceiver(this.activity, this.stampReceiver, new IntentFilter("com.meltavex.mini.android.publisher.photo"));
        } catch (NotFoundDAOException e) {
            throw new IllegalStateException("there is no DAOFactory$DAOTYPE.STAMP_JSON");
        }
    }

    /**
     * Takes the panel views from the PhotoStampEditable host and wires their listeners.
     * stampContainer must be assigned before DiyStampFontAdapter is built, because the adapter
     * receives it.
     */
    private void initEditViews() {
        Methods.dpToPx(92);
        this.stampContainer = this.stampEditable.getStampContainer();
        this.stampEditable.setOutsideTouchListener(this);
        this.moreButton = this.stampEditable.getCountText();
        this.childListView = this.stampEditable.getStampList();
        this.childPanel = this.stampEditable.getPanelView();
        // Tapping moreButton logs the action and collapses the child panel.
        this.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpLog.forKey("Cn").withAction("Aa").submit();
                PhotoStampEditFunction.this.hideChildPanel();
            }
        });
        this.childListAdapter = new StampChildListAdapter(this.activity);
        this.childListView.setAdapter(this.childListAdapter);
        this.childListView.setCacheColorHint(0);
        this.childListView.setSelector(R.drawable.list_comm_item_selector);
        this.childListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A pick made while moreButton is visible keeps the child panel open for the next
                // stamp. A pick made without it lets onStampRemoved collapse the panel.
                if (PhotoStampEditFunction.this.moreButton.getVisibility() == View.VISIBLE) {
                    OpLog.forKey("Cn").withAction("Ab").submit();
                    PhotoStampEditFunction.this.autoExpandChild = false;
                } else {
                    PhotoStampEditFunction.this.autoExpandChild = true;
                }
                Stamp stamp = PhotoStampEditFunction.this.childListAdapter.getStamp(position);
                // A stamp with vip == 1 opens the StampUtils dialog instead of the normal click
                // handling when the user is not a VIP.
                if (stamp.vip == 1 && !UploadImageUtil.isVip()) {
                    StampUtils.showStampDialog(stamp, PhotoStampEditFunction.this, PhotoStampEditFunction.this.activity);
                    return;
                }
                StampUtils.handleStampClick(PhotoStampEditFunction.this.activity, stamp, PhotoStampEditFunction.this);
            }
        });
        this.inputFrame = this.stampEditable.getInputFrameLayout();
        this.stampPanel = this.stampEditable.getStampListContainer();
        this.fontListView = this.stampEditable.getTextList();
        this.textInputPanel = this.stampEditable.getTextPanel();
        this.stampEditText = this.stampEditable.getTextInput();
        this.doneButton = this.stampEditable.getTextContainer();
        this.fontAdapter = new DiyStampFontAdapter(this.activity, this.stampContainer, this.fontListView, this);
        this.fontListView.setAdapter(this.fontAdapter);
        // Action 100 (logged as KEYBOARD_SHOW) and 101 (KEYBOARD_HIDE) only update keyboardShown.
        // On hide, the panels are also closed if dismissOnHide is set; any other action code is
        // ignored.
        this.inputFrame.setOnKeyboardChangeListener(new InputFrameLayout$KeyboardChangeListener() {
            @Override
            public final void onKeyboardChanged(int keyboardAction) {
                switch (keyboardAction) {
                    case 100:
                        Methods.logInfo(PhotoStampEditFunction.TAG, "KEYBOARD_SHOW");
                        PhotoStampEditFunction.this.keyboardShown = true;
                        return;
                    case 101:
                        Methods.logInfo(PhotoStampEditFunction.TAG, "KEYBOARD_HIDE");
                        PhotoStampEditFunction.this.keyboardShown = false;
                        if (PhotoStampEditFunction.this.dismissOnHide) {
                            PhotoStampEditFunction.this.hideTextInput();
                            PhotoStampEditFunction.this.hideStampPanel();
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        });
        // The done button uses hideEditPanels, so the first tap closes the keyboard and the panels
        // close through the keyboard-hide event.
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoStampEditFunction.this.hideEditPanels();
            }
        });
    }

    /**
     * Shows the mini library layout in place of the used-stamp list and finds the pager and tab
     * views. Its close button opens the full stamp library rather than closing the panel.
     */
    private void initMiniViews() {
        this.usedStampListView.setVisibility(View.GONE);
        this.miniStampLayout.setVisibility(View.VISIBLE);
        this.stampViewPager = (ViewPager) this.rootView.findViewById(R.id.photo_stamp_viewpager);
        this.closeButton = (ImageView) this.rootView.findViewById(R.id.photo_stamp_close);
        this.categoryListView = (HListView) this.rootView.findViewById(R.id.photo_stamp_category_list);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoStampEditFunction.this.openStampLibrary();
            }
        });
    }

    /**
     * StampEditView.addStamp receives the container's width and height, so placement waits until
     * both are non-zero. Until then, a size listener does the same work later.
     */
    private void ensureStampsPlaced() {
        if (this.stampContainer.getContainerWidth() == 0 || this.stampContainer.getContainerHeight() == 0) {
            this.sizeInitListener = new StampViewContainer$OnSizeInitListener() {
                @Override
                public final void onSizeInitialized() {
                    // The listener unregisters itself first so that the initial and saved stamps
                    // are placed only once, even if the size is reported again.
                    PhotoStampEditFunction.this.stampContainer.setOnSizeInitListener(null);
                    PhotoStampEditFunction.this.sizeInitListener = null;
                    PhotoStampEditFunction.this.applyInitialStamps();
                    PhotoStampEditFunction.this.addSavedStamps();
                    // Stamps are placed disabled here; show and onVisibilityChanged enable them
                    // while the function is showing.
                    StampEditView.setAllDisabled(true, PhotoStampEditFunction.this.stampContainer);
                }
            };
            this.stampContainer.setOnSizeInitListener(this.sizeInitListener);
            return;
        }
        applyInitialStamps();
        addSavedStamps();
        StampEditView.setAllDisabled(true, this.stampContainer);
    }

    /**
     * Rebuilds the tabs and the pager from categories. It is called again once fetched categories
     * arrive, so each call must produce a consistent adapter, fragment array and selection.
     */
    final void setupCategoryTabs() {
        this.categoryAdapter = new MiniStampCategoryAdapter(this.activity, this.categories);
        this.categoryAdapter.setSelectedPosition(this.selectedCategory);
        this.categoryListView.setAdapter(this.categoryAdapter);
        this.categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Tapping a tab jumps straight to its page without animation. onPageSelected then
                // updates the highlight and the scroll position.
                PhotoStampEditFunction.this.stampViewPager.setCurrentItem(position, false);
            }
        });
        // The array is sized before the adapter is created because getCount reads its length.
        // Replacing it drops every cached fragment reference.
        this.miniStampFragments = new MiniStampFragment[this.categories.size()];
        this.pagerAdapter = new PhotoStampEditFunction$MiniStampPagerAdapter(this);
        this.stampViewPager.setAdapter(this.pagerAdapter);
        // Opens the pager on selectedCategory: page 1 when logged in, page 0 after
        // hideCategoryTabs.
        this.stampViewPager.setCurrentItem(this.selectedCategory);
        this.pagerAdapter.notifyDataSetChanged();
        this.stampViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Direction callbacks only go to a fragment that already exists and to a page that
                // differs from the current one. Reselecting the same existing page returns early
                // without touching the tabs.
                if (!(PhotoStampEditFunction.this.miniStampFragments == null || PhotoStampEditFunction.this.miniStampFragments.length <= position || PhotoStampEditFunction.this.miniStampFragments[position] == null)) {
                    if (PhotoStampEditFunction.this.selectedCategory == position) {
                        return;
                    }
                    // Moving to a higher index counts as arriving from the left. For example,
                    // going from page 1 to page 3 calls onSelectedFromLeft, and going from 3 to 1
                    // calls onSelectedFromRight.
                    if (PhotoStampEditFunction.this.selectedCategory < position) {
                        PhotoStampEditFunction.this.miniStampFragments[position].onSelectedFromLeft();
                    } else {
                        PhotoStampEditFunction.this.miniStampFragments[position].onSelectedFromRight();
                    }
                }
                PhotoStampEditFunction.this.selectedCategory = position;
                // The offset is half the screen width minus half a tab width. For example, on a
                // 1080 px portrait screen with itemWidth 200, the tab is scrolled to 540 - 100 =
                // 440 px from the left over 200 ms.
                PhotoStampEditFunction.this.categoryAdapter.setSelectedPosition(position);
                // Keep the selected tab centred on screen
                PhotoStampEditFunction.this.categoryListView.smoothScrollToPositionFromLeft(position, (Variables.screenWidthForPortrait / 2) - (PhotoStampEditFunction.this.categoryAdapter.itemWidth / 2), 200);
            }
        });
    }

    /**
     * Refreshes the adapter with allStamps. When defaultGroupId is set, it clicks the first stamp
     * whose serverTime equals it, as if the user had tapped it, and scrolls the list there.
     */
    private void selectDefaultStamp() {
        this.stampAdapter.setData(this.allStamps);
        if (this.defaultGroupId > 0) {
            int i = 0;
            while (i < this.allStamps.size()) {
                Stamp stamp = this.allStamps.get(i);
                // Null entries and stamps from other groups are skipped. If nothing matches, the
                // method ends without a selection.
                if (stamp == null || stamp.serverTime != this.defaultGroupId) {
                    i++;
                } else {
                    // getChildAt takes a child index among visible rows, while i is an adapter
                    // position. They agree only while the list starts at position 0.
                    this.usedStampListView.performItemClick(this.usedStampListView.getChildAt(i), i, this.usedStampListView.getItemIdAtPosition(i));
                    this.usedStampListView.setSelection(i);
                    return;
                }
            }
        }
    }

    /**
     * Only the first stamp in stampList is checked before anything is placed. If that first stamp
     * fails any check, none of the initial stamps are placed.
     */
    final void applyInitialStamps() {
        if (!this.stampList.isEmpty()) {
            // For a VIP-only first stamp and a non-VIP user, the VIP dialog is shown with
            // fromInitialList = true, and none of the stamps are placed.
            if (this.stampList.get(0).vip == 1 && !UploadImageUtil.isVip()) {
                showStampDialog(this.stampList.get(0), true);
                return;
            } else if (this.stampList.get(0).isLimitedTime == 1 && this.stampList.get(0).updateTime < System.currentTimeMillis()) {
                return;
            } else {
                if (StampUtils.isStampLimitReached(this.stampList.get(0), this.activity)) {
                    return;
                }
                // A first stamp with a positive serverTime opens its group with moreButton shown,
                // and turns autoExpandChild off so that the panel is not collapsed by a later
                // pick.
                if (this.stampList.get(0).serverTime > 0) {
                    this.autoExpandChild = false;
                    loadChildStamps(this.stampList.get(0).serverTime, true);
                }
            }
        }
        // Each stamp is placed with countEdit true. An empty stampList places nothing and skips
        // every check above.
        Iterator<Stamp> it = this.stampList.iterator();
        while (it.hasNext()) {
            addStampView(it.next(), true);
        }
    }

    /**
     * Performs the same default-group search and click as selectDefaultStamp, but without
     * refreshing the adapter data first.
     */
    private void selectDefaultGroupStamp() {
        if (this.defaultGroupId > 0) {
            int i = 0;
            while (i < this.allStamps.size()) {
                Stamp stamp = this.allStamps.get(i);
                if (stamp == null || stamp.serverTime != this.defaultGroupId) {
                    i++;
                } else {
                    this.usedStampListView.performItemClick(this.usedStampListView.getChildAt(i), i, this.usedStampListView.getItemIdAtPosition(i));
                    this.usedStampListView.setSelection(i);
                    return;
                }
            }
        }
    }

    /**
     * Puts the stamps saved in the PhotoInfoModel back on the canvas. A non-empty savedStamps list
     * always comes from photoInfoModel, so photoInfoModel is present whenever the loop runs.
     */
    final void addSavedStamps() {
        if (!this.savedStamps.isEmpty()) {
            // countEdit is fixed once, before the loop. For example, with editCount 0 and two
            // saved stamps, each placement counts and editCount ends at 2; with editCount 3, it
            // stays at 3.
            boolean countEdit = this.photoInfoModel.editCount == 0;
            Iterator<Stamp> it = this.savedStamps.iterator();
            while (it.hasNext()) {
                addStampView(it.next(), countEdit);
            }
        }
    }

    /**
     * Does nothing when the panel is already GONE. Otherwise it clears the adapter's highlighted
     * stamp, then hides the panel.
     */
    final void hideChildPanel() {
        if (this.childPanel.getVisibility() != View.GONE) {
            if (this.stampAdapter != null) {
                this.stampAdapter.setStamp(null);
                this.stampAdapter.notifyDataSetChanged();
            }
            // A panel opened with moreButton visible slides out over 500 ms and is set to GONE
            // when the slide ends. Any other panel is hidden at once.
            if (this.moreButton.getVisibility() == View.VISIBLE) {
                slideChildPanel(false, 500);
                return;
            }
            this.moreButton.setVisibility(View.GONE);
            this.childListView.setVisibility(View.GONE);
            this.childPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only while the newUserKey preference is true. It searches stamps by the tutorial tag
     * name with a page size of 1.
     */
    private void showTutorialStamp() {
        if (MultiProcessSettingManager.getInstance().getSettingPreferences().getBoolean(MultiProcessSettingManager.newUserKey, false)) {
            ServiceProvider.searchStampsByTag(new INetResponse() {
                @Override
                public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                    if (jsonValue instanceof JsonObject) {
                        JsonObject jsonObject = (JsonObject) jsonValue;
                        // The preview is shown only when the response reports exactly one match
                        // and exactly one stamp is parsed. In every other case the flag stays set,
                        // and the check runs again next time.
                        if (jsonObject.getNum("count") != 1) {
                            return;
                        }
                        final List<Stamp> parseStampList = PhotoStampEditFunction.this.stampPaser.parseStampArray(jsonObject.getJsonArray("photo_chart_list"));
                        if (parseStampList.size() == 1) {
                            PhotoStampEditFunction.this.activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    StampUtils.showStampPreviewDialog(parseStampList.get(0), PhotoStampEditFunction.this, PhotoStampEditFunction.this.activity);
                                    // The flag is cleared with commit only after the preview
                                    // dialog has been shown.
                                    MultiProcessSettingManager.getInstance().getSettingPreferences().edit().putBoolean(MultiProcessSettingManager.newUserKey, false).commit();
                                }
                            });
                        }
                    }
                }
            }, this.activity.getString(R.string.tutorial_stamp_tag_name), 1, 1, false);
        }
    }

    /**
     * Launches the stamp library screen. needsGroupLoad makes the next stamp placed from it open
     * its group once, and a visible child panel is first slid away quickly over 80 ms.
     */
    private void openStampLibrary() {
        this.needsGroupLoad = true;
        if (this.childPanel.getVisibility() == View.VISIBLE) {
            slideChildPanel(false, 80);
        }
        Intent intent = new Intent(this.activity, StampLibActivity.class);
        this.activity.startActivity(intent);
        PublisherOpLog.logCaEvent("Dd");
    }

    /**
     * Clearing focus together with hiding keeps the EditText from holding input focus while its
     * panel is GONE.
     */
    final void hideTextInput() {
        if (this.textInputPanel.getVisibility() != View.GONE) {
            this.textInputPanel.setVisibility(View.GONE);
            this.stampEditText.clearFocus();
        }
    }

    final void hideStampPanel() {
        if (this.stampPanel.getVisibility() != View.GONE) {
            this.stampPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the stamp panel and the text editor for the container's editable text stamp. The
     * editor setup below runs only when the text panel was not already visible, but refreshEditor
     * runs on every call.
     */
    void showTextInput() {
        if (this.stampPanel.getVisibility() != View.VISIBLE) {
            this.stampPanel.setVisibility(View.VISIBLE);
        }
        if (this.textInputPanel.getVisibility() != View.VISIBLE) {
            this.textInputPanel.setVisibility(View.VISIBLE);
            this.stampEditText.requestFocus();
            // The old stamp's watcher is removed before setText. Otherwise, loading the new
            // stamp's text into the field would be written into the previously edited stamp.
            if (this.textWatcherStamp != null) {
                this.stampEditText.removeTextChangedListener(this.textWatcherStamp);
            }
            // Assumes the container holds an editable text stamp, because its Stamp is read at
            // once. onStampAdded is what calls this method.
            StampEditView findEditableTextStamp = StampEditView.findEditableTextStamp(this.stampContainer);
            Stamp stamp = findEditableTextStamp.getStamp();
            // fontIndex selects an entry of DiyStampFont.values(), so it must lie within that
            // enum's range.
            this.fontAdapter.setSelectedFont(DiyStampFont.values()[stamp.fontIndex]);
            this.fontAdapter.notifyDataSetChanged();
            String str = stamp.text;
            this.stampEditText.setText(str);
            if (!TextUtils.isEmpty(str)) {
                // Puts the cursor after the existing text; for empty or null text the selection is
                // left alone.
                this.stampEditText.setSelection(str.length());
            }
            // The StampEditView itself becomes the TextWatcher after setText, so typing updates
            // that stamp while the initial fill does not. It is remembered so that the next call
            // can detach it.
            this.stampEditText.addTextChangedListener(findEditableTextStamp);
            this.textWatcherStamp = findEditableTextStamp;
        }
        // Collapses the child panel and asks for the soft keyboard on the text field.
        refreshEditor();
    }

    /**
     * Loads a group's stamps into the child list and scrolls to the top when there is at least
     * one.
     */
    private void showChildStamps(long groupId, List<Stamp> list) {
        this.childListAdapter.setStamps(groupId, list);
        if (this.childListAdapter.getCount() > 0) {
            this.childListView.setSelection(0);
        }
    }

    /**
     * Places a copy of the stamp on the canvas and returns true only when the view was added.
     * Every failure returns false and leaves usedStamps unchanged.
     */
    private boolean addStampView(Stamp stamp, boolean countEdit) {
        if (stamp == null) {
            return false;
        }
        new StringBuilder("addStampView mUsedStampList.size = ").append(this.usedStamps.size());
        // The cap applies to placed stamps. For example, with ten stamps already used, an eleventh
        // gets a toast and false, even if it is already on the canvas.
        if (this.usedStamps != null && this.usedStamps.size() >= 10) {
            Methods.showToast("最多只能使用 10 张贴纸", true);
            return false;
        } else if (stamp.status == 1 && this.stampAdapter != null) {
            StampUtils.resolveStamp(stamp, this, false, this.activity);
            return false;
        } else {
            // A stamp with isDynamic == 1 also has its resource downloaded through RandomStampUtil
            // before it is placed.
            if (stamp.isDynamic == 1) {
                RandomStampUtil.downloadStampResource(stamp);
            }
            try {
                new StringBuilder("addStampView addStamp container width = ").append(this.stampContainer.getContainerWidth()).append(" height = ").append(this.stampContainer.getContainerHeight());
                // The canvas and usedStamps hold the copy, so each placement has its own Stamp
                // instance, and the contains check below compares against the copy.
                Stamp copy = stamp.copy();
                if (StampEditView.addStamp(this.stampContainer, copy, this.statusListener, this.stampContainer.getContainerWidth(), this.stampContainer.getContainerHeight())) {
                    synchronized (this.usedStamps) {
                        if (!this.usedStamps.contains(copy)) {
                            this.usedStamps.add(copy);
                            if (countEdit && this.photoInfoModel != null) {
                                this.photoInfoModel.editCount++;
                            }
                            new StringBuilder("addStamp done add mCurIndex = ").append(this.usedStamps.indexOf(copy));
                        }
                    }
                    // Only the first placement after openStampLibrary opens a group, and only when
                    // the stamp has a positive serverTime; the flag is then cleared.
                    if (this.needsGroupLoad && copy.serverTime > 0) {
                        this.needsGroupLoad = false;
                        loadChildStamps(stamp.serverTime, true);
                    }
                    return true;
                }
                // The stamp could not be placed: mark it and drop its local files
                stamp.status = 1;
                // The status = 1 set just above makes the next addStampView call for this same
                // object take the resolveStamp branch. The file and database deletion run on a new
                // thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        new File(stamp.localPath).delete();
                        new StampDAO().deleteStampById(RenrenApplication.getContext(), stamp.id);
                    }
                }).start();
                return false;
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Builds the VIP dialog from UploadImageUtil.buildStampInfo: index 0 is the image URI, 1 the
     * title and 2 the content. The layout depends on whether the stamp id has been used before.
     */
    private void showStampDialog(final Stamp stamp, final boolean fromInitialList) {
        PhotoDialog$Builder builder;
        final String[] buildStampInfo = UploadImageUtil.buildStampInfo(stamp);
        // A stamp already used offers only the VIP button, which opens the VIP web page and marks
        // the VIP status for reloading.
        if (UploadImageUtil.isStampUsed(stamp.id)) {
            builder = new PhotoDialog$Builder(this.activity).setBottomOnly(false).setImageUri(buildStampInfo[0]).setTitleText(buildStampInfo[1], -1).setContentText(buildStampInfo[2], -1).setLeftButton(R.string.stamp_lib_with_vip, 2131821143, R.drawable.dialog_positive_default, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InnerWebViewFragment.show(RenrenApplication.getContext(), "http://vip.example/client/home");
                    UploadImageUtil.setVipStatusLoadNeeded(true);
                }
            }).applyRightButton(null, -1, -1, null);
        } else {
            builder = new PhotoDialog$Builder(this.activity).setBottomOnly(false).setImageUri(buildStampInfo[0]).setTitleText(buildStampInfo[1], -1).setContentText(buildStampInfo[2], -1).setLeftButton(R.string.profile_cancel, -1, -1, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (PhotoStampEditFunction.this.stampAdapter != null) {
                        PhotoStampEditFunction.this.stampAdapter.setStamp(stamp);
                        PhotoStampEditFunction.this.stampAdapter.notifyDataSetChanged();
                    }
                    // The other button highlights the stamp and then either resolves it directly
                    // or opens its group. It resolves directly when the stamp has no positive
                    // serverTime or when it came from the initial list; otherwise it opens the
                    // group.
                    if (stamp.serverTime <= 0 || fromInitialList) {
                        StampUtils.resolveStamp(stamp, PhotoStampEditFunction.this, false, PhotoStampEditFunction.this.activity);
                    } else {
                        PhotoStampEditFunction.this.loadChildStamps(stamp.serverTime, false);
                    }
                }
            }).setRightButton(R.string.stamp_lib_with_vip, -1, -1, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InnerWebViewFragment.show(RenrenApplication.getContext(), "http://vip.example/client/home");
                    UploadImageUtil.setVipStatusLoadNeeded(true);
                }
            });
        }
        builder.create().show();
    }

    /**
     * A VIP stamp always shows the dialog here, whatever the user's status. Otherwise, unless the
     * stamp limit is reached, the stamp is highlighted and its group opened without moreButton.
     */
    private void selectStampGroup(Stamp stamp) {
        if (stamp.vip == 1) {
            showStampDialog(stamp, false);
        } else if (!StampUtils.isStampLimitReached(stamp, this.activity)) {
            this.stampAdapter.setStamp(stamp);
            this.stampAdapter.notifyDataSetChanged();
            loadChildStamps(stamp.serverTime, false);
        }
    }

    /**
     * Shows the child panel for groupId and fills it from the in-memory cache, the stored JSON or
     * the network, in that order. With showMore, moreButton is shown and the panel slides in,
     * unless moreButton was already visible.
     */
    final void loadChildStamps(final long groupId, boolean showMore) {
        // Cancelling a running slide first lets the panel be made visible at its normal position.
        this.childPanel.clearAnimation();
        this.childPanel.setVisibility(View.VISIBLE);
        this.childListView.setVisibility(View.VISIBLE);
        if (showMore) {
            if (this.moreButton.getVisibility() != View.VISIBLE) {
                this.moreButton.setVisibility(View.VISIBLE);
                slideChildPanel(true, 500);
            }
        } else {
            this.moreButton.setVisibility(View.GONE);
            this.childListView.setVisibility(View.VISIBLE);
        }
        // The list is reloaded only when another group is showing or the list is empty. Reopening
        // the group already shown with items keeps the current list.
        if (groupId != this.childListAdapter.categoryId || this.childListAdapter.getCount() <= 0) {
            this.childListAdapter.clear();
            if (this.groupStampCache.size() <= 0 || !this.groupStampCache.containsKey(Long.valueOf(groupId))) {
                // Load the group from the local cache first, then refresh it from the server
                AsyncTask groupTask = new AsyncTask() {
                    private void applyGroupStamps(List<Stamp> list) {
                        if (!Methods.isCollectionEmpty(list)) {
                            PhotoStampEditFunction.this.groupStampCache.put(Long.valueOf(groupId), list);
                            PhotoStampEditFunction.this.showChildStamps(groupId, list);
                            INetResponseWrapper cacheResponse = new INetResponseWrapper() {
                                @Override
                                public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
                                    StampUtils.saveGroupStampJson(groupId, jsonObject.toJsonString());
                                }
                            };
                            if (PhotoStampEditFunction.this.stampEditable.isLoggedIn()) {
                                ServiceProvider.getGroupStamps(cacheResponse, groupId, false, new int[]{0, 1000});
                                return;
                            }
                            return;
                        }
                        INetResponse groupResponse = new INetResponse() {
                            @Override
                            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                                if (jsonValue instanceof JsonObject) {
                                    JsonObject jsonObject = (JsonObject) jsonValue;
                                    List<Stamp> parsePhotoChartList = PhotoStampEditFunction.this.stampPaser.parseStampList(jsonObject);
                                    if (!Methods.isCollectionEmpty(parsePhotoChartList)) {
                                        if (PhotoStampEditFunction.this.stampEditable.isLoggedIn()) {
                                            StampUtils.saveGroupStampJson(groupId, jsonObject.toJsonString());
                                        }
                                        PhotoStampEditFunction.this.groupStampCache.put(Long.valueOf(groupId), parsePhotoChartList);
                                        PhotoStampEditFunction.this.activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                PhotoStampEditFunction.this.showChildStamps(groupId, parsePhotoChartList);
                                            }
                                        });
                                    }
                                }
                            }
                        };
                        if (PhotoStampEditFunction.this.stampEditable.isLoggedIn()) {
                            ServiceProvider.getGroupStamps(groupResponse, groupId, false, new int[]{0, Integer.MAX_VALUE});
                        } else {
                            ServiceProvider.getGroupStampsWithoutLogin(false, groupId, Integer.MAX_VALUE, 0, groupResponse);
                        }
                    }

                    private List<Stamp> loadGroupStampsFromCache() {
                        JsonValue parseString;
                        if (!PhotoStampEditFunction.this.stampEditable.isLoggedIn() || (parseString = JsonParser.parseString(PhotoStampEditFunction.this.stampJsonDao.getGroupStampJson(PhotoStampEditFunction.this.activity, groupId))) == null || !(parseString instanceof JsonObject)) {
                            return null;
                        }
                        return PhotoStampEditFunction.this.stampPaser.parseStampList((JsonObject) parseString);
                    }

                    @Override
                    protected Object doInBackground(Object[] params) {
                        JsonValue parseString;
                        if (!PhotoStampEditFunction.this.stampEditable.isLoggedIn() || (parseString = JsonParser.parseString(PhotoStampEditFunction.this.stampJsonDao.getGroupStampJson(PhotoStampEditFunction.this.activity, groupId))) == null || !(parseString instanceof JsonObject)) {
                            return null;
                        }
                        return PhotoStampEditFunction.this.stampPaser.parseStampList((JsonObject) parseString);
                    }

                    @Override
                    protected void onPostExecute(Object result) {
                        final List list = (List) result;
                        if (!Methods.isCollectionEmpty(list)) {
                            PhotoStampEditFunction.this.groupStampCache.put(Long.valueOf(groupId), list);
                            PhotoStampEditFunction.this.showChildStamps(groupId, list);
                            INetResponseWrapper cacheResponse = new INetResponseWrapper() {
                                @Override
                                public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
                                    StampUtils.saveGroupStampJson(groupId, jsonObject.toJsonString());
                                }
                            };
                            if (PhotoStampEditFunction.this.stampEditable.isLoggedIn()) {
                                ServiceProvider.getGroupStamps(cacheResponse, groupId, false, new int[]{0, 1000});
                                return;
                            }
                            return;
                        }
                        // With nothing stored, the group is fetched: logged-in users use
                        // getGroupStamps with {0, Integer.MAX_VALUE}, others use
                        // getGroupStampsWithoutLogin. An empty or non-object response leaves the
                        // list empty.
                        INetResponse groupResponse = new INetResponse() {
                            @Override
                            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                                if (jsonValue instanceof JsonObject) {
                                    JsonObject jsonObject = (JsonObject) jsonValue;
                                    List<Stamp> parsePhotoChartList = PhotoStampEditFunction.this.stampPaser.parseStampList(jsonObject);
                                    if (!Methods.isCollectionEmpty(parsePhotoChartList)) {
                                        // The JSON is only stored for logged-in users, but the
                                        // parsed list is cached in memory for both cases before it
                                        // is shown on the UI thread.
                                        if (PhotoStampEditFunction.this.stampEditable.isLoggedIn()) {
                                            StampUtils.saveGroupStampJson(groupId, jsonObject.toJsonString());
                                        }
                                        PhotoStampEditFunction.this.groupStampCache.put(Long.valueOf(groupId), parsePhotoChartList);
                                        PhotoStampEditFunction.this.activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                PhotoStampEditFunction.this.showChildStamps(groupId, parsePhotoChartList);
                                            }
                                        });
                                    }
                                }
                            }
                        };
                        if (PhotoStampEditFunction.this.stampEditable.isLoggedIn()) {
                            ServiceProvider.getGroupStamps(groupResponse, groupId, false, new int[]{0, Integer.MAX_VALUE});
                        } else {
                            ServiceProvider.getGroupStampsWithoutLogin(false, groupId, Integer.MAX_VALUE, 0, groupResponse);
                        }
                    }
                };
                groupTask.execute(new Void[0]);
            } else {
                // A group that is cached in memory is shown straight away, without a task or
                // request.
                List<Stamp> list = this.groupStampCache.get(Long.valueOf(groupId));
                this.childListAdapter.setStamps(groupId, list);
                if (this.childListAdapter.getCount() > 0) {
                    this.childListView.setSelection(0);
                }
            }
        }
    }

    /**
     * Restores the saved and initial stamp lists and the default group from the PhotoInfoModel and
     * the bundle, turning null lists into empty ones. The bundle must not be null.
     */
    private void restoreState(Bundle bundle) {
        this.photoInfoModel = this.stampEditable.getPhotoInfoModel();
        if (this.photoInfoModel != null) {
            this.savedStamps = this.photoInfoModel.stampList;
        }
        if (this.savedStamps == null) {
            this.savedStamps = new ArrayList();
        }
        // The "stamp_list" entry holds the stamps that applyInitialStamps places.
        this.stampList = bundle.getParcelableArrayList("stamp_list");
        if (this.stampList == null) {
            this.stampList = new ArrayList();
        }
        this.defaultGroupId = bundle.getLong("default_select_group_id");
    }

    @Override
    public final void refreshEditor() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.activity.getSystemService("input_method");
        hideChildPanel();
        inputMethodManager.showSoftInput(this.stampEditText, 0);
    }

    @Override
    public final View createView() {
        if (this.rootView == null) {
            this.rootView = LayoutInflater.from(this.activity).inflate(R.layout.photo_publisher_stamp_view, null);
            this.miniStampLayout = (LinearLayout) this.rootView.findViewById(R.id.photo_publisher_stamp_mini_lib);
            this.usedStampListView = (HListView) this.rootView.findViewById(R.id.used_stamp_list);
            this.usedStampListView.setVisibility(View.GONE);
            this.miniStampLayout.setVisibility(View.VISIBLE);
            this.stampViewPager = (ViewPager) this.rootView.findViewById(R.id.photo_stamp_viewpager);
            this.closeButton = (ImageView) this.rootView.findViewById(R.id.photo_stamp_close);
            this.categoryListView = (HListView) this.rootView.findViewById(R.id.photo_stamp_category_list);
            this.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoStampEditFunction.this.openStampLibrary();
                }
            });
            // Logged-in users get the tutorial check and the category loading. Logged-out users
            // get only the -1-free tab setup in the else branch.
            if (this.stampEditable.isLoggedIn()) {
                if (MultiProcessSettingManager.getInstance().getSettingPreferences().getBoolean(MultiProcessSettingManager.newUserKey, false)) {
                    ServiceProvider.searchStampsByTag(new INetResponse() {
                        @Override
                        public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                            if (jsonValue instanceof JsonObject) {
                                JsonObject jsonObject = (JsonObject) jsonValue;
                                if (jsonObject.getNum("count") != 1) {
                                    return;
                                }
                                // The response handler uses stampPaser, which onCreate creates.
                                final List<Stamp> parseStampList = PhotoStampEditFunction.this.stampPaser.parseStampArray(jsonObject.getJsonArray("photo_chart_list"));
                                if (parseStampList.size() == 1) {
                                    PhotoStampEditFunction.this.activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            StampUtils.showStampPreviewDialog(parseStampList.get(0), PhotoStampEditFunction.this, PhotoStampEditFunction.this.activity);
                                            MultiProcessSettingManager.getInstance().getSettingPreferences().edit().putBoolean(MultiProcessSettingManager.newUserKey, false).commit();
                                        }
                                    });
                                }
                            }
                        }
                    }, this.activity.getString(R.string.tutorial_stamp_tag_name), 1, 1, false);
                }
                // As in loadCategories, the local -1 entry is put at index 0 before any cached or
                // fetched category.
                this.categories.add(new StampCategoryInfo(-1, StampCategoryInfo.DEFAULT_NAME));
                JsonValue parseString = JsonParser.parseString(StampUtils.getStampJson("type_stamp_lib_category"));
                    // A cached value that is not a JsonObject counts here as an empty list, so the
                    // categories are fetched from the server.
                    List<StampCategoryInfo> parseCategoryInfoList = parseString instanceof JsonObject ? StampPaser.parseCategoryList((JsonObject) parseString) : new ArrayList<StampCategoryInfo>();
                    INetResponse categoryResponse;
                    // With cached categories, the tabs are built now, and the response only
                    // rewrites the cache when count > 0. Without them, the response appends the
                    // categories, saves them and then builds the tabs on the UI thread.
                    if (!Methods.isCollectionEmpty(parseCategoryInfoList)) {
                        this.categories.addAll(parseCategoryInfoList);
                        setupCategoryTabs();
                        categoryResponse = new INetResponseWrapper() {
                            @Override
                            public final void onSuccessResponse(INetRequest iNetRequest, JsonObject jsonObject) {
                                if (jsonObject.getNum("count") > 0) {
                                    StampUtils.saveStampJson("type_stamp_lib_category", jsonObject.toJsonString());
                                }
                            }
                        };
                    } else {
                        categoryResponse = new INetResponse() {
                            @Override
                            public final void onResponse(INetRequest iNetRequest, JsonValue jsonValue) {
                                if (jsonValue instanceof JsonObject) {
                                    JsonObject jsonObject = (JsonObject) jsonValue;
                                    if (Methods.noError(iNetRequest, jsonObject)) {
                                        List<StampCategoryInfo> parseCategoryInfoList = StampPaser.parseCategoryList(jsonObject);
                                        if (!Methods.isCollectionEmpty(parseCategoryInfoList)) {
                                            PhotoStampEditFunction.this.categories.addAll(parseCategoryInfoList);
                                            StampUtils.saveStampJson("type_stamp_lib_category", jsonValue.toJsonString());
                                        }
                                    }
                                    PhotoStampEditFunction.this.activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            PhotoStampEditFunction.this.setupCategoryTabs();
                                        }
                                    });
                                }
                            }
                        };
                    }
                    ServiceProvider.getPhotoCategoryList(false, categoryResponse);
            } else {
                // The logged-out path opens on page 0 with the tab row hidden, using whatever
                // categories already holds.
                this.selectedCategory = 0;
                this.rootView.findViewById(R.id.categoryLayout).setVisibility(View.GONE);
                setupCategoryTabs();
            }
        }
        return this.rootView;
    }

    /**
     * Writes the canvas state back into the PhotoInfoModel. It does nothing unless both the model
     * and the container exist.
     */
    @Override
    public final void refresh() {
        new StringBuilder("onPhotoEditDone mStampContainer.getWidth = ").append(this.stampContainer.getWidth());
        if (this.photoInfoModel != null && this.stampContainer != null) {
            this.photoInfoModel.containerWidth = this.stampContainer.getWidth();
            StampEditView.refreshStampInfo(this.stampContainer);
            // The model now holds the usedStamps list object itself, so later changes to
            // usedStamps show in the model until onVisibilityChanged replaces usedStamps.
            this.photoInfoModel.stampList = this.usedStamps;
        }
    }

    @Override
    public final void onStampClearRequested() {
    }

    /**
     * Touching outside every stamp removes focus from all stamp views, but only while this
     * function is showing.
     */
    @Override
    public final void onOutsideTouch() {
        if (isShowing()) {
            StampEditView.setFocus(null, this.stampContainer);
        }
    }

    /**
     * While paused, the stamp container stays visible; onStop hides it.
     */
    @Override
    public final void onPause() {
        LogUtil.d(TAG, this);
        this.stampContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onStop() {
        LogUtil.d(TAG, this);
        this.stampContainer.setVisibility(View.GONE);
    }

    /**
     * The third argument to resolveStamp is false only for a stamp with vip == 1 when the user is
     * not a VIP.
     */
    @Override
    public final void onStampSelected(Stamp stamp) {
        StampUtils.resolveStamp(stamp, this, stamp.vip != 1 || UploadImageUtil.isVip(), this.activity);
    }

    /**
     * Despite its name, this callback places the stamp. On success it touches the stamp's time
     * and, when autoExpandChild is true, collapses the child panel.
     */
    @Override
    public final void onStampRemoved(Stamp stamp) {
        if (addStampView(stamp, true)) {
            StampUtils.touchStampTime(stamp);
            if (this.autoExpandChild) {
                hideChildPanel();
            }
        }
    }

    /**
     * Writes the state back with refresh before focus is cleared and the stamp views are disabled.
     * Last of all, it collapses the child panel.
     */
    @Override
    public final void dismiss() {
        super.dismiss();
        LogUtil.d(TAG, this);
        refresh();
        StampEditView.setFocus(null, this.stampContainer);
        StampEditView.setAllDisabled(true, this.stampContainer);
        hideChildPanel();
    }

    /**
     * Rebuilds the canvas from the model: it clears the views and usedStamps, then places the
     * initial stamps (when applyInitial is true) and the saved stamps. photoInfoModel must not be
     * null here.
     */
    @Override
    public final void onVisibilityChanged(boolean applyInitial) {
        this.needsGroupLoad = false;
        // A fresh list is needed because, after refresh, the model's stampList is the old
        // usedStamps. Adding into that list while addSavedStamps iterates it would change the list
        // under its own iterator. This also resets the ten-stamp count.
        this.usedStamps = new ArrayList<>();
        this.stampContainer.removeAllViews();
        this.stampContainer.setEnabled(false);
        this.photoInfoModel = this.stampEditable.getPhotoInfoModel();
        this.savedStamps = this.photoInfoModel.stampList;
        if (this.savedStamps == null) {
            this.savedStamps = new ArrayList();
        }
        if (applyInitial) {
            applyInitialStamps();
        }
        addSavedStamps();
        // Placed stamps are editable only while the function is showing; otherwise they stay
        // disabled.
        if (isShowing()) {
            StampEditView.setAllDisabled(false, this.stampContainer);
        } else {
            StampEditView.setAllDisabled(true, this.stampContainer);
        }
    }

    /**
     * Controls whether a keyboard-hide event also closes the text and stamp panels.
     */
    @Override
    public final void setEditEnabled(boolean enabled) {
        this.dismissOnHide = enabled;
    }

    @Override
    public final boolean isResident() {
        return true;
    }

    /**
     * Performs the state restore, service setup, view wiring and stamp placement in that order.
     * The bundle must not be null, and views from PhotoStampEditable must be fetched before their
     * listeners are attached.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LogUtil.d(TAG, this);
        this.photoInfoModel = this.stampEditable.getPhotoInfoModel();
        if (this.photoInfoModel != null) {
            this.savedStamps = this.photoInfoModel.stampList;
        }
        if (this.savedStamps == null) {
            this.savedStamps = new ArrayList();
        }
        this.stampList = bundle.getParcelableArrayList("stamp_list");
        if (this.stampList == null) {
            this.stampList = new ArrayList();
        }
        // Missing keys give 0, which leaves selectDefaultStamp inactive.
        this.defaultGroupId = bundle.getLong("default_select_group_id");
        try {
            this.stampJsonDao = (StampJsonDAO) DAOFactory.getInstance().getDAO(DAOFactory$DAOTYPE.STAMP_JSON);
            this.stampAdapter = new StampAdapter(this.activity);
            this.stampPaser = new StampPaser(this.activity);
            // This is the receiver that onDestroy unregisters. Its insertion rule matches the one
            // in initStampServices.
            this.stampReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Stamp stamp = (Stamp) intent.getParcelableExtra("addStamp");
                    if (stamp != null) {
                        int existingIndex = -1;
                        for (int i = 0; i < PhotoStampEditFunction.this.allStamps.size(); i++) {
                            if (stamp.equals(PhotoStampEditFunction.this.allStamps.get(i))) {
                                existingIndex = i;
                            }
                        }
                        if (existingIndex != -1) {
                            PhotoStampEditFunction.this.allStamps.remove(existingIndex);
                        }
                        // Find where the received stamp is inserted into the list
                        int index = 0;
                        while (true) {
                            if (index >= PhotoStampEditFunction.this.allStamps.size()) {
                                index = -1;
                                break;
                            }
                            Stamp current = PhotoStampEditFunction.this.allStamps.get(index);
                            if (stamp.isLimitedTime == 1) {
                                if (current.status == 3) {
                                    break;
                                }
                            } else if (index != 0 && current.isLimitedTime == 0) {
                                break;
                            }
                            index++;
                        }
                        // When no slot matches, the stamp is appended. For example, a non-limited
                        // stamp arriving into an empty allStamps goes to index 0 as the only
                        // entry.
                        if (index == -1) {
                            index = PhotoStampEditFunction.this.allStamps.size();
                        }
                        PhotoStampEditFunction.this.allStamps.add(index, stamp);
                        Methods.log("插入贴纸位置为：" + index);
                        if (PhotoStampEditFunction.this.stampAdapter != null) {
                            PhotoStampEditFunction.this.stampAdapter.setData(PhotoStampEditFunction.this.allStamps);
                        }
                    }
                    Stamp changedStamp = (Stamp) intent.getParcelableExtra("changeStamp");
                    if (changedStamp != null) {
                        if (PhotoStampEditFunction.this.stampAdapter != null) {
                            PhotoStampEditFunction.this.stampAdapter.setStamp(changedStamp);
                        }
                        PhotoStampEditFunction.this.addStampView(changedStamp, true);
                    }
                }
            };
            Methods.registerAppReceiver(this.activity, this.stampReceiver, new IntentFilter("com.meltavex.mini.android.publisher.photo"));
            Methods.dpToPx(92);
            this.stampContainer = this.stampEditable.getStampContainer();
            this.stampEditable.setOutsideTouchListener(this);
            this.moreButton = this.stampEditable.getCountText();
            this.childListView = this.stampEditable.getStampList();
            this.childPanel = this.stampEditable.getPanelView();
            this.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpLog.forKey("Cn").withAction("Aa").submit();
                    PhotoStampEditFunction.this.hideChildPanel();
                }
            });
            this.childListAdapter = new StampChildListAdapter(this.activity);
            this.childListView.setAdapter(this.childListAdapter);
            this.childListView.setCacheColorHint(0);
            this.childListView.setSelector(R.drawable.list_comm_item_selector);
            this.childListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    if (PhotoStampEditFunction.this.moreButton.getVisibility() == View.VISIBLE) {
                        OpLog.forKey("Cn").withAction("Ab").submit();
                        PhotoStampEditFunction.this.autoExpandChild = false;
                    } else {
                        PhotoStampEditFunction.this.autoExpandChild = true;
                    }
                    Stamp stamp = PhotoStampEditFunction.this.childListAdapter.getStamp(position);
                    if (stamp.vip == 1 && !UploadImageUtil.isVip()) {
                        StampUtils.showStampDialog(stamp, PhotoStampEditFunction.this, PhotoStampEditFunction.this.activity);
                        return;
                    }
                    StampUtils.handleStampClick(PhotoStampEditFunction.this.activity, stamp, PhotoStampEditFunction.this);
                }
            });
            this.inputFrame = this.stampEditable.getInputFrameLayout();
            this.stampPanel = this.stampEditable.getStampListContainer();
            this.fontListView = this.stampEditable.getTextList();
            this.textInputPanel = this.stampEditable.getTextPanel();
            this.stampEditText = this.stampEditable.getTextInput();
            this.doneButton = this.stampEditable.getTextContainer();
            this.fontAdapter = new DiyStampFontAdapter(this.activity, this.stampContainer, this.fontListView, this);
            this.fontListView.setAdapter(this.fontAdapter);
            this.inputFrame.setOnKeyboardChangeListener(new InputFrameLayout$KeyboardChangeListener() {
                @Override
                public final void onKeyboardChanged(int keyboardAction) {
                    switch (keyboardAction) {
                        case 100:
                            Methods.logInfo(PhotoStampEditFunction.TAG, "KEYBOARD_SHOW");
                            PhotoStampEditFunction.this.keyboardShown = true;
                            return;
                        case 101:
                            Methods.logInfo(PhotoStampEditFunction.TAG, "KEYBOARD_HIDE");
                            PhotoStampEditFunction.this.keyboardShown = false;
                            if (PhotoStampEditFunction.this.dismissOnHide) {
                                PhotoStampEditFunction.this.hideTextInput();
                                PhotoStampEditFunction.this.hideStampPanel();
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
            });
            this.doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PhotoStampEditFunction.this.hideEditPanels();
                }
            });
            // Same size gate as ensureStampsPlaced: with a zero width or height, placement runs
            // later from the one-shot size listener, and onCreate returns here.
            if (this.stampContainer.getContainerWidth() == 0 || this.stampContainer.getContainerHeight() == 0) {
                this.sizeInitListener = new StampViewContainer$OnSizeInitListener() {
                    @Override
                    public final void onSizeInitialized() {
                        PhotoStampEditFunction.this.stampContainer.setOnSizeInitListener(null);
                        PhotoStampEditFunction.this.sizeInitListener = null;
                        PhotoStampEditFunction.this.applyInitialStamps();
                        PhotoStampEditFunction.this.addSavedStamps();
                        StampEditView.setAllDisabled(true, PhotoStampEditFunction.this.stampContainer);
                    }
                };
                this.stampContainer.setOnSizeInitListener(this.sizeInitListener);
                return;
            }
            applyInitialStamps();
            addSavedStamps();
            StampEditView.setAllDisabled(true, this.stampContainer);
        } catch (NotFoundDAOException e) {
            throw new IllegalStateException("there is no DAOFactory$DAOTYPE.STAMP_JSON");
        }
    }

    /**
     * Unregisters the receiver registered in onCreate, so the two calls must stay paired.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG, this);
        this.activity.unregisterReceiver(this.stampReceiver);
    }

    /**
     * Back presses first pop the support fragment back stack and are consumed. Only with an empty
     * stack does the key go to the superclass.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        if (supportFragmentManager.getBackStackEntryCount() <= 0) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        supportFragmentManager.popBackStack();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        LogUtil.d(TAG, this);
    }

    /**
     * Makes the container visible and enables every stamp view. The adapter data is refreshed only
     * when allStamps has more than one entry.
     */
    @Override
    public final void show() {
        super.show();
        LogUtil.d(TAG, this);
        this.stampContainer.setVisibility(View.VISIBLE);
        if (this.allStamps.size() > 1) {
            this.stampAdapter.setData(this.allStamps);
        }
        StampEditView.setAllDisabled(false, this.stampContainer);
    }
}
