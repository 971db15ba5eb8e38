/*
 * Listens to the podcast persister and mirrors download progress of the fragment's own episode.
 * Events about any other episode are dropped by comparing ids. Start and progress events mark the
 * episode as downloading and switch the fragment to Downloading. The finished event clears that
 * flag, copies the local file and switches to Downloaded.
 */
package com.ixnerex.hitster.fragments;

import android.util.Log;

import com.ixnerex.hitster.data.Podcast;
import com.ixnerex.hitster.data.PodcastEpisode;
import com.ixnerex.hitster.util.PodcastPersiter;

class PodcastEpisodeFragment$4 implements PodcastPersiter.PodcastPersisterListener {
    final PodcastEpisodeFragment fragment;

    PodcastEpisodeFragment$4(PodcastEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Whole-podcast events need no reaction here; only episode events are handled.
     */
    @Override
    public void onPodcastStartDownloading(Podcast podcast) {
    }

    @Override
    public void onPodcastDownloaded(Podcast podcast) {
    }

    @Override
    public void onPodcastEpisodeStartDownloading(PodcastEpisode episode) {
        // Ids are compared with equals rather than by reference, because the episode passed in
        // need not be the same object as the fragment's.
        if (!fragment.episode.getId().equals(episode.getId())) {
            return;
        }
        fragment.episode.setDownloading(true);
        fragment.changeDownloadingState(PodcastEpisodeFragment.DownloadingState.Downloading);
    }

    @Override
    public void onPodcastEpisodeDownloaded(PodcastEpisode episode) {
        if (!fragment.episode.getId().equals(episode.getId())) {
            return;
        }
        fragment.episode.setDownloading(false);
        // The path is taken from the event's episode, since the fragment's episode is a separate
        // instance matched only by id.
        fragment.episode.setLocalFile(episode.getLocalFile());
        fragment.changeDownloadingState(PodcastEpisodeFragment.DownloadingState.Downloaded);
    }

    @Override
    public void onPodcastEpisodeDownloading(PodcastEpisode episode, int percent) {
        Log.d("", "onPodcastEpisodeDownloaded " + episode.getId() + ", percent " + percent);
        if (!fragment.episode.getId().equals(episode.getId())) {
            return;
        }
        // Progress events set the same state as the start event, so a fragment that registered
        // after the download began still switches to Downloading.
        fragment.episode.setDownloading(true);
        fragment.episode.setLocalFile(episode.getLocalFile());
        fragment.changeDownloadingState(PodcastEpisodeFragment.DownloadingState.Downloading);
    }
}
