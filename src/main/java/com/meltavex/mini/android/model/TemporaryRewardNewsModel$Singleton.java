package com.meltavex.mini.android.model;

class TemporaryRewardNewsModel$Singleton {
    /**
     * Built when this holder class is first initialized, which happens on the first getSingleton
     * call.
     */
    public static TemporaryRewardNewsModel instance = new TemporaryRewardNewsModel("new_temporary_reward_news_item");

    private TemporaryRewardNewsModel$Singleton() {
    }
}
