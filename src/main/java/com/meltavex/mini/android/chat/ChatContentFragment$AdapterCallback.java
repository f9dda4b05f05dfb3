package com.meltavex.mini.android.chat;

/**
 * 列表里的秘密礼物要播放动画时，在整屏的动画层里加载并播放 url 对应的 APNG。
 */
class ChatContentFragment$AdapterCallback implements ChatListAdapter$IApngAni {
    private final ChatContentFragment fragment;

    ChatContentFragment$AdapterCallback(ChatContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void playApng(String url) {
        this.fragment.playApng(url);
    }
}
