/*
 * Marker type for play listeners; it declares no methods.
 */
package com.meltavex.mini.android.music.ugc.audio;

public interface SoundPlayerOld$SoundPlayListerner {
}
