/*
 * Drives the header row of the playlist list for a `PlayerFragment`. It holds a horizontal strip
 * of favorites, four tab buttons, and a flow of genre badges built from an asynchronous genres
 * request, with the first badge checked. `clickTab` marks one tab, tells the fragment which
 * content to show, shows the genre strip only for GENRES and saves the tab name, which
 * `currentTab` reads back. Favorite clicks reach the player only if `setOnClickListener` has run
 * before `draw`, since `draw` builds the adapter only when the subject exists. Subscriptions end
 * once the fragment's `destroys()` emits.
 */
package com.ixnerex.hitster.adaptersholders;

import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DataAdapter;
import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.api.GenresApi;
import com.ixnerex.hitster.api.response.Wrapped;
import com.ixnerex.hitster.data.Favorite;
import com.ixnerex.hitster.data.Genre;
import com.ixnerex.hitster.fragments.PlayerFragment;
import com.ixnerex.hitster.player.RadioPlayer;
import com.ixnerex.hitster.util.Drawables;
import com.ixnerex.hitster.util.RecyclerViews;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.util.Views;
import com.ixnerex.hitster.widgets.EmptyRecyclerView;
import com.ixnerex.hitster.widgets.MultiStateView;

import dagger.Lazy;

import javax.inject.Inject;

