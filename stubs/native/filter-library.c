/* Stand-in for the native library libfilter-library.so, which the app loads and the tree lacks (device code).
 * It lets the Java side load and run on this host: each entry point the Java class declares
 * does nothing and answers 0, false or null (nothing decoded, nothing found). Built by scripts/native-stubs.sh. */

/* GPUImageNativeLibrary loads this library too; its entry points are in libgpuimage-library-v7a's stand-in. */
