/*
 * Holds the shared RewardNewsModel, built once when this class first initializes.
 */
package com.meltavex.mini.android.model;

class RewardNewsModel$Singleton {
    public static final RewardNewsModel instance = new RewardNewsModel("reward_news_item");

    private RewardNewsModel$Singleton() {
    }
}
