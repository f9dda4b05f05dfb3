/*
 * Declares one contract: play a gift animation given the URL string of its image.
 */
package com.meltavex.mini.android.live.giftanim;

/**
 * 礼物动画接口
 * 
 *
 */
public interface IGiftAnim {
	
	void playAnimation(String gifUrl);

}
