/*
 * Builds the frame sets for the four audio button types once and hands them out by type. The
 * single instance lives in the holder class and is created on the first getInstance call. That
 * call loads twelve drawables through RenrenApplication.context, so the context must already be
 * set. Each button class reads its array into a static field when that class loads.
 */
package com.meltavex.mini.android.ui.base;

import android.graphics.drawable.Drawable;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;

import java.util.HashMap;
import java.util.Map;

public class AudioButtonDrawableFactory {

    /**
     * Each type maps to its own three-element array, and no entry is added or replaced after the
     * constructor.
     */
    private Map<AudioButtonDrawableFactory$DrawableType, Drawable[]> drawableMap;

    private AudioButtonDrawableFactory() {
        drawableMap = new HashMap<AudioButtonDrawableFactory$DrawableType, Drawable[]>();
        Drawable[] normalDrawables = new Drawable[] {
                RenrenApplication.context.getResources().getDrawable(
                        R.drawable.feed_audio_common_1),
                RenrenApplication.context.getResources().getDrawable(
                        R.drawable.feed_audio_common_2),
                RenrenApplication.context.getResources().getDrawable(
                        R.drawable.feed_audio_common_3) };

        drawableMap.put(AudioButtonDrawableFactory$DrawableType.AudioNormal, normalDrawables);

        // The newsfeed and terminal comment types load the same three resources in the order
        // icon_1, icon_2, icon; the normal and photo types both use common_1 to common_3.
        Drawable[] newsfeed_comments_normalDrawables = new Drawable[] {
                RenrenApplication.context.getResources().getDrawable(
                        R.drawable.feedcomments_play_icon_1),
                RenrenApplication.context.getResources().getDrawable(
                        R.drawable.feedcomments_play_icon_2),
                RenrenApplication.context.getResources().getDrawable(
                        R.drawable.feedcomments_play_icon) };

        drawableMap.put(AudioButtonDrawableFactory$DrawableType.AudioNewsfeedComment,
                newsfeed_comments_normalDrawables);

        Drawable[] terminal_comments_normalDrawables = new Drawable[] {
                RenrenApplication.context.getResources().getDrawable(
                        R.drawable.feedcomments_play_icon_1),
                RenrenApplication.context.getResources().getDrawable(
                        R.drawable.feedcomments_play_icon_2),
                RenrenApplication.context.getResources().getDrawable(
                        R.drawable.feedcomments_play_icon) };

        drawableMap.put(AudioButtonDrawableFactory$DrawableType.AudioTerminalComment,
                terminal_comments_normalDrawables);

        Drawable[] terminal_photo = new Drawable[] {
                RenrenApplication.context.getResources().getDrawable(
                        R.drawable.feed_audio_common_1),
                RenrenApplication.context.getResources().getDrawable(
                        R.drawable.feed_audio_common_2),
                RenrenApplication.context.getResources().getDrawable(
                        R.drawable.feed_audio_common_3) };

        drawableMap.put(AudioButtonDrawableFactory$DrawableType.AudioTerminalPhoto, terminal_photo);

    }

    // Lets the holder class create the single instance.
    AudioButtonDrawableFactory(byte marker) {
        this();
    }

    /**
     * Returns the stored array itself, so writing into it changes the frames every caller sees; a
     * null type returns null, since no null key is stored.
     */
    public final Drawable[] getDrawables(final AudioButtonDrawableFactory$DrawableType type) {
        return drawableMap.get(type);
    }

    /**
     * The holder's static field is set when the JVM first initializes FactoryHolder, and the same
     * instance is returned on every later call.
     */
    public static AudioButtonDrawableFactory getInstance() {
        return AudioButtonDrawableFactory$FactoryHolder.instance;
    }
}
