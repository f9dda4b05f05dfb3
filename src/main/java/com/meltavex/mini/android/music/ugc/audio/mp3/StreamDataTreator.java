/*
 * A callback that receives each piece of stream data through treat, and carries a chunk-size
 * constant.
 */
package com.meltavex.mini.android.music.ugc.audio.mp3;

public interface StreamDataTreator<Data> {
	public static String TAG = "com.meltavex.mini.android.music.ugc.audio.mp3.MP3StreamDataTreater";
	public static int CHUNK_SIZE = 1300;

	void treat(Data data);

}
