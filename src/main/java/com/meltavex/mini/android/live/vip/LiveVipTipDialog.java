/*
 * Centered tip dialog with two buttons. The constructor inflates the layout and wires both buttons
 * to handlers that dismiss the dialog and then call the listeners given through the setters;
 * onCreate installs the inflated view. createForActivity sizes the window from dimension
 * resources. show and dismiss take effect only while the context is an Activity that is not
 * finishing.
 */
package com.meltavex.mini.android.live.vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;

public class LiveVipTipDialog extends Dialog {

    private Context mContext;
    private View contentView;
    private LayoutInflater mInflater;

    private TextView leftButton;
    private TextView rightButton;
    /**
     * Package-visible so LiveVipTipDialog$1 and $2 read them at click time, meaning a setter call
     * made after construction still takes effect. If one stays null, a click on that button only
     * dismisses the dialog.
     */
    View.OnClickListener leftClickListener;
    View.OnClickListener rightClickListener;

    /**
     * Private, so instances come from createForActivity. The inflater comes from the application
     * context, not the dialog's context, and the view inflated here is attached only in onCreate.
     */
    private LiveVipTipDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        mInflater = (LayoutInflater) RenrenApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = mInflater.inflate(R.layout.live_vip_tip_dialog, null);
        leftButton = (TextView) contentView.findViewById(R.id.close_live_vip_tip_btn);
        rightButton = (TextView) contentView.findViewById(R.id.upgrade_live_vip_tip_btn);
        leftButton.setOnClickListener(new LiveVipTipDialog$1(this));
        rightButton.setOnClickListener(new LiveVipTipDialog$2(this));
    }

    private void initViews(LayoutInflater mInflater) {
        contentView = mInflater.inflate(R.layout.live_vip_tip_dialog, null);
        leftButton = (TextView) contentView.findViewById(R.id.close_live_vip_tip_btn);
        rightButton = (TextView) contentView.findViewById(R.id.upgrade_live_vip_tip_btn);
        leftButton.setOnClickListener(new LiveVipTipDialog$1(this));
        rightButton.setOnClickListener(new LiveVipTipDialog$2(this));
    }

    /**
     * Always builds with R.style.DialogStyleBottom, clears the decor view's padding, then sets
     * width and height from the live_vip_tip_dialog_width and live_vip_tip_dialog_height
     * dimensions before centering the window.
     */
    public static LiveVipTipDialog createForActivity(Activity context, int theme) {
        LiveVipTipDialog dialog = new LiveVipTipDialog(context, R.style.DialogStyleBottom);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams mWLayoutParams = window.getAttributes();
        mWLayoutParams.width = (int) context.getResources().getDimension(R.dimen.live_vip_tip_dialog_width);
        mWLayoutParams.height = (int) context.getResources().getDimension(R.dimen.live_vip_tip_dialog_height);
        window.setAttributes(mWLayoutParams);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return dialog;
    }

    @Override
    public void dismiss() {
        // 只在宿主Activity未结束时关闭
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            super.dismiss();
        }
    }

    public final void setRightClickListener(View.OnClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }

    public final void setLeftClickListener(View.OnClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
    }

    @Override
    public void show() {
        // Mirrors dismiss: with a non-Activity context, or an Activity that is finishing, show
        // does nothing and the dialog never appears.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            super.show();
        }
    }
}
