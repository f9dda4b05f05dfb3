package com.meltavex.library.voicechanger;

public final class SoundTouch {

	static{
		// The native library loads once, when the class is first used, before any native call.
		System.loadLibrary("soundtouch");
	}
	
	/**
	 * Stays 0 until init() and again after destroy(). Every native call below needs init() first.
	 */
	private long nativePtr = 0;
	private int channel = 1;
	private int sampleRate = 44100;

	public SoundTouch(int channel, int sampleRate) {
		this.channel = channel;
		this.sampleRate = sampleRate;
	}
	
	/**
	 * A static method call into native implementation to query the underlying SoundTouch library version. Can
	 * be called without instantiating the SoundTouch class.
	 *
	 * @return Version string of the underlying native SoundTouch library
	 */
	public static final native String getVersionString();
	
	
	/**
	 * Passes 'num_samples' samples from 'buffer' to the native processor.
	 *
	 * @param buffer          sample buffer used as processing input
	 * @param num_samples     number of samples in 'buffer' to pass
	 * @return                result of the native call
	 */
	public final int putSamples(short[] buffer, int num_samples) {
		return putData(nativePtr,buffer,num_samples);
	}

	/**
	 * Reads up to 'num_samples' processed samples from the native processor into 'buffer'.
	 *
	 * @return                result of the native call
	 */
	public final int receiveSamples(short[] buffer, int num_samples) {
		return getData(nativePtr,buffer,num_samples);
	}

  public final void init() {
    // Configures the processor from the channel and sampleRate fields, as given to the constructor.
    nativePtr = newInstance();
    setInputConfig(nativePtr, sampleRate, channel);
    resetTempo(1.0f);
    setPitch(0.0f);
    setSpeed(1.0f);
  }
  
  /**
   * Value in semitones. 0 leaves the pitch unchanged, which is what init() sets.
   */
  public final void setPitch(float pitchValue) {
    setPitchSemiTones(nativePtr, pitchValue);
  }

  private void setSpeed(float speedValue) {
    setSpeed(nativePtr, 1.0f);
  }

  private void resetTempo(float tempoValue) {
    setTempo(nativePtr, 1.0f);
  }
  
  private native static final long newInstance();
  private native static final int setInputConfig(long nativePtr, int sampleRate, int channel);
  private native static final void deleteInstance(long nativePtr); 
  private native static final void setSpeed(long nativePtr, float speedValue);
  private native static final void setPitchSemiTones(long nativePtr, float pitchValue);
  private native static final void setTempo(long nativePtr, float tempoValue);
  private native static final int putData(long nativePtr, short[] input_data, int num_samples);
  private native static final int getData(long nativePtr, short[] output_data, int num_samples);
  public native static final String getErrorString();


  /**
   * Frees the native instance. Zeroing the pointer marks the object as needing init() again before
   * use.
   */
  public final void destroy() {
    deleteInstance(nativePtr);
    nativePtr = 0;
  }
}
