/*
 * Holds one list row: amount and date are display-ready strings read by the adapter. The
 * constructors keep no reference to the fragment.
 */
package com.meltavex.mini.android.reward;

class MyProfitFragment$Earning {
    String amount;
    String date;
    private MyProfitFragment fragment;
    private String text;

    private MyProfitFragment$Earning(MyProfitFragment myProfitFragment) {
    }

    MyProfitFragment$Earning(MyProfitFragment myProfitFragment, byte b) {
        this(myProfitFragment);
    }
}