import org.apmem.tools.layouts.FlowLayout;
import org.pcollections.PVector;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class PlaylistHeaderHolder  extends DrawingViewHolder<PVector<Favorite>> {
    
    /**
     * Dereferenced right after `super` and component injection in the constructor, so these fields
     * must already be bound by then.
     */
    @InjectView(R.id.fav_state) MultiStateView state;
    @InjectView(R.id.horiz_radio_scroller) EmptyRecyclerView horizRadioScroller;

    @InjectView(R.id.genres_list) HorizontalScrollView genresList;
    @InjectView(R.id.empty_favs) TextView emptyFavs;

    @InjectView(R.id.genres)      Button genres;
    @InjectView(R.id.recommended) Button recommended;
    @InjectView(R.id.popular)     Button popular;
    @InjectView(R.id.podcasts)    Button podcasts;


    @InjectView(R.id.genres_flow) FlowLayout genresFlow;
    @InjectView(R.id.genres_state) MultiStateView genresState;
    
    /**
     * `Lazy` defers creation until `get()`: the genres API is fetched in the constructor, the
     * radio player only when a favorite is clicked.
     */
    @Inject Lazy<GenresApi>     genresApiLazy;
    @Inject Lazy<RadioPlayer> radioPlayerLazy;
    @Inject Persistence persistence;


    /**
     * Null until `draw` runs with a non-null `subject`; favorite clicks are ignored while it is
     * null.
     */
    DataAdapter<Favorite, FavoriteViewHolder> adapter;
    /**
     * Created by `setOnClickListener` and handed to each new adapter so item clicks reach the
     * subscriber there.
     */
    PublishSubject<Favorite> subject;

    private PlayerFragment playerFragment;
    
    /**
     * Tabs are saved with `toString` and restored with `valueOf`, so renaming a constant makes a
     * previously saved name throw `IllegalArgumentException`.
     */
    public enum Tab {
        GENRES,RECOMMENDED, POPULAR, PODCASTS };
    /**
     * View id of the checked genre badge, 0 until genres load and the first badge is checked;
     * passed to `tabGenres` by both `clickTab` and `setChecked`.
     */
    private int currentGenreId=0;

    public PlaylistHeaderHolder(final PlayerFragment playerFragment, final View itemView) {
        super(itemView);
        this.playerFragment = playerFragment;
        // Must run before the genres request below, which dereferences `genresApiLazy`.
        HitsterApp.component(getContext()).inject(this);
        //tab button listeners
        genres.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                clickTab(Tab.GENRES);
            }
        });
        recommended.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                clickTab(Tab.RECOMMENDED);
            }
        });
        popular.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                clickTab(Tab.POPULAR);
            }
        });
        podcasts.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                clickTab(Tab.PODCASTS);
            }
        });

        RecyclerViews.horizontalListView(horizRadioScroller);
        horizRadioScroller.setEmptyView(emptyFavs);
        
        // The cast requires every child passed in to be a `TextView`; each gets an orange
        // checkable background and the plus/check icon from `right`.
        Views.forEachChild(new Action1<View>(){public void call(View v_) {
            TextView v = (TextView) v_;
            Resources res = getContext().getResources();
            v.setBackgroundDrawable(Drawables.checkableColoredStates(getContext(), res.getColor(R.color.hitster_orange)));
            Drawables.setRight(  right(res), v );
        }}, genresFlow);
        
        // Results are observed on the main thread so the badges are added to `genresFlow` on the
        // UI thread. The request stops when the fragment is destroyed, and `genresState` is passed
        // to `RxActionz.states` together with the success action.
        RxObservables.loading(   genresApiLazy.get().genres()
                )
        .takeUntil(playerFragment.destroys())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
                RxActionz.states(genresState, 
                new Action1<Wrapped<java.util.List<Genre>>>(){
                    public void call(Wrapped<java.util.List<Genre>> genres) {
                        CheckBox cbTemp=null;
                        for (Genre genre : genres.getData()) {
                            CheckBox cb = (CheckBox) Views.inflate(genresFlow, R.layout.genre_badge_select2);
                            // The genre id string becomes the badge's view id and later
                            // `currentGenreId`; a non-numeric id throws `NumberFormatException`.
                            cb.setId(Integer.parseInt(genre.getId()));
                            cb.setText(genre.getName());
                            
                            cb.setBackgroundDrawable(Drawables.checkableColoredStates(getContext(), genre.parsedColor() ) );
                            Views.setSidePaddingsRes(cb, R.dimen.genre_select_badge_padding2);
                            cb.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(final View view) {
                                    setChecked(view);
                                }
                            });
                            // Keeps the first badge so it can be checked after the loop, which
                            // also calls `tabGenres` with its id even if another tab is showing.
                            // An empty list checks nothing and leaves `currentGenreId` unchanged.
                            if (cbTemp==null)cbTemp=cb;
                            genresFlow.addView(cb);
                        }
                        if (cbTemp!=null)setChecked(cbTemp);
                    }
        })  )
        ;
    }
    
    public void setOnClickListener() {
        // Each call replaces `subject` with a new one and adds a new subscription; adapters
        // created earlier keep the subject they were given.
        subject = PublishSubject.create();
        subject.takeUntil(playerFragment.destroys())
        .subscribe(new Action1<Favorite>(){public void call(Favorite selected) {
            if (adapter!=null){
                PVector<Favorite> list = adapter.getItems();
                // Plays the whole list starting at the clicked item: for [A, B, C] with B clicked
                // the index is 1. An item not in the list gives `indexOf` -1.
                radioPlayerLazy.get().playFavorites(list, list.indexOf(selected), true);
                playerFragment.openPlayerPanel();
            }
        }});
    }
    
    public Tab currentTab(){
        // Falls back to RECOMMENDED when nothing or only whitespace is stored; the trimmed text
        // otherwise goes through `valueOf`, which throws for an unknown name.
        Tab tab = Tab.RECOMMENDED;
        String playerTabString = persistence.playlistTab();
        if (playerTabString!=null && playerTabString.trim().length()>0)tab = Tab.valueOf( playerTabString.trim() );
        return tab;
    }
    
    public void clickTab(Tab tab){
        // All four are cleared first so exactly one button ends up selected.
        genres.setSelected(false);
        recommended.setSelected(false);
        popular.setSelected(false);
        podcasts.setSelected(false);
        if (tab==Tab.RECOMMENDED){
            recommended.setSelected(true);
            playerFragment.tabRecommended();
            genresList.setVisibility(View.GONE);
        }else if (tab==Tab.POPULAR){
            popular.setSelected(true);
            playerFragment.tabPopular();
            genresList.setVisibility(View.GONE);
        }else if (tab==Tab.PODCASTS){
            podcasts.setSelected(true);
            playerFragment.tabPodcasts();
            genresList.setVisibility(View.GONE);
        }else if (tab==Tab.GENRES){
            genres.setSelected(true);     
            playerFragment.tabGenres(currentGenreId);
            genresList.setVisibility(View.VISIBLE);
        }else {
            // Reached only for a null tab, since every constant has a branch above.
            throw new RuntimeException();
        }
        // Saved after the fragment is notified, under the name `currentTab` later parses.
        persistence.playlistTab(tab.toString());
    }
    
    @Override
    public void draw(int index, PVector<Favorite> data) {
        // A new adapter is built on every `draw` with the current data; without a subject the
        // scroller keeps whatever adapter it had.
        super.draw(index, data);
        if (subject!=null){
            adapter = new DataAdapter<Favorite, FavoriteViewHolder>(getContext(),  R.layout.fav_radio_item, data, FavoriteViewHolder.class,
                    subject);
            horizRadioScroller.setAdapter(adapter);
        }
        
    }
    
    public MultiStateView getState() {
        return state;
    }
    
    public EmptyRecyclerView getMHorizRadioScroller() {
        return horizRadioScroller;
    }
    
    public DataAdapter<Favorite, FavoriteViewHolder> getAdapter() {
        return adapter;
    }
    
    /**
     * Works like a radio group: every `CompoundButton` child is unchecked and the clicked one
     * checked, so clicking an already checked badge leaves it checked. It then records the id and
     * asks the fragment for that genre.
     */
    private void setChecked(View view) {
        CompoundButton button = (CompoundButton) view;
        for (int i=0; i<genresFlow.getChildCount(); i++){
            View v = genresFlow.getChildAt(i);
            if (v instanceof CompoundButton) ((CompoundButton) v).setChecked(false);
        }
        button.setChecked(true);
        currentGenreId=button.getId();
        playerFragment.tabGenres(currentGenreId);
    }




    /**
     * Builds a checked-state drawable from the plus and check icons through `Drawables.checks`,
     * reading both resources again on each call.
     */
    static StateListDrawable right(Resources res) {
       return Drawables.checks(
               res.getDrawable(R.drawable.icon_plus), 
               res.getDrawable(R.drawable.icon_check )
               );
    } 
    }
