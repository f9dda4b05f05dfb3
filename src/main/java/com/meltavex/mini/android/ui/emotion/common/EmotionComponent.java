/*
 * Drives an emotion picker panel made of a bottom grid of tabs and three ViewPagers with page
 * dots: one for the classic or nearest pages, one for the diy pages and one for gif pages. An
 * EmotionTypeLoader thread reads the saved tab list or builds the defaults, filters it through the
 * static gif and big emotion switches, and posts the result to the main handler, which replaces
 * the static emotionTypes list and resizes the grid. Clicking a tab calls setCurrentEmotionType,
 * which either picks the pager to show or opens another screen. Package directories are parsed
 * from their emotion.xml into the GifData maps by parseEmotionPackage. A finished download adds a
 * tab and calls notifyHandlers, which sends MESSAGE_REFRESH to every live component through weak
 * handler references keyed by hashCode. The root view must be set and init run before any show
 * method, and destroy detaches the pagers and sets destroyed so that later posts do nothing.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.service.BigEmotionChangedReceiver;
import com.meltavex.mini.android.ui.emotion.Emotion;
import com.meltavex.mini.android.ui.emotion.RenrenEmotionTools;
import com.meltavex.mini.android.ui.emotion.gifemotion.GifData;
import com.meltavex.mini.android.ui.emotion.gifemotion.GifEmotionPool;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.SharedPrefHelper;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Suppresses the lint warning for the anonymous Handler subclasses below, each of which holds a
 * reference to this component.
 */
