/*
 * Fills LinearLayout containers with album rows, song rows and genre badges. drawAlbums and
 * drawSongs show the first 2 albums or the first 3 songs, then append a "show all" TextView;
 * clicking it removes the TextView and appends the remaining items through addRestAlbums or
 * addRestSongs, with a delayed transition. Clicking an album or song row pushes that item into the
 * given Observer. Genre badges are either inflated fresh or written into the first three existing
 * children of a layout, and clicking a badge loads radios for that genre through GenresApi.
 */
package com.ixnerex.hitster.util;

import android.content.Context;
import android.transitions.everywhere.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.adaptersholders.AlbumViewHolder;
import com.ixnerex.hitster.adaptersholders.SongInAlbumViewHolder;
import com.ixnerex.hitster.api.GenresApi;
import com.ixnerex.hitster.data.Genre;
import com.ixnerex.hitster.data.MiniAlbum;
import com.ixnerex.hitster.data.MiniSong;
import com.ixnerex.hitster.data.Radio;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Helpers for layout building tasks.
 */
public class Layouts {


    /**
     * Gets a properly initialized action view which, when pressed, shows the items which are hidden yet.
     *
     * The default implementation simply inflates a default view from xml.
     *
     * @return the corresponding view.
     */
    public static TextView showAllView(LinearLayout node) {
        // The cast requires the root of the all_albums_d layout to be a TextView; drawAlbums adds
        // the returned view to node itself.
        return (TextView)Views.inflate(node, R.layout.all_albums_d);
    }

    public static boolean drawAlbums(LinearLayout node, List<MiniAlbum> albums, Observer<MiniAlbum> subject) {

        // Stays false only for an empty list, and in that case node is not cleared, because
        // removeAllViews runs only inside the non-empty branch.
        boolean hasSomething = false;

        if (!albums.isEmpty()) {

            node.removeAllViews();

            // Up to 2 albums are shown directly. With 5 albums, entries 0 and 1 are added,
            // followed by a button showing the all_albums_d text formatted with 5; clicking it
            // adds entries 2 to 4.
            switch (albums.size()) {
                case 1:
                case 2:
                    for (MiniAlbum album : albums) {
                        add(node, album, subject);
                    }
                    hasSomething = true;
                    break;
                default:
                    for (int i = 0; i < 2; i++) {
                        MiniAlbum album = albums.get(i);
                        add(node, album, subject);
                    }

                    hasSomething = true;
                    TextView inflate = showAllView(node);

                    Context context = inflate.getContext();

                    inflate.setText(context.getString(R.string.all_albums_d, albums.size()));


                    inflate.setOnClickListener(v -> {
                        // The button is removed before the remaining albums are appended, so they
                        // follow the rows already shown instead of sitting after the button.
                        node.removeView(inflate);
                        addRestAlbums(node, albums, subject);
                    });

                    node.addView(inflate);

                    break;
            }
        }

        return hasSomething;
    }

    public static boolean drawSongs(LinearLayout node, List<MiniSong> songs, Observer<MiniSong> subject) {

        // Unlike drawAlbums, this clears node even when the list is empty.
        node.removeAllViews();

        // With 4 songs, indexes 0 to 2 are added and then a button formatted with 4; clicking it
        // adds index 3.
        switch (songs.size()) {

            case 0:
                return false;
            case 1:
            case 2:
            case 3:
                for (int i = 0; i < songs.size(); i++) {
                    add(node, i, songs.get(i), subject);
                }
                break;
            default:
                for (int i = 0; i < 3; i++) {
                    add(node, i, songs.get(i), subject);
                }


                TextView inflate = (TextView)Views.inflate(node, R.layout.all_tracks_d);
                Context context = inflate.getContext();
                inflate.setText(context.getString(R.string.all_songs_d, songs.size()));


                inflate.setOnClickListener(v -> {
                    node.removeView(inflate);
                    addRestSongs(node, songs, subject);
                });

                node.addView(inflate);

                break;
        }
        return true;
    }

    private static void addRestSongs(LinearLayout node, List<MiniSong> songs, Observer<MiniSong> subject) {

        // The transition must begin before the views are added so that adding them is animated.
        TransitionManager.beginDelayedTransition(node);

        int albumsSize = songs.size();
        // Starts at 3 to match the number of songs drawSongs shows before the button.
        for (int i = 3; i < albumsSize; i++) {
            add(node, i, songs.get(i), subject);
        }
    }

