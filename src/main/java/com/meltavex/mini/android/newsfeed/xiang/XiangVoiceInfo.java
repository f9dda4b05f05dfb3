/*
 * Holds the voice clip attached to a shared photo, with each field bound to a JSON key. The
 * numeric fields default to 0 when their key is absent, while the URL has no default.
 * XiangSharePhotoModel passes these values into an AudioModel.
 */
package com.meltavex.mini.android.newsfeed.xiang;

public class XiangVoiceInfo extends JSONModel {
	@JsonKey("voice_id")
	@JsonDefaultValue(0L)
	public long mVoiceId;

	@JsonKey("voice_len")
	@JsonDefaultValue(0L)
	public int mVoiceLen;

	@JsonKey("voice_url")
	public String mVoiceUrl;

	@JsonKey("voice_play_count")
	@JsonDefaultValue(0L)
	public int mVoicePlayCount;

	@JsonKey("voice_size")
	@JsonDefaultValue(0L)
	public int mVoiceSize;

	@JsonKey("voice_rate")
	@JsonDefaultValue(0L)
	public int mVoiceRate;

	/**
	 * The parameter order differs from the field order: the URL comes second, before the length.
	 */
	public XiangVoiceInfo(long voiceId, String voiceUrl, int voiceLen, int voicePlayCount, int voiceSize,
			int voiceRate) {
		this.mVoiceId = voiceId;
		this.mVoiceUrl = voiceUrl;
		this.mVoiceLen = voiceLen;
		this.mVoicePlayCount = voicePlayCount;
		this.mVoiceSize = voiceSize;
		this.mVoiceRate = voiceRate;
	}
}
