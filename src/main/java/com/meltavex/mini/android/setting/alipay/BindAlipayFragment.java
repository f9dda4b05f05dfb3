/*
 * Runs a two-state verification screen: a form state with a button that starts the Alipay flow and
 * a view that opens the ID-card form, and a result state that shows success or failure. Clicks go
 * to BindAlipayPresenter, which answers through onBindResult or onBindError; these choose the
 * state and record bindSuccess. The close button in the title bar is shown only in the result
 * states. After a successful bind that was launched with openPreRoom, it opens LivePreRoomActivity
 * before finishing the host. launch sets the static flags that onClick and the close handler read,
 * so it must run first.
 */
package com.meltavex.mini.android.setting.alipay;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.live.preview.LivePreRoomActivity;
import com.meltavex.mini.android.setting.BindIDCardFragment;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;
import com.meltavex.mini.android.ui.newui.TerminalIAcitvity;
import com.meltavex.mini.android.ui.newui.TitleBarUtils;
import com.meltavex.mini.android.utils.Methods;

public class BindAlipayFragment extends BaseFragment implements View.OnClickListener, IBindAlipayView {
    /**
     * Static, so every instance sees the value from the last launch; onClick forwards this static
     * to BindIDCardFragment rather than reading the arguments bundle.
     */
    private static boolean isShowPhone;
    /**
     * Request code given to BindIDCardFragment.launch; onActivityResult only reacts to results
     * that carry this code.
     */
    private static int requestCode;

    static {
        BindAlipayFragment.requestCode = 112;
    }

    private View baseView;
    private Button bindIdCardButton;
    private View closeButton;
    private View idCardView;
    /**
     * Set by onBindResult and cleared by onBindError; the close handler reads it to decide whether
     * to open the pre-room screen.
     */
    boolean bindSuccess;
    private View mContentView;
    private TextView mTextView;
    /**
     * Package-visible static read by the close handler; each launch overwrites it, so the last
     * launch wins for any live instance.
     */
    static boolean openPreRoom;
    private BindAlipayPresenter presenter;
    private ImageView statusIcon;
    private TextView statusText;

    /**
     * Both flags are stored in statics before TerminalIAcitvity starts the fragment, so the new
     * instance reads the values from this call.
     */
    public static void launch(final Context context, final boolean isShowPhone, final boolean openPreRoom) {
        BindAlipayFragment.isShowPhone = isShowPhone;
        BindAlipayFragment.openPreRoom = openPreRoom;
        final Bundle arguments = new Bundle();
        arguments.putBoolean("is_show_phone", BindAlipayFragment.isShowPhone);
        TerminalIAcitvity.startFragment(context, BindAlipayFragment.class, arguments);
    }

    private void bindClickListeners() {
        this.idCardView.setOnClickListener((View.OnClickListener)this);
        this.bindIdCardButton.setOnClickListener((View.OnClickListener)this);
        this.mContentView.findViewById(2131296555).setOnClickListener((View.OnClickListener)this);
    }

    /**
     * Returns to the form: shows the center view and panel 2131296551, hides the close button and
     * panel 2131296553. It runs when the fragment animation starts and when the retry view is
     * clicked.
     */
    private void showRealNameState() {
        this.baseView.setVisibility(View.VISIBLE);
        this.closeButton.setVisibility(View.GONE);
        this.setTitle("\u5b9e\u540d\u8ba4\u8bc1");
        this.mContentView.findViewById(2131296551).setVisibility(View.VISIBLE);
        this.mContentView.findViewById(2131296553).setVisibility(View.GONE);
    }

    /**
     * Result state for a true bind result: hides the form and the center view, shows the close
     * button, and hides the retry view so closing is the only way on.
     */
    private void showSuccessState() {
        this.baseView.setVisibility(View.GONE);
        this.closeButton.setVisibility(View.VISIBLE);
        this.setTitle("\u8ba4\u8bc1\u6210\u529f");
        this.mContentView.findViewById(2131296551).setVisibility(View.GONE);
        this.mContentView.findViewById(2131296553).setVisibility(View.VISIBLE);
        this.statusIcon.setImageResource(2131230889);
        this.statusText.setText((CharSequence)"\u5b9e\u540d\u8ba4\u8bc1\u5b8c\u6210");
        final Drawable drawable = this.getResources().getDrawable(2131230883);
        // setCompoundDrawables draws the drawable within its bounds, so the bounds are set to its
        // intrinsic size first; without them the icon would not appear.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        this.statusText.setCompoundDrawables(drawable, (Drawable)null, (Drawable)null, (Drawable)null);
        this.mContentView.findViewById(2131296555).setVisibility(View.GONE);
    }

    /**
     * Same layout as the success state but with the failure icon and text, and the retry view
     * stays visible so onClick can send the user back to the form.
     */
    private void showFailureState() {
        this.baseView.setVisibility(View.GONE);
        this.closeButton.setVisibility(View.VISIBLE);
        this.setTitle("\u8ba4\u8bc1\u5931\u8d25");
        this.mContentView.findViewById(2131296551).setVisibility(View.GONE);
        this.mContentView.findViewById(2131296553).setVisibility(View.VISIBLE);
        this.statusIcon.setImageResource(2131230888);
        this.statusText.setText((CharSequence)"\u60a8\u7684\u652f\u4ed8\u5b9d\u8ba4\u8bc1\u5931\u8d25");
        final Drawable drawable = this.getResources().getDrawable(2131230882);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        this.statusText.setCompoundDrawables(drawable, (Drawable)null, (Drawable)null, (Drawable)null);
        this.mContentView.findViewById(2131296555).setVisibility(View.VISIBLE);
    }

