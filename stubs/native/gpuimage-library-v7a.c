/* Stand-in for the native library libgpuimage-library-v7a.so, which the app loads and the tree lacks (device code).
 * It lets the Java side load and run on this host: each entry point the Java class declares
 * does nothing and answers 0, false or null (nothing decoded, nothing found). Built by scripts/native-stubs.sh. */

void Java_com_meltavex_filter_gpuimage_GPUImageNativeLibrary_GetGif(void){ }
long Java_com_meltavex_filter_gpuimage_GPUImageNativeLibrary_gifInit(void){ return 0; }
void Java_com_meltavex_filter_gpuimage_GPUImageNativeLibrary_gifAddImage(void){ }
void Java_com_meltavex_filter_gpuimage_GPUImageNativeLibrary_gifRelease(void){ }
long Java_com_meltavex_filter_gpuimage_GPUImageNativeLibrary_faInit(void){ return 0; }
void Java_com_meltavex_filter_gpuimage_GPUImageNativeLibrary_faRelease(void){ }
long Java_com_meltavex_filter_gpuimage_GPUImageNativeLibrary_process(void){ return 0; }
long Java_com_meltavex_filter_gpuimage_GPUImageNativeLibrary_process1(void){ return 0; }
long Java_com_meltavex_filter_gpuimage_GPUImageNativeLibrary_processMultiFaces(void){ return 0; }
long Java_com_meltavex_filter_gpuimage_GPUImageNativeLibrary_processMultiFaces2(void){ return 0; }
long Java_com_meltavex_filter_gpuimage_GPUImageNativeLibrary_processMultiFaces3(void){ return 0; }
long Java_com_meltavex_filter_gpuimage_GPUImageNativeLibrary_faGetShape(void){ return 0; }
void Java_com_meltavex_filter_gpuimage_GPUImageNativeLibrary_faGetShape2(void){ }
long Java_com_meltavex_filter_gpuimage_GPUImageNativeLibrary_DecryptFile(void){ return 0; }
void Java_com_meltavex_filter_gpuimage_GPUImageNativeLibrary_YUV2RGBA2(void){ }
long Java_com_meltavex_filter_gpuimage_GPUImageNativeLibrary_GetHist(void){ return 0; }
long Java_com_meltavex_filter_gpuimage_GPUImageNativeLibrary_GetResPngBitmap(void){ return 0; }
long Java_com_meltavex_filter_gpuimage_GPUImageNativeLibrary_RemoveDouByUser(void){ return 0; }
long Java_com_meltavex_filter_gpuimage_GPUImageNativeLibrary_RemoveDouAuto(void){ return 0; }
void Java_com_meltavex_filter_gpuimage_GPUImageNativeLibrary_YUVtoRBGA(void){ }
void Java_com_meltavex_filter_gpuimage_GPUImageNativeLibrary_YUVtoARBG(void){ }
void Java_com_meltavex_filter_gpuimage_GPUImageNativeLibrary_gg(void){ }
long Java_com_meltavex_filter_gpuimage_GPUImageNativeLibrary_faceFilter(void){ return 0; }
float Java_com_meltavex_filter_gpuimage_GPUImageNativeLibrary_GetAvgBrightness(void){ return 0; }
long Java_com_meltavex_filter_gpuimage_GPUImageNativeLibrary_EraserBrush(void){ return 0; }
long Java_com_meltavex_filter_gpuimage_GPUImageNativeLibrary_BitmapProcess(void){ return 0; }
long Java_com_meltavex_filter_gpuimage_GPUImageNativeLibrary_GetFaceColorAndLight(void){ return 0; }
