/* Stand-in for the native library libdiyemotion-v7a.so, which the app loads and the tree lacks (device code).
 * It lets the Java side load and run on this host: each entry point the Java class declares
 * does nothing and answers 0, false or null (nothing decoded, nothing found). Built by scripts/native-stubs.sh. */

void Java_com_meltavex_concept_android_plugin_faceprocess_FaceProcess_InitData(void){ }
long Java_com_meltavex_concept_android_plugin_faceprocess_FaceProcess_FaceProcessing(void){ return 0; }
void Java_com_meltavex_concept_android_plugin_faceprocess_FaceProcess_ReleaseMem(void){ }
void Java_com_meltavex_concept_android_plugin_faceprocess_FaceProcess_TransBitmap(void){ }
long Java_com_meltavex_concept_android_plugin_faceprocess_FaceProcess_BitmapProcess(void){ return 0; }
long Java_com_meltavex_concept_android_plugin_faceprocess_FaceProcess_InitGif(void){ return 0; }
long Java_com_meltavex_concept_android_plugin_faceprocess_FaceProcess_Addframe(void){ return 0; }
void Java_com_meltavex_concept_android_plugin_faceprocess_FaceProcess_Close(void){ }
