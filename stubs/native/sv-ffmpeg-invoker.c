/* Stand-in for the native library libsv-ffmpeg-invoker.so (the short-video FFmpeg bridge), which the
 * app loads and the tree lacks (device code). It lets the Java side (shortvideo.utils.FFMpegInvoker)
 * load and run on this host. The clip it records, encodes and decodes is a small file of its own
 * (a text header "SVCLIP width height rotation frames duration-ms", then the PCM the recorder hands
 * it): the camera's frames are counted at 25 a second for the time recording runs (on a device they
 * reach the native side through GL, which this host has not), and decoding reads the header back
 * and yields plain grey frames of that size. Every other entry point does nothing and answers 0,
 * false or null. Built by scripts/native-stubs.sh. */

#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define FPS 25
#define PREFIX(name) Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_##name

static struct { FILE *file; int width, height, rotation, frames; long start_ms; } writing;
static struct { int width, height, frames, next; } reading[8];

static long now_ms(void) {
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return t.tv_sec * 1000L + t.tv_nsec / 1000000L;
}

/* Opens the clip file; its header is written when the clip is closed. */
static jint open_clip(JNIEnv *env, jstring file, jint width, jint height, jint rotation) {
    if (file == NULL) return -1;
    const char *path = (*env)->GetStringUTFChars(env, file, NULL);
    writing.file = fopen(path, "w+b");
    (*env)->ReleaseStringUTFChars(env, file, path);
    if (writing.file == NULL) return -1;
    writing.width = width; writing.height = height; writing.rotation = rotation;
    writing.frames = 0; writing.start_ms = now_ms();
    fprintf(writing.file, "%-64s\n", "SVCLIP");
    return 0;
}

/* Writes the header (frames < 0: as many as the camera gave while recording ran) and closes. */
static jint close_clip(int frames) {
    if (writing.file == NULL) return -1;
    if (frames < 0) frames = (int) ((now_ms() - writing.start_ms) * FPS / 1000);
    char header[65];
    snprintf(header, sizeof header, "SVCLIP %d %d %d %d %d", writing.width, writing.height, writing.rotation,
             frames, frames * 1000 / FPS);
    fseek(writing.file, 0, SEEK_SET);
    fprintf(writing.file, "%-64s\n", header);
    fclose(writing.file);
    writing.file = NULL;
    return 0;
}

jint PREFIX(startRecordMp4)(JNIEnv *env, jobject self, jstring file, jint width, jint height, jint imageSize,
        jint videoSize, jint bitrate, jint rotate, jint fps, jboolean mirror) {
    return open_clip(env, file, width, height, rotate);
}

jint PREFIX(recordingMp4)(JNIEnv *env, jobject self, jbyteArray pcm) {
    if (writing.file == NULL) return -1;
    jsize n = (*env)->GetArrayLength(env, pcm);
    jbyte *bytes = (*env)->GetByteArrayElements(env, pcm, NULL);
    fseek(writing.file, 0, SEEK_END);
    fwrite(bytes, 1, n, writing.file);
    (*env)->ReleaseByteArrayElements(env, pcm, bytes, JNI_ABORT);
    return n;
}

jint PREFIX(stopRecordMp4)(JNIEnv *env, jobject self) { return close_clip(-1); }

jint PREFIX(startEncodeMp4)(JNIEnv *env, jobject self, jstring file, jint width, jint height, jint imageSize,
        jint videoSize, jint bitrate, jint rotate, jint fps, jboolean mirror) {
    return open_clip(env, file, width, height, rotate);
}

jint PREFIX(encodingMp4)(JNIEnv *env, jobject self, jintArray frame) {
    if (writing.file == NULL) return -1;
    writing.frames++;
    return 0;
}

jint PREFIX(stopEncodeMp4)(JNIEnv *env, jobject self) { return close_clip(writing.frames); }

/* Answers [status, width, height, frames, duration ms, rotation] of the clip at file. */
jintArray PREFIX(startDecodeMp4)(JNIEnv *env, jobject self, jint index, jstring file) {
    jint info[6] = {-1, 0, 0, 0, 0, 0};
    const char *path = file == NULL ? NULL : (*env)->GetStringUTFChars(env, file, NULL);
    FILE *in = path == NULL ? NULL : fopen(path, "rb");
    if (path != NULL) (*env)->ReleaseStringUTFChars(env, file, path);
    if (in != NULL && index >= 0 && index < 8
            && fscanf(in, "SVCLIP %d %d %d %d %d", &info[1], &info[2], &info[5], &info[3], &info[4]) == 5) {
        info[0] = 0;
        reading[index].width = info[1]; reading[index].height = info[2];
        reading[index].frames = info[3]; reading[index].next = 0;
    }
    if (in != NULL) fclose(in);
    jintArray out = (*env)->NewIntArray(env, 6);
    (*env)->SetIntArrayRegion(env, out, 0, 6, info);
    return out;
}

/* The next frame of the clip (grey ARGB pixels), or null past its end. */
jintArray PREFIX(decodingMp4)(JNIEnv *env, jobject self, jint index) {
    if (index < 0 || index >= 8 || reading[index].next >= reading[index].frames) return NULL;
    reading[index].next++;
    jsize n = reading[index].width * reading[index].height;
    jint *pixels = malloc(sizeof(jint) * (n > 0 ? n : 1));
    for (jsize i = 0; i < n; i++) pixels[i] = (jint) 0xff808080;
    jintArray out = (*env)->NewIntArray(env, n);
    (*env)->SetIntArrayRegion(env, out, 0, n, pixels);
    free(pixels);
    return out;
}

jint PREFIX(resetDecodeMp4)(JNIEnv *env, jobject self, jint index) {
    if (index >= 0 && index < 8) reading[index].next = 0;
    return 0;
}

