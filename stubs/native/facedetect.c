/* Stand-in for the native library libfacedetect.so, which the app loads and the tree lacks (device code).
 * It lets the Java side load and run on this host: each entry point the Java class declares
 * does nothing and answers 0, false or null (nothing decoded, nothing found). Built by scripts/native-stubs.sh. */

long Java_com_meltavex_library_facedetect_FaceDetectJni_FacedetectInterface(void){ return 0; }
void Java_com_meltavex_library_facedetect_FaceDetectJni_ReleaseFaceDetectPara(void){ }
long Java_com_meltavex_library_facedetect_FaceDetectJni_LoadFaceDetectPara(void){ return 0; }
