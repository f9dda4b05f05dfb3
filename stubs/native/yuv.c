/* Stand-in for the native library libyuv.so, which the app loads and the tree lacks (device code).
 * It lets the Java side load and run on this host: each entry point the Java class declares
 * does nothing and answers 0, false or null (nothing decoded, nothing found). Built by scripts/native-stubs.sh. */

void Java_com_meltavex_filter_gpuimage_util_YUVConvertor_nativeCropYUV(void){ }
void Java_com_meltavex_filter_gpuimage_util_YUVConvertor_nativeResizeYUV(void){ }
void Java_com_meltavex_filter_gpuimage_util_YUVConvertor_nativeYUV2RGBA(void){ }
