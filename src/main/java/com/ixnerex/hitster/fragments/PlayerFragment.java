/*
 * A sliding-panel player screen: the static factories pack a radio or podcast, an optional list of
 * them and a service flag into the fragment arguments, and onActivityCreated reads them back,
 * wires every control to the lazily created RadioPlayer and starts playback from them once. Below
 * the player, a RecyclerView chains a playlist header, a radio or podcast adapter and a loading
 * footer; the header's tabs call the tab methods, which fetch a page and swap in a new
 * concatenated adapter. Each onResume subscribes to the player's progress, item, play-button,
 * buffer and error streams until the next pause; these streams redraw the labels, cover and seek
 * bar. The love menu item toggles the current item's favorite state and keeps the header's
 * favorites row in step.
 */
package com.ixnerex.hitster.fragments;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.ConcatAdapter;
import com.ixnerex.hitster.adapters.DataAdapter;
import com.ixnerex.hitster.adapters.ViewsAdapter;
import com.ixnerex.hitster.adaptersholders.PlaylistHeaderHolder;
import com.ixnerex.hitster.adaptersholders.PodcastViewHolder;
import com.ixnerex.hitster.adaptersholders.RadioViewHolder;
import com.ixnerex.hitster.api.GenresApi;
import com.ixnerex.hitster.api.PodcastsApi;
import com.ixnerex.hitster.api.RadioApi;
import com.ixnerex.hitster.api.response.PagedCollection;
import com.ixnerex.hitster.api.response.Pagination;
import com.ixnerex.hitster.api.response.PaginationMeta;
import com.ixnerex.hitster.data.Favorite;
import com.ixnerex.hitster.data.PlayerItem;
import com.ixnerex.hitster.data.Podcast;
import com.ixnerex.hitster.data.PodcastEpisode;
import com.ixnerex.hitster.data.Radio;
import com.ixnerex.hitster.data.Review;
import com.ixnerex.hitster.data.ReviewTarget;
import com.ixnerex.hitster.data.Song;
import com.ixnerex.hitster.data.User;
import com.ixnerex.hitster.modules.RxSharer;
import com.ixnerex.hitster.player.MusicPlayer;
import com.ixnerex.hitster.player.PlayerService;
import com.ixnerex.hitster.player.RadioPlayer;
import com.ixnerex.hitster.util.Durations;
import com.ixnerex.hitster.util.Errors;
import com.ixnerex.hitster.util.Lists;
import com.ixnerex.hitster.util.Picassos;
import com.ixnerex.hitster.util.PodcastPersiter;
import com.ixnerex.hitster.util.RecyclerViews;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxAlertDialog;
import com.ixnerex.hitster.util.RxNextPage;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.util.Strings;
import com.ixnerex.hitster.util.Views;
import com.ixnerex.hitster.widgets.DividerItemDecoration;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import dagger.Lazy;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.pcollections.PVector;
import org.pcollections.TreePVector;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.ViewObservable;
import rx.subjects.PublishSubject;

public class PlayerFragment extends BaseFragment {
  /**
   * Log tag for the Log.d calls in this class.
   */
  static String T = PlayerFragment.class.getSimpleName();
  /**
   * Static, so it outlives a single fragment instance; it holds the id of the song whose art and
   * labels the progress handler last drew, and "-1" while a radio has no current song.
   */
  private static String currentSongId = "";
  @Inject AudioManager audioManager;
  @Inject Picasso picasso;
  @Inject PodcastsApi podcastsApi;
  @Inject RadioApi radioApi;
  @Inject GenresApi genresApi;
  @Inject Persistence persistence;
  @Inject Lazy<RadioPlayer> radioPlayerLazy;
  @Inject Lazy<Picasso> picassoLazy;
  @Inject PodcastPersiter podcastPersiter;
  SlidingUpPanelLayout layout;
  ImageButton playPause;
  View next;
  TextView notification;
  CircularProgressBar progressBar;
  SeekBar seekBar;
  TextView elapsed;
  TextView duration;
  ImageButton btnShare;
  ImageButton btnChat;
  SeekBar volume;
  RecyclerView recyclerView;
  RatingBar songRating;
  LinearLayout songLabels;
  TextView songName;
  TextView songArtist;
  ImageView image;
  /**
   * Furthest playback position reached; seeking is allowed only below it.
   */
  private int maxProgress = 0;
  /**
   * Header and footer are single views wrapped in ViewsAdapters; the footer is the loading row,
   * and each tab load adds it to footerAdapter or removes it.
   */
  private View header;
  private View footer;
  private PlaylistHeaderHolder headerHolder;
  /**
   * Replaced with a fresh instance on every tab load, so any paging trigger belongs to the adapter
   * that is currently set on recyclerView.
   */
  private ConcatAdapter concatAdapter;
  private ViewsAdapter footerAdapter;
  private List<Radio> radios;
  private DataAdapter<Radio, RadioViewHolder> radiosAdapter;
  private List<Podcast> podcasts;
  private DataAdapter<Podcast, PodcastViewHolder> podcastsAdapter;
  /**
   * Read from the arguments; when true, checkIfFromService expands the panel.
   */
  private boolean fromService;
  /**
   * Set by newReview; the next onNewPlayerItem reads it to show the labels instead of the rating
   * bar, then clears it.
   */
  private Review mCurrentReview;
  Handler handler = new Handler();
  /**
   * Default true. Cleared once the initial playback arguments have been handled.
   */
  private boolean isFragmentNew = true;
  /**
   * Set only by startHister's result; the next new player item clicks play/pause once and clears
   * it.
   */
  private boolean isHitsterStarted = false;

