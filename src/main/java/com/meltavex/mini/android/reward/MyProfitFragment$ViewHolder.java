/*
 * Caches the five child views of one list row so getView can restyle a recycled row; the
 * constructor ignores its fragment argument.
 */
package com.meltavex.mini.android.reward;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MyProfitFragment$ViewHolder {
    TextView amountText;
    ImageView bottomIcon;
    TextView dateText;
    LinearLayout dividerLayout;
    private MyProfitFragment fragment;
    ImageView topIcon;

    MyProfitFragment$ViewHolder(MyProfitFragment myProfitFragment) {
    }
}
