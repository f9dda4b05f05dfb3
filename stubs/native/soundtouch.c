/* Stand-in for the native library libsoundtouch.so, which the app loads and the tree lacks (device code).
 * It lets the Java side load and run on this host: each entry point the Java class declares
 * does nothing and answers 0, false or null (nothing decoded, nothing found). Built by scripts/native-stubs.sh. */

long Java_com_meltavex_library_voicechanger_SoundTouch_getVersionString(void){ return 0; }
long Java_com_meltavex_library_voicechanger_SoundTouch_newInstance(void){ return 0; }
long Java_com_meltavex_library_voicechanger_SoundTouch_setInputConfig(void){ return 0; }
void Java_com_meltavex_library_voicechanger_SoundTouch_deleteInstance(void){ }
void Java_com_meltavex_library_voicechanger_SoundTouch_setSpeed(void){ }
void Java_com_meltavex_library_voicechanger_SoundTouch_setPitchSemiTones(void){ }
void Java_com_meltavex_library_voicechanger_SoundTouch_setTempo(void){ }
long Java_com_meltavex_library_voicechanger_SoundTouch_putData(void){ return 0; }
long Java_com_meltavex_library_voicechanger_SoundTouch_getData(void){ return 0; }
long Java_com_meltavex_library_voicechanger_SoundTouch_getErrorString(void){ return 0; }
