/*
 * Fetches a list of popular users, shows them in a grid with a check box on each preselected
 * entry, and follows the checked users when the confirm button is pressed. launch writes its
 * arguments into static fields before starting the fragment, so each instance reads its entry mode
 * and flow flags from class-wide state left by the last launch. createContentView inflates the
 * layout and installs RecommendContactFriendsAdapter, onAnimationStart requests the list, and
 * RecommendResponse copies the parsed users into recommendList and refreshes the grid, label and
 * empty view on the UI thread. Selection lives in each RecommendHotPeopleInfo's defaultFollow
 * flag, which the item listeners, the title-bar label and ConfirmClickListener all read or write.
 * On confirm, the checked uids are joined with commas into one follow request, and the static
 * flags then choose between jumping to the desktop, closing the registration flow, or opening
 * NameCardFragment.
 */
package com.meltavex.mini.android.loginB.register.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.loginB.LoginUtils;
import com.meltavex.mini.android.loginB.RegisterFragmentManager;
import com.meltavex.mini.android.loginB.model.RecommendHotPeopleInfo;
import com.meltavex.mini.android.loginB.model.RecommendHotPeopleLabelInfo;
import com.meltavex.mini.android.loginB.register.adapter.CommendRecommendFriendAdapter;
import com.meltavex.mini.android.loginB.register.adapter.CommendRecommendFriendAdapter.RecommendHolder;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.statisticsLog.OpLogItem$Builder;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.utils.Variables;
import com.meltavex.mini.android.view.ScrollOverListView;
import com.meltavex.mini.net.INetRequest;
import com.meltavex.mini.net.INetResponse;
import com.meltavex.mini.utils.json.JsonArray;
import com.meltavex.mini.utils.json.JsonObject;
import com.meltavex.mini.utils.json.JsonValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RegisterAddHotPeopleNew extends BaseRegisterFragment implements View.OnClickListener {
    /**
     * Same value as the literal 21 passed to getPopularUsers and used as the preselect cut-off in
     * RecommendResponse.
     */
    private static final int MAX_PRESELECT_COUNT = 21;
    /**
     * These fields are static so that launch can hand values to the instance TerminalIAcitvity
     * creates; a later launch overwrites them for any instance still alive. An entryMode of 1
     * keeps the layout's own empty-view text and image, and an entryMode of 3 makes the back key
     * show the confirm-exit dialog.
     */
    static int entryMode;
    static boolean isSimpleFlow = false;
    static boolean showDesktopAfterLogin;
    static int nameCardFlagOne = 0;
    static int nameCardFlagTwo = 0;
    static String nameCardSource;
    LinearLayout.LayoutParams itemLayoutParams;
    private ScrollOverListView listView;
    private Button nextButton;
    private List<DataHolder> dataHolders = null;
    /**
     * Integer math on portrait pixels, for example a width of 1080 with 2dp = 6px gives (1080 - 6)
     * / 4 + 1 = 268 + 1 = 269.
     */
    private int itemWidth = (Variables.screenWidthForPortrait - Methods.dpToPx(2)) / 4 + 1;
    private int itemPadding = Methods.dpToPx(15);
    /**
     * Passed as the string argument of getPopularUsers in onAnimationStart.
     */
    private String hostCategoryName = "主播";
    RecommendContactFriendsAdapter contactAdapter = null;
    /**
     * The one list the grid, the label checks and the confirm request all read; it is only
     * replaced by a successful, non-empty reply.
     */
    ArrayList<RecommendHotPeopleInfo> recommendList = new ArrayList<>();
    private ArrayList<RecommendHotPeopleLabelInfo> labelInfos = null;
    private int labelIndex = 0;
    ViewGroup rootView = null;
    TextView selectAllText = null;

    /**
     * createContentView calls this so dataHolders is an empty list instead of null when
     * submitFollowSelection calls size() on it.
     */
    private void resetDataHolders() {
        this.dataHolders = new ArrayList();
    }

    /**
     * Flips one user's flag and keeps its check box in step: checked means visible, unchecked
     * means GONE, the same rule bindItem applies. The label only changes when the selection
     * reaches an extreme: unchecking sets the select text once none are left, and checking sets
     * the cancel text once all are checked. For example, with three users all checked, unchecking
     * one leaves the label on the cancel text.
     */
    private View.OnClickListener createItemClickListener(RecommendHotPeopleInfo recommendHotPeopleInfo, CheckBox checkBox) {
        return new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                RegisterAddHotPeopleNew registerAddHotPeopleNew;
                if (recommendHotPeopleInfo.defaultFollow) {
                    recommendHotPeopleInfo.defaultFollow = false;
                    checkBox.setChecked(false);
                    checkBox.setVisibility(View.GONE);
                    if (RegisterAddHotPeopleNew.this.isNoneChecked()) {
                        registerAddHotPeopleNew = RegisterAddHotPeopleNew.this;
                        registerAddHotPeopleNew.selectAllText.setText("全部选中");
                        return;
                    }
                    return;
                }
                recommendHotPeopleInfo.defaultFollow = true;
                checkBox.setChecked(true);
                checkBox.setVisibility(View.VISIBLE);
                if (RegisterAddHotPeopleNew.this.isAllChecked()) {
                    registerAddHotPeopleNew = RegisterAddHotPeopleNew.this;
                    registerAddHotPeopleNew.selectAllText.setText("取消全选");
                }
            }
        };
    }

    /**
     * Only z2 also goes into the bundle, under "showDesktopAfterLogin"; the shown code reads the
     * static field, not the bundle.
     */
    public static void launch(Context context, int i, boolean z, boolean z2, int i2, int i3, String str) {
        entryMode = i;
        isSimpleFlow = z;
        showDesktopAfterLogin = z2;
        nameCardFlagOne = i2;
        nameCardFlagTwo = i3;
        nameCardSource = str;
        Bundle bundle = new Bundle();
        bundle.putBoolean("showDesktopAfterLogin", z2);
        TerminalIAcitvity.startFragment(context, RegisterAddHotPeopleNew.class, bundle);
    }

    private void setupButton() {
        if (isSimpleFlow) {
            // In the simple flow the button label is replaced with a string resource; the click
            // handler is the same in both flows.
            this.nextButton.setText(getHostActivity().getString(2131755589));
        }
        this.nextButton.setOnClickListener(new ConfirmClickListener(this));
    }

    /**
     * Posted to the UI thread because RecommendResponse calls it from the network callback. An
     * empty list turns on the empty view through setLoadingState, which also dismisses the
     * progress bar.
     */
    private void updateListUi() {
        runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                RegisterAddHotPeopleNew.this.contactAdapter.setData(RegisterAddHotPeopleNew.this.recommendList);
                RegisterAddHotPeopleNew.this.contactAdapter.notifyDataSetChanged();
                RegisterAddHotPeopleNew.this.setLoadingState(RegisterAddHotPeopleNew.this.recommendList.size() == 0);
                RegisterAddHotPeopleNew.this.updateSelectAllText();
            }
        });
    }

    /**
     * Sets only the entry mode and flow flag; showDesktopAfterLogin and the name-card fields keep
     * whatever the last launch stored, and no bundle is passed.
     */
    private static void launchFromLogin(Context context, int i, boolean z) {
        entryMode = i;
        isSimpleFlow = z;
        TerminalIAcitvity.startFragment(context, RegisterAddHotPeopleNew.class, null);
    }

    /**
     * Returns true for an empty list, since no entry can fail the check.
     */
    private boolean isAllChecked() {
        Iterator<RecommendHotPeopleInfo> it = this.recommendList.iterator();
        while (it.hasNext()) {
            if (!it.next().defaultFollow) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true for an empty list, mirroring isAllChecked.
     */
    private boolean isNoneChecked() {
        Iterator<RecommendHotPeopleInfo> it = this.recommendList.iterator();
        while (it.hasNext()) {
            if (it.next().defaultFollow) {
                return false;
            }
        }
        return true;
    }

    /**
     * Walks the users held in dataHolders, not recommendList, and builds a trailing-comma list;
     * uids 5 and 9 give "5,9," and the substring drops the last comma to send "5,9". No request is
     * made when nothing is checked, and the reply is ignored.
     */
    private void submitFollowSelection() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < this.dataHolders.size(); i++) {
            DataHolder dataHolder = this.dataHolders.get(i);
            for (RecommendHotPeopleInfo recommendHotPeopleInfo : dataHolder.infos) {
                if (recommendHotPeopleInfo.defaultFollow) {
                    sb.append(recommendHotPeopleInfo.uid + ",");
                }
            }
        }
        "modifiedRelations = ".concat(String.valueOf(sb.toString()));
        if (sb.length() > 0) {
            ServiceProvider.followUsers(false, sb.substring(0, sb.length() - 1), new INetResponse() {
                @Override // com.meltavex.mini.net.INetResponse
                public final void onResponse(INetRequest request, JsonValue response) {
                }
            });
        }
    }

    /**
     * Pixel width of the default display, read from the window service;
     * RecommendHotPeopleListAdapter divides it into columns.
     */
    private int getScreenWidth() {
        return ((WindowManager) getHostActivity().getSystemService("window")).getDefaultDisplay().getWidth();
    }

    /**
     * The same scan as isAllChecked: the cancel text when every user is checked, including an
     * empty list, otherwise the select text.
     */
    private void updateSelectAllText() {
        boolean z;
        Iterator<RecommendHotPeopleInfo> it = this.recommendList.iterator();
        while (true) {
            if (!it.hasNext()) {
                z = true;
                break;
            } else if (!it.next().defaultFollow) {
                z = false;
                break;
            }
        }
        (z ? this.selectAllText : this.selectAllText).setText(z ? "取消全选" : "全部选中");
    }

    /**
     * Changes only the flags; the rebind triggered by notifyDataSetChanged redraws every check box
     * from them. The caller sets the label text.
     */
    private void setAllChecked(boolean checked) {
        Iterator<RecommendHotPeopleInfo> it = this.recommendList.iterator();
        while (it.hasNext()) {
            it.next().defaultFollow = checked;
        }
        this.contactAdapter.notifyDataSetChanged();
    }

    private void initListView(LayoutInflater layoutInflater) {
        this.listView.setRefreshable(false);
        this.contactAdapter = new RecommendContactFriendsAdapter(this, getHostActivity(), layoutInflater);
        this.contactAdapter.setRowCount(3);
        this.listView.setAdapter(this.contactAdapter);
        // Width itemWidth, height WRAP_CONTENT (-2), weight 17; a single instance is shared by
        // every cell that RecommendContactFriendsAdapter binds.
        this.itemLayoutParams = new LinearLayout.LayoutParams(this.itemWidth, -2, 17.0f);
        LinearLayout.LayoutParams layoutParams = this.itemLayoutParams;
        int i = this.itemPadding;
        // Margins go on the left, top and right, with no bottom margin.
        layoutParams.setMargins(i, i, i, 0);
    }

    private void initViews(LayoutInflater layoutInflater) {
        // Looks up the list and button and builds the adapter and cell params, the same steps
        // createContentView performs inline.
        this.listView = (ScrollOverListView) this.rootView.findViewById(2131298160);
        this.nextButton = (Button) this.rootView.findViewById(2131299679);
        // Any mode other than 1 replaces the text and image of the empty view.
        if (entryMode != 1) {
            ((TextView) this.rootView.findViewById(2131299706)).setText("网络不佳，服务器君失联了");
            ((ImageView) this.rootView.findViewById(2131299705)).setImageResource(2131231242);
        }
        this.listView.setRefreshable(false);
        this.contactAdapter = new RecommendContactFriendsAdapter(this, getHostActivity(), layoutInflater);
        this.contactAdapter.setRowCount(3);
        this.listView.setAdapter(this.contactAdapter);
        this.itemLayoutParams = new LinearLayout.LayoutParams(this.itemWidth, -2, 17.0f);
        LinearLayout.LayoutParams layoutParams = this.itemLayoutParams;
        int i = this.itemPadding;
        layoutParams.setMargins(i, i, i, 0);
    }

    /**
     * z true shows the view with the first id and hides the one with the second (0 is VISIBLE, 4
     * is INVISIBLE), and also hides the label; z false does the reverse. The progress bar is
     * dismissed in either case.
     */
    private void setLoadingState(final boolean z) {
        runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                RegisterAddHotPeopleNew.this.dismissProgressBar();
                RegisterAddHotPeopleNew.this.rootView.findViewById(2131299680).setVisibility(z ? 0 : 4);
                RegisterAddHotPeopleNew.this.rootView.findViewById(2131299678).setVisibility(z ? 4 : 0);
                // Guarded because selectAllText is only assigned in createLeftView.
                if (RegisterAddHotPeopleNew.this.selectAllText != null) {
                    RegisterAddHotPeopleNew.this.selectAllText.setVisibility(z ? 4 : 0);
                }
            }
        });
    }

    /**
     * Issues the same request as onAnimationStart, but with the category given by the caller.
     */
    private void loadRecommendList(String str) {
        ServiceProvider.getPopularUsers(new RecommendResponse(this), str, 21);
    }

    /**
     * Picks the exit dialog by entryMode, the same rule onKeyDown applies.
     */
    private void showDialog() {
        if (entryMode == 3) {
            showConfirmExitDialog();
        } else {
            showDefaultExitDialog();
        }
    }

    @Override
    public final View createLeftView(Context context, ViewGroup viewGroup) {
        // Created empty and invisible; updateSelectAllText fills in the text after data arrives,
        // and setLoadingState controls visibility.
        this.selectAllText = TitleBarUtils.createSelectorTextView(context, "");
        this.selectAllText.setVisibility(View.INVISIBLE);
        this.selectAllText.setTextColor(getResources().getColor(2131099863));
        this.selectAllText.setTextSize(15.0f);
        this.selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                OpLogItem$Builder builder;
                String str;
                // The label's current text is the toggle state: the select text means check
                // everything next, and any other text means clear everything.
                if ("全部选中".equals(RegisterAddHotPeopleNew.this.selectAllText.getText())) {
                    RegisterAddHotPeopleNew.this.selectAllText.setText("取消全选");
                    RegisterAddHotPeopleNew.this.setAllChecked(true);
                    // Both directions log under the same key and category; only the action string
                    // tells the two apart.
                    builder = OpLog.forKey("Zr").setCategory("Da");
                    str = "Cc";
                } else {
                    RegisterAddHotPeopleNew.this.selectAllText.setText("全部选中");
                    RegisterAddHotPeopleNew.this.setAllChecked(false);
                    builder = OpLog.forKey("Zr").setCategory("Da");
                    str = "Cb";
                }
                builder.setAction(str).submit();
            }
        });
        return this.selectAllText;
    }

    @Override
    protected final View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with no parent; the base class receives the view as the return value.
        this.rootView = (ViewGroup) layoutInflater.inflate(2131427906, null);
        setTitle("主播推荐");
        this.listView = (ScrollOverListView) this.rootView.findViewById(2131298160);
        this.nextButton = (Button) this.rootView.findViewById(2131299679);
        if (entryMode != 1) {
            ((TextView) this.rootView.findViewById(2131299706)).setText("网络不佳，服务器君失联了");
            ((ImageView) this.rootView.findViewById(2131299705)).setImageResource(2131231242);
        }
        this.listView.setRefreshable(false);
        this.contactAdapter = new RecommendContactFriendsAdapter(this, getHostActivity(), layoutInflater);
        this.contactAdapter.setRowCount(3);
        this.listView.setAdapter(this.contactAdapter);
        this.itemLayoutParams = new LinearLayout.LayoutParams(this.itemWidth, -2, 17.0f);
        LinearLayout.LayoutParams layoutParams = this.itemLayoutParams;
        int i = this.itemPadding;
        layoutParams.setMargins(i, i, i, 0);
        // Must run before any confirm path reads dataHolders.
        resetDataHolders();
        if (isSimpleFlow) {
            this.nextButton.setText(getHostActivity().getString(2131755589));
        }
        // Each call of createContentView installs a new ConfirmClickListener bound to this
        // instance.
        this.nextButton.setOnClickListener(new ConfirmClickListener(this));
        return this.rootView;
    }

    /**
     * Loading starts when the enter animation begins: it logs the view, shows the progress bar and
     * requests the list; setLoadingState later dismisses the bar on both the success and error
     * paths.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
        OpLog.forKey("Zc").setCategory("Ga").submit();
        showProgressBar();
        String str = this.hostCategoryName;
        ServiceProvider.getPopularUsers(new RecommendResponse(this), str, 21);
    }

    @Override
    public final View createCenterView(Context context, ViewGroup viewGroup) {
        return null;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
    }

    /**
     * A back press shows an exit dialog chosen by entryMode, and the key is then still passed on
     * to the base class.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (entryMode == 3) {
                showConfirmExitDialog();
            } else {
                showDefaultExitDialog();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Given as the callback of the confirm follow request; the reply is not inspected.
     */
    static class ConfirmResponse implements INetResponse {
        private ConfirmClickListener owner;

        @Override // com.meltavex.mini.net.INetResponse
        public final void onResponse(INetRequest request, JsonValue response) {
        }

        ConfirmResponse(ConfirmClickListener confirmClickListener) {
        }
    }

    static class DataHolder {
        ArrayList<RecommendHotPeopleInfo> infos;
        private RegisterAddHotPeopleNew owner;
        private RecommendHotPeopleListAdapter recommendHotPeopleListAdapter;
        private RecommendHotPeopleLabelInfo recommendHotPeopleLabelInfo;
        private TextView labelView;
        private View itemView;

        /**
         * z true hides the view with the first id and shows the one with the second; z false does
         * the reverse.
         */
        private void updateVisibility(boolean z) {
            this.itemView.findViewById(2131299699).setVisibility(z ? 4 : 0);
            this.itemView.findViewById(2131299702).setVisibility(z ? 0 : 4);
        }

        private DataHolder(RegisterAddHotPeopleNew registerAddHotPeopleNew) {
        }
    }

    /**
     * Holds the fragment so it can read recommendList and call its host activity when confirm is
     * pressed.
     */
    static class ConfirmClickListener implements View.OnClickListener {
        private RegisterAddHotPeopleNew owner;

        ConfirmClickListener(RegisterAddHotPeopleNew registerAddHotPeopleNew) {
            this.owner = registerAddHotPeopleNew;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            OpLogItem$Builder builder;
            String str;
            // The logged action tells the simple flow apart from the full flow.
            if (RegisterAddHotPeopleNew.isSimpleFlow) {
                builder = OpLog.forKey("Zr").setCategory("Db");
                str = "Ba";
            } else {
                builder = OpLog.forKey("Zr").setCategory("Db");
                str = "Aa";
            }
            builder.setAction(str).submit();
            // Joins the uids of checked users with commas and trims the last comma, as
            // submitFollowSelection does; with nothing checked no request is sent, but the
            // navigation below still runs.
            StringBuilder sb = new StringBuilder();
            Iterator<RecommendHotPeopleInfo> it = this.owner.recommendList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                RecommendHotPeopleInfo next = it.next();
                if (next.defaultFollow) {
                    sb.append(next.uid + ",");
                }
            }
            if (sb.length() > 0) {
                ServiceProvider.followUsers(false, sb.substring(0, sb.length() - 1), new ConfirmResponse(this));
            }
            LoginUtils.getStoredType();
            // Simple flow with the desktop flag calls jumpToDesktop and returns without finishing
            // here; simple flow without it closes all registration fragments and finishes the
            // activity.
            if (RegisterAddHotPeopleNew.isSimpleFlow) {
                if (RegisterAddHotPeopleNew.showDesktopAfterLogin) {
                    this.owner.jumpToDesktop();
                    return;
                }
                RegisterFragmentManager.INSTANCE.closeAll(true);
                this.owner.getHostActivity().finish();
                return;
            }
            // Full flow: forwards the stored static values to the name-card step and then finishes
            // this activity.
            NameCardFragment.launch(this.owner.getHostActivity(), RegisterAddHotPeopleNew.entryMode, RegisterAddHotPeopleNew.showDesktopAfterLogin, RegisterAddHotPeopleNew.nameCardFlagOne, RegisterAddHotPeopleNew.nameCardFlagTwo, RegisterAddHotPeopleNew.nameCardSource);
            this.owner.getHostActivity().finish();
        }
    }

    /**
     * The adapter installed on listView; it binds each cell slot i of a row holder from one
     * RecommendHotPeopleInfo.
     */
    public static class RecommendContactFriendsAdapter extends CommendRecommendFriendAdapter {
        private RegisterAddHotPeopleNew fragment;

        public RecommendContactFriendsAdapter(RegisterAddHotPeopleNew registerAddHotPeopleNew, Context context, LayoutInflater layoutInflater) {
            super(context, layoutInflater);
            this.fragment = registerAddHotPeopleNew;
        }

        @Override
        public final void bindEmptyItem(RecommendHolder recommendHolder, int i) {
            // An empty slot keeps the shared layout params and is made INVISIBLE rather than GONE,
            // so it still takes space and the filled cells stay aligned. Its click listener is
            // cleared so a blank slot does nothing when tapped.
            recommendHolder.avatars[i].setImageBitmap(null);
            recommendHolder.rowLayouts[i].setLayoutParams(this.fragment.itemLayoutParams);
            recommendHolder.rowLayouts[i].setVisibility(View.INVISIBLE);
            recommendHolder.rowLayouts[i].setOnClickListener(null);
        }

        @Override
        public final void bindItem(RecommendHolder recommendHolder, int i, Object obj, View view) {
            // The check box shows the user's flag and is visible only when checked (0 is VISIBLE,
            // 8 is GONE), the same rule the item listener applies. The row, avatar, name and
            // subtitle each get a fresh listener, and all of them toggle the same user.
            recommendHolder.checkBoxes[i].setButtonDrawable(2131232439);
            RecommendHotPeopleInfo recommendHotPeopleInfo = (RecommendHotPeopleInfo) obj;
            recommendHolder.rowLayouts[i].setVisibility(View.VISIBLE);
            recommendHolder.rowLayouts[i].setLayoutParams(this.fragment.itemLayoutParams);
            recommendHolder.avatars[i].loadImage(recommendHotPeopleInfo.headUrl, this.imageOptions, null);
            recommendHolder.avatars[i].setCornerRadius(Methods.dpToPx(44));
            recommendHolder.nameViews[i].setText(recommendHotPeopleInfo.name);
            recommendHolder.subtitleViews[i].setText(recommendHotPeopleInfo.popularInfo);
            recommendHolder.checkBoxes[i].setChecked(recommendHotPeopleInfo.defaultFollow);
            recommendHolder.checkBoxes[i].setVisibility(recommendHotPeopleInfo.defaultFollow ? 0 : 8);
            recommendHolder.rowLayouts[i].setOnClickListener(this.fragment.createItemClickListener(recommendHotPeopleInfo, recommendHolder.checkBoxes[i]));
            recommendHolder.avatars[i].setOnClickListener(this.fragment.createItemClickListener(recommendHotPeopleInfo, recommendHolder.checkBoxes[i]));
            recommendHolder.nameViews[i].setOnClickListener(this.fragment.createItemClickListener(recommendHotPeopleInfo, recommendHolder.checkBoxes[i]));
            recommendHolder.subtitleViews[i].setOnClickListener(this.fragment.createItemClickListener(recommendHotPeopleInfo, recommendHolder.checkBoxes[i]));
        }

        /**
         * If the base getView throws a NullPointerException, the trace is printed, a rebind is
         * requested, and null is returned for this position.
         */
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            try {
                return super.getView(i, view, viewGroup);
            } catch (NullPointerException e) {
                e.printStackTrace();
                notifyDataSetChanged();
                return null;
            }
        }
    }

    /**
     * A second grid adapter that lays out its columns from the measured cell width, not from the
     * fragment's shared params.
     */
    public static class RecommendHotPeopleListAdapter extends CommendRecommendFriendAdapter {
        private int spacing;
        private int columnWidth = 0;
        private RegisterAddHotPeopleNew fragment = null;

        private RecommendHotPeopleListAdapter(RegisterAddHotPeopleNew registerAddHotPeopleNew, Context context, LayoutInflater layoutInflater) {
            super(context, layoutInflater);
            this.fragment = registerAddHotPeopleNew;
        }

        private View.OnClickListener createItemClickListener(RecommendHotPeopleInfo recommendHotPeopleInfo, CheckBox checkBox) {
            return new ItemClickListener(this, recommendHotPeopleInfo, checkBox);
        }

        private LinearLayout.LayoutParams createItemParams(RecommendHolder recommendHolder, int i) {
            // A spacing of 0 means the value has not been computed, so if the formula yields 0 it
            // is worked out again on the next bind.
            if (this.spacing == 0) {
                int screenWidth = this.fragment.getScreenWidth();
                recommendHolder.rowLayouts[i].measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                // Leftover width is split into 28 parts and rounded. For example, a screen of 1080
                // with cells 300 wide gives (1080 - 900) / 28 + 0.5 = 6.93, so spacing is 6.
                // columnWidth is then (1080 - 60) / 3 = 340, and 3 × 340 plus the 30px outer
                // margins on both sides adds up to 1080.
                this.spacing = (int) (((screenWidth - (recommendHolder.rowLayouts[i].getMeasuredWidth() * 3)) / 28.0f) + 0.5f);
                this.columnWidth = (this.fragment.getScreenWidth() - (this.spacing * 10)) / 3;
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17.0f);
            layoutParams.width = this.columnWidth;
            // Only slots 0 to 2 get margins: the outer columns get 5 × spacing on their outer
            // side, and every slot gets 3 × spacing on top. Any other slot keeps zero margins.
            switch (i) {
                case 0:
                    layoutParams.setMargins(this.spacing * 5, this.spacing * 3, this.spacing * 0, 0);
                    break;
                case 1:
                    layoutParams.setMargins(this.spacing * 0, this.spacing * 3, this.spacing * 0, 0);
                    break;
                case 2:
                    layoutParams.setMargins(this.spacing * 0, this.spacing * 3, this.spacing * 5, 0);
                    break;
            }
            return layoutParams;
        }

        /**
         * Uses the same formula as the first branch of createItemParams, but computes it fresh
         * each call with no caching.
         */
        private int calcSpacing(RecommendHolder recommendHolder, int i) {
            int screenWidth = this.fragment.getScreenWidth();
            recommendHolder.rowLayouts[i].measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
            return (int) (((screenWidth - (recommendHolder.rowLayouts[i].getMeasuredWidth() * 3)) / 28.0f) + 0.5f);
        }

        @Override
        public final void bindEmptyItem(RecommendHolder recommendHolder, int i) {
            // Empty slots still get column params, so a partly filled row keeps its columns
            // aligned.
            recommendHolder.rowLayouts[i].setLayoutParams(createItemParams(recommendHolder, i));
            recommendHolder.avatars[i].setImageBitmap(null);
            recommendHolder.rowLayouts[i].setVisibility(View.INVISIBLE);
            recommendHolder.rowLayouts[i].setOnClickListener(null);
        }

        @Override
        public final void bindItem(RecommendHolder recommendHolder, int i, Object obj, View view) {
            RecommendHotPeopleInfo recommendHotPeopleInfo = (RecommendHotPeopleInfo) obj;
            recommendHolder.rowLayouts[i].setVisibility(View.VISIBLE);
            // The row's background color is set again on every bind.
            view.setBackgroundColor(this.fragment.getResources().getColor(2131100333));
            recommendHolder.rowLayouts[i].setLayoutParams(createItemParams(recommendHolder, i));
            recommendHolder.avatars[i].loadImage(recommendHotPeopleInfo.headUrl, this.imageOptions, null);
            recommendHolder.avatars[i].setCornerRadius(Methods.dpToPx(60));
            recommendHolder.nameViews[i].setText(recommendHotPeopleInfo.name);
            recommendHolder.subtitleViews[i].setText(recommendHotPeopleInfo.popularInfo);
            recommendHolder.checkBoxes[i].setChecked(recommendHotPeopleInfo.defaultFollow);
            // Unlike the other adapter, this listener only flips the flag and the check box; it
            // does not change the check box's visibility or the label.
            recommendHolder.rowLayouts[i].setOnClickListener(new ItemClickListener(this, recommendHotPeopleInfo, recommendHolder.checkBoxes[i]));
        }
    }

    /**
     * Handles the reply to getPopularUsers for the fragment it is given.
     */
    static class RecommendResponse implements INetResponse {
        private RegisterAddHotPeopleNew owner;

        RecommendResponse(RegisterAddHotPeopleNew registerAddHotPeopleNew) {
            this.owner = registerAddHotPeopleNew;
        }

        @Override // com.meltavex.mini.net.INetResponse
        public final void onResponse(INetRequest request, JsonValue response) {
            // The reply is assumed to be a JSON object. The list is only touched when
            // Methods.noError accepts it; an error reply shows the error view instead.
            JsonObject jsonObject = (JsonObject) response;
            Methods.logInfo("hotpeople", jsonObject.toJsonString());
            if (Methods.noError(request, jsonObject)) {
                JsonArray uw = jsonObject.getJsonArray("populars");
                if (jsonObject.containsKey("followCount")) {
                    jsonObject.getNum("followCount", 21L);
                }
                ArrayList<RecommendHotPeopleInfo> parseList = RecommendHotPeopleInfo.parseList(uw);
                // Preselect the first 21 recommended users.
                for (int i2 = 0; i2 < parseList.size(); i2++) {
                    // An entry from index 21 on is set to false, overriding any parsed value; 30
                    // users give indices 0–20 checked and 21–29 unchecked.
                    parseList.get(i2).defaultFollow = i2 < 21;
                }
                // A successful but empty reply keeps the previous list, so updateListUi shows the
                // empty view only if that list was also empty.
                if (parseList.size() != 0) {
                    this.owner.recommendList.clear();
                    this.owner.recommendList.addAll(parseList);
                }
                this.owner.updateListUi();
            } else {
                this.owner.setLoadingState(true);
            }
        }
    }

    /**
     * Toggles one user's flag and its check box; the adapter passed to the constructor is not
     * stored.
     */
    static class ItemClickListener implements View.OnClickListener {
        private RecommendHotPeopleInfo info;
        private RecommendHotPeopleListAdapter owner;
        private CheckBox checkBox;

        ItemClickListener(RecommendHotPeopleListAdapter recommendHotPeopleListAdapter, RecommendHotPeopleInfo recommendHotPeopleInfo, CheckBox checkBox) {
            this.info = recommendHotPeopleInfo;
            this.checkBox = checkBox;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            RecommendHotPeopleInfo recommendHotPeopleInfo;
            boolean z;
            if (this.info.defaultFollow) {
                recommendHotPeopleInfo = this.info;
                z = false;
            } else {
                recommendHotPeopleInfo = this.info;
                z = true;
            }
            // The check box follows the new flag, but its visibility is left as it was.
            recommendHotPeopleInfo.defaultFollow = z;
            this.checkBox.setChecked(z);
        }
    }
}
