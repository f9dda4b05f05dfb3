/* Stand-in for the GIF library's native part (libpl_droidsonroids_gif.so, device code in the
 * android-gif-drawable AAR), so that the app's GIF emotions load on this host: a GIF opens as a
 * handle to one blank 1x1 frame (nothing decoded); every other entry point does nothing and
 * answers 0, false or null. Built by scripts/native-stubs.sh. */

#define F(ret, name, val) ret Java_pl_droidsonroids_gif_GifInfoHandle_##name(void){ return val; }
#define V(name) void Java_pl_droidsonroids_gif_GifInfoHandle_##name(void){ }

F(long, openFd, 1) F(long, openByteArray, 1) F(long, openDirectByteBuffer, 1)
F(long, openStream, 1) F(long, openFile, 1)
F(int, getWidth, 1) F(int, getHeight, 1) F(int, getNumberOfFrames, 1)
F(long, renderFrame, 0) F(int, reset, 0) F(void *, getComment, 0) F(int, getLoopCount, 0)
F(long, getSourceLength, 0) F(int, getDuration, 0) F(int, getCurrentPosition, 0)
F(long, restoreRemainder, 0) F(long, getAllocationByteCount, 0) F(long, getMetadataByteCount, 0)
F(int, getNativeErrorCode, 0) F(int, getCurrentFrameIndex, 0) F(int, getCurrentLoop, 0)
F(int, isAnimationCompleted, 0) F(void *, getSavedState, 0) F(int, restoreSavedState, 0)
F(int, getFrameDuration, 0) F(int, isOpaque, 0)
V(bindSurface) V(free) V(setSpeedFactor) V(setLoopCount) V(seekToTime) V(seekToFrame)
V(saveRemainder) V(postUnbindSurface) V(setOptions) V(startDecoderThread) V(stopDecoderThread)
V(glTexImage2D) V(glTexSubImage2D) V(seekToFrameGL) V(initTexImageDescriptor)
