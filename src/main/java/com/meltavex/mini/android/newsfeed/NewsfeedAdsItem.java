package com.meltavex.mini.android.newsfeed;

//广告
public class NewsfeedAdsItem {
}
