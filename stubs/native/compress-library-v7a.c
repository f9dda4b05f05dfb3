/* Stand-in for the native library libcompress-library-v7a.so, which the app loads and the tree lacks (device code).
 * It lets the Java side load and run on this host: each entry point the Java class declares
 * does nothing and answers 0, false or null (nothing decoded, nothing found). Built by scripts/native-stubs.sh. */

long Java_com_meltavex_library_intellcompress_NativeCompress_IntelligentCompress(void){ return 0; }
