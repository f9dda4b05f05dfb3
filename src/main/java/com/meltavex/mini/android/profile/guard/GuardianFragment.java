/*
 * Shows the guardian list of the user whose id arrives in the fragment args as user_id, loaded
 * through a GuardianListUtil built in onCreateView. On another user's page the title bar gets a
 * left button that opens the guard purchase flow and sets needsRefresh. onResume passes that flag
 * to the list util and then clears it, so the list reloads once after the user comes back. The
 * list also refreshes when the fragment's animation starts.
 */
package com.meltavex.mini.android.profile.guard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.live.util.UrlConcatUtil;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.base.resources.ThemeManager;
import com.meltavex.mini.android.ui.newui.ITitleBar;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;

public class GuardianFragment extends BaseFragment implements ITitleBar {
    private LayoutInflater mInflater;
    private ScrollOverListView listView;
    private FrameLayout rootView;
    private GuardianListUtil listUtil;
    private boolean isSelf;
    long mUserId;
    private int guardTab;
    // Set when the user leaves to open a guard, so the list reloads on return
    boolean needsRefresh = false;

    public GuardianFragment() {
        Methods.dpToPx(2);
    }

    /**
     * Without args, mUserId keeps its current value (0 on a new fragment). isSelf is true only
     * when mUserId equals the signed-in Variables.user_id.
     */
    private void readArgs() {
        if (this.args != null) {
            this.mUserId = this.args.getLong("user_id");
        }
        this.isSelf = this.mUserId == Variables.user_id;
    }

    public static void start(Context context, Bundle bundle) {
        TerminalIAcitvity.startFragment(context, GuardianFragment.class, bundle);
    }

    @Override // com.meltavex.mini.android.ui.newui.ITitleBar
    public final View createLeftView(Context context, ViewGroup viewGroup) {
        TextView textView = TitleBarUtils.createSelectorTextView(context, "开通守护");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                GuardianFragment.this.needsRefresh = true;
                OpLog.forKey("Dk").withSubKey("Ba").withDetailKey("Aa").submit();
                UrlConcatUtil.showBuyGuard(GuardianFragment.this.getHostActivity(), Variables.user_id, GuardianFragment.this.mUserId, 6);
            }
        });
        if (this.isSelf) {
            return null;
        }
        return textView;
    }

    @Override // com.meltavex.mini.android.ui.newui.ITitleBar
    public final String getTitle() {
        return getResources().getString(2131755885);
    }

    @Override // com.meltavex.mini.android.ui.base.fragment.BaseFragment
    public final void onAnimationStart(Animation animation) {
        // Needs listUtil, which exists only after onCreateView has run.
        this.listUtil.refresh();
        super.onAnimationStart(animation);
    }

    @Override // com.meltavex.mini.android.ui.base.fragment.BaseFragment
    protected final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = (FrameLayout) layoutInflater.inflate(2131428182, (ViewGroup) null);
        this.listView = (ScrollOverListView) this.rootView.findViewById(R.id.list_menu);
        ThemeManager.getInstance().applyNode(this.rootView, "setBackgroundColor", 2131100396, Integer.TYPE);
        // user_id is read before the list util is built, because isSelf and setUid below both
        // depend on it.
        if (this.args != null) {
            this.mUserId = this.args.getLong("user_id");
        }
        this.isSelf = this.mUserId == Variables.user_id;
        this.listUtil = new GuardianListUtil(1, layoutInflater, this.listView, getHostActivity());
        this.listUtil.setUid(this.mUserId);
        return this.rootView;
    }

    @Override // com.meltavex.mini.android.ui.base.fragment.BaseFragment
    public final void onResume() {
        // listUtil is null until onCreateView has run. The flag is cleared on every resume, so
        // only a resume that follows a tap on the title button asks for a reload.
        if (this.listUtil != null) {
            this.listUtil.refreshIfNeeded(this.needsRefresh);
        }
        this.needsRefresh = false;
        super.onResume();
    }
}
