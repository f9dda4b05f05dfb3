/*
 * Declares a one-method callback that carries no arguments or result.
 */
package com.meltavex.mini.android.video.play.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.meltavex.mini.android.R;
import com.meltavex.mini.android.img.recycling.LoadOptions;
import com.meltavex.mini.android.img.recycling.view.AutoAttachRecyclingImageView;
import com.meltavex.mini.android.video.play.entity.ShortVideoItem;
import java.util.ArrayList;
import java.util.List;

public interface ShortVideoListAdapter$OnVideoStatudChangedListener {
	/**
	 * Receives no details, so an implementer must read whatever state it needs from its own
	 * references after this call.
	 */
	public void onStatusChanged();
}
