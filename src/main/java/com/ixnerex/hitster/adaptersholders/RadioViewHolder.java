/*
 * Renders one Radio into a list row and marks whether it is the station now playing. draw loads
 * the cover through Picasso or shows a placeholder, sets the name, and fills the listener count
 * and tints the state icon only when those optional views exist. Picasso, the rounding
 * Transformation and the RadioPlayer arrive as Lazy values from the app component. This holder
 * first asks for the player when it draws a row that has a state icon.
 */
package com.ixnerex.hitster.adaptersholders;

import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.PlayerItem;
import com.ixnerex.hitster.data.Radio;
import com.ixnerex.hitster.player.RadioPlayer;
import com.ixnerex.hitster.util.Picassos;
import com.ixnerex.hitster.util.RoundCorners;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.Lazy;

import javax.inject.Inject;

public class RadioViewHolder extends DrawingViewHolder<Radio> {
    ImageView img;
    TextView name;
    // optional in the layout, may be null
    ImageView radioState;
    // optional in the layout, may be null
    TextView listeners;
    @Inject Lazy<Picasso> picassoLazy;
    @RoundCorners
    @Inject Lazy<Transformation> transformationLazy;
    @Inject Lazy<RadioPlayer> radioStationsLazy;

    public RadioViewHolder(View itemView) {
        super(itemView);
        HitsterApp.component(getContext()).inject(this);
    }

    @Override
    public void draw(int position, Radio radio) {
        super.draw(position, radio);
        if (!TextUtils.isEmpty(radio.getCover())) {
            picassoLazy.get()
                    .load(radio.getCover())
                    .placeholder(R.drawable.rounded_placeholder)
                    .fit()
                    .transform(transformationLazy.get())
                    .tag(Picassos.TAG)
                    .into(img);
        } else {
            // Cancelling any pending load keeps an earlier cover request for this ImageView from
            // replacing the placeholder after it is set.
            picassoLazy.get().cancelRequest(img);
            img.setImageResource(R.drawable.rounded_placeholder);
        }
        name.setText(radio.getName());
        if (listeners != null) {
            listeners.setText(getContext().getString(R.string.d_listeners, radio.getListenersCount()));
        }
        if (radioState != null){
            // The filter is reset to grey on every draw, so an orange tint from an earlier draw of
            // this view does not carry over to a different radio.
            PlayerItem playerItem = radioStationsLazy.get().current();
            // When nothing is playing, or the current item is not a radio, the icon stays
            // grey.
            radioState.setColorFilter(res().getColor(R.color.hitster_grey), PorterDuff.Mode.SRC_ATOP);
            if (playerItem != null) {
                if(playerItem.isRadio()) {
                    Radio mRadio = playerItem.getRadio();
                    // Relies on Radio.equals. If the player's current radio equals this row's
                    // radio, the icon turns orange; any other radio leaves it grey.
                    radioState.setColorFilter(res().getColor(radio.equals(mRadio) ?
                                    R.color.hitster_orange :
                                    R.color.hitster_grey),
                            PorterDuff.Mode.SRC_ATOP);
                }
            }
        }
    }
}