  public PlayerFragment() {
  }

  /**
   * The list is copied into an ArrayList so that a Serializable list goes into the arguments; a
   * null list is left out, and onActivityCreated then reads null for "radios".
   */
  public static PlayerFragment newInstance(boolean fromService, Radio radio, List<Radio> radios) {
    PlayerFragment f = new PlayerFragment();
    f.getArguments().putBoolean("fromService", fromService);
    f.getArguments().putSerializable("radio", radio);
    if (radios != null) {
      f.getArguments().putSerializable("radios", new ArrayList<>(radios));
    }
    return f;
  }

  public static PlayerFragment newInstance(boolean fromService, Podcast podcast, List<Podcast> podcasts) {
    PlayerFragment f = new PlayerFragment();
    f.getArguments().putBoolean("fromService", fromService);
    f.getArguments().putSerializable("podcast", podcast);
    if (podcasts != null) {
      f.getArguments().putSerializable("podcasts", new ArrayList<>(podcasts));
    }
    return f;
  }

  public static PlayerFragment newInstance(boolean fromService, Radio radio) {
    return newInstance(fromService, radio, null);
  }

  public static PlayerFragment newInstance(boolean fromService, Podcast podcast) {
    return newInstance(fromService, podcast, null);
  }

  /**
   * Builds like the plain radio factory and adds a startHitster flag to the arguments.
   */
  public static PlayerFragment newInstanceStartHitster(boolean fromService, Radio radio) {
    PlayerFragment f = newInstance(fromService, radio, null);
    f.getArguments().putBoolean("startHitster", true);
    return f;
  }

