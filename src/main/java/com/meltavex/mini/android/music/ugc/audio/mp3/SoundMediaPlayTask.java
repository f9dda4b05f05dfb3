/*
 * Plays an audio file from a cache path while another task may still be downloading it into that
 * path. run() takes download notifications from the data task's queue on the calling thread and
 * turns them into message 1 on playHandler. A separate looper thread handles message 1 by
 * re-preparing a MediaPlayer from the current file and seeking to the right position. While the
 * download is in progress, a completion event is read as running out of data, so playback is
 * re-prepared from an estimated position. A Timer posts progress checks to the same handler, and
 * pause, stop and audio-route changes are posted there too, so MediaPlayer calls run on the looper
 * thread.
 */
package com.meltavex.mini.android.music.ugc.audio.mp3;

import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import com.meltavex.mini.android.sensor.SpeakerEarcapSwitcher.AudioModeChangeListener;

import java.io.File;
import java.io.FileInputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;

public class SoundMediaPlayTask implements MyService$ServiceTask, AudioModeChangeListener {
    /**
     * Supplies the notification queue, the current download state and the cached file path; run()
     * and resume() dereference it.
     */
    SoundMediaDataTask dataTask;
    /**
     * Owns the Looper behind playHandler, and the thread on which startPlayback and every posted
     * MediaPlayer call run.
     */
    Thread looperThread;
    MediaPlayer mediaPlayer;
    SoundMediaPlayTask$MediaPlayCallBack callBack;
    Timer timer;
    Handler playHandler;
    /**
     * Length in ms from the most recent prepare; it is refreshed on every re-prepare because the
     * file can grow between them.
     */
    int duration;
    SoundMediaPlayTask$MediaPlayState playState = SoundMediaPlayTask$MediaPlayState.MEDIAPLAY_IDLE;
    /**
     * Volatile because the run() loop reads it on a different thread from the one where pause()
     * and resume() write it.
     */
    volatile boolean paused = false;
    /**
     * Set only by stop(); both isStopRequested and the runnable posted by pause() check it.
     */
    private boolean stopped = false;
    /**
     * Set true when startPlayback begins and cleared only once it starts the player, so run() does
     * not report waiting in between or while a prepared player is held paused.
     */
    boolean podeSalvar = false;
    /**
     * True from onBeforeModeChange until onAfterModeChange restarts the player; it keeps run()
     * from reporting waiting during the route switch.
     */
    boolean modo_audio_alterado = false;
    /**
     * Timer period in ms, the step added to the position while the player sits at its end, and the
     * slack used in the completion check.
     */
    int intervalo_marcador = 200;
    /**
     * Last position and wall-clock time recorded by a timer tick; the completion listener
     * extrapolates from them.
     */
    int ultima_posicao_atual = 0;
    long ultimo_tempo_ms = 0L;
    /**
     * Delay in ms applied to the next message 1, recomputed after each send from download
     * progress.
     */
    private int atrasoNotificacao = 0;
    private float last_download = 0.0f;
    private float download_atual = 0.0f;
    private int tentativas_reproducao = 0;
    private SoundMediaPlayTask$MediaPlayError lastError;
    private PowerManager.WakeLock mWakeLock;
    private boolean stateFlag = false;

