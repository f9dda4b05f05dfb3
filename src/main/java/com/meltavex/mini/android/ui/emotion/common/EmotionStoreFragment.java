/*
 * An abstract tab fragment that also listens for clicks, declaring no members of its own.
 */
package com.meltavex.mini.android.ui.emotion.common;

import android.view.View;

import com.meltavex.mini.android.ui.base.fragment.BaseTabFragment;

public abstract class EmotionStoreFragment extends BaseTabFragment implements
		View.OnClickListener {

}
