/*
 * Shows one podcast episode as a header card and drives its download and play buttons. draw fills
 * the views from the episode, picks one of three download states from PodcastPersiter and
 * registers podcastPersisterListener once. Later download events for the same episode id then
 * switch the button between icon and progress bar through setState. Pressing play asks PodcastsApi
 * for page 1 of the podcast's episodes, finds the episode's index, starts PlayerService and opens
 * the player. If that request fails, the episodes saved by PodcastPersiter are searched instead.
 * The episode field holds the last drawn episode and is shared by the listener, the click handlers
 * and play.
 */
package com.ixnerex.hitster.adaptersholders;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.api.PodcastsApi;
import com.ixnerex.hitster.api.response.PagedCollection;
import com.ixnerex.hitster.data.Podcast;
import com.ixnerex.hitster.data.PodcastEpisode;
import com.ixnerex.hitster.player.PlayerService;
import com.ixnerex.hitster.player.RadioPlayer;
import com.ixnerex.hitster.util.Drawables;
import com.ixnerex.hitster.util.Durations;
import com.ixnerex.hitster.util.Errors;
import com.ixnerex.hitster.util.PodcastPersiter;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxObservables;
import com.squareup.picasso.Picasso;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Header card showing a podcast episode.
 */

public class PodcastEpisodeHeaderHolder extends DrawingViewHolder<PodcastEpisode> {
    /**
     * Download means a click starts a save, Downloading shows the progress bar, and Downloaded
     * shows the small marker drawable.
     */
    private enum DownloadingState {
        Downloaded, Downloading, Download
    }


    @InjectView(R.id.episode_name)
    TextView episodeName;
    @InjectView(R.id.podcast_name)
    TextView podcastName;
    @InjectView(R.id.author_name)
    TextView authorName;
    @InjectView(R.id.rating)
    RatingBar rating;
    @InjectView(R.id.rating_count)
    TextView ratingCount;
    @InjectView(R.id.image)
    ImageView image;
    @InjectView(R.id.info)
    TextView info;

    @InjectView(R.id.download)
    ImageView download;
    @InjectView(R.id.download_progress)
    ProgressBar downloadProgress;

    @InjectView(R.id.play)
    View play;

    @Inject
    Picasso picasso;
    @Inject
    PodcastPersiter podcastPersiter;
    @Inject
    Lazy<RadioPlayer> radioPlayerLazy;
    @Inject
    PodcastsApi podcastsApi;


    /**
     * Last value passed to setState. The download click reads it, so only the Download state
     * starts a save.
     */
    private DownloadingState state;
    /**
     * Set once podcastPersisterListener has been registered with the persister.
     */
    private boolean listenerAdded;
    /**
     * Episode from the latest draw. Because the holder is reused for other rows, the listener and
     * play act on this one, not on the episode drawn first.
     */
    PodcastEpisode episode;


    public PodcastEpisodeHeaderHolder(View itemView) {
        super(itemView);

        // Injection runs in the constructor, so picasso, podcastPersiter and podcastsApi are set
        // before the first draw.
        HitsterApp
                .component(getContext())
                .inject(this);
    }


