/*
 * Turns broadcast button presses into RadioPlayer calls. Each onReceive first injects the player
 * into this receiver, then branches on the intent action: for a hardware media key it acts on the
 * key code of the down event, and for the notification action it reads the MediaButton extra.
 * Other actions and unlisted keys do nothing.
 */
package com.ixnerex.hitster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.ixnerex.hitster.player.MediaButton;
import com.ixnerex.hitster.player.RadioPlayer;

import javax.inject.Inject;

/**
 * Hands media buttons (headset, lock screen: ACTION_MEDIA_BUTTON) and the player notification's
 * play/next buttons (MediaButton.ACTION) to the shared RadioPlayer.
 */
public class MediaButtonsReceiver extends BroadcastReceiver {

    @Inject RadioPlayer radioPlayer;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The player field is null until this line fills it, so it must run before any branch
        // below.
        HitsterApp.component(context).inject(this);

        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            // A press sends a down and an up event; only the down acts.
            if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) return;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_HEADSETHOOK:
                    radioPlayer.playPause();
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    // PLAY and PAUSE/STOP share the one toggle, so they check the current state
                    // first and leave a player already in the wanted state alone.
                    if (!radioPlayer.isPlaying()) radioPlayer.playPause();
                    break;
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    if (radioPlayer.isPlaying()) radioPlayer.playPause();
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    radioPlayer.next();
                    break;
            }
        } else if (MediaButton.ACTION.equals(intent.getAction())) {
            // A missing extra casts to null and matches neither branch, so nothing happens.
            MediaButton button = (MediaButton) intent.getSerializableExtra(MediaButton.ACTION);
            if (button == MediaButton.PLAY_PAUSE) {
                radioPlayer.playPause();
            } else if (button == MediaButton.NEXT) {
                radioPlayer.next();
            }
        }
    }
}
