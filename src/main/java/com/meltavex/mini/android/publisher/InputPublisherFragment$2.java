/*
 * Listener for big emotion selection. A selection is accepted only when no photos are attached;
 * otherwise a toast is shown. Clearing is handed to clearCoolEmotion(true).
 */
package com.meltavex.mini.android.publisher;

import com.meltavex.mini.android.ui.emotion.common.EmotionComponent;
import com.meltavex.mini.android.ui.emotion.gifemotion.GifEmotionPool;
import com.meltavex.mini.android.utils.Methods;
import android.view.View;

class InputPublisherFragment$2 implements EmotionComponent.CoolEmotionSelectListener {
    private InputPublisherFragment fragment;

    InputPublisherFragment$2(InputPublisherFragment inputPublisherFragment) {
        this.fragment = inputPublisherFragment;
    }

    @Override
    public final void onCoolEmotionSelected(String emotionName) {
        Methods.logInfo("bigqbb", "onCoolEmotionSelected:" + emotionName);
        new StringBuilder("select a big emotion: ( ").append(emotionName).append(" )");
        // A null photo list counts as empty.
        if (this.fragment.photoInfoList == null || this.fragment.photoInfoList.size() <= 0) {
            GifEmotionPool.getInstance().selectedEmotion = emotionName;
            this.fragment.bigEmotionName = emotionName;
            // The container is shown and the publish button refreshed only on the first selection;
            // picking another emotion just reloads the gif view.
            if (!this.fragment.hasBigEmotion && emotionName != null) {
                this.fragment.views.gifContainer.setVisibility(View.VISIBLE);
                this.fragment.hasBigEmotion = true;
                this.fragment.updatePublishButton();
            }
            // A null name is still stored and passed to loadEmotion, but the preview container is
            // not made visible for it.
            this.fragment.views.gifView.loadEmotion(emotionName, null);
            return;
        }
        Methods.showToast(2131756707, false);
    }

    @Override
    public final void onCoolEmotionCleared() {
        this.fragment.clearCoolEmotion(true);
    }
}
