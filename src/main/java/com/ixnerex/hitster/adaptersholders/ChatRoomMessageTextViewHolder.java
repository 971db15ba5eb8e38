/*
 * Shows a chat message as the sender's circular photo beside one line: the sender's full name in
 * bold, then the message text. The constructor injects lazy Picasso and a ThinCircle
 * Transformation through the app component. draw rebinds every view for the given message, and it
 * is also the first step of the bot-message holder's draw.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.ChatRoomMessage;
import com.ixnerex.hitster.data.Photo;
import com.ixnerex.hitster.data.Photos;
import com.ixnerex.hitster.data.TextFragment;
import com.ixnerex.hitster.util.RxUsers;
import com.ixnerex.hitster.util.ThinCircle;
import com.ixnerex.hitster.util.Views;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ChatRoomMessageTextViewHolder extends DrawingViewHolder<ChatRoomMessage> {

    ImageView photoImageView;
    TextView text;

    @Inject Lazy<Picasso> picassoLazy;
    @ThinCircle @Inject Lazy<Transformation> transformLazy;


    public ChatRoomMessageTextViewHolder(View view) {
        super(view);
        HitsterApp.component(getContext()).inject(this);
    }

    @Override
    public void draw(int position, final ChatRoomMessage message) {
        super.draw(position, message);

        // A user with a photo gets its giant thumbnail cut to a thin circle.
        if (!Photos.isEmpty(message.getUser().getPhoto())) {
            Photo photo = message.getUser().getPhoto().getThumbGiant();
            picassoLazy.get().load(photo.getUrl())
                    .transform(transformLazy.get())
                    .into(photoImageView);
        } else {
            // With no photo, any load still pending on this recycled row is cancelled so it cannot
            // replace the circle placeholder set next.
            picassoLazy.get().cancelRequest(photoImageView);
            photoImageView.setImageResource(R.drawable.circle_placeholder);
        }
        // For full name "N" and text "hi", the fragments give a bold "N: " followed by an unstyled
        // "hi".
        List<TextFragment> fragments = new ArrayList<>();
        fragments.add(new TextFragment(RxUsers.fullName(message.getUser()) + ": ", TextFragment.Style.BOLD));
        fragments.add(new TextFragment(message.getText(), null));
        text.setText(Views.spanalot(getContext(), fragments));

        // Both the text and the photo open the sender's profile. The listeners are replaced on
        // each draw, so they capture the message currently shown.
        text.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getHostActivity().showProfile(message.getUser());
            }
        });
        photoImageView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                getHostActivity().showProfile(message.getUser());
            }
        });
    }
}
