/*
 * Drives playback of radio stations and podcasts from a PlayerQueue on top of a MusicPlayer. A
 * list passed to play(...) or one of its wrappers becomes the queue; play() then prepares the
 * queue's current item. For a radio, it first fetches fresh station data from RadioApi. For a
 * podcast, it fetches the first page of episodes if they are missing, or prefers a locally stored
 * episode file. The result of each prepare is published on newPlayerItemListener. Player
 * completion events advance the queue, so items play one after another.
 */
package com.ixnerex.hitster.player;

import android.os.Handler;
import android.util.Log;

import com.ixnerex.hitster.api.PodcastsApi;
import com.ixnerex.hitster.api.RadioApi;
import com.ixnerex.hitster.api.response.PagedCollection;
import com.ixnerex.hitster.data.Favorite;
import com.ixnerex.hitster.data.PlayerItem;
import com.ixnerex.hitster.data.Podcast;
import com.ixnerex.hitster.data.PodcastEpisode;
import com.ixnerex.hitster.data.Radio;
import com.ixnerex.hitster.util.PodcastPersiter;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxObservables;

import org.pcollections.PVector;
import org.pcollections.TreePVector;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.Subject;

public class RadioPlayer {
    static String T = "RadioPlayer";

    private MusicPlayer player;
    private RadioApi radioApi;
    private PodcastsApi podcastsApi;

    private PlayerQueue queue = new PlayerQueue();

    /**
     * A BehaviorSubject replays the last item to late subscribers, so a screen that subscribes
     * after playback started still gets the current item.
     */
    private Subject<PlayerItem, PlayerItem> newPlayerItemListener = BehaviorSubject.create();
    private Subject<PlayerItem, PlayerItem> newPlayerItemInfoListener = BehaviorSubject.create();

    private IcyStreamMeta streamMeta = new IcyStreamMeta();

    private Handler handler = new Handler();
    private PodcastPersiter podcastPersiter;

    public RadioPlayer(MusicPlayer player, RadioApi radioApi, PodcastsApi podcastsApi, PodcastPersiter podcastPersiter) {
        this.player = player;
        this.radioApi = radioApi;
        this.podcastsApi = podcastsApi;
        this.podcastPersiter = podcastPersiter;


        // share() gives the filtered streams below a single upstream subscription to the player's
        // button events.
        Observable<PlayButtonType> buttons = player
                .playButtonsEvents()
                .share();

        Observable<PlayButtonType> pauses = buttons.filter(y -> y == PlayButtonType.PLAY);

        Observable<PlayButtonType> plays = buttons
                .filter(x -> x == PlayButtonType.PAUSE);

        Observable<PlayButtonType> merge = Observable.merge(plays, pauses);


        // The subscription to the PAUSE-type events is bounded by takeUntil on the merged stream
        // of both button types.
        plays.takeUntil(merge).subscribe(x -> {
            play();
        });


        // When a track or stream finishes, the queue moves on and the new current item is
        // prepared.
        player.getCompleteListener().subscribe(x ->
        {

                next()
;
        });

    }


    /**
     * Only a radio item's current song is cleared; podcast items are left as they are.
     */
    private void clearCurrentSong() {
        PlayerItem playerItem = queue.current();

        if (playerItem != null) {
            if (playerItem.getRadio() != null) {
                playerItem.getRadio().setCurrentSong(null);
            } else if (playerItem.getPodcast() != null) {

            }
        }
    }

