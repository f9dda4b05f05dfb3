/*
 * Wraps the engine's own consumer and runs each frame through the presenter's faceunityRenderer
 * before passing it on. A byte-array frame goes to processByteArrayFrame, and then that same array
 * is forwarded with its original format. A texture frame is read into a new NV21 buffer, which is
 * forwarded instead. ByteBuffer frames are neither processed nor forwarded.
 */
package com.meltavex.mini.android.privatechat.v1;

import io.agora.rtc.mediaio.IVideoFrameConsumer;

import java.nio.ByteBuffer;

class PrivateChatLivePresenter_v1$VideoFrameConsumer implements IVideoFrameConsumer {
	private IVideoFrameConsumer wrappedConsumer;
	private PrivateChatLivePresenter_v1 presenter;
	PrivateChatLivePresenter_v1$VideoFrameConsumer(PrivateChatLivePresenter_v1 presenter, IVideoFrameConsumer wrappedConsumer) {
		this.presenter = presenter;
		this.wrappedConsumer = wrappedConsumer;
	}

	@Override
	public void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation,
									  long timestamp) {
		presenter.faceunityRenderer.processByteArrayFrame(data, width, height, 1);
		wrappedConsumer.consumeByteArrayFrame(data, format, width, height, rotation, timestamp);
	}

	@Override
	public void consumeByteBufferFrame(ByteBuffer buffer, int format, int width, int height, int rotation,
									   long timestamp) {}

	@Override
	public void consumeTextureFrame(int texId, int format, int width, int height, int rotation,
									long timestamp, float[] matrix) {
		if (presenter.rendererReady) {
			// NV21 needs a full luma plane plus half as much chroma: 640x480 gives 307200 + 153600
			// = 460800 bytes.
			byte[] buffer = new byte[width * height * 3 / 2];
			presenter.faceunityRenderer.processTextureFrame(texId, width, height, 1, buffer);
			this.wrappedConsumer.consumeByteArrayFrame(buffer, io.agora.rtc.mediaio.MediaIO.PixelFormat.NV21.intValue(), width, height, rotation, timestamp);
		} else {
			// The first texture frame, and the first one after TextureCamera.onStop, only
			// initializes the renderer and is not forwarded.
			presenter.faceunityRenderer.initRenderer();
			presenter.rendererReady = true;
		}
	}
}