@SuppressLint("HandlerLeak")
public class EmotionComponent {
    private static final String TAG = "EmotionComponent";
    /**
     * Used to create the indicator and tab ImageViews, to read the "emotion" preferences and to
     * start the settings and store screens.
     */
    Context context;
    private EditText inputText;
    /**
     * Only destroy synchronizes on this object.
     */
    private Object lock = new Object();
    private ImageView tabIcon;
    /**
     * Pixel width of one tab cell, set from 53dp in init. refreshGridView multiplies it by the tab
     * count, so at a density of 2 it is 106px and five tabs give a grid 530px wide.
     */
    int gridCellWidth;
    /**
     * Cleared by destroy. While it is false, the handlers ignore MESSAGE_REFRESH and MESSAGE_LOAD,
     * so no page is rebuilt with a service that has been dropped.
     */
    boolean active = true;
    private EmotionService emotionService;
    /**
     * Pages of the classic and nearest emotions. showEmotionType, showNearestEmotions and
     * showGifItems each make exactly one of the three pagers visible.
     */
    ViewPager emotionPager;
    ViewPager diyPager;
    private ViewPager searchPager;
    /**
     * Moves the selected dot to the page swiped to. init attaches it to emotionPager and
     * searchPager, and diyPager gets none.
     */
    private OnPageChangeListener mPageChangeListener = new OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            updateIndicatorSelection(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    private HorizontalScrollView tabScrollView;
    private LinearLayout tabContainer;
    private LinearLayout indicatorLayout;
    private LinearLayout bottomBar;
    /**
     * Last value read from the "count" preference in getEmotionPageAdapter.
     */
    private int storedEmotionCount;
    private EmotionPageAdapter emotionPageAdapter;
    private EmotionPageAdapter diyPageAdapter;
    private List<View> emotionPages;
    private List<View> diyPages;
    private List<View> searchPages;
    private View rootView;
    GridView emotionGrid;
    private int pageIndex;
    /**
     * Static, so every component reads the same tab list. EmotionTypeLoader replaces the list as a
     * whole on the handler thread, addEmotionType inserts into it in place, and the grid adapter
     * draws one cell per entry.
     */
    static List<EmotionComponent.EmotionType> emotionTypes = new ArrayList<EmotionType>();
    /**
     * Static last chosen tab. It is set before the dispatch in setCurrentEmotionType, so the ad
     * and store tabs are stored too, and showPanel maps those two back to the default.
     */
    static EmotionComponent.EmotionType currentEmotionType;
    private CoolEmotionSelectListener selectListener;
    //配置开关控制是否支持最近使用表情
    boolean nearestEnabled = false;

    private BigEmotionChangedReceiver emotionChangedReceiver;
    /**
     * MESSAGE_LOAD is handled only by handler. MESSAGE_REFRESH, MESSAGE_UPDATE and MESSAGE_RESET
     * are handled by both handler and uiHandler.
     */
    private static final int MESSAGE_LOAD = 66;
    private static final int MESSAGE_REFRESH = 88;
    private static final int MESSAGE_UPDATE = 99;
    private static final int MESSAGE_RESET = 100;
    /**
     * Set by the download listener after it adds a tab, and cleared by the methods that show the
     * classic, nearest, xiaoyaoji or store tab.
     */
    static boolean reloadPending;
    /**
     * Time of the last MESSAGE_LOAD handled by handler.
     */
    private static long lastLoadTime;
    private static long lastUpdateTime;
    /**
     * Reset to false by every constructor. When it is true and nearestEnabled is set,
     * setCurrentEmotionType opens the preferred package once in place of the requested tab.
     */
    private static boolean preferNearest;

    /**
     * Maps each component's hashCode to a weak reference to its uiHandler, which notifyHandlers
     * walks. The constructor adds the entry and destroy removes it, and a handler that has been
     * collected is skipped.
     */
    private static ConcurrentMap<Integer, WeakReference<Handler>> handlerRefs = new ConcurrentHashMap();

    /**
     * Checked by the runnables posted from background threads, so that results arriving after
     * destroy change no view.
     */
    boolean destroyed = false;
    /**
     * Set when the ad tab opens the settings screen, and cleared on MESSAGE_RESET.
     */
    public static boolean adEmotionShown;
    /** whether the gif tabs (xiaoyaoji and the downloaded packages) are offered */
    private static boolean showGif = true;
    /** whether the downloaded big emotion packages are offered */
    private static boolean showBigEmotion = true;
    /** whether the tab bar is shown once initViews runs */
    private boolean showSwitch = true;
    /** tabs added with addEmotionType, kept when the loader replaces the tab list */
    private final List<EmotionType> addedTypes = new ArrayList<EmotionType>();
    /** the drag listener this component handed to MyLikeEmotionSkinFragment, cleared at destroy */
    private EmotionComponent$DragEmotionListener dragListener;

    /**
     * Binds the panel views from the given root, sets up the tab grid, starts a tab loader and
     * builds the classic and diy pages. The loader posts its result, so the grid is sized on a
     * later pass of the handler's loop, after this method has returned.
     */
    public final void init(View view) {
        Methods.logInfo("emtqbb","init");
        this.rootView = view;
        emotionService = new EmotionService(context);
        emotionPager = (ViewPager) rootView.findViewById(R.id.emotions);
        diyPager = (ViewPager) rootView.findViewById(R.id.diy_emotions);
        searchPager = (ViewPager) rootView.findViewById(R.id.search_emotions);
        indicatorLayout = (LinearLayout) rootView.findViewById(R.id.emotion_page_indicators);

        tabScrollView = (HorizontalScrollView) rootView.findViewById(R.id.emotionTabScrollView);
        tabContainer = (LinearLayout) rootView.findViewById(R.id.layout_bottom);
        emotionGrid = (GridView) rootView.findViewById(R.id.gridMenu);
        indicatorLayout = (LinearLayout) rootView.findViewById(R.id.emotion_page_indicators);
        tabScrollView.setVisibility(View.VISIBLE);
        tabContainer.setVisibility(View.VISIBLE);
        emotionGrid.setVisibility(View.VISIBLE);
        tabIcon = (ImageView) rootView.findViewById(R.id.tab_icon);
        rootView.findViewById(R.id.cool_emotion_tab_layout);
        emotionPager.setOnPageChangeListener(mPageChangeListener);
        searchPager.setOnPageChangeListener(mPageChangeListener);
        // Cell width in pixels, from 53dp; refreshGridView multiplies it by the tab count.
        gridCellWidth = Methods.dpToPx(53);
        tabScrollView.setSmoothScrollingEnabled(true);
        // setData ignores null and leaves the adapter's own list unset; the adapter reads the
        // static emotionTypes for its count and its cells.
        gridAdapter = new EmotionGridAdapter();
        gridAdapter.setData(null);
        emotionGrid.setAdapter(gridAdapter);
        // gridview 格子宽度
        emotionGrid.setColumnWidth(0);
        emotionGrid.setClickable(false);
        emotionGrid.setAddStatesFromChildren(true);
        emotionGrid.setVerticalFadingEdgeEnabled(false);
        emotionGrid.setCacheColorHint(0);
        emotionGrid.setScrollingCacheEnabled(false);
        emotionGrid.setDrawingCacheEnabled(false);
        emotionGrid.setAlwaysDrawnWithCacheEnabled(false);
        emotionGrid.setWillNotCacheDrawing(true);
        // A null type loads the tabs without changing which tab is shown.
        new EmotionTypeLoader(null).start();

        // The input box goes to the service before any pages are built by it.
        emotionService.setEditText(inputText);
        // The classic pages come from loadRenrenEmotionGroups and the diy pages from
        // loadEmotionGroups, and each list gets its own adapter.
        cachedPages = emotionService.buildEmotionPages(emotionService.loadRenrenEmotionGroups());
        cachedDiyPages = emotionService.buildEmotionPages(emotionService.loadEmotionGroups());
        emotionPageAdapter = new EmotionPageAdapter(cachedPages);
        diyPageAdapter = new EmotionPageAdapter(cachedDiyPages);
        emotionPager.setAdapter(emotionPageAdapter);
        diyPager.setAdapter(diyPageAdapter);
        // One dot per classic page. updateIndicator leaves the dots alone when the count is zero.
        updateIndicator(indicatorLayout, emotionPager.getAdapter().getCount());
        tabIcon.setVisibility(View.GONE);
    }

    /**
     * Runs the same view binding, grid setup, tab load and page build as init(View).
     */
    private void init(View view, EmotionType type) {
        Methods.logInfo("emtqbb","init");
        this.rootView = view;
        emotionService = new EmotionService(context);
        emotionPager = (ViewPager) rootView.findViewById(R.id.emotions);
        diyPager = (ViewPager) rootView.findViewById(R.id.diy_emotions);
        searchPager = (ViewPager) rootView.findViewById(R.id.search_emotions);
        indicatorLayout = (LinearLayout) rootView.findViewById(R.id.emotion_page_indicators);
        tabScrollView = (HorizontalScrollView) rootView.findViewById(R.id.emotionTabScrollView);
        tabContainer = (LinearLayout) rootView.findViewById(R.id.layout_bottom);
        emotionGrid = (GridView) rootView.findViewById(R.id.gridMenu);
        indicatorLayout = (LinearLayout) rootView.findViewById(R.id.emotion_page_indicators);
        tabScrollView.setVisibility(View.VISIBLE);
        tabContainer.setVisibility(View.VISIBLE);
        emotionGrid.setVisibility(View.VISIBLE);
        tabIcon = (ImageView) rootView.findViewById(R.id.tab_icon);
        rootView.findViewById(R.id.cool_emotion_tab_layout);
        emotionPager.setOnPageChangeListener(mPageChangeListener);
        searchPager.setOnPageChangeListener(mPageChangeListener);
        gridCellWidth = Methods.dpToPx(53);
        tabScrollView.setSmoothScrollingEnabled(true);
        gridAdapter = new EmotionGridAdapter();
        gridAdapter.setData(null);
        emotionGrid.setAdapter(gridAdapter);
        emotionGrid.setColumnWidth(0);
        emotionGrid.setClickable(false);
        emotionGrid.setAddStatesFromChildren(true);
        emotionGrid.setVerticalFadingEdgeEnabled(false);
        emotionGrid.setCacheColorHint(0);
        emotionGrid.setScrollingCacheEnabled(false);
        emotionGrid.setDrawingCacheEnabled(false);
        emotionGrid.setAlwaysDrawnWithCacheEnabled(false);
        emotionGrid.setWillNotCacheDrawing(true);
        new EmotionTypeLoader(null).start();
        emotionService.setEditText(inputText);
        cachedPages = emotionService.buildEmotionPages(emotionService.loadRenrenEmotionGroups());
        cachedDiyPages = emotionService.buildEmotionPages(emotionService.loadEmotionGroups());
        emotionPageAdapter = new EmotionPageAdapter(cachedPages);
        diyPageAdapter = new EmotionPageAdapter(cachedDiyPages);
        emotionPager.setAdapter(emotionPageAdapter);
        diyPager.setAdapter(diyPageAdapter);
        updateIndicator(indicatorLayout, emotionPager.getAdapter().getCount());
        tabIcon.setVisibility(View.GONE);
    }

    /**
     * Binds the panel views and page listeners, without setting up the grid or building pages;
     * initEmotionGrid and reloadEmotions cover those two steps.
     */
    private void initView() {
        emotionService = new EmotionService(context);
        emotionPager = (ViewPager) rootView.findViewById(R.id.emotions);
        diyPager = (ViewPager) rootView.findViewById(R.id.diy_emotions);
        searchPager = (ViewPager) rootView.findViewById(R.id.search_emotions);
        indicatorLayout = (LinearLayout) rootView.findViewById(R.id.emotion_page_indicators);
        tabScrollView = (HorizontalScrollView) rootView.findViewById(R.id.emotionTabScrollView);
        tabContainer = (LinearLayout) rootView.findViewById(R.id.layout_bottom);
        emotionGrid = (GridView) rootView.findViewById(R.id.gridMenu);
        indicatorLayout = (LinearLayout) rootView.findViewById(R.id.emotion_page_indicators);
        tabScrollView.setVisibility(View.VISIBLE);
        tabContainer.setVisibility(View.VISIBLE);
        emotionGrid.setVisibility(View.VISIBLE);
        tabIcon = (ImageView) rootView.findViewById(R.id.tab_icon);
        rootView.findViewById(R.id.cool_emotion_tab_layout);
        emotionPager.setOnPageChangeListener(mPageChangeListener);
        searchPager.setOnPageChangeListener(mPageChangeListener);
    }

    /**
     * Sets up the tab grid as init does, but hands the type to the loader, so that this tab is
     * shown once the tabs have loaded.
     */
    private void initEmotionGrid(EmotionType type) {
        gridCellWidth = Methods.dpToPx(53);
        tabScrollView.setSmoothScrollingEnabled(true);
        gridAdapter = new EmotionGridAdapter();
        gridAdapter.setData(null);
        emotionGrid.setAdapter(gridAdapter);
        emotionGrid.setColumnWidth(0);
        emotionGrid.setClickable(false);
        emotionGrid.setAddStatesFromChildren(true);
        emotionGrid.setVerticalFadingEdgeEnabled(false);
        emotionGrid.setCacheColorHint(0);
        emotionGrid.setScrollingCacheEnabled(false);
        emotionGrid.setDrawingCacheEnabled(false);
        emotionGrid.setAlwaysDrawnWithCacheEnabled(false);
        emotionGrid.setWillNotCacheDrawing(true);
        new EmotionTypeLoader(type).start();
    }

    private void setView(View view) {
        this.rootView = view;
    }

    /**
     * Rebuilds both page lists and both adapters from the service. Setting a new adapter moves a
     * ViewPager back to its first page, which is why the constructor's handler restores the page
     * afterwards. It needs emotionService, which destroy sets to null.
     */
    private void reloadEmotions() {
        emotionService.setEditText(inputText);
        cachedPages = emotionService.buildEmotionPages(emotionService.loadRenrenEmotionGroups());
        cachedDiyPages = emotionService.buildEmotionPages(emotionService.loadEmotionGroups());
        emotionPageAdapter = new EmotionPageAdapter(cachedPages);
        diyPageAdapter = new EmotionPageAdapter(cachedDiyPages);
        emotionPager.setAdapter(emotionPageAdapter);
        diyPager.setAdapter(diyPageAdapter);
        updateIndicator(indicatorLayout, emotionPager.getAdapter().getCount());
        tabIcon.setVisibility(View.GONE);
    }

    /**
     * Finds the tab views again under the current root and makes them visible.
     */
    private void bindTabViews() {
        tabScrollView = (HorizontalScrollView) rootView.findViewById(R.id.emotionTabScrollView);
        tabContainer = (LinearLayout) rootView.findViewById(R.id.layout_bottom);
        emotionGrid = (GridView) rootView.findViewById(R.id.gridMenu);
        indicatorLayout = (LinearLayout) rootView.findViewById(R.id.emotion_page_indicators);
        tabScrollView.setVisibility(View.VISIBLE);
        tabContainer.setVisibility(View.VISIBLE);
        emotionGrid.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a thread that parses every synced package so that the GifData maps are filled. It
     * then installs the static listener that turns a finished download into a new tab. The loop
     * walks a copy of syncEmotionNames because a failed parse removes its path from that set
     * through deleteEmotionPackage.
     */
    public static void initStaticListeners() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (String path : new ArrayList<String>(GifData.syncEmotionNames)) {
                    parseEmotionPackage(path);
                }
            }
        }).start();

        // Static, so the listener outlives any one component and reaches all of them through
        // notifyHandlers.
        BigEmotionChangedReceiver.downloadListener = new EmotionDownloadListener() {
            @Override
            public void onDownloadComplete(String packagePath) {
                // A non-null result with the directory still on disk means the package parsed; a
                // failed parse deletes it. The post-increment places this tab at the current index
                // and moves the next download one slot further right.
                if (parseEmotionPackage(packagePath) != null && new File(packagePath).exists()) {
                    // The index is taken and advanced before addEmotionType checks for a
                    // duplicate, so a package whose id is already listed still moves the next slot
                    // along. The index must not exceed the list size, or List.add throws.
                    addEmotionType(GifData.emotionTypeIndex++, new EmotionType(packagePath, false));
                    Methods.logInfo("bigqbb","downloadListener notifyHandlers");
                    // Sends a full page rebuild to each live component.
                    notifyHandlers();
                    reloadPending = true;
                }
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onFailed(int errorCode) {
                // A failed download is only logged and adds no tab.
                Methods.logInfo("smallqbb","DownlaodListener failed:"+errorCode);

            }
        };
    }

    private static void registerReceiver() {

    }

    private static void unregisterReceiver() {

    }

    /**
     * Removes this component's handler from the broadcast map first, so notifyHandlers can no
     * longer reach it. Under the lock it then clears active, detaches both pager adapters and
     * drops the service. After this, no method that uses emotionService may be called.
     */
    public final void destroy() {
        Methods.logInfo("emtqbb","destroy");
        handlerRefs.remove(hashCode());
        logHandlerRefs();

        synchronized (lock) {
            active = false;
            if (emotionPager != null) {
                emotionPager.setAdapter(null);
            }
            if (diyPager != null) {
                diyPager.setAdapter(null);
            }
            if (emotionService != null) {
                emotionService = null;
            }
            // Clears the static drag listener only while it is still the one this component
            // installed, so a listener set by another component is left in place.
            if (dragListener != null && MyLikeEmotionSkinFragment.dragListener == dragListener) {
                MyLikeEmotionSkinFragment.dragListener = null;
            }
            dragListener = null;
            EmotionsTools.clearData();
            // From here on, the posted runnables in EmotionTypeLoader and setCurrentEmotionType
            // return without touching views.
            destroyed = true;
        }
    }

    /**
     * Must run on a thread with a Looper, since new Handler() binds to the current thread's
     * Looper. Its uiHandler is stored as a weak reference under this component's hashCode, the
     * same key destroy removes.
     */
    public EmotionComponent(Context context, EditText inputText) {
        Methods.logInfo("emtqbb","EmotionComponent contruct");
        preferNearest = false;
        this.context = context;
        this.inputText = inputText;

        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MESSAGE_REFRESH:
                        if (active) {
                            // An Integer payload redraws only the tab grid. Any other payload,
                            // including the empty message from notifyHandlers, rebuilds the pages.
                            if (msg.obj instanceof Integer) {
                                gridAdapter.notifyDataSetChanged();
                            } else {
                                int curPosition = emotionPager.getCurrentItem();
                                reloadEmotions();
                                // reloadEmotions set new adapters, which move the pager to page 0;
                                // this restores the page the user was on. For example, a user on
                                // page 2 stays on page 2.
                                emotionPager.setCurrentItem(curPosition);
                                updateIndicatorSelection(curPosition);
                            }
                        }
                        break;
                    case MESSAGE_UPDATE:
                        updateIndicatorSelection(msg.arg1);
                        break;
                    // Returns the classic pager and its dots to the first page.
                    case MESSAGE_RESET:
                        emotionPager.setCurrentItem(0);
                        updateIndicatorSelection(0);
                        adEmotionShown = false;
                        break;
                }
            }
        };
        Methods.logInfo("emtqbb", "uiHandler.hashCode: " + uiHandler.hashCode());
        handlerRefs.put(hashCode(), new WeakReference<Handler>(uiHandler));
        logHandlerRefs();
    }

    /**
     * Also sets whether the nearest tab may be offered and chosen as the default.
     */
    public EmotionComponent(Context context, EditText inputText, boolean enableNearest) {
        this(context, inputText);
        this.nearestEnabled = enableNearest;
    }

    /**
     * Builds a new uiHandler with the same cases. Here a full refresh keeps the dot on the old
     * page but does not move the pager back to it.
     */
    private void recreateUiHandler(){
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MESSAGE_REFRESH:
                        if (active) {
                            if (msg.obj instanceof Integer) {
                                gridAdapter.notifyDataSetChanged();
                            } else {
                                int curPosition = emotionPager.getCurrentItem();
                                reloadEmotions();
                                updateIndicatorSelection(curPosition);
                            }
                        }
                        break;
                    case MESSAGE_UPDATE:
                        updateIndicatorSelection(msg.arg1);
                        break;
                    case MESSAGE_RESET:

                            emotionPager.setCurrentItem(0);
                            updateIndicatorSelection(0);
                        adEmotionShown = false;
                        break;
                }
            }
        };
    }

    /**
     * Logs how many handler references there are and the hash of each one that is still live.
     */
    private static void logHandlerRefs() {
        if(handlerRefs.values()==null) return;
        Methods.logInfo("emtqbb","refs size:" + handlerRefs.values().size());
        for(WeakReference ref:handlerRefs.values()){
            if(ref.get()!=null){
                Methods.logInfo("emtqbb","ref.hashCode:"+ref.hashCode()+", ref.get().hashCode:" + ((Handler)ref.get()).hashCode());
            }
        }
    }

    /**
     * Adds the tab at the given index unless a tab with the same id is already listed, so an id
     * appears at most once through this path. For example, adding pkg at 1 to [renren, xiaoyaoji]
     * gives [renren, pkg, xiaoyaoji].
     */
    public static void addEmotionType(int index, EmotionType et) {
        for (EmotionType old : emotionTypes) {
            if (old.id.equals(et.id)) {
                return;
            }
        }
        emotionTypes.add(index, et);
    }

    /**
     * Finds the ad tab by id. List.remove then uses EmotionType.equals, so the first entry with
     * that id is removed.
     */
    public static void removeAdEmotion() {
        EmotionType ad = null;
        for (EmotionType old : emotionTypes) {
            if (old.id.equals(EmotionType.AD_EMOTION)) {
                ad = old;
            }
        }
        if (ad != null) {
            emotionTypes.remove(ad);
        }
    }

    /**
     * Parses each kind's package on a new thread, holding GifData.lock for the whole batch.
     */
    private void loadEmotionKinds(final List<MyLikeEmotionSkinFragment$EmotionKind> mKinds) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (GifData.lock) {
                    for (MyLikeEmotionSkinFragment$EmotionKind ek : mKinds) {
                        // The pack name of a kind is the path of its emotion package.
                        parseEmotionPackage(ek.getPackName());
                    }
                }
            }
        }).start();
    }

    public static void setPreferNearest(boolean prefer) {
        preferNearest = prefer;
    }

    public final void setCoolEmotionSelectListener(CoolEmotionSelectListener listener) {
        this.selectListener = listener;
    }

    public final ViewPager getEmotionPager() {
        return emotionPager;
    }

    /**
     * Reuses the cached adapter unless the "count" preference in "emotion" (default 0) is below 4,
     * in which case the classic pages are rebuilt. For example, a count of 2 rebuilds on each call
     * and a count of 4 returns the cached adapter. With no adapter yet, it always builds one.
     */
    public final EmotionPageAdapter getEmotionPageAdapter() {
        if (emotionPageAdapter != null) {
            storedEmotionCount = context.getSharedPreferences("emotion", Context.MODE_PRIVATE).getInt("count", 0);
            if (storedEmotionCount < 4) {
                emotionPageAdapter = null;
                cachedPages = emotionService.buildEmotionPages(emotionService.loadRenrenEmotionGroups());
                emotionPageAdapter = new EmotionPageAdapter(cachedPages);
            }
            return emotionPageAdapter;
        }
        cachedPages = emotionService.buildEmotionPages(emotionService.loadRenrenEmotionGroups());
        emotionPageAdapter = new EmotionPageAdapter(cachedPages);
        return emotionPageAdapter;
    }

    // 将待处理的表情逐个交给 EmotionService 保存后清空
    public final void flushPendingEmotions() {
        if (this.emotionService.recentEmotions.size() != 0) {
            EmotionService service = this.emotionService;
            System.currentTimeMillis();
            if (service.recentEmotions != null && service.recentEmotions.size() > 0) {
                // Each pending emotion goes to saveOrRemoveEmotion in list order. The list is then
                // cleared, so a second flush does nothing.
                for (Emotion emotion : service.recentEmotions) {
                    service.saveOrRemoveEmotion(emotion);
                }
                System.currentTimeMillis();
                service.recentEmotions.clear();
            }
        }
    }

    /**
     * Created on the thread that constructs the component. EmotionTypeLoader and the package parse
     * post their results through it, so those results reach the views on this thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_REFRESH:
                    if (active) {
                        if (msg.obj instanceof Integer) {
                            gridAdapter.notifyDataSetChanged();
                        } else {
                            int curPosition = emotionPager.getCurrentItem();
                            reloadEmotions();
                            updateIndicatorSelection(curPosition);
                        }
                    }
                    break;
                case MESSAGE_UPDATE:
                    updateIndicatorSelection(msg.arg1);
                    break;
                case MESSAGE_RESET:
                    emotionPager.setCurrentItem(0);
                    updateIndicatorSelection(0);
                    adEmotionShown = false;
                    break;
                // Records the time, and redraws the tab grid when the payload is an EmotionType
                // and the component is still active.
                case MESSAGE_LOAD:
                    lastLoadTime = System.currentTimeMillis();
                    if (active && msg.obj instanceof EmotionType) {
                        gridAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * The thread does no work of its own; it only queues MESSAGE_LOAD, so the grid is redrawn on a
     * later pass of the handler's loop.
     */
    private void loadTypeInBackground(final EmotionType type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = handler.obtainMessage();
                msg.obj = type;
                msg.what = MESSAGE_LOAD;
                handler.sendMessage(msg);
            }
        }).start();
    }

    private List<View> cachedPages;
    private List<View> cachedDiyPages;

    /**
     * Wraps the recent emotions in a single page and a new adapter.
     */
    private EmotionPageAdapter createNearestPage() {
        ArrayList<Emotion> emotions = RenrenEmotionTools.getNearestEmotions(context);
        View page = emotionService.buildEmotionPage(emotions, 5);
        ArrayList<View> pages = new ArrayList<View>();
        pages.add(page);
        return new EmotionPageAdapter(pages);
    }

    /**
     * Keeps the built pages in searchPages and passes the select listener along, so the gif pages
     * are built with it.
     */
    private EmotionPageAdapter createSearchPage(List<String> gifEmotionNames, List<String> coolEmotionNames) {
        Methods.logInfo("bigqbb","mListener: "+(selectListener==null?null:selectListener));
        searchPages = emotionService.buildCoolEmotionPages(gifEmotionNames, coolEmotionNames, selectListener);
        EmotionPageAdapter adapter = new EmotionPageAdapter(searchPages);
        return adapter;
    }

    /**
     * Shows the classic pager alone with its dots, takes its adapter from getEmotionPageAdapter
     * and starts on the first page. MESSAGE_LOAD is queued first so the tab grid is redrawn.
     */
    final void showEmotionType(EmotionType type) {
        loadTypeInBackground(type);
        diyPager.setVisibility(View.GONE);
        emotionPager.setVisibility(View.VISIBLE);
        searchPager.setVisibility(View.GONE);
        indicatorLayout.setVisibility(View.VISIBLE);
        tabIcon.setVisibility(View.GONE);

        emotionPager.setAdapter(getEmotionPageAdapter());
        updateIndicator(indicatorLayout, emotionPager.getAdapter().getCount()); // 这里是整页的大小
        updateIndicatorSelection(0);
        emotionPager.setCurrentItem(0);
        reloadPending = false;
    }


    /**
     * Replaces the dots with one per page, each with a right margin of 8dp scaled by density, and
     * selects the first dot. For example, 3 pages at a density of 2 give three dots 16px apart. A
     * count of zero returns early and keeps the old dots.
     */
    private void updateIndicator(LinearLayout indicatorLayout, int count) {
        if (count == 0) {
            return;
        }
        if (indicatorLayout.getChildCount() != 0) {
            indicatorLayout.removeAllViews();
        }
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(context);
            iv.setImageResource(R.drawable.ic_press_point);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.rightMargin = (int) (8 * Variables.density);
            iv.setLayoutParams(lp);
            indicatorLayout.addView(iv);
        }
        ImageView iv = (ImageView) indicatorLayout.getChildAt(0);
        iv.setImageResource(R.drawable.ic_press_point_selected);
        this.indicatorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Resets every dot and marks the one at the selection. An index beyond the dots gives a null
     * child, so no dot is marked.
     */
    public final void updateIndicatorSelection(int selection) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ImageView iv = (ImageView) indicatorLayout.getChildAt(i);
            iv.setImageResource(R.drawable.ic_press_point);
        }
        ImageView iv = (ImageView) indicatorLayout.getChildAt(selection);
        if (iv != null) {
            iv.setImageResource(R.drawable.ic_press_point_selected);
        }
    }

    /**
     * The handler that notifyHandlers reaches through handlerRefs.
     */
    Handler uiHandler;

    /**
     * Static and callable from any thread, because sendMessage queues on each handler's own
     * Looper. The message carries no payload, so each active component rebuilds its pages rather
     * than just the grid.
     */
    public static void notifyHandlers() {
        if(handlerRefs.values()==null) return;
        Methods.logInfo("emtqbb", "notifyHandlers");
        logHandlerRefs();
        for (WeakReference<Handler> handlerRef : handlerRefs.values()) {
            if(handlerRef.get()!=null){
                Handler uiHandler = handlerRef.get();
                Message msg = uiHandler.obtainMessage();
                msg.what = MESSAGE_REFRESH;
                uiHandler.sendMessage(msg);
            }
        }
    }

    /**
     * The gif and big emotion switches are read only by EmotionTypeLoader, so a change takes
     * effect at the next build.
     */
    public static void setShowGif(boolean show) {
        showGif = show;
    }

    public static void setShowBigEmotion(boolean show) {
        showBigEmotion = show;
    }

    /**
     * Sets only the gif switch, as setEnabledFlag does.
     */
    public static void setCoolEmotionEnabled(boolean enabled) {
        setShowGif(enabled);
    }

    public static void setBigEmotionEnabled(boolean enabled) {
        setShowBigEmotion(enabled);
    }

    public final void setEnabledFlag(boolean enabled) {
        setCoolEmotionEnabled(enabled);
    }

    /**
     * Forwards to the static preferNearest.
     */
    public final void setRequested(boolean requested) {
        setPreferNearest(requested);
    }

    /**
     * Read only by initViews.
     */
    public final void setShowSwitch(boolean show) {
        showSwitch = show;
    }

    /** Shows or hides the tab bar as setShowSwitch asked. */
    public final void initViews() {
        setTabsVisible(showSwitch);
    }

    public final void hideBottomBar() {
        setTabsVisible(false);
    }

    public final void setGridVisible(boolean visible) {
        setTabsVisible(visible);
    }

    /**
     * Must be called before init(), which binds to this root.
     */
    public final void setRootView(View view) {
        setView(view);
    }

    /** Binds the views of the root set with setRootView. */
    public final void init() {
        init(rootView);
    }

    /** Reloads the tabs under the current gif and big emotion settings. */
    public final void build() {
        // Starts a loader with no type, so the tabs reload while the shown tab stays the same.
        new EmotionTypeLoader(null).start();
    }

    public final void refreshView() {
        build();
    }

    public final void refresh() {
        build();
    }

    /**
     * Shows the pages of the current tab when the panel opens; the ad and store tabs open
     * screens of their own, so the default tab is shown for them.
     */
    public final void showPanel() {
        // The stored tab, or null when none has been chosen yet, in which case
        // setCurrentEmotionType picks the default.
        EmotionType type = currentEmotionType;
        if (type != null && (EmotionType.AD_EMOTION.equals(type.id) || EmotionType.EMOTION_STORE.equals(type.id))) {
            type = null;
        }
        setCurrentEmotionType(type);
    }

    public final void show() {
        showPanel();
    }

    public final void onPanelShow() {
        showPanel();
    }

    /** The panel is closed: playing gif emotions stop. */
    public final void hide() {
        // Pauses every playing gif in the shared pool.
        GifEmotionPool.pauseAll();
    }

    /** Saves the emotions used so far to the recent list. */
    public final void onStop() {
        flushPendingEmotions();
    }

    /** Adds a tab at the end of the tab bar. */
    public final void addEmotionType(EmotionType et) {
        if (emotionTypes == null) {
            emotionTypes = new ArrayList<EmotionType>();
        }
        addedTypes.add(et);
        addEmotionType(emotionTypes.size(), et);
        // The grid is resized only once init has bound the grid and its adapter.
        if (gridAdapter != null && emotionGrid != null) {
            refreshGridView();
        }
    }

    public final GridView getEmotionGridView() {
        return emotionGrid;
    }

    public final GridView getEmotionView() {
        return emotionGrid;
    }

    public final BaseAdapter getEmotionAdapter() {
        return gridAdapter;
    }

    /**
     * Each view is checked for null, so this can run before init without failing.
     */
    public final void setTabsVisible(boolean visible) {
        if (!visible) {
            if (tabScrollView != null) {
                tabScrollView.setVisibility(View.GONE);
            }
            if (tabContainer != null) {
                tabContainer.setVisibility(View.GONE);
            }
            if (emotionGrid != null) {
                emotionGrid.setVisibility(View.GONE);
            }
        } else {
            if (tabScrollView != null) {
                tabScrollView.setVisibility(View.VISIBLE);
            }
            if (tabContainer != null) {
                tabContainer.setVisibility(View.VISIBLE);
            }
            if (emotionGrid != null) {
                emotionGrid.setVisibility(View.VISIBLE);
            }
        }
    }

    //---------------Emotion tab related-----------------

    /**
     * Told which cool emotion the user picked, and when the pick is cancelled. A listener may
     * implement the cancel as onCoolEmotionCleared, which onEmotionCancelled hands on to.
     */
    public interface CoolEmotionSelectListener {
        void onCoolEmotionSelected(String emotion);

        /**
         * Forwards the cancel to onCoolEmotionCleared, whose default does nothing; a listener that
         * overrides neither ignores the cancel.
         */
        default void onEmotionCancelled() {
            onCoolEmotionCleared();
        }

        default void onCoolEmotionCleared() {
        }
    }

    /**
     * Told about emotion package downloads: progress, completion with the package path, failure,
     * and packages added (true) or removed (false) by other components. An added package is
     * handled as a completed download.
     */
    public interface EmotionDownloadListener {
        void onDownloadComplete(String packagePath);

        void onProgress(int progress);

        void onFailed(int errorCode);

        /**
         * By default a removal (false) is ignored.
         */
        default void onEmotionChanged(boolean added, String packagePath) {
            if (added) {
                onDownloadComplete(packagePath);
            }
        }

        /**
         * Forwards to onEmotionChanged, so by default it behaves the same way.
         */
        default void onDownloadStatusChanged(boolean added, String packagePath) {
            onEmotionChanged(added, packagePath);
        }
    }

    /**
     * A tab, identified by one of the constants below or by the path of a package directory.
     */
    public static class EmotionType {
        public static final String RENREN_EMOTION = "renrenEmtion";
        public static final String NEAREST_EMOTION = "nearestEmtion";
        public static final String XIAOYAOJI_EMOTION = "xiaoyaoji";
        public static final String EMOTION_STORE = "emotionStore";
        public static final String AD_EMOTION = "adEmotion";

        public String id;
        boolean isSystemEmotion;

        public EmotionType(String id, boolean isSystemEmotion) {
            this.id = id;
            this.isSystemEmotion = isSystemEmotion;
        }

        /**
         * Compares ids only, so two tabs built separately for the same package are equal;
         * List.contains and List.remove rely on this.
         */
        @Override
        public boolean equals(Object emotionType) {
            if (emotionType instanceof EmotionType) {
                if (this.id.equals(((EmotionType) emotionType).id)) {
                    return true;
                }
            }
            return false;
        }
    }

    // 在后台读取已保存的表情标签，再回到主线程刷新标签栏
    private class EmotionTypeLoader extends Thread {
        /**
         * The tab to show once loading is done, or null to keep the current one.
         */
        private final EmotionType type;

        EmotionTypeLoader(EmotionType type) {
            this.type = type;
        }

        @Override
        public void run() {
            // The saved list, or null when nothing usable is saved.
            List<EmotionType> types = loadEmotionTypes();
            // The defaults are nearest (only when there are recent emotions and nearestEnabled is
            // set), then renren, then xiaoyaoji.
            if (types == null) {
                types = new ArrayList<EmotionType>();
                if (RenrenEmotionTools.getNearestEmotions(context).size() != 0 && nearestEnabled) {
                    types.add(new EmotionType(EmotionType.NEAREST_EMOTION, true));
                }
                types.add(new EmotionType(EmotionType.RENREN_EMOTION, true));
                types.add(new EmotionType(EmotionType.XIAOYAOJI_EMOTION, false));
            }
            // The iterator's remove drops entries during the walk. Gif tabs are xiaoyaoji and any
            // synced package. All of them go when showGif is off, and only the packages go when
            // showBigEmotion is off. For example, with showGif on and showBigEmotion off, [renren,
            // xiaoyaoji, /p/a] with /p/a synced becomes [renren, xiaoyaoji].
            Iterator<EmotionType> it = types.iterator();
            while (it.hasNext()) {
                EmotionType t = it.next();
                boolean gif = EmotionType.XIAOYAOJI_EMOTION.equals(t.id) || GifData.syncEmotionNames.contains(t.id);
                if (gif && (!showGif || (!showBigEmotion && !EmotionType.XIAOYAOJI_EMOTION.equals(t.id)))) {
                    it.remove();
                }
            }
            // Tabs added through the instance addEmotionType are put back at the end unless a tab
            // with the same id survived the filter.
            for (EmotionType added : addedTypes) {
                if (!types.contains(added)) {
                    types.add(added);
                }
            }
            final List<EmotionType> loaded = types;
            // Posted so that the static list is replaced and the grid resized on the handler's
            // thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (destroyed) {
                        return;
                    }
                    emotionTypes = loaded;
                    refreshGridView();
                    if (type != null) {
                        setCurrentEmotionType(type);
                    }
                }
            });
        }
    }

    /**
     * Draws one tab cell per entry of the static emotionTypes list. getItem returns null and the
     * item id is the position.
     */
    private class EmotionGridAdapter extends BaseAdapter {

        public EmotionGridAdapter() {
        }

        private List<EmotionType> types;

        public void setData(List<EmotionType> list){
            if (null != list) {
                types = list;
            }
        }

        @Override
        public int getCount() {
            return emotionTypes!=null?emotionTypes.size():0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The tab is captured for the click listener; getView must run only while the position
            // is inside emotionTypes.
            final EmotionType type = emotionTypes.get(position);

            Methods.logInfo("bigqbb","getView,position:"+position+",gridCellWidth:"+gridCellWidth);

            ImageView iv;
            // A recycled view is reused only when it is an ImageView.
            if (convertView == null || (!(convertView instanceof ImageView))) {
                iv = new ImageView(context);
                iv.setPadding(0, 0, 0, 0);
            } else {
                iv = (ImageView) convertView;
            }
            // The tab's art: the cool (xiaoyaoji) emotions' own, the default emotion for the others.
            iv.setImageResource(EmotionType.XIAOYAOJI_EMOTION.equals(type.id) ? R.drawable.default_cool_emotion : R.drawable.emotion_default);

            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the cell makes its tab the current one.
                    setCurrentEmotionType(type);
                }
            });

            return iv;
        }

    }

    /**
     * A null type falls back to nearest, when there are recent emotions and nearestEnabled is set,
     * or to renren. The stored preference can then override the choice before it is stored and
     * dispatched by id.
     */
    public final void setCurrentEmotionType(EmotionType type) {
        Methods.logInfo("bigqbb", "setCurrentEmotionType");
        if (type == null) {
            // 默认取最近使用或经典表情
            if (RenrenEmotionTools.getNearestEmotions(context).size() != 0 && nearestEnabled) {
                type = new EmotionType(EmotionType.NEAREST_EMOTION, true);
            } else {
                type = new EmotionType(EmotionType.RENREN_EMOTION, true);
            }
        }

        // 默认优先展示偏爱表情
        String preferedEmotion = SharedPrefHelper.getStringPref(Variables.showBigEmotionKey);
        // The override applies only when preferNearest and nearestEnabled are both set and the
        // saved name is a synced package. The preference is blanked after use, so it opens the
        // package once.
        if(preferNearest && nearestEnabled && !TextUtils.isEmpty(preferedEmotion) && GifData.syncEmotionNames.contains(preferedEmotion)){
            type = new EmotionType(preferedEmotion, true);
            SharedPrefHelper.saveStringToDefault(Variables.showBigEmotionKey, "");
        }

        currentEmotionType = type;

        if (EmotionType.NEAREST_EMOTION.equals(type.id)) {
            showNearestEmotions(type);
        } else if (EmotionType.RENREN_EMOTION.equals(type.id)) {
            showEmotionType(type);
        } else if (EmotionType.XIAOYAOJI_EMOTION.equals(type.id)) {
            // The xiaoyaoji tab shows the names in GifData.chickenEmotionNames on the gif pager.
            showGifItems(type, GifData.chickenEmotionNames, null);
            reloadPending = false;
        } else if (EmotionType.AD_EMOTION.equals(type.id)) {
            // The ad tab opens the settings screen and stamps the time in preferences named after
            // EmotionAdvManager. It also installs a drag listener that parses the packages again
            // when their kinds change.
            TerminalIAcitvity.startFragment(context, EmotionSettingFragment.class, null);
            adEmotionShown = true;
            (RenrenApplication.getContext().getSharedPreferences(
                    EmotionAdvManager.class.getSimpleName(), Context.MODE_PRIVATE))
                    .edit()
                    .putLong("last_show_emotion_ad_icon_time",
                            System.currentTimeMillis()).commit();
            MyLikeEmotionSkinFragment.dragListener = dragListener = new EmotionComponent$DragEmotionListener() {
                @Override
                public void onEmotionKindsChanged(List<?> emotionKinds) {
                    // The packages of the kinds, in their new order, are parsed again.
                    loadEmotionKinds((List<MyLikeEmotionSkinFragment$EmotionKind>) emotionKinds);
                }
            };
        } else if (GifData.syncEmotionNames.contains(type.id)) {
            // A synced package is parsed on a worker thread and its names are shown on the handler
            // thread. A missing directory gives null and shows nothing. A failed parse deletes the
            // package but may still show the names read before the failure.
            loadTypeInBackground(type);

            final EmotionType gifType = type;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final List<String> names = parseEmotionPackage(gifType.id);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (names != null && !destroyed) {
                                showGifItems(null, names, null);
                            }
                        }
                    });
                }
            }).start();

        } else if (EmotionType.EMOTION_STORE.equals(type.id)) {
            // The store tab installs the same drag listener as the ad tab and opens the store
            // screen with "index" set to 1.
            MyLikeEmotionSkinFragment.dragListener = dragListener = new EmotionComponent$DragEmotionListener() {
                @Override
                public void onEmotionKindsChanged(List<?> emotionKinds) {
                    // The packages of the kinds, in their new order, are parsed again.
                    loadEmotionKinds((List<MyLikeEmotionSkinFragment$EmotionKind>) emotionKinds);
                }
            };
            Bundle params = new Bundle();
            params.putInt("index", 1);
            TerminalIAcitvity.startFragment(context, StoresFragment.class, params);
            reloadPending = false;
        }
    }

    /**
     * Shows the single nearest page on the classic pager and hides the dots, since one page has
     * nothing to swipe to.
     */
    private void showNearestEmotions(EmotionType type) {
        loadTypeInBackground(type);

        diyPager.setVisibility(View.GONE);
        emotionPager.setVisibility(View.VISIBLE);
        searchPager.setVisibility(View.GONE);
        indicatorLayout.setVisibility(View.VISIBLE);
        tabIcon.setVisibility(View.GONE);
        emotionPager.setAdapter(createNearestPage());
        updateIndicator(indicatorLayout, emotionPager.getAdapter().getCount());
        updateIndicatorSelection(0);
        indicatorLayout.setVisibility(View.INVISIBLE);// 只有一页，不可以滑，隐藏滑动指示条
        emotionPager.setCurrentItem(0);
        reloadPending = false;
    }

    /**
     * A null type skips queuing MESSAGE_LOAD, for callers that have already queued it. The other
     * two pagers lose their adapters and are hidden, and the dots follow the count of gif pages.
     */
    final void showGifItems(EmotionType type, List<String> gifNames, List<String> coolNames) {
        Methods.logInfo("bigqbb", "showGifItems");
        if (type != null) {
            loadTypeInBackground(type);
        }
        emotionPager.setVisibility(View.GONE);
        diyPager.setVisibility(View.GONE);
        searchPager.setVisibility(View.VISIBLE);

        emotionPager.setAdapter(null);
        diyPager.setAdapter(null);

        searchPager.setAdapter(createSearchPage(gifNames, coolNames));
        updateIndicator(indicatorLayout, searchPager.getAdapter().getCount());
        updateIndicatorSelection(0);
    }

    /**
     * Goes straight to the classic tab, skipping the default and preference logic of
     * setCurrentEmotionType.
     */
    public final void selectRenrenEmotion() {
        currentEmotionType = new EmotionType(EmotionType.RENREN_EMOTION, true);
        showEmotionType(currentEmotionType);
    }

    /**
     * Builds the diy pages on a worker thread the first time only, leaving them in diyPages; no
     * pager is given them here.
     */
    public final void loadDiyEmotions() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (diyPages == null) {
                    diyPages = emotionService.buildEmotionPages(emotionService.loadEmotionGroups());
                }
            }
        }).start();
    }

    /**
     * Reads "big_and_diy_emotions" from the "emotion" preferences. Both a missing value and a
     * blank one give null, which means the defaults. Otherwise renren comes first, followed by
     * each comma-separated id that is xiaoyaoji or an existing path. For example, "xiaoyaoji,/p/a"
     * with /p/a missing gives [renren, xiaoyaoji]. No nearest tab comes from this path.
     */
    private static List<EmotionType> loadEmotionTypes() {
        List<EmotionType> types = null;
        SharedPreferences prefs = RenrenApplication.getContext().getSharedPreferences("emotion", Context.MODE_PRIVATE);
        String savedTypes = prefs.getString("big_and_diy_emotions", null);
        if (savedTypes != null) {
            if (savedTypes.trim().equals("")) {
                return null;
            }
            String[] ids = savedTypes.split(",");
            types = new ArrayList<EmotionComponent.EmotionType>();
            types.add(new EmotionType(EmotionType.RENREN_EMOTION, true));
            for (int i = 0; i < ids.length; i++) {
                if (EmotionType.XIAOYAOJI_EMOTION.equals(ids[i])
                        || new File(ids[i]).exists()) {
                    types.add(new EmotionType(ids[i], false));
                }
            }
        }
        return types;
    }

    /**
     * Sets one column per tab and a width of count times the cell width. For example, 4 tabs of
     * 106px give a 424px grid. The cast requires the grid's parent to be a LinearLayout.
     */
    private void refreshGridView() {
        Methods.logInfo("emtqbb","notifyEmotionGridView");
        gridAdapter.notifyDataSetChanged();
        int count = emotionTypes.size();
        emotionGrid.setNumColumns(count);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emotionGrid.getLayoutParams();
        int spaceWidth = 0;
        params.width = (spaceWidth + gridCellWidth) * count;
        emotionGrid.setLayoutParams(params);
    }

    EmotionGridAdapter gridAdapter;

    // 解析表情包xml文件(有依赖解压文件操作)
    // 解析失败时删除该表情包，并返回已读出的表情名
    static List<String> parseEmotionPackage(String path) {

        // A missing directory returns null, which callers tell apart from a parsed or partly
        // parsed list.
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        List<String> names = new ArrayList<String>();
        FileInputStream fis = null;
        try {
            // The package's description is the emotion.xml inside its directory.
            fis = new FileInputStream(new File(file, "emotion.xml"));
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(fis, "utf-8");
            int eventType = parser.getEventType();
            String name = null;
            String value = null;
            String pkgName = null;
            String pkgIcon = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String tag = parser.getName();
                        // The name, path, EmotionPkgName and EmotionCount texts are kept until the
                        // closing tag that uses them.
                        if (!tag.equalsIgnoreCase("emotion")) {
                            if (tag.equalsIgnoreCase("name")) {
                                name = parser.nextText();
                            } else if (tag.equalsIgnoreCase("path")) {
                                value = parser.nextText();
                            } else if (tag.equalsIgnoreCase("EmotionPkgName")) {
                                pkgName = parser.nextText();
                            } else if (tag.equalsIgnoreCase("EmotionCount")) {
                                pkgIcon = parser.nextText();
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // An emotion needs both a name and a path. Its name is mapped to the path
                        // inside the package directory and added to the result, and both fields
                        // are reset so the next emotion starts empty. An emotion missing either
                        // field is skipped, and a repeated name overwrites its map entry while
                        // appearing twice in the list.
                        if (parser.getName().equalsIgnoreCase("emotion") && name != null && value != null) {
                            GifData.emotionNameToPath.put(name, file.getAbsolutePath() + File.separator + value);
                            names.add(name);
                            name = null;
                            value = null;
                        } else if (parser.getName().equalsIgnoreCase("PkgInfo")) {
                            if (pkgName != null && pkgIcon != null) {
                                GifData.emotionPathMap.put(path, pkgName);
                                GifData.emotionIconMap.put(path, pkgIcon);

                                pkgName = null;
                                pkgIcon = null;
                            }
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            deleteEmotionPackage(path);
        } catch (XmlPullParserException ex) {
            ex.printStackTrace();
            deleteEmotionPackage(path);
        } catch (Exception e) {
            e.printStackTrace();
            deleteEmotionPackage(path);
        } finally {
            // The stream is closed whether parsing finished or failed.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return names;
    }

    /**
     * Removes the package from syncEmotionNames and both package maps, drops every name mapped
     * inside it, then deletes its zip and its directory.
     */
    private static void deleteEmotionPackage(String path) {

        GifData.syncEmotionNames.remove(path);
        GifData.emotionPathMap.remove(path);
        GifData.emotionIconMap.remove(path);

        // Uses the iterator's remove so entries can be dropped while walking the key set. Any name
        // whose stored path lies inside this package's directory is removed.
        String dirPrefix = new File(path).getAbsolutePath() + File.separator;
        // The prefix ends with the separator, so for /p/a a name under /p/ab/x.gif does not match
        // and is kept.
        Iterator<String> itr = GifData.emotionNameToPath.keySet().iterator();
        while (itr.hasNext()) {
            String name = itr.next();
            if (GifData.emotionNameToPath.get(name).startsWith(dirPrefix)) {
                itr.remove();
            }
        }

        FileUtils.delete(new File(path + ".zip"));
        FileUtils.deleteDir(new File(path));
    }
}
