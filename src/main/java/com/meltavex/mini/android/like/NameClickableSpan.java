/*
 * Turns a user's name in text into a link. A tap opens that user's profile through UserFragment2,
 * using the fallback activity and the stored id and name.
 */
package com.meltavex.mini.android.like;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.profile.UserFragment2;
import com.meltavex.mini.android.service.VarComponent;
import com.meltavex.mini.android.utils.Methods;

public class NameClickableSpan extends ClickableSpan {
    private long mUserId;
    private String mUserName;

    public NameClickableSpan(long userId, String name) {
        this.mUserId = userId;
        this.mUserName = name;
    }

    public void onClick(View view) {
        UserFragment2.startProfileWithName(VarComponent.getFallbackActivity(), this.mUserId, this.mUserName);
    }

    /**
     * Super is not called, so ClickableSpan's default link color and underline are replaced; only
     * the color resource and a 13sp text size are applied.
     */
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(RenrenApplication.getContext().getResources().getColor(2131100126));
        textPaint.setTextSize(Methods.spToPx(13));
    }
}
