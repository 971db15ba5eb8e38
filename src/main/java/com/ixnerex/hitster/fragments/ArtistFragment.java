/*
 * Shows one artist's detail screen: image, title, rating, genres, biography, album list and a
 * horizontal list of related artists. The artist summary comes from the fragment arguments.
 * onActivityCreated injects dependencies, then load fetches the full artist by id and fills the
 * views on the main thread, with msv reflecting the request. Clicks on related artists and albums
 * flow through two PublishSubjects, which forward them to the host activity. Every subscription
 * ends when destroys() emits.
 */
package com.ixnerex.hitster.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DataAdapter;
import com.ixnerex.hitster.adaptersholders.RelatedArtistViewHolder;
import com.ixnerex.hitster.api.GenresApi;
import com.ixnerex.hitster.api.HitsterApi;
import com.ixnerex.hitster.data.MiniAlbum;
import com.ixnerex.hitster.data.MiniArtist;
import com.ixnerex.hitster.data.Photo;
import com.ixnerex.hitster.data.Photos;
import com.ixnerex.hitster.modules.RxSharer;
import com.ixnerex.hitster.util.Layouts;
import com.ixnerex.hitster.util.RecyclerViews;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.util.Views;
import com.ixnerex.hitster.widgets.DynamicHeightImageView;
import com.ixnerex.hitster.widgets.MultiStateView;
import com.squareup.picasso.Picasso;

import dagger.Lazy;

import javax.inject.Inject;

import org.pcollections.TreePVector;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class ArtistFragment extends BaseFragment {

    /**
     * The "artist" key here must match the one onActivityCreated passes to getArgument.
     */
    public static ArtistFragment newInstance(MiniArtist shortArtist) {
        ArtistFragment f = new ArtistFragment();
        f.getArguments().putSerializable("artist", shortArtist);
        return f;
    }

    @InjectView(R.id.msv) MultiStateView msv;
    @InjectView(R.id.rated_img) DynamicHeightImageView mRatedImg;
    @InjectView(R.id.rated_title) TextView mRatedTitle;
    @InjectView(R.id.rated_subtitle) TextView ratedSubtitle;
    @InjectView(R.id.rated_rating) ProgressBar mRatedRating;
    @InjectView(R.id.genre_layout) LinearLayout mGenreLayout;
    @InjectView(R.id.artist_bio) TextView mArtistBio;
    @InjectView(R.id.artist_albums) LinearLayout mArtistAlbums;
    @InjectView(R.id.artist_related_artists) RecyclerView relatedArtists;
    @InjectView(R.id.related_artists_header) View relatedArtistsHeader;

    @Inject Lazy<HitsterApi> hitsterApiLazy;
    @Inject Lazy<GenresApi> genresApiLazy;
    @Inject Lazy<Picasso> picassoLazy;
    /**
     * Summary from the arguments; its id selects what load fetches, and its rating is the one
     * displayed.
     */
    MiniArtist artist;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return Views.states(getActivity(), R.layout.activity_artist);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        artist = (MiniArtist) getArgument("artist");
        // Injection must run before load, which calls hitsterApiLazy.get().
        HitsterApp.component(getActivity()).inject(this);
        setLargeTitle(this, R.string.artist);
        ratedSubtitle.setVisibility(View.GONE);
        RecyclerViews.horizontalListView(relatedArtists);

        // The subjects are created once and handed to every load call. A retry therefore binds new
        // album rows and adapters to the same subjects already subscribed below.
        final PublishSubject<MiniArtist> artistClicks = PublishSubject.create();
        final PublishSubject<MiniAlbum> albumClicks = PublishSubject.create();
        final Observable<?> destroys = destroys();
        // Tap-to-retry reruns the whole fetch and refill with the same subjects and destroys
        // stream.
        msv.setOnTapToRetryClickListener(view -> load(artistClicks, albumClicks, destroys));
        load(artistClicks, albumClicks, destroys);

        // takeUntil(destroys) stops forwarding clicks once the fragment is destroyed.
        artistClicks.takeUntil(destroys).subscribe(x -> getHostActivity().showArtist(x));
        albumClicks.takeUntil(destroys).subscribe(x -> getHostActivity().showAlbum(x));

        new RxSharer(getHostActivity(), artist);
    }

    void load(PublishSubject<MiniArtist> artistClicks, PublishSubject<MiniAlbum> albumClicks, Observable<?> destroys) {
        // takeUntil(destroys) drops a response that arrives after destruction, and observeOn moves
        // the view updates onto the main thread.
        RxObservables.loading(hitsterApiLazy.get().getArtist(artist.getId()))
            .takeUntil(destroys)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RxActionz.states(msv, a -> {
                // With no photo the image gets a 1:1 height ratio and the placeholder. Otherwise
                // the large photo's own ratio sizes the view before Picasso starts loading, so the
                // height is already set while the image downloads.
                if (Photos.isEmpty(a.getPhoto())) {
                    mRatedImg.setHeightRatio(1);
                    mRatedImg.setImageResource(R.drawable.placeholder);
                } else {
                    Photo photo = a.getPhoto().getLarge();
                    mRatedImg.setHeightRatio(photo.ratio());
                    picassoLazy.get().load(photo.getUrl()).placeholder(R.drawable.placeholder).into(mRatedImg);
                }
                mRatedTitle.setText(a.getName());
                // The artist's rating comes with the MiniArtist passed in; the response holds none.
                mRatedRating.setProgress(Math.round(artist.getRating()));

                // Genre drawing receives its own destroys() stream to end whatever it subscribes
                // to.
                Layouts.drawGenres(mGenreLayout, a.getGenres(), genresApiLazy.get(), destroys());
                mArtistBio.setText(a.getBiography());
                Layouts.drawAlbums(mArtistAlbums, a.getAlbums(), albumClicks);
                // The related artists are copied into a TreePVector for the adapter, and item
                // clicks go to artistClicks. With a null list, both the header and the list are
                // hidden instead.
                if (a.getRelatedArtists() != null) {
                    relatedArtists.setAdapter(
                            new DataAdapter<>(getHostActivity(), R.layout.related_artist_album, 
                                    TreePVector.from(a.getRelatedArtists()), RelatedArtistViewHolder.class, artistClicks));
                } else {
                    relatedArtistsHeader.setVisibility(View.GONE);
                    relatedArtists.setVisibility(View.GONE);
                }
            }
        ));
    }
}
