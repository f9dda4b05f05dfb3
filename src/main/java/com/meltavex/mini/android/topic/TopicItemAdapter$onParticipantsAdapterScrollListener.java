package com.meltavex.mini.android.topic;

/**
 * 参与者界面滚动监听器
 */
public interface TopicItemAdapter$onParticipantsAdapterScrollListener {

    /**
     * 到顶
     */
    public void onScrollTop();

    /**
     * 到底
     */
    public void onScrollBottom();
}
