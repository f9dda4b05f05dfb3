/*
 * Dialog that shows a message on a background, built from a layout that is inflated while the
 * object is constructed. The three field initializers run in order after the Dialog constructor,
 * so rootLayout and messageText can be looked up in mCustomView, and onCreate later installs that
 * view as the content. The setters change those views directly, so they take effect whether they
 * are called before or after show().
 */
package com.meltavex.mini.android.live.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;

/**
 * 
 * 用于显示提示信息的浮层
 * 
 */
public class LiveVideoProgressDialog extends Dialog {

    private Context mContext;
    
    /**
     * Inflated with the application context and no parent view, so the layout root's layout
     * parameters are not applied.
     */
    private View mCustomView = ((LayoutInflater)RenrenApplication.getContext()
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
            .inflate(2131427879, null);

    private LinearLayout rootLayout = (LinearLayout)mCustomView
            .findViewById(R.id.progress_root_wraper);

    private TextView messageText = (TextView)mCustomView.findViewById(R.id.progress_message_text);

    private LiveVideoProgressDialog(Context context) {
        super(context, 2131820763);
    }

    /**
     * 为消息视图设置消息内容，此方法仅支持设置字符串的resid
     * 
     * @param resId
     */
    private void setMessageResId(int resId) {
        messageText.setText(resId);
    }
    /**
     * 为根视图设置背景色，此方法使用setBackgroundColor()方法，所以采用颜色值
     * 
     * @param resColor
     */
    private void setRootBackgroundColor(int resColor) {
        rootLayout.setBackgroundColor(resColor);
    }
    /**
     * 为消息视图设置消息内容
     * 
     * @param message
     */
    private void setMessage(String message) {
        messageText.setText(message);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mCustomView);
    }
}
