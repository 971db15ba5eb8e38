/*
 * Shows a bot chat message. The superclass draw sets the sender photo and text, then this class
 * adds a bold "artist - song" line that opens the song when tapped.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.TextView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.data.ChatRoomMessage;
import com.ixnerex.hitster.data.TextFragment;
import com.ixnerex.hitster.util.Views;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomMessageBotViewHolder extends ChatRoomMessageTextViewHolder {

    TextView song;

    
    public ChatRoomMessageBotViewHolder(View view) {
        super(view);
        HitsterApp.component(getContext()).inject(this);
    }

    @Override
    public void draw(int position, final ChatRoomMessage message) {
        super.draw(position, message);

        // For artist "A" and song "B", the three bold fragments read "A - B".
        List<TextFragment> fragments = new ArrayList<TextFragment>();
        fragments.add(new TextFragment(message.getSong().getArtist().getName(), TextFragment.Style.BOLD));
        fragments.add(new TextFragment(" - ", TextFragment.Style.BOLD));
        fragments.add(new TextFragment(message.getSong().getName(), TextFragment.Style.BOLD));

        song.setText(Views.spanalot(getContext(), fragments));

        // Set on every draw, so a recycled row opens the song of the message it now shows.
        song.setOnClickListener(v -> getHostActivity().showSong(message.getSong()));
    }
}
