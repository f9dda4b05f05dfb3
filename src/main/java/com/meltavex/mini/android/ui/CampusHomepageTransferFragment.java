/*
 * Fragment that moves from a loading screen to one of several campus screens. The first
 * school-info fetch starts after the enter animation; onStart fetches again when a refresh is
 * flagged or school info is missing. The school-info response picks a screen by
 * CampusVariables.status: the module list and then the homepage, a request-open view, or a
 * school-input view. The numbered listener classes set schoolLoaded and modulesLoaded and switch
 * to the UI thread. Those two flags steer the retry click and onStart. Each screen switch shows
 * one view and hides the rest.
 */
package com.meltavex.mini.android.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.annotations.BackTop;
import com.meltavex.mini.android.base.annotations.ProguardKeep;
import com.meltavex.mini.android.feed.view.CampusHomepageView;
import com.meltavex.mini.android.feed.view.CampusInputSchoolView;
import com.meltavex.mini.android.feed.view.CampusInputSchoolView$GotoHomepageClickListener;
import com.meltavex.mini.android.feed.view.CampusRequestOpenView;
import com.meltavex.mini.android.service.CampusServiceProvider;
import com.meltavex.mini.android.ui.base.BaseActivity;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.utils.CampusVariables;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonObject;

@BackTop(method = "returnTop")
public class CampusHomepageTransferFragment extends BaseFragment {
    /**
     * Every new CampusInputSchoolView gets this listener, so its result comes back through
     * postGotoHomepage.
     */
    CampusInputSchoolView$GotoHomepageClickListener homepageClickListener = new CampusHomepageTransferFragment$6(this);
    /**
     * The same response objects are passed on every request, including reloads.
     */
    private INetResponse schoolInfoResponse = new CampusHomepageTransferFragment$7(this);
    private INetResponse moduleListResponse = new CampusHomepageTransferFragment$8(this);
    private View rootView = null;
    private LayoutInflater mInflater = null;
    /**
     * Set in onCreateView. The response handlers and showErrorMessage use it to reach the UI
     * thread, so they depend on onCreateView having run.
     */
    BaseActivity activity = null;
    /**
     * Created in onCreateView, so it is bound to the looper of the thread that built the view, and
     * posted runnables run there.
     */
    Handler mHandler = null;
    RelativeLayout contentContainer = null;
    /**
     * Holds both loadingLayout and retryLayout. Its visibility, together with theirs, decides
     * between the spinner and the retry screen.
     */
    View loadingView = null;
    RelativeLayout loadingLayout = null;
    private ImageView loadingImage = null;
    RelativeLayout retryLayout = null;
    CampusInputSchoolView schoolInputView = null;
    CampusRequestOpenView requestOpenView = null;
    CampusHomepageView homepageView = null;
    /**
     * True from onCreate until the first enter animation ends. It stops onStart from loading, so
     * the first fetch waits for the animation.
     */
    private boolean firstLoad = false;
    /**
     * schoolLoaded and modulesLoaded record which fetch last succeeded. Failure paths clear them
     * again.
     */
    boolean schoolLoaded = false;
    boolean modulesLoaded = false;
    /**
     * Time of the last retry click in milliseconds, read by isValidClick. It starts at 0, so the
     * first click passes.
     */
    long lastClickTime;

    /**
     * The response goes to moduleListResponse. The request uses whatever CampusVariables.latestSchoolId
     * holds at call time.
     */
    final void loadModules() {
        // Shows the spinner before the request goes out, so the loading state is visible until the
        // response switches screens.
        showLoadingState();
        CampusServiceProvider.getModuleList("1.0", false, Variables.user_id, CampusVariables.latestSchoolId, this.moduleListResponse);
    }

