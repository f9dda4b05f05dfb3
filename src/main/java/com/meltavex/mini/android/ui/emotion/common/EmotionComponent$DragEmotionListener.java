package com.meltavex.mini.android.ui.emotion.common;

import java.util.List;

/**
 * Told the new order of the emotion kinds after the user drags one to another place.
 */
public interface EmotionComponent$DragEmotionListener {
    void onEmotionKindsChanged(List<?> emotionKinds);
}
