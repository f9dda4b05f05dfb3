/* Stand-in for libffmpeg.so, the FFmpeg build that the short-video bridge links against (device
 * code, which the tree lacks). shortvideo.utils.FFMpegInvoker loads it by absolute path from the
 * device's app folder (/data/data/<package>/lib/) before libsv-ffmpeg-invoker.so; it holds nothing
 * that the Java side calls. Built by scripts/native-stubs.sh; the tests put it in that folder. */

int ffmpeg_standin(void) { return 0; }
