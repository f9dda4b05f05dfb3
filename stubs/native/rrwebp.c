/* Stand-in for the native library librrwebp.so, which the app loads and the tree lacks (device code).
 * It lets the Java side load and run on this host: each entry point the Java class declares
 * does nothing and answers 0, false or null (nothing decoded, nothing found). Built by scripts/native-stubs.sh. */

long Java_com_meltavex_library_webp_RenrenWebpJNI_WebPDecodeRGB(void){ return 0; }
long Java_com_meltavex_library_webp_RenrenWebpJNI_WebPDecodeRGBA(void){ return 0; }
long Java_com_meltavex_library_webp_RenrenWebpJNI_WebPGetInfo(void){ return 0; }
long Java_com_meltavex_library_webp_RenrenWebpJNI_WebPAdvancedDecodeRGB(void){ return 0; }
