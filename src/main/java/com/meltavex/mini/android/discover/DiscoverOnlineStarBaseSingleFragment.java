package com.meltavex.mini.android.discover;

import com.meltavex.mini.android.live.view.IDiscoverOnlineStarRankView;
import com.meltavex.mini.android.ui.base.fragment.BaseFragment;

/**
 * 广场直播pager的基类抽象类
 */
public abstract class DiscoverOnlineStarBaseSingleFragment extends BaseFragment implements IDiscoverOnlineStarRankView {

}
