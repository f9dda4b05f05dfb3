/*
 * Keeps a stack of BaseFragment instances for a BaseActivity and turns stack changes into fragment
 * lifecycle calls and view insertions in the activity's window. Each change is a transaction:
 * beginTransaction sets a flag, and one mutating call updates the stack at once and records a
 * pending operation type. commit then runs executePendingOp, which does the view and lifecycle
 * work for that type and clears both the pending type and the flag. A second mutating call before
 * commit throws, and a mutating call outside a transaction does nothing. saveAllState and
 * restoreAllState carry the stack across activity recreation.
 */
package com.meltavex.mini.android.ui.base.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.newui.StackLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;

public class FragmentManager implements FragmentHostInterface {

    private static final String TAG;
    /**
     * Top of the stack after the last mutating call, or null once a pop or remove empties it. It
     * is package-visible so the posted result runnables can read it when they run.
     */
    BaseFragment mCurrentFragment;
    BaseActivity mActivity;
    private LayoutInflater mInflater;
    /**
     * Bottom-to-top order of fragments; the last element is the shown one and is the only one most
     * dispatch methods reach.
     */
    private Stack<BaseFragment> mFragmentStack = new Stack<BaseFragment>();
    /**
     * The fragment that the pending operation moves away from: the old top for ADD and BACK, the
     * popped fragment for POP, and the removed one for REMOVE. executePendingOp nulls it after POP
     * and REMOVE.
     */
    private BaseFragment mPreviousFragment;
    /**
     * Bundle passed to onCreate, createWrappedView and onViewCreated for every fragment shown
     * through ADD.
     */
    private Bundle mInitialArgs;
    /**
     * Operation recorded by the last mutating call and not yet committed; any value other than
     * NOTHING makes further mutating calls throw.
     */
    private FragmentManager$OpType mPendingOp = FragmentManager$OpType.NOTHING;
    /**
     * Set to true by popForResult; it tells the POP branch to deliver the stored request code
     * instead of the popped fragment's hostId.
     */
    private boolean mHasResult = false;
    /**
     * Result handed to the new top fragment after a pop. The posted runnables read these when they
     * run, not when they are posted.
     */
    int mResultRequestCode;
    int mResultCode;
    Intent mResultData;
    /**
     * Set by beginTransaction and cleared at the end of executePendingOp; mutating calls and
     * executePendingOp return early while it is false.
     */
    private AtomicBoolean mInTransaction = new AtomicBoolean(false);

    /**
     * Builds the listener handed to a StackLayout for one transition; the listener's constructor
     * takes the current fragment before the previous one.
     */
    private FragmentManager$AnimationRunningListener createAnimationListener(
            final FragmentManager$OpType opType, final BaseFragment previousFragment,
            final BaseFragment currentFragment) {
        return new FragmentManager$3(this, currentFragment, previousFragment, opType);
    }

    /**
     * Follows the same steps as addFragment. A fragment already on top is ignored, one deeper in
     * the stack is moved to the top as BACK, and a new one is pushed as ADD with its container id.
     */
    private void addFragmentInternal(int parentId, BaseFragment fragment,
            String key) {
        if (isOpPending()) {
            throw new RuntimeException("commit当前操作之前, 不能执行别的操作");
        }

        if (fragment == null) {
            return;
        }

        if (!mInTransaction.get()) {
            return;
        }

        if (mFragmentStack.size() > 0
                && fragment == mFragmentStack.lastElement()) {
            return;
        }

        FragmentManager$OpType opType;
        if (!mFragmentStack.contains(fragment)) {
            fragment.rootId = parentId;

            if (mFragmentStack.size() > 0) {
                mPreviousFragment = mFragmentStack.lastElement();
            } else {
                mPreviousFragment = null;
            }

            mFragmentStack.add(fragment);
            mCurrentFragment = fragment;
            mCurrentFragment.host = this;
            opType = FragmentManager$OpType.ADD;
        } else {
            opType = FragmentManager$OpType.BACK;
            mPreviousFragment = mFragmentStack.lastElement();
            mFragmentStack.remove(fragment);
            mFragmentStack.add(fragment);
            mCurrentFragment = fragment;
        }

        mPendingOp = opType;

        BaseActivity.lastFragmentKey = null;
        if (mCurrentFragment != null) {
            BaseActivity.lastFragmentExtra = mCurrentFragment.getClass()
                    .getName();
        }
    }

