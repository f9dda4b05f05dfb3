/*
 * Shows a modal dialog announcing a received gift. showDialog builds it with the
 * renren_dialog_style theme, ignores taps outside it, swallows the back key and then shows it.
 * When the dialog is created, onCreate inflates the layout and reads giftCount, giftName and
 * giftUrl from the Bundle given at construction. It then fills only the views whose value is
 * present. Tapping the confirm button dismisses the dialog and shows a toast reporting the claim.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.R;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.utils.Methods;

public class ProfileEditGetGiftDialog extends Dialog implements View.OnClickListener{
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Arguments supplied at construction; when null, giftCount stays 0 and giftName and giftUrl
     * stay null, so onCreate fills no gift view.
     */
    private Bundle args;

    private int giftCount;
    private String giftName;
    private String giftUrl;

    private static final String TAG = "ProfileEditGetGiftDialog";

    //views
    private Button confirmButton;
    private TextView giftCountDescView;
    private TextView giftNameView;
    private AutoAttachRecyclingImageView giftImageView;
    private TextView giftCountView;

    /**
     * Private, so instances come only through createDialog; the context is kept for the resource
     * lookup that formats the count description.
     */
    private ProfileEditGetGiftDialog(Context context,int theme,Bundle args) {
        super(context, theme);
        this.mContext = context;
        this.args = args;
        RenrenApplication.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void readArguments(){
        if (args != null){
            giftCount = args.getInt("giftCount");
            giftName = args.getString("giftName");
            giftUrl = args.getString("giftUrl");
        }
    }

    private void bindListeners(){
        confirmButton.setOnClickListener(this);
    }

    private static ProfileEditGetGiftDialog createDialog(Context context, int theme, Bundle args) {
        return new ProfileEditGetGiftDialog(context, R.style.renren_dialog_style, args);
    }

    // isCancelable and dismissListener are not applied: the back key is always blocked
    public static void showDialog(Context context,boolean isCancelable,
                                  DialogInterface.OnDismissListener dismissListener,
                                  Bundle args) {
        final ProfileEditGetGiftDialog dialog = createDialog(context,R.style.renren_dialog_style, args);
        dialog.setCanceledOnTouchOutside(false);
        // Returning true for KEYCODE_BACK consumes both its down and up events, so back never
        // cancels this dialog; every other key returns false and gets default handling.
        dialog.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        dialog.show();
    }

    private void initViews(){
        confirmButton = (Button)findViewById(R.id.confirm_btn);
        giftCountDescView = (TextView)findViewById(R.id.tv_gift_count_desc);
        giftNameView = (TextView)findViewById(R.id.tv_gift_name);
        giftImageView = (AutoAttachRecyclingImageView)findViewById(R.id.iv_gift_show);
        giftCountView = (TextView)findViewById(R.id.tv_gift_count);
    }

    private void loadData(){
        // A count of 0 leaves both count views with their layout text; see onCreate for the same
        // rule with an example.
        if (giftCount >0){
            giftCountView.setText(String.valueOf(giftCount));
            giftCountDescView.setText(String.format(mContext.getResources().getString(R.string.profile_edit_get_gift_count_desc),String.valueOf(giftCount)));
        }
        if (!TextUtils.isEmpty(giftName)){
            giftNameView.setText(giftName);
        }
        if (!TextUtils.isEmpty(giftUrl)){
            giftImageView.loadImage(giftUrl,new LoadOptions(),null);
        }
    }



    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the confirm button is registered with this listener, so it is the only id handled.
        switch (id){
            case R.id.confirm_btn:{
                // The dialog is dismissed first, then the toast is shown.
                dismiss();
                Methods.showToast("成功领取礼券",true);
            }break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the findViewById calls below; without it they find no
        // views, and the setOnClickListener call on confirmButton throws.
        setContentView(R.layout.renren_dialog_profile_edit_gift_get);

        confirmButton = (Button)findViewById(R.id.confirm_btn);
        giftCountDescView = (TextView)findViewById(R.id.tv_gift_count_desc);
        giftNameView = (TextView)findViewById(R.id.tv_gift_name);
        giftImageView = (AutoAttachRecyclingImageView)findViewById(R.id.iv_gift_show);
        giftCountView = (TextView)findViewById(R.id.tv_gift_count);

        confirmButton.setOnClickListener(this);

        // The keys match the Bundle that ProfileEditGuardHelper's response handler builds; getInt
        // gives 0 for a missing giftCount and getString gives null for the two strings.
        if (args != null){
            giftCount = args.getInt("giftCount");
            giftName = args.getString("giftName");
            giftUrl = args.getString("giftUrl");
        }
        // For example, giftCount 3 sets the count view to "3" and formats the count-description
        // string resource with "3"; a missing or zero count leaves both views with their layout
        // text.
        if (giftCount >0){
            giftCountView.setText(String.valueOf(giftCount));
            giftCountDescView.setText(String.format(mContext.getResources().getString(R.string.profile_edit_get_gift_count_desc),String.valueOf(giftCount)));
        }
        // A null or empty name leaves the name view with its layout text.
        if (!TextUtils.isEmpty(giftName)){
            giftNameView.setText(giftName);
        }
        // A null or empty URL skips the load, so the image view keeps whatever the layout gives
        // it.
        if (!TextUtils.isEmpty(giftUrl)){
            giftImageView.loadImage(giftUrl,new LoadOptions(),null);
        }
    }


    public interface OnConfirmListener{
        public void confirm();
    }
}