jint PREFIX(stopDecodeMp4)(JNIEnv *env, jobject self, jint index) {
    if (index >= 0 && index < 8) reading[index].frames = 0;
    return 0;
}


/* Copies from in to out the bytes from..to (to < 0: to the end). */
static void copy_bytes(FILE *in, FILE *out, long from, long to) {
    char buf[8192];
    size_t n;
    fseek(in, from, SEEK_SET);
    for (long left = to < 0 ? -1 : to - from; left != 0 && (n = fread(buf, 1, left > 0 && left < (long) sizeof buf ? (size_t) left : sizeof buf, in)) > 0; ) {
        fwrite(buf, 1, n, out);
        if (left > 0) left -= n;
    }
}

static long seconds(const char *hms) {
    int h = 0, m = 0, s = 0;
    sscanf(hms, "%d:%d:%d", &h, &m, &s);
    return h * 3600L + m * 60L + s;
}

/* The ffmpeg command line, for the commands the composer issues on these files: a stream copy
 * ("-c:v copy": the clip's frames are its file, and a second input's WAV samples follow them) and
 * a cut of a WAV ("-ss start -to end": its samples in that range, at the header's byte rate). Any
 * other command does nothing and answers 0. */
jint PREFIX(run)(JNIEnv *env, jobject self, jstring lib, jobjectArray cmd) {
    jsize argc = (*env)->GetArrayLength(env, cmd);
    const char *argv[32] = {0};
    const char *in[2] = {0}, *ss = NULL, *to = NULL;
    int ins = 0, copy = 0;
    for (jsize i = 0; i < argc && i < 32; i++) {
        jstring a = (jstring) (*env)->GetObjectArrayElement(env, cmd, i);
        argv[i] = a ? (*env)->GetStringUTFChars(env, a, NULL) : "";
    }
    for (int i = 0; i + 1 < argc && i + 1 < 32; i++) {
        if (!strcmp(argv[i], "-i") && ins < 2) in[ins++] = argv[i + 1];
        if (!strcmp(argv[i], "-c:v") && !strcmp(argv[i + 1], "copy")) copy = 1;
        if (!strcmp(argv[i], "-ss")) ss = argv[i + 1];
        if (!strcmp(argv[i], "-to")) to = argv[i + 1];
    }
    jint result = 0;
    FILE *src = ins > 0 && (copy || (ss && to)) ? fopen(in[0], "rb") : NULL;
    FILE *out = src ? fopen(argv[argc - 1], "wb") : NULL;
    if (src && out && copy) {
        copy_bytes(src, out, 0, -1);
        FILE *audio = ins > 1 ? fopen(in[1], "rb") : NULL;
        if (audio) { copy_bytes(audio, out, 44, -1); fclose(audio); }
    } else if (src && out) {
        unsigned char h[44] = {0};
        fread(h, 1, 44, src);
        long rate = h[28] | h[29] << 8 | h[30] << 16 | (long) h[31] << 24;
        fseek(src, 0, SEEK_END);
        long end = 44 + seconds(to) * rate, size = ftell(src);
        if (end > size) end = size;
        long from = 44 + seconds(ss) * rate, data = end > from ? end - from : 0;
        for (int b = 0; b < 4; b++) { h[40 + b] = (data >> 8 * b) & 0xff; h[4 + b] = ((data + 36) >> 8 * b) & 0xff; }
        fwrite(h, 1, 44, out);
        copy_bytes(src, out, from, from + data);
    } else if (copy || (ss && to)) {
        result = -1;
    }
    if (src) fclose(src);
    if (out) fclose(out);
    for (jsize i = 0; i < argc && i < 32; i++) {
        jstring a = (jstring) (*env)->GetObjectArrayElement(env, cmd, i);
        if (a) (*env)->ReleaseStringUTFChars(env, a, argv[i]);
    }
    return result;
}

long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_addMuteData(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_addPCMData(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_addPCMDataMusic(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_audioVanish(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_closeWavFile(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_closeWavFileMusic(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_concatMp4(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_concatWavFile(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_decodingFilterMp4(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_decodingFilterMp4TORGB8(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_decodingFlvPlayBk(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_decodingFlvPlayRes(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_decodingFlvSaveBk(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_decodingFlvSaveRes(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_decodingThumbnail(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_encodeYuvToJpeg(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_getFrame(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_getFrameThumbnail(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_initJpegEncoder(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_initResizeYUV420SP(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_initSwsScale(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_initVideoToGraph(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_initWavFile(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_initWavFileMusic(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_isCanImport(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_isJPEGFormat(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_recordingAddFrame(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_rencodeFile(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_resetDecodeFlvPlayBk(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_resetDecodeFlvPlayRes(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_resetDecodeFlvSaveBk(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_resetDecodeFlvSaveRes(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_resizeYUV420SP(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_rgbaToNV12(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_seek(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_setContext(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_splitMp4ToJpeg(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_startDecodeFilterMp4(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_startDecodeFlvPlayBk(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_startDecodeFlvPlayRes(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_startDecodeFlvSaveBk(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_startDecodeFlvSaveRes(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_startRecording(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_stop(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_stopDecodeFilterMp4(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_stopDecodeFlvPlayBk(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_stopDecodeFlvPlayRes(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_stopDecodeFlvSaveBk(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_stopDecodeFlvSaveRes(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_stopRecording(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_uninitJpegEncoder(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_uninitResizeYUV420SP(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_uninitSwsScale(void){ return 0; }
long Java_com_meltavex_mini_android_shortvideo_utils_FFMpegInvoker_uninitVideoToGraph(void){ return 0; }
