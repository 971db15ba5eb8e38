/*
 * Wraps a thrown exception as a MusicPlayer.MediaError so failures can travel on the same error
 * stream as player error codes.
 */
package com.ixnerex.hitster.player;

public class MediaException extends MusicPlayer.MediaError {
  Exception e;

  public MediaException(Exception e) {
    // The fixed pair (-1, -1) is the pair that MediaError.meaning() checks for in order to log the
    // wrapped exception.
    super(-1, -1);
    this.e = e;
  }

  public Exception getE() {
    return e;
  }
}
