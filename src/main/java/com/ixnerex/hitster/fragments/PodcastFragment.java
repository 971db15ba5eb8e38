/*
 * Shows one podcast's episodes as one list: a header view, the episode rows and a footer view
 * joined by a ConcatAdapter. onActivityCreated does all the setup in order. It builds the removal
 * dialog, reads the podcast from the arguments, injects dependencies, builds the list, then
 * requests page 1 of episodes. If that request fails, the list falls back to episodes saved
 * locally; if it succeeds, the list is filled and, while pages remain, further pages are fetched
 * one at a time as the adapter's load-more trigger fires. Each loaded episode is linked back to
 * the podcast and flagged as playing when it equals the episode the player is on. Episodes can be
 * removed from local storage through a confirmation dialog or the context menu.
 */
package com.ixnerex.hitster.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.ConcatAdapter;
import com.ixnerex.hitster.adapters.DataAdapter;
import com.ixnerex.hitster.adapters.ViewsAdapter;
import com.ixnerex.hitster.adaptersholders.PodcastEpisodeViewHolder;
import com.ixnerex.hitster.adaptersholders.PodcastFooterHolder;
import com.ixnerex.hitster.adaptersholders.PodcastHeaderHolder;
import com.ixnerex.hitster.api.PodcastsApi;
import com.ixnerex.hitster.api.response.IPagedCollection;
import com.ixnerex.hitster.data.PlayerItem;
import com.ixnerex.hitster.data.Podcast;
import com.ixnerex.hitster.data.PodcastEpisode;
import com.ixnerex.hitster.player.RadioPlayer;
import com.ixnerex.hitster.util.Errors;
import com.ixnerex.hitster.util.PodcastPersiter;
import com.ixnerex.hitster.util.RecyclerViews;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.widgets.DividerItemDecoration;

import dagger.Lazy;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import org.pcollections.TreePVector;