    // Sets each entry of params on the fragment's declared field of the same name.
    private static void setFragmentFields(BaseFragment fragment,
            HashMap<String, Object> params) {
        Class<?> clazz = null;
        if (fragment == null || params == null) {
            return;
        }
        clazz = fragment.getClass();

        for (Iterator<String> iterator = params.keySet().iterator(); iterator
                .hasNext();) {
            String key = iterator.next();
            try {
                // getDeclaredField finds only fields declared by the fragment's own class, not by
                // its superclasses. A missing name is printed and the remaining keys are still
                // applied.
                Field field = clazz.getDeclaredField(key);
                // Allows private fields to be written.
                field.setAccessible(true);
                field.set(fragment, params.get(key));
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes the stack's top the current fragment and, inside a transaction, records REFRESH so
     * that commit rebuilds its view if it has none. lastElement throws on an empty stack;
     * restoreAllState checks for that before calling.
     */
    private void refresh(boolean force) {
        if (isOpPending()) {
            throw new RuntimeException("commit当前操作之前, 不能执行别的操作");
        }
        mCurrentFragment = mFragmentStack.lastElement();
        if (mInTransaction.get()) {
            mPendingOp = FragmentManager$OpType.REFRESH;
        }
    }

    private boolean isOpPending() {
        return mPendingOp != FragmentManager$OpType.NOTHING;
    }

    private void removeFragment(BaseFragment fragment) {
        if (isOpPending()) {
            throw new RuntimeException("commit当前操作之前, 不能执行别的操作");
        }

        if (!mInTransaction.get()) {
            return;
        }

        // Removing the top fragment is handled as a pop, so the POP view and animation path runs.
        if (mFragmentStack.size() > 0
                && fragment == mFragmentStack.lastElement()) {
            popBackStack();
            return;
        }

        // A fragment deeper in the stack is dropped at once, and on commit REMOVE only runs its
        // teardown callbacks. A fragment not in the stack leaves nothing pending.
        if (mFragmentStack.contains(fragment)) {
            FragmentManager$OpType opType = FragmentManager$OpType.REMOVE;

            mFragmentStack.remove(fragment);
            mPreviousFragment = fragment;
            mCurrentFragment = mFragmentStack.size() > 0 ? mFragmentStack
                    .lastElement() : null;

            mPendingOp = opType;
        }
    }

    public FragmentManager(Bundle args, BaseActivity activity) {
        mInitialArgs = args;
        mActivity = activity;
        // This inflater is used for every createWrappedView call.
        mInflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final BaseActivity getHostActivity() {
        return mActivity;
    }

    /**
     * Pushes a fragment onto the stack inside a transaction, or brings it to the top if it is
     * already there, and records ADD or BACK for commit to act on.
     */
    public final void addFragment(int parentId, BaseFragment fragment) {
        if (isOpPending()) {
            throw new RuntimeException("commit当前操作之前, 不能执行别的操作");
        }

        if (fragment == null) {
            return;
        }

        if (!mInTransaction.get()) {
            return;
        }

        // Adding the current top again records no operation, so the next commit only ends the
        // transaction.
        if (mFragmentStack.size() > 0
                && fragment == mFragmentStack.lastElement()) {
            return;
        }

        FragmentManager$OpType opType;
        if (!mFragmentStack.contains(fragment)) {
            // Only a newly pushed fragment gets its container id and host set; a fragment moved by
            // BACK keeps its earlier rootId.
            fragment.rootId = parentId;

            if (mFragmentStack.size() > 0) {
                mPreviousFragment = mFragmentStack.lastElement();
            } else {
                mPreviousFragment = null;
            }

            mFragmentStack.add(fragment);
            mCurrentFragment = fragment;
            mCurrentFragment.host = this;
            opType = FragmentManager$OpType.ADD;
        } else {
            // Example: with the stack [A, B, C], adding A gives [B, C, A], sets previous to C and
            // records BACK.
            opType = FragmentManager$OpType.BACK;
            mPreviousFragment = mFragmentStack.lastElement();
            mFragmentStack.remove(fragment);
            mFragmentStack.add(fragment);
            mCurrentFragment = fragment;
        }

        mPendingOp = opType;

        // lastFragmentKey is cleared and lastFragmentExtra names the new top's class; popBackStack
        // instead sets lastFragmentKey to the popped class.
        BaseActivity.lastFragmentKey = null;
        if (mCurrentFragment != null) {
            BaseActivity.lastFragmentExtra = mCurrentFragment.getClass()
                    .getName();
        }
    }

    /**
     * An empty stack always yields NOTHING, so nothing is animated while no fragment is held;
     * otherwise the proposed type is returned unchanged.
     */
    public final FragmentManager$AnimationType resolveAnimationType(FragmentManager$AnimationType proposedType) {
        return mFragmentStack.size() <= 0 ? FragmentManager$AnimationType.NOTHING
                : proposedType;
    }

    /**
     * Expects the object that saveAllState returned. Null, or a state with no entries, leaves the
     * current stack untouched.
     */
    public final void restoreAllState(Parcelable stateManager) {
        if (stateManager == null) {
            return;
        }

        FragmentState.ContainerManagerState managerState = (FragmentState.ContainerManagerState) stateManager;
        if (managerState.states == null) {
            return;
        }

        if (managerState.states.length <= 0) {
            return;
        }

        // Fragments are re-created bottom to top from the saved entries. Entries that instantiate
        // to null are dropped, so the restored stack can be shorter than the saved one.
        mFragmentStack.clear();
        StringBuilder append = new StringBuilder("restore container count:")
                .append(managerState.states.length);
        for (int i = 0; i < managerState.states.length; i++) {
            BaseFragment f = managerState.states[i].instantiate(mActivity);
            if (f != null) {
                mFragmentStack.add(f);
            }
        }

        if (mFragmentStack.isEmpty()) {
            return;
        }

        // Runs a whole transaction so the REFRESH branch builds the top fragment's view, adds it
        // to its container and replays its lifecycle; lower fragments are not touched here.
        beginTransaction();
        refresh(false);
        commit();
    }

    /**
     * Does the view and lifecycle work for mPendingOp. params, when non-null, are injected only
     * into a fragment shown by ADD. Outside a transaction it returns without touching the pending
     * op.
     */
    public final void executePendingOp(HashMap<String, Object> params) {
        if (!mInTransaction.get()) {
            return;
        }

        ViewGroup parentView = null;

        View currentView = null;
        boolean needRestoreSavedState = false;
        // Containers are looked up by id from the window's root view, so a fragment's rootId must
        // name a ViewGroup in the current window.
        ViewGroup realParentView = (ViewGroup) mActivity.getWindow()
                .getDecorView().getRootView();
        // The activity's life state decides how far a shown fragment is brought: 2 or more gets
        // onStart, and 3 or more also gets onResume.
        int state = mActivity.getLifeState();
        switch (mPendingOp) {
            case REFRESH:
            case REFRESH_FORCE:
                parentView = (ViewGroup) realParentView
                        .findViewById(mCurrentFragment.rootId);
                // REFRESH only rebuilds a fragment whose view is null; a fragment that still has a
                // view is left as it is.
                if (mCurrentFragment.view == null) {
                    if (parentView instanceof StackLayout) {
                        ((StackLayout) parentView)
                                .setAnimationType(
                                        FragmentManager$AnimationType.NOTHING,
                                        createAnimationListener(mPendingOp,
                                                null, mCurrentFragment));
                    }
                    // The container is emptied first, so the rebuilt view becomes its only child.
                    parentView.removeAllViewsInLayout();
                    mCurrentFragment.host = this;
                    mCurrentFragment.attach();
                    mCurrentFragment.onCreate(mCurrentFragment.savedState);
                    currentView = mCurrentFragment.createWrappedView(mInflater,
                            mCurrentFragment.savedState);
                    mCurrentFragment.view = currentView;
                    mCurrentFragment.onViewCreated(mCurrentFragment.view,
                            mCurrentFragment.savedState);
                    parentView.addView(mCurrentFragment.view);
                    mCurrentFragment.view.requestFocus();
                    // restoreSavedState runs after onViewCreated and addView, so saved state is
                    // applied to a view that is already in the hierarchy.
                    mCurrentFragment.restoreSavedState();
                    if (state >= 2) {
                        mCurrentFragment.onStart();
                    }

                    if (state >= 3) {
                        mCurrentFragment.onResume();
                        mActivity.recordCurrentFragment();
                    } else {
                        mActivity.recordCurrentFragment();
                    }
                }
                break;
            case ADD:
                parentView = (ViewGroup) realParentView
                        .findViewById(mCurrentFragment.rootId);
                // If the container is missing, the view work is skipped, but the stack already
                // holds the fragment and the transaction still ends below.
                if (parentView == null) {
                    StringBuilder append = new StringBuilder(
                            "can't find parentView, mCurrentContainer: ")
                            .append(mCurrentFragment);
                    break;
                }
                if (parentView instanceof StackLayout) {
                    ((StackLayout) parentView).setAnimationType(
                            FragmentManager$AnimationType.PUSH,
                            createAnimationListener(mPendingOp,
                                    mPreviousFragment, mCurrentFragment));
                }
                // The old top is saved, paused and stopped but its view is not removed here. On an
                // empty stack previous is null and this block is skipped.
                if (mPreviousFragment != null) {
                    mPreviousFragment.saveInstanceState();
                    mPreviousFragment.onPause();
                    mPreviousFragment.onStop();
                }
                // Fields are injected before attach and onCreate, so the fragment can read them
                // during creation.
                setFragmentFields(mCurrentFragment, params);
                mCurrentFragment.attach();
                mCurrentFragment.onCreate(mInitialArgs);
                currentView = mCurrentFragment.createWrappedView(mInflater,
                        mInitialArgs);
                mCurrentFragment.view = currentView;
                mCurrentFragment.onViewCreated(mCurrentFragment.view,
                        mInitialArgs);
                parentView.addView(mCurrentFragment.view);
                mCurrentFragment.view.requestFocus();
                if (state >= 2) {
                    mCurrentFragment.onStart();
                }
                if (state >= 3) {
                    mCurrentFragment.onResume();
                    mActivity.recordCurrentFragment();
                } else {
                    mActivity.recordCurrentFragment();
                }
                break;
            case BACK:
                parentView = (ViewGroup) realParentView
                        .findViewById(mCurrentFragment.rootId);
                if (parentView instanceof StackLayout) {
                    ((StackLayout) parentView)
                            .setAnimationType(
                                    FragmentManager$AnimationType.POP,
                                    createAnimationListener(mPendingOp,
                                            mPreviousFragment, mCurrentFragment));
                }
                if (mPreviousFragment != null) {
                    mPreviousFragment.saveInstanceState();
                    mPreviousFragment.onPause();
                    mPreviousFragment.onStop();
                }
                // The moved fragment reuses its view when it still has one and then needs only
                // restoreSavedViewState. With no view it is rebuilt from savedState and gets the
                // full restoreSavedState.
                currentView = mCurrentFragment.view;
                if (currentView == null) {
                    mCurrentFragment.host = this;
                    mCurrentFragment.attach();
                    mCurrentFragment.onCreate(mCurrentFragment.savedState);
                    currentView = mCurrentFragment.createWrappedView(mInflater,
                            mCurrentFragment.savedState);
                    mCurrentFragment.view = currentView;
                    mCurrentFragment.onViewCreated(mCurrentFragment.view,
                            mCurrentFragment.savedState);
                    needRestoreSavedState = true;
                }
                parentView.addView(currentView);
                currentView.requestFocus();
                if (needRestoreSavedState) {
                    mCurrentFragment.restoreSavedState();
                } else {
                    mCurrentFragment.restoreSavedViewState();
                }

                if (state >= 2) {
                    mCurrentFragment.onStart();
                }
                if (state >= 3) {
                    mCurrentFragment.onResume();
                    mActivity.recordCurrentFragment();
                } else {
                    mActivity.recordCurrentFragment();
                }
                break;
            case POP:
                // Set to the popped fragment's hostId; a negative value, including the -1 default
                // when nothing was popped, means no default result is delivered below.
                int parentId = -1;
                if (mPreviousFragment != null) {
                    parentId = mPreviousFragment.hostId;
                    parentView = (ViewGroup) realParentView
                            .findViewById(mPreviousFragment.rootId);
                    if (parentView instanceof StackLayout) {
                        ((StackLayout) parentView)
                                .setAnimationType(
                                        FragmentManager$AnimationType.POP,
                                        createAnimationListener(mPendingOp,
                                                mPreviousFragment, mCurrentFragment));
                    }
                    // The popped fragment is only paused and stopped here. If its container is a
                    // StackLayout, the listener finishes its teardown after the animation ends.
                    mPreviousFragment.onPause();
                    mPreviousFragment.onStop();
                    mPreviousFragment = null;
                }

                // Null when the pop emptied the stack; in that case only recordCurrentFragment
                // runs.
                if (mCurrentFragment != null) {
                    parentView = (ViewGroup) realParentView
                            .findViewById(mCurrentFragment.rootId);
                    currentView = mCurrentFragment.view;
                    if (currentView == null) {
                        mCurrentFragment.host = this;
                        mCurrentFragment.attach();
                        mCurrentFragment.onCreate(mCurrentFragment.savedState);
                        currentView = mCurrentFragment.createWrappedView(
                                mInflater, mCurrentFragment.savedState);
                        mCurrentFragment.view = currentView;
                        mCurrentFragment.onViewCreated(mCurrentFragment.view,
                                mCurrentFragment.savedState);
                        needRestoreSavedState = true;
                    }
                    // The view is moved into the expected container if it sits elsewhere and added
                    // if it has no parent; a view already in that container stays in place.
                    ViewGroup currentParent = (ViewGroup) currentView
                            .getParent();
                    if (currentParent != null) {
                        if (currentParent != parentView) {
                            currentParent.removeView(currentView);
                            parentView.addView(currentView);
                        }
                    } else {
                        parentView.addView(currentView);
                    }
                    currentView.requestFocus();
                    if (needRestoreSavedState) {
                        mCurrentFragment.restoreSavedState();
                    } else {
                        mCurrentFragment.restoreSavedViewState();
                    }

                    if (state >= 2) {
                        mCurrentFragment.onStart();
                    }
                    if (state >= 3) {
                        mCurrentFragment.onResume();
                    }

                    // The result is posted to the main handler, so onActivityResult runs as a
                    // later message and not inside this call.
                    if (mHasResult) {
                        mActivity.getMainHandler().post(
                                new FragmentManager$1(this));
                    } else {
                        // Example: popWithResult(7, data) after showing a fragment whose hostId is
                        // 3 leaves mHasResult false, so the new top gets onActivityResult(3, 7,
                        // data).
                        if (parentId >= 0) {
                            mActivity.getMainHandler().post(
                                    new FragmentManager$2(this, parentId));
                        }
                    }
                }
                mActivity.recordCurrentFragment();
                break;
            case REMOVE:
                // No view or animation work is done here; the removed fragment runs its whole
                // teardown sequence at once.
                if (mPreviousFragment != null) {
                    mPreviousFragment.onPause();
                    mPreviousFragment.onStop();
                    mPreviousFragment.onDestroyView();
                    mPreviousFragment.onDetach();
                    mPreviousFragment.onDestroy();
                    mPreviousFragment = null;
                }
                break;
            case CLEAR:
                BaseFragment f = null;
                ViewGroup f_v = null;
                // Fragments are torn down from the top down. The container lookup is repeated only
                // when rootId changes: for [A in r1, B in r1, C in r2], C looks up r2, B looks up
                // r1, and A reuses it.
                while (mFragmentStack.size() > 0) {
                    f = mFragmentStack.pop();
                    if (f_v == null || f_v.getId() != f.rootId) {
                        f_v = (ViewGroup) realParentView
                                .findViewById(f.rootId);
                    }
                    f.onPause();
                    f.onStop();
                    // The container is emptied before each fragment's onDestroyView.
                    f_v.removeAllViews();
                    f.onDestroyView();
                    f.onDetach();
                    f.onDestroy();
                }
                mActivity.recordCurrentFragment();
                break;
            case NOTHING:
                break;
        }
        // Reached for every op, including a skipped ADD, so each commit ends the transaction and
        // lets the next beginTransaction go ahead.
        mPendingOp = FragmentManager$OpType.NOTHING;
        mInTransaction.set(false);
    }

    /**
     * Waits while another transaction is open, polling every 100 ms, then marks a transaction as
     * open. If interrupted while waiting, it returns without opening one of its own.
     */
    public final void beginTransaction() {
        while (mInTransaction.get()) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }

        mInTransaction.set(true);
    }

    @Override
    public final FragmentManager findFragmentManager() {
        return this;
    }

    /**
     * Returns the manager's own stack object, not a copy.
     */
    public final Stack getFragmentStack() {
        return mFragmentStack;
    }

    public final BaseFragment getTopFragment() {
        if (mFragmentStack != null && mFragmentStack.size() > 0) {
            return mFragmentStack.lastElement();
        }
        return null;
    }

    /**
     * Pops the top fragment within a transaction and records POP. mHasResult is reset here, so
     * popForResult must set it after calling this method.
     */
    public final void popBackStack() {
        if (isOpPending()) {
            throw new RuntimeException("commit当前操作之前, 不能执行别的操作");
        }

        if (!mInTransaction.get()) {
            return;
        }

        FragmentManager$OpType opType = FragmentManager$OpType.POP;

        // On an empty stack nothing is popped and no op is recorded, so commit does no work.
        if (mFragmentStack.size() > 0) {
            mPreviousFragment = mFragmentStack.pop();
            mCurrentFragment = mFragmentStack.size() > 0 ? mFragmentStack
                    .lastElement() : null;
            mPendingOp = opType;
            mHasResult = false;
        }
        if (mPreviousFragment != null) {
            // lastFragmentKey names the popped fragment's class, and lastFragmentExtra names the
            // new top's class.
            BaseActivity.lastFragmentKey = mPreviousFragment.getClass()
                    .getName();
        }

        if (mCurrentFragment != null) {
            BaseActivity.lastFragmentExtra = mCurrentFragment.getClass()
                    .getName();
        }
    }

    /**
     * Forwards the activity's start to the top fragment only; lower fragments get no call. The
     * pause, resume, restart and stop dispatches below follow the same rule.
     */
    public final void dispatchStart() {
        BaseFragment lastFragment = null;

        if (mFragmentStack.size() > 0) {
            lastFragment = mFragmentStack.lastElement();
        }

        if (lastFragment != null) {
            lastFragment.onStart();
        }
    }

    public final void dispatchResume() {
        BaseFragment lastFragment = null;

        if (mFragmentStack.size() > 0) {
            lastFragment = mFragmentStack.lastElement();
        }

        if (lastFragment != null) {
            lastFragment.onResume();
        }
    }

    public final void dispatchPause() {
        BaseFragment lastFragment = null;

        if (mFragmentStack.size() > 0) {
            lastFragment = mFragmentStack.lastElement();
        }

        if (lastFragment != null) {
            lastFragment.onPause();
        }
    }

    public final void dispatchRestart() {
        BaseFragment lastFragment = null;

        if (mFragmentStack.size() > 0) {
            lastFragment = mFragmentStack.lastElement();
        }

        if (lastFragment != null) {
            lastFragment.onRestart();
        }
    }

    /**
     * Unlike the other dispatch methods, destroy reaches every fragment in the stack, bottom to
     * top, calling onDetach then onDestroy with no onDestroyView call.
     */
    public final void dispatchDestroy() {
        Iterator iterator = mFragmentStack.iterator();
        while (iterator.hasNext()) {
            BaseFragment f = (BaseFragment) iterator.next();
            f.onDetach();
            f.onDestroy();
        }
    }

    public final void dispatchStop() {
        BaseFragment lastFragment = null;

        if (mFragmentStack.size() > 0) {
            lastFragment = mFragmentStack.lastElement();
        }

        if (lastFragment != null) {
            lastFragment.onStop();
        }
    }

    /**
     * Pops the top fragment and stores the result code and data without setting mHasResult, so
     * delivery depends on the popped fragment's hostId in the POP branch. Outside a transaction
     * the pop does nothing, but the values are still stored.
     */
    public final void popWithResult(int requestCode, Intent data) {
        popBackStack();
        mResultCode = requestCode;
        mResultData = data;
    }

    /**
     * Records CLEAR without touching the stack; the fragments are popped and destroyed on commit.
     */
    public final void clear() {
        if (isOpPending()) {
            throw new RuntimeException("commit当前操作之前, 不能执行别的操作");
        }

        if (!mInTransaction.get()) {
            return;
        }

        mPendingOp = FragmentManager$OpType.CLEAR;
    }

    /**
     * Runs the pending op without field injection, so ADD fragments get only mInitialArgs.
     */
    public final void commit() {
        executePendingOp((HashMap<String, Object>) null);
    }

    public final boolean dispatchContextItemSelected(MenuItem item) {
        BaseFragment f = getTopFragment();
        if (f != null) {
            return f.onContextItemSelected(item);
        }
        return false;
    }

    /**
     * The first argument is delivered as the request code and the second as the result code:
     * popForResult(5, 1, data) leads to onActivityResult(5, 1, data) on the new top. mHasResult is
     * set after popBackStack because that call resets it.
     */
    public final void popForResult(int finishCode, int requestCode, Intent data) {
        popBackStack();
        mHasResult = true;
        mResultRequestCode = finishCode;
        mResultCode = requestCode;
        mResultData = data;
    }

    public final int getCount() {
        return mFragmentStack.size();
    }

    @Override
    public final Resources getResources() {
        return mActivity.getResources();
    }

    /**
     * Matches the exact runtime class, so subclasses of clazz are not returned. Results keep
     * bottom-to-top order, and the list is empty when nothing matches.
     */
    public final List<BaseFragment> findFragmentsByClass(Class<? extends BaseFragment> clazz) {
        List<BaseFragment> result = new ArrayList<BaseFragment>();
        Iterator<?> iterator = mFragmentStack.iterator();
        while (true) {
            BaseFragment fragment;
            while (iterator.hasNext()) {
                fragment = (BaseFragment) iterator.next();
                if (fragment.getClass().equals(clazz)) {
                    result.add(fragment);
                }
            }

            return result;
        }
    }

    /**
     * Delivered at once to the top fragment, unlike the posted results after a pop.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        BaseFragment lastFragment = null;

        if (mFragmentStack.size() > 0) {
            lastFragment = mFragmentStack.lastElement();
        }

        if (lastFragment != null) {
            lastFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns false on an empty stack; otherwise returns the top fragment's answer.
     */
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        BaseFragment f = getTopFragment();
        if (f != null) {
            return f.onKeyDown(keyCode, event);
        }
        return false;
    }

    /**
     * Builds one FragmentState per stack entry in bottom-to-top order, each with that fragment's
     * current saved state. Returns null for an empty stack, which restoreAllState treats as
     * nothing to restore.
     */
    public final Parcelable saveAllState() {
        if (mFragmentStack != null && mFragmentStack.size() > 0) {
            int size = mFragmentStack.size();
            FragmentState[] states = new FragmentState[size];
            for (int i = 0; i < size; i++) {
                BaseFragment f = mFragmentStack.get(i);
                if (f != null) {
                    states[i] = new FragmentState(f);
                    states[i].savedState = f.getSavedState();
                }
            }
            FragmentState.ContainerManagerState managerState = new FragmentState.ContainerManagerState();
            managerState.states = states;
            return managerState;
        }
        return null;
    }

    static {
        TAG = FragmentManager.class.getSimpleName();
    }
}