    /**
     * Same as launch with openPreRoom true, so closing after a successful bind opens
     * LivePreRoomActivity.
     */
    public static void launchWithPreRoom(final Context context, final boolean b) {
        launch(context, b, true);
    }

    private void initView() {
        this.bindIdCardButton = (Button)this.mContentView.findViewById(2131296550);
        this.idCardView = this.mContentView.findViewById(2131296560);
        this.mTextView = (TextView)this.mContentView.findViewById(2131296556);
        this.mTextView.setText((CharSequence)Html.fromHtml(this.getResources().getString(2131756257)));
        this.statusIcon = (ImageView)this.mContentView.findViewById(2131296552);
        this.statusText = (TextView)this.mContentView.findViewById(2131296554);
        this.attachToContainer((FrameLayout)this.getBaseActivity().getWindow().getDecorView());
    }

    /**
     * The close button starts hidden and is made visible only by the success and failure states.
     */
    @Override
    public final View createLeftView(final Context context, final ViewGroup viewGroup) {
        (this.closeButton = TitleBarUtils.createSelectorTextView(context, "\u5173\u95ed")).setVisibility(View.GONE);
        this.closeButton.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Both conditions must hold; after a failed or erroneous bind, or a launch without
                // openPreRoom, the click only finishes the host activity.
                if (BindAlipayFragment.this.bindSuccess && BindAlipayFragment.openPreRoom) {
                    BindAlipayFragment.this.startActivityForResult(new Intent((Context)BindAlipayFragment.this.getBaseActivity(), (Class)LivePreRoomActivity.class), -1);
                }
                BindAlipayFragment.this.getBaseActivity().finish();
            }
        });
        return this.closeButton;
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
        super.onAnimationStart(animation);
        // Each time the fragment animation starts, the screen is reset to the form state, so a
        // result from an earlier run is never left on screen.
        this.showRealNameState();
    }

    @Override
    public final View createCenterView(final Context context, final ViewGroup viewGroup) {
        // The center view from the base class is kept so the state methods can hide it in the
        // result states and show it again in the form.
        this.baseView = super.createCenterView(context, viewGroup);
        return this.baseView;
    }

    @Override
    public final void onBindResult(final boolean bindSuccess) {
        // Recorded before the state switch so the close handler sees the latest outcome.
        this.bindSuccess = bindSuccess;
        this.dismissProgressBar();
        if (bindSuccess) {
            this.showSuccessState();
        }
        else {
            this.showFailureState();
        }
    }

    @Override
    public final void onBindError(final String toastText) {
        // An error leaves the current state on screen and only shows the message; clearing
        // bindSuccess keeps the close button from opening the pre-room screen.
        this.bindSuccess = false;
        Methods.showToast(toastText, false);
        this.dismissProgressBar();
    }

    @Override
    protected final void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        // Finishes this screen as well when the ID-card flow returns with is_close true; another
        // request code, a null intent or a missing extra leaves it open.
        if (n == BindAlipayFragment.requestCode && intent != null && intent.getBooleanExtra("is_close", false)) {
            this.getBaseActivity().finish();
        }
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            // The button starts the Alipay auth; the ID-card view opens the ID-card form. The
            // last id is the retry view shown in the failure state.
            case 2131296550:
                this.presenter.fetchSign(false);
                break;
            case 2131296560:
                BindIDCardFragment.launch(this.getBaseActivity(), BindAlipayFragment.isShowPhone, BindAlipayFragment.requestCode);
                break;
            case 2131296555:
                // Retry only switches back to the form; no request is sent until the button is
                // pressed again.
                this.showRealNameState();
                break;
            default:
                break;
        }
    }

    @Override
    protected final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        this.mContentView = layoutInflater.inflate(2131427612, (ViewGroup)null);
        // The presenter is created before any listener is set, so every click reaches a presenter,
        // and it holds this fragment only weakly.
        this.presenter = new BindAlipayPresenter(this, this.getBaseActivity());
        this.bindIdCardButton = (Button)this.mContentView.findViewById(2131296550);
        this.idCardView = this.mContentView.findViewById(2131296560);
        this.mTextView = (TextView)this.mContentView.findViewById(2131296556);
        this.mTextView.setText((CharSequence)Html.fromHtml(this.getResources().getString(2131756257)));
        this.statusIcon = (ImageView)this.mContentView.findViewById(2131296552);
        this.statusText = (TextView)this.mContentView.findViewById(2131296554);
        this.attachToContainer((FrameLayout)this.getBaseActivity().getWindow().getDecorView());
        // Listeners are registered after every view field has been assigned, because onClick and
        // the state methods use those fields.
        this.idCardView.setOnClickListener((View.OnClickListener)this);
        this.bindIdCardButton.setOnClickListener((View.OnClickListener)this);
        this.mContentView.findViewById(2131296555).setOnClickListener((View.OnClickListener)this);
        return this.mContentView;
    }

    @Override
    public final String getTitle() {
        // This resource string is the starting title; the state methods later replace it through
        // setTitle.
        return this.getBaseActivity().getResources().getString(2131756958);
    }
}
