/*
 * Shows either the user's specific ID or a form to apply for one, and returns the ID to the caller
 * on exit. start() packs the user ID, current specific ID and VIP state into a bundle, and
 * onCreate reads them back. onCreateView finds the views and calls refreshIdDisplay, which shows
 * one of two layouts depending on whether individualId is empty. The apply button checks the VIP
 * state and the input, asks for confirmation, then sends a request whose IndividualityID$4
 * callback stores the new ID and posts message 1 to mHandler, which redraws the layouts.
 */
package com.meltavex.mini.android.profile.info;
import com.meltavex.mini.android.ui.RenrenConceptDialog$Builder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.live.vip.LiveVipService;
import com.meltavex.mini.android.service.ServiceProvider;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.ui.RenrenConceptDialog;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.view.EditTextWithClearButton;

public class IndividualityID extends BaseFragment implements View.OnClickListener {
    private static int counter = 1;
    /**
     * Read from the arguments with default -1; only 1 allows applying.
     */
    private int liveVipState;
    private int pendingState;
    private LinearLayout idDisplayLayout;
    private TextView idDisplayText;
    private LinearLayout idSetLayout;
    private TextView uidText;
    /**
     * Package-private so the response callback can hide the keyboard for it.
     */
    EditTextWithClearButton idInput;
    private TextView applyButton;
    private Button confirmButton;
    private LinearLayout contentLayout;
    /**
     * Shown as "ID:" plus this value while no specific ID is set; 0 when the argument is missing.
     */
    private Long userId = (long) 0;
    /**
     * May become null from the arguments; every check uses TextUtils.isEmpty, which treats null
     * and "" alike.
     */
    String individualId = "";
    /**
     * Created without a Looper, so it runs on the looper of the thread that builds the fragment.
     * Only message 1 is acted on, and the response callback sends it.
     */
    Handler mHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    refreshIdDisplay();
                    break;
            }
        }
    };

    public static void start(Context context, Long userId, String individualId, int liveVipState) {
        Bundle bundle = new Bundle();
        bundle.putLong("uid", userId);
        bundle.putString("individualID", individualId);
        bundle.putInt("liveVipState", liveVipState);
        // Request code 1 lets the caller match the result sent back on exit.
        TerminalIAcitvity.startFragmentForResult(context, IndividualityID.class, bundle, 1);
    }

    final void refreshIdDisplay() {
        // With an ID, only the display layout is visible; without one, only the set layout with
        // the numeric user ID.
        if (!TextUtils.isEmpty(individualId)) {
            idDisplayText.setText(individualId);
            idSetLayout.setVisibility(View.GONE);
            idDisplayLayout.setVisibility(View.VISIBLE);
        } else {
            uidText.setText((new StringBuilder("ID:")).append(userId).toString());
            idSetLayout.setVisibility(View.VISIBLE);
            idDisplayLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The label is 10 characters long: characters 0–2 are drawn at 18dp and characters 2–10 at
     * 12dp, so the two spans cover it entirely.
     */
    private static SpannableString buildApplyLabel() {
        SpannableString spannableString = new SpannableString("\u7533\u8BF7(\u76F4\u64AD\u4F1A\u5458\u4E13\u4EAB)");
        spannableString.setSpan(new AbsoluteSizeSpan(Methods.dpToPx(18)), 0, 2, Spanned.SPAN_MARK_MARK);
        spannableString.setSpan(new AbsoluteSizeSpan(Methods.dpToPx(12)), 2, 10, Spanned.SPAN_MARK_MARK);
        return spannableString;
    }

    private void initViews(View view) {
        idDisplayLayout = (LinearLayout) view.findViewById(2131301779);
        idDisplayText = (TextView) view.findViewById(2131298896);

        idSetLayout = (LinearLayout) view.findViewById(2131297801);
        uidText = (TextView) view.findViewById(2131298769);

        idInput = (EditTextWithClearButton) view.findViewById(2131297798);
        applyButton = (TextView) view.findViewById(2131302022);
        applyButton.setText(buildApplyLabel());
        applyButton.setOnClickListener(this);

        confirmButton = (Button) view.findViewById(2131300139);
        confirmButton.setOnClickListener(this);
    }

    private void submitId(String s) {
        ServiceProvider.setSpecificId(s, new IndividualityID$4(this, s), false);
    }

    private static boolean validateId(String s) {
        if (TextUtils.isEmpty(s)) {
            Methods.showToast("\u4E2A\u6027ID\u4E0D\u80FD\u4E3A\u7A7A!", false);
            return false;
        }
        if (s.length() < 6 || s.length() > 20) {
            Methods.showToast(2131756632, true);
            return false;
        }
        if (Methods.isAlphanumericMixed(s)) {
            return true;
        } else {
            Methods.showToast(2131756631, true);
            return false;
        }
    }

    @Override
    public final View createCenterView(Context context, ViewGroup group) {
        View view = TitleBarUtils.createThemedIconView(context);
        // A tap on the title-bar view does the same as the back key: it returns the ID when one
        // exists, else it simply goes back.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view1) {
                Methods.hideKeyboard(idInput);
                if (!TextUtils.isEmpty(individualId)) {
                    Intent intent = new Intent();
                    intent.putExtra("specialId", individualId);
                    getHostActivity().finishWithResult(-1, intent);
                    return;
                } else {
                    getHostActivity().goBack();
                    return;
                }
            }
        });
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131302022:
                String s = idInput.getText().toString();
                boolean flag = false;
                // The checks run in order, and each failure shows its own toast and stops: not VIP
                // (state other than 1), empty text, length outside 6–20, then the
                // mixed-alphanumeric check. Only passing all four sets flag.
                if (liveVipState != 1) {
                    Methods.showToast("\u5F00\u901A\u76F4\u64AD\u4F1A\u5458\u5373\u53EF\u7533\u8BF7\u54E6\uFF01", false);
                } else if (TextUtils.isEmpty(s)) {
                    Methods.showToast("\u4E2A\u6027ID\u4E0D\u80FD\u4E3A\u7A7A!", false);
                } else if (s.length() < 6 || s.length() > 20) {
                    Methods.showToast(2131756632, true);
                } else if (Methods.isAlphanumericMixed(s)) {
                    flag = true;
                } else {
                    Methods.showToast(2131756631, true);
                }
                if (flag) {
                    OpLog.forKey("Df").withAction("Aa").submit();
                    (new RenrenConceptDialog$Builder(getHostActivity())).setMessage((new StringBuilder("\u786E\u8BA4\u8BBE\u7F6E\u60A8\u7684\u4E2A\u6027ID\u4E3A\u201C")).append(s.trim().toLowerCase()).append("\u201D\u5417?\n\u8BBE\u7F6E\u6210\u529F\u540E\u5C06\u4E0D\u80FD\u4FEE\u6539").toString()).setPositiveButton("\u786E\u8BA4", new View.OnClickListener() {

                        @Override
                        public final void onClick(View view) {
                            // The text is trimmed and lowercased again here, so the value sent
                            // matches the one shown in the dialog.
                            String s1 = s.trim().toLowerCase();
                            ServiceProvider.setSpecificId(s1, new IndividualityID$4(IndividualityID.this, s1), false);
                            OpLog.forKey("Df").withAction("Ab").submit();
                        }
                    }).setNegativeButton("\u53D6\u6D88", new View.OnClickListener() {

                        @Override
                        public final void onClick(View view) {
                        }
                    }).create().show();
                    return;
                } else {
                    return;
                }

            // This button opens the live-VIP dialog instead of submitting anything.
            case 2131300139:
                LiveVipService.showVipDialog(getHostActivity(), true, null, null);
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // These are the keys start() writes; onCreate runs before onCreateView, so
        // refreshIdDisplay there sees these values.
        userId = args.getLong("uid", 0);
        individualId = args.getString("individualID");
        liveVipState = args.getInt("liveVipState", -1);
    }

    @Override
    protected final View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        // The views must be found before refreshIdDisplay runs at the end, since it writes to
        // them.
        View view = layoutinflater.inflate(2131428639, null);
        idDisplayLayout = (LinearLayout) view.findViewById(2131301779);
        idDisplayText = (TextView) view.findViewById(2131298896);

        idSetLayout = (LinearLayout) view.findViewById(2131297801);
        uidText = (TextView) view.findViewById(2131298769);

        idInput = (EditTextWithClearButton) view.findViewById(2131297798);
        applyButton = (TextView) view.findViewById(2131302022);
        applyButton.setText(buildApplyLabel());
        applyButton.setOnClickListener(this);

        confirmButton = (Button) view.findViewById(2131300139);
        confirmButton.setOnClickListener(this);
        refreshIdDisplay();
        return view;
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyevent) {
        // Key code 4 is the back key. When an ID is set, result -1 (RESULT_OK) carries it as
        // "specialId" and the event is consumed. Otherwise goBack runs and the event still reaches
        // super.onKeyDown.
        if (i == 4) {
            Methods.hideKeyboard(idInput);
            if (!TextUtils.isEmpty(individualId)) {
                Intent intent = new Intent();
                intent.putExtra("specialId", individualId);
                getHostActivity().finishWithResult(-1, intent);
                return true;
            } else {
                getHostActivity().goBack();
            }
        }
        return super.onKeyDown(i, keyevent);
    }

    @Override
    public final String getTitle() {
        return "\u661F\u8FB0ID";
    }
}
