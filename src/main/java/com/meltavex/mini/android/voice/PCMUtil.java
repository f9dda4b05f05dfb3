/*
 * Turns a block of 16-bit PCM samples into a loudness level from 0 to 6.
 */
package com.meltavex.mini.android.voice;

public class PCMUtil {
    /*
     * @return 0表示没有声音，1-6表示音量等级
     */
    public static int getVolumeLevel(short[] buffer, int readSize) {
        // The level comes from the RMS of the first readSize samples, truncated to an integer; for
        // example, samples all at ±2000 give 2000, which is level 3. A readSize of 0 gives NaN,
        // which the cast turns into 0, so the level is 0.
        if (buffer == null) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < readSize; i++) {
            sum += buffer[i] * buffer[i];
        }
        double amplitude = sum / readSize;
        double volume = (int) Math.sqrt(amplitude);

        if (volume > 0.0d && volume <= 100.0d) {
            return 1;
        } else if (volume > 100.0d && volume <= 1000.0d) {
            return 2;
        } else if (volume > 1000.0d && volume <= 3000.0d) {
            return 3;
        } else if (volume > 3000.0d && volume <= 8000.0d) {
            return 4;
        } else if (volume > 8000.0d && volume <= 15000.0d) {
            return 5;
        } else if (volume > 15000.0d && volume <= 32768.0d) {
            return 6;
        }

        return 0;
    }
}
