/*
 * Shows a user profile as one vertical list that a concatenating adapter builds from a header, a
 * horizontal score strip, awards, notifications and a loading footer. The header reports tab
 * changes through a shared subject. A debounced SCORE tab loads scores once and caches them, then
 * selects the first score. That pick fetches awards for its genre. A debounced ACTIVITY tab loads
 * notifications. Awards and notifications each page further when the list is scrolled to its end.
 * Every stream stops on `destroys()`, and dependency injection in `onActivityCreated` must run
 * before any API call.
 */
package com.ixnerex.hitster.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.ConcatAdapter;
import com.ixnerex.hitster.adapters.DataAdapter;
import com.ixnerex.hitster.adapters.NotificationsAdapter;
import com.ixnerex.hitster.adapters.ViewsAdapter;
import com.ixnerex.hitster.adaptersholders.AwardViewHolder;
import com.ixnerex.hitster.adaptersholders.ProfileHeaderHolder;
import com.ixnerex.hitster.adaptersholders.ScoreViewHolder;
import com.ixnerex.hitster.api.UsersApi;
import com.ixnerex.hitster.api.response.Awards;
import com.ixnerex.hitster.data.AwardProgress;
import com.ixnerex.hitster.data.Genre;
import com.ixnerex.hitster.data.NotificationBase;
import com.ixnerex.hitster.data.Score;
import com.ixnerex.hitster.data.ScoreViewModel;
import com.ixnerex.hitster.data.Scores;
import com.ixnerex.hitster.util.Errors;
import com.ixnerex.hitster.util.Lists;
import com.ixnerex.hitster.util.NotificationsAdapterEvents;
import com.ixnerex.hitster.util.RecyclerViews;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxNextPage;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.util.Views;
import com.ixnerex.hitster.widgets.MultiStateView;

import dagger.Lazy;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import org.pcollections.PVector;
import org.pcollections.TreePVector;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subjects.PublishSubject;
import rx.subscriptions.Subscriptions;

public class ProfileFragment extends BaseFragment {

  /**
   * Set by the generated view injector from the inflated layout.
   */
  @InjectView(android.R.id.list)RecyclerView recyclerView;
  @InjectView(R.id.user_state)MultiStateView msv;
  @Inject Lazy<UsersApi> usersApiLazy;

  NotificationsAdapter notificationsAdapter;
  DataAdapter<AwardProgress,AwardViewHolder> awardAdapter;

  DataAdapter<ScoreViewModel,?> scoreAdapter;
  ViewsAdapter scoreViewAdapter;
  /**
   * A horizontal list that `scoreViewAdapter` holds as its single item while scores are shown.
   * `tabLoading` removes it again.
   */
  RecyclerView scoreList;

  /**
   * A shared loading row: `footerAdapter` shows it while a tab, awards or a next page loads, and
   * `stopLoading` hides it.
   */
  View footer;
  ViewsAdapter footerAdapter;

  String userId;

  private ProfileHeaderHolder holder;

  /**
   * The id is kept in the arguments and read back in `onActivityCreated`.
   */
  public static ProfileFragment newInstance(String userId) {
    ProfileFragment fragment = new ProfileFragment();
    fragment.getArguments().putSerializable("userId",userId);
    return fragment;
  }

