/*
 * Shows a modal dialog that prompts the user to edit their profile, with close, confirm and ignore
 * actions. showDialog creates it with the renren_dialog_style theme and ignores taps outside it.
 * It attaches the dismiss and ignore listeners when they are given, and blocks the back key unless
 * the dialog is cancelable. onCreate inflates the layout and routes the three buttons to onClick.
 * Confirm logs an event and opens the profile page of the user in Variables, and ignore logs an
 * event and calls the OnIgnoreListener.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.R;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.profile.info.ProfileInfoFragment;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.tokenmoney.TokenMoneyUtil;
import com.meltavex.mini.android.utils.Variables;

public class ProfileEditGuardDialog extends Dialog implements View.OnClickListener{
    private Context mContext;
    private LayoutInflater mInflater;
    private Bundle args;
    /**
     * Set only through setIgnoreListener before show; while it is null, a tap on the ignore button
     * does nothing.
     */
    private OnIgnoreListener ignoreListener;

    private static final String TAG = "ProfileEditGuardDialog";

    //views
    private ImageView closeButton;
    private Button confirmButton;
    private TextView ignoreButton;

    private ProfileEditGuardDialog(Context context,int theme,Bundle args) {
        super(context, theme);
        this.mContext = context;
        this.args = args;
        RenrenApplication.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void bindListeners(){
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        ignoreButton.setOnClickListener(this);
    }

    private static ProfileEditGuardDialog createDialog(Context context, int theme, Bundle args) {
        return new ProfileEditGuardDialog(context, R.style.renren_dialog_style, args);
    }

    private static void showDialog(Context context,boolean isCancelable,
                                  DialogInterface.OnDismissListener dismissListener,
                                  ProfileEditGuardDialog.OnIgnoreListener listener,
                                  Bundle args) {
        final ProfileEditGuardDialog dialog = createDialog(context,R.style.renren_dialog_style, args);
        dialog.setCanceledOnTouchOutside(false);
        // Each listener is attached only when non-null, so passing null keeps the dialog's default
        // behavior.
        if (dismissListener != null) {
           dialog.setOnDismissListener(dismissListener);
        }

        if (listener != null){
            dialog.setIgnoreListener(listener);
        }

        // When not cancelable, the key listener consumes back so only a button can close the
        // dialog; when cancelable, no key listener is set and back uses the default Dialog
        // handling.
        if (!isCancelable) {
            dialog.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
        dialog.show();
    }

    private void setIgnoreListener(ProfileEditGuardDialog.OnIgnoreListener listener){
        this.ignoreListener = listener;
    }


    private void initData(){

    }

    private void initViews(){
        closeButton = (ImageView)findViewById(R.id.iv_close);
        confirmButton = (Button)findViewById(R.id.confirm_btn);
        ignoreButton = (TextView)findViewById(R.id.tv_ignore);
    }



    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id){
            case R.id.iv_close:{
                dismiss();
            }break;
            case R.id.confirm_btn:{
                // When isRapidClick reports a repeated tap, the whole branch is skipped: nothing
                // is logged, no activity starts and the dialog stays open.
                if(!TokenMoneyUtil.isRapidClick()){
                    OpLog.forKey("Dl").subKey("Ea").submit();
                    // Opens the profile for Variables.user_id and user_name with source tag
                    // "prof"; the dismiss follows the launch call.
                    ProfileInfoFragment.startProfileActivityWithSource(
                            mContext,
                            Variables.user_id,
                            "",
                            Variables.user_name,
                            null,
                            "prof"
                    );
                    dismiss();
                }
            }break;
            case R.id.tv_ignore:{
                // Without a listener, the ignore tap neither logs nor dismisses; with one, the log
                // entry is submitted first, then the callback runs, then the dialog closes.
                if (ignoreListener != null){
                    OpLog.forKey("Dl").subKey("Eb").submit();
                    ignoreListener.ignore();
                    dismiss();
                }
            }break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renren_dialog_profile_edit_guard);

        // These lookups depend on setContentView above, and the listener binding depends on these
        // lookups.
        closeButton = (ImageView)findViewById(R.id.iv_close);
        confirmButton = (Button)findViewById(R.id.confirm_btn);
        ignoreButton = (TextView)findViewById(R.id.tv_ignore);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        ignoreButton.setOnClickListener(this);
    }


    /**
     * ProfileEditGuardHelper.IgnoreListener implements this to persist the ignored flag.
     */
    public interface OnIgnoreListener{
        public void ignore();
    }
}
