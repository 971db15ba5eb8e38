/*
 * Wraps an Android MediaPlayer behind a four-value State (EMPTY, PREPARING, READY, PLAYING) and
 * publishes progress, play-button, buffering, error and completion events through Rx subjects.
 * prepare() builds a new player, attaches every listener and starts asynchronous preparation. The
 * prepared callback marks READY and calls play() at once, and play() asks for audio focus before
 * starting. playPause() chooses its step from the current state, and release() tears everything
 * down back to EMPTY. While playing, a main-looper Handler polls the playback position, and a
 * permanent loss of audio focus pauses playback.
 */
package com.ixnerex.hitster.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;

import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

import timber.log.Timber;

public class MusicPlayer {
  /**
   * Read by playPause() to pick a transition. The state(State) setter can overwrite it without
   * touching the player.
   */
  private State state = State.EMPTY;
  private MediaPlayer player;
  /**
   * Bound to the main looper, so the updater runs on the main thread whichever thread started it.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  /**
   * A BehaviorSubject replays its latest value to new subscribers. It starts at 0 ms and stop()
   * sets it back to 0.
   */
  private Subject<Integer, Integer> progressEvents = BehaviorSubject.create(0);
  private Subject<RadioPlayer.PlayButtonType, RadioPlayer.PlayButtonType> playButtonsEvents =
      BehaviorSubject.create(RadioPlayer.PlayButtonType.PLAY);
  private Subject<Buffer, Buffer> bufferEvents = BehaviorSubject.create(Buffer.NOT_BUFFERING);
  /**
   * A PublishSubject, so errors are not replayed and reach only the subscribers present when they
   * happen.
   */
  private Subject<MediaError, MediaError> mediaErrorsEvents = PublishSubject.create();
  private Subject<MediaPlayer,MediaPlayer> completeListener=PublishSubject.create();
  /**
   * Set only after a granted focus request so registerFocus() does not ask again. Cleared by
   * unregisterFocus() or on permanent focus loss.
   */
  private boolean focusRegistered;
  private AudioManager audioManager;


  /**
   * Emits the position, then re-posts itself. Once the player reference is gone it removes itself
   * instead of re-posting.
   */
  private Runnable updater=new Runnable() {
    @Override
    public void run() {


      if (player != null) {
        progressEvents.onNext(player.getCurrentPosition());
        // A 16 ms delay gives about 1000 / 16 = 62.5 position updates per second.
        handler.postDelayed(this, 16L);
      } else {
        stopUpdater();
      }
    }
  } ;
  /**
   * Ends the BUFFERING state that seekTo() emits before the seek starts.
   */
  private MediaPlayer.OnSeekCompleteListener onSeekCompleteListener = mediaPlayer -> {
    bufferEvents.onNext(Buffer.NOT_BUFFERING);
  };
  /**
   * Preparation finished: marks READY and plays at once, so a prepare() call leads straight into
   * playback when focus is granted.
   */
  private MediaPlayer.OnPreparedListener onPreparedListener = mediaPlayer -> {
    state = State.READY;
    bufferEvents.onNext(Buffer.NOT_BUFFERING);
    play();
  };

  /**
   * Turns MediaPlayer info codes into buffering events. A DOESNT_MATTER result falls into the
   * default branch and is logged with its raw pair. Returning true marks the info as handled.
   */
  private MediaPlayer.OnInfoListener onInfoListener = (mediaPlayer, what, extra) -> {
    MediaInfo mediaInfo=new MediaInfo(what, extra);
    switch (mediaInfo.meaning()){
      case BUFFERING_START:
        bufferEvents.onNext(Buffer.BUFFERING);
        break;

      case BUFFERING_END:
        bufferEvents.onNext(Buffer.NOT_BUFFERING);
        break;
      default:
        Timber.e(new IllegalArgumentException(String.format("unknown meaning: (%d, %d)",mediaInfo.what,mediaInfo.extra)), "");
        break;
    }

    return true;
  };
  /**
   * Every error is published. Only IO and WRONG_FORMAT tear the player down; RESETTING leaves it
   * alone. Returning true tells MediaPlayer the error was handled, so the completion listener is
   * not called for it.
   */
  private MediaPlayer.OnErrorListener onErrorListener = (mediaPlayer, what, extra) -> {
    MediaError error=new MediaError(what, extra);
    mediaErrorsEvents.onNext(new MediaError(what, extra));

    if (error.meaning()==MediaError.Meaning.IO||error.meaning()==MediaError.Meaning.WRONG_FORMAT)
      release();
    return true;
  };

