/*
 * Share dialog whose option panel slides up from below when the dialog is built and slides back
 * down before the dialog closes. The constructor chooses the layout by type: type 1 uses the
 * live-TV layout with 175dp of travel, and any other type uses the default layout with 200dp. It
 * routes the four share buttons to onClick and the top area to dismissWithAnimation. onClick
 * resolves a platform through ThirdShareHelper, shares according to shareType, and then slides the
 * panel out. show() stretches the window to the portrait screen size.
 */
package com.meltavex.mini.android.livetv.question;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.statisticsLog.OpLog;
import com.meltavex.mini.android.utils.DisplayUtil;
import com.meltavex.mini.android.utils.Variables;

public class AnswerShareDialog extends Dialog implements OnClickListener {

    private static int staticCounter;
    private static int defaultType = 1;
    private Activity context;
    private View contentView;
    private View panelView;
    /**
     * The same distance is the start offset for the slide-in and the end offset for the slide-out,
     * so both animations cover the same path.
     */
    private int panelHeight = DisplayUtil.dipToPx(200);
    private int shareType = 0;

    public AnswerShareDialog(Activity context, int type) {
        super(context, R.style.clearBgStyle);
        this.context = context;
        this.shareType = type;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int resId = R.layout.share_answer_dialog;
        // Only type 1 switches the layout and shortens the travel; any other value keeps the
        // defaults.
        if (shareType == 1) {
            resId = R.layout.livetv_share_answer_dialog;
            panelHeight = DisplayUtil.dipToPx(175);
        }
        // The view is inflated without a parent and attached later by setContentView in onCreate.
        contentView = mInflater.inflate(resId, null);

        contentView.findViewById(R.id.question_finger_top_layout).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissWithAnimation();
                    }
                });
        TextView contentTv = (TextView) contentView
                .findViewById(R.id.livetv_share_friend_content);
        // The text view is looked up and may be absent, so the invite text is built only when the
        // layout provides it.
        if (contentTv != null) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            SpannableString normal = new SpannableString("分享我的邀请码");
            sb.append(normal);
            // The value is padded with a space on each side and bolded across its full length,
            // including the padding, between the two plain fragments.
            String freeNum = " " + Variables.lastHeartbeatTime + " ";
            SpannableString num = new SpannableString(freeNum);
            num.setSpan(new StyleSpan(Typeface.BOLD), 0, freeNum.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.append(num);
            sb.append("给好友");
            contentTv.setText(sb);
        }

        contentView.findViewById(R.id.dialog_options_five_share_friend)
                .setOnClickListener(this);
        contentView.findViewById(R.id.dialog_options_five_share_renren)
                .setOnClickListener(this);
        contentView.findViewById(R.id.dialog_options_five_share_sinaweibo)
                .setOnClickListener(this);
        contentView.findViewById(R.id.dialog_options_five_share_qzone)
                .setOnClickListener(this);
        panelView = contentView.findViewById(R.id.dialog_options_five);

        // The slide-in starts here in the constructor, moving translationY from panelHeight to 0
        // over 300 ms.
        ValueAnimator mVal = ObjectAnimator.ofFloat(panelView, "translationY",
                panelHeight, 0);
        mVal.setDuration(300);
        mVal.start();
    }

    public final void dismissWithAnimation() {
        ValueAnimator mVal = ObjectAnimator.ofFloat(panelView, "translationY", 0,
                panelHeight);
        // dismiss() runs only when the slide-out ends, so the panel finishes moving off before the
        // dialog closes; a cancelled animation does not close it.
        mVal.addListener(new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                AnswerShareDialog.this.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        mVal.setDuration(300);
        mVal.start();
    }

    @Override
    public void onClick(View v) {
        String platform = ThirdShareHelper.getSharePlatform(v);
        // A view that maps to no platform returns early, so the dialog stays open.
        if (TextUtils.isEmpty(platform))
            return;
        // Type 0 shares one way and type 1 shares from the server and logs; any other type shares
        // nothing but still slides out.
        if (this.shareType == 0) {
            ThirdShareHelper.shareDie(context, platform);
        } else if (this.shareType == 1) {
            ThirdShareHelper.shareFromServer(context, platform);
            String flag = platform;
            if (flag == "qz") {
                flag = "qk";
            }

            // Records the share under the fixed keys, with the platform flag as the third key.
            OpLog.forKey("Bw").secondKey("Aa")
                 .thirdKey(flag).commit();
        }
        dismissWithAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // Touching outside closes the dialog directly, without the slide-out animation.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is the portrait screen width. The height is the portrait screen height minus
        // the status bar, for example 1920 - 72 = 1848 px.
        params.width = Variables.screenWidthForPortrait;
        params.height = Variables.screenHeightForPortrait
                - Variables.statusBarHeight;
        getWindow().setAttributes(params);
    }
}
