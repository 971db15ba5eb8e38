/*
 * Names the three media-control buttons and the intent action string under which a pressed button
 * is sent.
 */
package com.ixnerex.hitster.player;

public enum MediaButton {
  PREV,
  PLAY_PAUSE,
  NEXT;

  public static final String ACTION = "com.flatstack.button.ACTION";
}