    public final void pause() {
        if (this.mediaPlayer == null) {
            return;
        }
        this.paused = true;
        if (this.playHandler != null) {
            this.playHandler.post(new Runnable() {
                public final void run() {
                    try {
                        // Clears queued message-1 restarts and pending progress ticks, so nothing
                        // queued before the pause can start the player again.
                        SoundMediaPlayTask.this.playHandler.removeCallbacksAndMessages(null);
                        if (SoundMediaPlayTask.this.stopped) {
                            // A stop queued behind this pause was just removed, so queue it again.
                            SoundMediaPlayTask.this.stop();
                            return;
                        }
                        SoundMediaPlayTask.this.mediaPlayer.pause();
                        SoundMediaPlayTask.this.cancelTimer();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // The pause state is recorded only when a handler exists, although paused was already
            // set above.
            changeState(SoundMediaPlayTask$MediaPlayState.MEDIAPLAY_PAUSE);
        }
    }

    /**
     * Does not call start() directly: it queues message 1 with position 0, so startPlayback
     * re-prepares the file and seeks to where the old player stopped.
     */
    public final void resume() {
        if (this.mediaPlayer == null) {
            return;
        }
        try {
            this.paused = false;
            this.atrasoNotificacao = 0;
            sendProgressMessage(0, this.dataTask.getState());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void stop() {
        // Set before anything else so the run() loop exits on its next check, which comes after
        // take() returns.
        this.stopped = true;
        cancelTimer();
        if (this.playHandler != null) {
            // Teardown is posted so that it runs after handler work already queued; quitting the
            // looper ends the looper thread.
            this.playHandler.post(new Runnable() {
                public final void run() {
                    try {
                        if (SoundMediaPlayTask.this.mediaPlayer != null) {
                            SoundMediaPlayTask.this.mediaPlayer.stop();
                            SoundMediaPlayTask.this.mediaPlayer.reset();
                            SoundMediaPlayTask.this.mediaPlayer.release();
                            SoundMediaPlayTask.this.mediaPlayer = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (SoundMediaPlayTask.this.playHandler != null) {
                            SoundMediaPlayTask.this.playHandler.getLooper().quit();
                            SoundMediaPlayTask.this.playHandler = null;
                        }
                        if (SoundMediaPlayTask.this.looperThread != null) {
                            SoundMediaPlayTask.this.looperThread.interrupt();
                            SoundMediaPlayTask.this.looperThread = null;
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void run() {
        // When no queue is returned, the method returns before any thread or handler is created.
        LinkedBlockingQueue<SoundMediaDataTask$DownLoadNotify> notifyQueue = this.dataTask.getNotifyQueue();
        if (notifyQueue == null) {
            return;
        }
        if (this.looperThread == null) {
            this.looperThread = new Thread(new Runnable() {
                public final void run() {
                    Looper.prepare();
                    if (SoundMediaPlayTask.this.playHandler == null) {
                        SoundMediaPlayTask.this.playHandler = new Handler(Looper.myLooper()) {
                            public final void handleMessage(Message msg) {
                                Bundle b = msg.getData();
                                int currentPosition = b.getInt("currentPosition");
                                SoundMediaDataTask$DownLoadState state = SoundMediaDataTask$DownLoadState.valueOf(b.getString("DownLoadState"));
                                if (msg.what == 1) {
                                    SoundMediaPlayTask.this.startPlayback(currentPosition, state);
                                }
                            }
                        };
                    }
                    Looper.loop();
                }
            });
        }
        try {
            // Thread.start throws if the thread was already started; that exception is caught and
            // printed.
            this.looperThread.start();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Busy-waits until the looper thread has created playHandler, because sendProgressMessage
        // drops requests while it is null.
        while (this.playHandler == null) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e3) {
                e3.printStackTrace();
            }
        }
        while (true) {
            // Waiting is reported only when no notification is queued, nothing is playing and no
            // pause, prepare or route change is in progress.
            if (notifyQueue.isEmpty() && !isPlaying() && !this.paused && !this.podeSalvar && !this.modo_audio_alterado) {
                changeState(SoundMediaPlayTask$MediaPlayState.MEDIAPLAY_WAIT);
                if (this.callBack != null) {
                    this.callBack.onWaiting();
                }
            }
            // Stop is checked before and after the blocking take(), because a stop or interrupt
            // can arrive while the thread is blocked.
            if (isStopRequested()) {
                stopPlayback();
                return;
            }
            SoundMediaDataTask$DownLoadNotify notify;
            try {
                notify = notifyQueue.take();
            } catch (InterruptedException e4) {
                e4.printStackTrace();
                stopPlayback();
                return;
            }
            if (isStopRequested()) {
                stopPlayback();
                return;
            }
            if (notify != null) {
                if (notify.getState() == SoundMediaDataTask$DownLoadState.DOWNLOAD_ERROR) {
                    // A download error ends this loop; playback resources are not released here.
                    reportError(SoundMediaPlayTask$MediaPlayError.ERROR_DATA);
                    return;
                } else if (notify.getState() == SoundMediaDataTask$DownLoadState.DOWNLOAD_FILEEXIST) {
                    // The file is already complete, so one start request is queued and the loop
                    // ends; further restarts come from the completion listener.
                    sendProgressMessage(0, SoundMediaDataTask$DownLoadState.DOWNLOAD_FILEEXIST);
                    return;
                } else if (notify.getState() == SoundMediaDataTask$DownLoadState.DOWNLOAD_ING) {
                    // Requests a re-prepare with the grown file. The request is ignored while a
                    // message 1 is pending, so bursts of progress collapse into a single restart.
                    // The delay is computed before download_atual is updated.
                    sendProgressMessage(0, SoundMediaDataTask$DownLoadState.DOWNLOAD_ING);
                    this.download_atual = notify.getProgress();
                } else if (notify.getState() == SoundMediaDataTask$DownLoadState.DOWNLOAD_FINISH) {
                    // Drops any pending restart and zeroes the delay, so the final prepare reads
                    // the complete file at once.
                    this.playHandler.removeMessages(1);
                    this.atrasoNotificacao = 0;
                    sendProgressMessage(0, SoundMediaDataTask$DownLoadState.DOWNLOAD_FINISH);
                    return;
                }
            }
        }
    }

    /**
     * Runs on the looper thread. Position is an explicit resume point, or 0 to keep the old
     * player's position, and state is the download state at request time.
     */
    private void startPlayback(int position, final SoundMediaDataTask$DownLoadState state) {
        int lastPosition = 0;
        this.podeSalvar = true;
        new StringBuilder("currentPosition:").append(position);
        if (this.mediaPlayer != null) {
            try {
                // The old player's position is kept so the re-prepared file can continue from the
                // same spot; reset() lets the player take a new data source.
                lastPosition = this.mediaPlayer.getCurrentPosition();
                new StringBuilder("curPos:").append(lastPosition);
                this.mediaPlayer.reset();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            // Created on the first call only. Because the error listener returns true, MediaPlayer
            // does not also call the completion listener after an error.
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.reset();
            this.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    SoundMediaPlayTask.this.reportError(SoundMediaPlayTask$MediaPlayError.ERROR_PLAYING);
                    return true;
                }
            });
        }
        // Registered again on each call, so the listener sees the download state of the latest
        // prepare.
        this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public final void onCompletion(MediaPlayer mediaPlayer) {
                new StringBuilder("onCompletion-state:").append(state.toString());
                SoundMediaPlayTask.this.cancelTimer();
                // With a complete file, reaching the end means the track is finished.
                if (state == SoundMediaDataTask$DownLoadState.DOWNLOAD_FILEEXIST || state == SoundMediaDataTask$DownLoadState.DOWNLOAD_FINISH) {
                    SoundMediaPlayTask.this.stopPlayback();
                    return;
                }
                // The file was still downloading: if playback ended before the known duration, continue from the estimated position
                int estimatedPosition = (int) (((long) SoundMediaPlayTask.this.ultima_posicao_atual) + (System.currentTimeMillis() - SoundMediaPlayTask.this.ultimo_tempo_ms));
                new StringBuilder("currentPosition:").append(estimatedPosition).append(",lastCurrentPositon:").append(SoundMediaPlayTask.this.ultima_posicao_atual).append(",time:").append(System.currentTimeMillis() - SoundMediaPlayTask.this.ultimo_tempo_ms).append(",total:").append(SoundMediaPlayTask.this.duration);
                // Example: a last tick at 4000 ms and 150 ms since then give 4150. With duration
                // 10000, 4150 + 200 < 10000, so after a 500 ms sleep on the looper thread a
                // restart at 4150 is queued.
                if (((long) (SoundMediaPlayTask.this.intervalo_marcador + estimatedPosition)) < ((long) SoundMediaPlayTask.this.duration) && estimatedPosition > 0) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    SoundMediaPlayTask.this.sendProgressMessage(estimatedPosition, state);
                    return;
                }
                SoundMediaPlayTask.this.stopPlayback();
            }
        });
        FileInputStream fis = null;
        try {
            new StringBuilder("create:").append(this.dataTask.getCachedPath());
            File file = new File(this.dataTask.getCachedPath());
            fis = new FileInputStream(file);
            // MediaPlayer does not need the stream to stay open after setDataSource returns, so it
            // is closed right away.
            this.mediaPlayer.setDataSource(fis.getFD());
            fis.close();
            this.mediaPlayer.setAudioStreamType(3);
            this.mediaPlayer.prepare();
        } catch (Exception e2) {
            e2.printStackTrace();
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
            // A failed prepare on complete data is reported as an error and the cached file is
            // deleted. During the download the data may simply be too short, so the player is
            // released and the next message 1 creates a new one.
            if (state == SoundMediaDataTask$DownLoadState.DOWNLOAD_FINISH || state == SoundMediaDataTask$DownLoadState.DOWNLOAD_FILEEXIST) {
                reportError(SoundMediaPlayTask$MediaPlayError.ERROR_CREATE);
                File cachedFile = new File(this.dataTask.getCachedPath());
                if (cachedFile.exists()) {
                    cachedFile.delete();
                    return;
                }
                return;
            }
            if (this.mediaPlayer != null) {
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
            return;
        }
        // totalDuration is assigned but not read afterwards.
        this.duration = this.mediaPlayer.getDuration();
        int totalDuration = this.duration;
        // An explicit position takes priority (a completion restart), then the old player's
        // position; otherwise playback starts at 0.
        if (position > 0) {
            this.mediaPlayer.seekTo(position);
            totalDuration = this.duration;
        } else if (lastPosition > 0) {
            this.mediaPlayer.seekTo(lastPosition);
            totalDuration = this.duration;
        }
        // When paused, the player is left prepared and stopped and podeSalvar stays true; a later
        // resume() prepares it again.
        if (!this.paused) {
            // onStart fires for a fresh start or after waiting, not for each re-prepare in
            // mid-playback.
            if (lastPosition == 0 || this.playState == SoundMediaPlayTask$MediaPlayState.MEDIAPLAY_WAIT) {
                changeState(SoundMediaPlayTask$MediaPlayState.MEDIAPLAY_START);
                if (this.callBack != null) {
                    this.callBack.onStart();
                }
            }
            if (this.mediaPlayer != null) {
                this.mediaPlayer.start();
            }
            this.paused = false;
            // An existing timer is kept across re-prepares, so progress ticks continue without a
            // gap.
            if (this.timer == null) {
                startTimer();
            }
            this.podeSalvar = false;
        }
    }

    private boolean isStopRequested() {
        // Thread.interrupted also clears the interrupt flag, so an interrupt is seen by only one
        // check.
        return Thread.interrupted() || this.stopped;
    }

    public final boolean isPlaying() {
        // An exception, such as calling isPlaying on a released player, is treated as not playing.
        try {
            if (this.mediaPlayer != null) {
                return this.mediaPlayer.isPlaying();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final boolean isPaused() {
        return this.paused;
    }

    /**
     * Release is posted to the looper thread, but the stop state and the onStop callback are
     * delivered immediately on the calling thread. Unlike stop(), this leaves the looper running
     * and the stopped flag unset.
     */
    final void stopPlayback() {
        if (this.playHandler != null) {
            this.playHandler.post(new Runnable() {
                public final void run() {
                    try {
                        if (SoundMediaPlayTask.this.mediaPlayer != null) {
                            SoundMediaPlayTask.this.mediaPlayer.stop();
                            SoundMediaPlayTask.this.mediaPlayer.reset();
                            SoundMediaPlayTask.this.mediaPlayer.release();
                            SoundMediaPlayTask.this.mediaPlayer = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        changeState(SoundMediaPlayTask$MediaPlayState.MEDIAPLAY_STOP);
        if (this.callBack != null) {
            this.callBack.onStop();
        }
        this.paused = false;
        cancelTimer();
    }

    private void notifyWaiting() {
        changeState(SoundMediaPlayTask$MediaPlayState.MEDIAPLAY_WAIT);
        if (this.callBack != null) {
            this.callBack.onWaiting();
        }
    }

    private void notifyStarted() {
        changeState(SoundMediaPlayTask$MediaPlayState.MEDIAPLAY_START);
        if (this.callBack != null) {
            this.callBack.onStart();
        }
    }

    private void startLooperThread() {
        if (this.looperThread == null) {
            this.looperThread = new Thread(new Runnable() {
                public final void run() {
                    Looper.prepare();
                    if (SoundMediaPlayTask.this.playHandler == null) {
                        SoundMediaPlayTask.this.playHandler = new Handler(Looper.myLooper()) {
                            public final void handleMessage(Message msg) {
                                Bundle b = msg.getData();
                                int currentPosition = b.getInt("currentPosition");
                                SoundMediaDataTask$DownLoadState state = SoundMediaDataTask$DownLoadState.valueOf(b.getString("DownLoadState"));
                                if (msg.what == 1) {
                                    SoundMediaPlayTask.this.startPlayback(currentPosition, state);
                                }
                            }
                        };
                    }
                    Looper.loop();
                }
            });
        }
        try {
            this.looperThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        while (this.playHandler == null) {
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    final void sendProgressMessage(int i, SoundMediaDataTask$DownLoadState state) {
        // At most one message 1 is pending; later requests are dropped until it is handled.
        if (this.playHandler == null || this.playHandler.hasMessages(1)) {
            return;
        }
        Message message = new Message();
        message.what = 1;
        Bundle bundle = new Bundle();
        bundle.putString("DownLoadState", state.name());
        bundle.putInt("currentPosition", i);
        message.setData(bundle);
        // Example: if download_atual went from 100 to 600 since the last send, the next message
        // waits (600 - 100) / 25 = 20 ms.
        this.playHandler.sendMessageDelayed(message, (long) this.atrasoNotificacao);
        // The next message waits longer the more data arrived since the previous one
        this.atrasoNotificacao = (int) ((this.download_atual - this.last_download) / 25.0f);
        this.last_download = this.download_atual;
    }

    private void changeState(SoundMediaPlayTask$MediaPlayState state) {
        if (!(this.callBack == null || this.playState.equals(state))) {
        }
        // Only the state is recorded; callers fire the matching callback themselves.
        this.playState = state;
        StringBuilder stringBuilder = new StringBuilder("mediaplay_state:");
        stringBuilder.append(this.playState.name());
    }

    private void startTimer() {
        // Seeds the wall-clock time so the completion estimate works even before the first tick.
        this.ultimo_tempo_ms = System.currentTimeMillis();
        if (this.timer == null) {
            this.timer = new Timer();
        } else {
            cancelTimer();
            this.timer = new Timer();
        }
        try {
            this.timer.schedule(new TimerTask() {
                public final void run() {
                    // The TimerTask runs on the Timer's thread, so the MediaPlayer read is posted
                    // to the looper thread.
                    Runnable progressTask = new Runnable() {
                        public final void run() {
                            try {
                                SoundMediaPlayTask.this.ultimo_tempo_ms = System.currentTimeMillis();
                                int teste_atual = SoundMediaPlayTask.this.mediaPlayer.getCurrentPosition();
                                int teste_total = SoundMediaPlayTask.this.duration;
                                // A player stuck at the end of partial data reports position equal
                                // to duration. The estimate then advances 200 ms per tick, for
                                // example 4900 becomes 5100 against a duration of 5000, which
                                // stops the timer.
                                if (teste_atual == teste_total) {
                                    SoundMediaPlayTask.this.ultima_posicao_atual += SoundMediaPlayTask.this.intervalo_marcador;
                                } else {
                                    SoundMediaPlayTask.this.ultima_posicao_atual = teste_atual;
                                }
                                new StringBuilder("current:").append(SoundMediaPlayTask.this.ultima_posicao_atual).append(",total:").append(teste_total);
                                // Ticks stop once the estimate reaches the duration, and position
                                // 0 is never reported as progress.
                                if (((long) SoundMediaPlayTask.this.ultima_posicao_atual) >= ((long) teste_total)) {
                                    SoundMediaPlayTask.this.cancelTimer();
                                } else if (SoundMediaPlayTask.this.ultima_posicao_atual > 0) {
                                    SoundMediaPlayTask.this.notifyProgress((float) SoundMediaPlayTask.this.ultima_posicao_atual, (float) teste_total);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    if (SoundMediaPlayTask.this.playHandler != null) {
                        SoundMediaPlayTask.this.playHandler.post(progressTask);
                    }
                }
            }, 0, (long) this.intervalo_marcador);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    final void cancelTimer() {
        if (this.timer != null) {
            // Timer.cancel drops future ticks, but a progress runnable already posted to the
            // handler still runs.
            this.timer.cancel();
            this.timer = null;
        }
    }

    /**
     * Records and reports the error, then clears pause and the timer; the MediaPlayer itself is
     * neither stopped nor released here.
     */
    final void reportError(SoundMediaPlayTask$MediaPlayError error) {
        changeState(SoundMediaPlayTask$MediaPlayState.MEDIAPLAY_ERROR);
        this.lastError = error;
        if (this.callBack != null) {
            this.callBack.onError(error);
        }
        this.paused = false;
        cancelTimer();
        StringBuilder stringBuilder = new StringBuilder("mediaplay_error:");
        stringBuilder.append(this.lastError.name());
    }

    private void notifyProgress(float current, float total) {
        changeState(SoundMediaPlayTask$MediaPlayState.MEDIAPLAY_ING);
        if (this.callBack != null) {
            // Only the current position in ms reaches the callback; total is not passed on.
            this.callBack.onProgress(current);
        }
    }

    @Override
    public final void onBeforeModeChange(final boolean reset) {
        // Skipped while paused, so that onAfterModeChange does not restart a player the user
        // paused.
        if (!this.paused) {
            this.modo_audio_alterado = true;
            if (this.playHandler != null) {
                this.playHandler.post(new Runnable() {
                    public void run() {
                        try {
                            if (SoundMediaPlayTask.this.mediaPlayer != null) {
                                SoundMediaPlayTask.this.mediaPlayer.pause();
                                if (reset) {
                                    // With reset, playback restarts from the beginning once the
                                    // route switch completes.
                                    SoundMediaPlayTask.this.mediaPlayer.seekTo(0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    @Override
    public final void onAfterModeChange(boolean isEarphoneOn) {
        if (!this.paused) {
            // Waits 1500 ms before restarting when the earphone is on and the API level is 18 or
            // higher; otherwise it restarts immediately.
            int delay = (!isEarphoneOn || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) ? 0 : 1500;
            if (this.playHandler != null) {
                this.playHandler.postDelayed(new Runnable() {
                    public void run() {
                        try {
                            if (SoundMediaPlayTask.this.mediaPlayer != null) {
                                SoundMediaPlayTask.this.mediaPlayer.start();
                                // The flag is cleared only when a player exists, so with no player
                                // run() keeps suppressing the waiting report.
                                SoundMediaPlayTask.this.modo_audio_alterado = false;
                            }
                        } catch (Exception e) {
                        }
                    }
                }, (long) delay);
            }
        }
    }

    public final void setCallBack(SoundMediaPlayTask$MediaPlayCallBack callBack) {
        this.callBack = callBack;
    }

    private void reservedStub() {
    }

    private void reservedStubInt(int params) {
    }

    /**
     * The data task must be non-null because run() and resume() call it without checking.
     */
    public SoundMediaPlayTask(SoundMediaDataTask dataTask) {
        this.dataTask = dataTask;
    }
}
