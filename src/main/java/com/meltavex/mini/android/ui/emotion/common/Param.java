/*
 * Carries one cell's adapter position, parent view group and adapter into a GIF decode task.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.view.ViewGroup;

class Param {
	int position;
	ViewGroup parent;
	ImageAdapter adapter;
	public Param(int position,ViewGroup parent, ImageAdapter adapter){
		this.position = position;
		this.parent = parent;
		this.adapter = adapter;
	}
}
