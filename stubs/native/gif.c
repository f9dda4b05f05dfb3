/* Stand-in for the native library libgif.so, which the app loads and the tree lacks (device code).
 * It lets the Java side load and run on this host: each entry point the Java class declares
 * does nothing and answers 0, false or null (nothing decoded, nothing found). Built by scripts/native-stubs.sh. */

long Java_com_meltavex_library_gif_GifJni_openFile(void){ return 0; }
long Java_com_meltavex_library_gif_GifJni_openMem(void){ return 0; }
long Java_com_meltavex_library_gif_GifJni_frameCountPartial(void){ return 0; }
long Java_com_meltavex_library_gif_GifJni_frameCount(void){ return 0; }
long Java_com_meltavex_library_gif_GifJni_frameDelay(void){ return 0; }
long Java_com_meltavex_library_gif_GifJni_width(void){ return 0; }
long Java_com_meltavex_library_gif_GifJni_height(void){ return 0; }
void Java_com_meltavex_library_gif_GifJni_write(void){ }
long Java_com_meltavex_library_gif_GifJni_decodeFrame(void){ return 0; }
void Java_com_meltavex_library_gif_GifJni_close(void){ }