    /**
     * Removes any existing request-open view and adds a newly built one. It then shows only that
     * view and hides the loading, school-input and homepage views.
     */
    final void showRequestOpenView() {
        getBaseActivity().getWindow().setSoftInputMode(19);
        if (this.requestOpenView != null) {
            this.contentContainer.removeView(this.requestOpenView.getView());
        }
        this.requestOpenView = null;
        // The null check after clearing the field always passes, so a new view is built on every
        // call.
        if (this.requestOpenView == null) {
            this.requestOpenView = new CampusRequestOpenView(this.activity);
        }
        // -1 for width and height is MATCH_PARENT, so the view fills contentContainer. The other
        // addView calls use the same values.
        this.contentContainer.addView(this.requestOpenView.getView(), -1, -1);
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
        }
        if (this.schoolInputView != null) {
            this.schoolInputView.getView().setVisibility(View.GONE);
        }
        if (this.requestOpenView != null) {
            this.requestOpenView.getView().setVisibility(View.VISIBLE);
        }
        if (this.homepageView != null) {
            this.homepageView.getView().setVisibility(View.GONE);
        }
    }

    /**
     * Shows the spinner screen and hides the three content views. loadModules and loadSchoolInfo
     * call it before each request.
     */
    private void showLoadingState() {
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.VISIBLE);
            this.retryLayout.setVisibility(View.GONE);
            this.loadingLayout.setVisibility(View.VISIBLE);
            // The background is set from the animation resource each time. getBackground then
            // returns that drawable, which is cast to AnimationDrawable and started.
            this.loadingImage.setBackgroundResource(R.anim.campus_transfer_loading_anim);
            ((AnimationDrawable) this.loadingImage.getBackground()).start();
        }
        if (this.schoolInputView != null) {
            this.schoolInputView.getView().setVisibility(View.GONE);
        }
        if (this.requestOpenView != null) {
            this.requestOpenView.getView().setVisibility(View.GONE);
        }
        if (this.homepageView != null) {
            this.homepageView.getView().setVisibility(View.GONE);
        }
    }

    /**
     * Shows the view for the campus status: 0 loads the modules,
     * 1 shows the request to open the campus, 2 asks for the school.
     */
    static void showViewForStatus(CampusHomepageTransferFragment fragment, int status) {
        switch (status) {
            case 0:
                fragment.loadModules();
                break;
            case 1:
                fragment.showRequestOpenView();
                break;
            case 2:
                // The school-input view is rebuilt on each call, like the request-open view. It
                // gets homepageClickListener so the user's choice returns through
                // postGotoHomepage.
                if (fragment.schoolInputView != null) {
                    fragment.contentContainer.removeView(fragment.schoolInputView.getView());
                }
                fragment.schoolInputView = null;
                if (fragment.schoolInputView == null) {
                    fragment.schoolInputView = new CampusInputSchoolView(fragment.activity, fragment.activity);
                    fragment.schoolInputView.setHomepageClickListener(fragment.homepageClickListener);
                }
                fragment.contentContainer.addView(fragment.schoolInputView.getView(), -1, -1);
                if (fragment.loadingView != null) {
                    fragment.loadingView.setVisibility(View.GONE);
                }
                if (fragment.schoolInputView != null) {
                    fragment.schoolInputView.getView().setVisibility(View.VISIBLE);
                }
                if (fragment.requestOpenView != null) {
                    fragment.requestOpenView.getView().setVisibility(View.GONE);
                }
                if (fragment.homepageView != null) {
                    fragment.homepageView.getView().setVisibility(View.GONE);
                }
                break;
            // Any other status changes nothing, so the loading view stays as it is.
            default:
                break;
        }
    }

    // The posted runnable always gets state 2, whatever action is given.
    static void postGotoHomepage(CampusHomepageTransferFragment fragment, int action, int result) {
        // Posting to the handler moves the work out of the input view's callback and onto the
        // handler's message queue.
        fragment.mHandler.post(new CampusHomepageTransferFragment$4(fragment, 2, result));
    }

    // Ignores clicks that come within 800 ms of the previous one.
    static boolean isValidClick(CampusHomepageTransferFragment fragment) {
        long currentTimeMillis = System.currentTimeMillis();
        boolean valid;
        // lastClickTime is also updated on rejected clicks, so a run of fast taps keeps failing.
        // For taps at t, t+500 and t+1000, the second fails (500 < 800) and so does the third
        // (1000 - 500 = 500).
        if (currentTimeMillis - fragment.lastClickTime < 800L) {
            fragment.lastClickTime = currentTimeMillis;
            valid = false;
        } else {
            fragment.lastClickTime = currentTimeMillis;
            valid = true;
        }
        return valid;
    }

    /**
     * Called by the school-info response handler after parsing. It hands the status choice to $2
     * on the UI thread.
     */
    static void showStatusViewOnUiThread(CampusHomepageTransferFragment fragment) {
        fragment.runOnUiThread(new CampusHomepageTransferFragment$2(fragment));
    }

    /**
     * In the shown handlers, each call follows clearing the matching loaded flag, so the next
     * retry click refetches what failed.
     */
    static void showRetryOnUiThread(CampusHomepageTransferFragment fragment) {
        fragment.activity.runOnUiThread(new CampusHomepageTransferFragment$3(fragment));
    }

    /**
     * Replaces any previous homepage view with a new one bound to the title bar, then shows only
     * that view.
     */
    static void showHomepageView(CampusHomepageTransferFragment fragment) {
        fragment.getBaseActivity().getWindow().setSoftInputMode(19);
        if (fragment.homepageView != null) {
            // The old view's loading is cancelled and its receivers are unregistered before
            // removal, so they do not keep running for a view that is gone.
            fragment.homepageView.cancelLoading();
            fragment.homepageView.unregisterReceivers();
            fragment.contentContainer.removeView(fragment.homepageView.getView());
        }
        fragment.homepageView = null;
        if (fragment.homepageView == null) {
            fragment.homepageView = new CampusHomepageView(fragment.activity, fragment.activity, fragment.titleBar);
        }
        fragment.contentContainer.addView(fragment.homepageView.getView(), -1, -1);
        if (fragment.loadingView != null) {
            fragment.loadingView.setVisibility(View.GONE);
        }
        if (fragment.schoolInputView != null) {
            fragment.schoolInputView.getView().setVisibility(View.GONE);
        }
        if (fragment.requestOpenView != null) {
            fragment.requestOpenView.getView().setVisibility(View.GONE);
        }
        if (fragment.homepageView != null) {
            fragment.homepageView.getView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the toast text on the calling thread and shows it on the UI thread through $5. For a
     * null response, the reload-failure text is used and $5 gets null for its network-error check.
     */
    public final void showErrorMessage(JsonObject jsonObject) {
        String str = jsonObject != null ? jsonObject.getString("error_msg") : "重新加载失败了";
        this.activity.runOnUiThread(new CampusHomepageTransferFragment$5(this, jsonObject, str));
    }

    /**
     * Builds the root layout and adds the loading/retry view to contentContainer. Nothing is
     * fetched here; loading starts in onEnterAnimationEnd or onStart.
     */
    @Override
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.mInflater = (LayoutInflater) getBaseActivity().getSystemService("layout_inflater");
        this.rootView = layoutInflater.inflate(R.layout.new_campus_index, null);
        this.mHandler = new Handler();
        this.activity = getBaseActivity();
        this.contentContainer = (RelativeLayout) this.rootView.findViewById(R.id.CampusContentView);
        this.loadingView = this.mInflater.inflate(R.layout.new_campus_index_loading, null);
        this.contentContainer.addView(this.loadingView, -1, -1);
        this.loadingLayout = (RelativeLayout) this.loadingView.findViewById(R.id.CampusLoadingLayout);
        this.loadingImage = (ImageView) this.loadingView.findViewById(R.id.NewCampusLoadingImage);
        this.retryLayout = (RelativeLayout) this.loadingView.findViewById(R.id.NewCampusRetryLayout);
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.retryLayout.setVisibility(View.GONE);
        // The retry click goes through $1, which chooses between school info and modules by the
        // loaded flags.
        this.retryLayout.setOnClickListener(new CampusHomepageTransferFragment$1(this));
        return this.rootView;
    }

    @Override
    public final String getTitle() {
        return getResources().getString(R.string.feed_square);
    }

    /**
     * Runs the first school-info fetch once, right after the enter animation. Clearing firstLoad
     * afterwards leaves later reloads to onStart.
     */
    @Override
    public final void onEnterAnimationEnd(Animation animation) {
        super.onEnterAnimationEnd(animation);
        if (this.firstLoad) {
            loadSchoolInfo();
        }
        this.firstLoad = false;
    }

    /**
     * Stops pending homepage loads and leaves the other views as they are.
     */
    public final void onLeave() {
        if (this.homepageView != null) {
            this.homepageView.cancelLoading();
        }
    }

    /**
     * Resets views and flags for a new fragment and clears the global refresh flag. A refresh
     * requested before this fragment existed therefore does not cause an extra reload in a later
     * onStart.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.schoolInputView = null;
        this.requestOpenView = null;
        this.homepageView = null;
        this.firstLoad = true;
        this.modulesLoaded = false;
        this.schoolLoaded = false;
        CampusVariables.needRefresh = false;
    }

    /**
     * Only unregisters the homepage receivers. Loading is stopped by onLeave, or when
     * showHomepageView replaces the view.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.homepageView != null) {
            this.homepageView.unregisterReceivers();
        }
    }

    /**
     * Hides the soft keyboard when a focused view with a window token exists, so the keyboard does
     * not stay open after the fragment stops.
     */
    @Override
    public final void onStop() {
        super.onStop();
        getBaseActivity().getWindow().setSoftInputMode(19);
        // Both checks guard the token lookup against there being no focused view, or a focused
        // view without a window token.
        if (this.activity.getCurrentFocus() != null && this.activity.getCurrentFocus().getWindowToken() != null) {
            ((InputMethodManager) this.activity.getSystemService("input_method"))
                    .hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), 2);
        }
    }

    /**
     * Skipped until the first load has run. Then, if needRefresh is true, both flags and the
     * global flag are cleared before reloading. If needRefresh is false and schoolLoaded is false,
     * it only reloads school info. If both are false and school info has loaded, nothing happens.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (!this.firstLoad && (CampusVariables.needRefresh || !this.schoolLoaded)) {
            if (CampusVariables.needRefresh) {
                this.modulesLoaded = false;
                this.schoolLoaded = false;
                CampusVariables.needRefresh = false;
            }
            loadSchoolInfo();
        }
    }

    @ProguardKeep
    public void returnTop() {
        if (this.homepageView != null) {
            this.homepageView.returnTop();
        }
    }

    /**
     * Called from onEnterAnimationEnd, onStart and the retry click. The spinner is shown before
     * the request goes out.
     */
    final void loadSchoolInfo() {
        showLoadingState();
        // On success the response runs the status view for CampusVariables.status.
        CampusServiceProvider.getSchoolInfo("1.0", false, Variables.user_id, 1, 1, this.schoolInfoResponse);
    }
}
