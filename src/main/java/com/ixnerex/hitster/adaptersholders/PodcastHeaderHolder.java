/*
 * Drives the header of a podcast screen: it shows the cover, the names and a download button for
 * one podcast, and starts playback when play is tapped. The constructor binds views and injected
 * fields and registers a persister listener. That listener's callbacks change the header's
 * download state, mark episodes in the fragment's adapter and then redraw the list. play reads the
 * podcast stored by draw, so draw must run first. play fetches the podcast from the API and, when
 * the request fails, falls back to the copy saved by the persister.
 */
package com.ixnerex.hitster.adaptersholders;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.api.PodcastsApi;
import com.ixnerex.hitster.data.Podcast;
import com.ixnerex.hitster.data.PodcastEpisode;
import com.ixnerex.hitster.fragments.PodcastFragment;
import com.ixnerex.hitster.player.PlayerService;
import com.ixnerex.hitster.player.RadioPlayer;
import com.ixnerex.hitster.util.Drawables;
import com.ixnerex.hitster.util.Errors;
import com.ixnerex.hitster.util.PodcastPersiter;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxObservables;
import com.squareup.picasso.Picasso;

import dagger.Lazy;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

public class PodcastHeaderHolder {

    @Inject PodcastPersiter podcastPersiter;
    @Inject Picasso picasso;
    @Inject Persistence persistence;
    @Inject PodcastsApi podcastsApi;
    @Inject Lazy<RadioPlayer> radioPlayerLazy;

    ImageView cover;
    TextView podcastName;
    TextView authorName;
    ImageView download;
    ProgressBar downloadProgress;
    View play;

    /**
     * Read by the download click listener to decide whether a click starts saving.
     */
    private DownloadingState state;
    Resources resources;
    PodcastFragment podcastFragment;

    private Podcast podcast;

    static String T = PodcastHeaderHolder.class.getSimpleName();

    private enum DownloadingState {
        Downloaded,
        Downloading,
        Download
    }

