/*
 * Shows a paged list of news articles with pull-to-refresh, retry on failure and taps that open an
 * article. onActivityCreated injects dependencies, then wires the recycler view, the state view
 * and the refresh layout. onResume calls load each time the fragment resumes. Both load and
 * refresh subscribe to the same first-page request and differ only in how loading and errors are
 * shown. success then builds a new adapter whose further pages are fetched through RxNextPage, and
 * routes item clicks to the host activity.
 */
package com.ixnerex.hitster.fragments;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.meoyawn.effect.Effect;
import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DataAdapter;
import com.ixnerex.hitster.adaptersholders.ArticleViewHolder;
import com.ixnerex.hitster.api.NewsApi;
import com.ixnerex.hitster.api.response.PagedCollection;
import com.ixnerex.hitster.data.Article;
import com.ixnerex.hitster.util.Errors;
import com.ixnerex.hitster.util.Picassos;
import com.ixnerex.hitster.util.RecyclerViews;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxNextPage;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.widgets.EmptyRecyclerView;
import com.ixnerex.hitster.widgets.MultiStateView;
import com.squareup.picasso.Picasso;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import dagger.Lazy;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class NewsFragment extends BaseFragment {

    @InjectView(R.id.news_state) MultiStateView stateView;
    @InjectView(R.id.news_refresh) SwipeRefreshLayout refreshLayout;
    @InjectView(android.R.id.list) EmptyRecyclerView recyclerView;
    @InjectView(android.R.id.empty) TextView emptyView;
    /**
     * Lazy means the Picasso instance and the news API are only obtained on the first get().
     */
    @Inject Lazy<Picasso> picassoLazy;
    @Inject Lazy<NewsApi> newsApiLazy;

    /**
     * Layout manager returned by RecyclerViews.listView; it is kept here but not read elsewhere in
     * this class.
     */
    LinearLayoutManager manager;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_in_msv_with_refresh, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getHostActivity().sendEvent("Menu", "News");

        // Injection must run before picassoLazy and newsApiLazy are read below and in load(), or
        // both fields are still null.
        HitsterApp.component(this.getActivity()).inject(this);

        ActionBar bar = activity().getActionBar();

        if(bar != null) {
            bar.setDisplayShowHomeEnabled(true);
            bar.setDisplayShowTitleEnabled(false);
        }

        getHostActivity().setPlayRadioButtonVisibility(true);

        manager = RecyclerViews.listView(recyclerView);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(activity()).color(getResources().getColor(R.color.genre_select_unchecked)).size(getResources().getDimensionPixelSize(R.dimen.articles_divider_height)).build());
        // The empty text view is handed to the recycler view as its empty view, so it can stand in
        // when the adapter has no articles.
        recyclerView.setEmptyView(emptyView);

        // Links Picasso to the recycler view, passing this class as a tag.
        Picassos.sync(picassoLazy.get(),
                      recyclerView,
                      NewsFragment.class);

        // Tapping retry in the state view repeats the full load, which also drives the state view
        // again.
        stateView.setOnTapToRetryClickListener(v -> load());

        refreshLayout.setColorSchemeResources(R.color.hitster_orange);
        // A pull gesture calls refresh, which shows progress through the refresh spinner instead
        // of the state view.
        refreshLayout.setOnRefreshListener(this::refresh);
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    /**
     * Always asks for page 1. retry(4) resubscribes up to four times, so at most five attempts are
     * made before the error passes on. The request runs on the io scheduler, the stream ends once
     * destroys() emits, and results are delivered on the main thread because the handlers touch
     * views.
     */
    Observable<Effect<PagedCollection<Article>>> observable() {
        return RxObservables.loading(newsApiLazy.get().getNews(1).retry(4))
            .subscribeOn(Schedulers.io())
            .takeUntil(destroys())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loading, error and content states are shown through stateView, with success() run on the
     * loaded page.
     */
    void load() {
        observable()
            .subscribe(RxActionz.states(stateView, success()));
    }

    /**
     * The spinner is switched through setRefreshing, and errors are only logged, leaving the list
     * that is already shown in place.
     */
    void refresh() {
        observable()
            .subscribe(RxActionz.effects(refreshLayout::setRefreshing, Errors.log(), success()));
    }

    /**
     * Each call to the returned action replaces the recycler view's adapter, so a refresh discards
     * pages loaded earlier and starts again from the new first page.
     */
    Action1<PagedCollection<Article>> success() {
        return x -> {
            // The subject is shared: the adapter pushes clicked articles into it and the
            // subscription below forwards them to showArticle.
            PublishSubject<Article> postClicks = PublishSubject.create();

            DataAdapter<Article, ArticleViewHolder> dataAdapter =
                new DataAdapter<>(activity(),
                                  R.layout.article_item,
                                  x.vector(),
                                  ArticleViewHolder.class,
                                  postClicks);

            recyclerView.setAdapter(RxNextPage.adapter(recyclerView,
                                                       x,
                                                       dataAdapter,
                                                       i -> newsApiLazy.get().getNews(i),
                                                       destroys()));

            // Without takeUntil the click subscription would keep the fragment referenced after
            // destroys() emits.
            postClicks.takeUntil(destroys())
                      .subscribe(article -> getHostActivity().showArticle(article));
        };
    }
}
