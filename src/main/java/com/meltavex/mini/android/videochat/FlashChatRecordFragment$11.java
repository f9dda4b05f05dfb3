package com.meltavex.mini.android.videochat;

import com.meltavex.filter.gpuimage.util.DyStickerConfig;
import com.meltavex.mini.android.videochat.dysticker.DyStickerLoadCallback;
import com.meltavex.mini.android.videochat.dysticker.DyStickerLoader;

/**
 * The sticker popup's answer: the chosen sticker is loaded and put on the recorder (none clears
 * it); closing drops the popup.
 */
class FlashChatRecordFragment$11 implements FlashChatSwitchStickerPopWindow.SwitchStickerCallBack {
    private FlashChatRecordFragment fragment;

    FlashChatRecordFragment$11(FlashChatRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStickerSelected(final FlashChatStickerDataModel model, int index) {
        if (model == null) {
            fragment.stickerDataModel = new FlashChatStickerDataModel();
            if (fragment.recorder != null) {
                fragment.recorder.setDySticker(null);
            }
            return;
        }
        fragment.stickerDataModel = model;
        DyStickerLoader.INSTANCE.load(model.url, new DyStickerLoadCallback() {
            @Override
            public void onConfigLoaded(String url, DyStickerConfig config) {
                model.isCached = true;
                // A late load for a sticker no longer chosen is dropped.
                if (fragment.stickerDataModel == model && fragment.recorder != null) {
                    fragment.recorder.setDySticker(config);
                }
            }

            @Override
            public void onLoadFailed(String url) {
            }

            @Override
            public void onLoadStart(String url) {
            }
        });
    }

    @Override
    public void onDismissed() {
        FlashChatRecordFragment.clearStickerPopWindow(fragment, null);
    }
}
