package com.meltavex.mini.android.lookaround;

public interface LookAroudScrollListView$OnFlipListener {
	
	/**
	 * 开始Flip。
	 * 
	 * @param flipDirection 向左滑动为 <code>2</code>，向右滑动为 <code>1</code>。
	 */
	public void onFlip(int flipDirection);

}
