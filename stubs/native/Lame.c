/* Stand-in for the native library libLame.so, which the app loads and the tree lacks (device code).
 * It lets the Java side load and run on this host: each entry point the Java class declares
 * does nothing and answers 0, false or null (nothing decoded, nothing found). Built by scripts/native-stubs.sh. */

long Java_com_meltavex_mini_android_music_ugc_codec_MP3Encoder_createLameGlobalFlags(void){ return 0; }
long Java_com_meltavex_mini_android_music_ugc_codec_MP3Encoder_setInSampleRate(void){ return 0; }
long Java_com_meltavex_mini_android_music_ugc_codec_MP3Encoder_getInSampleRate(void){ return 0; }
long Java_com_meltavex_mini_android_music_ugc_codec_MP3Encoder_setNumChannels(void){ return 0; }
long Java_com_meltavex_mini_android_music_ugc_codec_MP3Encoder_getNumChannels(void){ return 0; }
long Java_com_meltavex_mini_android_music_ugc_codec_MP3Encoder_getFrameSize(void){ return 0; }
long Java_com_meltavex_mini_android_music_ugc_codec_MP3Encoder_getFrameNum(void){ return 0; }
long Java_com_meltavex_mini_android_music_ugc_codec_MP3Encoder_encode(void){ return 0; }
long Java_com_meltavex_mini_android_music_ugc_codec_MP3Encoder_flush(void){ return 0; }
long Java_com_meltavex_mini_android_music_ugc_codec_MP3Encoder_getId3V2Tag(void){ return 0; }
void Java_com_meltavex_mini_android_music_ugc_codec_MP3Encoder_close(void){ }
void Java_com_meltavex_mini_android_music_ugc_codec_MP3Encoder_setWriteId3TagAutomatic(void){ }
long Java_com_meltavex_mini_android_music_ugc_codec_MP3Encoder_id3tagSetTextInfoLatin1(void){ return 0; }
long Java_com_meltavex_mini_android_music_ugc_codec_MP3Encoder_id3tagSetAlbum(void){ return 0; }
long Java_com_meltavex_mini_android_music_ugc_codec_MP3Encoder_id3tagSetAlbumart(void){ return 0; }
void Java_com_meltavex_mini_android_music_ugc_codec_MP3Encoder_id3tagInit(void){ }
void Java_com_meltavex_mini_android_music_ugc_codec_MP3Encoder_id3tagSetTitle(void){ }
void Java_com_meltavex_mini_android_music_ugc_codec_MP3Encoder_id3tagSetArtist(void){ }
void Java_com_meltavex_mini_android_music_ugc_codec_MP3Encoder_id3tagAddV2(void){ }
long Java_com_meltavex_mini_android_music_ugc_codec_MP3Decoder_hipDecode(void){ return 0; }
long Java_com_meltavex_mini_android_music_ugc_codec_MP3Decoder_hipDecode1Header(void){ return 0; }
long Java_com_meltavex_mini_android_music_ugc_codec_MP3Decoder_hipDecodeInit(void){ return 0; }
long Java_com_meltavex_mini_android_music_ugc_codec_MP3Decoder_hipDecodeExit(void){ return 0; }
long Java_com_meltavex_mobile_android_music_ugc_codec_MP3Encoder_createLameGlobalFlags(void){ return 0; }
long Java_com_meltavex_mobile_android_music_ugc_codec_MP3Encoder_setNumChannels(void){ return 0; }
long Java_com_meltavex_mobile_android_music_ugc_codec_MP3Encoder_setInSampleRate(void){ return 0; }
long Java_com_meltavex_mobile_android_music_ugc_codec_MP3Encoder_encode(void){ return 0; }
long Java_com_meltavex_mobile_android_music_ugc_codec_MP3Encoder_flush(void){ return 0; }
long Java_com_meltavex_mobile_android_music_ugc_codec_MP3Encoder_getId3V2Tag(void){ return 0; }
long Java_com_meltavex_mobile_android_music_ugc_codec_MP3Decoder_hipDecodeInit(void){ return 0; }
long Java_com_meltavex_mobile_android_music_ugc_codec_MP3Decoder_hipDecode1Header(void){ return 0; }
long Java_com_meltavex_mobile_android_music_ugc_codec_MP3Decoder_hipDecode(void){ return 0; }
long Java_com_meltavex_mobile_android_music_ugc_codec_MP3Decoder_hipDecodeExit(void){ return 0; }