  public MusicPlayer(AudioManager audioManager) {
    this.audioManager = audioManager;
  }

  public MusicPlayer state(State state) {
    this.state = state;
    return this;
  }

  /**
   * A new player is built for each prepare(). Wiring all the listeners here routes events from
   * whichever player is current into the shared subjects.
   */
  private MediaPlayer createMediaPlayer() {
    MediaPlayer player = new MediaPlayer();
    player.setAudioStreamType(AudioManager.STREAM_MUSIC);

    player.setOnSeekCompleteListener(onSeekCompleteListener);
    player.setOnPreparedListener(onPreparedListener);
    player.setOnInfoListener(onInfoListener);
    player.setOnErrorListener(onErrorListener);
    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
      @Override
      public void onCompletion(MediaPlayer mediaPlayer) {
        completeListener.onNext(mediaPlayer);
      }
    });

    return player;
  }

  public Subject<MediaPlayer, MediaPlayer> getCompleteListener() {
    return completeListener;
  }

  public State state() {
    return state;
  }

  public Subject<Integer, Integer> progressEvents() {
    return progressEvents;
  }

  public Subject<RadioPlayer.PlayButtonType, RadioPlayer.PlayButtonType> playButtonsEvents() {
    return playButtonsEvents;
  }

  public Subject<Buffer, Buffer> bufferEvents() {
    return bufferEvents;
  }

  public Subject<MediaError, MediaError> mediaErrorsEvents() {
    return mediaErrorsEvents;
  }

  /**
   * Starts only when a player exists and focus is granted; otherwise it falls to pause(). For
   * example, if focus is denied in the prepared callback, pause() sets READY and emits PLAY. With
   * no player, pause() throws.
   */
  private void play() {
    if (player != null && registerFocus()) {
      state = State.PLAYING;
      player.start();
      startUpdater();
      playButtonsEvents.onNext(RadioPlayer.PlayButtonType.PAUSE);
    } else {
      pause();
    }
  }

  /**
   * State and polling are reset before the null check, so they are already reset even when the
   * method throws.
   */
  private void pause() {
    state = State.READY;
    stopUpdater();

    if (player == null) {
      throw new IllegalStateException("trying to pause with a null player");
    }

    player.pause();
    playButtonsEvents.onNext(RadioPlayer.PlayButtonType.PLAY);
  }

  /**
   * reset() comes before release(). An IllegalStateException from reset() is only logged, so
   * release() still runs. Nulling the player last also makes any pending updater run stop itself.
   */
  private void stop() {
    stopUpdater();
    if (player != null) {
      try {
        player.reset();
      } catch (IllegalStateException e) {
        Timber.e(e, "");
      }

    }
    if (player != null) {
      player.release();
    }
    progressEvents.onNext(0);
    state = State.EMPTY;
    player = null;
  }

  /**
   * Puts the button back to PLAY and buffering back to NOT_BUFFERING before tearing down, then
   * gives up focus. It works when no player exists.
   */
  public void release() {
    playButtonsEvents.onNext(RadioPlayer.PlayButtonType.PLAY);
    bufferEvents.onNext(Buffer.NOT_BUFFERING);
    stop();
    unregisterFocus();
  }

  private void startUpdater() {
    handler.post(updater);
  }

  private void stopUpdater() {
    handler.removeCallbacks(updater);
  }

  /**
   * Returns true when focus is already held or newly granted. On denial it abandons the request
   * and leaves the flag false, so the next call asks again.
   */
  public boolean registerFocus() {
    boolean granted = true;
    if (!focusRegistered) {
      int result = audioManager.requestAudioFocus(focusChangeListener,
          // Use the music stream.
          AudioManager.STREAM_MUSIC,
          // Request permanent focus.
          AudioManager.AUDIOFOCUS_GAIN);
      if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
        focusRegistered = true;
      } else {
        audioManager.abandonAudioFocus(focusChangeListener);
        granted = false;
      }
    }

    return granted;
  }

  public void unregisterFocus() {
    // Abandons focus unconditionally, whether or not it was held.
    audioManager.abandonAudioFocus(focusChangeListener);
    focusRegistered = false;
  }

  private AudioManager.OnAudioFocusChangeListener focusChangeListener =
      focusChange -> {
        // Only permanent loss is handled: it pauses through playPause() if playing and clears the
        // flag so the next play() asks again. Every other focus change is ignored.
        switch (focusChange) {
          case AudioManager.AUDIOFOCUS_LOSS:
            if (isPlaying()) {
              playPause();
            }
            focusRegistered = false;
            break;
          default:
            break;
        }
      };

  public void prepare(String url) {
    prepare(url, false);
  }

  /**
   * Any current player is stopped first. The data source is either a file descriptor opened from a
   * local path or the URL string itself. The button shows PAUSE while preparing, and any exception
   * along the way releases everything and publishes the cause wrapped in a MediaException.
   */
  public void prepare(String url, boolean isLocal) {
    if (player != null) {
      stop();
    }

    try {
      player = createMediaPlayer();
      if (isLocal) {
        FileInputStream in = new FileInputStream(new File(url));
        // The stream is closed whether setDataSource succeeds or throws.
        try {
          player.setDataSource(in.getFD());
        } finally {
          in.close();
        }
      } else {
        player.setDataSource(url);
      }
      state = State.PREPARING;
      bufferEvents.onNext(Buffer.BUFFERING);
      if (player != null) {
        player.prepareAsync();
        playButtonsEvents.onNext(RadioPlayer.PlayButtonType.PAUSE);
      }
    } catch (Exception e) {
      release();
      mediaErrorsEvents.onNext(new MediaException(e));
    }
  }

  public void playPause() {
    // EMPTY throws. PREPARING cancels by releasing back to EMPTY. READY plays and PLAYING pauses.
    switch (state) {
      case EMPTY:
        throw new IllegalStateException("the player is empty, nothing to play");
      case PREPARING:
        release();
        break;
      case READY:
        play();
        break;
      case PLAYING:
        pause();
        break;
    }
  }


  public boolean isPlaying() {
    return state == State.PLAYING;
  }

  public void seekTo(int msec) {

    if (player != null) {
      try {
        // If seekTo throws, the BUFFERING event below is never emitted, so no buffering state is
        // left hanging.
        player.seekTo(msec);
        bufferEvents.onNext(Buffer.BUFFERING);
      } catch (IllegalStateException e) {
        // A failed seek is ignored.
      }
    }
  }

  public enum State {
    EMPTY, PREPARING, PLAYING, READY
  }

  public enum Buffer {
    BUFFERING, NOT_BUFFERING
  }

  /**
   * Holds the raw (what, extra) pair from a MediaPlayer callback for subclasses to classify.
   */
  public static abstract class WhatExtra {
    protected final int what;
    protected final int extra;

    public WhatExtra(int what, int extra) {
      this.what = what;
      this.extra = extra;
    }
  }

  public static class MediaError extends WhatExtra {
    public MediaError(int what, int extra) {
      super(what, extra);
    }

    /**
     * Branches are tested in order and only the listed pairs get IO or WRONG_FORMAT. The (-1, -1)
     * pair is what MediaException passes up, so that branch logs the wrapped exception. Any
     * unlisted pair is logged and treated as RESETTING.
     */
    public Meaning meaning() {
      Meaning meaning;
      if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == MediaPlayer.MEDIA_ERROR_IO) {
        meaning = Meaning.IO;
      } else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == -107 || what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == Integer.MIN_VALUE) {
        meaning = Meaning.WRONG_FORMAT;
      } else if (what==-38&&extra==0||what==MediaPlayer.MEDIA_ERROR_UNKNOWN&&extra==-4) {
        meaning = Meaning.RESETTING;
      } else if (what==-1&&extra==-1) {

        if (this instanceof MediaException) {
          MediaException e = (MediaException) this;
          Timber.e(e.getE(), "");
        }


        meaning = Meaning.RESETTING;
      } else {
        Timber.e(new Throwable(String.format("unknown media error (%d, %d)", what, extra)), "");
        meaning = Meaning.RESETTING;
      }
      return meaning;
    }

    public static enum Meaning {
      IO, WRONG_FORMAT, RESETTING
    }
  }


  public static class MediaInfo extends WhatExtra {

    public MediaInfo(int what, int extra) {
      super(what, extra);
    }

    /**
     * Two codes count as buffering start. Code 973 is quietly DOESNT_MATTER, while any other
     * unlisted code is logged before getting the same result.
     */
    public Meaning meaning() {
      Meaning meaning;
      if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START
          || what == 703) {
        meaning = Meaning.BUFFERING_START;
      } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
        meaning = Meaning.BUFFERING_END;
      } else if (what == 973) {
        meaning = Meaning.DOESNT_MATTER;
      } else {
        Timber.e(new Throwable(String.format("unknown media info (%d, %d)", what, extra)), "");
        meaning = Meaning.DOESNT_MATTER;
      }
      return meaning;
    }

    public enum Meaning {
      BUFFERING_START, BUFFERING_END, DOESNT_MATTER
    }
  }
}