    public static void add(LinearLayout node, int position, MiniSong song, Observer<MiniSong> subject) {


        View view = Views.inflate(node, R.layout.track_in_album);
        // The view id comes from the song id's hash, so song.getId() must not be null, and songs
        // with equal ids get equal view ids.
        view.setId(song.getId().hashCode());

        SongInAlbumViewHolder songInAlbumViewHolder = new SongInAlbumViewHolder(view);
        // position is the song's index in the full list, so rows added later receive indexes 3 and
        // up.
        songInAlbumViewHolder.draw(position, song);

        view.setOnClickListener(v -> {
            subject.onNext(song);
        });

        node.addView(view);
    }

    /**
     * Adds an single album as entry in list.
     */
    public static void add(LinearLayout node, MiniAlbum album, Observer<MiniAlbum> subject) {

        View view = Views.inflate(node, R.layout.album_in_artist);
        view.setId(album.getId().hashCode());

        AlbumViewHolder albumViewHolder = new AlbumViewHolder(view);
        // Album rows are always drawn with position 0.
        albumViewHolder.draw(0, album);

        view.setOnClickListener(v -> {
            subject.onNext(album);
        });

        node.addView(view);


    }

    public static void addRestAlbums(LinearLayout node, List<MiniAlbum> albums, Observer<MiniAlbum> subject) {

        TransitionManager.beginDelayedTransition(node);

        int albumsSize = albums.size();
        // Starts at 2 to match the number of albums drawAlbums shows before the button.
        for (int i = 2; i < albumsSize; i++) {
            MiniAlbum album = albums.get(i);
            add(node, album, subject);
        }
    }

    public static void drawGenres(LinearLayout layout, List<Genre> genres, GenresApi genresApi, Observable<?> stopper) {

        layout.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(layout.getContext());

        // The layout is cleared first and hidden when there are no genres, so no stale badges
        // remain visible.
        layout.setVisibility(genres.isEmpty() ? View.GONE : View.VISIBLE);

        Context context = layout.getContext();

        for (Genre genre : genres) {
            // Inflating with attachToRoot false applies the parent's layout params without
            // attaching the view; it is added explicitly below.
            TextView textView = (TextView) inflater.inflate(R.layout.genre_badge, layout, false);

            Drawables.draw(textView, genre);

            textView.setOnClickListener(genreClicks(genresApi, stopper, context, genre));

            layout.addView(textView);
        }
    }

    static View.OnClickListener genreClicks(GenresApi genresApi, Observable<?> stopper, Context context, Genre genre) {
        return v -> {

            // Each click starts a new request, and takeUntil ends it once stopper emits. Results
            // are handled on the main thread because the handlers show a progress indicator, an
            // error dialog or the player.
            RxObservables.loading(genresApi.radios(genre.getId()))
                    .takeUntil(stopper)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RxActionz.effects(
                            RxActionz.progress(context, R.string.loading),
                            Errors.showDialog(context),
                            x -> {
                                List<Radio> radios = x.getList();

                                // An empty radio list only shows an alert naming the genre.
                                // Otherwise context must be a HostActivity, or the cast throws
                                // ClassCastException.
                                if (radios.isEmpty()) {
                                    String s = context.getString(R.string.no_stations_found_s, genre.getName());
                                    RxAlertDialog.alert(context, s).subscribe();
                                } else {
                                    ((HostActivity)context).showPlayer(radios);
                                    ((HostActivity)context).sendEvent("Player", "Genre", genre.getId());
                                }
                            }
                    ));
        };
    }

    public static void drawRecycledGenres(LinearLayout layout, List<Genre> genres, GenresApi genresApi, Observable<?> stopper) {

        // The layout must already hold at least three TextView children. With a single genre,
        // child 0 is drawn and children 1 and 2 are set to GONE.
        int visible = Math.min(genres.size(), 3);

        Context context = layout.getContext();

        for (int i = 0; i < visible; i++) {
            TextView textView = (TextView) layout.getChildAt(i);
            Genre genre = genres.get(i);

            Drawables.draw(textView, genre);

            textView.setOnClickListener(genreClicks(genresApi, stopper, context, genre));
            textView.setVisibility(View.VISIBLE);
        }

        for (int i = visible; i < 3; i++) {
            layout.getChildAt(i).setVisibility(View.GONE);
        }
    }

}
