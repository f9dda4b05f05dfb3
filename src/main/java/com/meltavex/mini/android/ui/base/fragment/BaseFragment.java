/*
 * Base for pages hosted by an activity through a FragmentHostInterface; the class extends no
 * platform fragment type. A subclass builds its content in onCreateView, and createWrappedView
 * wraps it with a TitleBar in a WrapFragmentLayout. The page acts as the bar's ITitleBar listener,
 * supplying the left menu icon, the centre back button and the right title text.
 * changeActiveState2 walks an integer state (1 created, 2 started, 3 resumed, 4 paused, 5 stopped,
 * 6 destroyed) by calling the matching hooks, and each hook writes the new state. View hierarchy
 * and subclass state are saved into a Bundle held in savedState and restored later. A loading view
 * can be attached to a container; it swallows touches and hides on back.
 */
package com.meltavex.mini.android.ui.base.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.FlipperHeadMenu;
import com.meltavex.mini.android.img.recycling.RecyclingLoadImageEngine;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.WrapFragmentLayout;
import com.meltavex.mini.android.ui.base.WrapFragmentLayout;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.base.resources.TitleBarNode;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.ui.newui.TitleBar;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public abstract class BaseFragment implements View.OnCreateContextMenuListener, ITitleBar {

    private static final String TAG = "BaseFragment";

    /**
     * Bundle key under which saveState stores the view hierarchy SparseArray; restoreViewState
     * removes it after reading, so the subclass hook sees only its own entries.
     */
    private static String VIEW_STATE_TAG = "android:renren:view_state";

    private static String containerStateTag = "android:renren:container_state";
    /**
     * Argument read by applyShowTitleBarArg; when the key is absent the title bar stays shown.
     */
    private static String showTitleBarArgKey = "args_bool_show_titlebar";


    private static String contentArgKey = "content";

    private static int ANIMATION_DURATION = 300;

    /**
     * Passed by startActivity so that a plain start also goes through startActivityForResult; a
     * negative code tells the platform no result is wanted.
     */
    private static int defaultRequestCode = -1;

    boolean instanceFromClassName = true;

    protected BaseFragment parentContainer;

    /**
     * Creation time in milliseconds, taken in the constructor and shown by toString.
     */
    protected long key;

    protected int index = -1;

    protected String tag = null;

    protected int id = 0;

    protected int rootId = 0;

    /** Request code this page was started with for a result; -1 when none is expected. */
    public int hostId = -1;

    public Bundle args;

    public boolean attached = false;

    protected FragmentHostInterface host;

    private boolean flipPage = false;

    /**
     * Lifecycle step: 0 before onCreate, then 1 to 6 as each hook runs. changeActiveState2
     * compares these numbers to decide which hooks to call.
     */
    public int state = 0;

    public boolean showTitleBar = true;

    /**
     * Latch for startEnterAnimation, so its two hooks run at most once per page instance.
     */
    private boolean animationStarted = false;

    /**
     * Views registered through addTitleBarNode; each one's theme is applied on registration and
     * again in every onResume.
     */
    private ArrayList<TitleBarNode> titleBarNodes = new ArrayList<TitleBarNode>();

    protected String title;
    private TextView titleText;

    /**
     * Container the loading view was added to. attachLoadingView sets it together with
     * loadingView, and hasLoadingView searches it.
     */
    protected ViewGroup containerView;

    /**
     * Inflated lazily by getEditBar; showActionBar and showNormalBar do nothing until it exists.
     */
    protected View editBar;

    /**
     * false while a pager adapter holds the page again after it was let go
     */
    public boolean recycled;

    /**
     * false when the page is shown inside another page (a tab of a pager)
     */
    public boolean isStandalone = true;

    /**
     * whether the page loads its data when it is created; pagers that load on selection clear it
     */
    public boolean loadOnCreate = true;

    /**
     * Children of editBar. getEditBar, showActionBar and showNormalBar keep one of them VISIBLE
     * and the other GONE.
     */
    private View actionBarView;
    private View normalBarView;

    /**
     * Set by attachLoadingView and cleared by removeLoadingView and onDestroy; the posted show and
     * hide runnables check it for null before touching it.
     */
    public View loadingView;

    /**
     * Created by the first wrapView and emptied and reused on later calls. It carries the
     * flip-page flag and the title bar's visibility.
     */
    private WrapFragmentLayout wrapLayout;

    public View view;
    public ImageView headMenuView;
    /**
     * Head-menu dialog, built on the first menu click and reused after that.
     */
    public Dialog menuDialog;
    private View backView;

    private BaseFragment$OnShowListener onShowListener;

    /**
     * Null whenever showTitleBar was false at the last wrapView.
     */
    public TitleBar titleBar;

    /**
     * Snapshot from saveState, held from saveInstanceState or getSavedState until
     * restoreSavedState clears it.
     */
    Bundle savedState;

    private LayoutInflater mInflater;

    /**
     * View states keyed by view id. The same array is reused across saves, so entries from earlier
     * saves remain unless a later save overwrites them.
     */
    private SparseArray<Parcelable> viewStates = null;

    public BaseFragment() {
        key = System.currentTimeMillis();
    }

    protected void onViewStateRestored() {
        // Empty
    }

    /**
     * Order matters here. restoreViewState reapplies the view states, removes their key and calls
     * onViewStateRestored before the subclass hook runs on the remaining entries.
     */
    private void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            restoreViewState(savedInstanceState);
            onRestoreInstanceState(savedInstanceState);
        }
    }

    /**
     * 有的子类会在 restoreInstanceState中去做事情， onViewStateRestored 则在restoreViewState方法调用之后调用
     */
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Empty
    }

    private void setOnShowListener(BaseFragment$OnShowListener listener) {
        onShowListener = listener;
    }

    /**
     * Shallow comparison: the same reference is equal; otherwise both must be non-null, of the
     * same size, and each key of the first must map to an equals-equal value in the second.
     * Example: {a=1} against {a=1} is true, and {a=1} against {b=1} is false because get("a") on
     * the second returns null. A key holding null matches an absent key, so {a=null} against
     * {b=null} is true. Arrays compare by reference.
     */
    private static boolean equalBundle2(Bundle resbundle, Bundle srcbundle) {
        new StringBuilder().append("equalBundle(), resbundle:").append(resbundle)
                .append(", srcbundle:").append(srcbundle);
        if (resbundle == srcbundle) {
            return true;
        }
        if (resbundle == null || srcbundle == null) {
            return false;
        }
        int resSize = resbundle.size();
        int srcSize = srcbundle.size();
        if (resSize != srcSize) {
            return false;
        }
        Set<String> keys = resbundle.keySet();
        Iterator<String> iterator = keys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object resultValue = resbundle.get(key);
            Object sourceValue = srcbundle.get(key);
            if ((resultValue == null && sourceValue != null)
                    || (resultValue != null && !resultValue.equals(sourceValue))) {
                return false;
            }
        }
        return true;
    }

    private void putFrom(String tag, String from) {
        if (getHostActivity() != null) {
            getHostActivity().putFrom(tag, from);
        }
    }

    /**
     * Hides and detaches the loading view only while the container still finds it; the field is
     * cleared in every case.
     */
    private void removeLoadingView() {
        if (hasLoadingView()) {
            hideLoadingView();
            containerView.removeView(loadingView);
        }
        loadingView = null;
    }

    private FragmentManager getFragmentManager() {
        if (host != null) {
            return host.findFragmentManager();
        }
        return null;
    }

    /**
     * Inflates the bar and finds its two children on the first call only. Every call switches to
     * the action view, so the bar is always returned in action mode.
     */
    private View getEditBar() {
        if (editBar == null) {
            Context context = RenrenApplication.getContext();
            editBar = LayoutInflater.from(context).inflate(
                    2131428683, null);
            editBar.setOnClickListener(new BaseFragment$5(this));
            normalBarView = editBar.findViewById(2131300975);
            actionBarView = editBar.findViewById(2131298818);
            LinearLayout.LayoutParams lp = TitleBarUtils.createLeftMarginParams();
            editBar.setLayoutParams(lp);
        }
        actionBarView.setVisibility(View.VISIBLE);
        normalBarView.setVisibility(View.GONE);
        return editBar;
    }

    public void onEditClick() {
    }

    private void updateTitleBarNodes() {
        for (TitleBarNode titleBarNode : titleBarNodes) {
            titleBarNode.applyTheme();
        }
    }

    /**
     * Gathers the view hierarchy and the subclass's onSaveInstanceState entries into a new Bundle,
     * or returns null when nothing was added. States kept from an earlier save are still written
     * even when no view exists now.
     */
    private Bundle saveState() {
        Bundle state = new Bundle();
        if (view != null) {
            if (viewStates == null) {
                viewStates = new SparseArray<Parcelable>();
            }
            view.saveHierarchyState(viewStates);
        }
        if (viewStates != null) {
            state.putSparseParcelableArray(VIEW_STATE_TAG, viewStates);
        }
        onSaveInstanceState(state);
        if (state.isEmpty()) {
            state = null;
        }
        return state;
    }

    private void saveViewState() {
        if (view != null) {
            if (viewStates == null) {
                viewStates = new SparseArray<Parcelable>();
            }
            view.saveHierarchyState(viewStates);
        }
    }

    /**
     * Runs after wrapView, so wrapLayout already exists. With null args the bar stays as wrapView
     * left it.
     */
    private void applyShowTitleBarArg() {
        if (args != null) {
            setTitleBarShown(args.getBoolean(showTitleBarArgKey, true));
        }
    }

    /**
     * Reuses the wrapper when one exists. The wrapper takes the layout params the content carried,
     * and the content is set to fill it. With showTitleBar a new TitleBar is built on each call
     * after the old one is emptied; without it, titleBar becomes null and setContent receives a
     * null bar.
     */
    private View wrapView(View view) {
        if (wrapLayout != null) {
            wrapLayout.removeAllViews();
        } else {
            wrapLayout = new WrapFragmentLayout(getHostActivity());
        }
        wrapLayout.setFlipPage(flipPage);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null) {
            wrapLayout.setLayoutParams(lp);
        }
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        if (showTitleBar) {
            if (titleBar != null) {
                titleBar.removeAllViews();
            }
            titleBar = new TitleBar(getHostActivity());
            titleBar.setId(com.meltavex.mini.android.R.id.title);
            // getDimension returns pixels as a float, and the cast truncates, so 48.75 becomes 48.
            int height = (int) (RenrenApplication.getContext().getResources()
                    .getDimension(2131165729));
            titleBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    height));
            // The page is the bar's listener and supplies its parts through the ITitleBar create
            // and bind callbacks.
            titleBar.setTitleBarListener(this);
        } else {
            titleBar = null;
        }
        wrapLayout.setContent(titleBar, view);

        return wrapLayout;
    }

    /**
     * 创建子页面的View并包上标题栏
     */
    final View createWrappedView(LayoutInflater inflater, Bundle savedInstanceState) {
        // onCreateView gets a null container, so any layout params come from the inflated view
        // itself. wrapView then moves them to the wrapper before the title bar argument is
        // applied.
        View view = onCreateView(inflater, null, savedInstanceState);
        View wrapped = wrapView(view);
        applyShowTitleBarArg();
        return wrapped;
    }

    private String getFrom(String tag) {
        if (getHostActivity() != null) {
            return getHostActivity().getFrom(tag);
        }
        return null;
    }

    /**
     * Sets a click listener on the container that calls the method BackTop names. The search keeps
     * the class where the annotation was found, so the method lookup starts there: for Sub
     * extending an annotated Base, backClickClass ends as Base. With no annotation in the chain,
     * or a null container, no listener is set and any earlier one stays.
     */
    private void setBackTopClick(ViewGroup container) {
        Class backClickClass = this.getClass();
        BackTop backTop = (BackTop) backClickClass
                .getAnnotation(BackTop.class);

        //如果子类没有BackTop注解，从父类中找。
        while (backTop == null) {
            Class parent = backClickClass.getSuperclass();
            if (parent != null
                    && BaseFragment.class.isAssignableFrom(parent)) {
                backTop = (BackTop) parent.getAnnotation(BackTop.class);
                backClickClass = parent;//重置一下方法的指向Class
            } else {
                //父类也没有的话，跳出循环
                break;
            }
        }

        if (backTop != null) {
            if (container != null) {
                container.setOnClickListener(new BaseFragment$8(this, backClickClass, backTop, this));
            }
        }
    }

    /**
     * 检查两条bundle的内容是否一致 此方法仅比较{@link Bundle#equals(Object)}更精确，并不能任务是完全准确的
     */
    public boolean isArgsChanged(Bundle bundle) {
        // True when the given Bundle differs from args. One null and one non-null counts as
        // changed; two nulls count as unchanged.
        return !BaseFragment.equalBundle2(bundle,
                args);
    }

    public void setArgs(Bundle bundle) {
        // args is replaced before the comparison, so the old Bundle is compared with the new one.
        // onArgsChanged runs on every call, with changed false when the contents match.
        Bundle oldBundle = args;
        args = bundle;
        onArgsChanged(isArgsChanged(oldBundle), oldBundle);
    }

    /**
     * 参数改变之后会调用这个方法，子类有必要可以重写这个方法
     * 
     * @param oldBundle
     *            原有参数
     */
    public void onArgsChanged(boolean changed, Bundle oldBundle) {
    }

    /**
     * Saved states are applied only when a view exists; otherwise they stay in viewStates and are
     * written again by the next saveState. The key is removed from the Bundle in place, so
     * restoring the same Bundle twice applies the view state once. onViewStateRestored runs even
     * for a null Bundle.
     */
    private void restoreViewState(Bundle belowState) {
        if (belowState != null) {
            viewStates = belowState.getSparseParcelableArray(VIEW_STATE_TAG);
            if (viewStates != null && view != null) {
                view.restoreHierarchyState(viewStates);
            }
            belowState.remove(VIEW_STATE_TAG);
        }
        onViewStateRestored();
    }

    /**
     * Null until host is set.
     */
    public final BaseActivity getHostActivity() {
        if (host != null) {
            return host.getHostActivity();
        }
        return null;
    }

    public final BaseActivity getBaseActivity() {
        return getHostActivity();
    }

    public Activity getActivity() {
        return getHostActivity();
    }

    public final BaseActivity getAttachedActivity() {
        return getHostActivity();
    }

    /**
     * Null until host is set.
     */
    public final Resources getResources() {
        if (host != null) {
            return host.getResources();
        }
        return null;
    }

    /**
     * Mirrors attached, which attach sets and onDetach clears.
     */
    public final boolean isDetached() {
        return !attached;
    }

    public final void setFlipPage(boolean flipPage) {
        // Stored so that a wrapper created later by wrapView also gets the flag.
        this.flipPage = flipPage;
        if (wrapLayout != null) {
            wrapLayout.setFlipPage(flipPage);
        }
    }

    /**
     * Themed at once and again on each onResume.
     */
    public final void addTitleBarNode(View view, int bgAttr, int colorAttr) {
        TitleBarNode titleBarNode = new TitleBarNode(view, bgAttr, colorAttr);
        titleBarNode.applyTheme();
        titleBarNodes.add(titleBarNode);
    }

    /**
     * 标题栏显示的标题，子类有可能重写这个方法
     */
    public String getTitle() {
        // Delegates to getTitleText by default. createRightView shows any non-null result in place
        // of the stored title.
        return getTitleText();
    }

    /** The page title; subclasses override this or getTitle. */
    public String getTitleText() {
        return null;
    }

    public boolean isBackEnabled() {
        return false;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Empty
    }

    public void onConfigurationChanged(Configuration newConfig) {
        // Empty
    }

    public boolean onContextItemSelected(MenuItem item) {
        return false;
    }

    /**
     * Records the class name in BaseActivity.lastFragmentName; onStart records it again.
     */
    public void onCreate(Bundle savedInstanceState) {
        this.state = 1;
        BaseActivity.lastFragmentName = getClass().getName();
        new StringBuilder("onCreate: ").append(BaseActivity.lastFragmentName);
        LayoutInflater
                .from(getHostActivity());
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo) {
        getHostActivity().onCreateContextMenu(menu, v, menuInfo);
    }

    /**
     * 子页面实现此方法
     */
    protected abstract View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState);

    public void onDestroy() {

        // The state is set to 6 before clear runs, then the loading view is hidden and detached.
        // loadingView is left as is when no container was ever attached.
        state = 6;
        clear();
        if (containerView != null) {
            if (hasLoadingView()) {
                hideLoadingView();
                containerView.removeView(loadingView);
            }
            loadingView = null;
        }
    }

    public void onDestroyView() {
        // Removes the loading view from its container but keeps the reference.
        if (containerView != null && loadingView != null) {
            containerView.removeView(loadingView);
        }
    }

    public void onDetach() {
        attached = false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /** The tab page that holds this page in its own stack. */
    public final void setParentTabFragment(BaseFragment parent) {
        this.parentContainer = parent;
    }

    /** The back key, before the activity pops this page; true when the page has handled it. */
    public boolean onBackPressed() {
        return false;
    }

    public void onLowMemory() {

    }

    public void onPause() {
        this.state = 4;
    }

    public void onRestart() {

    }

    public void onResume() {
        // Resumes the recycling image engine and reapplies the theme to each registered title bar
        // node.
        this.state = 3;
        RecyclingLoadImageEngine.resume();
        for (TitleBarNode titleBarNode : titleBarNodes) {
            titleBarNode.applyTheme();
        }
    }

    protected void onSaveInstanceState(Bundle outState) {
        // Empty
    }

    public void onStart() {
        this.state = 2;
        BaseActivity.lastFragmentName = getClass().getName();
    }

    public void onStop() {
        this.state = 5;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {

    }

    public final void setTitleFromRes(Context context, int resId) {
        String title = context.getResources().getString(resId);
        setTitle(title);
    }

    /**
     * Moves from state to newState by calling every hook on the way, without writing state itself,
     * since each hook sets it. Going forward, each boundary crossed fires in order: 1 to 5 runs
     * onStart, onResume, onPause and onStop, and reaching 6 from below also runs onDestroy.
     * onCreate is never called, so 0 to 3 runs only onStart and onResume. Going back from 4 or
     * higher to below 4 resumes: 5 to 3 runs onStart then onResume, 4 to 3 runs onResume, and 4 to
     * 2 runs nothing. Any other backward move runs nothing. Equal states run that state's hook
     * again.
     */
    protected final void changeActiveState2(int newState) {
        new StringBuilder("changeActiveState(), ")
                .append(getClass().getSimpleName())
                .append(", old state:").append(state)
                .append(", new state:").append(newState);
        int oldState = state;
        if (oldState < newState) {
            if (oldState <= 0) {
                new StringBuilder("invalid fragment state, current state:")
                        .append(oldState).append(", bew state:")
                        .append(newState);
            }
            if (oldState < 2
                    && newState >= 2) {
                onStart();
            }
            if (oldState < 3
                    && newState >= 3) {
                onResume();
            }
            if (oldState < 4
                    && newState >= 4) {
                onPause();
            }
            if (oldState < 5
                    && newState >= 5) {
                onStop();
            }
            // Only a move that crosses into 6 falls through to onDestroy.
            if (oldState >= 6
                    || newState < 6) {
                return;
            }
        } else if (oldState > newState) {
            if (oldState >= 6) {
                new StringBuilder("invalid fragment state, current state:")
                        .append(oldState).append(", bew state:")
                        .append(newState);
            }
            if (oldState >= 4
                    && newState < 4) {
                // onStart runs only when coming from 5 or more, so a paused page (4) going to 3
                // skips it.
                if (oldState >= 5
                        && newState >= 2) {
                    onStart();
                }
                if (oldState >= 4
                        && newState >= 3) {
                    onResume();
                    return;
                }
                return;
            }
            new StringBuilder("invalid fragment state, current state:")
                    .append(oldState).append(", bew state:")
                    .append(newState);
            return;
        } else {
            switch (newState) {
                case 2:
                    onStart();
                    return;
                case 3:
                    onResume();
                    return;
                case 4:
                    onPause();
                    return;
                case 5:
                    onStop();
                    return;
                // Breaks to the onDestroy call below, so repeating state 6 destroys again; every
                // other case returns.
                case 6:
                    break;
                default:
                    return;
            }
        }
        onDestroy();
    }

    public void onFragmentResult(int requestCode, Bundle result) {
    }

    public void onAnimationStart(Animation anim) {
    }

    /** Called once the page's enter animation is over, right after onAnimationStart. */
    public void onEnterAnimationEnd(Animation anim) {
    }

    public void startEnterAnimation() {
        // Runs only the first time. Both hooks receive a null Animation, and no animation is
        // played here.
        if (!animationStarted) {
            animationStarted = true;
            onAnimationStart(null);
            onEnterAnimationEnd(null);
        }
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("BaseFragment[ instanceFromClassName: ")
                .append(instanceFromClassName).append(", parentContainer: ")
                .append(parentContainer).append(", key: ").append(key)
                .append(", tag: ").append(tag).append(", id: ").append(id)
                .append(", rootId: ").append(rootId).append(", isAttach: ")
                .append(attached)
                .append("];").toString();
    }

    public void showLoadingView() {
        // From the UI thread, runOnUiThread runs the runnable at once; from another thread it is
        // queued.
        getHostActivity().runOnUiThread(new BaseFragment$3(this));
    }

    public void hideLoadingView() {
        // Always posted, even from the UI thread, so isLoadingVisible can still return true right
        // after this returns.
        RenrenApplication.getApplicationHandler().post(new BaseFragment$4(this));
    }

    /**
     * 确保在UI线程运行
     */
    public void runOnUiThread(Runnable action) {
        // Drops the action while the page is detached instead of queuing it.
        if (!isDetached()) {
            getHostActivity().runOnUiThread(action);
        }
    }

    public final boolean isLoadingVisible() {
        // Visible means VISIBLE, so a view still waiting on a posted hide counts as visible.
        return hasLoadingView() && loadingView.getVisibility() == View.VISIBLE;
    }

    public final boolean hasLoadingView() {
        // Relies on containerView being set whenever loadingView is, as attachLoadingView does. It
        // is true only while the container still finds the view with that id.
        return loadingView != null
                && containerView.findViewById(2131299652) != null;
    }

    public final void setTitle(String _title) {
        // Before createRightView creates titleText, only the field is stored, and createRightView
        // applies it later.
        title = _title;
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public void setTitleBarShown(boolean shown) {
        // No effect before wrapView creates the wrapper; applyShowTitleBarArg calls it right
        // after.
        if (wrapLayout != null) {
            wrapLayout.setTitleBarVisible(shown);
        }
    }

    @Override
    public View createLeftView(final Context context, ViewGroup layout) {
        // Reads FlipperHeadMenu with getAnnotation on the runtime class, without the superclass
        // loop used for BackTop. It returns the menu icon only when both arrays are non-empty, and
        // null otherwise. The icon view is reused, but it gets a new listener on each call, which
        // drops any dialog-building state held by the old listener.
        boolean hasMenu = false;
        Class headMenuClass = this.getClass();
        FlipperHeadMenu headMenu = (FlipperHeadMenu) headMenuClass
                .getAnnotation(FlipperHeadMenu.class);
        if (headMenu != null && headMenu.menuTitles().length > 0 && headMenu.menuMethods().length > 0) {
            if (headMenuView == null) {
                headMenuView = TitleBarUtils.createDefaultIconView(context);
                headMenuView.setImageResource(2131231119);
            }
            hasMenu = true;
            headMenuView
                    .setOnClickListener(new BaseFragment$7(this, headMenu, headMenuClass, this));
        }
        if (hasMenu) {
            return headMenuView;
        }
        return null;
    }

    @Override
    public void bindLeftView(ViewGroup layout) {
        // The BackTop click is set on the whole left layout, not on the menu icon.
        setBackTopClick(layout);
    }

    @Override
    public View createCenterView(final Context context, ViewGroup layout) {
        // Created once, so the same back button is returned each time the bar is rebuilt.
        if (backView == null) {
            backView = TitleBarUtils.createThemedIconView(context);
            backView.setOnClickListener(new BaseFragment$6(this));
        }
        return backView;
    }

    @Override
    public void bindCenterView(ViewGroup layout) {

    }

    @Override
    public View createRightView(final Context context, ViewGroup layout) {
        // The stored title is applied only when titleText is first created, and any non-null
        // getTitle result then overrides it on every call. Example: with title "A" and
        // getTitleText returning "B", the bar shows "B".
        if (titleText == null) {
            titleText = TitleBarUtils.createEllipsizedTextView(context);
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
        }
        String menuTitle = getTitle();
        if (menuTitle != null) {
            titleText.setText(menuTitle);
        }
        ThemeManager.getInstance().applyNode(titleText,
                "setTextColor", 2131100328, int.class);
        return titleText;
    }

    public final void attachTitleBarListener(boolean b,
            WrapFragmentLayout.TitleBarListener titleBarListener) {
        // Requires wrapView to have run, since wrapLayout is dereferenced.
        wrapLayout.setTitleBarListener(b, titleBarListener);
    }

    public final void attachLoadingView(ViewGroup container,
            boolean interceptTouch) {
        // Each call inflates and adds a new hidden loading view and replaces the field, so calling
        // it again leaves the earlier view in its container. With interceptTouch the view takes
        // focus and swallows touches. The back-key listener is set in both cases, but a view
        // receives key events only while it has focus.
        loadingView = LayoutInflater.from(RenrenApplication.getContext())
                .inflate(2131428459, container, false);
        if (interceptTouch) {
            loadingView.setFocusable(true);
            loadingView.setOnTouchListener(new BaseFragment$1(this));
            loadingView.requestFocus();
        }

        loadingView.setOnKeyListener(new BaseFragment$2(this));

        loadingView.setVisibility(View.GONE);
        containerView = container;
        containerView.addView(loadingView);
    }

    public void attachLoadingView(ViewGroup container) {
        // Touches are intercepted by default.
        attachLoadingView(container, true);
    }

    public void attachToContainer(ViewGroup container) {
        attachLoadingView(container);
    }

    public void initProgressBar(ViewGroup container) {
        attachLoadingView(container);
    }

    public void showProgressBar() {
        showLoadingView();
    }

    public void dismissProgressBar() {
        hideLoadingView();
    }

    public final boolean isProgressBarShowing() {
        return isLoadingVisible();
    }

    public final boolean hasProgressBar() {
        return hasLoadingView();
    }

    public final boolean isProgressBarReady() {
        return hasLoadingView();
    }

    public final void attach() {
        attached = true;
    }

    public final void registerForContextMenu(View view) {
        view.setOnCreateContextMenuListener(this);
    }

    private static void unregisterForContextMenu(View view) {
        view.setOnCreateContextMenuListener(null);
    }

    public final void resetFlipPage() {
        setFlipPage(false);
    }

    /** Reloads the page's content; pages that can reload override it. */
    public void refresh() {
    }

    /** Reloads the page's data; pages that hold other pages hand it on to the current one. */
    public void refreshData() {
        refresh();
    }

    /** Called when the page becomes the selected tab of its container. */
    public void showSelectedFragment() {
    }

    /** Called when the tab of the page that is already selected is tapped again. */
    public void onTabPageReselected() {
    }

    /** Called when the title bar is tapped. */
    public void onTitleBarClick() {
    }

    /** Shows the progress bar when a request starts (true) and hides it when it ends (false). */
    public void onRefresh(boolean isRefresh) {
        if (isRefresh) {
            show();
        } else {
            hide();
        }
    }

    public boolean canShow() {
        // True when a loading view exists and is not VISIBLE.
        return isProgressBarReady() && !isProgressBarShowing();
    }

    public void show() {
        showProgressBar();
    }

    public boolean canHide() {
        // True only while the loading view is VISIBLE.
        return isProgressBarShowing();
    }

    public void hide() {
        dismissProgressBar();
    }

    public void clear() {

    }

    public final BaseFragment$OnShowListener getOnShowListener() {
        return onShowListener;
    }

    public final View getLoadingView() {
        if (loadingView != null) {
            return loadingView;
        }
        return null;
    }

    public final void bindTitleText(TextView textView) {
        // Registers the text view as a title bar node with fixed attributes, so it is themed now
        // and on each resume.
        addTitleBarNode(textView, 2131099870, 2131100396);
    }

    public final void enableTitleBarListener() {
        // No effect when the page has no title bar.
        if (titleBar != null) {
            titleBar.setTitleBarListener(this, true);
        }
    }

    public final void saveInstanceState() {
        // Overwrites any earlier snapshot, possibly with null.
        savedState = saveState();
    }

    public final Bundle getSavedState() {
        // Takes the snapshot lazily; when saveState returns null, the next call tries again.
        if (savedState == null) {
            savedState = saveState();
        }
        return savedState;
    }

    public final void restoreSavedState() {
        // Restores once and then drops the snapshot, so a second call does nothing.
        if (savedState != null) {
            restoreInstanceState(savedState);
        }
        savedState = null;
    }

    public final void restoreSavedViewState() {
        // Keeps the snapshot, but restoreViewState removes its view state key, so a later
        // restoreSavedState passes only the subclass entries.
        if (savedState != null) {
            restoreViewState(savedState);
        }
    }

    public final void startActivity(Intent intent) {
        // Request code -1, so the platform expects no result.
        startActivityForResult(intent, defaultRequestCode);
    }

    public final void startActivityForResult(Intent intent, int requestCode) {
        // A NullPointerException, for example with no host activity set, is printed and swallowed,
        // and the start does nothing.
        try {
            getHostActivity().startActivityForResult(intent, requestCode);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }
    
    public final void showActionBar() {
        // Ignored until getEditBar has inflated the bar.
        if (editBar != null) {
            actionBarView.setVisibility(View.VISIBLE);
            normalBarView.setVisibility(View.GONE);
        }
    }

    public final void showNormalBar() {
        // Ignored until getEditBar has inflated the bar.
        if (editBar != null) {
            actionBarView.setVisibility(View.GONE);
            normalBarView.setVisibility(View.VISIBLE);
        }
    }

}