    /**
     * Does nothing on an empty queue. Radio and podcast items take different, partly asynchronous
     * paths before player.prepare is called.
     */
    private void play() {
        PlayerItem playerItem = queue.current();
        if (playerItem != null) {

            Log.d(T, "play " + playerItem);
            if (playerItem.getRadio() != null) {

                Radio currentRadio = playerItem.getRadio();
                // Station data is fetched fresh each time, so the stream URL and current song come
                // from the server rather than from the queued copy.
                Observable<com.meoyawn.effect.Effect<Radio>> loading = RxObservables.loading(radioApi.show(currentRadio.getId()));

                // The network call runs on the io scheduler and its result is handled on the main
                // thread; only the third effects handler does any work.
                loading
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(RxActionz.effects(xx -> {
                        }, y -> {
                        }, radio -> {
                            // Drops a late response if the user has switched items meanwhile, so
                            // an old station never replaces the one now selected.
                            if (!playerItem.equals(queue.current())) {
                                return;
                            }
                            Log.d(T, "radio " + radio);
                            Log.d(T, "CurrentSong " + radio.getCurrentSong());

                            player.prepare(radio.getStreamUrl());
                            PlayerItem freshPlayerItem = new PlayerItem(radio);
                            // The fetched station replaces the queued item, so later calls to
                            // current() see the updated data.
                            queue.current(freshPlayerItem);
                            newPlayerItemListener.onNext(freshPlayerItem);
                        }));


            } else if (playerItem.getPodcast() != null) {
                Podcast currentPodcast = playerItem.getPodcast();

                // Episodes not loaded yet are fetched from page 1 first, and the current episode
                // is prepared once that list has been set.
                if (currentPodcast.getEpisodes() == null) {
                    Log.d(T, "currentPodcast nullEpisodes");

                    Observable<com.meoyawn.effect.Effect<PagedCollection<PodcastEpisode>>> loading = RxObservables.loading(podcastsApi.listPodcastEpisodes(currentPodcast.getId(), 1));

                    loading
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(RxActionz.effects(xx -> {
                            }, y -> {
                            }, episodes -> {
                                currentPodcast.setEpisodes(episodes.getList());
                                player.prepare(playerItem.getPodcast().getCurrentEpisode().getFile());
                                newPlayerItemListener.onNext(playerItem);
                            }));

                } else {

                    Log.d(T, "play current Episode " + playerItem.getPodcast().getNextEpisode());
                    String fileToPlay = playerItem.getPodcast().getCurrentEpisode().getFile();
                    // A stored copy with a local file is played from its path with the extra flag
                    // set; otherwise the episode is streamed from its remote file URL.
                    PodcastEpisode episodeFromStorage = podcastPersiter.getEpisodeFromStorage(fileToPlay);

                    if (episodeFromStorage != null && episodeFromStorage.getLocalFile() != null) {
                        //Cached
                        player.prepare(episodeFromStorage.getLocalFile().getPath(), true);
                    } else {
                        player.prepare(fileToPlay);
                    }

                    newPlayerItemListener.onNext(playerItem);
                }

            }

        }
    }

