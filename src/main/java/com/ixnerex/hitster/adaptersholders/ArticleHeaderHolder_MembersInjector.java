/*
 * Supplies ArticleHeaderHolder with its four lazy dependencies. The constructor or create stores
 * one Provider per field. injectMembers then wraps each provider in DoubleCheckLazy, which calls
 * the provider on the first get and returns the cached value afterwards, so no dependency is built
 * until the holder first uses it.
 */
package com.ixnerex.hitster.adaptersholders;

import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.api.GenresApi;
import com.ixnerex.hitster.player.RadioPlayer;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ArticleHeaderHolder_MembersInjector implements MembersInjector<ArticleHeaderHolder> {
  private final Provider<Picasso> picassoLazyProvider;
  private final Provider<Persistence> persistenceLazyProvider;
  private final Provider<GenresApi> genresApiLazyProvider;
  private final Provider<RadioPlayer> playerLazyProvider;

  public ArticleHeaderHolder_MembersInjector(Provider<Picasso> picassoLazyProvider, Provider<Persistence> persistenceLazyProvider, Provider<GenresApi> genresApiLazyProvider, Provider<RadioPlayer> playerLazyProvider) {  
    // These null checks run only when Java assertions are enabled.
    assert picassoLazyProvider != null;
    this.picassoLazyProvider = picassoLazyProvider;
    assert persistenceLazyProvider != null;
    this.persistenceLazyProvider = persistenceLazyProvider;
    assert genresApiLazyProvider != null;
    this.genresApiLazyProvider = genresApiLazyProvider;
    assert playerLazyProvider != null;
    this.playerLazyProvider = playerLazyProvider;
  }

  @Override
  public void injectMembers(ArticleHeaderHolder instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call makes new Lazy wrappers, so a value cached by one holder's Lazy is not seen by
    // another holder. Whether two holders get the same object depends on the provider.
    instance.picassoLazy = DoubleCheckLazy.create(picassoLazyProvider);
    instance.persistenceLazy = DoubleCheckLazy.create(persistenceLazyProvider);
    instance.genresApiLazy = DoubleCheckLazy.create(genresApiLazyProvider);
    instance.playerLazy = DoubleCheckLazy.create(playerLazyProvider);
  }

  public static MembersInjector<ArticleHeaderHolder> create(Provider<Picasso> picassoLazyProvider, Provider<Persistence> persistenceLazyProvider, Provider<GenresApi> genresApiLazyProvider, Provider<RadioPlayer> playerLazyProvider) {  
      return new ArticleHeaderHolder_MembersInjector(picassoLazyProvider, persistenceLazyProvider, genresApiLazyProvider, playerLazyProvider);
  }
}
