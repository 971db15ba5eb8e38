/*
 * Fills an album header row from an HAlbum: the cover image, title, artist, rating bar, release
 * year, genres, track list, description and a horizontal list of related albums. The constructor
 * pulls its dependencies from the app component, and each Lazy resolves on its first get() inside
 * draw. Taps on songs and related albums flow through fresh PublishSubjects into the host
 * activity's showSong and showAlbum. Optional sections (description, related albums) are hidden
 * with GONE when their data is empty.
 */
package com.ixnerex.hitster.adaptersholders;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DataAdapter;
import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.api.GenresApi;
import com.ixnerex.hitster.data.HAlbum;
import com.ixnerex.hitster.data.MiniAlbum;
import com.ixnerex.hitster.data.MiniSong;
import com.ixnerex.hitster.data.Photo;
import com.ixnerex.hitster.data.Photos;
import com.ixnerex.hitster.util.Layouts;
import com.ixnerex.hitster.util.RecyclerViews;
import com.ixnerex.hitster.widgets.DynamicHeightImageView;
import com.squareup.picasso.Picasso;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

import org.pcollections.TreePVector;

import rx.subjects.PublishSubject;

public class AlbumHeaderHolder extends DrawingViewHolder<HAlbum> {

    @InjectView(R.id.rated_img) DynamicHeightImageView mRatedImg;
    @InjectView(R.id.rated_title) TextView mRatedTitle;
    @InjectView(R.id.rated_subtitle) TextView mRatedSubtitle;
    @InjectView(R.id.rated_rating) ProgressBar mRatedRating;
    @InjectView(R.id.rated_year) TextView mRatedYear;

    @InjectView(R.id.genre_layout) LinearLayout mGenreLayout;

    @InjectView(R.id.album_tracks) LinearLayout mAlbumTracks;

    @InjectView(R.id.album_desc_header) TextView mAlbumDescHeader;
    @InjectView(R.id.album_desc) TextView mAlbumDesc;

    @InjectView(R.id.related_albums_header) TextView mRelatedAlbumsHeader;
    @InjectView(R.id.related_albums) RecyclerView relatedAlbums;

    @InjectView(R.id.album_reviews_header) TextView mAlbumReviewsHeader;

    @Inject Lazy<Picasso> picassoLazy;
    @Inject Lazy<GenresApi> genresApiLazy;

    /**
     * Component injection has to come before any draw, because draw calls picassoLazy.get() and
     * genresApiLazy.get(). The horizontal layout is set on relatedAlbums once per holder, not on
     * every draw.
     */
    public AlbumHeaderHolder(View itemView) {
        super(itemView);
        HitsterApp.component(getContext()).inject(this);

        RecyclerViews.horizontalListView(relatedAlbums);
    }

    @Override
    public void draw(int position, HAlbum album) {
        super.draw(position, album);

        Photos photos = album.getPhoto();

        if (!Photos.isEmpty(photos)) {
            Photo photo = photos.getLarge();

            // The view's height ratio is taken from the large photo before loading, and the
            // placeholder shows while Picasso fetches the URL.
            mRatedImg.setHeightRatio(photo.ratio());
            picassoLazy.get().load(photo.getUrl())
                    .placeholder(R.drawable.placeholder)
                    .into(mRatedImg);
        } else {
            // With no photos, both the ratio and the image are reset explicitly, so the view keeps
            // nothing from an earlier draw.
            mRatedImg.setHeightRatio(1.0);
            mRatedImg.setImageResource(R.drawable.placeholder);
        }

        mRatedTitle.setText(album.getName());
        mRatedSubtitle.setText(album.getArtist().getName());

        // When the rating is null the progress bar is left untouched. Otherwise intValue() drops
        // any fractional part before it becomes the progress.
        if (album.getRating() != null) {
            mRatedRating.setProgress(album.getRating().intValue());
        }

        // Only written when a year is present; for example 1999 is shown as the text "1999".
        if (album.getReleaseYear() != null) {
            mRatedYear.setText(Integer.toString(album.getReleaseYear()));
        }

        Layouts.drawGenres(mGenreLayout, album.getGenres(), genresApiLazy.get(), getContext().destroys());
        // A new subject is created on every draw. Layouts.drawSongs routes track taps into it, and
        // the subscription forwards each tapped MiniSong to the host activity.
        PublishSubject<MiniSong> songClicks = PublishSubject.create();
        Layouts.drawSongs(mAlbumTracks, album.getSongs(), songClicks);
        songClicks.subscribe(song -> getHostActivity().showSong(song));

        description(album.getDescription());
        relatedAlbums(album.getRelatedAlbums());
    }

    /**
     * albums must be non-null, since isEmpty() is called on it directly. An empty list hides both
     * the header and the list and leaves the existing adapter in place. A non-empty list is copied
     * into a TreePVector and gets a new DataAdapter that uses the related_artist_album layout and
     * RelatedAlbumHolder, with taps sent to showAlbum.
     */
    void relatedAlbums(List<MiniAlbum> albums) {
        boolean empty = albums.isEmpty();

        int visibility = empty ? View.GONE : View.VISIBLE;

        mRelatedAlbumsHeader.setVisibility(visibility);
        relatedAlbums.setVisibility(visibility);

        if (!empty) {
            TreePVector<MiniAlbum> miniAlbums = TreePVector.from(albums);
            PublishSubject<MiniAlbum> albumClicks = PublishSubject.create();
            DataAdapter adapter = new DataAdapter<>(getContext(),
                    R.layout.related_artist_album,
                    miniAlbums,
                    RelatedAlbumHolder.class,
                    albumClicks);

            relatedAlbums.setAdapter(adapter);
            albumClicks.subscribe(miniAlbum -> getHostActivity().showAlbum(miniAlbum));
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either hides the header and the body.
     * The text is still set even when hidden.
     */
    void description(String dsc) {
        boolean empty = TextUtils.isEmpty(dsc);

        int visibility = empty ? View.GONE : View.VISIBLE;

        mAlbumDescHeader.setVisibility(visibility);
        mAlbumDesc.setVisibility(visibility);

        mAlbumDesc.setText(dsc);
    }
}
