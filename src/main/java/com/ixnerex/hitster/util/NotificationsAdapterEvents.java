/*
 * Routes taps in notification rows to screens. Four Rx subjects carry users, songs, articles and
 * awards, and subscribe forwards each emitted item to the matching show method on the host
 * activity until the component's destroys stream emits.
 */
package com.ixnerex.hitster.util;

import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.data.Article;
import com.ixnerex.hitster.data.AwardProgress;
import com.ixnerex.hitster.data.MiniSong;
import com.ixnerex.hitster.data.MiniUser;

import lombok.Getter;
import lombok.ToString;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

@Getter
@ToString
public class NotificationsAdapterEvents {

  Subject<MiniUser, MiniUser> users;
  Subject<MiniSong, MiniSong> songs;
  Subject<Article, Article> articles;
  Subject<AwardProgress, AwardProgress> awards;

  public NotificationsAdapterEvents(
      Subject<MiniUser, MiniUser> users,
      Subject<MiniSong, MiniSong> songs,
      Subject<Article, Article> articles,
      Subject<AwardProgress, AwardProgress> awards) {
    this.users = users;
    this.songs = songs;
    this.articles = articles;
    this.awards = awards;
  }

  /**
   * PublishSubject delivers only items pushed after a subscriber attaches, so subscribe must run
   * before any row emits.
   */
  public static NotificationsAdapterEvents create() {
    return new NotificationsAdapterEvents(
        PublishSubject.create(),
        PublishSubject.create(),
        PublishSubject.create(),
        PublishSubject.create()
    );
  }

  public void subscribe(RxComponent rx) {

    // The component's view context must be a HostActivity; otherwise this cast throws
    // ClassCastException before any subscription is made.
    HostActivity activity = (HostActivity) rx.getView().getContext();

    // takeUntil ends each subscription when destroys emits, so the handlers stop calling into the
    // activity once the component is torn down.
    users.takeUntil(rx.destroys()).subscribe(
        x -> activity.showProfile(x)
    );
    songs.takeUntil(rx.destroys()).subscribe(
        x -> activity.showSong(x)
    );
    articles.takeUntil(rx.destroys()).subscribe(
        x -> activity.showArticle(x)
    );
    awards.takeUntil(rx.destroys()).subscribe(
        x -> activity.showAward(x)
    );
  }

  /**
   * Equality is null-safe and field by field over the four subjects.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof NotificationsAdapterEvents)) {
      return false;
    }
    NotificationsAdapterEvents other = (NotificationsAdapterEvents) o;
    return (users == null ? other.users == null : users.equals(other.users))
        && (songs == null ? other.songs == null : songs.equals(other.songs))
        && (articles == null ? other.articles == null : articles.equals(other.articles))
        && (awards == null ? other.awards == null : awards.equals(other.awards));
  }

  /**
   * Combines the four field hashes with multiplier 59, counting null as 0, so instances that are
   * equal hash alike.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = result * 59 + (users == null ? 0 : users.hashCode());
    result = result * 59 + (songs == null ? 0 : songs.hashCode());
    result = result * 59 + (articles == null ? 0 : articles.hashCode());
    result = result * 59 + (awards == null ? 0 : awards.hashCode());
    return result;
  }

}