    /**
     * Injection and view binding must finish before the listeners are set, because the play field
     * and podcastPersiter are used right after.
     */
    public PodcastHeaderHolder(PodcastFragment podcastFragment, View item) {
        this.podcastFragment = podcastFragment;
        this.resources = podcastFragment.getResources();

        HitsterApp.component(item.getContext()).inject(this);

        ButterKnife.inject(this, item);

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play();
            }
        });

        // From here on, download events update this header and the episode list in
        // podcastFragment, until the fragment's view is destroyed; a new view gets a new header.
        podcastPersiter.addListener(podcastPersisterListener);
        podcastFragment.destroys().subscribe(x -> podcastPersiter.removeListener(podcastPersisterListener));
    }

    /**
     * Stores the podcast for later clicks and callbacks. Calling draw again with another podcast
     * changes which podcast's events isShown accepts.
     */
    public void draw(Podcast podcast) {

        this.podcast = podcast;

        // Picasso shows the placeholder until the large cover image loads into cover.
        picasso.load(podcast.getPhoto().getLarge().getUrl()).placeholder(R.drawable.placeholder).into(cover);

        podcastName.setText(podcast.getName());
        authorName.setText(podcast.getUser().getUsername());

        // Saving starts only in the Download state; later persister callbacks move it on.
        setState(podcastPersiter.isDownloaded(podcast) ? DownloadingState.Downloaded : DownloadingState.Download);
        // Rebound on each draw. It checks state at click time, so only a click in the Download
        // state saves.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (state == DownloadingState.Download)
                    podcastPersiter.savePodcast(podcast);
            }
        });
    }

    /**
     * Downloading hides the button behind the progress bar. Download and the finished state both
     * show the button, with different drawables and sizes of 40 and 15.
     */
    private void setState(DownloadingState state) {
        this.state = state;

        if (state == DownloadingState.Download) {
            downloadProgress.setVisibility(View.GONE);
            download.setVisibility(View.VISIBLE);
            download.setImageDrawable(resources.getDrawable((R.drawable.ic_podcast_download)));
            Drawables.setSize(podcastFragment.getActivity(), download, 40);
        }

        else if (state == DownloadingState.Downloading) {
            downloadProgress.setVisibility(View.VISIBLE);
            download.setVisibility(View.GONE);
        }

        else {
            downloadProgress.setVisibility(View.GONE);
            download.setVisibility(View.VISIBLE);
            download.setImageDrawable(resources.getDrawable((R.drawable.bg_messages_count_bg)));
            Drawables.setSize(podcastFragment.getActivity(), download, 15);
        }
    }

    /**
     * Podcast events change this header only for the podcast it shows. Episode events mark the
     * matching row in the fragment's adapter and redraw the list, where each row asks the
     * persister for its own state.
     */
    private PodcastPersiter.PodcastPersisterListener podcastPersisterListener = new PodcastPersiter.PodcastPersisterListener() {

        @Override
        public void onPodcastStartDownloading(Podcast podcast) {
            if (isShown(podcast))
                setState(DownloadingState.Downloading);
        }

        @Override
        public void onPodcastDownloaded(Podcast podcast) {
            if (isShown(podcast))
                setState(DownloadingState.Downloaded);
        }

        @Override
        public void onPodcastEpisodeStartDownloading(PodcastEpisode episode) {
            // Matches by episode id and stops at the first match. If no row matches, the list is
            // still redrawn.
            for (PodcastEpisode e : podcastFragment.getEpisodesAdapter().getItems())
                if (e.getId().equals(episode.getId())) {
                    e.setDownloading(true);
                    break;
                }

            podcastFragment.getEpisodesAdapter().notifyDataSetChanged();
        }

        @Override
        public void onPodcastEpisodeDownloading(PodcastEpisode episode, int percent) {
            Log.d("", "onPodcastEpisodeDownloaded " + episode.getId() + ", percent " + percent);

            // The percent is not stored here; the redrawn rows read it from the persister.
            podcastFragment.getEpisodesAdapter().notifyDataSetChanged();
        }

        @Override
        public void onPodcastEpisodeDownloaded(PodcastEpisode episode) {
            for (PodcastEpisode e : podcastFragment.getEpisodesAdapter().getItems())
                if (e.getId().equals(episode.getId())) {
                    e.setDownloading(false);
                    // Copies the local file from the event's episode onto the adapter's own item
                    // with that id.
                    e.setLocalFile(episode.getLocalFile());
                    break;
                }

            podcastFragment.getEpisodesAdapter().notifyDataSetChanged();
        }
    };

    /**
     * True only when a podcast has been drawn, the other podcast is non-null and their ids are
     * equal by TextUtils.equals, which also accepts null ids.
     */
    private boolean isShown(Podcast other) {
        return podcast != null && other != null && TextUtils.equals(podcast.getId(), other.getId());
    }

    private void play() {
        // podcast must have been set by draw, since its id is read here. takeUntil drops results
        // once the fragment is destroyed, and observeOn runs both callbacks on the main thread,
        // where the UI calls below must happen.
        RxObservables.loading(podcastsApi.getPodcast(podcast.getId()))

                .takeUntil(podcastFragment.destroys())

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(
                        RxActionz.<Podcast>effects(null,
                                // on error fall back to the podcast stored on the device
                                e -> {
                                    // Looks up the saved podcast by the shown podcast's id. If
                                    // none is saved, the request's error is shown in a dialog.
                                    Podcast pod = podcastPersiter.getPodcast(podcast.getId());

                                    if (pod == null)
                                        Errors.showDialog(podcastFragment.activity()).call(e);
                                    else {
                                        ArrayList<PodcastEpisode> episodes = podcastPersiter.getPodcastEpisodes(pod.getId());
                                        pod.setEpisodes(episodes);
                                        // Playback needs at least one saved episode; with none,
                                        // the request's error dialog is shown instead.
                                        if (episodes.size() != 0) {
                                            podcastFragment.getActivity().startService(new Intent(podcastFragment.getActivity(), PlayerService.class));
                                            podcastFragment.activity().showPlayer(false, pod);
                                        }

                                        else
                                            Errors.showDialog(podcastFragment.activity()).call(e);
                                    }
                                },
                                loadedPodcast -> {
                                    // On success, logs the episode count the loaded podcast
                                    // reports, then starts PlayerService before showing the player
                                    // with that podcast.
                                    Log.d(T, "Episodes loaded " + loadedPodcast.getEpisodesCount());
                                    podcastFragment.getActivity().startService(new Intent(podcastFragment.getActivity(), PlayerService.class));
                                    podcastFragment.activity().showPlayer(false, loadedPodcast);

                                }
                        ));
    }
}