    /**
     * Refreshes the current radio's data in the queue without re-preparing the player and without
     * notifying newPlayerItemListener. It does nothing for podcasts or an empty queue.
     */
    public void reloadInfo() {
        PlayerItem playerItem = queue.current();
        if (playerItem != null && playerItem.getRadio() != null) {
            Radio currentRadio = playerItem.getRadio();
            Observable<com.meoyawn.effect.Effect<Radio>> loading = RxObservables.loading(radioApi.show(currentRadio.getId()));

            loading
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RxActionz.effects(xx -> {
                    }, y -> {
                    }, radio -> {
                        // Same staleness guard as in play(): the result is discarded if the
                        // current item changed while the request was running.
                        if (!playerItem.equals(queue.current())) {
                            return;
                        }
                        Log.d(T, "radio " + radio);
                        Log.d(T, "CurrentSong " + radio.getCurrentSong());
                        Log.d(T, "CurrentCover " + radio.getCover());

                        PlayerItem freshPlayerItem = new PlayerItem(radio);
                        queue.current(freshPlayerItem);

                    }));
        }
    }

    /**
     * PVector is persistent, so plus returns a new vector that must be reassigned. For example,
     * two radios give a two-item vector, and position 1 selects the second station.
     */
    public void playRadios(PVector<Radio> radios, int position, boolean startPlaying) {
        PVector<PlayerItem> playerItems = TreePVector.empty();

        for (Radio radio : radios) {
            playerItems = playerItems.plus(new PlayerItem(radio));
        }

        play(playerItems, position, startPlaying);
    }


    public void playFavorites(PVector<Favorite> radios, int position, boolean startPlaying) {
        PVector<PlayerItem> playerItems = TreePVector.empty();

        for (Favorite radio : radios) {
            // Favorites already carry their own PlayerItem, so no wrapping is needed.
            playerItems = playerItems.plus(radio.getPlayerItem());
        }
        play(playerItems, position, startPlaying);
    }


    public void playPodcasts(PVector<Podcast> podcasts, int position, boolean startPlaying) {
        PVector<PlayerItem> playerItems = TreePVector.empty();

        for (Podcast podcast : podcasts) {
            playerItems = playerItems.plus(new PlayerItem(podcast));
        }

        play(playerItems, position, startPlaying);
    }

    public void playPodcasts(PVector<Podcast> podcasts, int position, boolean startPlaying, Integer nextEpisodeId) {
        Log.d(T, "playPodcasts +" + podcasts.size());
        PVector<PlayerItem> playerItems = TreePVector.empty();


        for (Podcast podcast : podcasts) {
            playerItems = playerItems.plus(new PlayerItem(podcast));
        }
        // The episode id is set on the podcast at position before the queue is built. A position
        // outside the list fails here before anything is queued.
        playerItems.get(position).getPodcast().setNextEpisode(nextEpisodeId);

        // -1 is logged when that podcast's episodes have not been loaded yet.
        int episodeSize = -1;
        if (playerItems.get(position).getPodcast().getEpisodes() != null) {
            episodeSize = playerItems.get(position).getPodcast().getEpisodes().size();
        }
        Log.d(T, "pos = " + position + " episode = " + nextEpisodeId + "/" + episodeSize);
        play(playerItems, position, startPlaying);


    }

    public void play(PVector<PlayerItem> playerItems, int position, boolean startPlaying) {
        // Must run before queue.init, while current() still returns the outgoing item whose song
        // is to be cleared.
        clearCurrentSong();
        queue.init(playerItems, position);

        // With startPlaying false the queue is set but nothing is prepared; a later playPause in
        // READY or EMPTY state starts it.
        if (startPlaying) {
            play();
        }

    }

    public void next() {
        clearCurrentSong();
        queue.next();
        play();
    }

    /**
     * Rewinds the queue to its first item and starts it, clearing the outgoing radio song first,
     * as next() does.
     */
    public void first() {
        clearCurrentSong();
        queue.setFirst();
        play();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void playPause() {
        // While preparing or playing, the player toggles itself. In READY or EMPTY state the
        // current item is loaded again through play().
        switch (player.state()) {
            case PREPARING:
            case PLAYING:
                player.playPause();
                break;
            case READY:
            case EMPTY:
                play();
                break;
        }
    }


    public void release() {
        player.release();
    }

    /**
     * Listeners are notified only when the replaced item is the one currently playing.
     */
    public void replace(PlayerItem playerItem) {
        queue.replace(playerItem);
        if (playerItem.equals(queue.current())) {
            newPlayerItemListener.onNext(playerItem);
        }
    }

    public Observable<Integer> progress() {
        return player.progressEvents();
    }

    public enum PlayButtonType {PLAY, PAUSE}

    public Observable<PlayButtonType> playButtons() {
        return player.playButtonsEvents();
    }

    public Observable<MusicPlayer.Buffer> buffers() {
        return player.bufferEvents();
    }

    public Observable<MusicPlayer.MediaError> mediaErrors() {
        return player.mediaErrorsEvents();
    }


    /**
     * The value is passed straight to the player as a percentage of the track.
     */
    public void seekTo(int progressPercent) {
        player.seekTo(progressPercent);
    }

    public PlayerItem current() {
        return queue.current();
    }

    public Subject<PlayerItem, PlayerItem> newPlayerItemListener() {
        return newPlayerItemListener;
    }

    public Subject<PlayerItem, PlayerItem> newPlayerItemInfoListener() {
        return newPlayerItemInfoListener;
    }

    public MusicPlayer player() {
        return player;
    }
}