  /**
   * The cast picks the radio overload, because a bare null radio would be ambiguous between the
   * Radio and Podcast versions.
   */
  public static PlayerFragment newInstance(List<Radio> radios) {
    return newInstance(false, (Radio) null, radios);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.sliding_player, container, false);
  }

  /**
   * Arguments are read first, and injection must happen before any listener below touches
   * audioManager, radioPlayerLazy or persistence.
   */
  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    fromService = (boolean) getArgument("fromService");
    Radio radio = (Radio) getArgument("radio");
    radios = (List<Radio>) getArgument("radios");
    Podcast podcast = (Podcast) getArgument("podcast");
    podcasts = (List<Podcast>) getArgument("podcasts");
    HitsterApp.component(getActivity()).inject(this);
    setHasOptionsMenu(true);
    // Every settled panel state rebuilds the options menu, so the love item's visibility in
    // invalidateLoveItem follows the panel; sliding alone does nothing.
    layout.setPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
      @Override public void onPanelSlide(View view, float v) {
      }

      @Override public void onPanelCollapsed(View view) {
        if (getActivity() != null) {
          getActivity().invalidateOptionsMenu();
        }
      }

      @Override public void onPanelExpanded(View view) {
        if (getActivity() != null) {
          getActivity().invalidateOptionsMenu();
        }
      }

      @Override public void onPanelAnchored(View view) {
        if (getActivity() != null) {
          getActivity().invalidateOptionsMenu();
        }
      }

      @Override public void onPanelHidden(View view) {
        if (getActivity() != null) {
          getActivity().invalidateOptionsMenu();
        }
      }
    });
    // The player service is started before each play/pause or next, so playback has a running
    // service behind it.
    playPause.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        getActivity().startService(new Intent(getActivity(), PlayerService.class));

        radioPlayerLazy.get().playPause();
        getHostActivity().sendEvent("Player", "Play");
      }
    });
    next.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        getActivity().startService(new Intent(getActivity(), PlayerService.class));
        radioPlayerLazy.get().next();
        getHostActivity().sendEvent("Player", "Next");
      }
    });
    // Only user changes open a review; the programmatic setRating calls in onNewPlayerItem and
    // newReview pass fromUser false and are ignored. Without a current song or episode, the tap
    // has no effect.
    songRating.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
      @Override public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (fromUser) {
          PlayerItem currentItem = radioPlayerLazy.get().current();
          if (currentItem.isRadio()) {
            Song song = currentItem.getRadio().getCurrentSong();
            Log.d(T, "showReview " + song);
            if (song != null) {
              getHostActivity().showReview(ReviewTarget.SONGS, song, rating, PlayerFragment.this);
              getHostActivity().sendEvent("Player", "Stars");
            }
          }
          else if (currentItem.isPodcast()) {
            PodcastEpisode episode = currentItem.getPodcast().getCurrentEpisode();
            Log.d(T, "showReview " + episode);
            if (episode != null) {
              getHostActivity().showReview(ReviewTarget.SONGS, episode, rating, PlayerFragment.this);
              getHostActivity().sendEvent("Player", "Stars");
            }
          }
        }
      }
    });
    // Opens the song screen only for a radio whose current song has a non-empty id; podcast items
    // are ignored.
    songLabels.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        PlayerItem currentItem = radioPlayerLazy.get().current();
        if (currentItem.isRadio()) {
          Radio current = currentItem.getRadio();
          if (current != null && current.getCurrentSong() != null) {
            Song song = current.getCurrentSong();
            if (!TextUtils.isEmpty(song.getId())) {
              getHostActivity().showSong(song.mini());
              getHostActivity().sendEvent("Song", "OpenAfterRate", song.getId());
            }
          }
        }
      }
    });
    // The check against maxProgress means a drag can reach only positions already played (or, for
    // podcasts, below the stored episode duration); larger values move the thumb but don't seek.
    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && progress < maxProgress) {
          radioPlayerLazy.get().seekTo(progress);
        }
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });
    btnChat.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Chat rooms belong to radios; a podcast item has no radio, so the tap does nothing.
        if (!radioPlayerLazy.get().current().isRadio()) return;
        Intent chatIntent = new Intent(getActivity(), ChatActvity.class);
        if (null != radioPlayerLazy.get().current().getRadio().getCurrentSong()) {
          chatIntent.putExtra("CurrentItemId", radioPlayerLazy.get().current().getRadio().getCurrentSong().getId());
        }
        else {
          chatIntent.putExtra("CurrentItemId", radioPlayerLazy.get().current().getRadio().getId());
        }
        chatIntent.putExtra("CurrentItemTitle", (java.io.Serializable) radioPlayerLazy.get().current().getRadio().getCurrentSong());
        chatIntent.putExtra("radio", (java.io.Serializable) radioPlayerLazy.get().current().getRadio());
        startActivity(chatIntent);
      }
    });
    // The bar's range equals the music stream's step count, so progress maps one-to-one onto
    // stream volume.
    volume.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    // This also fires for programmatic setProgress calls, such as the key handler and onResume
    // below; those write back the value just read from the stream.
    volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });
    // Hardware volume keys move the stream by one step and mirror the new level into the bar,
    // until the fragment is destroyed.
    getHostActivity().keyDowns(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_UP).takeUntil(destroys()).subscribe(x -> {
      int direction = x.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN ? AudioManager.ADJUST_LOWER : AudioManager.ADJUST_RAISE;
      if (audioManager != null && volume != null) {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, 0);
        volume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
      }
    });

    // Item taps from the two adapters are delivered through these subjects, which are subscribed
    // further down.
    PublishSubject<Radio> radioItemsClickListener = PublishSubject.create();
    radiosAdapter = new DataAdapter<>(activity(), R.layout.radio_list_item, TreePVector.<Radio>empty(), RadioViewHolder.class,
        radioItemsClickListener);

    PublishSubject<Podcast> podcastItemsClickListener = PublishSubject.create();
    podcastsAdapter = new DataAdapter<>(activity(), R.layout.podcast_list_item, TreePVector.<Podcast>empty(), PodcastViewHolder.class,
        podcastItemsClickListener);

    RecyclerViews.listView(recyclerView);
    Picassos.sync(picasso, recyclerView);

    // The footer gets id -1 and is wrapped in its own adapter, so the tab methods can add and
    // remove it independently of the data.
    header = Views.inflate(recyclerView, R.layout.playlist_header);
    footer = Views.loadingView(recyclerView);
    footer.setId(-1);
    footerAdapter = new ViewsAdapter(footer);

    recyclerView.addItemDecoration(new DividerItemDecoration(activity().getResources().getDrawable(R.drawable.radio_divider)));

    headerHolder = new PlaylistHeaderHolder(this, header);
    // The initial list shows the header, the still-empty radios and the loading footer; the
    // clickTab call at the end of this method fills it.
    concatAdapter = new ConcatAdapter(new ViewsAdapter(header), radiosAdapter, footerAdapter);
    recyclerView.setAdapter(concatAdapter);

    // Item clicks open the selected radio or podcast
    radioItemsClickListener.subscribe(newRadio -> {
      PVector<Radio> radios = radiosAdapter.getItems();
      ArrayList<Radio> radioList = new ArrayList<>();
      for (Radio r : radios) {
        radioList.add(r);
      }
      // When the tapped radio is in the shown list, the whole list goes along with it; otherwise
      // only the radio is opened.
      if (radios.indexOf(newRadio) != -1) {
        getHostActivity().showRadio(newRadio, radioList);
      } else {
        getHostActivity().showRadio(newRadio);
      }
    });
    podcastItemsClickListener.subscribe(pod -> {
      getHostActivity().showPodcast(pod);
    });
    // On the first run only, playback starts from the arguments, checked in this order: a radio
    // alone, a radio with a list, a list alone, a podcast with episodes, then a podcast list. A
    // podcast with no episodes starts nothing.
    if (isFragmentNew) {
      if (radio != null && radios == null) {
        radioPlayerLazy.get().playRadios(TreePVector.singleton(radio), 0, true);
        openPlayerPanel();
      }
      else if (radio != null && radios != null) {
        // For example, with radios [A, B, C] and radio B, i is 1 and playback starts at B within
        // all three; if the radio is not in the list, it plays alone.
        int i = radios.indexOf(radio);
        if (i != -1) {
          radioPlayerLazy.get().playRadios(TreePVector.from(radios), i, true);
        }
        else {
          radioPlayerLazy.get().playRadios(TreePVector.singleton(radio), 0, true);
        }
        openPlayerPanel();
      }
      else if (radios != null && !radios.isEmpty()) {
        radioPlayerLazy.get().playRadios(TreePVector.from(radios), 0, true);
        openPlayerPanel();
      }
      else if (podcast != null && podcast.getEpisodes().size() != 0) {
        radioPlayerLazy.get().playPodcasts(TreePVector.singleton(podcast), 0, true);
        openPlayerPanel();
      }
      else if (podcasts != null && !podcasts.isEmpty()) {
        radioPlayerLazy.get().playPodcasts(TreePVector.from(podcasts), 0, true);
        openPlayerPanel();
      }
      isFragmentNew = false;
    }
    // Each share tap emits the radio, if it has a current song, or the podcast's current episode;
    // in every other case it emits nothing, so the sharer gets no item.
    new RxSharer(activity(), ViewObservable.clicks(btnShare) //
        .flatMap(x -> {
          PlayerItem playerItem = radioPlayerLazy.get().current();
          if (playerItem.isRadio()) {
            Radio radioItem = playerItem.getRadio();
            if (radioItem.getCurrentSong() == null) {
              return Observable.empty();
            }
            return Observable.just(radioItem);
          } else if (playerItem.isPodcast()) {
            Podcast podcastItem = playerItem.getPodcast();
            if (podcastItem.getCurrentEpisode() == null) {
              return Observable.empty();
            }
            else {
              Log.d(T, "playerFragment preshare call");
              return Observable.just(podcastItem.getCurrentEpisode());
            }
          }
          return Observable.empty();
        }));
    // When the player has no item, a fixed radio is fetched and played through startHister.
    if (radioPlayerLazy.get().current() == null) {
      startHister();
    }
    checkIfFromService();
    // Users whose photo is the default get a one-time prompt that leads to profile editing; it is
    // bound to the fragment's lifetime.
    User currentUser = persistence.currentUser();
    if (currentUser != null && currentUser.getPhoto().isDefault()) {
      RxAlertDialog.alert(getActivity(), R.string.please_add_avatar) //
          .takeUntil(destroys()) //
          .subscribe(y -> getHostActivity().showEditProfile());
    }

    // Re-selecting the header's current tab triggers its list load, so the list below is filled on
    // every creation.
    headerHolder.clickTab(headerHolder.currentTab());
  }

  /**
   * Redraws the panel for a newly emitted player item. Nothing happens before the views exist or
   * for a null item.
   */
  private void onNewPlayerItem(PlayerItem playerItem) {
    if ((songRating == null) || (playerItem == null)) {
      return;
    }
    // The remembered song id is reset, so the progress handler's id comparison starts over for the
    // new item.
    currentSongId = "";
    Log.d(T, "radioPlayerLazy newPlayerItemListener");
    PlayerItem current = radioPlayerLazy.get().current();
    if (current != null) {
      // When the emitted radio, or podcast, has the same id as the player's current one but no
      // song or episode, the existing display is kept and nothing is redrawn.
      if (current.isRadio() && playerItem.isRadio()) {
        if (current.getRadio().getId().equals(playerItem.getRadio().getId())) {
          if (playerItem.getRadio().getCurrentSong() == null) {
            return;
          }
        }
      }
      else if (current.isPodcast() && playerItem.isPodcast()) {
        if (current.getPodcast().getId().equals(playerItem.getPodcast().getId())) {
          if (playerItem.getPodcast().getCurrentEpisode() == null) {
            return;
          }
        }
      }
    }
    // Rebuilding the menu updates the love icon for the new item.
    getActivity().invalidateOptionsMenu();
    ActionBar bar = activity().getActionBar();
    if (bar != null) {
      bar.setDisplayShowHomeEnabled(false);
      bar.setDisplayShowTitleEnabled(true);
    }
    if (playerItem.isRadio()) {
      Radio radioItem = playerItem.getRadio();
      songRating.setRating(0);
      if (bar != null) {
        bar.setTitle(largeTitle(activity(), radioItem.getName()));
      }
      Song song = radioItem.getCurrentSong();
      // The cover is loaded twice: once straight into the image with a placeholder, and once
      // through a Target that sets the bitmap only while image is still bound.
      picassoLazy.get().load(radioItem.getCover()).placeholder(R.drawable.placeholder).into(image);
      picassoLazy.get().load(radioItem.getCover()).placeholder(R.drawable.placeholder).into(new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
          if (image != null) image.setImageBitmap(bitmap);
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
      });
      // Without a current song, the radio name takes the title line, the artist is hidden, and the
      // rating bar is made invisible.
      if (song == null) {
        songLabels.setVisibility(View.VISIBLE);
        songRating.setVisibility(View.INVISIBLE);
        songName.setText(radioItem.getName());
        songArtist.setVisibility(View.GONE);
      }
      else {
        // The labels replace the rating bar when the song already has a review, has no id, or a
        // review was just submitted; otherwise the user is asked to rate.
        if (song.getReview() != null || TextUtils.isEmpty(song.getId()) || mCurrentReview != null) {
          songLabels.setVisibility(View.VISIBLE);
          songRating.setVisibility(View.INVISIBLE);
        }
        else {
          songLabels.setVisibility(View.INVISIBLE);
          songRating.setVisibility(View.VISIBLE);
        }
        songArtist.setVisibility(View.VISIBLE);
        Views.setTextOrHide(songName, song.getName());
        Views.setTextOrHide(songArtist, song.getArtist().getName());
      }
      // A radio stream starts with no seekable range and a 15-minute scale (900000 ms), which the
      // progress handler widens as needed.
      mCurrentReview = null;
      maxProgress = 0;
      seekBar.setMax((int) TimeUnit.MINUTES.toMillis(15L));
      // If the radio is in the list, its entry is updated in place, and every row is refreshed so
      // the rows redraw.
      int i = radiosAdapter.getItems().indexOf(playerItem.getRadio());
      if (i != -1) {
        radiosAdapter.set(i, playerItem.getRadio());
      }
      radiosAdapter.notifyItemRangeChanged(0, radiosAdapter.getItemCount());
    }
    else if (playerItem.isPodcast()) {
      Podcast podcast = playerItem.getPodcast();
      if (bar != null) {
        bar.setTitle(largeTitle(activity(), podcast.getName()));
      }
      picassoLazy.get().load(podcast.getPhoto().getOriginal().getUrl()).placeholder(R.drawable.placeholder).into(
          image);
      picassoLazy.get().load(podcast.getPhoto().getOriginal().getUrl()).placeholder(R.drawable.placeholder).into(
          new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
              if (image != null) image.setImageBitmap(bitmap);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
          });
      // The episode's stored rating is shown in the bar, and its name replaces the title.
      if (podcast.getCurrentEpisode() != null) {
        songName.setText(podcast.getCurrentEpisode().getName());
        songRating.setRating(podcast.getCurrentEpisode().getRating());
      }
      if (mCurrentReview != null) {
        songName.setVisibility(View.VISIBLE);
        songRating.setVisibility(View.INVISIBLE);
      }
      else {
        songName.setVisibility(View.INVISIBLE);
        songRating.setVisibility(View.VISIBLE);
      }
      songArtist.setVisibility(View.GONE);
      mCurrentReview = null;
      // For podcasts, seeking is allowed up to the episode duration kept by podcastPersiter, not
      // just up to the furthest point played.
      maxProgress = podcastPersiter.getEpisodeDuration(podcast.getCurrentEpisode());
      seekBar.setMax((int) TimeUnit.MINUTES.toMillis(15L));
    }
    // After the startHister radio loads, a single simulated tap on play/pause is made for its
    // first item.
    if (isHitsterStarted) {
      playPause.performClick();
      isHitsterStarted = false;
    }
  }

  /**
   * Each resume hides the host's play-radio button and subscribes to player events until the
   * next pause.
   */
  @Override public void onResume() {
    super.onResume();
    getHostActivity().setPlayRadioButtonVisibility(false);

    // Favorites page 1 is fetched on each resume, each entry is marked favorite, and the result is
    // drawn into row 0 of the header; it runs until the activity is destroyed, not just until
    // pause.
    RxObservables.loading(
      podcastsApi.getFavorites(1).doOnNext(x -> {
        Lists.forEach(x.getList(), y -> y.setIsFavorite(true));
      })
    ). //
      takeUntil(activity().destroys()). //
      observeOn(AndroidSchedulers.mainThread()). //
      subscribe(RxActionz.states(headerHolder.getState(), x -> headerHolder.draw(0, x.vector())));

    volume.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    // throttleFirst lets through at most one progress value per 250 ms window, and all player
    // subscriptions end on pause and are made again on the next resume.
    radioPlayerLazy.get().progress().throttleFirst(250, TimeUnit.MILLISECONDS).takeUntil(pauses()). //
        observeOn(AndroidSchedulers.mainThread()). //
        subscribe(progress -> {
          PlayerItem currentItem;
          if (elapsed != null) {
            elapsed.setText(asMinsSecs(progress));
            // For example, with a 900000 ms max, a progress over 675000 doubles it to 1800000, so
            // a live stream's thumb never reaches the end.
            if (progress > seekBar.getMax() * 0.75f) {
              seekBar.setMax(seekBar.getMax() * 2);
            }
            currentItem = radioPlayerLazy.get().current();
            // Only a podcast episode has a known duration; radios show the infinity string.
            if (currentItem != null && currentItem.isPodcast() && currentItem.getPodcast().getCurrentEpisode() != null) {
              duration.setText(Durations.durationFormat(
                currentItem.getPodcast().getCurrentEpisode().getDuration()));
            }
            else {
              duration.setText(R.string.infinity);
            }
            // Art and labels are redrawn only when the radio's song id differs from the remembered
            // one, and only while playing, so each song is drawn once.
            if (currentItem != null && currentItem.isRadio() && currentItem.getRadio().getCurrentSong() != null) {
              if (!currentSongId.equals(currentItem.getRadio().getCurrentSong().getId())) {
                if (radioPlayerLazy.get().isPlaying()) {
                  currentSongId = currentItem.getRadio().getCurrentSong().getId();
                  try {

                    picassoLazy.get().load(currentItem.getRadio().getCurrentSong().getAlbum().getPhoto().getLarge().getUrl()).
                        into(image);
                    picassoLazy.get().load(currentItem.getRadio().getCurrentSong().getAlbum().getPhoto().getLarge().getUrl())
                        .into(new Target() {
                          @Override
                          public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            if (image != null) {
                              image.setImageBitmap(bitmap);
                            }
                          }

                          @Override
                          public void onBitmapFailed(Drawable errorDrawable) {
                            // If the album art fails to load, the radio cover is used instead.
                            picassoLazy.get().load(currentItem.getRadio().getCover()).into(image);
                          }

                          @Override
                          public void onPrepareLoad(Drawable placeHolderDrawable) {
                          }
                        });
                  } catch (Exception e) {
                    picassoLazy.get().load(currentItem.getRadio().getCover()).into(image);
                    e.printStackTrace();
                  }
                  Song song = currentItem.getRadio().getCurrentSong();
                  if (song.getReview() != null || TextUtils.isEmpty(song.getId())) {
                    songLabels.setVisibility(View.VISIBLE);
                    songRating.setVisibility(View.INVISIBLE);
                  }
                  else {
                    songLabels.setVisibility(View.INVISIBLE);
                    songRating.setVisibility(View.VISIBLE);
                  }
                  songArtist.setVisibility(View.VISIBLE);
                  Views.setTextOrHide(songName, song.getName());
                  Views.setTextOrHide(songArtist, song.getArtist().getName());
                }
              }
            } else if (currentItem != null && currentItem.isRadio() && currentItem.getRadio().getCurrentSong() == null) {
              currentSongId = "-1";
              try {
                picassoLazy.get().load(currentItem.getRadio().getCover()).into(image);
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
            seekBar.setProgress(progress);
            // The furthest point reached grows monotonically and bounds seeking in the seek
            // listener.
            maxProgress = Math.max(maxProgress, progress);
          }
        });

    // Each new player item is handled on the main thread by onNewPlayerItem.
    radioPlayerLazy.get().newPlayerItemListener().observeOn(AndroidSchedulers.mainThread()).takeUntil(pauses())
      .subscribe(playerItem -> onNewPlayerItem(playerItem));

    // PLAY shows the play icon, and every other button type shows pause.
    radioPlayerLazy.get().playButtons().takeUntil(pauses()). //
        observeOn(AndroidSchedulers.mainThread()). //
        subscribe(x -> play(x == RadioPlayer.PlayButtonType.PLAY));

    // distinctUntilChanged drops repeated buffer states, so the spinner toggles only on real
    // changes.
    radioPlayerLazy.get().buffers().distinctUntilChanged().takeUntil(pauses()). //
        observeOn(AndroidSchedulers.mainThread()). //
        subscribe(x -> progress(x == MusicPlayer.Buffer.BUFFERING));

    // Only IO and wrong-format media errors raise the toast; other error meanings are dropped.
    radioPlayerLazy.get().mediaErrors(). //
        filter(x -> x.meaning() == MusicPlayer.MediaError.Meaning.IO || x.meaning() ==
            MusicPlayer.MediaError.Meaning.WRONG_FORMAT). //
        takeUntil(pauses()). //
        observeOn(AndroidSchedulers.mainThread()). //
        subscribe(error -> {
          Toast toast = Toast.makeText(activity(), R.string.cannot_load_this_station, Toast.LENGTH_SHORT);
          toast.show();
        });

    headerHolder.setOnClickListener();
  }

  /**
   * Expands the panel when the fragment was opened with the fromService flag.
   */
  void checkIfFromService() {
    if (fromService) {
      openPlayerPanel();
    }
  }

  /**
   * Records the review, shows the labels and fills the bar with its rating; this is skipped when
   * the views are not created yet, though the review is still kept.
   */
  public void newReview(Review review) {
    mCurrentReview = review;
    if (songLabels != null) {
      songLabels.setVisibility(View.VISIBLE);
      songRating.setVisibility(View.INVISIBLE);
      songRating.setRating(review.getRating());
    }
  }

  /**
   * Loads page 1 of recommended radios; while loading, the footer is shown and the list is
   * emptied.
   */
  public void tabRecommended() {
    RxObservables.loading(radioApi.getRecommended(1)). //
      takeUntil(activity().destroys()). //
      observeOn(AndroidSchedulers.mainThread()). //
      subscribe(RxActionz.effects(x -> {
          if (x) {
            footerAdapter.setItem(footer);
            radiosAdapter.setItems(TreePVector.<Radio> empty());
          }
        }, //
        Errors.showDialog(activity()), //
        (PagedCollection<Radio> pages) -> {
          // The result is dropped if the user has switched tabs in the meantime, so a slow reply
          // cannot overwrite another tab's list.
          if (headerHolder.currentTab() == PlaylistHeaderHolder.Tab.RECOMMENDED) {
            TreePVector<Radio> items = TreePVector.from(pages.getList());
            radiosAdapter.setItems(items);
            concatAdapter = new ConcatAdapter(new ViewsAdapter(header), radiosAdapter, footerAdapter);
            // With more pages, the footer triggers loading the next one; otherwise the footer is
            // removed before the list takes the new adapter.
            if (pages.hasMore()) {
              RxNextPage.setUp(concatAdapter.getLoadMoreTrigger(), activity().destroys(), radiosAdapter, pages, radioApi::getRecommended,
                  footerAdapter, footer);
            }
            else {
              footerAdapter.remove(footer);
            }
            if (recyclerView != null) {
              recyclerView.setAdapter(concatAdapter);
            }
          }
        }));
  }

  /**
   * Same flow as tabRecommended, with popular radios and paging through radioApi::getPopular.
   */
  public void tabPopular() {
    RxObservables.loading(radioApi.getPopular(1)). //
        takeUntil(destroys()). //
        observeOn(AndroidSchedulers.mainThread()). //
        subscribe(RxActionz.effects(x -> {
              if (x) {
                footerAdapter.setItem(footer);
                radiosAdapter.setItems(TreePVector.<Radio> empty());
              }
            }, //
            Errors.showDialog(activity()), //
            pages -> {
              if (headerHolder.currentTab() == PlaylistHeaderHolder.Tab.POPULAR) {
                TreePVector<Radio> items = TreePVector.from(pages.getList());
                radiosAdapter.setItems(items);
                concatAdapter = new ConcatAdapter(new ViewsAdapter(header), radiosAdapter, footerAdapter);
                if (pages.hasMore()) {
                  RxNextPage.setUp(concatAdapter.getLoadMoreTrigger(), activity().destroys(), radiosAdapter, pages, radioApi::getPopular,
                        footerAdapter, footer);
                }
                else {
                  footerAdapter.remove(footer);
                }
                // This assumes the view is still bound; unlike the recommended tab, there is no
                // null check.
                recyclerView.setAdapter(concatAdapter);
              }
            }));
  }

  /**
   * An id of 0 loads nothing; otherwise the radios of that genre are fetched as one page.
   */
  public void tabGenres(int id) {
    if (id != 0) {
      RxObservables.loading(genresApi.radios("" + id)). //
          takeUntil(destroys()). //
          observeOn(AndroidSchedulers.mainThread()). //
          subscribe(RxActionz.effects(x -> {
                // The genre list checks its first genre on load, whatever tab is shown; only the
                // genres tab is cleared for it.
                if (x && headerHolder.currentTab() == PlaylistHeaderHolder.Tab.GENRES) {
                  footerAdapter.setItem(footer);
                  radiosAdapter.setItems(TreePVector.<Radio> empty());
                }
              }, //
              Errors.showDialog(activity()), //
              pages -> {
                if (headerHolder.currentTab() == PlaylistHeaderHolder.Tab.GENRES) {
                  TreePVector<Radio> items = TreePVector.from(pages.getList());
                  radiosAdapter.setItems(items);
                  concatAdapter = new ConcatAdapter(new ViewsAdapter(header), radiosAdapter, footerAdapter);
                  // Genre lists are not paged, so the footer is always removed.
                  footerAdapter.remove(footer);
                  recyclerView.setAdapter(concatAdapter);
                }
              }));
    }
  }

  /**
   * Loads page 1 of the podcast list; when the request fails, it falls back to the podcasts stored
   * on the device.
   */
  public void tabPodcasts() {
    RxObservables.loading(podcastsApi.listPodcasts(1)). //
      takeUntil(activity().destroys()). //
      observeOn(AndroidSchedulers.mainThread()). //
      subscribe(RxActionz.effects(x -> {
          if (x) {
            footerAdapter.setItem(footer);
            radiosAdapter.setItems(TreePVector.<Radio> empty());
          }
        },
          (Throwable)-> {
            ArrayList<Podcast> podcasts = podcastPersiter.getPodcasts();

            for (Podcast podcast : podcasts) {
              TreePVector<PodcastEpisode> exisingEpisodes = TreePVector.from(podcastPersiter.getPodcastEpisodes(podcast.getId()));
              final int n = exisingEpisodes.size();
              podcast.setEpisodesCount(n);
              podcast.setDownloadedEpisodesCount(n);
            }
            PagedCollection<Podcast> pages = new PagedCollection<>();
            pages.setList(podcasts);
            pages.setMeta(new PaginationMeta());
            pages.getMeta().setPagination(new Pagination());
            pages.getMeta().getPagination().setPage(1);
            // The made-up pagination is a single page 1 whose page size and total both equal the
            // stored count, e.g. 3 podcasts give perPage 3 and total 3.
            pages.getMeta().getPagination().setPerPage(pages.getList().size());
            pages.getMeta().getPagination().setTotal(pages.getList().size());

            if (headerHolder.currentTab() == PlaylistHeaderHolder.Tab.PODCASTS) {
              showPodcasts(pages);
            }
          },
        (PagedCollection<Podcast> pages) -> {
          // Online podcasts keep their server episode count, and only the downloaded count comes
          // from local storage.
          if (headerHolder.currentTab() == PlaylistHeaderHolder.Tab.PODCASTS) {
            for (Podcast podcast : pages.getList()) {
              TreePVector<PodcastEpisode> exisingEpisodes = TreePVector.from(podcastPersiter.getPodcastEpisodes(podcast.getId()));
              final int n = exisingEpisodes.size();
              podcast.setDownloadedEpisodesCount(n);
            }
            showPodcasts(pages);
          }
        }));
  }

  /**
   * Shows podcasts in place of radios in the list; with more pages, the new adapter's load-more
   * trigger fetches them through podcastsApi::listPodcasts.
   */
  private void showPodcasts(PagedCollection<Podcast> pages) {
    TreePVector<Podcast> items = TreePVector.from(pages.getList());
    podcastsAdapter.setItems(items);
    concatAdapter = new ConcatAdapter(new ViewsAdapter(header), podcastsAdapter, footerAdapter);
    if (pages.hasMore()) {
      RxNextPage.setUp(concatAdapter.getLoadMoreTrigger(), activity().destroys(), podcastsAdapter, pages, podcastsApi::listPodcasts,
        footerAdapter, footer);
    }
    else {
      footerAdapter.remove(footer);
    }
    if (recyclerView != null) {
      recyclerView.setAdapter(concatAdapter);
    }
  }

  /**
   * Fetches one fixed radio by id and plays it alone in the expanded panel; isHitsterStarted makes
   * the next new item press play/pause.
   */
  public void startHister() {
    RxObservables.loading(radioApi.show("16")). //
        observeOn(AndroidSchedulers.mainThread()). //
        subscribe(RxActionz.subscribe(Errors.showDialog(activity()), radio -> {
          isHitsterStarted = true;
          radioPlayerLazy.get().playRadios(TreePVector.singleton(radio), 0, true);
          openPlayerPanel();
        }));
  }

  /**
   * Swaps the play/pause icon; true shows the play icon.
   */
  private void play(boolean play) {
    if (playPause != null) {
      playPause.setImageResource(play ? R.drawable.ic_play : R.drawable.ic_pause);
    }
  }

  /**
   * While buffering, seeking and play/pause are disabled and the spinner is shown; both are
   * restored when buffering ends.
   */
  private void progress(boolean progress) {
    if (seekBar != null) {
      seekBar.setEnabled(!progress);
      playPause.setEnabled(!progress);
      progressBar.setVisibility(progress ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Formats milliseconds as minutes:seconds, or hours:minutes:seconds above one hour. E.g. 125000
   * ms is 125 s, which gives leading-zero forms of 2 and 5; 3725000 ms is 3725 s, which gives 1, 2
   * and 5. Exactly 3600 s stays in the short form, since the test is strict.
   */
  public static String asMinsSecs(int msec) {
    int secs = msec / 1000;
    return secs > 60 * 60 ? //
        Strings.leadingZero(secs / 60 / 60) + ":" + //
            Strings.leadingZero(secs / 60 % 60) + ":" + Strings.leadingZero(secs % 60) : Strings.leadingZero(secs / 60) + ":" + Strings.leadingZero(secs % 60);
  }

  /**
   * Only the love item is handled: without a current item or a loaded favorites adapter, nothing
   * happens. Membership is checked with a Favorite built from the current item.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_love) {

      PlayerItem playerItem = radioPlayerLazy.get().current();

      if (playerItem == null) return true;

      DataAdapter<Favorite, ?> adapter = headerHolder.getAdapter();
      if (adapter == null) return true;

      if (!adapter.getItems().contains(new Favorite(playerItem))) {
        RxObservables.loading(podcastsApi.setFavorite(playerItem.getId(), playerItem.getType())).
          observeOn(AndroidSchedulers.mainThread()).
          subscribe(
            RxActionz.subscribe(Errors.showDialog(activity()), favorite -> {
              if (favorite.getPlayerItem() != null) {
                // The player item returned by the server replaces the current one in the player
                // and, for radios, in the list; it is then put first in the favorites row, which
                // is scrolled to its start.
                radioPlayerLazy.get().replace(favorite.getPlayerItem());

                if (favorite.getPlayerItem().isRadio()) {
                  radiosAdapter.replace(favorite.getPlayerItem().getRadio());
                }

                adapter.addFirstUnique(favorite);

                headerHolder.getMHorizRadioScroller().smoothScrollToPosition(0);
                invalidateLoveItem(item);
              }
            })
          );

      } else {
        // Removal drops the matching favorite from the header row and refreshes the icon.
        RxObservables.loading(podcastsApi.removeFavorite(playerItem.getId(), playerItem.getType())).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(
                        RxActionz.subscribe(Errors.showDialog(activity()), response -> {
                                  adapter.remove(new Favorite(playerItem));
                                  invalidateLoveItem(item);
                                }
                        )
                );
      }
    }

    // Every menu item is reported as handled, including ones not matched above.
    return true;
  }

  /**
   * The love menu is inflated on each prepare, so its state is recomputed every time the menu is
   * invalidated.
   */
  @Override public void onPrepareOptionsMenu(Menu menu) {
    getActivity().getMenuInflater().inflate(R.menu.love, menu);

    MenuItem item = menu.findItem(R.id.menu_love);
    invalidateLoveItem(item);
  }

  /**
   * The item is visible only while the panel is fully expanded; its icon shows whether the current
   * item is among the loaded favorites, and it is left as is until the header's adapter exists.
   */
  private void invalidateLoveItem(MenuItem item) {
    if (item != null) {
      item.setVisible(layout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED);
      PlayerItem playerItem = radioPlayerLazy.get().current();
      if (playerItem != null) {
        if (headerHolder == null || headerHolder.getAdapter() == null) return;
        item.setIcon(headerHolder.getAdapter().getItems().contains(new Favorite(playerItem)) ? R.drawable.ic_favorited
          : R.drawable.ic_not_favourited);
      }
    }
  }

  /**
   * Collapses the panel unless it is already collapsed or hidden, and returns true only when it
   * changed the state.
   */
  public boolean closePlayerPanel() {
    boolean r = false;
    SlidingUpPanelLayout.PanelState state = layout.getPanelState();
    if (state != SlidingUpPanelLayout.PanelState.COLLAPSED && state != SlidingUpPanelLayout.PanelState.HIDDEN) {
      layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
      r = true;
    }
    return r;
  }

  /**
   * Expansion is posted to the layout's queue, and the layout is checked again at run time in case
   * the view was released in between.
   */
  public void openPlayerPanel() {
    if (layout != null) {
      layout.post(() -> {
        if (layout != null) {
          layout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
      });
    }
  }
}
