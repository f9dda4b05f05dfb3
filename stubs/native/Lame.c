/* Stand-in for the native library libLame.so, which the app loads and the tree lacks (device code).
 * It lets the Java side load and run on this host: each entry point the Java class declares
 * does nothing and answers 0, false or null (nothing decoded, nothing found), except the encoder's
 * encode and flush, which write silent MP3 frames (MPEG-2 layer III, 16 kHz mono, 8 kbit/s: one
 * 36-byte frame per 576 samples) for the samples given, so a recording leaves a file of its length.
 * Built by scripts/native-stubs.sh. */

/* JNI's SetByteArrayRegion, entry 208 of the JNIEnv function table. */
typedef void (*SetByteArrayRegionFn)(void **env, void *array, int start, int len, const signed char *buf);
static long pendingSamples = 0;

static int writeSilentFrames(void **env, void *mp3Buffer, int mp3BufferLength, long frames) {
    static const signed char frame[36] = {(signed char) 0xFF, (signed char) 0xF3, 0x18, (signed char) 0xC0};
    int written = 0;
    SetByteArrayRegionFn set = (SetByteArrayRegionFn) ((void **) *env)[208];
    for (; frames > 0 && written + 36 <= mp3BufferLength; frames--) {
        set(env, mp3Buffer, written, 36, frame);
        written += 36;
    }
    return written;
}

long Java_com_meltavex_mini_android_music_ugc_codec_MP3Encoder_createLameGlobalFlags(void){ return 0; }
long Java_com_meltavex_mini_android_music_ugc_codec_MP3Encoder_setInSampleRate(void){ return 0; }
long Java_com_meltavex_mini_android_music_ugc_codec_MP3Encoder_getInSampleRate(void){ return 0; }
long Java_com_meltavex_mini_android_music_ugc_codec_MP3Encoder_setNumChannels(void){ return 0; }
long Java_com_meltavex_mini_android_music_ugc_codec_MP3Encoder_getNumChannels(void){ return 0; }
long Java_com_meltavex_mini_android_music_ugc_codec_MP3Encoder_getFrameSize(void){ return 0; }
long Java_com_meltavex_mini_android_music_ugc_codec_MP3Encoder_getFrameNum(void){ return 0; }
int Java_com_meltavex_mini_android_music_ugc_codec_MP3Encoder_encode(void **env, void *self, long handle, void *lefts, void *rights, int numSamples, void *mp3Buffer, int mp3BufferLength) {
    pendingSamples += numSamples;
    long frames = pendingSamples / 576;
    pendingSamples %= 576;
    return writeSilentFrames(env, mp3Buffer, mp3BufferLength, frames);
}
int Java_com_meltavex_mini_android_music_ugc_codec_MP3Encoder_flush(void **env, void *self, long handle, void *mp3Buffer, int mp3BufferLength) {
    long frames = pendingSamples > 0 ? 1 : 0;
    pendingSamples = 0;
    return writeSilentFrames(env, mp3Buffer, mp3BufferLength, frames);
}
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
