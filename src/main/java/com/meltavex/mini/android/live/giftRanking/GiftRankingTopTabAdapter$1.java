/*
 * Empty class with no fields, constructors or methods.
 */
package com.meltavex.mini.android.live.giftRanking;

class GiftRankingTopTabAdapter$1 {}
