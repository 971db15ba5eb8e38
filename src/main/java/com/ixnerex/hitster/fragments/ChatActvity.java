package com.ixnerex.hitster.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixnerex.hitster.activities.HostActivity;

/**
 * What the player's chat button opens. The radio chat room is ChatRoomMessagesFragment, a screen
 * of HostActivity, so this hands the radio (extra "radio") on to HostActivity's "showChatRoom"
 * action and closes; it shows nothing itself.
 */
public class ChatActvity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(HostActivity.newInstance(this)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("action", "showChatRoom")
                .putExtra("radio", getIntent().getSerializableExtra("radio")));
        finish();
    }
}