import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class PodcastFragment extends BaseFragment {

    /**
     * Filled by PodcastFragment$$ViewInjector from the view with id list, and set back to null by
     * its reset.
     */
    RecyclerView recyclerView;

    @Inject
    PodcastsApi podcastsApi;

    @Inject
    PodcastPersiter podcastPersiter;

    /**
     * DoubleCheckLazy wraps this, so the RadioPlayer provider is only called on the first get(),
     * which happens in onActivityCreated.
     */
    @Inject
    Lazy<RadioPlayer> radioPlayerLazy;

    private DataAdapter<PodcastEpisode, PodcastEpisodeViewHolder> episodesAdapter;

    /**
     * The episode the player was on during setup. It stays null when nothing is playing or the
     * current item is not a podcast. Every loaded episode is compared with it by equals to set its
     * playing flag.
     */
    private PodcastEpisode plaingPodcastEpisode;

    private Podcast podcast;
    private PodcastHeaderHolder podcastHeaderHolder;
    private PodcastFooterHolder podcastFooterHolder;

    /**
     * The podcast travels in the arguments bundle under the key podcast, so Podcast must be
     * Serializable, and onActivityCreated reads it back under the same key.
     */
    public static PodcastFragment newInstance(Podcast p) {
        final PodcastFragment podcastFragment = new PodcastFragment();
        podcastFragment.setArguments(new Bundle());
        podcastFragment.getArguments().putSerializable("podcast", p);
        return podcastFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_podcast, container, false);
    }

    /**
     * Built once in onActivityCreated. Its Yes handler removes whichever episode currentEpisode
     * holds at the moment of the click.
     */
    private AlertDialog removeDialog;

    /**
     * Set by removeEpisodeWithConfirmation just before the dialog shows, so the dialog acts on the
     * episode passed in most recently.
     */
    private PodcastEpisode currentEpisode;

    private void initDlg(Context context) {
        removeDialog = new AlertDialog.Builder(context)
                .setTitle(R.string.podcast_remove)
                .setMessage(R.string.podcast_remove_confirmation)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // continue with delete
                        podcastPersiter.removeEpisode(currentEpisode);
                        // Only redraws the rows; the adapter's own item list is not changed here.
                        episodesAdapter.notifyDataSetChanged();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .create();
    }

    /**
     * Needs onActivityCreated to have run first, because removeDialog is only created there.
     */
    public void removeEpisodeWithConfirmation(PodcastEpisode item) {
        this.currentEpisode = item;
        removeDialog.show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Context context = getActivity();
        // The dialog is built before injection. This works because podcastPersiter is only read
        // when Yes is clicked, not while the dialog is built.
        initDlg(context);

        podcast = (Podcast) getArguments().getSerializable("podcast");
        // Supplies the @Inject fields used below, so it has to come before radioPlayerLazy and
        // podcastsApi are first read.
        HitsterApp.component(getActivity()).inject(this);

        setLargeTitle(this, R.string.podcast);
        setHomeAsBack();

        final RecyclerView list = recyclerView;
        RecyclerViews.listView(list);
        list.addItemDecoration(new DividerItemDecoration(
                getResources().getDrawable(R.drawable.comment_divider)));

        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        // Passing the list as parent with attach false gives the views the list's layout params,
        // while the ConcatAdapter does the actual placing.
        View headerView = layoutInflater.inflate(R.layout.podcast_header, list, false);
        View footerView = layoutInflater.inflate(R.layout.podcast_footer, list, false);

        podcastHeaderHolder = new PodcastHeaderHolder(this, headerView);
        podcastFooterHolder = new PodcastFooterHolder(footerView);

        // The adapter emits clicked episodes here, and each click opens that episode in the host
        // activity.
        PublishSubject<PodcastEpisode> podcastItemsClickListener = PublishSubject.create();
        episodesAdapter = new DataAdapter<>(activity(), R.layout.podcast_episode_list_item,
                TreePVector.<PodcastEpisode>empty(), PodcastEpisodeViewHolder.class
        ,podcastItemsClickListener);

        podcastItemsClickListener.subscribe(selected -> {
            getHostActivity().showPodcastEpisode(selected);
        });


        // Rows run header, episodes, footer. This adapter's load-more trigger drives the paging
        // further down.
        final ConcatAdapter adapter = new ConcatAdapter(new ViewsAdapter(headerView),
                episodesAdapter, new ViewsAdapter(footerView));
        list.setAdapter(adapter);
        registerForContextMenu(list);

        // Calling get() obtains the player at this point. Only a podcast item yields an episode to
        // highlight.
        PlayerItem current = radioPlayerLazy.get().current();
        if (current != null && current.isPodcast()) {
            plaingPodcastEpisode = current.getPodcast().getCurrentEpisode();
        }

        // Page numbers start at 1. Emissions stop once the activity is destroyed, and the
        // callbacks run on the main thread because they update views.
        RxObservables.loading(podcastsApi.listPodcastEpisodes(podcast.getId(), 1))
                .takeUntil(activity().destroys()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxActionz.effects(RxActionz.progress(getActivity(), R.string.loading)
                        , (error) -> {

                            // Loading failed: fall back to the locally saved episodes
                            TreePVector<PodcastEpisode> exisingEpisodes = TreePVector.from(
                                    podcastPersiter.getPodcastEpisodes(podcast.getId()));

                            // With no saved episodes there is nothing to show, so the network
                            // error is shown in a dialog instead.
                            if (exisingEpisodes.size() == 0) {
                                Errors.showDialog(activity()).call(error);
                            } else {
                                for (PodcastEpisode podcastEpisode : exisingEpisodes) {
                                    podcastEpisode.setPodcast(podcast);
                                    podcastEpisode.setPlaing(podcastEpisode.equals(plaingPodcastEpisode));
                                }
                                podcast.setEpisodes(exisingEpisodes);
                                podcastHeaderHolder.draw(podcast);
                                podcastFooterHolder.draw(podcast);
                                episodesAdapter.setItems(exisingEpisodes);
                            }
                        },
                        (pages) -> {

                            // Each episode gets a back-link to the podcast and a playing flag. For
                            // example, if the player is on episode E, only the item equal to E is
                            // set to true.
                            TreePVector<PodcastEpisode> items = TreePVector.from(pages.getList());
                            for (PodcastEpisode podcastEpisode : items) {
                                podcastEpisode.setPodcast(podcast);
                                podcastEpisode.setPlaing(podcastEpisode.equals(plaingPodcastEpisode));
                            }
                            podcast.setEpisodes(items);
                            podcastHeaderHolder.draw(podcast);
                            podcastFooterHolder.draw(podcast);
                            episodesAdapter.setItems(items);

                            // Paging is only wired up when the first page reports more pages;
                            // otherwise the list stays as loaded.
                            if (pages.hasMore()) {
                                // Holds the latest page, so the next request uses its nextPage()
                                // and the stop check uses its hasMore().
                                AtomicReference<IPagedCollection<PodcastEpisode>> ref =
                                        new AtomicReference<>(pages);

                                // Load the next page whenever the end of the list is reached
                                AtomicBoolean loading = new AtomicBoolean(false);
                                // compareAndSet lets one trigger through while no request is
                                // running; triggers that arrive during a request are dropped, not
                                // queued. takeWhile ends the whole subscription once the latest
                                // page has no more, so after page 3 of 3 the next trigger that
                                // passes completes it.
                                adapter.getLoadMoreTrigger().filter(
                                        ignored -> loading.compareAndSet(false, true)
                                ).takeWhile(
                                        ignored -> ref.get().hasMore()
                                ).flatMap(ignored ->
                                                RxObservables.loading(podcastsApi.listPodcastEpisodes(podcast.getId(),
                                                        ref.get().nextPage()))
                                ).takeUntil(activity().destroys()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(RxActionz.effects(null,
                                                error -> {
                                                    // A failed page is only logged; the already shown
                                                    // episodes stay, and the next trigger asks again.
                                                    Timber.e(error, "");
                                                    loading.set(false);
                                                }, newPages -> {

                                                    // The new page is stored before the guard is
                                                    // cleared, so the next trigger reads this page's
                                                    // nextPage and hasMore.
                                                    ref.set(newPages);
                                                    loading.set(false);
                                                    TreePVector<PodcastEpisode> newItems = TreePVector.from(newPages.getList());
                                                    for (PodcastEpisode podcastEpisode : newItems) {
                                                        podcastEpisode.setPodcast(podcast);
                                                        podcastEpisode.setPlaing(podcastEpisode.equals(plaingPodcastEpisode));
                                                    }
                                                    // Appends this page after the rows already shown.
                                                    // The podcast's own episode list, set from the first
                                                    // page, is not extended here.
                                                    episodesAdapter.add(newPages.getList());
                                                }));
                            }
                        }));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        final boolean result;
        // remove_podcast deletes the adapter's context item from local storage and redraws the
        // rows; any other id goes to the superclass.
        switch (item.getItemId()) {
            case R.id.remove_podcast:
                podcastPersiter.removeEpisode(episodesAdapter.getContextItem());
                episodesAdapter.notifyDataSetChanged();
                result = true;
                break;
            default:
                result = super.onContextItemSelected(item);
                break;
        }
        return result;
    }

    /**
     * Returns null until onActivityCreated has created the adapter.
     */
    public DataAdapter<PodcastEpisode, PodcastEpisodeViewHolder> getEpisodesAdapter() {
        return episodesAdapter;
    }

}
