package com.meltavex.mini.android.ui.reward;

/**
 * What the reward detail page is opened with after a payment: the reward's id (its creation
 * time), amount text (name), message (desc), order number (note), status, type and pay way
 * (mode).
 */
class RewardDetailParams {
    long rewardId;
    String name;
    String desc;
    String note;
    int status;
    int type;
    int mode;
}
