/*
 * Draws one podcast episode row: its number, name with duration, podcast and author names, rating,
 * a playing marker and download controls. draw reads the episode and asks the injected
 * podcastPersiter whether it is downloading or downloaded, then setState chooses which download
 * views show. The download and delete buttons are rebound on every draw to the episode just drawn.
 * The long-press menu offers removal only for rows that were drawn as downloaded.
 */
package com.ixnerex.hitster.adaptersholders;

import android.content.res.Resources;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.PodcastEpisode;
import com.ixnerex.hitster.fragments.PodcastFragment;
import com.ixnerex.hitster.util.Drawables;
import com.ixnerex.hitster.util.Durations;
import com.ixnerex.hitster.util.PodcastPersiter;

import javax.inject.Inject;

public class PodcastEpisodeViewHolder extends DrawingViewHolder<PodcastEpisode> implements View.OnCreateContextMenuListener {

    @Inject PodcastPersiter podcastPersiter;

    TextView episodeNumber;
    TextView episodeName;
    TextView podcastName;
    TextView authorName;
    RatingBar rating;
    TextView ratingCount;
    ImageView podcastState;
    ImageView download;
    ImageView delete;
    ProgressBar downloadProgress;
    TextView downloadPercent;
    LinearLayout downloadLayout;

    private DownloadingState state;
    /**
     * Set by draw and read by onCreateContextMenu. It is true only for an episode drawn as
     * downloaded and not downloading.
     */
    boolean isContextMenuAvailable;
    private Resources resources;

    private enum DownloadingState {
        Downloaded,
        Downloading,
        Download
    }

    /**
     * Caches the item's resources and fills podcastPersiter through the app's Dagger component.
     * Both must be ready before the first draw.
     */
    public PodcastEpisodeViewHolder(View item) {
        super(item);

        resources = item.getContext().getResources();

        HitsterApp.component(getContext()).inject(this);

        item.setOnCreateContextMenuListener(this);
    }

    @Override
    public void draw(int pos, PodcastEpisode episode) {
        super.draw(pos, episode);

        // Cleared on every draw because holders are reused across rows; only the Downloaded branch
        // below sets it again.
        isContextMenuAvailable = false;

        // Numbers are one-based, so position 0 shows "1".
        episodeNumber.setText(pos + 1 + "");
        episodeName.setText(episode.getName() + " (" + Durations.durationFormat(episode.getDuration()) + ")");
        podcastName.setText(episode.getPodcast().getName());
        authorName.setText(episode.getPodcast().getUser().getUsername());
        rating.setRating(episode.getRating());
        ratingCount.setText("(" + episode.getReviewsCount() + ")");

        if (episode.isPlaing())
            podcastState.setVisibility(View.VISIBLE);
        else
            podcastState.setVisibility(View.INVISIBLE);

        // Downloading is checked first, so an episode still in progress shows its percent even if
        // isDownloaded would also report it.
        if (podcastPersiter.isDownloading(episode)) {
            int percent = podcastPersiter.getPercent(episode);

            setState(DownloadingState.Downloading, percent);
        }

        else if (podcastPersiter.isDownloaded(episode)) {
            setState(DownloadingState.Downloaded);

            isContextMenuAvailable = true;
        }

        else
            setState(DownloadingState.Download);

        // The listeners are replaced on each draw, so a reused holder saves or deletes the episode
        // it shows now, not an earlier one.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                podcastPersiter.saveEpisode(episode);
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion goes through the top fragment's confirmation. If the top fragment is
                // not a PodcastFragment, the click does nothing.
                if (getHostActivity().getTopFragment() instanceof PodcastFragment) {
                    PodcastFragment podcastFragment = (PodcastFragment) getHostActivity().getTopFragment();
                    podcastFragment.removeEpisodeWithConfirmation(episode);
                }
            }
        });
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (isContextMenuAvailable)
            menu.add(0, R.id.remove_podcast,0, resources.getString(R.string.remove_podcast_from_device));
    }

    /**
     * Applies the visibility for the state first, then writes the percent; for example, 42 becomes
     * "42%".
     */
    private void setState(DownloadingState state, int downloadingPercent) {
        setState(state);
        downloadPercent.setText(downloadingPercent + "%");
    }

    /**
     * Exactly one of three layouts shows. Download shows only the download icon at size 40.
     * Downloading shows the progress bar, the percent and its layout. The remaining state hides
     * the download views and shows delete.
     */
    private void setState(DownloadingState state) {
        this.state = state;

        if (state == DownloadingState.Download) {
            downloadProgress.setVisibility(View.GONE);
            downloadPercent.setVisibility(View.GONE);
            downloadLayout.setVisibility(View.GONE);
            download.setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
            download.setImageDrawable(resources.getDrawable((R.drawable.ic_podcast_download)));
            Drawables.setSize(getContext(), download, 40);
        }

        else if (state == DownloadingState.Downloading) {
            downloadProgress.setVisibility(View.VISIBLE);
            downloadPercent.setVisibility(View.VISIBLE);
            downloadLayout.setVisibility(View.VISIBLE);
            download.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
        }

        else {
            downloadProgress.setVisibility(View.GONE);
            downloadPercent.setVisibility(View.GONE);
            downloadLayout.setVisibility(View.GONE);
            download.setVisibility(View.GONE);
            download.setImageDrawable(resources.getDrawable((R.drawable.bg_messages_count_bg)));
            delete.setVisibility(View.VISIBLE);
            Drawables.setSize(getContext(), download, 15);
        }
    }

}
