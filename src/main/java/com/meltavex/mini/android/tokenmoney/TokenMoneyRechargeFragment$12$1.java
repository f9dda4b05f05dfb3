/*
 * Runnable that copies the fragment's defaultAmountText into displayTitle and sets it on the
 * header in bold. It reaches the fragment through its TokenMoneyRechargeFragment$12 owner.
 */
package com.meltavex.mini.android.tokenmoney;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

/**
 * runnable行为接口
 * 更新标题文本显示
 */
class TokenMoneyRechargeFragment$12$1 implements Runnable {
    /**
     * 来自该类的拥有者
     */
    private TokenMoneyRechargeFragment$12 owner;

    /**
     * @param owner 该owner为TokenMoneyRechargeFragment$12对象
     */
    TokenMoneyRechargeFragment$12$1(TokenMoneyRechargeFragment$12 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.displayTitle = owner.fragment.defaultAmountText;
        SpannableString sp = new SpannableString(owner.fragment.displayTitle);
        // The bold span covers the whole text, from 0 to its length, and excludes text inserted at
        // either edge.
        sp.setSpan(new StyleSpan(Typeface.BOLD), 0, owner.fragment.displayTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //刷新标题text
        owner.fragment.headerText.setText(sp);
    }
}
