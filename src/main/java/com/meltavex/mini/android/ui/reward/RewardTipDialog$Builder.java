/*
 * Collects a title, a message, button labels and listeners, a cancel listener and the
 * touch-outside flag, then turns them into a RewardTipDialog themed with R.style.simple_dialog.
 * create() copies only the values that were set: it skips empty strings and adds a button when it
 * has either a label or a listener. The chained setters are private and return this.
 */
package com.meltavex.mini.android.ui.reward;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.meltavex.mini.android.R;

import java.util.Hashtable;

public class RewardTipDialog$Builder {
    private Context mContext;
    private String mTitleString;
    private String mMessageString;    
    /**
     * Both constructors default this to true; every create() passes it to the dialog.
     */
    private boolean isCanceledOnTouchOutside;
    private DialogInterface.OnCancelListener mOnCancelListener;
    private String mPositiveBtnTextString;
    private View.OnClickListener mPositiveClickListener;
    private String mNegativeBtnTextString;
    private View.OnClickListener mNegativeClickListener;   
    private String mNeutralBtnTextString;
    private View.OnClickListener mNeutralClickListener;
    private int mButtonNum = 0;
    private Hashtable<Integer, Integer> mSpecialDefineIcon = new Hashtable<Integer, Integer>();
    private int newsfeedtype;
    private RewardTipDialog$BinderOnClickListener mPositiveBinderListener;
    private RewardTipDialog$BinderOnClickListener mNegativeBinderListener;
    private RewardTipDialog$BinderOnClickListener mNeutralBinderListener;
    
    private RewardTipDialog$Builder(Context context, int style) {
        this.mContext = context;
        isCanceledOnTouchOutside = true;
    }

    public RewardTipDialog$Builder(Context context) {
        this.mContext = context;
        isCanceledOnTouchOutside = true;
    }

    private RewardTipDialog$Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
        mOnCancelListener = listener;
        return this;
    }
    
    /**
     * The resource-id variants resolve the label from resources at once, and an unknown id throws
     * Resources.NotFoundException.
     */
    private RewardTipDialog$Builder setNegativeButton(int stringId, View.OnClickListener listener) {
        mNegativeBtnTextString = mContext.getResources().getString(stringId);
        mNegativeClickListener = listener;
        return this;
    }
    
    private RewardTipDialog$Builder setPositiveButton(int stringId, View.OnClickListener listener) {
        mPositiveBtnTextString = mContext.getResources().getString(stringId);
        mPositiveClickListener = listener;
        return this;
    }
    private RewardTipDialog$Builder setNegativeButton(String str, View.OnClickListener listener) {
        mNegativeBtnTextString = str;
        mNegativeClickListener = listener;
        return this;
    }
    private RewardTipDialog$Builder setPositiveButton(String str, View.OnClickListener listener) {
        mPositiveBtnTextString = str;
        mPositiveClickListener = listener;
        return this;
    }
    private RewardTipDialog$Builder setCanceledOnTouchOutside(boolean isTouchOutsize) {
        isCanceledOnTouchOutside = isTouchOutsize;
        return this;
    }
    /**
     * Stored as given; create() drops a null or empty value.
     */
    private RewardTipDialog$Builder setTitle(String str) {
        mTitleString = str;
        return this;
    }
    
    private RewardTipDialog$Builder setMessage(String str) {
        mMessageString = str;
        return this;
    }

    private RewardTipDialog$Builder setTitleRes(int stringId) {
        mTitleString = mContext.getResources().getString(stringId);
        return this;
    }
    
    private RewardTipDialog$Builder setMessageRes(int stringId) {
        mMessageString = mContext.getResources().getString(stringId);
        return this;
    }

    private RewardTipDialog buildDialog(int style) {
        RewardTipDialog d = new RewardTipDialog(mContext, R.style.simple_dialog);
        new StringBuilder("create").append(R.style.simple_dialog);
        if (!TextUtils.isEmpty(mTitleString)){
            d.setTitle(mTitleString);
        }
        if (!TextUtils.isEmpty(mMessageString)) {
            d.setMessage(mMessageString);
        }
        
        if (!TextUtils.isEmpty(mNegativeBtnTextString) ||mNegativeClickListener != null)  {
            d.setPositiveButton(mNegativeBtnTextString, mNegativeClickListener);
        }
        if (!TextUtils.isEmpty(mPositiveBtnTextString) || mPositiveClickListener != null) {
            d.setNegativeButton(mPositiveBtnTextString, mPositiveClickListener);
           
        }
        if (mOnCancelListener != null) {
            d.setOnCancelListener(mOnCancelListener);
        }
        
        d.setCanceledOnTouchOutside(isCanceledOnTouchOutside);

        return d;
    }

    /**
     * Builds a new dialog from the current field values on each call, so one builder can produce
     * several dialogs.
     */
    public final RewardTipDialog create() {
        RewardTipDialog d = new RewardTipDialog(mContext, R.style.simple_dialog);
        new StringBuilder("create").append(R.style.simple_dialog);
        // The title goes through the platform Dialog.setTitle, which RewardTipDialog does not
        // override.
        if (!TextUtils.isEmpty(mTitleString)){
            d.setTitle(mTitleString);
        }
        if (!TextUtils.isEmpty(mMessageString)) {
            d.setMessage(mMessageString);
        }
        
        // A label or a listener is enough. With a listener but no label, the button keeps its
        // layout text. setNegativeButton also makes the negative button visible.
        if (!TextUtils.isEmpty(mNegativeBtnTextString) ||mNegativeClickListener != null)  {
            d.setNegativeButton(mNegativeBtnTextString, mNegativeClickListener);
        }
        // This does not make the positive button visible; its visibility comes from the layout or
        // setPositiveButtonVisible.
        if (!TextUtils.isEmpty(mPositiveBtnTextString) || mPositiveClickListener != null) {
            d.setPositiveButton(mPositiveBtnTextString, mPositiveClickListener);
           
        }
        // Without a cancel listener the dialog keeps the platform's default cancel handling.
        if (mOnCancelListener != null) {
            d.setOnCancelListener(mOnCancelListener);
        }
        
        // Always applied, so the dialog gets true unless setCanceledOnTouchOutside changed it.
        d.setCanceledOnTouchOutside(isCanceledOnTouchOutside);

        return d;
    }
}
