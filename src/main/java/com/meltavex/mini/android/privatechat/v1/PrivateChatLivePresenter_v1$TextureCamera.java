/*
 * Camera source for devices below LOLLIPOP that hands the engine a VideoFrameConsumer wrapper, so
 * frames pass through the presenter's faceunityRenderer, and that reports byte-array buffers.
 */
package com.meltavex.mini.android.privatechat.v1;

import android.content.Context;

import io.agora.rtc.mediaio.AgoraTextureCamera;
import io.agora.rtc.mediaio.IVideoFrameConsumer;

class PrivateChatLivePresenter_v1$TextureCamera extends AgoraTextureCamera {
	private PrivateChatLivePresenter_v1 presenter;
	private IVideoFrameConsumer frameConsumer;

	public PrivateChatLivePresenter_v1$TextureCamera(PrivateChatLivePresenter_v1 presenter, Context context, int w, int h) {
		super(context, 640, 480);
		this.presenter = presenter;
	}

	@Override
	public int getBufferType() {
		return io.agora.rtc.mediaio.MediaIO.BufferType.BYTE_ARRAY.intValue();
	}

	@Override
	public boolean onInitialize(IVideoFrameConsumer iVideoFrameConsumer) {
		frameConsumer = new PrivateChatLivePresenter_v1$VideoFrameConsumer(presenter, iVideoFrameConsumer);
		return super.onInitialize(frameConsumer);
	}

	@Override
	public boolean onStart() {
		return super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Clearing rendererReady makes the next texture frame in VideoFrameConsumer call
		// initRenderer again after the release below.
		presenter.rendererReady = false;
		presenter.faceunityRenderer.releaseRenderer();
	}
}
