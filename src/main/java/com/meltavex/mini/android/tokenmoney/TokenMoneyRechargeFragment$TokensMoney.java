package com.meltavex.mini.android.tokenmoney;

/**
 * One recharge package of the product list, or, as selectedItem, the unit that a typed amount is
 * ordered in: price is the price of one token there and mCount the number ordered.
 */
class TokenMoneyRechargeFragment$TokensMoney {
    long id;
    /** The number of products ordered. */
    int mCount = 1;
    double price;
    /** 0 a plain package, anything else a promotion. */
    int productType;
    boolean isFeatured;
    String desc;
    String highlightDesc;
    String iconUrl;
    int tokenAmount;
}
