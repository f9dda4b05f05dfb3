/*
 * Watches the typed recharge amount. Text outside 1 to 10000 is replaced by the nearest bound, and
 * that setText calls this method again with the bound. Valid text sets amountValid, clears the
 * preset selection and shows the derived token count and price hint. Empty text resets the count,
 * the hint and both flags.
 */
package com.meltavex.mini.android.tokenmoney;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.meltavex.mini.android.R;

/**
 * 监听手动输入的充值金额
 */
class TokenMoneyRechargeFragment$11 implements TextWatcher {
    private TokenMoneyRechargeFragment fragment;

    TokenMoneyRechargeFragment$11(TokenMoneyRechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String s2 = s.toString();
        if (!TextUtils.isEmpty(s2)) {
            // Text that does not fit an int makes parseInt throw NumberFormatException.
            fragment.inputAmount = Integer.parseInt(s2);
            if (fragment.inputAmount <= 0) { // 输入金额小于等于0时
                fragment.amountInput.setText(Integer.toString(1));
                // Keeps the cursor after the replaced digit.
                fragment.amountInput.setSelection(Integer.toString(1).length());
                return;
            }
            if (fragment.inputAmount > 10000) {// 输入金额大于10000时
                fragment.amountInput.setText(Integer.toString(10000));
                fragment.amountInput.setSelection(Integer.toString(10000).length());
                return;
            }
            fragment.amountValid = true;
            fragment.amountOutOfRange = false;
            // The token count is the amount divided by selectedItem.price, truncated by
            // divideRounded: 25 at price 6 gives 4.
            fragment.selectedItem.mCount = TokenMoneyRechargeFragment.divideRounded(fragment.inputAmount, fragment.selectedItem.price);

            String price = fragment.priceFormat.format(fragment.inputAmount);
            String count_text = String.valueOf(fragment.selectedItem.mCount);

            fragment.rechargeCountText.setText(count_text + "果");
            fragment.inputBackground.setBackgroundResource(R.drawable.token_recharge_edit_background);
            // This leaves the typed amount as the only active choice, because selectedIndex
            // becomes -1.
            fragment.clearSelection();

            fragment.setPriceHint(price);
            return;
        }
        fragment.rechargeCountText.setText("0果");
        fragment.setPriceHint(null);
        fragment.amountValid = false;
        fragment.amountOutOfRange = false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
