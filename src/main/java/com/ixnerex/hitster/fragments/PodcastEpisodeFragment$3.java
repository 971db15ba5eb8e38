/*
 * Click handler that asks the persister to save the fragment's episode, but only while the
 * fragment's download state is Download; clicks in Downloading or Downloaded do nothing.
 */
package com.ixnerex.hitster.fragments;

import android.view.View;

class PodcastEpisodeFragment$3 implements View.OnClickListener {
    final PodcastEpisodeFragment fragment;

    PodcastEpisodeFragment$3(PodcastEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.downloadingState == PodcastEpisodeFragment.DownloadingState.Download) {
            fragment.podcastPersiter.saveEpisode(fragment.episode);
        }
    }
}
