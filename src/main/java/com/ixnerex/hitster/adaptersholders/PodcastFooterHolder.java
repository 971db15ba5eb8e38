/*
 * Shows a podcast's description in the footer's info text. The constructor runs the app's Dagger
 * component and the ButterKnife binding, so info is set before draw uses it.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.data.Podcast;

public class PodcastFooterHolder {

    TextView info;

    public PodcastFooterHolder(View item) {
        HitsterApp.component(item.getContext()).inject(this);

        ButterKnife.inject(this, item);
    }

    public void draw(Podcast podcast) {
        info.setText(podcast.getDescription());
    }
}