    @Override
    public void draw(int position, final PodcastEpisode episode) {
        super.draw(position, episode);
        this.episode = episode;

        episodeName.setText(episode.getName() + " (" + Durations.durationFormat(episode.getDuration()) + ")");
        podcastName.setText(episode.getPodcast().getName());
        authorName.setText(episode.getPodcast().getUser().getUsername());


        rating.setRating(episode.getRating());
        ratingCount.setText("(" + episode.getReviewsCount() + ")");

        picasso
                .load(episode.getPhoto().getOriginal().getUrl())
                .placeholder(R.drawable.placeholder)
                .into(image);
        info.setText(episode.getDescription());
        rating.setRating(episode.getRating());

        // isDownloaded is tested first, so an episode the persister reports as both downloaded and
        // downloading is shown as Downloaded.
        if (podcastPersiter.isDownloaded(episode)) {
            setState(DownloadingState.Downloaded);
        } else if (podcastPersiter.isDownloading(episode)) {
            setState(DownloadingState.Downloading);
        } else {
            setState(DownloadingState.Download);
        }


        // Click listeners are replaced on every draw. play() reads the episode field, so it plays
        // whatever this holder shows at click time.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();

            }
        });


        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks while Downloading or Downloaded do nothing. The click itself never
                // changes state; only podcastPersisterListener does.
                if (state == DownloadingState.Download) {
                    podcastPersiter.saveEpisode(episode);
                }
            }
        });

        // The flag keeps one registration per holder, however often it is redrawn. The listener
        // compares ids with the current episode field, so that one registration serves every
        // episode the holder later shows.
        if (!listenerAdded) {
            podcastPersiter.addListener(podcastPersisterListener);
            listenerAdded = true;
        }
    }


    /**
     * Events are matched to the shown episode by id with equals, and events for other ids are
     * ignored. Podcast-level events change nothing here.
     */
    public PodcastPersiter.PodcastPersisterListener podcastPersisterListener =
            new PodcastPersiter.PodcastPersisterListener() {
                @Override
                public void onPodcastStartDownloading(Podcast podcast) {

                }

                @Override
                public void onPodcastDownloaded(Podcast podcast) {
                }

                @Override
                public void onPodcastEpisodeStartDownloading(PodcastEpisode ep) {
                    if (episode.getId().equals(ep.getId())) {
                        episode.setDownloading(true);
                        setState(DownloadingState.Downloading);
                    }
                }

                @Override
                public void onPodcastEpisodeDownloaded(PodcastEpisode ep) {
                    if (episode.getId().equals(ep.getId())) {
                        episode.setDownloading(false);
                        // Copies the local file from the event's episode onto the shown episode
                        // object.
                        episode.setLocalFile(ep.getLocalFile());
                        setState(DownloadingState.Downloaded);

                    }
                }

                @Override
                public void onPodcastEpisodeDownloading(PodcastEpisode ep, int percent) {
                    // percent is only logged. Any progress event for this episode just keeps or
                    // sets the Downloading state.
                    Log.d("", "onPodcastEpisodeDownloaded " + ep.getId() + ", percent " + percent);
                    if (episode.getId().equals(ep.getId())) {
                        episode.setDownloading(true);
                        episode.setLocalFile(ep.getLocalFile());
                        setState(DownloadingState.Downloading);

                    }
                }
            };


    /**
     * Stores the state and toggles the two views. Download shows the download drawable with size
     * 40, and Downloading hides the icon behind the progress bar. Any other value, that is
     * Downloaded, swaps in another drawable with size 15.
     */
    private void setState(DownloadingState state) {
        this.state = state;

        if (state == DownloadingState.Download) {
            downloadProgress.setVisibility(View.GONE);
            download.setVisibility(View.VISIBLE);
            download.setImageDrawable(getHostActivity().getResources().getDrawable(R.drawable.ic_podcast_download));
            Drawables.setSize(getHostActivity(), download, 40);
        } else if (state == DownloadingState.Downloading) {
            downloadProgress.setVisibility(View.VISIBLE);
            download.setVisibility(View.GONE);
        } else {
            downloadProgress.setVisibility(View.GONE);
            download.setVisibility(View.VISIBLE);
            download.setImageDrawable(getHostActivity().getResources().getDrawable(R.drawable.bg_messages_count_bg));
            Drawables.setSize(getHostActivity(), download, 15);
        }
    }


    private void play() {
        // Requests page 1 of the owning podcast's episodes. The subscription ends once the host
        // activity's destroys() emits, and both handlers run on the main thread, where the view
        // and activity calls below must happen.
        RxObservables.loading(podcastsApi.listPodcastEpisodes(episode.getPodcast().getId(), 1))
                .takeUntil(getHostActivity().destroys())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxActionz.effects(null, (Throwable e) -> {
                    // Loading failed: fall back to the locally saved podcast episodes
                    int ep = -1;
                    // Without a saved podcast, or with no saved episodes for it, the request's
                    // error is shown in a dialog and nothing plays.
                    Podcast p = podcastPersiter.getPodcast(episode.getPodcast().getId());
                    if (p == null) {
                        Errors.showDialog(getHostActivity()).call(e);
                    } else {
                        ArrayList<PodcastEpisode> eps = podcastPersiter.getPodcastEpisodes(p.getId());
                        p.setEpisodes(eps);
                        if (eps.size() == 0) {
                            Errors.showDialog(getHostActivity()).call(e);
                        } else {
                            boolean found = false;
                            // ep starts at -1 and rises before each comparison, so on a match it
                            // is the zero-based index. With saved episodes A, B, C and the shown
                            // one B, ep ends at 1.
                            for (PodcastEpisode ep1 : eps) {
                                ep++;
                                if (episode.getId().equals(ep1.getId())) {
                                    found = true;
                                    break;
                                }
                            }
                            if (!found) {
                                Errors.showDialog(getHostActivity()).call(e);
                                return;
                            }
                            // The saved episodes were set on p above, so the index refers to the
                            // list p carries into showPlayer. The service is started before the
                            // player is shown.
                            getHostActivity().startService(new Intent(getHostActivity(), PlayerService.class));
                            p.setNextEpisode(ep);
                            getHostActivity().showPlayer(false, p);
                        }
                    }
                }, (PagedCollection episodes) -> {
                    // Same index search as the fallback, run over the fetched page instead.
                    int ep = -1;
                    boolean found = false;
                    for (PodcastEpisode ep1 : (List<PodcastEpisode>) episodes.getList()) {
                        ep++;
                        if (episode.getId().equals(ep1.getId())) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        // An episode past page 1 is not in the fetched list: the player gets it
                        // after the podcast's own episodes, once.
                        List<PodcastEpisode> own = episode.getPodcast().getEpisodes();
                        if (!own.contains(episode)) own.add(episode);
                        // contains and indexOf use equals, so a second press finds the episode
                        // already appended and reuses its index.
                        ep = own.indexOf(episode);
                    }
                    getHostActivity().startService(new Intent(getHostActivity(), PlayerService.class));
                    Podcast p = episode.getPodcast();
                    p.setNextEpisode(ep);
                    getHostActivity().showPlayer(false, p);
                }));
    }

}