  @Override public View onCreateView(LayoutInflater inflater,ViewGroup container,
    Bundle savedInstanceState) {
    return inflater.inflate(R.layout.list_in_multistate,container,false);
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Must come before any `usersApiLazy.get()` below.
    HitsterApp.component(getActivity()).inject(this);
    userId = (String) getArgument("userId");

      hideActionBar();
      LinearLayoutManager llm = RecyclerViews.listView(recyclerView);
      View view = getActivity().getLayoutInflater().inflate(R.layout.profile_header,recyclerView,false);
      // Tab events come from the header holder created further down. A PublishSubject does not
      // replay, so every tab subscriber is attached before the holder receives it.
      PublishSubject<ProfileHeaderHolder.Tab> tabs = PublishSubject.create();


      // SCORE
      ViewsAdapter header = new ViewsAdapter(view);
      NotificationsAdapterEvents events = NotificationsAdapterEvents.create();
      PublishSubject<ScoreViewModel> scorePicks = PublishSubject.create();
      scoreList = new RecyclerView(getActivity());
      scoreList.setId(R.id.scores);
      scoreList.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        getResources().getDimensionPixelSize(R.dimen.score_list_height)));
      // An orientation of 0 equals `LinearLayoutManager.HORIZONTAL`. Each score therefore gets
      // top, right and bottom spacing, and only the first item also gets left spacing.
      scoreList.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.padding_normal),0));
      RecyclerViews.horizontalListView(scoreList);
        scoreAdapter =
        new DataAdapter<>(getActivity(),R.layout.score_item,TreePVector.<ScoreViewModel>empty(),ScoreViewHolder.class,scorePicks);
        // AWARDS
        PublishSubject<AwardProgress> awardClicks = PublishSubject.create();
        scoreViewAdapter = new ViewsAdapter();
        awardAdapter =
            new DataAdapter<>(getActivity(), R.layout.award_item, TreePVector.<AwardProgress>empty(), AwardViewHolder.class,awardClicks);
      notificationsAdapter = new NotificationsAdapter(TreePVector.<NotificationBase>empty(),events);
      footerAdapter = new ViewsAdapter();
      footer = Views.loadingView(recyclerView);
      scoreList.setAdapter(scoreAdapter);
      recyclerView.setAdapter(adapter(header));


      // Opens the tapped award in the host activity until the fragment is destroyed.
      awardClicks.takeUntil(destroys())
          .subscribe(x->{
              getHostActivity().showAward(x);
          });

      // DATA LOADING
      Observable<?> destroys = destroys();
      // `select` runs on every pick so the highlight updates at once. The 256 ms debounce fetches
      // awards only for the last of rapid picks: picks at 0 and 100 ms give one request near 356
      // ms. A new pick or tab cancels a fetch still in flight.
      scorePicks.doOnNext(x->select(x))
              .debounce((long) 256,TimeUnit.MILLISECONDS)
              .flatMap(x-> {
                  Genre genre = x.getScore().getGenre();
                  return RxObservables.loading(usersApiLazy.get().getAwards(userId, genre.getId(), 1)
                          .map(y->Pair.<Genre, Awards>create(genre, y)))
                          .takeUntil(Observable.merge(scorePicks, tabs));
              })
              .takeUntil(destroys)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(RxActionz.effects(x->{
                  // The first callback receives loading flags: true clears the awards and shows
                  // the footer, false hides it.
                  if (x) {
                      awardLoading();
                  } else {
                      stopLoading();
                  }
              }, Errors.log(),
              x->{
                  // Paging is armed only when more pages exist, and it fetches later page numbers
                  // for the same genre. It stops on any tab, pick or destroy, so a stale genre
                  // never appends.
                  if (x.second.hasMore()) {
                      Genre genre = x.first;
                      RxNextPage.setUp(scrollEnds(recyclerView, llm), Observable.merge(tabs, scorePicks, destroys),
                              awardAdapter, x.second,
                              y->usersApiLazy.get().getAwards(userId, genre.getId(), y),
                              footerAdapter, footer);
                  }
                  // The first page replaces whatever awards were shown.
                  awards(TreePVector.<AwardProgress>from(x.second.getAwards()));
              }));

        // cache() makes reopening the SCORE tab reuse the first successful response instead of
        // refetching. A failed request is dropped, so the next SCORE tap requests again.
        AtomicReference<Observable<Scores>> cachedScores = new AtomicReference<>();
        // `defer` reads the cache on each subscription. `compareAndSet` clears the entry only if
        // it is still the observable that failed, so a newer request is never discarded.
        Observable<Scores> scores = Observable.defer(() -> {
            Observable<Scores> current = cachedScores.get();
            if (current == null) {
                current = usersApiLazy.get().getScores(userId).cache();
                cachedScores.set(current);
            }
            Observable<Scores> used = current;
            return used.doOnError(e -> cachedScores.compareAndSet(used, null));
        });


          // `share` lets both tab filters use one 128 ms debounce instead of each subscribing
          // separately.
          Observable<ProfileHeaderHolder.Tab> debounced = tabs.debounce(128, TimeUnit.MILLISECONDS).share();

      // The raw `tabs`, not the debounced ones, cancel the load, so any new tap stops a pending
      // score load at once. Only a true loading flag is handled here, and the award flow or the
      // empty branch below hides the footer.
      debounced.filter(x->x == ProfileHeaderHolder.Tab.SCORE ).flatMap(x->RxObservables.loadingDelay(scores).takeUntil(tabs)).takeUntil(destroys)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(RxActionz.effects(x->{
              if(x){tabLoading();}
          }, Errors.log(),
          x->{
                  PVector<Score> list = TreePVector.from(x.getScores());
                  // The global score is put at index 0: scores [A, B] with global G become [G, A,
                  // B], and G becomes the initial pick.
                  if(x.getGlobalScore() !=null){
                     Score score= x.getGlobalScore().toScore(getActivity());
                      list= list.plus(0,score);
                  }
                  TreePVector<ScoreViewModel> viewModels =TreePVector.from(Lists.map(list,
                      item->new ScoreViewModel(item,false,true)));
                      // The first score is marked selected and pushed into `scorePicks`, which
                      // starts its award fetch. With no scores no award fetch follows, so the
                      // footer is hidden here instead.
                      ScoreViewModel first = Lists.first(viewModels);
                      if(first != null) {
                      first.setSelected(true);
                      first.setShowRadio(false);
                      scorePicks.onNext(first);
                  } else {
                      stopLoading();
                  }
                  scores(viewModels);
              }
      ));

        debounced
                .filter(x->x == ProfileHeaderHolder.Tab.ACTIVITY)
      .flatMap(x -> RxObservables.loading(usersApiLazy.get().getNotifications(userId, 1))
              .takeUntil(tabs)).takeUntil(destroys).observeOn(AndroidSchedulers.mainThread())
      .subscribe(RxActionz.effects(x->{
          // Unlike the score flow, both flags are handled here, because nothing else hides the
          // footer for this tab.
          if(x){tabLoading();}else{stopLoading();}
      },Errors.log(),
      x->{
          if (x.hasMore()) {
              // Later notification pages append through the same footer until a tab change or
              // destroy.
              RxNextPage.setUp(scrollEnds(recyclerView,llm),
                      Observable.merge(tabs, destroys),
                      notificationsAdapter,
                      x,
                      y -> usersApiLazy.get().getNotifications(userId,y),
                      footerAdapter, footer);
          }
          notifications(TreePVector.<NotificationBase>from(x.getList()));
      }));


      // The holder publishes tab taps into `tabs`, which drives both loading flows above.
      holder = new ProfileHeaderHolder(this,view,tabs,destroys());

      // The user request drives the multi-state view's states, and the header is drawn on success.
      RxObservables.loading(usersApiLazy.get().getUser(userId)).takeUntil(destroys)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(RxActionz.states(msv,x-> holder.draw(0,x)));

      events.subscribe(this);
  }

  /**
   * The order here sets the on-screen order: header, score strip, awards, notifications, then
   * footer.
   */
  public ConcatAdapter adapter(ViewsAdapter header) {
    return new ConcatAdapter(header,scoreViewAdapter, awardAdapter, notificationsAdapter, footerAdapter);
  }

  /**
   * Clears every section and shows only the loading footer, so the previous tab's content never
   * shows during a switch.
   */
  public void tabLoading() {
    footerAdapter.setItem(footer);
    scoreAdapter.setItems(TreePVector.<ScoreViewModel>empty());
    awardAdapter.setItems(TreePVector.<AwardProgress>empty());
    notificationsAdapter.setItems(TreePVector.<NotificationBase>empty());
    scoreViewAdapter.remove(scoreList);
  }

  /**
   * Marks only the item equal to `x`, then rebinds every row so previously selected items lose
   * their highlight.
   */
  public void select(ScoreViewModel x) {
    for (ScoreViewModel score : scoreAdapter.getItems()) {
      score.setSelected(x.equals(score));
    }
    scoreAdapter.notifyItemRangeChanged(0,scoreAdapter.getItemCount());
  }

  public void stopLoading() {
      footerAdapter.remove(footer);
  }

  /**
   * Showing scores also clears notifications, because both sections share the same list below the
   * header.
   */
  public void scores(PVector<ScoreViewModel> scores) {
      scoreViewAdapter.setItem(scoreList);
      notificationsAdapter.setItems(TreePVector.<NotificationBase>empty());
      scoreAdapter.setItems(scores);
  }

  public void notifications(PVector<NotificationBase> list) {
    notificationsAdapter.setItems(list);
  }

  public void awardLoading() {
    awardAdapter.setItems(TreePVector.<AwardProgress>empty());
    footerAdapter.setItem(footer);
  }

  public void awards(PVector<AwardProgress> list) {
    awardAdapter.setItems(list);
  }


  /**
   * Adds `space` around items without doubling the gaps between them. The edge on the leading side
   * is padded only for the item at position 0.
   */
  static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    final int space;
    final int orientation;



    public SpacesItemDecoration(int space,int orientation) {
      this.space = space;
      this.orientation = orientation;
    }

    /**
     * Right and bottom are always padded. A vertical list also pads left, and only the first row
     * pads top. A horizontal list also pads top, and only the first item pads left.
     */
    @Override public void getItemOffsets(Rect outRect,View view,RecyclerView parent,RecyclerView.State state) {
      outRect.right = space;
      outRect.bottom = space;
      if (orientation == LinearLayoutManager.VERTICAL) {
        outRect.left =space;
        if (parent.getChildPosition(view) == 0) {
          outRect.top = space;
        }
      } else if (orientation == LinearLayoutManager.HORIZONTAL) {
        outRect.top = space;
        if (parent.getChildPosition(view) == 0) {
          outRect.left = space;
        }
      }
    }
  }
  /**
   * Emits null on each scroll callback while the last item is visible, so one scroll can emit many
   * times. The RecyclerView holds one scroll listener: a newer subscription replaces an older
   * one's listener, and unsubscribing any subscription clears it.
   */
  public static Observable<?> scrollEnds(RecyclerView rv,LinearLayoutManager llm) {
    return Observable.create(new Observable.OnSubscribe<Object>() {
      @Override public void call(final Subscriber<? super Object> subscriber) {
        subscriber.add(Subscriptions.create(new Action0() {
          @Override public void call() {
            rv.setOnScrollListener(null);
          }
        }));
        rv.setOnScrollListener(new RecyclerView.OnScrollListener() {
          @Override public void onScrolled(RecyclerView recyclerView,int dx,int dy) {
            RecyclerView.Adapter adapter = rv.getAdapter();
            // With 20 items, an emission happens only when the last visible position is 19.
            if (adapter != null && llm.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
              subscriber.onNext(null);
            }
          }
        });
      }
    });
  }
}
